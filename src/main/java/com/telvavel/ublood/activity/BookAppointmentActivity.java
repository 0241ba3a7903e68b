package com.telvavel.ublood.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.parsing.District;
import com.telvavel.ublood.parsing.States;
import com.telvavel.ublood.urls.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CoWIN slot search: the user picks a PIN code, or a state and then one of its districts, and the
 * matching vaccination centres are listed by AppointmentCentersActivity.
 */
public class BookAppointmentActivity extends AppCompatActivity {

    /**
     * The days (dd-MM-yyyy, CoWIN's format) that the centres' calendar covers. AppointmentCenters
     * groups each centre's sessions under these dates, so the list must be filled before
     * AppointmentCentersActivity parses its reply. AppointmentCentersActivity asks the calendar
     * for today; CoWIN answers with the week that starts on it, so datesList holds the same days.
     */
    public static ArrayList<String> datesList = new ArrayList<>();

    ImageView imageBack, imageAdd;
    TextView textTitle;
    RadioGroup radioSearchType;
    RadioButton radioPincode, radioDistrict;
    EditText editPincode;
    Spinner spinnerState, spinnerDistrict;
    Button buttonSearch;
    ProgressBar progressBar;

    ArrayList<States> statesList = new ArrayList<>();
    ArrayList<District> districtList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_appointment);

        imageBack = findViewById(R.id.imageBack);
        imageAdd = findViewById(R.id.imageAdd);
        textTitle = findViewById(R.id.covinTitle);
        radioSearchType = findViewById(R.id.radioSearchType);
        radioPincode = findViewById(R.id.radioPincode);
        radioDistrict = findViewById(R.id.radioDistrict);
        editPincode = findViewById(R.id.editPincode);
        spinnerState = findViewById(R.id.spinnerState);
        spinnerDistrict = findViewById(R.id.spinnerDistrict);
        buttonSearch = findViewById(R.id.buttonSearch);
        progressBar = findViewById(R.id.progressBar);

        // The shared CoWIN toolbar's add button belongs to the beneficiaries list.
        imageAdd.setVisibility(View.GONE);
        // Globals.languageData must already be loaded, since every label here reads it.
        textTitle.setText(Globals.languageData.vaccinationCenter);
        radioPincode.setText(Globals.languageData.pincodeSearch);
        radioDistrict.setText(Globals.languageData.districtSearch);
        editPincode.setHint(Globals.languageData.pincode);
        buttonSearch.setText(Globals.languageData.searchCenter);

        // The list is filled on every open, before any search can start
        // AppointmentCentersActivity.
        fillDatesList();

        // These adapters hold only the prompt row, so the pickers are valid before any list
        // arrives.
        showStates();
        showDistricts();

        // PIN search is the default; the state and district pickers show only for a district
        // search, and the states are fetched the first time they are needed.
        radioPincode.setChecked(true);
        showSearchType(true);
        radioSearchType.setOnCheckedChangeListener((group, checkedId) -> {
            boolean byPincode = checkedId == R.id.radioPincode;
            showSearchType(byPincode);
            // States are fetched once per screen. After a failed fetch the list stays empty, and
            // switching back to district search tries again.
            if (!byPincode && statesList.isEmpty()) {
                if (Globals.isOnline(BookAppointmentActivity.this)) {
                    getStates();
                } else {
                    Toast.makeText(BookAppointmentActivity.this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                }
            }
        });

        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the prompt row; a new state drops the districts of the old one.
                districtList = new ArrayList<>();
                showDistricts();
                if (position > 0) {
                    if (Globals.isOnline(BookAppointmentActivity.this)) {
                        getDistricts(statesList.get(position - 1).stateId);
                    } else {
                        // While offline, the district picker stays at its prompt until a state is
                        // picked again.
                        Toast.makeText(BookAppointmentActivity.this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        buttonSearch.setOnClickListener(view -> search());
        imageBack.setOnClickListener(view -> finish());
    }

    /**
     * Seven consecutive days from today, e.g. 28-05-2021 ... 03-06-2021.
     */
    private void fillDatesList() {
        // Locale.US keeps the digits ASCII whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        // datesList is static, so without clear() a second open would append a second week.
        datesList.clear();
        for (int i = 0; i < 7; i++) {
            datesList.add(format.format(calendar.getTime()));
            // Calendar rolls over months and years: starting from 30-12-2021, the list ends at
            // 05-01-2022.
            calendar.add(Calendar.DATE, 1);
        }
    }

    private void showSearchType(boolean byPincode) {
        // Only one input is visible at a time; hidden pickers keep their selection.
        editPincode.setVisibility(byPincode ? View.VISIBLE : View.GONE);
        spinnerState.setVisibility(byPincode ? View.GONE : View.VISIBLE);
        spinnerDistrict.setVisibility(byPincode ? View.GONE : View.VISIBLE);
    }

    /**
     * The first row of each picker is its prompt, as in CovinFormActivity, so list index i is
     * spinner position i + 1.
     */
    private void showStates() {
        ArrayList<String> names = new ArrayList<>();
        names.add(Globals.languageData.hintState);
        for (States state : statesList) {
            names.add(state.stateName);
        }
        spinnerState.setAdapter(new ArrayAdapter<>(this, R.layout.text_spinner, names));
    }

    private void showDistricts() {
        ArrayList<String> names = new ArrayList<>();
        names.add(Globals.languageData.hintDistrict);
        for (District district : districtList) {
            names.add(district.districtName);
        }
        spinnerDistrict.setAdapter(new ArrayAdapter<>(this, R.layout.text_spinner, names));
    }

    /**
     * CoWIN headers: the session token from the CoWIN sign-in, when there is one.
     */
    private HashMap<String, String> cowinHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        if (Globals.cowinToken != null) {
            // The token goes out as it came, with no "Bearer " prefix. Without a CoWIN sign-in, no
            // header is sent.
            headers.put("authorization", Globals.cowinToken);
        }
        return headers;
    }

    private void getStates() {
        // Each fetch hides the bar in both callbacks, so it does not stay up after a reply or an
        // error.
        progressBar.setVisibility(View.VISIBLE);
        Globals.GET(Constants.COVIN_STATES, cowinHeaders(), new HashMap<>(), new Globals.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                progressBar.setVisibility(View.GONE);
                try {
                    // A reply without "states" leaves the old list in place. Parse errors are only
                    // logged, with no toast.
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("states");
                    statesList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        statesList.add(new States(jsonArray.getJSONObject(i)));
                    }
                    showStates();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(BookAppointmentActivity.this, Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getDistricts(int stateId) {
        progressBar.setVisibility(View.VISIBLE);
        // The state id is appended straight to COVIN_DISTRICTS, e.g. state 21 gives
        // COVIN_DISTRICTS + "21".
        Globals.GET(Constants.COVIN_DISTRICTS + stateId, cowinHeaders(), new HashMap<>(), new Globals.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                progressBar.setVisibility(View.GONE);
                try {
                    JSONArray jsonArray = new JSONObject(result).getJSONArray("districts");
                    districtList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        districtList.add(new District(jsonArray.getJSONObject(i)));
                    }
                    showDistricts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(BookAppointmentActivity.this, Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * AppointmentCentersActivity searches by PIN when "pincode" is not empty, else by "districtId";
     * the PIN must never be null there, so a district search passes "".
     */
    private void search() {
        Intent intent = new Intent(BookAppointmentActivity.this, AppointmentCentersActivity.class);
        if (radioPincode.isChecked()) {
            // The input is trimmed first, so stray spaces around a valid PIN are accepted.
            String pincode = editPincode.getText().toString().trim();
            // Indian PIN codes have six digits and never start with 0.
            if (!pincode.matches("[1-9][0-9]{5}")) {
                Toast.makeText(this, Globals.languageData.invalidPincode, Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("pincode", pincode);
            // This value is unused when a PIN is given, since AppointmentCentersActivity checks
            // the PIN first.
            intent.putExtra("districtId", -1);
        } else {
            int statePosition = spinnerState.getSelectedItemPosition();
            int districtPosition = spinnerDistrict.getSelectedItemPosition();
            // Position 0 is the prompt, so 0 means nothing was chosen; -1 means the picker has no
            // rows.
            if (statePosition <= 0) {
                Toast.makeText(this, Globals.languageData.errorState, Toast.LENGTH_SHORT).show();
                return;
            }
            if (districtPosition <= 0) {
                Toast.makeText(this, Globals.languageData.errorDistrict, Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("pincode", "");
            intent.putExtra("districtId", districtList.get(districtPosition - 1).districtId);
        }
        startActivity(intent);
    }
}
