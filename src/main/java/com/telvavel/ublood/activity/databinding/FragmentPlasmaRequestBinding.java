/*
 * Binds the fragment_plasma_request layout to typed fields so callers can reach each of its
 * twenty-two named views without repeated lookups. The inflate overloads build the view tree from
 * the layout resource and hand its root to bind. bind resolves every required id in a fixed order
 * and calls the private constructor only when all of them are found. If any id is absent, bind
 * stops at the first missing one and throws, so a returned instance always holds non-null
 * references. The root itself must be a ScrollView, and getRoot returns it.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class FragmentPlasmaRequestBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It is kept private and exposed only through getRoot, whose return
   * type is narrowed from View to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and assigned once in the constructor, so it keeps pointing at
   * the same view for the life of this binding. None are looked up again if the tree is changed
   * later.
   */
  @NonNull
  public final Button btnReqsSubmit;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final CheckBox chkTermsCondition;

  @NonNull
  public final EditText editCalendarDate;

  @NonNull
  public final EditText editComments;

  @NonNull
  public final EditText editFile;

  @NonNull
  public final EditText locationForDonation;

  @NonNull
  public final EditText patientLastName;

  @NonNull
  public final EditText patientName;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final Spinner referenceSpinner;

  @NonNull
  public final RelativeLayout reqBldGroup;

  @NonNull
  public final AutoCompleteTextView reqsAddress;

  @NonNull
  public final EditText reqsCalender;

  @NonNull
  public final EditText reqsFname;

  @NonNull
  public final EditText reqsLname;

  @NonNull
  public final EditText reqsMobile;

  @NonNull
  public final TextView reqttBldGroup;

  @NonNull
  public final TextView requisitionDoctor;

  @NonNull
  public final TextView termsConditions;

  @NonNull
  public final TextView textCovidGuideLines;

  @NonNull
  public final TextView textRegistrationTitle;

  /**
   * Private so that instances come only from bind, which checks that every argument was found in
   * the tree before it is stored.
   */
  private FragmentPlasmaRequestBinding(@NonNull ScrollView rootView, @NonNull Button btnReqsSubmit,
      @NonNull Button btnUpload, @NonNull CheckBox chkTermsCondition,
      @NonNull EditText editCalendarDate, @NonNull EditText editComments,
      @NonNull EditText editFile, @NonNull EditText locationForDonation,
      @NonNull EditText patientLastName, @NonNull EditText patientName,
      @NonNull TextView privacyPolicy, @NonNull Spinner referenceSpinner,
      @NonNull RelativeLayout reqBldGroup, @NonNull AutoCompleteTextView reqsAddress,
      @NonNull EditText reqsCalender, @NonNull EditText reqsFname, @NonNull EditText reqsLname,
      @NonNull EditText reqsMobile, @NonNull TextView reqttBldGroup,
      @NonNull TextView requisitionDoctor, @NonNull TextView termsConditions,
      @NonNull TextView textCovidGuideLines, @NonNull TextView textRegistrationTitle) {
    this.rootView = rootView;
    this.btnReqsSubmit = btnReqsSubmit;
    this.btnUpload = btnUpload;
    this.chkTermsCondition = chkTermsCondition;
    this.editCalendarDate = editCalendarDate;
    this.editComments = editComments;
    this.editFile = editFile;
    this.locationForDonation = locationForDonation;
    this.patientLastName = patientLastName;
    this.patientName = patientName;
    this.privacyPolicy = privacyPolicy;
    this.referenceSpinner = referenceSpinner;
    this.reqBldGroup = reqBldGroup;
    this.reqsAddress = reqsAddress;
    this.reqsCalender = reqsCalender;
    this.reqsFname = reqsFname;
    this.reqsLname = reqsLname;
    this.reqsMobile = reqsMobile;
    this.reqttBldGroup = reqttBldGroup;
    this.requisitionDoctor = requisitionDoctor;
    this.termsConditions = termsConditions;
    this.textCovidGuideLines = textCovidGuideLines;
    this.textRegistrationTitle = textRegistrationTitle;
  }

  /**
   * Returns the inflated layout root itself, never the parent passed to inflate.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentPlasmaRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds the root to parent, then binds. The returned binding
   * wraps the same root whether or not it was attached.
   */
  @NonNull
  public static FragmentPlasmaRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params suited
    // to parent and still return the layout root, which bind needs. Attaching here would return
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_plasma_request, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child id under rootView and wraps the results. It throws
   * NullPointerException naming the first id not found.
   */
  @NonNull
  public static FragmentPlasmaRequestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path, with id still holding the id that failed.
    missingId: {
      // id is set before each lookup, so when a later check breaks out, the error message names
      // that exact view. For example, if btn_reqs_submit is present but btn_upload is not, the
      // message names btn_upload.
      id = R.id.btn_reqs_submit;
      Button btnReqsSubmit = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view below rootView carries this id. Because the lookups run in
      // sequence, only the first missing id is reported even when several are absent.
      if (btnReqsSubmit == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.chk_terms_condition;
      CheckBox chkTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (chkTermsCondition == null) {
        break missingId;
      }

      id = R.id.edit_calendar_date;
      EditText editCalendarDate = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarDate == null) {
        break missingId;
      }

      id = R.id.editComments;
      EditText editComments = ViewBindings.findChildViewById(rootView, id);
      if (editComments == null) {
        break missingId;
      }

      id = R.id.editFile;
      EditText editFile = ViewBindings.findChildViewById(rootView, id);
      if (editFile == null) {
        break missingId;
      }

      id = R.id.location_for_donation;
      EditText locationForDonation = ViewBindings.findChildViewById(rootView, id);
      if (locationForDonation == null) {
        break missingId;
      }

      id = R.id.patient_last_name;
      EditText patientLastName = ViewBindings.findChildViewById(rootView, id);
      if (patientLastName == null) {
        break missingId;
      }

      id = R.id.patient_name;
      EditText patientName = ViewBindings.findChildViewById(rootView, id);
      if (patientName == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      // The lookup's generic result is cast to the declared type at assignment. If the view
      // carrying reference_spinner is not a Spinner, this line throws ClassCastException instead
      // of breaking out.
      id = R.id.reference_spinner;
      Spinner referenceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (referenceSpinner == null) {
        break missingId;
      }

      id = R.id.req_bld_group;
      RelativeLayout reqBldGroup = ViewBindings.findChildViewById(rootView, id);
      if (reqBldGroup == null) {
        break missingId;
      }

      id = R.id.reqs_address;
      AutoCompleteTextView reqsAddress = ViewBindings.findChildViewById(rootView, id);
      if (reqsAddress == null) {
        break missingId;
      }

      id = R.id.reqs_calender;
      EditText reqsCalender = ViewBindings.findChildViewById(rootView, id);
      if (reqsCalender == null) {
        break missingId;
      }

      id = R.id.reqs_fname;
      EditText reqsFname = ViewBindings.findChildViewById(rootView, id);
      if (reqsFname == null) {
        break missingId;
      }

      id = R.id.reqs_lname;
      EditText reqsLname = ViewBindings.findChildViewById(rootView, id);
      if (reqsLname == null) {
        break missingId;
      }

      id = R.id.reqs_mobile;
      EditText reqsMobile = ViewBindings.findChildViewById(rootView, id);
      if (reqsMobile == null) {
        break missingId;
      }

      id = R.id.reqtt_bld_group;
      TextView reqttBldGroup = ViewBindings.findChildViewById(rootView, id);
      if (reqttBldGroup == null) {
        break missingId;
      }

      id = R.id.requisition_doctor;
      TextView requisitionDoctor = ViewBindings.findChildViewById(rootView, id);
      if (requisitionDoctor == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      TextView termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      id = R.id.textCovidGuideLines;
      TextView textCovidGuideLines = ViewBindings.findChildViewById(rootView, id);
      if (textCovidGuideLines == null) {
        break missingId;
      }

      id = R.id.textRegistrationTitle;
      TextView textRegistrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRegistrationTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The cast requires the layout root to be
      // a ScrollView; otherwise ClassCastException is thrown here.
      return new FragmentPlasmaRequestBinding((ScrollView) rootView, btnReqsSubmit, btnUpload,
          chkTermsCondition, editCalendarDate, editComments, editFile, locationForDonation,
          patientLastName, patientName, privacyPolicy, referenceSpinner, reqBldGroup, reqsAddress,
          reqsCalender, reqsFname, reqsLname, reqsMobile, reqttBldGroup, requisitionDoctor,
          termsConditions, textCovidGuideLines, textRegistrationTitle);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, such as one
    // ending in id/btn_upload, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
