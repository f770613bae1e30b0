/*
 * Joins two strings into a StringBuilder that the caller can keep appending to.
 */
package text;

public final class TextJoiner {
    public static StringBuilder join(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
