/*
 * Shows the event held in the static eventsData field, which must be set before this screen
 * starts. When the field is null, only the header and the buttons appear. The registration button
 * opens EventRegistrationActivity, which reads the same static field.
 */
package com.telvavel.ublood.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvavel.ublood.parsing.EventsData;

public class EventDetailsActivity extends AppCompatActivity {

    TextView headerTitle, textTitle, textAddress, textDate, textTime, textPrice,textDescription;
    ImageView imageBack;

    Button buttonRegistration;

    public static EventsData eventsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        headerTitle = findViewById(R.id.headerTitle);
        textTitle = findViewById(R.id.textEventName);
        textAddress = findViewById(R.id.textEventLocation);
        textDescription = findViewById(R.id.textDescription);
        textDate = findViewById(R.id.textDate);
        textTime = findViewById(R.id.textTime);
        textPrice = findViewById(R.id.textPrice);
        imageBack = findViewById(R.id.imageBack);
        buttonRegistration = findViewById(R.id.btn_registration);

        imageBack.setOnClickListener(view -> {
            finish();
        });

        headerTitle.setText("Events");

        if (eventsData != null) {
            textTitle.setText(eventsData.eventName);
            textAddress.setText(eventsData.address);
            textDescription.setText(eventsData.eventDescription);
            textPrice.setText("\u20B9 " + eventsData.eventPrice);

            // The event date is split on spaces and needs at least three parts. The first part is
            // shown as the date; the second and third are shown as the time, followed by
            // "onwards".
            textDate.setText(eventsData.eventDate.split(" ")[0]);
            textTime.setText(eventsData.eventDate.split(" ")[1]+" "+eventsData.eventDate.split(" ")[2] + " " + "onwards");

        }

        buttonRegistration.setOnClickListener(view -> {
            Intent intent = new Intent(EventDetailsActivity.this, EventRegistrationActivity.class);
            startActivity(intent);
        });
    }
}
