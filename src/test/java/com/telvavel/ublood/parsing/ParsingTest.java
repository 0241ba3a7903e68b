/*
 * Feeds the parsing classes JSON shaped like server replies and checks the fields they fill,
 * including where each stops at a missing key. UserData and LanguageData are checked for keeping
 * values read before an absent key and leaving later ones at their defaults. The language check
 * reads the served en.json and hi.json files from disk. The tweet check pins the JVM's default
 * locale and time zone for a fixed date string and restores them afterwards. The appointment check
 * fills the static BookAppointmentActivity.datesList first, since the grouping follows those days.
 */
package com.telvavel.ublood.parsing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.squareup.picasso.PicassoProvider;
import com.telvavel.ublood.AppTestBase;
import com.telvavel.ublood.activity.BookAppointmentActivity;
import com.telvavel.ublood.adapters.TwitterAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

/** The parsing rules the jobs rest on, fed replies shaped as the server sends them. */
@RunWith(RobolectricTestRunner.class)
public class ParsingTest extends AppTestBase {

    /**
     * Keys are unquoted and strings single-quoted, which org.json's lenient parser accepts. Blood
     * group, gender and location sit in nested objects, so those fields test reading from inner
     * objects.
     */
    private static final String PROFILE = "{user_id:'7',name:'Asha Rao',category:{category_name:'Donor'},"
            + "blood_group:{id:7,blood_group:'O+'},email:'asha@example.org',phone:'9876543210',profile_pic:'',"
            + "is_available:true,is_blood_request_accepted:false,first_name:'Asha',last_name:'Rao',ub_code:'UB7',"
            + "ub_pseudo_code:'US-0007',referalcode:'ASHA7',is_tattoo_in_past:false,have_hiv_tested_positive:false,"
            + "have_covid_vaccine:true,last_blood_donated_date:'2026-01-02',cv_firstdose_date:'2021-05-01',"
            + "cv_seconddose_date:'',is_enable_blood_bank:true,more_details:{weight:60,gender:{gender:'Female'},"
            + "address:'MG Road',locality:'Ashok Nagar',city:'Bengaluru',state:'Karnataka',country:'India',"
            + "zipcode:'560001',dob:'1990-04-01',latitude:12.97,longitude:77.59}}";

    @Test
    public void userDataReadsTheProfileAndStopsAtAMissingRequiredKey() throws Exception {
        // The blood group name comes from its nested object, the phone string is read as a long,
        // and gender and longitude come from more_details.
        UserData full = new UserData(new JSONObject(PROFILE));
        assertEquals(7, full.userId);
        assertEquals("O+", full.bloodGroup);
        // 9876543210 exceeds the int range, so phone must be a long to hold it.
        assertEquals(9876543210L, full.phone);
        assertTrue(full.isBloodBank);
        assertEquals("Female", full.gender);
        assertEquals(77.59, full.longitude, 1e-9);

        JSONObject noEmail = new JSONObject(PROFILE);
        // email is taken out, so parsing meets the absent key part-way through the profile.
        noEmail.remove("email");
        UserData partial = new UserData(noEmail);
        // fields read before the missing key stay, every later one keeps its default
        assertEquals(7, partial.bloodId);
        assertNull(partial.email);
        assertEquals(0L, partial.phone);
        assertFalse(partial.isAvailable);
        assertNull(partial.dob);
    }

    @Test
    public void languageDataFillsEveryLabelFromBothServedFilesAndStopsAtAMissingKey() throws Exception {
        for (String file : Arrays.asList("en.json", "hi.json")) {
            // The path is relative to the working directory, so the files are found only when
            // tests run from the folder holding stubs/server/data.
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data", file)), "UTF-8"));
            LanguageData labels = new LanguageData(json);
            // Every public non-static String field must be filled from both files, so a label
            // absent from either one fails with the file and field named.
            for (Field f : LanguageData.class.getFields()) {
                if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers())) {
                    assertNotNull(file + " lacks " + f.getName(), f.get(labels));
                }
            }
            if (file.equals("en.json")) {
                // Dropping nav_request_blood leaves it null. nav_home, read earlier, is kept, and
                // nav_receivers, read later, stays null as well.
                json.remove("nav_request_blood");
                LanguageData partial = new LanguageData(json);
                assertEquals(json.getString("nav_home"), partial.nav_home);
                assertNull(partial.nav_request_blood);
                assertNull(partial.nav_receivers);
            }
        }
    }

    @Test
    public void tweetsKeepTheirLongIdAndShowTheirTimeOnAHindiPhone() throws Exception {
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        try {
            // A Hindi default locale and UTC make the result fixed: the tweet's 14:05 at +0000
            // must show as 02:05 PM, with an English month and Latin digits.
            Locale.setDefault(new Locale("hi", "IN"));
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            Robolectric.setupContentProvider(PicassoProvider.class);
            ArrayList<Twitter> tweets = new ArrayList<>(Arrays.asList(
                    new Twitter(new JSONObject("{id:1389187654321098752,text:'Donate today',name:'uBlood',"
                            + "screen_name:'ublood',created_at:'Mon May 03 14:05:00 +0000 2021'}")),
                    new Twitter(new JSONObject("{id:2,text:'Undated',created_at:'yesterday'}"))));
            // The id exceeds the int range, so the parsed id keeps it only because it is read as a
            // long.
            assertEquals(1389187654321098752L, tweets.get(0).id);
            TwitterAdapter adapter = new TwitterAdapter(RuntimeEnvironment.getApplication(), tweets);
            // The holder is created on a bare FrameLayout parent with view type 0.
            TwitterAdapter.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.bindViewHolder(row, 0);
            assertEquals("03-May-21 02:05 PM", row.textDate.getText().toString());
            // The same row, recycled for a tweet whose date does not parse.
            adapter.bindViewHolder(row, 1);
            // A date that does not parse leaves the text empty, instead of keeping the date the
            // recycled row showed before.
            assertEquals("", row.textDate.getText().toString());
        } finally {
            // Restores the JVM-wide defaults so later tests in the same run see the locale and
            // zone they started with.
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void appointmentCentersGroupSessionsByTheBookedDaysAndKeepOnlyPricedVaccines() throws Exception {
        // datesList is static, so it is cleared first to drop days that earlier tests left in it.
        BookAppointmentActivity.datesList.clear();
        BookAppointmentActivity.datesList.addAll(Arrays.asList("28-05-2021", "29-05-2021"));
        JSONObject center = new JSONObject("{center_id:11,name:'PHC Ashok Nagar',pincode:560001,fee_type:'Paid',"
                + "sessions:[{date:'28-05-2021',vaccine:'COVISHIELD',min_age_limit:18,available_capacity:5},"
                + "{date:'29-05-2021',vaccine:'COVAXIN',min_age_limit:45,available_capacity:2},"
                + "{date:'30-05-2021',vaccine:'COVISHIELD',min_age_limit:18,available_capacity:9}],"
                + "vaccine_fees:[{vaccine:'COVISHIELD',fee:'780'}]}");
        AppointmentCenters parsed = new AppointmentCenters(center);
        assertEquals(560001, parsed.pinCode);
        // The keys keep the order of the booked days, and the 30th, which is not booked, is absent
        // even though it has a session.
        assertEquals(Arrays.asList("28-05-2021", "29-05-2021"), Arrays.asList(parsed.vaccineList.keySet().toArray()));
        assertEquals(1, parsed.vaccineList.get("28-05-2021").size());
        assertEquals("780", parsed.vaccineList.get("28-05-2021").get(0).price);
        // the COVAXIN session has no fee entry, so it is dropped; the 30th is not a booked day
        assertTrue(parsed.vaccineList.get("29-05-2021").isEmpty());

        // The same center object is reused, so its fees remain and only the sessions are gone.
        center.remove("sessions");
        // without sessions each booked day still has its (empty) list
        assertEquals("[[], []]", new AppointmentCenters(center).vaccineList.values().toString());
    }
}
