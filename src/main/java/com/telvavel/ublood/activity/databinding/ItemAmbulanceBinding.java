/*
 * Binds one item_ambulance row: a CardView with name, address and distance TextViews, an ambulance
 * image, a dial icon and a LinearLayout. Both inflate overloads finish by calling bind on the
 * inflated row, and bind can also be called alone on an existing row view. bind resolves the six
 * child views in a fixed order and either returns a binding in which every field is set or throws,
 * naming the first id it could not find.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class ItemAmbulanceBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView ambulanceAddress;

  @NonNull
  public final TextView ambulanceDistance;

  @NonNull
  public final ImageView ambulanceImage;

  @NonNull
  public final TextView ambulanceName;

  @NonNull
  public final ImageView dialReciever;

  @NonNull
  public final LinearLayout lList;

  /**
   * Private; the only caller is bind, which passes views it has already checked for null.
   */
  private ItemAmbulanceBinding(@NonNull CardView rootView, @NonNull TextView ambulanceAddress,
      @NonNull TextView ambulanceDistance, @NonNull ImageView ambulanceImage,
      @NonNull TextView ambulanceName, @NonNull ImageView dialReciever,
      @NonNull LinearLayout lList) {
    this.rootView = rootView;
    this.ambulanceAddress = ambulanceAddress;
    this.ambulanceDistance = ambulanceDistance;
    this.ambulanceImage = ambulanceImage;
    this.ambulanceName = ambulanceName;
    this.dialReciever = dialReciever;
    this.lList = lList;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAmbulanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAmbulanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the inflater returns the row's own CardView and not the parent; a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_ambulance, parent, false);
    // Attaching happens here only on request, and it requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAmbulanceBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Storing each id before its lookup means a break carries the failing id out of the block; the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.ambulance_address;
      TextView ambulanceAddress = ViewBindings.findChildViewById(rootView, id);
      if (ambulanceAddress == null) {
        break missingId;
      }

      id = R.id.ambulance_distance;
      TextView ambulanceDistance = ViewBindings.findChildViewById(rootView, id);
      if (ambulanceDistance == null) {
        break missingId;
      }

      id = R.id.ambulance_image;
      ImageView ambulanceImage = ViewBindings.findChildViewById(rootView, id);
      if (ambulanceImage == null) {
        break missingId;
      }

      id = R.id.ambulance_name;
      TextView ambulanceName = ViewBindings.findChildViewById(rootView, id);
      if (ambulanceName == null) {
        break missingId;
      }

      id = R.id.dial_reciever;
      ImageView dialReciever = ViewBindings.findChildViewById(rootView, id);
      if (dialReciever == null) {
        break missingId;
      }

      id = R.id.lList;
      LinearLayout lList = ViewBindings.findChildViewById(rootView, id);
      if (lList == null) {
        break missingId;
      }

      // The cast requires the row's root to be a CardView, or it throws ClassCastException.
      return new ItemAmbulanceBinding((CardView) rootView, ambulanceAddress, ambulanceDistance,
          ambulanceImage, ambulanceName, dialReciever, lList);
    }
    // Reached only after a break. If, say, ambulance_distance is missing, the message ends in
    // id/ambulance_distance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
