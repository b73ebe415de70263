/*
 * Binds the spinner_control layout, a LinearLayout root holding one TextView, and exposes both
 * through typed fields. Both inflate overloads defer to bind, which throws if the text view is
 * absent, so a returned binding never holds null.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;

public final class SpinnerControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSpinnerControl;

  private SpinnerControlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSpinnerControl) {
    this.rootView = rootView;
    this.tvSpinnerControl = tvSpinnerControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is the value returned and bound. Adding it to
    // parent happens only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerControlBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // tv_spinner_control is the only lookup, so it is the only id the exception can name.
      id = R.id.tv_spinner_control;
      TextView tvSpinnerControl = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerControl == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SpinnerControlBinding((LinearLayout) rootView, tvSpinnerControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
