/*
 * Binds the activity_select_donor layout, rooted at a RelativeLayout, to a holder that exposes
 * seven descendant views as final fields, three of them LinearLayouts. Construction runs from
 * inflate to bind to the private constructor. bind looks up buttonBlood, buttonPlasma, linear,
 * logo, textView, textView1 and textView2 in that order and throws for the first absent one, so a
 * returned holder never has a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class ActivitySelectDonorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonBlood;

  @NonNull
  public final LinearLayout buttonPlasma;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Stores the arguments as given; bind is its only caller.
   */
  private ActivitySelectDonorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonBlood, @NonNull LinearLayout buttonPlasma,
      @NonNull LinearLayout linear, @NonNull ImageView logo, @NonNull TextView textView,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.buttonBlood = buttonBlood;
    this.buttonPlasma = buttonPlasma;
    this.linear = linear;
    this.logo = logo;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  /**
   * Returns the RelativeLayout itself, the same object on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the RelativeLayout root, not parent, is returned; attaching
    // happens next by hand.
    View root = inflater.inflate(R.layout.activity_select_donor, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDonorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The ID is stored before searching, so the error path can name exactly this view if it is
      // absent. With buttonBlood absent, none of the other six views are searched.
      id = R.id.buttonBlood;
      LinearLayout buttonBlood = ViewBindings.findChildViewById(rootView, id);
      if (buttonBlood == null) {
        break missingId;
      }

      id = R.id.buttonPlasma;
      LinearLayout buttonPlasma = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlasma == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException before any
      // holder exists.
      return new ActivitySelectDonorBinding((RelativeLayout) rootView, buttonBlood, buttonPlasma,
          linear, logo, textView, textView1, textView2);
    }
    // getResourceName itself throws Resources.NotFoundException for an ID that these resources do
    // not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
