/*
 * Binds the fragment_online_returning_menu layout's back, commission and delivery button groups
 * with their images and texts, three row containers, the message frame and the user-name text to
 * final fields. The inflate overloads inflate the layout and hand its root to bind, and bind also
 * accepts a root inflated elsewhere. bind resolves each id in a fixed sequence and constructs the
 * binding only when none is missing; otherwise it throws with the name of the first missing id.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;

public final class FragmentOnlineReturningMenuBinding implements ViewBinding {
  /**
   * Backs getRoot; held as ConstraintLayout because bind casts the root to that type before
   * passing it in.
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
  public final ConstraintLayout commissionButton;

  @NonNull
  public final ImageView commissionButtonImage;

  @NonNull
  public final TextView commissionButtonText;

  @NonNull
  public final ConstraintLayout deliveryButton;

  @NonNull
  public final ImageView deliveryButtonImage;

  @NonNull
  public final TextView deliveryButtonText;

  @NonNull
  public final FrameLayout layoutForMessages;

  @NonNull
  public final TextView loggedinUsername;

  /**
   * row1 to row3 are looked up from the root like every other view, so their nesting in the layout
   * does not affect binding; only their presence does.
   */
  @NonNull
  public final ConstraintLayout row1;

  @NonNull
  public final ConstraintLayout row2;

  @NonNull
  public final ConstraintLayout row3;

  /**
   * Only bind calls this, after all lookups have succeeded, so no field can hold null in a built
   * instance.
   */
  private FragmentOnlineReturningMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backButton, @NonNull ImageView backButtonImage,
      @NonNull TextView backButtonText, @NonNull ConstraintLayout commissionButton,
      @NonNull ImageView commissionButtonImage, @NonNull TextView commissionButtonText,
      @NonNull ConstraintLayout deliveryButton, @NonNull ImageView deliveryButtonImage,
      @NonNull TextView deliveryButtonText, @NonNull FrameLayout layoutForMessages,
      @NonNull TextView loggedinUsername, @NonNull ConstraintLayout row1,
      @NonNull ConstraintLayout row2, @NonNull ConstraintLayout row3) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonImage = backButtonImage;
    this.backButtonText = backButtonText;
    this.commissionButton = commissionButton;
    this.commissionButtonImage = commissionButtonImage;
    this.commissionButtonText = commissionButtonText;
    this.deliveryButton = deliveryButton;
    this.deliveryButtonImage = deliveryButtonImage;
    this.deliveryButtonText = deliveryButtonText;
    this.layoutForMessages = layoutForMessages;
    this.loggedinUsername = loggedinUsername;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater applies none of the root's layout_ attributes; the
   * caller must attach the returned root.
   */
  @NonNull
  public static FragmentOnlineReturningMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineReturningMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to derive LayoutParams. Attaching is left to the explicit addView
    // below so that root stays the layout's own top view, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_online_returning_menu, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in the listed order, and the first absent one ends the search. If
   * delivery_button_text and row2 are both missing, the thrown message names delivery_button_text
   * and row2 is never looked up.
   */
  @NonNull
  public static FragmentOnlineReturningMenuBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      // Each lookup searches the views below rootView and returns null rather than throwing when
      // the id is absent.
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

      id = R.id.commission_button;
      ConstraintLayout commissionButton = ViewBindings.findChildViewById(rootView, id);
      if (commissionButton == null) {
        break missingId;
      }

      id = R.id.commission_button_image;
      ImageView commissionButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (commissionButtonImage == null) {
        break missingId;
      }

      id = R.id.commission_button_text;
      TextView commissionButtonText = ViewBindings.findChildViewById(rootView, id);
      if (commissionButtonText == null) {
        break missingId;
      }

      id = R.id.delivery_button;
      ConstraintLayout deliveryButton = ViewBindings.findChildViewById(rootView, id);
      if (deliveryButton == null) {
        break missingId;
      }

      id = R.id.delivery_button_image;
      ImageView deliveryButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (deliveryButtonImage == null) {
        break missingId;
      }

      id = R.id.delivery_button_text;
      TextView deliveryButtonText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryButtonText == null) {
        break missingId;
      }

      id = R.id.layoutForMessages;
      FrameLayout layoutForMessages = ViewBindings.findChildViewById(rootView, id);
      if (layoutForMessages == null) {
        break missingId;
      }

      id = R.id.loggedinUsername;
      TextView loggedinUsername = ViewBindings.findChildViewById(rootView, id);
      if (loggedinUsername == null) {
        break missingId;
      }

      id = R.id.row1;
      ConstraintLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      ConstraintLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      ConstraintLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      // Only reachable once every lookup has found a view. The cast fails with ClassCastException
      // if the layout's top element is not a ConstraintLayout.
      return new FragmentOnlineReturningMenuBinding((ConstraintLayout) rootView, backButton,
          backButtonImage, backButtonText, commissionButton, commissionButtonImage,
          commissionButtonText, deliveryButton, deliveryButtonImage, deliveryButtonText,
          layoutForMessages, loggedinUsername, row1, row2, row3);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in id/row3,
    // and throws Resources.NotFoundException for an id these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    // The resulting message pinpoints which id the layout file lacks, so the failure surfaces
    // during binding rather than at a later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
