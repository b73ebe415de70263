/*
 * Holds typed, final references to the eighteen child views of the
 * fragment_online_inventory_article layout plus its ConstraintLayout root, so a caller reads
 * fields instead of searching the view tree. Both inflate overloads create the tree and pass its
 * root to bind. bind looks up each child by resource ID in a fixed order and only hands them to
 * the private constructor when every one is present. An absent child stops bind with a
 * NullPointerException naming the first absent ID. After construction the instance keeps no other
 * state and only returns those references.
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

/**
 * Nothing here changes after construction; all eighteen child fields and the root are final and
 * non-null once an instance exists.
 */
public final class FragmentOnlineInventoryArticleBinding implements ViewBinding {
  /**
   * The root as bind received it, after the cast to ConstraintLayout; exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText articledescriptionInput;

  @NonNull
  public final ImageButton articledescriptionKeyboard;

  @NonNull
  public final ImageButton articledescriptionScan;

  @NonNull
  public final TextView articledescriptionText;

  @NonNull
  public final EditText articlenumberInput;

  @NonNull
  public final ImageButton articlenumberKeyboard;

  @NonNull
  public final ImageButton articlenumberScan;

  @NonNull
  public final TextView articlenumberText;

  @NonNull
  public final ConstraintLayout backButton;

  @NonNull
  public final ImageView backButtonImage;

  @NonNull
  public final TextView backButtonText;

  @NonNull
  public final FrameLayout layoutForMessages;

  @NonNull
  public final TextView loggedinUsername;

  @NonNull
  public final ConstraintLayout nextButton;

  @NonNull
  public final ImageView nextButtonImage;

  @NonNull
  public final TextView nextButtonText;

  /**
   * Looked up by its own ID like every other child, not through the scroll view above it, because
   * findChildViewById searches the whole subtree of the root.
   */
  @NonNull
  public final ConstraintLayout scrollViewDirectChild;

  @NonNull
  public final NestedScrollView scrollViewWorkArea;

  /**
   * Private, so that only bind can create an instance and only after all eighteen lookups returned
   * non-null; the constructor itself performs no checks.
   */
  private FragmentOnlineInventoryArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText articledescriptionInput, @NonNull ImageButton articledescriptionKeyboard,
      @NonNull ImageButton articledescriptionScan, @NonNull TextView articledescriptionText,
      @NonNull EditText articlenumberInput, @NonNull ImageButton articlenumberKeyboard,
      @NonNull ImageButton articlenumberScan, @NonNull TextView articlenumberText,
      @NonNull ConstraintLayout backButton, @NonNull ImageView backButtonImage,
      @NonNull TextView backButtonText, @NonNull FrameLayout layoutForMessages,
      @NonNull TextView loggedinUsername, @NonNull ConstraintLayout nextButton,
      @NonNull ImageView nextButtonImage, @NonNull TextView nextButtonText,
      @NonNull ConstraintLayout scrollViewDirectChild,
      @NonNull NestedScrollView scrollViewWorkArea) {
    this.rootView = rootView;
    this.articledescriptionInput = articledescriptionInput;
    this.articledescriptionKeyboard = articledescriptionKeyboard;
    this.articledescriptionScan = articledescriptionScan;
    this.articledescriptionText = articledescriptionText;
    this.articlenumberInput = articlenumberInput;
    this.articlenumberKeyboard = articlenumberKeyboard;
    this.articlenumberScan = articlenumberScan;
    this.articlenumberText = articlenumberText;
    this.backButton = backButton;
    this.backButtonImage = backButtonImage;
    this.backButtonText = backButtonText;
    this.layoutForMessages = layoutForMessages;
    this.loggedinUsername = loggedinUsername;
    this.nextButton = nextButton;
    this.nextButtonImage = nextButtonImage;
    this.nextButtonText = nextButtonText;
    this.scrollViewDirectChild = scrollViewDirectChild;
    this.scrollViewWorkArea = scrollViewWorkArea;
  }

  /**
   * Returns the stored root with its ConstraintLayout type, which narrows the View type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the root then gets no LayoutParams from a
   * container, and the caller decides where to add it.
   */
  @NonNull
  public static FragmentOnlineInventoryArticleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineInventoryArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout's own root instead of the parent, which
    // bind requires; the parent, if given, still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_online_inventory_article, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing child raises the exception after the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineInventoryArticleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that failed; the
    // order of these checks decides which ID is reported when several are missing, e.g. with both
    // articlenumber_input and next_button absent it is articlenumber_input.
    missingId: {
      id = R.id.articledescription_input;
      // findChildViewById returns null when no descendant has this ID; the inferred generic cast
      // means a view of a different class under the same ID throws ClassCastException rather than
      // taking the break.
      EditText articledescriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (articledescriptionInput == null) {
        break missingId;
      }

      id = R.id.articledescription_keyboard;
      ImageButton articledescriptionKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (articledescriptionKeyboard == null) {
        break missingId;
      }

      id = R.id.articledescription_scan;
      ImageButton articledescriptionScan = ViewBindings.findChildViewById(rootView, id);
      if (articledescriptionScan == null) {
        break missingId;
      }

      id = R.id.articledescription_text;
      TextView articledescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (articledescriptionText == null) {
        break missingId;
      }

      id = R.id.articlenumber_input;
      EditText articlenumberInput = ViewBindings.findChildViewById(rootView, id);
      if (articlenumberInput == null) {
        break missingId;
      }

      id = R.id.articlenumber_keyboard;
      ImageButton articlenumberKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (articlenumberKeyboard == null) {
        break missingId;
      }

      id = R.id.articlenumber_scan;
      ImageButton articlenumberScan = ViewBindings.findChildViewById(rootView, id);
      if (articlenumberScan == null) {
        break missingId;
      }

      id = R.id.articlenumber_text;
      TextView articlenumberText = ViewBindings.findChildViewById(rootView, id);
      if (articlenumberText == null) {
        break missingId;
      }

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

      id = R.id.loggedinUsername;
      TextView loggedinUsername = ViewBindings.findChildViewById(rootView, id);
      if (loggedinUsername == null) {
        break missingId;
      }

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

      // Last lookup: if only scrollView_workArea is absent, all seventeen earlier lookups succeed,
      // the break leaves id set to it, and the message names it.
      id = R.id.scrollView_workArea;
      NestedScrollView scrollViewWorkArea = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewWorkArea == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast requires the inflated root to be a
      // ConstraintLayout, or a ClassCastException is thrown here.
      return new FragmentOnlineInventoryArticleBinding((ConstraintLayout) rootView,
          articledescriptionInput, articledescriptionKeyboard, articledescriptionScan,
          articledescriptionText, articlenumberInput, articlenumberKeyboard, articlenumberScan,
          articlenumberText, backButton, backButtonImage, backButtonText, layoutForMessages,
          loggedinUsername, nextButton, nextButtonImage, nextButtonText, scrollViewDirectChild,
          scrollViewWorkArea);
    }
    // Runs only after a break; getResourceName expands id to its package:type/entry name, so the
    // message shows which ID was absent, e.g. ending in id/next_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
