/*
 * Holds typed references to the views of the edit_request layout, whose root is a ScrollView. The
 * layout holds an app bar with a toolbar, title and back image, text inputs with their
 * TextInputLayouts, a blood-type auto-complete field, a SwitchCompat with its label, a terms
 * CheckBox with two text views, and a submit button. Unlike the edit-profile bindings, this one
 * wraps no nested binding: every field is a plain view found under the root. The inflate overloads
 * inflate the layout and hand the root to bind, which needs all eighteen views to be present. The
 * first view it cannot find is reported by resource name in a NullPointerException.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telvavel.ublood.activity.R;

public final class EditRequestBinding implements ViewBinding {
  /**
   * Root of the layout, private and returned by getRoot typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The app bar and the toolbar views below are each found separately under the root, so the
   * binding holds them independently of how they are nested in the layout.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The result of the lookup is cast to AppCompatAutoCompleteTextView when assigned in bind, so a
   * view of another class at this id throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView bloodType;

  @NonNull
  public final TextInputLayout bloodTypeLayout;

  @NonNull
  public final Button btnReqsSubmit;

  /**
   * A CheckBox is required here; it is read like any other stored view, and nothing in this class
   * ties it to the submit button.
   */
  @NonNull
  public final CheckBox chkTermsCondition;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextInputLayout mobileLayout;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextInputEditText reqsBldUnits;

  @NonNull
  public final TextInputEditText reqsCalender;

  /**
   * SwitchCompat from AppCompat, not the framework Switch; bind casts the found view to this type,
   * so the layout must declare SwitchCompat or a subclass at this id.
   */
  @NonNull
  public final SwitchCompat reqsCritical;

  @NonNull
  public final TextInputEditText reqsMobile;

  @NonNull
  public final TextInputLayout requiredDateLayout;

  @NonNull
  public final TextView termsConditions;

  @NonNull
  public final TextView textCritical;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextInputLayout unitsLayout;

  /**
   * Private with nineteen parameters, one per field; bind is its only caller and passes the views
   * in declaration order, so adding a view means updating the fields, this signature and the call
   * in bind together.
   */
  private EditRequestBinding(@NonNull ScrollView rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatAutoCompleteTextView bloodType,
      @NonNull TextInputLayout bloodTypeLayout, @NonNull Button btnReqsSubmit,
      @NonNull CheckBox chkTermsCondition, @NonNull ImageView imageBack,
      @NonNull TextInputLayout mobileLayout, @NonNull TextView privacyPolicy,
      @NonNull TextInputEditText reqsBldUnits, @NonNull TextInputEditText reqsCalender,
      @NonNull SwitchCompat reqsCritical, @NonNull TextInputEditText reqsMobile,
      @NonNull TextInputLayout requiredDateLayout, @NonNull TextView termsConditions,
      @NonNull TextView textCritical, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextInputLayout unitsLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bloodType = bloodType;
    this.bloodTypeLayout = bloodTypeLayout;
    this.btnReqsSubmit = btnReqsSubmit;
    this.chkTermsCondition = chkTermsCondition;
    this.imageBack = imageBack;
    this.mobileLayout = mobileLayout;
    this.privacyPolicy = privacyPolicy;
    this.reqsBldUnits = reqsBldUnits;
    this.reqsCalender = reqsCalender;
    this.reqsCritical = reqsCritical;
    this.reqsMobile = reqsMobile;
    this.requiredDateLayout = requiredDateLayout;
    this.termsConditions = termsConditions;
    this.textCritical = textCritical;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.unitsLayout = unitsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only shapes layout parameters; the
    // explicit addView below does the attach and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.edit_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static EditRequestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Eighteen lookups run in this fixed order, and the first missing one ends the search, with id
    // still set to it. For example, a layout lacking both toolbar and unitsLayout reports only
    // toolbar, because that check comes earlier.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      id = R.id.btn_reqs_submit;
      Button btnReqsSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnReqsSubmit == null) {
        break missingId;
      }

      id = R.id.chk_terms_condition;
      CheckBox chkTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (chkTermsCondition == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.mobileLayout;
      TextInputLayout mobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.reqs_bld_units;
      TextInputEditText reqsBldUnits = ViewBindings.findChildViewById(rootView, id);
      if (reqsBldUnits == null) {
        break missingId;
      }

      id = R.id.reqs_calender;
      TextInputEditText reqsCalender = ViewBindings.findChildViewById(rootView, id);
      if (reqsCalender == null) {
        break missingId;
      }

      id = R.id.reqs_critical;
      // The generic lookup returns whatever view carries this id, and this assignment is where the
      // cast to SwitchCompat happens.
      SwitchCompat reqsCritical = ViewBindings.findChildViewById(rootView, id);
      if (reqsCritical == null) {
        break missingId;
      }

      id = R.id.reqs_mobile;
      TextInputEditText reqsMobile = ViewBindings.findChildViewById(rootView, id);
      if (reqsMobile == null) {
        break missingId;
      }

      id = R.id.requiredDateLayout;
      TextInputLayout requiredDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (requiredDateLayout == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      TextView termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      id = R.id.textCritical;
      TextView textCritical = ViewBindings.findChildViewById(rootView, id);
      if (textCritical == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.unitsLayout;
      TextInputLayout unitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitsLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; a LinearLayout or any other root type
      // throws ClassCastException here, after all eighteen views were found.
      return new EditRequestBinding((ScrollView) rootView, appBarLayout, bloodType, bloodTypeLayout,
          btnReqsSubmit, chkTermsCondition, imageBack, mobileLayout, privacyPolicy, reqsBldUnits,
          reqsCalender, reqsCritical, reqsMobile, requiredDateLayout, termsConditions, textCritical,
          toolbar, toolbarTitle, unitsLayout);
    }
    // Only reached through a break; getResourceName turns the failing id into package:type/entry
    // form, and concat appends it to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
