/*
 * Drives the home screen. onCreateView inflates the layout and fills two fixed two-column tile
 * grids. Only when Globals.isOnline reports a connection, it then sends three bearer-token Volley
 * POSTs: one for compatible blood requests, one for pop-up ads and one for banners. Each reply
 * lands on its own callback, which returns early if the fragment has lost its activity, then
 * parses the JSON into adapters, pagers or static lists. onResume refreshes the user header from
 * Globals.userData. Accepting a request card runs an eligibility dialog and then
 * acceptBloodRequest, which updates itemDataList (the list shared with YourBloodAdapter) and opens
 * RequestDetailsFragment.
 */
package com.telvavel.ublood.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.squareup.picasso.Picasso;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.adapters.HomeAdapter;
import com.telvavel.ublood.adapters.HomeAdapter1;
import com.telvavel.ublood.adapters.ImageAdapter;
import com.telvavel.ublood.adapters.InAppAdapter;
import com.telvavel.ublood.adapters.YourBloodAdapter;
import com.telvavel.ublood.interfaces.OnRequestBloodItemActions;
import com.telvavel.ublood.parsing.InAppAds;
import com.telvavel.ublood.parsing.MyslefBldRequest;
import com.telvavel.ublood.parsing.SocialAds;
import com.telvavel.ublood.parsing.SocialBannerAds;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;
import com.telvavel.ublood.widget.AutoScrollViewPager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment passes itself to YourBloodAdapter and InAppAdapter, and the four listener overrides
 * near the bottom handle the request-card callbacks.
 */
public class HomeFragment extends Fragment implements OnRequestBloodItemActions {

    /**
     * recyclerViewHome and recyclerViewHome1 hold the fixed shortcut tiles, and recyclerReceiver
     * shows the fetched blood requests one card at a time.
     */
    RecyclerView recyclerViewHome,recyclerViewHome1,recyclerReceiver;
    /**
     * Scratch holder for the error object of a failed request-list reply. acceptBloodRequest
     * declares its own local of the same name instead of using this field.
     */
    JSONObject jobject;
    /**
     * Static, so it outlives any single fragment instance. Each successful banner reply replaces
     * it with a new list rather than appending to it.
     */
    public static ArrayList<SocialBannerAds> bannerImageList;
    /**
     * Handed to YourBloodAdapter through setItems. onViewClicked and acceptBloodRequest index into
     * it by adapter position, so it must stay in the order the adapter shows. A successful fetch
     * replaces it with a new list.
     */
    ArrayList<MyslefBldRequest> itemDataList = new ArrayList<>();
    /**
     * Created once per view in onCreateView. The accept callback calls notifyDataSetChanged on it
     * after changing items in itemDataList.
     */
    YourBloodAdapter adapter;
    /**
     * viewPager shows the banners from getBannerData, and viewPagerAds shows the in-app ads from
     * getInAppAds. Each starts auto-scrolling at 5000 ms per page once its adapter is set.
     */
    AutoScrollViewPager viewPager, viewPagerAds;
    /**
     * The caption views (textUser, bloodGroupText, userScore) get localized text in onCreateView.
     * The value views (textUserId, textBloodGroup, textUserScore) are filled in onResume.
     */
    TextView textUserId,textUser, textBloodGroup, bloodGroupText, textUserScore, userScore;
    /**
     * Rebuilt from scratch on each successful in-app ads reply.
     */
    ArrayList<InAppAds> inAppAdsArrayList;

    /**
     * Android recreates fragments through a no-argument constructor, so any state must come from
     * arguments or Globals, never from constructor parameters.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Adding it here as well would attach it twice.
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        recyclerViewHome = view.findViewById(R.id.recyclerView);
        recyclerViewHome1 = view.findViewById(R.id.recyclerViewHome);
        recyclerReceiver = view.findViewById(R.id.recyclerReceiver);
        textUserId = view.findViewById(R.id.textUserId);
        textUser = view.findViewById(R.id.textUser);
        textBloodGroup = view.findViewById(R.id.textBlood);
        bloodGroupText = view.findViewById(R.id.textBloodGroup);
        textUserScore = view.findViewById(R.id.textUserScore);
        userScore = view.findViewById(R.id.userScore);
        viewPager = view.findViewById(R.id.viewPagerBanner);
        viewPagerAds = view.findViewById(R.id.viewPagerInAppAd);

        // All captions come from Globals.languageData, so that object must be loaded before this
        // fragment is created. If it is null, these lines throw.
        textUser.setText(Globals.languageData.user_id);
        bloodGroupText.setText(Globals.languageData.blood_group);
        userScore.setText(Globals.languageData.usaver_score);

        // PagerSnapHelper makes the request list settle on exactly one card after a fling, so
        // recyclerReceiver behaves like a pager.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerReceiver);

        // The second argument is this fragment, which is how the accept and view callbacks below
        // are reached. Items arrive later through setItems, once the request list reply is parsed.
        adapter = new YourBloodAdapter(this.getContext(), this);
        recyclerReceiver.setAdapter(adapter);

        // Labels and icons are paired by index. Position 0 is request blood with home_request and
        // position 1 is donate with home_donate, and the second grid pairs the same way. Both
        // lists must keep the same length as their image arrays.
        ArrayList<String> home1Content = new ArrayList<>();
        home1Content.add(Globals.languageData.nav_request_blood);
        home1Content.add(Globals.languageData.nav_donate);

        ArrayList<String> home2Content = new ArrayList<>();
        home2Content.add(Globals.languageData.nearbyUSavers);
        home2Content.add(Globals.languageData.homeBeneficiaries);

        int[] home1Images = {R.drawable.home_request, R.drawable.home_donate};
        int[] home2Images = {R.drawable.home_usaver, R.drawable.icon_beneficiaries};

        // Each grid has two spans, so its two entries fill a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
        recyclerViewHome.setLayoutManager(layoutManager);

        GridLayoutManager layoutManager2 = new GridLayoutManager(getActivity(),2);
        recyclerViewHome1.setLayoutManager(layoutManager2);

        HomeAdapter adapter1 = new HomeAdapter(getActivity(),home1Images,home1Content);
        recyclerViewHome.setAdapter(adapter1);

        HomeAdapter1 adapter2 = new HomeAdapter1(getActivity(),home2Images,home2Content);
        recyclerViewHome1.setAdapter(adapter2);

        // The fetches run once per view creation. Nothing in this fragment retries them later, so
        // when offline the user gets the no-internet toast and the lists stay empty until the view
        // is created again.
        if (Globals.isOnline(getActivity())) {
            // The three requests are asynchronous and independent, so their replies can arrive in
            // any order. None of them depends on another's result.
            getBldReqList();
            getPopUpAdsData();
            getBannerData();
        } else {
            Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    /**
     * Fetches page 1 of the requests for the others_compatible action and rebuilds itemDataList
     * from the reply. On success the list is pushed to the card adapter; on a server error a toast
     * is shown; on a network error only the error body is logged.
     */
    private void getBldReqList() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.GET_UB_LIST, othersCompatibleObject(),
                response -> {
                    // The user may have left the screen while the reply was on its way.
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        // Success is judged by status_code inside the JSON body, not by the HTTP
                        // status alone. Any other value is treated as a failure carrying an error
                        // object.
                        if (response.getInt("status_code") == 200) {
                            JSONObject data = response.getJSONObject("data");
                            // A fresh list is built rather than clearing the old one, so the
                            // adapter keeps showing the previous data until setItems below hands
                            // it the new list.
                            itemDataList = new ArrayList<>();
                            JSONArray requests = data.getJSONArray("requests");
                            for (int i = 0; i < requests.length(); i++) {
                                JSONObject listObject = requests.getJSONObject(i);
                                MyslefBldRequest itemData = new MyslefBldRequest();
                                // Every key read with getString, getInt, getDouble or getBoolean
                                // is required. One missing or mistyped field throws JSONException,
                                // which ends the loop; itemDataList is then left partly filled and
                                // the adapter is never updated.
                                itemData.setAddress(listObject.getString("address"));
                                itemData.setUser_id(listObject.getString("user_id"));
                                itemData.setUbloodimg(listObject.getString("ublood_icon"));
                                itemData.setBlood_group(listObject.getString("blood_group"));
                                itemData.setCancelled_at(listObject.getString("is_cancelled"));
                                itemData.setRequiredDate(listObject.getString("required_date"));
                                itemData.setRequestId(listObject.getInt("request_id"));
                                itemData.setShare_url(listObject.getString("share_url"));
                                itemData.setContactname(listObject.getString("contact_name"));
                                itemData.setContactNumber(listObject.getString("contact_number"));
                                itemData.setPatientName(listObject.getString("patient_name"));
                                itemData.setLatitude(listObject.getDouble("latitude"));
                                itemData.setLongitude(listObject.getDouble("longitude"));
                                itemData.setCritical(listObject.getBoolean("is_emergency"));
                                itemData.setRequest_for(listObject.getString("service_type"));
                                itemData.setUnit(listObject.getString("units"));
                                // Starts from the server's is_accepted flag. The loop below
                                // overrides it whenever accepted_donors is non-empty.
                                itemData.setAccepted(listObject.getBoolean("is_accepted"));

                                JSONArray acceptedDonors = listObject.getJSONArray("accepted_donors");
                                JSONArray donatedDonors = listObject.getJSONArray("donated_donors");

                                // The else branch writes false for every non-matching id, so the
                                // result is true if Globals.userId appears anywhere in the array,
                                // false if the array is non-empty without it, and is_accepted left
                                // as is if the array is empty. For example, [7, 12] with userId
                                // "12" writes false, then true, then breaks. The comparison is
                                // textual, so userId "012" would never match 12.
                                for (int j = 0; j < acceptedDonors.length(); j++) {
                                    if (String.valueOf(acceptedDonors.getInt(j)).equals(Globals.userId)) {
                                        itemData.setAccepted(true);
                                        break;
                                    } else {
                                        itemData.setAccepted(false);
                                    }
                                }

                                // Same scan for donated_donors. If that array is empty, setDonated
                                // is never called and the item keeps MyslefBldRequest's own
                                // default.
                                for (int j = 0; j < donatedDonors.length(); j++) {
                                    if (String.valueOf(donatedDonors.getInt(j)).equals(Globals.userId)) {
                                        itemData.setDonated(true);
                                        break;
                                    } else {
                                        itemData.setDonated(false);
                                    }
                                }

                                // Duplicate filtering relies on MyslefBldRequest.equals. Whether
                                // two entries with the same request_id count as equal depends on
                                // that class.
                                if (!itemDataList.contains(itemData)) {
                                    itemDataList.add(itemData);
                                }
                            }
                            // With no requests, the whole card strip is hidden instead of showing
                            // an empty pager.
                            if (itemDataList.size() > 0) {
                                recyclerReceiver.setVisibility(View.VISIBLE);
                                adapter.setItems(itemDataList);
                                adapter.notifyDataSetChanged();
                            } else {
                                recyclerReceiver.setVisibility(View.GONE);
                            }
                        } else {
                            // A failure body must contain error.message. If it does not, the read
                            // throws and the failure is only printed to the log, with no toast.
                            jobject = response.getJSONObject("error");
                            Toast.makeText(getActivity(), jobject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> parseVolleyError(error)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + Globals.token);
                return params;
            }
        };
        // Caching is off so each visit fetches fresh data. The retry policy allows zero retries,
        // so a single failed attempt goes straight to the error listener.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Logs the raw error body decoded as UTF-8. Errors without a networkResponse, such as
     * connection failures, log nothing. It is static and touches no views, so it is safe to call
     * after the fragment detaches; acceptBloodRequest reuses it.
     */
    public static void parseVolleyError(VolleyError error) {
        if(error!=null && error.networkResponse!=null && error.networkResponse.data!=null){
            String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);//UTF-8
            Log.d("Registration", "parseVolleyError: "+ responseBody);
        }
    }

    /**
     * Builds the request-list body. jsonBody is null only if the constructor throws; a failing put
     * returns the partly filled object.
     */
    private JSONObject othersCompatibleObject() {
        JSONObject jsonBody = null;
        try {
            jsonBody = new JSONObject();
            jsonBody.put("action", "others_compatible");
            jsonBody.put("user_id", Globals.userId);
            // page and per_page are fixed, so this screen asks for at most ten requests and never
            // loads more.
            jsonBody.put("page", 1);
            jsonBody.put("per_page", 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBody;
    }

    /**
     * Queries the dropdowns endpoint for the social_ads key. The same endpoint serves banners and
     * in-app ads, selected by the names listed in metaData.
     */
    private void getPopUpAdsData() {
        JSONObject jsonBody = null;
        try {
            JSONArray metadata = new JSONArray();
            metadata.put("social_ads");
            jsonBody = new JSONObject();
            jsonBody.put("metaData", metadata);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.dropdowns, jsonBody,
                response -> {
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        if (response.getInt("status_code") == 200) {
                            try {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray socialAds = data.getJSONArray("social_ads");
                                // The list is replaced, not appended to, on each success. It lives
                                // as a static on MainActivity, and showPopUpAdDialog reads its
                                // first entry from there.
                                MainActivity.popUpAdsArrayList = new ArrayList<>();
                                for (int i = 0; i < socialAds.length(); i++) {
                                    SocialAds ad = new SocialAds(socialAds.getJSONObject(i));
                                    MainActivity.popUpAdsArrayList.add(ad);
                                }

                                // showPopUpAdDialog sets Globals.showAd, so the pop-up appears at
                                // most once until something else clears that flag, even though the
                                // ads are fetched again on every view creation.
                                if (MainActivity.popUpAdsArrayList.size() > 0 && !Globals.showAd) {
                                    showPopUpAdDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Unlike the request list, this failure path reads a top-level message
                            // key rather than error.message.
                            Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> Log.d("Registration", "onResponse: " + error.toString())) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + Globals.token);
                return params;
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Shows only the first ad, index 0, as an image, with the video view hidden. The flag is set
     * before the dialog is built, so a second reply handled later on the main thread cannot open
     * another dialog.
     */
    private void showPopUpAdDialog() {
        Globals.showAd = true;
        Dialog dialog = new Dialog(getActivity());
        // The dialog cannot be dismissed by back or an outside touch, so the cancel icon is the
        // only way to close it.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ads);

        // The transparent window background lets the dialog_ads layout draw its own shape, while a
        // dim of 0.8 darkens most of the screen behind it.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setDimAmount(0.8f);

        dialog.getWindow().setGravity(Gravity.CENTER);

        ImageView imageAd = dialog.findViewById(R.id.imageAd);
        VideoView videoView = dialog.findViewById(R.id.videoView);
        ImageView imageCancel = dialog.findViewById(R.id.imageCancel);

        imageAd.setVisibility(View.VISIBLE);
        imageCancel.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);

        // Picasso loads adPath asynchronously, so the dialog can appear before the image arrives.
        Picasso.get().load(MainActivity.popUpAdsArrayList.get(0).adPath).into(imageAd);

        imageCancel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Runs on every return to this screen, including back navigation from RequestDetailsFragment.
     * It re-shows the home header that onViewClicked and acceptBloodRequest hide.
     */
    @Override
    public void onResume() {
        super.onResume();

        MainActivity.homeHeaderLayout.setVisibility(View.VISIBLE);

        // While userData is null, these views keep their layout text and the welcome line is not
        // updated.
        if (Globals.userData != null) {
            textUserId.setText(Globals.userData.ubPseudoCode);
            // Two long names are shortened to fit: "Don't Know" becomes "?" at 22 sp, and "Bombay
            // Blood Group" becomes "BOM". Matching ignores case, so "don't know" is caught too.
            // bloodGroup must be non-null, or this line throws.
            if (Globals.userData.bloodGroup.equalsIgnoreCase("Don't Know")) {
                textBloodGroup.setText("?");
                textBloodGroup.setTextSize(22);
            }else if (Globals.userData.bloodGroup.equalsIgnoreCase("Bombay Blood Group")){
                textBloodGroup.setText("BOM");
            } else {
                textBloodGroup.setText(Globals.userData.bloodGroup);
            }
            // The score is written as "0" here and is not read from userData.
            textUserScore.setText("0");

            MainActivity.textUserName.setText(Globals.languageData.welcome + " " + Globals.userData.name);
        }

    }

    /**
     * Builds the banner request body. The key sent is social_banners_new, while the reply is read
     * from data.social_banners, so both names must match what the server uses.
     */
    private JSONObject socialBannersObject() {
        JSONObject jsonBody = null;
        try {
            JSONArray metaData = new JSONArray();
            metaData.put("social_banners_new");
            jsonBody = new JSONObject();
            jsonBody.put("metaData", metaData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBody;
    }

    /**
     * Each successful reply rebuilds bannerImageList, installs a new ImageAdapter and restarts
     * auto-scroll on viewPager.
     */
    private void getBannerData() {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.dropdowns, socialBannersObject(),
                response -> {
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        if (response.getInt("status_code") == 200) {
                            try {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray socialBanners = data.getJSONArray("social_banners");
                                bannerImageList = new ArrayList<>();
                                for (int i = 0; i < socialBanners.length(); i++) {
                                    JSONObject listObject = socialBanners.getJSONObject(i);
                                    SocialBannerAds banner = new SocialBannerAds(listObject);
                                    bannerImageList.add(banner);
                                }

                                // The adapter is set before startAutoScroll so there are pages to
                                // move between. An interval of 5000 gives five seconds per banner,
                                // with a 15 px gap between pages.
                                ImageAdapter adapter = new ImageAdapter(getActivity(), bannerImageList);
                                viewPager.setAdapter(adapter);
                                viewPager.setInterval(5000);
                                viewPager.startAutoScroll();
                                viewPager.setPageMargin(15);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> Log.d("Registration", "onResponse: " + error.toString())) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                // Banners, in-app ads and ad tracking send MainActivity.mtokenid, while the
                // request list and accept calls send Globals.token. Both must be set for every
                // call to carry a token.
                params.put("Authorization", "Bearer " + MainActivity.mtokenid);
                return params;
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Same flow as getBannerData for the inapp_ads key, filling viewPagerAds. InAppAdapter also
     * receives this fragment.
     */
    private void getInAppAds() {
        JSONObject jsonBody = null;
        try {
            JSONArray metadata = new JSONArray();
            metadata.put("inapp_ads");
            jsonBody = new JSONObject();
            jsonBody.put("metaData", metadata);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.dropdowns, jsonBody,
                response -> {
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        if (response.getInt("status_code") == 200) {
                            try {
                                JSONObject data = response.getJSONObject("data");
                                JSONArray inapp_ads = data.getJSONArray("inapp_ads");
                                // Replaced on each success, so the pager only ever shows the
                                // latest reply's ads.
                                inAppAdsArrayList = new ArrayList<>();
                                for (int i = 0; i < inapp_ads.length(); i++) {
                                    JSONObject listObject = inapp_ads.getJSONObject(i);
                                    InAppAds ad = new InAppAds(listObject);
                                    inAppAdsArrayList.add(ad);
                                }

                                InAppAdapter adapter = new InAppAdapter(getActivity(), inAppAdsArrayList, HomeFragment.this);
                                viewPagerAds.setAdapter(adapter);
                                viewPagerAds.setInterval(5000);
                                viewPagerAds.startAutoScroll();
                                viewPagerAds.setPageMargin(15);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> Log.d("Registration", "onResponse: " + error.toString())) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + MainActivity.mtokenid);
                return params;
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Posts the user id, ad id and a fixed device_type of 2 to USER_ADS_COUNT. The reply is only
     * logged, and unlike the other callbacks there is no activity check because no view is
     * touched.
     */
    public void getTrackService(InAppAds ad) {
        JSONObject jsonBody = new JSONObject();
        try {
            // Post parameters in Body
            jsonBody.put("user_id", Globals.userId);
            jsonBody.put("device_type", 2);
            jsonBody.put("ads_id", ad.id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.USER_ADS_COUNT, jsonBody,
                response -> {

                    try {
                        Log.v("track response ", "" + response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, error -> Log.v("error", String.valueOf(error.getLocalizedMessage()))) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + MainActivity.mtokenid);
                return params;
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    /**
     * Checks run in a fixed order. If all three pass, a confirm dialog is shown. Otherwise
     * unavailability is reported first, then a past tattoo, then a positive HIV test. For example,
     * isAvailable false with isTattooInPast true shows only error_isAvailable. Globals.userData
     * must be non-null.
     */
    @Override
    public void onAcceptClicked(int requestId) {
        if (Globals.isOnline(getActivity())) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
            // Only this branch can reach acceptBloodRequest, and only through the Yes button.
            // Every dialog here is non-cancelable, so one of its buttons must be pressed.
            if (!Globals.userData.isTattooInPast && !Globals.userData.haveHivTestedPositive && Globals.userData.isAvailable) {
                builder1.setMessage(Globals.languageData.accept_request_dialog)
                        .setCancelable(false)
                        .setPositiveButton(Globals.languageData.yes, (dialog, id) -> {
                            dialog.cancel();
                            acceptBloodRequest(requestId);
                        })
                        .setNegativeButton(Globals.languageData.no, (dialog, id) -> dialog.cancel());
                AlertDialog alert11 = builder1.create();
                alert11.show();
            }else if (!Globals.userData.isAvailable){
                builder1.setMessage(Globals.languageData.error_isAvailable)
                        .setCancelable(false)
                        .setPositiveButton(Globals.languageData.okay, (dialog, id) -> dialog.cancel());
                AlertDialog alert11 = builder1.create();
                alert11.show();
            } else {
                if (Globals.userData.isTattooInPast){
                    builder1.setMessage(Globals.languageData.error_tattoo_positive)
                            .setCancelable(false)
                            .setPositiveButton(Globals.languageData.okay, (dialog, id) -> dialog.cancel());
                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                } else if (Globals.userData.haveHivTestedPositive){
                    builder1.setMessage(Globals.languageData.error_hiv_positive)
                            .setCancelable(false)
                            .setPositiveButton(Globals.languageData.okay, (dialog, id) -> dialog.cancel());
                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                }
            }
        } else {
            Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Declining and sharing are accepted by the listener contract but do nothing on this screen.
     */
    @Override
    public void onDeclineClicked(int requestId) {

    }

    @Override
    public void onShareClicked() {

    }

    /**
     * pos is the adapter position and indexes itemDataList directly, so it is valid only while the
     * adapter shows that same list. The home header is hidden here, and onResume shows it again on
     * return.
     */
    @Override
    public void onViewClicked(int pos) {
        MainActivity.homeHeaderLayout.setVisibility(View.GONE);
        Fragment fragment = new RequestDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("yourBlood", true);
        bundle.putSerializable("request", itemDataList.get(pos));
        fragment.setArguments(bundle);

        // replace swaps this fragment out of R.id.frame. The tag and back-stack name are the
        // localized request_details string, so any lookup by tag must use that same string.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.frame, fragment, Globals.languageData.request_details).addToBackStack(Globals.languageData.request_details).commit();
    }

    /**
     * Sends donor_is_accept for the given id. On success it marks that item accepted, clears
     * accepted on every other item, and opens the details of the accepted request. On a server
     * error it shows a blocking dialog.
     */
    private void acceptBloodRequest(int requestId) {
        JSONObject jsonBody = acceptRequestObject(requestId);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.REQUEST_SERVICE, jsonBody,
                response -> {
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        Log.v("response accept ", response.toString());
                        if (response.getInt("status_code") == 200) {
                            try {
                                JSONObject data = response.getJSONObject("success");
                                Toast.makeText(getContext(), data.getString("message"), Toast.LENGTH_SHORT).show();
                                // pos stays 0 if no item has this requestId, so details would open
                                // for the first card. If the list is empty, the get call below
                                // throws.
                                int pos = 0;
                                // Each item's accepted flag becomes the result of comparing its id
                                // with requestId. For ids [3, 8, 5] and requestId 8, this gives
                                // false, true, false, and pos becomes 1.
                                for (int i=0;i<itemDataList.size();i++){
                                    if (itemDataList.get(i).getRequestId() == requestId) {
                                        itemDataList.get(i).setAccepted(itemDataList.get(i).getRequestId() == requestId);
                                        pos = i;
                                    }else {
                                        itemDataList.get(i).setAccepted(itemDataList.get(i).getRequestId() == requestId);
                                    }
                                }
                                adapter.notifyDataSetChanged();

                                // Also records on the global user data that a request has been
                                // accepted.
                                Globals.userData.isAccepted = true;

                                MainActivity.homeHeaderLayout.setVisibility(View.GONE);
                                Fragment fragment1 = new RequestDetailsFragment();
                                Bundle bundle1 = new Bundle();
                                bundle1.putBoolean("yourBlood", true);
                                bundle1.putSerializable("request", itemDataList.get(pos));
                                fragment1.setArguments(bundle1);

                                FragmentManager fragmentManager1 = getActivity().getSupportFragmentManager();
                                fragmentManager1.beginTransaction().replace(R.id.frame, fragment1, Globals.languageData.request_details).addToBackStack(Globals.languageData.request_details).commit();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Unlike the request list's toast, this failure is shown as a dialog
                            // that must be acknowledged, with the text taken from error.message.
                            JSONObject jobject = response.getJSONObject("error");
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                            builder1.setMessage(jobject.getString("message"))
                                    .setCancelable(false)
                                    .setPositiveButton(Globals.languageData.okay, (dialog, id) -> dialog.cancel());
                            AlertDialog alert11 = builder1.create();
                            alert11.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> parseVolleyError(error) ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + Globals.token);
                return params;
            }
        };
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        VolleySingleton.getInstance(getContext()).addToRequestQueue(request);
    }

    /**
     * Builds the accept body. As in othersCompatibleObject, a failing put returns the partly
     * filled object rather than null.
     */
    private JSONObject acceptRequestObject(int requestId) {
        JSONObject jsonBody = null;
        try {
            jsonBody = new JSONObject();
            jsonBody.put("action", "donor_is_accept");
            jsonBody.put("user_id", Globals.userId);
            jsonBody.put("request_id", requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonBody;
    }
}
