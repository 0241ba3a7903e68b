/*
 * Builds a blood group entry from JSON holding its id, group code, name and blood bank id. Missing
 * or JSON-null keys leave 0 or null, and a failed read is printed and skips the rest.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class EBloodGroup {
    public int id;
    /**
     * group_id is read as a String, while id and blood_bank_id are ints.
     */
    public String group_id;
    public String name;
    public int blood_bank_id;

    public EBloodGroup(JSONObject object){
        try {
            if (object.has("id") && !object.isNull("id"))
                id = object.getInt("id");
            if (object.has("group_id") && !object.isNull("group_id"))
                group_id = object.getString("group_id");
            if (object.has("name") && !object.isNull("name"))
                name = object.getString("name");
            if (object.has("blood_bank_id") && !object.isNull("blood_bank_id"))
                blood_bank_id = object.getInt("blood_bank_id");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
