/*
 * Formats history values: dates as day, short month and year in the device locale, and durations
 * as zero-padded minutes and seconds.
 */
package utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeFormatter {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());

    /** Milliseconds as minutes and seconds, e.g. 95,000 gives "01:35". */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        // Locale.US keeps the digits ASCII. Minutes are not wrapped at 60, so 3,700,000 ms gives
        // "61:40".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
