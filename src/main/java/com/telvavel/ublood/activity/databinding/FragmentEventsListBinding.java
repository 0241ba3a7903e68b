/*
 * Binds the events list layout, which has a RecyclerView and a category TextView under a
 * LinearLayout root. inflate builds the tree from fragment_events_list and passes it to bind. bind
 * finds both views in order, throws if either is missing, and otherwise wraps them with the root.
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

public final class FragmentEventsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewEvents;

  @NonNull
  public final TextView textCategory;

  private FragmentEventsListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewEvents, @NonNull TextView textCategory) {
    this.rootView = rootView;
    this.recyclerViewEvents = recyclerViewEvents;
    this.textCategory = textCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that parent only provides layout params; the branch below attaches it,
    // and calls addView on parent directly.
    View root = inflater.inflate(R.layout.fragment_events_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The RecyclerView id is shared in name with the events layout, but this lookup runs only
    // inside the root passed to bind. If text_category is missing, the RecyclerView has already
    // been found and id names text_category.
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

      // The cast requires a LinearLayout root.
      return new FragmentEventsListBinding((LinearLayout) rootView, recyclerViewEvents,
          textCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
