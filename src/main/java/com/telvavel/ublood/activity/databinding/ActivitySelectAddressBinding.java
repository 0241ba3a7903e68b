/*
 * Binds the activity_select_address layout, whose root is a LinearLayout, to one holder with final
 * references to seven of its descendant views. inflate builds the tree and passes its root to
 * bind. bind checks the seven IDs in order, from checkLocation to textLocation, and either calls
 * the private constructor with all of them or throws for the first one missing.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class ActivitySelectAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkLocation;

  @NonNull
  public final EditText edEnterLocation;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ListView listView1;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textLocation;

  /**
   * Reachable only through bind, so each stored reference is a view that was found.
   */
  private ActivitySelectAddressBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkLocation, @NonNull EditText edEnterLocation,
      @NonNull TextView headerTitle, @NonNull ImageView imageBack, @NonNull ListView listView1,
      @NonNull TextView textAddress, @NonNull TextView textLocation) {
    this.rootView = rootView;
    this.checkLocation = checkLocation;
    this.edEnterLocation = edEnterLocation;
    this.headerTitle = headerTitle;
    this.imageBack = imageBack;
    this.listView1 = listView1;
    this.textAddress = textAddress;
    this.textLocation = textLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with attach set to false
   * returns the layout root itself, which is what bind needs, while parent still supplies layout
   * parameters.
   */
  @NonNull
  public static ActivitySelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first. On a miss, say listView1 after four earlier hits, the break
    // leaves id at R.id.listView1, and textAddress and textLocation are never searched.
    missingId: {
      id = R.id.checkLocation;
      // If a view of another type carries this ID, the assignment throws ClassCastException
      // instead of taking the null path.
      CheckBox checkLocation = ViewBindings.findChildViewById(rootView, id);
      if (checkLocation == null) {
        break missingId;
      }

      id = R.id.edEnterLocation;
      EditText edEnterLocation = ViewBindings.findChildViewById(rootView, id);
      if (edEnterLocation == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.listView1;
      ListView listView1 = ViewBindings.findChildViewById(rootView, id);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.textAddress;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textLocation;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ActivitySelectAddressBinding((LinearLayout) rootView, checkLocation,
          edEnterLocation, headerTitle, imageBack, listView1, textAddress, textLocation);
    }
    // Reached only through a break; the resource name, not the raw integer, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
