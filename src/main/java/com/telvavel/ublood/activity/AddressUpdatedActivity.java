/*
 * Lets the user edit their profile address and submit it to the server. The form starts from
 * Globals.userData. As the user types, the adapter's filter fetches place suggestions over HTTP.
 * Picking one geocodes it to coordinates and fills city, state, country and postal code, from the
 * device Geocoder or else from a web geocoding request whose callback arrives later. The name,
 * part, latitude and longitude fields are written by the prefill, by addressPostal and by that
 * callback, and addressUpdatetoServer reads them. So a submit sends whatever the most recent
 * lookup has stored. Every exit returns result code 111 with a "click" extra, "success" after a
 * saved update and "onBack" otherwise.
 */
package com.telvavel.ublood.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressUpdatedActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    AutoCompleteTextView reqshosipital;
    ImageView imageBack;
    TextView headerTitle;
    TextInputLayout addressLayout,cityLayout,stateLayout,countryLayout,pinCodeLayout;
    Button update;
    Session session;
    HashMap<String, String> user = new HashMap<>();
    String userId,mtokenid;
    FusedLocationProviderClient mFusedLocationClient;
    private EditText city,pincode,state,coutry;
    /**
     * Text of the last picked suggestion, empty until a pick. addressUpdatetoServer compares it
     * with the field to decide which address string to send.
     */
    String straddress = "";
    List<Address> addresses = null;
    /**
     * Starts as the saved profile address. addressPostal clears it on each pick, and the device
     * Geocoder's first address line or the web result's formatted_address replaces it.
     */
    String mknownName = "";
    /**
     * Address parts sent by addressUpdatetoServer. They hold the profile values until a lookup
     * overwrites them, and a lookup that returns no part stores null.
     */
    String mcity,mstate,mcountry,mpostalCode,location;
    /**
     * Boxed, so they stay null when there is no profile data and nothing has been picked.
     */
    Double latitude,longitude;
    LatLng latLng;
    String add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_update_activity);
        headerTitle=findViewById(R.id.headerTitle);
        imageBack=findViewById(R.id.imageBack);
        reqshosipital=findViewById(R.id.edit_addresss);

        city=findViewById(R.id.edit_city);
        state=findViewById(R.id.edit_state);
        coutry=findViewById(R.id.edit_country);
        pincode=findViewById(R.id.edit_pin_code);
        update=findViewById(R.id.btn_update_address);

        addressLayout=findViewById(R.id.addressLayout);
        cityLayout=findViewById(R.id.cityLayout);
        stateLayout=findViewById(R.id.stateLayout);
        countryLayout=findViewById(R.id.countryLayout);
        pinCodeLayout=findViewById(R.id.pincodeLayout);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(AddressUpdatedActivity.this);

        headerTitle.setText(Globals.languageData.edit_profile);
        update.setText(Globals.languageData.update);
        addressLayout.setHint(Globals.languageData.validation_location);
        cityLayout.setHint(Globals.languageData.city);
        stateLayout.setHint(Globals.languageData.state);
        countryLayout.setHint(Globals.languageData.country);
        pinCodeLayout.setHint(Globals.languageData.pincode);

        // The user id goes into the request body and the token into the Authorization header. When
        // the session has no details, both stay null.
        session = new Session(getApplicationContext());
        user = session.getUserDetails();
        if (user != null) {
            userId = user.get("userid");
            mtokenid = user.get("tokenid");
        }

        // The visible fields and the values that are sent are seeded together. An update with no
        // new pick therefore resends the stored city, state, country, zip code and coordinates.
        if (Globals.userData != null) {
            reqshosipital.setText(Globals.userData.address);
            city.setText(Globals.userData.city);
            state.setText(Globals.userData.state);
            coutry.setText(Globals.userData.country);
            pincode.setText(Globals.userData.zipCode);
            latitude=Globals.userData.latitude;
            longitude=Globals.userData.longitude;

            mknownName=Globals.userData.address;
            mcity=Globals.userData.city;
            mstate=Globals.userData.state;
            mcountry=Globals.userData.country;
            mpostalCode=Globals.userData.zipCode;
        }

        // Same result code and "onBack" extra as the system back callback below, so the caller
        // handles both exits alike.
        imageBack.setOnClickListener(view -> {
            Intent intent=new Intent();
            intent.putExtra("click","onBack");
            setResult(111,intent);
            finish();
            finish();
        });

        update.setOnClickListener(view -> {
            // Connectivity is checked before the empty-address check. Offline, only the
            // no-internet message shows, whatever the field holds.
            if(Globals.isOnline(AddressUpdatedActivity.this)){
                if (reqshosipital.getText().toString().length() > 0){
                    addressUpdatetoServer();
                } else {
                    Toast.makeText(AddressUpdatedActivity.this,Globals.languageData.validation_location,Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(AddressUpdatedActivity.this,Globals.languageData.no_internet,Toast.LENGTH_SHORT).show();
            }

        });

        GooglePlacesAutocompleteAdapter adapter = new GooglePlacesAutocompleteAdapter(this, R.layout.list_item);
        reqshosipital.setAdapter(adapter);

        // A picked suggestion replaces the field text and the cursor moves to its end.
        // addressPostal then resolves it to coordinates and parts.
        reqshosipital.setOnItemClickListener((parent, view, position, id) -> {
            straddress = (String) parent.getItemAtPosition(position);
            reqshosipital.setText(straddress);
            reqshosipital.setSelection(straddress.length());
            addressPostal(straddress);
            ApplicationController.getInstance().getKeyBoardManager().closeKeyboard(reqshosipital);
        });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent=new Intent();
                intent.putExtra("click","onBack");
                setResult(111,intent);
                finish();
            }
        });
    }

    /**
     * Resolves the picked text in two steps: forward geocoding to the first match's coordinates,
     * then reverse geocoding those coordinates to address parts. Both Geocoder calls block until
     * they return.
     */
    public void addressPostal(String straddress){
        location = straddress;
        // The profile's old address is no name for the new pick; geocoding fills it in below.
        mknownName = "";

        // An empty string only flags the field. A non-null non-empty string always reaches the
        // else branch.
        if (TextUtils.isEmpty(location)) {
            reqshosipital.setError(Globals.languageData.validation_location);
            reqshosipital.requestFocus();
        }else if (location != null){
            Geocoder geocoder = new Geocoder(AddressUpdatedActivity.this);
            List<Address> foundAddresses = null;
            try {
                // One result is enough because only the first match is used. An IOException leaves
                // the list null, and the early return below keeps the previous coordinates and
                // parts.
                foundAddresses = geocoder.getFromLocationName(location, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Nothing to resolve when the geocoder found no match
            if (foundAddresses == null || foundAddresses.isEmpty()) {
                reqshosipital.dismissDropDown();
                return;
            }
            Address address = foundAddresses.get(0);
            latLng = new LatLng(address.getLatitude(), address.getLongitude());

            // The new coordinates are stored even if the reverse lookup below finds nothing, so
            // they are sent with whatever parts remain.
            latitude = latLng.latitude;
            longitude = latLng.longitude;
            Geocoder reverseGeocoder = new Geocoder(AddressUpdatedActivity.this, Locale.getDefault());
            // A failed lookup must not leave an earlier pick's parts in place.
            addresses = null;
            try {
                addresses = reverseGeocoder.getFromLocation(latitude, longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Parts come from the first reverse result. A part the Geocoder lacks is null, which
            // blanks its field and its stored value.
            if (addresses != null && addresses.size() > 0) {
                mknownName = addresses.get(0).getAddressLine(0);
                mcity = addresses.get(0).getLocality();
                add = String.valueOf(address.getMaxAddressLineIndex());

                city.setText(mcity);
                mstate = addresses.get(0).getAdminArea();
                state.setText(mstate);

                mcountry = addresses.get(0).getCountryName();
                coutry.setText(mcountry);

                mpostalCode = addresses.get(0).getPostalCode();
                pincode.setText(mpostalCode);

            } else {
                // Fall back to the web geocoding service for the address parts
                HashMap<String, String> param = new HashMap<>();
                HashMap<String,String> headers = new HashMap<>();
                // Asynchronous GET: addressPostal returns and closes the dropdown before this
                // callback fills anything in. A submit in between finds mknownName empty, so it
                // sends the field text and the earlier parts, with the new coordinates.
                Globals.GET(Constants.mapsUrl + "maps/api/geocode/json?latlng=" + latitude + "," + longitude + "&sensor=true" + "&key=YOUR_GOOGLE_MAPS_API_KEY", param, headers, new Globals.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Log.v("location data", result);
                        try {
                            JSONObject jsonObj = new JSONObject(result);
                            String status = jsonObj.getString("status");
                            // Any status other than OK leaves every stored part unchanged.
                            if (status.equalsIgnoreCase("OK")) {
                                JSONArray Results = jsonObj.getJSONArray("results");
                                JSONObject firstResult = Results.getJSONObject(0);
                                JSONArray address_components = firstResult.getJSONArray("address_components");
                                mknownName = firstResult.getString("formatted_address");
                                for (int i = 0; i < address_components.length(); i++) {
                                    JSONObject component = address_components.getJSONObject(i);
                                    String long_name = component.getString("long_name");
                                    JSONArray mtypes = component.getJSONArray("types");
                                    // Only the first type of each component is matched. A
                                    // component whose types are ["locality", "political"] sets the
                                    // city, and one whose first entry is something else is
                                    // skipped.
                                    String Type = mtypes.getString(0);

                                    if (long_name.length() > 0) {
                                        if (Type.equalsIgnoreCase("locality")) {
                                            mcity = long_name;
                                            city.setText(mcity);
                                        } else if (Type.equalsIgnoreCase("administrative_area_level_2")) {
                                            mcountry = long_name;
                                            coutry.setText(mcountry);
                                        } else if (Type.equalsIgnoreCase("administrative_area_level_1")) {
                                            mstate = long_name;
                                            state.setText(mstate);
                                        } else if (Type.equalsIgnoreCase("country")) {
                                            mcountry = long_name;
                                            coutry.setText(mcountry);
                                        } else if (Type.equalsIgnoreCase("postal_code")) {
                                            mpostalCode = long_name;
                                            pincode.setText(mpostalCode);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A JSON error stops the loop, but parts already assigned in earlier
                            // iterations stay.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String failData) {
                        Log.v("failed data", failData);
                    }
                });
            }
            reqshosipital.dismissDropDown();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {

    }

    /**
     * Serves place suggestions from resultList, which each filter pass replaces as a whole.
     */
    class GooglePlacesAutocompleteAdapter extends ArrayAdapter<String> implements Filterable {

        private ArrayList<String> resultList;

        public GooglePlacesAutocompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            // The list is null until the first filter pass finishes, and after a failed one.
            return resultList == null ? 0 : resultList.size();
        }

        @Override
        public String getItem(int pos) {
            return resultList.get(pos);
        }

        @Override
        public Filter getFilter() {
            // A fresh Filter is built on each call. The HTTP fetch runs in performFiltering and
            // the list swap in publishResults.
            return new Filter() {
                @Override

                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // A null constraint yields count 0 and null values, which clears the list in
                    // publishResults.
                    if (constraint != null) {

                        // performFiltering runs off the main thread, so the blocking HTTP call is
                        // allowed here. The list reaches the field that getCount and getItem read
                        // only in publishResults, on the main thread.
                        ArrayList<String> list = autocomplete(constraint.toString());
                        // Assign the data to the FilterResults
                        filterResults.values = list;
                        // A failed request makes autocomplete return null: no rows.
                        filterResults.count = list == null ? 0 : list.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Zero rows invalidate the data set rather than just refresh it.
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
     * Builds the JSON body from the stored fields and posts it once, with the session token.
     */
    private void addressUpdatetoServer() {
        JSONObject jParams = new JSONObject();
        try {
            // The "action" value tells the profile-edit endpoint which part of the profile this
            // body updates.
            jParams.put("action", "address");
            jParams.put("user_id", userId);
            // The geocoded full address is preferred while the field still shows the picked
            // suggestion. Otherwise, as for an address typed by hand, the field's text is sent.
            if (mknownName.length() > 0 && straddress.equals(reqshosipital.getText().toString())) {
                jParams.put("address", mknownName);
            } else {
                jParams.put("address", reqshosipital.getText().toString());
            }
            // Android's JSONObject.put removes the key when the value is null. Parts or
            // coordinates that are still null are therefore left out of the body rather than sent
            // as null.
            jParams.put("city", mcity);
            jParams.put("state", mstate);
            jParams.put("country", mcountry);
            jParams.put("latitude", latitude);
            jParams.put("longitude", longitude);
            jParams.put("zipcode", mpostalCode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A status_code of 200 shows the server's success message, returns 111 with "success" and
        // closes the screen. Any other code shows the error message and keeps the form open. A
        // malformed response is only logged.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constants.BASIC_PROFILE_EDIT, jParams, response -> {
            try {
                if (response.getInt("status_code") == 200) {
                    JSONObject jsonObject = response.getJSONObject("success");
                    Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent();
                    intent.putExtra("click","success");
                    setResult(111,intent);
                    finish();
                } else {
                    JSONObject jsonObject = response.getJSONObject("error");
                    Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Toast.makeText(AddressUpdatedActivity.this, error.toString(), Toast.LENGTH_SHORT).show()) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("Accept", "application/json");
                map.put("Authorization", "Bearer " + mtokenid);
                return map;
            }
        };

        jsonObjectRequest.setShouldCache(false);
        // Zero retries, so the POST is sent only once.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(AddressUpdatedActivity.this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Fetches place suggestions for the typed text, limited by the components parameter to country
     * IN. It blocks, so it runs on the filter's worker thread. Any connection or read error
     * returns null. A JSON failure after the list is created returns the rows parsed so far, and
     * one before that returns null.
     */
    private ArrayList<String> autocomplete(String input) {
        ArrayList<String> resultList = null;
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            StringBuilder sb;
            // URLEncoder.encode with a Charset exists only from API 33. Older versions use the
            // charset-name overload, whose checked exception falls into the catch below. Either
            // way, "MG Road" becomes "MG+Road".
            if (Build.VERSION.SDK_INT >= 33) {
                sb = new StringBuilder(Constants.mapsUrl + "maps/api/place/autocomplete/json?key="+ "YOUR_GOOGLE_MAPS_API_KEY" +"&components=country:IN&input=" + URLEncoder.encode(input, StandardCharsets.UTF_8));
            }else{
                sb = new StringBuilder(Constants.mapsUrl + "maps/api/place/autocomplete/json?key="+ "YOUR_GOOGLE_MAPS_API_KEY" +"&components=country:IN&input=" + URLEncoder.encode(input, "UTF-8"));
            }
            URL url = new URL(sb.toString());
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            // Reads the whole body in chunks of up to 1024 chars until end of stream.
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (Exception e) {
            Log.e("MapsFragment", "Error connecting ", e);
            return null;
        } finally {
            // Runs on success and on the error path, so the connection is released before parsing
            // or returning null.
            if (conn != null) {
                conn.disconnect();
            }
        }
        try {
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");
            // Extract the Place descriptions from the results
            resultList = new ArrayList<>(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
            }
        } catch (JSONException e) {
            Log.e("MapsFragment", "Cannot process JSON results", e);
        }


        return resultList;
    }

}
