/*
 * Builds one donation record from a JSON object, copying known keys into public fields. Missing or
 * JSON-null keys leave 0 or null, and a failed read is printed and skips the rest.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class Donations {
    public int id ;
    public String donorName;
    /**
     * amount is kept as text, with no numeric parsing.
     */
    public String amount;
    public String date;
    public String eventName;
    public String status;

    public Donations(JSONObject object){
        try {
            if (object.has("id") && !object.isNull("id"))
                id = object.getInt("id");
            if (object.has("donor_name") && !object.isNull("donor_name"))
                donorName = object.getString("donor_name");
            if (object.has("amount") && !object.isNull("amount"))
                amount = object.getString("amount");
            if (object.has("date") && !object.isNull("date"))
                date = object.getString("date");
            if (object.has("event_name") && !object.isNull("event_name"))
                eventName = object.getString("event_name");
            // status is read from the payment_status key, not from a key named status.
            if (object.has("payment_status") && !object.isNull("payment_status"))
                status = object.getString("payment_status");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
