/*
 * Wraps the custom_actionbar layout: a LinearLayout root whose one required child, the
 * actionbar_title TextView, is exposed as actionbarTitle. Both inflate overloads go through bind,
 * which throws if that child is absent.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;

public final class CustomActionbarBinding implements ViewBinding {
    public final TextView actionbarTitle;
    private final LinearLayout rootView;

    private CustomActionbarBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.actionbarTitle = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CustomActionbarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * As in the other bindings, the view is inflated detached and added to viewGroup only when z
     * is true.
     */
    public static CustomActionbarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.custom_actionbar, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CustomActionbarBinding bind(View view) {
        // With a single child no id variable is tracked; the missing-view message uses
        // actionbar_title directly.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.actionbar_title);
        if (textView != null) {
            // The cast requires the root to be a LinearLayout.
            return new CustomActionbarBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.actionbar_title)));
    }
}
