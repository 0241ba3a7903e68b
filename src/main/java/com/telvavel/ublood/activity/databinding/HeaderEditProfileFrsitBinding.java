/*
 * Binds the header_edit_profile_frsit layout, a RelativeLayout root holding a title TextView and a
 * back ImageView. inflate creates the view and hands it to bind, which looks up the two children
 * by id and throws, naming the id, if either is missing. The header field is the root view itself,
 * so header and getRoot return the same object.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class HeaderEditProfileFrsitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageView imageBack;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private HeaderEditProfileFrsitBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout header, @NonNull TextView headerTitle, @NonNull ImageView imageBack) {
    this.rootView = rootView;
    this.header = header;
    this.headerTitle = headerTitle;
    this.imageBack = imageBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderEditProfileFrsitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderEditProfileFrsitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the RelativeLayout itself, which bind casts; attaching
    // here would return the parent instead.
    View root = inflater.inflate(R.layout.header_edit_profile_frsit, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderEditProfileFrsitBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // No lookup is made for header: the root is cast directly, so a root that is not a
      // RelativeLayout throws ClassCastException before any id check.
      RelativeLayout header = (RelativeLayout) rootView;

      // Only the two children are searched for, so the label block can break out from just these
      // two checks.
      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      return new HeaderEditProfileFrsitBinding((RelativeLayout) rootView, header, headerTitle,
          imageBack);
    }
    // Reached by a break, with id holding either headerTitle or imageBack, whichever was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
