/*
 * Binds the deviceiderror_activity layout: a FrameLayout root holding a title area, a scrolling
 * work area, an error title and text, a fields container and a back button. bind looks up nine
 * children in a fixed order and builds the holder only if all are present; the first absent one
 * stops the search and its resource name goes into a NullPointerException. The root is stored
 * twice, as rootView and as the public frameLayout field, so both refer to the same view.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;

public final class DeviceiderrorActivityBinding implements ViewBinding {
    public final Button buttonBack;
    public final ConstraintLayout constraintLayoutScreen;
    public final ConstraintLayout constraintLayoutTitle;
    public final ConstraintLayout constraintLayoutWorkArea;
    public final TextView errorText;
    public final TextView errorTitle;
    /**
     * Holds the same FrameLayout as rootView, not a separate child; bind passes the root for both.
     */
    public final FrameLayout frameLayout;
    public final TextView labelTitle;
    public final LinearLayout layoutFields;
    private final FrameLayout rootView;
    public final NestedScrollView scrollViewWorkArea;

    private DeviceiderrorActivityBinding(FrameLayout frameLayout, Button button, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, TextView textView, TextView textView2, FrameLayout frameLayout2, TextView textView3, LinearLayout linearLayout, NestedScrollView nestedScrollView) {
        this.rootView = frameLayout;
        this.buttonBack = button;
        this.constraintLayoutScreen = constraintLayout;
        this.constraintLayoutTitle = constraintLayout2;
        this.constraintLayoutWorkArea = constraintLayout3;
        this.errorText = textView;
        this.errorTitle = textView2;
        this.frameLayout = frameLayout2;
        this.labelTitle = textView3;
        this.layoutFields = linearLayout;
        this.scrollViewWorkArea = nestedScrollView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static DeviceiderrorActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached so viewGroup, which may be null, only provides layout parameters; when z
     * is true the view is added to viewGroup, which must then be non-null.
     */
    public static DeviceiderrorActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.deviceiderror_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DeviceiderrorActivityBinding bind(View view) {
        // Each lookup first stores its id in i; if the view is missing, control falls through the
        // nested ifs to the throw, which reports i. For example, if errorText is absent, i is
        // R.id.errorText and the message names that resource.
        int i = R.id.buttonBack;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.buttonBack);
        if (button != null) {
            i = R.id.constraintLayout_screen;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout_screen);
            if (constraintLayout != null) {
                i = R.id.constraintLayout_title;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout_title);
                if (constraintLayout2 != null) {
                    i = R.id.constraintLayout_workArea;
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout_workArea);
                    if (constraintLayout3 != null) {
                        i = R.id.errorText;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.errorText);
                        if (textView != null) {
                            i = R.id.errorTitle;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.errorTitle);
                            if (textView2 != null) {
                                // The root is cast only after the first six lookups succeed, so a
                                // root of the wrong type gives a ClassCastException only once
                                // those children exist; an earlier missing child is reported
                                // first.
                                FrameLayout frameLayout = (FrameLayout) view;
                                i = R.id.labelTitle;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.labelTitle);
                                if (textView3 != null) {
                                    i = R.id.layout_fields;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_fields);
                                    if (linearLayout != null) {
                                        i = R.id.scrollView_workArea;
                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView_workArea);
                                        if (nestedScrollView != null) {
                                            // frameLayout appears twice: once as the root and once
                                            // for the frameLayout field.
                                            return new DeviceiderrorActivityBinding(frameLayout, button, constraintLayout, constraintLayout2, constraintLayout3, textView, textView2, frameLayout, textView3, linearLayout, nestedScrollView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
