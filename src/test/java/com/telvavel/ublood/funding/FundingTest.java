/*
 * Tests for the funding screen, driven under Robolectric against the test server. A helper opens
 * the donate bottom sheet, fills its four fields and submits. The Razorpay result is delivered by
 * calling the activity's payment callbacks directly. Each test checks the sheet's field checks,
 * how the history and total are rendered, and what the server recorded through the funding_history
 * list.
 */
package com.telvavel.ublood.funding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telvavel.ublood.AppTestBase;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.FundingFragment;
import com.telvavel.ublood.activity.R;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job H6: funding history and total, the donate sheet's checks, and Razorpay's answers recorded. */
@RunWith(RobolectricTestRunner.class)
public class FundingTest extends AppTestBase {

    static FundingFragment open() {
        // Built with an explicit intent, then driven to the resumed state through setup().
        return Robolectric.buildActivity(FundingFragment.class,
                new Intent(RuntimeEnvironment.getApplication(), FundingFragment.class)).setup().get();
    }

    /** Opens the donate sheet, fills it and taps its button; returns the sheet. */
    static Dialog donate(FundingFragment activity, String name, String email, String mobile, String amount) {
        tap(activity.findViewById(R.id.btn_donate));
        // The latest dialog is the sheet just opened by the tap, since each call opens a fresh
        // one.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((BottomSheetDialog) sheet).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);   // swiped up
        ((EditText) sheet.findViewById(R.id.edit_full_name)).setText(name);
        ((EditText) sheet.findViewById(R.id.edt_email)).setText(email);
        ((EditText) sheet.findViewById(R.id.edit_mobile)).setText(mobile);
        ((EditText) sheet.findViewById(R.id.edt_price)).setText(amount);
        tap(sheet.findViewById(R.id.btn_funding));   // Checkout opens through a fragment transaction
        return sheet;
    }

    @Test
    public void sheetChecksEachFieldInTurn() throws Exception {
        signIn("9261200010", 1);
        FundingFragment activity = open();
        // Each case breaks one field and expects that field's toast. The amount rows show that
        // empty, 0 and 250 are all rejected with the same message, while 500 passes in the other
        // tests.
        String[][] cases = {
                {"", "asha@example.com", "9261200010", "500", Globals.languageData.error_name},
                {"Asha", "asha@example", "9261200010", "500", Globals.languageData.error_email},
                {"Asha", "asha@example.com", "", "500", Globals.languageData.error_mobile_number},
                {"Asha", "asha@example.com", "926120001", "500", Globals.languageData.error_valid_mobile_number},
                {"Asha", "asha@example.com", "9261200010", "", Globals.languageData.error_amount},
                {"Asha", "asha@example.com", "9261200010", "0", Globals.languageData.error_amount},
                {"Asha", "asha@example.com", "9261200010", "250", Globals.languageData.error_amount}};
        for (String[] c : cases) {
            Dialog sheet = donate(activity, c[0], c[1], c[2], c[3]);
            // The amount and email are included in the failure message, so it names the case that
            // failed.
            assertEquals(c[3] + " " + c[1], c[4], ShadowToast.getTextOfLatestToast());
            assertTrue(sheet.isShowing());   // a failed check keeps the sheet open
            // No activity started, so Checkout was not reached for a rejected sheet.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
            // The sheet is dismissed so that the next case's tap opens a new one.
            sheet.dismiss();
        }
    }

    @Test
    public void aDonationAtNoonShowsItsTimeAsPm() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            // A zone where it is noon now, so the server records the donation at hour 12.
            TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalDateTime.now(ZoneOffset.UTC).getHour())));
            signIn("9261200012", 1);
            FundingFragment activity = open();
            donate(activity, "Asha", "asha@example.com", "9261200012", "500");
            // Razorpay is not run; the success callback is invoked directly with a payment id.
            activity.onPaymentSuccess("pay_N00n");
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_close));
            RecyclerView history = activity.findViewById(R.id.fundingRecyclerView);
            assertTrue(waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1));
            // The server's stored time for the first donation of the list is read back.
            String held = post("getUbList", new JSONObject().put("action", "funding_history").put("user_id", Globals.userId),
                    Globals.token).getJSONObject("data").getJSONArray("donations").getJSONObject(0).getString("date");
            // The expected text uses the screen's pattern in Locale.US, so a stored 12:05:00 must
            // show as 12:05 PM, not 00:05.
            String shown = LocalDateTime.parse(held, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    .format(DateTimeFormatter.ofPattern("yyyy-MMM-dd, hh:mm a", Locale.US));
            assertEquals(shown, ((TextView) row(history, 0).findViewById(R.id.text_date)).getText().toString());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void donationIsRecordedAfterRazorpayAnswers() throws Exception {
        signIn("9261200011", 1);
        FundingFragment activity = open();
        // A user with no donations starts with a total of zero and with the expand arrow hidden.
        assertTrue(waitFor(() -> ((TextView) activity.findViewById(R.id.textTotalPrice)).getText().toString().equals("  ₹ 0")));
        assertEquals(View.GONE, activity.findViewById(R.id.arrow_down).getVisibility());

        // A failed payment: recorded as failed, no thanks, the total stays 0.
        Dialog sheet = donate(activity, "Asha", "asha@example.com", "9261200011", "500");
        assertTrue(!sheet.isShowing());
        // A valid sheet closes and starts Razorpay's CheckoutActivity.
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The error callback stands for a cancelled payment; it is still added to the history as
        // one row.
        activity.onPaymentError(0, "Payment cancelled");
        RecyclerView history = activity.findViewById(R.id.fundingRecyclerView);
        assertTrue(waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1));
        assertEquals("  ₹ 0", ((TextView) activity.findViewById(R.id.textTotalPrice)).getText().toString());

        // A paid one for an event: the thanks dialog, the history and total show it.
        ShadowDialog.reset();
        tap(activity.findViewById(R.id.btn_donate));
        AutoCompleteTextView events = ShadowDialog.getLatestDialog().findViewById(R.id.event_dropDown);
        events.setText("Run for blood 5K", false);
        // The item click is fired by hand at position 2, matching the text set on the dropdown
        // without running its filter.
        events.getOnItemClickListener().onItemClick(null, null, 2, 2);
        ShadowDialog.getLatestDialog().dismiss();
        // The sheet with the event chosen is dismissed and a new one is filled; the event name is
        // still expected on the record.
        donate(activity, "Asha", "asha@example.com", "9261200011", "1500");
        activity.onPaymentSuccess("pay_T3st");
        assertEquals(Globals.languageData.thanks_donation, ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.headerMessage)).getText().toString());
        // The total counts only the successful 1500, not the failed 500, and both payments are
        // rows in the history.
        assertTrue(waitFor(() -> history.getAdapter().getItemCount() == 2
                && ((TextView) activity.findViewById(R.id.textTotalPrice)).getText().toString().equals("  ₹ 1500")));
        assertEquals(View.VISIBLE, history.getVisibility());
        // The newest row, as the history's adapter renders it.
        RecyclerView.ViewHolder row = history.getAdapter().createViewHolder(history, 0);
        history.getAdapter().bindViewHolder(row, 0);
        assertEquals(List.of("₹ 1500", "Run for blood 5K", "Success"), List.of(
                ((TextView) row.itemView.findViewById(R.id.total_price)).getText().toString(),
                ((TextView) row.itemView.findViewById(R.id.text_event_name)).getText().toString(),
                ((TextView) row.itemView.findViewById(R.id.text_status)).getText().toString()));

        // The server lists newest first: the successful donation comes first with its payment id
        // and event, and the failed one comes second.
        JSONArray held = post("getUbList", new JSONObject().put("action", "funding_history").put("user_id", Globals.userId),
                Globals.token).getJSONObject("data").getJSONArray("donations");
        assertEquals("pay_T3st", held.getJSONObject(0).getString("transaction_id"));
        assertEquals("Success", held.getJSONObject(0).getString("payment_status"));
        assertEquals("Run for blood 5K", held.getJSONObject(0).getString("event_name"));
        assertEquals("Failed", held.getJSONObject(1).getString("payment_status"));
    }
}
