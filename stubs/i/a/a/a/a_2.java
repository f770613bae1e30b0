/* Stand-in for the billing library's client (see f_2): answers from the store it is given. */
package i.a.a.a;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final f_2 store;
    /** Answers arrive later on the main thread, as the store's answers do. */
    private final Handler main = new Handler(Looper.getMainLooper());

    public a_2(Context context, f_2 store) {
        this.store = store;
    }

    /** Connects to the store. */
    public void b() {
    }

    /** Loads the listed products of each requested type, and which of them are paid. */
    public void a(x.d_2 params, x.a_2 listener) {
        x.c_2 inventory = new x.c_2();
        for (String type : params.b) {
            List<s0> products = new ArrayList<>();
            for (String sku : params.skus.getOrDefault(type, new ArrayList<>())) {
                if (store.listing.containsKey(sku)) {
                    products.add(store.listing.get(sku));
                }
            }
            inventory.j.put(type, new x.b_2(!store.listing.isEmpty(), products, store.paid));
        }
        main.post(() -> listener.a(inventory));
    }

    /** Buys sku: it succeeds only for a product marked paid. */
    public void f(String type, String sku, Object extras, n0 listener) {
        if (store.paid.contains(sku)) {
            main.post(() -> listener.a(new f0(sku)));
        } else {
            main.post(() -> listener.b(1, new IllegalStateException("Purchase of " + sku + " was not paid")));
        }
    }

    /** An activity result; the stand-in starts no purchase screen, so none is its own. */
    public boolean e(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Disconnects from the store. */
    public void g() {
    }
}
