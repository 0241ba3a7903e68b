/*
 * Binds the item_vaccine_data layout, a LinearLayout root holding an inner LinearLayout and four
 * TextViews. Callers inflate through either inflate overload or hand an existing root to bind.
 * bind checks the five children in turn, and the holder is built only when none is missing.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class ItemVaccineDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView availableCount;

  @NonNull
  public final LinearLayout layoutVaccine;

  @NonNull
  public final TextView textAge;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView vaccineName;

  /**
   * Reachable only from bind, so each argument here has already passed its null check.
   */
  private ItemVaccineDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableCount, @NonNull LinearLayout layoutVaccine,
      @NonNull TextView textAge, @NonNull TextView textPrice, @NonNull TextView vaccineName) {
    this.rootView = rootView;
    this.availableCount = availableCount;
    this.layoutVaccine = layoutVaccine;
    this.textAge = textAge;
    this.textPrice = textPrice;
    this.vaccineName = vaccineName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVaccineDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVaccineDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation so addView below controls attaching; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vaccine_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVaccineDataBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit: any null lookup jumps past the return with id
    // holding the failed id. For example, if textAge is missing, availableCount and layoutVaccine
    // are found first, and then the break reports textAge.
    missingId: {
      id = R.id.availableCount;
      TextView availableCount = ViewBindings.findChildViewById(rootView, id);
      if (availableCount == null) {
        break missingId;
      }

      id = R.id.layoutVaccine;
      LinearLayout layoutVaccine = ViewBindings.findChildViewById(rootView, id);
      if (layoutVaccine == null) {
        break missingId;
      }

      id = R.id.textAge;
      TextView textAge = ViewBindings.findChildViewById(rootView, id);
      if (textAge == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.vaccineName;
      TextView vaccineName = ViewBindings.findChildViewById(rootView, id);
      if (vaccineName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemVaccineDataBinding((LinearLayout) rootView, availableCount, layoutVaccine,
          textAge, textPrice, vaccineName);
    }
    // Only the first missing view is reported, even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
