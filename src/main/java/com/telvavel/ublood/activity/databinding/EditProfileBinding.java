/*
 * Wraps the edit_profile layout in an object whose final fields point at its child views, so
 * callers reach each view through a typed field. Both inflate overloads expand the layout and pass
 * its root to bind. bind looks up each required child by resource id, in a fixed order, and stops
 * at the first one that is absent. Only when every lookup succeeds does it cast the root to
 * ScrollView and pass all the views to the private constructor. A failed lookup ends in a
 * NullPointerException that names the missing id, so a returned binding never holds a null view.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances hold only references gathered at bind time; if views are later removed from or
 * replaced in the tree, the fields still point at the old objects.
 */
public final class EditProfileBinding implements ViewBinding {
  /**
   * Set from the view handed to bind after the cast in its final step, and exposed only through
   * getRoot; a layout whose top element is not a ScrollView makes that cast throw
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is a descendant of the root, found by its resource id in bind; the
   * annotation holds because bind throws before the constructor runs if any lookup returns null.
   */
  @NonNull
  public final RelativeLayout activityProfile;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final CardView cardViewCalender;

  @NonNull
  public final ImageView changeEditProfile;

  @NonNull
  public final TextView donatedDate;

  @NonNull
  public final TextView doseOneDate;

  @NonNull
  public final TextView doseTwoDate;

  @NonNull
  public final TextView editAddress;

  @NonNull
  public final TextView editBldGroup;

  @NonNull
  public final ImageView editCovid;

  @NonNull
  public final TextView editDob;

  @NonNull
  public final TextView editEmail;

  @NonNull
  public final ImageView editFourthSection;

  @NonNull
  public final ImageView editFsection;

  @NonNull
  public final TextView editGender;

  /**
   * Declared as the CircleImageView type from the de.hdodenhof library, so the layout element with
   * this id must be that class or a subclass; otherwise the assignment in bind fails with
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final CircleImageView editImage;

  @NonNull
  public final TextView editMobile;

  @NonNull
  public final TextView editName;

  @NonNull
  public final ImageView editSsection;

  @NonNull
  public final ImageView editThirdsection;

  @NonNull
  public final TextView editWEIGHT;

  @NonNull
  public final RadioButton hivNo;

  @NonNull
  public final RadioButton hivYes;

  @NonNull
  public final ImageView imageCalender;

  @NonNull
  public final LinearLayout layoutTattoo;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RadioGroup radioHIV;

  @NonNull
  public final RadioGroup radioTatto;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final SwitchCompat switchAvilable;

  @NonNull
  public final RadioButton tattooNo;

  @NonNull
  public final RadioButton tattooYes;

  @NonNull
  public final TextView textAvailable;

  @NonNull
  public final TextView textCovidVaccine;

  @NonNull
  public final TextView textCovidVaccine1;

  @NonNull
  public final TextView textDateBirth;

  @NonNull
  public final TextView textDonatedDate;

  @NonNull
  public final TextView textDose1;

  @NonNull
  public final TextView textDose2;

  @NonNull
  public final TextView textGender;

  @NonNull
  public final TextView textHIV;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textTattoo;

  @NonNull
  public final TextView textWeightKgs;

  @NonNull
  public final RadioButton vaccineNo;

  @NonNull
  public final RadioGroup vaccineRdGrp;

  @NonNull
  public final RadioButton vaccineYes;

  /**
   * Private, so bind is the only way to get an instance, which keeps every field non-null. Many
   * parameters share a type, so swapping two TextView or ImageView arguments would still compile
   * and silently mislabel fields; the order here must match the call at the end of bind.
   */
  private EditProfileBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout activityProfile, @NonNull ImageView cancelImage,
      @NonNull CardView cardViewCalender, @NonNull ImageView changeEditProfile,
      @NonNull TextView donatedDate, @NonNull TextView doseOneDate, @NonNull TextView doseTwoDate,
      @NonNull TextView editAddress, @NonNull TextView editBldGroup, @NonNull ImageView editCovid,
      @NonNull TextView editDob, @NonNull TextView editEmail, @NonNull ImageView editFourthSection,
      @NonNull ImageView editFsection, @NonNull TextView editGender,
      @NonNull CircleImageView editImage, @NonNull TextView editMobile, @NonNull TextView editName,
      @NonNull ImageView editSsection, @NonNull ImageView editThirdsection,
      @NonNull TextView editWEIGHT, @NonNull RadioButton hivNo, @NonNull RadioButton hivYes,
      @NonNull ImageView imageCalender, @NonNull LinearLayout layoutTattoo, @NonNull LinearLayout ll,
      @NonNull RadioGroup radioHIV, @NonNull RadioGroup radioTatto, @NonNull RelativeLayout rel,
      @NonNull SwitchCompat switchAvilable, @NonNull RadioButton tattooNo,
      @NonNull RadioButton tattooYes, @NonNull TextView textAvailable,
      @NonNull TextView textCovidVaccine, @NonNull TextView textCovidVaccine1,
      @NonNull TextView textDateBirth, @NonNull TextView textDonatedDate,
      @NonNull TextView textDose1, @NonNull TextView textDose2, @NonNull TextView textGender,
      @NonNull TextView textHIV, @NonNull TextView textLocation, @NonNull TextView textTattoo,
      @NonNull TextView textWeightKgs, @NonNull RadioButton vaccineNo,
      @NonNull RadioGroup vaccineRdGrp, @NonNull RadioButton vaccineYes) {
    this.rootView = rootView;
    this.activityProfile = activityProfile;
    this.cancelImage = cancelImage;
    this.cardViewCalender = cardViewCalender;
    this.changeEditProfile = changeEditProfile;
    this.donatedDate = donatedDate;
    this.doseOneDate = doseOneDate;
    this.doseTwoDate = doseTwoDate;
    this.editAddress = editAddress;
    this.editBldGroup = editBldGroup;
    this.editCovid = editCovid;
    this.editDob = editDob;
    this.editEmail = editEmail;
    this.editFourthSection = editFourthSection;
    this.editFsection = editFsection;
    this.editGender = editGender;
    this.editImage = editImage;
    this.editMobile = editMobile;
    this.editName = editName;
    this.editSsection = editSsection;
    this.editThirdsection = editThirdsection;
    this.editWEIGHT = editWEIGHT;
    this.hivNo = hivNo;
    this.hivYes = hivYes;
    this.imageCalender = imageCalender;
    this.layoutTattoo = layoutTattoo;
    this.ll = ll;
    this.radioHIV = radioHIV;
    this.radioTatto = radioTatto;
    this.rel = rel;
    this.switchAvilable = switchAvilable;
    this.tattooNo = tattooNo;
    this.tattooYes = tattooYes;
    this.textAvailable = textAvailable;
    this.textCovidVaccine = textCovidVaccine;
    this.textCovidVaccine1 = textCovidVaccine1;
    this.textDateBirth = textDateBirth;
    this.textDonatedDate = textDonatedDate;
    this.textDose1 = textDose1;
    this.textDose2 = textDose2;
    this.textGender = textGender;
    this.textHIV = textHIV;
    this.textLocation = textLocation;
    this.textTattoo = textTattoo;
    this.textWeightKgs = textWeightKgs;
    this.vaccineNo = vaccineNo;
    this.vaccineRdGrp = vaccineRdGrp;
    this.vaccineYes = vaccineYes;
  }

  /**
   * Returns the same object passed to bind, the outermost view of the layout, for the host to
   * display or attach; this is the method the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root has no layout params from a container and is not attached
   * anywhere; the caller must place getRoot into the view hierarchy itself.
   */
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException; with false, parent may be null and is used only when inflating.
   */
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater returns the layout's own root instead of the parent;
    // with true it would return parent, and bind would search from and cast the wrong view.
    // Passing parent still lets the root get layout params suited to that container.
    View root = inflater.inflate(R.layout.edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, but bind searches only below root, so whether the view sits
    // in a parent does not change which children are found.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere from the same layout; rootView must be a ScrollView whose
   * descendants carry every id checked below.
   */
  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, and id
    // always holds the id last tried. Example: if activity_profile is found but cancel_image is
    // not, id equals R.id.cancel_image at the break and the message names that id; later ids are
    // never checked.
    missingId: {
      id = R.id.activity_profile;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches. Its generic return is assigned
      // without an explicit cast, so a view of a different class under this id throws
      // ClassCastException here.
      RelativeLayout activityProfile = ViewBindings.findChildViewById(rootView, id);
      if (activityProfile == null) {
        break missingId;
      }

      id = R.id.cancel_image;
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.cardViewCalender;
      CardView cardViewCalender = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCalender == null) {
        break missingId;
      }

      id = R.id.change_edit_profile;
      ImageView changeEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (changeEditProfile == null) {
        break missingId;
      }

      id = R.id.donatedDate;
      TextView donatedDate = ViewBindings.findChildViewById(rootView, id);
      if (donatedDate == null) {
        break missingId;
      }

      id = R.id.doseOneDate;
      TextView doseOneDate = ViewBindings.findChildViewById(rootView, id);
      if (doseOneDate == null) {
        break missingId;
      }

      id = R.id.doseTwoDate;
      TextView doseTwoDate = ViewBindings.findChildViewById(rootView, id);
      if (doseTwoDate == null) {
        break missingId;
      }

      id = R.id.edit_address;
      TextView editAddress = ViewBindings.findChildViewById(rootView, id);
      if (editAddress == null) {
        break missingId;
      }

      id = R.id.edit_bld_group;
      TextView editBldGroup = ViewBindings.findChildViewById(rootView, id);
      if (editBldGroup == null) {
        break missingId;
      }

      id = R.id.editCovid;
      ImageView editCovid = ViewBindings.findChildViewById(rootView, id);
      if (editCovid == null) {
        break missingId;
      }

      id = R.id.edit_dob;
      TextView editDob = ViewBindings.findChildViewById(rootView, id);
      if (editDob == null) {
        break missingId;
      }

      id = R.id.edit_email;
      TextView editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_fourthSection;
      ImageView editFourthSection = ViewBindings.findChildViewById(rootView, id);
      if (editFourthSection == null) {
        break missingId;
      }

      id = R.id.edit_fsection;
      ImageView editFsection = ViewBindings.findChildViewById(rootView, id);
      if (editFsection == null) {
        break missingId;
      }

      id = R.id.edit_gender;
      TextView editGender = ViewBindings.findChildViewById(rootView, id);
      if (editGender == null) {
        break missingId;
      }

      id = R.id.edit_image;
      CircleImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.edit_mobile;
      TextView editMobile = ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.edit_name;
      TextView editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_ssection;
      ImageView editSsection = ViewBindings.findChildViewById(rootView, id);
      if (editSsection == null) {
        break missingId;
      }

      id = R.id.edit_thirdsection;
      ImageView editThirdsection = ViewBindings.findChildViewById(rootView, id);
      if (editThirdsection == null) {
        break missingId;
      }

      id = R.id.edit_WEIGHT;
      TextView editWEIGHT = ViewBindings.findChildViewById(rootView, id);
      if (editWEIGHT == null) {
        break missingId;
      }

      id = R.id.hiv_no;
      RadioButton hivNo = ViewBindings.findChildViewById(rootView, id);
      if (hivNo == null) {
        break missingId;
      }

      id = R.id.hiv_yes;
      RadioButton hivYes = ViewBindings.findChildViewById(rootView, id);
      if (hivYes == null) {
        break missingId;
      }

      id = R.id.imageCalender;
      ImageView imageCalender = ViewBindings.findChildViewById(rootView, id);
      if (imageCalender == null) {
        break missingId;
      }

      id = R.id.layoutTattoo;
      LinearLayout layoutTattoo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTattoo == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.radioHIV;
      RadioGroup radioHIV = ViewBindings.findChildViewById(rootView, id);
      if (radioHIV == null) {
        break missingId;
      }

      id = R.id.radioTatto;
      RadioGroup radioTatto = ViewBindings.findChildViewById(rootView, id);
      if (radioTatto == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.switch_avilable;
      SwitchCompat switchAvilable = ViewBindings.findChildViewById(rootView, id);
      if (switchAvilable == null) {
        break missingId;
      }

      id = R.id.tattoo_no;
      RadioButton tattooNo = ViewBindings.findChildViewById(rootView, id);
      if (tattooNo == null) {
        break missingId;
      }

      id = R.id.tattoo_yes;
      RadioButton tattooYes = ViewBindings.findChildViewById(rootView, id);
      if (tattooYes == null) {
        break missingId;
      }

      id = R.id.textAvailable;
      TextView textAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textAvailable == null) {
        break missingId;
      }

      id = R.id.text_covid_vaccine;
      TextView textCovidVaccine = ViewBindings.findChildViewById(rootView, id);
      if (textCovidVaccine == null) {
        break missingId;
      }

      id = R.id.text_covid_vaccine1;
      TextView textCovidVaccine1 = ViewBindings.findChildViewById(rootView, id);
      if (textCovidVaccine1 == null) {
        break missingId;
      }

      id = R.id.textDateBirth;
      TextView textDateBirth = ViewBindings.findChildViewById(rootView, id);
      if (textDateBirth == null) {
        break missingId;
      }

      id = R.id.textDonatedDate;
      TextView textDonatedDate = ViewBindings.findChildViewById(rootView, id);
      if (textDonatedDate == null) {
        break missingId;
      }

      id = R.id.textDose1;
      TextView textDose1 = ViewBindings.findChildViewById(rootView, id);
      if (textDose1 == null) {
        break missingId;
      }

      id = R.id.textDose2;
      TextView textDose2 = ViewBindings.findChildViewById(rootView, id);
      if (textDose2 == null) {
        break missingId;
      }

      id = R.id.textGender;
      TextView textGender = ViewBindings.findChildViewById(rootView, id);
      if (textGender == null) {
        break missingId;
      }

      id = R.id.textHIV;
      TextView textHIV = ViewBindings.findChildViewById(rootView, id);
      if (textHIV == null) {
        break missingId;
      }

      id = R.id.textLocation;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.textTattoo;
      TextView textTattoo = ViewBindings.findChildViewById(rootView, id);
      if (textTattoo == null) {
        break missingId;
      }

      id = R.id.textWeightKgs;
      TextView textWeightKgs = ViewBindings.findChildViewById(rootView, id);
      if (textWeightKgs == null) {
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

      // The root is cast only after every child lookup has passed, so a layout missing a child
      // reports that id first even if its root is also the wrong type.
      return new EditProfileBinding((ScrollView) rootView, activityProfile, cancelImage,
          cardViewCalender, changeEditProfile, donatedDate, doseOneDate, doseTwoDate, editAddress,
          editBldGroup, editCovid, editDob, editEmail, editFourthSection, editFsection, editGender,
          editImage, editMobile, editName, editSsection, editThirdsection, editWEIGHT, hivNo,
          hivYes, imageCalender, layoutTattoo, ll, radioHIV, radioTatto, rel, switchAvilable,
          tattooNo, tattooYes, textAvailable, textCovidVaccine, textCovidVaccine1, textDateBirth,
          textDonatedDate, textDose1, textDose2, textGender, textHIV, textLocation, textTattoo,
          textWeightKgs, vaccineNo, vaccineRdGrp, vaccineYes);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message reads as a name ending in id/cancel_image rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the non-null promise on bind's return value;
    // callers get no partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
