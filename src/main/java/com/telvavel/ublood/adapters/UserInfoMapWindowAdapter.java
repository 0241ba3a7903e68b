/*
 * Builds the contents of a map marker's info window from the GoodModel stored as the marker's tag.
 * getInfoWindow returns null, so the map keeps its default frame and asks getInfoContents instead.
 * getInfoContents inflates mylist afresh each time and fills in the image, name, address and
 * distance.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Picasso;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.GoodModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoMapWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private final Context context;

    public UserInfoMapWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = LayoutInflater.from(context).inflate(R.layout.mylist, null);
        CircleImageView profile_image = view.findViewById(R.id.profile_image);
        TextView textName = view.findViewById(R.id.title);
        TextView txtAddress = view.findViewById(R.id.address);
        TextView txtDistance = view.findViewById(R.id.txt_distance);
        // The tag must be a GoodModel or null; with no tag the layout is returned unfilled.
        GoodModel infoWindowData = (GoodModel) marker.getTag();
        if (infoWindowData != null) {
            // The image and distance are set only when present; otherwise the layout keeps its own
            // content.
            if (infoWindowData.getImgURL() != null) {
                Picasso.get().load(infoWindowData.getImgURL()).into(profile_image);
            }
            textName.setText(infoWindowData.getName());
            if (infoWindowData.getDistance() != null) {
                txtDistance.setText(infoWindowData.getDistance());
            }
            txtAddress.setText(infoWindowData.getAddress());
        }
        return view;
    }
}
