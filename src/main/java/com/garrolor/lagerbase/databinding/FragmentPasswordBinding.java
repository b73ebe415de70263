/*
 * Binds the fragment_password layout's views to final fields, among them the password input with
 * its toggle, keyboard and scan buttons, a description text, and a nested scroll area with its
 * direct child. Either inflate overload inflates the layout and passes the root to bind, and bind
 * can also take a root inflated elsewhere. bind looks up each id in order, constructs the binding
 * only after all twelve lookups succeed, and otherwise throws with the first missing id's name.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;

public final class FragmentPasswordBinding implements ViewBinding {
  /**
   * Reached through getRoot; held as ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backButton;

  @NonNull
  public final ImageView backButtonImage;

  @NonNull
  public final TextView backButtonText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final FrameLayout layoutForMessages;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageButton passwordInputToggle;

  @NonNull
  public final ImageButton passwordKeyboard;

  @NonNull
  public final ImageButton passwordScan;

  @NonNull
  public final TextView passwordText;

  /**
   * scrollViewWorkArea and scrollViewDirectChild are each found from the root rather than from one
   * another, so either one missing fails the bind on its own.
   */
  @NonNull
  public final ConstraintLayout scrollViewDirectChild;

  @NonNull
  public final NestedScrollView scrollViewWorkArea;

  private FragmentPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backButton, @NonNull ImageView backButtonImage,
      @NonNull TextView backButtonText, @NonNull TextView descriptionText,
      @NonNull FrameLayout layoutForMessages, @NonNull EditText passwordInput,
      @NonNull ImageButton passwordInputToggle, @NonNull ImageButton passwordKeyboard,
      @NonNull ImageButton passwordScan, @NonNull TextView passwordText,
      @NonNull ConstraintLayout scrollViewDirectChild, @NonNull NestedScrollView scrollViewWorkArea) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonImage = backButtonImage;
    this.backButtonText = backButtonText;
    this.descriptionText = descriptionText;
    this.layoutForMessages = layoutForMessages;
    this.passwordInput = passwordInput;
    this.passwordInputToggle = passwordInputToggle;
    this.passwordKeyboard = passwordKeyboard;
    this.passwordScan = passwordScan;
    this.passwordText = passwordText;
    this.scrollViewDirectChild = scrollViewDirectChild;
    this.scrollViewWorkArea = scrollViewWorkArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so LayoutInflater applies none of the root's layout_ attributes and the
   * caller must attach the returned root.
   */
  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's top view. With true, inflate would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_password, parent, false);
    // A true attachToParent needs a non-null parent, which is used here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order, and the first absent one stops the block. With password_scan
   * and scrollView_workArea both missing, the error names password_scan.
   */
  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      ConstraintLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_image;
      ImageView backButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (backButtonImage == null) {
        break missingId;
      }

      id = R.id.back_button_text;
      TextView backButtonText = ViewBindings.findChildViewById(rootView, id);
      if (backButtonText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.layoutForMessages;
      FrameLayout layoutForMessages = ViewBindings.findChildViewById(rootView, id);
      if (layoutForMessages == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_input_toggle;
      ImageButton passwordInputToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputToggle == null) {
        break missingId;
      }

      id = R.id.password_keyboard;
      ImageButton passwordKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (passwordKeyboard == null) {
        break missingId;
      }

      id = R.id.password_scan;
      ImageButton passwordScan = ViewBindings.findChildViewById(rootView, id);
      if (passwordScan == null) {
        break missingId;
      }

      id = R.id.password_text;
      TextView passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.scrollView_directChild;
      ConstraintLayout scrollViewDirectChild = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewDirectChild == null) {
        break missingId;
      }

      id = R.id.scrollView_workArea;
      NestedScrollView scrollViewWorkArea = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewWorkArea == null) {
        break missingId;
      }

      // Only reached when all lookups have found views. A root that is not a ConstraintLayout
      // makes this cast throw ClassCastException.
      return new FragmentPasswordBinding((ConstraintLayout) rootView, backButton, backButtonImage,
          backButtonText, descriptionText, layoutForMessages, passwordInput, passwordInputToggle,
          passwordKeyboard, passwordScan, passwordText, scrollViewDirectChild, scrollViewWorkArea);
    }
    // Converts the numeric id to its package:type/entry name, for example one ending in
    // id/password_text; an id unknown to these resources throws Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Naming the missing id at bind time keeps the error next to the layout mismatch rather than
    // at a later null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
