/*
 * Checks that each start-screen button starts the activity it should. Without premium, the
 * create-workout button starts the premium offer instead and keeps the request. HistoryTest also
 * uses open: it clicks the button, reads the recorded intent, checks its target class, and builds
 * that activity from the same intent so the extras reach it.
 */
package com.pelviro.yoga.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelviro.yoga.health.activities.Activity_History;
import com.pelviro.yoga.health.activities.Activity_Settings;
import com.pelviro.yoga.health.activities.Activity_YogaList;
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Clicks a button of the start screen and opens the screen it asks for. */
    public static Activity open(Activity from, int button, Class<? extends Activity> expected) {
        from.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so each open call sees only its
        // own click's intent. It returns null when nothing was started, and getComponent then
        // fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The player tests read spoken text from this static, so the start screen's setup must
        // fill it.
        assertNotNull(MainActivity.textToSpeech);
        open(main, R.id.history_btn, Activity_History.class);
        open(main, R.id.settings_btn, Activity_Settings.class);
        open(main, R.id.yoga_workout_btn, Activity_YogaList.class);

        // unpaid: create-workout asks for the premium offer and keeps the request
        Intent offer = open(main, R.id.create_workout_btn, RelaunchPremiumActivity.class).getIntent();
        assertEquals("workout_screen", offer.getStringExtra("source"));
        // workoutRequested stays true after the offer, and CustomYogaTest relies on this: a later
        // resume with premium starts the builder by itself.
        assertTrue(main.workoutRequested);
    }
}
