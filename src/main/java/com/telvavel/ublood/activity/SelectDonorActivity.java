package com.telvavel.ublood.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.databinding.ActivitySelectDonorBinding;
import com.telvavel.ublood.parsing.LanguageData;
import com.telvavel.ublood.parsing.Session;

import org.json.JSONObject;

/**
 * The launcher: the blood or plasma choice, handed to SimActivity as the "navigate" value that
 * ActivityOTP reads. A signed-in user goes straight on to SimActivity, which opens the app.
 */
public class SelectDonorActivity extends AppCompatActivity {

    ActivitySelectDonorBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectDonorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        new Globals(this);
        // The choice works even when the labels could not be loaded; SimActivity loads them again.
        binding.buttonBlood.setOnClickListener(v -> open("blood"));
        binding.buttonPlasma.setOnClickListener(v -> open("plasma"));
        if (new Session(this).isLoggedIn()) {
            open("blood");
        } else if (Globals.languageData != null) {
            setLabels();
        } else {
            // First run: English is loaded before any label is shown, as on SimActivity.
            Globals.getLanguageFile(1, "en", new Globals.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        Globals.languageData = new LanguageData(new JSONObject(result));
                        setLabels();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String result) {
                }
            });
        }
    }

    private void setLabels() {
        binding.textView.setText(Globals.languageData.welcome);
        binding.textView1.setText(Globals.languageData.bloodDonors);
        binding.textView2.setText(Globals.languageData.nav_plasma_donor);
    }

    private void open(String navigate) {
        Intent intent = new Intent(this, SimActivity.class);
        intent.putExtra("navigate", navigate);
        startActivity(intent);
        finish();
    }
}
