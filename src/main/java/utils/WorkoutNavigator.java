/*
 * Starts Activity_Asanas with the given Bundle as its extras, so the details screen gets the keys
 * that YogaExercise.toWorkoutData writes.
 */
package utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelviro.yoga.health.activities.Activity_Asanas;

public final class WorkoutNavigator {
    /** Opens the details of one exercise (see YogaExercise.toWorkoutData). */
    public static void start(Activity activity, Bundle exercise) {
        activity.startActivity(new Intent(activity, Activity_Asanas.class).putExtras(exercise));
    }
}
