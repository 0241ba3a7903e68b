/*
 * Binds the text_spinner layout, whose root is itself a TextView, so getRoot and custView hold the
 * same object. The inflate overloads inflate without attaching, add the view to the parent only
 * when attachToParent is true, and then call bind to cast the root and build the binding.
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

public final class TextSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView custView;

  private TextSpinnerBinding(@NonNull TextView rootView, @NonNull TextView custView) {
    this.rootView = rootView;
    this.custView = custView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater does not attach, so parent only supplies layout params; the addView
    // below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.text_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextSpinnerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the root is the bound view; a root of another type throws
    // ClassCastException.
    TextView custView = (TextView) rootView;

    return new TextSpinnerBinding((TextView) rootView, custView);
  }
}
