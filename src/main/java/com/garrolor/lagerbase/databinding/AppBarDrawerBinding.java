/*
 * Turns the app_bar_drawer layout into a typed holder of its root CoordinatorLayout and three
 * required children: the floating action button, the menu ImageButton and the Toolbar. Both
 * inflate overloads end in bind, which looks each child up by id and builds the holder only when
 * all three are found, so a caller gets every field non-null or an exception.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garrolor.lagerbase.R;

public final class AppBarDrawerBinding implements ViewBinding {
    public final FloatingActionButton fab;
    public final ImageButton menuButton;
    private final CoordinatorLayout rootView;
    public final Toolbar toolbar;

    private AppBarDrawerBinding(CoordinatorLayout coordinatorLayout, FloatingActionButton floatingActionButton, ImageButton imageButton, Toolbar toolbar) {
        this.rootView = coordinatorLayout;
        this.fab = floatingActionButton;
        this.menuButton = imageButton;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    public static AppBarDrawerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent, if any, only supplies layout parameters.
     * Attaching happens afterwards through addView when z is true, which then needs a non-null
     * viewGroup.
     */
    public static AppBarDrawerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.app_bar_drawer, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AppBarDrawerBinding bind(View view) {
        // i always holds the id being looked up, so the exception below names the first missing
        // child.
        int i = R.id.fab;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fab);
        if (floatingActionButton != null) {
            i = R.id.menu_button;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.menu_button);
            if (imageButton != null) {
                i = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                if (toolbar != null) {
                    // The root itself is cast, so a layout whose top element is not a
                    // CoordinatorLayout fails here with a ClassCastException.
                    return new AppBarDrawerBinding((CoordinatorLayout) view, floatingActionButton, imageButton, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
