/*
 * Holds a blood request as plain String and boolean fields, each read and written by its own
 * getter and setter with no checks. It carries no coordinates, request id or share link, and does
 * not implement Serializable, so Java serialization rejects it as it stands.
 */
package com.telvavel.ublood.parsing;

public class OtherBldgrpReqst {
    /**
     * Fields are package-private, so code in this package can set them directly, bypassing the
     * setters.
     */
    String blood_group,address;
    String request_status,contactname;
    /**
     * The three flags default to false; is_cancelled and cancelled_at are set separately, so
     * nothing keeps one consistent with the other.
     */
    boolean is_emergency,is_share_on_sm,is_cancelled;
    String requiredDate, ubloodimg;
    String urlicon,user_id;
    String request_for;
    String cancelled_at;
    /**
     * unit is text, so a value like "2" must be parsed by the caller before arithmetic.
     */
    String unit;
    /**
     * The contact number is a String, so leading zeros and ten-digit numbers are kept as given.
     */
    String contactnumber;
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

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Boolean getters put the is-prefix in front of the is_ field names, so callers use
     * isIs_share_on_sm, isIs_cancelled and isIs_emergency as spelled.
     */
    public boolean isIs_share_on_sm() {
        return is_share_on_sm;
    }

    public void setIs_share_on_sm(boolean is_share_on_sm) {
        this.is_share_on_sm = is_share_on_sm;
    }

    /**
     * cancelled_at is a String held as given and stays null until set.
     */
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

    /**
     * Returns null when no number was set.
     */
    public String getContactnumber() {
        return contactnumber;
    }

    public void setContactnumber(String contactnumber) {
        this.contactnumber = contactnumber;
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

    public String getUrlicon() {
        return urlicon;
    }

    public void setUrlicon(String urlicon) {
        this.urlicon = urlicon;
    }
}
