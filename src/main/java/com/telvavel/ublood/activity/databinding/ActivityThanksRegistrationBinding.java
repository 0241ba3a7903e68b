/*
 * Wraps the activity_thanks_registration layout. inflate builds the view tree and passes it to
 * bind, which finds five child views by id and stores them in final public fields next to the root
 * ConstraintLayout. bind stops at the first id it cannot find and throws a NullPointerException
 * naming that id, so an instance exists only when every view was found. Callers use the fields to
 * reach the widgets and getRoot() for the top view.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class ActivityThanksRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDonor;

  @NonNull
  public final Button buttonRequest;

  @NonNull
  public final ImageView imageThanks;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind, which checks each view for null first.
   */
  private ActivityThanksRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDonor, @NonNull Button buttonRequest, @NonNull ImageView imageThanks,
      @NonNull TextView textMessage, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonDonor = buttonDonor;
    this.buttonRequest = buttonRequest;
    this.imageThanks = imageThanks;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThanksRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until something
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThanksRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is requested. The parent is used only to build layout
    // params, and the view is added by hand below, so root is always the inflated layout, never
    // the parent.
    View root = inflater.inflate(R.layout.activity_thanks_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThanksRegistrationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.buttonDonor;
      Button buttonDonor = ViewBindings.findChildViewById(rootView, id);
      if (buttonDonor == null) {
        break missingId;
      }

      id = R.id.buttonRequest;
      Button buttonRequest = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequest == null) {
        break missingId;
      }

      id = R.id.imageThanks;
      ImageView imageThanks = ViewBindings.findChildViewById(rootView, id);
      if (imageThanks == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityThanksRegistrationBinding((ConstraintLayout) rootView, buttonDonor,
          buttonRequest, imageThanks, textMessage, textTitle);
    }
    // id holds the last value set before the break. For example, if buttonDonor and buttonRequest
    // are found but imageThanks is not, id is R.id.imageThanks and its full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
