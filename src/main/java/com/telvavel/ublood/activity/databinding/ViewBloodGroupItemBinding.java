/*
 * Binds the view_blood_group_item layout, whose root is the single TextView that shows a blood
 * group name, so bloodGroupItemName and getRoot are one object. The inflate overloads inflate
 * without attaching, add the result to the parent only on request, and finish in bind, which casts
 * the root.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvavel.ublood.activity.R;

public final class ViewBloodGroupItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView bloodGroupItemName;

    private ViewBloodGroupItemBinding(@NonNull TextView rootView, @NonNull TextView bloodGroupItemName) {
        this.rootView = rootView;
        this.bloodGroupItemName = bloodGroupItemName;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBloodGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBloodGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent provide layout params only; addView below
        // attaches when asked, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.view_blood_group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBloodGroupItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The text view is the root itself, so a root of another type fails here with
        // ClassCastException instead of returning a binding.
        TextView bloodGroupItemName = (TextView) rootView;

        return new ViewBloodGroupItemBinding((TextView) rootView, bloodGroupItemName);
    }
}
