/*
 * Holds one request's details, status flags and counters as plain fields with accessors, filled by
 * setters and read back by the list and edit screens. Identity rests on requestid alone: equals
 * and hashCode use only that id, so list and set operations treat two copies of the same request
 * as one even when their other fields differ. Because the class is Serializable, the whole object,
 * including the bank list, is written out when it travels as an extra.
 */
package com.telvavel.ublood.parsing;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One of the user's own blood requests, open or closed, with its donor and blood bank counts.
 * The fuller successor of RequestOpenClose: coordinates are doubles, and it is Serializable
 * because it travels as the "request" intent extra.
 */
public class Openrequest implements Serializable {
    /**
     * requestid is the identity used by equals and hashCode; userId plays no part in it.
     */
    int userId, requestid;
    String ubcode;
    String ubPseudoCode;
    String ServiceType;
    String BloodGroup;
    String units;
    /**
     * requireDate and createDate are kept as the server's text, and nothing here parses or
     * compares them.
     */
    String requireDate;
    boolean isEmergency;
    String COntactName;
    String contactLastName;
    String ContactNumber;
    /**
     * Unlike the fields below it, patientName stays null until its setter runs.
     */
    String patientName;
    /**
     * The fields below start as "" because the edit screens call length() or equalsIgnoreCase()
     * on them without a null check.
     */
    String patientLastName = "";
    /**
     * A setter given null still stores null, so the empty-string default holds only until a setter
     * overwrites it.
     */
    String locationDonation = "";
    String doctorRequisitionForm = "";
    String zipcode = "";
    String comment = "";
    /**
     * Age is kept as text, like units, so callers convert it themselves.
     */
    String patientAge;
    String Address;
    /**
     * Unset coordinates stay 0.0, which is also a valid position, so 0.0 alone does not mean "no
     * location".
     */
    double latitude;
    double longitude;
    String city;
    String state;
    String country;
    String ubloodicon;
    boolean isShareOnsm;
    String createDate;
    /**
     * The counters default to 0 when they are never set, so a missing count reads the same as a
     * real zero.
     */
    int viewDonorsCounttotal;
    int notifiedDonorsCount;
    int acceptedDonorsCount;
    int cancelDonorCount;
    int notifiedBloodBanks;
    int acceptedBloodBanks;
    int cancelledBloodBanks;
    int resultDonateddonorscount;
    boolean isCancelled;
    /**
     * Serialized along with the request, so each AcceptedBloodBanks element must itself be
     * Serializable or writing the extra fails.
     */
    ArrayList<AcceptedBloodBanks> bloodBanksArrayList;

    public int getRequestid() {
        return requestid;
    }

    /**
     * Changing the id changes identity: from then on, equals and hashCode follow the new value.
     */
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

    public String getUbPseudoCode() {
        return ubPseudoCode;
    }

    public void setUbPseudoCode(String ubPseudoCode) {
        this.ubPseudoCode = ubPseudoCode;
    }

    public String getServiceType() {
        return ServiceType;
    }

    /**
     * Assigns to the capitalised field ServiceType; the parameter name differs from it only in
     * case.
     */
    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getBloodGroup() {
        return BloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        BloodGroup = bloodGroup;
    }

    /**
     * Kept as the server's text (e.g. "2 Units"); the edit screens split it at the space.
     */
    public String getUnits() {
        // With "2 Units", splitting at the space gives "2" and "Units"; a value without a space
        // yields only one piece.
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
     * The list adapters call getIsEmergency and the edit screens isEmergency; both read the same
     * flag.
     */
    public boolean getIsEmergency() {
        return isEmergency;
    }

    public boolean isEmergency() {
        return isEmergency;
    }

    public void setEmergency(boolean emergency) {
        isEmergency = emergency;
    }

    /**
     * The accessor keeps the field's capitalisation, so callers must use this exact name.
     */
    public String getCOntactName() {
        return COntactName;
    }

    public void setCOntactName(String COntactName) {
        this.COntactName = COntactName;
    }

    public String getContactLastName() {
        return contactLastName;
    }

    public void setContactLastName(String contactLastName) {
        this.contactLastName = contactLastName;
    }

    public String getContactNumber() {
        return ContactNumber;
    }

    public void setContactNumber(String contactNumber) {
        ContactNumber = contactNumber;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientLastName() {
        return patientLastName;
    }

    public void setPatientLastName(String patientLastName) {
        this.patientLastName = patientLastName;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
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

    public String getDoctorRequisitionForm() {
        return doctorRequisitionForm;
    }

    public void setDoctorRequisitionForm(String doctorRequisitionForm) {
        this.doctorRequisitionForm = doctorRequisitionForm;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLocationDonation() {
        // Returns "" rather than null when this was never set, because of the field default.
        return locationDonation;
    }

    public void setLocationDonation(String locationDonation) {
        this.locationDonation = locationDonation;
    }

    public int getViewDonorsCounttotal() {
        return viewDonorsCounttotal;
    }

    public void setViewDonorsCounttotal(int viewDonorsCounttotal) {
        this.viewDonorsCounttotal = viewDonorsCounttotal;
    }

    public int getNotifiedDonorsCount() {
        return notifiedDonorsCount;
    }

    public void setNotifiedDonorsCount(int notifiedDonorsCount) {
        this.notifiedDonorsCount = notifiedDonorsCount;
    }

    public int getAcceptedDonorsCount() {
        return acceptedDonorsCount;
    }

    public void setAcceptedDonorsCount(int acceptedDonorsCount) {
        this.acceptedDonorsCount = acceptedDonorsCount;
    }

    public int getCancelDonorCount() {
        return cancelDonorCount;
    }

    public void setCancelDonorCount(int cancelDonorCount) {
        this.cancelDonorCount = cancelDonorCount;
    }

    public int getNotifiedBloodBanks() {
        return notifiedBloodBanks;
    }

    public void setNotifiedBloodBanks(int notifiedBloodBanks) {
        this.notifiedBloodBanks = notifiedBloodBanks;
    }

    public int getAcceptedBloodBanks() {
        return acceptedBloodBanks;
    }

    public void setAcceptedBloodBanks(int acceptedBloodBanks) {
        this.acceptedBloodBanks = acceptedBloodBanks;
    }

    public int getCancelledBloodBanks() {
        return cancelledBloodBanks;
    }

    public void setCancelledBloodBanks(int cancelledBloodBanks) {
        this.cancelledBloodBanks = cancelledBloodBanks;
    }

    public int getResultDonateddonorscount() {
        return resultDonateddonorscount;
    }

    public void setResultDonateddonorscount(int resultDonateddonorscount) {
        this.resultDonateddonorscount = resultDonateddonorscount;
    }

    /**
     * The cancelled flag is independent of the counters, and setting it changes no count.
     */
    public boolean isCancelled() {
        return isCancelled;
    }

    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this request; it is
     * null until set.
     */
    public ArrayList<AcceptedBloodBanks> getBloodBanksArrayList() {
        return bloodBanksArrayList;
    }

    public void setBloodBanksArrayList(ArrayList<AcceptedBloodBanks> bloodBanksArrayList) {
        this.bloodBanksArrayList = bloodBanksArrayList;
    }

    /**
     * Two entries are the same request when their ids match, so the list fragments can drop a
     * request that a reloaded page brings again.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a separate check.
        // For example, two objects with requestid 42, one cancelled and one not, compare equal.
        return o instanceof Openrequest && ((Openrequest) o).requestid == requestid;
    }

    @Override
    public int hashCode() {
        // Equal ids give equal hashes, matching equals. Because requestid is mutable, change it
        // only while the object is not in a HashSet or used as a HashMap key, or it can no longer
        // be found there.
        return requestid;
    }
}
