/*
 * Binds the item_donation layout, a CardView root with one image view and four text views, each
 * exposed as a final field. inflate builds the view tree from the layout and can add it to a
 * parent, then passes it to bind. bind resolves the five children in field order and stops at the
 * first one it cannot find. The binding only holds references, and setting text or images is left
 * to callers.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class ItemDonationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textEventName;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView totalPrice;

  private ItemDonationBinding(@NonNull CardView rootView, @NonNull ImageView imageStatus,
      @NonNull TextView textDate, @NonNull TextView textEventName, @NonNull TextView textStatus,
      @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.imageStatus = imageStatus;
    this.textDate = textDate;
    this.textEventName = textEventName;
    this.textStatus = textStatus;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDonationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView fails with
   * NullPointerException.
   */
  @NonNull
  public static ItemDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_donation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDonationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in the order imageStatus, text_date, text_event_name, text_status, total_price.
    // A break leaves id at the failing one, so with text_status missing, the first three succeed
    // and the message names text_status.
    missingId: {
      id = R.id.imageStatus;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_event_name;
      TextView textEventName = ViewBindings.findChildViewById(rootView, id);
      if (textEventName == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Every field passed here was found, so none is null. The root cast throws
      // ClassCastException if the layout root is not a CardView.
      return new ItemDonationBinding((CardView) rootView, imageStatus, textDate, textEventName,
          textStatus, totalPrice);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view is missing rather than a bare number.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
