/*
 * Holds typed references to the views of the plasma_donor_fragment layout, whose root must be a
 * ScrollView, so callers reach the form widgets without looking them up one by one. Callers get an
 * instance either from inflate, which inflates the layout and then hands the root to bind, or by
 * calling bind on a view that is already inflated. bind resolves twenty-nine child ids in a fixed
 * order and builds the object only when every one is found; otherwise it throws, naming the first
 * missing id. Every field is final and set once in the private constructor, so a binding's
 * references never change and are never null.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class PlasmaDonorFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It stays private because callers reach it through the ViewBinding
   * interface rather than as a field.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This is the first id that bind checks. If the layout lacks it, none of the other lookups run.
   */
  @NonNull
  public final Button btnRegistration;

  @NonNull
  public final CheckBox chkTermsCondition;

  @NonNull
  public final RadioButton covidNo;

  /**
   * The group and the covidYes and covidNo buttons are exposed as separate fields. The binding
   * records no link between them, so selection must be read from the widgets themselves;
   * vaccineRdGrp with vaccineYes and vaccineNo follow the same pattern.
   */
  @NonNull
  public final RadioGroup covidRdGrp;

  @NonNull
  public final RadioButton covidYes;

  @NonNull
  public final EditText dateRecovery;

  @NonNull
  public final EditText editCalendarDate;

  @NonNull
  public final EditText editFristName;

  @NonNull
  public final EditText editSecondName;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtReferralCode;

  @NonNull
  public final EditText firstDate;

  @NonNull
  public final EditText lastCovidDate;

  @NonNull
  public final LinearLayout plasmaLayout;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final Spinner referenceSpinner;

  /**
   * Typed as AutoCompleteTextView, so its adapter and threshold methods can be called without a
   * cast.
   */
  @NonNull
  public final AutoCompleteTextView reqsAddress;

  @NonNull
  public final EditText secondDate;

  /**
   * Typed as RelativeLayout, so Spinner methods are not available on it; referenceSpinner is the
   * Spinner field in this binding.
   */
  @NonNull
  public final RelativeLayout spnSelelctCategory;

  @NonNull
  public final TextView termsConditions;

  @NonNull
  public final TextView tetBldGroup;

  @NonNull
  public final TextView textCovidGuideLines;

  @NonNull
  public final TextView textCovidSymptoms;

  @NonNull
  public final TextView textCovidVaccine;

  @NonNull
  public final TextView textRegistrationTitle;

  @NonNull
  public final LinearLayout vaccineLayout;

  @NonNull
  public final RadioButton vaccineNo;

  @NonNull
  public final RadioGroup vaccineRdGrp;

  @NonNull
  public final RadioButton vaccineYes;

  /**
   * Private, so the only way to build a binding is through bind, which passes an argument only
   * after finding it. The constructor itself makes no null checks and just stores each reference.
   */
  private PlasmaDonorFragmentBinding(@NonNull ScrollView rootView, @NonNull Button btnRegistration,
      @NonNull CheckBox chkTermsCondition, @NonNull RadioButton covidNo,
      @NonNull RadioGroup covidRdGrp, @NonNull RadioButton covidYes, @NonNull EditText dateRecovery,
      @NonNull EditText editCalendarDate, @NonNull EditText editFristName,
      @NonNull EditText editSecondName, @NonNull EditText edtEmail,
      @NonNull EditText edtReferralCode, @NonNull EditText firstDate,
      @NonNull EditText lastCovidDate, @NonNull LinearLayout plasmaLayout,
      @NonNull TextView privacyPolicy, @NonNull Spinner referenceSpinner,
      @NonNull AutoCompleteTextView reqsAddress, @NonNull EditText secondDate,
      @NonNull RelativeLayout spnSelelctCategory, @NonNull TextView termsConditions,
      @NonNull TextView tetBldGroup, @NonNull TextView textCovidGuideLines,
      @NonNull TextView textCovidSymptoms, @NonNull TextView textCovidVaccine,
      @NonNull TextView textRegistrationTitle, @NonNull LinearLayout vaccineLayout,
      @NonNull RadioButton vaccineNo, @NonNull RadioGroup vaccineRdGrp,
      @NonNull RadioButton vaccineYes) {
    this.rootView = rootView;
    this.btnRegistration = btnRegistration;
    this.chkTermsCondition = chkTermsCondition;
    this.covidNo = covidNo;
    this.covidRdGrp = covidRdGrp;
    this.covidYes = covidYes;
    this.dateRecovery = dateRecovery;
    this.editCalendarDate = editCalendarDate;
    this.editFristName = editFristName;
    this.editSecondName = editSecondName;
    this.edtEmail = edtEmail;
    this.edtReferralCode = edtReferralCode;
    this.firstDate = firstDate;
    this.lastCovidDate = lastCovidDate;
    this.plasmaLayout = plasmaLayout;
    this.privacyPolicy = privacyPolicy;
    this.referenceSpinner = referenceSpinner;
    this.reqsAddress = reqsAddress;
    this.secondDate = secondDate;
    this.spnSelelctCategory = spnSelelctCategory;
    this.termsConditions = termsConditions;
    this.tetBldGroup = tetBldGroup;
    this.textCovidGuideLines = textCovidGuideLines;
    this.textCovidSymptoms = textCovidSymptoms;
    this.textCovidVaccine = textCovidVaccine;
    this.textRegistrationTitle = textRegistrationTitle;
    this.vaccineLayout = vaccineLayout;
    this.vaccineNo = vaccineNo;
    this.vaccineRdGrp = vaccineRdGrp;
    this.vaccineYes = vaccineYes;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ScrollView, so callers can use
   * scrolling methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static PlasmaDonorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called directly
   * and a null parent throws a NullPointerException.
   */
  @NonNull
  public static PlasmaDonorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters built for that container, but attach
    // is always false. Attaching inside inflate would return the parent rather than the layout
    // root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.plasma_donor_fragment, parent, false);
    // The view is attached by hand after inflation, so the same root view is both added to the
    // parent and returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view that is already inflated, without inflating again. rootView must be the layout's
   * root ScrollView; passing a descendant leaves its own ancestors unsearched, and a
   * non-ScrollView root fails the cast at construction.
   */
  @NonNull
  public static PlasmaDonorFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be named in the exception.
    int id;
    // The labeled block acts as a single failure exit: any missing view breaks out to the
    // exception below, and only a full pass reaches the return. Lookups stop at the first null.
    // For example, if btn_registration and chk_terms_condition are found but covid_no is not, id
    // is left at R.id.covid_no and the remaining twenty-six ids are never checked.
    missingId: {
      id = R.id.btn_registration;
      Button btnRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistration == null) {
        break missingId;
      }

      id = R.id.chk_terms_condition;
      CheckBox chkTermsCondition = ViewBindings.findChildViewById(rootView, id);
      if (chkTermsCondition == null) {
        break missingId;
      }

      id = R.id.covid_no;
      RadioButton covidNo = ViewBindings.findChildViewById(rootView, id);
      if (covidNo == null) {
        break missingId;
      }

      id = R.id.covidRdGrp;
      RadioGroup covidRdGrp = ViewBindings.findChildViewById(rootView, id);
      if (covidRdGrp == null) {
        break missingId;
      }

      id = R.id.covid_yes;
      RadioButton covidYes = ViewBindings.findChildViewById(rootView, id);
      if (covidYes == null) {
        break missingId;
      }

      id = R.id.date_recovery;
      EditText dateRecovery = ViewBindings.findChildViewById(rootView, id);
      if (dateRecovery == null) {
        break missingId;
      }

      id = R.id.edit_calendar_date;
      EditText editCalendarDate = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarDate == null) {
        break missingId;
      }

      id = R.id.edit_frist_name;
      EditText editFristName = ViewBindings.findChildViewById(rootView, id);
      if (editFristName == null) {
        break missingId;
      }

      id = R.id.edit_second_name;
      EditText editSecondName = ViewBindings.findChildViewById(rootView, id);
      if (editSecondName == null) {
        break missingId;
      }

      id = R.id.edt_email;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_referralCode;
      EditText edtReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (edtReferralCode == null) {
        break missingId;
      }

      id = R.id.first_date;
      EditText firstDate = ViewBindings.findChildViewById(rootView, id);
      if (firstDate == null) {
        break missingId;
      }

      id = R.id.last_covid_date;
      EditText lastCovidDate = ViewBindings.findChildViewById(rootView, id);
      if (lastCovidDate == null) {
        break missingId;
      }

      id = R.id.plasmaLayout;
      LinearLayout plasmaLayout = ViewBindings.findChildViewById(rootView, id);
      if (plasmaLayout == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.reference_spinner;
      Spinner referenceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (referenceSpinner == null) {
        break missingId;
      }

      id = R.id.reqs_address;
      AutoCompleteTextView reqsAddress = ViewBindings.findChildViewById(rootView, id);
      if (reqsAddress == null) {
        break missingId;
      }

      id = R.id.second_date;
      EditText secondDate = ViewBindings.findChildViewById(rootView, id);
      if (secondDate == null) {
        break missingId;
      }

      id = R.id.spn_selelct_category;
      RelativeLayout spnSelelctCategory = ViewBindings.findChildViewById(rootView, id);
      if (spnSelelctCategory == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      TextView termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      id = R.id.tet_bld_group;
      TextView tetBldGroup = ViewBindings.findChildViewById(rootView, id);
      if (tetBldGroup == null) {
        break missingId;
      }

      id = R.id.textCovidGuideLines;
      TextView textCovidGuideLines = ViewBindings.findChildViewById(rootView, id);
      if (textCovidGuideLines == null) {
        break missingId;
      }

      id = R.id.text_covid_symptoms;
      TextView textCovidSymptoms = ViewBindings.findChildViewById(rootView, id);
      if (textCovidSymptoms == null) {
        break missingId;
      }

      id = R.id.text_covid_vaccine;
      TextView textCovidVaccine = ViewBindings.findChildViewById(rootView, id);
      if (textCovidVaccine == null) {
        break missingId;
      }

      id = R.id.textRegistrationTitle;
      TextView textRegistrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRegistrationTitle == null) {
        break missingId;
      }

      id = R.id.vaccineLayout;
      LinearLayout vaccineLayout = ViewBindings.findChildViewById(rootView, id);
      if (vaccineLayout == null) {
        break missingId;
      }

      id = R.id.vaccine_no;
      RadioButton vaccineNo = ViewBindings.findChildViewById(rootView, id);
      if (vaccineNo == null) {
        break missingId;
      }

      id = R.id.vaccineRdGrp;
      RadioGroup vaccineRdGrp = ViewBindings.findChildViewById(rootView, id);
      if (vaccineRdGrp == null) {
        break missingId;
      }

      id = R.id.vaccine_yes;
      RadioButton vaccineYes = ViewBindings.findChildViewById(rootView, id);
      if (vaccineYes == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds. A root of the wrong type therefore
      // surfaces as a ClassCastException here, not as a missing-id error.
      return new PlasmaDonorFragmentBinding((ScrollView) rootView, btnRegistration, chkTermsCondition,
          covidNo, covidRdGrp, covidYes, dateRecovery, editCalendarDate, editFristName,
          editSecondName, edtEmail, edtReferralCode, firstDate, lastCovidDate, plasmaLayout,
          privacyPolicy, referenceSpinner, reqsAddress, secondDate, spnSelelctCategory,
          termsConditions, tetBldGroup, textCovidGuideLines, textCovidSymptoms, textCovidVaccine,
          textRegistrationTitle, vaccineLayout, vaccineNo, vaccineRdGrp, vaccineYes);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, so the
    // message names the view rather than giving an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result contract. The message reports
    // only the first missing id, even if more are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
