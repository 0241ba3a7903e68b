/*
 * Wraps the activity_main layout: inflate builds the view tree and hands it to bind, which finds
 * the drawer's required children and the included header, then stores them through the private
 * constructor. Because bind is the only path to that constructor, every field of a returned
 * instance is non-null. A missing view ends in a NullPointerException instead.
 */
package com.telvavel.ublood.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.telvavel.ublood.activity.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Same object as drawerLayout, because bind passes rootView for both, so getRoot and
     * drawerLayout return one view.
     */
    @NonNull
    private final androidx.drawerlayout.widget.DrawerLayout rootView;

    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;

    @NonNull
    public final NavHeaderMainBinding header;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView navigationList;

    private ActivityMainBinding(@NonNull androidx.drawerlayout.widget.DrawerLayout rootView,
            @NonNull androidx.drawerlayout.widget.DrawerLayout drawerLayout,
            @NonNull NavHeaderMainBinding header, @NonNull NavigationView navView,
            @NonNull androidx.recyclerview.widget.RecyclerView navigationList) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.header = header;
        this.navView = navView;
        this.navigationList = navigationList;
    }

    @Override
    @NonNull
    public androidx.drawerlayout.widget.DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, and the root
        // comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the parent only supplies layout params
        // here. Attaching is done by addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a DrawerLayout throws
            // ClassCastException before any id is checked.
            androidx.drawerlayout.widget.DrawerLayout drawerLayout = (androidx.drawerlayout.widget.DrawerLayout) rootView;

            View header;
            header = ViewBindings.findChildViewById(rootView, R.id.header);
            if (header == null) {
                id = R.id.header;
                break missingId;
            }
            // The nested binding checks its own children here, so its own missing-view failure
            // surfaces before nav_view and navigationList are looked up.
            NavHeaderMainBinding binding_header = NavHeaderMainBinding.bind(header);

            NavigationView navView = ViewBindings.findChildViewById(rootView, R.id.nav_view);
            if (navView == null) {
                id = R.id.nav_view;
                break missingId;
            }

            androidx.recyclerview.widget.RecyclerView navigationList = ViewBindings.findChildViewById(rootView, R.id.navigationList);
            if (navigationList == null) {
                id = R.id.navigationList;
                break missingId;
            }

            return new ActivityMainBinding((androidx.drawerlayout.widget.DrawerLayout) rootView, drawerLayout,
                    binding_header, navView, navigationList);
        }
        // Reached only through break, with id holding the first missing view in check order.
        // getResourceName turns it into a package:type/entry name, for example one ending in
        // id/nav_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
