/*
 * Builds a custom workout. The data file's exercise entries are parsed once into offered, and the
 * add dialog lists them as checkable rows. refreshList appends the checked ones to chosen, and
 * start packs the trimmed name with chosen into a YogaCustomWorkout for Activity_CustomYoga.
 * chosen only grows, so the text view always shows the whole workout so far.
 */
package com.pelviro.yoga.health.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pelviro.yoga.health.R;
import com.pelviro.yoga.health.pojo.YogaCustomWorkout;
import com.pelviro.yoga.health.pojo.YogaCustomWorkoutDataCreate;

import java.util.ArrayList;
import java.util.List;

import app.yoga.clicks.ActivityClickListener;
import io.realm.RealmList;
import models.ExerciseModel;

/** The workout builder: a name and exercises chosen from the data file, played by Activity_CustomYoga. */
public class Activity_CreateYogaList extends AppCompatActivity {
    /**
     * Parsed once in onCreate from R.array.exercises; its order matches the add dialog's rows,
     * which refreshList relies on.
     */
    public final List<ExerciseModel> offered = new ArrayList<>();
    /**
     * An unmanaged RealmList that this screen never saves; it only travels in the start intent.
     */
    public final RealmList<YogaCustomWorkoutDataCreate> chosen = new RealmList<>();
    /** The add dialog's list; its checked items are added by refreshList. */
    public ListView exerciseList;
    public EditText nameField;
    public TextView chosenText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_yoga_list);
        setSupportActionBar(findViewById(R.id.my_toolbar));
        for (String entry : getResources().getStringArray(R.array.exercises)) {
            offered.add(ExerciseModel.parse(entry));
        }
        nameField = findViewById(R.id.workout_name_et);
        chosenText = findViewById(R.id.exercises_tv);
        findViewById(R.id.add_btn).setOnClickListener(v -> showAddDialog());
        findViewById(R.id.start_btn).setOnClickListener(v -> startWorkout());
    }

    public void showAddDialog() {
        // The root is null because the dialog places the view through setView.
        View view = getLayoutInflater().inflate(R.layout.dialog_add_exercise, null);
        List<String> names = new ArrayList<>();
        for (ExerciseModel exercise : offered) {
            // Labels are built in offered's order, so row i of the list is offered.get(i).
            names.add(exercise.describe(this));
        }
        exerciseList = view.findViewById(R.id.exercise_list);
        exerciseList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.add_exercises).setView(view).create();
        view.findViewById(R.id.ok_btn).setOnClickListener(new ActivityClickListener(this, dialog, 1));
        dialog.show();
    }

    /** Adds the exercises checked in the add dialog, and shows the workout's list. */
    public void refreshList() {
        // Walks positions up to offered's size. An exercise checked again in a later dialog is
        // added again, so it plays twice.
        SparseBooleanArray checked = exerciseList.getCheckedItemPositions();
        for (int i = 0; i < offered.size(); i++) {
            if (checked.get(i)) {
                chosen.add(new YogaCustomWorkoutDataCreate(offered.get(i).getName(), offered.get(i).getDuration()));
            }
        }
        StringBuilder list = new StringBuilder();
        for (YogaCustomWorkoutDataCreate exercise : chosen) {
            list.append(exercise.describe(this)).append('\n');
        }
        // trim drops the last newline, so two exercises show as exactly two lines.
        chosenText.setText(list.toString().trim());
    }

    public void startWorkout() {
        String name = nameField.getText().toString().trim();
        // A blank name is reported first: with a name of only spaces and no exercises, the toast
        // asks for the name.
        if (name.isEmpty() || chosen.isEmpty()) {
            Toast.makeText(this, name.isEmpty() ? R.string.name_needed : R.string.exercises_needed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The workout travels as a Parcelable under the "dummy" key.
        startActivity(new Intent(this, Activity_CustomYoga.class).putExtra("dummy", new YogaCustomWorkout(name, chosen)));
    }
}
