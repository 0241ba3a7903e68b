/*
 * Parses one influencer video entry from a JSON object into id, label, thumbnail, video URL and
 * video code; a key that is absent or null leaves its field at 0 or null.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class Influencer {

    public int id;
    public  String label;
    public String thumbnailImage;
    public String videoUrl;
    public String videoCode;



    public Influencer(JSONObject ob) {
        try {
            if (ob.has("id") && !ob.isNull("id")) {
                id = ob.getInt("id");
            }
            if (ob.has("label") && !ob.isNull("label")) {
                label = ob.getString("label");
            }

            if (ob.has("thumbnail_image") && !ob.isNull("thumbnail_image")) {
                thumbnailImage = ob.getString("thumbnail_image");
            }

            if (ob.has("video_url") && !ob.isNull("video_url")) {
                videoUrl = ob.getString("video_url");
            }

            if (ob.has("video_code") && !ob.isNull("video_code")) {
                videoCode = ob.getString("video_code");
            }



        }catch (Exception e)
        {
            // An exception, such as a non-numeric "id", stops parsing at that point, so every
            // field after it stays null while the object is still created.
            e.printStackTrace();
        }
    }
}
