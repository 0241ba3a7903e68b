/*
 * Binds the item_vaccine layout: a LinearLayout root holding a CardView and a RecyclerView. bind
 * finds both children by id and throws, naming the first missing one, instead of building a holder
 * with gaps.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class ItemVaccineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView noData;

  @NonNull
  public final RecyclerView vaccineDataView;

  private ItemVaccineBinding(@NonNull LinearLayout rootView, @NonNull CardView noData,
      @NonNull RecyclerView vaccineDataView) {
    this.rootView = rootView;
    this.noData = noData;
    this.vaccineDataView = vaccineDataView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVaccineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVaccineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView so the parent only supplies layout params during inflation; a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_vaccine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVaccineBinding bind(@NonNull View rootView) {
    int id;
    // noData is checked first, so if both children are absent the message names noData.
    missingId: {
      id = R.id.noData;
      CardView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.vaccineDataView;
      RecyclerView vaccineDataView = ViewBindings.findChildViewById(rootView, id);
      if (vaccineDataView == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another type throws ClassCastException.
      return new ItemVaccineBinding((LinearLayout) rootView, noData, vaccineDataView);
    }
    // id still holds the lookup that broke out, so its resource name identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
