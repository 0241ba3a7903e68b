/*
 * Wraps the inflated dialog_thanks layout, whose root is a CardView, and exposes its close button,
 * header text and image as final fields. Both inflate methods end in bind, which looks up each
 * child by id and throws if one is absent, so a built binding never holds a null view.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class DialogThanksBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView headerMessage;

  @NonNull
  public final ImageView imageThanks;

  private DialogThanksBinding(@NonNull CardView rootView, @NonNull Button btnClose,
      @NonNull CardView cardView, @NonNull TextView headerMessage, @NonNull ImageView imageThanks) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cardView = cardView;
    this.headerMessage = headerMessage;
    this.imageThanks = imageThanks;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; that is done by hand below. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_thanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThanksBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a CardView, and it runs only
      // after the close button was found.
      CardView cardView = (CardView) rootView;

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

      return new DialogThanksBinding((CardView) rootView, btnClose, cardView, headerMessage,
          imageThanks);
    }
    // Reached only through break missingId, with id still holding the lookup that failed, for
    // example R.id.headerMessage when that search returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
