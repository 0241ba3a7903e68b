/*
 * A registration form that collects date of birth, gender and photo ID details. The register
 * button only opens CovinBeneficiariesActivity, without reading or submitting any field. The date
 * field takes no typing; tapping it opens a date picker that defaults to 18 years before today,
 * and the chosen date is written in yyyy-MM-dd form. Both spinners start on a prompt entry.
 * onResume sets the title on MainActivity's static toolbar.
 */
package com.telvavel.ublood.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvavel.ublood.Globals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CovinFormActivity extends AppCompatActivity implements View.OnClickListener {

    EditText dateBirth;
    Spinner gender, spinnerPhotoProof;
    EditText textPhotoIdNumber;
    TextView textTitle;
    ImageView imageBack;
    Button buttonRegister;
    /**
     * Locale.US keeps the digits ASCII whatever the device locale, so 5 March 1990 becomes
     * 1990-03-05.
     */
    private SimpleDateFormat dateFormatter;
    DatePickerDialog fromDatePickerDialog;
    List<String> genderList;
    List<String> proofList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_covin_form);

        dateBirth = this.findViewById(R.id.edit_calendar_date);
        gender = this.findViewById(R.id.edit_gender_name);
        spinnerPhotoProof = this.findViewById(R.id.spinner_id_proof);
        textPhotoIdNumber = this.findViewById(R.id.idProof);
        textTitle = this.findViewById(R.id.covinTitle);
        imageBack = this.findViewById(R.id.imageBack);
        buttonRegister=this.findViewById(R.id.btn_registration);

        textPhotoIdNumber.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // TYPE_NULL stops the soft keyboard from opening, so the date is entered through the
        // picker opened in onClick.
        dateBirth.setInputType(InputType.TYPE_NULL);
        dateBirth.requestFocus();
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Must run after dateBirth and dateFormatter are assigned, because it registers the click
        // listener on the field and its callback formats with dateFormatter.
        setDateTimeField();

        dateBirth.setHint(Globals.languageData.date_birth);
        textTitle.setText("Registration");
        genderList=new ArrayList<>();
        // Index 0 of each list is a prompt, not a real choice, and nothing here checks that the
        // user moved off it.
        genderList.add("Select Gender");
        genderList.add("Male");
        genderList.add("Female");
        genderList.add("Other");
        proofList=new ArrayList<>();
        proofList.add("Select Id proof");
        proofList.add("Aadhar Card");
        proofList.add("Driving License");
        proofList.add("Pan Card");
        proofList.add("Passport");
        proofList.add("Pension Passbook");
        proofList.add("NPR Smart Card");
        proofList.add("Voter ID");

        ArrayAdapter<String> arrayAdapter=new ArrayAdapter<>(getApplicationContext(),R.layout.text_spinner,genderList);
        gender.setAdapter(arrayAdapter);
        ArrayAdapter<String> proofArrayAdapter=new ArrayAdapter<>(getApplicationContext(),R.layout.text_spinner,proofList);
        spinnerPhotoProof.setAdapter(proofArrayAdapter);

        imageBack.setOnClickListener(view->finish());
        buttonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No field is read or validated before navigating, and this form stays on the back
                // stack beneath the list.
                startActivity(new Intent(getApplicationContext(),CovinBeneficiariesActivity.class));
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // This sets MainActivity's static toolbar, separate from the covinTitle text set in
        // onCreate.
        MainActivity.toolbar.setTitle("Covin");
    }

    private void setDateTimeField() {
        dateBirth.setOnClickListener(this);

        // Default the picker to 18 years before today
        Calendar newCalendar = Calendar.getInstance();
        // If today is 10 June of year Y, the picker opens on 10 June of Y minus 18. Calendar turns
        // 29 February into 28 February when the target year is not a leap year.
        newCalendar.add(Calendar.YEAR, -18);
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The Calendar starts from the current moment and keeps its time of day, but the
                // formatter prints only the date.
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar.MONTH, so it is passed unchanged; 2
                // means March.
                newDate.set(year, monthOfYear, dayOfMonth);
                dateBirth.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onClick(View view) {
        // Only the date field registers this activity as its listener, and the identity check
        // keeps any other view from opening the picker.
        if (view == dateBirth) {
            fromDatePickerDialog.show();
        }
    }

}
