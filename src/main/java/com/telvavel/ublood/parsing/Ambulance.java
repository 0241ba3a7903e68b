package com.telvavel.ublood.parsing;

/**
 * One nearby ambulance service, shown by AmbulanceAdapter. All values are kept as the strings
 * the server sends; the id is what the track call reports back.
 */
public class Ambulance {
    int id;
    String serviceLogo;
    String ambulanceName;
    String address;
    /**
     * Distance is display text as sent, so sorting or comparing it needs parsing first.
     */
    String distance;
    /**
     * Kept as text so a leading plus or zero survives.
     */
    String phone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * URL of the service's logo, loaded with Picasso.
     */
    public String getServiceLogo() {
        return serviceLogo;
    }

    public void setServiceLogo(String serviceLogo) {
        this.serviceLogo = serviceLogo;
    }

    public String getAmbulanceName() {
        return ambulanceName;
    }

    public void setAmbulanceName(String ambulanceName) {
        this.ambulanceName = ambulanceName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
