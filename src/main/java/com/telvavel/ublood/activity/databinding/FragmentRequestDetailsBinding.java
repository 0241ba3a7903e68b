/*
 * Binds the fragment_request_details layout, whose root is a RelativeLayout, to twenty-two typed
 * view fields. inflate creates the tree from the layout resource and passes its root to bind. bind
 * looks up each required id in turn and builds an instance only when every lookup succeeds. If any
 * lookup fails, bind reports the first id it could not find by throwing, so every field of a
 * returned binding is non-null.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class FragmentRequestDetailsBinding implements ViewBinding {
  /**
   * The layout root, private and reachable only through getRoot, which returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public view fields are final and set once by the constructor, so they refer to the views
   * present at bind time for as long as this object lives.
   */
  @NonNull
  public final TextView acceptText;

  @NonNull
  public final ImageView bloodGroup;

  /**
   * Clickable areas such as buttonAccept are typed as CardView. Code treating them as Button would
   * not compile, and a layout change to another view class fails at bind.
   */
  @NonNull
  public final CardView buttonAccept;

  @NonNull
  public final CardView buttonDonated;

  @NonNull
  public final CardView cancelAcceptedRequest;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView dialReciever;

  @NonNull
  public final LinearLayout donateLayout;

  @NonNull
  public final TextView donateText;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final FrameLayout mapsProgressbar;

  @NonNull
  public final ImageView navigateDonor;

  @NonNull
  public final LinearLayout receiverInfo;

  @NonNull
  public final TextView recieverAddress;

  @NonNull
  public final TextView recieverBldGroup;

  @NonNull
  public final TextView recieverName;

  @NonNull
  public final RelativeLayout rel;

  @NonNull
  public final TextView requiredate;

  @NonNull
  public final ImageView shareRequest;

  @NonNull
  public final TextView textCritical;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView units;

  /**
   * Only bind calls this constructor, after each argument has been checked for null.
   */
  private FragmentRequestDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView acceptText, @NonNull ImageView bloodGroup, @NonNull CardView buttonAccept,
      @NonNull CardView buttonDonated, @NonNull CardView cancelAcceptedRequest,
      @NonNull TextView cancelText, @NonNull ImageView dialReciever,
      @NonNull LinearLayout donateLayout, @NonNull TextView donateText, @NonNull LinearLayout ll,
      @NonNull FrameLayout mapsProgressbar, @NonNull ImageView navigateDonor,
      @NonNull LinearLayout receiverInfo, @NonNull TextView recieverAddress,
      @NonNull TextView recieverBldGroup, @NonNull TextView recieverName,
      @NonNull RelativeLayout rel, @NonNull TextView requiredate, @NonNull ImageView shareRequest,
      @NonNull TextView textCritical, @NonNull TextView textNote, @NonNull TextView units) {
    this.rootView = rootView;
    this.acceptText = acceptText;
    this.bloodGroup = bloodGroup;
    this.buttonAccept = buttonAccept;
    this.buttonDonated = buttonDonated;
    this.cancelAcceptedRequest = cancelAcceptedRequest;
    this.cancelText = cancelText;
    this.dialReciever = dialReciever;
    this.donateLayout = donateLayout;
    this.donateText = donateText;
    this.ll = ll;
    this.mapsProgressbar = mapsProgressbar;
    this.navigateDonor = navigateDonor;
    this.receiverInfo = receiverInfo;
    this.recieverAddress = recieverAddress;
    this.recieverBldGroup = recieverBldGroup;
    this.recieverName = recieverName;
    this.rel = rel;
    this.requiredate = requiredate;
    this.shareRequest = shareRequest;
    this.textCritical = textCritical;
    this.textNote = textNote;
    this.units = units;
  }

  /**
   * Gives back the inflated RelativeLayout, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent; the caller is responsible for adding getRoot to a
   * container.
   */
  @NonNull
  public static FragmentRequestDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree, attaches the root to parent when asked, and returns the binding for that
   * root.
   */
  @NonNull
  public static FragmentRequestDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can generate fitting layout params. attachToRoot stays
    // false so the call returns the layout root that bind expects, not parent.
    View root = inflater.inflate(R.layout.fragment_request_details, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all required views under rootView and wraps them, or throws NullPointerException
   * naming the first id that is missing.
   */
  @NonNull
  public static FragmentRequestDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break out of this block skips construction and leads to the error path below, where id
    // still holds the failing id.
    missingId: {
      // Each step stores the id before searching, so the error path can name the view whose lookup
      // just returned null.
      id = R.id.acceptText;
      TextView acceptText = ViewBindings.findChildViewById(rootView, id);
      // If several ids are missing, only the first in this sequence is reported. For example, if
      // both cancelText and units are absent, the message names cancelText.
      if (acceptText == null) {
        break missingId;
      }

      id = R.id.bloodGroup;
      ImageView bloodGroup = ViewBindings.findChildViewById(rootView, id);
      if (bloodGroup == null) {
        break missingId;
      }

      id = R.id.buttonAccept;
      // The result is cast to CardView on assignment. A view with this id of another class causes
      // ClassCastException rather than the missing-id error.
      CardView buttonAccept = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonDonated;
      CardView buttonDonated = ViewBindings.findChildViewById(rootView, id);
      if (buttonDonated == null) {
        break missingId;
      }

      id = R.id.cancel_accepted_request;
      CardView cancelAcceptedRequest = ViewBindings.findChildViewById(rootView, id);
      if (cancelAcceptedRequest == null) {
        break missingId;
      }

      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.dial_reciever;
      ImageView dialReciever = ViewBindings.findChildViewById(rootView, id);
      if (dialReciever == null) {
        break missingId;
      }

      id = R.id.donateLayout;
      LinearLayout donateLayout = ViewBindings.findChildViewById(rootView, id);
      if (donateLayout == null) {
        break missingId;
      }

      id = R.id.donateText;
      TextView donateText = ViewBindings.findChildViewById(rootView, id);
      if (donateText == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.maps_progressbar;
      FrameLayout mapsProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (mapsProgressbar == null) {
        break missingId;
      }

      id = R.id.navigate_donor;
      ImageView navigateDonor = ViewBindings.findChildViewById(rootView, id);
      if (navigateDonor == null) {
        break missingId;
      }

      id = R.id.receiver_info;
      LinearLayout receiverInfo = ViewBindings.findChildViewById(rootView, id);
      if (receiverInfo == null) {
        break missingId;
      }

      id = R.id.reciever_address;
      TextView recieverAddress = ViewBindings.findChildViewById(rootView, id);
      if (recieverAddress == null) {
        break missingId;
      }

      id = R.id.reciever_bld_group;
      TextView recieverBldGroup = ViewBindings.findChildViewById(rootView, id);
      if (recieverBldGroup == null) {
        break missingId;
      }

      id = R.id.reciever_name;
      TextView recieverName = ViewBindings.findChildViewById(rootView, id);
      if (recieverName == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      id = R.id.requiredate;
      TextView requiredate = ViewBindings.findChildViewById(rootView, id);
      if (requiredate == null) {
        break missingId;
      }

      id = R.id.share_request;
      ImageView shareRequest = ViewBindings.findChildViewById(rootView, id);
      if (shareRequest == null) {
        break missingId;
      }

      id = R.id.textCritical;
      TextView textCritical = ViewBindings.findChildViewById(rootView, id);
      if (textCritical == null) {
        break missingId;
      }

      id = R.id.textNote;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.units;
      TextView units = ViewBindings.findChildViewById(rootView, id);
      if (units == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found a view. The cast fails with
      // ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentRequestDetailsBinding((RelativeLayout) rootView, acceptText, bloodGroup,
          buttonAccept, buttonDonated, cancelAcceptedRequest, cancelText, dialReciever, donateLayout,
          donateText, ll, mapsProgressbar, navigateDonor, receiverInfo, recieverAddress,
          recieverBldGroup, recieverName, rel, requiredate, shareRequest, textCritical, textNote,
          units);
    }
    // Turns the int id into its resource name in package:type/entry form, so the message shows a
    // readable name such as one ending in id/units.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so bind and both inflate overloads propagate it without declaring
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
