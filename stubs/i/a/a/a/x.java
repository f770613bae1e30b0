/* Stand-in for the billing library's inventory types (see f_2). */
package i.a.a.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class x {
    /** What to load: product types, and the product ids of each type. */
    public static final class d_2 {
        public final List<String> b = new ArrayList<>();
        final Map<String, List<String>> skus = new HashMap<>();

        public void a(String type, List<String> skuList) {
            skus.put(type, new ArrayList<>(skuList));
        }
    }

    public interface a_2 {
        void a(c_2 inventory);
    }

    /** The loaded products, by type. */
    public static final class c_2 {
        public final Map<String, b_2> j = new HashMap<>();
    }

    /** One type's products: b whether the store supports it, d its products. */
    public static final class b_2 {
        public final boolean b;
        public final List<s0> d;
        private final Set<String> paid;

        b_2(boolean supported, List<s0> products, Set<String> paid) {
            this.b = supported;
            this.d = products;
            this.paid = paid;
        }

        /** Whether the product is bought. */
        public boolean a(s0 product) {
            return paid.contains(product.a);
        }
    }
}
