package com.telvavel.ublood.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.databinding.EditProfileFristpartBinding;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First profile section: first and last name, email and blood group. Like every section editor it
 * answers MyProfileFragment's request 111 with a "click" extra on every way out: "onBack" when
 * nothing was saved, "success" after a save, which makes the profile reload.
 */
public class EditProfileActivityfristSection extends AppCompatActivity {

    EditProfileFristpartBinding binding;
    /**
     * Both come from the extras; token goes into the Authorization header of the save.
     */
    String userId, token;
    /**
     * Id of the chosen blood group, sent as "blood_group"; starts as the profile's own.
     */
    int bloodGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditProfileFristpartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        userId = extras.getString("user_id");
        token = extras.getString("member_id");
        // -1 when the extra is missing; any id of 0 or below fails validation on update.
        bloodGroupId = extras.getInt("bldId", -1);

        binding.include5.headerTitle.setText(Globals.languageData.edit_profile);
        binding.firstNameLayout.setHint(Globals.languageData.reg_first_name);
        binding.lastNameLayout.setHint(Globals.languageData.reg_last_name);
        binding.emailLayout.setHint(Globals.languageData.reg_email_id);
        binding.bloodLayout.setHint(Globals.languageData.select_blood_group);
        binding.editBtnUpdate.setText(Globals.languageData.update);

        binding.updateFristName.setText(extras.getString("fname"));
        binding.updateSecondName.setText(extras.getString("lname"));
        binding.updateEditEmail.setText(extras.getString("email"));

        ArrayList<String> bloodGroups = new ArrayList<>();
        // Names are added in the same order as Globals.bloodGroupsArrayList.
        for (int i = 0; i < Globals.bloodGroupsArrayList.size(); i++) {
            bloodGroups.add(Globals.bloodGroupsArrayList.get(i).bloodGroupName);
        }
        binding.bloodGroup.setAdapter(new ArrayAdapter<>(this, R.layout.item_blood_group, bloodGroups));
        // false: no filtering, so the drop-down keeps every group after one is shown.
        binding.bloodGroup.setText(extras.getString("blodgorpid"), false);
        // The drop-down is filtered by what was typed, so the id is looked up by the picked name.
        binding.bloodGroup.setOnItemClickListener((parent, view, position, id) -> {
            // Only a pick from the list changes the id; typed text alone keeps the previous one.
            String name = (String) parent.getItemAtPosition(position);
            for (int i = 0; i < Globals.bloodGroupsArrayList.size(); i++) {
                if (Globals.bloodGroupsArrayList.get(i).bloodGroupName.equals(name)) {
                    bloodGroupId = Globals.bloodGroupsArrayList.get(i).id;
                }
            }
        });

        binding.include5.imageBack.setOnClickListener(view -> close(this, "onBack"));
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                close(EditProfileActivityfristSection.this, "onBack");
            }
        });

        binding.editBtnUpdate.setOnClickListener(view -> {
            String firstName = binding.updateFristName.getText().toString().trim();
            String lastName = binding.updateSecondName.getText().toString().trim();
            String email = binding.updateEditEmail.getText().toString().trim();
            if (!Globals.isOnline(this)) {
                Toast.makeText(this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            } else if (firstName.isEmpty()) {
                Toast.makeText(this, Globals.languageData.error_first_name, Toast.LENGTH_SHORT).show();
            } else if (lastName.isEmpty()) {
                Toast.makeText(this, Globals.languageData.error_last_name, Toast.LENGTH_SHORT).show();
            } else if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                // Sign-up asks for no email, so it may stay empty; one that is given must be valid.
                Toast.makeText(this, Globals.languageData.error_valid_email, Toast.LENGTH_SHORT).show();
            } else if (bloodGroupId <= 0) {
                // Also reached while the id is still the -1 from a missing extra and no group has
                // been picked.
                Toast.makeText(this, Globals.languageData.error_blood_group, Toast.LENGTH_SHORT).show();
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("action", "basic_details");
                    jsonObject.put("user_id", userId);
                    jsonObject.put("first_name", firstName);
                    jsonObject.put("last_name", lastName);
                    // An empty email is sent as an empty string.
                    jsonObject.put("email", email);
                    jsonObject.put("blood_group", bloodGroupId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                save(this, jsonObject, token);
            }
        });
    }

    /**
     * Ends a section editor with the result MyProfileFragment reads: code 111 (as
     * AddressUpdatedActivity) and "click" = "onBack" or "success".
     */
    static void close(AppCompatActivity activity, String click) {
        Intent intent = new Intent();
        intent.putExtra("click", click);
        // The result has to be set before finish() for the caller to receive it.
        activity.setResult(111, intent);
        activity.finish();
    }

    /**
     * Posts one section to the profile endpoint; on success shows the server's message and closes
     * the editor with "success", otherwise shows the error and stays.
     */
    static void save(AppCompatActivity activity, JSONObject body, String token) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.BASIC_PROFILE_EDIT, body, response -> {
            try {
                // status_code in the body decides, not the HTTP status. A reply missing the
                // expected keys is only logged, and the editor stays open.
                if (response.getInt("status_code") == 200) {
                    Toast.makeText(activity, response.getJSONObject("success").getString("message"), Toast.LENGTH_SHORT).show();
                    close(activity, "success");
                } else {
                    Toast.makeText(activity, response.getJSONObject("error").getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // Network and HTTP failures land here; the editor stays open so the user can try
            // again.
            Log.d("profile", "error res: " + error.toString());
            Toast.makeText(activity, Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                // Each section passes the token it read from its own extras.
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // Not cached, so every save reaches the server.
        request.setShouldCache(false);
        // Sent once, so a slow reply cannot cause a second save.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1f));
        VolleySingleton.getInstance(activity).addToRequestQueue(request);
    }
}
