/*
 * Shows the event from EventDetailsActivity.eventsData next to the user's name, email and phone,
 * and a total that starts at the price of a single ticket. Tapping the members field opens a
 * number picker for 1 to 9. Done stores the count and recomputes the total as count times
 * eventPrice, and Cancel changes nothing.
 */
package com.telvavel.ublood.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvavel.ublood.Globals;

/**
 * Registration form for the event in EventDetailsActivity.eventsData. Name, email and phone are
 * filled in from the logged-in user.
 */
public class EventRegistrationActivity extends AppCompatActivity {

    TextView headerTitle, textEventName, textEventLocation, textDate, textTime, textPrice, textTotalPrice;
    EditText editTextName, editTextEmail, editTextPhone, eventMembers;
    ImageView imageBack;
    Button buttonProceed;

    /**
     * Stays 0 until a count is confirmed with Done; nothing else sets it.
     */
    int selectedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_registration);
        // Restored after the process was killed, the event and the user held in memory are gone:
        // the form closes rather than fail on them.
        if (EventDetailsActivity.eventsData == null || Globals.userData == null) {
            finish();
            return;
        }
        imageBack = findViewById(R.id.imageBack);
        headerTitle = findViewById(R.id.headerTitle);
        textEventName = findViewById(R.id.textEventName);
        textEventLocation = findViewById(R.id.textEventLocation);
        textDate = findViewById(R.id.textDate);
        textTime = findViewById(R.id.textTime);
        textPrice = findViewById(R.id.textPrice);
        textTotalPrice = findViewById(R.id.textTotalPrice);
        editTextName = findViewById(R.id.edit_full_name);
        editTextEmail = findViewById(R.id.edit_email);
        editTextPhone = findViewById(R.id.reqs_mobile);
        eventMembers = findViewById(R.id.event_members);
        buttonProceed = findViewById(R.id.buttonProceed);
        // With no input type the soft keyboard does not open, so the count can only be entered
        // through the dialog.
        eventMembers.setInputType(InputType.TYPE_NULL);
        eventMembers.requestFocus();

        headerTitle.setText("Events");
        textEventName.setText(EventDetailsActivity.eventsData.eventName);
        textEventLocation.setText(EventDetailsActivity.eventsData.address);
        textPrice.setText("\u20B9 " + EventDetailsActivity.eventsData.eventPrice);
        textTotalPrice.setText("Total Payable Amount " + "\u20B9 " + EventDetailsActivity.eventsData.eventPrice);
        // Uses the same space split as the details screen. The first part is the date, the second
        // and third are the time, and "onwards" is left out here.
        textDate.setText(EventDetailsActivity.eventsData.eventDate.split(" ")[0]);
        textTime.setText(EventDetailsActivity.eventsData.eventDate.split(" ")[1]+" "+EventDetailsActivity.eventsData.eventDate.split(" ")[2]);
        editTextName.setText(Globals.userData.name);
        editTextEmail.setText(Globals.userData.email);
        // Concatenating with "" turns the phone value into a string before it is set as text.
        editTextPhone.setText(""+Globals.userData.phone);

        eventMembers.setOnClickListener(view -> showCountDialog());
    }

    /**
     * The dialog title reuses the units text. The picker runs from 1 to 9 and does not wrap, so
     * the total shown ranges from one to nine times the price.
     */
    private void showCountDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView;
        dialogView = getLayoutInflater().inflate(R.layout.number_picker, null);
        builder.setTitle(Globals.languageData.select_units);

        // Set Dialog Custom View.
        builder.setView(dialogView);
        final NumberPicker numberPicker = dialogView.findViewById(R.id.number_picker);
        numberPicker.setMaxValue(9);
        numberPicker.setMinValue(1);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            }
        });


        builder.setPositiveButton(Globals.languageData.done, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedCount = numberPicker.getValue();
                eventMembers.setText(""+numberPicker.getValue());
                // The total is the count times the ticket price. For example, picking 3 with an
                // eventPrice of 250 shows 750.
                textTotalPrice.setText("Total Payable Amount " + "\u20B9 " + ((selectedCount)*EventDetailsActivity.eventsData.eventPrice));
            }
        });
        // Cancel leaves both the count and the total as they were.
        builder.setNegativeButton(Globals.languageData.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

    }
}
