/*
 * Gives typed access to the eleven child views of the item_blood_bank layout plus its CardView
 * root. Both inflate overloads build the view tree and pass it to bind, which can also be called
 * on a view inflated elsewhere. bind looks up each child by ID and either constructs the binding
 * with all of them or throws, naming the first missing ID. Fields are final and set once, so a
 * binding always matches the view tree it was built from.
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

public final class ItemBloodBankBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot. It must be a CardView, since bind casts the view it
   * receives.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView dialReciever;

  @NonNull
  public final TextView hospitalAddress;

  @NonNull
  public final TextView hospitalDistance;

  @NonNull
  public final TextView hospitalEmail;

  @NonNull
  public final ImageView hospitalImage;

  @NonNull
  public final TextView hospitalName;

  @NonNull
  public final TextView hospitalTime;

  @NonNull
  public final TextView hospitalWebsite;

  @NonNull
  public final LinearLayout lList;

  @NonNull
  public final ImageView navigateHospital;

  @NonNull
  public final ImageView shareHospital;

  /**
   * Called only by bind once every child has been found; it stores each reference unchanged.
   */
  private ItemBloodBankBinding(@NonNull CardView rootView, @NonNull ImageView dialReciever,
      @NonNull TextView hospitalAddress, @NonNull TextView hospitalDistance,
      @NonNull TextView hospitalEmail, @NonNull ImageView hospitalImage,
      @NonNull TextView hospitalName, @NonNull TextView hospitalTime,
      @NonNull TextView hospitalWebsite, @NonNull LinearLayout lList,
      @NonNull ImageView navigateHospital, @NonNull ImageView shareHospital) {
    this.rootView = rootView;
    this.dialReciever = dialReciever;
    this.hospitalAddress = hospitalAddress;
    this.hospitalDistance = hospitalDistance;
    this.hospitalEmail = hospitalEmail;
    this.hospitalImage = hospitalImage;
    this.hospitalName = hospitalName;
    this.hospitalTime = hospitalTime;
    this.hospitalWebsite = hospitalWebsite;
    this.lList = lList;
    this.navigateHospital = navigateHospital;
    this.shareHospital = shareHospital;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation. Attachment stays false so root is the
    // item view that bind expects, not the parent.
    View root = inflater.inflate(R.layout.item_blood_bank, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodBankBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to the ID that was being searched for,
    // which skips the constructor.
    missingId: {
      // Lookups run in this fixed order. If, say, hospital_email and share_hospital are both
      // missing, only hospital_email is reported.
      id = R.id.dial_reciever;
      // Only the descendants of rootView are searched; a null result means the layout lacks this
      // ID.
      ImageView dialReciever = ViewBindings.findChildViewById(rootView, id);
      if (dialReciever == null) {
        break missingId;
      }

      id = R.id.hospital_address;
      TextView hospitalAddress = ViewBindings.findChildViewById(rootView, id);
      if (hospitalAddress == null) {
        break missingId;
      }

      id = R.id.hospital_distance;
      TextView hospitalDistance = ViewBindings.findChildViewById(rootView, id);
      if (hospitalDistance == null) {
        break missingId;
      }

      id = R.id.hospital_email;
      TextView hospitalEmail = ViewBindings.findChildViewById(rootView, id);
      if (hospitalEmail == null) {
        break missingId;
      }

      id = R.id.hospital_image;
      ImageView hospitalImage = ViewBindings.findChildViewById(rootView, id);
      if (hospitalImage == null) {
        break missingId;
      }

      id = R.id.hospital_name;
      TextView hospitalName = ViewBindings.findChildViewById(rootView, id);
      if (hospitalName == null) {
        break missingId;
      }

      id = R.id.hospital_time;
      TextView hospitalTime = ViewBindings.findChildViewById(rootView, id);
      if (hospitalTime == null) {
        break missingId;
      }

      id = R.id.hospital_website;
      TextView hospitalWebsite = ViewBindings.findChildViewById(rootView, id);
      if (hospitalWebsite == null) {
        break missingId;
      }

      // This uses the same R.id.lList value as item_blood_bank_new, but each bind resolves it only
      // within its own root.
      id = R.id.lList;
      LinearLayout lList = ViewBindings.findChildViewById(rootView, id);
      if (lList == null) {
        break missingId;
      }

      id = R.id.navigate_hospital;
      ImageView navigateHospital = ViewBindings.findChildViewById(rootView, id);
      if (navigateHospital == null) {
        break missingId;
      }

      id = R.id.share_hospital;
      ImageView shareHospital = ViewBindings.findChildViewById(rootView, id);
      if (shareHospital == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast fails if the root is not a
      // CardView.
      return new ItemBloodBankBinding((CardView) rootView, dialReciever, hospitalAddress,
          hospitalDistance, hospitalEmail, hospitalImage, hospitalName, hospitalTime,
          hospitalWebsite, lList, navigateHospital, shareHospital);
    }
    // Converts the numeric ID into its resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
