/*
 * Holds typed references to the views of a screen with a single location entry row, which has an
 * EditText, two ImageButtons and a label. The screen also has back and next controls, a message
 * container, a user name label, and a NestedScrollView with a ConstraintLayout bound next to it.
 * The inflate methods inflate the layout and hand the root to bind, and bind can also be called
 * directly on an existing view with this layout. bind checks the ids in a fixed order and returns
 * a binding only if all of them were found. Otherwise it throws an exception naming the first
 * missing one.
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

public final class FragmentOnlineInstockLocationBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout at the top of the layout, because bind casts the root to that type.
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
  public final FrameLayout layoutForMessages;

  /**
   * The location row: an EditText, two ImageButtons and a label, bound by their own ids.
   */
  @NonNull
  public final EditText locationInput;

  @NonNull
  public final ImageButton locationKeyboard;

  @NonNull
  public final ImageButton locationScan;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView loggedinUsername;

  /**
   * A ConstraintLayout acting as a control, so click listeners belong on this view. Its image and
   * text are bound separately.
   */
  @NonNull
  public final ConstraintLayout nextButton;

  @NonNull
  public final ImageView nextButtonImage;

  @NonNull
  public final TextView nextButtonText;

  @NonNull
  public final ConstraintLayout scrollViewDirectChild;

  @NonNull
  public final NestedScrollView scrollViewWorkArea;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FragmentOnlineInstockLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backButton, @NonNull ImageView backButtonImage,
      @NonNull TextView backButtonText, @NonNull FrameLayout layoutForMessages,
      @NonNull EditText locationInput, @NonNull ImageButton locationKeyboard,
      @NonNull ImageButton locationScan, @NonNull TextView locationText,
      @NonNull TextView loggedinUsername, @NonNull ConstraintLayout nextButton,
      @NonNull ImageView nextButtonImage, @NonNull TextView nextButtonText,
      @NonNull ConstraintLayout scrollViewDirectChild, @NonNull NestedScrollView scrollViewWorkArea) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonImage = backButtonImage;
    this.backButtonText = backButtonText;
    this.layoutForMessages = layoutForMessages;
    this.locationInput = locationInput;
    this.locationKeyboard = locationKeyboard;
    this.locationScan = locationScan;
    this.locationText = locationText;
    this.loggedinUsername = loggedinUsername;
    this.nextButton = nextButton;
    this.nextButtonImage = nextButtonImage;
    this.nextButtonText = nextButtonText;
    this.scrollViewDirectChild = scrollViewDirectChild;
    this.scrollViewWorkArea = scrollViewWorkArea;
  }

  /**
   * Hands back the stored root instance, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout size attributes are not turned into LayoutParams until the
   * view is placed in a container.
   */
  @NonNull
  public static FragmentOnlineInstockLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineInstockLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind needs. Attaching happens afterwards via addView, and only when attachToParent is true,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_online_instock_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the views under rootView, so the root's own id is not considered. After a
   * break, id holds the first id that was not found.
   */
  @NonNull
  public static FragmentOnlineInstockLocationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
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

      id = R.id.layoutForMessages;
      FrameLayout layoutForMessages = ViewBindings.findChildViewById(rootView, id);
      if (layoutForMessages == null) {
        break missingId;
      }

      id = R.id.location_input;
      EditText locationInput = ViewBindings.findChildViewById(rootView, id);
      if (locationInput == null) {
        break missingId;
      }

      id = R.id.location_keyboard;
      ImageButton locationKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (locationKeyboard == null) {
        break missingId;
      }

      id = R.id.location_scan;
      ImageButton locationScan = ViewBindings.findChildViewById(rootView, id);
      if (locationScan == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.loggedinUsername;
      TextView loggedinUsername = ViewBindings.findChildViewById(rootView, id);
      if (loggedinUsername == null) {
        break missingId;
      }

      // Order matters for the report: if next_button and scrollView_directChild are both missing,
      // the break happens here, and the message names next_button.
      id = R.id.next_button;
      ConstraintLayout nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.next_button_image;
      ImageView nextButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonImage == null) {
        break missingId;
      }

      id = R.id.next_button_text;
      TextView nextButtonText = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonText == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all child
      // lookups have passed.
      return new FragmentOnlineInstockLocationBinding((ConstraintLayout) rootView, backButton,
          backButtonImage, backButtonText, layoutForMessages, locationInput, locationKeyboard,
          locationScan, locationText, loggedinUsername, nextButton, nextButtonImage, nextButtonText,
          scrollViewDirectChild, scrollViewWorkArea);
    }
    // getResourceName yields a name of the form package:id/entry, for example one ending in
    // id/location_input, so the message is readable. Throwing instead of returning null ensures
    // that a returned binding always has every field set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
