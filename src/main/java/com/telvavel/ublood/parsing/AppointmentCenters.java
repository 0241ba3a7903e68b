/*
 * Builds a vaccination center from one JSON object and groups its sessions by the dates held in
 * BookAppointmentActivity.datesList. The constructor reads the scalar fields, parses sessions into
 * Vaccine objects and vaccine_fees into VaccineFee objects. It then builds vaccineList, keyed by
 * each listed date in list order. Because it reads that static list, datesList must be filled
 * before any center is parsed, and dates added later get no key. Any exception is printed and ends
 * parsing, leaving later fields at their defaults or null.
 */
package com.telvavel.ublood.parsing;

import com.telvavel.ublood.activity.BookAppointmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppointmentCenters {
    public int centerId;
    public int pinCode;
    public String name;
    public String blockName;
    public String address;
    public String stateName;
    public String districtName;
    public String feeType;
    public int latitude;
    public int longitude;
    /**
     * All parsed sessions in JSON order, before they are grouped by date.
     */
    public ArrayList<Vaccine> vaccineArrayList;
    /**
     * Maps each date to the sessions on that date. As a LinkedHashMap, it iterates in datesList
     * order, and every listed date gets an entry, which may be empty.
     */
    public HashMap<String, ArrayList<Vaccine>> vaccineList;
    public ArrayList<VaccineFee> vaccineFeeList;

    public AppointmentCenters(JSONObject object) {
        try {
            // Each key is read only when it is present and not JSON null; otherwise the field
            // keeps its Java default of 0 or null.
            if (object.has("center_id") && !object.isNull("center_id"))
                centerId = object.getInt("center_id");
            if (object.has("pincode") && !object.isNull("pincode"))
                pinCode = object.getInt("pincode");
            if (object.has("name") && !object.isNull("name"))
                name = object.getString("name");
            if (object.has("block_name") && !object.isNull("block_name"))
                blockName = object.getString("block_name");
            if (object.has("address") && !object.isNull("address"))
                address = object.getString("address");
            if (object.has("state_name") && !object.isNull("state_name"))
                stateName = object.getString("state_name");
            if (object.has("district_name") && !object.isNull("district_name"))
                districtName = object.getString("district_name");
            if (object.has("fee_type") && !object.isNull("fee_type"))
                feeType = object.getString("fee_type");
            if (object.has("lat") && !object.isNull("lat"))
                latitude = object.getInt("lat");
            if (object.has("long") && !object.isNull("long"))
                longitude = object.getInt("long");
            // If "sessions" is absent, vaccineArrayList stays empty and every date below gets an
            // empty list.
            vaccineArrayList = new ArrayList<>();
            if (object.has("sessions") && !object.isNull("sessions")) {
                JSONArray sessionsArray = object.getJSONArray("sessions");
                for (int i = 0; i < sessionsArray.length(); i++) {
                    JSONObject sessionObject = sessionsArray.getJSONObject(i);
                    Vaccine vaccine = new Vaccine(sessionObject);
                    vaccineArrayList.add(vaccine);
                }
            }
            // Created before the grouping loop, so the size check there never meets null.
            vaccineFeeList = new ArrayList<>();
                if (object.has("vaccine_fees") && !object.isNull("vaccine_fees")) {
                    JSONArray vaccineFees = object.getJSONArray("vaccine_fees");
                    for (int i = 0; i < vaccineFees.length(); i++) {
                        JSONObject vaccineObject = vaccineFees.getJSONObject(i);
                        VaccineFee vaccineFee = new VaccineFee(vaccineObject);
                        vaccineFeeList.add(vaccineFee);
                    }
                }

            vaccineList = new LinkedHashMap<>();
            for (int i = 0; i < BookAppointmentActivity.datesList.size(); i++) {
                ArrayList<Vaccine> vaccinesOnDate = new ArrayList<>();
                for (int j = 0; j < vaccineArrayList.size(); j++) {
                    if (vaccineArrayList.get(j).date.equalsIgnoreCase(BookAppointmentActivity.datesList.get(i))) {

                        // When fees exist, a session is kept only if its vaccineName matches a fee
                        // entry, ignoring case. It takes that entry's fee as its price and is
                        // added once for each matching entry. Example: dates [d1, d2], one session
                        // on d1 named A, and fees [A with fee f] give {d1: [A priced f], d2: []}.
                        // With no fees, every session on the date is kept and its price is not
                        // touched.
                        if (vaccineFeeList.size() > 0) {
                            for (int k = 0; k < vaccineFeeList.size(); k++) {
                                if (vaccineArrayList.get(j).vaccineName.equalsIgnoreCase(vaccineFeeList.get(k).vaccineName)) {
                                    // The price is written onto the shared Vaccine object, so the
                                    // same instance in vaccineArrayList carries it as well.
                                    vaccineArrayList.get(j).price = vaccineFeeList.get(k).vaccineFee;
                                    vaccinesOnDate.add(vaccineArrayList.get(j));
                                }
                            }
                        } else {
                            vaccinesOnDate.add(vaccineArrayList.get(j));
                        }
                    }
                }
                // If datesList holds the same date twice, put replaces the earlier list with this
                // one.
                vaccineList.put(BookAppointmentActivity.datesList.get(i), vaccinesOnDate);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
