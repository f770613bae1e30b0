/*
 * Boots the app's launcher activity under Robolectric and prints its visible views, plus any
 * dialogs still showing, to standard output. launch finds the activity class from the package's
 * launch intent, runs the activity through setup, and then advances the main looper in small steps
 * so delayed work can add its views. dump then walks the hierarchy depth first.
 */
package com.pelviro.yoga.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * "Starts the app": launches the manifest's MAIN/LAUNCHER activity under Robolectric and prints its
 * screen as a view tree (and shown dialogs).    mvn -q test -Dtest=LaunchApp
 * Not named *Test, so a plain `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // getLaunchIntentForPackage returns null when the manifest has no launcher entry, and
        // getComponent then throws. asSubclass throws ClassCastException if that entry is not an
        // Activity.
        Class<? extends Activity> cls =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Forty rounds of 100 ms of looper time give about 4 s of simulated time. The 25 ms real
        // sleep lets background threads post their results to the looper between rounds.
        for (int i = 0; i < 40; i++) {  // let coroutines, Glide and the like settle
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + cls.getName() + " \"" + activity.getTitle() + "\" "
                + root.getWidth() + "x" + root.getHeight());
        dump(activity.findViewById(android.R.id.content), "");
        // The shown-dialogs list can still hold dialogs that were dismissed, so only those still
        // showing are printed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing()) continue;
            System.out.println("=== dialog " + d.getClass().getName());
            dump(d.getWindow().getDecorView(), "");
        }
    }

    private static void dump(View v, String indent) {
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for ids created at runtime, such as those from
                // View.generateViewId, so the raw number is printed instead.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v.getVisibility() != View.VISIBLE) line.append(v.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        // Each line reads like: TextView #title "Hello" [0,48 1080x120], giving position within
        // the parent and size in pixels.
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        // Hidden views print their own line but not their children, which keeps gone or invisible
        // subtrees out of the output.
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
