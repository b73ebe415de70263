/*
 * Binds the drawer_activity layout: a FrameLayout root with a DrawerLayout, a navigation view, a
 * frame for activity messages and an included app bar. The app bar is not a plain view but is
 * bound through AppBarDrawerBinding.bind, so its fab, menu button and toolbar are checked as part
 * of this bind. All lookups are required; the first missing one raises a NullPointerException, and
 * the root is stored both as rootView and as rooter.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.garrolor.lagerbase.R;

public final class DrawerActivityBinding implements ViewBinding {
    /**
     * Nested binding for the included app_bar_drawer layout; its views are reached as
     * appBarDrawer.fab, appBarDrawer.toolbar and so on.
     */
    public final AppBarDrawerBinding appBarDrawer;
    public final DrawerLayout drawerLayout;
    public final FrameLayout layoutForMessagesOfActivity;
    public final NavigationView navView;
    private final FrameLayout rootView;
    /**
     * Same view as rootView.
     */
    public final FrameLayout rooter;

    private DrawerActivityBinding(FrameLayout frameLayout, AppBarDrawerBinding appBarDrawerBinding, DrawerLayout drawerLayout, FrameLayout frameLayout2, NavigationView navigationView, FrameLayout frameLayout3) {
        this.rootView = frameLayout;
        this.appBarDrawer = appBarDrawerBinding;
        this.drawerLayout = drawerLayout;
        this.layoutForMessagesOfActivity = frameLayout2;
        this.navView = navigationView;
        this.rooter = frameLayout3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static DrawerActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflated detached; when z is true it is then added to viewGroup, which must not be null.
     */
    public static DrawerActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.drawer_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DrawerActivityBinding bind(View view) {
        int i = R.id.app_bar_drawer;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.app_bar_drawer);
        if (findChildViewById != null) {
            // Binding the included view here means a missing fab, menu_button or toolbar throws
            // from AppBarDrawerBinding with that id, before drawer_layout is even looked up. It
            // also requires the included root to be a CoordinatorLayout.
            AppBarDrawerBinding bind = AppBarDrawerBinding.bind(findChildViewById);
            i = R.id.drawer_layout;
            DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(view, R.id.drawer_layout);
            if (drawerLayout != null) {
                i = R.id.layoutForMessagesOfActivity;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layoutForMessagesOfActivity);
                if (frameLayout != null) {
                    i = R.id.nav_view;
                    NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(view, R.id.nav_view);
                    if (navigationView != null) {
                        // The root is cast and passed twice, for rootView and rooter.
                        return new DrawerActivityBinding((FrameLayout) view, bind, drawerLayout, frameLayout, navigationView, (FrameLayout) view);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
