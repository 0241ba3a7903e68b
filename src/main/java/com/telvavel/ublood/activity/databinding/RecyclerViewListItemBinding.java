/*
 * Inflates the recycler_view_list_item layout and keeps typed references to sixteen of its views,
 * so callers can reach them without looking each one up again. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up every required child by id and throws at the
 * first one that is absent. Otherwise it passes all the found views, plus the root cast to
 * CardView, to the private constructor. The fields are final and set once there, and getRoot
 * returns that same CardView.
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

/**
 * Each instance wraps exactly one inflated view tree, and its views are fixed for the instance's
 * lifetime.
 */
public final class RecyclerViewListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bloodGroup;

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
  public final ImageView rightArrow;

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
   * Private, so instances come only from bind, which has already found every argument in the tree
   * under rootView.
   */
  private RecyclerViewListItemBinding(@NonNull CardView rootView, @NonNull ImageView bloodGroup,
      @NonNull CardView buttonDonated, @NonNull ImageView dialReciever,
      @NonNull TextView donateText, @NonNull LinearLayout ll, @NonNull ImageView navigateDonor,
      @NonNull RelativeLayout rel, @NonNull TextView reqAddress, @NonNull TextView reqDate,
      @NonNull TextView reqUnits, @NonNull ImageView rightArrow, @NonNull TextView serviceType,
      @NonNull ImageView shareRequest, @NonNull TextView textBlood, @NonNull TextView title,
      @NonNull TextView txtCrictical) {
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
    this.rightArrow = rightArrow;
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
  public static RecyclerViewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflate has no container to build layout params from, so the root's
    // layout_ attributes get no params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout's own root instead of parent, which
    // bind needs; parent is still passed so the root gets layout params of the parent's type.
    View root = inflater.inflate(R.layout.recycler_view_list_item, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException; with
    // false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static RecyclerViewListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so at a break it holds the id that was not found. For
      // example, if both bloodGroup and title are absent, the first check breaks and only
      // bloodGroup's name is reported.
      id = R.id.bloodGroup;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id; a match of another class throws ClassCastException at this assignment.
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

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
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

      // Reached only when all sixteen lookups returned non-null; the cast of rootView is the last
      // type check.
      return new RecyclerViewListItemBinding((CardView) rootView, bloodGroup, buttonDonated,
          dialReciever, donateText, ll, navigateDonor, rel, reqAddress, reqDate, reqUnits,
          rightArrow, serviceType, shareRequest, textBlood, title, txtCrictical);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
