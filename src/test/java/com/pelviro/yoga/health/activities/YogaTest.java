/*
 * Plays the yoga workout under Robolectric. It checks speech through the shared text-to-speech
 * shadow, sounds through the SoundManager pool shadow, the screen's counters, and the record saved
 * to Realm. player() walks from the start screen through the workout list to the player and
 * returns the controller, so tests can pause and resume it. Steps are timed with idle(n), and many
 * checks sit one second before and one second after a phase change to pin down that phase's
 * length. Prefs written before player() are in place when the workout starts.
 */
package com.pelviro.yoga.health.activities;

import static com.pelviro.yoga.health.activities.CustomYogaTest.dialog;
import static com.pelviro.yoga.health.activities.CustomYogaTest.idle;
import static com.pelviro.yoga.health.activities.CustomYogaTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelviro.yoga.health.MainActivity;
import com.pelviro.yoga.health.MainActivityTest;
import com.pelviro.yoga.health.R;
import com.pelviro.yoga.health.service.BackgroundSoundService;

import java.util.List;

import io.realm.Realm;
import model.WorkoutRecord;
import models.ExerciseModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import sound.SoundManager;
import utils.Prefs;

@RunWith(RobolectricTestRunner.class)
public class YogaTest {
    static String spoken() {
        // What the last speak call said; tests read it right after an event to see which phase
        // began.
        return shadowOf(MainActivity.textToSpeech).getLastSpokenText();
    }

    /** The start screen's yoga workout, started from its list. */
    static ActivityController<Activity_Yoga> player() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity_YogaList list = (Activity_YogaList) MainActivityTest.open(main, R.id.yoga_workout_btn, Activity_YogaList.class);
        list.findViewById(R.id.start_btn).performClick();
        // setup() takes the player from create through resume. The controller, not the activity,
        // is returned so tests can pause and resume it.
        return Robolectric.buildActivity(Activity_Yoga.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    @Test
    public void theListPutsTheWorkoutIntoTheRealm() {
        player();
        List<ExerciseModel> rows = Realm.getDefaultInstance().where(ExerciseModel.class).findAll();
        // The list is expected to store four exercises; the third is cobra_pose for 20 seconds.
        assertEquals(4, rows.size());
        assertEquals("cobra_pose", rows.get(2).getName());
        assertEquals(20, rows.get(2).getDuration());
    }

    @Test
    public void playsTheWorkoutThroughAndSavesIt() {
        // false sets the countdown to 12 and true sets the break to 15. The checks below trace
        // this: a tick by 11 s, the exercise at 12 s, rest after its 30 s, and 2/4 after 15 more.
        Prefs.putTime(RuntimeEnvironment.getApplication(), false, 12);
        Prefs.putTime(RuntimeEnvironment.getApplication(), true, 15);
        Activity_Yoga yoga = player().get();
        assertEquals("Beginner Flow", ((Toolbar) yoga.findViewById(R.id.my_toolbar)).getTitle());
        ShadowSoundPool pool = shadowOf(SoundManager.getInstance().pool);
        // Fires the load callback for each sound, as a pool does once it has loaded them; this
        // happens before any tick is due.
        for (int raw : new int[] {R.raw.countdown_tick, R.raw.exercise_start, R.raw.exercise_end}) {
            pool.notifyResourceLoaded(raw, true);
        }
        assertEquals("Get ready for Mountain pose", spoken());
        // No tick at the start. By 11 of the 12 seconds one has played, and the screen still reads
        // Get ready.
        assertFalse(pool.wasResourcePlayed(R.raw.countdown_tick));
        idle(11);
        assertTrue(pool.wasResourcePlayed(R.raw.countdown_tick));
        assertEquals("Get ready", yoga.counterText.getText().toString());
        idle(1);
        assertEquals("Mountain pose for 30 seconds", spoken());
        assertEquals("1/4", yoga.counterText.getText().toString());
        idle(30);
        assertEquals("Next: Tree pose", spoken());
        assertEquals(yoga.getString(R.string.rest), yoga.counterText.getText().toString());
        idle(15);
        assertEquals("2/4", yoga.counterText.getText().toString());

        Prefs.put(yoga, Prefs.SOUND, false);
        // With sound off from here on, clearPlayed empties the record, so the check below covers
        // only the rest of the workout.
        pool.clearPlayed();
        // At 57 s (12 + 30 + 15) the second exercise has begun. 200 more seconds are meant to run
        // past the end, so the saved record and the finish dialog exist.
        idle(200);
        assertFalse(pool.wasResourcePlayed(R.raw.countdown_tick) || pool.wasResourcePlayed(R.raw.exercise_end));
        WorkoutRecord record = Realm.getDefaultInstance().where(WorkoutRecord.class).findAll().get(0);
        assertEquals("yoga_11", record.exerciseName);
        assertEquals("z_season_fall", record.exerciseType);
        assertEquals(110_000, record.exerciseDuration);
        assertEquals(14.3, record.exerciseCalories, 1e-9);
        assertEquals(4, record.exerciseCount);
        // The string date must match the stored date formatted through TimeFormatter.dateFormat,
        // so the two fields cannot disagree.
        assertEquals(utils.TimeFormatter.dateFormat.format(record.exerciseDate), record.exerciseStringDate);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(yoga.isFinishing());
    }

    @Test
    public void closesWithNoExercisesInTheRealm() {
        // Built with no intent and without player(), so this test puts no exercises into the
        // Realm; the player is expected to finish at once.
        assertTrue(Robolectric.buildActivity(Activity_Yoga.class).setup().get().isFinishing());
    }

    @Test
    public void playPauseResumeSkipAndDetails() {
        Activity_Yoga yoga = player().get();
        CustomYogaTest.onlyIdleMovesTheClock();
        // Play is expected to skip the rest of the countdown and announce the exercise at once.
        yoga.playButton.performClick();
        assertEquals("Mountain pose for 30 seconds", spoken());
        idle(5);
        yoga.pauseButton.performClick();
        assertEquals(View.VISIBLE, yoga.resumeButton.getVisibility());
        idle(10);
        yoga.resumeButton.performClick();
        idle(5);
        // 18 is well above the 10 that a running clock would leave after 20 s out of 30. So the 10
        // paused seconds are expected not to count.
        assertEquals(18, yoga.exerciseSecondsLeft);
        yoga.skipButton.performClick();
        // Skip ends the exercise early and moves to the rest, which announces the next pose.
        assertEquals("Next: Tree pose", spoken());
        idle(3);
        yoga.pauseButton.performClick();
        idle(10);
        yoga.resumeButton.performClick();
        // 3 + 16 = 19 running seconds of rest keep the rest screen up, and one more second brings
        // 2/4. So the rest is expected to last 20 running seconds here, with the paused 10 again
        // left out.
        idle(16);
        assertEquals(View.VISIBLE, yoga.mainProgress.getVisibility());
        idle(1);
        assertEquals("2/4", yoga.counterText.getText().toString());

        yoga.detailsButton.performClick();
        // Opening details is expected to pause the player and show the coming pose in
        // Activity_Asanas.
        assertEquals(View.VISIBLE, yoga.resumeButton.getVisibility());
        Intent details = shadowOf(yoga).getNextStartedActivity();
        Activity_Asanas asanas = Robolectric.buildActivity(Activity_Asanas.class, details).setup().get();
        assertEquals("Tree pose", ((TextView) asanas.findViewById(R.id.asana_name_tv)).getText().toString());
    }

    @Test
    public void quitDialogAndSoundDialog() {
        Activity_Yoga yoga = player().get();
        yoga.onBackPressed();
        // The negative button of the quit dialog is expected to keep the workout going.
        press(DialogInterface.BUTTON_NEGATIVE);
        idle(15);
        assertEquals(View.GONE, yoga.exerciseProgress.getVisibility());
        yoga.soundButton.performClick();
        Switch sound = dialog().findViewById(R.id.switch_sound);
        assertTrue(sound.isChecked());
        sound.setChecked(false);
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(Prefs.isSoundOn(yoga));
        // Up is expected to ask the same quit question as back; only its positive button finishes
        // the screen.
        CustomYogaTest.up(yoga);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(yoga.isFinishing());
    }

    @Test
    public void leavingPausesTheBreakAndTheMusic() {
        Prefs.put(RuntimeEnvironment.getApplication(), Prefs.MUSIC, true);
        ActivityController<Activity_Yoga> controller = player();
        Activity_Yoga yoga = controller.get();
        // With music turned on before player(), starting the workout is expected to start
        // BackgroundSoundService. Its intent is kept so the service can be started by hand below.
        Intent music = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BackgroundSoundService.class.getName(), music.getComponent().getClassName());
        idle(3);
        controller.pause();
        // No message with what 0 may stay queued after pause, so the clock cannot move while the
        // screen is away.
        assertFalse(yoga.handler.hasMessages(0));
        assertEquals(BackgroundSoundService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        // The rest left at pause. After the 10 away seconds, left - 1 seconds still show the rest
        // and the next second starts the exercise, so time away is not counted.
        int left = yoga.breakSecondsLeft;
        idle(10);
        controller.resume();
        idle(left - 1);
        assertEquals(View.VISIBLE, yoga.mainProgress.getVisibility());
        idle(1);
        assertEquals(View.VISIBLE, yoga.exerciseProgress.getVisibility());

        // ShadowMediaPlayer rejects a data source it has no media info for. This provider gives
        // every source a 1000 ms duration and no preparation delay, so the service's player can
        // prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // startCommand(0, 1) passes no flags and start id 1, along with the intent the workout
        // sent.
        BackgroundSoundService service = Robolectric.buildService(BackgroundSoundService.class, music).create().startCommand(0, 1).get();
        assertTrue(service.player.isPlaying());
        assertTrue(service.player.isLooping());
    }
}
