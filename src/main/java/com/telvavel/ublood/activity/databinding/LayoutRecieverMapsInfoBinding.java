/*
 * Binds the layout_reciever_maps_info layout, whose LinearLayout root is exposed both by getRoot
 * and by the recieverInfoContainer field. bind resolves fourteen child views by id in a fixed
 * order and throws on the first one missing. The container is not looked up; it is obtained by
 * casting the root. After all lookups succeed, bind passes the root to the private constructor
 * twice, once as rootView and once as the container.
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

public final class LayoutRecieverMapsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acceptedTime;

  @NonNull
  public final CardView buttonDonated;

  @NonNull
  public final ImageView cancelAcceptedRequest;

  @NonNull
  public final ImageView dialReciever;

  @NonNull
  public final TextView donateText;

  @NonNull
  public final ImageView navigateDonor;

  @NonNull
  public final TextView recieverAddress;

  @NonNull
  public final TextView recieverBldGroup;

  @NonNull
  public final ImageView recieverImage;

  /**
   * Holds the same object that getRoot returns, because bind assigns it from the root itself.
   */
  @NonNull
  public final LinearLayout recieverInfoContainer;

  @NonNull
  public final TextView recieverInfoTitle;

  @NonNull
  public final TextView recieverName;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView units;

  /**
   * Only bind reaches this constructor, with each looked-up view already confirmed non-null.
   */
  private LayoutRecieverMapsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acceptedTime, @NonNull CardView buttonDonated,
      @NonNull ImageView cancelAcceptedRequest, @NonNull ImageView dialReciever,
      @NonNull TextView donateText, @NonNull ImageView navigateDonor,
      @NonNull TextView recieverAddress, @NonNull TextView recieverBldGroup,
      @NonNull ImageView recieverImage, @NonNull LinearLayout recieverInfoContainer,
      @NonNull TextView recieverInfoTitle, @NonNull TextView recieverName,
      @NonNull TextView textNote, @NonNull View titleDivider, @NonNull TextView units) {
    this.rootView = rootView;
    this.acceptedTime = acceptedTime;
    this.buttonDonated = buttonDonated;
    this.cancelAcceptedRequest = cancelAcceptedRequest;
    this.dialReciever = dialReciever;
    this.donateText = donateText;
    this.navigateDonor = navigateDonor;
    this.recieverAddress = recieverAddress;
    this.recieverBldGroup = recieverBldGroup;
    this.recieverImage = recieverImage;
    this.recieverInfoContainer = recieverInfoContainer;
    this.recieverInfoTitle = recieverInfoTitle;
    this.recieverName = recieverName;
    this.textNote = textNote;
    this.titleDivider = titleDivider;
    this.units = units;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecieverMapsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecieverMapsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that addView controls attaching, while parent still shapes the
    // layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_reciever_maps_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecieverMapsInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break reports the first failure. For
    // example, with reciever_name and units both missing, the message names reciever_name and
    // units is never searched.
    missingId: {
      id = R.id.accepted_time;
      TextView acceptedTime = ViewBindings.findChildViewById(rootView, id);
      if (acceptedTime == null) {
        break missingId;
      }

      id = R.id.buttonDonated;
      CardView buttonDonated = ViewBindings.findChildViewById(rootView, id);
      if (buttonDonated == null) {
        break missingId;
      }

      id = R.id.cancel_accepted_request;
      ImageView cancelAcceptedRequest = ViewBindings.findChildViewById(rootView, id);
      if (cancelAcceptedRequest == null) {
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

      id = R.id.navigate_donor;
      ImageView navigateDonor = ViewBindings.findChildViewById(rootView, id);
      if (navigateDonor == null) {
        break missingId;
      }

      id = R.id.reciever_address;
      TextView recieverAddress = ViewBindings.findChildViewById(rootView, id);
      if (recieverAddress == null) {
        break missingId;
      }

      id = R.id.reciever_bld_group;
      TextView recieverBldGroup = ViewBindings.findChildViewById(rootView, id);
      if (recieverBldGroup == null) {
        break missingId;
      }

      id = R.id.reciever_image;
      ImageView recieverImage = ViewBindings.findChildViewById(rootView, id);
      if (recieverImage == null) {
        break missingId;
      }

      // The container is the root itself, so this step has no lookup and cannot break. It runs
      // only after the nine earlier lookups pass; if reciever_image is missing, the block is left
      // before this cast. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout recieverInfoContainer = (LinearLayout) rootView;

      id = R.id.reciever_info_title;
      TextView recieverInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (recieverInfoTitle == null) {
        break missingId;
      }

      id = R.id.reciever_name;
      TextView recieverName = ViewBindings.findChildViewById(rootView, id);
      if (recieverName == null) {
        break missingId;
      }

      id = R.id.textNote;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.units;
      TextView units = ViewBindings.findChildViewById(rootView, id);
      if (units == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as recieverInfoContainer, because both refer to
      // the same view.
      return new LayoutRecieverMapsInfoBinding((LinearLayout) rootView, acceptedTime, buttonDonated,
          cancelAcceptedRequest, dialReciever, donateText, navigateDonor, recieverAddress,
          recieverBldGroup, recieverImage, recieverInfoContainer, recieverInfoTitle, recieverName,
          textNote, titleDivider, units);
    }
    // id names the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
