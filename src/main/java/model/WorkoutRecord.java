/*
 * Carries one saved workout as public fields that callers set directly, as HistoryTest.save does,
 * and read back through getters. The date is kept twice: as a Date, and as its text in
 * TimeFormatter.dateFormat.
 */
package model;

import java.util.Date;

/** One finished workout in the history. The duration is in milliseconds. */
public class WorkoutRecord {
    public String exerciseName;
    public Date exerciseDate;
    public String exerciseStringDate;
    public long exerciseDuration;
    public double exerciseCalories;
    public int exerciseCount;
    /** The name of the workout's drawable. */
    public String exerciseType;

    public String getExerciseName() {
        return exerciseName;
    }

    public Date getDate() {
        return exerciseDate;
    }

    public String getStringDate() {
        return exerciseStringDate;
    }

    public long getDuration() {
        return exerciseDuration;
    }

    public double getCalories() {
        return exerciseCalories;
    }
}
