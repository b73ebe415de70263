/*
 * Binds the dialog_error layout: a LinearLayout root with a text view inside a scroll area, a
 * group of fields and a buttons row with cancel, no, OK and yes buttons. bind checks each required
 * child in order, keeping the current id in i, and throws a NullPointerException naming the first
 * one missing. The root itself is also exposed as customToastContainer, so that field and getRoot
 * return the same view.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;

public final class DialogErrorBinding implements ViewBinding {
    public final Button buttonCancel;
    public final Button buttonNo;
    public final Button buttonOk;
    public final Button buttonYes;
    public final ConstraintLayout buttonsLayout;
    /**
     * Same object as rootView; bind passes the root for both.
     */
    public final LinearLayout customToastContainer;
    public final LinearLayout linearLayoutGroupFields;
    private final LinearLayout rootView;
    public final NestedScrollView scrollViewWorkArea;
    public final TextView text;

    private DialogErrorBinding(LinearLayout linearLayout, Button button, Button button2, Button button3, Button button4, ConstraintLayout constraintLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, NestedScrollView nestedScrollView, TextView textView) {
        this.rootView = linearLayout;
        this.buttonCancel = button;
        this.buttonNo = button2;
        this.buttonOk = button3;
        this.buttonYes = button4;
        this.buttonsLayout = constraintLayout;
        this.customToastContainer = linearLayout2;
        this.linearLayoutGroupFields = linearLayout3;
        this.scrollViewWorkArea = nestedScrollView;
        this.text = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogErrorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Detached inflate, then addView only when z is true; with z true a null viewGroup would fail
     * at addView.
     */
    public static DialogErrorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_error, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DialogErrorBinding bind(View view) {
        // All four buttons are required; a layout lacking, say, buttonYes throws with i equal to
        // R.id.buttonYes even though the other three were found.
        int i = R.id.buttonCancel;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.buttonCancel);
        if (button != null) {
            i = R.id.buttonNo;
            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.buttonNo);
            if (button2 != null) {
                i = R.id.buttonOk;
                Button button3 = (Button) ViewBindings.findChildViewById(view, R.id.buttonOk);
                if (button3 != null) {
                    i = R.id.buttonYes;
                    Button button4 = (Button) ViewBindings.findChildViewById(view, R.id.buttonYes);
                    if (button4 != null) {
                        i = R.id.buttons_layout;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.buttons_layout);
                        if (constraintLayout != null) {
                            // Cast after the buttons_layout check; a non-LinearLayout root raises
                            // ClassCastException here, later than any missing button would be
                            // reported.
                            LinearLayout linearLayout = (LinearLayout) view;
                            i = R.id.linearLayout_groupFields;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout_groupFields);
                            if (linearLayout2 != null) {
                                i = R.id.scrollView_workArea;
                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView_workArea);
                                if (nestedScrollView != null) {
                                    i = R.id.text;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text);
                                    if (textView != null) {
                                        // linearLayout is passed twice, filling rootView and
                                        // customToastContainer.
                                        return new DialogErrorBinding(linearLayout, button, button2, button3, button4, constraintLayout, linearLayout, linearLayout2, nestedScrollView, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the id whose lookup returned null, converted to its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
