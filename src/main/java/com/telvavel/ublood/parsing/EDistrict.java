/*
 * Builds a district entry from JSON holding its id, state id, district code, name and pin code.
 * Missing or JSON-null keys leave 0 or null. One try block covers the reads, so a failed read is
 * printed and leaves the later fields unset.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class EDistrict {
    public int id;
    public int state_id;
    public int district_code;
    public String district_name;
    /**
     * pin_code is an int, so a leading zero in a pin code is not kept.
     */
    public int pin_code;

    public EDistrict(JSONObject object){
        try {
            if (object.has("id") && !object.isNull("id"))
                id = object.getInt("id");
            // state_id refers to a state only by number; no state object is held here.
            if (object.has("state_id") && !object.isNull("state_id"))
                state_id = object.getInt("state_id");
            if (object.has("district_code") && !object.isNull("district_code"))
                district_code = object.getInt("district_code");
            if (object.has("district_name") && !object.isNull("district_name"))
                district_name = object.getString("district_name");
            if (object.has("pin_code") && !object.isNull("pin_code"))
                pin_code = object.getInt("pin_code");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
