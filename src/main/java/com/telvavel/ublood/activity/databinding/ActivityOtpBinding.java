/*
 * Wraps the activity_otp layout, a RelativeLayout holding a button, a PIN entry view, a progress
 * bar and three text views. inflate creates the tree and passes it to bind, which finds the six
 * children by id in a fixed order and only then calls the private constructor, so a returned
 * instance has every view set. The first id not found stops the search and is named in a
 * NullPointerException.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.goodiebag.pinview.Pinview;
import com.telvavel.ublood.activity.R;

public final class ActivityOtpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button buttonGetOTP;

    @NonNull
    public final Pinview pinview;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView resendotp;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView2;

    private ActivityOtpBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonGetOTP,
            @NonNull Pinview pinview, @NonNull ProgressBar progressBar, @NonNull TextView resendotp,
            @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.buttonGetOTP = buttonGetOTP;
        this.pinview = pinview;
        this.progressBar = progressBar;
        this.resendotp = resendotp;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the returned root is left detached from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only for layout params, and attachToRoot stays false. addView below
        // does the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOtpBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup either yields a view or records its id and breaks out of this block,
        // skipping the rest. The checks run from buttonGetOTP to textView2, so if pinview and
        // textView are both absent, pinview is the one reported.
        missingId: {
            Button buttonGetOTP = ViewBindings.findChildViewById(rootView, R.id.buttonGetOTP);
            if (buttonGetOTP == null) {
                id = R.id.buttonGetOTP;
                break missingId;
            }

            Pinview pinview = ViewBindings.findChildViewById(rootView, R.id.pinview);
            if (pinview == null) {
                id = R.id.pinview;
                break missingId;
            }

            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                id = R.id.progressBar;
                break missingId;
            }

            TextView resendotp = ViewBindings.findChildViewById(rootView, R.id.resendotp);
            if (resendotp == null) {
                id = R.id.resendotp;
                break missingId;
            }

            TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
            if (textView == null) {
                id = R.id.textView;
                break missingId;
            }

            TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
            if (textView2 == null) {
                id = R.id.textView2;
                break missingId;
            }

            // The RelativeLayout cast happens only after all six lookups succeed, so a wrong root
            // type throws ClassCastException here rather than earlier.
            return new ActivityOtpBinding((RelativeLayout) rootView, buttonGetOTP, pinview,
                    progressBar, resendotp, textView, textView2);
        }
        // Runs only after a break, with id already set; the message names the resource, for
        // example ending in id/resendotp.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
