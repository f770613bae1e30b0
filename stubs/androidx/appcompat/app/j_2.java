/* Stand-in for a dialog class of the premium helper library's appcompat copy: a plain AppCompatDialog. */
package androidx.appcompat.app;

import android.content.Context;

public class j_2 extends AppCompatDialog {
    public j_2(Context context) {
        super(context);
    }
}
