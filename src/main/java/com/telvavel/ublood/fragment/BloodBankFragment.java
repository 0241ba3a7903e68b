/*
 * Collects a blood group, a blood component and either a state and district pair or the device's
 * current coordinates. When Continue is pressed it checks them and passes them as a JSON string to
 * BloodBanksActivity. The component, state and district fields open picker screens through one
 * shared activity-result launcher, and each picker's result code decides which field is filled.
 * Location lookup starts when the view is built: a permission check, then the last known fix, else
 * a one-shot fresh request, with the result written to latitu and longtu for Continue to read. A
 * Volley POST path can also fetch blood banks for those coordinates and parse them into
 * BloodBankData items.
 */
package com.telvavel.ublood.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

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
import com.telvavel.ublood.activity.BloodBanksActivity;
import com.telvavel.ublood.activity.BloodComponentActivity;
import com.telvavel.ublood.activity.DistrictActivity;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.activity.StateActivity;
import com.telvavel.ublood.adapters.BloodBankAdapter;
import com.telvavel.ublood.parsing.BloodBankData;
import com.telvavel.ublood.parsing.EDistrict;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in plain fields that are filled by onCreateView, the picker results, the
 * location callbacks and the dropdown listeners, and read when Continue is pressed.
 */
public class BloodBankFragment extends Fragment {

    TextInputLayout bloodGroupLayout, bloodTypeLayout,stateLayout, districtLayout;
    AutoCompleteTextView bloodGroupText, bloodComponent, stateText, districtText;
    Button buttonContinue;
    CheckBox currentLocation;
    /**
     * The empty map is replaced in onCreateView by whatever session.getUserDetails() returns,
     * which may be null.
     */
    HashMap<String, String> user = new HashMap();
    Session session;
    /**
     * Copied from the session map in onCreateView; mtokenid becomes the bearer token in
     * getBloodBankData's request headers.
     */
    String muserId, mtokenid, mlontude, mlatitude, userMobile;
    ProgressBar progressBar;
    ArrayList<BloodBankData> bloodBankArrayList;
    BloodBankAdapter adapter;
    FusedLocationProviderClient mFusedLocationClient;
    Geocoder geocoder;
    /**
     * Boxed so that null can mean "no fix yet"; Continue tests latitu against null before it sends
     * a location search. Either the last-location task or mLocationCallback writes both values
     * together.
     */
    Double latitu, longtu;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    int PERMISSION_ID = 44;

    /**
     * Stays empty until the component picker returns; showData sends it as blood_type.code.
     */
    String selectedBloodTypeId = "";
    /**
     * -1 means nothing has been picked. stateId is also passed to DistrictActivity as "stateCode",
     * so opening the district picker before a state is chosen sends -1.
     */
    int stateId = -1, districtId = -1;
    ArrayList<String> bloodTypeList,stateList,districtList,bloodList;

    /**
     * Filled only by the blood-group dropdown's item listener; it is sent as blood_group.code even
     * if it is still empty.
     */
    String selectedBloodGroupId = "";

    public BloodBankFragment()
    {

    }



    /**
     * One launcher serves three picker screens, and the picker's result code tells which one
     * answered: 101 for the component, 102 for the state, 103 for the district. Any other code,
     * such as a cancelled picker, changes nothing. The launcher is registered in a field
     * initializer so that registration happens while the fragment is being constructed, before it
     * is created.
     */
    ActivityResultLauncher<Intent> activityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
        if (result.getResultCode() == 101)
        {
            // There are no request codes
            Intent data = result.getData();
            int bloodComponentId = -1;
            String mComponentId = "";
            if (data != null) {
                bloodComponentId = data.getIntExtra("bloodComponent", -1);
                mComponentId = data.getStringExtra("bloodComponentId");
               // If the "bloodComponentId" extra is absent, getStringExtra returns null, and that
               // replaces the previous value here.
               selectedBloodTypeId = mComponentId;
                bloodComponent.setText(data.getStringExtra("bloodComponentName"));
            }

        }
        if (result.getResultCode()==102)
        {
            Intent data = result.getData();
            int state = -1;
            if (data != null) {
                state = data.getIntExtra("state", -1);
                // Only stateId and the shown name are kept. The stateId later becomes the
                // "stateCode" extra for the district picker and the state.code field of the
                // request.
                stateId = data.getIntExtra("stateId", -1);
                stateText.setText(data.getStringExtra("stateName"));
            }
        }

        if (result.getResultCode()==103)
        {
            Intent data = result.getData();
            int district = -1;
            if (data != null) {
                district = data.getIntExtra("district", -1);
                // districtId is sent as district.code when the search is made by state.
                districtId = data.getIntExtra("districtId", -1);
                districtText.setText(data.getStringExtra("districtName"));
            }
        }
    });

    /**
     * Receives the single update asked for by requestNewLocationData. If the result has no last
     * location, the coordinates stay null and Continue keeps showing the location error.
     */
    private final LocationCallback mLocationCallback = new LocationCallback() {

        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location mLastLocation = locationResult.getLastLocation();
            if (mLastLocation != null) {
                latitu = mLastLocation.getLatitude();
                longtu = mLastLocation.getLongitude();
            }
        }
    };



    /**
     * Binds the views, loads session values, starts the location lookup, applies the localized
     * labels and wires every picker and the Continue button before returning the inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_blood_bank, container, false);
        session = new Session(getContext());
        // If getUserDetails returns null, the null check below skips reading the user fields.
        user = session.getUserDetails();
        geocoder = new Geocoder(getActivity(), Locale.getDefault());
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        progressBar = view.findViewById(R.id.progressBar);
        // The keys are read exactly as the session stores them; a missing key leaves the matching
        // field null.
        if (user != null) {
            muserId = user.get("userid");
            mtokenid = user.get("tokenid");
            mlontude = user.get("lontud");
            mlatitude = user.get("latitide");
            userMobile = user.get("mobile");
        }

        bloodGroupLayout = view.findViewById(R.id.bloodLayout);
        bloodTypeLayout = view.findViewById(R.id.bloodTypeLayout);
        stateLayout = view.findViewById(R.id.stateLayout);
        districtLayout = view.findViewById(R.id.districtLayout);
        bloodGroupText = view.findViewById(R.id.bloodGroup);
        bloodComponent = view.findViewById(R.id.bloodType);
        stateText = view.findViewById(R.id.textState);
        districtText = view.findViewById(R.id.textDistrict);
        currentLocation = view.findViewById(R.id.chk_location);
        buttonContinue = view.findViewById(R.id.buttonContinue);

        // Starts location lookup as soon as the view exists, so coordinates are likely ready by
        // the time "current location" is submitted. The lookup is asynchronous and may still be
        // unresolved when Continue is pressed.
        getLastLocation();


        // All four fields are made non-focusable so a tap does not start typing. Each one acts as
        // a picker, driven either by the blood-group dropdown or by a click listener that opens a
        // picker screen.
        bloodGroupText.setEnabled(true);
        bloodGroupText.setTextIsSelectable(true);
        bloodGroupText.setFocusable(false);
        bloodGroupText.setFocusableInTouchMode(false);


        bloodComponent.setEnabled(true);
        bloodComponent.setTextIsSelectable(true);
        bloodComponent.setFocusable(false);
        bloodComponent.setFocusableInTouchMode(false);

        stateText.setEnabled(true);
        stateText.setTextIsSelectable(true);
        stateText.setFocusable(false);
        stateText.setFocusableInTouchMode(false);

        districtText.setEnabled(true);
        districtText.setTextIsSelectable(true);
        districtText.setFocusable(false);
        districtText.setFocusableInTouchMode(false);

        // Only the blood group uses an in-place dropdown filled from Globals; the component, state
        // and district come from separate activities.
        bloodGroupDropDown();
        // Every visible label comes from Globals.languageData, so the screen follows the loaded
        // language data and not fixed strings.
        bloodTypeLayout.setHint(Globals.languageData.bloodComponent);
        bloodGroupLayout.setHint(Globals.languageData.blood_group);
        stateLayout.setHint(Globals.languageData.state);
        districtLayout.setHint(Globals.languageData.hintDistrict);
        buttonContinue.setText(Globals.languageData.continueLabel);
        currentLocation.setText(Globals.languageData.currentLocation);
        // On a fresh inflate this reflects the checkbox's default state from the layout.
        if (currentLocation.isChecked())
        {
            stateText.setEnabled(false);
            districtText.setEnabled(false);
        }
        // Checking the box clears only the state and district text, while stateId and districtId
        // keep their last values. After unchecking, Continue still requires both texts to be
        // non-empty, so the user has to pick them again.
        currentLocation.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (isChecked)
            {
                stateText.setEnabled(false);
                districtText.setEnabled(false);
                stateText.setText("");
                districtText.setText("");
            }
            else
            {
                stateText.setEnabled(true);
                districtText.setEnabled(true);
            }
        });


        bloodComponent.setOnClickListener(v ->
        {
            Intent i = new Intent(getActivity(), BloodComponentActivity.class);
            activityResult.launch(i);
        });

        stateText.setOnClickListener(v ->
        {
            Intent i = new Intent(getActivity(), StateActivity.class);
            activityResult.launch(i);
        });

        // Sends the current stateId so the district picker can list that state's districts.
        districtText.setOnClickListener(v ->
        {
            Intent i = new Intent(getActivity(), DistrictActivity.class);
            i.putExtra("stateCode",stateId);
            activityResult.launch(i);
        });

        // Checks run in a fixed order: connectivity, blood group, component, then the location
        // branch. The first check that fails shows its toast and stops the rest. For example, with
        // no connection and an empty blood group, only the no_internet toast appears.
        buttonContinue.setOnClickListener(v ->
        {
            if (Globals.isOnline(getActivity()))
            {
                // Tests the shown text, not selectedBloodGroupId, so text that matched no list
                // entry would still pass this check.
                if (bloodGroupText.getText().length() > 0)
                {
                    if (bloodComponent.getText().length()>0)
                    {
                        if (!currentLocation.isChecked())
                        {
                            if (stateText.getText().length() > 0)
                            {
                                if (districtText.getText().length() > 0)
                                {
                                    showData();
                                }
                                else
                                {
                                    Toast.makeText(getActivity(), Globals.languageData.errorDistrict, Toast.LENGTH_SHORT).show();
                                }
                            }
                            else
                            {
                                Toast.makeText(getActivity(), Globals.languageData.errorState, Toast.LENGTH_SHORT).show();
                            }
                        }
                        else if (latitu != null)
                        {
                            showData();
                        }
                        else
                        {
                            // With current location checked but no fix arrived yet, a search would
                            // carry no position.
                            Toast.makeText(getActivity(), Globals.languageData.error_location, Toast.LENGTH_SHORT).show();
                        }

                    }
                    else
                    {
                        Toast.makeText(getActivity(), Globals.languageData.errorBloodComponent, Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getActivity(), Globals.languageData.select_blood_group, Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    /**
     * Builds the search request from the current screen state. For a state search the shape is
     * {"blood_group":{"name","code"},"blood_type":{"name","code"},"action":"with_state","state":{"name","code"},"district":{"name","code"}}.
     * With the location box checked, the state and district objects are replaced by "lat" and
     * "long" and the action is "with_location".
     */
    private void showData() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject blood_group = new JSONObject();
            blood_group.put("name", bloodGroupText.getText().toString());
            blood_group.put("code", selectedBloodGroupId);
            jsonObject.put("blood_group", blood_group);
            JSONObject blood_type = new JSONObject();
            blood_type.put("name", bloodComponent.getText().toString());
            blood_type.put("code", selectedBloodTypeId);
            jsonObject.put("blood_type", blood_type);
            if (currentLocation.isChecked()) {
                jsonObject.put("action", "with_location");
                // Continue comes here only once a fix has arrived, so both are set.
                jsonObject.put("lat",latitu);
                jsonObject.put("long",longtu);
            } else {
                jsonObject.put("action", "with_state");
                JSONObject state = new JSONObject();
                state.put("name", stateText.getText().toString());
                state.put("code", stateId);
                jsonObject.put("state", state);
                JSONObject district = new JSONObject();
                district.put("name", districtText.getText().toString());
                district.put("code", districtId);
                jsonObject.put("district", district);
            }

            // The payload travels as a string extra under "requestObject", so the receiving
            // activity has to parse it back into JSON.
            Intent i = new Intent(getActivity(), BloodBanksActivity.class);
            i.putExtra("fromMenu", true);
            i.putExtra("requestObject", jsonObject.toString());
            startActivity(i);

        } catch (Exception e) {
            // Any failure while building the JSON is only logged, and BloodBanksActivity is not
            // started.
            e.printStackTrace();
        }
    }

    /**
     * Fills the blood-group dropdown with the names from Globals.eBloodGroupList, in list order,
     * and maps the chosen name back to its group_id.
     */
    private void bloodGroupDropDown()
    {
        bloodList = new ArrayList<>();
        for (int i = 0;i<Globals.eBloodGroupList.size();i++)
        {
            bloodList.add(Globals.eBloodGroupList.get(i).name);
        }
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.item_blood_group, bloodList);
        bloodGroupText.setAdapter(adapter);
        // Returns false so the touch still reaches the view's default handling after the keyboard
        // is hidden and the list is opened.
        bloodGroupText.setOnTouchListener((view, motionEvent) ->
       {
           hideKeybaord(view);
           bloodGroupText.showDropDown();
           return false;
       });

        // Matches the chosen text against every entry, ignoring case. If several names match, the
        // last one sets the id; if none matches, selectedBloodGroupId keeps its previous value.
        bloodGroupText.setOnItemClickListener((adapterView, view, position, id) ->
        {
            for (int j = 0;j<Globals.eBloodGroupList.size();j++)
            {
                if (Globals.eBloodGroupList.get(j).name.equalsIgnoreCase(bloodGroupText.getText().toString()))
                {
                    selectedBloodGroupId = Globals.eBloodGroupList.get(j).group_id;
                }
            }
        });
    }

    /**
     * Same pattern as the blood-group dropdown, over Globals.eBloodTypeList, setting
     * selectedBloodTypeId from the matching type_id.
     */
    private void bloodTypeDropDown() {
        bloodTypeList = new ArrayList<>();
        for (int i = 0;i<Globals.eBloodTypeList.size();i++)
        {
            bloodTypeList.add(Globals.eBloodTypeList.get(i).name);
        }
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.item_blood_group, bloodTypeList);
        bloodComponent.setAdapter(adapter);
        bloodComponent.setOnTouchListener((view, motionEvent) ->
        {
            hideKeybaord(view);
            bloodComponent.showDropDown();
            return false;
        });

        bloodComponent.setOnItemClickListener((adapterView, view, position, id) ->
        {
            for (int j = 0;j<Globals.eBloodTypeList.size();j++)
            {
                if (Globals.eBloodTypeList.get(j).name.equalsIgnoreCase(bloodComponent.getText().toString()))
                {
                    selectedBloodTypeId = Globals.eBloodTypeList.get(j).type_id;
                }
            }
        });
    }

    /**
     * Fills the state dropdown from Globals.statesList. Picking a state sets stateId from its
     * state_code and rebuilds the district dropdown from that state's own district list.
     */
    private void showStateDropDown() {

        stateList = new ArrayList<>();
        for (int i = 0;i<Globals.statesList.size();i++)
        {
            stateList.add(Globals.statesList.get(i).state_name);
        }
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.item_blood_group, stateList);
        stateText.setAdapter(adapter);

        stateText.setOnTouchListener((view, motionEvent) -> {
            hideKeybaord(view);
            stateText.showDropDown();
            return false;
        });

        stateText.setOnItemClickListener((adapterView, view, position, id) -> {

            for (int k = 0; k<Globals.statesList.size(); k++)
            {
                if (Globals.statesList.get(k).state_name.equalsIgnoreCase(stateText.getText().toString()))
                {
                    stateId = Globals.statesList.get(k).state_code;
                    // Runs inside the match loop, so the district adapter is rebuilt for each
                    // state whose name matches the chosen text.
                    showDistrictData(Globals.statesList.get(k).districtList);
                }
            }
        });
    }

    /**
     * The passed list is captured by the item listener, so district codes are looked up only among
     * the districts of the state that was picked last.
     */
    private void showDistrictData(ArrayList<EDistrict> list) {

        districtList = new ArrayList<>();
        for (int i = 0;i<list.size();i++)
        {
            districtList.add(list.get(i).district_name);
        }
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), R.layout.item_blood_group, districtList);
        districtText.setAdapter(adapter);

        districtText.setOnTouchListener((view, motionEvent) -> {
            hideKeybaord(view);
            districtText.showDropDown();
            return false;
        });

        districtText.setOnItemClickListener((adapterView, view, position, id) -> {

            for (int k = 0; k<list.size(); k++) {
                if (list.get(k).district_name.equalsIgnoreCase(districtText.getText().toString())) {
                    // Case-insensitive name match; the last matching entry decides districtId, and
                    // no match leaves it unchanged.
                    districtId = list.get(k).district_code;
                }
            }
        });
    }

    /**
     * Sets the title through MainActivity's static toolbar and title list each time the fragment
     * comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity.toolbar.setTitle(MainActivity.activityTitles.get(7));


    }

    /**
     * Uses the window token of the touched view; flag 0 hides the keyboard with no extra
     * conditions.
     */
    private void hideKeybaord(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    /**
     * Walks three cases: no permission leads to a permission request; location services off leads
     * to the system settings screen; otherwise it asks for the cached fix, and falls back to a
     * fresh request when there is none. The lint warning is suppressed because checkPermissions
     * guards the calls.
     */
    @SuppressLint("MissingPermission")
    private void getLastLocation() {
        if (checkPermissions()) {
            if (isLocationEnabled()) {
                mFusedLocationClient.getLastLocation().addOnCompleteListener(task -> {
                    // The user may have left the screen before the answer came.
                    if (getActivity() == null) {
                        return;
                    }
                    // getResult() throws if the task failed rather than returning null, so a failed
                    // task, like a successful one with no cached fix, falls through to a fresh request.
                    Location location = task.isSuccessful() ? task.getResult() : null;
                    if (location == null) {
                        requestNewLocationData();
                    } else {
                        latitu = location.getLatitude();
                        longtu = location.getLongitude();
                    }
                });
            } else {
                // Both the GPS and network providers are off, so the user is sent to the system
                // location settings.
                Toast.makeText(getActivity(), "Turn on location", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        } else {
            // The answer arrives in onRequestPermissionsResult, which calls this method again when
            // permission is granted.
            requestPermissions();
        }
    }

    /**
     * Posts the current coordinates with a fixed blood_type of 1 and an empty blood_group to
     * Constants.GET_BLOOD_BANK, and parses the reply into BloodBankData items. The progress bar is
     * shown first, and every path through the response and error listeners hides it again.
     */
    private void getBloodBankData() {
        showProgressbar();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lat", latitu);
            jsonObject.put("long", longtu);
            jsonObject.put("blood_group", "");
            // A JSONException from these puts is only logged, and the request is still sent with
            // whatever fields were added.
            jsonObject.put("blood_type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST, Constants.GET_BLOOD_BANK,
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The user may have left the screen while the reply was on its way.
                if (getActivity() == null) {
                    return;
                }
                hideProgressbar();
                JSONArray jsonArray;
                try {
                    // Only status_code 200 is handled; any other code just leaves the progress bar
                    // hidden.
                    int statusCode = response.getInt("status_code");
                    if (statusCode == 200) {
                        jsonArray = response.getJSONArray("data");
                        bloodBankArrayList = new ArrayList<>();
                        // An empty data array shows a dialog that can only be closed with its okay
                        // button, because it is not cancelable.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject j = jsonArray.getJSONObject(i);
                                BloodBankData bloodBankData = new BloodBankData();
                                bloodBankData.setBloodbank_name(j.getString("bloodbank_name"));
                                bloodBankData.setShort_desc(j.getString("short_desc"));
                                ArrayList<String> availability = new ArrayList<>();
                                // The key is read with this exact spelling. Any missing key in an
                                // entry throws a JSONException, which goes to the catch below and
                                // stops parsing the rest of the list.
                                for (int k = 0; k < j.getJSONArray("availablities").length(); k++) {
                                    availability.add(j.getJSONArray("availablities").getString(k));
                                }
                                bloodBankData.setAvailability(availability);
                                bloodBankData.setLatitude(j.getString("latitude"));
                                bloodBankData.setLongitude(j.getString("longitude"));
                                bloodBankData.setDistance_in_km(j.getString("distance_in_km"));
                                bloodBankData.setAddress(j.getString("address"));
                                bloodBankData.setPhone(j.getString("phone"));
                                bloodBankData.setEmail(j.getString("email"));
                                bloodBankArrayList.add(bloodBankData);
                            }
                            adapter = new BloodBankAdapter(getContext(), BloodBankFragment.this);
                            adapter.setItems(bloodBankArrayList);
                        } else {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                            builder1.setMessage(Globals.languageData.error_bloodbank)
                                    .setCancelable(false)
                                    .setPositiveButton(Globals.languageData.okay, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });

                            AlertDialog alert11 = builder1.create();
                            alert11.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideProgressbar();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                parseVolleyError(error);
                hideProgressbar();
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                // The session token read in onCreateView is sent as a bearer token; if the session
                // had no token, the header carries the text "null".
                headers.put("Authorization", "Bearer "+mtokenid);
                return headers;
            }
        };
        // Caching is turned off so every call reaches the server, and the retry policy allows zero
        // retries, so a failed request is not sent again.
        jr.setShouldCache(false);
        jr.setRetryPolicy(new DefaultRetryPolicy(0, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(jr);
    }

    /**
     * Null-safe because the view may not be inflated yet; the visibility check skips setting a
     * state that is already in place.
     */
    private void showProgressbar() {
        if (progressBar != null)
        {
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }
    private void hideProgressbar() {
        if (progressBar != null) {
            if (progressBar.getVisibility() != View.GONE) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks for one high-accuracy update with zero intervals, delivered to mLocationCallback. It is
     * called from the last-location task's completion listener, which runs on the main thread, so
     * Looper.myLooper() is the main looper there.
     */
    @SuppressLint("MissingPermission")
    private void requestNewLocationData() {

        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(0);
        locationRequest.setFastestInterval(0);
        locationRequest.setNumUpdates(1);

        // Fetches the fused client again from the current activity before it registers for the
        // update.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        mFusedLocationClient.requestLocationUpdates(
                locationRequest, mLocationCallback,
                Looper.myLooper()
        );

    }

    /**
     * Returns true only when both coarse and fine location permissions are granted.
     */
    private boolean checkPermissions() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Asks for both location permissions together under PERMISSION_ID.
     */
    private void requestPermissions() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_ID);
    }

    /**
     * Location counts as on if either the GPS provider or the network provider is enabled.
     */
    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Only the first grant result is checked, which belongs to coarse location, the first
     * permission in the request. On a grant the whole lookup is run again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_ID) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLastLocation();
            }
        }
    }


    /**
     * Logs the server's error body, decoded as UTF-8, under the "hospital" tag; wrapping it in a
     * VolleyError just turns that text into the message. Errors that carry no network response or
     * body are not logged.
     */
    public void parseVolleyError(VolleyError error)
    {
        if (error!=null)
        {
            if(error.networkResponse != null && error.networkResponse.data != null)
            {
                VolleyError volleyError = new VolleyError(new String(error.networkResponse.data, StandardCharsets.UTF_8)   );
                String errorMessage = volleyError.getMessage();

                Log.d("hospital", "parseVolleyError: " + errorMessage);
            }
        }

    }
}
