/*
 * Starts MainActivity only from a screen that is the root of its task. Otherwise it starts
 * nothing, and the screen below shows when this one closes.
 */
package utils;

import android.app.Activity;
import android.content.Intent;

import com.pelviro.yoga.health.MainActivity;

public final class ExitHelper {
    /** Called by a closing screen: when it is the last of its task, the start screen opens. */
    public static void show(Activity activity) {
        if (activity.isTaskRoot()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
    }
}
