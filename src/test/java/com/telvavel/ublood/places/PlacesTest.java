/*
 * Drives the signed-in main screen under Robolectric to check four areas against the test server:
 * the blood-bank search, the nearby-donor map, the hospital list and the ambulance list. Each test
 * calls start first. It signs in, grants location permission, plants a last known GPS position,
 * and waits until the shared blood-group and state lists in Globals are filled. shown then waits
 * for the wanted fragment to appear in the frame. No frames are drawn, so rows and row force a
 * layout on every poll before reading list children. pick builds each picker started for a result
 * by hand and feeds its answer back to MainActivity.
 */
package com.telvavel.ublood.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.squareup.picasso.PicassoProvider;
import com.telvavel.ublood.AppTestBase;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.BloodBanksActivity;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.GoodModel;
import com.telvavel.ublood.fragment.AmbulanceFragment;
import com.telvavel.ublood.fragment.BloodBankFragment;
import com.telvavel.ublood.fragment.HospitalFragment;
import com.telvavel.ublood.fragment.MapsFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs E1-E4: blood banks, nearby donors, hospitals and ambulances. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest extends AppTestBase {

    /** Stands for a phone whose location service cannot give the last known fix; fresh fixes still come. */
    @Implements(FusedLocationProviderClient.class)
    public static class NoLastLocation {
        /**
         * Replaces getLastLocation on FusedLocationProviderClient with a call that returns a
         * failed Task. It only takes effect in the test whose Config names this shadow and
         * instruments the location package, so the other tests use the normal client.
         */
        @Implementation
        protected Task<Location> getLastLocation() {
            // Tasks.forException gives a Task that is already complete and failed, so any listener
            // sees the exception and never gets a Location; the message text is not asserted here.
            return Tasks.forException(new IllegalStateException("Location service unavailable"));
        }
    }

    /** A signed-in user on MainActivity, with location allowed and the phone at MG Road, Bengaluru. */
    private static MainActivity start(String phone) throws Exception {
        signIn(phone, 7);
        Context app = RuntimeEnvironment.getApplication();
        // The permissions are granted on the application before MainActivity is built, so they are
        // already held when its screens first ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // Every test here searches from 12.9716, 77.5946; the second test asserts this exact
        // latitude, and the ambulance query below reuses both numbers.
        here.setLatitude(12.9716);
        here.setLongitude(77.5946);
        // The GPS provider is enabled as well as given a last known position; the second test
        // reads this position back from the same manager and later clears it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Android installs the library's provider that Picasso.get() reads; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views have a size that the layout helper below can reuse.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer screens read these Globals lists, which fill only after setup returns. Going
        // on before both are non-empty would let the form steps work against empty lists.
        assertTrue(waitFor(() -> !Globals.eBloodGroupList.isEmpty() && !Globals.statesList.isEmpty()));
        return activity;
    }

    /**
     * Fragment transactions settle after the drawer tap, so the wait holds until the fragment in
     * R.id.frame has the requested class. If a fragment of another class sits there, the wait runs
     * out and the assertion fails; the fragment is then looked up again to return it.
     */
    private static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        assertTrue(waitFor(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.frame))));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.frame));
    }

    /** The rows' texts of a list, once it has at least the given number of rows. */
    private static List<List<String>> rows(RecyclerView list, int atLeast) {
        // The list is refilled on every poll because the attached rows can change between
        // attempts, and only the snapshot from the passing attempt is returned. Only attached
        // children are read, so atLeast must not exceed the number of rows that fit on screen.
        List<List<String>> rows = new ArrayList<>();
        assertTrue(waitFor(() -> {
            // Robolectric draws no frames, so measure and layout are forced here. Without this the
            // RecyclerView may have no child views to read.
            layout(list);
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
            return rows.size() >= atLeast;
        }));
        return rows;
    }

    private static View row(RecyclerView list, String text) {
        // A one-element array because the lambda can capture only effectively final locals. When
        // several attached rows contain the text, the last one wins.
        View[] found = new View[1];
        assertTrue("no row " + text, waitFor(() -> {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            }
            // Each failed poll scrolls by half the list's height to bring later rows on screen. At
            // the end of the list the scroll does nothing, and the wait runs out with the "no row"
            // message.
            if (found[0] == null) list.scrollBy(0, list.getHeight() / 2); // a swipe up, to the rows below
            return found[0] != null;
        }));
        return found[0];
    }

    /** Lays a list's rows out at the size and place the screen gives it. */
    private static void layout(View view) {
        // EXACTLY specs at the current width and height keep the view at the size the screen
        // already gave it. A view that has never been laid out has zero size and would lay out no
        // rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** Runs the picker that the click started, taps the row with the text, and hands its answer back. */
    private static void pick(MainActivity activity, View field, String text) {
        tap(field);
        // The tap must start the picker for a result on MainActivity itself, because this reads
        // MainActivity's shadow. The picker is then built from the class named in that intent.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(classOf(started), started).setup().get();
        tap(row(picker.findViewById(R.id.recyclerView), text).findViewById(R.id.cust_view));
        // Tapping a row must end the picker; its result code and intent are read from its shadow
        // only after this check.
        assertTrue(picker.isFinishing());
        // The answer goes back with the same request intent, so it reaches whatever on
        // MainActivity started the picker.
        shadowOf(activity).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * The cast from a class found by name cannot be checked at compile time, hence the
     * suppression.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The component holds only a class name, so it is resolved by reflection. An unknown
            // name becomes an AssertionError so the test fails without a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Continue on the search form: the banks screen it starts, with its rows. */
    private static BloodBanksActivity search(MainActivity activity, BloodBankFragment form) {
        tap(form.requireView().findViewById(R.id.buttonContinue));
        // Continue starts the banks screen with a plain start, not for a result, so the plain
        // next-started intent is read. The search travels in that intent, and the built
        // BloodBanksActivity runs it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(BloodBanksActivity.class, started).setup().get();
    }

    private static void group(BloodBankFragment form, String name) {
        AutoCompleteTextView group = form.requireView().findViewById(R.id.bloodGroup);
        // Passing false as the filter flag puts the text in the field without filtering or opening
        // the drop-down.
        group.setText(name, false);
        // Setting text alone does not fire the item-click listener, so it is called by hand with
        // null views and position 0. A listener that read the position or the views would not see
        // the chosen group.
        group.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    @Test
    public void bloodBanksByLocationAndByStateAndDistrict() throws Exception {
        // Three searches reuse one form. The first goes by current location, the second by state
        // and district with location unchecked, and the third uses a district and group expected
        // to have no banks.
        MainActivity activity = start("9211000001");
        drawer(activity, 7);   // blood banks
        BloodBankFragment form = shown(activity, BloodBankFragment.class);
        group(form, "O+");
        pick(activity, form.requireView().findViewById(R.id.bloodType), "Whole Blood");
        tap(form.requireView().findViewById(R.id.chk_location));
        assertTrue(((CheckBox) form.requireView().findViewById(R.id.chk_location)).isChecked());
        BloodBanksActivity banks = search(activity, form);
        List<List<String>> rows = rows(banks.findViewById(R.id.donorsRecyclerView), 2);
        // Rows are checked in list order: the 1.2 km bank must come before the 2.4 km one, and the
        // second row also lists stock counts per blood group.
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(List.of("Rotary Blood Centre Bengaluru", "1.2 km")));
        assertTrue(rows.get(1).toString(), rows.get(1).containsAll(List.of("Victoria Hospital Blood Bank", "2.4 km",
                "A+ (6), B+ (8), AB+ (3), O+ (10), O- (2)")));
        tap(row(banks.findViewById(R.id.donorsRecyclerView), "Victoria Hospital Blood Bank")
                .findViewById(R.id.navigate_blood_bank));
        // The navigate button starts a google.navigation URI built from the bank's latitude and
        // longitude. It is started from the banks screen, so that screen's shadow is read, not
        // MainActivity's.
        assertEquals("google.navigation:q=12.9634,77.5737", shadowOf(banks).getNextStartedActivity().getData().toString());

        // A second tap unchecks location, so the following searches go by the picked state and
        // district.
        tap(form.requireView().findViewById(R.id.chk_location));
        pick(activity, form.requireView().findViewById(R.id.textState), "Maharashtra");
        pick(activity, form.requireView().findViewById(R.id.textDistrict), "Mumbai");
        // Each search builds a fresh BloodBanksActivity from the newly started intent; only its
        // first row is checked.
        rows = rows(search(activity, form).findViewById(R.id.donorsRecyclerView), 1);
        assertTrue(rows.toString(), rows.get(0).contains("KEM Hospital Blood Bank"));

        // Pune with AB- must give no rows. The banks screen must then show an alert reading "No
        // Data Found", and pressing its positive button must close that screen.
        pick(activity, form.requireView().findViewById(R.id.textDistrict), "Pune");
        group(form, "AB-");
        BloodBanksActivity none = search(activity, form);
        // The latest dialog could be left over from earlier, so the wait also requires that it is
        // showing and carries this message.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && "No Data Found".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()))));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(waitFor(none::isFinishing));
    }

    @Test
    @Config(instrumentedPackages = "com.google.android.gms.location", shadows = NoLastLocation.class)
    public void bloodBanksNearMeWaitForAFixWhenTheLastLocationFails() throws Exception {
        MainActivity activity = start("9211028001");
        // The planted position is saved before it is cleared so it can be put back later in the
        // test.
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location here = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // getLastLocation fails under the shadow and the GPS provider has no last known position,
        // so the form has nothing to search from.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);   // no fix yet
        drawer(activity, 7);   // blood banks
        BloodBankFragment form = shown(activity, BloodBankFragment.class);
        group(form, "O+");
        pick(activity, form.requireView().findViewById(R.id.bloodType), "Whole Blood");
        tap(form.requireView().findViewById(R.id.chk_location));
        // Cleared so the null check below sees only what Continue starts, not intents left from
        // earlier steps.
        shadowOf(activity).clearNextStartedActivities();
        tap(form.requireView().findViewById(R.id.buttonContinue));
        // No banks screen opens; the only visible outcome is the toast asking for a location.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please select a location", ShadowToast.getTextOfLatestToast());

        // Once the phone has a fix, the screen opened again gets it and searches from there.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Opening the drawer entry again gives a new fragment, as assertNotSame checks. Its
        // location request therefore starts afresh with the restored GPS position.
        drawer(activity, 7);
        BloodBankFragment again = shown(activity, BloodBankFragment.class);
        assertNotSame(form, again);
        group(again, "O+");
        pick(activity, again.requireView().findViewById(R.id.bloodType), "Whole Blood");
        tap(again.requireView().findViewById(R.id.chk_location));
        shadowOf(activity).clearNextStartedActivities();
        tap(again.requireView().findViewById(R.id.buttonContinue));
        // The search is a JSON string in the requestObject extra. With location checked, its
        // action must be with_location and lat must equal the planted 12.9716 within 1e-6.
        // getLastLocation still fails under the shadow, so that position came from another source.
        JSONObject search = new JSONObject(shadowOf(activity).getNextStartedActivity().getStringExtra("requestObject"));
        assertEquals("with_location", search.getString("action"));
        assertEquals(12.9716, search.getDouble("lat"), 1e-6);
    }

    @Test
    public void nearbyDonorsAreMarkersWithTheirInfoWindows() throws Exception {
        MainActivity activity = start("9211000002");
        drawer(activity, 1);   // nearby donors
        MapsFragment maps = shown(activity, MapsFragment.class);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) maps.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        assertTrue(waitFor(() -> map[0] != null && map[0].getMarkers().size() >= 3));
        double last = 0;
        Marker anita = null;
        // Markers must come in order of distance. Each distance text, such as "1.2 km", is
        // stripped of " km" and parsed, and must not be smaller than the previous value, starting
        // from 0.
        for (Marker m : map[0].getMarkers()) {
            // Each marker's tag holds the donor model it was made from; a marker tagged with
            // anything else fails this cast.
            GoodModel donor = (GoodModel) m.getTag();
            double km = Double.parseDouble(donor.getDistance().replace(" km", ""));
            assertTrue("nearest first", km >= last);
            last = km;
            if ("Anita Rao".equals(donor.getName())) anita = m;
        }
        // If no marker carries the expected donor name, anita stays null and this line throws
        // instead of failing an assertion.
        assertEquals(12.9756, anita.getPosition().latitude, 1e-6);
        // The info window view is built straight through the map's adapter, without tapping the
        // marker.
        View window = map[0].getInfoWindowAdapter().getInfoContents(anita);
        assertTrue(texts(window).toString(), texts(window).containsAll(List.of("Anita Rao", "1.2 km",
                "MG Road, Shanthala Nagar, Bengaluru, Karnataka, India")));
    }

    @Test
    public void hospitalsNearestFirstWithCallNavigateAndShare() throws Exception {
        MainActivity activity = start("9211000003");
        drawer(activity, 6);   // hospitals
        HospitalFragment hospitals = shown(activity, HospitalFragment.class);
        RecyclerView list = hospitals.requireView().findViewById(R.id.hospitalList);
        View victoria = row(list, "Victoria Hospital");
        // row may scroll the list, so equality with child 0 shows this hospital was found at the
        // top without scrolling, that is, listed nearest first.
        assertEquals(victoria, list.getChildAt(0));
        // Call, navigate and share each start an intent on MainActivity. Each is read straight
        // after its tap so the started intents do not pile up.
        tap(victoria.findViewById(R.id.dial_reciever));
        assertEquals("tel:08026701150", shadowOf(activity).getNextStartedActivity().getData().toString());
        tap(victoria.findViewById(R.id.navigate_hospital));
        assertEquals("google.navigation:q=12.9634,77.5737", shadowOf(activity).getNextStartedActivity().getData().toString());
        tap(victoria.findViewById(R.id.share_hospital));
        // Share goes through a chooser, so the actual send intent is the EXTRA_INTENT inside the
        // started one; only part of its text is checked.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Fort Road"));
    }

    @Test
    public void ambulancesAreListedAndACallIsTracked() throws Exception {
        MainActivity activity = start("9211000004");
        // No drawer row is used. The fragment is placed in the frame directly with MainActivity's
        // ambulance tag and added to the back stack.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, new AmbulanceFragment(), MainActivity.TAG_AMBULANCE).addToBackStack(MainActivity.TAG_AMBULANCE).commit();
        AmbulanceFragment ambulances = shown(activity, AmbulanceFragment.class);
        RecyclerView list = ambulances.requireView().findViewById(R.id.ambulanceList);
        rows(list, 1);
        View first = list.getChildAt(0);
        // The expected first row is taken from the server with the same list request and position.
        // Entry 0 of its data must name the ambulance shown first.
        JSONArray all = post("serviceList", new JSONObject().put("action", "list").put("service_type", "ambulance")
                .put("lat", 12.9716).put("long", 77.5946), Globals.token).getJSONArray("data");
        JSONObject nearest = all.getJSONObject(0);
        assertTrue(texts(first).contains(nearest.getString("name")));
        tap(first.findViewById(R.id.dial_reciever));
        assertEquals("tel:" + nearest.getString("phone"), shadowOf(activity).getNextStartedActivity().getData().toString());
        // Volley's call has reached the server once the looper has run a while; with this one it is two.
        int[] n = {0};
        waitFor(() -> ++n[0] > 20);
        // The track query reads back the server's count for this user, service type and ambulance
        // id, and it must be exactly 2 after the single dial above.
        assertEquals(2, post("serviceList", new JSONObject().put("action", "track").put("user_id", Globals.userId)
                .put("service_type", "ambulance").put("id", nearest.getInt("id")), Globals.token).getInt("count"));
    }
}
