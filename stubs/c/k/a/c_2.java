/*
 * Stand-in for a dialog library (no registry here serves it): an AlertDialog with a coloured header,
 * an icon, a title d, a message e and one button.
 */
package c.k.a;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public class c_2 {
    public final TextView d;
    public final TextView e;
    private final AlertDialog.Builder builder;
    private final LinearLayout content;

    public c_2(Activity activity) {
        builder = new AlertDialog.Builder(activity);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        d = new TextView(activity);
        e = new TextView(activity);
        for (TextView view : new TextView[] {d, e}) {
            view.setVisibility(View.GONE);
            content.addView(view);
        }
    }

    /** The background colour, a colour resource; the text turns white on it. */
    public void g(int colorRes) {
        content.setBackgroundResource(colorRes);
        d.setTextColor(Color.WHITE);
        e.setTextColor(Color.WHITE);
    }

    public void d(int iconRes) {
        builder.setIcon(iconRes);
    }

    public void l(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
    }

    /** Shows the dialog. */
    public void h() {
        builder.setView(content).show();
    }
}
