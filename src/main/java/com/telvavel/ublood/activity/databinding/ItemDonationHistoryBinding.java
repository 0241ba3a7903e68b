/*
 * Binds the item_donation_history layout, a CardView root holding eleven required children: eight
 * text views, two image views and one RelativeLayout. inflate creates the tree and can attach it
 * to a parent, then hands it to bind. bind finds each child by id, in the same order as the
 * fields, and either returns an immutable binding or throws with the first missing id's name.
 * Callers then fill the views through the public fields, and getRoot returns the card to place in
 * a list or parent.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class ItemDonationHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView acceptedDate;

  @NonNull
  public final ImageView bloodGroup;

  @NonNull
  public final ImageView dialReciever;

  @NonNull
  public final TextView donatedDate;

  /**
   * The one layout-typed child. Its view must be a RelativeLayout, or the typed lookup in bind
   * fails.
   */
  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final TextView reqDate;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textBlood;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textUnits;

  @NonNull
  public final TextView txtCrictical;

  /**
   * Private, so instances come only from bind, after all eleven lookups have returned non-null
   * views.
   */
  private ItemDonationHistoryBinding(@NonNull CardView rootView, @NonNull TextView acceptedDate,
      @NonNull ImageView bloodGroup, @NonNull ImageView dialReciever,
      @NonNull TextView donatedDate, @NonNull RelativeLayout rel, @NonNull TextView reqDate,
      @NonNull TextView textAddress, @NonNull TextView textBlood, @NonNull TextView textName,
      @NonNull TextView textUnits, @NonNull TextView txtCrictical) {
    this.rootView = rootView;
    this.acceptedDate = acceptedDate;
    this.bloodGroup = bloodGroup;
    this.dialReciever = dialReciever;
    this.donatedDate = donatedDate;
    this.rel = rel;
    this.reqDate = reqDate;
    this.textAddress = textAddress;
    this.textBlood = textBlood;
    this.textName = textName;
    this.textUnits = textUnits;
    this.txtCrictical = txtCrictical;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDonationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws. Passing parent to the
   * inflater while not attaching lets it build matching layout params without adding the view
   * twice.
   */
  @NonNull
  public static ItemDonationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_donation_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDonationHistoryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Eleven lookups run in field order. The first null breaks out with id still set to that
    // lookup, so if req_date is missing, the five views before it were found and the exception
    // names req_date.
    missingId: {
      id = R.id.accepted_date;
      TextView acceptedDate = ViewBindings.findChildViewById(rootView, id);
      if (acceptedDate == null) {
        break missingId;
      }

      id = R.id.bloodGroup;
      // findChildViewById is generic, so the result is cast to the variable's type on assignment.
      // A view with this id that is not an ImageView throws ClassCastException here, not a
      // missing-view error.
      ImageView bloodGroup = ViewBindings.findChildViewById(rootView, id);
      if (bloodGroup == null) {
        break missingId;
      }

      id = R.id.dial_reciever;
      ImageView dialReciever = ViewBindings.findChildViewById(rootView, id);
      if (dialReciever == null) {
        break missingId;
      }

      id = R.id.donated_date;
      TextView donatedDate = ViewBindings.findChildViewById(rootView, id);
      if (donatedDate == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.req_date;
      TextView reqDate = ViewBindings.findChildViewById(rootView, id);
      if (reqDate == null) {
        break missingId;
      }

      id = R.id.textAddress;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textBlood;
      TextView textBlood = ViewBindings.findChildViewById(rootView, id);
      if (textBlood == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textUnits;
      TextView textUnits = ViewBindings.findChildViewById(rootView, id);
      if (textUnits == null) {
        break missingId;
      }

      id = R.id.txt_crictical;
      TextView txtCrictical = ViewBindings.findChildViewById(rootView, id);
      if (txtCrictical == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if item_donation_history's root is not a CardView.
      return new ItemDonationHistoryBinding((CardView) rootView, acceptedDate, bloodGroup,
          dialReciever, donatedDate, rel, reqDate, textAddress, textBlood, textName, textUnits,
          txtCrictical);
    }
    // getResourceName gives the readable resource name for the id that failed, and it goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
