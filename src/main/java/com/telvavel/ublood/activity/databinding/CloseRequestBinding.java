/*
 * Binds the close_request layout, whose root is a CardView, to typed references for two images,
 * seven text views, a LinearLayout and a RelativeLayout. The inflate overloads create the view
 * tree and pass it to bind, and bind can also be called on a tree inflated elsewhere. bind finds
 * each of the twelve ids in a fixed order, stops at the first one that is absent and throws with
 * its name, and builds the binding only when all are present.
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

public final class CloseRequestBinding implements ViewBinding {
  /**
   * Private, exposed only as a CardView through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bloodGroup;

  @NonNull
  public final TextView closeReqCloseReqAddress;

  @NonNull
  public final TextView closeReqTitle;

  @NonNull
  public final TextView closeReqTxtCrictical;

  @NonNull
  public final TextView closeReqUnits;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView subtitlexc;

  @NonNull
  public final TextView textBlood;

  @NonNull
  public final TextView titleRequest;

  @NonNull
  public final TextView txtDate;

  /**
   * Only bind calls this, after confirming every view is non-null; its parameter order must stay
   * in step with the call at the end of bind.
   */
  private CloseRequestBinding(@NonNull CardView rootView, @NonNull ImageView bloodGroup,
      @NonNull TextView closeReqCloseReqAddress, @NonNull TextView closeReqTitle,
      @NonNull TextView closeReqTxtCrictical, @NonNull TextView closeReqUnits,
      @NonNull LinearLayout ll, @NonNull RelativeLayout rel, @NonNull ImageView rightArrow,
      @NonNull TextView subtitlexc, @NonNull TextView textBlood, @NonNull TextView titleRequest,
      @NonNull TextView txtDate) {
    this.rootView = rootView;
    this.bloodGroup = bloodGroup;
    this.closeReqCloseReqAddress = closeReqCloseReqAddress;
    this.closeReqTitle = closeReqTitle;
    this.closeReqTxtCrictical = closeReqTxtCrictical;
    this.closeReqUnits = closeReqUnits;
    this.ll = ll;
    this.rel = rel;
    this.rightArrow = rightArrow;
    this.subtitlexc = subtitlexc;
    this.textBlood = textBlood;
    this.titleRequest = titleRequest;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated card carries no layout params from a container, and the caller
   * attaches getRoot() wherever it is shown.
   */
  @NonNull
  public static CloseRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the card itself and not parent; the
    // optional addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.close_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the card root, since it is cast to CardView once every lookup has passed.
   */
  @NonNull
  public static CloseRequestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks to the shared failure code with id still naming the view just
    // sought. For example, if subtitlexc were absent, the first eight lookups succeed, id is left
    // at R.id.subtitlexc and the exception names it, while textBlood, titleRequest and txt_date
    // are never checked.
    missingId: {
      id = R.id.bloodGroup;
      ImageView bloodGroup = ViewBindings.findChildViewById(rootView, id);
      if (bloodGroup == null) {
        break missingId;
      }

      // The ids are in snake_case while the fields are camelCase, so renaming an id in the layout
      // means changing the R.id reference here, not the field name.
      id = R.id.close_req_close_req_address;
      TextView closeReqCloseReqAddress = ViewBindings.findChildViewById(rootView, id);
      if (closeReqCloseReqAddress == null) {
        break missingId;
      }

      id = R.id.close_req_title;
      TextView closeReqTitle = ViewBindings.findChildViewById(rootView, id);
      if (closeReqTitle == null) {
        break missingId;
      }

      id = R.id.close_req_txt_crictical;
      TextView closeReqTxtCrictical = ViewBindings.findChildViewById(rootView, id);
      if (closeReqTxtCrictical == null) {
        break missingId;
      }

      id = R.id.close_req_units;
      TextView closeReqUnits = ViewBindings.findChildViewById(rootView, id);
      if (closeReqUnits == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.subtitlexc;
      TextView subtitlexc = ViewBindings.findChildViewById(rootView, id);
      if (subtitlexc == null) {
        break missingId;
      }

      id = R.id.textBlood;
      TextView textBlood = ViewBindings.findChildViewById(rootView, id);
      if (textBlood == null) {
        break missingId;
      }

      id = R.id.titleRequest;
      TextView titleRequest = ViewBindings.findChildViewById(rootView, id);
      if (titleRequest == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      return new CloseRequestBinding((CardView) rootView, bloodGroup, closeReqCloseReqAddress,
          closeReqTitle, closeReqTxtCrictical, closeReqUnits, ll, rel, rightArrow, subtitlexc,
          textBlood, titleRequest, txtDate);
    }
    // Converts the stored numeric id to its full resource name so the message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
