/*
 * Wraps the fragment_online_returning_commission3 layout in one object that holds its root
 * ConstraintLayout and eighteen required descendants. These include an EditText with two
 * ImageButtons, several TextViews and a NestedScrollView. Either inflate overload inflates the
 * layout and hands its root to bind, or a caller passes an existing root to bind. bind resolves
 * each id in the order written and constructs the object only once every view is present.
 * Otherwise it throws a NullPointerException naming the first id it could not find. Because the
 * fields are final, an instance stays tied to the one tree it was built from.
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

public final class FragmentOnlineReturningCommission3Binding implements ViewBinding {
  /**
   * This field is returned by getRoot. bind fills it by casting its argument to ConstraintLayout,
   * so a layout whose root is another class throws a ClassCastException at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is assigned once in the constructor with a view already checked for null in
   * bind. Code holding an instance can therefore use any field without its own null check.
   */
  @NonNull
  public final ConstraintLayout backButton;

  @NonNull
  public final ImageView backButtonImage;

  @NonNull
  public final TextView backButtonText;

  @NonNull
  public final TextView infoArticlenameText;

  @NonNull
  public final TextView infoArticlenumberText;

  @NonNull
  public final TextView infoOrderText;

  @NonNull
  public final TextView infoQuantityText;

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

  /**
   * Found by the same descendant search as the other fields, so this view resolves whether it sits
   * directly under the root or further down, for example inside scrollViewWorkArea.
   */
  @NonNull
  public final ConstraintLayout scrollViewDirectChild;

  @NonNull
  public final NestedScrollView scrollViewWorkArea;

  private FragmentOnlineReturningCommission3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backButton, @NonNull ImageView backButtonImage,
      @NonNull TextView backButtonText, @NonNull TextView infoArticlenameText,
      @NonNull TextView infoArticlenumberText, @NonNull TextView infoOrderText,
      @NonNull TextView infoQuantityText, @NonNull FrameLayout layoutForMessages,
      @NonNull TextView loggedinUsername, @NonNull ConstraintLayout nextButton,
      @NonNull ImageView nextButtonImage, @NonNull TextView nextButtonText,
      @NonNull EditText quantityInput, @NonNull ImageButton quantityKeyboard,
      @NonNull ImageButton quantityScan, @NonNull TextView quantityText,
      @NonNull ConstraintLayout scrollViewDirectChild,
      @NonNull NestedScrollView scrollViewWorkArea) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonImage = backButtonImage;
    this.backButtonText = backButtonText;
    this.infoArticlenameText = infoArticlenameText;
    this.infoArticlenumberText = infoArticlenumberText;
    this.infoOrderText = infoOrderText;
    this.infoQuantityText = infoQuantityText;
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

  /**
   * Returns the root passed to bind, narrowed to ConstraintLayout to fit the ViewBinding contract.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root is inflated without parent-derived
   * layout params and the caller must add it to a container.
   */
  @NonNull
  public static FragmentOnlineReturningCommission3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since parent.addView is called. If it is
   * false, parent only shapes the root's layout params.
   */
  @NonNull
  public static FragmentOnlineReturningCommission3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root instead
    // of parent, so bind receives the tree it searches. Passing parent still lets the root's
    // layout params come from it.
    View root = inflater.inflate(R.layout.fragment_online_returning_commission3, parent, false);
    // Adding the view here rather than inside inflate appends it as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws while the root is already a
    // child of parent.
    return bind(root);
  }

  /**
   * Lookups use ViewBindings.findChildViewById, which searches the descendants of rootView but not
   * rootView itself. Each result is cast to the target type on assignment, so a view with the
   * right id but the wrong class raises a ClassCastException instead of being skipped.
   */
  @NonNull
  public static FragmentOnlineReturningCommission3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to the resource just tried. For
    // instance, if quantityInput and quantityScan are both absent, quantityInput is reached first
    // and is the one reported.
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

      id = R.id.info_articlename_text;
      TextView infoArticlenameText = ViewBindings.findChildViewById(rootView, id);
      if (infoArticlenameText == null) {
        break missingId;
      }

      id = R.id.info_articlenumber_text;
      TextView infoArticlenumberText = ViewBindings.findChildViewById(rootView, id);
      if (infoArticlenumberText == null) {
        break missingId;
      }

      id = R.id.info_order_text;
      TextView infoOrderText = ViewBindings.findChildViewById(rootView, id);
      if (infoOrderText == null) {
        break missingId;
      }

      id = R.id.info_quantity_text;
      TextView infoQuantityText = ViewBindings.findChildViewById(rootView, id);
      if (infoQuantityText == null) {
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

      // This is the final lookup, so getting past it means all eighteen views are present.
      id = R.id.scrollView_workArea;
      NestedScrollView scrollViewWorkArea = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewWorkArea == null) {
        break missingId;
      }

      // The root cast happens only here, after all children were found, so a root of the wrong
      // class is detected only when every id resolves.
      return new FragmentOnlineReturningCommission3Binding((ConstraintLayout) rootView, backButton,
          backButtonImage, backButtonText, infoArticlenameText, infoArticlenumberText, infoOrderText,
          infoQuantityText, layoutForMessages, loggedinUsername, nextButton, nextButtonImage,
          nextButtonText, quantityInput, quantityKeyboard, quantityScan, quantityText,
          scrollViewDirectChild, scrollViewWorkArea);
    }
    // Only a break reaches this line, so id names the first unresolved view in lookup order.
    // getResourceName expands it to the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are turned into an exception instead of null fields, so the @NonNull
    // annotations hold for every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
