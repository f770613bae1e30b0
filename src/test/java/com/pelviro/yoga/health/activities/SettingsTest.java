/*
 * Tests the settings screen row by row under Robolectric: the time dialogs, the toggles stored in
 * Prefs, the premium and reward rows, and the rows that start other screens. click() taps a row
 * and returns the intent it started, and IapTest uses it too. The premium and reward rows follow
 * static state in d_2 and e_2. Tests change that state directly, and unpaid() resets it after each
 * test.
 */
package com.pelviro.yoga.health.activities;

import static com.pelviro.yoga.health.activities.CustomYogaTest.dialog;
import static com.pelviro.yoga.health.activities.CustomYogaTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelviro.yoga.health.R;
import com.zipoapps.premiumhelper.d_2;
import com.zipoapps.premiumhelper.e_2;
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import utils.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Intent click(Activity_Settings settings, int row) {
        settings.findViewById(row).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue and gives null when the
        // click started nothing. In that case the caller's getComponent or getAction call throws.
        return shadowOf(settings).getNextStartedActivity();
    }

    @After
    public void unpaid() {
        d_2.premium = false;
        e_2.a_2.a().rewardedAdReady = false;
    }

    @Test
    public void timeRowsSetTheCountdownAndTheBreak() {
        Activity_Settings settings = Robolectric.buildActivity(Activity_Settings.class).setup().get();
        settings.findViewById(R.id.countdown_row).performClick();
        View time = dialog().findViewById(R.id.time_tv).getRootView();
        // 20 is the value the countdown dialog is expected to open with.
        assertEquals("20", text(time, R.id.time_tv));
        // 45 taps from 20 are more than enough to reach the top. The expected 59 after one minus
        // means the value stops at 60, if each tap moves one second.
        for (int i = 0; i < 45; i++) time.findViewById(R.id.time_plus_btn).performClick();
        time.findViewById(R.id.time_minus_btn).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(59, Prefs.getCountdownTime(settings));
        assertEquals("59 sec", text(settings.rootLayout, R.id.countdown_time_tv));

        settings.findViewById(R.id.break_row).performClick();
        time = dialog().findViewById(R.id.time_tv).getRootView();
        time.findViewById(R.id.time_minus_btn).performClick();
        assertEquals("10", text(time, R.id.time_tv));
        time.findViewById(R.id.time_plus_btn).performClick();
        // Cancelling is expected to drop the plus, so the stored break stays 10. Since 10 is then
        // also where the dialog started, the minus shown as 10 means the value does not go below
        // 10.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(10, Prefs.getBreakTime(settings));
    }

    @Test
    public void soundMusicAndReminder() {
        Activity_Settings settings = Robolectric.buildActivity(Activity_Settings.class).setup().get();
        settings.findViewById(R.id.sound_row).performClick();
        // One tap is expected to turn sound off with a toast, and one tap on the next row to turn
        // music on.
        assertFalse(Prefs.isSoundOn(settings));
        assertEquals("Sound off", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.music_row).performClick();
        assertTrue(Prefs.isMusicOn(settings));

        settings.findViewById(R.id.reminder_row).performClick();
        dialog().findViewById(R.id.no).performClick();
        // The single assertFalse needs both: the dialog closed and the reminder still off after
        // the no button.
        assertFalse(dialog().isShowing() || Prefs.of(settings).getBoolean("daily_reminder", false));
        settings.findViewById(R.id.reminder_row).performClick();
        dialog().findViewById(R.id.yes).performClick();
        assertFalse(dialog().isShowing());
        assertTrue(Prefs.of(settings).getBoolean("daily_reminder", false));
    }

    @Test
    public void premiumAndRewardRowsFollowThePurchase() {
        ActivityController<Activity_Settings> controller = Robolectric.buildActivity(Activity_Settings.class).setup();
        Activity_Settings settings = controller.get();
        // With d_2 unpaid and no rewarded ad ready in e_2, the offer row is expected to show and
        // the reward row to be hidden.
        assertEquals(View.VISIBLE, settings.premiumRow.getVisibility());
        assertEquals(settings.getString(R.string.get_premium), settings.premiumStatusText.getText().toString());
        assertEquals(View.GONE, settings.rewardRow.getVisibility());
        Intent offer = click(settings, R.id.premium_row);
        assertEquals(RelaunchPremiumActivity.class.getName(), offer.getComponent().getClassName());

        e_2.a_2.a().rewardedAdReady = true;
        // The rows are expected to refresh on resume, so after changing the shared flags the test
        // pauses and resumes the same screen instead of building a new one.
        controller.pause().resume();
        assertEquals(View.VISIBLE, settings.rewardDivider.getVisibility());
        d_2.premium = true;
        controller.pause().resume();
        // Once premium is set, both the reward row and the premium divider are expected gone, even
        // though a rewarded ad is still marked ready.
        assertEquals(View.GONE, settings.rewardRow.getVisibility());
        assertEquals(View.GONE, settings.premiumDivider.getVisibility());
        assertEquals(settings.getString(R.string.premium_active), settings.premiumStatusText.getText().toString());
    }

    @Test
    public void rowsOpenTheirScreensAndBackCloses() {
        Activity_Settings settings = Robolectric.buildActivity(Activity_Settings.class).setup().get();
        // Each click's intent is taken off the queue right away, so a later row never sees an
        // earlier row's intent.
        assertEquals(Activity_IAP.class.getName(), click(settings, R.id.remove_ads_row).getComponent().getClassName());
        assertEquals(Intent.ACTION_CHOOSER, click(settings, R.id.share_row).getAction());
        // The rate row is expected to open the store page for this app's package. The more-apps
        // row is expected to open a store search, with the space encoded as %20.
        assertEquals("market://details?id=com.pelviro.yoga.health", click(settings, R.id.rate_row).getDataString());
        assertEquals("market://search?q=Yoga%20Timer", click(settings, R.id.more_apps_row).getDataString());
        assertEquals(Intent.ACTION_SENDTO, click(settings, R.id.help_row).getAction());
        CustomYogaTest.up(settings);
        assertTrue(settings.isFinishing());
    }
}
