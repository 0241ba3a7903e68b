/*
 * Binds the activity_thanks layout, rooted at a ConstraintLayout, to a holder with final
 * references to three descendant views: headerMessage, imageThanks and textMessage. inflate
 * creates the tree and passes its root to bind. bind looks the three IDs up in that order and
 * builds the holder only if all of them exist.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class ActivityThanksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerMessage;

  @NonNull
  public final ImageView imageThanks;

  @NonNull
  public final TextView textMessage;

  /**
   * Private; bind supplies only views it has found.
   */
  private ActivityThanksBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerMessage, @NonNull ImageView imageThanks,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.headerMessage = headerMessage;
    this.imageThanks = imageThanks;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the ConstraintLayout root as the value handed to bind, even when a
    // parent is given.
    View root = inflater.inflate(R.layout.activity_thanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThanksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If headerMessage is found but imageThanks is not, id stays at R.id.imageThanks after the
      // break, and textMessage is never searched.
      id = R.id.headerMessage;
      TextView headerMessage = ViewBindings.findChildViewById(rootView, id);
      if (headerMessage == null) {
        break missingId;
      }

      id = R.id.imageThanks;
      ImageView imageThanks = ViewBindings.findChildViewById(rootView, id);
      if (imageThanks == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be an androidx ConstraintLayout.
      return new ActivityThanksBinding((ConstraintLayout) rootView, headerMessage, imageThanks,
          textMessage);
    }
    // Builds the message from the resource name of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
