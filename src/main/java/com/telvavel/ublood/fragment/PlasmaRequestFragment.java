/*
 * Collects a plasma request and posts it through PlasmaDonorFragment.submit, reusing that class's
 * date pickers, blood-group dialog, "referred from" loader and terms links. onCreateView fills the
 * labels from Globals.languageData and prefills the attendee's mobile from Globals.userData. It
 * wires both the upload button and the file field to an image picker, whose decoded result is
 * stored in doctorForm. sendRequest validates the fields in screen order, stops at the first
 * failure and builds the create_plasma_request body from the fields, selectedBloodGroupId and
 * doctorForm.
 */
package com.telvavel.ublood.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.databinding.FragmentPlasmaRequestBinding;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * Plasma request: patient and attendee, blood group, required date, the patient's COVID-positive
 * date, where to donate, the doctor's requisition (a picked image, sent base64), who referred the
 * user, and the terms. Shares its helpers with PlasmaDonorFragment.
 */
public class PlasmaRequestFragment extends Fragment {

    /**
     * Set in onCreateView; the picker callback and sendRequest reach the views through it.
     */
    FragmentPlasmaRequestBinding binding;
    /**
     * Same meaning as in PlasmaDonorFragment: -1 until a name with a known id is picked.
     */
    int selectedBloodGroupId = -1;
    /** The requisition image as base64; empty until one is picked. */
    String doctorForm = "";

    /**
     * Registered as a field initializer because registration must happen before the fragment is
     * created.
     */
    ActivityResultLauncher<String> pickDocument = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
        // A null uri means the user left the picker without choosing, so the previous requisition
        // stays.
        if (uri == null) {
            return;
        }
        // try-with-resources closes the stream even when decoding throws.
        try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Anything that is not an image leaves the form without a requisition.
            if (bitmap != null) {
                doctorForm = Globals.bitmapToString(bitmap);
                // The field shows the uri's last path segment as the file name; a later pick
                // replaces both the text and doctorForm.
                binding.editFile.setText(uri.getLastPathSegment());
                binding.editFile.setError(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    });

    public PlasmaRequestFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPlasmaRequestBinding.inflate(inflater, container, false);

        binding.textRegistrationTitle.setText(Globals.languageData.plasma_request_title);
        binding.textCovidGuideLines.setText(Globals.languageData.plasma_disclaimer);
        binding.patientName.setHint(Globals.languageData.patient_first_name);
        binding.patientLastName.setHint(Globals.languageData.patient_last_name);
        binding.reqsFname.setHint(Globals.languageData.attendee_first_name);
        binding.reqsLname.setHint(Globals.languageData.attendee_last_name);
        binding.reqsMobile.setHint(Globals.languageData.attendee_mobile_number);
        binding.reqttBldGroup.setHint(Globals.languageData.select_blood_group);
        binding.reqsCalender.setHint(Globals.languageData.required_date);
        binding.editCalendarDate.setHint(Globals.languageData.covid_positive_date);
        binding.locationForDonation.setHint(Globals.languageData.location_for_donation);
        binding.reqsAddress.setHint(Globals.languageData.validation_location);
        binding.editComments.setHint(Globals.languageData.notes_placeholder);
        binding.requisitionDoctor.setText(Globals.languageData.requisition_form);
        binding.editFile.setHint(Globals.languageData.no_file_chosen);
        binding.btnUpload.setText(Globals.languageData.upload);
        binding.btnReqsSubmit.setText(Globals.languageData.send_request);
        PlasmaDonorFragment.termsLinks(binding.chkTermsCondition, binding.termsConditions, binding.privacyPolicy);

        // The attendee is usually the signed-in user.
        if (Globals.userData != null) {
            // Concatenating with "" turns phone into its string form for the field.
            binding.reqsMobile.setText(Globals.userData.phone + "");
        }

        // The required date may only be today or later, while the COVID-positive date may only be
        // today or earlier.
        PlasmaDonorFragment.dateField(binding.reqsCalender, true);
        PlasmaDonorFragment.dateField(binding.editCalendarDate, false);
        // The file name is shown, never typed; a tap on it opens the picker like the button.
        PlasmaDonorFragment.readOnly(binding.editFile);
        // Both views launch the same picker, limited to image types.
        binding.editFile.setOnClickListener(v -> pickDocument.launch("image/*"));
        binding.btnUpload.setOnClickListener(v -> pickDocument.launch("image/*"));

        // Same dialog and lookup as the donor form; the chosen name goes to reqttBldGroup and its
        // id to selectedBloodGroupId.
        binding.reqBldGroup.setOnClickListener(v -> PlasmaDonorFragment.chooseBloodGroup(getActivity(), name -> {
            binding.reqttBldGroup.setText(name);
            Integer id = Globals.bloodGroupHashMap.get(name);
            selectedBloodGroupId = id == null ? -1 : id;
        }));

        // Offline, the spinner gets no list from this screen, and sendRequest refuses the form at
        // the "referred from" check.
        if (Globals.isOnline(getActivity())) {
            PlasmaDonorFragment.loadLists(this, binding.referenceSpinner);
        } else {
            Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
        }

        binding.btnReqsSubmit.setOnClickListener(v -> sendRequest());
        return binding.getRoot();
    }

    /**
     * Checks the fields in screen order and stops at the first failure; then posts
     * create_plasma_request.
     */
    private void sendRequest() {
        // Checked first, so an offline tap marks no field with an error.
        if (!Globals.isOnline(getActivity())) {
            Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        // Stops at the first empty field, so only that field gets an error and focus.
        if (PlasmaDonorFragment.missing(binding.patientName, Globals.languageData.error_patient_f_name)
                || PlasmaDonorFragment.missing(binding.patientLastName, Globals.languageData.error_patient_l_name)
                || PlasmaDonorFragment.missing(binding.reqsFname, Globals.languageData.error_attendee_f_name)
                || PlasmaDonorFragment.missing(binding.reqsLname, Globals.languageData.error_attendee_l_name)
                || PlasmaDonorFragment.missing(binding.reqsMobile, Globals.languageData.error_mobile_number)) {
            return;
        }
        // Counts characters after trimming, so signs and inner spaces count too. A 9-character
        // entry is refused and 10 or more passes; there is no upper limit.
        if (binding.reqsMobile.getText().toString().trim().length() < 10) {
            binding.reqsMobile.setError(Globals.languageData.error_valid_mobile_number);
            binding.reqsMobile.requestFocus();
            return;
        }
        if (selectedBloodGroupId == -1) {
            Toast.makeText(getActivity(), Globals.languageData.select_blood_group, Toast.LENGTH_SHORT).show();
            return;
        }
        // Empty required date, COVID date, donation place or address are caught here, in that
        // order.
        if (PlasmaDonorFragment.missing(binding.reqsCalender, Globals.languageData.error_required_date)
                || PlasmaDonorFragment.missing(binding.editCalendarDate, Globals.languageData.error_positive_date)
                || PlasmaDonorFragment.missing(binding.locationForDonation, Globals.languageData.error_location_donation)
                || PlasmaDonorFragment.missing(binding.reqsAddress, Globals.languageData.error_location)) {
            return;
        }
        // doctorForm stays empty until a pick decodes as an image, so only a decoded requisition
        // passes.
        if (doctorForm.length() == 0) {
            Toast.makeText(getActivity(), Globals.languageData.error_doctor_form, Toast.LENGTH_SHORT).show();
            return;
        }
        // 0 covers both the prompt row and a spinner whose list never loaded.
        int referenceId = PlasmaDonorFragment.referenceId(binding.referenceSpinner);
        if (referenceId == 0) {
            Toast.makeText(getActivity(), Globals.languageData.error_referred_from, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!binding.chkTermsCondition.isChecked()) {
            Toast.makeText(getActivity(), Globals.languageData.error_terms_condition, Toast.LENGTH_SHORT).show();
            return;
        }
        // Dates go as picker text, the blood group as its id, and the requisition as the base64
        // string built when it was picked.
        JSONObject params = new JSONObject();
        try {
            params.put("action", "create_plasma_request");
            params.put("user_id", Globals.userId);
            params.put("patient_name", binding.patientName.getText().toString().trim());
            params.put("patient_last_name", binding.patientLastName.getText().toString().trim());
            params.put("contact_name", binding.reqsFname.getText().toString().trim());
            params.put("contact_last_name", binding.reqsLname.getText().toString().trim());
            params.put("contact_number", binding.reqsMobile.getText().toString().trim());
            params.put("blood_group", selectedBloodGroupId);
            params.put("required_date", binding.reqsCalender.getText().toString());
            params.put("covid_positive_date", binding.editCalendarDate.getText().toString());
            params.put("location_for_donation", binding.locationForDonation.getText().toString().trim());
            params.put("address", binding.reqsAddress.getText().toString().trim());
            params.put("doctor_requisition_form", doctorForm);
            // The comment is optional and is sent trimmed, possibly empty.
            params.put("comment", binding.editComments.getText().toString().trim());
            params.put("reference_type", referenceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the action key and the thank-you texts differ from the donor form's submission.
        PlasmaDonorFragment.submit(this, params, Globals.languageData.thanks_request_header, Globals.languageData.thanks_request_message);
    }
}
