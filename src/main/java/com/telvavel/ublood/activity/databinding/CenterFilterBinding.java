/*
 * Binds the center_filter layout, whose root is a CardView, to typed references for its two
 * buttons, one image, three horizontal scroll rows and fifteen text labels. A caller either
 * inflates the layout through one of the inflate overloads or passes an already inflated view to
 * bind. Both paths end in bind, which finds every required id below the root and only then calls
 * the private constructor. An instance therefore exists only when every field refers to a real
 * view in one tree. A layout lacking any listed id makes bind throw instead of returning.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class CenterFilterBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, so callers get the whole card but cannot replace it;
   * it is the same view bind received, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button buttonApply;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final HorizontalScrollView linearAge;

  @NonNull
  public final HorizontalScrollView linearFee;

  @NonNull
  public final HorizontalScrollView linearVaccine;

  @NonNull
  public final TextView text18;

  @NonNull
  public final TextView text45;

  @NonNull
  public final TextView textAgeGroup;

  @NonNull
  public final TextView textAll;

  @NonNull
  public final TextView textBoth;

  @NonNull
  public final TextView textBothFee;

  @NonNull
  public final TextView textCovaxin;

  @NonNull
  public final TextView textCovishield;

  @NonNull
  public final TextView textFeeType;

  @NonNull
  public final TextView textFilter;

  @NonNull
  public final TextView textFree;

  @NonNull
  public final TextView textPaid;

  @NonNull
  public final TextView textSputnik;

  @NonNull
  public final TextView textVaccineType;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the parameter order must match the call at the end of bind and change together with it.
   */
  private CenterFilterBinding(@NonNull CardView rootView, @NonNull Button buttonApply,
      @NonNull Button buttonReset, @NonNull ImageView imageCancel,
      @NonNull HorizontalScrollView linearAge, @NonNull HorizontalScrollView linearFee,
      @NonNull HorizontalScrollView linearVaccine, @NonNull TextView text18,
      @NonNull TextView text45, @NonNull TextView textAgeGroup, @NonNull TextView textAll,
      @NonNull TextView textBoth, @NonNull TextView textBothFee, @NonNull TextView textCovaxin,
      @NonNull TextView textCovishield, @NonNull TextView textFeeType, @NonNull TextView textFilter,
      @NonNull TextView textFree, @NonNull TextView textPaid, @NonNull TextView textSputnik,
      @NonNull TextView textVaccineType) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.buttonReset = buttonReset;
    this.imageCancel = imageCancel;
    this.linearAge = linearAge;
    this.linearFee = linearFee;
    this.linearVaccine = linearVaccine;
    this.text18 = text18;
    this.text45 = text45;
    this.textAgeGroup = textAgeGroup;
    this.textAll = textAll;
    this.textBoth = textBoth;
    this.textBothFee = textBothFee;
    this.textCovaxin = textCovaxin;
    this.textCovishield = textCovishield;
    this.textFeeType = textFeeType;
    this.textFilter = textFilter;
    this.textFree = textFree;
    this.textPaid = textPaid;
    this.textSputnik = textSputnik;
    this.textVaccineType = textVaccineType;
  }

  /**
   * The CardView return type narrows the interface's View, so callers can use card methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no parent and gets no
   * layout params from one; the caller must add getRoot() to a container or dialog itself.
   */
  @NonNull
  public static CenterFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the view is added with
   * parent.addView; when false, parent may be null and only supplies layout params during
   * inflation.
   */
  @NonNull
  public static CenterFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true the inflater would
    // return parent instead of the new root; bind needs the new root, and the addView below
    // attaches it afterwards.
    View root = inflater.inflate(R.layout.center_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere; rootView must be a CardView, or the cast before the
   * constructor call throws ClassCastException after all lookups have passed.
   */
  @NonNull
  public static CenterFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives all twenty lookups one failure path: a null result breaks out past
    // the return, and id still holds the id of the first view not found. For example, if textFree
    // were absent, the checks from buttonApply through textFilter pass, id becomes R.id.textFree,
    // the lookup returns null, and the exception names that id; textPaid, textSputnik and
    // textVaccineType are never looked up.
    missingId: {
      // id is set before each lookup rather than after, so at a break it always names the view
      // that was being searched for.
      id = R.id.buttonApply;
      Button buttonApply = ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.buttonReset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.imageCancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.linearAge;
      HorizontalScrollView linearAge = ViewBindings.findChildViewById(rootView, id);
      if (linearAge == null) {
        break missingId;
      }

      id = R.id.linearFee;
      HorizontalScrollView linearFee = ViewBindings.findChildViewById(rootView, id);
      if (linearFee == null) {
        break missingId;
      }

      id = R.id.linearVaccine;
      HorizontalScrollView linearVaccine = ViewBindings.findChildViewById(rootView, id);
      if (linearVaccine == null) {
        break missingId;
      }

      id = R.id.text18;
      TextView text18 = ViewBindings.findChildViewById(rootView, id);
      if (text18 == null) {
        break missingId;
      }

      id = R.id.text45;
      TextView text45 = ViewBindings.findChildViewById(rootView, id);
      if (text45 == null) {
        break missingId;
      }

      id = R.id.textAgeGroup;
      TextView textAgeGroup = ViewBindings.findChildViewById(rootView, id);
      if (textAgeGroup == null) {
        break missingId;
      }

      id = R.id.textAll;
      TextView textAll = ViewBindings.findChildViewById(rootView, id);
      if (textAll == null) {
        break missingId;
      }

      id = R.id.textBoth;
      TextView textBoth = ViewBindings.findChildViewById(rootView, id);
      if (textBoth == null) {
        break missingId;
      }

      id = R.id.textBothFee;
      TextView textBothFee = ViewBindings.findChildViewById(rootView, id);
      if (textBothFee == null) {
        break missingId;
      }

      id = R.id.textCovaxin;
      TextView textCovaxin = ViewBindings.findChildViewById(rootView, id);
      if (textCovaxin == null) {
        break missingId;
      }

      id = R.id.textCovishield;
      TextView textCovishield = ViewBindings.findChildViewById(rootView, id);
      if (textCovishield == null) {
        break missingId;
      }

      id = R.id.textFeeType;
      TextView textFeeType = ViewBindings.findChildViewById(rootView, id);
      if (textFeeType == null) {
        break missingId;
      }

      id = R.id.textFilter;
      TextView textFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      id = R.id.textFree;
      TextView textFree = ViewBindings.findChildViewById(rootView, id);
      if (textFree == null) {
        break missingId;
      }

      id = R.id.textPaid;
      TextView textPaid = ViewBindings.findChildViewById(rootView, id);
      if (textPaid == null) {
        break missingId;
      }

      id = R.id.textSputnik;
      TextView textSputnik = ViewBindings.findChildViewById(rootView, id);
      if (textSputnik == null) {
        break missingId;
      }

      id = R.id.textVaccineType;
      TextView textVaccineType = ViewBindings.findChildViewById(rootView, id);
      if (textVaccineType == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view, which is what lets every constructor
      // parameter be marked non-null.
      return new CenterFilterBinding((CardView) rootView, buttonApply, buttonReset, imageCancel,
          linearAge, linearFee, linearVaccine, text18, text45, textAgeGroup, textAll, textBoth,
          textBothFee, textCovaxin, textCovishield, textFeeType, textFilter, textFree, textPaid,
          textSputnik, textVaccineType);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
