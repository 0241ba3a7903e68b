/*
 * Wraps the blood_bank_dialog layout: a LinearLayout with a title, body and notify text, a
 * RadioGroup holding yes and no buttons, a close icon and a note row. inflate builds the tree and
 * passes it to bind. bind looks up the nine children by id in order and throws a
 * NullPointerException naming the first one not found. Callers work with the dialog's content
 * through the public fields and getRoot().
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class BloodBankDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The group and its two buttons are stored separately, so the choice can be read or set either
   * through the group or on bloodBankYes and bloodBankNo directly.
   */
  @NonNull
  public final RadioGroup bloodBankGroup;

  @NonNull
  public final RadioButton bloodBankNo;

  @NonNull
  public final TextView bloodBankNotify;

  @NonNull
  public final TextView bloodBankText;

  @NonNull
  public final TextView bloodBankTitle;

  @NonNull
  public final RadioButton bloodBankYes;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout noteLinear;

  @NonNull
  public final TextView textNote;

  /**
   * Private, so instances come only from bind once every child has been found.
   */
  private BloodBankDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup bloodBankGroup, @NonNull RadioButton bloodBankNo,
      @NonNull TextView bloodBankNotify, @NonNull TextView bloodBankText,
      @NonNull TextView bloodBankTitle, @NonNull RadioButton bloodBankYes,
      @NonNull ImageView closeIcon, @NonNull LinearLayout noteLinear, @NonNull TextView textNote) {
    this.rootView = rootView;
    this.bloodBankGroup = bloodBankGroup;
    this.bloodBankNo = bloodBankNo;
    this.bloodBankNotify = bloodBankNotify;
    this.bloodBankText = bloodBankText;
    this.bloodBankTitle = bloodBankTitle;
    this.bloodBankYes = bloodBankYes;
    this.closeIcon = closeIcon;
    this.noteLinear = noteLinear;
    this.textNote = textNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodBankDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params until it is attached somewhere,
    // such as a dialog window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodBankDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below, not by the inflater, so root stays the
    // inflated LinearLayout for bind to check.
    View root = inflater.inflate(R.layout.blood_bank_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodBankDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bloodBankGroup;
      RadioGroup bloodBankGroup = ViewBindings.findChildViewById(rootView, id);
      if (bloodBankGroup == null) {
        break missingId;
      }

      id = R.id.blood_bank_no;
      RadioButton bloodBankNo = ViewBindings.findChildViewById(rootView, id);
      if (bloodBankNo == null) {
        break missingId;
      }

      id = R.id.blood_bank_notify;
      TextView bloodBankNotify = ViewBindings.findChildViewById(rootView, id);
      if (bloodBankNotify == null) {
        break missingId;
      }

      id = R.id.blood_bank_text;
      TextView bloodBankText = ViewBindings.findChildViewById(rootView, id);
      if (bloodBankText == null) {
        break missingId;
      }

      id = R.id.blood_bank_title;
      TextView bloodBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (bloodBankTitle == null) {
        break missingId;
      }

      id = R.id.blood_bank_yes;
      RadioButton bloodBankYes = ViewBindings.findChildViewById(rootView, id);
      if (bloodBankYes == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.noteLinear;
      LinearLayout noteLinear = ViewBindings.findChildViewById(rootView, id);
      if (noteLinear == null) {
        break missingId;
      }

      id = R.id.textNote;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the layout's top; any other root type throws
      // ClassCastException here.
      return new BloodBankDialogBinding((LinearLayout) rootView, bloodBankGroup, bloodBankNo,
          bloodBankNotify, bloodBankText, bloodBankTitle, bloodBankYes, closeIcon, noteLinear,
          textNote);
    }
    // For example, if bloodBankGroup and blood_bank_no are found but blood_bank_notify is not, id
    // is R.id.blood_bank_notify and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
