/*
 * Binds the events layout: a back button, two EditText fields for date and location, a layout
 * shown when there is no data, and the events RecyclerView, all under a LinearLayout root. inflate
 * creates the tree from fragment_events and hands it to bind. bind looks up the five views in
 * order and throws, naming the first that is absent; otherwise it returns an instance holding them
 * in final fields.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class FragmentEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final EditText eventDate;

  @NonNull
  public final EditText eventLocation;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final RecyclerView recyclerViewEvents;

  private FragmentEventsBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull EditText eventDate, @NonNull EditText eventLocation,
      @NonNull LinearLayout noDataLayout, @NonNull RecyclerView recyclerViewEvents) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.eventDate = eventDate;
    this.eventLocation = eventLocation;
    this.noDataLayout = noDataLayout;
    this.recyclerViewEvents = recyclerViewEvents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root keeps default layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, the branch below adds the
    // root to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id always names the view searched last. For example, a layout without event_location passes
    // the btn_back and event_date lookups, breaks with id set to event_location, and never looks
    // up noDataLayout or recyclerView_events.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.event_date;
      EditText eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_location;
      EditText eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView_events;
      RecyclerView recyclerViewEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEvents == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentEventsBinding((LinearLayout) rootView, btnBack, eventDate, eventLocation,
          noDataLayout, recyclerViewEvents);
    }
    // The message carries the full resource name of the missing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
