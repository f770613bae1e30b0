/*
 * One exercise of a built workout, parcelled as its name string followed by its duration int and
 * read back by CREATOR in the same order. getImage returns the name, so an exercise's string and
 * drawable must share the one key.
 */
package com.pelviro.yoga.health.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import models.YogaExercise;

/** One exercise of a custom workout: its name keys both a string and a drawable. */
public class YogaCustomWorkoutDataCreate implements Parcelable, YogaExercise {
    public static final Creator<YogaCustomWorkoutDataCreate> CREATOR = new Creator<YogaCustomWorkoutDataCreate>() {
        @Override
        public YogaCustomWorkoutDataCreate createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so readString runs before readInt, matching
            // writeToParcel.
            return new YogaCustomWorkoutDataCreate(in.readString(), in.readInt());
        }

        @Override
        public YogaCustomWorkoutDataCreate[] newArray(int size) {
            return new YogaCustomWorkoutDataCreate[size];
        }
    };
    private final String name;
    private final int duration;

    public YogaCustomWorkoutDataCreate(String name, int duration) {
        this.name = name;
        this.duration = duration;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getImage() {
        return name;
    }

    /** In seconds. */
    @Override
    public int getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeInt(duration);
    }
}
