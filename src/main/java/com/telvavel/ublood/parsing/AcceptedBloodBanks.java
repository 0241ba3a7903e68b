/*
 * Holds one blood bank's response to a receiver's request as a plain bean with a getter and setter
 * for each field. It implements Serializable, so instances can be put in an Intent extra or
 * Bundle. The fields are package-private, so classes in the parsing package can also assign them
 * directly.
 */
package com.telvavel.ublood.parsing;

import java.io.Serializable;

public class AcceptedBloodBanks implements Serializable {
    int receiverId;
    int bloodBankId;
    /**
     * isAccept, isDonate, isCancelled and isReceived are plain ints that read 0 until set; this
     * class gives no meaning to any particular value.
     */
    int isAccept;
    int isDonate;
    int isCancelled;
    int isReceived;
    /**
     * String fields stay null until their setters run. acceptedAt and cancelledAt are kept as
     * text, and no date parsing happens here.
     */
    String bloodBankName;
    String phone;
    String acceptedAt;
    String cancelledAt;
    String comment;
    String address;
    /**
     * units is an int here, while BloodHistory and DonorRequest keep units as a String, so values
     * moving between these models need converting.
     */
    int units;

    public int getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public int getIsReceived() {
        return isReceived;
    }

    public void setIsReceived(int isReceived) {
        this.isReceived = isReceived;
    }

    public int getBloodBankId() {
        return bloodBankId;
    }

    public void setBloodBankId(int bloodBankId) {
        this.bloodBankId = bloodBankId;
    }

    public int getIsAccept() {
        return isAccept;
    }

    public void setIsAccept(int isAccept) {
        this.isAccept = isAccept;
    }

    public int getIsDonate() {
        return isDonate;
    }

    public void setIsDonate(int isDonate) {
        this.isDonate = isDonate;
    }

    public int getIsCancelled() {
        return isCancelled;
    }

    public void setIsCancelled(int isCancelled) {
        this.isCancelled = isCancelled;
    }

    public String getBloodBankName() {
        return bloodBankName;
    }

    public void setBloodBankName(String bloodBankName) {
        this.bloodBankName = bloodBankName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAcceptedAt() {
        return acceptedAt;
    }

    public void setAcceptedAt(String acceptedAt) {
        this.acceptedAt = acceptedAt;
    }

    public String getCancelledAt() {
        return cancelledAt;
    }

    public void setCancelledAt(String cancelledAt) {
        this.cancelledAt = cancelledAt;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getUnits() {
        return units;
    }

    public void setUnits(int units) {
        this.units = units;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
