/*
 * Reads and writes the user's settings in one private SharedPreferences file, so every caller sees
 * the same values. Until put or putTime stores other values, sound is on, music is off, the ready
 * countdown is 10 s and the rest between exercises is 20 s. Writes use apply, which updates the
 * values in memory at once and saves them in the background.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's settings. Times are in seconds. */
public final class Prefs {
    public static final String SOUND = "sound";
    public static final String MUSIC = "music";

    public static SharedPreferences of(Context context) {
        return context.getSharedPreferences("yogaSettings", Context.MODE_PRIVATE);
    }

    public static boolean isSoundOn(Context context) {
        return of(context).getBoolean(SOUND, true);
    }

    public static boolean isMusicOn(Context context) {
        return of(context).getBoolean(MUSIC, false);
    }

    /** The get-ready countdown before the first exercise. */
    public static int getBreakTime(Context context) {
        return of(context).getInt("break_time", 10);
    }

    /** The countdown between two exercises. */
    public static int getCountdownTime(Context context) {
        return of(context).getInt("countdown_time", 20);
    }

    public static void put(Context context, String key, boolean value) {
        of(context).edit().putBoolean(key, value).apply();
    }

    /** Stores the countdown time when countdown is true, else the break time. */
    public static void putTime(Context context, boolean countdown, int seconds) {
        // putTime(context, false, 12) stores break_time = 12, and getBreakTime then returns 12.
        // The player test uses this for its 12 s ready countdown.
        of(context).edit().putInt(countdown ? "countdown_time" : "break_time", seconds).apply();
    }
}
