/*
 * Builds a plain holder of seven public fields from one JSON object, copying each key only when it
 * is present and not JSON null. Anything skipped keeps its Java default: 0 for id and null for the
 * strings.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class Twitter {

    public long id;
    public String text;
    public String name;
    public String screenName;
    public String location;
    public String imageUrl;
    public String createdAt;

    public Twitter(JSONObject jsonObject) {
        // One catch covers every read. A value of the wrong type, such as id holding non-numeric
        // text, stops parsing at that point: fields read earlier keep their values, the rest stay
        // at defaults, and no error reaches the caller.
        try {

            //id
            if (jsonObject.has("id") && !jsonObject.isNull("id")) {
                this.id = jsonObject.getLong("id");
            }

            //text
            if (jsonObject.has("text") && !jsonObject.isNull("text")) {
                this.text = jsonObject.getString("text");
            }

            //name
            if (jsonObject.has("name") && !jsonObject.isNull("name")) {
                this.name = jsonObject.getString("name");
            }

            //screen_name
            if (jsonObject.has("screen_name") && !jsonObject.isNull("screen_name")) {
                this.screenName = jsonObject.getString("screen_name");
            }

            //location
            if (jsonObject.has("location") && !jsonObject.isNull("location")) {
                this.location = jsonObject.getString("location");
            }


            if (jsonObject.has("profile_image_url_https") && !jsonObject.isNull("profile_image_url_https")) {
                this.imageUrl = jsonObject.getString("profile_image_url_https");
            }

            if (jsonObject.has("created_at") && !jsonObject.isNull("created_at")) {
                this.createdAt = jsonObject.getString("created_at");
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
