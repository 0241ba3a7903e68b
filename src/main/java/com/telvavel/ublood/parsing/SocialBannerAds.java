/*
 * Parses one social banner ad from a JSON object; absent or null keys leave fields at 0 or null.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class SocialBannerAds {
    public int id;
    public  String adTitle;
    public String adPath;
    public String urlPath;



    public SocialBannerAds(JSONObject ob) {

        try {
            if (ob.has("id") && !ob.isNull("id")) {
                id = ob.getInt("id");
            }
            if (ob.has("title") && !ob.isNull("title")) {
                adTitle = ob.getString("title");
            }

            // The JSON keys differ from the field names: "title" fills adTitle,
            // "social_banner_path" fills adPath and "social_url_path" fills urlPath.
            if (ob.has("social_banner_path") && !ob.isNull("social_banner_path")) {
                adPath = ob.getString("social_banner_path");
            }
            if (ob.has("social_url_path") && !ob.isNull("social_url_path")) {
                urlPath = ob.getString("social_url_path");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
