/*
 * Holds a state's id and name, left at 0 and null by the no-argument constructor or copied from
 * the "state_id" and "state_name" JSON keys when they are present and not null.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class States {
    public int stateId;
    public  String stateName;


    public States()
    {

    }

    public States(JSONObject ob) {
        try {
            if (ob.has("state_id") && !ob.isNull("state_id")) {
                stateId = ob.getInt("state_id");
            }




            if (ob.has("state_name") && !ob.isNull("state_name")) {
                stateName = ob.getString("state_name");
            }



            }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
