/*
 * Shows the blood banks that accepted one request. It reads a serialized Openrequest from the
 * launching intent, copies that request's blood-bank list into a RecyclerView adapter, and fills
 * both header texts from the loaded language strings. Whether the screen was opened for a closed
 * request is kept in a static flag.
 */
package com.telvavel.ublood.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.adapters.AcceptedBloodBankAdapter;
import com.telvavel.ublood.parsing.AcceptedBloodBanks;
import com.telvavel.ublood.parsing.Openrequest;

import java.util.ArrayList;

public class AcceptedBloodBankActivity extends AppCompatActivity {
    ImageView imageBack;
    TextView textHeader, textBloodDonor;
    RecyclerView recyclerView;
    ArrayList<AcceptedBloodBanks> acceptedBloodBankList;
    AcceptedBloodBankAdapter adapter;
    Openrequest request;
    /**
     * Static, so the value outlives this activity and stays as set until the next launch
     * overwrites it.
     */
    public static boolean fromClosed;// For segrogation of closed and open request //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accepted_blood_bank);
        textHeader = findViewById(R.id.textheader);
        textBloodDonor = findViewById(R.id.textBloodDonor);
        recyclerView = findViewById(R.id.donorsRecyclerView);
        imageBack = findViewById(R.id.imageBack);

        textHeader.setText(Globals.languageData.bloodBanks);
        textBloodDonor.setText(Globals.languageData.acceptedBloodBank);
        if (getIntent() != null) {
            request = (Openrequest) getIntent().getSerializableExtra("request");
            // A missing extra counts as a closed request, because the default is true.
            fromClosed = getIntent().getBooleanExtra("fromClosed", true);
            acceptedBloodBankList = new ArrayList<>();
            // The launcher must supply a "request" extra: without it, request is null and this
            // call throws a NullPointerException before any list is shown.
            acceptedBloodBankList.addAll(request.getBloodBanksArrayList());
            adapter = new AcceptedBloodBankAdapter(this);
            adapter.setItems(acceptedBloodBankList);
            recyclerView.setAdapter(adapter);
        }
        imageBack.setOnClickListener(view -> finish());
    }
}
