/*
 * Holds typed references to the views of the rating_fragment_off layout, whose root must be a
 * ScrollView. inflate creates the layout and delegates to bind; bind can also be called on an
 * already inflated root. bind looks up nineteen child ids in order and constructs the binding only
 * if all are present, otherwise it throws naming the first one missing. Fields are final and set
 * once, so references stay fixed and non-null for the binding's life.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavel.ublood.activity.R;

public final class RatingFragmentOffBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBad;

  @NonNull
  public final ImageView btnGood;

  @NonNull
  public final ImageView btnGreate;

  @NonNull
  public final ImageView btnOkay;

  @NonNull
  public final ImageView btnTerrible;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final LinearLayout linBad;

  @NonNull
  public final LinearLayout linGood;

  @NonNull
  public final LinearLayout linGreat;

  @NonNull
  public final LinearLayout linOkay;

  /**
   * Unlike the other lin fields, which are LinearLayouts, this one is typed as Button.
   */
  @NonNull
  public final Button linSubmite;

  @NonNull
  public final LinearLayout linTerrible;

  @NonNull
  public final TextView textRate;

  @NonNull
  public final TextView txtBad;

  @NonNull
  public final TextView txtGood;

  @NonNull
  public final TextView txtGreat;

  @NonNull
  public final TextView txtOkay;

  @NonNull
  public final TextView txtTerrible;

  /**
   * This is the last id checked by bind. Its presence is confirmed only after the eighteen earlier
   * lookups succeed.
   */
  @NonNull
  public final ImageView zoomImage;

  /**
   * Private, so only bind creates instances, and only after every view is found. No null checks
   * are repeated here.
   */
  private RatingFragmentOffBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBad,
      @NonNull ImageView btnGood, @NonNull ImageView btnGreate, @NonNull ImageView btnOkay,
      @NonNull ImageView btnTerrible, @NonNull ImageView imgProfile,
      @NonNull LinearLayout linBad, @NonNull LinearLayout linGood, @NonNull LinearLayout linGreat,
      @NonNull LinearLayout linOkay, @NonNull Button linSubmite, @NonNull LinearLayout linTerrible,
      @NonNull TextView textRate, @NonNull TextView txtBad, @NonNull TextView txtGood,
      @NonNull TextView txtGreat, @NonNull TextView txtOkay, @NonNull TextView txtTerrible,
      @NonNull ImageView zoomImage) {
    this.rootView = rootView;
    this.btnBad = btnBad;
    this.btnGood = btnGood;
    this.btnGreate = btnGreate;
    this.btnOkay = btnOkay;
    this.btnTerrible = btnTerrible;
    this.imgProfile = imgProfile;
    this.linBad = linBad;
    this.linGood = linGood;
    this.linGreat = linGreat;
    this.linOkay = linOkay;
    this.linSubmite = linSubmite;
    this.linTerrible = linTerrible;
    this.textRate = textRate;
    this.txtBad = txtBad;
    this.txtGood = txtGood;
    this.txtGreat = txtGreat;
    this.txtOkay = txtOkay;
    this.txtTerrible = txtTerrible;
    this.zoomImage = zoomImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against a container
   * and nothing is attached.
   */
  @NonNull
  public static RatingFragmentOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static RatingFragmentOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root rather than the parent. The
    // parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.rating_fragment_off, parent, false);
    // The view is added manually so the returned binding wraps the inflated root even when it is
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root ScrollView. A different root type fails at the cast, after
   * all lookups.
   */
  @NonNull
  public static RatingFragmentOffBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be named in the exception.
    int id;
    // Any null lookup breaks to the exception below with id still holding the failed id. For
    // example, if btn_bad is found but btn_good is missing, the message names btn_good and the
    // other seventeen ids are not looked up.
    missingId: {
      id = R.id.btn_bad;
      ImageView btnBad = ViewBindings.findChildViewById(rootView, id);
      if (btnBad == null) {
        break missingId;
      }

      id = R.id.btn_good;
      ImageView btnGood = ViewBindings.findChildViewById(rootView, id);
      if (btnGood == null) {
        break missingId;
      }

      id = R.id.btn_greate;
      ImageView btnGreate = ViewBindings.findChildViewById(rootView, id);
      if (btnGreate == null) {
        break missingId;
      }

      id = R.id.btn_okay;
      ImageView btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.btn_terrible;
      ImageView btnTerrible = ViewBindings.findChildViewById(rootView, id);
      if (btnTerrible == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.lin_bad;
      LinearLayout linBad = ViewBindings.findChildViewById(rootView, id);
      if (linBad == null) {
        break missingId;
      }

      id = R.id.lin_good;
      LinearLayout linGood = ViewBindings.findChildViewById(rootView, id);
      if (linGood == null) {
        break missingId;
      }

      id = R.id.lin_great;
      LinearLayout linGreat = ViewBindings.findChildViewById(rootView, id);
      if (linGreat == null) {
        break missingId;
      }

      id = R.id.lin_okay;
      LinearLayout linOkay = ViewBindings.findChildViewById(rootView, id);
      if (linOkay == null) {
        break missingId;
      }

      id = R.id.lin_submite;
      Button linSubmite = ViewBindings.findChildViewById(rootView, id);
      if (linSubmite == null) {
        break missingId;
      }

      id = R.id.lin_terrible;
      LinearLayout linTerrible = ViewBindings.findChildViewById(rootView, id);
      if (linTerrible == null) {
        break missingId;
      }

      id = R.id.textRate;
      TextView textRate = ViewBindings.findChildViewById(rootView, id);
      if (textRate == null) {
        break missingId;
      }

      id = R.id.txt_bad;
      TextView txtBad = ViewBindings.findChildViewById(rootView, id);
      if (txtBad == null) {
        break missingId;
      }

      id = R.id.txt_good;
      TextView txtGood = ViewBindings.findChildViewById(rootView, id);
      if (txtGood == null) {
        break missingId;
      }

      id = R.id.txt_great;
      TextView txtGreat = ViewBindings.findChildViewById(rootView, id);
      if (txtGreat == null) {
        break missingId;
      }

      id = R.id.txt_okay;
      TextView txtOkay = ViewBindings.findChildViewById(rootView, id);
      if (txtOkay == null) {
        break missingId;
      }

      id = R.id.txt_terrible;
      TextView txtTerrible = ViewBindings.findChildViewById(rootView, id);
      if (txtTerrible == null) {
        break missingId;
      }

      id = R.id.zoom_image;
      ImageView zoomImage = ViewBindings.findChildViewById(rootView, id);
      if (zoomImage == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups are non-null. The ScrollView cast is applied only
      // at this point.
      return new RatingFragmentOffBinding((ScrollView) rootView, btnBad, btnGood, btnGreate, btnOkay,
          btnTerrible, imgProfile, linBad, linGood, linGreat, linOkay, linSubmite, linTerrible,
          textRate, txtBad, txtGood, txtGreat, txtOkay, txtTerrible, zoomImage);
    }
    // Resolves the id to its package:type/entry name, so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null so the @NonNull return holds. Only the first missing view
    // is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
