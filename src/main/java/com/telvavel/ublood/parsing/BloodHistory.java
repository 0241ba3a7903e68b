/*
 * Builds one entry of blood history from a JSON object, copying each known key into a public
 * field. Missing or JSON-null keys leave defaults: 0 for contactNumber, 0.0 for the coordinates,
 * false for isDonate and null for the strings. One try block covers all reads, so a failing read
 * is printed and every later field keeps its default.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class BloodHistory {
    /**
     * A long, because ten-digit phone numbers can exceed int range.
     */
    public long contactNumber;
    public String transactionId;
    public String ubPseudoCode;
    public String ubCode;
    public String contactName;
    public String patientName;
    public String ubloodIcon;
    public String serviceType;
    public String bloodGroup;
    /**
     * units is kept as text, not parsed as a number.
     */
    public String units;
    public String address;
    public String donatedAt;
    public String requiredDate;
    public String acceptedAt;
    public boolean isDonate;
    public double latitude;
    public double longitude;

    public BloodHistory(JSONObject object){
        try {
            if (object.has("contact_number") && !object.isNull("contact_number"))
                contactNumber = object.getLong("contact_number");
            if (object.has("transaction_id") && !object.isNull("transaction_id"))
                transactionId = object.getString("transaction_id");
            if (object.has("ub_pseudo_code") && !object.isNull("ub_pseudo_code"))
                ubPseudoCode = object.getString("ub_pseudo_code");
            if (object.has("ub_code") && !object.isNull("ub_code"))
                ubCode = object.getString("ub_code");
            if (object.has("contact_name") && !object.isNull("contact_name"))
                contactName = object.getString("contact_name");
            if (object.has("patient_name") && !object.isNull("patient_name"))
                patientName = object.getString("patient_name");
            if (object.has("ublood_icon") && !object.isNull("ublood_icon"))
                ubloodIcon = object.getString("ublood_icon");
            if (object.has("service_type") && !object.isNull("service_type"))
                serviceType = object.getString("service_type");
            if (object.has("blood_group") && !object.isNull("blood_group"))
                bloodGroup = object.getString("blood_group");
            if (object.has("units") && !object.isNull("units"))
                units = object.getString("units");
            if (object.has("address") && !object.isNull("address"))
                address = object.getString("address");
            if (object.has("donated_at") && !object.isNull("donated_at"))
                donatedAt = object.getString("donated_at");
            if (object.has("required_date") && !object.isNull("required_date"))
                requiredDate = object.getString("required_date");
            if (object.has("accepted_at") && !object.isNull("accepted_at"))
                acceptedAt = object.getString("accepted_at");
            // getBoolean accepts a JSON boolean or the strings true and false in any case. Any
            // other value throws, which also leaves latitude and longitude at 0.0.
            if (object.has("is_donate") && !object.isNull("is_donate"))
                isDonate = object.getBoolean("is_donate");
            // A missing coordinate leaves 0.0, which cannot be told apart from a real zero.
            if (object.has("latitude") && !object.isNull("latitude"))
                latitude = object.getDouble("latitude");
            if (object.has("longitude") && !object.isNull("longitude"))
                longitude = object.getDouble("longitude");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
