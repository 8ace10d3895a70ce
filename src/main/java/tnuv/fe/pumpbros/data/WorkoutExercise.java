/*
 * Holds one exercise row, filled field by field through setters. Callers read the name,
 * description and image. The id can be set, but no getter exposes it, so nothing can read an
 * exercise's id through this class.
 */
package tnuv.fe.pumpbros.data;

/**
 * One exercise from the WorkoutExercises table. The image is the base name of its picture, both
 * the asset exercises/NAME.png and the drawable NAME.
 */
public class WorkoutExercise {
    private int _id;
    private String name;
    private String description;
    private String image;

    public void setId(int id) {
        this._id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
