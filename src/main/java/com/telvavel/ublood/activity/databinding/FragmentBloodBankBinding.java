/*
 * Binds the blood bank form layout: three auto-complete text fields and the layouts that wrap
 * them, a second pair for blood type, a location checkbox, a continue button and a progress bar.
 * inflate builds the tree from fragment_blood_bank and defers to bind. bind resolves all eleven
 * views in a fixed order and stops at the first one it cannot find. The resulting instance holds
 * the root and every view in final fields, and it never changes them after construction.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.telvavel.ublood.activity.R;

public final class FragmentBloodBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView bloodGroup;

  @NonNull
  public final TextInputLayout bloodLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView bloodType;

  @NonNull
  public final TextInputLayout bloodTypeLayout;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final CheckBox chkLocation;

  @NonNull
  public final TextInputLayout districtLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout stateLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView textDistrict;

  @NonNull
  public final AppCompatAutoCompleteTextView textState;

  private FragmentBloodBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatAutoCompleteTextView bloodGroup, @NonNull TextInputLayout bloodLayout,
      @NonNull AppCompatAutoCompleteTextView bloodType, @NonNull TextInputLayout bloodTypeLayout,
      @NonNull Button buttonContinue, @NonNull CheckBox chkLocation,
      @NonNull TextInputLayout districtLayout, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout stateLayout, @NonNull AppCompatAutoCompleteTextView textDistrict,
      @NonNull AppCompatAutoCompleteTextView textState) {
    this.rootView = rootView;
    this.bloodGroup = bloodGroup;
    this.bloodLayout = bloodLayout;
    this.bloodType = bloodType;
    this.bloodTypeLayout = bloodTypeLayout;
    this.buttonContinue = buttonContinue;
    this.chkLocation = chkLocation;
    this.districtLayout = districtLayout;
    this.progressBar = progressBar;
    this.stateLayout = stateLayout;
    this.textDistrict = textDistrict;
    this.textState = textState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBloodBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below rather than to the inflater, so the inflater can use
    // parent for layout params without attaching; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_blood_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodBankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The views are searched in the order they are declared, and id is reassigned before each
    // search. If chk_location is the first view missing, the five lookups before it have
    // succeeded, id holds R.id.chk_location, and the break jumps to the throw with that name. No
    // partially filled binding is ever returned.
    missingId: {
      id = R.id.bloodGroup;
      AppCompatAutoCompleteTextView bloodGroup = ViewBindings.findChildViewById(rootView, id);
      if (bloodGroup == null) {
        break missingId;
      }

      id = R.id.bloodLayout;
      TextInputLayout bloodLayout = ViewBindings.findChildViewById(rootView, id);
      if (bloodLayout == null) {
        break missingId;
      }

      id = R.id.bloodType;
      AppCompatAutoCompleteTextView bloodType = ViewBindings.findChildViewById(rootView, id);
      if (bloodType == null) {
        break missingId;
      }

      id = R.id.bloodTypeLayout;
      TextInputLayout bloodTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (bloodTypeLayout == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.chk_location;
      CheckBox chkLocation = ViewBindings.findChildViewById(rootView, id);
      if (chkLocation == null) {
        break missingId;
      }

      id = R.id.districtLayout;
      TextInputLayout districtLayout = ViewBindings.findChildViewById(rootView, id);
      if (districtLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      TextInputLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.textDistrict;
      AppCompatAutoCompleteTextView textDistrict = ViewBindings.findChildViewById(rootView, id);
      if (textDistrict == null) {
        break missingId;
      }

      id = R.id.textState;
      AppCompatAutoCompleteTextView textState = ViewBindings.findChildViewById(rootView, id);
      if (textState == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so fragment_blood_bank must have that as its top
      // element, or the cast throws ClassCastException.
      return new FragmentBloodBankBinding((ConstraintLayout) rootView, bloodGroup, bloodLayout,
          bloodType, bloodTypeLayout, buttonContinue, chkLocation, districtLayout, progressBar,
          stateLayout, textDistrict, textState);
    }
    // The resource name reports which required view was absent, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException, so callers that catch other exception types
    // will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
