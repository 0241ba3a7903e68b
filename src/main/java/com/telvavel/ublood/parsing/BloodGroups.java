/*
 * Builds a blood group choice from JSON holding its id and name; missing or null keys leave 0 or
 * null.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class BloodGroups {
    public int id;
    public String bloodGroupName;
    /**
     * This constructor never sets bloodGroupSelected, so it starts false.
     */
    public boolean bloodGroupSelected;

    public BloodGroups(JSONObject jsonObject) {
        try {
            if (jsonObject.has("id") && !jsonObject.isNull("id"))
                id = jsonObject.getInt("id");
            if (jsonObject.has("blood_group") && !jsonObject.isNull("blood_group"))
                bloodGroupName = jsonObject.getString("blood_group");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
