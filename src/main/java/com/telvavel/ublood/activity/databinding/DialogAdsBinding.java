/*
 * Binds the dialog_ads layout, whose root is a RelativeLayout, to two ImageViews and a VideoView.
 * Inflation through either inflate overload ends in bind, which checks the three ids in order and
 * throws naming the first one missing; otherwise it returns a binding holding all three views.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class DialogAdsBinding implements ViewBinding {
  /**
   * Private, given out only through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageAd;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final VideoView videoView;

  private DialogAdsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageAd,
      @NonNull ImageView imageCancel, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.imageAd = imageAd;
    this.imageCancel = imageCancel;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must place getRoot(), for example as a dialog's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the new root, not parent, is bound; attachToParent then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup leaves id set to that view's id and exits to the exception; if imageCancel is
    // missing, videoView is never checked.
    missingId: {
      id = R.id.imageAd;
      ImageView imageAd = ViewBindings.findChildViewById(rootView, id);
      if (imageAd == null) {
        break missingId;
      }

      id = R.id.imageCancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new DialogAdsBinding((RelativeLayout) rootView, imageAd, imageCancel, videoView);
    }
    // The resource name in the message identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
