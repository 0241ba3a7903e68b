/*
 * Shows the signed-in user's donation total and history, and takes a new donation through Razorpay
 * Checkout, then reports the payment result to the server. When the device is online, onCreate
 * starts two Volley requests. The history request fills the total and the list. The events request
 * fills the two event lists that the donate form's dropdown reads. The donate button builds a
 * bottom-sheet form, checks it, stores the entered details in Globals.fundingServer and opens
 * Checkout. Checkout later calls onPaymentSuccess or onPaymentError, which post those stored
 * details and, on a 200 reply, reload the history with the list opened.
 */
package com.telvavel.ublood.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.github.jinatonic.confetti.CommonConfetti;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.adapters.DonationsAdapter;
import com.telvavel.ublood.parsing.ContributeEvent;
import com.telvavel.ublood.parsing.Donations;
import com.telvavel.ublood.parsing.FundingServer;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PaymentResultListener so that Checkout reports each payment's outcome back to this
 * activity through onPaymentSuccess or onPaymentError.
 */
public class FundingFragment extends AppCompatActivity implements PaymentResultListener {

    Button buttonDonate;

    /**
     * The event layout and the history list take turns being visible: the click listeners and
     * getDonationHistory(true) show one and hide the other, and the arrow icon follows.
     */
    LinearLayout linearHistory, eventLayout;
    ImageView imageArrow,imageBack;
    RecyclerView fundingRecyclerView;
    TextView totalDonationPrice;
    TextView textGreatCause, totalAmountText, donateMessage;
    TextView headerTitle;
    /**
     * Rebuilt from scratch on each successful history response and handed to a new
     * DonationsAdapter.
     */
    ArrayList<Donations> donationsArrayList;

    /**
     * Names shown in the dropdown, filled in the same loop as eventsArrayList, so index i in both
     * lists refers to the same event; the field stays null until the events response arrives.
     */
    ArrayList<String> eventsList;
    /**
     * Full event records, searched by name when a dropdown item is picked to find its id.
     */
    ArrayList<ContributeEvent> eventsArrayList;

    //alertbox
    EditText textName, textMobileNumber, textEmail, textAmount;
    /**
     * These dialog views are reassigned from the newly built bottom sheet each time the donate
     * button is tapped, so they always point at the form most recently opened.
     */
    EditText editFeedback;
    AutoCompleteTextView eventDropDown;
    TextInputLayout fullNameLayout, mobileLayout, emailLayout, priceLayout, contributeLayout,
            feedbackLayout;

    /**
     * Created only when the device is online at start; both history callbacks null-check it,
     * because offline it is never assigned.
     */
    ProgressDialog progressDialog;

    /**
     * -1 means no event was picked; sendPaymentTMoServer turns that into an empty event_id. Only
     * the dropdown's item listener changes it.
     */
    int eventId = -1;
    String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,3}$";
    /**
     * Compiled once per activity with CASE_INSENSITIVE, so the [A-Z] ending also matches lowercase
     * letters; the form's check reuses it for each attempt.
     */
    Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the screen's labels from Globals.languageData, loads the history and the events
        // when online, and wires the toggle, back and donate actions.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_funding);

        // Checkout.preload loads the payment screen's resources ahead of time, so opening Checkout
        // from the form starts faster.
        Checkout.preload(this);

        buttonDonate = findViewById(R.id.btn_donate);
        linearHistory = findViewById(R.id.linearHistory);
        eventLayout = findViewById(R.id.eventLayout);
        imageArrow = findViewById(R.id.arrow_down);
        fundingRecyclerView = findViewById(R.id.fundingRecyclerView);
        totalDonationPrice = findViewById(R.id.textTotalPrice);
        textGreatCause = findViewById(R.id.text_great_cause);
        totalAmountText = findViewById(R.id.totalAmountText);
        donateMessage = findViewById(R.id.donateMessage);
        headerTitle =  findViewById(R.id.headerTitle);
        imageBack = findViewById(R.id.imageBack);

        headerTitle.setText(Globals.languageData.nav_funding);
        textGreatCause.setText(Globals.languageData.funding_title);
        totalAmountText.setText(Globals.languageData.title_amount);
        buttonDonate.setText(Globals.languageData.donate_now);
        donateMessage.setText(Globals.languageData.donate_message);

        // When offline, nothing is fetched: the total keeps its layout default and eventsArrayList
        // stays null, so a later form offers no events.
        if (Globals.isOnline(FundingFragment.this)) {
            progressDialog = new ProgressDialog(FundingFragment.this);
            progressDialog.setMessage(Globals.languageData.please_wait);
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setCancelable(true);
            // One progress dialog covers both requests, but only the history callbacks dismiss it;
            // the events request does not touch it.
            progressDialog.show();
            // false leaves the list closed at start; only the post-payment reload passes true to
            // open it.
            getDonationHistory(false);
            getEventsData();

        } else {
            Toast.makeText(FundingFragment.this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();

        }

        // Flips between the event layout and the history list and swaps the arrow icon to match
        // the open state.
        linearHistory.setOnClickListener(v -> {
            if (fundingRecyclerView.getVisibility() == View.VISIBLE) {
                eventLayout.setVisibility(View.VISIBLE);
                fundingRecyclerView.setVisibility(View.GONE);
                imageArrow.setImageResource(R.drawable.arrow_down_black);
            } else {
                eventLayout.setVisibility(View.GONE);
                fundingRecyclerView.setVisibility(View.VISIBLE);
                imageArrow.setImageResource(R.drawable.arrow_up_black);
            }
        });


        // The arrow repeats the same toggle so that tapping either the row or the icon has the
        // same effect.
        imageArrow.setOnClickListener(v -> {
            if (fundingRecyclerView.getVisibility() == View.VISIBLE) {
                eventLayout.setVisibility(View.VISIBLE);
                fundingRecyclerView.setVisibility(View.GONE);
                imageArrow.setImageResource(R.drawable.arrow_down_black);
            } else {
                eventLayout.setVisibility(View.GONE);
                fundingRecyclerView.setVisibility(View.VISIBLE);
                imageArrow.setImageResource(R.drawable.arrow_up_black);
            }
        });

        imageBack.setOnClickListener(v -> {
            finish();
        });
        buttonDonate.setOnClickListener(v -> {

            if (Globals.isOnline(FundingFragment.this)) {
                // A new bottom sheet is built on every tap, so field values and the dropdown
                // adapter start fresh each time.
                BottomSheetDialog dialog = new BottomSheetDialog(FundingFragment.this, R.style.AppBottomSheetDialogTheme);
                dialog.setContentView(R.layout.funding_dialog);
                Button fundingButton = dialog.findViewById(R.id.btn_funding);
                ImageView imageClose = dialog.findViewById(R.id.closeIcon);
                TextView donationTitle = dialog.findViewById(R.id.donation_title);
                textName = dialog.findViewById(R.id.edit_full_name);
                textMobileNumber = dialog.findViewById(R.id.edit_mobile);
                textEmail = dialog.findViewById(R.id.edt_email);
                textAmount = dialog.findViewById(R.id.edt_price);
                editFeedback = dialog.findViewById(R.id.edt_feedback);
                eventDropDown = dialog.findViewById(R.id.event_dropDown);

                fullNameLayout = dialog.findViewById(R.id.fullNameLayout);
                mobileLayout = dialog.findViewById(R.id.mobileLayout);
                emailLayout = dialog.findViewById(R.id.emailLayout);
                contributeLayout = dialog.findViewById(R.id.contributeLayout);
                priceLayout = dialog.findViewById(R.id.priceLayout);
                feedbackLayout = dialog.findViewById(R.id.feedbackLayout);


                // No input type, no key listener and no focus make the dropdown unable to take
                // typed text, so its text comes only from picking a list item.
                eventDropDown.setInputType(EditorInfo.TYPE_NULL);
                eventDropDown.setKeyListener(null);
                eventDropDown.setEnabled(true);
                eventDropDown.setTextIsSelectable(true);
                eventDropDown.setFocusable(false);
                eventDropDown.setFocusableInTouchMode(false);


                fullNameLayout.setHint(Globals.languageData.enter_name);
                priceLayout.setHint(Globals.languageData.enter_amount);
                feedbackLayout.setHint(Globals.languageData.hint_feedback);
                mobileLayout.setHint(Globals.languageData.reg_mobile_number);
                emailLayout.setHint(Globals.languageData.reg_email_id);
                contributeLayout.setHint(Globals.languageData.hint_event);

                fundingButton.setText(Globals.languageData.donate_now);
                donationTitle.setText(Globals.languageData.donation_title);


                // Prefills the form from the signed-in profile; phone is joined with "" to turn it
                // into text.
                if (Globals.userData != null) {
                    textName.setText(Globals.userData.name);
                    textMobileNumber.setText(Globals.userData.phone + "");
                    textEmail.setText(Globals.userData.email);
                }

                // The adapter is attached only once the events response has built the lists;
                // before that, the dropdown has no choices.
                if (eventsArrayList != null) {

                    ArrayAdapter eventAdapter = new ArrayAdapter
                            (FundingFragment.this,
                                    R.layout.item_contribute, eventsList);

                    eventDropDown.setAdapter(eventAdapter);
                    // Finds the picked event's id by comparing names case-insensitively. The loop
                    // does not stop at the first match, so if two events share a name, the last
                    // one's id is kept.
                    eventDropDown.setOnItemClickListener((parent, view, position, id) -> {

                        for (int i = 0; i < eventsArrayList.size(); i++) {
                            if (eventsArrayList.get(i).eventName.equalsIgnoreCase(eventDropDown.getText().toString())) {
                                eventId = eventsArrayList.get(i).id;
                            }

                        }

                    });
                }

                fundingButton.setOnClickListener(view -> {
                    if (Globals.isOnline(FundingFragment.this)) {

                        // Checks run in this order: name, email, mobile present, mobile of 10
                        // characters, amount present and under ten digits (an int), amount not
                        // zero, amount step. Each failure shows its own message and stops there.
                        if (textName.getText().length() > 0) {
                            Matcher matcher = pattern.matcher(textEmail.getText().toString().trim());
                            if (matcher.matches()) {

                                if (textMobileNumber.getText().length() > 0) {
                                    if (textMobileNumber.getText().length() == 10) {
                                        // Capping the length below 10 characters keeps
                                        // Integer.parseInt within int range; a 10-digit amount is
                                        // rejected with the amount error.
                                        if (textAmount.getText().length() > 0 && textAmount.getText().length() < 10) {
                                            if (Integer.parseInt(textAmount.getText().toString()) != 0) {
                                                // Passes only positive amounts that isMultipleOf100
                                                // accepts. That method steps down by 100, so 500
                                                // passes and 250 does not.
                                                if (isMultipleOf100(Integer.parseInt(textAmount.getText().toString()))) {

                                                    String amount;
                                                    // Checkout takes the amount in the smallest currency
                                                    // unit. For example, 500 becomes 50000 and is sent
                                                    // as the string "50000".
                                                    long rupee = Long.parseLong(textAmount.getText().toString());
                                                    rupee = rupee * 100;
                                                    amount = String.valueOf(rupee);

                                                    // Empty feedback is stored as "", so the comment
                                                    // field posted later is an empty string rather than
                                                    // absent.
                                                    if (editFeedback.getText().length() > 0) {
                                                        // The details are parked in Globals because the
                                                        // Checkout callbacks arrive later with only a
                                                        // payment id; sendPaymentTMoServer reads them back
                                                        // from there.
                                                        Globals.fundingServer = new FundingServer(textName.getText().toString(), textMobileNumber.getText().toString(), textEmail.getText().toString(), textAmount.getText().toString(), editFeedback.getText().toString(), eventId);
                                                    } else {
                                                        Globals.fundingServer = new FundingServer(textName.getText().toString(), textMobileNumber.getText().toString(), textEmail.getText().toString(), textAmount.getText().toString(), "", eventId);
                                                    }

                                                    final Checkout checkout = new Checkout();
                                                    try {
                                                        JSONObject options = new JSONObject();
                                                        // Uses the typed name as the Checkout title when the
                                                        // profile name is non-empty, and a fixed label
                                                        // otherwise.
                                                        if (Globals.userData.name.length() > 0) {
                                                            options.put("name", textName.getText().toString());
                                                        } else {
                                                            options.put("name", "DonorHub");
                                                        }
                                                        options.put("send_sms_hash",true);
                                                        options.put("image", "https://donorhub.example/assets/images/logo/logo_web.jpg");
                                                        // Currency INR goes with the paise string built
                                                        // above, for example "50000" for 500 rupees.
                                                        options.put("currency", "INR");
                                                        options.put("amount", amount);

                                                        // Prefill hands the form's email and mobile number
                                                        // to Checkout so that the payer does not retype
                                                        // them.
                                                        JSONObject preFill = new JSONObject();
                                                        preFill.put("email", textEmail.getText().toString());
                                                        preFill.put("contact", textMobileNumber.getText().toString());
                                                        options.put("prefill", preFill);
                                                        // Opens the payment screen; the outcome comes back
                                                        // later through the PaymentResultListener methods,
                                                        // not from this call.
                                                        checkout.open(FundingFragment.this, options);
                                                    } catch (Exception e) {
                                                        // Any failure while building the options or opening
                                                        // Checkout is shown as a toast with the exception
                                                        // message.
                                                        Toast.makeText(FundingFragment.this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT)
                                                                .show();
                                                        e.printStackTrace();
                                                    }

                                                    // The form is closed whether or not Checkout opened,
                                                    // so the user re-enters details to try again.
                                                    dialog.dismiss();
                                                } else {
                                                    Toast.makeText(FundingFragment.this, Globals.languageData.error_amount, Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(FundingFragment.this, Globals.languageData.error_amount, Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(FundingFragment.this, Globals.languageData.error_amount, Toast.LENGTH_SHORT).show();
                                        }


                                    } else {
                                        Toast.makeText(FundingFragment.this, Globals.languageData.error_valid_mobile_number, Toast.LENGTH_SHORT).show();
                                    }

                                } else {
                                    Toast.makeText(FundingFragment.this, Globals.languageData.error_mobile_number, Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(FundingFragment.this, Globals.languageData.error_email, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(FundingFragment.this, Globals.languageData.error_name, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(FundingFragment.this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                    }
                });

                imageClose.setOnClickListener(view -> {
                    dialog.dismiss();
                });
                dialog.show();

            } else {
                Toast.makeText(FundingFragment.this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a centred dialog with no title and a transparent background that dims what lies
     * behind it by 0.8. It cannot be cancelled by back or an outside tap; only the close button
     * dismisses it.
     */
    public void showThanksDialog(final Context mContext) {

        final Dialog showDialog = new Dialog(mContext);
        showDialog.setCancelable(false);
        showDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showDialog.setContentView(R.layout.dialog_thanks);
        showDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        showDialog.getWindow().setDimAmount(0.8f);
        showDialog.getWindow().setGravity(Gravity.CENTER);
        Button btn_close = showDialog.findViewById(R.id.btn_close);
        TextView headerMessage = showDialog.findViewById(R.id.headerMessage);

        headerMessage.setText(Globals.languageData.thanks_donation);
        btn_close.setText(Globals.languageData.close);

        btn_close.setOnClickListener(v -> {
            showDialog.dismiss();
        });

        // Confetti starts once the dialog appears, raining green, red and blue over its window's
        // decor view; oneShot plays it a single time.
        showDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                CommonConfetti.rainingConfetti((ViewGroup) showDialog.getWindow().getDecorView(), new int[]{Color.GREEN, Color.RED, Color.BLUE}).oneShot();
            }
        });
        showDialog.show();
    }

    /**
     * Posts action funding_history with Globals.userId to GET_UB_LIST using the bearer token. On
     * status 200 it shows the total, rebuilds the donation list and sets a new adapter; canShow
     * true also opens the list. Other status codes change nothing on screen, and parse errors are
     * only printed.
     */
    private void getDonationHistory(boolean canShow) {
        JsonObjectRequest jsObjRequest = null;

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("action", "funding_history");
            jsonObject.put("user_id", Globals.userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        jsObjRequest = new JsonObjectRequest(Request.Method.POST, Constants.GET_UB_LIST, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed on any reply, before the status is checked, so the spinner never
                // outlives the history request.
                if (progressDialog != null)
                    progressDialog.dismiss();
                try {
                    int status = response.getInt("status_code");
                    if (status == 200) {
                        JSONObject dataObject = response.getJSONObject("data");
                        // A missing or null total_amount shows 0 and hides the arrow, so the list
                        // can then be opened only by tapping the row.
                        if (dataObject.has("total_amount") && !dataObject.isNull("total_amount")) {
                            imageArrow.setVisibility(View.VISIBLE);
                            totalDonationPrice.setText("  ₹ " + dataObject.getString("total_amount"));
                        } else {
                            imageArrow.setVisibility(View.GONE);
                            totalDonationPrice.setText("  ₹ 0");
                        }

                        // getJSONArray throws if donations is absent; the catch below then skips
                        // the adapter update and leaves the old list on screen.
                        JSONArray donationArray = dataObject.getJSONArray("donations");
                        donationsArrayList = new ArrayList<>();

                        for (int i = 0; i < donationArray.length(); i++) {
                            Donations donations = new Donations(donationArray.getJSONObject(i));
                            donationsArrayList.add(donations);
                        }

                        DonationsAdapter donationsAdapter = new DonationsAdapter(FundingFragment.this, donationsArrayList
                        );
                        fundingRecyclerView.setAdapter(donationsAdapter);

                        // Opens the list and hides the event layout, as a tap on the closed row
                        // would.
                        if (canShow) {
                            eventLayout.setVisibility(View.GONE);
                            fundingRecyclerView.setVisibility(View.VISIBLE);
                            imageArrow.setImageResource(R.drawable.arrow_up_black);
                        }

                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                Log.e("response error", "" + error);

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();

                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + Globals.token);

                return headers;
            }

        };
        // With caching off and a retry policy of zero timeout and zero retries, a failed request
        // is not resent.
        jsObjRequest.setShouldCache(false);
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        VolleySingleton.getInstance(FundingFragment.this).addToRequestQueue(jsObjRequest);

    }

    /**
     * Asks the dropdowns endpoint for the events list by posting {"metaData":["events"]} without
     * auth headers. On status 200 it replaces both event lists; otherwise it toasts the server's
     * message. Transport errors are only logged.
     */
    private void getEventsData() {
        JsonObjectRequest jsObjRequest = null;

        JSONObject jsonObject = null;
        try {

            JSONArray jsonArray = new JSONArray();
            jsonArray.put("events");
            jsonObject = new JSONObject();
            jsonObject.put("metaData", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        jsObjRequest = new JsonObjectRequest(Request.Method.POST, Constants.dropdowns, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    int status = response.getInt("status_code");
                    if (status == 200) {
                        try {

                            JSONObject dataObject = response.getJSONObject("data");
                            JSONArray jsonArray = dataObject.getJSONArray("events");
                            // New lists replace the old ones, so a repeated call does not
                            // duplicate events.
                            eventsArrayList = new ArrayList<>();
                            eventsList = new ArrayList<>();
                            for (int j = 0; j < jsonArray.length(); j++) {
                                ContributeEvent contributeEvent = new ContributeEvent(jsonArray.getJSONObject(j));
                                eventsList.add(contributeEvent.eventName);
                                eventsArrayList.add(contributeEvent);
                            }
                        } catch (Exception e) {
                            // If an entry fails to parse, the lists keep the events added before
                            // it, and the dropdown offers only those.
                            e.printStackTrace();
                        }
                    } else {
                        // getString throws when message is missing, and the outer catch then
                        // swallows it with no toast.
                        String message = response.getString("message");
                        Toast.makeText(FundingFragment.this, message, Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.d("Funding", "onResponse: " + error.toString());
            }
        });
        // Adding request to request queue
        jsObjRequest.setShouldCache(false);
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(FundingFragment.this).addToRequestQueue(jsObjRequest);
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        try {

            sendPaymentTMoServer(razorpayPaymentId, 1);

        } catch (Exception e) {
            Log.e("", "Exception in onPaymentSuccess", e);
        }
    }

    @Override
    public void onPaymentError(int code, String response) {
        try {

            sendPaymentTMoServer("", 0);

        } catch (Exception e) {
            Log.e("", "Exception in onPaymentError", e);
        }

    }

    /**
     * A status of 1 shows the thanks dialog first, before the server call, so the user sees it
     * even if the post fails. The body is built from the profile's user id and the details parked
     * in Globals.fundingServer, sent as raw JSON with the bearer token. A 200 reply reloads the
     * history opened; any other code toasts the error message.
     */
    private void sendPaymentTMoServer(String transactionId, int status) {

        if (status == 1) {
            showThanksDialog(FundingFragment.this);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", Globals.userData.userId);
            jsonObject.put("name", Globals.fundingServer.name);
            jsonObject.put("phone", Globals.fundingServer.mobileNumber);
            jsonObject.put("email", Globals.fundingServer.email);

            if (Globals.fundingServer.eventId == -1) {
                // The -1 "no event" marker is sent as an empty string instead of a number.
                jsonObject.put("event_id", "");

            } else {
                jsonObject.put("event_id", Globals.fundingServer.eventId);

            }

            // The amount is the rupee text as typed, not the paise value given to Checkout; for
            // 500 it sends "500", not "50000".
            jsonObject.put("amount", Globals.fundingServer.amount);
            jsonObject.put("status", status);
            jsonObject.put("transaction_id", transactionId);
            jsonObject.put("comment",Globals.fundingServer.feedback);

        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", "Bearer " + Globals.token);

        // Left empty because all the data travels in the raw JSON body.
        Map<String, String> params = new HashMap<>();

        Globals.POSTRAWDATA(Constants.FUNDING, headers, params, jsonObject.toString(), new Globals.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject resultObject = new JSONObject(result);
                    int code = resultObject.getInt("status_code");
                    if (code == 200) {
                        // true makes the reloaded history open straight away, so the new donation
                        // is visible.
                        getDonationHistory(true);
                    } else {
                        JSONObject errorObject = resultObject.getJSONObject("error");
                        Toast.makeText(FundingFragment.this, errorObject.getString("message"), Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {
                Log.d("Funding fail", error);
                // Any transport failure shows the generic something-went-wrong text, whatever the
                // error string says.
                Toast.makeText(FundingFragment.this, Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Subtracts 100 until the value is no longer positive, and the result is true only when it
     * lands exactly on 0. For example, 300 goes to 200, 100, then 0 and returns true, while 350
     * goes to 250, 150, 50, then -50 and returns false. 0 skips the loop and returns true, and a
     * negative number returns false. The loop runs about number/100 times.
     */
    public boolean isMultipleOf100(int number) {
        while (number > 0) {
            number -= 100;
        }

        return (number == 0);
    }
}
