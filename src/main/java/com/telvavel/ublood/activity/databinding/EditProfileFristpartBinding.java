/*
 * Holds typed references to the views of the edit_profile_fristpart layout, whose root is a
 * ScrollView: an auto-complete field, four TextInputLayouts, three TextInputEditText fields, one
 * button and a nested header binding. Both inflate methods end in bind, and a caller with a view
 * it already inflated can call bind directly. bind finds each required view under the root in a
 * fixed order and only then calls the private constructor. The first view it cannot find stops the
 * lookup and turns into a NullPointerException carrying that view's resource name, so no returned
 * binding holds a null field.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telvavel.ublood.activity.R;

public final class EditProfileFristpartBinding implements ViewBinding {
  /**
   * Root of the layout, private and exposed only through getRoot, which returns it typed as a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The layout must hold an AppCompatAutoCompleteTextView or a subclass at this id; the lookup's
   * result is cast to this type when assigned in bind, so another class there throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView bloodGroup;

  @NonNull
  public final TextInputLayout bloodLayout;

  @NonNull
  public final Button editBtnUpdate;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout firstNameLayout;

  /**
   * Stores the header's binding, not its view, so callers reach the header's children through this
   * object's own fields.
   */
  @NonNull
  public final HeaderEditProfileFrsitBinding include5;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputEditText updateEditEmail;

  @NonNull
  public final TextInputEditText updateFristName;

  @NonNull
  public final TextInputEditText updateSecondName;

  /**
   * Private, so the only way to get an instance is through bind once every required view has been
   * located.
   */
  private EditProfileFristpartBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatAutoCompleteTextView bloodGroup, @NonNull TextInputLayout bloodLayout,
      @NonNull Button editBtnUpdate, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout firstNameLayout, @NonNull HeaderEditProfileFrsitBinding include5,
      @NonNull TextInputLayout lastNameLayout, @NonNull TextInputEditText updateEditEmail,
      @NonNull TextInputEditText updateFristName, @NonNull TextInputEditText updateSecondName) {
    this.rootView = rootView;
    this.bloodGroup = bloodGroup;
    this.bloodLayout = bloodLayout;
    this.editBtnUpdate = editBtnUpdate;
    this.emailLayout = emailLayout;
    this.firstNameLayout = firstNameLayout;
    this.include5 = include5;
    this.lastNameLayout = lastNameLayout;
    this.updateEditEmail = updateEditEmail;
    this.updateFristName = updateFristName;
    this.updateSecondName = updateSecondName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileFristpartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the root receives no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileFristpartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout parameters;
    // attaching is left to addView below, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.edit_profile_fristpart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static EditProfileFristpartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The order of the checks below decides which view is blamed: with bloodGroup and
    // update_second_name both absent, the message names bloodGroup, because the search stops at
    // the first view it fails to find.
    missingId: {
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

      id = R.id.edit_btn_update;
      Button editBtnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (editBtnUpdate == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.firstNameLayout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.include5;
      // Fetched as a plain View and then wrapped by the header binding's bind, which does the
      // lookups for the header's own children.
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      HeaderEditProfileFrsitBinding binding_include5 = HeaderEditProfileFrsitBinding.bind(include5);

      id = R.id.lastNameLayout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.update_edit_email;
      TextInputEditText updateEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (updateEditEmail == null) {
        break missingId;
      }

      id = R.id.update_frist_name;
      TextInputEditText updateFristName = ViewBindings.findChildViewById(rootView, id);
      if (updateFristName == null) {
        break missingId;
      }

      id = R.id.update_second_name;
      TextInputEditText updateSecondName = ViewBindings.findChildViewById(rootView, id);
      if (updateSecondName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView; a different root type throws
      // ClassCastException here rather than the missing-view error.
      return new EditProfileFristpartBinding((ScrollView) rootView, bloodGroup, bloodLayout,
          editBtnUpdate, emailLayout, firstNameLayout, binding_include5, lastNameLayout,
          updateEditEmail, updateFristName, updateSecondName);
    }
    // Only reached through a break, with id still holding the view that was not found; the
    // resource name is in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
