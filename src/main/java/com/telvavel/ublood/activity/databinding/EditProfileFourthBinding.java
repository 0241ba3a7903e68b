/*
 * Holds typed references to the views of the edit_profile_fourth layout: two buttons, two radio
 * groups, four radio buttons, two text views and a nested header binding. A caller either inflates
 * the layout through one of the inflate methods, which both end in bind, or passes an already
 * inflated root straight to bind. bind looks up every required view under the root and builds the
 * object only when all of them are found. If any is absent, it throws an exception that names that
 * view's resource, so a returned binding holds no null view references.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class EditProfileFourthBinding implements ViewBinding {
  /**
   * Root of the layout; kept private so the only way out is getRoot, which hands it back with its
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button editBtnCancel;

  @NonNull
  public final Button editBtnUpdate;

  @NonNull
  public final RadioButton hivNo;

  @NonNull
  public final TextView hivText;

  @NonNull
  public final RadioButton hivYes;

  /**
   * A binding object rather than a view: bind finds the included header's root view and wraps it
   * with the header binding's own bind before storing it here.
   */
  @NonNull
  public final HeaderEditProfileFrsitBinding include5;

  @NonNull
  public final RadioGroup radioHIV;

  @NonNull
  public final RadioGroup radioTatto;

  @NonNull
  public final RadioButton tattooNo;

  @NonNull
  public final TextView tattooText;

  @NonNull
  public final RadioButton tattooYes;

  /**
   * Private, so instances come only from bind after every view has been found; it just stores the
   * references it is given.
   */
  private EditProfileFourthBinding(@NonNull LinearLayout rootView, @NonNull Button editBtnCancel,
      @NonNull Button editBtnUpdate, @NonNull RadioButton hivNo, @NonNull TextView hivText,
      @NonNull RadioButton hivYes, @NonNull HeaderEditProfileFrsitBinding include5,
      @NonNull RadioGroup radioHIV, @NonNull RadioGroup radioTatto, @NonNull RadioButton tattooNo,
      @NonNull TextView tattooText, @NonNull RadioButton tattooYes) {
    this.rootView = rootView;
    this.editBtnCancel = editBtnCancel;
    this.editBtnUpdate = editBtnUpdate;
    this.hivNo = hivNo;
    this.hivText = hivText;
    this.hivYes = hivYes;
    this.include5 = include5;
    this.radioHIV = radioHIV;
    this.radioTatto = radioTatto;
    this.tattooNo = tattooNo;
    this.tattooText = tattooText;
    this.tattooYes = tattooYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileFourthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching, so the parent supplies layout
    // parameters but the child is added by the explicit addView below; a caller passing
    // attachToParent true must therefore pass a non-null parent.
    View root = inflater.inflate(R.layout.edit_profile_fourth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so if a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static EditProfileFourthBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Views are checked in this fixed order, and the first one missing ends the search; id keeps
    // that view's id for the message. For example, if both hiv_no and tattoo_yes were absent, only
    // hiv_no would be reported.
    missingId: {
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

      id = R.id.hiv_no;
      RadioButton hivNo = ViewBindings.findChildViewById(rootView, id);
      if (hivNo == null) {
        break missingId;
      }

      id = R.id.hivText;
      TextView hivText = ViewBindings.findChildViewById(rootView, id);
      if (hivText == null) {
        break missingId;
      }

      id = R.id.hiv_yes;
      RadioButton hivYes = ViewBindings.findChildViewById(rootView, id);
      if (hivYes == null) {
        break missingId;
      }

      id = R.id.include5;
      // Looked up as a plain View because it is wrapped in its own binding on the next line rather
      // than stored directly.
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      HeaderEditProfileFrsitBinding binding_include5 = HeaderEditProfileFrsitBinding.bind(include5);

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

      id = R.id.tattoo_no;
      RadioButton tattooNo = ViewBindings.findChildViewById(rootView, id);
      if (tattooNo == null) {
        break missingId;
      }

      id = R.id.tattooText;
      TextView tattooText = ViewBindings.findChildViewById(rootView, id);
      if (tattooText == null) {
        break missingId;
      }

      id = R.id.tattoo_yes;
      RadioButton tattooYes = ViewBindings.findChildViewById(rootView, id);
      if (tattooYes == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new EditProfileFourthBinding((LinearLayout) rootView, editBtnCancel, editBtnUpdate,
          hivNo, hivText, hivYes, binding_include5, radioHIV, radioTatto, tattooNo, tattooText,
          tattooYes);
    }
    // Reached only through a break; getResourceName turns the numeric id into a package:type/entry
    // string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
