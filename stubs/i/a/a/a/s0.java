/* Stand-in for the billing library's product details (see f_2): id a, title c_4, price b. */
package i.a.a.a;

public class s0 {
    public final String a;
    public final String c_4;
    public final String b;

    public s0(String sku, String title, String price) {
        this.a = sku;
        this.c_4 = title;
        this.b = price;
    }
}
