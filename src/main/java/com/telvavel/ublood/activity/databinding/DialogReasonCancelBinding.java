/*
 * Binds the dialog_reason_cancel layout, whose root is a RelativeLayout, to two buttons, an
 * EditText, a RadioGroup, three RadioButtons and a TextView. The inflate overloads create the tree
 * and pass it to bind, and bind also accepts a tree inflated elsewhere. bind checks the eight ids
 * in field order and returns a binding only when all are found, otherwise it throws naming the
 * first missing id.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class DialogReasonCancelBinding implements ViewBinding {
  /**
   * Private, returned through getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final EditText editComments;

  @NonNull
  public final RadioButton radioFour;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final TextView text;

  /**
   * Only bind reaches this constructor, after every view has been found; keep the parameter order
   * matched to the call at the end of bind.
   */
  private DialogReasonCancelBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSubmit, @NonNull EditText editComments,
      @NonNull RadioButton radioFour, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioTwo, @NonNull TextView text) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSubmit = buttonSubmit;
    this.editComments = editComments;
    this.radioFour = radioFour;
    this.radioGroup = radioGroup;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReasonCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller attaches getRoot() itself, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReasonCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the new root; the later addView attaches it
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_reason_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast after the last lookup throws
   * ClassCastException.
   */
  @NonNull
  public static DialogReasonCancelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stands alone, so a radio button is accepted wherever it sits under the root,
    // inside radioGroup or not. The checks run in field order: radioFour is sought before
    // radioGroup and radioOne, so if both radioFour and radioGroup were absent, the message would
    // name radioFour.
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.editComments;
      EditText editComments = ViewBindings.findChildViewById(rootView, id);
      if (editComments == null) {
        break missingId;
      }

      id = R.id.radioFour;
      RadioButton radioFour = ViewBindings.findChildViewById(rootView, id);
      if (radioFour == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioOne;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radioTwo;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DialogReasonCancelBinding((RelativeLayout) rootView, buttonCancel, buttonSubmit,
          editComments, radioFour, radioGroup, radioOne, radioTwo, text);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
