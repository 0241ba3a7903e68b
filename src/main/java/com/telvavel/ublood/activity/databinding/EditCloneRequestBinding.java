/*
 * Binds the edit_clone_request layout, a LinearLayout root holding a toolbar, text inputs,
 * auto-complete fields, a switch, a checkbox and a submit button, to typed final fields. Both
 * inflate methods build the view tree and pass it to bind, which looks up every child by id in a
 * fixed order, stops at the first absent one and throws with its resource name. Otherwise bind
 * hands all the views to the private constructor. Because bind is the only caller of that
 * constructor, every field of a returned binding is a non-null view, and getRoot gives back the
 * LinearLayout to place on screen.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class EditCloneRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * bloodGroup, bloodType and reqsAddress are auto-complete text views, unlike plain inputs such
   * as patientName, which are TextInputEditText.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView bloodGroup;

  @NonNull
  public final TextInputLayout bloodLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView bloodType;

  @NonNull
  public final TextInputLayout bloodTypeLayout;

  @NonNull
  public final Button btnReqsSubmit;

  @NonNull
  public final CheckBox chkTermsCondition;

  @NonNull
  public final TextInputLayout commentLayout;

  @NonNull
  public final TextInputEditText editComments;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextInputLayout mobileLayout;

  @NonNull
  public final TextInputEditText patientName;

  @NonNull
  public final TextInputLayout patientNameLayout;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final AppCompatAutoCompleteTextView reqsAddress;

  @NonNull
  public final TextInputEditText reqsBldUnits;

  @NonNull
  public final TextInputEditText reqsCalender;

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
  public final TextView textRegistrationTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextInputLayout unitsLayout;

  /**
   * Many parameters share a type, such as the several TextInputLayout, TextInputEditText and
   * TextView arguments. Swapping two of them in a call still compiles but wires the wrong view to
   * a field, so the argument order in bind must match this list.
   */
  private EditCloneRequestBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout addressLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatAutoCompleteTextView bloodGroup, @NonNull TextInputLayout bloodLayout,
      @NonNull AppCompatAutoCompleteTextView bloodType, @NonNull TextInputLayout bloodTypeLayout,
      @NonNull Button btnReqsSubmit, @NonNull CheckBox chkTermsCondition,
      @NonNull TextInputLayout commentLayout, @NonNull TextInputEditText editComments,
      @NonNull ImageView imageBack, @NonNull TextInputLayout mobileLayout,
      @NonNull TextInputEditText patientName, @NonNull TextInputLayout patientNameLayout,
      @NonNull TextView privacyPolicy, @NonNull AppCompatAutoCompleteTextView reqsAddress,
      @NonNull TextInputEditText reqsBldUnits, @NonNull TextInputEditText reqsCalender,
      @NonNull SwitchCompat reqsCritical, @NonNull TextInputEditText reqsMobile,
      @NonNull TextInputLayout requiredDateLayout, @NonNull TextView termsConditions,
      @NonNull TextView textCritical, @NonNull TextView textRegistrationTitle,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextInputLayout unitsLayout) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.appBarLayout = appBarLayout;
    this.bloodGroup = bloodGroup;
    this.bloodLayout = bloodLayout;
    this.bloodType = bloodType;
    this.bloodTypeLayout = bloodTypeLayout;
    this.btnReqsSubmit = btnReqsSubmit;
    this.chkTermsCondition = chkTermsCondition;
    this.commentLayout = commentLayout;
    this.editComments = editComments;
    this.imageBack = imageBack;
    this.mobileLayout = mobileLayout;
    this.patientName = patientName;
    this.patientNameLayout = patientNameLayout;
    this.privacyPolicy = privacyPolicy;
    this.reqsAddress = reqsAddress;
    this.reqsBldUnits = reqsBldUnits;
    this.reqsCalender = reqsCalender;
    this.reqsCritical = reqsCritical;
    this.reqsMobile = reqsMobile;
    this.requiredDateLayout = requiredDateLayout;
    this.termsConditions = termsConditions;
    this.textCritical = textCritical;
    this.textRegistrationTitle = textRegistrationTitle;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.unitsLayout = unitsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static EditCloneRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCloneRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the view, while parent is still passed so the root's
    // layout attributes become LayoutParams for it. Any attachment happens on the next line, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.edit_clone_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCloneRequestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup jump past the return straight to the error code.
    // The local named missingId below does not clash with the label, because labels and variables
    // live in separate namespaces.
    missingId: {
      // Lookup order decides which id is reported when several are absent. If both addressLayout
      // and toolbar were missing, the first break happens here and the message names
      // addressLayout.
      id = R.id.addressLayout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bloodGroup;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. If
      // the layout held a different widget under this id, a ClassCastException is thrown here
      // instead of the missing-view error.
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

      id = R.id.commentLayout;
      TextInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.editComments;
      TextInputEditText editComments = ViewBindings.findChildViewById(rootView, id);
      if (editComments == null) {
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

      id = R.id.patient_name;
      TextInputEditText patientName = ViewBindings.findChildViewById(rootView, id);
      if (patientName == null) {
        break missingId;
      }

      id = R.id.patientNameLayout;
      TextInputLayout patientNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (patientNameLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.reqs_address;
      AppCompatAutoCompleteTextView reqsAddress = ViewBindings.findChildViewById(rootView, id);
      if (reqsAddress == null) {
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

      // Each check tests only for null, so a view that exists but is hidden or disabled still
      // binds.
      id = R.id.reqs_critical;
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

      id = R.id.textRegistrationTitle;
      TextView textRegistrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRegistrationTitle == null) {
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

      // A view added to the layout needs a lookup here, a field and a constructor parameter, each
      // placed at the same alphabetical position.
      id = R.id.unitsLayout;
      TextInputLayout unitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitsLayout == null) {
        break missingId;
      }

      // All lookups succeeded, so the root is cast to LinearLayout. The cast throws
      // ClassCastException if the layout root is another type, and it runs only after every child
      // was found.
      return new EditCloneRequestBinding((LinearLayout) rootView, addressLayout, appBarLayout,
          bloodGroup, bloodLayout, bloodType, bloodTypeLayout, btnReqsSubmit, chkTermsCondition,
          commentLayout, editComments, imageBack, mobileLayout, patientName, patientNameLayout,
          privacyPolicy, reqsAddress, reqsBldUnits, reqsCalender, reqsCritical, reqsMobile,
          requiredDateLayout, termsConditions, textCritical, textRegistrationTitle, toolbar,
          toolbarTitle, unitsLayout);
    }
    // Reached only through break missingId, with id left at the lookup that failed.
    // getResourceName turns it into a readable name of the form package:id/entry, ending in
    // id/toolbar_title when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception passes out of bind and out of both inflate methods, so no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
