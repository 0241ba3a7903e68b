/*
 * Inflates the sim_activity layout, whose root is a RelativeLayout, and binds eleven of its views
 * into final public fields. Among them are an EditText, a Spinner, a Button, a ProgressBar and
 * several text views. Both inflate overloads end in bind, which checks each id in a fixed order
 * and throws a NullPointerException naming the first absent one. Only when all eleven are found
 * does it build the binding around the root, and getRoot returns that RelativeLayout for the
 * caller to place on screen.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class SimActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonGetOTP;

  @NonNull
  public final EditText editTextInputMobile;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner spinnerCountryCode;

  @NonNull
  public final LinearLayout spnSelelctCategory;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textCovidGuideLines;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  private SimActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonGetOTP,
      @NonNull EditText editTextInputMobile, @NonNull LinearLayout ll, @NonNull ImageView logo,
      @NonNull ProgressBar progressBar, @NonNull Spinner spinnerCountryCode,
      @NonNull LinearLayout spnSelelctCategory, @NonNull TextView text,
      @NonNull TextView textCovidGuideLines, @NonNull TextView textView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.buttonGetOTP = buttonGetOTP;
    this.editTextInputMobile = editTextInputMobile;
    this.ll = ll;
    this.logo = logo;
    this.progressBar = progressBar;
    this.spinnerCountryCode = spinnerCountryCode;
    this.spnSelelctCategory = spnSelelctCategory;
    this.text = text;
    this.textCovidGuideLines = textCovidGuideLines;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no matching params, and the caller
    // attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the RelativeLayout itself because attachToRoot is false; attaching is done
    // explicitly below when requested.
    View root = inflater.inflate(R.layout.sim_activity, parent, false);
    // Needs a non-null parent when true, otherwise addView throws NullPointerException; the root
    // is attached before bind validates it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      // Lookups run in declaration order, so with buttonGetOTP and textView1 both missing, the
      // message names only buttonGetOTP's id.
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

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinner_country_code;
      Spinner spinnerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountryCode == null) {
        break missingId;
      }

      id = R.id.spn_selelct_category;
      LinearLayout spnSelelctCategory = ViewBindings.findChildViewById(rootView, id);
      if (spnSelelctCategory == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textCovidGuideLines;
      TextView textCovidGuideLines = ViewBindings.findChildViewById(rootView, id);
      if (textCovidGuideLines == null) {
        break missingId;
      }

      id = R.id.textView;
      // textView and textView1 are distinct ids bound separately; if the layout repeats an id,
      // findChildViewById returns one match, so only one of those views is bound.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new SimActivityBinding((RelativeLayout) rootView, buttonGetOTP, editTextInputMobile,
          ll, logo, progressBar, spinnerCountryCode, spnSelelctCategory, text, textCovidGuideLines,
          textView, textView1);
    }
    // getResourceName gives the id's full resource name, so a layout edit that drops or renames
    // one of these ids shows up here by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
