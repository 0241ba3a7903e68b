/*
 * Binds the item_event_data layout, a CardView root with three image views, one RelativeLayout and
 * four text views, all kept as final fields. Both inflate overloads create the view tree and pass
 * it to bind. bind finds each child by id in a fixed order and returns the binding only when all
 * eight are present. Otherwise it throws with the first missing id's name, so callers never
 * receive a partly filled binding.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class ItemEventDataBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final ImageView imageCal;

  @NonNull
  public final ImageView imageTime;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textEventLocation;

  @NonNull
  public final TextView textEventName;

  @NonNull
  public final TextView textTime;

  /**
   * Private, so bind is the only path to an instance, and it supplies eight views already checked
   * for null.
   */
  private ItemEventDataBinding(@NonNull CardView rootView, @NonNull ImageView eventImage,
      @NonNull ImageView imageCal, @NonNull ImageView imageTime, @NonNull RelativeLayout rel,
      @NonNull TextView textDate, @NonNull TextView textEventLocation,
      @NonNull TextView textEventName, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.eventImage = eventImage;
    this.imageCal = imageCal;
    this.imageTime = imageTime;
    this.rel = rel;
    this.textDate = textDate;
    this.textEventLocation = textEventLocation;
    this.textEventName = textEventName;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root gets no layout params from a parent
   * until a caller adds it somewhere.
   */
  @NonNull
  public static ItemEventDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only with attachToParent false; with true, addView on a null parent throws.
   * Passing parent with attach false gives the root layout params suited to that parent.
   */
  @NonNull
  public static ItemEventDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventDataBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Eight lookups run in order from eventImage to textTime. A null breaks out with id still set,
    // so if textEventLocation is missing, the five lookups before it have succeeded and the
    // message names textEventLocation.
    missingId: {
      id = R.id.eventImage;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.imageCal;
      ImageView imageCal = ViewBindings.findChildViewById(rootView, id);
      if (imageCal == null) {
        break missingId;
      }

      id = R.id.imageTime;
      ImageView imageTime = ViewBindings.findChildViewById(rootView, id);
      if (imageTime == null) {
        break missingId;
      }

      id = R.id.rel;
      // The generic lookup casts on assignment, so a view with the rel id that is not a
      // RelativeLayout throws ClassCastException here, not a missing-view exception.
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textEventLocation;
      TextView textEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (textEventLocation == null) {
        break missingId;
      }

      id = R.id.textEventName;
      TextView textEventName = ViewBindings.findChildViewById(rootView, id);
      if (textEventName == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // All eight views are non-null here. The cast throws ClassCastException if the layout root
      // is not a CardView.
      return new ItemEventDataBinding((CardView) rootView, eventImage, imageCal, imageTime, rel,
          textDate, textEventLocation, textEventName, textTime);
    }
    // getResourceName supplies the full name of the id left over from the failed lookup, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
