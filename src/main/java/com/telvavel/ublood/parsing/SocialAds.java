/*
 * Copies "id", "ad_title" and "ad_path" from a JSON object into three public fields, skipping keys
 * that are absent or null.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

/*
 * Social media ad parsed from JSON.
 */
public class SocialAds {

    public int id;
    public  String adTitle;
    public String adPath;



    public  SocialAds(JSONObject ob)
    {
        try
        {
            if(ob.has("id") && !ob.isNull("id"))
            {
                id=ob.getInt("id");
            }

            if(ob.has("ad_title") && !ob.isNull("ad_title"))
            {
                adTitle=ob.getString("ad_title");
            }
            if(ob.has("ad_path") && !ob.isNull("ad_path"))
            {
                adPath=ob.getString("ad_path");
            }

        }
        catch (Exception e) {
            // A failed read, such as a non-numeric "id", is printed and swallowed, leaving every
            // later field null.
            e.printStackTrace();
        }
    }
}
