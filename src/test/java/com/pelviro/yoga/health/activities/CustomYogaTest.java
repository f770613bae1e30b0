/*
 * Drives the custom-workout flow end to end. It covers the start screen's create button with and
 * without d_2.premium, the builder that names a workout and picks exercises, and the player that
 * counts down, speaks, beeps, pauses, skips and saves a history record. The static helpers hold
 * steps that ChallengeAndOptionsTest and HistoryTest also use. idle advances the main looper,
 * press clicks a dialog button and drains the looper, builder and player build the screens in
 * order, and up clicks the toolbar's buttons.
 */
package com.pelviro.yoga.health.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelviro.yoga.health.MainActivity;
import com.pelviro.yoga.health.R;
import com.pelviro.yoga.health.pojo.YogaCustomWorkout;
import com.zipoapps.premiumhelper.d_2;

import java.time.Duration;
import java.util.List;

import io.realm.Realm;
import model.WorkoutRecord;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import sound.SoundManager;
import utils.Prefs;

@RunWith(RobolectricTestRunner.class)
public class CustomYogaTest {
    static void idle(int seconds) {
        // Runs every main-looper task that falls due within the given seconds, moving the
        // simulated clock forward. idle(0) runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * From here on, in this test, only idle() moves the clock. Robolectric otherwise moves it a frame
     * (15 ms) whenever one is scheduled, and Glide brings a player's image from a background thread
     * at a moment that changes from run to run: landing between a click that starts a timer and that
     * timer's first tick, it schedules a frame and every tick comes 15 ms late, so a count of ticks or
     * the seconds left read a whole number of seconds after the click is one off. No animation may
     * run afterwards (its frames would all fall at one time), so call it once the player has started.
     */
    static void onlyIdleMovesTheClock() {
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
    }

    static AlertDialog dialog() {
        // The most recently shown dialog, which after a click that opens a dialog is that dialog.
        // The cast fails if that dialog is not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A button of the latest dialog: its listener runs on the main looper. */
    static void press(int button) {
        dialog().getButton(button).performClick();
        // Draining the looper at once lets the caller assert the listener's effect on the very
        // next line.
        idle(0);
    }

    /** The start screen opens the builder once premium is bought (the test's own purchase). */
    static Activity_CreateYogaList builder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Set after the start screen's setup and before the click, so the click starts the builder
        // and not the premium offer that MainActivityTest sees when unpaid.
        d_2.premium = true;
        main.findViewById(R.id.create_workout_btn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Built from the started intent, so the builder gets whatever extras the start screen
        // added.
        return Robolectric.buildActivity(Activity_CreateYogaList.class, next).setup().get();
    }

    /** A workout of tree pose (30 s) and cobra pose (20 s), started from the builder. */
    static ActivityController<Activity_CustomYoga> player() {
        Activity_CreateYogaList builder = builder();
        ((TextView) builder.findViewById(R.id.workout_name_et)).setText("Morning");
        builder.findViewById(R.id.add_btn).performClick();
        ListView list = dialog().findViewById(R.id.exercise_list);
        // Checking rows 1 and 2 gives the two exercises named above, in list order. The player
        // announces tree pose first and cobra pose next.
        list.setItemChecked(1, true);
        list.setItemChecked(2, true);
        dialog().findViewById(R.id.ok_btn).performClick();
        builder.findViewById(R.id.start_btn).performClick();
        // setup runs create, start and resume, so the ready countdown has already begun when the
        // controller is returned.
        return Robolectric.buildActivity(Activity_CustomYoga.class, shadowOf(builder).getNextStartedActivity()).setup();
    }

    @After
    public void unpaid() {
        // Runs after every test, failed ones included, because the flag is static and the next
        // test would otherwise start paid.
        d_2.premium = false;
    }

    @Test
    public void createWorkoutOpensTheBuilderOnlyOncePaid() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.create_workout_btn).performClick();
        // Reading the offer's intent here empties the queue, so the following null shows that a
        // pause and resume while unpaid starts nothing.
        shadowOf(main).getNextStartedActivity();
        controller.pause().resume();
        assertNull(shadowOf(main).getNextStartedActivity());

        d_2.premium = true;
        controller.pause().resume();
        // Once d_2.premium is set, the next resume starts the builder without another click and
        // clears the kept request. After that, a click starts the builder directly.
        assertEquals(Activity_CreateYogaList.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.workoutRequested);
        main.findViewById(R.id.create_workout_btn).performClick();
        assertEquals(Activity_CreateYogaList.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void builderRefusesAnEmptyNameOrListAndStartsTheWorkout() {
        Activity_CreateYogaList builder = builder();
        // The name is checked before the list, so the first toast asks for a name even though the
        // list is also empty. Neither refusal starts an activity.
        builder.findViewById(R.id.start_btn).performClick();
        assertEquals(builder.getString(R.string.name_needed), ShadowToast.getTextOfLatestToast());
        ((TextView) builder.findViewById(R.id.workout_name_et)).setText("Morning");
        builder.findViewById(R.id.start_btn).performClick();
        assertEquals(builder.getString(R.string.exercises_needed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(builder).getNextStartedActivity());

        builder.findViewById(R.id.add_btn).performClick();
        AlertDialog add = dialog();
        ((ListView) add.findViewById(R.id.exercise_list)).setItemChecked(3, true);
        add.findViewById(R.id.ok_btn).performClick();
        assertFalse(add.isShowing());
        assertEquals("Child's pose - 30 sec", ((TextView) builder.findViewById(R.id.exercises_tv)).getText().toString());
        builder.findViewById(R.id.start_btn).performClick();
        // The workout is passed as a parcelable extra under the key dummy. It holds the exercise
        // keys, such as child_pose, not their display names.
        YogaCustomWorkout workout = shadowOf(builder).getNextStartedActivity().getParcelableExtra("dummy");
        assertEquals("Morning", workout.getName());
        assertEquals("child_pose", workout.getExercises().get(0).getName());
    }

    @Test
    public void playsTheWorkoutThroughAndSavesIt() {
        // Sets a 12 s ready countdown and 15 s rests. The timeline is ready to about 12 s, tree
        // pose for 30 s, rest for 15 s, then cobra pose for 20 s.
        Prefs.putTime(org.robolectric.RuntimeEnvironment.getApplication(), false, 12);
        Prefs.putTime(org.robolectric.RuntimeEnvironment.getApplication(), true, 15);
        Activity_CustomYoga yoga = player().get();
        ShadowSoundPool pool = shadowOf(SoundManager.getInstance().pool);
        // The shadow pool marks nothing as loaded by itself. Notifying each raw sound fires the
        // load listener, which lets SoundManager.play make sound at all.
        for (int raw : new int[] {R.raw.countdown_tick, R.raw.exercise_start, R.raw.exercise_end}) {
            pool.notifyResourceLoaded(raw, true);
        }
        assertEquals("Get ready for Tree pose", shadowOf(MainActivity.textToSpeech).getLastSpokenText());
        // the player's entrance took about a second of the 12 s ready countdown
        assertFalse(pool.wasResourcePlayed(R.raw.countdown_tick));
        idle(1);
        assertTrue(pool.wasResourcePlayed(R.raw.countdown_tick));
        idle(10);
        assertEquals("Get ready", yoga.exerciseCountText.getText().toString());
        idle(1);
        assertEquals("Tree pose for 30 seconds", shadowOf(MainActivity.textToSpeech).getLastSpokenText());
        assertEquals("1/2", yoga.exerciseCountText.getText().toString());
        idle(10);
        // The total of 50 s is only the two exercises, 30 + 20. The ready and rest countdowns do
        // not count, and the saved duration below is the same 50,000 ms.
        assertEquals("00:11/00:50", yoga.timeSummaryText.getText().toString());

        idle(20);
        // 20 s more completes tree pose's 30 s, and the rest begins by announcing the next
        // exercise.
        assertEquals("Next: Cobra pose", shadowOf(MainActivity.textToSpeech).getLastSpokenText());
        assertEquals(yoga.getString(R.string.rest), yoga.exerciseCountText.getText().toString());
        idle(15);
        assertEquals("2/2", yoga.exerciseCountText.getText().toString());
        assertTrue(pool.wasResourcePlayed(R.raw.exercise_start));
        // Sound is turned off partway through cobra pose without reopening the player. The last 20
        // s then make neither ticks nor the end beep, so the setting is read each time a sound
        // plays.
        Prefs.put(yoga, Prefs.SOUND, false);
        pool.clearPlayed();
        idle(20);
        assertFalse(pool.wasResourcePlayed(R.raw.countdown_tick) || pool.wasResourcePlayed(R.raw.exercise_end));

        List<WorkoutRecord> saved = Realm.getDefaultInstance().where(WorkoutRecord.class).findAll();
        // Exactly one record means the finished workout is saved once. Its date text must equal
        // TimeFormatter.dateFormat applied to its Date.
        assertEquals(1, saved.size());
        WorkoutRecord record = saved.get(0);
        assertEquals("Morning", record.exerciseName);
        assertEquals(50_000, record.exerciseDuration);
        assertEquals(6.5, record.exerciseCalories, 1e-9);
        assertEquals(2, record.exerciseCount);
        assertEquals("yoga_custom_workout", record.exerciseType);
        assertEquals(utils.TimeFormatter.dateFormat.format(record.exerciseDate), record.exerciseStringDate);

        // After saving, the finish dialog is the latest dialog, and its positive button closes the
        // player.
        assertEquals(yoga.getString(R.string.finish_title), ((TextView) dialog().findViewById(R.id.alertTitle)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(yoga.isFinishing());
    }

    @Test
    public void closesWithoutAWorkout() {
        // Without the workout extra, the player is already finishing after create, so no later
        // lifecycle step is needed.
        assertTrue(Robolectric.buildActivity(Activity_CustomYoga.class).create().get().isFinishing());
    }

    static void up(android.app.Activity yoga) {
        // Activity_IAP's toolbar has a different id. Every ImageButton child is clicked, and that
        // includes the navigation (up) button.
        androidx.appcompat.widget.Toolbar toolbar = yoga.findViewById(yoga instanceof Activity_IAP ? R.id.toolbar : R.id.my_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    @Test
    public void playPauseResumeAndSkip() {
        Activity_CustomYoga yoga = player().get();
        onlyIdleMovesTheClock();
        // Pressed while the ready countdown is still running, play starts the first exercise at
        // once, as the spoken text shows.
        yoga.playButton.performClick();
        assertEquals("Tree pose for 30 seconds", shadowOf(MainActivity.textToSpeech).getLastSpokenText());
        idle(5);
        yoga.exercisePauseButton.performClick();
        assertEquals(View.VISIBLE, yoga.pauseButton.getVisibility());
        idle(10);
        // Each 5 s of running removes 6 seconds: 30 to 24 here, and 24 to 18 after resuming. The
        // 10 s paused between them removes none. elapsedMs counts the same 12 seconds.
        assertEquals(24, yoga.exerciseSecondsLeft);
        yoga.pauseButton.performClick();
        idle(5);
        assertEquals(18, yoga.exerciseSecondsLeft);
        assertEquals(12_000, yoga.elapsedMs);

        yoga.skipButton.performClick();
        assertEquals("Next: Cobra pose", shadowOf(MainActivity.textToSpeech).getLastSpokenText());
        // Skipping starts a rest of the default 20 s, because this test stores no times. After 3 s
        // of rest and a pause, 17 s are left.
        idle(3);
        yoga.exercisePauseButton.performClick();
        idle(10);
        assertEquals(17, yoga.restSecondsLeft);
        yoga.pauseButton.performClick();
        // The rest goes on from 17: after 16 s it is still preparing, and the exercise shows in
        // the 17th second, so resuming does not restart the count.
        idle(16);
        assertEquals(View.VISIBLE, yoga.preparationProgress.getVisibility());
        idle(1);
        assertEquals(View.VISIBLE, yoga.exerciseProgress.getVisibility());
    }

    @Test
    public void upAndBackAskBeforeQuitting() {
        Activity_CustomYoga yoga = player().get();
        yoga.onBackPressed();
        assertEquals(yoga.getString(R.string.quit_title), ((TextView) dialog().findViewById(R.id.alertTitle)).getText().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        // 15 s is longer than the default 10 s ready countdown, yet the exercise has not begun
        // after declining to quit.
        idle(15);
        assertEquals(View.GONE, yoga.exerciseProgress.getVisibility());
        assertFalse(yoga.isFinishing());
        up(yoga);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(yoga.isFinishing());
    }

    @Test
    public void soundDialogStoresTheSwitch() {
        Activity_CustomYoga yoga = player().get();
        // Stored off first, so the switch's unchecked start proves it reads Prefs and does not
        // just default to on.
        Prefs.put(yoga, Prefs.SOUND, false);
        yoga.soundImageView.performClick();
        Switch sound = dialog().findViewById(R.id.switch_sound);
        assertFalse(sound.isChecked());
        sound.setChecked(true);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Prefs.isSoundOn(yoga));
    }

    @Test
    public void detailsPauseAndShowTheExercise() {
        Activity_CustomYoga yoga = player().get();
        yoga.detailsImageView.performClick();
        // Opening the details pauses the player: pauseButton shows just as after
        // exercisePauseButton. The details screen is started for the current exercise.
        assertEquals(View.VISIBLE, yoga.pauseButton.getVisibility());
        Intent details = shadowOf(yoga).getNextStartedActivity();
        Activity_Asanas asanas = Robolectric.buildActivity(Activity_Asanas.class, details).setup().get();
        assertEquals("Tree pose", ((TextView) asanas.findViewById(R.id.asana_name_tv)).getText().toString());
        // The details screen turns the name key into its display text and formats 30 seconds as
        // "30 sec".
        assertEquals("30 sec", ((TextView) asanas.findViewById(R.id.asana_seconds_tv)).getText().toString());
        asanas.findViewById(R.id.close_btn).performClick();
        assertTrue(asanas.isFinishing());
    }

    @Test
    public void leavingTheScreenPausesAndTheReadyCountdownGoesOn() {
        ActivityController<Activity_CustomYoga> controller = player();
        Activity_CustomYoga yoga = controller.get();
        idle(3);
        controller.pause();
        // Leaving the screen three seconds into the ready countdown removes the handler's what-0
        // messages and freezes readySecondsLeft.
        assertFalse(yoga.handler.hasMessages(0));
        int left = yoga.readySecondsLeft;
        idle(10);
        assertEquals(left, yoga.readySecondsLeft);
        controller.resume();
        // After resuming, the exercise starts exactly left seconds later, so the countdown goes on
        // from where it stopped rather than restarting.
        idle(left - 1);
        assertEquals(View.VISIBLE, yoga.preparationProgress.getVisibility());
        idle(1);
        assertEquals(View.VISIBLE, yoga.exerciseProgress.getVisibility());
        idle(5);
        // Leaving during an exercise puts the controls in the paused state: pauseButton visible,
        // exercisePauseButton gone.
        controller.pause();
        assertEquals(View.VISIBLE, yoga.pauseButton.getVisibility());
        assertEquals(View.GONE, yoga.exercisePauseButton.getVisibility());
    }
}
