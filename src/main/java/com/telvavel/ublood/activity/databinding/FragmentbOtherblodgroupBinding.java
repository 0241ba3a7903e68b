/*
 * Holds typed references to the views of the fragmentb_otherblodgroup layout, whose top view is a
 * CardView. Both inflate overloads end in bind, and callers may also pass an already inflated root
 * to bind directly. bind looks up eleven child views by id in a fixed order and builds the object
 * only when every lookup succeeds; otherwise it throws, naming the first id it could not find.
 * Every field is final, so one binding stays tied to the single view tree it was built from.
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

public final class FragmentbOtherblodgroupBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, typed as CardView so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bloodGroup;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final TextView reqAddress;

  @NonNull
  public final TextView reqDate;

  @NonNull
  public final TextView reqUnits;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView serviceType;

  @NonNull
  public final ImageView shareLayout;

  @NonNull
  public final TextView textBlood;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCrictical;

  /**
   * Private, so instances come only from bind, which has already checked each view for null.
   */
  private FragmentbOtherblodgroupBinding(@NonNull CardView rootView, @NonNull ImageView bloodGroup,
      @NonNull RelativeLayout rel, @NonNull TextView reqAddress, @NonNull TextView reqDate,
      @NonNull TextView reqUnits, @NonNull ImageView rightArrow, @NonNull TextView serviceType,
      @NonNull ImageView shareLayout, @NonNull TextView textBlood, @NonNull TextView title,
      @NonNull TextView txtCrictical) {
    this.rootView = rootView;
    this.bloodGroup = bloodGroup;
    this.rel = rel;
    this.reqAddress = reqAddress;
    this.reqDate = reqDate;
    this.reqUnits = reqUnits;
    this.rightArrow = rightArrow;
    this.serviceType = serviceType;
    this.shareLayout = shareLayout;
    this.textBlood = textBlood;
    this.title = title;
    this.txtCrictical = txtCrictical;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentbOtherblodgroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentbOtherblodgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own top view rather than the parent,
    // and bind needs that view as its root. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragmentb_otherblodgroup, parent, false);
    // Attaching is done here by hand instead. A true flag with a null parent fails at addView, so
    // callers passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentbOtherblodgroupBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id still holds
    // the id that failed. The lookups after it are skipped.
    missingId: {
      id = R.id.bloodGroup;
      ImageView bloodGroup = ViewBindings.findChildViewById(rootView, id);
      if (bloodGroup == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.req_address;
      TextView reqAddress = ViewBindings.findChildViewById(rootView, id);
      if (reqAddress == null) {
        break missingId;
      }

      id = R.id.req_date;
      TextView reqDate = ViewBindings.findChildViewById(rootView, id);
      if (reqDate == null) {
        break missingId;
      }

      id = R.id.req_units;
      TextView reqUnits = ViewBindings.findChildViewById(rootView, id);
      if (reqUnits == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.service_type;
      TextView serviceType = ViewBindings.findChildViewById(rootView, id);
      if (serviceType == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      ImageView shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.textBlood;
      TextView textBlood = ViewBindings.findChildViewById(rootView, id);
      if (textBlood == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_crictical;
      TextView txtCrictical = ViewBindings.findChildViewById(rootView, id);
      if (txtCrictical == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a CardView; any other root type throws
      // ClassCastException.
      return new FragmentbOtherblodgroupBinding((CardView) rootView, bloodGroup, rel, reqAddress,
          reqDate, reqUnits, rightArrow, serviceType, shareLayout, textBlood, title, txtCrictical);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name, so a
    // missing rel view gives a message ending in id/rel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
