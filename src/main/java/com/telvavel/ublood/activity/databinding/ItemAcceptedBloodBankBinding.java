/*
 * Binds one item_accepted_blood_bank row, a CardView holding the name, address and units
 * TextViews, a circular image, a dial icon and a LinearLayout. inflate creates the row and calls
 * bind, and a caller that already has an inflated row can call bind directly on it. bind fetches
 * the six children by id in a fixed order and returns a binding only when all six exist; otherwise
 * it throws with the name of the first missing id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemAcceptedBloodBankBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a CardView, the view a row holder would keep.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bloodBankAddress;

  /**
   * A CircleImageView from the circleimageview library, not a plain ImageView, so the cast in bind
   * expects that class in the layout.
   */
  @NonNull
  public final CircleImageView bloodBankImage;

  @NonNull
  public final TextView bloodBankName;

  @NonNull
  public final TextView bloodBankUnits;

  @NonNull
  public final ImageView dialReciever;

  @NonNull
  public final LinearLayout linear;

  /**
   * Only bind calls this, after confirming that each view argument is present.
   */
  private ItemAcceptedBloodBankBinding(@NonNull CardView rootView,
      @NonNull TextView bloodBankAddress, @NonNull CircleImageView bloodBankImage,
      @NonNull TextView bloodBankName, @NonNull TextView bloodBankUnits,
      @NonNull ImageView dialReciever, @NonNull LinearLayout linear) {
    this.rootView = rootView;
    this.bloodBankAddress = bloodBankAddress;
    this.bloodBankImage = bloodBankImage;
    this.bloodBankName = bloodBankName;
    this.bloodBankUnits = bloodBankUnits;
    this.dialReciever = dialReciever;
    this.linear = linear;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAcceptedBloodBankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the row's root gets no layout params from a list container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAcceptedBloodBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the CardView row rather than the parent, which is the
    // view bind needs as its root.
    View root = inflater.inflate(R.layout.item_accepted_blood_bank, parent, false);
    // The parent must be non-null whenever this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAcceptedBloodBankBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // The id variable is updated before each lookup, so after a break it names exactly the lookup
    // that returned null.
    missingId: {
      id = R.id.blood_bank_address;
      TextView bloodBankAddress = ViewBindings.findChildViewById(rootView, id);
      if (bloodBankAddress == null) {
        break missingId;
      }

      id = R.id.blood_bank_image;
      CircleImageView bloodBankImage = ViewBindings.findChildViewById(rootView, id);
      if (bloodBankImage == null) {
        break missingId;
      }

      id = R.id.blood_bank_name;
      TextView bloodBankName = ViewBindings.findChildViewById(rootView, id);
      if (bloodBankName == null) {
        break missingId;
      }

      id = R.id.blood_bank_units;
      TextView bloodBankUnits = ViewBindings.findChildViewById(rootView, id);
      if (bloodBankUnits == null) {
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

      // The cast requires the row's root to be a CardView; another root type throws
      // ClassCastException.
      return new ItemAcceptedBloodBankBinding((CardView) rootView, bloodBankAddress, bloodBankImage,
          bloodBankName, bloodBankUnits, dialReciever, linear);
    }
    // Converts the stored int id to its resource name for the message, for example one ending in
    // id/dial_reciever when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
