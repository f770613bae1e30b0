/*
 * Stand-in for the premium helper library's premium offer (a billing service, not rebuilt here): it
 * opens the offer screen, which sells nothing.
 */
package N3;

import android.app.Activity;
import android.content.Intent;

import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

public final class a_2 {
    /** Shows the premium offer; source names the place that asked for it. */
    public static void d(Activity activity, String source) {
        activity.startActivity(new Intent(activity, RelaunchPremiumActivity.class).putExtra("source", source));
    }
}
