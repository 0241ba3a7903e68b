/*
 * Holds a reference type's id and name, either left at 0 and null by the no-argument constructor
 * or read from the "id" and "type_name" JSON keys when they are present and not null.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class ReferenceTypes {
    public int id;
    public  String typeName;

    public ReferenceTypes()
    {

    }

    public ReferenceTypes(JSONObject ob) {
        try {
            if (ob.has("id") && !ob.isNull("id")) {
                id = ob.getInt("id");
            }




            if (ob.has("type_name") && !ob.isNull("type_name")) {
                typeName = ob.getString("type_name");
            }



        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
