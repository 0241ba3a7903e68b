/*
 * Shows one blood request's details and lets the current user act on it as a donor: accept it,
 * mark it donated, cancel an acceptance, call the requester, navigate to it or share it.
 * onCreateView reads the "yourBlood" flag and the serialized request from the arguments, fills the
 * text fields, wires every button and asks for the map asynchronously; in donor mode it also posts
 * to the donor-transactions endpoint. That response places markers and, for an in-progress or
 * pending request, starts TaskDirectionRequest, whose string result feeds TaskParseDirection,
 * which draws the route and frames both points. Accept, donate and cancel each post a JSON action
 * to the same request service with a bearer token and no retries, then refresh the donor view or
 * move to another fragment on success. mGoogleMap, donorLatLng and recieverLatLng are shared by
 * these callbacks, so route drawing relies on the transaction response having set both points
 * first.
 */
package com.telvavel.ublood.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.activity.databinding.FragmentRequestDetailsBinding;
import com.telvavel.ublood.directions.DirectionParser;
import com.telvavel.ublood.parsing.GoodModel;
import com.telvavel.ublood.parsing.MyslefBldRequest;
import com.telvavel.ublood.parsing.RecieverInfo;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestDetailsFragment extends Fragment implements OnMapReadyCallback{
    /**
     * Replaced in onCreateView by the session's user details map, so the initial empty map only
     * exists until then.
     */
    HashMap<String, String> user = new HashMap<>();

    /**
     * Child map fragment looked up by R.id.map; the transaction response also uses it to wait for
     * the map when that response arrives before onMapReady.
     */
    SupportMapFragment mapFrag;

    /**
     * Null until onMapReady or the deferred getMapAsync callback in getDonorTransactions sets it;
     * the marker and polyline code dereferences it without a null check.
     */
    GoogleMap mGoogleMap;

    /**
     * The request passed in the arguments under "request"; its ID goes into every server call and
     * its coordinates place the request marker and the route start.
     */
    MyslefBldRequest request;

    FragmentRequestDetailsBinding binding;
    Session session;
    /**
     * True selects donor mode, with action buttons and the transaction fetch; false hides the
     * action controls and only places the request marker once the map is ready.
     */
    boolean isYourBlood;
    /**
     * Holds the element of the "data" array currently visited by the transaction loop; each
     * iteration overwrites it, so after the loop it is the last element.
     */
    JSONObject recieverData;
    /**
     * Set true only when a matching in-progress or pending entry is found. addDonorMarker reads it
     * to decide whether to zoom onto the request point, and showData reads it to reveal the cancel
     * and donate controls.
     */
    boolean isRecieverInfoFound = false;

    /**
     * Route endpoints, both set in the transaction response right before the direction task
     * starts; TaskParseDirection reads them later to frame the camera.
     */
    LatLng donorLatLng, recieverLatLng;

    public RequestDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Fills the static request fields and attaches every click handler; map setup and the
     * donor-mode fetch start here but finish in callbacks. getArguments() must return a bundle
     * carrying a boolean "yourBlood" and a serializable MyslefBldRequest under "request"; with no
     * bundle, the getBoolean call throws a NullPointerException.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentRequestDetailsBinding.inflate(inflater, container, false);

        Bundle bundle = getArguments();
        isYourBlood = bundle.getBoolean("yourBlood");
        request = (MyslefBldRequest) bundle.getSerializable("request");

        session = new Session(getContext());
        user = session.getUserDetails();

        // The map fragment must be declared inside this fragment's layout, because it is found
        // through the child fragment manager; getMapAsync later hands the map to onMapReady.
        mapFrag = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFrag.getMapAsync(this);

        // The note text is set in both modes, but only the accepted branch of showDonateData makes
        // it visible.
        binding.textNote.setText(Globals.languageData.tapDonatedBtnInfo);

        // Donor mode can start the transactions call before onMapReady has stored mGoogleMap. The
        // marker calls in its response use the map directly, so a response that arrives first
        // waits for the map.
        if(isYourBlood){
            showDonateData();
        }else {
            // In viewer mode the flag is reset so the addDonorMarker call from onMapReady zooms
            // onto the request point, and all action controls stay hidden.
            isRecieverInfoFound = false;
            binding.buttonAccept.setVisibility(View.GONE);
            binding.dialReciever.setVisibility(View.GONE);
            binding.donateLayout.setVisibility(View.GONE);
            binding.textNote.setVisibility(View.GONE);
        }

        binding.recieverName.setText(request.getPatientName());
        binding.units.setText(request.getUnit()+"("+request.getRequest_for()+")");
        // Two labels are shortened for the blood group badge, compared ignoring case: "Bombay
        // Blood Group" becomes "BOM" and "Don't Know" becomes "?". Any other value is shown as
        // received.
        if(request.getBlood_group().equalsIgnoreCase("Bombay Blood Group")) {
            binding.recieverBldGroup.setText("BOM");
        }
        else if(request.getBlood_group().equalsIgnoreCase("Don't Know")) {
            binding.recieverBldGroup.setText("?");
        }
        else {
            binding.recieverBldGroup.setText(request.getBlood_group());
        }
        binding.recieverAddress.setText(request.getAddress());

        // The critical label follows the request's flag in both directions, so a reused layout
        // never keeps a stale visible state.
        if(request.isCritical()){
            binding.textCritical.setVisibility(View.VISIBLE);
        }else {
            binding.textCritical.setVisibility(View.GONE);
        }

        // The pattern is chosen by length: a ten-character date-only string uses "yyyy-MM-dd", and
        // anything longer is read with hours and minutes. The result is shown as weekday, month
        // abbreviation and day. A null or unparsable string lands in the catch and hides the date
        // field.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMM d");
            String dateStr = request.getRequiredDate();
            SimpleDateFormat sdf;
            if (dateStr.length() > 10) {
                sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm");
            } else {
                sdf = new SimpleDateFormat("yyyy-MM-dd");
            }
            Date date = sdf.parse(dateStr);

            String datetoshow = formatter.format(date);
            binding.requiredate.setVisibility(View.VISIBLE);
            binding.requiredate.setText(datetoshow);
        }
        catch (Exception e){
            binding.requiredate.setVisibility(View.GONE);
        }

        binding.navigateDonor.setOnClickListener(v -> {
            // The navigation URI names the Google Maps package. If that app is missing, a toast
            // says so.
            Uri requestUriToDest = Uri.parse("google.navigation:q=" + request.getLatitude() + "," + request.getLongitude());
            // The destination is the request's own latitude and longitude from the arguments, not
            // a position from the transaction response.
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, requestUriToDest);
            mapIntent.setPackage("com.google.android.apps.maps");
            try {
                startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "Unable to find maps app", Toast.LENGTH_LONG).show();
            }
        });

        // ACTION_DIAL opens the dialer with the number filled in. requestPermissions returns at
        // once without waiting for the user's answer, so startActivity runs whatever the
        // permission state is.
        binding.dialReciever.setOnClickListener(v -> {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + request.getContactNumber()));
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
            getActivity().startActivity(callIntent);

        });

        // The confirmation cannot be dismissed by tapping outside it. Only "yes" goes on, and
        // connectivity is checked at that moment rather than when the button is pressed.
        binding.cancelAcceptedRequest.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(Globals.languageData.cancel_blood_request)
                    .setCancelable(false)
                    .setPositiveButton(Globals.languageData.yes, (dialog, id) -> {
                        dialog.cancel();
                        if(Globals.isOnline(getActivity()))
                            getCacellation(request.getRequestId());
                        else
                            Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                    })
                    .setNegativeButton(Globals.languageData.no, (dialog, id) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.show();
        });

        // Html.fromHtml turns the two <br> tags into line breaks, and String.valueOf flattens the
        // styled result into plain text before it is handed to the chooser.
        binding.shareRequest.setOnClickListener(view -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Ublood");
            final String firstString = request.getContactname()+" require " +request.getUnit()+" "+request.getRequest_for()+" of " +request.getBlood_group()+" at " +request.getAddress();
            final String url = "www.donor-share.example/" + request.getShare_url() + "";
            shareIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(Html.fromHtml(firstString + "<br><br>" + url)));
            startActivity(Intent.createChooser(shareIntent,"Share via"));
        });

        // The accept dialog is offered only when the user has no tattoo, no positive HIV test and
        // is marked available. Otherwise one message is shown, with unavailability checked first,
        // then the tattoo, then HIV. For example, an available user with both the tattoo and HIV
        // flags set sees only the tattoo message.
        binding.buttonAccept.setOnClickListener(view -> {
            if (Globals.isOnline(getActivity())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                if (!(Globals.userData.isTattooInPast || Globals.userData.haveHivTestedPositive || !Globals.userData.isAvailable)) {
                    builder.setMessage(Globals.languageData.accept_request_dialog)
                            .setCancelable(false)
                            .setPositiveButton(Globals.languageData.yes, (dialog, id) -> {
                                dialog.cancel();
                                // The progress bar is shown here because acceptBloodRequest does
                                // not show it itself; its response handlers hide it.
                                showProgressbar();
                                acceptBloodRequest(request.getRequestId());
                            })
                            .setNegativeButton(Globals.languageData.no, (dialog, id) -> dialog.cancel());
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    if (!Globals.userData.isAvailable) {
                        builder.setMessage(Globals.languageData.error_isAvailable)
                                .setCancelable(false)
                                .setPositiveButton(Globals.languageData.okay, (dialog, id) -> dialog.cancel());
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        if (Globals.userData.isTattooInPast) {
                            builder.setMessage(Globals.languageData.error_tattoo_positive)
                                    .setCancelable(false)
                                    .setPositiveButton(Globals.languageData.okay, (dialog, id) -> dialog.cancel());
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else if (Globals.userData.haveHivTestedPositive) {
                            builder.setMessage(Globals.languageData.error_hiv_positive)
                                    .setCancelable(false)
                                    .setPositiveButton(Globals.languageData.okay, (dialog, id) -> dialog.cancel());
                            AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }
                }
            } else
                Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
        });

        // Unlike the other dialogs here, this one uses the androidx AlertDialog. getDonated shows
        // the progress bar itself, so nothing is shown before the call.
        binding.buttonDonated.setOnClickListener(view -> {
            if (Globals.isOnline(getActivity())) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                builder.setMessage(Globals.languageData.confirm_donate)
                        .setCancelable(false)
                        .setPositiveButton(Globals.languageData.yes, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                                getDonated(request.getRequestId());
                            }
                        })
                        .setNegativeButton(Globals.languageData.no, new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        });
                androidx.appcompat.app.AlertDialog alert = builder.create();
                alert.show();

            } else {
                Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            }
        });

        return binding.getRoot();
    }

    /**
     * Switches the action controls between the accepted state (donate and cancel layout, dial
     * button and note shown; accept and share hidden) and the unaccepted state (the reverse), then
     * refreshes transactions when online. It runs from onCreateView in donor mode and again after
     * a successful accept, so each call sends a new transactions request whose response adds
     * markers again.
     */
    private void showDonateData(){
        if(request.isAccepted()){
            binding.donateLayout.setVisibility(View.VISIBLE);
            binding.buttonAccept.setVisibility(View.GONE);
            binding.dialReciever.setVisibility(View.VISIBLE);
            binding.textNote.setVisibility(View.VISIBLE);
            binding.dialReciever.setVisibility(View.VISIBLE);
            binding.shareRequest.setVisibility(View.GONE);
            binding.donateText.setText(Globals.languageData.donated);
            binding.cancelText.setText(Globals.languageData.cancel);
        }else {
            binding.acceptText.setText(Globals.languageData.accept);
            binding.donateLayout.setVisibility(View.GONE);
            binding.buttonAccept.setVisibility(View.VISIBLE);
            binding.dialReciever.setVisibility(View.GONE);
            binding.textNote.setVisibility(View.GONE);
            binding.dialReciever.setVisibility(View.GONE);
            binding.shareRequest.setVisibility(View.VISIBLE);
        }
        if (Globals.isOnline(getActivity()))
            getDonorTransactions();
        else
            Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
    }

    /**
     * The toolbar title is reset on each resume through the static toolbar on MainActivity, so
     * returning from another screen restores it.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity.toolbar.setTitle(Globals.languageData.request_details);
    }

    /**
     * Posts the user and request IDs and turns the reply into markers, a route request and the
     * state of the cancel control. The progress bar shown here is hidden by either listener,
     * except when the response is deferred to wait for the map.
     */
    private void getDonorTransactions(){
        showProgressbar();
        // A failing put is only printed, and the request is still sent with whatever fields were
        // added.
        JSONObject object = new JSONObject();

        try {
            object.put("user_id", Globals.userId);
            object.put("request_id", request.getRequestId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constants.DONOR_TRANSACTIONS,
                object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The user may have left the screen while the reply was on its way.
                if (getActivity() == null) {
                    return;
                }
                // When the map is not ready yet, the same response object is replayed through
                // onResponse once the map arrives. The replay passes the activity check again and
                // then takes the normal path, so the progress bar stays visible until then.
                if (mGoogleMap == null) {
                    mapFrag.getMapAsync(googleMap -> {
                        mGoogleMap = googleMap;
                        onResponse(response);
                    });
                    return;
                }
                hideProgressbar();
                try {
                    // Three outcomes are handled: 200 carries "data", 201 forces a fresh login,
                    // and any other code is expected to carry error.message for a toast.
                    int status = response.getInt("status_code");

                    if (status == 200){

                        JSONArray data = response.getJSONArray("data");
                        if(data.length() > 0) {
                            // Every entry is scanned, and the inner loop looks for the current
                            // user among "accepted_donors" by comparing user_id strings. Only
                            // entries whose required date is not expired are used. If the user
                            // matches in two entries, both add markers and start route requests,
                            // and the second one's points stay in donorLatLng and recieverLatLng.
                            for (int i = 0; i < data.length(); i++) {
                                recieverData = data.getJSONObject(i);
                                JSONArray acceptedArray = recieverData.getJSONArray("accepted_donors");
                                for (int j=0; j<acceptedArray.length(); j++){
                                    JSONObject donor = acceptedArray.getJSONObject(j);
                                    if(donor.getString("user_id").equals(Globals.userId)){
                                        String accepted_at = donor.getString("accepted_at");
                                        // The name is not kept, but getString still throws when
                                        // the key is absent, which sends control to the catch and
                                        // stops the loop.
                                        donor.getString("name");
                                        String pseudoCode = donor.getString("ub_pseudo_code");
                                        String distanceKm = donor.getString("distance_in_km");
                                        String donorImg = donor.getString("profile_pic");

                                        String requiredDate = recieverData.getString("required_date");
                                        if(!isExpired(requiredDate)) {
                                            String requestId = recieverData.getString("request_id");
                                            String recieverPic = recieverData.getString("profile_pic");
                                            String ubCode = recieverData.getString("ub_code");
                                            String recieverPseudoCode = recieverData.getString("ub_pseudo_code");
                                            String recieverId = recieverData.getString("user_id");
                                            String recieverName = recieverData.getString("contact_name");
                                            String recieverPhone = recieverData.getString("contact_number");
                                            String requestFor = recieverData.getString("service_type");
                                            String bloodGroup = recieverData.getString("blood_group");
                                            String units = recieverData.getString("units");
                                            String address = recieverData.getString("address");
                                            // The coordinates stored in RecieverInfo come from the
                                            // matched donor entry, not from the receiver object.
                                            double latitude = donor.getDouble("latitude");
                                            double longitude = donor.getDouble("longitude");
                                            String ubloodIcon = donor.getString("ublood_icon");
                                            String requestStatus = recieverData.getString("request_status");

                                            RecieverInfo info = new RecieverInfo(requestId, ubCode, recieverPseudoCode, pseudoCode, recieverId, recieverName, recieverPhone, bloodGroup, requestFor, units, address, latitude, longitude, recieverPic, donorImg, accepted_at, requiredDate, distanceKm);
                                            // "Cancelled" clears the flag and places only the
                                            // request marker, with zoom. "Inprogress" or "Pending"
                                            // places both markers, starts the route and enables
                                            // cancel. Any other status adds nothing here, though
                                            // showData still runs.
                                            if(!"Cancelled".equalsIgnoreCase(requestStatus)) {
                                                if (requestStatus.equalsIgnoreCase("Inprogress") || requestStatus.equalsIgnoreCase("Pending")) {
                                                    // addDonorMarker runs before the flag is set true,
                                                    // so on the first match it still zooms to the
                                                    // request point; TaskParseDirection reframes the
                                                    // camera later once the route arrives.
                                                    addDonorMarker();
                                                    addRecieverMarker(info, ubloodIcon);

                                                    isRecieverInfoFound = true;
                                                    donorLatLng = new LatLng(request.getLatitude(), request.getLongitude());
                                                    recieverLatLng = new LatLng(info.getLatitude(), info.getLongitude());

                                                    // The direction URL is built from the two points,
                                                    // and the fetch and the parse run on AsyncTask
                                                    // background threads, away from the main thread.
                                                    TaskDirectionRequest taskDirectionRequest = new TaskDirectionRequest();
                                                    taskDirectionRequest.execute(Globals.buildRequestUrl(donorLatLng, recieverLatLng));

                                                    binding.cancelAcceptedRequest.setEnabled(true);

                                                }
                                            }else {
                                                isRecieverInfoFound = false;
                                                addDonorMarker();
                                            }
                                            // Reveals the cancel and donate controls only when the
                                            // flag is true; otherwise the visibility set by
                                            // showDonateData stays.
                                            showData();
                                        }
                                    }
                                }
                            }
                        } else {
                            // An empty "data" array means there is no active acceptance: the
                            // request marker is placed with zoom and cancel is disabled.
                            isRecieverInfoFound = false;
                            addDonorMarker();
                            binding.cancelAcceptedRequest.setEnabled(false);
                        }
                    }else if(status == 201){
                        // The cast requires the host activity to be MainActivity; logoutUser is
                        // called right after the toast.
                        Toast.makeText(getActivity(), "Sorry can you please login again to continue", Toast.LENGTH_SHORT).show();
                        ((MainActivity)getActivity()).logoutUser();
                    }else {
                        JSONObject error = response.getJSONObject("error");
                        Toast.makeText(getActivity(), error.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception e){
                    // Any missing key or type mismatch ends processing at that point, so markers
                    // already added remain and later entries are skipped.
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
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley calls getHeaders when it performs the request, so the token held by
                // Globals at that moment is sent.
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + Globals.token);
                return headers;
            }
        };
        // The response is never served from cache, and the retry policy allows zero retries, so
        // any failure goes straight to the error listener.
        jsonObjectRequest.setShouldCache(false);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Only ever shows controls; hiding them is left to showDonateData.
     */
    private void showData(){
        if (isRecieverInfoFound){
            binding.cancelAcceptedRequest.setVisibility(View.VISIBLE);
            binding.donateLayout.setVisibility(View.VISIBLE);
            binding.buttonAccept.setVisibility(View.GONE);
        }
    }
    /**
     * Logs the server's error body, decoded as UTF-8, under the tag "Registration" when one is
     * present; nothing is shown to the user.
     */
    public void parseVolleyError(VolleyError error) {
        if(error!= null && error.networkResponse != null && error.networkResponse.data != null) {
            String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
            Log.d("Registration", "parseVolleyError: "+responseBody);
        }
    }
    /**
     * A date counts as not expired when it falls on today's calendar day, even if its time has
     * passed; otherwise it is expired only if it lies before now. For example, an earlier hour
     * today gives false, yesterday gives true and tomorrow gives false. A null or unparsable
     * string reaches the catch and returns true, so the transaction loop skips that entry.
     */
    private boolean isExpired(String dateStr) {
        try{
            SimpleDateFormat sdf;
            if(dateStr.length() > 10){
                // This pattern uses 24-hour "HH", while onCreateView formats the displayed date
                // with "hh".
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            }else {
                sdf = new SimpleDateFormat("yyyy-MM-dd");
            }
            Date date = sdf.parse(dateStr);
            Date currentDate = Calendar.getInstance().getTime();

            // Day, month and year are compared through the Date getters, which use the default
            // time zone on both sides; getYear's offset from 1900 cancels out in the comparison.
            int day = date.getDate();
            int month = date.getMonth();
            int year = date.getYear();

            if(day == currentDate.getDate()
                    && month == currentDate.getMonth()
                    && year == currentDate.getYear()){
                //Same
                return false;
            }else return date.before(currentDate);

        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Visibility is changed only when it differs, so repeated calls from nested requests do
     * nothing extra.
     */
    private void showProgressbar(){
        if (binding.mapsProgressbar.getVisibility()!= View.VISIBLE)
            binding.mapsProgressbar.setVisibility(View.VISIBLE);
    }

    private void hideProgressbar(){
        if (binding.mapsProgressbar.getVisibility()!= View.GONE)
            binding.mapsProgressbar.setVisibility(View.GONE);
    }

    /**
     * Drops a marker at the request's own coordinates. It assumes mGoogleMap is set, so callers run
     * only once the map is ready. Each call adds another marker and nothing removes the old ones.
     */
    private void addDonorMarker(){
        // The tag is the string "Donor", whereas receiver markers carry a GoodModel, so the two
        // kinds of marker differ by tag type.
        LatLng position = new LatLng(request.getLatitude(), request.getLongitude());
        MarkerOptions marker = new MarkerOptions().position(position);
        Marker m = mGoogleMap.addMarker(marker);
        m.setTag("Donor");
        loadDonorMarkerIcon(m, request.getUbloodimg());

        // Zooming to level 17 happens only while no receiver is known; once a route is found,
        // TaskParseDirection sets the camera instead.
        if(!isRecieverInfoFound) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(position)
                    .zoom(17)                   // Sets the zoom
                    .build();
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * Places a marker at the coordinates held in RecieverInfo and tags it with a GoodModel
     * carrying the saver code, address and profile image URL. The icon comes from ublood_icon
     * rather than from that profile image.
     */
    private void addRecieverMarker(RecieverInfo recieverInfo, String ublood_icon){
        GoodModel model = new GoodModel();
        model.setSaverCode(recieverInfo.getReceiverUSaverCode());
        model.setAddress(recieverInfo.getAddress());
        model.setImgURL(recieverInfo.getProfilePicUrl());

        LatLng position = new LatLng(recieverInfo.getLatitude(), recieverInfo.getLongitude());
        MarkerOptions marker = new MarkerOptions().position(position);
        Marker m = mGoogleMap.addMarker(marker);
        m.setTag(model);
        loadRecieverMarkerIcon(m, ublood_icon);
    }

    /**
     * Glide loads the image asynchronously; until it arrives, the marker keeps the map's default
     * pin. getContext() must be non-null when this is called. The bitmap is scaled to 100 by 100
     * pixels without filtering.
     */
    private void loadDonorMarkerIcon(Marker marker, String donorUrl){
        Glide.with(getContext())
                .load(donorUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int height = 100;
                        int width = 100;
                        BitmapDescriptor smallMarkerIcon =
                                BitmapDescriptorFactory
                                        .fromBitmap(Bitmap.createScaledBitmap(resource,
                                                width, height, false));
                        marker.setIcon(smallMarkerIcon);
                    }
                });
    }
    /**
     * Same load and 100 by 100 scaling as loadDonorMarkerIcon, applied to the receiver marker.
     */
    private void loadRecieverMarkerIcon(Marker marker, String recieverUrl){
        Glide.with(getContext())
                .load(recieverUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        int height = 100;
                        int width = 100;
                        BitmapDescriptor smallMarkerIcon =
                                BitmapDescriptorFactory
                                        .fromBitmap(Bitmap.createScaledBitmap(resource,
                                                width, height, false));
                        marker.setIcon(smallMarkerIcon);
                    }
                });
    }

    /**
     * Posts a "donor_is_cancelled" action with reason 1 and an empty comment. On 200 it shows the
     * server's success message, and its OK button clears the shared accepted flag and replaces the
     * frame with HomeFragment on the back stack. Any other code shows a toast, and a network error
     * is only logged.
     */
    private void getCacellation(int requestId){
        showProgressbar();
        JSONObject object = new JSONObject();
        try {
            object.put("action", "donor_is_cancelled");
            object.put("user_id", Globals.userId);
            object.put("request_id", requestId);
            object.put("reason", 1);
            object.put("comment", "");
        }catch (Exception e){
            e.printStackTrace();
        }

       JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constants.REQUEST_SERVICE,
                object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getActivity() == null) {
                    return;
                }
                hideProgressbar();
                try {

                    int status = response.getInt("status_code");
                    if(status ==200) {

                        JSONObject success = response.getJSONObject("success");
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(success.getString("message"))
                                .setCancelable(false)
                                .setPositiveButton("Ok", (dialog, id) -> {
                                    // Resets the same shared flag that a successful accept sets to
                                    // true.
                                    Globals.userData.isAccepted = false;
                                    HomeFragment homeFragment = new HomeFragment();
                                    getActivity().getSupportFragmentManager().beginTransaction()
                                            .replace(R.id.frame, homeFragment, "Dashboard")
                                            .addToBackStack("Dashboard")
                                            .commit();
                                    dialog.dismiss();
                                });
                        AlertDialog alert = builder.create();
                        alert.show();

                    }else {
                        Toast.makeText(getActivity(), "Sorry we couldn't cancel the request now. Please try after sometime", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                parseVolleyError(error);
                hideProgressbar();
                Log.d("Registration", "onResponse: "+error.toString());
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + Globals.token);
                return headers;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Posts a "donor_is_donate" action with status 1. On 200 showAlert offers the way to the
     * donation history; any other code shows a toast.
     */
    private void getDonated(int requestId){

        showProgressbar();
        JSONObject object = new JSONObject();
        try {
            object.put("action", "donor_is_donate");
            object.put("user_id", Globals.userId);
            object.put("request_id", requestId);
            object.put("status", 1);
        }catch (Exception e){
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constants.REQUEST_SERVICE,
                object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getActivity() == null) {
                    return;
                }
                hideProgressbar();
                try {

                    int status = response.getInt("status_code");
                    if(status ==200) {
                        // The value is not used, but a missing "success" key throws here and skips
                        // showAlert.
                        response.getJSONObject("success");
                        showAlert();
                    }else {
                        Toast.makeText(getActivity(), "Sorry we couldn't cancel the request now. Please try after sometime", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                parseVolleyError(error);
                hideProgressbar();
                Log.d("Registration", "onResponse: "+error.toString());
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + Globals.token);
                return headers;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);

    }

    /**
     * Sends the accept action built by acceptRequestObject. On 200 it marks both the shared user
     * data and this request as accepted and calls showDonateData, which flips the controls and
     * fetches transactions again. Any other code shows the server's error message in a dialog.
     */
    private void acceptBloodRequest(int requestId){

        JSONObject requestObject = acceptRequestObject(requestId);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                Constants.REQUEST_SERVICE, requestObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getActivity() == null) {
                    return;
                }
                hideProgressbar();
                try {
                    Log.v("response accept ", response.toString());
                    int status = response.getInt("status_code");
                    if(status ==200) {
                        JSONObject success = response.getJSONObject("success");
                        Toast.makeText(getContext(), success.getString("message"), Toast.LENGTH_SHORT).show();
                        Globals.userData.isAccepted = true;
                        request.setAccepted(true);
                        showDonateData();
                    }else {
                        JSONObject error = response.getJSONObject("error");
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(error.getString("message"))
                                .setCancelable(false)
                                .setPositiveButton(Globals.languageData.okay, (dialog, id) -> dialog.cancel());
                        AlertDialog alert = builder.create();
                        alert.show();
                        return;
                    }
                }catch (JSONException e){
                    // Only JSONException is caught, so a missing "status_code", "success" or
                    // "error" key ends handling here.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                parseVolleyError(error);
                hideProgressbar();
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + Globals.token);
                return headers;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance(getContext()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * new JSONObject() cannot throw, so the returned object is never null; a failing put leaves it
     * only partly filled.
     */
    private JSONObject acceptRequestObject(int requestId){
        JSONObject object = null;
        try{
            object = new JSONObject();
            object.put("action", "donor_is_accept");
            object.put("user_id", Globals.userId);
            object.put("request_id", requestId);
        }catch (Exception e){
            e.printStackTrace();
        }
        return object;
    }

    /**
     * The dialog cannot be dismissed without OK, which replaces the frame with
     * BloodDonationHistory and adds it to the back stack.
     */
    private void showAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(Globals.languageData.thanks_donated_blood_text)
                .setCancelable(false)
                .setPositiveButton("Ok", (dialog, id) -> {
                    BloodDonationHistory historyFragment = new BloodDonationHistory();
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame, historyFragment, "blood donation")
                            .addToBackStack("blood donation")
                            .commit();
                    dialog.dismiss();
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Stores the map for all later marker and route calls. In viewer mode the request marker is
     * added here, zoomed because the receiver flag is false; in donor mode markers come only from
     * the transaction response.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mGoogleMap = googleMap;

        if(!isYourBlood) {
            addDonorMarker();
        }
    }

    /**
     * Fetches the raw directions text off the main thread through Globals.requestDirection. A
     * failure leaves the empty string, which the next task cannot parse as JSON, so the routes
     * come back null and "Direction not found" is shown.
     */
    public class TaskDirectionRequest extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            String responseString = "";
            try {
                responseString = Globals.requestDirection(strings[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return responseString;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Parse the json

            TaskParseDirection taskParseDirection = new TaskParseDirection();
            // The parse task is started from onPostExecute, which runs on the main thread as
            // AsyncTask.execute requires.
            taskParseDirection.execute(s);
        }
    }

    /**
     * Turns the directions JSON into routes through DirectionParser, as a list of paths in which
     * each point is a map holding "lat" and "lng" strings, and then draws the result on the map.
     */
    public class TaskParseDirection extends AsyncTask<String, Void, List<List<HashMap<String, String>>>> {

        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... strings) {

            JSONObject jsonObject = null;
            List<List<HashMap<String, String>>> routes = null;

            try {
                // A JSONException leaves routes null, which onPostExecute reports with the
                // "Direction not found" toast.
                jsonObject = new JSONObject(strings[0]);
                DirectionParser parser = new DirectionParser();

                // Starts parsing data
                routes = parser.parse(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> lists) {
            super.onPostExecute(lists);
            // The user may have left the screen while the route was on its way.
            if (getActivity() == null) {
                return;
            }

            // Get list route and display it into the map

            ArrayList points = null;

            PolylineOptions polylineOptions = null;

            // Each path replaces polylineOptions, so only the last path's options are drawn. For
            // example, with two routes only the second appears; an empty list leaves the options
            // null and leads to the toast.
            if (lists != null) {
                for (List<HashMap<String, String>> path : lists) {
                    points = new ArrayList();
                    polylineOptions = new PolylineOptions();

                    for (HashMap<String, String> point : path) {
                        // A point without "lat" or "lng" makes parseDouble throw here, outside any
                        // try block.
                        double lat = Double.parseDouble(point.get("lat"));
                        double lng = Double.parseDouble(point.get("lng"));

                        LatLng position = new LatLng(lat, lng);

                        points.add(position);
                    }

                    polylineOptions.addAll(points);
                    polylineOptions.width(8);
                    polylineOptions.color(getResources().getColor(R.color.colorPrimary));
                    polylineOptions.geodesic(true);

                }
            }

            // The camera first animates to the donor point at zoom 17, then immediately to bounds
            // holding both points with 100 pixels of padding over 2000 ms. The later call replaces
            // the earlier animation, so the bounds view is what stays.
            if (polylineOptions != null) {
                mGoogleMap.addPolyline(polylineOptions);
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(donorLatLng)
                        .zoom(17)                   // Sets the zoom
                        .build();
                mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(donorLatLng);
                builder.include(recieverLatLng);

                LatLngBounds bounds = builder.build();
                int padding = 100; // offset from edges of the map in pixels
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                mGoogleMap.animateCamera(cu, 2000, null);


            } else {
                Toast.makeText(getActivity(), "Direction not found", Toast.LENGTH_LONG).show();
            }
        }
    }

}
