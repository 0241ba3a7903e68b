/*
 * Binds the covin_toolbar layout, whose root is an AppBarLayout, to typed references for a title
 * TextView, two ImageViews and an androidx Toolbar. The inflate overloads and direct calls to bind
 * both end in bind, which finds the four ids in order and either builds the binding or throws
 * naming the first one missing.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telvavel.ublood.activity.R;

public final class CovinToolbarBinding implements ViewBinding {
  /**
   * Private, returned through getRoot as an AppBarLayout.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final TextView covinTitle;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final Toolbar toolbar;

  private CovinToolbarBinding(@NonNull AppBarLayout rootView, @NonNull TextView covinTitle,
      @NonNull ImageView imageAdd, @NonNull ImageView imageBack, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.covinTitle = covinTitle;
    this.imageAdd = imageAdd;
    this.imageBack = imageBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CovinToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CovinToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the AppBarLayout rather than parent; attaching
    // then happens by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.covin_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the AppBarLayout root; the cast is done only after all four lookups succeed.
   */
  @NonNull
  public static CovinToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup control breaks out with id naming that view; for example, if
    // imageBack is absent, covinTitle and imageAdd pass and toolbar is never checked.
    missingId: {
      id = R.id.covinTitle;
      TextView covinTitle = ViewBindings.findChildViewById(rootView, id);
      if (covinTitle == null) {
        break missingId;
      }

      id = R.id.imageAdd;
      ImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CovinToolbarBinding((AppBarLayout) rootView, covinTitle, imageAdd, imageBack,
          toolbar);
    }
    // Resolves the stored numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
