/*
 * Binds the fragment_online_menu layout to final, typed references: its ConstraintLayout root and
 * 27 child views. These are four row containers, the layoutForMessages frame, the loggedinUsername
 * text, and seven buttons, each made of a ConstraintLayout with its own ImageView and TextView.
 * Both inflate methods end in bind, which also accepts a root that was inflated elsewhere. bind
 * checks every id in alphabetical field order and throws on the first missing one, so any instance
 * has all 27 references set. Nothing here sets text, images or listeners; the object only hands
 * views to the code that does.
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

/**
 * The class is final and each field is set once in the constructor. Changing the set of views
 * means editing the field, the constructor parameter and the lookup in bind together, keeping all
 * three in the same position.
 */
public final class FragmentOnlineMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container of the incoming button. Its image and label are separate fields with separate ids,
   * and the binding does not tie them to this container, so each part is addressed on its own.
   */
  @NonNull
  public final ConstraintLayout incomingButton;

  @NonNull
  public final ImageView incomingButtonImage;

  @NonNull
  public final TextView incomingButtonText;

  @NonNull
  public final ConstraintLayout inventoryButton;

  @NonNull
  public final ImageView inventoryButtonImage;

  @NonNull
  public final TextView inventoryButtonText;

  @NonNull
  public final FrameLayout layoutForMessages;

  @NonNull
  public final TextView loggedinUsername;

  @NonNull
  public final ConstraintLayout logoutButton;

  @NonNull
  public final ImageView logoutButtonImage;

  @NonNull
  public final TextView logoutButtonText;

  @NonNull
  public final ConstraintLayout orderButton;

  @NonNull
  public final ImageView orderButtonImage;

  @NonNull
  public final TextView orderButtonText;

  @NonNull
  public final ConstraintLayout relocateButton;

  @NonNull
  public final ImageView relocateButtonImage;

  @NonNull
  public final TextView relocateButtonText;

  @NonNull
  public final ConstraintLayout returnButton;

  @NonNull
  public final ImageView returnButtonImage;

  @NonNull
  public final TextView returnButtonText;

  /**
   * row1 to row4 are required like every other field: bind throws if any of the four containers is
   * missing.
   */
  @NonNull
  public final ConstraintLayout row1;

  @NonNull
  public final ConstraintLayout row2;

  @NonNull
  public final ConstraintLayout row3;

  @NonNull
  public final ConstraintLayout row4;

  @NonNull
  public final ConstraintLayout stockButton;

  @NonNull
  public final ImageView stockButtonImage;

  @NonNull
  public final TextView stockButtonText;

  /**
   * Private, so bind is the only caller, and every argument has been null-checked by then. The 28
   * arguments are positional and many share a type: swapping row1 and row2 in the call, for
   * example, would still compile but bind each field to the other row.
   */
  private FragmentOnlineMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout incomingButton, @NonNull ImageView incomingButtonImage,
      @NonNull TextView incomingButtonText, @NonNull ConstraintLayout inventoryButton,
      @NonNull ImageView inventoryButtonImage, @NonNull TextView inventoryButtonText,
      @NonNull FrameLayout layoutForMessages, @NonNull TextView loggedinUsername,
      @NonNull ConstraintLayout logoutButton, @NonNull ImageView logoutButtonImage,
      @NonNull TextView logoutButtonText, @NonNull ConstraintLayout orderButton,
      @NonNull ImageView orderButtonImage, @NonNull TextView orderButtonText,
      @NonNull ConstraintLayout relocateButton, @NonNull ImageView relocateButtonImage,
      @NonNull TextView relocateButtonText, @NonNull ConstraintLayout returnButton,
      @NonNull ImageView returnButtonImage, @NonNull TextView returnButtonText,
      @NonNull ConstraintLayout row1, @NonNull ConstraintLayout row2,
      @NonNull ConstraintLayout row3, @NonNull ConstraintLayout row4,
      @NonNull ConstraintLayout stockButton, @NonNull ImageView stockButtonImage,
      @NonNull TextView stockButtonText) {
    this.rootView = rootView;
    this.incomingButton = incomingButton;
    this.incomingButtonImage = incomingButtonImage;
    this.incomingButtonText = incomingButtonText;
    this.inventoryButton = inventoryButton;
    this.inventoryButtonImage = inventoryButtonImage;
    this.inventoryButtonText = inventoryButtonText;
    this.layoutForMessages = layoutForMessages;
    this.loggedinUsername = loggedinUsername;
    this.logoutButton = logoutButton;
    this.logoutButtonImage = logoutButtonImage;
    this.logoutButtonText = logoutButtonText;
    this.orderButton = orderButton;
    this.orderButtonImage = orderButtonImage;
    this.orderButtonText = orderButtonText;
    this.relocateButton = relocateButton;
    this.relocateButtonImage = relocateButtonImage;
    this.relocateButtonText = relocateButtonText;
    this.returnButton = returnButton;
    this.returnButtonImage = returnButtonImage;
    this.returnButtonText = returnButtonText;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.stockButton = stockButton;
    this.stockButtonImage = stockButtonImage;
    this.stockButtonText = stockButtonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment. As with any LayoutInflater call without a parent, the
   * root's layout_ attributes get no LayoutParams until the caller adds it to a container.
   */
  @NonNull
  public static FragmentOnlineMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When given, the parent is used by the inflater to create LayoutParams for the root, whether or
   * not the view ends up attached.
   */
  @NonNull
  public static FragmentOnlineMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return parent instead of
    // the menu's root, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_online_menu, parent, false);
    // Attachment is done by hand after inflating. A true attachToParent with a null parent throws
    // NullPointerException from addView before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast in the return throws ClassCastException. That
   * cast runs only after all 27 lookups succeed, so a missing view is always reported first.
   */
  @NonNull
  public static FragmentOnlineMenuBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // Leaving the block by a break skips the return and reaches the throw below. Finishing the
    // block normally is impossible, because its last statement is the return.
    missingId: {
      id = R.id.incoming_button;
      // ViewBindings.findChildViewById searches the views under rootView and gives null when no
      // view has this id; the check right after converts that into the break.
      ConstraintLayout incomingButton = ViewBindings.findChildViewById(rootView, id);
      if (incomingButton == null) {
        break missingId;
      }

      // Worked case: if incoming_button is found but incoming_button_image is not, the break here
      // leaves id equal to R.id.incoming_button_image. The remaining 25 lookups never run, and
      // that name is the one reported.
      id = R.id.incoming_button_image;
      ImageView incomingButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (incomingButtonImage == null) {
        break missingId;
      }

      id = R.id.incoming_button_text;
      TextView incomingButtonText = ViewBindings.findChildViewById(rootView, id);
      if (incomingButtonText == null) {
        break missingId;
      }

      id = R.id.inventory_button;
      ConstraintLayout inventoryButton = ViewBindings.findChildViewById(rootView, id);
      if (inventoryButton == null) {
        break missingId;
      }

      id = R.id.inventory_button_image;
      ImageView inventoryButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (inventoryButtonImage == null) {
        break missingId;
      }

      id = R.id.inventory_button_text;
      TextView inventoryButtonText = ViewBindings.findChildViewById(rootView, id);
      if (inventoryButtonText == null) {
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

      id = R.id.logout_button;
      ConstraintLayout logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.logout_button_image;
      ImageView logoutButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (logoutButtonImage == null) {
        break missingId;
      }

      id = R.id.logout_button_text;
      TextView logoutButtonText = ViewBindings.findChildViewById(rootView, id);
      if (logoutButtonText == null) {
        break missingId;
      }

      id = R.id.order_button;
      ConstraintLayout orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.order_button_image;
      ImageView orderButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (orderButtonImage == null) {
        break missingId;
      }

      id = R.id.order_button_text;
      TextView orderButtonText = ViewBindings.findChildViewById(rootView, id);
      if (orderButtonText == null) {
        break missingId;
      }

      id = R.id.relocate_button;
      ConstraintLayout relocateButton = ViewBindings.findChildViewById(rootView, id);
      if (relocateButton == null) {
        break missingId;
      }

      id = R.id.relocate_button_image;
      ImageView relocateButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (relocateButtonImage == null) {
        break missingId;
      }

      id = R.id.relocate_button_text;
      TextView relocateButtonText = ViewBindings.findChildViewById(rootView, id);
      if (relocateButtonText == null) {
        break missingId;
      }

      id = R.id.return_button;
      ConstraintLayout returnButton = ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.return_button_image;
      ImageView returnButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (returnButtonImage == null) {
        break missingId;
      }

      id = R.id.return_button_text;
      TextView returnButtonText = ViewBindings.findChildViewById(rootView, id);
      if (returnButtonText == null) {
        break missingId;
      }

      // The row lookups sit between the return button and the stock button because the order
      // follows the field names alphabetically. When several views are missing, only the first in
      // this order is reported.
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

      id = R.id.row4;
      ConstraintLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.stock_button;
      ConstraintLayout stockButton = ViewBindings.findChildViewById(rootView, id);
      if (stockButton == null) {
        break missingId;
      }

      id = R.id.stock_button_image;
      ImageView stockButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (stockButtonImage == null) {
        break missingId;
      }

      id = R.id.stock_button_text;
      TextView stockButtonText = ViewBindings.findChildViewById(rootView, id);
      if (stockButtonText == null) {
        break missingId;
      }

      // Every local passed here passed its null check, so the constructor's @NonNull parameters
      // hold.
      return new FragmentOnlineMenuBinding((ConstraintLayout) rootView, incomingButton,
          incomingButtonImage, incomingButtonText, inventoryButton, inventoryButtonImage,
          inventoryButtonText, layoutForMessages, loggedinUsername, logoutButton, logoutButtonImage,
          logoutButtonText, orderButton, orderButtonImage, orderButtonText, relocateButton,
          relocateButtonImage, relocateButtonText, returnButton, returnButtonImage,
          returnButtonText, row1, row2, row3, row4, stockButton, stockButtonImage, stockButtonText);
    }
    // getResourceName turns the numeric id into its full resource name. A missing row3, for
    // example, produces "com.garrolor.lagerbase:id/row3" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means no caller ever holds a menu
    // binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
