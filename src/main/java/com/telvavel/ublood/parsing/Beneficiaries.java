/*
 * Builds one beneficiary record from a JSON object, copying each known key into a public field. A
 * missing or JSON-null key leaves its field at the Java default: 0 for beneficiaryReferenceId and
 * null for the strings. All reads share one try block, so the first failing read is printed and
 * every field after it is skipped.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class Beneficiaries {
    public long beneficiaryReferenceId;
    public String name;
    public String birthYear;
    public String gender;
    public String mobileNumber;
    public String photoIdType;
    public String photoIdNumber;
    public String comorbidityInd;
    public String vaccinationStatus;

    public Beneficiaries(JSONObject object){
        try {
            // The reference id is read with getLong, so it can hold values beyond int range.
            if (object.has("beneficiary_reference_id") && !object.isNull("beneficiary_reference_id"))
                beneficiaryReferenceId = object.getLong("beneficiary_reference_id");
            if (object.has("name") && !object.isNull("name"))
                name = object.getString("name");
            // birthYear is kept as a String, like every field except the id, and is not checked as
            // a number.
            if (object.has("birth_year") && !object.isNull("birth_year"))
                birthYear = object.getString("birth_year");
            if (object.has("gender") && !object.isNull("gender"))
                gender = object.getString("gender");
            if (object.has("mobile_number") && !object.isNull("mobile_number"))
                mobileNumber = object.getString("mobile_number");
            if (object.has("photo_id_type") && !object.isNull("photo_id_type"))
                photoIdType = object.getString("photo_id_type");
            if (object.has("photo_id_number") && !object.isNull("photo_id_number"))
                photoIdNumber = object.getString("photo_id_number");
            if (object.has("comorbidity_ind") && !object.isNull("comorbidity_ind"))
                comorbidityInd = object.getString("comorbidity_ind");
            if (object.has("vaccination_status") && !object.isNull("vaccination_status"))
                vaccinationStatus = object.getString("vaccination_status");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
