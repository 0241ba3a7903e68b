/*
 * Binds the funding layout: an arrow and a funding image, a donate button, four text views, two
 * inner LinearLayouts and a RecyclerView, under a LinearLayout root. inflate creates the tree from
 * fragment_funding, and bind resolves all ten children by id in a fixed order. The first view it
 * cannot find stops the lookup and raises an error that carries that view's resource name. On
 * success, every view and the root are held in final fields that callers read directly.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class FragmentFundingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final Button btnDonate;

  @NonNull
  public final TextView donateMessage;

  @NonNull
  public final LinearLayout eventLayout;

  @NonNull
  public final RecyclerView fundingRecyclerView;

  @NonNull
  public final ImageView imageFunding;

  @NonNull
  public final LinearLayout linearHistory;

  @NonNull
  public final TextView textGreatCause;

  @NonNull
  public final TextView textTotalPrice;

  @NonNull
  public final TextView totalAmountText;

  private FragmentFundingBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowDown,
      @NonNull Button btnDonate, @NonNull TextView donateMessage,
      @NonNull LinearLayout eventLayout, @NonNull RecyclerView fundingRecyclerView,
      @NonNull ImageView imageFunding, @NonNull LinearLayout linearHistory,
      @NonNull TextView textGreatCause, @NonNull TextView textTotalPrice,
      @NonNull TextView totalAmountText) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.btnDonate = btnDonate;
    this.donateMessage = donateMessage;
    this.eventLayout = eventLayout;
    this.fundingRecyclerView = fundingRecyclerView;
    this.imageFunding = imageFunding;
    this.linearHistory = linearHistory;
    this.textGreatCause = textGreatCause;
    this.textTotalPrice = textTotalPrice;
    this.totalAmountText = totalAmountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFundingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is taken out of the inflater's hands; when attachToParent is true, the root is
    // added to parent below, which therefore must be non-null.
    View root = inflater.inflate(R.layout.fragment_funding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Ten lookups run in declared order, each setting id before it searches. If linearHistory is
    // the first absent view, the six before it have been found, the break leaves id at
    // R.id.linearHistory, and the last three are skipped.
    missingId: {
      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.btn_donate;
      Button btnDonate = ViewBindings.findChildViewById(rootView, id);
      if (btnDonate == null) {
        break missingId;
      }

      id = R.id.donateMessage;
      TextView donateMessage = ViewBindings.findChildViewById(rootView, id);
      if (donateMessage == null) {
        break missingId;
      }

      id = R.id.eventLayout;
      LinearLayout eventLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventLayout == null) {
        break missingId;
      }

      id = R.id.fundingRecyclerView;
      RecyclerView fundingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fundingRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageFunding;
      ImageView imageFunding = ViewBindings.findChildViewById(rootView, id);
      if (imageFunding == null) {
        break missingId;
      }

      id = R.id.linearHistory;
      LinearLayout linearHistory = ViewBindings.findChildViewById(rootView, id);
      if (linearHistory == null) {
        break missingId;
      }

      id = R.id.text_great_cause;
      TextView textGreatCause = ViewBindings.findChildViewById(rootView, id);
      if (textGreatCause == null) {
        break missingId;
      }

      id = R.id.textTotalPrice;
      TextView textTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPrice == null) {
        break missingId;
      }

      id = R.id.totalAmountText;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      // All ten views are known to be non-null here, matching the NonNull fields; the root must be
      // a LinearLayout, or the cast throws ClassCastException.
      return new FragmentFundingBinding((LinearLayout) rootView, arrowDown, btnDonate,
          donateMessage, eventLayout, fundingRecyclerView, imageFunding, linearHistory,
          textGreatCause, textTotalPrice, totalAmountText);
    }
    // Turns the id that was left set into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
