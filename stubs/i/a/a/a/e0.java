/* Stand-in for the billing library's product types (see f_2). */
package i.a.a.a;

import java.util.Arrays;
import java.util.List;

public final class e0 {
    public static final List<String> a = Arrays.asList("inapp", "subs");
}
