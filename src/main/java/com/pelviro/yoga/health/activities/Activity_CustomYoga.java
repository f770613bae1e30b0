/*
 * Runs a guided custom yoga session for a workout passed in the launching intent, stepping through
 * its exercises with three CountDownTimers. Control flows from onCreate to startReady, then to
 * startExercise and startExerciseTimer; when an exercise ends, nextExercise either calls
 * prepareNextExercise, whose rest timer leads back to startExercise for the advanced index, or,
 * after the last exercise, stops the timers, saves a WorkoutRecord through Realm and shows the
 * finish dialog. The flags isReadyRunning, isResting and isExercising are set from timer callbacks
 * and tell onPause, onResume and stopAllTimers which countdown is live. Spoken announcements and
 * tick sounds play only when the sound preference is on.
 */
package com.pelviro.yoga.health.activities;

import callbacks.HistorySaveTransaction;

import callbacks.SoundLoadCallback;

import listeners.DismissListener;
import listeners.ConfirmFinishListener;
import listeners.ConfirmQuitListener;
import listeners.ExerciseClickListener;
import listeners.NavigationClickListener;
import listeners.SkipClickListener;
import listeners.StartClickListener;
import listeners.AnimationEndListener;

import utils.Prefs;
import utils.TimeFormatter;

import sound.SoundManager;

import app.listeners.ClickDispatcher;

import app.yoga.clicks.DialogClickListener;
import app.yoga.clicks.SwitchClickListener;

import model.WorkoutRecord;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.pelviro.yoga.health.MainActivity;
import com.pelviro.yoga.health.R;
import com.pelviro.yoga.health.pojo.YogaCustomWorkout;
import com.pelviro.yoga.health.pojo.YogaCustomWorkoutDataCreate;
import com.pelviro.yoga.health.service.BackgroundSoundService;

import io.realm.Realm;
import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Back presses go through handleBackPress to the quit dialog instead of closing the screen
 * directly.
 */
public class Activity_CustomYoga extends BackPressActivity {
    public Animation fadeInAnimation;
    public LinearLayout exerciseLayout;
    public Animation scaleUpAnimation;
    public Animation fadeOutAnimation;
    public ImageView exerciseImageView;
    public ImageView skipButton;
    public ImageView exercisePauseButton;
    public ImageView playButton;
    public ImageView pauseButton;
    public ImageView detailsImageView;
    public ImageView soundImageView;
    public TextView exerciseNameText;
    public TextView exerciseCountText;
    public TextView timeSummaryText;
    public ArcProgress preparationProgress;
    public ArcProgress exerciseProgress;
    /**
     * onCreate replaces this with an ArrayList copy of the workout's exercises, and every index
     * used in the class points into that copy.
     */
    public AbstractList exercises;
    public Calendar calendar;
    /**
     * Index of the exercise being prepared or performed; only nextExercise advances it.
     */
    public int currentIndex = 0;
    public int currentDuration = 0;
    public CountDownTimer restTimer;
    public CountDownTimer exerciseTimer;
    public CountDownTimer readyTimer;
    /**
     * Each ready-timer tick sets this to true, and it is cleared when that timer finishes or a
     * rest or exercise starts; while it is true, onResume restarts the ready countdown from
     * readySecondsLeft.
     */
    public boolean isReadyRunning = false;
    /**
     * Length in seconds of the ready countdown before the first exercise, read from
     * Prefs.getBreakTime.
     */
    public int readyTime = 0;
    /**
     * Length in seconds of the rest countdown between exercises, read from Prefs.getCountdownTime.
     */
    public int restTime = 0;
    public int restSecondsLeft = 0;
    public int exerciseSecondsLeft = 0;
    public int readySecondsLeft = 0;
    public boolean isResting = false;
    public boolean isExercising = false;
    public Handler handler;
    public int restProgress = 0;
    public final int tickInterval = 1000;
    /**
     * Sum of all exercise durations in milliseconds, shown as the total half of the elapsed/total
     * label.
     */
    public int totalDurationMs;
    /**
     * Exercise time counted so far, in milliseconds; it grows by tickInterval on each exercise
     * tick and is saved as the record's duration.
     */
    public int elapsedMs = 0;
    public YogaCustomWorkout workout;
    public Realm realm;

    /**
     * Starts the rest countdown on preparationProgress, whose maximum is the rest length in
     * seconds, so the arc shrinks as seconds run out. The earlier rest timer and the exercise
     * timer are cancelled first, so only one countdown drives the screen.
     */
    public final void startRest(int duration) {
        this.preparationProgress.setMax(duration);
        this.isReadyRunning = false;
        try {
            CountDownTimer countDownTimer = this.restTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            cancelExerciseTimer();
            this.restSecondsLeft = 0;
            // Ticks once per second for duration seconds; for example, duration 15 runs for 15000
            // ms.
            this.restTimer = new CountDownTimer(((long) duration) * 1000, 1000) {
                @Override
                public final void onFinish() {
                    Activity_CustomYoga yoga = Activity_CustomYoga.this;
                    yoga.isResting = false;
                    if (Prefs.isSoundOn(yoga)) SoundManager.getInstance().play(2131820559);
                    // nextExercise has already advanced currentIndex, so this starts the following
                    // exercise.
                    yoga.startExercise(yoga.currentIndex);
                }

                @Override
                @SuppressLint("SetTextI18n")
                public final void onTick(long millisUntilFinished) {
                    // Whole seconds remaining, truncated; 9400 ms left gives 9.
                    int sec = (int) (millisUntilFinished / 1000);
                    Activity_CustomYoga yoga = Activity_CustomYoga.this;
                    yoga.restSecondsLeft = sec;

                    // Plays the countdown sound on every tick in the last ten seconds.
                    if (sec <= 10 && Prefs.isSoundOn(yoga)) {
                        SoundManager.getInstance().play(2131820558);
                    }

                    yoga.restProgress = yoga.restSecondsLeft;
                    yoga.preparationProgress.setProgress(yoga.restProgress);
                    // Marks rest as the live phase, so onPause does not treat the session as
                    // exercising.
                    Activity_CustomYoga.this.isResting = true;
                    Activity_CustomYoga.this.isExercising = false;

                    if (yoga.restSecondsLeft == 0) {
                        yoga.isResting = false;
                    }
                }
            }.start();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its single positive button,
     * handled by ConfirmFinishListener.
     */
    public final void showFinishDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(2131886670));
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(2131886677));

        builder.setPositiveButton(getResources().getString(2131886676).toUpperCase(Locale.ENGLISH), new ConfirmFinishListener(this, 0));

        builder.show();
    }

    /**
     * Pauses a running exercise through its own pause button first, then cancels every timer
     * before asking whether to quit.
     */
    public final void showQuitDialog() {
        if (exercisePauseButton.getVisibility() == View.VISIBLE) {
            exercisePauseButton.performClick();
        }

        stopAllTimers();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = getResources().getString(2131886675);
        builder.setTitle(message);

        builder.setPositiveButton(getResources().getString(2131886686), new ConfirmQuitListener(this, 0));

        builder.setNegativeButton(getResources().getString(2131886588), new DismissListener());

        builder.show();
    }

    /**
     * Speaks through the shared MainActivity.textToSpeech engine when sound is on. QUEUE_FLUSH
     * drops any announcement still queued, so a new message replaces an old one, and a null engine
     * is skipped without speaking.
     */
    public final void speak(String str) {
        try {
            if (Prefs.isSoundOn(getApplicationContext())) {
                TextToSpeech tts = MainActivity.textToSpeech;
                if (tts != null) {
                    tts.speak(str, TextToSpeech.QUEUE_FLUSH, null, null);
                }
            }
        } catch (NullPointerException | OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558443);

        // The workout must arrive as the "dummy" parcelable extra; without it the activity
        // finishes and returns before Realm or any view is set up.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("dummy")) {
            this.workout = getIntent().getExtras().getParcelable("dummy");
        } else {
            finish();
            return;
        }

        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        myToolbar.setTitle(this.workout.getName());

        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Opened here and closed in onDestroy; the null check there covers the early return above.
        this.realm = Realm.getDefaultInstance();

        this.exercises = this.workout.getExercises();

        myToolbar.setNavigationOnClickListener(new NavigationClickListener(this, 3));
        this.calendar = Calendar.getInstance();

        // SoundManager is a shared singleton. It is created only if no instance exists, and its
        // sound id list is replaced before load is called.
        if (SoundManager.instance == null) {
            SoundManager.instance = new SoundManager();
        }

        ArrayList<Integer> list = new ArrayList();
        list.add(Integer.valueOf(2131820558));
        list.add(Integer.valueOf(2131820559));
        list.add(Integer.valueOf(2131820552));
        SoundManager.getInstance().soundIds = list;

        try {
            SoundManager.getInstance().load(this, new SoundLoadCallback(1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        SoundManager.getInstance().enabled = true;
        TimeFormatter.dateFormat.format(this.calendar.getTime());

        // Copies the workout's exercises into a plain ArrayList while summing their durations in
        // seconds; for example, durations 30 and 45 give 75.
        this.exercises = new ArrayList<>();
        RealmList arrayList = this.workout.getExercises();

        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i = i + 1) {
                this.exercises.add(arrayList.get(i));
                int totalTime = this.totalDurationMs;
                int exerciseTime = ((YogaCustomWorkoutDataCreate) this.exercises.get(i)).getDuration();
                this.totalDurationMs = totalTime + exerciseTime;
            }
        }

        // Converts the summed seconds to milliseconds to match elapsedMs, so 75 becomes 75000.
        this.totalDurationMs *= 1000;

        this.scaleUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), 2130772011);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), 2130772008);

        this.preparationProgress = findViewById(R.id.pb_image_view);
        this.exerciseProgress = findViewById(R.id.exercise_pb_image_view);
        this.timeSummaryText = findViewById(R.id.time_summary_tv);
        this.exerciseCountText = findViewById(R.id.exercise_count_summary_tv);
        this.exerciseNameText = findViewById(R.id.exercise_name_tv);
        this.pauseButton = findViewById(R.id.pause_btn);
        this.playButton = findViewById(R.id.play_btn);
        this.exercisePauseButton = findViewById(R.id.exercise_pause_btn);
        this.skipButton = findViewById(R.id.skip_btn);
        this.exerciseImageView = findViewById(R.id.exercise_name_image_view);
        this.exerciseLayout = findViewById(R.id.linear_layout_exercise);
        this.soundImageView = findViewById(R.id.times);
        this.detailsImageView = findViewById(R.id.control_image_view);

        this.fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), 2130772009);
        this.fadeInAnimation.setAnimationListener(new AnimationEndListener(this));

        this.exerciseLayout.startAnimation(this.fadeInAnimation);
        this.readyTime = Prefs.getBreakTime(getApplicationContext());
        this.restTime = Prefs.getCountdownTime(getApplicationContext());

        // Shows and announces the first exercise, then starts the ready countdown; an empty
        // exercise list makes get(0) throw here. The elapsed-time label stays hidden until
        // startExercise shows it.
        if (this.exercises != null) {
            this.exerciseNameText.setText(getStringByName(((YogaCustomWorkoutDataCreate) this.exercises.get(this.currentIndex)).getName()));
            this.exerciseCountText.setText(getResources().getString(2131886681));

            String exerciseName = getStringByName(((YogaCustomWorkoutDataCreate) this.exercises.get(this.currentIndex)).getName());
            speak(getString(2131886470, exerciseName));

            RequestManager glide = Glide.with(getApplicationContext());
            String imageName = ((YogaCustomWorkoutDataCreate) this.exercises.get(this.currentIndex)).getName();
            // The image is the drawable whose resource name equals the exercise name.
            glide.load(getResources().getIdentifier(imageName, "drawable", getPackageName())).into(this.exerciseImageView);

            this.timeSummaryText.setVisibility(View.GONE);
            startReady(this.readyTime);
        }

        this.pauseButton.setOnClickListener(new ExerciseClickListener(this, 2));
        this.exercisePauseButton.setOnClickListener(new ClickDispatcher(this, 2));
        this.playButton.setOnClickListener(new StartClickListener(this, 2));
        this.skipButton.setOnClickListener(new SkipClickListener(this, 3));

        this.detailsImageView.setOnClickListener(new SwitchClickListener(this, 2));
        this.soundImageView.setOnClickListener(new DialogClickListener(this, 4));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.realm != null) {
            this.realm.close();
        }
    }

    @Override
    public final void onPause() {
        try {
            stopService(new Intent(this, BackgroundSoundService.class));
        } catch (Exception e) {
        }

        // When neither ready nor rest is running, the exercise phase is live, so its timer is
        // cancelled, exercisePauseButton is hidden and pauseButton is shown.
        if (!this.isResting && !this.isReadyRunning) {
            cancelExerciseTimer();
            this.exercisePauseButton.setVisibility(View.GONE);
            this.pauseButton.setVisibility(View.VISIBLE);
        }

        // If the exercise pause button is still showing, its click handler runs as if the user had
        // pressed it.
        if (this.exercisePauseButton.getVisibility() == View.VISIBLE) {
            this.exercisePauseButton.performClick();
        }

        // Both countdowns are cancelled, but isReadyRunning and readySecondsLeft keep their
        // values, and onResume uses them to restart the ready countdown.
        CountDownTimer t = this.restTimer;
        if (t != null) {
            t.cancel();
        }

        CountDownTimer t2 = this.readyTimer;
        if (t2 != null) {
            t2.cancel();
        }

        cancelExerciseTimer();
        // handler is created in onResume, which runs before onPause in the activity lifecycle.
        this.handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public final void onResume() {
        try {
            // Background music runs only while the activity is in the foreground and the music
            // preference is on.
            if (Prefs.isMusicOn(this)) {
                startService(new Intent(this, BackgroundSoundService.class));
            }
        } catch (Exception e) {
        }

        super.onResume();

        try {
            // Only the ready countdown is resumed here, starting from the seconds it had left;
            // pausing at 7 gives a fresh 7-second timer.
            if (this.isReadyRunning) {
                startReady(this.readySecondsLeft);
            }

            // Reposts itself every second until onPause or stopAllTimers removes the callbacks
            this.handler = new Handler();
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity_CustomYoga.this.handler.postDelayed(this, 1000);
                }
            }, 1000);
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    @Override
    public final void handleBackPress() {
        showQuitDialog();
    }

    /**
     * Null-checked because no exercise timer exists until the first exercise starts.
     */
    public final void cancelExerciseTimer() {
        CountDownTimer countDownTimer = this.exerciseTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();

        }
    }

    /**
     * Cancels the ready and rest timers, the exercise timer only while isExercising is true, and
     * the repeating handler callbacks. handler is assigned in onResume, so this must not run
     * before the activity has resumed.
     */
    public final void stopAllTimers() {
        CountDownTimer countDownTimer = this.readyTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CountDownTimer countDownTimer2 = this.restTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        if (this.isExercising) {
            cancelExerciseTimer();
        }
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Looks up a string resource whose name equals the given text. An unknown name gives id 0, for
     * which getString throws Resources.NotFoundException.
     */
    public final String getStringByName(String name) {
        return getString(getResources().getIdentifier(name, "string", getPackageName()));
    }

    /**
     * Builds a WorkoutRecord from the workout name, today's date (as a Date and as a dd-MMM-yyyy
     * string in the default locale), elapsedMs and the exercise count, then writes it in a Realm
     * transaction. Any failure in that write is swallowed.
     */
    public final void saveHistory() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat sdf  = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
        String cd = sdf.format(date);
        String exercise = this.workout.getName();
        // For example, 120000 ms counts as 120 s and 15.6 calories, while 1999 ms counts as 1 s.
        long record = this.elapsedMs;
        // Calories are counted per whole elapsed second
        double calories = record / 1000L * 0.13d;
        WorkoutRecord workoutRecord = new WorkoutRecord();
        workoutRecord.exerciseName = exercise;
        workoutRecord.exerciseDate = date;
        workoutRecord.exerciseStringDate = cd;
        workoutRecord.exerciseDuration = record;
        workoutRecord.exerciseCalories = calories;
        workoutRecord.exerciseCount = this.exercises.size();
        workoutRecord.exerciseType = "yoga_custom_workout";

        try {
            Realm realm = this.realm;
            HistorySaveTransaction historySaveTransaction = new HistorySaveTransaction(workoutRecord, 7);
            realm.executeTransaction(historySaveTransaction);
        } catch (Exception e) {
        }
    }

    /**
     * Starts the ready countdown: it shows preparationProgress, hides the exercise arc and the
     * exercise pause button, and cancels any earlier ready timer so the countdown restarts from
     * duration seconds.
     */
    public final void startReady(int duration) {
        this.isResting = false;
        CountDownTimer countDownTimer = this.readyTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        this.exerciseProgress.setVisibility(View.GONE);
        this.preparationProgress.setVisibility(View.VISIBLE);
        this.exercisePauseButton.setVisibility(View.GONE);
        this.preparationProgress.setMax(duration);

        this.readyTimer = new CountDownTimer(((long) duration) * 1000, 1000) {
            @Override
            public final void onFinish() {
                Activity_CustomYoga yoga = Activity_CustomYoga.this;
                if (Prefs.isSoundOn(yoga)) {
                    SoundManager.getInstance().play(2131820552);
                }

                // Clearing both values before startExercise keeps onResume from restarting a ready
                // countdown that has already finished.
                Activity_CustomYoga.this.readySecondsLeft = 0;
                Activity_CustomYoga.this.isReadyRunning = false;

                yoga.startExercise(yoga.currentIndex);
            }

            @Override
            @SuppressLint("SetTextI18n")
            public final void onTick(long millisUntilFinished) {
                int sec = (int) (millisUntilFinished / 1000);
                Activity_CustomYoga yoga = Activity_CustomYoga.this;
                yoga.readySecondsLeft = sec;

                if (sec <= 10 && Prefs.isSoundOn(yoga)) {
                    SoundManager.getInstance().play(2131820558);
                }

                Activity_CustomYoga.this.isReadyRunning = true;

                yoga.preparationProgress.setProgress(yoga.readySecondsLeft);
            }
        }.start();
    }

    /**
     * Switches the screen to the exercise phase. It shows the exercise name, its position (index 1
     * of five shows 2/5) and its image, announces the exercise with its length in seconds, and
     * starts the exercise timer. Both callers pass currentIndex, so the lines that read
     * currentIndex refer to the same exercise.
     */
    @SuppressLint("SetTextI18n")
    public final void startExercise(int index) {
        this.timeSummaryText.setVisibility(View.VISIBLE);
        CountDownTimer countDownTimer = this.readyTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        this.preparationProgress.setVisibility(View.GONE);
        this.exerciseProgress.setVisibility(View.VISIBLE);
        this.exercisePauseButton.setVisibility(View.VISIBLE);
        this.exerciseNameText.setText(getStringByName(((YogaCustomWorkoutDataCreate) this.exercises.get(index)).getName()));
        this.exerciseCountText.setText((index + 1) + "/" + this.exercises.size());
        getResources().getString(2131886680);
        ((YogaCustomWorkoutDataCreate) this.exercises.get(index)).getDuration();
        getResources().getString(2131886685);
        String exerciseName = getStringByName(((YogaCustomWorkoutDataCreate) this.exercises.get(index)).getName());
        int seconds = ((YogaCustomWorkoutDataCreate) this.exercises.get(index)).getDuration();
        speak(getString(2131886469, exerciseName, Integer.valueOf(seconds)));

        RequestManager glide = Glide.with(getApplicationContext());
        String imageName = ((YogaCustomWorkoutDataCreate) this.exercises.get(this.currentIndex)).getName();
        glide.load(getResources().getIdentifier(imageName, "drawable", getPackageName())).into(this.exerciseImageView);

        int exerciseDuration = ((YogaCustomWorkoutDataCreate) this.exercises.get(this.currentIndex)).getDuration();
        this.currentDuration = exerciseDuration;
        startExerciseTimer(exerciseDuration, exerciseDuration);
    }

    /**
     * Advances while another exercise remains. With 3 exercises, index 1 moves to 2, while index 2
     * ends the session by stopping all timers, saving the history record and showing the finish
     * dialog.
     */
    public final void nextExercise() {
        try {
            if (this.currentIndex < this.exercises.size() - 1) {
                this.currentIndex = this.currentIndex + 1;
                prepareNextExercise();
            } else {
                stopAllTimers();
                saveHistory();
                showFinishDialog();
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    /**
     * Runs the exercise countdown of duration seconds; the progress arc starts full at duration
     * and counts down with each tick.
     */
    public final void startExerciseTimer(int duration, int total) {
        this.isReadyRunning = false;
        this.isResting = false;
        this.exerciseSecondsLeft = duration;
        this.exerciseProgress.setMax(duration);
        CountDownTimer countDownTimer = this.exerciseTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        this.exerciseTimer = new CountDownTimer(((long) duration) * 1000, tickInterval) {
            @Override
            public final void onFinish() {
                Activity_CustomYoga yoga = Activity_CustomYoga.this;

                try {
                    if (Prefs.isSoundOn(yoga)) {
                        SoundManager.getInstance().play(2131820552);
                    }
                    // nextExercise runs before the flags below are cleared, so on the last
                    // exercise stopAllTimers still sees isExercising as true and cancels this
                    // timer.
                    yoga.nextExercise();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                yoga.cancelExerciseTimer();
                Activity_CustomYoga.this.isExercising = false;

            }

            @Override
            @SuppressLint("SetTextI18n")
            public final void onTick(long millisUntilFinished) {
                Activity_CustomYoga yoga = Activity_CustomYoga.this;
                // Counts down one second per tick instead of reading millisUntilFinished, and adds
                // one tickInterval to elapsedMs each tick; three ticks into a 30-second exercise
                // leave 27 seconds and add 3000 ms.
                yoga.exerciseSecondsLeft--;
                if (yoga.exerciseSecondsLeft <= 10 && Prefs.isSoundOn(yoga)) {
                    SoundManager.getInstance().play(2131820558);
                }
                Activity_CustomYoga.this.exerciseProgress.setProgress(Activity_CustomYoga.this.exerciseSecondsLeft);
                Activity_CustomYoga.this.elapsedMs += Activity_CustomYoga.this.tickInterval;
                TextView textView = Activity_CustomYoga.this.timeSummaryText;
                // Shows elapsed over total time, both given to TimeFormatter.formatDuration in
                // milliseconds.
                textView.setText(TimeFormatter.formatDuration(yoga.elapsedMs) + "/" + TimeFormatter.formatDuration(yoga.totalDurationMs));

                Activity_CustomYoga.this.isExercising = true;
                Activity_CustomYoga.this.isResting = false;
            }
        }.start();
    }

    /**
     * Shows and announces the upcoming exercise, then starts the rest countdown of restTime
     * seconds; nextExercise has already advanced currentIndex to that exercise.
     */
    public final void prepareNextExercise() {
        this.exerciseProgress.setVisibility(View.GONE);
        this.preparationProgress.setVisibility(View.VISIBLE);
        this.restSecondsLeft = 0;
        String exerciseName = getStringByName(((YogaCustomWorkoutDataCreate) this.exercises.get(this.currentIndex)).getName());
        speak(getString(2131886471, exerciseName));
        startRest(this.restTime);
        this.exerciseNameText.setText(getStringByName(((YogaCustomWorkoutDataCreate) this.exercises.get(this.currentIndex)).getName()));
        this.exerciseCountText.setText(getResources().getString(2131886678));
        this.timeSummaryText.setText(getResources().getString(2131886684));

        RequestManager glide = Glide.with(getApplicationContext());
        String imageName = ((YogaCustomWorkoutDataCreate) this.exercises.get(this.currentIndex)).getName();
        glide.load(getResources().getIdentifier(imageName, "drawable", getPackageName())).into(this.exerciseImageView);
    }
}
