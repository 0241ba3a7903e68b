package com.telvavel.ublood.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.adapters.LanguageAdapter;
import com.telvavel.ublood.parsing.Language;
import com.telvavel.ublood.parsing.LanguageData;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pick the app language, after sign-in and later from the drawer. A tap loads that
 * language file at once; Continue then goes on to the screen that fits the sign-in state.
 */
public class LanguageActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    Button buttonContinue;
    TextView textHeader;
    ProgressBar progressBar;
    /**
     * The adapter shows this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    ArrayList<Language> languageArrayList = new ArrayList<>();
    LanguageAdapter adapter;
    /**
     * back marks the drawer entry and userSigned a signed-in user; both default to false.
     */
    boolean userSigned, back;
    String navigate, mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        recyclerView = findViewById(R.id.recyclerView);
        buttonContinue = findViewById(R.id.buttonContinue);
        textHeader = findViewById(R.id.textHeader);
        progressBar = findViewById(R.id.progressBar);

        userSigned = getIntent().getBooleanExtra("userSigned", false);
        back = getIntent().getBooleanExtra("back", false);
        mobileNumber = getIntent().getStringExtra("mobileNumber");
        // The drawer entry sends no "navigate"; it only comes from a signed-in blood user.
        navigate = getIntent().getStringExtra("navigate");
        if (navigate == null) {
            navigate = "blood";
        }

        setLabels();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter calls changeLanguage on its context, so it gets this activity.
        adapter = new LanguageAdapter(this, languageArrayList);
        recyclerView.setAdapter(adapter);

        buttonContinue.setOnClickListener(v -> goNext());

        // Offline, the list stays empty, but Continue still works.
        if (Globals.isOnline(this)) {
            getLanguages();
        } else {
            Toast.makeText(this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    private void setLabels() {
        textHeader.setText(Globals.languageData.choose_lang);
        buttonContinue.setText(Globals.languageData.continueLabel);
    }

    /**
     * Reads the languages list from the dropdown endpoint and ticks the one in use (English when
     * none was chosen yet).
     */
    private void getLanguages() {
        progressBar.setVisibility(View.VISIBLE);
        JSONObject object = new JSONObject();
        try {
            // The dropdown endpoint returns the lists named here under "data"; only "languages" is
            // asked for.
            JSONArray metaData = new JSONArray();
            metaData.put("languages");
            object.put("metaData", metaData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Read once per load; "en" ticks English when no language has been chosen yet.
        String current = getSharedPreferences("Language", Context.MODE_PRIVATE).getString("languageCode", "en");

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constants.dropdowns, object, response -> {
            progressBar.setVisibility(View.GONE);
            try {
                if (response.getInt("status_code") == 200) {
                    JSONArray languages = response.getJSONObject("data").getJSONArray("languages");
                    // Cleared first so a reload does not duplicate rows.
                    languageArrayList.clear();
                    for (int i = 0; i < languages.length(); i++) {
                        JSONObject item = languages.getJSONObject(i);
                        Language language = new Language();
                        language.setId(item.getInt("id"));
                        language.setName(item.getString("name"));
                        // image is optional; id, name and language_code must be present, or the
                        // loop stops at that item.
                        language.setImages(item.optString("image"));
                        language.setLanguageCode(item.getString("language_code"));
                        // Case is ignored when matching the saved code.
                        language.setLanguageSelected(current.equalsIgnoreCase(language.getLanguageCode()));
                        languageArrayList.add(language);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, response.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                // Uses Globals.token; no token is passed to this screen in its extras.
                headers.put("Authorization", "Bearer " + Globals.token);
                return headers;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        // No retries, so the request is sent only once.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1f));
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Called by LanguageAdapter when a row is tapped. Globals stores the new file in the
     * "LanguageData" preferences; the labels are rebuilt from there, and the choice is kept in
     * "Language" so the list opens on it next time.
     */
    public void changeLanguage(String languageCode, int languageId) {
        progressBar.setVisibility(View.VISIBLE);
        Globals.getLanguageFile(languageId, languageCode, new Globals.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                progressBar.setVisibility(View.GONE);
                try {
                    String languageData = getSharedPreferences("LanguageData", Context.MODE_PRIVATE).getString("languageFile", "");
                    // Globals.languageData has to be replaced before setLabels, which reads from
                    // it.
                    Globals.languageData = new LanguageData(new JSONObject(languageData));
                    SharedPreferences.Editor editor = getSharedPreferences("Language", Context.MODE_PRIVATE).edit();
                    editor.putString("languageCode", languageCode);
                    editor.putInt("languageId", languageId);
                    // apply() writes in the background, but reads of "Language" see the new values
                    // at once.
                    editor.apply();
                    setLabels();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(LanguageActivity.this, Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * From the drawer, MainActivity is restarted because it builds its menus from the labels only
     * in onCreate. After sign-in, a registered blood user goes home, a new one registers, and a
     * plasma user goes to the plasma screens.
     */
    private void goNext() {
        Intent intent;
        // back (the drawer entry) always returns to MainActivity, whatever navigate holds.
        if (back || (navigate.equalsIgnoreCase("blood") && userSigned)) {
            intent = new Intent(this, MainActivity.class);
            // Clears the sign-in screens (or the old MainActivity) below it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (navigate.equalsIgnoreCase("blood")) {
            intent = new Intent(this, RegistrationActivity.class);
            // Passes on the mobileNumber this screen received.
            intent.putExtra("mobileNumber", mobileNumber);
        } else {
            intent = new Intent(this, PlasmaActivity.class);
        }
        startActivity(intent);
        // Finished so that Back does not return to the language list.
        finish();
    }
}
