/* Stand-in for the billing library's purchase listener (see f_2): a on success, b on failure. */
package i.a.a.a;

public interface n0 {
    void a(Object purchase);

    void b(int responseCode, Exception error);
}
