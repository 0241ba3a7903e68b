/*
 * Holds one accepted donor's row as plain fields with paired accessors. Nothing here checks or
 * derives a value, so each getter returns exactly what its setter stored, and an unset field stays
 * null, 0 or false.
 */
package com.telvavel.ublood.parsing;

/**
 * One donor who accepted a request, as listed in BloodDonorsActivity. Unlike AcceptedBloodBanks
 * the flags arrive as booleans. Filled through setters from the "accepted_donors" array.
 */
public class AcceptedDonor {
    /**
     * The request this acceptance belongs to, kept apart from userId, which is the donor's own id.
     */
    int requestId;
    int userId;
    String profilePic;
    String ubcode;
    String name;
    String phone;
    String bloodGroup;
    String address;
    /**
     * The four status flags are set independently, and nothing in this class keeps them exclusive,
     * so a row can report both accepted and cancelled.
     */
    boolean isAccept;
    boolean isDonate;
    boolean isCancelled;
    boolean isReceived;

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    /**
     * Sent back to the server as donor_id when the receiver marks the blood as received.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getUbcode() {
        return ubcode;
    }

    public void setUbcode(String ubcode) {
        this.ubcode = ubcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isAccept() {
        return isAccept;
    }

    /**
     * The boolean setters drop the "is" prefix: setAccept writes isAccept, which is read back by
     * isAccept().
     */
    public void setAccept(boolean accept) {
        isAccept = accept;
    }

    public boolean isDonate() {
        return isDonate;
    }

    public void setDonate(boolean donate) {
        isDonate = donate;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    public boolean isReceived() {
        return isReceived;
    }

    public void setReceived(boolean received) {
        isReceived = received;
    }
}
