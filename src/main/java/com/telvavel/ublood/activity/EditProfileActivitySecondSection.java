/*
 * Edits the date of birth, gender and weight of a profile, starting from values passed in the
 * launching intent's extras, and posts them through EditProfileActivityfristSection.save with
 * action "personal_details". birthCalendar is state shared across the screen: onCreate loads it
 * from the "dateofbirth" extra or sets it to today minus MIN_AGE years, the date picker overwrites
 * it, and submit checks it against the age limit. submit runs its checks in a fixed order and
 * stops at the first failure with a toast; only when all pass is the JSON built and sent. The
 * header arrow and the system back both leave through EditProfileActivityfristSection.close with
 * "onBack", so nothing is saved on those paths.
 */
package com.telvavel.ublood.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.databinding.EditProfileSecondpartBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second profile section: date of birth, gender and weight. Answers request 111 with "click" like
 * the other section editors (see EditProfileActivityfristSection).
 */
public class EditProfileActivitySecondSection extends AppCompatActivity {

    /**
     * Blood donors must be at least this old and weigh at least this much.
     */
    private static final int MIN_AGE = 18;
    /**
     * Compared with the typed whole number in submit; exactly 45 passes and 44 fails.
     */
    private static final int MIN_WEIGHT = 45;

    EditProfileSecondpartBinding binding;
    int userId;
    String token;
    final Calendar birthCalendar = Calendar.getInstance();
    /**
     * Fixed pattern and Locale.US keep the text in yyyy-MM-dd with ASCII digits, the same form
     * that is parsed from the extra and sent as "dob".
     */
    final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EditProfileSecondpartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A launch with no extras falls back to an empty Bundle, so the reads below return their
        // defaults (0 for ints, null or the given default for strings) instead of failing.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        userId = extras.getInt("user_id");
        token = extras.getString("member_id");

        binding.include5.headerTitle.setText(Globals.languageData.edit_profile);
        binding.dateLayout.setHint(Globals.languageData.date_birth);
        binding.genderLayout.setHint(Globals.languageData.gender);
        binding.weightLayout.setHint(Globals.languageData.weight_in_kgs);
        binding.btnUpdateEditSecondProfile.setText(Globals.languageData.update);

        String dob = extras.getString("dateofbirth", "");
        binding.editCalendarDate.setText(dob);
        try {
            // parse throws ParseException for "" or malformed text; a well-formed date sets
            // birthCalendar to that day's midnight, so the picker opens on it and submit's age
            // check uses it.
            birthCalendar.setTime(dateFormatter.parse(dob));
        } catch (ParseException e) {
            // No date yet: the picker opens on the latest date allowed.
            birthCalendar.add(Calendar.YEAR, -MIN_AGE);
        }
        // 0, the default when the extra is missing, leaves the field empty so its hint shows
        // instead of a 0.
        int weight = extras.getInt("weightstatus");
        if (weight > 0) {
            binding.edtWeight.setText(String.valueOf(weight));
        }

        // The stored values are plain words, as CovinFormActivity offers them.
        ArrayList<String> genders = new ArrayList<>(Arrays.asList("Male", "Female", "Other"));
        binding.editGenderName.setAdapter(new ArrayAdapter<>(this, R.layout.item_blood_group, genders));
        // false turns off filtering, so the drop-down still lists all three words after the stored
        // value is shown.
        binding.editGenderName.setText(extras.getString("genderStatus", ""), false);

        // The date comes only from the picker, as on the request screens.
        binding.editCalendarDate.setInputType(InputType.TYPE_NULL);
        // With TYPE_NULL, no key listener and no focus, no keyboard opens and a tap reaches the
        // click listener below.
        binding.editCalendarDate.setKeyListener(null);
        binding.editCalendarDate.setFocusable(false);
        binding.editCalendarDate.setOnClickListener(view -> {
            // The picker opens on birthCalendar, i.e. the current birth date or, when there is
            // none, the latest allowed date; a pick writes the date into both birthCalendar and
            // the field.
            DatePickerDialog dialog = new DatePickerDialog(this, (picker, year, month, day) -> {
                birthCalendar.set(year, month, day);
                binding.editCalendarDate.setText(dateFormatter.format(birthCalendar.getTime()));
            }, birthCalendar.get(Calendar.YEAR), birthCalendar.get(Calendar.MONTH), birthCalendar.get(Calendar.DAY_OF_MONTH));
            // The limit is recomputed from today on each open, so a user born exactly MIN_AGE
            // years before today can be picked and one born a day later cannot.
            Calendar latest = Calendar.getInstance();
            latest.add(Calendar.YEAR, -MIN_AGE);
            dialog.getDatePicker().setMaxDate(latest.getTimeInMillis());
            dialog.show();
        });

        // close sets result 111 with "click" = "onBack" and finishes this activity.
        binding.include5.imageBack.setOnClickListener(view -> EditProfileActivityfristSection.close(this, "onBack"));
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                EditProfileActivityfristSection.close(EditProfileActivitySecondSection.this, "onBack");
            }
        });

        binding.btnUpdateEditSecondProfile.setOnClickListener(view -> submit());
    }

    /**
     * adult is today minus MIN_AGE years at the moment of the tap; a birthCalendar after it means
     * the user is younger, e.g. a birth date one day after that limit stops at error_age.
     */
    private void submit() {
        String dob = binding.editCalendarDate.getText().toString().trim();
        String gender = binding.editGenderName.getText().toString().trim();
        String weightText = binding.edtWeight.getText().toString().trim();
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -MIN_AGE);
        if (!Globals.isOnline(this)) {
            Toast.makeText(this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
        } else if (dob.isEmpty()) {
            Toast.makeText(this, Globals.languageData.error_dob, Toast.LENGTH_SHORT).show();
        } else if (birthCalendar.after(adult)) {
            Toast.makeText(this, Globals.languageData.error_age, Toast.LENGTH_SHORT).show();
        } else if (gender.isEmpty()) {
            Toast.makeText(this, Globals.languageData.error_gender, Toast.LENGTH_SHORT).show();
        } else if (weightText.isEmpty()) {
            Toast.makeText(this, Globals.languageData.enter_weight, Toast.LENGTH_SHORT).show();
        } else if (!weightText.matches("[0-9]{1,3}") || Integer.parseInt(weightText) < MIN_WEIGHT) {
            Toast.makeText(this, Globals.languageData.error_weight, Toast.LENGTH_SHORT).show();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("action", "personal_details");
                jsonObject.put("user_id", userId);
                jsonObject.put("dob", dob);
                jsonObject.put("gender", gender);
                // Weight goes out as a number, dob as the yyyy-MM-dd text from the field and
                // user_id as the int read from the extras.
                jsonObject.put("weight", Integer.parseInt(weightText));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // save uses the "member_id" extra as the bearer token; on status 200 it closes with
            // "success", otherwise this screen stays open for another try.
            EditProfileActivityfristSection.save(this, jsonObject, token);
        }
    }
}
