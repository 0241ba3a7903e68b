/*
 * Lets the user pick one of five faces and posts that choice as feedback to the server.
 * onCreateView binds the views, reads the user id and token from the session, sets the localized
 * labels and attaches the click handlers. The face handlers only swap images and store a word in
 * feedback. The submit handler, when online, calls ratingFuctionality, which shows a progress
 * dialog and posts the body built by requestBody with a bearer token. A 200 reply starts
 * MainActivity; otherwise the server's message or a generic error is toasted.
 */
package com.telvavel.ublood.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Five-face rating screen. Choosing a face changes the images and the feedback that the submit
 * sends.
 */
public class RatingFragment extends Fragment {
    ImageView btnTerrible;
    LinearLayout terrible;
    LinearLayout bad;
    LinearLayout good;
    LinearLayout okay;
    LinearLayout greate;
    ImageView btnBad;
    ImageView btnGood;
    ImageView btnOkay;
    ImageView btnGreat;
    Button btnSubmit;
    ImageView zoomImage;
    ProgressDialog progressDialog;

    TextView textTerrible, textBad, textOkay, textGood, textGreat, textRate;

    /**
     * feedback holds the word of the last face tapped and is null until one is tapped.
     */
    String muserId, mlatitude, mlontude, mbldgrp, feedback;
    Session session;
    /**
     * Static, so it is shared by every instance, and it is replaced by the session's user map on
     * each onCreateView.
     */
    public static HashMap<String, String> user = new HashMap<String, String>();
    String mtokenid;

    public RatingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rating_fragment_off, container, false);
        terrible = view.findViewById(R.id.lin_terrible);
        bad = view.findViewById(R.id.lin_bad);
        okay = view.findViewById(R.id.lin_okay);
        good = view.findViewById(R.id.lin_good);
        greate = view.findViewById(R.id.lin_great);

        textRate = view.findViewById(R.id.textRate);
        textTerrible = view.findViewById(R.id.txt_terrible);
        textBad = view.findViewById(R.id.txt_bad);
        textOkay = view.findViewById(R.id.txt_okay);
        textGood = view.findViewById(R.id.txt_good);
        textGreat = view.findViewById(R.id.txt_great);

        btnTerrible = view.findViewById(R.id.btn_terrible);
        btnBad = view.findViewById(R.id.btn_bad);
        btnOkay = view.findViewById(R.id.btn_okay);
        btnGood = view.findViewById(R.id.btn_good);
        btnGreat = view.findViewById(R.id.btn_greate);
        btnSubmit = view.findViewById(R.id.lin_submite);


        zoomImage = view.findViewById(R.id.zoom_image);

        session = new Session(getActivity());
        user = session.getUserDetails();
        // With no user map the id and token stay null and go out as such in the body and header.
        if (user != null) {
            muserId = user.get("userid");
            mtokenid = user.get("tokenid");
            mlontude = user.get("lontud");
            mlatitude = user.get("latitide");
            mbldgrp = user.get("blodgroup");
        }

        // Labels come from Globals.languageData, which must be loaded before this view is created.
        textRate.setText(Globals.languageData.rating_text);
        textTerrible.setText(Globals.languageData.terrible);
        textBad.setText(Globals.languageData.bad);
        textOkay.setText(Globals.languageData.okay);
        textGood.setText(Globals.languageData.good);
        textGreat.setText(Globals.languageData.great);
        btnSubmit.setText(Globals.languageData.submit);

        // Each face handler sets its own image to the selected drawable and resets the other four,
        // so only one shows as selected at a time, and keeps its face as the feedback.
        terrible.setOnClickListener(v -> {
            btnTerrible.setImageResource(R.drawable.terrible_seleted);
            btnGood.setImageResource(R.drawable.good);
            btnGreat.setImageResource(R.drawable.great);
            btnBad.setImageResource(R.drawable.bad);
            btnOkay.setImageResource(R.drawable.okay);
            zoomImage.setImageResource(R.drawable.terrible_seleted);
            feedback = "terrible";
        });
        bad.setOnClickListener(v -> {
            btnBad.setImageResource(R.drawable.bad_selected);
            btnGood.setImageResource(R.drawable.good);
            btnGreat.setImageResource(R.drawable.great);
            btnOkay.setImageResource(R.drawable.okay);
            btnTerrible.setImageResource(R.drawable.terrible);
            zoomImage.setImageResource(R.drawable.bad_seleted);
            feedback = "bad";
        });
        okay.setOnClickListener(v -> {
            btnOkay.setImageResource(R.drawable.okay_selected);
            btnGood.setImageResource(R.drawable.good);
            btnGreat.setImageResource(R.drawable.great);
            btnBad.setImageResource(R.drawable.bad);
            btnTerrible.setImageResource(R.drawable.terrible);
            zoomImage.setImageResource(R.drawable.okay_selected);
            feedback = "okay";
        });
        good.setOnClickListener(v -> {
            btnGood.setImageResource(R.drawable.good_selected);
            btnGreat.setImageResource(R.drawable.great);
            btnBad.setImageResource(R.drawable.bad);
            btnTerrible.setImageResource(R.drawable.terrible);
            btnOkay.setImageResource(R.drawable.okay);
            zoomImage.setImageResource(R.drawable.good_selected);
            feedback = "good";
        });
        greate.setOnClickListener(v -> {
            btnGreat.setImageResource(R.drawable.great_selected);
            btnGood.setImageResource(R.drawable.good);
            btnBad.setImageResource(R.drawable.bad);
            btnTerrible.setImageResource(R.drawable.terrible);
            btnOkay.setImageResource(R.drawable.okay);
            zoomImage.setImageResource(R.drawable.great_selected);
            feedback = "great";
        });
        btnSubmit.setOnClickListener(v -> {
            // Submit is not blocked when no face was chosen; the request then goes out with
            // feedback null.
            if (Globals.isOnline(requireActivity())) {
                ratingFuctionality();
            } else {
                Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads entry 11 of MainActivity's static title list, so that list must hold at least
        // twelve entries and the toolbar must already exist.
        MainActivity.toolbar.setTitle(MainActivity.activityTitles.get(11));
    }

    private void ratingFuctionality() {
        // A new dialog is made on each submit, and every outcome path on a shown screen dismisses
        // it: success, error reply, parse failure and network error.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Authenticating...");
        progressDialog.show();

        JsonObjectRequest jsonrequest = new JsonObjectRequest(Request.Method.POST, Constants.RATING_URL,
                requestBody(), response -> {
            // The user may have left before the reply landed: a detached fragment can start no
            // activity and has none for its toasts.
            if (!isAdded())
                return;
            try {
                // Dismissed before parsing, so the dialog closes even if the reply turns out to be
                // malformed.
                progressDialog.dismiss();
                int statusCode = response.getInt("status_code");
                if (statusCode == 200) {
                    // A new MainActivity is started on success; the current activity is not
                    // finished here.
                    startActivity(new Intent(getActivity(), MainActivity.class));
                } else {
                    // A non-200 reply is read as carrying error.message, which is shown to the
                    // user as a toast.
                    JSONObject jobject = response.getJSONObject("error");
                    Toast.makeText(getActivity(), jobject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }
        }, error -> {
            // The dialog is dismissed even when the fragment has already left, while the toast
            // waits on isAdded.
            progressDialog.dismiss();
            parseVolleyError(error);
            // The user is told the rating was not saved.
            if (isAdded())
                Toast.makeText(getActivity(), Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();

        }) {
            // Every submit sends the session token as a bearer token and asks for JSON.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + mtokenid);
                return headers;
            }
        };
        jsonrequest.setShouldCache(false);
        // Sent once with no retries; a timeout shows the error toast.
        jsonrequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0F));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonrequest);
    }

    // Log the body of the API error response
    public static void parseVolleyError(VolleyError error) {
        if (error != null && error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                Log.d("Registration", "parseVolleyError: " + responseBody);
            }
        }
    }

    /**
     * Built when the request is made, so it holds the face chosen at the moment of submit; later
     * taps do not change a request already queued.
     */
    private JSONObject requestBody() {
        JSONObject jsonBody = null;
        try {
            jsonBody = new JSONObject();
            // The action value tells the server this post is a feedback entry.
            jsonBody.put("action", "feedback");
            jsonBody.put("user_id", muserId);
            // The chosen face; with none chosen the key is left out and the server asks for a
            // rating. The comment is always empty.
            jsonBody.put("feedback", feedback);
            jsonBody.put("comment", "");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBody;
    }

}
