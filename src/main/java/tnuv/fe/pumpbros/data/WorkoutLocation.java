/*
 * Holds one location row, filled through setters. Callers can read the id, name, description and
 * image, while the coordinates and address are written but have no getters here. Being
 * Serializable lets a whole location be written into a Bundle or Intent extra, which works only
 * while every field stays serializable, as primitives and Strings are.
 */
package tnuv.fe.pumpbros.data;

import java.io.Serializable;

/**
 * One place to work out, from the WorkoutLocations table. The image is the base name of the asset
 * locations/NAME.jpg.
 */
public class WorkoutLocation implements Serializable {
    private int _id;
    private String name;
    private double lat;
    private double lng;
    private String address;
    private String description;
    private String image;

    public int getId() {
        return _id;
    }

    public void setId(int id) {
        this._id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setAddress(String address) {
        this.address = address;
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
