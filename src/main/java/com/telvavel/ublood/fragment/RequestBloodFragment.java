/*
 * Builds the blood or platelet request form, checks its fields in a fixed order, and posts the
 * request with Volley using the user id and bearer token read from Session. Blood groups come from
 * the shared Globals list, which is fetched from the dropdowns endpoint when it is empty. Address
 * suggestions come from a Places autocomplete adapter, and the picked suggestion is geocoded by
 * addressPostal into latitude and longitude. The pickers and dropdowns write into fields
 * (selectedId, selectedBloodGroupId, selectedUnitCount, dates, strAddress) that the submit handler
 * reads back. After a 200 reply, a blood-bank user is first asked whether to notify blood banks;
 * the success paths then call MainActivity.requestDonor and restart MainActivity on a cleared
 * task.
 */
package com.telvavel.ublood.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.ApplicationController;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.BloodGroups;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click and item-click listener interfaces itself, while the form's own views get
 * their handlers as lambdas and anonymous classes inside onCreateView.
 */
public class RequestBloodFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    //Global variables
    EditText fromDateEtxt, toDateEtxt, editComments;
    EditText requiredUnits, patientName, reqsmobile;
    AutoCompleteTextView reqshosipital;
    TextView registrationTitle, textCritical, privacyPolicy, termsConditions;
    ProgressBar progressBar;
    private SwitchCompat simpleSwitch;
    Button submit;
    ArrayList<String> bloodList;
    ArrayList<String> bloodTypeList;
    Session session;
    AutoCompleteTextView bloodType, bloodgroupText;
    CheckBox termscondtionchk;
    /**
     * dates holds the picked day as yyyy-MM-dd text. It stays null until updateLabel runs, and
     * while it is empty the submit check stops the request.
     */
    String mlontude, mlatitude, dates, MobileNo, Hosipital;
    String mbldgrp;
    ProgressDialog progressDialog;
    DatePickerDialog toDatePickerDialog;
    SimpleDateFormat dateFormatter;
    String muserId, mtokenid;
    TextInputLayout bloodTypeLayout, bloodGroupLayout, unitsLayout, patientNameLayout, mobileLayout, requiredDateLayout, addressLayout, commentLayout;
    /**
     * Set only when a Places suggestion is picked. The payload's address is this value, not the
     * text in the field, and an empty value blocks submit.
     */
    String strAddress = "";
    /**
     * Holds the last picked day, starting at now. The date dialog opens on it, so opening it again
     * starts from the earlier choice.
     */
    final Calendar myCalendar = Calendar.getInstance();
    Boolean isTermsChecked = false;
    /**
     * Stays -1 until a blood type is picked, then becomes 1 for the first item or 2 for the
     * second. It is sent as service_type.
     */
    private int selectedId = -1;
    /**
     * Stays -1 until a blood group is picked, then holds that group's server id. It is sent as
     * blood_group.
     */
    int selectedBloodGroupId = -1;
    /**
     * Stays null until the units dialog is confirmed, then holds the picked number as text, such
     * as "3". It is sent as units.
     */
    private String selectedUnitCount;
    String location, city, state, country, zipCode;
    /**
     * Filled by addressPostal from the geocoded address. They are null before any pick and after a
     * failed lookup.
     */
    Double latitude, longitude;
    Geocoder geocoder;
    /**
     * Request code that ties requestPermissions to the matching branch of
     * onRequestPermissionsResult.
     */
    int PERMISSION_ID = 44;
    /**
     * Replaced in onCreateView by Session.getUserDetails; its keys are read there exactly as
     * spelled.
     */
    HashMap<String, String> user = new HashMap<String, String>();
    FusedLocationProviderClient mFusedLocationClient;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.reqest_blood_fragment, container, false);

        //Date picker listener

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Calendar.MONTH is zero-based, as DatePicker reports it, so monthOfYear 2 with
                // dayOfMonth 5 is the fifth of March, which updateLabel shows ending in -03-05.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };
        // The session supplies the id and token that all three POST calls send as user_id and in
        // the Authorization header. mlontude and mlatitude are read here, but the request sends
        // the geocoded latitude and longitude instead.
        session = new Session(getActivity());

        user = session.getUserDetails();
        if (user != null) {
            muserId = user.get("userid");
            mtokenid = user.get("tokenid");
            mlontude = user.get("lontud");
            mlatitude = user.get("latitide");
            mbldgrp = user.get("blodgroup");
        }
        // One progress dialog is shared by the blood-group fetch, the submit call and
        // notifyBloodBank. Each shows it before queueing and dismisses it in both its success and
        // error listeners.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(Globals.languageData.please_wait);

        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        //GET LOCATION LATITUDE AND LONGITUDE
        geocoder = new Geocoder(getActivity(), Locale.getDefault());


        // Created here and again in requestNewLocationData, which replaces this instance with a
        // new client.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity());

        simpleSwitch = v.findViewById(R.id.reqs_critical);
        requiredUnits = v.findViewById(R.id.reqs_bld_units);
        termscondtionchk = v.findViewById(R.id.chk_terms_condition);
        fromDateEtxt = v.findViewById(R.id.reqs_calender);
        registrationTitle = v.findViewById(R.id.textRegistrationTitle);
        textCritical = v.findViewById(R.id.textCritical);
        patientName = v.findViewById(R.id.patient_name);
        reqsmobile = v.findViewById(R.id.reqs_mobile);
        reqshosipital = v.findViewById(R.id.reqs_address);
        termsConditions = v.findViewById(R.id.terms_conditions);
        privacyPolicy = v.findViewById(R.id.privacy_policy);

        editComments = v.findViewById(R.id.editComments);

        submit = v.findViewById(R.id.btn_reqs_submit);
        bloodTypeLayout = v.findViewById(R.id.bloodTypeLayout);
        bloodType = v.findViewById(R.id.bloodType);
        bloodGroupLayout = v.findViewById(R.id.bloodLayout);
        bloodgroupText = v.findViewById(R.id.bloodGroup);
        unitsLayout = v.findViewById(R.id.unitsLayout);
        patientNameLayout = v.findViewById(R.id.patientNameLayout);
        mobileLayout = v.findViewById(R.id.mobileLayout);
        requiredDateLayout = v.findViewById(R.id.requiredDateLayout);
        addressLayout = v.findViewById(R.id.addressLayout);
        commentLayout = v.findViewById(R.id.commentLayout);


        // The four picker fields take no typing: TYPE_NULL and a null key listener block keys.
        // setFocusable(false) must come after setTextIsSelectable(true), which turns focus in
        // touch mode back on, so a tap reaches the click or touch listener instead of focusing the
        // field.
        requiredUnits.setInputType(InputType.TYPE_NULL);
        requiredUnits.setKeyListener(null);
        requiredUnits.setEnabled(true);
        requiredUnits.setTextIsSelectable(true);
        requiredUnits.setFocusable(false);
        requiredUnits.setFocusableInTouchMode(false);

        fromDateEtxt.setInputType(InputType.TYPE_NULL);
        fromDateEtxt.setKeyListener(null);
        fromDateEtxt.setEnabled(true);
        fromDateEtxt.setTextIsSelectable(true);
        fromDateEtxt.setFocusable(false);
        fromDateEtxt.setFocusableInTouchMode(false);

        // For the two dropdown fields this means the list opens only through the touch listeners
        // set further down.
        bloodType.setInputType(InputType.TYPE_NULL);
        bloodType.setKeyListener(null);
        bloodType.setEnabled(true);
        bloodType.setTextIsSelectable(true);
        bloodType.setFocusable(false);
        bloodType.setFocusableInTouchMode(false);

        bloodgroupText.setInputType(InputType.TYPE_NULL);
        bloodgroupText.setKeyListener(null);
        bloodgroupText.setEnabled(true);
        bloodgroupText.setTextIsSelectable(true);
        bloodgroupText.setFocusable(false);
        bloodgroupText.setFocusableInTouchMode(false);


        // All visible labels and hints come from Globals.languageData rather than string
        // resources, so they follow whichever language data is loaded.
        registrationTitle.setText(Globals.languageData.blood_request_title);
        patientNameLayout.setHint(Globals.languageData.patient_first_name);
        unitsLayout.setHint(Globals.languageData.select_units);
        requiredDateLayout.setHint(Globals.languageData.required_date);
        textCritical.setText(Globals.languageData.critical);
        addressLayout.setHint(Globals.languageData.validation_location);
        commentLayout.setHint(Globals.languageData.potential_donors);
        bloodGroupLayout.setHint(Globals.languageData.select_blood_group);
        submit.setText(Globals.languageData.send_request);
        termscondtionchk.setText(Globals.languageData.read_and_agreed);
        termsConditions.setText(Globals.languageData.terms_conditions + " " + Globals.languageData.and + " ");
        privacyPolicy.setText(Globals.languageData.nav_privacy_policy);

        bloodTypeLayout.setHint(Globals.languageData.select_blood_type);
        mobileLayout.setHint(Globals.languageData.attendee_mobile_number);

        // Prefills the contact number from the loaded user profile; the field stays editable, and
        // without a profile it starts empty.
        if (Globals.userData != null) {
            reqsmobile.setText(Globals.userData.phone + "");
        } else {
            mobileLayout.setHint(Globals.languageData.attendee_mobile_number);
        }


        //DROPDOWN BLOOD TYPE LIST
        bloodTypeList = new ArrayList<>();
        // Index order matters: the item-click listener below maps position 0 to service_type 1 and
        // position 1 to service_type 2.
        bloodTypeList.add(Globals.languageData.blood);
        bloodTypeList.add(Globals.languageData.platelets);
        //for bloodgroup dropdown,get Globals values
        if (getActivity() != null) {
            // The group list is shared through Globals. When it is filled, the dropdown is built
            // at once; when it is empty and the device is online, bloodGroupData fetches it and
            // builds the dropdown on reply. Offline, the dropdown stays empty and submit stops at
            // the blood-group check.
            if (Globals.bloodGroupsArrayList.size() > 0) {
                bloodGroupDropDown();
            } else {
                if (Globals.isOnline(getActivity())) {
                    progressDialog.show();
                    bloodGroupData();
                } else {
                    Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                }
            }
        }


        //SETTING ADAPTOR IN BLOOD TYPE, HIDING KEYBOARD
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_blood_group, bloodTypeList);
        bloodType.setAdapter(typeAdapter);
        // Returning false lets the view's normal touch handling run after the keyboard is hidden
        // and the list is opened.
        bloodType.setOnTouchListener((touchview, motionEvent) -> {
            hideKeybaord(touchview);
            bloodType.showDropDown();
            return false;
        });
        // bloodTypeList has only positions 0 and 1, so any pick sets selectedId. Until a pick, it
        // stays -1 and submit refuses.
        bloodType.setOnItemClickListener((parentView, selectedItemView, position, id) -> {
            switch (position) {
                case 0:
                    selectedId = 1;
                    break;
                case 1:
                    selectedId = 2;
                    break;

            }
        });

        //BOTTOM  VIEW------------->OPEN DAILOG, TERMS CONDITIONS WEBVIEW, PRIVACY POLICY WEBVIEW
        termsConditions.setOnClickListener(view -> {
            // Each tap builds a new dialog with a WebView and points the progressBar field at that
            // dialog's bar. The inner WebViewClient hides the bar when the page finishes.
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.activity_about_us);

            WebView webView = dialog.findViewById(R.id.webview);
            progressBar = dialog.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl("https://www.donorapp.example/m/terms-of-service");
            webView.getSettings().setJavaScriptEnabled(true);
            dialog.show();
            // Resizes the shown dialog window to fill the screen instead of wrapping the WebView.
            dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        });
        // Same flow as the terms dialog, opening the privacy page instead.
        privacyPolicy.setOnClickListener(view -> {
            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.activity_about_us);

            WebView webView = dialog.findViewById(R.id.webview);
            progressBar = dialog.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl("https://www.donorapp.example/m/privacy-policy");
            webView.getSettings().setJavaScriptEnabled(true);
            dialog.show();
            dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        });
        //CHECKED LISTIN TO MANAGE TERMS
        termscondtionchk.setOnCheckedChangeListener((buttonView, isChecked) -> isTermsChecked = isChecked);

        // Units are chosen only through the NumberPicker dialog, which sets selectedUnitCount and
        // the field text together.
        requiredUnits.setOnClickListener(view -> {
            showBloodUnitsDialog();
        });


        //SET PLACES AUTOCOMPLETE ON ADDRESS
        GooglePlacesAutocompleteAdapter placesAdapter = new GooglePlacesAutocompleteAdapter(getActivity(), R.layout.list_item);
        reqshosipital.setAdapter(placesAdapter);
        reqshosipital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index,
                                    long id) {

                // The picked row is a Places description string from autocomplete(), and it
                // becomes strAddress, the address sent with the request.
                strAddress = (String) parent.getItemAtPosition(index);
                reqshosipital.setText(strAddress);
                reqshosipital.setSelection(strAddress.length());
                // Coordinates are resolved right after the pick, so latitude and longitude match
                // strAddress when the request is sent, or are null when it cannot be resolved.
                addressPostal();
                ApplicationController.getInstance().getKeyBoardManager().closeKeyboard(reqshosipital);
            }
        });
        //REQUIRED DATE PICKER
        fromDateEtxt.setOnClickListener(view -> {
            // Opens on myCalendar, which is the last picked day or, before any pick, the moment
            // the fragment was created.
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), dateSetListener, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));

            // A minimum one second before now keeps today in range while every earlier day is out
            // of reach.
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 30);
            dialog.show();
        });

        // The checks run in a fixed order, and the first failure shows its message and returns.
        // Only one error appears per tap, and nothing is sent until all checks pass.
        submit.setOnClickListener(view -> {

            // Offline, nothing is validated or sent; the else branch only shows the no-internet
            // toast.
            if (Globals.isOnline(getActivity())) {
                //FRAGMENT BLOOD AND PLATELET,
                if (bloodType.getText().length() == 0) {
                    Toast.makeText(getActivity(), Globals.languageData.select_blood_type, Toast.LENGTH_SHORT).show();
                    return;
                }
                // setError with requestFocus marks a typed field itself. The picker-driven fields
                // cannot take focus, so they report through a Toast instead.
                if (patientName.getText().length() == 0) {
                    patientName.setError(Globals.languageData.error_patient_f_name);
                    patientName.requestFocus();
                    return;
                }

                // Catches text in the type field with no item click behind it; the server gets
                // selectedId, not the text.
                if (selectedId == -1) {
                    Toast.makeText(getActivity(), Globals.languageData.select_blood_type, Toast.LENGTH_SHORT).show();
                    return;
                }
                //VALIDATION CHECK BLOOD GROUP
                if (selectedBloodGroupId == -1) {
                    Toast.makeText(getActivity(), Globals.languageData.select_blood_group, Toast.LENGTH_SHORT).show();
                    bloodgroupText.requestFocus();
                    return;
                }


                //VALIDATION CHECK UNITS
                if (selectedUnitCount == null) {
                    Toast.makeText(getActivity(), Globals.languageData.select_units, Toast.LENGTH_SHORT).show();
                    return;
                }

                //VALIDATION CHECK DATE
                if (TextUtils.isEmpty(dates)) {
                    Toast.makeText(getActivity(), Globals.languageData.error_required_date, Toast.LENGTH_SHORT).show();
                    return;
                }
                //VALIDATION CHECK NUMBER
                if (reqsmobile.getText().toString().isEmpty()) {
                    reqsmobile.setError(Globals.languageData.error_mobile_number);
                    reqsmobile.requestFocus();
                    return;
                }
                // Only the length is checked: "12345" fails, and any text of ten or more
                // characters passes whatever it contains.
                if (reqsmobile.getText().length() < 10) {
                    reqsmobile.setError(Globals.languageData.error_valid_mobile_number);
                    reqsmobile.requestFocus();
                    return;
                }
                //ADDRESS VALIDATION
                if (reqshosipital.getText().toString().isEmpty()) {
                    reqshosipital.setError(Globals.languageData.error_location);
                    reqshosipital.requestFocus();
                    return;
                }
                // Text typed but never picked from the suggestions leaves strAddress empty, so
                // submit stops here. After a pick, later edits to the field do not change
                // strAddress.
                if (strAddress.length() == 0) {
                    reqshosipital.setError(Globals.languageData.select_correct_address);
                    reqshosipital.requestFocus();
                    return;
                }
                //TERMS AND CONDIITION VALITIDON CHECK
                if (!isTermsChecked) {
                    Toast.makeText(getActivity(), Globals.languageData.error_terms_condition, Toast.LENGTH_SHORT).show();
                    return;
                }
                //api sendind data to server
                MobileNo = reqsmobile.getText().toString();
                // Hosipital keeps the field's current text, while the payload below sends
                // strAddress.
                Hosipital = reqshosipital.getText().toString();
                // The put calls throw JSONException only for values org.json rejects, such as a
                // non-finite number. The exception is printed, and the keys put so far are still
                // sent.
                JSONObject params = new JSONObject();
                try {
                    params.put("action", "create_service_request");
                    params.put("user_id", muserId);
                    // service_type and blood_group go as numbers, while units goes as the picked
                    // text.
                    params.put("service_type", selectedId);
                    params.put("blood_group", selectedBloodGroupId);
                    // The contact name is read from Globals.userData. Like the mobile prefill above,
                    // it allows for user data that has not been loaded, and then sends no name.
                    params.put("contact_name", Globals.userData != null ? Globals.userData.firstName : "");
                    params.put("contact_last_name", Globals.userData != null ? Globals.userData.lastName : "");
                    params.put("contact_number", MobileNo);
                    params.put("units", selectedUnitCount);
                    params.put("required_date", dates);
                    params.put("location_for_donation", 1);
                    params.put("address", strAddress);
                    // org.json drops a key whose value is null, so after a failed geocode the
                    // latitude and longitude keys are absent rather than sent as null.
                    params.put("latitude", latitude);
                    params.put("longitude", longitude);
                    params.put("is_emergency", simpleSwitch.isChecked());
                    params.put("is_share_on_sm", true);
                    params.put("doctor_requisition_form", "");
                    params.put("patient_name", patientName.getText().toString());
                    params.put("patient_last_name", "");
                    params.put("patient_age","");
                    params.put("is_plasma_request",0);
                    // city, state and country are put as they stand, and a null one is left out of
                    // the JSON like the coordinates.
                    params.put("city",city);
                    params.put("state",state);
                    params.put("country",country);
                    // zipcode is sent as an empty string rather than left out when it is unknown.
                    if(zipCode==null)
                    {
                        params.put("zipcode","");
                    }else {
                        params.put("zipcode",zipCode);
                    }
                    // EditText.length() is the text length, so an empty comment box sends "" for
                    // comment.
                    if (editComments.length() > 0) {
                        params.put("comment", editComments.getText().toString());
                    } else {
                        params.put("comment", "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                progressDialog.show();

                // Volley delivers both listeners on the main thread. The reply is read through
                // status_code, request_id, success.message and error.message.
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                        Constants.REQUEST_SERVICE, params, response -> {
                    // Dismissed before anything else, so the dialog closes on every branch,
                    // including the early return below.
                    progressDialog.dismiss();
                    // The user may have left the screen while the reply was on its way.
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        // Only status_code 200 counts as success; any other code shows the
                        // server's error.message.
                        if (response.getInt("status_code") == 200) {
                            // request_id identifies the new request in the later blood-bank and
                            // donor-notification calls.
                            int requestId=response.getInt("request_id");
                            // Blood-bank users get a bottom sheet before donors are notified;
                            // other users, or a missing profile, go straight to requestDonor.
                            if (Globals.userData != null && Globals.userData.isBloodBank) {

                                BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                                dialog.setContentView(R.layout.blood_bank_dialog);
                                ImageView closeIcon = dialog.findViewById(R.id.closeIcon);
                                RadioGroup bloodBankGroup = dialog.findViewById(R.id.bloodBankGroup);
                                RadioButton bloodBankOption1 = dialog.findViewById(R.id.blood_bank_yes);
                                RadioButton bloodBankOption2 = dialog.findViewById(R.id.blood_bank_no);
                                TextView bloodBankHeader = dialog.findViewById(R.id.blood_bank_title);
                                TextView bloodBankText = dialog.findViewById(R.id.blood_bank_text);
                                TextView bloodBankNotify = dialog.findViewById(R.id.blood_bank_notify);
                                TextView textNote = dialog.findViewById(R.id.textNote);
                                bloodBankHeader.setText(Globals.languageData.bloodBanksHeader);
                                bloodBankText.setText(Globals.languageData.bloodBankText);
                                bloodBankNotify.setText(Globals.languageData.bloodBankNotify);
                                // Html.fromHtml renders the note label and the note text in two
                                // font colors inside one TextView.
                                textNote.setText(Html.fromHtml("<font color=#b91816>"+Globals.languageData.note+"</font> <font color=#555555>: "+Globals.languageData.bloodBankNote+"</font>"));
                                bloodBankOption1.setText(Globals.languageData.yes);
                                bloodBankOption2.setText(Globals.languageData.no);
                                // Closing the sheet without choosing still sends the donor
                                // notification and restarts MainActivity, but shows no success
                                // toast.
                                closeIcon.setOnClickListener(closeIcon1 -> {
                                    dialog.dismiss();
                                    MainActivity.requestDonor(getActivity(), "send_notification", muserId, requestId);
                                    Intent intentD2 = new Intent(getActivity(), MainActivity.class);
                                    intentD2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intentD2.putExtra("Notify", "FRMLGN");
                                    startActivity(intentD2);
                                });
                                dialog.show();
                                // The choice listener is attached after show(). Yes hands off to
                                // notifyBloodBank, which notifies donors only after its own 200
                                // reply. No repeats the non-blood-bank steps and then closes the
                                // sheet.
                                bloodBankGroup.setOnCheckedChangeListener((bloodBankGroup1, checkedId) -> {
                                    switch (checkedId) {
                                        case R.id.blood_bank_yes:
                                            notifyBloodBank(requestId);
                                            break;
                                        case R.id.blood_bank_no:
                                            try {
                                                MainActivity.requestDonor(getActivity(), "send_notification", muserId, requestId);
                                                JSONObject successJsonObj = response.getJSONObject("success");
                                                Toast.makeText(getActivity(), successJsonObj.getString("message"), Toast.LENGTH_SHORT).show();
                                                Intent intentD2 = new Intent(getActivity(), MainActivity.class);
                                                intentD2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                intentD2.putExtra("Notify", "FRMLGN");
                                                startActivity(intentD2);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            dialog.dismiss();

                                            break;
                                    }

                                });


                            } else {
                                //send notification
                                MainActivity.requestDonor(getActivity(), "send_notification", muserId, requestId);
                                // success.message supplies the toast text. NEW_TASK with
                                // CLEAR_TASK removes this screen and the rest of the back stack,
                                // and MainActivity starts with the Notify extra "FRMLGN".
                                JSONObject successJsonObj = response.getJSONObject("success");
                                Toast.makeText(getActivity(), successJsonObj.getString("message"), Toast.LENGTH_SHORT).show();
                                Intent intentD = new Intent(getActivity(), MainActivity.class);
                                intentD.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intentD.putExtra("Notify", "FRMLGN");
                                startActivity(intentD);
                            }
                        } else {
                            // Shows the server's error text; the form stays filled, so the user
                            // can correct it and tap again.
                            JSONObject errorJsonObj = response.getJSONObject("error");
                            Toast.makeText(getActivity(), errorJsonObj.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    // Network failures are only logged: the progress dialog closes and no message
                    // is shown.
                    progressDialog.dismiss();
                    Log.d("Registration", "onResponse: " + error.toString());
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();

                        headers.put("Accept", "application/json");
                        // Accept asks for JSON, and the session token is sent as a bearer token;
                        // all three requests here build the same pair of headers.
                        headers.put("Authorization", "Bearer " + mtokenid);
                        return headers;
                    }
                };
                // Turns off response caching, and the retry policy that follows has zero timeout
                // and zero retries, so a failed POST is not resent and the server does not receive
                // the same request twice from Volley.
                request.setShouldCache(false);

                request.setRetryPolicy(new DefaultRetryPolicy(
                        0,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);
            }else {
                Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            }
        });
        return v;
    }

    /**
     * Asks the server to notify blood banks about requestId. On a 200 reply it sends the donor
     * notification, shows the success message and restarts MainActivity as the submit flow does;
     * any other code only shows error.message.
     */
    private void notifyBloodBank(int requestId) {
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", muserId);
            params.put("request_id", requestId);
            progressDialog.show();
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                    Constants.BLOOD_BANK_NOTIFY, params, response -> {
                progressDialog.dismiss();
                if (getActivity() == null) {
                    return;
                }
                try {
                    if (response.getInt("status_code") == 200) {
                        Log.d("request blood >> ", String.valueOf(response));
                        MainActivity.requestDonor(getActivity(), "send_notification", muserId, requestId);
                        JSONObject successJsonObj = response.getJSONObject("success");
                        Toast.makeText(getActivity(), successJsonObj.getString("message"), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("Notify", "FRMLGN");
                        startActivity(intent);


                    } else {
                        JSONObject errorJsonObj = response.getJSONObject("error");
                        Toast.makeText(getActivity(), errorJsonObj.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, error -> {
                progressDialog.dismiss();
                Log.d("Registration", "onResponse: " + error.toString());
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();

                    headers.put("Accept", "application/json");
                    headers.put("Authorization", "Bearer " + mtokenid);
                    return headers;
                }
            };
            request.setShouldCache(false);

            request.setRetryPolicy(new DefaultRetryPolicy(
                    0,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    //BLOOD GROUP ADAPTOR
    private void bloodGroupDropDown() {
        // Rebuilds the name list in the order of the shared Globals entries, and clears each
        // entry's bloodGroupSelected flag in that shared state.
        bloodList = new ArrayList<>();
        for (int i = 0; i < Globals.bloodGroupsArrayList.size(); i++) {
            Globals.bloodGroupsArrayList.get(i).bloodGroupSelected = false;
            bloodList.add(Globals.bloodGroupsArrayList.get(i).bloodGroupName);
        }
        ArrayAdapter<String> bldstinfo = new ArrayAdapter<String>(getActivity(), R.layout.item_blood_group, bloodList);
        bloodgroupText.setAdapter(bldstinfo);
        bloodgroupText.setOnTouchListener((touch, motionEvent) -> {
            hideKeybaord(touch);
            bloodgroupText.showDropDown();
            return false;
        });
        // The id is found by matching the field's text to each group name, ignoring case, rather
        // than by position. If two names match, the later one wins; with no match, the earlier id
        // stays.
        bloodgroupText.setOnItemClickListener((parent, view, position, id) -> {
            for (int i = 0; i < Globals.bloodGroupsArrayList.size(); i++) {
                if (Globals.bloodGroupsArrayList.get(i).bloodGroupName.equalsIgnoreCase(bloodgroupText.getText().toString())) {
                    selectedBloodGroupId = Globals.bloodGroupsArrayList.get(i).id;

                }
            }
        });
    }

    //API CALL BLOOD GROUP DATA
    private void bloodGroupData() {


        // The body is {"metaData":["bloodgroups"]}, which asks the dropdowns endpoint for that one
        // list.
        JSONObject params = null;
        try {
            JSONArray metadArray = new JSONArray();
            metadArray.put("bloodgroups");
            params = new JSONObject();
            params.put("metaData", metadArray);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        JsonObjectRequest obreq = new JsonObjectRequest(Request.Method.POST, Constants.dropdowns,
                params,
                response -> {
                    progressDialog.dismiss();
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        int statusCode = response.getInt("status_code");
                        if (statusCode == 200) {

                            try {
                                // Reads data.bloodgroups and turns each item into a BloodGroups
                                // object. Each object goes into both the name-to-id map and the
                                // ordered list, and both replace the Globals copies, so the next
                                // onCreateView skips the fetch.
                                JSONArray bldgrpJsonArr = response.getJSONObject("data").getJSONArray("bloodgroups");
                                Globals.bloodGroupHashMap = new HashMap<String, Integer>(bldgrpJsonArr.length());
                                Globals.bloodGroupsArrayList = new ArrayList<BloodGroups>();
                                for (int i = 0; i < bldgrpJsonArr.length(); i++) {
                                    JSONObject jsonObject = bldgrpJsonArr.getJSONObject(i);
                                    BloodGroups bloodGroups = new BloodGroups(jsonObject);
                                    Globals.bloodGroupHashMap.put(bloodGroups.bloodGroupName, bloodGroups.id);
                                    Globals.bloodGroupsArrayList.add(bloodGroups);
                                }
                                // The dropdown is built only after the list is filled, so its
                                // adapter does not start empty.
                                bloodGroupDropDown();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        } else {
                            // A non-200 reply here carries a top-level message, unlike the
                            // error.message read by the submit call.
                            Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }, error -> {
            // Unlike the submit call, a failure here is shown in a dialog with the error's text,
            // because without groups the form cannot pass the blood-group check.
            progressDialog.dismiss();
            Log.d("Registration", "onResponse: " + error.toString());
            if (getActivity() == null) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(error.toString())
                    .setCancelable(false)
                    .setPositiveButton(Globals.languageData.okay, (dialog, id) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.show();
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headerss = new HashMap<>();

                headerss.put("Accept", "application/json");
                headerss.put("Authorization", "Bearer " + mtokenid);
                return headerss;
            }
        };
        obreq.setShouldCache(false);

        obreq.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(obreq);
    }


    //HIDE KEY BOARD
    private void hideKeybaord(View touch) {
        // Uses the touched view's window token, so it works for whichever field was tapped; it
        // needs the fragment to be attached to an activity.
        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(touch.getApplicationWindowToken(), 0);
    }

    /**
     * Keeps link taps inside the dialog's WebView and hides the progressBar field when a page
     * finishes.
     */
    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Returning true after loadUrl means this WebView loads the link itself instead of passing
         * it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        /**
         * Hides whichever bar progressBar points to at that moment, which is the bar of the most
         * recently opened dialog.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

    }


    /**
     * Opens a NumberPicker from 1 to 9 units. Only the Done button stores the value, so Cancel or
     * dismissing the dialog keeps the earlier choice.
     */
    private void showBloodUnitsDialog() {
        NumberPicker numberPicker;
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.number_picker, null);
        alert.setTitle(Globals.languageData.select_units);
        alert.setView(view);
        numberPicker = view.findViewById(R.id.number_picker);
        // The wheel is bounded to 1 through 9, and turning wrapping off stops 9 from rolling over
        // to 1.
        numberPicker.setMaxValue(9);
        numberPicker.setMinValue(1);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            }
        });
        alert.setPositiveButton(Globals.languageData.done, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Picking 3 stores "3" for the payload and shows "3 Units" in the field.
                selectedUnitCount = String.valueOf(numberPicker.getValue());
                requiredUnits.setText(numberPicker.getValue() + " Units");
            }
        });
        alert.setNegativeButton(Globals.languageData.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });
        Dialog dialog = alert.create();
        dialog.show();
    }

    //LOCATION SETTINGS
    private void requestNewLocationData() {
        // Asks the fused provider for a single high-accuracy fix with no wait between updates. The
        // fix is delivered to mLocationCallback on the calling thread's looper.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(
                LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(0);
        mLocationRequest.setFastestInterval(0);
        mLocationRequest.setNumUpdates(1);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        mFusedLocationClient.requestLocationUpdates(
                mLocationRequest, mLocationCallback,
                Looper.myLooper()
        );
    }

    /**
     * Receives that fix and takes the last location in the result.
     */
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location mLastLocation = locationResult.getLastLocation();
        }
    };

    /**
     * Returns true only when both coarse and fine location are granted; if either is missing, it
     * returns false.
     */
    private boolean checkPermissions() {
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Asks for both location permissions at once under PERMISSION_ID; the answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermissions() {
        ActivityCompat.requestPermissions(
                getActivity(),
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                PERMISSION_ID
        );
    }

    /**
     * Returns true when either the GPS provider or the network provider is on.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to PERMISSION_ID are considered, and of those only the first entry, which
        // is the coarse-location answer in the order requested.
        if (requestCode == PERMISSION_ID) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (checkPermissions()) {
        }

        // The toolbar is a static field on MainActivity, and it is retitled on each resume so the
        // title matches this screen.
        MainActivity.toolbar.setTitle(Globals.languageData.nav_request_blood);
    }

    @Override
    public void onClick(View view) {
        if (view == toDateEtxt) {
            toDatePickerDialog.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        String Str = (String) parent.getItemAtPosition(position);
    }

    /**
     * Formats myCalendar as yyyy-MM-dd in Locale.US, so the digits stay ASCII whatever the device
     * locale, and copies the text into dates for the submit check.
     */
    private void updateLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        fromDateEtxt.setText(sdf.format(myCalendar.getTime()));

        dates = fromDateEtxt.getText().toString();

    }

    /**
     * Keeps its own resultList instead of ArrayAdapter's storage: getCount and getItem read it,
     * and its Filter replaces it as the typed text changes.
     */
    class GooglePlacesAutocompleteAdapter extends ArrayAdapter<String> implements Filterable {

        private ArrayList<String> resultList;

        public GooglePlacesAutocompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            // A null list, before any result or after a failed lookup, gives a count of zero, so
            // the popup shows no rows.
            return resultList == null ? 0 : resultList.size();
        }

        @Override
        public String getItem(int index) {
            return resultList.get(index);
        }

        /**
         * Builds a new Filter object on each call, which turns the typed text into Places
         * descriptions.
         */
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // Null text skips the lookup and returns empty results with a count of zero.
                    if (constraint != null) {
                        // This runs on the filter's background thread, so the blocking network
                        // call in autocomplete() does not stall the UI. The list reaches
                        // resultList, read by getCount() and getItem(), on the UI thread in
                        // publishResults.
                        ArrayList<String> list = autocomplete(constraint.toString());

                        filterResults.values = list;
                        // autocomplete() returns null after a connection or URL error: no rows.
                        filterResults.count = list == null ? 0 : list.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // When there are results, notifyDataSetChanged redraws the rows; when there
                    // are none, notifyDataSetInvalidated tells the popup the data is gone.
                    resultList = results == null ? null : (ArrayList<String>) results.values;
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
    }

    /**
     * Sends the input to the Places autocomplete endpoint and returns each prediction's
     * description. A URL or I/O error returns null. A JSON error returns null if predictions
     * cannot be read, or else the descriptions gathered before the failing item.
     */
    private ArrayList<String> autocomplete(String input) {
        ArrayList<String> resultList = null;
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            // The input is URL-encoded as UTF-8. The Charset overload exists only from API 33, so
            // older devices use the charset-name form, whose UnsupportedEncodingException is an
            // IOException caught below. The components parameter limits predictions to one
            // country.
            String requestUrl = Constants.mapsUrl + "maps/api/place/autocomplete/json?key=" + "YOUR_PLACES_API_KEY" + "&components=country:IN" + "&input=" + (Build.VERSION.SDK_INT >= 33
                    ? URLEncoder.encode(input, StandardCharsets.UTF_8)
                    : URLEncoder.encode(input, "UTF-8"));
            URL url = new URL(requestUrl);
            conn = (HttpURLConnection) url.openConnection();
            // An InputStreamReader without a named charset uses the platform default, which is
            // UTF-8 on Android.
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            // Load the results into a StringBuilder
            int read;
            // Reads 1024-char chunks until read returns -1. Each append copies only the count
            // actually read, so a short final read adds no stale chars from the buffer.
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {
            Log.e("MapsFragment", "Error processing Places API URL", e);
            return null;
        } catch (IOException e) {
            Log.e("MapsFragment", "Error connecting to Places API", e);
            return null;
        } finally {
            // Runs after the read succeeds and after both caught errors, so the connection is
            // released on every exit from the try.
            if (conn != null) {
                conn.disconnect();
            }
        }

        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            // Expects a predictions array at the top level; a reply without one throws, and
            // resultList stays null.
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");
            // Extract the Place descriptions from the results
            resultList = new ArrayList<String>(predsJsonArray.length());
            // Keeps the server's prediction order, and each row is the full description text later
            // used as strAddress.
            for (int i = 0; i < predsJsonArray.length(); i++) {
                resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
            }
        } catch (JSONException e) {
            Log.e("MapsFragment", "Cannot process JSON results", e);
        }
        return resultList;
    }

    /**
     * Geocodes the chosen address text into latitude and longitude for the request payload. It
     * does nothing for empty text. The coordinates of an earlier pick are cleared first, so with no
     * match, or an IOException that it only logs, the request goes without coordinates.
     */
    public void addressPostal() {
        location = reqshosipital.getText().toString();
        if (location == null || location.equals("")) {
            return;
        }
        latitude = null;
        longitude = null;
        Geocoder newGeo = new Geocoder(getActivity());
        List<Address> addresses;
        try {
            // A maxResults of 1 asks for only the best match, and the code below takes that first
            // address.
            addresses = newGeo.getFromLocationName(location, 1);
            // No match for the typed address
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address add = addresses.get(0);
            latitude = add.getLatitude();
            longitude = add.getLongitude();
            // Closes the suggestion list once coordinates are found; on no match or an error the
            // list is left as it is.
            reqshosipital.dismissDropDown();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
