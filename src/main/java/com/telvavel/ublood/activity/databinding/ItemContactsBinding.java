/*
 * Inflates or wraps the item_contacts layout and keeps its LinearLayout root, one check box and
 * three text views as final fields, so callers reach them without repeated id lookups. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order, then either
 * builds the binding or throws with the name of the first id it could not find. Once built, a
 * binding's fields never change.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class ItemContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView contactImage;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactNumber;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is a
   * non-null view found under rootView.
   */
  private ItemContactsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull TextView contactImage, @NonNull TextView contactName,
      @NonNull TextView contactNumber) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.contactImage = contactImage;
    this.contactName = contactName;
    this.contactNumber = contactNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
   * The view is inflated with attach set to false so the inflater can still take layout params
   * from parent, and the explicit addView then attaches it.
   */
  @NonNull
  public static ItemContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, so the lines after it run only when a
    // view is missing. For example, if contact_name is absent, checkbox and contact_image have
    // already been found, id holds the contact_name id, and the exception names that resource.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.contact_image;
      TextView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_number;
      TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new ItemContactsBinding((LinearLayout) rootView, checkbox, contactImage, contactName,
          contactNumber);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
