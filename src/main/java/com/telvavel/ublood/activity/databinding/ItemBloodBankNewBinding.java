/*
 * Gives typed access to the thirteen child views of the item_blood_bank_new layout, whose top
 * element is a CardView. Either inflate overload creates the view tree and passes it to bind,
 * which callers can also use directly on an existing view. bind resolves the children in a fixed
 * order and stops at the first missing one, throwing with that ID's resource name. Otherwise it
 * passes all of them to the private constructor. A returned binding therefore never has a null
 * field, and its references never change afterwards.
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

public final class ItemBloodBankNewBinding implements ViewBinding {
  /**
   * Root CardView returned by getRoot. It is distinct from cardBloodGroup, which is a CardView
   * nested inside it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bloodBankAddress;

  @NonNull
  public final TextView bloodBankDesc;

  @NonNull
  public final TextView bloodBankDistance;

  @NonNull
  public final TextView bloodBankEmail;

  @NonNull
  public final TextView bloodBankName;

  /**
   * A second CardView, found by its own ID among the root's descendants. The root itself is never
   * matched by the lookups, since only its children are searched.
   */
  @NonNull
  public final CardView cardBloodGroup;

  @NonNull
  public final ImageView dialBloodBank;

  @NonNull
  public final ImageView imageBloodBank;

  @NonNull
  public final LinearLayout lList;

  @NonNull
  public final ImageView navigateBloodBank;

  @NonNull
  public final ImageView shareBloodBank;

  @NonNull
  public final TextView textAvailablitiy;

  @NonNull
  public final TextView textBloodGroup;

  /**
   * Used only by bind after all thirteen lookups succeed; it assigns each reference as passed.
   */
  private ItemBloodBankNewBinding(@NonNull CardView rootView, @NonNull TextView bloodBankAddress,
      @NonNull TextView bloodBankDesc, @NonNull TextView bloodBankDistance,
      @NonNull TextView bloodBankEmail, @NonNull TextView bloodBankName,
      @NonNull CardView cardBloodGroup, @NonNull ImageView dialBloodBank,
      @NonNull ImageView imageBloodBank, @NonNull LinearLayout lList,
      @NonNull ImageView navigateBloodBank, @NonNull ImageView shareBloodBank,
      @NonNull TextView textAvailablitiy, @NonNull TextView textBloodGroup) {
    this.rootView = rootView;
    this.bloodBankAddress = bloodBankAddress;
    this.bloodBankDesc = bloodBankDesc;
    this.bloodBankDistance = bloodBankDistance;
    this.bloodBankEmail = bloodBankEmail;
    this.bloodBankName = bloodBankName;
    this.cardBloodGroup = cardBloodGroup;
    this.dialBloodBank = dialBloodBank;
    this.imageBloodBank = imageBloodBank;
    this.lList = lList;
    this.navigateBloodBank = navigateBloodBank;
    this.shareBloodBank = shareBloodBank;
    this.textAvailablitiy = textAvailablitiy;
    this.textBloodGroup = textBloodGroup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodBankNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the inflated root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodBankNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment false gives the root proper layout params while keeping
    // root as the item view itself, which bind needs for its cast and lookups.
    View root = inflater.inflate(R.layout.item_blood_bank_new, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodBankNewBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here, skipping construction, with id holding the ID that failed.
    missingId: {
      // Setting id before each search is what lets the error path name the missing view. With
      // blood_bank_email and text_blood_group both absent, the message names blood_bank_email
      // because it is searched first.
      id = R.id.blood_bank_address;
      TextView bloodBankAddress = ViewBindings.findChildViewById(rootView, id);
      if (bloodBankAddress == null) {
        break missingId;
      }

      id = R.id.blood_bank_desc;
      TextView bloodBankDesc = ViewBindings.findChildViewById(rootView, id);
      if (bloodBankDesc == null) {
        break missingId;
      }

      id = R.id.blood_bank_distance;
      TextView bloodBankDistance = ViewBindings.findChildViewById(rootView, id);
      if (bloodBankDistance == null) {
        break missingId;
      }

      id = R.id.blood_bank_email;
      TextView bloodBankEmail = ViewBindings.findChildViewById(rootView, id);
      if (bloodBankEmail == null) {
        break missingId;
      }

      id = R.id.blood_bank_name;
      TextView bloodBankName = ViewBindings.findChildViewById(rootView, id);
      if (bloodBankName == null) {
        break missingId;
      }

      id = R.id.cardBloodGroup;
      CardView cardBloodGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardBloodGroup == null) {
        break missingId;
      }

      id = R.id.dial_blood_bank;
      ImageView dialBloodBank = ViewBindings.findChildViewById(rootView, id);
      if (dialBloodBank == null) {
        break missingId;
      }

      id = R.id.image_blood_bank;
      ImageView imageBloodBank = ViewBindings.findChildViewById(rootView, id);
      if (imageBloodBank == null) {
        break missingId;
      }

      id = R.id.lList;
      LinearLayout lList = ViewBindings.findChildViewById(rootView, id);
      if (lList == null) {
        break missingId;
      }

      id = R.id.navigate_blood_bank;
      ImageView navigateBloodBank = ViewBindings.findChildViewById(rootView, id);
      if (navigateBloodBank == null) {
        break missingId;
      }

      id = R.id.share_blood_bank;
      ImageView shareBloodBank = ViewBindings.findChildViewById(rootView, id);
      if (shareBloodBank == null) {
        break missingId;
      }

      id = R.id.text_availablitiy;
      TextView textAvailablitiy = ViewBindings.findChildViewById(rootView, id);
      if (textAvailablitiy == null) {
        break missingId;
      }

      id = R.id.text_blood_group;
      TextView textBloodGroup = ViewBindings.findChildViewById(rootView, id);
      if (textBloodGroup == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the layout
      // root is not a CardView.
      return new ItemBloodBankNewBinding((CardView) rootView, bloodBankAddress, bloodBankDesc,
          bloodBankDistance, bloodBankEmail, bloodBankName, cardBloodGroup, dialBloodBank,
          imageBloodBank, lList, navigateBloodBank, shareBloodBank, textAvailablitiy,
          textBloodGroup);
    }
    // Resolves the integer ID to its resource name, so the exception text shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
