/*
 * Shows the start screen, creates the shared TextToSpeech and wires its four buttons. The workout,
 * history and settings buttons open their screens directly, while the builder button goes through
 * ClickDispatcher. On each resume, a request recorded in workoutRequested opens the builder once
 * d_2.b() returns true.
 */
package com.pelviro.yoga.health;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.app.AppCompatActivity;

import com.pelviro.yoga.health.activities.Activity_CreateYogaList;
import com.pelviro.yoga.health.activities.Activity_History;
import com.pelviro.yoga.health.activities.Activity_Settings;
import com.pelviro.yoga.health.activities.Activity_YogaList;

import app.listeners.ClickDispatcher;

/** The start screen: the workouts, the history and the settings. */
public class MainActivity extends AppCompatActivity {
    /** Announces the exercises in both players. */
    public static TextToSpeech textToSpeech;
    /** Set when the workout builder was asked for before premium was bought. */
    public boolean workoutRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.my_toolbar));
        // Each creation replaces the static engine; the empty listener ignores the init status.
        textToSpeech = new TextToSpeech(getApplicationContext(), status -> { });
        findViewById(R.id.create_workout_btn).setOnClickListener(new ClickDispatcher(this, 0));
        findViewById(R.id.yoga_workout_btn).setOnClickListener(v -> startActivity(new Intent(this, Activity_YogaList.class)));
        findViewById(R.id.history_btn).setOnClickListener(v -> startActivity(new Intent(this, Activity_History.class)));
        findViewById(R.id.settings_btn).setOnClickListener(v -> startActivity(new Intent(this, Activity_Settings.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (workoutRequested && com.zipoapps.premiumhelper.d_2.b()) {
            // Cleared before the builder starts, so coming back to this screen does not open it a
            // second time.
            workoutRequested = false;
            startActivity(new Intent(this, Activity_CreateYogaList.class));
        }
    }
}
