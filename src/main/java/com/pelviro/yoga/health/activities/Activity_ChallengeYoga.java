/*
 * Sets up a challenge screen. Its toolbar's up arrow goes to DialogClickListener with kind 2, and
 * its pause button goes to SwitchClickListener with kind 1. The views and both timers are public,
 * so those listeners can reach them. showExitDialog asks before leaving, and its yes is handled by
 * ConfirmQuitListener with kind 2.
 */
package com.pelviro.yoga.health.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelviro.yoga.health.R;

import app.yoga.clicks.DialogClickListener;
import app.yoga.clicks.SwitchClickListener;
import listeners.ConfirmQuitListener;
import listeners.DismissListener;

/** A timed challenge screen: countDownTimer counts down while timerView shows, else exerciseTimer runs. */
public class Activity_ChallengeYoga extends AppCompatActivity {
    public ImageView playButton;
    public ImageView pauseButton;
    public TextView timerView;
    public CountDownTimer countDownTimer;
    public CountDownTimer exerciseTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_yoga);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was set as the action bar just
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new DialogClickListener(this, 2));
        playButton = findViewById(R.id.play_btn);
        pauseButton = findViewById(R.id.pause_btn);
        timerView = findViewById(R.id.timer_view);
        pauseButton.setOnClickListener(new SwitchClickListener(this, 1));
    }

    public void cancelExerciseTimer() {
        // exerciseTimer stays null until a timer is assigned, so calling this before any exercise
        // has run does nothing.
        if (exerciseTimer != null) {
            exerciseTimer.cancel();
        }
    }

    /** The quit dialog: yes closes the screen, cancel only closes the dialog. */
    public void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.quit_title)
                .setPositiveButton(R.string.yes, new ConfirmQuitListener(this, 2))
                .setNegativeButton(R.string.cancel, new DismissListener())
                .show();
    }
}
