/*
 * Binds the toastinfo layout: its ConstraintLayout root, also exposed as toastinfoContainer, plus
 * nested outer window, inner window, shadow and text views. inflate builds the view tree and hands
 * it to bind. bind resolves the four child ids in a fixed order and fails on the first absent one.
 * The text view is the only field that is not a ConstraintLayout.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;

public final class ToastinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Identical to the root; it is set from rootView, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout toastinfoContainer;

  @NonNull
  public final ConstraintLayout toastinfoInnerwindow;

  @NonNull
  public final ConstraintLayout toastinfoOuterwindow;

  @NonNull
  public final ConstraintLayout toastinfoShadow;

  @NonNull
  public final TextView toastinfoText;

  private ToastinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toastinfoContainer,
      @NonNull ConstraintLayout toastinfoInnerwindow,
      @NonNull ConstraintLayout toastinfoOuterwindow,
      @NonNull ConstraintLayout toastinfoShadow, @NonNull TextView toastinfoText) {
    this.rootView = rootView;
    this.toastinfoContainer = toastinfoContainer;
    this.toastinfoInnerwindow = toastinfoInnerwindow;
    this.toastinfoOuterwindow = toastinfoOuterwindow;
    this.toastinfoShadow = toastinfoShadow;
    this.toastinfoText = toastinfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root is what gets bound; attachToParent true adds it afterwards and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.toastinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastinfoBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The container is the cast root, so it is assigned before any id lookup and can never take
      // the missing-id path. A root of another type throws ClassCastException instead.
      ConstraintLayout toastinfoContainer = (ConstraintLayout) rootView;

      // Lookup order decides which id is reported: if both toastinfo_innerwindow and
      // toastinfo_text are absent, the message names toastinfo_innerwindow.
      id = R.id.toastinfo_innerwindow;
      ConstraintLayout toastinfoInnerwindow = ViewBindings.findChildViewById(rootView, id);
      if (toastinfoInnerwindow == null) {
        break missingId;
      }

      id = R.id.toastinfo_outerwindow;
      ConstraintLayout toastinfoOuterwindow = ViewBindings.findChildViewById(rootView, id);
      if (toastinfoOuterwindow == null) {
        break missingId;
      }

      id = R.id.toastinfo_shadow;
      ConstraintLayout toastinfoShadow = ViewBindings.findChildViewById(rootView, id);
      if (toastinfoShadow == null) {
        break missingId;
      }

      id = R.id.toastinfo_text;
      TextView toastinfoText = ViewBindings.findChildViewById(rootView, id);
      if (toastinfoText == null) {
        break missingId;
      }

      // The root and container arguments are the same ConstraintLayout.
      return new ToastinfoBinding((ConstraintLayout) rootView, toastinfoContainer,
          toastinfoInnerwindow, toastinfoOuterwindow, toastinfoShadow, toastinfoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
