/*
 * Wraps the edit_profile_covid layout, rooted at a LinearLayout, in typed view fields. inflate
 * expands the layout and hands the root to bind. bind checks each required id in order and stops
 * at the first one missing. The included header is found as a plain view and passed to
 * HeaderEditProfileFrsitBinding.bind, so this binding holds a nested binding for it. A failed
 * lookup ends in a NullPointerException naming the missing id.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class EditProfileCovidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout calFirst;

  @NonNull
  public final RelativeLayout calSecond;

  @NonNull
  public final Button editBtnCancel;

  @NonNull
  public final Button editBtnUpdate;

  @NonNull
  public final EditText firstDate;

  @NonNull
  public final ImageView imageCalender;

  @NonNull
  public final ImageView imageCalender1;

  /**
   * Holds a binding rather than a view; the header's own views are reached through this object,
   * and its root is the view found under R.id.include5.
   */
  @NonNull
  public final HeaderEditProfileFrsitBinding include5;

  @NonNull
  public final EditText secondDate;

  @NonNull
  public final TextView textCovidVaccine;

  @NonNull
  public final RadioButton vaccineNo;

  @NonNull
  public final RadioGroup vaccineRdGrp;

  @NonNull
  public final RadioButton vaccineYes;

  /**
   * Private, so only bind creates instances; the parameter order must match the call at the end of
   * bind, because same-typed arguments such as the two EditTexts or two ImageViews could be
   * swapped unnoticed.
   */
  private EditProfileCovidBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout calFirst,
      @NonNull RelativeLayout calSecond, @NonNull Button editBtnCancel,
      @NonNull Button editBtnUpdate, @NonNull EditText firstDate, @NonNull ImageView imageCalender,
      @NonNull ImageView imageCalender1, @NonNull HeaderEditProfileFrsitBinding include5,
      @NonNull EditText secondDate, @NonNull TextView textCovidVaccine,
      @NonNull RadioButton vaccineNo, @NonNull RadioGroup vaccineRdGrp,
      @NonNull RadioButton vaccineYes) {
    this.rootView = rootView;
    this.calFirst = calFirst;
    this.calSecond = calSecond;
    this.editBtnCancel = editBtnCancel;
    this.editBtnUpdate = editBtnUpdate;
    this.firstDate = firstDate;
    this.imageCalender = imageCalender;
    this.imageCalender1 = imageCalender1;
    this.include5 = include5;
    this.secondDate = secondDate;
    this.textCovidVaccine = textCovidVaccine;
    this.vaccineNo = vaccineNo;
    this.vaccineRdGrp = vaccineRdGrp;
    this.vaccineYes = vaccineYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileCovidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileCovidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout root, not parent; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.edit_profile_covid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileCovidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break target: id keeps the last id tried, so after a break it names the view that was
    // not found, and the lookups after it never run.
    missingId: {
      id = R.id.calFirst;
      RelativeLayout calFirst = ViewBindings.findChildViewById(rootView, id);
      if (calFirst == null) {
        break missingId;
      }

      id = R.id.calSecond;
      RelativeLayout calSecond = ViewBindings.findChildViewById(rootView, id);
      if (calSecond == null) {
        break missingId;
      }

      id = R.id.edit_btn_cancel;
      Button editBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (editBtnCancel == null) {
        break missingId;
      }

      id = R.id.edit_btn_update;
      Button editBtnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (editBtnUpdate == null) {
        break missingId;
      }

      id = R.id.first_date;
      EditText firstDate = ViewBindings.findChildViewById(rootView, id);
      if (firstDate == null) {
        break missingId;
      }

      id = R.id.imageCalender;
      ImageView imageCalender = ViewBindings.findChildViewById(rootView, id);
      if (imageCalender == null) {
        break missingId;
      }

      id = R.id.imageCalender1;
      ImageView imageCalender1 = ViewBindings.findChildViewById(rootView, id);
      if (imageCalender1 == null) {
        break missingId;
      }

      id = R.id.include5;
      // Fetched as a plain View because only the included root's presence is checked here; the
      // lookup searches below rootView, not rootView itself.
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      // Whatever HeaderEditProfileFrsitBinding.bind throws propagates out of this method
      // unchanged, bypassing the missing-id message below, since nothing here catches it.
      HeaderEditProfileFrsitBinding binding_include5 = HeaderEditProfileFrsitBinding.bind(include5);

      id = R.id.second_date;
      EditText secondDate = ViewBindings.findChildViewById(rootView, id);
      if (secondDate == null) {
        break missingId;
      }

      id = R.id.text_covid_vaccine;
      TextView textCovidVaccine = ViewBindings.findChildViewById(rootView, id);
      if (textCovidVaccine == null) {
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

      // Casting rootView comes last, so a root that is not a LinearLayout throws
      // ClassCastException only after every child, including the header, was found.
      return new EditProfileCovidBinding((LinearLayout) rootView, calFirst, calSecond,
          editBtnCancel, editBtnUpdate, firstDate, imageCalender, imageCalender1,
          binding_include5, secondDate, textCovidVaccine, vaccineNo, vaccineRdGrp, vaccineYes);
    }
    // Converts the numeric id into its full resource name for the message, for example one ending
    // in id/second_date when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
