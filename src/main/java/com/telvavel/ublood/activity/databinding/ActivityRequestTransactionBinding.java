/*
 * Turns the activity_request_transaction layout into one object that holds its RelativeLayout root
 * and typed references to 38 of its descendant views, so callers read fields instead of searching
 * the tree. Either inflate overload builds the view tree and hands its root to bind. bind looks up
 * every required ID in a fixed order and calls the private constructor only when all of them are
 * found. The first ID that cannot be found ends the lookup with a NullPointerException naming that
 * resource. Every reference is final and set once, so nothing in the object changes after bind
 * returns.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telvavel.ublood.activity.R;

/**
 * Calling bind again on the same root repeats every lookup and returns a new holder that points at
 * the same views.
 */
public final class ActivityRequestTransactionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * RelativeLayout there.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor and is never null, because
   * bind constructs the object only after each lookup has returned a view.
   */
  @NonNull
  public final TextView accptedId;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView bbankAccpted;

  @NonNull
  public final TextView bldGroupp;

  @NonNull
  public final TextView bloodBankNotify;

  @NonNull
  public final Button buttonBloodBank;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final CardView cardBloodBanks;

  @NonNull
  public final CardView cardBloodBanksList;

  @NonNull
  public final CardView cardBloodDonor;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView donorsRecyclerView;

  @NonNull
  public final ImageView editRequest;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageNext;

  @NonNull
  public final ImageView imageNext1;

  @NonNull
  public final LinearLayout noteLinear;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView requestDetails;

  @NonNull
  public final TextView textBloodBank;

  @NonNull
  public final TextView textBloodDonor;

  @NonNull
  public final TextView textCancelledCount;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textRejectedCount;

  @NonNull
  public final TextView textViewBank;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAccepted;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtBbankAccepted;

  @NonNull
  public final TextView txtBbankView;

  @NonNull
  public final TextView txtBldUnit;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtCrictical;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtRejected;

  @NonNull
  public final TextView txtView;

  @NonNull
  public final TextView viewId;

  /**
   * Private, so bind is the only path that creates an instance. It stores each argument unchanged
   * in the field of the same name without checking it, relying on bind to pass only views it has
   * found.
   */
  private ActivityRequestTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accptedId, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView bbankAccpted, @NonNull TextView bldGroupp,
      @NonNull TextView bloodBankNotify, @NonNull Button buttonBloodBank,
      @NonNull Button buttonSubmit, @NonNull CardView cardBloodBanks,
      @NonNull CardView cardBloodBanksList, @NonNull CardView cardBloodDonor,
      @NonNull CardView cardView, @NonNull RecyclerView donorsRecyclerView,
      @NonNull ImageView editRequest, @NonNull ImageView imageBack, @NonNull ImageView imageNext,
      @NonNull ImageView imageNext1, @NonNull LinearLayout noteLinear,
      @NonNull ProgressBar progressBar, @NonNull TextView requestDetails,
      @NonNull TextView textBloodBank, @NonNull TextView textBloodDonor,
      @NonNull TextView textCancelledCount, @NonNull TextView textNote,
      @NonNull TextView textRejectedCount, @NonNull TextView textViewBank, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull TextView txtAccepted, @NonNull TextView txtAddress,
      @NonNull TextView txtBbankAccepted, @NonNull TextView txtBbankView,
      @NonNull TextView txtBldUnit, @NonNull TextView txtCancel, @NonNull TextView txtCrictical,
      @NonNull TextView txtDate, @NonNull TextView txtRejected, @NonNull TextView txtView,
      @NonNull TextView viewId) {
    this.rootView = rootView;
    this.accptedId = accptedId;
    this.appBarLayout = appBarLayout;
    this.bbankAccpted = bbankAccpted;
    this.bldGroupp = bldGroupp;
    this.bloodBankNotify = bloodBankNotify;
    this.buttonBloodBank = buttonBloodBank;
    this.buttonSubmit = buttonSubmit;
    this.cardBloodBanks = cardBloodBanks;
    this.cardBloodBanksList = cardBloodBanksList;
    this.cardBloodDonor = cardBloodDonor;
    this.cardView = cardView;
    this.donorsRecyclerView = donorsRecyclerView;
    this.editRequest = editRequest;
    this.imageBack = imageBack;
    this.imageNext = imageNext;
    this.imageNext1 = imageNext1;
    this.noteLinear = noteLinear;
    this.progressBar = progressBar;
    this.requestDetails = requestDetails;
    this.textBloodBank = textBloodBank;
    this.textBloodDonor = textBloodDonor;
    this.textCancelledCount = textCancelledCount;
    this.textNote = textNote;
    this.textRejectedCount = textRejectedCount;
    this.textViewBank = textViewBank;
    this.title = title;
    this.toolbar = toolbar;
    this.txtAccepted = txtAccepted;
    this.txtAddress = txtAddress;
    this.txtBbankAccepted = txtBbankAccepted;
    this.txtBbankView = txtBbankView;
    this.txtBldUnit = txtBldUnit;
    this.txtCancel = txtCancel;
    this.txtCrictical = txtCrictical;
    this.txtDate = txtDate;
    this.txtRejected = txtRejected;
    this.txtView = txtView;
    this.viewId = viewId;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get the RelativeLayout without a
   * cast; every call returns the same object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater has no container to
   * build layout parameters from, so the root's parent-dependent layout attributes are not
   * applied.
   */
  @NonNull
  public static ActivityRequestTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly for addView.
   */
  @NonNull
  public static ActivityRequestTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the layout's own root rather than parent.
    // parent is still passed so the inflater can build matching layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_request_transaction, parent, false);
    // Attaching by hand after inflation keeps the returned view as the layout root and adds it as
    // the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks a required ID; in the attach case the view has by
    // then already been added to parent.
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as its root is a RelativeLayout and it
   * contains every required ID; any other root type fails the cast before the return.
   */
  @NonNull
  public static ActivityRequestTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; only a
    // run in which every lookup succeeds reaches the return inside.
    missingId: {
      // id is written before each lookup, so after a break it still holds the ID that failed; that
      // is why it is declared outside the block.
      id = R.id.accpted_id;
      // findChildViewById returns null when nothing under rootView carries the ID. If a view of
      // another type carries it, the assignment to TextView throws ClassCastException instead of
      // taking the null path.
      TextView accptedId = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in declaration order and stop at the first miss. If accpted_id and
      // appBarLayout are found but bbank_accpted is not, the block exits with id equal to
      // R.id.bbank_accpted, and none of the later 35 IDs are looked up.
      if (accptedId == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bbank_accpted;
      TextView bbankAccpted = ViewBindings.findChildViewById(rootView, id);
      if (bbankAccpted == null) {
        break missingId;
      }

      id = R.id.bld_groupp;
      TextView bldGroupp = ViewBindings.findChildViewById(rootView, id);
      if (bldGroupp == null) {
        break missingId;
      }

      id = R.id.blood_bank_notify;
      TextView bloodBankNotify = ViewBindings.findChildViewById(rootView, id);
      if (bloodBankNotify == null) {
        break missingId;
      }

      id = R.id.buttonBloodBank;
      Button buttonBloodBank = ViewBindings.findChildViewById(rootView, id);
      if (buttonBloodBank == null) {
        break missingId;
      }

      id = R.id.buttonSubmit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.cardBloodBanks;
      CardView cardBloodBanks = ViewBindings.findChildViewById(rootView, id);
      if (cardBloodBanks == null) {
        break missingId;
      }

      id = R.id.cardBloodBanksList;
      CardView cardBloodBanksList = ViewBindings.findChildViewById(rootView, id);
      if (cardBloodBanksList == null) {
        break missingId;
      }

      id = R.id.cardBloodDonor;
      CardView cardBloodDonor = ViewBindings.findChildViewById(rootView, id);
      if (cardBloodDonor == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.donorsRecyclerView;
      RecyclerView donorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (donorsRecyclerView == null) {
        break missingId;
      }

      id = R.id.edit_request;
      ImageView editRequest = ViewBindings.findChildViewById(rootView, id);
      if (editRequest == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imageNext;
      ImageView imageNext = ViewBindings.findChildViewById(rootView, id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.imageNext1;
      ImageView imageNext1 = ViewBindings.findChildViewById(rootView, id);
      if (imageNext1 == null) {
        break missingId;
      }

      id = R.id.noteLinear;
      LinearLayout noteLinear = ViewBindings.findChildViewById(rootView, id);
      if (noteLinear == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.request_details;
      TextView requestDetails = ViewBindings.findChildViewById(rootView, id);
      if (requestDetails == null) {
        break missingId;
      }

      id = R.id.textBloodBank;
      TextView textBloodBank = ViewBindings.findChildViewById(rootView, id);
      if (textBloodBank == null) {
        break missingId;
      }

      id = R.id.textBloodDonor;
      TextView textBloodDonor = ViewBindings.findChildViewById(rootView, id);
      if (textBloodDonor == null) {
        break missingId;
      }

      id = R.id.textCancelledCount;
      TextView textCancelledCount = ViewBindings.findChildViewById(rootView, id);
      if (textCancelledCount == null) {
        break missingId;
      }

      id = R.id.textNote;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.textRejectedCount;
      TextView textRejectedCount = ViewBindings.findChildViewById(rootView, id);
      if (textRejectedCount == null) {
        break missingId;
      }

      id = R.id.textViewBank;
      TextView textViewBank = ViewBindings.findChildViewById(rootView, id);
      if (textViewBank == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The view under this ID must be the androidx.appcompat Toolbar or a subclass of it; a
      // platform android.widget.Toolbar here would fail the assignment with ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_accepted;
      TextView txtAccepted = ViewBindings.findChildViewById(rootView, id);
      if (txtAccepted == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_bbank_accepted;
      TextView txtBbankAccepted = ViewBindings.findChildViewById(rootView, id);
      if (txtBbankAccepted == null) {
        break missingId;
      }

      id = R.id.txt_bbank_view;
      TextView txtBbankView = ViewBindings.findChildViewById(rootView, id);
      if (txtBbankView == null) {
        break missingId;
      }

      id = R.id.txt_bld_unit;
      TextView txtBldUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtBldUnit == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_crictical;
      TextView txtCrictical = ViewBindings.findChildViewById(rootView, id);
      if (txtCrictical == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_rejected;
      TextView txtRejected = ViewBindings.findChildViewById(rootView, id);
      if (txtRejected == null) {
        break missingId;
      }

      id = R.id.txt_view;
      TextView txtView = ViewBindings.findChildViewById(rootView, id);
      if (txtView == null) {
        break missingId;
      }

      // Last required lookup; getting past it proves all 38 references are non-null.
      id = R.id.view_id;
      TextView viewId = ViewBindings.findChildViewById(rootView, id);
      if (viewId == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout, matching the type of the rootView
      // field.
      return new ActivityRequestTransactionBinding((RelativeLayout) rootView, accptedId,
          appBarLayout, bbankAccpted, bldGroupp, bloodBankNotify, buttonBloodBank, buttonSubmit,
          cardBloodBanks, cardBloodBanksList, cardBloodDonor, cardView, donorsRecyclerView,
          editRequest, imageBack, imageNext, imageNext1, noteLinear, progressBar, requestDetails,
          textBloodBank, textBloodDonor, textCancelledCount, textNote, textRejectedCount,
          textViewBank, title, toolbar, txtAccepted, txtAddress, txtBbankAccepted, txtBbankView,
          txtBldUnit, txtCancel, txtCrictical, txtDate, txtRejected, txtView, viewId);
    }
    // Runs only after a break. getResourceName turns the failing ID into a name of the form
    // package:type/entry, such as one ending in id/txt_date, and throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate or bind need no try block; the message carries
    // the resource name to show which ID the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
