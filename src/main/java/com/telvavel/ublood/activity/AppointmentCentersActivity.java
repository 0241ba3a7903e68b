/*
 * Shows the appointment centers for a pincode or a district id passed in the intent, on today's
 * date. One GET fetches the "centers" array, builds an AppointmentCenters from each entry, sorts
 * them by name and hands the list to the RecyclerView's adapter. The progress bar is shown before
 * the request and hidden when it succeeds or fails.
 */
package com.telvavel.ublood.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.adapters.AppointmentCentersAdapter;
import com.telvavel.ublood.parsing.AppointmentCenters;
import com.telvavel.ublood.urls.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppointmentCentersActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ProgressBar progressBar;

    int districtId;
    ArrayList<AppointmentCenters> centersArrayList;
    ImageView imageBack;
    TextView textTitle;
    String pincode="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_centers);

        recyclerView=findViewById(R.id.centersRecyclerView);
        progressBar=findViewById(R.id.progressBar);
        textTitle=findViewById(R.id.covinTitle);
        imageBack=findViewById(R.id.imageBack);

        // -1 is the default when the caller passed no district.
        districtId=getIntent().getIntExtra("districtId",-1);
        // This is null when the extra is missing; getCenters then searches by district.
        pincode=getIntent().getStringExtra("pincode");

        // A fixed English title; it does not come from Globals.languageData.
        textTitle.setText("BOOK APPOINTMENT");

        if (Globals.isOnline(getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            getCenters();
        } else {
            Toast.makeText(this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
        }

        imageBack.setOnClickListener(view -> finish());

    }

    /**
     * Picks the pincode endpoint or the district endpoint and fills the list from the response.
     */
    private void getCenters() {
        HashMap<String, String> param = new HashMap<>();
        HashMap<String,String> headers = new HashMap<>();
        String url;
        // A pincode takes priority. The district id defaults to -1 when it was not passed.
        // The calendar starts today, as BookAppointmentActivity.datesList does.
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        // An empty pincode falls back to the district search as a null one does, and may send
        // district_id=-1.
        if (pincode != null && pincode.length()>0) {
            url = Constants.COVIN_FIND_PIN + "?pincode="+pincode+"&date="+date;
        } else {
            url = Constants.COVIN_FIND_DISTRICT + "?district_id="+districtId+"&date="+date;
        }
        Globals.GET(url, param,headers, new Globals.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The spinner is hidden before parsing, so a parse failure still clears it,
                    // leaves the list empty and says so.
                    progressBar.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(result);
                    // A response without a "centers" array throws and lands in the catch with the
                    // error toast.
                    JSONArray jsonArray = jsonObject.getJSONArray("centers");
                    centersArrayList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        AppointmentCenters appointmentCenters = new AppointmentCenters(jsonArray.getJSONObject(i));
                        centersArrayList.add(appointmentCenters);
                    }

                    // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha". A center
                    // with a null name throws and ends in the error toast.
                    Collections.sort(centersArrayList, (first, second) -> first.name.compareTo(second.name));
                    // A new adapter is built on each response, replacing any earlier list.
                    AppointmentCentersAdapter appointmentCentersAdapter = new AppointmentCentersAdapter(getApplicationContext(), centersArrayList);
                    recyclerView.setAdapter(appointmentCentersAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(AppointmentCentersActivity.this, Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String failData) {
                // A failed request hides the spinner but shows no message, so the screen just
                // stays empty.
                progressBar.setVisibility(View.GONE);
            }
        });

    }
}
