/*
 * Carries one blood bank's search result. The setters store values unchanged and compute nothing,
 * so every field stays null until it is set.
 */
package com.telvavel.ublood.parsing;

import java.util.ArrayList;

/**
 * One blood bank from the blood bank search. The adapters read distance_in_km and short_desc
 * as fields, so those two are public.
 */
public class BloodBankData {
    String bloodbank_name;
    /**
     * These two are public and have no getter, so they are read straight from the field and can
     * also be written directly without the setters.
     */
    public String short_desc;
    public String distance_in_km;
    /**
     * Blood groups in stock; the adapters join them for display.
     */
    ArrayList<String> availability;
    /**
     * Latitude and longitude are strings, so a map caller has to parse them before use, and an
     * unparsable value fails there, not here.
     */
    String latitude;
    String longitude;
    String address;
    String phone;
    String email;

    public String getBloodbank_name() {
        return bloodbank_name;
    }

    public void setBloodbank_name(String bloodbank_name) {
        this.bloodbank_name = bloodbank_name;
    }

    public void setShort_desc(String short_desc) {
        this.short_desc = short_desc;
    }

    public void setDistance_in_km(String distance_in_km) {
        this.distance_in_km = distance_in_km;
    }

    public ArrayList<String> getAvailability() {
        return availability;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getAvailability.
     */
    public void setAvailability(ArrayList<String> availability) {
        this.availability = availability;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
