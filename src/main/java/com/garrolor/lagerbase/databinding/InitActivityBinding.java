/*
 * Wraps the init_activity layout so callers reach its title container, title label, desktop frame
 * and message frame through typed fields instead of lookups. Both inflate overloads build the tree
 * and hand it to bind. bind resolves the four required children in order and throws if one is
 * absent, so the private constructor runs only after all of them are found.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;

public final class InitActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintTitle;

  @NonNull
  public final FrameLayout frameDesktop;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final FrameLayout layoutForMessages;

  private InitActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintTitle, @NonNull FrameLayout frameDesktop,
      @NonNull TextView labelTitle, @NonNull FrameLayout layoutForMessages) {
    this.rootView = rootView;
    this.constraintTitle = constraintTitle;
    this.frameDesktop = frameDesktop;
    this.labelTitle = labelTitle;
    this.layoutForMessages = layoutForMessages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false only so the inflater can build layout params
    // from it. Adding happens below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.init_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.constraint_title;
      ConstraintLayout constraintTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintTitle == null) {
        break missingId;
      }

      id = R.id.frame_desktop;
      FrameLayout frameDesktop = ViewBindings.findChildViewById(rootView, id);
      if (frameDesktop == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.layoutForMessages;
      FrameLayout layoutForMessages = ViewBindings.findChildViewById(rootView, id);
      if (layoutForMessages == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout; any other root fails this
      // cast with ClassCastException instead of the missing-view error.
      return new InitActivityBinding((ConstraintLayout) rootView, constraintTitle, frameDesktop,
          labelTitle, layoutForMessages);
    }
    // Reached only through a break, with id still set to the lookup that failed. For example, a
    // tree lacking frame_desktop passes the title check, then throws with that id's name in the
    // form package:id/frame_desktop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
