/*
 * Holds one donor request as a plain bean, with no parsing done here, so every field stays null or
 * 0 until a setter runs. The fields are package-private, so code in the parsing package can also
 * assign them without the setters. Location is held as latitude and longitude strings rather than
 * numbers. Each request carries a list of AcceptedDonor entries.
 */
package com.telvavel.ublood.parsing;

import java.util.ArrayList;

public class DonorRequest {
    String ubPseudoCode;
    String ubloodicon;
    String profilePic;
    String COntactName;
    String ContactNumber;
    String requireDate;
    String serviceType;
    String BloodGroup;
    String units;
    String Address;
    String latitude;
    String longitude;
    String requestStatus;
    String ubcode;
    /**
     * requestid and userId read 0 until set, which cannot be told apart from a real id of 0.
     */
    int requestid;
    int userId;
    /**
     * Null until setAcceptedDonorArrayList runs. The setter stores the caller's list and the
     * getter returns that same list, so changes made through either reference show in both.
     */
    ArrayList<AcceptedDonor> acceptedDonorArrayList;

    public ArrayList<AcceptedDonor> getAcceptedDonorArrayList() {
        return acceptedDonorArrayList;
    }

    public void setAcceptedDonorArrayList(ArrayList<AcceptedDonor> acceptedDonorArrayList) {
        this.acceptedDonorArrayList = acceptedDonorArrayList;
    }

    public int getRequestid() {
        return requestid;
    }

    public void setRequestid(int requestid) {
        this.requestid = requestid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUbPseudoCode() {
        return ubPseudoCode;
    }

    public void setUbPseudoCode(String ubPseudoCode) {
        this.ubPseudoCode = ubPseudoCode;
    }

    public String getUbcode() {
        return ubcode;
    }

    public void setUbcode(String ubcode) {
        this.ubcode = ubcode;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getCOntactName() {
        return COntactName;
    }

    public void setCOntactName(String COntactName) {
        this.COntactName = COntactName;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    /**
     * Setters for capitalised fields assign without this, because the parameter names differ from
     * the fields only in case.
     */
    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getUbloodicon() {
        return ubloodicon;
    }

    public void setUbloodicon(String ubloodicon) {
        this.ubloodicon = ubloodicon;
    }

    public String getRequireDate() {
        return requireDate;
    }

    public void setRequireDate(String requireDate) {
        this.requireDate = requireDate;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getBloodGroup() {
        return BloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        BloodGroup = bloodGroup;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Latitude and longitude are returned exactly as stored, as strings; nothing here converts
     * them to numbers.
     */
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

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }
}
