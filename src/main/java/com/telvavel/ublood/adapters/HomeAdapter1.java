package com.telvavel.ublood.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.CovinSimActivity;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.fragment.MapsFragment;

import java.util.ArrayList;

/**
 * Second row of home tiles: position 0 shows the uSavers near the user on a map (as the drawer's
 * item does), position 1 the beneficiaries of a CoWIN account, after the CoWIN sign-in.
 */
public class HomeAdapter1 extends HomeAdapter {

    public HomeAdapter1(Context context, int[] images, ArrayList<String> titles) {
        super(context, images, titles);
    }

    @Override
    protected void onTileClicked(int position) {
        if (!Globals.isOnline(mContext)) {
            Toast.makeText(mContext, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (position) {
            case 0:
                if (checkPermission()) {
                    MainActivity.navItemIndex = 0;
                    MainActivity.homeHeaderLayout.setVisibility(View.GONE);
                    replaceFragment(new MapsFragment(), "Dashboard");
                } else {
                    requestPermission();
                }
                break;
            case 1:
                mContext.startActivity(new Intent(mContext, CovinSimActivity.class));
                break;
        }
    }
}
