/*
 * Holds one equipment row's id, name and image name. Callers fill it through the setters and read
 * the name and image; the id can be written but has no getter.
 */
package tnuv.fe.pumpbros.data;

/**
 * One piece of equipment from the WorkoutEquipment table. The image is the base name of the asset
 * equipment/NAME.png.
 */
public class WorkoutEquipment {
    private int _id;
    private String name;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
