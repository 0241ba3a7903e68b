/*
 * Pre-fills a blood or platelet request form from an entry of ClosedRequestFragment.itemDataList,
 * lets the user edit it, and posts it as a new request. Listeners set up in onCreate write the
 * choices into shared fields (selectedId, selectedBloodGroupId, selectedUnitCount, dates,
 * straddress, latitude, longitude), and the submit listener checks them in a fixed order before
 * building the JSON body sent with Volley. The address field suggests places through a Places API
 * autocomplete call run in a Filter worker thread; picking one stores it and geocodes it through
 * addressPostal. On success the donors are notified through MainActivity.requestDonor, and
 * MainActivity restarts in a fresh task.
 */
package com.telvavel.ublood.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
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
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.textfield.TextInputLayout;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.R;
import com.telvavel.ublood.fragment.ClosedRequestFragment;
import com.telvavel.ublood.parsing.Openrequest;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.io.ByteArrayOutputStream;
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
 * Form state lives in fields: listeners registered in onCreate write them and the submit listener
 * reads them, so a value counts only once a listener has stored it, not merely when it shows on
 * screen.
 */
public class EditCloneRequestActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    ImageView imageBack;
    /**
     * Filled only in the submit listener, just before the JSON body is built.
     */
    String Hosipital, MobileNo, FName;
    /**
     * Set only from the copied request; picking a new address changes the coordinates but not
     * these four values.
     */
    String country, state, city, zipCode;
    /**
     * Boxed so that null can mean no coordinates; a null value leaves its key out of the posted
     * JSON.
     */
    Double latitude, longitude;
    TextView toolbar_title, registrationTitle, termsConditions, privacyPolicy, textCritical;
    CheckBox termscondtionchk;
    EditText patientName, editComments, unitEditText;
    EditText reqsmobile, requiredDate;
    AutoCompleteTextView reqshosipital;
    Button submit;
    /**
     * Starts at the current time and keeps the last picked day, so the date picker reopens on that
     * day.
     */
    final Calendar myCalendar = Calendar.getInstance();
    SimpleDateFormat dateFormatter;
    /**
     * Mirrors the terms checkbox through its change listener; submit refuses to send while it is
     * false.
     */
    Boolean isTermsChecked = false;
    ProgressBar progressBar;
    HashMap<String, String> user = new HashMap<>();
    /**
     * Service type sent to the server: 1 for blood, 2 for platelets, -1 while nothing is chosen.
     */
    private int selectedId = -1;
    /**
     * The id of the entry in Globals.bloodGroupsArrayList whose name matches the chosen group; -1
     * means no match yet.
     */
    int selectedBloodGroupId = -1;

    private SwitchCompat simpleSwitch;
    /**
     * The address that was picked from the suggestions or copied; submit sends it only while it
     * equals the field text exactly.
     */
    String straddress = "";
    /**
     * Read from the session in onCreate; mtokenid becomes the bearer token and muserId the user_id
     * of the request.
     */
    String muserId, mtokenid, mbldgrp, mlatitude, mlontude;
    FusedLocationProviderClient mFusedLocationClient;
    /**
     * The copied request; submit also reads the contact name and last name from it, not from the
     * form.
     */
    Openrequest openRequest;
    /**
     * The required date as yyyy-MM-dd, written only by updateLabel; it is not copied from the
     * request, so a date must be picked every time.
     */
    String dates;
    /**
     * Unit count as a plain number string, such as "3" taken from a copied "3 Units" or chosen in
     * the picker dialog.
     */
    String selectedUnitCount;
    Geocoder geocoder;
    String location;
    Session session;
    ArrayList<String> bloodList;
    /**
     * Reads the newest fix into a local only, so an update from requestNewLocationData changes no
     * field.
     */
    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            Location mLastLocation = locationResult.getLastLocation();
        }
    };
    TextInputLayout bloodTypeLayout, addressLayout, mobileLayout, bloodGroupLayout, patientNameLayout,
            unitsLayout, requiredDateLayout, commentLayout;
    AutoCompleteTextView bloodType, bloodgroupText;
    ArrayList<String> bloodTypeList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_clone_request);


        // The picker's day goes into myCalendar, and updateLabel then turns it into both the field
        // text and the dates value.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };
        session = new Session(this);
        user = session.getUserDetails();
        // Without session details the id, token and location fields stay null, and the request is
        // sent with those nulls.
        if (user != null) {
            muserId = user.get("userid");
            mtokenid = user.get("tokenid");
            mlontude = user.get("lontud");
            mlatitude = user.get("latitide");
            mbldgrp = user.get("blodgroup");

        }
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        geocoder = new Geocoder(this, Locale.getDefault());

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // The extra defaults to true, so an intent without it still copies; the caller must pass a
        // valid index into ClosedRequestFragment.itemDataList as "position".
        if (getIntent() != null && getIntent().getBooleanExtra("FromClosed", true))
            openRequest = ClosedRequestFragment.itemDataList.get(getIntent().getIntExtra("position", -1));


        toolbar_title = findViewById(R.id.toolbar_title);
        simpleSwitch = findViewById(R.id.reqs_critical);
        unitEditText = findViewById(R.id.reqs_bld_units);
        termscondtionchk = findViewById(R.id.chk_terms_condition);
        requiredDate = findViewById(R.id.reqs_calender);
        registrationTitle = findViewById(R.id.textRegistrationTitle);
        textCritical = findViewById(R.id.textCritical);
        patientName = findViewById(R.id.patient_name);
        reqsmobile = findViewById(R.id.reqs_mobile);
        reqshosipital = findViewById(R.id.reqs_address);
        termsConditions = findViewById(R.id.terms_conditions);
        privacyPolicy = findViewById(R.id.privacy_policy);
        editComments = findViewById(R.id.editComments);
        submit = findViewById(R.id.btn_reqs_submit);
        imageBack = findViewById(R.id.imageBack);

        bloodTypeLayout = findViewById(R.id.bloodTypeLayout);
        bloodType = findViewById(R.id.bloodType);
        bloodGroupLayout = findViewById(R.id.bloodLayout);
        bloodgroupText = findViewById(R.id.bloodGroup);
        unitsLayout = findViewById(R.id.unitsLayout);
        patientNameLayout = findViewById(R.id.patientNameLayout);
        mobileLayout = findViewById(R.id.mobileLayout);
        requiredDateLayout = findViewById(R.id.requiredDateLayout);
        addressLayout = findViewById(R.id.addressLayout);
        commentLayout = findViewById(R.id.commentLayout);


        // No keyboard input: the units text is set only by the picker dialog that the click
        // listener opens.
        unitEditText.setInputType(InputType.TYPE_NULL);
        unitEditText.requestFocus();

        // Not focusable, so the first tap goes straight to the click listener that opens the date
        // picker instead of placing a cursor.
        requiredDate.setInputType(InputType.TYPE_NULL);
        requiredDate.setKeyListener(null);
        requiredDate.setEnabled(true);
        requiredDate.setTextIsSelectable(true);
        requiredDate.setFocusable(false);
        requiredDate.setFocusableInTouchMode(false);

        // With no key listener the blood group can only come from the dropdown, so the text always
        // matches a name in bloodList.
        bloodgroupText.setInputType(InputType.TYPE_NULL);
        bloodgroupText.setKeyListener(null);
        bloodgroupText.setEnabled(true);
        requiredDate.setTextIsSelectable(true);
        bloodgroupText.setFocusable(false);
        bloodgroupText.setFocusableInTouchMode(false);

        // Language
        toolbar_title.setText(Globals.languageData.create_request);
        registrationTitle.setText(Globals.languageData.blood_request_title);
        textCritical.setText(Globals.languageData.critical);
        submit.setText(Globals.languageData.send_request);
        termscondtionchk.setText(Globals.languageData.read_and_agreed);
        termsConditions.setText(Globals.languageData.terms_conditions + " " + Globals.languageData.and + " ");
        privacyPolicy.setText(Globals.languageData.nav_privacy_policy);

        requiredDateLayout.setHint(Globals.languageData.required_date);
        commentLayout.setHint(Globals.languageData.potential_donors);
        patientNameLayout.setHint(Globals.languageData.patient_first_name);
        unitsLayout.setHint(Globals.languageData.select_units);
        addressLayout.setHint(Globals.languageData.validation_location);
        bloodGroupLayout.setHint(Globals.languageData.select_blood_group);
        bloodTypeLayout.setHint(Globals.languageData.select_blood_type);
        mobileLayout.setHint(Globals.languageData.attendee_mobile_number);

        bloodList = new ArrayList<>();
        bloodTypeList = new ArrayList<>();
        // The order matters: position 0 means blood and 1 means platelets in the item listener
        // that sets selectedId.
        bloodTypeList.add(Globals.languageData.blood);
        bloodTypeList.add(Globals.languageData.platelets);
        ArrayAdapter<String> bloodTypeAdapter = new ArrayAdapter<String>
                (this, R.layout.item_blood_group, bloodTypeList);
        bloodType.setAdapter(bloodTypeAdapter);

        // Clears the selection flag on the shared global list and collects the names in list
        // order, so dropdown positions follow that list.
        for (int i = 0; i < Globals.bloodGroupsArrayList.size(); i++) {
            Globals.bloodGroupsArrayList.get(i).bloodGroupSelected = false;
            bloodList.add(Globals.bloodGroupsArrayList.get(i).bloodGroupName);
        }
        ArrayAdapter<String> bloodGrpAdapter = new ArrayAdapter<>
                (this, R.layout.item_blood_group, bloodList);
        bloodgroupText.setAdapter(bloodGrpAdapter);

        if (openRequest != null) {
            reqsmobile.setText(openRequest.getContactNumber());
            unitEditText.setText(openRequest.getUnits());
            patientName.setText(openRequest.getPatientName());
            bloodType.setText(openRequest.getServiceType());
            // Any case of "Blood" gives 1; every other service type, including an empty one, gives
            // 2.
            if (openRequest.getServiceType().equalsIgnoreCase("Blood"))
                selectedId = 1;
            else
                selectedId = 2;

            // Keeps the text before the first space, so "4 Units" gives "4"; a value without a
            // space is used whole.
            selectedUnitCount = openRequest.getUnits().split(" ")[0];

            // A later match overwrites an earlier one; with no match the id stays -1 and submit
            // refuses the form.
            for (int i = 0; i < Globals.bloodGroupsArrayList.size(); i++)
                if (Globals.bloodGroupsArrayList.get(i).bloodGroupName.equalsIgnoreCase(openRequest.getBloodGroup()))
                    selectedBloodGroupId = Globals.bloodGroupsArrayList.get(i).id;
            bloodgroupText.setText(openRequest.getBloodGroup());

            // Copying the address into both straddress and the field keeps them equal, so an
            // unchanged copied address passes the address check in submit.
            straddress = openRequest.getAddress();
            city = openRequest.getCity();
            state = openRequest.getState();
            country = openRequest.getCountry();
            zipCode = openRequest.getZipcode();
            latitude = openRequest.getLatitude();
            longitude = openRequest.getLongitude();
            reqshosipital.setText(openRequest.getAddress());
            if (openRequest.getComment().length() > 0)
                editComments.setText(openRequest.getComment());
            // The emergency flag carries over through the switch, whose state is read again at
            // submit.
            simpleSwitch.setChecked(openRequest.isEmergency());
        }

        // Positions follow bloodTypeList; any other position leaves the previous selectedId.
        bloodType.setOnItemClickListener((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    selectedId = 1;
                    break;
                case 1:
                    selectedId = 2;
                    break;
            }


        });

        // Matches by the text rather than the position; the dropdown has already written the
        // picked name into the field when this listener runs.
        bloodgroupText.setOnItemClickListener((parent, view, position, id) -> {
            for (int j = 0; j < Globals.bloodGroupsArrayList.size(); j++) {
                if (Globals.bloodGroupsArrayList.get(j).bloodGroupName.equalsIgnoreCase(bloodgroupText.getText().toString()))
                    selectedBloodGroupId = Globals.bloodGroupsArrayList.get(j).id;

            }

        });


        // The progressBar field is pointed at this dialog's bar, which the inner WebViewClient
        // hides once the page has loaded.
        termsConditions.setOnClickListener(v -> {
            final Dialog myDialog = new Dialog(this);
            myDialog.setContentView(R.layout.activity_about_us);
            WebView myWebView = myDialog.findViewById(R.id.webview);
            progressBar = myDialog.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            // This is the inner WebViewClient declared below, which also keeps followed links
            // inside the dialog.
            myWebView.setWebViewClient(new WebViewClient());
            myWebView.loadUrl("https://www.donorapp.example/m/terms-of-service");
            WebSettings webSettings = myWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            myDialog.show();
            myDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        });


        // Same dialog as the terms one, with the privacy page; it also reassigns progressBar.
        privacyPolicy.setOnClickListener(v -> {
            final Dialog myDialog = new Dialog(this);
            myDialog.setContentView(R.layout.activity_about_us);
            WebView myWebView = myDialog.findViewById(R.id.webview);
            progressBar = myDialog.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            myWebView.setWebViewClient(new WebViewClient());
            myWebView.loadUrl("https://www.donorapp.example/m/privacy-policy");
            WebSettings webSettings = myWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            myDialog.show();
            myDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);

        });

        termscondtionchk.setOnCheckedChangeListener((compoundButton, b) -> isTermsChecked = b);

        // The only way to set a unit count when nothing was copied.
        unitEditText.setOnClickListener(view -> showBloodUnitsDialog());

        imageBack.setOnClickListener(view -> {
            finish();
        });

        // Setting Adapter for the Google address
        GooglePlacesAutocompleteAdapter googleAddressAdapter = new GooglePlacesAutocompleteAdapter(this, R.layout.list_item);
        reqshosipital.setAdapter(googleAddressAdapter);
        reqshosipital.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The suggestion text becomes straddress; writing the same text into the field
                // keeps the two equal for the address check in submit.
                straddress = (String) adapterView.getItemAtPosition(position);
                reqshosipital.setText(straddress);
                // Moves the cursor to the end of the new text.
                reqshosipital.setSelection(straddress.length());
                // Geocodes the picked text and stores the coordinates, clearing those of the
                // copied place first.
                addressPostal();
                ApplicationController.getInstance().getKeyBoardManager().closeKeyboard(reqshosipital);
            }
        });
        // The picker opens on the day held in myCalendar and writes back through the date listener
        // above.
        requiredDate.setOnClickListener(view -> {
            DatePickerDialog dialog = new DatePickerDialog(this, date, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            // One second before now lets today stay selectable while earlier days are blocked.
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            final Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, 30);
            dialog.show();
        });

        // Checks run in a fixed order, and the first one that fails shows its message and returns,
        // so no request goes out until every field passes.
        submit.setOnClickListener(view -> {
            if (Globals.isOnline(this)) {
                if (patientName.getText().length() == 0) {
                    patientName.setError(Globals.languageData.error_patient_f_name);
                    patientName.requestFocus();
                    return;
                }

                if (selectedId == -1) {
                    Toast.makeText(this, Globals.languageData.select_blood_group,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                if (selectedBloodGroupId == -1) {
                    Toast.makeText(this, Globals.languageData.select_blood_group,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // Null only when nothing was copied and the units dialog was never confirmed.
                if (selectedUnitCount == null) {
                    Toast.makeText(this, Globals.languageData.select_units,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // Empty until a day has been picked, even for a copied request.
                if (TextUtils.isEmpty(dates)) {
                    Toast.makeText(this, Globals.languageData.error_required_date, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (reqsmobile.getText().toString().isEmpty()) {
                    reqsmobile.setError(Globals.languageData.error_mobile_number);
                    reqsmobile.requestFocus();
                    return;
                } else if (reqsmobile.getText().length() < 10) {
                    reqsmobile.setError(Globals.languageData.error_valid_mobile_number);
                    reqsmobile.requestFocus();
                    return;
                }

                if (reqshosipital.getText().toString().isEmpty()) {
                    Toast.makeText(this, Globals.languageData.error_location,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // A place typed over the picked or copied one is no pick: straddress would be sent.
                if (straddress.length() == 0 || !straddress.equals(reqshosipital.getText().toString())) {
                    Toast.makeText(this, Globals.languageData.select_correct_address,
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!isTermsChecked) {
                    Toast.makeText(this, Globals.languageData.error_terms_condition, Toast.LENGTH_SHORT).show();
                    return;
                }
                FName = openRequest.getCOntactName();
                MobileNo = reqsmobile.getText().toString();
                Hosipital = reqshosipital.getText().toString();

                // The body follows the server's create action; fields the form has no input for
                // are sent as fixed values.
                JSONObject object = new JSONObject();
                try {

                    object.put("action", "create_service_request");
                    object.put("user_id", muserId);
                    object.put("service_type", selectedId);
                    object.put("blood_group", selectedBloodGroupId);
                    object.put("contact_name", FName);
                    object.put("contact_last_name", openRequest.getContactLastName());
                    object.put("contact_number", MobileNo);

                    // The empty-string prefix sends units as a JSON string, not a number.
                    object.put("units", "" + selectedUnitCount);
                    object.put("required_date", dates);
                    object.put("location_for_donation", 1);
                    object.put("address", straddress);
                    // A null coordinate, as when geocoding failed, drops the key from the body.
                    object.put("latitude", latitude);
                    object.put("longitude", longitude);
                    object.put("is_emergency", simpleSwitch.isChecked());
                    object.put("is_share_on_sm", true);
                    object.put("doctor_requisition_form", "");
                    object.put("patient_name", patientName.getText().toString());
                    object.put("patient_last_name", "");
                    object.put("patient_age", "");
                    object.put("is_plasma_request", 0);
                    object.put("city", city);
                    object.put("state", state);
                    object.put("country", country);
                    // A missing zip is sent as an empty string, so the key is always present.
                    if (zipCode == null) {
                        object.put("zipcode", "");
                    } else {
                        object.put("zipcode", zipCode);
                    }
                    // Length of the field's text; an empty comment is sent as "".
                    if (editComments.length() > 0)
                        object.put("comment", editComments.getText().toString());
                    else
                        object.put("comment", "");

                } catch (JSONException e) {
                    // A failed put is only logged, and whatever the object already holds is still
                    // sent below.
                    e.printStackTrace();
                }

                // Dismissed by both listeners, so it closes whether the call succeeds or fails.
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(Globals.languageData.please_wait);
                progressDialog.show();
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constants.REQUEST_SERVICE, object, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject result) {
                        progressDialog.dismiss();
                        try {
                            // Success is read from status_code in the body, not from the HTTP
                            // status; any other code shows the server's error message.
                            if (result.getInt("status_code") == 200) {
                                int requestId = result.getInt("request_id");
                                // The new request_id from the response goes to
                                // MainActivity.requestDonor with the "send_notification" action.
                                MainActivity.requestDonor(EditCloneRequestActivity.this,
                                        "send_notification", muserId, requestId);
                                JSONObject message_obj = result.getJSONObject("success");
                                Toast.makeText(EditCloneRequestActivity.this, message_obj.getString("message"), Toast.LENGTH_SHORT).show();
                                Intent in = new Intent(EditCloneRequestActivity.this, MainActivity.class);
                                // Clearing the task drops this form and the screens below it, so
                                // Back cannot return to a request that has already been sent.
                                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                in.putExtra("Notify", "FRMLGN");
                                startActivity(in);
                            } else {
                                // The error message comes from the "error" object of the body; a
                                // missing key ends in the JSONException catch, which only logs it.
                                JSONObject error_obj = result.getJSONObject("error");
                                Toast.makeText(EditCloneRequestActivity.this, error_obj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        // Only logged: the user sees the progress dialog close with no message.
                        Log.d("Registration", "onResponse: " + error.toString());
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Accept", "application/json");
                        // The session token read in onCreate; a null token is sent as "Bearer
                        // null".
                        headers.put("Authorization", "Bearer " + mtokenid);

                        return headers;
                    }
                };


                jsonObjectRequest.setShouldCache(false);
                // Zero retries, so a slow answer is never followed by a second POST that would
                // create a duplicate request.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
            } else
                Toast.makeText(this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();

        });
    }

    /**
     * Offers 1 to 9 units with no wrap-around. Done stores the bare number for the request and
     * shows it with " Units", so 5 gives "5" and "5 Units"; Cancel leaves both values unchanged.
     */
    private void showBloodUnitsDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = this.getLayoutInflater().inflate(R.layout.number_picker, null);

        builder.setTitle(Globals.languageData.select_units);
        builder.setView(view);

        final NumberPicker numberPicker = view.findViewById(R.id.number_picker);
        numberPicker.setMaxValue(9);
        numberPicker.setMinValue(1);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {

        });

        builder.setPositiveButton(Globals.languageData.done, (dialogInterface, i) -> {
            selectedUnitCount = "" + numberPicker.getValue();
            unitEditText.setText(numberPicker.getValue() + " Units");
        });

        builder.setNegativeButton(Globals.languageData.cancel, (dialogInterface, i) -> {

        });
        AlertDialog dialogNumber = builder.create();
        dialogNumber.show();

    }

    /**
     * Formats myCalendar as yyyy-MM-dd in the US locale, so the digits stay ASCII whatever the
     * device language, then copies the shown text into dates, which submit sends as required_date.
     */
    private void updateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        requiredDate.setText(sdf.format(myCalendar.getTime()));
        dates = requiredDate.getText().toString();
    }

    /**
     * Compresses to JPEG at quality 10 and returns Base64 in DEFAULT mode, which breaks the output
     * into lines.
     */
    private String bitmapToString(Bitmap userImage) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        userImage.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream);
        byte[] b = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Asks for one high-accuracy fix with no interval delay, delivered to mLocationCallback on the
     * calling thread's Looper, so the caller must run on a thread that has one.
     */
    private void requestNewLocationData() {

        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(0);
        mLocationRequest.setFastestInterval(0);
        mLocationRequest.setNumUpdates(1);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mFusedLocationClient.requestLocationUpdates(
                mLocationRequest, mLocationCallback,
                Looper.myLooper()
        );

    }

    @Override
    public void onClick(View view) {


    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String address = (String) parent.getItemAtPosition(position);

    }

    /**
     * Keeps its own resultList instead of the ArrayAdapter's storage, so getCount and getItem both
     * read that list and it changes only in publishResults.
     */
    class GooglePlacesAutocompleteAdapter extends ArrayAdapter<String> implements Filterable {
        private ArrayList<String> resultList;

        public GooglePlacesAutocompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            // Before the first filter result, or after a failed lookup, the dropdown has no rows.
            return resultList == null ? 0 : resultList.size();
        }

        @Override
        public String getItem(int index) {
            return resultList.get(index);
        }

        @Override
        public Filter getFilter() {
            // Each call builds a new filter; the text view uses it to run performFiltering off the
            // main thread.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // A null constraint returns empty results, which clear the list.
                    if (constraint != null) {

                        // The list reaches resultList on the main thread, in publishResults.
                        ArrayList<String> list = autocomplete(constraint.toString());
                        // Assign the data to the FilterResults
                        filterResults.values = list;
                        // A failed lookup returns null, which counts as zero and leads
                        // publishResults to clear the dropdown.
                        filterResults.count = list == null ? 0 : list.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Null or empty results invalidate the adapter, which hides the dropdown; any
                    // results refresh it.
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
     * Sends the typed text to the Places autocomplete endpoint and returns each prediction's
     * description in order, so a response with two predictions gives two strings. It returns null
     * on a bad URL, a connection error or unparseable JSON, and only part of the list if a later
     * prediction lacks its description.
     */
    private ArrayList<String> autocomplete(String input) {
        ArrayList<String> resultList = null;
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            StringBuilder sb = new StringBuilder(Constants.mapsUrl + "maps/api/place/autocomplete/json?key=YOUR_PLACES_API_KEY&components=country:IN&input=");
            // The Charset overload of URLEncoder.encode exists only from API 33; older devices use
            // the charset name.
            if (Build.VERSION.SDK_INT >= 33) {
                sb.append(URLEncoder.encode(input, StandardCharsets.UTF_8));
            } else {
                sb.append(URLEncoder.encode(input, "UTF-8"));
            }
            URL url = new URL(sb.toString());
            conn = (HttpURLConnection) url.openConnection();
            // Reads the body 1024 chars at a time until read returns -1, building the whole JSON
            // text before it is parsed.
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            char[] buff = new char[1024];
            while (true) {
                int read = in.read(buff);
                if (read != -1) {
                    jsonResults.append(buff, 0, read);
                } else {
                    break;
                }
            }
        } catch (MalformedURLException e) {
            Log.e("MapsFragment", "Error processing Places API URL", e);
            return null;
        } catch (IOException e) {
            Log.e("MapsFragment", "Error connecting to Places API", e);
            return null;
        } finally {
            // Runs on the error returns too, so the connection is always released.
            if (conn != null) {
                conn.disconnect();
            }
        }

        try {
            JSONArray predsJsonArray = new JSONObject(jsonResults.toString()).getJSONArray("predictions");
            resultList = new ArrayList<>(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
            }
        } catch (JSONException e) {
            Log.e("MapsFragment", "Cannot process JSON results", e);
        }
        return resultList;
    }

    /**
     * Loads every followed link in the same WebView instead of handing it to another app, and
     * hides the progressBar field when a page finishes.
     */
    public class WebViewClient extends android.webkit.WebViewClient {


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides whichever bar the last opened terms or privacy dialog stored in the field.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Geocodes the address text into latitude and longitude using only the first match. The
     * coordinates of the copied or an earlier place are cleared first, so with no match, or an
     * IOException, the request goes without coordinates.
     */
    public void addressPostal() {
        // Geocodes the current field text, which the item click has just set to the picked
        // suggestion.
        location = reqshosipital.getText().toString();
        List<Address> addressList = null;
        if (location == null && location.equals("")) {

        } else {
            latitude = null;
            longitude = null;
            Geocoder geocoder = new Geocoder(this);
            try {
                // Asks for at most one match; the call blocks until the geocoder answers.
                addressList = geocoder.getFromLocationName(location, 1);
                // A place the geocoder cannot find keeps no coordinates, as an IOException does.
                if (addressList != null && !addressList.isEmpty()) {
                    Address address = addressList.get(0);
                    latitude = address.getLatitude();
                    longitude = address.getLongitude();
                }
                // Setting the field text refilters and can reopen the suggestions, so they are
                // closed here; this is skipped when an IOException is thrown.
                reqshosipital.dismissDropDown();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
