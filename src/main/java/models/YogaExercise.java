/*
 * Builds two renderings from only the three getters: a Bundle keyed name, image and seconds for
 * the details screen, and a localized list line.
 */
package models;

import android.content.Context;
import android.os.Bundle;

import com.pelviro.yoga.health.R;

/** An exercise of a workout: its name key, its drawable's name and its length in seconds. */
public interface YogaExercise {
    String getName();

    String getImage();

    int getDuration();

    /** What the exercise details screen shows. */
    default Bundle toWorkoutData() {
        Bundle data = new Bundle();
        data.putString("name", getName());
        data.putString("image", getImage());
        data.putInt("seconds", getDuration());
        return data;
    }

    /** The exercise's name and seconds, as a line of a workout's list. */
    default String describe(Context context) {
        // getIdentifier returns 0 when no string resource has the key's name, and getString(0)
        // then throws Resources.NotFoundException.
        int nameId = context.getResources().getIdentifier(getName(), "string", context.getPackageName());
        return context.getString(nameId) + " - " + context.getString(R.string.seconds_format, getDuration());
    }
}
