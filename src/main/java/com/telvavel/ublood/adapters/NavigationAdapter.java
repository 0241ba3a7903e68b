/*
 * Builds the navigation drawer rows from a name list and a parallel icon array, and turns a tap on
 * a row into navigation inside MainActivity. The row position alone picks the action, so the order
 * of names and icons must match the switch cases. Most actions swap the fragment in the activity's
 * frame container, update MainActivity's static navItemIndex and header visibility, and add the
 * change to the back stack. Some actions first need a network connection or location permission.
 * Whatever the action, the drawer is closed afterwards if it exists.
 */
package com.telvavel.ublood.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.LanguageActivity;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.fragment.AboutUs;
import com.telvavel.ublood.fragment.BloodBankFragment;
import com.telvavel.ublood.fragment.BloodDonationHistory;
import com.telvavel.ublood.fragment.HomeFragment;
import com.telvavel.ublood.fragment.HospitalFragment;
import com.telvavel.ublood.fragment.InviteFriendsFragment;
import com.telvavel.ublood.fragment.MapsFragment;
import com.telvavel.ublood.fragment.MyProfileFragment;
import com.telvavel.ublood.fragment.MyRequest;
import com.telvavel.ublood.fragment.NotificationsFragment;
import com.telvavel.ublood.fragment.PrivacyPolicyFragment;

import java.util.ArrayList;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {
    private final int[] navImages;
    private final ArrayList<String> navNames;
    private final Context mContext;

    /**
     * The context must be an AppCompatActivity, and a MainActivity for logout, because click
     * handling casts it to reach the fragment manager, permission requests and dialogs.
     */
    public NavigationAdapter(Context context, int[] navImages, ArrayList<String> navNames) {
        this.mContext = context;
        this.navImages = navImages;
        this.navNames = navNames;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nav, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // navImages must hold at least as many entries as navNames, which sets the row count.
        holder.textView.setText(this.navNames.get(position));
        holder.imageView.setImageResource(this.navImages[position]);
        holder.rowLayout.setOnClickListener(v -> {
            // Case numbers are row positions; for example, a tap on the third row (position 2)
            // opens the profile screen, but only when the device is online.
            switch (position) {
                case 0:
                    // When offline, a toast is shown instead of the screen change, and the current
                    // fragment stays.
                    if (Globals.isOnline(this.mContext)) {
                        MainActivity.navItemIndex = 0;
                        // Only the home screen shows the header layout; every other case that
                        // switches screens hides it.
                        MainActivity.homeHeaderLayout.setVisibility(View.VISIBLE);
                        replaceFragment(new HomeFragment(), Globals.languageData.nav_home);
                        break;
                    }
                    Toast.makeText(this.mContext, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // The map needs a connection and both location permissions. Without
                    // permission, the request is made and this tap causes no screen change.
                    if (!Globals.isOnline(this.mContext)) {
                        Toast.makeText(this.mContext, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                    } else if (checkPermission()) {
                        MainActivity.navItemIndex = 0;
                        MainActivity.homeHeaderLayout.setVisibility(View.GONE);
                        replaceFragment(new MapsFragment(), "Dashboard");
                    } else {
                        requestPermission();
                    }
                    break;
                case 2:
                    if (!Globals.isOnline(this.mContext)) {
                        Toast.makeText(this.mContext, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                    } else {
                        // navItemIndex values are set per case and differ from positions from here
                        // on; for example, position 6 (hospital) stores 5.
                        MainActivity.navItemIndex = 1;
                        MainActivity.homeHeaderLayout.setVisibility(View.GONE);
                        replaceFragment(new MyProfileFragment(), "profile edit");
                    }
                    break;
                case 3:
                    if (!Globals.isOnline(this.mContext)) {
                        Toast.makeText(this.mContext, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                    } else {
                        MainActivity.navItemIndex = 2;
                        MainActivity.homeHeaderLayout.setVisibility(View.GONE);
                        replaceFragment(new MyRequest(), "my request");
                    }
                    break;
                // Inviting friends has no connectivity check, so it opens offline as well.
                case 4:
                    MainActivity.navItemIndex = 3;
                    MainActivity.homeHeaderLayout.setVisibility(View.GONE);
                    replaceFragment(new InviteFriendsFragment(), "photos");
                    break;
                case 5:
                    if (Globals.isOnline(this.mContext)) {
                        MainActivity.homeHeaderLayout.setVisibility(View.GONE);
                        replaceFragment(new BloodDonationHistory(), "blood donation");
                        break;
                    }
                    Toast.makeText(this.mContext, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                    break;
                case 6:
                    if (!Globals.isOnline(this.mContext)) {
                        Toast.makeText(this.mContext, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                    } else if (checkPermission()) {
                        MainActivity.homeHeaderLayout.setVisibility(View.GONE);
                        MainActivity.navItemIndex = 5;
                        replaceFragment(new HospitalFragment(), "hospital");
                    } else {
                        requestPermission();
                    }
                    break;
                case 7:
                    if (!Globals.isOnline(this.mContext)) {
                        Toast.makeText(this.mContext, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                    } else if (checkPermission()) {
                        MainActivity.homeHeaderLayout.setVisibility(View.GONE);
                        MainActivity.navItemIndex = 6;
                        replaceFragment(new BloodBankFragment(), "blood bank");
                    } else {
                        requestPermission();
                    }
                    break;
                // Opens LanguageActivity with the userSigned and back flags set and the mobile
                // value taken from MainActivity.user.
                case 8:
                    MainActivity.homeHeaderLayout.setVisibility(View.GONE);
                    MainActivity.navItemIndex = 7;
                    Intent intent = new Intent(this.mContext, LanguageActivity.class);
                    intent.putExtra("userSigned", true);
                    intent.putExtra("mobileNumber", MainActivity.user.get("mobile"));
                    intent.putExtra("back", true);
                    this.mContext.startActivity(intent);
                    break;
                case 9:
                    MainActivity.homeHeaderLayout.setVisibility(View.GONE);
                    MainActivity.navItemIndex = 8;
                    replaceFragment(new AboutUs(), "about us");
                    break;
                case 10:
                    MainActivity.homeHeaderLayout.setVisibility(View.GONE);
                    MainActivity.navItemIndex = 9;
                    replaceFragment(new PrivacyPolicyFragment(), "privacy policy");
                    break;
                case 11:
                    MainActivity.navItemIndex = 10;
                    // Points the market app at this app's own package name, so the rate page
                    // matches whichever package is installed.
                    final Uri uri = Uri.parse("market://details?id=" + this.mContext.getPackageName());
                    final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                    // Each path has its own break; without the one in the catch block, a missing
                    // market app would fall through into the notifications case.
                    try {
                        this.mContext.startActivity(rateAppIntent);
                        break;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this.mContext, " unable to find market app", Toast.LENGTH_LONG).show();
                        break;
                    }
                case 12:
                    MainActivity.homeHeaderLayout.setVisibility(View.GONE);
                    MainActivity.navItemIndex = 11;
                    replaceFragment(new NotificationsFragment(), "notifications");
                    break;
                case 13:
                    if (Globals.isOnline(this.mContext)) {
                        ((MainActivity) this.mContext).openLogoutDialog();
                        break;
                    }
                    Toast.makeText(this.mContext, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                    break;
            }
            // Runs after every case, including the offline and permission branches, so the drawer
            // closes even when nothing opened.
            if (MainActivity.drawer != null) {
                MainActivity.drawer.closeDrawers();
            }
        });
    }

    /**
     * The same tag names both the fragment and its back-stack entry, so Back returns to the
     * previously shown fragment. commit schedules the transaction rather than running it at once.
     */
    private void replaceFragment(Fragment fragment, String fragmentTag) {
        ((AppCompatActivity) this.mContext).getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment, fragmentTag).addToBackStack(fragmentTag).commit();
    }

    @Override
    public int getItemCount() {
        return this.navNames.size();
    }

    /**
     * The holder is non-static so its constructor can reach the adapter's context to load the font
     * asset.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rowLayout;
        public TextView textView;
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            imageView = itemView.findViewById(R.id.imageView);
            rowLayout = itemView.findViewById(R.id.rel_home);
            // The typeface is read from assets again for every holder created, not once per
            // adapter.
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/ubuntu/Ubuntu-L.ttf");
            textView.setTypeface(typeface);
        }
    }

    /**
     * Both fine and coarse location must be granted; if either is missing, this returns false.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this.mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both paths ask for fine and coarse location under request code 200, so the activity's
     * permission callback receives the answer with that code.
     */
    private void requestPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) this.mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions((AppCompatActivity) this.mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
            return;
        }
        ActivityCompat.requestPermissions((AppCompatActivity) this.mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
    }
}
