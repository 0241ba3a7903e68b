/*
 * Binds the item_your_blood layout, a CardView root holding fifteen child views: ImageViews,
 * TextViews, a nested CardView and two layouts. The inflate overloads and direct calls to bind all
 * arrive at bind. There, each child is searched for in a fixed order, and the first one not found
 * aborts the binding with a NullPointerException naming it. Because of that check, an instance
 * exists only when every child was found, and no field needs a null check at its use site.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class ItemYourBloodBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bloodGroup;

  /**
   * A CardView nested inside the CardView root, so it is a separate view from getRoot().
   */
  @NonNull
  public final CardView buttonDonated;

  @NonNull
  public final ImageView dialReciever;

  @NonNull
  public final TextView donateText;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView navigateDonor;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final TextView reqAddress;

  @NonNull
  public final TextView reqDate;

  @NonNull
  public final TextView reqUnits;

  @NonNull
  public final TextView serviceType;

  @NonNull
  public final ImageView shareRequest;

  @NonNull
  public final TextView textBlood;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCrictical;

  /**
   * Private, and bind calls it only after all fifteen lookups succeed, so no argument is null.
   */
  private ItemYourBloodBinding(@NonNull CardView rootView, @NonNull ImageView bloodGroup,
      @NonNull CardView buttonDonated, @NonNull ImageView dialReciever,
      @NonNull TextView donateText, @NonNull LinearLayout ll, @NonNull ImageView navigateDonor,
      @NonNull RelativeLayout rel, @NonNull TextView reqAddress, @NonNull TextView reqDate,
      @NonNull TextView reqUnits, @NonNull TextView serviceType, @NonNull ImageView shareRequest,
      @NonNull TextView textBlood, @NonNull TextView title, @NonNull TextView txtCrictical) {
    this.rootView = rootView;
    this.bloodGroup = bloodGroup;
    this.buttonDonated = buttonDonated;
    this.dialReciever = dialReciever;
    this.donateText = donateText;
    this.ll = ll;
    this.navigateDonor = navigateDonor;
    this.rel = rel;
    this.reqAddress = reqAddress;
    this.reqDate = reqDate;
    this.reqUnits = reqUnits;
    this.serviceType = serviceType;
    this.shareRequest = shareRequest;
    this.textBlood = textBlood;
    this.title = title;
    this.txtCrictical = txtCrictical;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYourBloodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYourBloodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only provides layout params; the addView below does the
    // attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_your_blood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYourBloodBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of the fields, each assigning id first. If both req_date and title
    // are missing, the break happens at req_date, so id still equals R.id.req_date and title is
    // never searched.
    missingId: {
      id = R.id.bloodGroup;
      ImageView bloodGroup = ViewBindings.findChildViewById(rootView, id);
      if (bloodGroup == null) {
        break missingId;
      }

      id = R.id.buttonDonated;
      CardView buttonDonated = ViewBindings.findChildViewById(rootView, id);
      if (buttonDonated == null) {
        break missingId;
      }

      id = R.id.dial_reciever;
      ImageView dialReciever = ViewBindings.findChildViewById(rootView, id);
      if (dialReciever == null) {
        break missingId;
      }

      id = R.id.donateText;
      TextView donateText = ViewBindings.findChildViewById(rootView, id);
      if (donateText == null) {
        break missingId;
      }

      // These ids are used exactly as the layout defines them.
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.navigate_donor;
      ImageView navigateDonor = ViewBindings.findChildViewById(rootView, id);
      if (navigateDonor == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.req_address;
      TextView reqAddress = ViewBindings.findChildViewById(rootView, id);
      if (reqAddress == null) {
        break missingId;
      }

      id = R.id.req_date;
      TextView reqDate = ViewBindings.findChildViewById(rootView, id);
      if (reqDate == null) {
        break missingId;
      }

      id = R.id.req_units;
      TextView reqUnits = ViewBindings.findChildViewById(rootView, id);
      if (reqUnits == null) {
        break missingId;
      }

      id = R.id.service_type;
      TextView serviceType = ViewBindings.findChildViewById(rootView, id);
      if (serviceType == null) {
        break missingId;
      }

      id = R.id.share_request;
      ImageView shareRequest = ViewBindings.findChildViewById(rootView, id);
      if (shareRequest == null) {
        break missingId;
      }

      id = R.id.textBlood;
      TextView textBlood = ViewBindings.findChildViewById(rootView, id);
      if (textBlood == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_crictical;
      TextView txtCrictical = ViewBindings.findChildViewById(rootView, id);
      if (txtCrictical == null) {
        break missingId;
      }

      // The root cast requires item_your_blood to have a CardView at its top level; another type
      // throws ClassCastException after all lookups have passed.
      return new ItemYourBloodBinding((CardView) rootView, bloodGroup, buttonDonated, dialReciever,
          donateText, ll, navigateDonor, rel, reqAddress, reqDate, reqUnits, serviceType,
          shareRequest, textBlood, title, txtCrictical);
    }
    // Only a break reaches this point, and the id left over from that lookup is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
