/*
 * Gives typed access to the views of the fragment_online_order_picking1 layout, so screen code can
 * use each widget through a field instead of looking it up by id. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child id in a fixed order and,
 * when all are present, hands them with the root to the private constructor. The first lookup that
 * returns null ends the search and throws a NullPointerException naming that id, so removing or
 * renaming any of these ids in the layout fails at bind time rather than later. Every field is
 * final and refers to a live view, so the screen's state lives in those views, not in this object.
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
 * The customer, picking and reference groups each have a TextView, an EditText and two
 * ImageButtons. The picking group has a third ImageButton, pickingPick, so code that handles the
 * three groups alike must treat that one separately.
 */
public final class FragmentOnlineOrderPicking1Binding implements ViewBinding {
  /**
   * This field is private and read only through getRoot. bind casts the root it was given to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * backButton is typed as a ConstraintLayout, not a Button, and its image and text are separate
   * fields, backButtonImage and backButtonText. nextButton has the same shape.
   */
  @NonNull
  public final ConstraintLayout backButton;

  @NonNull
  public final ImageView backButtonImage;

  @NonNull
  public final TextView backButtonText;

  @NonNull
  public final EditText customerInput;

  @NonNull
  public final ImageButton customerKeyboard;

  @NonNull
  public final ImageButton customerScan;

  @NonNull
  public final TextView customerText;

  @NonNull
  public final TextView customercompanyText;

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
  public final EditText pickingInput;

  @NonNull
  public final ImageButton pickingKeyboard;

  @NonNull
  public final ImageButton pickingPick;

  @NonNull
  public final ImageButton pickingScan;

  @NonNull
  public final TextView pickingText;

  @NonNull
  public final EditText referenceInput;

  @NonNull
  public final ImageButton referenceKeyboard;

  @NonNull
  public final ImageButton referenceScan;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final ConstraintLayout scrollViewDirectChild;

  @NonNull
  public final NestedScrollView scrollViewWorkArea;

  private FragmentOnlineOrderPicking1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backButton, @NonNull ImageView backButtonImage,
      @NonNull TextView backButtonText, @NonNull EditText customerInput,
      @NonNull ImageButton customerKeyboard, @NonNull ImageButton customerScan,
      @NonNull TextView customerText, @NonNull TextView customercompanyText,
      @NonNull FrameLayout layoutForMessages, @NonNull TextView loggedinUsername,
      @NonNull ConstraintLayout nextButton, @NonNull ImageView nextButtonImage,
      @NonNull TextView nextButtonText, @NonNull EditText pickingInput,
      @NonNull ImageButton pickingKeyboard, @NonNull ImageButton pickingPick,
      @NonNull ImageButton pickingScan, @NonNull TextView pickingText,
      @NonNull EditText referenceInput, @NonNull ImageButton referenceKeyboard,
      @NonNull ImageButton referenceScan, @NonNull TextView referenceText,
      @NonNull ConstraintLayout scrollViewDirectChild, @NonNull NestedScrollView scrollViewWorkArea) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonImage = backButtonImage;
    this.backButtonText = backButtonText;
    this.customerInput = customerInput;
    this.customerKeyboard = customerKeyboard;
    this.customerScan = customerScan;
    this.customerText = customerText;
    this.customercompanyText = customercompanyText;
    this.layoutForMessages = layoutForMessages;
    this.loggedinUsername = loggedinUsername;
    this.nextButton = nextButton;
    this.nextButtonImage = nextButtonImage;
    this.nextButtonText = nextButtonText;
    this.pickingInput = pickingInput;
    this.pickingKeyboard = pickingKeyboard;
    this.pickingPick = pickingPick;
    this.pickingScan = pickingScan;
    this.pickingText = pickingText;
    this.referenceInput = referenceInput;
    this.referenceKeyboard = referenceKeyboard;
    this.referenceScan = referenceScan;
    this.referenceText = referenceText;
    this.scrollViewDirectChild = scrollViewDirectChild;
    this.scrollViewWorkArea = scrollViewWorkArea;
  }

  /**
   * Returns the view given to bind, which is the top of the inflated tree whether or not inflate
   * attached it to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineOrderPicking1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the LayoutInflater cannot build layout params for the root, so the root's
    // own width, height and margin attributes are dropped until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineOrderPicking1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the LayoutInflater, because with true it would return the
    // parent instead of the layout's root, and bind needs the root. The parent is still passed so
    // the root gets layout params that fit it.
    View root = inflater.inflate(R.layout.fragment_online_order_picking1, parent, false);
    // Attaching is done by hand after inflation. A null parent with attachToParent true calls
    // addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Use this on a view already inflated from this layout. Each required id is looked up once, in
   * field order. For example, if customer_scan is absent, the five lookups before it succeed, id
   * is left as R.id.customer_scan, and the exception names that id.
   */
  @NonNull
  public static FragmentOnlineOrderPicking1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id that
    // failed. The block otherwise ends in a return, so the code after it runs only on failure.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the children of rootView and their subtrees, so an id set on
      // the root view itself is not found here.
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

      id = R.id.customer_input;
      EditText customerInput = ViewBindings.findChildViewById(rootView, id);
      if (customerInput == null) {
        break missingId;
      }

      id = R.id.customer_keyboard;
      ImageButton customerKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (customerKeyboard == null) {
        break missingId;
      }

      id = R.id.customer_scan;
      ImageButton customerScan = ViewBindings.findChildViewById(rootView, id);
      if (customerScan == null) {
        break missingId;
      }

      id = R.id.customer_text;
      TextView customerText = ViewBindings.findChildViewById(rootView, id);
      if (customerText == null) {
        break missingId;
      }

      id = R.id.customercompany_text;
      TextView customercompanyText = ViewBindings.findChildViewById(rootView, id);
      if (customercompanyText == null) {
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

      id = R.id.picking_input;
      EditText pickingInput = ViewBindings.findChildViewById(rootView, id);
      if (pickingInput == null) {
        break missingId;
      }

      id = R.id.picking_keyboard;
      ImageButton pickingKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (pickingKeyboard == null) {
        break missingId;
      }

      id = R.id.picking_pick;
      ImageButton pickingPick = ViewBindings.findChildViewById(rootView, id);
      if (pickingPick == null) {
        break missingId;
      }

      id = R.id.picking_scan;
      ImageButton pickingScan = ViewBindings.findChildViewById(rootView, id);
      if (pickingScan == null) {
        break missingId;
      }

      id = R.id.picking_text;
      TextView pickingText = ViewBindings.findChildViewById(rootView, id);
      if (pickingText == null) {
        break missingId;
      }

      id = R.id.reference_input;
      EditText referenceInput = ViewBindings.findChildViewById(rootView, id);
      if (referenceInput == null) {
        break missingId;
      }

      id = R.id.reference_keyboard;
      ImageButton referenceKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (referenceKeyboard == null) {
        break missingId;
      }

      id = R.id.reference_scan;
      ImageButton referenceScan = ViewBindings.findChildViewById(rootView, id);
      if (referenceScan == null) {
        break missingId;
      }

      id = R.id.reference_text;
      TextView referenceText = ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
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

      // The cast happens only after all lookups succeed, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentOnlineOrderPicking1Binding((ConstraintLayout) rootView, backButton,
          backButtonImage, backButtonText, customerInput, customerKeyboard, customerScan,
          customerText, customercompanyText, layoutForMessages, loggedinUsername, nextButton,
          nextButtonImage, nextButtonText, pickingInput, pickingKeyboard, pickingPick, pickingScan,
          pickingText, referenceInput, referenceKeyboard, referenceScan, referenceText,
          scrollViewDirectChild, scrollViewWorkArea);
    }
    // getResourceName turns the numeric id into its full name (package, type and entry), so the
    // message shows a readable name ending in something like id/customer_scan rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is what this method throws for a missing view, so code that wants to
    // react to a layout mismatch has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
