/*
 * Builds an event category from a JSON object: id, event count and name, plus one EventsData entry
 * for each element of "event_details". Absent or null keys leave fields at 0 or null.
 */
package com.telvavel.ublood.parsing;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Events {
    public int categoryId;
    public  int eventCount;
    public String categoryName;
    public   ArrayList<EventsData> eventsDataList;


   public Events(JSONObject ob)
    {

        try {
            if (ob.has("category_id") && !ob.isNull("category_id")) {
                categoryId = ob.getInt("category_id");
            }
            if (ob.has("event_count") && !ob.isNull("event_count")) {
                eventCount = ob.getInt("event_count");
            }
            if (ob.has("category_name") && !ob.isNull("category_name")) {
                categoryName = ob.getString("category_name");
            }

            // The list is created before the array check, so a category without "event_details"
            // gets an empty list; only an exception on an earlier field, such as a non-numeric
            // "category_id", leaves it null.
            eventsDataList=new ArrayList<EventsData>();
            if (ob.has("event_details") && !ob.isNull("event_details")) {

                JSONArray eventDetails = ob.getJSONArray("event_details");

                for (int j = 0; j < eventDetails.length(); j++) {

                    JSONObject data = eventDetails.getJSONObject(j);

                    EventsData eventdata = new EventsData(data);

                    eventsDataList.add(eventdata);


                }


            }

        }
                catch (Exception e) {
            e.printStackTrace();
        }
    }
}
