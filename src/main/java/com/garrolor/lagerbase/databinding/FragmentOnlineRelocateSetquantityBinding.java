/*
 * Gives typed access to the eighteen child views of the fragment_online_relocate_setquantity
 * layout, whose root must be a ConstraintLayout. Callers either inflate the layout through one of
 * the inflate overloads, which then call bind, or hand an already inflated root straight to bind.
 * bind checks each id in a fixed sequence and builds the object only after every lookup has
 * returned a view. On the first absent id it stops and throws a NullPointerException carrying that
 * id's resource name.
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
 * Every field is final and assigned once in the constructor, so a binding keeps pointing at the
 * same views for its whole life.
 */
public final class FragmentOnlineRelocateSetquantityBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which returns exactly the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public view fields are never null on a constructed binding, because bind returns before the
   * constructor whenever any lookup yields null.
   */
  @NonNull
  public final TextView articleInfo1Text;

  @NonNull
  public final TextView articleInfo2Text;

  @NonNull
  public final ConstraintLayout backButton;

  @NonNull
  public final ImageView backButtonImage;

  @NonNull
  public final TextView backButtonText;

  @NonNull
  public final TextView fromText;

  @NonNull
  public final TextView instoreText;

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

  @NonNull
  public final EditText quantityInput;

  @NonNull
  public final ImageButton quantityKeyboard;

  @NonNull
  public final ImageButton quantityScan;

  @NonNull
  public final TextView quantityText;

  @NonNull
  public final ConstraintLayout scrollViewDirectChild;

  @NonNull
  public final NestedScrollView scrollViewWorkArea;

  /**
   * Only bind calls this constructor, after checking every argument for null; it copies the
   * arguments into the fields in declaration order without further checks.
   */
  private FragmentOnlineRelocateSetquantityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleInfo1Text, @NonNull TextView articleInfo2Text,
      @NonNull ConstraintLayout backButton, @NonNull ImageView backButtonImage,
      @NonNull TextView backButtonText, @NonNull TextView fromText, @NonNull TextView instoreText,
      @NonNull FrameLayout layoutForMessages, @NonNull TextView loggedinUsername,
      @NonNull ConstraintLayout nextButton, @NonNull ImageView nextButtonImage,
      @NonNull TextView nextButtonText, @NonNull EditText quantityInput,
      @NonNull ImageButton quantityKeyboard, @NonNull ImageButton quantityScan,
      @NonNull TextView quantityText, @NonNull ConstraintLayout scrollViewDirectChild,
      @NonNull NestedScrollView scrollViewWorkArea) {
    this.rootView = rootView;
    this.articleInfo1Text = articleInfo1Text;
    this.articleInfo2Text = articleInfo2Text;
    this.backButton = backButton;
    this.backButtonImage = backButtonImage;
    this.backButtonText = backButtonText;
    this.fromText = fromText;
    this.instoreText = instoreText;
    this.layoutForMessages = layoutForMessages;
    this.loggedinUsername = loggedinUsername;
    this.nextButton = nextButton;
    this.nextButtonImage = nextButtonImage;
    this.nextButtonText = nextButtonText;
    this.quantityInput = quantityInput;
    this.quantityKeyboard = quantityKeyboard;
    this.quantityScan = quantityScan;
    this.quantityText = quantityText;
    this.scrollViewDirectChild = scrollViewDirectChild;
    this.scrollViewWorkArea = scrollViewWorkArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineRelocateSetquantityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root has no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineRelocateSetquantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies the type of layout params for the
    // root, and attaching is left to the following check.
    View root = inflater.inflate(R.layout.fragment_online_relocate_setquantity, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws a
    // NullPointerException; the root goes to the end of the parent's child list.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the root is attached before binding, a missing child makes bind throw while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineRelocateSetquantityBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so breaking out leaves the failing id in it; if
    // next_button_text were missing, the eleven lookups before it succeed and
    // R.id.next_button_text reaches the throw.
    missingId: {
      id = R.id.article_info1_text;
      TextView articleInfo1Text = ViewBindings.findChildViewById(rootView, id);
      if (articleInfo1Text == null) {
        break missingId;
      }

      id = R.id.article_info2_text;
      TextView articleInfo2Text = ViewBindings.findChildViewById(rootView, id);
      if (articleInfo2Text == null) {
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

      id = R.id.from_text;
      TextView fromText = ViewBindings.findChildViewById(rootView, id);
      if (fromText == null) {
        break missingId;
      }

      id = R.id.instore_text;
      TextView instoreText = ViewBindings.findChildViewById(rootView, id);
      if (instoreText == null) {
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

      id = R.id.quantity_input;
      EditText quantityInput = ViewBindings.findChildViewById(rootView, id);
      if (quantityInput == null) {
        break missingId;
      }

      id = R.id.quantity_keyboard;
      ImageButton quantityKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (quantityKeyboard == null) {
        break missingId;
      }

      id = R.id.quantity_scan;
      ImageButton quantityScan = ViewBindings.findChildViewById(rootView, id);
      if (quantityScan == null) {
        break missingId;
      }

      id = R.id.quantity_text;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.scrollView_directChild;
      ConstraintLayout scrollViewDirectChild = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewDirectChild == null) {
        break missingId;
      }

      id = R.id.scrollView_workArea;
      // The lookup type comes from the assignment, so a view under scrollView_workArea that is not
      // a NestedScrollView raises a ClassCastException instead of a null result.
      NestedScrollView scrollViewWorkArea = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewWorkArea == null) {
        break missingId;
      }

      // Only reached with all eighteen views found; casting rootView requires a ConstraintLayout
      // root and throws a ClassCastException otherwise.
      return new FragmentOnlineRelocateSetquantityBinding((ConstraintLayout) rootView,
          articleInfo1Text, articleInfo2Text, backButton, backButtonImage, backButtonText, fromText,
          instoreText, layoutForMessages, loggedinUsername, nextButton, nextButtonImage,
          nextButtonText, quantityInput, quantityKeyboard, quantityScan, quantityText,
          scrollViewDirectChild, scrollViewWorkArea);
    }
    // Reached only after a break; getResourceName returns the full package:type/entry name, for
    // example com.garrolor.lagerbase:id/quantity_input.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any constructor call, so no binding with unfilled fields is ever handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
