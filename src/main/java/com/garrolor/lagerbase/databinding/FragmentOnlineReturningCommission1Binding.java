/*
 * Maps the seventeen child views of the fragment_online_returning_commission1 layout onto typed,
 * final fields of one object. The inflate overloads inflate that layout, optionally add it to a
 * parent, and pass the root to bind. bind resolves each id in order and constructs the object only
 * when every view was found, with the root cast to ConstraintLayout. A missing view ends bind with
 * a NullPointerException naming that view's resource, so no instance exists with absent views.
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
 * Instances never change after construction, since all fields are final and set only by the
 * private constructor.
 */
public final class FragmentOnlineReturningCommission1Binding implements ViewBinding {
  /**
   * Kept private; getRoot returns this same view, which satisfies the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and the other public view fields are guaranteed non-null in any instance, because bind
   * stops before construction on the first null lookup.
   */
  @NonNull
  public final ConstraintLayout backButton;

  @NonNull
  public final ImageView backButtonImage;

  @NonNull
  public final TextView backButtonText;

  @NonNull
  public final EditText commissionInput;

  @NonNull
  public final ImageButton commissionKeyboard;

  @NonNull
  public final ConstraintLayout commissionLayout;

  @NonNull
  public final ImageButton commissionScan;

  @NonNull
  public final TextView commissionText;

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
  public final TextView returnableCommissionsText;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvHeader;

  /**
   * Private, so instances come only from bind; it assigns arguments to fields without checking
   * them and relies on bind's null checks.
   */
  private FragmentOnlineReturningCommission1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backButton, @NonNull ImageView backButtonImage,
      @NonNull TextView backButtonText, @NonNull EditText commissionInput,
      @NonNull ImageButton commissionKeyboard, @NonNull ConstraintLayout commissionLayout,
      @NonNull ImageButton commissionScan, @NonNull TextView commissionText,
      @NonNull FrameLayout layoutForMessages, @NonNull TextView loggedinUsername,
      @NonNull ConstraintLayout nextButton, @NonNull ImageView nextButtonImage,
      @NonNull TextView nextButtonText, @NonNull ConstraintLayout recyclerLayout,
      @NonNull TextView returnableCommissionsText, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvHeader) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonImage = backButtonImage;
    this.backButtonText = backButtonText;
    this.commissionInput = commissionInput;
    this.commissionKeyboard = commissionKeyboard;
    this.commissionLayout = commissionLayout;
    this.commissionScan = commissionScan;
    this.commissionText = commissionText;
    this.layoutForMessages = layoutForMessages;
    this.loggedinUsername = loggedinUsername;
    this.nextButton = nextButton;
    this.nextButtonImage = nextButtonImage;
    this.nextButtonText = nextButtonText;
    this.recyclerLayout = recyclerLayout;
    this.returnableCommissionsText = returnableCommissionsText;
    this.rv = rv;
    this.rvHeader = rvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineReturningCommission1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root without container layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineReturningCommission1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; passing parent only lets the inflater create layout
    // params suited to it, and attaching is done below.
    View root = inflater.inflate(R.layout.fragment_online_returning_commission1, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView throws a
    // NullPointerException; the root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes before binding, so a bind failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineReturningCommission1Binding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Before each lookup its id is written to id, so a break leaves the failing id behind; if
    // commission_input were missing, the three back-button lookups pass and R.id.commission_input
    // is what the throw reports.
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

      id = R.id.commission_input;
      // The target type comes from the assignment, so a view with this id that is not an EditText
      // produces a ClassCastException rather than null.
      EditText commissionInput = ViewBindings.findChildViewById(rootView, id);
      if (commissionInput == null) {
        break missingId;
      }

      id = R.id.commission_keyboard;
      ImageButton commissionKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (commissionKeyboard == null) {
        break missingId;
      }

      id = R.id.commission_layout;
      ConstraintLayout commissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (commissionLayout == null) {
        break missingId;
      }

      id = R.id.commission_scan;
      ImageButton commissionScan = ViewBindings.findChildViewById(rootView, id);
      if (commissionScan == null) {
        break missingId;
      }

      id = R.id.commission_text;
      TextView commissionText = ViewBindings.findChildViewById(rootView, id);
      if (commissionText == null) {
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

      id = R.id.returnable_commissions_text;
      TextView returnableCommissionsText = ViewBindings.findChildViewById(rootView, id);
      if (returnableCommissionsText == null) {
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

      // Reached only once all seventeen lookups returned views; the cast throws a
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentOnlineReturningCommission1Binding((ConstraintLayout) rootView, backButton,
          backButtonImage, backButtonText, commissionInput, commissionKeyboard, commissionLayout,
          commissionScan, commissionText, layoutForMessages, loggedinUsername, nextButton,
          nextButtonImage, nextButtonText, recyclerLayout, returnableCommissionsText, rv, rvHeader);
    }
    // Reached only through a break; getResourceName yields the package:type/entry form, such as
    // com.garrolor.lagerbase:id/rvHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
