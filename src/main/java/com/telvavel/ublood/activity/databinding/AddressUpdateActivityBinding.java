/*
 * Wraps the address_update_activity layout: a LinearLayout with input layouts and fields for
 * address, city, state, country and pin code, an update button and an included header. inflate
 * builds the view tree and passes it to bind. bind looks up the twelve children by id in a fixed
 * order, stops at the first one absent and throws a NullPointerException carrying its resource
 * name. The included header is not stored as a View; it is wrapped by
 * HeaderEditProfileFrsitBinding.bind, and callers reach it through include5.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telvavel.ublood.activity.R;

public final class AddressUpdateActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final Button btnUpdateAddress;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputLayout countryLayout;

  /**
   * Unlike the other edit fields, this is an AppCompatAutoCompleteTextView, which can show a
   * dropdown of suggestions from an adapter the caller sets.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView editAddresss;

  @NonNull
  public final TextInputEditText editCity;

  @NonNull
  public final TextInputEditText editCountry;

  @NonNull
  public final TextInputEditText editPinCode;

  @NonNull
  public final TextInputEditText editState;

  /**
   * A nested binding built from the included view, not a View itself; its widgets are reached
   * through this object.
   */
  @NonNull
  public final HeaderEditProfileFrsitBinding include5;

  @NonNull
  public final TextInputLayout pincodeLayout;

  @NonNull
  public final TextInputLayout stateLayout;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private AddressUpdateActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout addressLayout, @NonNull Button btnUpdateAddress,
      @NonNull TextInputLayout cityLayout, @NonNull TextInputLayout countryLayout,
      @NonNull AppCompatAutoCompleteTextView editAddresss, @NonNull TextInputEditText editCity,
      @NonNull TextInputEditText editCountry, @NonNull TextInputEditText editPinCode,
      @NonNull TextInputEditText editState, @NonNull HeaderEditProfileFrsitBinding include5,
      @NonNull TextInputLayout pincodeLayout, @NonNull TextInputLayout stateLayout) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.btnUpdateAddress = btnUpdateAddress;
    this.cityLayout = cityLayout;
    this.countryLayout = countryLayout;
    this.editAddresss = editAddresss;
    this.editCity = editCity;
    this.editCountry = editCountry;
    this.editPinCode = editPinCode;
    this.editState = editState;
    this.include5 = include5;
    this.pincodeLayout = pincodeLayout;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params until it is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params, and the explicit
    // addView below does the attaching. root is therefore always the layout's own top view.
    View root = inflater.inflate(R.layout.address_update_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressUpdateActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.addressLayout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.btn_update_address;
      Button btnUpdateAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateAddress == null) {
        break missingId;
      }

      id = R.id.cityLayout;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.countryLayout;
      TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.edit_addresss;
      AppCompatAutoCompleteTextView editAddresss = ViewBindings.findChildViewById(rootView, id);
      if (editAddresss == null) {
        break missingId;
      }

      id = R.id.edit_city;
      TextInputEditText editCity = ViewBindings.findChildViewById(rootView, id);
      if (editCity == null) {
        break missingId;
      }

      id = R.id.edit_country;
      TextInputEditText editCountry = ViewBindings.findChildViewById(rootView, id);
      if (editCountry == null) {
        break missingId;
      }

      id = R.id.edit_pin_code;
      TextInputEditText editPinCode = ViewBindings.findChildViewById(rootView, id);
      if (editPinCode == null) {
        break missingId;
      }

      id = R.id.edit_state;
      TextInputEditText editState = ViewBindings.findChildViewById(rootView, id);
      if (editState == null) {
        break missingId;
      }

      id = R.id.include5;
      // Looked up as a plain View because the include's root is handed straight to the nested
      // binding on the next step.
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      // Any exception thrown by HeaderEditProfileFrsitBinding.bind leaves this method directly
      // rather than through the missingId report below, and the lookups after it are not reached.
      HeaderEditProfileFrsitBinding include5Binding = HeaderEditProfileFrsitBinding.bind(include5);

      id = R.id.pincodeLayout;
      TextInputLayout pincodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pincodeLayout == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      TextInputLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, or a ClassCastException
      // is thrown here.
      return new AddressUpdateActivityBinding((LinearLayout) rootView, addressLayout,
          btnUpdateAddress, cityLayout, countryLayout, editAddresss, editCity, editCountry,
          editPinCode, editState, include5Binding, pincodeLayout, stateLayout);
    }
    // id names the first view not found. For example, if everything up to edit_country is found
    // but edit_pin_code is missing, the message ends with the resource name for
    // R.id.edit_pin_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
