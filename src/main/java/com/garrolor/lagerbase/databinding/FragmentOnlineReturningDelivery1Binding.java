/*
 * Holds typed references to the views of the fragment_online_returning_delivery1 layout so a
 * screen can use them without repeated id lookups. The two inflate methods build the view tree
 * from that layout and pass its root to bind. bind looks up each required child by id in a fixed
 * order and builds the holder, or throws an exception naming the first id it could not find. The
 * fields are final and set only once, by the private constructor, so an instance always refers to
 * the same views it was created with.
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

public final class FragmentOnlineReturningDelivery1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backButton;

  @NonNull
  public final ImageView backButtonImage;

  @NonNull
  public final TextView backButtonText;

  @NonNull
  public final EditText deliveryInput;

  @NonNull
  public final ImageButton deliveryKeyboard;

  @NonNull
  public final ImageButton deliveryScan;

  @NonNull
  public final TextView deliveryText;

  @NonNull
  public final ConstraintLayout deliverynoteLayout;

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
  public final ConstraintLayout recyclerLayout;

  @NonNull
  public final TextView returnableDeliverysText;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvHeader;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument was
   * found.
   */
  private FragmentOnlineReturningDelivery1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backButton, @NonNull ImageView backButtonImage,
      @NonNull TextView backButtonText, @NonNull EditText deliveryInput,
      @NonNull ImageButton deliveryKeyboard, @NonNull ImageButton deliveryScan,
      @NonNull TextView deliveryText, @NonNull ConstraintLayout deliverynoteLayout,
      @NonNull FrameLayout layoutForMessages, @NonNull TextView loggedinUsername,
      @NonNull ConstraintLayout nextButton, @NonNull ImageView nextButtonImage,
      @NonNull TextView nextButtonText, @NonNull ConstraintLayout recyclerLayout,
      @NonNull TextView returnableDeliverysText, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvHeader) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonImage = backButtonImage;
    this.backButtonText = backButtonText;
    this.deliveryInput = deliveryInput;
    this.deliveryKeyboard = deliveryKeyboard;
    this.deliveryScan = deliveryScan;
    this.deliveryText = deliveryText;
    this.deliverynoteLayout = deliverynoteLayout;
    this.layoutForMessages = layoutForMessages;
    this.loggedinUsername = loggedinUsername;
    this.nextButton = nextButton;
    this.nextButtonImage = nextButtonImage;
    this.nextButtonText = nextButtonText;
    this.recyclerLayout = recyclerLayout;
    this.returnableDeliverysText = returnableDeliverysText;
    this.rv = rv;
    this.rvHeader = rvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineReturningDelivery1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineReturningDelivery1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_online_returning_delivery1, parent, false);
    // Adding the view after inflation keeps root as the value handed to bind; inflating with
    // attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineReturningDelivery1Binding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it identifies the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor call. The only
    // way to leave the block normally is the return, so reaching the code after it means some view
    // was absent.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // Its result is assigned to the declared type, so a view of another class carrying this id
      // would throw ClassCastException.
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

      id = R.id.delivery_input;
      EditText deliveryInput = ViewBindings.findChildViewById(rootView, id);
      if (deliveryInput == null) {
        break missingId;
      }

      id = R.id.delivery_keyboard;
      ImageButton deliveryKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (deliveryKeyboard == null) {
        break missingId;
      }

      id = R.id.delivery_scan;
      ImageButton deliveryScan = ViewBindings.findChildViewById(rootView, id);
      if (deliveryScan == null) {
        break missingId;
      }

      id = R.id.delivery_text;
      TextView deliveryText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryText == null) {
        break missingId;
      }

      id = R.id.deliverynote_layout;
      ConstraintLayout deliverynoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliverynoteLayout == null) {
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

      id = R.id.recycler_layout;
      ConstraintLayout recyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.returnable_deliverys_text;
      TextView returnableDeliverysText = ViewBindings.findChildViewById(rootView, id);
      if (returnableDeliverysText == null) {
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

      // The cast runs only after every child is found, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentOnlineReturningDelivery1Binding((ConstraintLayout) rootView, backButton,
          backButtonImage, backButtonText, deliveryInput, deliveryKeyboard, deliveryScan,
          deliveryText, deliverynoteLayout, layoutForMessages, loggedinUsername, nextButton,
          nextButtonImage, nextButtonText, recyclerLayout, returnableDeliverysText, rv, rvHeader);
    }
    // Example: if the layout lacks delivery_scan, the lookups for back_button through
    // delivery_keyboard succeed and id is R.id.delivery_scan at the break. The message then ends
    // with that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException carrying the id's name;
    // callers of inflate receive it too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
