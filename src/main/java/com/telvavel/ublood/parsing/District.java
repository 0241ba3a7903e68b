/*
 * Holds a district id and name, built empty or from JSON; missing or null keys leave 0 or null,
 * and read errors are printed.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class District {
    public int districtId;
    public String districtName;

    /**
     * The no-argument form leaves districtId at 0 and districtName null.
     */
    public District(){

    }

    public District (JSONObject object){
        try {
            if (object.has("district_id") && !object.isNull("district_id"))
                districtId = object.getInt("district_id");
            if (object.has("district_name") && !object.isNull("district_name"))
                districtName = object.getString("district_name");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
