/*
 * Binds the donation history layout, which holds a RecyclerView and a progress bar under a
 * RelativeLayout root. The inflate overloads create the tree from fragment_blood_donation_history
 * and call bind. bind looks up both views and either builds the binding or throws, naming the
 * first one it could not find.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class FragmentBloodDonationHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentBloodDonationHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView historyRecyclerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.historyRecyclerView = historyRecyclerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBloodDonationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodDonationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as false to the inflater keeps the root detached even when parent is
    // given; it is added only by the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_blood_donation_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodDonationHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If historyRecyclerView is missing, id still holds its value when the block is exited, and
    // progressBar is never searched for.
    missingId: {
      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which the layout's top element must be.
      return new FragmentBloodDonationHistoryBinding((RelativeLayout) rootView, historyRecyclerView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
