/*
 * Fills one event from a JSON object, mapping "event_id" to id and the other snake_case keys to
 * the matching fields; id and price are read as ints and the rest as Strings.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class EventsData {
  public   int id;
    public  int eventPrice;
    public String eventName;
    public  String eventDescription;
    public String eventBanner;
    public String eventDate;
    public String address;



   public  EventsData(JSONObject ob)
    {
        try {
            if (ob.has("event_id") && !ob.isNull("event_id")) {
                id = ob.getInt("event_id");
            }

            if (ob.has("event_price") && !ob.isNull("event_price")) {
                eventPrice = ob.getInt("event_price");
            }

            if (ob.has("event_name") && !ob.isNull("event_name")) {
                eventName = ob.getString("event_name");
            }

            if (ob.has("event_description") && !ob.isNull("event_description")) {
                eventDescription = ob.getString("event_description");
            }
            if (ob.has("event_date") && !ob.isNull("event_date")) {
                eventDate = ob.getString("event_date");
            }

            if (ob.has("event_banner") && !ob.isNull("event_banner")) {
                eventBanner = ob.getString("event_banner");
            }
            if (ob.has("address") && !ob.isNull("address")) {
                address = ob.getString("address");
            }

        }catch (Exception e) {
            // Fields are read in order, so an exception such as a non-numeric "event_price" skips
            // every later field, leaving name, description, date, banner and address null.
            e.printStackTrace();
        }
    }
}
