/*
 * Tests three things: the challenge player's pause button, its up-button quit dialog, and
 * DialogClickListener reopening an OptionsDialog with a stored choice. timer makes real
 * CountDownTimers that only count ticks in a shared static. A test can then advance the looper and
 * compare the count to tell how many timers a pause left running.
 */
package com.pelviro.yoga.health.activities;

import static com.pelviro.yoga.health.activities.CustomYogaTest.idle;
import static com.pelviro.yoga.health.activities.CustomYogaTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.yoga.clicks.DialogClickListener;
import dialogs.OptionsDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChallengeAndOptionsTest {
    /**
     * Static so that the anonymous timers can increment it. Each test sets it to zero just before
     * it measures.
     */
    static int ticks;

    static CountDownTimer timer() {
        // 10 s in 1 s steps. start posts the first onTick to the looper instead of calling it, so
        // one running timer ticks at 0, 1, … 5 s during idle(5), which is 6 ticks.
        return new CountDownTimer(10_000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks++;
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    @Test
    public void challengePauseStopsTheRunningTimer() {
        Activity_ChallengeYoga challenge = Robolectric.buildActivity(Activity_ChallengeYoga.class).setup().get();
        challenge.countDownTimer = timer();
        challenge.exerciseTimer = timer();
        challenge.pauseButton.performClick();
        assertEquals(View.VISIBLE, challenge.playButton.getVisibility());
        assertEquals(View.GONE, challenge.pauseButton.getVisibility());
        ticks = 0;
        idle(5);
        // Six ticks means exactly one of the two timers is still running, since both would give
        // 12.
        assertEquals(6, ticks);

        // With timerView hidden, the same button stops the remaining timer, and the count of 0
        // shows that no timer is left.
        challenge.timerView.setVisibility(View.GONE);
        challenge.pauseButton.performClick();
        ticks = 0;
        idle(5);
        assertEquals(0, ticks);
    }

    @Test
    public void challengeUpAsksBeforeQuitting() {
        Activity_ChallengeYoga challenge = Robolectric.buildActivity(Activity_ChallengeYoga.class).setup().get();
        CustomYogaTest.up(challenge);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(challenge.isFinishing());
        // press acts on the latest dialog, so this second up must show a new quit dialog before
        // its positive button can finish the activity.
        CustomYogaTest.up(challenge);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(challenge.isFinishing());
    }

    @Test
    public void optionsDialogShowsItsSelection() {
        Activity_ChallengeYoga host = Robolectric.buildActivity(Activity_ChallengeYoga.class).setup().get();
        // The dialog is shown and then dismissed, so the click must show it again. The checked
        // item -1 starts it with no row chosen.
        AlertDialog list = new AlertDialog.Builder(host).setSingleChoiceItems(new String[] {"a", "b", "c"}, -1, null).show();
        list.dismiss();
        // OptionsDialog(list, 2) pairs the dialog with a stored choice of 2. Clicking reopens it
        // with row 2 checked.
        new DialogClickListener(new OptionsDialog(list, 2), 7).onClick(null);
        assertTrue(list.isShowing());
        assertEquals(2, list.getListView().getCheckedItemPosition());

        // This dialog is created but never shown. With a null choice the click still shows it, and
        // the checked position stays -1.
        AlertDialog none = new AlertDialog.Builder(host).setSingleChoiceItems(new String[] {"a"}, -1, null).create();
        new DialogClickListener(new OptionsDialog(none, null), 7).onClick(null);
        assertTrue(none.isShowing());
        assertEquals(-1, none.getListView().getCheckedItemPosition());
    }
}
