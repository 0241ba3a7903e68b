/*
 * Holds one contribution event, created either empty or filled from a JSON object. The JSON form
 * copies each known key only when it is present and not null, so unset fields stay 0 or null. A
 * read failure is printed and the remaining fields are skipped.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class ContributeEvent {
    public int id;
    public String eventName;
    public String eventDesc;
    public String eventDate;
    public String status;

    /**
     * Leaves every field at its default; since the fields are public, callers can assign them
     * directly.
     */
    public ContributeEvent(){

    }

    public ContributeEvent (JSONObject object){
        try {
            if (object.has("id") && !object.isNull("id"))
                id = object.getInt("id");
            if (object.has("event_name") && !object.isNull("event_name"))
                eventName = object.getString("event_name");
            if (object.has("event_desc") && !object.isNull("event_desc"))
                eventDesc = object.getString("event_desc");
            if (object.has("event_date") && !object.isNull("event_date"))
                eventDate = object.getString("event_date");
            if (object.has("status") && !object.isNull("status"))
                status = object.getString("status");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
