/*
 * Runs the app's main screen: it swaps fragments in one frame, driven by a navigation drawer, a
 * bottom bar, header icons and an optional "Notify" intent extra. onCreate first loads the session
 * and stored preferences into static fields, then (when online) posts Volley requests that refill
 * shared dropdown lists in Globals, then builds the drawer list and bottom menu from
 * Globals.languageData. Every screen change goes through a tagged back-stack entry, and
 * onBackPressed reads those tags and entry names to decide between popping, switching the bottom
 * bar to Home, or asking to exit. onStart and onStop register and unregister a Play Core in-app
 * update listener that shows a restart snackbar once a flexible update is downloaded. Static
 * members such as mtokenid are set in onCreate and read later by the request headers, including
 * the static requestDonor.
 */
package com.telvavel.ublood.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.R;
import com.telvavel.ublood.adapters.NavigationAdapter;
import com.telvavel.ublood.fragment.HomeFragment;
import com.telvavel.ublood.fragment.MyProfileFragment;
import com.telvavel.ublood.fragment.NotificationsFragment;
import com.telvavel.ublood.fragment.RequestBloodFragment;
import com.telvavel.ublood.fragment.RequestList;
import com.telvavel.ublood.parsing.BloodGroups;
import com.telvavel.ublood.parsing.EBloodGroup;
import com.telvavel.ublood.parsing.EBloodType;
import com.telvavel.ublood.parsing.EStates;
import com.telvavel.ublood.parsing.LanguageData;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.parsing.SocialAds;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom bar selections arrive in onNavigationItemSelected, because onCreate registers this
 * activity as the bottom bar's listener once the menu items have been added.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * The public static view fields are filled in onCreate from this activity's layout and stay
     * null until the first onCreate has run.
     */
    public static Toolbar toolbar;
    public static DrawerLayout drawer;
    ImageView imgProfile;
    public static TextView textUserName;
    BottomNavigationView bottomNavigationView;
    /**
     * Replaced in onCreate by the map from session.getUserDetails(); the keys read from it are
     * "userid", "tokenid", "lontud" and "latitide", spelled exactly as here.
     */
    public static HashMap<String, String> user = new HashMap<>();
    ProgressBar progressBar;
    ImageView userImage;

    RecyclerView navigationList;
    public static Session session;
    public static ArrayList<SocialAds> popUpAdsArrayList;
    /**
     * Set to 0 for Home, 2 for Notifications and 3 for Profile when those screens are opened here;
     * nothing in this class reads it back.
     */
    public static int navItemIndex;
    /**
     * Set together with each fragment switch in onCreate and the header click handlers; bottom bar
     * switches leave it unchanged.
     */
    public static String CURRENT_TAG = MainActivity.TAG_HOME;
    /**
     * Request code passed to startUpdateFlowForResult and matched again in onActivityResult to
     * pick out the update flow's result.
     */
    private static final int RC_APP_UPDATE = 11;

    /**
     * Rebuilt by getNavigationData with twelve localized titles, in an order that is not the
     * drawer's order.
     */
    public static ArrayList<String> activityTitles = new ArrayList<>();

    Globals globals;
    String languageJson = "";

    ImageView notificationImage;
    /**
     * The literal tags below are not the Home tag (Globals.languageData.nav_home) that
     * onBackPressed checks for.
     */
    public final static String TAG_HOME = "Dashboard";
    public final static String TAG_HOSPITAL = "hospital";
    public final static String TAG_BLOOD_BANK = "blood bank";
    public final static String TAG_AMBULANCE = "ambulance";
    public final static String TAG_PROFILE = "profile edit";
    public final static String TAG_BLOOD = "my request";
    public final static String TAG_RATING = "rating";
    public final static String TAG_PHOTOS = "photos";
    public final static String TAG_NOTIFICATIONS = "notifications";
    public final static String TAG_BLOOD_DONATION = "blood donation";
    public final static String TAG_PRIVACY_POLICY = "privacy policy";
    public final static String TAG_ABOUT = "about us";
    public static RelativeLayout homeHeaderLayout;
    /**
     * Static bearer token inserted into every request header in this class, including the static
     * requestDonor; it keeps the last value set by an onCreate that found a user map.
     */
    public static String mtokenid;
    String muserId;
    public static String mlontude;
    public static String mlatitude;
    /**
     * Created fresh in onStart; onStop, requestUpdate, resume and the snackbar actions all use
     * whichever instance the latest onStart created.
     */
    private AppUpdateManager mAppUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        globals = new Globals(this);

        toolbar = findViewById(R.id.toolbar);
        bottomNavigationView = findViewById(R.id.bottom_navigation_bar);

        setSupportActionBar(toolbar);

        // Built on the application context, so the session is not tied to this activity instance.
        session = new Session(getApplicationContext());

        user = session.getUserDetails();
        SharedPreferences sharedPreferencesNotification = getSharedPreferences("FCM_TOKEN", Context.MODE_PRIVATE);
        SharedPreferences sharedPreferences = getSharedPreferences("LanguageData", Context.MODE_PRIVATE);
        // A stored language file or FCM token replaces the default only when it is non-empty;
        // otherwise languageJson stays "" and Globals.fcmToken keeps its earlier value.
        if (sharedPreferences.getString("languageFile", "").length() > 0) {
            languageJson = sharedPreferences.getString("languageFile", "");
        }

        if (sharedPreferencesNotification.getString("token", "").length() > 0) {
            Globals.fcmToken = sharedPreferencesNotification.getString("token", "");
        }

        // With a null user map, the static token and coordinates keep whatever values they held
        // before, which may be null on a fresh process.
        if (user != null) {
            muserId = user.get("userid");
            mtokenid = user.get("tokenid");
            mlontude = user.get("lontud");
            mlatitude = user.get("latitide");
        }
        // Both requests run asynchronously and fill Globals when their responses arrive; nothing
        // in onCreate waits for them, so the lists may still be empty while the first fragment
        // loads.
        if (Globals.isOnline(MainActivity.this)) {
            getStateList();
            bloodGroupData();
        }
        drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        View header = navigationView.getHeaderView(0);
        imgProfile = findViewById(R.id.img_profile);
        homeHeaderLayout = findViewById(R.id.homeHeader);
        textUserName = findViewById(R.id.textUserName);
        progressBar = findViewById(R.id.progressBar);
        userImage = findViewById(R.id.userImage);
        navigationList = findViewById(R.id.navigationList);
        notificationImage = findViewById(R.id.notificationImage);
        progressBar.setVisibility(View.GONE);

        // getNavigationData needs navigationList and bottomNavigationView, and setUpNavigationView
        // needs drawer and toolbar, so both calls must come after the findViewById lookups above.
        getNavigationData();
        setUpNavigationView();
        // The extra is matched case-insensitively: "FRMNOTIFY" opens Notifications, "request"
        // opens Request Blood, "profile" opens My Profile, and any other value, or none, opens
        // Home. For example, "Profile" still reaches the profile branch.
        String from = getIntent().getStringExtra("Notify");
        if (from != null) {
            if (from.equalsIgnoreCase("FRMNOTIFY")) {
                navItemIndex = 2;
                CURRENT_TAG = TAG_NOTIFICATIONS;
                replaceFragment(new NotificationsFragment(), TAG_NOTIFICATIONS);
            } else if (from.equalsIgnoreCase("request")) {
                homeHeaderLayout.setVisibility(View.GONE);
                // This branch leaves navItemIndex at its previous value, unlike the others.
                CURRENT_TAG = Globals.languageData.nav_request_blood;
                replaceFragment(new RequestBloodFragment(), Globals.languageData.nav_request_blood);
            } else if (from.equalsIgnoreCase("profile")) {
                navItemIndex = 3;
                CURRENT_TAG = TAG_PROFILE;
                homeHeaderLayout.setVisibility(View.GONE);
                replaceFragment(new MyProfileFragment(), Globals.languageData.nav_request_blood);
            } else {
                navItemIndex = 0;
                CURRENT_TAG = TAG_HOME;
                // Home is tagged with Globals.languageData.nav_home, the value onBackPressed
                // compares tags and back-stack names against.
                replaceFragment(new HomeFragment(), Globals.languageData.nav_home);
            }
        } else {
            navItemIndex = 0;
            CURRENT_TAG = TAG_HOME;
            replaceFragment(new HomeFragment(), Globals.languageData.nav_home);
        }

        // Each tap pushes another back-stack entry, even if the profile screen is already showing.
        userImage.setOnClickListener(v -> {
            navItemIndex = 3;
            CURRENT_TAG = TAG_PROFILE;
            homeHeaderLayout.setVisibility(View.GONE);
            replaceFragment(new MyProfileFragment(), TAG_PROFILE);
        });

        notificationImage.setOnClickListener(v -> {
            navItemIndex = 2;
            CURRENT_TAG = TAG_NOTIFICATIONS;
            homeHeaderLayout.setVisibility(View.GONE);
            replaceFragment(new NotificationsFragment(), TAG_NOTIFICATIONS);
        });
        bottomNavigationView.setOnNavigationItemSelectedListener(this);

    }

    /**
     * Fills the drawer with fourteen localized labels and fourteen icons that NavigationAdapter
     * receives as parallel sequences, so a label and its icon must keep the same position. It also
     * rebuilds activityTitles and adds the three bottom bar items whose ids
     * onNavigationItemSelected switches on.
     */
    private void getNavigationData() {
        ArrayList<String> navigationsArrayList = new ArrayList<>();
        activityTitles = new ArrayList<>();

        // Any exception, such as Globals.languageData being null, jumps to the catch, so the
        // drawer, the titles and the bottom items stay only partly built.
        try {
            navigationsArrayList.add(Globals.languageData.nav_home);
            navigationsArrayList.add(Globals.languageData.nearbyUSavers);
            navigationsArrayList.add(Globals.languageData.nav_profile);
            navigationsArrayList.add(Globals.languageData.nav_request);
            navigationsArrayList.add(Globals.languageData.nav_refer_friend);
            navigationsArrayList.add(Globals.languageData.nav_donate_history);
            navigationsArrayList.add(Globals.languageData.nav_hospital);
            navigationsArrayList.add(Globals.languageData.nav_blood_bank);
            navigationsArrayList.add(Globals.languageData.nav_language);
            navigationsArrayList.add(Globals.languageData.nav_about_us);
            navigationsArrayList.add(Globals.languageData.nav_privacy_policy);
            navigationsArrayList.add(Globals.languageData.nav_rateus);
            navigationsArrayList.add(Globals.languageData.nav_notifications);
            navigationsArrayList.add(Globals.languageData.nav_logout);
            NavigationAdapter navigationAdapter = new NavigationAdapter(this,
                    new int[]{R.drawable.nav_home, R.drawable.map_icon,
                            R.drawable.ic_my_profile, R.drawable.ic_my_request, R.drawable.ic_refer,
                            R.drawable.blood_donate_history, R.drawable.hospital_menu, R.drawable.bloodbank_menu,
                            R.drawable.language_menu, R.drawable.ic_about_us, R.drawable.ic_privacy, R.drawable.rate_us,
                            R.drawable.notification_icon, R.drawable.logout,

                    },
                    navigationsArrayList);

            navigationList.setAdapter(navigationAdapter);


            activityTitles.add(Globals.languageData.nearbyUSavers);
            activityTitles.add(Globals.languageData.nav_refer_friend);
            activityTitles.add(Globals.languageData.nav_notifications);
            activityTitles.add(Globals.languageData.nav_profile);
            activityTitles.add(Globals.languageData.nav_request);
            activityTitles.add(Globals.languageData.nav_ambulance);
            activityTitles.add(Globals.languageData.nav_hospital);
            activityTitles.add(Globals.languageData.nav_blood_bank);
            activityTitles.add(Globals.languageData.nav_language);
            activityTitles.add(Globals.languageData.nav_about_us);
            activityTitles.add(Globals.languageData.nav_privacy_policy);
            activityTitles.add(Globals.languageData.nav_rateus);

            Menu menu = bottomNavigationView.getMenu();
            // All three items use order 0, so they appear in the order they are added: Home,
            // Donate, Request Blood.
            @SuppressLint("ResourceType") MenuItem homeItem = menu.add(0, R.id.bottom_navigation_home, 0, Globals.languageData.nav_home);
            homeItem.setIcon(R.drawable.bottom_home);

            @SuppressLint("ResourceType") MenuItem donateItem = menu.add(0, R.id.bottom_navigation_donate, 0, Globals.languageData.nav_donate);
            donateItem.setIcon(R.drawable.bottom_funding);

            @SuppressLint("ResourceType") MenuItem requestBloodItem = menu.add(0, R.id.bottom_navigation_request_blood, 0, Globals.languageData.nav_request_blood);
            requestBloodItem.setIcon(R.drawable.request);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the body {"metaData":["bloodgroups"]}; if building fails, null is returned and passed
     * on as the request body.
     */
    private JSONObject bloodGroupsBody() {
        JSONObject body = null;
        try {
            JSONArray metaData = new JSONArray();
            metaData.put("bloodgroups");
            body = new JSONObject();
            body.put("metaData", metaData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Posts to Constants.dropdowns and, on status_code 200, rebuilds Globals.bloodGroupHashMap
     * (name to id) and Globals.bloodGroupsArrayList from data.bloodgroups. Duplicate names keep
     * the last id in the map but both entries in the list: entries "A+"/1 and "A+"/5 give A+→5 and
     * a two-item list.
     */
    private void bloodGroupData() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, Constants.dropdowns, bloodGroupsBody(), response -> {
            try {
                int statusCode = response.getInt("status_code");
                if (statusCode == 200) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("bloodgroups");
                        // Both collections are replaced before the loop, so a parsing error
                        // partway through leaves them holding only the entries read before the
                        // error.
                        Globals.bloodGroupHashMap = new HashMap<>(jsonArray.length());
                        Globals.bloodGroupsArrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            BloodGroups bloodGroups = new BloodGroups(jsonArray.getJSONObject(i));
                            Globals.bloodGroupHashMap.put(bloodGroups.bloodGroupName, bloodGroups.id);
                            Globals.bloodGroupsArrayList.add(bloodGroups);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-200 response without "message" throws in getString; the outer catch
                    // swallows it and no toast appears.
                    String message = response.getString("message");
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            Log.d("Registration", "onResponse: " + error.toString());
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // The token is concatenated as-is, so a null mtokenid sends "Bearer null".
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + mtokenid);
                return headers;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        // Responses are not cached and a failed request is not retried; network errors only reach
        // the log above.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1f));
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Fetches states, blood groups and blood types in one dropdowns call, using the three key
     * names that the response handler reads back from "data".
     */
    private void getStateList() {
        JSONObject object = null;
        try {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("e_states");
            jsonArray.put("e_blood_groups");
            jsonArray.put("e_blood_types");
            object = new JSONObject();
            object.put("metaData", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, Constants.dropdowns, object, response -> {
            try {
                int statusCode = response.getInt("status_code");
                if (statusCode == 200) {
                    try {
                        JSONObject data = response.getJSONObject("data");
                        // All three arrays are read before any Globals list is replaced, so a
                        // missing key throws here and the previous lists survive unchanged.
                        JSONArray jsonArray = data.getJSONArray("e_states");
                        JSONArray groups = data.getJSONArray("e_blood_groups");
                        JSONArray type = data.getJSONArray("e_blood_types");

                        Globals.statesList = new ArrayList<>();
                        Globals.eBloodGroupList = new ArrayList<>();
                        Globals.eBloodTypeList = new ArrayList<>();

                        // The loops run in sequence, so a bad state entry skips the group and type
                        // loops and leaves those two new lists empty.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            EStates eStates = new EStates(jsonArray.getJSONObject(i));
                            Globals.statesList.add(eStates);
                        }

                        for (int i = 0; i < groups.length(); i++) {
                            EBloodGroup eBloodGroup = new EBloodGroup(groups.getJSONObject(i));
                            Globals.eBloodGroupList.add(eBloodGroup);
                        }
                        for (int i = 0; i < type.length(); i++) {
                            EBloodType eBloodType = new EBloodType(type.getJSONObject(i));
                            Globals.eBloodTypeList.add(eBloodType);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    String message = response.getString("message");
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            Log.d("Registration", "onResponse: " + error.toString());
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + mtokenid);
                return headers;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1f));
        VolleySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * The back-stack entry is named with the same tag as the fragment; onBackPressed relies on
     * that when it reads the name of the entry below the top one.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment, tag);
        fragmentTransaction.addToBackStack(tag).commit();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returns true for every id, so the tapped item is shown as selected even when the donate
        // case only asks for permissions and shows no new fragment.
        switch (item.getItemId()) {
            case R.id.bottom_navigation_home:
                HomeFragment homeFragment = new HomeFragment();
                Objects.requireNonNull(getSupportActionBar()).setTitle(Globals.languageData.nav_home);
                homeHeaderLayout.setVisibility(View.VISIBLE);
                replaceFragment(homeFragment, Globals.languageData.nav_home);
                break;
            case R.id.bottom_navigation_donate:
                if (checkPermission()) {
                    homeHeaderLayout.setVisibility(View.GONE);
                    Objects.requireNonNull(getSupportActionBar()).setTitle(Globals.languageData.nav_receivers);
                    RequestList donateFragment = new RequestList();
                    // This fragment gets no tag, only a back-stack name, so getLastNotNull skips
                    // it when it looks for the current fragment.
                    getSupportFragmentManager().beginTransaction().replace(R.id.frame, donateFragment)
                            .addToBackStack(Globals.languageData.nav_receivers).commit();
                } else {
                    requestPermission();
                }
                break;
            case R.id.bottom_navigation_request_blood:
                RequestBloodFragment requestBloodFragment = new RequestBloodFragment();
                Objects.requireNonNull(getSupportActionBar()).setTitle(Globals.languageData.nav_request_blood);
                replaceFragment(requestBloodFragment, Globals.languageData.nav_request_blood);
                homeHeaderLayout.setVisibility(View.GONE);
                break;
        }
        return true;
    }

    /**
     * Both fine and coarse location must be granted; either one missing sends the donate tap to
     * requestPermission.
     */
    private boolean checkPermission() {
        int fineResult = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseResult = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        return fineResult == PackageManager.PERMISSION_GRANTED && coarseResult == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requests both location permissions with code 200, which onRequestPermissionsResult handles;
     * granting them does not open the donate screen by itself, so the user taps Donate again.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
        }
    }

    private void setUpNavigationView() {
        // The toggle ties the toolbar's drawer button to the drawer; syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.openDrawer,
                R.string.closeDrawer) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawer.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    /**
     * Clears both stored sessions before leaving, so SimActivity starts with no logged-in user.
     */
    public void logoutUser() {
        session.logoutUser();
        session.logoutPlasmaUser();
        launchSimActivity();
    }

    private void launchSimActivity() {
        Toast.makeText(getApplicationContext(), Globals.languageData.logout_text, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(getApplicationContext(), SimActivity.class);
        intent.putExtra("navigate", "blood");
        startActivity(intent);
        // Finishing removes this activity, so back from SimActivity does not return to the
        // logged-out main screen.
        MainActivity.this.finish();
    }

    public void openLogoutDialog() {
        AlertDialog.Builder quitDialog = new AlertDialog.Builder(MainActivity.this);
        quitDialog.setTitle(Globals.languageData.logout_dialog);
        quitDialog.setPositiveButton(Globals.languageData.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                session.logoutUser();
                session.logoutPlasmaUser();
                // SimActivity is launched only when the English language file loads; on failure
                // the sessions are already cleared but the user stays on this screen.
                Globals.getLanguageFile(1, "en", new Globals.VolleyCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The logout toast in launchSimActivity uses the old Globals.languageData,
                        // because the stored language JSON is read and parsed only after this
                        // call.
                        launchSimActivity();
                        SharedPreferences sharedPreferences = getSharedPreferences("LanguageData", Context.MODE_PRIVATE);
                        try {
                            String languageData = sharedPreferences.getString("languageFile", "");
                            JSONObject jsonObject = new JSONObject(languageData);
                            Globals.languageData = new LanguageData(jsonObject);


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(String result) {

                    }
                });
            }
        });
        quitDialog.setNegativeButton(Globals.languageData.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        quitDialog.show();
    }


    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and no fragment changes on that press.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            Fragment currentFragment = getLastNotNull(getSupportFragmentManager().getFragments());
            // With entries present: one entry always leads to the exit dialog; more than one leads
            // to the dialog when the top fragment is Home, to a pop plus a Home selection when the
            // entry below is named nav_home, and to a plain pop otherwise. Example: Home then
            // Notifications gives count 2 and entry 0 named nav_home, so back pops to Home and
            // selects the Home item.
            if (count == 0) {
                super.onBackPressed();
            } else {
                if (currentFragment != null) {
                    if (currentFragment.getTag() != null) {
                        if (count == 1) {
                            if (currentFragment.getTag().equalsIgnoreCase(Globals.languageData.nav_home)) {
                                showFinish();
                                if (bottomNavigationView.getSelectedItemId() != R.id.bottom_navigation_home) {
                                    bottomNavigationView.setSelectedItemId(R.id.bottom_navigation_home);
                                }
                            } else {
                                // The only screen, e.g. opened from a notification or after sign-up:
                                // back leaves the app here too.
                                showFinish();
                            }
                        } else if (count > 1) {
                            if (currentFragment.getTag().equalsIgnoreCase(Globals.languageData.nav_home)) {
                                showFinish();
                                if (bottomNavigationView.getSelectedItemId() != R.id.bottom_navigation_home) {
                                    bottomNavigationView.setSelectedItemId(R.id.bottom_navigation_home);
                                }
                            } else if (Globals.languageData.nav_home.equalsIgnoreCase(getSupportFragmentManager().getBackStackEntryAt(count - 2).getName())) {
                                // Back lands on Home: the bottom bar follows.
                                super.onBackPressed();
                                if (bottomNavigationView.getSelectedItemId() != R.id.bottom_navigation_home) {
                                    bottomNavigationView.setSelectedItemId(R.id.bottom_navigation_home);
                                }

                            } else {
                                super.onBackPressed();
                            }
                        }
                    } else {
                        /*
                         * if the tag is null we directly close this activity
                         */
                        finish();
                    }
                }
            }
        }

    }

    public void showFinish() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        // The dialog cannot be cancelled by touching outside or pressing back; only Yes (finish)
        // or No closes it.
        alertDialogBuilder.setMessage(Globals.languageData.exit_app).setCancelable(false)
                .setPositiveButton(Globals.languageData.yes, (dialog, i) -> finish())
                .setNegativeButton(Globals.languageData.no, (dialog, i) -> dialog.cancel());
        AlertDialog alertDialog = alertDialogBuilder.create();
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /*
     * Returns the last non-null fragment from the list, or null if none is found
     */
    private Fragment getLastNotNull(List<Fragment> fragments) {
        // A list of one element is returned as-is, without the Glide or tag checks.
        if (fragments.size() > 1) {
            /*
             * walk backwards and skip Glide's request manager fragment
             */
            for (int i = fragments.size() - 1; i >= 0; i--) {
                if (fragments.get(i) != null) {
                    try {
                        // A null tag makes requireNonNull throw, and the catch skips that
                        // fragment, so untagged fragments are passed over like Glide's. Example:
                        // [Home tagged, RequestList untagged] returns Home.
                        if (!Objects.requireNonNull(fragments.get(i).getTag()).equalsIgnoreCase("com.bumptech.glide.manager")) {
                            Fragment item = fragments.get(i);
                            if (item != null)
                                return item;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Null when every fragment was skipped; onBackPressed then does nothing for that
            // press.
            return null;
        } else return fragments.get(0);
    }

    /**
     * Static so other screens can send donor actions with any Context, which is used only to reach
     * the request queue; the Authorization header uses the static token from the last onCreate.
     * The result is only logged.
     */
    public static void requestDonor(Context context, String action, String userId, int requestId) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", action);
            object.put("user_id", userId);
            object.put("request_id", requestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, Constants.REQUEST_SERVICE, object, response -> {

            try {
                int status = response.getInt("status_code");
                if (status == 200) {

                    Log.d("request blood >> ", String.valueOf(response));

                } else {
                    // A non-200 reply without an "error" object throws here and is caught, so
                    // nothing is logged.
                    Log.d("request blood >> ", response.getJSONObject("error").toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            Log.d("Registration", "onResponse: " + error.toString());
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + mtokenid);
                return headers;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1f));
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                // Only the first result is checked, and that is fine location because
                // requestPermission lists it first.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    if (getApplicationContext() != null) {
                        // When no rationale is to be shown, which includes a permanent denial, the
                        // dialog's OK opens this app's system settings page so the permission can
                        // be granted there.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.ACCESS_FINE_LOCATION)) {
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle(Globals.languageData.location_permission)
                                    .setMessage(Globals.languageData.location_permission_text)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setAction(
                                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package",
                                                    MainActivity.this.getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new manager is created and the listener registered on every start; onStop
        // unregisters it.
        mAppUpdateManager = AppUpdateManagerFactory.create(this);
        mAppUpdateManager.registerListener(listener);
        // A flexible update is requested when one is available and allowed; if an install is
        // already in progress the restart snackbar is shown instead.
        mAppUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            // Request the update.
                            requestUpdate(appUpdateInfo);

                        } else if (appUpdateInfo.installStatus() == InstallStatus.INSTALLING) {
                            notifyUser();
                        } else {
                            Log.d("NoUpdateAvailable", "update is not there ");
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters the listener from the manager created in the matching onStart.
        mAppUpdateManager.unregisterListener(listener);
    }

    private void requestUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            // resume() then checks the status once, for an update already downloaded; downloads
            // that finish later are reported by the listener.
            mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, RC_APP_UPDATE);
            resume();
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    private void resume() {
        mAppUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    notifyUser();
                }
            }
        });
    }

    /**
     * Receives install state changes between onStart and onStop, and shows the restart snackbar
     * when the status becomes DOWNLOADED.
     */
    InstallStateUpdatedListener listener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                notifyUser();
            }
        }
    };

    private void notifyUser() {
        // The snackbar stays until its action is used; RESTART calls completeUpdate, which
        // installs the downloaded flexible update and restarts the app.
        Snackbar snackbar =
                Snackbar.make(
                        // any view in the root layout.
                        findViewById(R.id.drawer_layout),
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(
                "RESTART",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAppUpdateManager.completeUpdate();
                    }
                });
        snackbar.setActionTextColor(
                getResources().getColor(R.color.snackbarActionColor));
        snackbar.show();
    }

    /**
     * Shows the same indefinite snackbar with different text and an "Install" action that checks
     * mAppUpdateManager for null before completing the update.
     */
    private void popupSnackbarForCompleteUpdate() {

        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.drawer_layout),
                        "New app is ready!",
                        Snackbar.LENGTH_INDEFINITE);

        snackbar.setAction("Install", view -> {
            if (mAppUpdateManager != null) {
                mAppUpdateManager.completeUpdate();
            }
        });

        snackbar.setActionTextColor(
                getResources().getColor(R.color.snackbarActionColor));
        snackbar.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK for the update request, such as the user declining the
        // flow, is only logged; an OK result needs no action because the listener reports the
        // download.
        if (requestCode == RC_APP_UPDATE) {
            if (resultCode == RESULT_OK) {

            } else {
                //update canceled or failed
                Log.e("MainActivity", "onActivityResult: app download failed");
            }
        }
    }
}
