/*
 * Fills a flat user profile from a nested JSON object, lifting the category, blood group and
 * more_details blocks into top-level fields. Only a few keys are read behind presence and null
 * checks; most are read directly. One catch around the whole constructor turns any missing or
 * mistyped key into a printed stack trace, so the caller always gets an object, but it may be only
 * partly filled.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

public class UserData {


    public int userId;
    public String name, categoryName, bloodGroup, email, profilePic,
            firstName, lastName, ubCode, ubPseudoCode, referralCode, lastBloodDonatedDate, cvFirstDoseDate, cvSecondDoseDate, gender, address, locality, city, state, country, zipCode, dob;
    public long phone;
    public boolean isAvailable, isAccepted, isTattooInPast, haveHivTestedPositive, haveCovidVaccine, isBloodBank;
    public int bloodId, weight;
    public double latitude, longitude;

    public UserData(JSONObject jsonObject) {
        try {


            //user id
            if (jsonObject.has("user_id") && !jsonObject.isNull("user_id")) {
                this.userId = jsonObject.getInt("user_id");
            }

            //user name
            if (jsonObject.has("name") && !jsonObject.isNull("name")) {
                this.name = jsonObject.getString("name");
            }

            //category object
            JSONObject categoryObject = jsonObject.getJSONObject("category");
            ///category name
            if (categoryObject.has("category_name") && !categoryObject.isNull("category_name")) {
                this.categoryName = categoryObject.getString("category_name");
            }

            //blood group object
            JSONObject bloodGorupObject = jsonObject.getJSONObject("blood_group");
            //blood group id
            this.bloodId = bloodGorupObject.getInt("id");
            //blood group name
            this.bloodGroup = bloodGorupObject.getString("blood_group");

            //email
            this.email = jsonObject.getString("email");

            //phone
            this.phone = jsonObject.getLong("phone");

            //profile pic
            if (jsonObject.has("profile_pic") && !jsonObject.isNull("profile_pic")) {
                this.profilePic = jsonObject.getString("profile_pic");
            }

            // From here to cv_seconddose_date every key is required. The first missing one ends
            // parsing and leaves all later fields, including the more_details values, at their
            // defaults.
            this.isAvailable = jsonObject.getBoolean("is_available");

            this.isAccepted = jsonObject.getBoolean("is_blood_request_accepted");

            this.firstName = jsonObject.getString("first_name");

            this.lastName = jsonObject.getString("last_name");

            this.ubCode = jsonObject.getString("ub_code");

            this.ubPseudoCode = jsonObject.getString("ub_pseudo_code");

            this.referralCode = jsonObject.getString("referalcode");

            this.isTattooInPast = jsonObject.getBoolean("is_tattoo_in_past");

            this.haveHivTestedPositive = jsonObject.getBoolean("have_hiv_tested_positive");

            this.haveCovidVaccine = jsonObject.getBoolean("have_covid_vaccine");

            this.lastBloodDonatedDate = jsonObject.getString("last_blood_donated_date");

            this.cvFirstDoseDate = jsonObject.getString("cv_firstdose_date");

            this.cvSecondDoseDate = jsonObject.getString("cv_seconddose_date");

            // A key that is absent or JSON null counts as false.
            if (jsonObject.has("is_enable_blood_bank") && !jsonObject.isNull("is_enable_blood_bank")) {
                this.isBloodBank = jsonObject.getBoolean("is_enable_blood_bank");
            } else {
                this.isBloodBank = false;
            }

            // The nested more_details block supplies weight, address and birth date. Gender sits
            // one level deeper, at more_details.gender.gender, so both objects must be present.
            JSONObject moreDetailsObject = jsonObject.getJSONObject("more_details");
            this.weight = moreDetailsObject.getInt("weight");
            this.gender = moreDetailsObject.getJSONObject("gender").getString("gender");
            this.address = moreDetailsObject.getString("address");
            this.locality = moreDetailsObject.getString("locality");
            this.city = moreDetailsObject.getString("city");
            this.state = moreDetailsObject.getString("state");
            this.country = moreDetailsObject.getString("country");
            this.zipCode = moreDetailsObject.getString("zipcode");
            this.dob = moreDetailsObject.getString("dob");
            // Latitude and longitude are read last, so they stay 0.0 whenever any earlier required
            // key is missing or mistyped.
            this.latitude = moreDetailsObject.getDouble("latitude");
            this.longitude = moreDetailsObject.getDouble("longitude");

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


}
