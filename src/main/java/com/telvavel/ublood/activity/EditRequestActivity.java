/*
 * Edits an existing service request. onCreate uses the "FromClosed" and "position" intent extras
 * to take the request from the static list of OpenRequestFragment or ClosedRequestFragment, then
 * fills the form from it. Units come from a number picker dialog and the date from a date picker,
 * and both write into read-only fields. The service type, blood group id and unit count are kept
 * in fields that the submit handler reads. Submit checks the inputs in a fixed order and builds a
 * JSON body that mixes the edited values with fields copied unchanged from the request. It posts
 * that body with a bearer token through the shared Volley queue, and a status_code of 200 hands
 * the raw response back to the caller with RESULT_OK and closes the screen.
 */
package com.telvavel.ublood.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.fragment.ClosedRequestFragment;
import com.telvavel.ublood.fragment.OpenRequestFragment;
import com.telvavel.ublood.parsing.Openrequest;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditRequestActivity extends AppCompatActivity {

    Button submit;
    EditText unitEditText, requiredDate, attendMobile;

    /**
     * Holds the date picked last. It starts at the current moment, and each time the date picker
     * opens it starts on this value.
     */
    final Calendar myCalendar = Calendar.getInstance();
    SimpleDateFormat dateFormatter;

    TextView textTitle, termsConditions, privacyPolicy, textCritical;

    ImageView imageBack;
    HashMap<String, String> user = new HashMap<String, String>();
    Session session;
    String token = "";

    CheckBox termscondtionchk;

    /**
     * Service type code sent as service_type: 1 for blood and 2 for platelets. It stays 1 unless
     * the prefill or the dropdown changes it.
     */
    private int selectedId = 1;
    /**
     * Id of the blood group whose name matches the request's blood group, kept as a string. It
     * stays null when no name matches, because the form has no control that sets it.
     */
    String selectedBloodGroupId;

    TextInputLayout bloodTypeLayout, requiredDateLayout, mobileLayout, unitsLayout;
    AutoCompleteTextView bloodType;
    ArrayList<String> bloodTypeList;

    SwitchCompat simpleSwitch;
    /**
     * Mirrors the terms checkbox so that submit can test it without reading the view.
     */
    Boolean isTermsChecked = false;

    /**
     * Only the number part of the units text, such as "3" for "3 Units". While it is null, submit
     * stops at the units message.
     */
    String selectedUnitCount;
    Openrequest openRequest;

    /**
     * Both web dialogs assign this field, so it always points at the bar of the dialog opened
     * last, and that is the bar WebViewClient hides.
     */
    ProgressBar progressBar;
    boolean fromClosed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_request);

        // Month values are 0-based both from the picker and in Calendar, so they pass straight
        // through before updateLabel reformats the field.
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        };

        session = new Session(EditRequestActivity.this);


        // If the session gives null, the token stays "" and the Authorization header becomes
        // "Bearer ".
        user = session.getUserDetails();
        if (user != null) {
            token = user.get("tokenid");
        }

        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Intent intent = getIntent();
        if (intent != null) {
            // The extra chooses which static list the position indexes. Without the extra it
            // defaults to false, and the open-request list is used.
            fromClosed = getIntent().getBooleanExtra("FromClosed",false);
            if (!fromClosed){
                openRequest = OpenRequestFragment.itemDataList.get(getIntent().getIntExtra("position", -1));
            }else {
                openRequest = ClosedRequestFragment.itemDataList.get(getIntent().getIntExtra("position", -1));
            }
        }

        unitEditText = findViewById(R.id.reqs_bld_units);
        requiredDate = findViewById(R.id.reqs_calender);
        attendMobile = findViewById(R.id.reqs_mobile);
        submit = findViewById(R.id.btn_reqs_submit);
        textTitle = findViewById(R.id.toolbar_title);
        imageBack = findViewById(R.id.imageBack);
        simpleSwitch = findViewById(R.id.reqs_critical);
        bloodType = findViewById(R.id.bloodType);
        bloodTypeLayout = findViewById(R.id.bloodTypeLayout);
        requiredDateLayout = findViewById(R.id.requiredDateLayout);
        mobileLayout = findViewById(R.id.mobileLayout);
        unitsLayout = findViewById(R.id.unitsLayout);
        textCritical = findViewById(R.id.textCritical);
        termscondtionchk = findViewById(R.id.chk_terms_condition);
        termsConditions = findViewById(R.id.terms_conditions);
        privacyPolicy = findViewById(R.id.privacy_policy);
        // With no input type and no key listener the field cannot be typed into, so its text comes
        // only from the units dialog. Turning focus off lets the first tap go straight to the
        // click listener instead of first taking focus.
        unitEditText.setInputType(InputType.TYPE_NULL);
        unitEditText.setKeyListener(null);
        unitEditText.setEnabled(true);
        unitEditText.setTextIsSelectable(true);
        unitEditText.setFocusable(false);
        unitEditText.setFocusableInTouchMode(false);
        requiredDate.setInputType(InputType.TYPE_NULL);
        requiredDate.setKeyListener(null);
        requiredDate.setEnabled(true);
        requiredDate.setTextIsSelectable(true);
        requiredDate.setFocusable(false);
        requiredDate.setFocusableInTouchMode(false);

        submit.setText(Globals.languageData.update + " " + Globals.languageData.request_title);
        textTitle.setText(Globals.languageData.request_details);
        termscondtionchk.setText(Globals.languageData.read_and_agreed);
        termsConditions.setText(Globals.languageData.terms_conditions + " " + Globals.languageData.and + " ");
        privacyPolicy.setText(Globals.languageData.nav_privacy_policy);
        textCritical.setText(Globals.languageData.critical);

        mobileLayout.setHint(Globals.languageData.attendee_mobile_number);
        bloodTypeLayout.setHint(Globals.languageData.select_blood_type);
        unitsLayout.setHint(Globals.languageData.select_units);
        requiredDateLayout.setHint(Globals.languageData.required_date);

        // The order of this list matters: the dropdown listener maps index 0 to selectedId 1
        // (blood) and index 1 to selectedId 2 (platelets).
        bloodTypeList = new ArrayList<>();
        bloodTypeList.add(Globals.languageData.blood);
        bloodTypeList.add(Globals.languageData.platelets);

        ArrayAdapter bloodtypeAdapter = new ArrayAdapter<>(this, R.layout.item_blood_group, bloodTypeList);
        bloodType.setAdapter(bloodtypeAdapter);

        if(openRequest != null){
            requiredDate.setText(openRequest.getRequireDate());
            attendMobile.setText(openRequest.getContactNumber());
            unitEditText.setText(openRequest.getUnits());
            // The stored units text is shown as it is, and only the first space-separated token is
            // kept for sending. For example, "3 Units" gives "3".
            selectedUnitCount = openRequest.getUnits().split(" ")[0];
            simpleSwitch.setChecked(openRequest.isEmergency());
            bloodType.setText(openRequest.getServiceType());
            // Any service type other than "Blood", compared without case, is treated as platelets,
            // code 2.
            if(openRequest.getServiceType().equalsIgnoreCase("Blood")){
                selectedId = 1;
            }else {
                selectedId = 2;
            }
            // The loop does not break, so if several group names match, the id of the last match
            // is kept.
            for (int i=0;i< Globals.bloodGroupsArrayList.size();i++){
                if (Globals.bloodGroupsArrayList.get(i).bloodGroupName.equalsIgnoreCase(openRequest.getBloodGroup())) {
                    selectedBloodGroupId = String.valueOf(Globals.bloodGroupsArrayList.get(i).id);
                }
            }
            // An existing request counts as already agreed, so the box starts ticked and submit
            // does not stop at the terms check.
            isTermsChecked = true;
            termscondtionchk.setChecked(true);

        }

        bloodType.setOnItemClickListener((parent , view, position, id) -> {
            switch (position) {
                case 0:
                    selectedId = 1;
                    break;
                case 1:
                    selectedId = 2;
                    break;
            }
        });

        unitEditText.setOnClickListener(view -> showBloodUnitsDialog());

        imageBack.setOnClickListener(view -> finish());

        // The picker opens on the date in myCalendar, which is either the current moment or the
        // date picked last.
        requiredDate.setOnClickListener(view -> {
            DatePickerDialog dialog = new DatePickerDialog(EditRequestActivity.this, date, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            // Taking one second off the current time keeps today selectable while earlier days are
            // blocked.
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 30);

            dialog.show();
        });

        // Reuses the about-us layout inside a dialog. Its progress bar stays visible until the
        // WebViewClient's onPageFinished hides it.
        termsConditions.setOnClickListener(view -> {
            Dialog dialog = new Dialog(EditRequestActivity.this);
            dialog.setContentView(R.layout.activity_about_us);
            WebView webView = dialog.findViewById(R.id.webview);
            progressBar = dialog.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl("https://www.donor-portal.example/m/terms-of-service");
            webView.getSettings().setJavaScriptEnabled(true);
            dialog.show();
            // The size is set after show() so the dialog fills the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        });

        privacyPolicy.setOnClickListener(view -> {
            Dialog dialog = new Dialog(EditRequestActivity.this);
            dialog.setContentView(R.layout.activity_about_us);
            WebView webView = dialog.findViewById(R.id.webview);
            progressBar = dialog.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl("https://www.donor-portal.example/m/privacy-policy");
            webView.getSettings().setJavaScriptEnabled(true);
            dialog.show();
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        });

        termscondtionchk.setOnCheckedChangeListener((compoundButton, b) -> isTermsChecked = b);

        // Checks run in this order, and only the first failure is shown. For example, with units
        // picked but no date, only the date message appears. When offline, no check runs at all.
        submit.setOnClickListener(view -> {
            if (Globals.isOnline(EditRequestActivity.this)) {
                if(selectedUnitCount == null){
                    Toast.makeText(EditRequestActivity.this, Globals.languageData.select_units, Toast.LENGTH_SHORT).show();
                }else if (requiredDate.getText().toString().isEmpty()){
                    Toast.makeText(EditRequestActivity.this, Globals.languageData.error_required_date, Toast.LENGTH_SHORT).show();
                }else if(attendMobile.getText().toString().isEmpty()){
                    Toast.makeText(EditRequestActivity.this, Globals.languageData.error_mobile_number, Toast.LENGTH_SHORT).show();
                }else if(attendMobile.getText().length() < 10){
                    Toast.makeText(EditRequestActivity.this, Globals.languageData.error_valid_mobile_number, Toast.LENGTH_SHORT).show();
                }else if(bloodType.getText().toString().isEmpty()){
                    Toast.makeText(EditRequestActivity.this, Globals.languageData.select_blood_type, Toast.LENGTH_SHORT).show();
                }else if(!isTermsChecked){
                    Toast.makeText(EditRequestActivity.this, Globals.languageData.error_terms_condition, Toast.LENGTH_SHORT).show();
                }else {
                    // Only units, date, mobile, service type and emergency come from the form.
                    // Every other field is copied from the request being edited.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("action","update_service_request");
                        jsonObject.put("user_id",Globals.userData.userId);
                        jsonObject.put("request_id",openRequest.getRequestid());
                        jsonObject.put("service_type",selectedId);
                        jsonObject.put("blood_group",selectedBloodGroupId);
                        jsonObject.put("device_type",2);

                        jsonObject.put("contact_name",openRequest.getCOntactName());
                        jsonObject.put("contact_last_name",openRequest.getContactLastName());
                        jsonObject.put("contact_number",attendMobile.getText().toString());
                        // Sends the unit count as a string such as "4".
                        jsonObject.put("units",""+selectedUnitCount);
                        jsonObject.put("required_date",requiredDate.getText().toString());

                        // A donation location of "Hospital", compared without case, becomes 1;
                        // anything else becomes 2.
                        if (openRequest.getLocationDonation().equalsIgnoreCase("Hospital")){
                            jsonObject.put("location_for_donation",1);
                        }else {
                            jsonObject.put("location_for_donation",2);
                        }
                        jsonObject.put("address",openRequest.getAddress());
                        jsonObject.put("latitude",openRequest.getLatitude());
                        jsonObject.put("longitude",openRequest.getLongitude());
                        jsonObject.put("is_emergency",simpleSwitch.isChecked());
                        jsonObject.put("is_share_on_sm",true);
                        if (openRequest.getDoctorRequisitionForm().length()>0){
                            jsonObject.put("doctor_requisition_form",openRequest.getDoctorRequisitionForm());
                        }else {
                            jsonObject.put("doctor_requisition_form","");
                        }
                        jsonObject.put("patient_name",openRequest.getPatientName());
                        if (openRequest.getPatientLastName().length()>0){
                            jsonObject.put("patient_last_name",openRequest.getPatientLastName());
                        }else {
                            jsonObject.put("patient_last_name","");
                        }
                        jsonObject.put("patient_age",openRequest.getPatientAge());
                        jsonObject.put("is_plasma_request",0);
                        jsonObject.put("city",openRequest.getCity());
                        jsonObject.put("state",openRequest.getState());
                        jsonObject.put("country",openRequest.getCountry());
                        if (openRequest.getZipcode().length() == 0){
                            jsonObject.put("zipcode","");
                        }else {
                            jsonObject.put("zipcode",openRequest.getZipcode());
                        }
                        if (openRequest.getComment().length()>0){
                            jsonObject.put("comment",openRequest.getComment());
                        }else {
                            jsonObject.put("comment","");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Both the success listener and the error listener dismiss this dialog first.
                    ProgressDialog progressDialog = new ProgressDialog(EditRequestActivity.this);
                    progressDialog.setMessage(Globals.languageData.please_wait);
                    progressDialog.show();
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constants.REQUEST_SERVICE, jsonObject, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            progressDialog.dismiss();
                            try {
                                JSONObject object;
                                // Success is decided by status_code inside the body, not by the
                                // HTTP status. Any other code shows error.message and leaves the
                                // screen open so the user can submit again.
                                if (response.getInt("status_code") == 200) {
                                    object = response.getJSONObject("success");
                                    Toast.makeText(EditRequestActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent();
                                    // The whole response goes back as a string under "request", so
                                    // the caller parses it itself.
                                    intent.putExtra("request", response.toString());
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                } else {
                                    object = response.getJSONObject("error");
                                    Toast.makeText(EditRequestActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Called for transport failures and HTTP error statuses. It shows only
                            // a generic message, and the details go to the log.
                            progressDialog.dismiss();
                            Log.d("Registration", "onResponse: " + error.toString());
                            Toast.makeText(EditRequestActivity.this, Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
                        }
                    }) {

                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("Accept", "application/json");
                            params.put("Authorization", "Bearer " + token);
                            return params;
                        }

                    };
                    // The response is not cached, and the retry policy allows no retry, so a
                    // failure goes straight to the error listener.
                    jsonObjectRequest.setShouldCache(false);
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0,
                            1.0f));
                    VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
                }

            } else {
                Toast.makeText(EditRequestActivity.this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The picker offers 1 to 9 and does not wrap. Only Done writes a value, and Cancel keeps the
     * previous one. For example, picking 4 sets selectedUnitCount to "4" and the field to "4
     * Units", which matches the form that the prefill splits.
     */
    private void showBloodUnitsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView;
        dialogView = getLayoutInflater().inflate(R.layout.number_picker, null);
        builder.setTitle(Globals.languageData.select_units);

        // Set Dialog Custom View.
        builder.setView(dialogView);
        NumberPicker numberPicker = dialogView.findViewById(R.id.number_picker);
        numberPicker.setMaxValue(9);
        numberPicker.setMinValue(1);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
        });


        builder.setPositiveButton(Globals.languageData.done, (dialog, which) -> {
            selectedUnitCount = String.valueOf(numberPicker.getValue());
            unitEditText.setText(numberPicker.getValue()+" Units");
        });
        builder.setNegativeButton(Globals.languageData.cancel, (dialog, whichButton) -> {
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Update the EditText with the date selected in the date picker
     */
    private void updateLabel() {

        // The yyyy-MM-dd text shown here is also sent as required_date, so the display format and
        // the sent format are the same.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        requiredDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Keeps navigation from links inside the dialog's WebView, and hides the shared progress bar
     * once a page has loaded.
     */
    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the tapped link in the same view. Returning true stops the system from
            // handling it a second time.
            view.loadUrl(url);
            return true; // then it is not handled by default action
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides whichever bar the activity's progressBar field points to, which is the bar of
            // the dialog opened last.
            progressBar.setVisibility(View.GONE);
        }
    }
}
