/*
 * Binds the spinner_item layout: its LinearLayout root, also exposed as llWrapper, and the
 * tv_spinner_item TextView inside it. Inflation routes through bind, which either returns a
 * complete binding or throws naming the missing id.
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

public final class SpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the view getRoot returns; bind casts rootView instead of looking it up.
   */
  @NonNull
  public final LinearLayout llWrapper;

  @NonNull
  public final TextView tvSpinnerItem;

  private SpinnerItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llWrapper,
      @NonNull TextView tvSpinnerItem) {
    this.rootView = rootView;
    this.llWrapper = llWrapper;
    this.tvSpinnerItem = tvSpinnerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added to parent when attachToParent is true, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Taken from the root itself, so it needs no id and cannot be missing; a root that is not a
      // LinearLayout throws ClassCastException here instead.
      LinearLayout llWrapper = (LinearLayout) rootView;

      id = R.id.tv_spinner_item;
      TextView tvSpinnerItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerItem == null) {
        break missingId;
      }

      return new SpinnerItemBinding((LinearLayout) rootView, llWrapper, tvSpinnerItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
