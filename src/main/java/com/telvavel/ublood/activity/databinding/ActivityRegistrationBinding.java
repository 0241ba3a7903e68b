/*
 * Wraps the activity_registration form layout: a RelativeLayout root with text input layouts, edit
 * fields, two auto-complete fields, a referral code field, images, a button and several text
 * views. inflate builds the tree and hands it to bind, which looks up all twenty children by id in
 * alphabetical field order before calling the private constructor. A returned instance therefore
 * never holds a null view. The first lookup that fails stops the rest and is named in a
 * NullPointerException.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telvavel.ublood.activity.R;

public final class ActivityRegistrationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The five TextInputLayout fields are bound by their own ids, apart from the editable views.
     * If the layout drops one of them, bind fails at that id even when the editable view next to
     * it is still present.
     */
    @NonNull
    public final TextInputLayout addressLayout;

    @NonNull
    public final AppCompatAutoCompleteTextView bloodGroup;

    @NonNull
    public final TextInputLayout bloodLayout;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final Button btnRegistration;

    /**
     * Bound from id chk_terms_condition but typed TextView, so only TextView members are reachable
     * without a cast.
     */
    @NonNull
    public final TextView chkTermsCondition;

    @NonNull
    public final TextInputLayout dateLayout;

    @NonNull
    public final TextInputEditText editCalendarDate;

    @NonNull
    public final TextInputEditText editFirstName;

    @NonNull
    public final TextInputEditText editLastName;

    /**
     * Plain EditText, unlike the first name, last name and date fields, which are
     * TextInputEditText.
     */
    @NonNull
    public final EditText edtReferralCode;

    @NonNull
    public final TextInputLayout firstNameLayout;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final TextInputLayout lastNameLayout;

    @NonNull
    public final TextView privacyPolicy;

    @NonNull
    public final AppCompatAutoCompleteTextView reqsAddress;

    @NonNull
    public final TextView termsConditions;

    @NonNull
    public final TextView textAnd;

    @NonNull
    public final TextView textReg;

    @NonNull
    public final TextView textRegistrationTitle;

    /**
     * Arguments come in the same alphabetical order bind finds them. Many share a type, so
     * swapping two TextView or TextInputLayout arguments would still compile; the order at the
     * call must match the parameter order.
     */
    private ActivityRegistrationBinding(@NonNull RelativeLayout rootView,
            @NonNull TextInputLayout addressLayout,
            @NonNull AppCompatAutoCompleteTextView bloodGroup, @NonNull TextInputLayout bloodLayout,
            @NonNull ImageView bottomImage, @NonNull Button btnRegistration,
            @NonNull TextView chkTermsCondition, @NonNull TextInputLayout dateLayout,
            @NonNull TextInputEditText editCalendarDate,
            @NonNull TextInputEditText editFirstName,
            @NonNull TextInputEditText editLastName, @NonNull EditText edtReferralCode,
            @NonNull TextInputLayout firstNameLayout, @NonNull ImageView imageBack,
            @NonNull TextInputLayout lastNameLayout, @NonNull TextView privacyPolicy,
            @NonNull AppCompatAutoCompleteTextView reqsAddress, @NonNull TextView termsConditions,
            @NonNull TextView textAnd, @NonNull TextView textReg,
            @NonNull TextView textRegistrationTitle) {
        this.rootView = rootView;
        this.addressLayout = addressLayout;
        this.bloodGroup = bloodGroup;
        this.bloodLayout = bloodLayout;
        this.bottomImage = bottomImage;
        this.btnRegistration = btnRegistration;
        this.chkTermsCondition = chkTermsCondition;
        this.dateLayout = dateLayout;
        this.editCalendarDate = editCalendarDate;
        this.editFirstName = editFirstName;
        this.editLastName = editLastName;
        this.edtReferralCode = edtReferralCode;
        this.firstNameLayout = firstNameLayout;
        this.imageBack = imageBack;
        this.lastNameLayout = lastNameLayout;
        this.privacyPolicy = privacyPolicy;
        this.reqsAddress = reqsAddress;
        this.termsConditions = termsConditions;
        this.textAnd = textAnd;
        this.textReg = textReg;
        this.textRegistrationTitle = textRegistrationTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the view given to bind, which is the top of the inflated tree when reached
        // through inflate.
        return rootView;
    }

    @NonNull
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, and the parent, if given, only supplies layout params.
        // addView below does the attaching, which needs parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.activity_registration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegistrationBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup stores its id and breaks out, skipping later lookups.
        // Exactly one id is reported, the earliest missing one in this order.
        missingId: {
            TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, R.id.addressLayout);
            if (addressLayout == null) {
                id = R.id.addressLayout;
                break missingId;
            }

            // The generic return type is inferred from this declaration. A view of another class
            // under bloodGroup fails with ClassCastException at this assignment, not as a missing
            // id.
            AppCompatAutoCompleteTextView bloodGroup = ViewBindings.findChildViewById(rootView, R.id.bloodGroup);
            if (bloodGroup == null) {
                id = R.id.bloodGroup;
                break missingId;
            }

            TextInputLayout bloodLayout = ViewBindings.findChildViewById(rootView, R.id.bloodLayout);
            if (bloodLayout == null) {
                id = R.id.bloodLayout;
                break missingId;
            }

            ImageView bottomImage = ViewBindings.findChildViewById(rootView, R.id.bottomImage);
            if (bottomImage == null) {
                id = R.id.bottomImage;
                break missingId;
            }

            // Field names follow the ids with underscores turned into camel case: btn_registration
            // becomes btnRegistration, and edt_referralCode becomes edtReferralCode.
            Button btnRegistration = ViewBindings.findChildViewById(rootView, R.id.btn_registration);
            if (btnRegistration == null) {
                id = R.id.btn_registration;
                break missingId;
            }

            TextView chkTermsCondition = ViewBindings.findChildViewById(rootView, R.id.chk_terms_condition);
            if (chkTermsCondition == null) {
                id = R.id.chk_terms_condition;
                break missingId;
            }

            TextInputLayout dateLayout = ViewBindings.findChildViewById(rootView, R.id.dateLayout);
            if (dateLayout == null) {
                id = R.id.dateLayout;
                break missingId;
            }

            TextInputEditText editCalendarDate = ViewBindings.findChildViewById(rootView, R.id.edit_calendar_date);
            if (editCalendarDate == null) {
                id = R.id.edit_calendar_date;
                break missingId;
            }

            TextInputEditText editFirstName = ViewBindings.findChildViewById(rootView, R.id.edit_first_name);
            if (editFirstName == null) {
                id = R.id.edit_first_name;
                break missingId;
            }

            TextInputEditText editLastName = ViewBindings.findChildViewById(rootView, R.id.edit_last_name);
            if (editLastName == null) {
                id = R.id.edit_last_name;
                break missingId;
            }

            EditText edtReferralCode = ViewBindings.findChildViewById(rootView, R.id.edt_referralCode);
            if (edtReferralCode == null) {
                id = R.id.edt_referralCode;
                break missingId;
            }

            TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, R.id.firstNameLayout);
            if (firstNameLayout == null) {
                id = R.id.firstNameLayout;
                break missingId;
            }

            ImageView imageBack = ViewBindings.findChildViewById(rootView, R.id.imageBack);
            if (imageBack == null) {
                id = R.id.imageBack;
                break missingId;
            }

            TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, R.id.lastNameLayout);
            if (lastNameLayout == null) {
                id = R.id.lastNameLayout;
                break missingId;
            }

            TextView privacyPolicy = ViewBindings.findChildViewById(rootView, R.id.privacy_policy);
            if (privacyPolicy == null) {
                id = R.id.privacy_policy;
                break missingId;
            }

            AppCompatAutoCompleteTextView reqsAddress = ViewBindings.findChildViewById(rootView, R.id.reqs_address);
            if (reqsAddress == null) {
                id = R.id.reqs_address;
                break missingId;
            }

            TextView termsConditions = ViewBindings.findChildViewById(rootView, R.id.terms_conditions);
            if (termsConditions == null) {
                id = R.id.terms_conditions;
                break missingId;
            }

            TextView textAnd = ViewBindings.findChildViewById(rootView, R.id.textAnd);
            if (textAnd == null) {
                id = R.id.textAnd;
                break missingId;
            }

            TextView textReg = ViewBindings.findChildViewById(rootView, R.id.textReg);
            if (textReg == null) {
                id = R.id.textReg;
                break missingId;
            }

            TextView textRegistrationTitle = ViewBindings.findChildViewById(rootView, R.id.textRegistrationTitle);
            if (textRegistrationTitle == null) {
                id = R.id.textRegistrationTitle;
                break missingId;
            }

            // The RelativeLayout cast runs only after all twenty lookups succeed. A root of
            // another type passes every id check and then throws ClassCastException here.
            return new ActivityRegistrationBinding((RelativeLayout) rootView, addressLayout,
                    bloodGroup, bloodLayout, bottomImage, btnRegistration, chkTermsCondition,
                    dateLayout, editCalendarDate, editFirstName, editLastName, edtReferralCode,
                    firstNameLayout, imageBack, lastNameLayout, privacyPolicy, reqsAddress,
                    termsConditions, textAnd, textReg, textRegistrationTitle);
        }
        // Only reached by break, so id is always assigned. getResourceName gives the
        // package:type/entry name, for example ending in id/edit_first_name when that is the first
        // missing field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
