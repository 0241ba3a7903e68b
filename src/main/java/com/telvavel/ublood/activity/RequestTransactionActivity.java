package com.telvavel.ublood.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.databinding.ActivityRequestTransactionBinding;
import com.telvavel.ublood.activity.databinding.DialogReasonCancelBinding;
import com.telvavel.ublood.fragment.ClosedRequestFragment;
import com.telvavel.ublood.fragment.OpenRequestFragment;
import com.telvavel.ublood.parsing.Openrequest;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Summary of one of the user's own requests: what was asked for, how donors and blood banks
 * answered, and the ways on from there (donors, accepted blood banks, blood banks nearby, edit or
 * request again, close with a reason). The request is taken from the static list of the open or
 * closed requests tab, chosen by the "FromClosed" and "position" extras.
 */
public class RequestTransactionActivity extends AppCompatActivity {

    /**
     * Request code for the edit screens; only EditRequestActivity answers with RESULT_OK.
     */
    private static final int EDIT_REQUEST = 124;

    ActivityRequestTransactionBinding binding;
    Openrequest openRequest;
    boolean fromClosed;
    int position;
    /**
     * Read from the saved session. Both stay null if it holds no user, and a null user_id is left
     * out of the close call.
     */
    String userId, token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRequestTransactionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        HashMap<String, String> user = new Session(this).getUserDetails();
        if (user != null) {
            userId = user.get("userid");
            token = user.get("tokenid");
        }

        fromClosed = getIntent().getBooleanExtra("FromClosed", false);
        // Both extras are required: position indexes the chosen tab's static list, and the default
        // -1 makes get throw.
        position = getIntent().getIntExtra("position", -1);
        // The same object as the list entry, which closeRequest later removes from the open list.
        openRequest = fromClosed ? ClosedRequestFragment.itemDataList.get(position)
                : OpenRequestFragment.itemDataList.get(position);

        showRequest();

        binding.imageBack.setOnClickListener(view -> finish());

        // Donors and accepted blood banks read the request itself; "fromClosed" (lower-case f)
        // tells them whether the receiver may still confirm what was received.
        binding.cardBloodDonor.setOnClickListener(view -> {
            Intent intent = new Intent(this, BloodDonorsActivity.class);
            intent.putExtra("request", openRequest);
            intent.putExtra("fromClosed", fromClosed);
            startActivity(intent);
        });
        binding.cardBloodBanksList.setOnClickListener(view -> {
            Intent intent = new Intent(this, AcceptedBloodBankActivity.class);
            intent.putExtra("request", openRequest);
            intent.putExtra("fromClosed", fromClosed);
            startActivity(intent);
        });

        // Blood banks around the place of the request that keep its group and component.
        binding.buttonBloodBank.setOnClickListener(view -> {
            Intent intent = new Intent(this, BloodBanksActivity.class);
            intent.putExtra("fromMenu", false);
            // 1 when the service type is "Blood" in any letter case, 2 for every other type.
            intent.putExtra("bloodType", openRequest.getServiceType().equalsIgnoreCase("Blood") ? 1 : 2);
            // -1 when the group cannot be matched; see bloodGroupId.
            intent.putExtra("bloodGroupId", bloodGroupId());
            intent.putExtra("latitude", openRequest.getLatitude());
            intent.putExtra("longitude", openRequest.getLongitude());
            startActivity(intent);
        });

        // An open request is edited in place; a closed one can only be asked for again.
        binding.editRequest.setOnClickListener(view -> {
            Intent intent = new Intent(this, fromClosed ? EditCloneRequestActivity.class : EditRequestActivity.class);
            // The edit screens read the request from the same static list through these two
            // extras.
            intent.putExtra("FromClosed", fromClosed);
            intent.putExtra("position", position);
            startActivityForResult(intent, EDIT_REQUEST);
        });

        binding.buttonSubmit.setOnClickListener(view -> {
            if (Globals.isOnline(this)) {
                showReasonDialog();
            } else {
                Toast.makeText(this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showRequest() {
        binding.title.setText(Globals.languageData.request_title + " " + openRequest.getUbPseudoCode());
        binding.requestDetails.setText(Globals.languageData.request_details);
        binding.bldGroupp.setText(openRequest.getBloodGroup());
        // Units together with the service type; e.g. 2 units of Blood show as "2 (Blood)".
        binding.txtBldUnit.setText(openRequest.getUnits() + " (" + openRequest.getServiceType() + ")");
        binding.txtAddress.setText(openRequest.getAddress());
        binding.txtCrictical.setText(Globals.languageData.critical);
        binding.txtCrictical.setVisibility(openRequest.isEmergency() ? View.VISIBLE : View.GONE);
        // Shown as on the request lists, e.g. "Friday, May 28"; an odd date is shown as it came.
        try {
            // A null date also lands in the catch, since parse throws on it.
            binding.txtDate.setText(new SimpleDateFormat("EEEE, MMM dd", Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(openRequest.getRequireDate())));
        } catch (Exception e) {
            binding.txtDate.setText(openRequest.getRequireDate());
        }

        // Donor answers. Donors who saw the request but neither accepted it nor withdrew later
        // count as having turned it down.
        binding.txtView.setText(Globals.languageData.viewed);
        binding.viewId.setText(String.valueOf(openRequest.getViewDonorsCounttotal()));
        binding.txtAccepted.setText(Globals.languageData.accepted);
        binding.accptedId.setText(String.valueOf(openRequest.getAcceptedDonorsCount()));
        binding.txtRejected.setText(Globals.languageData.rejected);
        // e.g. 10 viewed, 3 accepted and 2 cancelled show 5 rejected. max keeps the count at 0
        // when the counts overlap, as with 2 viewed and 3 accepted.
        binding.textRejectedCount.setText(String.valueOf(Math.max(0, openRequest.getViewDonorsCounttotal()
                - openRequest.getAcceptedDonorsCount() - openRequest.getCancelDonorCount())));
        binding.txtCancel.setText(Globals.languageData.cancelled);
        binding.textCancelledCount.setText(String.valueOf(openRequest.getCancelDonorCount()));

        // Blood bank answers.
        binding.bloodBankNotify.setText(Globals.languageData.bloodBanks);
        binding.txtBbankView.setText(Globals.languageData.notification);
        binding.textViewBank.setText(String.valueOf(openRequest.getNotifiedBloodBanks()));
        binding.txtBbankAccepted.setText(Globals.languageData.accepted);
        binding.bbankAccpted.setText(String.valueOf(openRequest.getAcceptedBloodBanks()));

        binding.textBloodDonor.setText(Globals.languageData.acceptedDonors);
        binding.textBloodBank.setText(Globals.languageData.acceptedBloodBank);
        binding.buttonBloodBank.setText(Globals.languageData.searchBloodBanks);
        // The label is red and the note that follows is grey.
        binding.textNote.setText(Html.fromHtml("<font color=#b91816>" + Globals.languageData.note + "</font> <font color=#555555>: " + Globals.languageData.bloodBankNote + "</font>"));
        binding.buttonSubmit.setText(Globals.languageData.close_blood_request);
        // The donors are listed on their own screen (cardBloodDonor).
        binding.donorsRecyclerView.setVisibility(View.GONE);

        // A closed request can no longer be closed, nor does it need blood banks any more.
        if (fromClosed) {
            binding.buttonSubmit.setVisibility(View.GONE);
            binding.buttonBloodBank.setVisibility(View.GONE);
            binding.noteLinear.setVisibility(View.GONE);
        }
    }

    /**
     * The id of the request's blood group, matched by name as EditRequestActivity does; -1 (any
     * group) when the groups are not loaded or the name is unknown.
     */
    private int bloodGroupId() {
        // The first match, ignoring case, wins.
        for (int i = 0; i < Globals.bloodGroupsArrayList.size(); i++) {
            if (Globals.bloodGroupsArrayList.get(i).bloodGroupName.equalsIgnoreCase(openRequest.getBloodGroup())) {
                return Globals.bloodGroupsArrayList.get(i).id;
            }
        }
        return -1;
    }

    /**
     * Asks why the request is closed: one of the listed reasons is required, a comment is not.
     */
    private void showReasonDialog() {
        // A fresh view each time, so no earlier choice or comment carries over.
        DialogReasonCancelBinding dialogBinding = DialogReasonCancelBinding.inflate(getLayoutInflater());
        dialogBinding.text.setText(Globals.languageData.reason_title);
        dialogBinding.radioOne.setText(Globals.languageData.reason1);
        dialogBinding.radioTwo.setText(Globals.languageData.reason2);
        dialogBinding.radioFour.setText(Globals.languageData.reason4);
        dialogBinding.editComments.setHint(Globals.languageData.notes_placeholder);
        dialogBinding.buttonSubmit.setText(Globals.languageData.submit);
        dialogBinding.buttonCancel.setText(Globals.languageData.cancel);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(Globals.languageData.close_blood_request)
                .setView(dialogBinding.getRoot())
                .create();
        dialogBinding.buttonCancel.setOnClickListener(view -> dialog.dismiss());
        dialogBinding.buttonSubmit.setOnClickListener(view -> {
            int checkedId = dialogBinding.radioGroup.getCheckedRadioButtonId();
            // -1 means no reason was picked; the question itself is shown again as the prompt.
            if (checkedId == -1) {
                Toast.makeText(this, Globals.languageData.reason_title, Toast.LENGTH_SHORT).show();
                return;
            }
            // The reason sent is the button's label, so it is in the app's current language.
            String reason = ((RadioButton) dialogBinding.getRoot().findViewById(checkedId)).getText().toString();
            // The dialog closes before the call; progress is then shown on this screen.
            dialog.dismiss();
            closeRequest(reason, dialogBinding.editComments.getText().toString().trim());
        });
        dialog.show();
    }

    /**
     * Closes the request on the server. On success it leaves the open list, so the tab that
     * started this screen redraws without it; the closed tab shows it when it loads again.
     */
    private void closeRequest(String reason, String comment) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "close_service_request");
            jsonObject.put("user_id", userId);
            jsonObject.put("request_id", openRequest.getRequestid());
            jsonObject.put("reason", reason);
            jsonObject.put("comment", comment);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        binding.progressBar.setVisibility(View.VISIBLE);
        // Off while the call is out, so the close is not sent twice; any answer turns it back on.
        binding.buttonSubmit.setEnabled(false);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.REQUEST_SERVICE, jsonObject, response -> {
            binding.progressBar.setVisibility(View.GONE);
            binding.buttonSubmit.setEnabled(true);
            try {
                if (response.getInt("status_code") == 200) {
                    Toast.makeText(this, response.getJSONObject("success").getString("message"), Toast.LENGTH_SHORT).show();
                    // Only the open list: this button is hidden for closed requests, so the
                    // request always came from the open tab.
                    OpenRequestFragment.itemDataList.remove(openRequest);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(this, response.getJSONObject("error").getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            binding.progressBar.setVisibility(View.GONE);
            binding.buttonSubmit.setEnabled(true);
            Log.d("Registration", "onResponse: " + error.toString());
            Toast.makeText(this, Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        request.setShouldCache(false);
        // Sent once: a retried close could reach the server twice.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1f));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * An edited open request is only known to the server now, so this summary is out of date:
     * back to the list, which redraws.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_REQUEST && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
