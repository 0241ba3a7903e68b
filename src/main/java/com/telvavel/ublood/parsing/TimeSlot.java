/*
 * Parses one center entry from a JSON object into its id, pincode, names, fee type and
 * coordinates; each key is copied only when present and not null, otherwise the field stays 0, 0.0
 * or null.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class TimeSlot {
    public int centerId;
    public  int pinCode;
    public String name, blockName, location, districtName,feeType;
    public  double latitude, longitude;



    public TimeSlot(JSONObject ob)
    {
        try {
            if (ob.has("center_id") && !ob.isNull("center_id")) {
                centerId = ob.getInt("center_id");
            }
            // pinCode is an int, so it holds no leading zeros and reads 0 when the key is missing.
            if (ob.has("pincode") && !ob.isNull("pincode")) {
                pinCode = ob.getInt("pincode");
            }

            if (ob.has("name") && !ob.isNull("name")) {
                name = ob.getString("name");
            }

            if (ob.has("block_name") && !ob.isNull("block_name")) {
                blockName = ob.getString("block_name");
            }
            if (ob.has("location") && !ob.isNull("location")) {
                location = ob.getString("location");
            }

            if (ob.has("district_name") && !ob.isNull("district_name")) {
                districtName = ob.getString("district_name");
            }
            if (ob.has("fee_type") && !ob.isNull("fee_type")) {
                feeType = ob.getString("fee_type");
            }
            if (ob.has("lat") && !ob.isNull("lat")) {
                latitude = ob.getDouble("lat");
            }
            // Longitude comes from the key "long"; it is read last, so any earlier exception, such
            // as a non-numeric "lat", leaves it at 0.0.
            if (ob.has("long") && !ob.isNull("long")) {
                longitude = ob.getDouble("long");
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
