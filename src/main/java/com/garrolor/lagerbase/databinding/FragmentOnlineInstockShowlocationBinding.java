/*
 * Gives typed, final references to the sixteen child views of the
 * fragment_online_instock_showlocation layout and to its ConstraintLayout root, so callers read
 * fields instead of searching the view tree. Both inflate overloads build the tree and hand its
 * root to bind, which looks up every child by resource ID in a fixed order. Only when all are
 * found does bind call the private constructor. An absent child ends in a NullPointerException
 * naming it, so a returned binding never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;

/**
 * Immutable holder: every field is final and set once by the private constructor, so an instance
 * can only come from bind or from the inflate methods that end in it.
 */
public final class FragmentOnlineInstockShowlocationBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; it is the same object bind received, after the cast,
   * and getRoot is the only way out.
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

  @NonNull
  public final TextView locationInfoText;

  @NonNull
  public final TextView loggedinUsername;

  @NonNull
  public final ConstraintLayout quantityLayout;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final ConstraintLayout recyclerLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final EditText selectarticleInput;

  @NonNull
  public final ImageButton selectarticleKeyboard;

  @NonNull
  public final ConstraintLayout selectarticleLayout;

  @NonNull
  public final ImageButton selectarticleScan;

  @NonNull
  public final TextView selectarticleText;

  /**
   * Private so that only bind, after every lookup has succeeded, can build an instance; it stores
   * the arguments and checks nothing itself.
   */
  private FragmentOnlineInstockShowlocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backButton, @NonNull ImageView backButtonImage,
      @NonNull TextView backButtonText, @NonNull FrameLayout layoutForMessages,
      @NonNull TextView locationInfoText, @NonNull TextView loggedinUsername,
      @NonNull ConstraintLayout quantityLayout, @NonNull TextView quantityText,
      @NonNull ConstraintLayout recyclerLayout, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvHeader, @NonNull EditText selectarticleInput,
      @NonNull ImageButton selectarticleKeyboard, @NonNull ConstraintLayout selectarticleLayout,
      @NonNull ImageButton selectarticleScan, @NonNull TextView selectarticleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonImage = backButtonImage;
    this.backButtonText = backButtonText;
    this.layoutForMessages = layoutForMessages;
    this.locationInfoText = locationInfoText;
    this.loggedinUsername = loggedinUsername;
    this.quantityLayout = quantityLayout;
    this.quantityText = quantityText;
    this.recyclerLayout = recyclerLayout;
    this.rv = rv;
    this.rvHeader = rvHeader;
    this.selectarticleInput = selectarticleInput;
    this.selectarticleKeyboard = selectarticleKeyboard;
    this.selectarticleLayout = selectarticleLayout;
    this.selectarticleScan = selectarticleScan;
    this.selectarticleText = selectarticleText;
  }

  /**
   * The covariant ConstraintLayout return type lets callers use layout-specific methods on the
   * root without casting the ViewBinding result.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes produce no LayoutParams and nothing is
   * attached; a caller must add the returned root to a container itself if it is to be shown.
   */
  @NonNull
  public static FragmentOnlineInstockShowlocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineInstockShowlocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching keeps inflate returning the layout's own root rather
    // than the parent, which is what bind needs; the parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_online_instock_showlocation, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if a required view is missing the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineInstockShowlocationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block.
    int id;
    // id is set before each lookup so that, after a break, it still holds the ID that was not
    // found; with several missing views only the first in this order is reported, e.g. with both
    // rv and rvHeader absent the message names rv.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches all descendants of rootView and returns null for an absent ID;
      // its result is cast to the declared type, so a view with this ID but another class throws
      // ClassCastException instead of breaking out.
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

      id = R.id.location_info_text;
      TextView locationInfoText = ViewBindings.findChildViewById(rootView, id);
      if (locationInfoText == null) {
        break missingId;
      }

      id = R.id.loggedinUsername;
      TextView loggedinUsername = ViewBindings.findChildViewById(rootView, id);
      if (loggedinUsername == null) {
        break missingId;
      }

      id = R.id.quantity_layout;
      ConstraintLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.quantity_text;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.recycler_layout;
      ConstraintLayout recyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvHeader;
      RecyclerView rvHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvHeader == null) {
        break missingId;
      }

      id = R.id.selectarticle_input;
      EditText selectarticleInput = ViewBindings.findChildViewById(rootView, id);
      if (selectarticleInput == null) {
        break missingId;
      }

      id = R.id.selectarticle_keyboard;
      ImageButton selectarticleKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (selectarticleKeyboard == null) {
        break missingId;
      }

      id = R.id.selectarticle_layout;
      ConstraintLayout selectarticleLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectarticleLayout == null) {
        break missingId;
      }

      id = R.id.selectarticle_scan;
      ImageButton selectarticleScan = ViewBindings.findChildViewById(rootView, id);
      if (selectarticleScan == null) {
        break missingId;
      }

      id = R.id.selectarticle_text;
      TextView selectarticleText = ViewBindings.findChildViewById(rootView, id);
      if (selectarticleText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast requires the layout's root to be
      // a ConstraintLayout, otherwise ClassCastException is thrown here.
      return new FragmentOnlineInstockShowlocationBinding((ConstraintLayout) rootView, backButton,
          backButtonImage, backButtonText, layoutForMessages, locationInfoText, loggedinUsername,
          quantityLayout, quantityText, recyclerLayout, rv, rvHeader, selectarticleInput,
          selectarticleKeyboard, selectarticleLayout, selectarticleScan, selectarticleText);
    }
    // Reached only through a break; getResourceName turns the stored id into its full
    // package:type/entry name, e.g. one ending in id/rv when rv was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, means callers of bind and inflate get either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
