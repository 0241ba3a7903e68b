/*
 * Holds a vaccine name and its fee, both as strings, copied from the vaccine and fee keys only
 * when present and not null; otherwise each stays null.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class VaccineFee {

    public String vaccineName;
    public String vaccineFee;

    public VaccineFee(JSONObject jsonObject) {
        try {
            //vaccine
            if (jsonObject.has("vaccine") && !jsonObject.isNull("vaccine")) {
                this.vaccineName = jsonObject.getString("vaccine");
            }

            //fee
            if (jsonObject.has("fee") && !jsonObject.isNull("fee")) {
                this.vaccineFee = jsonObject.getString("fee");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
