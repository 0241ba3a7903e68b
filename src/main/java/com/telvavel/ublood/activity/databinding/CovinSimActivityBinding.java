/*
 * Binds the covin_sim_activity layout, whose root is a RelativeLayout, to typed references for a
 * button, an EditText, two ImageViews, two LinearLayouts, a ProgressBar and a TextView. The
 * inflate overloads create the tree and hand it to bind, and bind may also be given a tree
 * inflated elsewhere. bind checks the eight ids in a fixed order and returns a binding only if all
 * are present, otherwise it throws naming the first missing id.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class CovinSimActivityBinding implements ViewBinding {
  /**
   * Private and returned through getRoot typed as RelativeLayout, so the whole screen can be
   * handed over as one view without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonGetOTP;

  @NonNull
  public final EditText editTextInputMobile;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final LinearLayout linearCurve;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewMobile;

  /**
   * Private so that bind, which rejects any missing view before reaching here, is the only source
   * of instances.
   */
  private CovinSimActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonGetOTP,
      @NonNull EditText editTextInputMobile, @NonNull ImageView image,
      @NonNull ImageView imageBack, @NonNull LinearLayout linearCurve, @NonNull LinearLayout ll,
      @NonNull ProgressBar progressBar, @NonNull TextView textViewMobile) {
    this.rootView = rootView;
    this.buttonGetOTP = buttonGetOTP;
    this.editTextInputMobile = editTextInputMobile;
    this.image = image;
    this.imageBack = imageBack;
    this.linearCurve = linearCurve;
    this.ll = ll;
    this.progressBar = progressBar;
    this.textViewMobile = textViewMobile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CovinSimActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CovinSimActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the result is the layout root itself and can be bound;
    // attachToParent then adds it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.covin_sim_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast after the last lookup throws
   * ClassCastException.
   */
  @NonNull
  public static CovinSimActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id holding the missing view's id; for example,
    // a layout without progressBar passes the first six checks, stops at R.id.progressBar, and
    // textViewMobile is never looked up.
    missingId: {
      id = R.id.buttonGetOTP;
      Button buttonGetOTP = ViewBindings.findChildViewById(rootView, id);
      if (buttonGetOTP == null) {
        break missingId;
      }

      id = R.id.editTextInputMobile;
      EditText editTextInputMobile = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputMobile == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.linearCurve;
      LinearLayout linearCurve = ViewBindings.findChildViewById(rootView, id);
      if (linearCurve == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewMobile;
      TextView textViewMobile = ViewBindings.findChildViewById(rootView, id);
      if (textViewMobile == null) {
        break missingId;
      }

      return new CovinSimActivityBinding((RelativeLayout) rootView, buttonGetOTP, editTextInputMobile,
          image, imageBack, linearCurve, ll, progressBar, textViewMobile);
    }
    // Turns the numeric id into its resource name so the thrown message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
