/*
 * Builds a blood type entry from JSON holding its id, type code, name and type number. Missing or
 * JSON-null keys leave 0 or null, and a failed read is printed and skips the rest.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class EBloodType {
    public int id;
    /**
     * type_id is held as text, while blood_type is an int.
     */
    public String type_id;
    public String name;
    public int blood_type;

    public EBloodType(JSONObject object){
        try {
            if (object.has("id") && !object.isNull("id"))
                id = object.getInt("id");
            if (object.has("type_id") && !object.isNull("type_id"))
                type_id = object.getString("type_id");
            if (object.has("name") && !object.isNull("name"))
                name = object.getString("name");
            if (object.has("blood_type") && !object.isNull("blood_type"))
                blood_type = object.getInt("blood_type");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
