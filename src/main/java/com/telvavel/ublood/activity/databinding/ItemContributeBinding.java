/*
 * Wraps the item_contribute layout, whose root is itself the only bound view, so rootView and
 * eventName hold the same TextView object.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvavel.ublood.activity.R;

public final class ItemContributeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView eventName;

  private ItemContributeBinding(@NonNull TextView rootView, @NonNull TextView eventName) {
    this.rootView = rootView;
    this.eventName = eventName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContributeBinding bind(@NonNull View rootView) {
    // Null is rejected here with a NullPointerException naming the parameter, because no id lookup
    // runs that would otherwise fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done. The root is cast to TextView and reused as eventName, and the cast
    // throws ClassCastException for any other view type.
    TextView eventName = (TextView) rootView;

    return new ItemContributeBinding((TextView) rootView, eventName);
  }
}
