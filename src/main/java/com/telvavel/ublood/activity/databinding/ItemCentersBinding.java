/*
 * Binds the item_centers layout: a LinearLayout root with three TextViews and a nested
 * RecyclerView. Inflating through either overload ends in bind, which finds each child by ID in a
 * fixed order. It throws on the first one missing, so a returned binding never holds a null field.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class ItemCentersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView centerAddress;

  @NonNull
  public final TextView centerName;

  @NonNull
  public final TextView textViewPaid;

  /**
   * Nested list inside each item. The binding only holds the reference and gives it no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView vaccineRecyclerView;

  /**
   * Reached only from bind once all four children were found.
   */
  private ItemCentersBinding(@NonNull LinearLayout rootView, @NonNull TextView centerAddress,
      @NonNull TextView centerName, @NonNull TextView textViewPaid,
      @NonNull RecyclerView vaccineRecyclerView) {
    this.rootView = rootView;
    this.centerAddress = centerAddress;
    this.centerName = centerName;
    this.textViewPaid = textViewPaid;
    this.vaccineRecyclerView = vaccineRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCentersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCentersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attachment is done separately, so root stays the
    // item view, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_centers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCentersBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the ID just searched. If both textViewPaid and
    // vaccineRecyclerView are missing, the message names textViewPaid because it is looked up
    // first.
    missingId: {
      id = R.id.center_address;
      TextView centerAddress = ViewBindings.findChildViewById(rootView, id);
      if (centerAddress == null) {
        break missingId;
      }

      id = R.id.center_name;
      TextView centerName = ViewBindings.findChildViewById(rootView, id);
      if (centerName == null) {
        break missingId;
      }

      id = R.id.textViewPaid;
      TextView textViewPaid = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaid == null) {
        break missingId;
      }

      id = R.id.vaccineRecyclerView;
      RecyclerView vaccineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vaccineRecyclerView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast fails if the root is not a
      // LinearLayout.
      return new ItemCentersBinding((LinearLayout) rootView, centerAddress, centerName,
          textViewPaid, vaccineRecyclerView);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
