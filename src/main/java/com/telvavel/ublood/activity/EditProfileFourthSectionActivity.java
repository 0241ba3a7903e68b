/*
 * Edits two yes/no answers, a past tattoo and a positive HIV test, and posts them as booleans
 * through EditProfileActivityfristSection.save with action "health_details". Each radio group
 * starts on the answer passed in the "tattoo" or "hiv" extra. Update checks connectivity and that
 * both groups have a choice, then sends whether each "yes" button is checked. The header arrow,
 * Cancel and system back leave without saving, through EditProfileActivityfristSection.close with
 * "onBack".
 */
package com.telvavel.ublood.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.databinding.EditProfileFourthBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fourth profile section: the tattoo and HIV answers, which decide whether the user may accept
 * requests. Answers request 111 with "click" like the other section editors (see
 * EditProfileActivityfristSection).
 */
public class EditProfileFourthSectionActivity extends AppCompatActivity {

    EditProfileFourthBinding binding;
    String userId, token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditProfileFourthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both are String extras; token is the bearer token passed to save, and user_id is sent
        // back as given.
        userId = getIntent().getStringExtra("user_id");
        token = getIntent().getStringExtra("token");

        binding.include5.headerTitle.setText(Globals.languageData.edit_profile);
        binding.tattooText.setText(Globals.languageData.tattoo_text);
        binding.hivText.setText(Globals.languageData.hiv_text);
        binding.tattooYes.setText(Globals.languageData.yes);
        binding.tattooNo.setText(Globals.languageData.no);
        binding.hivYes.setText(Globals.languageData.yes);
        binding.hivNo.setText(Globals.languageData.no);
        binding.editBtnUpdate.setText(Globals.languageData.update);
        binding.editBtnCancel.setText(Globals.languageData.cancel);

        // The current answers are the starting choice.
        if (getIntent().getBooleanExtra("tattoo", false)) {
            binding.tattooYes.setChecked(true);
        } else {
            binding.tattooNo.setChecked(true);
        }
        // getBooleanExtra defaults to false, so a missing answer preselects "no" instead of
        // leaving the group empty.
        if (getIntent().getBooleanExtra("hiv", false)) {
            binding.hivYes.setChecked(true);
        } else {
            binding.hivNo.setChecked(true);
        }

        // Cancel and the arrow act alike: result 111 with "click" = "onBack", then finish, with
        // nothing sent.
        binding.include5.imageBack.setOnClickListener(view -> EditProfileActivityfristSection.close(this, "onBack"));
        binding.editBtnCancel.setOnClickListener(view -> EditProfileActivityfristSection.close(this, "onBack"));
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                EditProfileActivityfristSection.close(EditProfileFourthSectionActivity.this, "onBack");
            }
        });

        binding.editBtnUpdate.setOnClickListener(view -> {
            // Checks run in order and stop at the first one that fails, each with its own toast;
            // nothing is sent until all pass.
            if (!Globals.isOnline(this)) {
                Toast.makeText(this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            } else if (binding.radioTatto.getCheckedRadioButtonId() == -1) {
                Toast.makeText(this, Globals.languageData.error_tattoo, Toast.LENGTH_SHORT).show();
            } else if (binding.radioHIV.getCheckedRadioButtonId() == -1) {
                Toast.makeText(this, Globals.languageData.error_hiv, Toast.LENGTH_SHORT).show();
            } else {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("action", "health_details");
                    jsonObject.put("user_id", userId);
                    // isChecked on the "yes" button gives true for yes and false for no; the
                    // checks above ensure one of the two is selected.
                    jsonObject.put("is_tattoo_in_past", binding.tattooYes.isChecked());
                    jsonObject.put("have_hiv_tested_positive", binding.hivYes.isChecked());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On status 200 save closes with "success", so the caller reloads; otherwise the
                // screen stays with the error shown.
                EditProfileActivityfristSection.save(this, jsonObject, token);
            }
        });
    }
}
