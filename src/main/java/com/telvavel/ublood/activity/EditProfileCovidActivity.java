/*
 * Edits whether the user has had a COVID vaccine and the dates of the two doses, and posts them
 * through EditProfileActivityfristSection.save with action "covid_details". The yes/no radio group
 * drives showDates, which hides the date views for a "no" answer; each date field is filled only
 * through a picker wired up by pickDateInto. submit reads the choice, keeps the dates only when
 * vaccinated, checks them in order and sends them. The starting choice comes from the
 * "vaccination" extra and the starting dates from Globals.userData; the header arrow, Cancel and
 * system back all leave with "onBack" through EditProfileActivityfristSection.close.
 */
package com.telvavel.ublood.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.databinding.EditProfileCovidBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * COVID-vaccination part of the profile: vaccinated or not, and the dates of the two doses.
 * Answers request 111 with "click" like the other section editors (see
 * EditProfileActivityfristSection).
 */
public class EditProfileCovidActivity extends AppCompatActivity {

    EditProfileCovidBinding binding;
    String userId, token;
    /**
     * Gives yyyy-MM-dd with ASCII digits, which the second-dose check in submit needs when it
     * compares dates as text.
     */
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditProfileCovidBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both values are String extras here; "token" is the bearer token later passed to save.
        userId = getIntent().getStringExtra("user_id");
        token = getIntent().getStringExtra("token");

        binding.include5.headerTitle.setText(Globals.languageData.edit_profile);
        binding.textCovidVaccine.setText(Globals.languageData.covid_vaccine);
        binding.vaccineYes.setText(Globals.languageData.yes);
        binding.vaccineNo.setText(Globals.languageData.no);
        binding.firstDate.setHint(Globals.languageData.first_vaccine_date);
        binding.secondDate.setHint(Globals.languageData.second_vaccine_date);
        binding.editBtnUpdate.setText(Globals.languageData.update);
        binding.editBtnCancel.setText(Globals.languageData.cancel);

        // Without Globals.userData the date fields start empty; when it is set its dates are
        // shown, but submit sends them only while "yes" is checked.
        if (Globals.userData != null) {
            binding.firstDate.setText(Globals.userData.cvFirstDoseDate);
            binding.secondDate.setText(Globals.userData.cvSecondDoseDate);
        }

        // The dose dates matter only for a vaccinated user.
        binding.vaccineRdGrp.setOnCheckedChangeListener((group, checkedId) -> showDates(checkedId == R.id.vaccine_yes));
        // The listener is registered first, so this setChecked already triggers showDates; a
        // missing extra reads as false and preselects "no".
        if (getIntent().getBooleanExtra("vaccination", false)) {
            binding.vaccineYes.setChecked(true);
        } else {
            binding.vaccineNo.setChecked(true);
        }
        // Applies the visibility from the final checked state whether or not the listener above
        // fired.
        showDates(binding.vaccineYes.isChecked());

        pickDateInto(binding.firstDate, binding.calFirst, binding.imageCalender);
        pickDateInto(binding.secondDate, binding.calSecond, binding.imageCalender1);

        binding.include5.imageBack.setOnClickListener(view -> EditProfileActivityfristSection.close(this, "onBack"));
        binding.editBtnCancel.setOnClickListener(view -> EditProfileActivityfristSection.close(this, "onBack"));
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                EditProfileActivityfristSection.close(EditProfileCovidActivity.this, "onBack");
            }
        });

        binding.editBtnUpdate.setOnClickListener(view -> submit());
    }

    /**
     * GONE hides the views and frees their space; VISIBLE brings them back when "yes" is checked.
     */
    private void showDates(boolean vaccinated) {
        // Each part is set, so it works however the layout nests the fields in their rows.
        for (View view : new View[]{binding.calFirst, binding.firstDate, binding.imageCalender,
                binding.calSecond, binding.secondDate, binding.imageCalender1}) {
            view.setVisibility(vaccinated ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The date field takes its value from a picker only (no past limit, no future date), opened
     * from the field, its row or its calendar icon.
     */
    private void pickDateInto(EditText field, View row, View icon) {
        // With TYPE_NULL, no key listener and no focus, typing is blocked and a tap reaches the
        // click listener.
        field.setInputType(InputType.TYPE_NULL);
        field.setKeyListener(null);
        field.setFocusable(false);
        View.OnClickListener open = view -> {
            // A new Calendar on each open, so the picker starts on today rather than on the date
            // already in the field; the pick is formatted into this field only.
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, month, day) -> {
                calendar.set(year, month, day);
                field.setText(dateFormatter.format(calendar.getTime()));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // No day after the moment of opening can be chosen; earlier days are not limited.
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            dialog.show();
        };
        // One shared listener on the field, its row and its icon, so a tap on any of them opens
        // the same picker.
        field.setOnClickListener(open);
        row.setOnClickListener(open);
        icon.setOnClickListener(open);
    }

    private void submit() {
        // A non-vaccinated user's dates become "", so hidden old values are neither checked nor
        // sent.
        boolean vaccinated = binding.vaccineYes.isChecked();
        String firstDose = vaccinated ? binding.firstDate.getText().toString().trim() : "";
        String secondDose = vaccinated ? binding.secondDate.getText().toString().trim() : "";
        if (!Globals.isOnline(this)) {
            Toast.makeText(this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
        } else if (binding.vaccineRdGrp.getCheckedRadioButtonId() == -1) {
            // A checked id of -1 means neither radio button is selected.
            Toast.makeText(this, Globals.languageData.error_covid_vaccine, Toast.LENGTH_SHORT).show();
        } else if (vaccinated && firstDose.isEmpty()) {
            Toast.makeText(this, Globals.languageData.error_first_vaccine, Toast.LENGTH_SHORT).show();
        } else if (!secondDose.isEmpty() && secondDose.compareTo(firstDose) <= 0) {
            // The second dose is optional, but it comes after the first (yyyy-MM-dd sorts as text).
            Toast.makeText(this, Globals.languageData.error_second_vaccine, Toast.LENGTH_SHORT).show();
        } else {
            // Reached e.g. with a first dose of "2021-03-01" and a second of "2021-05-20"
            // (compareTo > 0), or with no second date; the same day for both, or a second dose
            // before the first, stops at the toast above.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("action", "covid_details");
                jsonObject.put("user_id", userId);
                // Sent as a JSON boolean, with empty strings for both dates when not vaccinated.
                jsonObject.put("have_covid_vaccine", vaccinated);
                jsonObject.put("cv_firstdose_date", firstDose);
                jsonObject.put("cv_seconddose_date", secondDose);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // On status 200 save closes with "success"; otherwise this screen stays open with the
            // server's error shown.
            EditProfileActivityfristSection.save(this, jsonObject, token);
        }
    }
}
