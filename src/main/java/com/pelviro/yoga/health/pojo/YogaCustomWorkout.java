/*
 * Carries a built workout between screens as a Parcelable. writeToParcel writes the name and then
 * the exercise list, and CREATOR reads them back in that same order into a new unmanaged
 * RealmList. Changing one order without the other breaks the read.
 */
package com.pelviro.yoga.health.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;

/** A workout built by the user: its name and exercises. */
public class YogaCustomWorkout implements Parcelable {
    public static final Creator<YogaCustomWorkout> CREATOR = new Creator<YogaCustomWorkout>() {
        @Override
        public YogaCustomWorkout createFromParcel(Parcel in) {
            String name = in.readString();
            RealmList<YogaCustomWorkoutDataCreate> exercises = new RealmList<>();
            // Each element is rebuilt by YogaCustomWorkoutDataCreate's CREATOR.
            in.readTypedList(exercises, YogaCustomWorkoutDataCreate.CREATOR);
            return new YogaCustomWorkout(name, exercises);
        }

        @Override
        public YogaCustomWorkout[] newArray(int size) {
            return new YogaCustomWorkout[size];
        }
    };
    private final String name;
    private final RealmList<YogaCustomWorkoutDataCreate> exercises;

    /**
     * Keeps the given list itself, so later additions to it show in this workout.
     */
    public YogaCustomWorkout(String name, RealmList<YogaCustomWorkoutDataCreate> exercises) {
        this.name = name;
        this.exercises = exercises;
    }

    public String getName() {
        return name;
    }

    public RealmList<YogaCustomWorkoutDataCreate> getExercises() {
        return exercises;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeTypedList(exercises);
    }
}
