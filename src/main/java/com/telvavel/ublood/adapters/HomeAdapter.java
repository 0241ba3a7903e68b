/*
 * Binds home tiles by pairing images[position] with titles.get(position), and routes each tap
 * through onTileClicked, which HomeAdapter1 overrides for its own row while reusing
 * replaceFragment and the location-permission helpers. Fragments replace R.id.frame of the hosting
 * activity, so the context must be an AppCompatActivity with that frame, and
 * MainActivity.homeHeaderLayout is hidden before each switch. The row count comes from titles, so
 * images must be at least as long.
 */
package com.telvavel.ublood.adapters;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.fragment.RequestBloodFragment;
import com.telvavel.ublood.fragment.RequestList;

import java.util.ArrayList;

/**
 * First row of home tiles: position 0 requests blood, position 1 opens the requests a donor can
 * answer, as the bottom bar's items do. images and titles must list the tiles in that order.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    private final int[] images;
    private final ArrayList<String> titles;
    protected final Context mContext;

    public HomeAdapter(Context context, int[] images, ArrayList<String> titles) {
        this.mContext = context;
        this.images = images;
        this.titles = titles;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A shorter images array throws ArrayIndexOutOfBoundsException here, since getItemCount
        // counts titles; with two titles and one image, binding position 1 fails.
        holder.imageView.setImageResource(images[position]);
        holder.textView.setText(titles.get(position));
        // The position captured here is the one at bind time, and onTileClicked uses it as the
        // tile index.
        holder.itemView.setOnClickListener(v -> onTileClicked(position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    /**
     * Any position other than 0 or 1 falls through the switch and does nothing.
     */
    protected void onTileClicked(int position) {
        switch (position) {
            case 0:
                MainActivity.homeHeaderLayout.setVisibility(View.GONE);
                replaceFragment(new RequestBloodFragment(), Globals.languageData.nav_request_blood);
                break;
            case 1:
                // Same as the bottom bar's "donate": the lists are sorted by distance, so they
                // need the location permission first.
                if (!Globals.isOnline(mContext)) {
                    Toast.makeText(mContext, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                } else if (checkPermission()) {
                    MainActivity.homeHeaderLayout.setVisibility(View.GONE);
                    // No tag, as in MainActivity, so Back from this screen leaves the app.
                    ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame, new RequestList())
                            .addToBackStack(Globals.languageData.nav_receivers).commit();
                } else {
                    requestPermission();
                }
                break;
        }
    }

    /**
     * As NavigationAdapter: MainActivity's frame, on the back stack under the tag.
     */
    protected void replaceFragment(Fragment fragment, String fragmentTag) {
        ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, fragment, fragmentTag).addToBackStack(fragmentTag).commit();
    }

    /**
     * True only when fine and coarse location are both granted.
     */
    protected boolean checkPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request code 200, which MainActivity answers.
     */
    protected void requestPermission() {
        // The cast throws ClassCastException if the adapter was built with a context that is not
        // an AppCompatActivity.
        ActivityCompat.requestPermissions((AppCompatActivity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
    }

    /**
     * Views are looked up once per holder and reused across binds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageHome);
            textView = itemView.findViewById(R.id.textHome);
        }
    }
}
