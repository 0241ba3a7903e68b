/*
 * Collects a plasma donor's registration and posts it to the plasma service. onCreateView fills
 * every label from Globals.languageData, turns the date fields into pickers, ties the COVID and
 * vaccine radio groups to their date fields and starts loadLists. loadLists fills the "referred
 * from" spinner and, when they are still empty, the shared blood-group globals that the grid
 * dialog and the name-to-id lookup read. register validates the form in screen order and hands the
 * JSON body to submit. submit shows a progress dialog until the reply, then a thank-you dialog or
 * the server's error.
 */
package com.telvavel.ublood.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.BloodGroupItemClickListener;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.activity.databinding.PlasmaDonorFragmentBinding;
import com.telvavel.ublood.activity.databinding.ViewSelectBloodGroupsDialogBinding;
import com.telvavel.ublood.adapters.BloodGroupGridAdapter;
import com.telvavel.ublood.adapters.ReferenceAdapter;
import com.telvavel.ublood.parsing.BloodGroups;
import com.telvavel.ublood.parsing.ReferenceTypes;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Plasma donor registration: personal details, blood group, COVID history with its dates,
 * vaccination with its dates, who referred the user, and the terms. The form's helpers (date
 * fields, blood-group grid, "referred from" list, terms pages, the submit call) are static here
 * because PlasmaRequestFragment uses them too.
 */
public class PlasmaDonorFragment extends Fragment {

    /**
     * Set in onCreateView; the listeners and register reach every view through it.
     */
    PlasmaDonorFragmentBinding binding;
    /**
     * Id of the chosen blood group. It stays -1 while nothing is chosen or when a chosen name has
     * no entry in Globals.bloodGroupHashMap, and register refuses -1.
     */
    int selectedBloodGroupId = -1;

    public PlasmaDonorFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PlasmaDonorFragmentBinding.inflate(inflater, container, false);

        // Every label and hint on the screen comes from Globals.languageData, so the screen shows
        // whichever language was loaded there.
        binding.textRegistrationTitle.setText(Globals.languageData.plasma_donor_title);
        binding.textCovidGuideLines.setText(Globals.languageData.plasma_guidelines);
        binding.editFristName.setHint(Globals.languageData.reg_first_name);
        binding.editSecondName.setHint(Globals.languageData.reg_last_name);
        binding.edtEmail.setHint(Globals.languageData.reg_email_id);
        binding.editCalendarDate.setHint(Globals.languageData.date_birth);
        binding.reqsAddress.setHint(Globals.languageData.validation_location);
        binding.tetBldGroup.setHint(Globals.languageData.select_blood_group);
        binding.textCovidSymptoms.setText(Globals.languageData.covid_symptoms);
        binding.covidYes.setText(Globals.languageData.yes);
        binding.covidNo.setText(Globals.languageData.no);
        binding.dateRecovery.setHint(Globals.languageData.covid_positive_date);
        binding.lastCovidDate.setHint(Globals.languageData.covid_negative_date);
        binding.textCovidVaccine.setText(Globals.languageData.covid_vaccine);
        binding.vaccineYes.setText(Globals.languageData.yes);
        binding.vaccineNo.setText(Globals.languageData.no);
        binding.firstDate.setHint(Globals.languageData.first_vaccine_date);
        binding.secondDate.setHint(Globals.languageData.second_vaccine_date);
        binding.edtReferralCode.setHint(Globals.languageData.referral_code);
        binding.btnRegistration.setText(Globals.languageData.submit);
        termsLinks(binding.chkTermsCondition, binding.termsConditions, binding.privacyPolicy);

        // All dates here lie in the past: birth, the two COVID tests and the vaccine doses.
        dateField(binding.editCalendarDate, false);
        dateField(binding.dateRecovery, false);
        dateField(binding.lastCovidDate, false);
        dateField(binding.firstDate, false);
        dateField(binding.secondDate, false);

        // The test dates are asked only after a "yes" to COVID, the dose dates only after a "yes"
        // to the vaccine.
        showIf(false, binding.plasmaLayout, binding.dateRecovery, binding.lastCovidDate);
        showIf(false, binding.vaccineLayout, binding.firstDate, binding.secondDate);
        // Each change of choice re-reads covidYes, so a switch back to "no" hides the dates again.
        // Hiding keeps any text already picked, which is why register sends the dates only after a
        // "yes".
        binding.covidRdGrp.setOnCheckedChangeListener((group, checkedId) ->
                showIf(binding.covidYes.isChecked(), binding.plasmaLayout, binding.dateRecovery, binding.lastCovidDate));
        binding.vaccineRdGrp.setOnCheckedChangeListener((group, checkedId) ->
                showIf(binding.vaccineYes.isChecked(), binding.vaccineLayout, binding.firstDate, binding.secondDate));

        // The dialog reports only the group's name, so the id is looked up in
        // Globals.bloodGroupHashMap, the map loadLists builds from the same server list as the
        // grid.
        binding.spnSelelctCategory.setOnClickListener(v -> chooseBloodGroup(getActivity(), name -> {
            binding.tetBldGroup.setText(name);
            Integer id = Globals.bloodGroupHashMap.get(name);
            selectedBloodGroupId = id == null ? -1 : id;
        }));

        // Offline, loadLists is not called, so this screen puts no "referred from" list in the
        // spinner.
        if (Globals.isOnline(getActivity())) {
            loadLists(this, binding.referenceSpinner);
        } else {
            Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
        }

        binding.btnRegistration.setOnClickListener(v -> register());
        return binding.getRoot();
    }

    /**
     * Checks the fields in screen order and stops at the first failure; then posts
     * create_plasma_donor.
     */
    private void register() {
        // Checked before any field, so an offline tap marks no field with an error.
        if (!Globals.isOnline(getActivity())) {
            Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        // The || chain stops at the first empty field, so only that field gets an error and focus;
        // the rest are checked on the next tap.
        if (missing(binding.editFristName, Globals.languageData.error_first_name)
                || missing(binding.editSecondName, Globals.languageData.error_last_name)
                || missing(binding.edtEmail, Globals.languageData.error_email)) {
            return;
        }
        // Trimmed here and sent trimmed, so surrounding spaces neither fail the pattern nor reach
        // the server.
        String email = binding.edtEmail.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.edtEmail.setError(Globals.languageData.error_valid_email);
            binding.edtEmail.requestFocus();
            return;
        }
        if (missing(binding.editCalendarDate, Globals.languageData.error_dob)
                || missing(binding.reqsAddress, Globals.languageData.error_location)) {
            return;
        }
        // -1 also remains when the picked name had no id in the map.
        if (selectedBloodGroupId == -1) {
            Toast.makeText(getActivity(), Globals.languageData.select_blood_group, Toast.LENGTH_SHORT).show();
            return;
        }
        // -1 means neither radio button is checked; the question must be answered either way.
        if (binding.covidRdGrp.getCheckedRadioButtonId() == -1) {
            Toast.makeText(getActivity(), Globals.languageData.error_covid_symptoms, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean covid = binding.covidYes.isChecked();
        String positiveDate = binding.dateRecovery.getText().toString();
        String negativeDate = binding.lastCovidDate.getText().toString();
        if (covid) {
            // Both test dates are required only after a "yes"; a "no" skips them even if the
            // hidden fields still hold text.
            if (missing(binding.dateRecovery, Globals.languageData.error_positive_date)
                    || missing(binding.lastCovidDate, Globals.languageData.error_negative_date)) {
                return;
            }
            // yyyy-MM-dd strings order like the dates they name.
            if (negativeDate.compareTo(positiveDate) < 0) {
                // Equal dates pass, since only a result below zero is refused.
                Toast.makeText(getActivity(), Globals.languageData.validation_negative_date, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (binding.vaccineRdGrp.getCheckedRadioButtonId() == -1) {
            Toast.makeText(getActivity(), Globals.languageData.error_covid_vaccine, Toast.LENGTH_SHORT).show();
            return;
        }
        boolean vaccinated = binding.vaccineYes.isChecked();
        String firstDose = binding.firstDate.getText().toString();
        String secondDose = binding.secondDate.getText().toString();
        if (vaccinated) {
            // After a "yes" the first dose is the only required vaccine date.
            if (missing(binding.firstDate, Globals.languageData.error_first_vaccine)) {
                return;
            }
            // The second dose may still be ahead; when given it must follow the first.
            if (secondDose.length() > 0 && secondDose.compareTo(firstDose) < 0) {
                // The error is set on the field and shown as a toast, because the date field
                // cannot take focus.
                binding.secondDate.setError(Globals.languageData.error_second_vaccine);
                Toast.makeText(getActivity(), Globals.languageData.error_second_vaccine, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Reads whichever row the spinner shows now; the prompt row and an empty spinner both give
        // 0.
        int referenceId = referenceId(binding.referenceSpinner);
        if (referenceId == 0) {
            Toast.makeText(getActivity(), Globals.languageData.error_referred_from, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!binding.chkTermsCondition.isChecked()) {
            Toast.makeText(getActivity(), Globals.languageData.error_terms_condition, Toast.LENGTH_SHORT).show();
            return;
        }
        // Dates go as the yyyy-MM-dd text the pickers wrote, and the blood group goes as its id,
        // not its name.
        JSONObject params = new JSONObject();
        try {
            params.put("action", "create_plasma_donor");
            params.put("user_id", Globals.userId);
            params.put("first_name", binding.editFristName.getText().toString().trim());
            params.put("last_name", binding.editSecondName.getText().toString().trim());
            params.put("email", email);
            params.put("dob", binding.editCalendarDate.getText().toString());
            params.put("address", binding.reqsAddress.getText().toString().trim());
            params.put("blood_group", selectedBloodGroupId);
            params.put("is_covid_positive", covid);
            // A "no" sends empty strings for both dates, so text left in the hidden fields never
            // reaches the server; the dose dates below follow the same rule.
            params.put("covid_positive_date", covid ? positiveDate : "");
            params.put("covid_negative_date", covid ? negativeDate : "");
            params.put("have_covid_vaccine", vaccinated);
            params.put("cv_firstdose_date", vaccinated ? firstDose : "");
            params.put("cv_seconddose_date", vaccinated ? secondDose : "");
            // The referral code is optional and may be sent empty.
            params.put("referral_code", binding.edtReferralCode.getText().toString().trim());
            params.put("reference_type", referenceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // register returns once the request is queued; the outcome appears later in submit's
        // callbacks.
        submit(this, params, Globals.languageData.thanks_donor_header, Globals.languageData.thanks_donor_message);
    }

    /** Shows or hides the views together. */
    static void showIf(boolean show, View... views) {
        for (View view : views) {
            // GONE rather than INVISIBLE, so hidden fields take no space in the layout.
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Marks an empty field with the error and reports whether it was empty. */
    static boolean missing(EditText field, String error) {
        // Whitespace-only text counts as empty. The true result lets callers chain checks with ||
        // and stop at the first failure.
        if (field.getText().toString().trim().length() == 0) {
            field.setError(error);
            // Focus moves to the failing field so the user sees which one it is.
            field.requestFocus();
            return true;
        }
        return false;
    }

    /** Keeps the keyboard away: the field is filled only by a picker. */
    static void readOnly(EditText field) {
        // TYPE_NULL keeps the soft keyboard closed and the null key listener ignores typed keys.
        // Without focusability the first tap goes straight to the click listener instead of only
        // focusing the field.
        field.setInputType(InputType.TYPE_NULL);
        field.setKeyListener(null);
        field.setFocusable(false);
        field.setFocusableInTouchMode(false);
    }

    /**
     * Makes the field a read-only date picker that writes yyyy-MM-dd (US digits whatever the
     * language). Future dates only when future is true, else past dates only.
     */
    static void dateField(EditText field, boolean future) {
        readOnly(field);
        field.setOnClickListener(v -> {
            // A new Calendar on each tap, so the picker opens on today rather than on the date
            // chosen before.
            Calendar calendar = Calendar.getInstance();
            DatePickerDialog dialog = new DatePickerDialog(v.getContext(), (picker, year, month, day) -> {
                // DatePicker months count from 0 like Calendar's, so the values pass through
                // unchanged.
                calendar.set(year, month, day);
                // The fixed yyyy-MM-dd pattern is what lets register compare dates as plain
                // strings.
                field.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
                // Clears any error that missing() set while the field was empty.
                field.setError(null);
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // The second of slack keeps today selectable against a minimum taken a moment ago.
            if (future) {
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            } else {
                // Past-only pickers end at now, so today itself can still be chosen.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            }
            dialog.show();
        });
    }

    /** Grid of Globals.bloodGroupsArrayList; a tap reports the group's name and closes it. */
    static void chooseBloodGroup(Context context, BloodGroupItemClickListener listener) {
        Dialog dialog = new Dialog(context);
        // The dialog gets a fresh grid on each call, so a later change to the global list shows up
        // the next time it opens.
        ViewSelectBloodGroupsDialogBinding grid = ViewSelectBloodGroupsDialogBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(grid.getRoot());
        grid.textSelectBlood.setText(Globals.languageData.selectBloodGroupText);
        grid.txtCancel.setText(Globals.languageData.cancel);
        grid.txtCancel.setOnClickListener(v -> dialog.dismiss());
        // The name is passed on before the dialog closes.
        BloodGroupGridAdapter adapter = new BloodGroupGridAdapter(name -> {
            listener.onBloodGroupSelected(name);
            dialog.dismiss();
        });
        adapter.setBloodGroupList(context, Globals.bloodGroupsArrayList);
        // Four columns, so eight groups, for instance, fill two rows.
        grid.bloodGroupRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        grid.bloodGroupRecyclerView.setAdapter(adapter);
        dialog.show();
    }

    /** The chosen "referred from" id; 0 for the prompt row or when the list never loaded. */
    static int referenceId(Spinner spinner) {
        // getSelectedItem is null when the spinner has no adapter or no rows.
        ReferenceTypes selected = (ReferenceTypes) spinner.getSelectedItem();
        return selected == null ? 0 : selected.id;
    }

    /**
     * Fetches the "referred from" list, and the blood groups when no screen has loaded them yet
     * (the plasma screens are reached without MainActivity, which loads them otherwise). The
     * list starts with a prompt row of id 0, which the forms refuse.
     */
    static void loadLists(Fragment fragment, Spinner spinner) {
        JSONObject params = new JSONObject();
        try {
            JSONArray keys = new JSONArray();
            keys.put("reference_types");
            // Blood groups are asked for only while the shared list is empty, so a list that is
            // already loaded is kept as it is.
            if (Globals.bloodGroupsArrayList.isEmpty()) {
                keys.put("bloodgroups");
            }
            params.put("metaData", keys);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.dropdowns, params, response -> {
            // The reply can arrive after the user has left the screen. Without an attached
            // fragment, getActivity would give no context for the adapter or the toast.
            if (!fragment.isAdded()) {
                return;
            }
            try {
                if (response.getInt("status_code") == 200) {
                    JSONObject data = response.getJSONObject("data");
                    // The map and the list are replaced together so the name-to-id lookup matches
                    // the grid. A reply without bloodgroups leaves both as they were.
                    if (data.has("bloodgroups")) {
                        JSONArray groups = data.getJSONArray("bloodgroups");
                        Globals.bloodGroupHashMap = new HashMap<>(groups.length());
                        Globals.bloodGroupsArrayList = new ArrayList<>();
                        for (int i = 0; i < groups.length(); i++) {
                            BloodGroups bloodGroups = new BloodGroups(groups.getJSONObject(i));
                            Globals.bloodGroupHashMap.put(bloodGroups.bloodGroupName, bloodGroups.id);
                            Globals.bloodGroupsArrayList.add(bloodGroups);
                        }
                    }
                    ArrayList<ReferenceTypes> references = new ArrayList<>();
                    // The prompt goes first, so an untouched spinner shows it and yields id 0.
                    ReferenceTypes prompt = new ReferenceTypes();
                    prompt.typeName = Globals.languageData.referred_from;
                    references.add(prompt);
                    // getJSONArray throws when reference_types is absent; the catch below then
                    // leaves the spinner without a list.
                    JSONArray types = data.getJSONArray("reference_types");
                    for (int i = 0; i < types.length(); i++) {
                        references.add(new ReferenceTypes(types.getJSONObject(i)));
                    }
                    spinner.setAdapter(new ReferenceAdapter(fragment.getActivity(), R.layout.item_contribute, R.id.eventName, references));
                } else {
                    // On a non-200 status the message is read from the top level of the reply.
                    Toast.makeText(fragment.getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> Log.d("plasma", "onErrorResponse: " + error)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                // Volley asks for headers when it sends the request, so the token in use at that
                // moment is the one sent.
                headers.put("Authorization", "Bearer " + Globals.token);
                return headers;
            }
        };
        request.setShouldCache(false);
        // One attempt only, like submit.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(fragment.getActivity()).addToRequestQueue(request);
    }

    /** Labels the terms line and opens each page in a full-screen dialog. */
    static void termsLinks(CheckBox check, TextView terms, TextView privacy) {
        check.setText(Globals.languageData.read_and_agreed);
        // The trailing " and " lets this label read on into the privacy label.
        terms.setText(Globals.languageData.terms_conditions + " " + Globals.languageData.and + " ");
        privacy.setText(Globals.languageData.nav_privacy_policy);
        terms.setOnClickListener(v -> showPage(v.getContext(), "https://www.donorapp.example/m/terms-of-service"));
        privacy.setOnClickListener(v -> showPage(v.getContext(), "https://www.donorapp.example/m/privacy-policy"));
    }

    /**
     * Opens the page in a new dialog built from the WebView layout, with its progress bar shown
     * until the page reports it has finished loading.
     */
    private static void showPage(Context context, String url) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.activity_about_us);
        WebView webView = dialog.findViewById(R.id.webview);
        ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);
        dialog.show();
        // Set after show(), so the dialog fills the screen.
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Posts a plasma form and thanks the user on success; errors show the server's message.
     */
    static void submit(Fragment fragment, JSONObject params, String thanksHeader, String thanksMessage) {
        ProgressDialog progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setMessage(Globals.languageData.please_wait);
        // Shown before the request is queued, and both callbacks dismiss it first, so it closes
        // even when the fragment has gone.
        progressDialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.PLASMA_SERVICE_REQUEST, params, response -> {
            progressDialog.dismiss();
            if (!fragment.isAdded()) {
                return;
            }
            try {
                if (response.getInt("status_code") == 200) {
                    // The dialog cannot be cancelled, so only the okay button closes it. The form
                    // keeps its values afterwards.
                    new AlertDialog.Builder(fragment.getActivity())
                            .setTitle(thanksHeader)
                            .setMessage(thanksMessage)
                            .setCancelable(false)
                            .setPositiveButton(Globals.languageData.okay, (dialog, id) -> dialog.cancel())
                            .create().show();
                } else {
                    // Here an error reply nests its message under "error", unlike the top-level
                    // message that loadLists reads.
                    Toast.makeText(fragment.getActivity(), response.getJSONObject("error").getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            progressDialog.dismiss();
            // Network failures show no toast; the user sees only the progress dialog close.
            Log.d("plasma", "onErrorResponse: " + error);
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + Globals.token);
                return headers;
            }
        };
        request.setShouldCache(false);
        // One attempt only, so a slow reply cannot register the form twice.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(fragment.getActivity()).addToRequestQueue(request);
    }
}
