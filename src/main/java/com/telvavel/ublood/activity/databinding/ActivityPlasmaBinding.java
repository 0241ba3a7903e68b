/*
 * Wraps the activity_plasma layout, a CoordinatorLayout holding a TabLayout and a ViewPager, by
 * inflating it and binding the two children by id into final fields. bind checks tabs before
 * viewPager and throws a NullPointerException naming the first id it cannot find. Otherwise both
 * fields are non-null.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telvavel.ublood.activity.R;

public final class ActivityPlasmaBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager viewPager;

    private ActivityPlasmaBinding(@NonNull CoordinatorLayout rootView, @NonNull TabLayout tabs,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlasmaBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the new root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlasmaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, and the root is added below only when attachToParent is
        // true. In that case parent must not be null.
        View root = inflater.inflate(R.layout.activity_plasma, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlasmaBinding bind(@NonNull View rootView) {
        int id;
        // A break sets id to the missing view, while a full pass returns from inside the block, so
        // the throw below runs only on failure.
        missingId: {
            TabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
            if (tabs == null) {
                id = R.id.tabs;
                break missingId;
            }

            ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
            if (viewPager == null) {
                id = R.id.viewPager;
                break missingId;
            }

            // The cast comes after both lookups, so a root that is not a CoordinatorLayout throws
            // ClassCastException only once tabs and viewPager are found.
            return new ActivityPlasmaBinding((CoordinatorLayout) rootView, tabs, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
