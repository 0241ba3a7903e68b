/*
 * Holds typed references to the views of the item_time_slot layout, whose root is a CardView. Both
 * inflate overloads end in bind, and callers with an already inflated root call bind directly.
 * bind looks up seven child views by id and then builds the holder. If any of those views is
 * absent, bind throws instead of returning a partial holder, so each public field is non-null once
 * an instance exists.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class ItemTimeSlotBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final Button textAfternoon;

  @NonNull
  public final TextView textAvailable;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textForenoon;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ItemTimeSlotBinding(@NonNull CardView rootView, @NonNull LinearLayout linearMain,
      @NonNull Button textAfternoon, @NonNull TextView textAvailable, @NonNull TextView textDate,
      @NonNull TextView textForenoon, @NonNull TextView textTime, @NonNull View view) {
    this.rootView = rootView;
    this.linearMain = linearMain;
    this.textAfternoon = textAfternoon;
    this.textAvailable = textAvailable;
    this.textDate = textDate;
    this.textForenoon = textForenoon;
    this.textTime = textTime;
    this.view = view;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach set to false, so the root still receives layout params
    // from parent, and then attaches it by hand below. Passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_time_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeSlotBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on a null result the break leaves id holding the
    // first missing view in this order. For example, if text_date and view are both absent,
    // text_date is reported.
    missingId: {
      id = R.id.linearMain;
      LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
      if (linearMain == null) {
        break missingId;
      }

      id = R.id.textAfternoon;
      Button textAfternoon = ViewBindings.findChildViewById(rootView, id);
      if (textAfternoon == null) {
        break missingId;
      }

      id = R.id.text_available;
      TextView textAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textAvailable == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textForenoon;
      TextView textForenoon = ViewBindings.findChildViewById(rootView, id);
      if (textForenoon == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here.
      return new ItemTimeSlotBinding((CardView) rootView, linearMain, textAfternoon, textAvailable,
          textDate, textForenoon, textTime, view);
    }
    // Reached only by a break; the resource name turns the numeric id into readable text for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
