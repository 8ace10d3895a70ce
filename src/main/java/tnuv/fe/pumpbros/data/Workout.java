/*
 * Data holder for one logged workout: an id, a location text, the exercise performed and a
 * whole-number duration, which the workout list shows in minutes. The location-and-duration
 * constructor leaves the id at 0 and the exercise null until the setters fill them in.
 */
package tnuv.fe.pumpbros.data;

public class Workout {
    private int _id;
    private String location;
    private WorkoutExercise exercise;
    private int duration;

    public Workout(){};

    public Workout(int id, String location, WorkoutExercise exercise, int duration) {
        this._id = id;
        this.location = location;
        this.exercise = exercise;
        this.duration = duration;
    }

    public Workout(String location, int duration) {
        this.location = location;
        this.duration = duration;
    }

    public int getId() {
        return _id;
    }

    public void setId(int id) {
        this._id = id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public WorkoutExercise getExercise() {
        return exercise;
    }

    public void setExercise(WorkoutExercise exercise) {
        this.exercise = exercise;
    }

    @Override
    public String toString() {

        // Formats id, location, exercise and duration, e.g. "3, Park, <exercise text>, 30".
        // Location and exercise must be non-null here because both are dereferenced.
        return String.format("%d, %s, %s, %d", _id, location.toString(), exercise.toString(), duration);
    }
}
