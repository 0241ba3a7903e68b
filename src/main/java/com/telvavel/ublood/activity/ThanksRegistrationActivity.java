package com.telvavel.ublood.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.databinding.ActivityThanksRegistrationBinding;

/**
 * Shown once after sign-up. The user goes on either to complete the donor profile or to request
 * blood; MainActivity opens that screen from the "Notify" extra.
 */
public class ThanksRegistrationActivity extends AppCompatActivity {

    ActivityThanksRegistrationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityThanksRegistrationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.textTitle.setText(Globals.languageData.thanks_donor_header);
        binding.textMessage.setText(Globals.languageData.thanks_donor_message);
        binding.buttonDonor.setText(Globals.languageData.continueDonor);
        binding.buttonRequest.setText(Globals.languageData.create_request);

        binding.buttonDonor.setOnClickListener(v -> openMain("profile"));
        binding.buttonRequest.setOnClickListener(v -> openMain("request"));
    }

    private void openMain(String notify) {
        Intent intent = new Intent(this, MainActivity.class);
        // The sign-in and sign-up screens are cleared so Back from MainActivity leaves the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("Notify", notify);
        startActivity(intent);
        finish();
    }
}
