/*
 * Parses one in-app ad from a JSON object into id, label, ad path and ad URL, skipping keys that
 * are absent or null.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class InAppAds {
    public int id;
    public String label;
    public String adPath;
    public String urlPath;

    public InAppAds(JSONObject ob) {

        try {
            if (ob.has("id") && !ob.isNull("id")) {
                id = ob.getInt("id");
            }
            if (ob.has("label") && !ob.isNull("label")) {
                label = ob.getString("label");
            }

            if (ob.has("ad_path") && !ob.isNull("ad_path")) {
                adPath = ob.getString("ad_path");
            }
            // The JSON key "ad_url" is stored in urlPath, while "ad_path" goes to adPath.
            if (ob.has("ad_url") && !ob.isNull("ad_url")) {
                urlPath = ob.getString("ad_url");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
