/*
 * Shows one exercise from the intent's extras. "name" and "image" are resource keys, resolved at
 * run time to a string and a drawable, and "seconds" fills the seconds_format text. The close
 * button hands its click to DialogClickListener with kind 1.
 */
package com.pelviro.yoga.health.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelviro.yoga.health.R;

import app.yoga.clicks.DialogClickListener;

/** The details of one exercise (see models.YogaExercise.toWorkoutData). */
public class Activity_Asanas extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asanas);
        Bundle exercise = getIntent().getExtras();
        String pkg = getPackageName();
        ((TextView) findViewById(R.id.asana_name_tv)).setText(getResources().getIdentifier(exercise.getString("name"), "string", pkg));
        ((ImageView) findViewById(R.id.asana_image)).setImageResource(getResources().getIdentifier(exercise.getString("image"), "drawable", pkg));
        ((TextView) findViewById(R.id.asana_seconds_tv)).setText(getString(R.string.seconds_format, exercise.getInt("seconds")));
        findViewById(R.id.close_btn).setOnClickListener(new DialogClickListener(this, 1));
    }
}
