/*
 * Maps one vaccination session JSON object onto public fields, copying each of seven keys only
 * when it is present and not null, then deriving doseValue. A caught exception leaves the
 * remaining fields at their defaults.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class Vaccine {

    public int availableCapacity;
    public int ageLimit;
    public int dose1Available;
    public int dose2Available;
    public String sessionId;
    public String date;
    public int doseValue;
    public String vaccineName;
    public String price;

    public Vaccine(JSONObject jsonObject) {
        try {

            //available capacity
            if (jsonObject.has("available_capacity") && !jsonObject.isNull("available_capacity")) {
                this.availableCapacity = jsonObject.getInt("available_capacity");
            }

            //minimum age limit
            if (jsonObject.has("min_age_limit") && !jsonObject.isNull("min_age_limit")) {
                // The minimum age is stored as given; 0 here can mean the key was missing or null,
                // as well as a real zero.
                this.ageLimit = jsonObject.getInt("min_age_limit");
            }

            //dose1
            if (jsonObject.has("available_capacity_dose1") && !jsonObject.isNull("available_capacity_dose1")) {
                this.dose1Available = jsonObject.getInt("available_capacity_dose1");
            }

            //dose2
            if (jsonObject.has("available_capacity_dose2") && !jsonObject.isNull("available_capacity_dose2")) {
                this.dose2Available = jsonObject.getInt("available_capacity_dose2");
            }

            //session id
            if (jsonObject.has("session_id") && !jsonObject.isNull("session_id")) {
                this.sessionId = jsonObject.getString("session_id");
            }

            //date
            if (jsonObject.has("date") && !jsonObject.isNull("date")) {
                this.date = jsonObject.getString("date");
            }

            //vaccine
            if (jsonObject.has("vaccine") && !jsonObject.isNull("vaccine")) {
                this.vaccineName = jsonObject.getString("vaccine");
            }

            // doseValue mirrors the first-dose capacity once all reads are done:
            // available_capacity_dose1 of 12 gives 12. If that key was absent or null it stays 0,
            // and if an earlier read threw, this line is skipped and doseValue is also 0.
            this.doseValue = this.dose1Available;


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
