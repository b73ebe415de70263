/*
 * Wraps the content_drawer layout, whose root is a ConstraintLayout, in a binding that exposes
 * only that root; no child views are looked up.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrolor.lagerbase.R;

import java.util.Objects;

public final class ContentDrawerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ContentDrawerBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ContentDrawerBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false so viewGroup only lends layout parameters; with z true the view is
     * added afterwards, so viewGroup must then be non-null.
     */
    public static ContentDrawerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.content_drawer, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ContentDrawerBinding bind(View view) {
        // A null view fails here with a NullPointerException whose message is "rootView", before
        // the cast is reached.
        Objects.requireNonNull(view, "rootView");
        return new ContentDrawerBinding((ConstraintLayout) view);
    }
}
