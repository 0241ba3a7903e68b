/*
 * Holds one blood request as plain fields with a getter and a setter for each, and implements
 * Serializable so it can be written with Java serialization. No method touches more than its own
 * field and nothing checks values; a field never set reads as null, false, 0 or 0.0.
 */
package com.telvavel.ublood.parsing;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a member changes it, and previously serialized copies then fail to read back.
 */
public class MyslefBldRequest implements Serializable {

    /**
     * Fields are package-private, so other classes in this package can read or change them without
     * going through the setters.
     */
    String blood_group,address,requiredDate, ubloodimg;
    String request_status,contactname;
    /**
     * All six flags start false; each setter stores whatever is passed with no link to the others,
     * so for example is_cancelled and isAccepted can both be true.
     */
    boolean is_emergency,isCritical,is_share_on_sm,is_cancelled,isDonated,isAccepted;
    String urlicon,user_id;
    String request_for;
    String cancelled_at;
    String share_url;
    int requestId;
    /**
     * unit is a String, so a count such as "2" is stored as text and must be parsed by the reader.
     */
    String unit;
    /**
     * Coordinates are doubles defaulting to 0.0, so an unset location reads as latitude 0,
     * longitude 0 rather than as missing, unlike the String fields, which stay null.
     */
    double latitude,longitude;
    String patientName,contactNumber;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public String getUrlicon() {
        return urlicon;
    }

    public void setUrlicon(String urlicon) {
        this.urlicon = urlicon;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUbloodimg() {
        return ubloodimg;
    }

    public void setUbloodimg(String ubloodimg) {
        this.ubloodimg = ubloodimg;
    }

    public String getRequiredDate() {
        return requiredDate;
    }

    public void setRequiredDate(String requiredDate) {
        this.requiredDate = requiredDate;
    }

    public String getAddress() {
        return address;
    }

    /**
     * isCritical() shares its name with the field; the setter below takes critical, following the
     * JavaBeans is/set naming for booleans.
     */
    public boolean isCritical() {
        return isCritical;
    }

    public void setCritical(boolean critical) {
        isCritical = critical;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isIs_share_on_sm() {
        return is_share_on_sm;
    }

    public void setIs_share_on_sm(boolean is_share_on_sm) {
        this.is_share_on_sm = is_share_on_sm;
    }

    public String getCancelled_at() {
        return cancelled_at;
    }

    public void setCancelled_at(String cancelled_at) {
        this.cancelled_at = cancelled_at;
    }

    public boolean isIs_cancelled() {
        return is_cancelled;
    }

    public void setIs_cancelled(boolean is_cancelled) {
        this.is_cancelled = is_cancelled;
    }

    public String getRequest_status() {
        return request_status;
    }

    public void setRequest_status(String request_status) {
        this.request_status = request_status;
    }

    public String getContactname() {
        return contactname;
    }

    public void setContactname(String contactname) {
        this.contactname = contactname;
    }

    public boolean isIs_emergency() {
        return is_emergency;
    }

    public void setIs_emergency(boolean is_emergency) {
        this.is_emergency = is_emergency;
    }

    public String getRequest_for() {
        return request_for;
    }

    public void setRequest_for(String request_for) {
        this.request_for = request_for;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getBlood_group() {
        return blood_group;
    }

    public void setBlood_group(String blood_group) {
        this.blood_group = blood_group;
    }

    public boolean isAccepted() {
        return isAccepted;
    }

    public void setAccepted(boolean accepted) {
        isAccepted = accepted;
    }

    public boolean isDonated() {
        return isDonated;
    }

    public void setDonated(boolean donated) {
        isDonated = donated;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }


}
