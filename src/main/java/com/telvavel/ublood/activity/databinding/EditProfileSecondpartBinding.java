/*
 * Holds typed references to the views of the edit_profile_secondpart layout, whose root is a
 * LinearLayout: a date field, a weight field, a gender auto-complete field, three
 * TextInputLayouts, one button and a nested header binding. The inflate overloads inflate that
 * layout and pass the root to bind. bind locates each required view under the root in a fixed
 * order before calling the private constructor. When a view is missing, bind throws a
 * NullPointerException naming it, so any binding it returns has all of its view fields set.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telvavel.ublood.activity.R;

public final class EditProfileSecondpartBinding implements ViewBinding {
  /**
   * Private root view, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdateEditSecondProfile;

  @NonNull
  public final TextInputLayout dateLayout;

  @NonNull
  public final TextInputEditText editCalendarDate;

  @NonNull
  public final AppCompatAutoCompleteTextView editGenderName;

  @NonNull
  public final TextInputEditText edtWeight;

  @NonNull
  public final TextInputLayout genderLayout;

  /**
   * Binding for the included header, built from the view found under the include5 id rather than
   * holding that view itself.
   */
  @NonNull
  public final HeaderEditProfileFrsitBinding include5;

  @NonNull
  public final TextInputLayout weightLayout;

  /**
   * Private; bind is the only caller, and it calls this only after every lookup has succeeded.
   */
  private EditProfileSecondpartBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpdateEditSecondProfile, @NonNull TextInputLayout dateLayout,
      @NonNull TextInputEditText editCalendarDate,
      @NonNull AppCompatAutoCompleteTextView editGenderName, @NonNull TextInputEditText edtWeight,
      @NonNull TextInputLayout genderLayout, @NonNull HeaderEditProfileFrsitBinding include5,
      @NonNull TextInputLayout weightLayout) {
    this.rootView = rootView;
    this.btnUpdateEditSecondProfile = btnUpdateEditSecondProfile;
    this.dateLayout = dateLayout;
    this.editCalendarDate = editCalendarDate;
    this.editGenderName = editGenderName;
    this.edtWeight = edtWeight;
    this.genderLayout = genderLayout;
    this.include5 = include5;
    this.weightLayout = weightLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileSecondpartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root carries no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileSecondpartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is not delegated to the inflater: the parent only lends layout parameters, and
    // addView below does the attaching, so attachToParent true with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.edit_profile_secondpart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileSecondpartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // The first absent view ends the search and is the only one reported; if the button and
    // weightLayout were both missing, the message would name btn_update_edit_second_profile
    // because it is checked first.
    missingId: {
      id = R.id.btn_update_edit_second_profile;
      Button btnUpdateEditSecondProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateEditSecondProfile == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      TextInputLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.edit_calendar_date;
      TextInputEditText editCalendarDate = ViewBindings.findChildViewById(rootView, id);
      if (editCalendarDate == null) {
        break missingId;
      }

      id = R.id.edit_gender_name;
      // The result is cast to AppCompatAutoCompleteTextView when assigned, so a view of another
      // class at this id throws ClassCastException here rather than breaking out.
      AppCompatAutoCompleteTextView editGenderName = ViewBindings.findChildViewById(rootView, id);
      if (editGenderName == null) {
        break missingId;
      }

      id = R.id.edt_weight;
      TextInputEditText edtWeight = ViewBindings.findChildViewById(rootView, id);
      if (edtWeight == null) {
        break missingId;
      }

      id = R.id.genderLayout;
      TextInputLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.include5;
      // Kept as a plain View just long enough to be wrapped by the header binding's bind on the
      // next line.
      View include5 = ViewBindings.findChildViewById(rootView, id);
      if (include5 == null) {
        break missingId;
      }
      HeaderEditProfileFrsitBinding binding_include5 = HeaderEditProfileFrsitBinding.bind(include5);

      id = R.id.weightLayout;
      TextInputLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EditProfileSecondpartBinding((LinearLayout) rootView, btnUpdateEditSecondProfile,
          dateLayout, editCalendarDate, editGenderName, edtWeight, genderLayout, binding_include5,
          weightLayout);
    }
    // Reached only by a break; the numeric id becomes a package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
