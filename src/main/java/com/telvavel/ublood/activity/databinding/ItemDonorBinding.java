/*
 * Binds the item_donor layout, a CardView root with eleven required children, including two nested
 * CardViews, a LinearLayout, a CircleImageView and a SlantedTextView. inflate turns the layout
 * into views, can attach them to a parent, and always ends in bind. bind resolves every child by
 * id in field order and builds the binding only when all are found. Otherwise it throws with the
 * first missing id's name, so a layout change that drops or renames an id fails when bind runs,
 * not later when a field is used.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.widget.SlantedTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDonorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView acceptedUnits;

  /**
   * A CardView nested inside the CardView root, so it is typed separately from rootView.
   */
  @NonNull
  public final CardView cardDonated;

  @NonNull
  public final CardView cardNotDonated;

  @NonNull
  public final ImageView dialReciever;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView recieverAddress;

  /**
   * Typed as the library's CircleImageView, so the view with the reciever_image id must be that
   * class or the generic lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView recieverImage;

  @NonNull
  public final TextView recieverName;

  @NonNull
  public final TextView textDonated;

  @NonNull
  public final TextView textNotDonated;

  /**
   * Typed as SlantedTextView, not TextView. The view with the text_status id must be that class,
   * or bind fails at this lookup with ClassCastException.
   */
  @NonNull
  public final SlantedTextView textStatus;

  /**
   * Private. bind is the only caller, and it passes eleven views it has already checked are
   * non-null.
   */
  private ItemDonorBinding(@NonNull CardView rootView, @NonNull TextView acceptedUnits,
      @NonNull CardView cardDonated, @NonNull CardView cardNotDonated,
      @NonNull ImageView dialReciever, @NonNull LinearLayout linear,
      @NonNull TextView recieverAddress, @NonNull CircleImageView recieverImage,
      @NonNull TextView recieverName, @NonNull TextView textDonated,
      @NonNull TextView textNotDonated, @NonNull SlantedTextView textStatus) {
    this.rootView = rootView;
    this.acceptedUnits = acceptedUnits;
    this.cardDonated = cardDonated;
    this.cardNotDonated = cardNotDonated;
    this.dialReciever = dialReciever;
    this.linear = linear;
    this.recieverAddress = recieverAddress;
    this.recieverImage = recieverImage;
    this.recieverName = recieverName;
    this.textDonated = textDonated;
    this.textNotDonated = textNotDonated;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes addView throw NullPointerException. The view is
   * inflated detached so that layout params still come from parent and the explicit addView
   * attaches it once.
   */
  @NonNull
  public static ItemDonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_donor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDonorBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The eleven lookups run from accepted_units to text_status. Each null breaks out with id
    // holding that lookup, so if reciever_image is missing, the six lookups before it have
    // succeeded and the exception names reciever_image.
    missingId: {
      id = R.id.accepted_units;
      TextView acceptedUnits = ViewBindings.findChildViewById(rootView, id);
      if (acceptedUnits == null) {
        break missingId;
      }

      id = R.id.card_donated;
      // The returned view is cast to CardView on assignment, so a non-card view with this id
      // throws ClassCastException here.
      CardView cardDonated = ViewBindings.findChildViewById(rootView, id);
      if (cardDonated == null) {
        break missingId;
      }

      id = R.id.card_not_donated;
      CardView cardNotDonated = ViewBindings.findChildViewById(rootView, id);
      if (cardNotDonated == null) {
        break missingId;
      }

      id = R.id.dial_reciever;
      ImageView dialReciever = ViewBindings.findChildViewById(rootView, id);
      if (dialReciever == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.reciever_address;
      TextView recieverAddress = ViewBindings.findChildViewById(rootView, id);
      if (recieverAddress == null) {
        break missingId;
      }

      id = R.id.reciever_image;
      CircleImageView recieverImage = ViewBindings.findChildViewById(rootView, id);
      if (recieverImage == null) {
        break missingId;
      }

      id = R.id.reciever_name;
      TextView recieverName = ViewBindings.findChildViewById(rootView, id);
      if (recieverName == null) {
        break missingId;
      }

      id = R.id.textDonated;
      TextView textDonated = ViewBindings.findChildViewById(rootView, id);
      if (textDonated == null) {
        break missingId;
      }

      id = R.id.textNotDonated;
      TextView textNotDonated = ViewBindings.findChildViewById(rootView, id);
      if (textNotDonated == null) {
        break missingId;
      }

      id = R.id.text_status;
      SlantedTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // Every argument is non-null at this point. The root cast still throws ClassCastException if
      // the layout root is not a CardView.
      return new ItemDonorBinding((CardView) rootView, acceptedUnits, cardDonated, cardNotDonated,
          dialReciever, linear, recieverAddress, recieverImage, recieverName, textDonated,
          textNotDonated, textStatus);
    }
    // Reached only through a break. getResourceName converts the failing id into its full resource
    // name for the message.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
