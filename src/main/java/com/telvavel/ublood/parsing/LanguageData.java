/*
 * Copies the text values of one JSON object into public String fields, one field per key, so
 * callers read labels and messages by field name instead of looking up keys. The constructor holds
 * all of the logic. It reads every key in a fixed sequence inside a single try block, so a key
 * that cannot be read stops the sequence and leaves that field and every later one null. Only the
 * returned strings are kept, not the JSON object. The fields have no defaults and are public and
 * non-final, so any caller can overwrite them afterwards.
 */
package com.telvavel.ublood.parsing;

import org.json.JSONObject;

/**
 * Each instance is a snapshot of one JSON object taken at construction time. Later changes to that
 * JSONObject do not reach it, because only the String values returned by getString are stored.
 * There is no other constructor, so passing a JSONObject is the only way to fill the fields, and
 * any field the constructor does not reach keeps the Java default of null.
 */
public class LanguageData {

    /**
     * In this first group each field has exactly the same name as the JSON key it is read from;
     * for example, nav_home comes from "nav_home". A field added to this list also needs a
     * matching getString line in the constructor, or it stays null in every instance.
     */
    public String nav_map_view,
    nav_refer_friend,
            select_blood_group,
    nav_home,
            nav_request_blood,
            nav_receivers,
            nav_donate,
            nav_notifications,
            nav_profile,
            nav_request,
            nav_hospital,
            nav_ambulance,
            nav_blood_bank,
            nav_language,
            nav_about_us,
            nav_privacy_policy,
            nav_rateus,
            nav_logout,
            potential_donors,
            registration_title,
            reg_first_name,
            reg_last_name,
            reg_error_email,
            reg_email_id,
            reg_mobile_number,
            terms_conditions,
            proceed,
            no_requests_bgroup,
            validation_location,
            date_birth,
            tattoo_text,
            yes,
            no,
            blood_group,
            hiv_text,
            transport_text,
            referral_code,
            blood_request_title,
            patient_first_name,
            patient_last_name,
            attendee_first_name,
            attendee_last_name,
            attendee_mobile_number,
            location_for_donation,
            patient_age,
            required_date,
            requisition_form,
            upload,
            read_and_agreed,
            submit,
            refer_text,
            your_referral_code,
            invite_friend,
            city,
            state,
            country,
            pincode,
            cancel,
            update,
            select_blood_type,
            blood,
            platelets,
            are_you_available,
            not_specified,
            noble_text,
            choose_photo,
            take_photo,
            add_photo,
            no_internet,
            home_blood_bank,
            home_hospital,
            home_blog_usaver,
            home_influencer,
            home_brand,
            home_refer_friend,
    user_id,usaver_score,
            your_blood_group,
            other_blood_group,
            accept,
            critical,
            blood_required,
            and,
            send_request,gender,
            weight_in_kgs,
            location,
            open_request,
            close_request,
            request,
            notification,
            response,
            result,
            viewed,
            accepted,
            cancel_request,
            something_went_wrong,
            location_search,
            rating_text,
            thank_you,
            terrible,
            bad,
            okay,
            good,
            great,
            enter_weight,
            not_donated,
            donated,
            units;

    /**
     * From here most fields are declared one per line. The constructor reads them in the order
     * they are declared, which makes it easy to check that each one has a matching read. The same
     * order shows which fields a failed earlier read would leave null.
     */
    public String no_file_chosen;

    public String accepted_blood;

    public String accepted_platelets;

    public String get_otp;

    public String resend_otp;
    public String request_details;

    /**
     * These prompt and error strings keep the one-to-one naming: each field is read from the key
     * of the same name, such as error_otp from "error_otp". They come after the first group in the
     * read sequence, so a single key missing from that group leaves all of them null.
     */
    public String edit_profile,
            verify,
            send_otp_mobile,
            otp_sent_mobile,
            error_otp, error_age, error_first_name, error_last_name, error_valid_email, error_location, select_correct_address, error_dob, error_tattoo, error_hiv, turn_on_location, share, close, receive, received, error_patient_f_name, error_patient_l_name, select_units, error_required_date, error_attendee_f_name, error_attendee_l_name, error_mobile_number, error_valid_mobile_number, error_terms_condition, error_location_donation, accept_request_dialog, error_blood_group, error_email, otp_time_out, otp_error, logout_text, logout_dialog, exit_app, location_permission, location_permission_text, received_blood_text, thanks_received_blood_text, sorry_mobile_number;

    /**
     * Four fields in one declaration, read back to back from "email", "website", "timing" and
     * "distance" right after sorry_mobile_number.
     */
    public String email, website, timing, distance;

    public String please_wait ;

    public String notes_placeholder;
    public String error_gender;

    public String blogs;

    public String usaver_stories;

    public String choose_lang;
    public String done;

    public String donor_not_found;

    public String create_request;

    public String error_ambulance;

    public String error_hospital;

    public String error_bloodbank;

    public String welcome;

    public String close_blood_request;

    public String reason_title;

    public String reason1;

    public String reason2;

    /**
     * reason1 to reason4 are separate fields read from the keys "reason1" to "reason4". No array
     * or list groups them, so code that needs all four must collect the fields itself.
     */
    public String reason3;

    public String reason4;

    public String cancel_blood_request;

    public String cancelled;

    public String confirm_donate;

    public String home_ublood_beneficiaries;

    public String weight;

    public String error_weight;

    public String no_close_requests;

    public String call;

    public String request_title;

    public String error_hiv_positive;

    public String error_tattoo_positive;

    public String error_isAvailable;

    public String nav_donate_history;

    public String home_tweet;

    public String nav_funding;

    public String donation_title;

    public String hint_event;

    public String error_amount;

    public String hint_feedback;

    public String funding_title;

    public String title_amount;

    public String donate_now;

    public String error_event;

    public String thanks_donation;

    public String enter_amount;

    public String enter_name;

    public String error_name;

    public String nav_plasma_donor;

    public String nav_plasma_request;

    public String plasma_guidelines;

    public String covid_positive_date;

    public String covid_negative_date;

    public String covid_symptoms;

    public String covid_vaccine;

    public String referred_from;

    public String disclaimer;

    public String plasma_disclaimer;

    public String first_vaccine_date;

    public String second_vaccine_date;

    public String error_positive_date;

    public String error_negative_date;

    public String error_first_vaccine;

    public String error_second_vaccine;

    public String error_referred_from;

    public String error_covid_symptoms;

    public String error_covid_vaccine;

    public String plasma_request_title;

    public String plasma_donor_title;

    public String validation_negative_date;

    public String thanks_request_header;

    public String thanks_request_message;

    public String thanks_donor_header;

    public String thanks_donor_message;

    public String error_doctor_form;

    public String vaccination_yes;

    public String donate_message;

    public String blood_dontate_title;

    public String no_blood_donate;

    /**
     * From homeCowin onward most fields use camelCase names while their keys stay snake_case, so
     * homeCowin is read from "home_cowin". Only the key string in the constructor has to match the
     * JSON. Renaming a field here does not change what is read, and searching the JSON for a name
     * such as homeCowin finds nothing.
     */
    public String homeCowin;

    public String vaccinationCenter;

    public String pincodeSearch;

    public String districtSearch;

    public String hintState;

    public String hintDistrict;

    public String searchState;

    public String searchDistrict;

    public String dose1;

    public String dose2;

    public String errorCenter;

    public String centerPlaceholder;

    public String searchCenter;

    public String noCenter;

    public String errorCenterFilter;

    public String cowinMobileText;

    public String cowinOTPText;

    public String certificatePlaceHolder;

    public String hintBeneficiary;

    public String errorBeneficiary;

    public String download;

    public String filter;

    public String reset;

    public String apply;

    public String agePlaceHolder;

    /**
     * age18 and age45 are read from "age_18+" and "age_45+". A plus sign cannot appear in a Java
     * identifier, so the field names drop it while the lookup keys keep it.
     */
    public String age18;

    public String age45;

    public String feePlaceHolder;

    public String feeFree;

    public String feePaid;

    public String vaccinePlaceHolder;

    public String covaxin;

    public String covishield;

    public String sputnik;

    public String all;

    public String both;

    public String errorDonatedDate;

    public String donatedDate;

    public String invalidPincode;

    public String covidVaccination;

    public String notReceived;

    public String infoReceived;

    public String infoAccept;

    public String note;

    public String requisition;

    public String requestFriend;

    public String searchContacts;

    public String send;

    public String requestFulfilled;

    public String partiallyFulfilled;

    /**
     * This run switches back to field names equal to their keys, for example home_kr4all from
     * "home_kr4all". camelCase resumes at agreeJoin.
     */
    public String home_kr4all;

    public String kr4all_customer;

    public String kr4ll_pharmacy;

    public String customer_description;

    public String pharmacy_description;

    public String download_app;

    public String thanks_donated_blood_text;

    public String thanks_not_received_blood_text;

    public String agreeJoin;
    public String wellDone;

    public String thanksDonorTitle;

    public String thanksDonorDescription;

    public String continueDonor;
    public String patientName;

    public String bloodType;

    public String homeBeneficiaries;

    public String homeDonateBlood;

    public String cancelRequestMessage;

    public String acceptRequestMessage;

    public String tapDonatedBtnInfo;

    public String nearbyUSavers;

    public String registrationHeader;

    /**
     * signupAgree is read from "signup_and_agree", which is not simply the snake_case form of the
     * field name. Look at the constructor line rather than the field name to find its key.
     */
    public String signupAgree;

    public String founder;

    public String contactHelpDesk;

    public String currentLocationLabel;

    public String navSetLocation;

    public String searchAddress;

    public String founderMenuTitle;

    public String advisorMenuTitle;

    public String selectBloodGroupText;

    public String bloodBanksHeader;

    public String bloodBankText;

    public String bloodBankNotify;
    public String bloodBankNote;
    public String acceptedBloodBank;

    public String bloodBanks;

    public String bloodDonors;

    public String acceptedDonors;

    public String rejected;

    public String currentLocation;

    /**
     * Named continueLabel because continue is a Java reserved word and cannot be a field name. The
     * constructor reads it from the key "continue".
     */
    public String continueLabel;

    public String bloodAvailability;

    public String errorState;

    public String errorDistrict;

    public String searchBloodBanks;

    public String selectState;
    public String selectDistrict;
    public String bloodComponent;

    public String searchBloodComponent;

    public String selectBloodComponent;

    public String errorBloodComponent;

    /**
     * Last field declared and last field read, so it is filled only when every key read before it
     * exists in the JSON object and holds a readable value.
     */
    public String bloodAvailabilityInfo;


    /**
     * Assigns every field from lang with getString, in the same order as the declarations above.
     * The constructor never passes an exception to its caller, because any failure is caught
     * below. The object it yields may therefore be complete, or filled only up to the first key
     * that could not be read. For example, if lang has no "units" key, every field through donated
     * is set, while units and all fields read after it, from no_file_chosen to
     * bloodAvailabilityInfo, stay null.
     */
    public LanguageData(JSONObject lang) {
        // One try block covers all reads rather than one per key, so the first exception skips
        // every remaining assignment instead of only the failing one. Moving a line up or down
        // therefore changes which fields survive when a key is missing.
        try {

            // If lang is null, this first call throws a NullPointerException, which the catch
            // below also handles. The object then comes back with every field null.
            nav_map_view = lang.getString("nav_map_view");
            nav_refer_friend = lang.getString("nav_refer_friend");
            select_blood_group = lang.getString("select_blood_group");
                    nav_home = lang.getString("nav_home");
            nav_request_blood = lang.getString("nav_request_blood");
            nav_receivers = lang.getString("nav_receivers");
            nav_donate = lang.getString("nav_donate");
            nav_notifications = lang.getString("nav_notifications");
            nav_profile = lang.getString("nav_profile");
            nav_request = lang.getString("nav_request");
            nav_hospital = lang.getString("nav_hospital");
            nav_ambulance = lang.getString("nav_ambulance");
            nav_blood_bank = lang.getString("nav_blood_bank");
            nav_language = lang.getString("nav_language");
            nav_about_us = lang.getString("nav_about_us");
            nav_privacy_policy = lang.getString("nav_privacy_policy");
            nav_rateus = lang.getString("nav_rateus");
            nav_logout = lang.getString("nav_logout");
            potential_donors = lang.getString("potential_donors");
            registration_title = lang.getString("registration_title");
            reg_first_name = lang.getString("reg_first_name");
            reg_last_name = lang.getString("reg_last_name");
            reg_error_email = lang.getString("reg_error_email");
            reg_email_id = lang.getString("reg_email_id");
            reg_mobile_number = lang.getString("reg_mobile_number");
            terms_conditions = lang.getString("terms_conditions");
            proceed = lang.getString("proceed");
            no_requests_bgroup = lang.getString("no_requests_bgroup");
            validation_location = lang.getString("validation_location");
            date_birth = lang.getString("date_birth");
            tattoo_text = lang.getString("tattoo_text");
            // Short keys such as "yes" and "no" are looked up exactly as written. JSONObject keys
            // are case-sensitive, so a key spelled "Yes" in the JSON would not match and would end
            // the sequence here.
            yes = lang.getString("yes");
            no = lang.getString("no");
            blood_group = lang.getString("blood_group");
            hiv_text = lang.getString("hiv_text");
            transport_text = lang.getString("transport_text");
            referral_code = lang.getString("referral_code");
            blood_request_title = lang.getString("blood_request_title");
            patient_first_name = lang.getString("patient_first_name");
            patient_last_name = lang.getString("patient_last_name");
            attendee_first_name = lang.getString("attendee_first_name");
            attendee_last_name = lang.getString("attendee_last_name");
            attendee_mobile_number = lang.getString("attendee_mobile_number");
            location_for_donation = lang.getString("location_for_donation");
            patient_age = lang.getString("patient_age");
            required_date = lang.getString("required_date");
            requisition_form = lang.getString("requisition_form");
            upload = lang.getString("upload");
            read_and_agreed = lang.getString("read_and_agreed");
            submit = lang.getString("submit");
            refer_text = lang.getString("refer_text");
            your_referral_code = lang.getString("your_referral_code");
            invite_friend = lang.getString("invite_friend");
            city = lang.getString("city");
            state = lang.getString("state");
            country = lang.getString("country");
            pincode = lang.getString("pincode");
            cancel = lang.getString("cancel");
            update = lang.getString("update");
            select_blood_type = lang.getString("select_blood_type");
            blood = lang.getString("blood");
            platelets = lang.getString("platelets");
            are_you_available = lang.getString("are_you_available");
            not_specified = lang.getString("not_specified");
            noble_text = lang.getString("noble_text");
            choose_photo = lang.getString("choose_photo");
            take_photo = lang.getString("take_photo");
            add_photo = lang.getString("add_photo");
            no_internet = lang.getString("no_internet");
            home_blood_bank = lang.getString("home_blood_bank");
            home_hospital = lang.getString("home_hospital");
            home_blog_usaver = lang.getString("home_blog_usaver");
            home_influencer = lang.getString("home_influencer");
            home_brand = lang.getString("home_brand");
            home_refer_friend = lang.getString("home_refer_friend");
            // user_id and usaver_score are declared together on one line of the field list but
            // read one after the other here, each from the key of the same name.
            user_id = lang.getString("user_id");
            usaver_score = lang.getString("usaver_score");
            your_blood_group = lang.getString("your_blood_group");
            other_blood_group = lang.getString("other_blood_group");
            accept = lang.getString("accept");
            critical = lang.getString("critical");
            blood_required = lang.getString("blood_required");
            and = lang.getString("and");
            send_request = lang.getString("send_request");
            gender = lang.getString("gender");
            weight_in_kgs = lang.getString("weight_in_kgs");
            location = lang.getString("location");
            open_request = lang.getString("open_request");
            close_request = lang.getString("close_request");
            request = lang.getString("request");
            notification = lang.getString("notification");
            response = lang.getString("response");
            result = lang.getString("result");
            viewed = lang.getString("viewed");
            accepted = lang.getString("accepted");
            cancel_request = lang.getString("cancel_request");
            something_went_wrong = lang.getString("something_went_wrong");
            location_search = lang.getString("location_search");
            rating_text = lang.getString("rating_text");
            thank_you = lang.getString("thank_you");
            terrible = lang.getString("terrible");
            bad = lang.getString("bad");
            okay = lang.getString("okay");
            good = lang.getString("good");
            great = lang.getString("great");
            enter_weight = lang.getString("enter_weight");
            not_donated = lang.getString("not_donated");
            donated = lang.getString("donated");
            units = lang.getString("units");
            // Reads for the fields declared one per line start here. None of them runs unless
            // every key in the first comma list was found, so these are the fields most often left
            // null by a partly matching JSON object.
            no_file_chosen = lang.getString("no_file_chosen");
            accepted_blood = lang.getString("accepted_blood");
            accepted_platelets = lang.getString("accepted_platelets");
            get_otp = lang.getString("get_otp");
            resend_otp = lang.getString("resend_otp");
            request_details = lang.getString("request_details");
            // The second comma list starts here and runs through sorry_mobile_number. Each field
            // is read from its identical key, in declaration order.
            edit_profile = lang.getString("edit_profile");
            verify = lang.getString("verify");
            send_otp_mobile = lang.getString("send_otp_mobile");
            otp_sent_mobile = lang.getString("otp_sent_mobile");
            error_otp = lang.getString("error_otp");
            error_age = lang.getString("error_age");
            error_first_name = lang.getString("error_first_name");
            error_last_name = lang.getString("error_last_name");
            error_valid_email = lang.getString("error_valid_email");
            error_location = lang.getString("error_location");
            select_correct_address = lang.getString("select_correct_address");
            error_dob = lang.getString("error_dob");
            error_tattoo = lang.getString("error_tattoo");
            error_hiv = lang.getString("error_hiv");
            turn_on_location = lang.getString("turn_on_location");
            share = lang.getString("share");
            close = lang.getString("close");
            receive = lang.getString("receive");
            received = lang.getString("received");
            error_patient_f_name = lang.getString("error_patient_f_name");
            error_patient_l_name = lang.getString("error_patient_l_name");
            select_units = lang.getString("select_units");
            error_required_date = lang.getString("error_required_date");
            error_attendee_f_name = lang.getString("error_attendee_f_name");
            error_attendee_l_name = lang.getString("error_attendee_l_name");
            error_mobile_number = lang.getString("error_mobile_number");
            error_valid_mobile_number = lang.getString("error_valid_mobile_number");
            error_terms_condition = lang.getString("error_terms_condition");
            error_location_donation = lang.getString("error_location_donation");
            accept_request_dialog = lang.getString("accept_request_dialog");
            error_blood_group = lang.getString("error_blood_group");
            error_email = lang.getString("error_email");
            otp_time_out = lang.getString("otp_time_out");
            otp_error = lang.getString("otp_error");
            logout_text = lang.getString("logout_text");
            logout_dialog = lang.getString("logout_dialog");
            exit_app = lang.getString("exit_app");
            location_permission = lang.getString("location_permission");
            location_permission_text = lang.getString("location_permission_text");
            received_blood_text = lang.getString("received_blood_text");
            thanks_received_blood_text = lang.getString("thanks_received_blood_text");
            sorry_mobile_number = lang.getString("sorry_mobile_number");
            email = lang.getString("email");
            website = lang.getString("website");
            timing = lang.getString("timing");
            distance = lang.getString("distance");
            please_wait = lang.getString("please_wait");
            notes_placeholder = lang.getString("notes_placeholder");
            error_gender = lang.getString("error_gender");
            blogs = lang.getString("blogs");
            usaver_stories = lang.getString("usaver_stories");
            choose_lang = lang.getString("choose_lang");
            done = lang.getString("done");
            donor_not_found = lang.getString("donor_not_found");
            create_request = lang.getString("create_request");
            error_ambulance = lang.getString("error_ambulance");
            error_hospital = lang.getString("error_hospital");
            error_bloodbank = lang.getString("error_bloodbank");
            welcome = lang.getString("welcome");
            close_blood_request = lang.getString("close_blood_request");
            reason_title = lang.getString("reason_title");
            reason1 = lang.getString("reason1");
            reason2 = lang.getString("reason2");
            reason3 = lang.getString("reason3");
            reason4 = lang.getString("reason4");
            cancel_blood_request = lang.getString("cancel_blood_request");
            cancelled = lang.getString("cancelled");
            confirm_donate = lang.getString("confirm_donate");
            home_ublood_beneficiaries = lang.getString("home_ublood_beneficiaries");
            weight = lang.getString("weight");
            error_weight = lang.getString("error_weight");
            no_close_requests = lang.getString("no_close_requests");
            call = lang.getString("call");
            request_title = lang.getString("request_title");
            error_hiv_positive = lang.getString("error_hiv_positive");
            error_tattoo_positive = lang.getString("error_tattoo_positive");
            error_isAvailable = lang.getString("error_isAvailable");
            nav_donate_history = lang.getString("nav_donate_history");
            home_tweet = lang.getString("home_tweet");
            nav_funding = lang.getString("nav_funding");
            donation_title = lang.getString("donation_title");
            hint_event = lang.getString("hint_event");
            error_amount = lang.getString("error_amount");
            hint_feedback = lang.getString("hint_feedback");
            funding_title = lang.getString("funding_title");
            title_amount = lang.getString("title_amount");
            donate_now = lang.getString("donate_now");
            error_event = lang.getString("error_event");
            thanks_donation = lang.getString("thanks_donation");
            enter_amount = lang.getString("enter_amount");
            enter_name = lang.getString("enter_name");
            error_name = lang.getString("error_name");
            nav_plasma_donor = lang.getString("nav_plasma_donor");
            nav_plasma_request = lang.getString("nav_plasma_request");
            plasma_guidelines = lang.getString("plasma_guidelines");
            covid_positive_date = lang.getString("covid_positive_date");
            covid_negative_date = lang.getString("covid_negative_date");
            covid_symptoms = lang.getString("covid_symptoms");
            covid_vaccine = lang.getString("covid_vaccine");
            referred_from = lang.getString("referred_from");
            disclaimer = lang.getString("disclaimer");
            plasma_disclaimer = lang.getString("plasma_disclaimer");
            first_vaccine_date = lang.getString("first_vaccine_date");
            second_vaccine_date = lang.getString("second_vaccine_date");
            error_positive_date = lang.getString("error_positive_date");
            error_negative_date = lang.getString("error_negative_date");
            error_first_vaccine = lang.getString("error_first_vaccine");
            error_second_vaccine = lang.getString("error_second_vaccine");
            error_referred_from = lang.getString("error_referred_from");
            error_covid_symptoms = lang.getString("error_covid_symptoms");
            error_covid_vaccine = lang.getString("error_covid_vaccine");
            plasma_request_title = lang.getString("plasma_request_title");
            plasma_donor_title = lang.getString("plasma_donor_title");
            validation_negative_date = lang.getString("validation_negative_date");
            thanks_request_header = lang.getString("thanks_request_header");
            thanks_request_message = lang.getString("thanks_request_message");
            thanks_donor_header = lang.getString("thanks_donor_header");
            thanks_donor_message = lang.getString("thanks_donor_message");
            error_doctor_form = lang.getString("error_doctor_form");
            vaccination_yes = lang.getString("vaccination_yes");
            donate_message = lang.getString("donate_message");
            blood_dontate_title = lang.getString("blood_dontate_title");
            no_blood_donate = lang.getString("no_blood_donate");
            // First read where the field name and the key differ: the camelCase field homeCowin
            // takes the value of "home_cowin". The lines that follow mix both styles, so copy a
            // new key from the JSON itself rather than deriving it from the field name.
            homeCowin = lang.getString("home_cowin");
            vaccinationCenter = lang.getString("vaccination_center");
            pincodeSearch = lang.getString("pincode_search");
            districtSearch = lang.getString("district_search");
            hintState = lang.getString("hint_state");
            hintDistrict = lang.getString("hint_district");
            searchState = lang.getString("search_state");
            searchDistrict = lang.getString("search_district");
            dose1 = lang.getString("dose1");
            dose2 = lang.getString("dose2");
            errorCenter = lang.getString("error_center");
            centerPlaceholder = lang.getString("center_placeholder");
            searchCenter = lang.getString("search_center");
            noCenter = lang.getString("no_center");
            errorCenterFilter = lang.getString("error_center_filter");
            cowinMobileText = lang.getString("cowin_mobile_text");
            cowinOTPText = lang.getString("cowin_otp_text");
            certificatePlaceHolder = lang.getString("certificate_placeholder");
            hintBeneficiary = lang.getString("hint_beneficiary");
            errorBeneficiary = lang.getString("error_beneficiary");
            download = lang.getString("download");
            filter = lang.getString("filter");
            reset = lang.getString("reset");
            apply = lang.getString("apply");
            agePlaceHolder = lang.getString("age_placeholder");
            // These keys include a plus sign, which is legal in a JSON key. getString matches the
            // whole key string, so a JSON key "age_18" without the plus would not be found and
            // would stop the sequence here.
            age18 = lang.getString("age_18+");
            age45 = lang.getString("age_45+");
            feePlaceHolder = lang.getString("fee_placeholder");
            feeFree = lang.getString("fee_free");
            feePaid = lang.getString("fee_paid");
            vaccinePlaceHolder = lang.getString("vaccine_placeholder");
            covaxin = lang.getString("covaxin");
            covishield = lang.getString("covishield");
            sputnik = lang.getString("sputnik");
            all = lang.getString("all");
            both = lang.getString("both");
            errorDonatedDate = lang.getString("error_donated_date");
            donatedDate = lang.getString("donated_date");
            invalidPincode = lang.getString("invalid_pincode");
            covidVaccination = lang.getString("covid_vaccination");
            notReceived = lang.getString("not_received");
            infoReceived = lang.getString("info_received");
            infoAccept = lang.getString("info_accept");
            note = lang.getString("note");
            requisition = lang.getString("requisition");
            requestFriend = lang.getString("request_friend");
            searchContacts = lang.getString("search_contacts");
            send = lang.getString("send");
            requestFulfilled = lang.getString("request_fulfilled");
            partiallyFulfilled = lang.getString("partially_fulfilled");
            // Field names again equal their keys for this short run, before agreeJoin switches
            // back to camelCase fields with snake_case keys.
            home_kr4all = lang.getString("home_kr4all");
            kr4all_customer = lang.getString("kr4all_customer");
            kr4ll_pharmacy = lang.getString("kr4ll_pharmacy");
            customer_description = lang.getString("customer_description");
            pharmacy_description = lang.getString("pharmacy_description");
            download_app = lang.getString("download_app");
            thanks_donated_blood_text = lang.getString("thanks_donated_blood_text");
            thanks_not_received_blood_text = lang.getString("thanks_not_received_blood_text");
            // camelCase resumes here, with agreeJoin read from "agree_join".
            agreeJoin = lang.getString("agree_join");
            wellDone = lang.getString("well_done");
            thanksDonorTitle = lang.getString("thanks_donor_title");
            thanksDonorDescription = lang.getString("thanks_donor_description");
            continueDonor = lang.getString("continue_donor");
            patientName = lang.getString("patient_name");
            bloodType = lang.getString("blood_type");
            homeBeneficiaries = lang.getString("home_beneficiaries");
            homeDonateBlood = lang.getString("home_donate_blood");
            cancelRequestMessage = lang.getString("cancel_request_message");
            acceptRequestMessage = lang.getString("accept_request_message");
            tapDonatedBtnInfo = lang.getString("tap_donated_btn_info");
            nearbyUSavers = lang.getString("nearby_usavers");
            registrationHeader = lang.getString("registration_header");
            // The key carries an extra "and" that the field name signupAgree does not show.
            signupAgree = lang.getString("signup_and_agree");
            founder = lang.getString("founder");
            contactHelpDesk = lang.getString("contact_help_desk");
            currentLocationLabel = lang.getString("current_location_label");
            navSetLocation = lang.getString("nav_set_location");
            searchAddress = lang.getString("search_address");
            founderMenuTitle = lang.getString("founder_menu_title");
            advisorMenuTitle = lang.getString("advisor_menu_title");
            selectBloodGroupText = lang.getString("select_blood_group_text");
            bloodBanksHeader = lang.getString("blood_banks_header");
            bloodBankText = lang.getString("blood_bank_text");
            bloodBankNotify = lang.getString("blood_bank_notify");
            bloodBankNote = lang.getString("blood_bank_note");
            acceptedBloodBank = lang.getString("accepted_blood_bank");
            bloodBanks = lang.getString("blood_banks");
            bloodDonors = lang.getString("blood_donors");
            acceptedDonors = lang.getString("accepted_donors");
            rejected = lang.getString("rejected");
            currentLocation = lang.getString("current_location");
            // "continue" is an ordinary JSON string key even though continue is reserved in Java.
            // Only the field needed a different name.
            continueLabel = lang.getString("continue");
            bloodAvailability = lang.getString("blood_availability");
            errorState = lang.getString("error_state");
            errorDistrict = lang.getString("error_district");
            searchBloodBanks = lang.getString("search_blood_banks");
            selectState = lang.getString("select_state");
            selectDistrict = lang.getString("select_district");
            bloodComponent = lang.getString("blood_component");
            searchBloodComponent = lang.getString("search_blood_component");
            selectBloodComponent= lang.getString("select_blood_component");
            errorBloodComponent= lang.getString("error_blood_component");
            // Final read: reaching it means every key above was present and readable, so the
            // object is fully populated.
            bloodAvailabilityInfo= lang.getString("blood_availability_info");


        }catch (Exception e){
            // The exception is only printed as a stack trace and not rethrown, so the caller gets
            // no signal that reading stopped early. Code using these fields must treat any of them
            // as possibly null, since nothing here substitutes a default text for a key that could
            // not be read.
            e.printStackTrace();
        }
    }
}
