/*
 * Inflates the reqest_blood_fragment layout, whose root is a ScrollView, and binds twenty-three of
 * its views into final public fields. These are text input layouts with their edit and
 * auto-complete fields, a switch, a checkbox, a button and several text views. inflate produces
 * the tree and calls bind. bind looks up each id in a fixed order and either throws on the first
 * missing one or passes everything to the private constructor. Callers read values and attach
 * listeners through these fields and place getRoot in a container. The binding holds no other
 * state and does no work after construction.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telvavel.ublood.activity.R;

public final class ReqestBloodFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputLayout addressLayout;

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

  /**
   * Holds the switch view itself; bind neither reads nor sets its checked state, so its starting
   * value is whatever the layout declares.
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
  public final TextView textRegistrationTitle;

  @NonNull
  public final TextInputLayout unitsLayout;

  /**
   * Private and called only from bind. Its twenty-four parameters follow the field order, so
   * swapping two of the same type, such as two TextInputLayouts, would still compile but store the
   * wrong views.
   */
  private ReqestBloodFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout addressLayout, @NonNull AppCompatAutoCompleteTextView bloodGroup,
      @NonNull TextInputLayout bloodLayout, @NonNull AppCompatAutoCompleteTextView bloodType,
      @NonNull TextInputLayout bloodTypeLayout, @NonNull Button btnReqsSubmit,
      @NonNull CheckBox chkTermsCondition, @NonNull TextInputLayout commentLayout,
      @NonNull TextInputEditText editComments, @NonNull TextInputLayout mobileLayout,
      @NonNull TextInputEditText patientName, @NonNull TextInputLayout patientNameLayout,
      @NonNull TextView privacyPolicy, @NonNull AppCompatAutoCompleteTextView reqsAddress,
      @NonNull TextInputEditText reqsBldUnits, @NonNull TextInputEditText reqsCalender,
      @NonNull SwitchCompat reqsCritical, @NonNull TextInputEditText reqsMobile,
      @NonNull TextInputLayout requiredDateLayout, @NonNull TextView termsConditions,
      @NonNull TextView textCritical, @NonNull TextView textRegistrationTitle,
      @NonNull TextInputLayout unitsLayout) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.bloodGroup = bloodGroup;
    this.bloodLayout = bloodLayout;
    this.bloodType = bloodType;
    this.bloodTypeLayout = bloodTypeLayout;
    this.btnReqsSubmit = btnReqsSubmit;
    this.chkTermsCondition = chkTermsCondition;
    this.commentLayout = commentLayout;
    this.editComments = editComments;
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
    this.unitsLayout = unitsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReqestBloodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the ScrollView's layout_ attributes produce no params, and the caller
    // attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReqestBloodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the ScrollView itself, which bind casts; parent,
    // when given, only supplies the type of layout params.
    View root = inflater.inflate(R.layout.reqest_blood_fragment, parent, false);
    // A true flag with a null parent throws NullPointerException at addView. The add happens
    // before bind, so the tree stays attached if bind later throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReqestBloodFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent. With both addressLayout
      // and unitsLayout missing, id still holds addressLayout's value at the break, and that name
      // goes into the message.
      id = R.id.addressLayout;
      // findChildViewById searches beneath rootView and returns null when no descendant has the
      // id; the result is cast to the declared type at this assignment.
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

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

      id = R.id.reqs_critical;
      // A SwitchCompat is expected, so a platform Switch with this id throws ClassCastException
      // here instead of reaching the null check.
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

      id = R.id.unitsLayout;
      TextInputLayout unitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (unitsLayout == null) {
        break missingId;
      }

      // Only reached after every lookup returned non-null; the ScrollView cast throws
      // ClassCastException for any other root type.
      return new ReqestBloodFragmentBinding((ScrollView) rootView, addressLayout, bloodGroup,
          bloodLayout, bloodType, bloodTypeLayout, btnReqsSubmit, chkTermsCondition, commentLayout,
          editComments, mobileLayout, patientName, patientNameLayout, privacyPolicy, reqsAddress,
          reqsBldUnits, reqsCalender, reqsCritical, reqsMobile, requiredDateLayout, termsConditions,
          textCritical, textRegistrationTitle, unitsLayout);
    }
    // getResourceName gives the id's full package:type/entry name, so the message points at the
    // layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing before construction means no instance ever holds a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
