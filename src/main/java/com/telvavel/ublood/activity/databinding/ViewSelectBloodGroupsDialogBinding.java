/*
 * Binds the view_select_blood_groups_dialog layout: a LinearLayout root holding a RecyclerView for
 * blood groups, a title TextView and a cancel TextView. The inflate overloads inflate without
 * attaching, add the view to the parent only on request, and then call bind. bind looks up each
 * child by id in a fixed order and builds the binding only when all three are found.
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

public final class ViewSelectBloodGroupsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bloodGroupRecyclerView;

  @NonNull
  public final TextView textSelectBlood;

  @NonNull
  public final TextView txtCancel;

  private ViewSelectBloodGroupsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bloodGroupRecyclerView, @NonNull TextView textSelectBlood,
      @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.bloodGroupRecyclerView = bloodGroupRecyclerView;
    this.textSelectBlood = textSelectBlood;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectBloodGroupsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectBloodGroupsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only supplies layout params; attaching
    // happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_select_blood_groups_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectBloodGroupsDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id that failed.
    // For example, if text_select_blood is absent, id holds that id and the code after the block
    // reports its resource name.
    missingId: {
      id = R.id.blood_group_recycler_view;
      RecyclerView bloodGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bloodGroupRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_select_blood;
      TextView textSelectBlood = ViewBindings.findChildViewById(rootView, id);
      if (textSelectBlood == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      return new ViewSelectBloodGroupsDialogBinding((LinearLayout) rootView, bloodGroupRecyclerView,
          textSelectBlood, txtCancel);
    }
    // Reached only through a break, so id is always the first child that is missing; the message
    // carries the resource name, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
