/*
 * Runs a guided session over every ExerciseModel stored in Realm. onCreate copies the records into
 * a list, sums their durations and starts a break timer. When the break ends, showExercise starts
 * the exercise timer; its finish calls nextExercise, which either runs prepareExercise and a
 * countdown leading back to showExercise, or, after the last exercise, stops the timers, saves a
 * WorkoutRecord and shows a finish dialog. The flags breakRunning, countdownRunning and
 * exerciseRunning are set by the timer callbacks and read by onPause, onResume and stopAllTimers.
 * The Realm opened in onCreate is closed in onDestroy, and the handler created in onResume is
 * cleared in onPause.
 */
package com.pelviro.yoga.health.activities;

import callbacks.SoundLoadCallback;

import callbacks.ActivityClickListener;
import listeners.DismissListener;
import listeners.AnimationEndListener;
import listeners.ConfirmQuitListener;
import listeners.ConfirmFinishListener;
import listeners.ExerciseClickListener;
import callbacks.HistorySaveTransaction;
import listeners.SkipClickListener;
import listeners.StartClickListener;

import app.listeners.ClickDispatcher;
import app.yoga.clicks.SwitchClickListener;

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
import com.pelviro.yoga.health.service.BackgroundSoundService;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import models.ExerciseModel;
import model.WorkoutRecord;
import sound.SoundManager;
import utils.Prefs;
import utils.TimeFormatter;

public class Activity_Yoga extends BackPressActivity {
  public CountDownTimer countdownTimer;
  public CountDownTimer breakTimer;
  public CountDownTimer exerciseTimer;
  public Calendar startTime;
  public Handler handler;
  /**
   * Counts down by one per exercise tick instead of being derived from millisUntilFinished.
   */
  public int exerciseSecondsLeft = 0;
  public int secondsLeft = 0;
  /**
   * Index into exercises. Only nextExercise advances it, and it never passes exercises.size() - 1.
   */
  public int currentIndex = 0;
  public int currentDuration = 0;
  public TextView progressText;
  public ArcProgress mainProgress;
  public ArcProgress exerciseProgress;
  public TextView counterText;
  public TextView titleText;
  public ImageView resumeButton;
  public ImageView playButton;
  public ImageView pauseButton;
  public ImageView skipButton;
  public ImageView soundButton;
  public ImageView detailsButton;
  public ImageView exerciseImage;
  public LinearLayout contentLayout;
  /**
   * Holds the RealmResults briefly, then is replaced in onCreate by an ArrayList copy of the same
   * records.
   */
  public AbstractList exercises;
  public boolean breakRunning = false;
  public int breakSeconds = 0;
  public int countdownSeconds = 0;
  public Animation slideInAnimation;
  public Animation startAnimation;
  public Animation slideOutAnimation;
  /**
   * Set on each break tick. onResume uses it to restart an interrupted break from the seconds that
   * remain.
   */
  public int breakSecondsLeft = 0;
  public boolean countdownRunning = false;
  public boolean exerciseRunning = false;
  public int progressValue = 0;
  public int levelIndex;
  public int placeIndex;
  public Realm realm;
  public final int TICK_MILLIS = 1000;
  public String imageName;
  /**
   * Grows by TICK_MILLIS on every exercise tick. It feeds both the progress label and the duration
   * saved in the history record.
   */
  public int elapsedMillis = 0;
  /**
   * Sum of all exercise durations. It is built in seconds and then multiplied by 1000 in onCreate.
   */
  public int totalMillis;

  /**
   * Runs the pre-exercise countdown on mainProgress. The countdown and exercise timers are
   * cancelled first so only one of them ticks at a time. breakRunning is cleared so onResume will
   * not restart a break.
   */
  public final void startCountdown(final int totalSeconds) {
    mainProgress.setMax(totalSeconds);
    breakRunning = false;
    try {
      if (countdownTimer != null) {
        countdownTimer.cancel();
      }
      cancelExerciseTimer();
      secondsLeft = 0;
      // The 1000L keeps the multiplication in long, so large second counts do not overflow int.
      countdownTimer = new CountDownTimer(totalSeconds * 1000L, 1000) {
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
          // Integer division truncates, so 9,700 ms left shows as 9. The tick sound plays once the
          // value is 10 or less.
          secondsLeft = (int) (millisUntilFinished / 1000);
          if (secondsLeft <= 10) if (Prefs.isSoundOn(Activity_Yoga.this)) {
            SoundManager.getInstance().play(2131820558);
          }
          progressValue = secondsLeft;
          mainProgress.setProgress(secondsLeft);
          countdownRunning = true;
          exerciseRunning = false;
          if (secondsLeft == 0) {
            countdownRunning = false;
          }
        }

        public void onFinish() {
          countdownRunning = false;
          if (Prefs.isSoundOn(Activity_Yoga.this)) {
            SoundManager.getInstance().play(2131820559);
          }
          // The countdown leads into the exercise at currentIndex, which nextExercise has already
          // advanced.
          showExercise(currentIndex);
        }
      }.start();
    } catch (OutOfMemoryError e1) {
      e1.printStackTrace();
    }
  }

  /**
   * Shown at the end of the session. The dialog cannot be cancelled and has a single button, so it
   * stays open until ConfirmFinishListener handles that button.
   */
  public final void showExitDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Yoga.this);
    builder.setTitle(getResources().getString(2131886670));
    builder.setCancelable(false);
    builder.setMessage(getResources().getString(2131886677));
    builder.setPositiveButton(getResources().getString(2131886676).toUpperCase(Locale.ENGLISH),
      new ConfirmFinishListener(Activity_Yoga.this, 1));

    builder.show();
  }

  public final void showConfirmQuitDialog() {
    // Clicking a visible pause button first runs the pause listener's own handling. Then every
    // timer is stopped, and the negative button only dismisses the dialog without restarting any
    // timer.
    if (pauseButton.getVisibility() == View.VISIBLE) {
      pauseButton.performClick();
    }
    stopAllTimers();
    AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Yoga.this);
    builder.setTitle(getResources().getString(2131886675));
    builder.setPositiveButton(getResources().getString(2131886686),
      new ConfirmQuitListener(Activity_Yoga.this, 1));
    builder.setNegativeButton(getResources().getString(2131886588),
      new DismissListener());
    builder.show();
  }


  public final void speak(String text) {
    try {
      if (Prefs.isSoundOn(getApplicationContext())) {
        TextToSpeech textToSpeech = MainActivity.textToSpeech;
        if (textToSpeech != null) {
          // QUEUE_FLUSH drops anything still being spoken, so each new announcement replaces the
          // one before it.
          textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        }
      }
    } catch (NullPointerException | OutOfMemoryError e) {
      e.printStackTrace();
    }
  }


  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2131558443);
    Toolbar toolbar = findViewById(2131362766);
    // Builds the title's string-resource name from the stored level and place. For example, level
    // 2 and place 3 give "yoga_23". If no resource has that name, getIdentifier returns 0 and
    // getString throws Resources.NotFoundException.
    String get_yoga_id = "yoga_"
      + getSharedPreferences("yogaworkoutPref", MODE_PRIVATE)
      .getInt("listLevel", 1)
      + String.valueOf(getSharedPreferences
      ("yogaworkoutPref", MODE_PRIVATE)
      .getInt("listPlace", 1)).trim();
    toolbar.setTitle(getString(getResources().getIdentifier(get_yoga_id, "string",
      getPackageName())));
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    levelIndex = getSharedPreferences
      ("yogaworkoutPref", MODE_PRIVATE)
      .getInt("listLevel", 1);
    placeIndex = getSharedPreferences
      ("yogaworkoutPref", MODE_PRIVATE)
      .getInt("listPlace", 1);
    imageName =
      (getSharedPreferences("yogaworkoutPref", MODE_PRIVATE)
      .getString("yoga_image_name", "z_season_fall"));
    // The Realm stays open for the activity's lifetime and is closed in onDestroy.
    realm = Realm.getDefaultInstance();
    exercises = realm.where(ExerciseModel.class).findAll();
    toolbar.setNavigationOnClickListener(new StartClickListener(Activity_Yoga.this, 0));

    startTime = Calendar.getInstance();

    // Creates the shared SoundManager on first use. The list of sound ids is set before load is
    // called.
    if (SoundManager.instance == null) {
      SoundManager.instance = new SoundManager();
    }
    ArrayList<Integer> raw_ids = new ArrayList<>();
    raw_ids.add(2131820558);
    raw_ids.add(2131820559);
    raw_ids.add(2131820552);
    SoundManager.getInstance().soundIds = raw_ids;

    try {
      SoundManager.getInstance().load(this, new SoundLoadCallback(1));
    } catch (Exception e) {
      e.printStackTrace();
    }

    SoundManager.getInstance().enabled = true;
    TimeFormatter.dateFormat.format(startTime.getTime());
    // The Realm query is run again and its records are copied into a plain list while their
    // durations are summed.
    exercises = new ArrayList<>();
    RealmResults realmList = realm.where(ExerciseModel.class).findAll();
    if (realmList.size() > 0) {

      for (int i = 0; i < realmList.size(); i++) {
        exercises.add(realmList.get(i));

        // time per exercise, in seconds
        totalMillis += ((ExerciseModel) exercises.get(i)).getDuration();
      }
    }

    // total time in milliseconds
    totalMillis *= 1000;

    slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), 2130772011);
    slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), 2130772008);
    mainProgress = findViewById(2131362540);
    exerciseProgress = findViewById(2131362539);
    progressText = findViewById(2131362792);
    counterText = findViewById(2131362787);
    titleText = findViewById(2131362788);
    resumeButton = findViewById(2131362012);
    playButton = findViewById(2131362010);
    pauseButton = findViewById(2131362011);
    skipButton = findViewById(2131362009);
    exerciseImage = findViewById(2131362263);
    contentLayout = findViewById(2131362313);
    soundButton = findViewById(2131362265);
    detailsButton = findViewById(2131362264);

    startAnimation = AnimationUtils.loadAnimation(getApplicationContext(), 2130772009);
    startAnimation.setAnimationListener(new AnimationEndListener(this));
    contentLayout.startAnimation(startAnimation);

    breakSeconds = Prefs.getBreakTime(getApplicationContext());

    countdownSeconds = Prefs.getCountdownTime(getApplicationContext());

    // The session starts with a break of breakSeconds before the first exercise, with the first
    // exercise's name and image already on screen.
    if (!exercises.isEmpty()) {
      titleText.setText(resolveStringName(((ExerciseModel) exercises.get(currentIndex)).getName()));
      counterText.setText(getResources().getString(2131886681));
      speak(getString(2131886470, resolveStringName(((ExerciseModel) exercises.get(currentIndex)).getName())));
      RequestManager glide = Glide.with(getApplicationContext());
      String imagePath = (((ExerciseModel) exercises.get(currentIndex)).getImage());
      glide.load(getResources()
        .getIdentifier(imagePath, "drawable", getPackageName())).into(exerciseImage);
      progressText.setVisibility(View.GONE);
      startBreakTimer(breakSeconds);

    } else {
      // With no exercises there is nothing to play, and every control reads
      // exercises.get(currentIndex).
      finish();
    }

    // Listeners are attached even after finish() has been called, because finish does not stop the
    // rest of onCreate from running.
    resumeButton.setOnClickListener(new ExerciseClickListener(Activity_Yoga.this, 3));
    pauseButton.setOnClickListener(new ClickDispatcher(Activity_Yoga.this, 3));
    playButton.setOnClickListener(new StartClickListener(Activity_Yoga.this, 1));
    skipButton.setOnClickListener(new SkipClickListener(Activity_Yoga.this, 4));
    detailsButton.setOnClickListener(new SwitchClickListener(this, 3));
    soundButton.setOnClickListener(new ActivityClickListener(Activity_Yoga.this, 6));
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Closes the Realm opened in onCreate. The Realm objects copied into exercises cannot be read
    // after this.
    realm.close();
  }

  @Override
  public final void onPause() {
    try {
      stopService(new Intent(this, BackgroundSoundService.class));
    } catch (Exception ignored) {
    }

    // During an exercise, the timer is cancelled and pause is swapped for resume, so the user
    // restarts the exercise by hand.
    if (!countdownRunning) {
      if (!breakRunning) {
        cancelExerciseTimer();
        pauseButton.setVisibility(View.GONE);
        resumeButton.setVisibility(View.VISIBLE);
      }
    }

    // Only reached with pause visible when a countdown or break was running. The click runs the
    // pause listener's handling before the timers are cancelled below.
    if (pauseButton.getVisibility() == View.VISIBLE) pauseButton.performClick();

    if (countdownTimer != null) {
      countdownTimer.cancel();
    }

    // breakRunning is left unchanged, so onResume can restart the break from breakSecondsLeft. No
    // such restart exists for the countdown.
    if ((breakTimer) != null) {
      breakTimer.cancel();
    }
    cancelExerciseTimer();
    // handler is assigned in onResume, so this relies on onResume having run before this pause.
    handler.removeCallbacksAndMessages(null);
    super.onPause();
  }

  @Override
  public final void onResume() {
    try {
      if (Prefs.isMusicOn(this)) {
        startService(new Intent(this, BackgroundSoundService.class));
      }
    } catch (Exception ignored) {
    }
    super.onResume();
    try {

      // For example, a pause with 7 seconds of break left restarts a 7-second break, and
      // mainProgress is rescaled to a maximum of 7.
      if (breakRunning) {
        // Resume from where the break left off
        startBreakTimer(breakSecondsLeft);

      }
      // The runnable only reposts itself every second. onPause and stopAllTimers clear it via
      // removeCallbacksAndMessages.
      handler = new Handler();
      Runnable r = new Runnable() {
        public void run() {
          handler.postDelayed(this, 1000);
        }
      };
      handler.postDelayed(r, 1000);

    } catch (OutOfMemoryError e2) {
      e2.printStackTrace();
    }
  }


  @Override
  public final void handleBackPress() {
    showConfirmQuitDialog();
  }

  public final void cancelExerciseTimer() {
    if ((exerciseTimer) != null) {
      exerciseTimer.cancel();
    }
  }

  /**
   * Cancels whichever timers exist and clears the handler's queued runnables. Like onPause, it
   * depends on handler having been assigned in onResume.
   */
  public final void stopAllTimers() {
    if ((breakTimer) != null) {
      breakTimer.cancel();
    }

    if (countdownTimer != null) {
      countdownTimer.cancel();
    }

    // The exercise timer is cancelled only while exerciseRunning is true, that is, after an
    // exercise tick and before that exercise finishes.
    if (exerciseRunning) {
      cancelExerciseTimer();
    }

    handler.removeCallbacksAndMessages(null);
  }

  /**
   * Turns a string-resource name into its text. An unknown name gives identifier 0, and getString
   * then throws Resources.NotFoundException.
   */
  public final String resolveStringName(String key) {
    return getString(getResources().getIdentifier(key, "string", getPackageName()));
  }

  public final void saveWorkoutHistory() {
    Date currentDate = Calendar.getInstance().getTime();

    // The date string uses the device's default locale, so month abbreviations depend on the
    // language setting.
    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
    String date = sdf.format(currentDate);

    String yogaId = ("yoga_" + levelIndex + placeIndex).trim();

    long timeTaken = elapsedMillis;
    // Calories burned based on the duration in whole seconds
    double caloriesBurned = (timeTaken / 1000) * 0.13;

    WorkoutRecord record = new WorkoutRecord();
    record.exerciseName = yogaId;
    record.exerciseDate = currentDate;
    record.exerciseStringDate = date;
    record.exerciseDuration = timeTaken;
    record.exerciseCalories = caloriesBurned;
    // Counts every exercise in the session. This is called only after the last exercise has
    // finished.
    record.exerciseCount = exercises.size();
    record.exerciseType = imageName;

    try {
      realm.executeTransaction(new HistorySaveTransaction(record, 2));
    } catch (Exception e) {
    }
  }

  /**
   * Shows mainProgress and hides pause while the break runs. The break timer is cancelled first,
   * so a restarted break replaces the old one.
   */
  public final void startBreakTimer(int seconds) {
    countdownRunning = false;
    if ((breakTimer) != null) {
      breakTimer.cancel();
    }
    exerciseProgress.setVisibility(View.GONE);
    mainProgress.setVisibility(View.VISIBLE);
    pauseButton.setVisibility(View.GONE);
    mainProgress.setMax(seconds);
    breakTimer = new CountDownTimer((long) seconds * 1000, 1000) {
      @SuppressLint("SetTextI18n")
      public void onTick(long millisUntilFinished) {
        breakSecondsLeft = (int) (millisUntilFinished / 1000);
        if (breakSecondsLeft <= 10) {
          if (Prefs.isSoundOn(Activity_Yoga.this)) {
            SoundManager.getInstance().play(2131820558);
          }
        }
        // breakRunning becomes true only on a tick, not when start is called.
        breakRunning = true;
        mainProgress.setProgress(breakSecondsLeft);
      }

      public void onFinish() {
        if (Prefs.isSoundOn(Activity_Yoga.this)) {
          SoundManager.getInstance().play(2131820552);
        }

        // Both break fields are cleared before showExercise, so a later onResume does not restart
        // a break that has finished.
        breakSecondsLeft = 0;
        breakRunning = false; // Break has finished
        showExercise(currentIndex);
      }
    }.start();
  }

  @SuppressLint("SetTextI18n")
  public final void showExercise(int index) {

    progressText.setVisibility(View.VISIBLE);

    // Cancels the break timer in case the exercise is starting straight from a break that is still
    // running.
    if ((breakTimer) != null) {
      breakTimer.cancel();
    }
    mainProgress.setVisibility(View.GONE);
    exerciseProgress.setVisibility(View.VISIBLE);
    pauseButton.setVisibility(View.VISIBLE);
    titleText.setText(resolveStringName(((ExerciseModel) exercises.get(index)).getName()));
    // The counter is 1-based, so index 0 of 5 exercises shows "1/5".
    counterText.setText((index + 1) + "/" + exercises.size());
    speak(getString(2131886469, resolveStringName(
      ((ExerciseModel) exercises.get(index)).getName()),
      ((ExerciseModel) exercises.get(index)).getDuration())
    );
    RequestManager glide = Glide.with(getApplicationContext());
    // The title uses index, but the image and duration use currentIndex. Both callers pass
    // currentIndex, so the two always match.
    String imagePath = (((ExerciseModel) exercises.get(currentIndex)).getImage());
    int imagePathId =
      getResources().getIdentifier(imagePath, "drawable", getPackageName());
    glide.load(imagePathId).into(exerciseImage);
    int duration = ((ExerciseModel) exercises.get(currentIndex)).getDuration();

    currentDuration = duration;
    // The same duration is passed to both parameters.
    startExerciseTimer(currentDuration, duration);
  }

  public final void nextExercise() {
    try {
      // With 3 exercises, indices 0 and 1 advance to a countdown. At index 2 the session ends.
      if (currentIndex < exercises.size() - 1) {
        currentIndex += 1;
        prepareExercise();
      } else {
        stopAllTimers();
        saveWorkoutHistory();
        showExitDialog();
      }
    } catch (OutOfMemoryError e2) {
      e2.printStackTrace();
    }
  }

  /**
   * Starts the exercise countdown and clears the other two running flags, so onPause treats the
   * session as being in an exercise.
   */
  public final void startExerciseTimer(int duration, int totalDuration) {
    breakRunning = false;
    countdownRunning = false;
    exerciseSecondsLeft = duration;
    exerciseProgress.setMax(duration);
    cancelExerciseTimer();
    exerciseTimer = new CountDownTimer(1000L * duration, TICK_MILLIS) {
      @SuppressLint("SetTextI18n")
      public void onTick(long millisUntilFinished) {
        // Each delivered tick removes one second and adds TICK_MILLIS to elapsedMillis. Progress
        // therefore follows the number of ticks received rather than the clock.
        exerciseSecondsLeft--;
        if (exerciseSecondsLeft <= 10) {
          if (Prefs.isSoundOn(Activity_Yoga.this)) {
            SoundManager.getInstance().play(2131820558);
          }
        }
        exerciseProgress.setProgress(exerciseSecondsLeft);
        elapsedMillis += TICK_MILLIS;

        progressText.setText(TimeFormatter.formatDuration(elapsedMillis)
          + "/" + TimeFormatter.formatDuration(totalMillis));
        exerciseRunning = true;
        countdownRunning = false;
      }

      public void onFinish() {
        try {
          if (Prefs.isSoundOn(Activity_Yoga.this)) {
            SoundManager.getInstance().play(2131820552);
          }
          // nextExercise runs while exerciseRunning is still true, so on the last exercise
          // stopAllTimers also cancels this timer. After it returns, the flag is cleared.
          nextExercise();
        } catch (Exception e) {
          e.printStackTrace();
        }

        cancelExerciseTimer();
        exerciseRunning = false;
      }
    }.start();
  }

  /**
   * Sets up the gap between exercises. It announces the next exercise's name, starts the countdown
   * of countdownSeconds, and then shows the next exercise's title and image under mainProgress.
   */
  public final void prepareExercise() {
    exerciseProgress.setVisibility(View.GONE);
    mainProgress.setVisibility(View.VISIBLE);
    secondsLeft = 0;
    String message = getString(2131886471, resolveStringName(((ExerciseModel) exercises.get(currentIndex)).getName()));
    speak(message);
    startCountdown(countdownSeconds);
    titleText.setText(resolveStringName(((ExerciseModel) exercises.get(currentIndex)).getName()));
    counterText.setText(getResources().getString(2131886678));
    progressText.setText(getResources().getString(2131886684));
    RequestManager glide = Glide.with(getApplicationContext());
    String imagePath = (((ExerciseModel) exercises.get(currentIndex)).getImage());
    glide.load(getResources().getIdentifier(imagePath, "drawable", getPackageName())).into(exerciseImage);
  }
}
