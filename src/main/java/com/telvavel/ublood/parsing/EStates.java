/*
 * Builds a state record from a JSON object: id, state code and name, and one EDistrict for each
 * element of the "districts" array, collected in districtList. Absent or null keys leave fields at
 * 0 or null.
 */
package com.telvavel.ublood.parsing;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EStates {
   public  int id;
    public int state_code;
    public  String state_name;
    public ArrayList<EDistrict> districtList;


    public EStates(JSONObject ob) {

        try {
            if (ob.has("id") && !ob.isNull("id")) {
                id = ob.getInt("id");
            }
            if (ob.has("state_code") && !ob.isNull("state_code")) {
                state_code = ob.getInt("state_code");
            }
            if (ob.has("state_name") && !ob.isNull("state_name")) {
                state_name = ob.getString("state_name");
            }
            // districtList is created only inside this branch, so it stays null, not empty, when
            // "districts" is absent or null.
            if (ob.has("districts") && !ob.isNull("districts")) {
                JSONArray districts = ob.getJSONArray("districts");
                districtList = new ArrayList<EDistrict>();

                for (int j = 0; j < districts.length(); j++) {
                    JSONObject districtObject = districts.getJSONObject(j);
                    EDistrict district = new EDistrict(districtObject);
                    districtList.add(district);


                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
