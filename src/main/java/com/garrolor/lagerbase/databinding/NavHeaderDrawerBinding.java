/*
 * Gives typed access to the borderline view, image and text of the nav_header_drawer layout. The
 * inflate overloads build the tree and defer to bind, which checks the three children in
 * declaration order and creates an instance only when all exist.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;

public final class NavHeaderDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View borderline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  private NavHeaderDrawerBinding(@NonNull ConstraintLayout rootView, @NonNull View borderline,
      @NonNull ImageView imageView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.borderline = borderline;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.nav_header_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderDrawerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.borderline;
      View borderline = ViewBindings.findChildViewById(rootView, id);
      if (borderline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a ConstraintLayout.
      return new NavHeaderDrawerBinding((ConstraintLayout) rootView, borderline, imageView,
          textView);
    }
    // For example, a header lacking imageView passes the borderline check, leaves with id set to
    // R.id.imageView, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
