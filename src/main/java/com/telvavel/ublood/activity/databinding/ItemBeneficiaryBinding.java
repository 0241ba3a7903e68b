/*
 * Holds typed references to the views of the item_beneficiary layout so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which resolves every
 * child view by ID and hands them to the private constructor. If any required view is absent, bind
 * throws before an instance exists, so every public field of a returned binding refers to a real
 * view. The binding keeps no state beyond these final references.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class ItemBeneficiaryBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed through getRoot. bind casts the view it receives to CardView,
   * so a layout whose top element is another type fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field below is filled once by bind from the matching ID and never reassigned;
   * callers read them directly.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView beneficiaryName;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView doseOneStatus;

  @NonNull
  public final TextView doseTwoStatus;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final RelativeLayout relExpand;

  @NonNull
  public final TableLayout tableMore;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textDOB;

  @NonNull
  public final TextView textDose1;

  @NonNull
  public final TextView textDose2;

  @NonNull
  public final TextView textGender;

  @NonNull
  public final TextView textId;

  @NonNull
  public final TextView textPhotoId;

  @NonNull
  public final TextView textProof;

  @NonNull
  public final TextView textProofNum;

  @NonNull
  public final TextView textYear;

  /**
   * Reached only from bind, after every lookup has returned a non-null view; it stores the
   * references exactly as given.
   */
  private ItemBeneficiaryBinding(@NonNull CardView rootView, @NonNull ImageView arrow,
      @NonNull TextView beneficiaryName, @NonNull CheckBox checkbox,
      @NonNull TextView doseOneStatus, @NonNull TextView doseTwoStatus,
      @NonNull LinearLayout linearMain, @NonNull RelativeLayout relExpand,
      @NonNull TableLayout tableMore, @NonNull TextView text, @NonNull TextView textDOB,
      @NonNull TextView textDose1, @NonNull TextView textDose2, @NonNull TextView textGender,
      @NonNull TextView textId, @NonNull TextView textPhotoId, @NonNull TextView textProof,
      @NonNull TextView textProofNum, @NonNull TextView textYear) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.beneficiaryName = beneficiaryName;
    this.checkbox = checkbox;
    this.doseOneStatus = doseOneStatus;
    this.doseTwoStatus = doseTwoStatus;
    this.linearMain = linearMain;
    this.relExpand = relExpand;
    this.tableMore = tableMore;
    this.text = text;
    this.textDOB = textDOB;
    this.textDose1 = textDose1;
    this.textDose2 = textDose2;
    this.textGender = textGender;
    this.textId = textId;
    this.textPhotoId = textPhotoId;
    this.textProof = textProof;
    this.textProofNum = textProofNum;
    this.textYear = textYear;
  }

  /**
   * Returns the same CardView that was passed to bind, which is the whole item view.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ItemBeneficiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeneficiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attachment stays false here so the returned view is the item root itself rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_beneficiary, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeneficiaryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // below, with id still holding the ID that was not found.
    missingId: {
      // Each lookup assigns id first, so after a break it names the missing view. Lookups run in
      // this fixed order and only the first missing view is reported: if both textDOB and textYear
      // are absent, the message names textDOB.
      id = R.id.arrow;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view with this ID exists.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.beneficiary_name;
      TextView beneficiaryName = ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryName == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.doseOneStatus;
      TextView doseOneStatus = ViewBindings.findChildViewById(rootView, id);
      if (doseOneStatus == null) {
        break missingId;
      }

      id = R.id.doseTwoStatus;
      TextView doseTwoStatus = ViewBindings.findChildViewById(rootView, id);
      if (doseTwoStatus == null) {
        break missingId;
      }

      id = R.id.linearMain;
      LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
      if (linearMain == null) {
        break missingId;
      }

      id = R.id.relExpand;
      RelativeLayout relExpand = ViewBindings.findChildViewById(rootView, id);
      if (relExpand == null) {
        break missingId;
      }

      id = R.id.tableMore;
      TableLayout tableMore = ViewBindings.findChildViewById(rootView, id);
      if (tableMore == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textDOB;
      TextView textDOB = ViewBindings.findChildViewById(rootView, id);
      if (textDOB == null) {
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

      id = R.id.textId;
      TextView textId = ViewBindings.findChildViewById(rootView, id);
      if (textId == null) {
        break missingId;
      }

      id = R.id.textPhotoId;
      TextView textPhotoId = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoId == null) {
        break missingId;
      }

      id = R.id.textProof;
      TextView textProof = ViewBindings.findChildViewById(rootView, id);
      if (textProof == null) {
        break missingId;
      }

      id = R.id.textProofNum;
      TextView textProofNum = ViewBindings.findChildViewById(rootView, id);
      if (textProofNum == null) {
        break missingId;
      }

      id = R.id.textYear;
      TextView textYear = ViewBindings.findChildViewById(rootView, id);
      if (textYear == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast requires rootView to be a
      // CardView.
      return new ItemBeneficiaryBinding((CardView) rootView, arrow, beneficiaryName, checkbox,
          doseOneStatus, doseTwoStatus, linearMain, relExpand, tableMore, text, textDOB, textDose1,
          textDose2, textGender, textId, textPhotoId, textProof, textProofNum, textYear);
    }
    // getResourceName turns the integer ID into its full resource name, in the form
    // package:id/name, so the message identifies the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException because the lookup came back null; callers never receive a
    // partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
