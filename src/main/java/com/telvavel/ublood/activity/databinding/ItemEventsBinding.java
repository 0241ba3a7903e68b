/*
 * Binds the item_events layout, a LinearLayout root holding a RecyclerView and two text views.
 * inflate creates the tree and can attach it to a parent, then calls bind, which looks up the
 * three children by id in order. bind returns the binding only when all are found and otherwise
 * throws with the missing id's name. Nothing here sets an adapter or layout manager on the
 * RecyclerView; callers must do that through the field.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class ItemEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewEvents;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textView;

  private ItemEventsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewEvents, @NonNull TextView textCategory,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.recyclerViewEvents = recyclerViewEvents;
    this.textCategory = textCategory;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it after the
   * detached inflate.
   */
  @NonNull
  public static ItemEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups go recyclerView_events, text_category, text_view. If text_category is missing, the
    // RecyclerView was found, id holds the text_category id, and the exception names that
    // resource.
    missingId: {
      id = R.id.recyclerView_events;
      RecyclerView recyclerViewEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEvents == null) {
        break missingId;
      }

      id = R.id.text_category;
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if item_events' root is not a LinearLayout.
      return new ItemEventsBinding((LinearLayout) rootView, recyclerViewEvents, textCategory,
          textView);
    }
    // getResourceName converts the failing id into its readable resource name for the exception
    // message.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
