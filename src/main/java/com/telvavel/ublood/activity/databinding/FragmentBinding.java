/*
 * Gives typed access to the views of the fragment layout, so callers need no lookups of their own.
 * Both inflate overloads build the view tree and pass its root to bind. bind finds four required
 * child views by id and stores them with the root in final fields, or throws if any is missing. A
 * caller keeps the returned instance and shows getRoot, which returns the same root view that was
 * bound.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class FragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewFlipper bloodRequestViewFlipper;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout requestListProgressBar;

  @NonNull
  public final TextView textNoRequest;

  private FragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewFlipper bloodRequestViewFlipper, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout requestListProgressBar, @NonNull TextView textNoRequest) {
    this.rootView = rootView;
    this.bloodRequestViewFlipper = bloodRequestViewFlipper;
    this.recyclerView = recyclerView;
    this.requestListProgressBar = requestListProgressBar;
    this.textNoRequest = textNoRequest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here; when
    // attachToParent is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, and the first null breaks out of this block with id
    // still naming that view. For example, if recycler_view is absent, the flipper has already
    // been found and the error names recycler_view; later views are never looked up.
    missingId: {
      id = R.id.blood_request_view_flipper;
      ViewFlipper bloodRequestViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (bloodRequestViewFlipper == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.request_list_progress_bar;
      FrameLayout requestListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (requestListProgressBar == null) {
        break missingId;
      }

      id = R.id.text_no_request;
      TextView textNoRequest = ViewBindings.findChildViewById(rootView, id);
      if (textNoRequest == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentBinding((RelativeLayout) rootView, bloodRequestViewFlipper, recyclerView,
          requestListProgressBar, textNoRequest);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
