/*
 * Collects endpoint URLs for the app's own API and the CoWIN API, each built by appending a path
 * to baseUrl or covinBaseUrl. Both roots can be overridden through JVM system properties. Every
 * derived URL is concatenated once when the class initializes, so the roots must be set
 * beforehand. They must also end in a slash, because no separator is added.
 */
package com.telvavel.ublood.urls;

public class Constants {

    public static String baseUrl = System.getProperty("ublood.baseUrl", "https://api.donor-app.example/api/v3/");
     public static String covinBaseUrl = System.getProperty("ublood.covinBaseUrl", "https://cdn-api.co-vin.in/api/v2/");
    /**
     * Root of the Google web APIs (places autocomplete, geocode, directions); like the two above it
     * can be pointed elsewhere with a system property before this class loads.
     */
    public static String mapsUrl = System.getProperty("ublood.mapsUrl", "https://maps.googleapis.com/");


    /**
     * Assigning a new baseUrl at runtime does not change this or any other derived field, because
     * each one holds the string built at class load.
     */
    public static String Get_Profile_Details = baseUrl + "getUserDetails";

    public static String PLASMA_Profile_Details = baseUrl + "getPlasmaUserDetails";

    public static String dropdowns = baseUrl + "getMetaDataList";

    /**
     * CreateUser and OTP_VERIFY both resolve to the same userAuthentication endpoint.
     */
    public static String CreateUser = baseUrl + "userAuthentication";

    public static String GET_GOOGLMAP_DATA = baseUrl + "serviceSearch";

    public static String BASIC_PROFILE_EDIT = baseUrl + "updateUserDetails";

    public static String PLASMA_SERVICE_REQUEST = baseUrl + "plasmaRequestService";

    public static String OTP_VERIFY = baseUrl + "userAuthentication";

    public static String PLASMA_OTP_VERIFY = baseUrl + "plasmaUserAuthentication";

    public static String GET_UB_LIST = baseUrl + "getUbList";

    public static String REQUEST_SERVICE = baseUrl + "requestService";

    public static String DONOR_TRANSACTIONS = baseUrl + "getDonorTransactions";

    public static String REQUEST_TRANSACTIONS = baseUrl + "getRequestTransaction";

    public static String NOTIFICATION_SENDER = baseUrl + "deviceToken";

    public static String RATING_URL = baseUrl + "addFeedback";

    public static String SERVICE_URL = baseUrl + "serviceList";

    public static String USER_ADS_COUNT = baseUrl + "userAdsCount";

    public static String GET_LANGUAGE_DATA = baseUrl + "getlanguagedata";

    public static String FUNDING = baseUrl + "addDonation";

    public static String USER_CONTACTS = baseUrl + "userContacts";

    public static String EVENTS = baseUrl + "geteventdata";

    public static String BLOOD_BANK_NOTIFY = baseUrl + "notifyToBloodBanks";

    public static String BLOOD_BANK_SEARCH = baseUrl + "bloodBanksSearch";

    public static String GET_BLOOD_BANK = baseUrl + "getBloodBanks";

    public static String COVIN_GET_OTP = covinBaseUrl + "auth/public/generateOTP";
    public static String COVIN_CONFIRM_OTP = covinBaseUrl + "auth/public/confirmOTP";
    public static String COVIN_BENEFICIARIES = covinBaseUrl + "appointment/beneficiaries";
    public static String COVIN_STATES = covinBaseUrl + "admin/location/states";
    /**
     * Ends in a slash so the caller can append one more path segment.
     */
    public static String COVIN_DISTRICTS = covinBaseUrl + "admin/location/districts/";
    public static String COVIN_FIND_DISTRICT = covinBaseUrl + "appointment/sessions/public/calendarByDistrict";
    public static String COVIN_FIND_PIN = covinBaseUrl + "appointment/sessions/public/calendarByPin";
    /**
     * Ends with the beneficiary_reference_id query parameter and its equals sign, so the reference
     * id is appended directly as its value.
     */
    public static String COVIN_CERTIFICATE = covinBaseUrl + "registration/certificate/public/download?beneficiary_reference_id=";




}
