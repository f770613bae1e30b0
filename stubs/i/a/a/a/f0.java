/* Stand-in for the billing library's purchase (see f_2). */
package i.a.a.a;

public class f0 {
    public final String a;

    public f0(String sku) {
        this.a = sku;
    }
}
