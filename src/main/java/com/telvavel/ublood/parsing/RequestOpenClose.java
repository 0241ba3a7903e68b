/*
 * Holds one blood request's details as plain fields, each with its own getter and setter that
 * store or return the value unchanged. Nothing is parsed or validated here: coordinates, units and
 * dates are kept as Strings, so turning them into numbers or dates is left to the caller.
 */
package com.telvavel.ublood.parsing;

public class RequestOpenClose {
    /**
     * The three ints default to 0, so a request whose id was never set reads as requestid 0.
     */
    int userId, requestid,viewDonorsCount;
    /**
     * Several fields start with a capital letter; setters such as setBloodGroup assign them
     * without this because the parameter name differs in case.
     */
    String BloodGroup;
    String units;
    String requireDate;
    /**
     * Latitude and longitude are Strings, so a value such as "12.97" must be parsed, for example
     * with Double.parseDouble, before use, and an unset one is null rather than 0.
     */
    String latitude;
    String longitude;
    /**
     * Both flags start false until their setters are called.
     */
    boolean isEmergency,isShareOnsm;
    String Requestfor;
    String COntactName;
    String ContactNumber;
    String ubloodicon;
    String Address;
    String ubcode;
    String ServiceType;
    String createDate;
    String ubPseudoCode;

    public String getUbPseudoCode() {
        return ubPseudoCode;
    }

    public void setUbPseudoCode(String ubPseudoCode) {
        this.ubPseudoCode = ubPseudoCode;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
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

    public String getUbcode() {
        return ubcode;
    }

    public void setUbcode(String ubcode) {
        this.ubcode = ubcode;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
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

    public String getRequireDate() {
        return requireDate;
    }

    public void setRequireDate(String requireDate) {
        this.requireDate = requireDate;
    }

    /**
     * The emergency flag is read with getIsEmergency, while the share flag below uses isShareOnsm;
     * callers must use each name as spelled.
     */
    public boolean getIsEmergency() {
        return isEmergency;
    }

    public void setIsEmergency(boolean isEmergency) {
        this.isEmergency = isEmergency;
    }

    public String getRequestfor() {
        return Requestfor;
    }

    public void setRequestfor(String requestfor) {
        Requestfor = requestfor;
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

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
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

    public String getUbloodicon() {
        return ubloodicon;
    }

    public void setUbloodicon(String ubloodicon) {
        this.ubloodicon = ubloodicon;
    }

    public boolean isShareOnsm() {
        return isShareOnsm;
    }

    public void setShareOnsm(boolean shareOnsm) {
        isShareOnsm = shareOnsm;
    }

    /**
     * viewDonorsCount is stored as given; nothing here counts donors or keeps it from going
     * negative.
     */
    public int getViewDonorsCount() {
        return viewDonorsCount;
    }

    public void setViewDonorsCount(int viewDonorsCount) {
        this.viewDonorsCount = viewDonorsCount;
    }
}
