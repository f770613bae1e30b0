/*
 * Holds one exercise in fields and answers YogaExercise's getters from them, so the interface's
 * default methods can build a details Bundle or a list line from it.
 */
package models;

/** One exercise of the chosen yoga workout, as stored in the realm. */
public class ExerciseModel implements YogaExercise {
    public String name;
    public String image;
    public int duration;

    public ExerciseModel() {
    }

    public ExerciseModel(String name, String image, int duration) {
        this.name = name;
        this.image = image;
        this.duration = duration;
    }

    /** One entry of a workout's data file, "key:seconds"; the key names the string and the drawable. */
    public static ExerciseModel parse(String entry) {
        // "child_pose:30" gives name and image "child_pose" and 30 seconds. An entry with no colon
        // throws ArrayIndexOutOfBoundsException, and non-numeric seconds throw
        // NumberFormatException.
        String[] parts = entry.split(":");
        return new ExerciseModel(parts[0], parts[0], Integer.parseInt(parts[1]));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public int getDuration() {
        return duration;
    }
}
