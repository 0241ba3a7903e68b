package com.telvavel.ublood.parsing;

/**
 * Data behind a person's map marker, kept as the marker's tag and shown by
 * UserInfoMapWindowAdapter. Name, distance and image URL may stay null.
 */
public class GoodModel {
    /**
     * No value is checked. A marker's tag may carry nulls, so whatever reads it must handle them.
     */
    String name;
    String address;
    String imgURL;
    String distance;
    String saverCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSaverCode() {
        return saverCode;
    }

    public void setSaverCode(String saverCode) {
        this.saverCode = saverCode;
    }
}
