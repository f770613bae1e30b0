/*
 * Reads the level and place from the preferences and joins them into one key. That key names both
 * the toolbar title string and the exercise array, whose entries are parsed, listed as text and
 * stored as ExerciseModel rows. The start button hands its click to SwitchClickListener with kind
 * 4.
 */
package com.pelviro.yoga.health.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelviro.yoga.health.R;

import java.util.ArrayList;
import java.util.List;

import app.yoga.clicks.SwitchClickListener;
import io.realm.Realm;
import models.ExerciseModel;

/**
 * The chosen yoga workout ("yoga_" + level + place, from the yogaworkoutPref preferences): its
 * exercises go into the realm, where Activity_Yoga reads them, and start opens that player.
 */
public class Activity_YogaList extends AppCompatActivity {
    public final List<ExerciseModel> exercises = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yoga_list);
        SharedPreferences prefs = getSharedPreferences("yogaworkoutPref", MODE_PRIVATE);
        // With the defaults of 1 this is "yoga_11"; level 2 and place 3 give "yoga_23".
        String key = "yoga_" + prefs.getInt("listLevel", 1) + prefs.getInt("listPlace", 1);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setTitle(getResources().getIdentifier(key, "string", getPackageName()));
        setSupportActionBar(toolbar);

        StringBuilder list = new StringBuilder();
        for (String entry : getResources().getStringArray(getResources().getIdentifier(key, "array", getPackageName()))) {
            ExerciseModel exercise = ExerciseModel.parse(entry);
            exercises.add(exercise);
            list.append(exercise.describe(this)).append('\n');
        }
        ((TextView) findViewById(R.id.exercises_tv)).setText(list.toString().trim());

        Realm realm = Realm.getDefaultInstance();
        // Runs synchronously. Deleting first means the realm holds only this workout's exercises,
        // with none left from an earlier screen.
        realm.executeTransaction(r -> {
            r.delete(ExerciseModel.class);
            for (ExerciseModel exercise : exercises) {
                r.insert(exercise);
            }
        });
        // Closed right after the write, so this getDefaultInstance call leaves no open instance
        // behind.
        realm.close();

        findViewById(R.id.start_btn).setOnClickListener(new SwitchClickListener(this, 4));
    }
}
