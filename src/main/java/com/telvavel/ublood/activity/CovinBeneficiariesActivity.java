/*
 * Shows a list of beneficiaries fetched from the server and offers buttons to open the
 * registration form and the booking screen. onCreate binds the views and checks connectivity
 * before calling getBeneficiary. getBeneficiary sends a GET request through Globals with an
 * authorization header. On success it parses the "beneficiaries" array into Beneficiaries objects
 * and installs a new adapter holding them. The progress bar is shown just before the request and
 * hidden in both callbacks. When offline, only a toast appears and no request is made.
 */
package com.telvavel.ublood.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.adapters.CovinBeneficiaryAdapter;
import com.telvavel.ublood.parsing.Beneficiaries;
import com.telvavel.ublood.urls.Constants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CovinBeneficiariesActivity extends AppCompatActivity {

    ProgressBar progressBar;
    RecyclerView recyclerView;
    /**
     * Null until the first successful response, then rebuilt from scratch on each one.
     */
    ArrayList<Beneficiaries> beneficiariesArrayList;
    ImageView imageAdd, imageBack;
    TextView covinTitle;
    Button buttonSchedule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_covin_beneficiary);
        progressBar = this.findViewById(R.id.progressBar);
        recyclerView = this.findViewById(R.id.beneficiaryRecyclerView);
        imageAdd = this.findViewById(R.id.imageAdd);
        imageBack = this.findViewById(R.id.imageBack);
        buttonSchedule = this.findViewById(R.id.btn_schedule);
        covinTitle=findViewById(R.id.covinTitle);
        // The add icon is forced visible here; its click listener below opens CovinFormActivity.
        imageAdd.setVisibility(View.VISIBLE);
        covinTitle.setText("Account Details");

        // Connectivity is checked before the spinner is shown, so when offline the spinner is
        // never turned on and no request is queued.
        if (Globals.isOnline(getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            getBeneficiary();
        } else {
            Toast.makeText(this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
        }
        // Loading happens only in onCreate, so coming back from the form does not refetch the
        // list.
        imageAdd.setOnClickListener(view->startActivity(new Intent(getApplicationContext(),CovinFormActivity.class)));
        imageBack.setOnClickListener(view->finish());
        buttonSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),BookAppointmentActivity.class));

            }
        });
    }

    private void getBeneficiary() {
        // No query parameters are added; the request carries only the authorization header.
        HashMap<String, String> headers = new HashMap();
        HashMap<String, String> params = new HashMap();
        // The token is read from Globals each time a request is built, not cached in this
        // activity.
        headers.put("authorization", Globals.cowinToken);
        Globals.GET(Constants.COVIN_BENEFICIARIES, headers, params, new Globals.VolleyCallback() {
            @Override
            public void onSuccess(String response) {
                // The spinner is hidden before parsing, so a malformed body leaves a blank list,
                // with a message.
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without a "beneficiaries" array throws here and is reported;
                    // an empty array installs an adapter that shows no rows.
                    JSONArray jsonArray = jsonObject.getJSONArray("beneficiaries");
                    beneficiariesArrayList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The adapter is set only after the loop, so an exception from any
                        // element's constructor drops the whole list, not just that entry.
                        Beneficiaries beneficiaries = new Beneficiaries(jsonArray.getJSONObject(i));
                        beneficiariesArrayList.add(beneficiaries);
                    }
                    // The adapter is replaced rather than updated: three array elements produce
                    // three rows.
                    CovinBeneficiaryAdapter beneficiaryAdapter = new CovinBeneficiaryAdapter(getApplicationContext(), beneficiariesArrayList);
                    recyclerView.setAdapter(beneficiaryAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(CovinBeneficiariesActivity.this, Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String response) {
                // A failure only hides the spinner. No message is shown, and on first load the
                // list keeps no adapter.
                progressBar.setVisibility(View.GONE);
            }


        });
    }
}
