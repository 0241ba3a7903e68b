/*
 * Binds the funding_dialog layout, whose root is a LinearLayout, to fifteen typed view fields: a
 * button, a close icon, a title, five text input layouts, five text input edit texts and an
 * auto-complete drop-down. The inflate overloads inflate the layout and then call bind. bind
 * resolves each view by id and either returns a complete binding or throws on the first id it
 * cannot find. Since the object is built only after every lookup succeeds, callers can use any
 * field without checking it for null.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telvavel.ublood.activity.R;

public final class FundingDialogBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as a LinearLayout, so code that shows the dialog can use
   * it directly as a content view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFunding;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextInputLayout contributeLayout;

  @NonNull
  public final TextView donationTitle;

  @NonNull
  public final TextInputEditText editFullName;

  @NonNull
  public final TextInputEditText editMobile;

  @NonNull
  public final TextInputEditText edtEmail;

  @NonNull
  public final TextInputEditText edtFeedback;

  @NonNull
  public final TextInputEditText edtPrice;

  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * An AppCompatAutoCompleteTextView, so the caller can attach an adapter to supply its drop-down
   * entries.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView eventDropDown;

  @NonNull
  public final TextInputLayout feedbackLayout;

  @NonNull
  public final TextInputLayout fullNameLayout;

  @NonNull
  public final TextInputLayout mobileLayout;

  @NonNull
  public final TextInputLayout priceLayout;

  /**
   * Reachable only from bind. The argument order must match the lookup order there, because most
   * arguments share a type and a swap would still compile.
   */
  private FundingDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnFunding,
      @NonNull ImageView closeIcon, @NonNull TextInputLayout contributeLayout,
      @NonNull TextView donationTitle, @NonNull TextInputEditText editFullName,
      @NonNull TextInputEditText editMobile, @NonNull TextInputEditText edtEmail,
      @NonNull TextInputEditText edtFeedback, @NonNull TextInputEditText edtPrice,
      @NonNull TextInputLayout emailLayout,
      @NonNull AppCompatAutoCompleteTextView eventDropDown,
      @NonNull TextInputLayout feedbackLayout, @NonNull TextInputLayout fullNameLayout,
      @NonNull TextInputLayout mobileLayout, @NonNull TextInputLayout priceLayout) {
    this.rootView = rootView;
    this.btnFunding = btnFunding;
    this.closeIcon = closeIcon;
    this.contributeLayout = contributeLayout;
    this.donationTitle = donationTitle;
    this.editFullName = editFullName;
    this.editMobile = editMobile;
    this.edtEmail = edtEmail;
    this.edtFeedback = edtFeedback;
    this.edtPrice = edtPrice;
    this.emailLayout = emailLayout;
    this.eventDropDown = eventDropDown;
    this.feedbackLayout = feedbackLayout;
    this.fullNameLayout = fullNameLayout;
    this.mobileLayout = mobileLayout;
    this.priceLayout = priceLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes a null parent and no attach, so the returned root has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the dialog's own LinearLayout and not
    // the parent. Passing the parent still lets it size the root's layout params.
    View root = inflater.inflate(R.layout.funding_dialog, parent, false);
    // The manual attach runs only on request. A true flag requires a non-null parent, or addView
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundingDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that was missing.
    // Later lookups are not attempted, and only the first missing view is reported even if several
    // are absent.
    missingId: {
      id = R.id.btn_funding;
      Button btnFunding = ViewBindings.findChildViewById(rootView, id);
      if (btnFunding == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.contributeLayout;
      TextInputLayout contributeLayout = ViewBindings.findChildViewById(rootView, id);
      if (contributeLayout == null) {
        break missingId;
      }

      id = R.id.donation_title;
      TextView donationTitle = ViewBindings.findChildViewById(rootView, id);
      if (donationTitle == null) {
        break missingId;
      }

      id = R.id.edit_full_name;
      TextInputEditText editFullName = ViewBindings.findChildViewById(rootView, id);
      if (editFullName == null) {
        break missingId;
      }

      id = R.id.edit_mobile;
      TextInputEditText editMobile = ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.edt_email;
      TextInputEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edt_feedback;
      TextInputEditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedback == null) {
        break missingId;
      }

      id = R.id.edt_price;
      TextInputEditText edtPrice = ViewBindings.findChildViewById(rootView, id);
      if (edtPrice == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.event_dropDown;
      AppCompatAutoCompleteTextView eventDropDown = ViewBindings.findChildViewById(rootView, id);
      if (eventDropDown == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      TextInputLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.fullNameLayout;
      TextInputLayout fullNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullNameLayout == null) {
        break missingId;
      }

      id = R.id.mobileLayout;
      TextInputLayout mobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      TextInputLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout. A different root type throws
      // ClassCastException here rather than at the call site.
      return new FundingDialogBinding((LinearLayout) rootView, btnFunding, closeIcon,
          contributeLayout, donationTitle, editFullName, editMobile, edtEmail, edtFeedback,
          edtPrice, emailLayout, eventDropDown, feedbackLayout, fullNameLayout, mobileLayout,
          priceLayout);
    }
    // Runs only after a break. For example, if edt_price is missing, id holds R.id.edt_price and
    // the message ends in id/edt_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
