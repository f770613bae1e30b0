/*
 * Stand-in for the billing library's store (a billing service, not rebuilt here). It knows no
 * products and no purchases until a test's own call lists a product or marks one paid.
 */
package i.a.a.a;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class f_2 {
    final Map<String, s0> listing = new LinkedHashMap<>();
    final Set<String> paid = new HashSet<>();

    public void list(String sku, String title, String price) {
        listing.put(sku, new s0(sku, title, price));
    }

    public void markPaid(String sku) {
        paid.add(sku);
    }
}
