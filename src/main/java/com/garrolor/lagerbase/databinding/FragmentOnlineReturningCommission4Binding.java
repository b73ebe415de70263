/*
 * Wraps the fragment_online_returning_commission4 layout in one object that holds its root
 * ConstraintLayout and eighteen required descendants. These include an EditText with two
 * ImageButtons, two RecyclerViews and three ConstraintLayout containers. The inflate overloads
 * inflate the layout and forward its root to bind, while bind can also be called on a root built
 * elsewhere. bind checks each id one after another and creates the object only if none is missing.
 * The first missing id aborts with a NullPointerException carrying that resource's name. The final
 * fields keep each instance bound to a single view tree.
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

public final class FragmentOnlineReturningCommission4Binding implements ViewBinding {
  /**
   * Exposed through getRoot. It is set from the view given to bind after a cast to
   * ConstraintLayout, which throws ClassCastException for any other root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are final and set once from bind's successful lookups, so they are never
   * null on a constructed instance.
   */
  @NonNull
  public final ConstraintLayout backButton;

  @NonNull
  public final ImageView backButtonImage;

  @NonNull
  public final TextView backButtonText;

  @NonNull
  public final TextView infoOrderText;

  @NonNull
  public final TextView infoQuantityAndArticleText;

  @NonNull
  public final FrameLayout layoutForMessages;

  @NonNull
  public final EditText locationInput;

  @NonNull
  public final ImageButton locationKeyboard;

  @NonNull
  public final ConstraintLayout locationLayout;

  @NonNull
  public final ImageButton locationScan;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView loggedinUsername;

  @NonNull
  public final ConstraintLayout recyclerLayout;

  /**
   * rv and rvHeader are two separate RecyclerViews, each looked up by its own id, and bind
   * requires both.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvHeader;

  @NonNull
  public final ConstraintLayout saveButton;

  @NonNull
  public final ImageView saveButtonImage;

  @NonNull
  public final TextView saveButtonText;

  /**
   * Private constructor. bind is its only caller, so every argument has passed a null check before
   * it is stored.
   */
  private FragmentOnlineReturningCommission4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backButton, @NonNull ImageView backButtonImage,
      @NonNull TextView backButtonText, @NonNull TextView infoOrderText,
      @NonNull TextView infoQuantityAndArticleText, @NonNull FrameLayout layoutForMessages,
      @NonNull EditText locationInput, @NonNull ImageButton locationKeyboard,
      @NonNull ConstraintLayout locationLayout, @NonNull ImageButton locationScan,
      @NonNull TextView locationText, @NonNull TextView loggedinUsername,
      @NonNull ConstraintLayout recyclerLayout, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvHeader, @NonNull ConstraintLayout saveButton,
      @NonNull ImageView saveButtonImage, @NonNull TextView saveButtonText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonImage = backButtonImage;
    this.backButtonText = backButtonText;
    this.infoOrderText = infoOrderText;
    this.infoQuantityAndArticleText = infoQuantityAndArticleText;
    this.layoutForMessages = layoutForMessages;
    this.locationInput = locationInput;
    this.locationKeyboard = locationKeyboard;
    this.locationLayout = locationLayout;
    this.locationScan = locationScan;
    this.locationText = locationText;
    this.loggedinUsername = loggedinUsername;
    this.recyclerLayout = recyclerLayout;
    this.rv = rv;
    this.rvHeader = rvHeader;
    this.saveButton = saveButton;
    this.saveButtonImage = saveButtonImage;
    this.saveButtonText = saveButtonText;
  }

  /**
   * Gives ViewBinding callers the root bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root has no parent-derived layout params and is
   * not yet part of any view hierarchy.
   */
  @NonNull
  public static FragmentOnlineReturningCommission4Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the root is added with
   * parent.addView.
   */
  @NonNull
  public static FragmentOnlineReturningCommission4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root itself, not parent, for bind
    // to search. parent is still passed so the root's layout params are built from it.
    View root = inflater.inflate(R.layout.fragment_online_returning_commission4, parent, false);
    // The optional attach happens after inflation and appends the root at the end of parent's
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because binding follows the attach, a missing child throws only after the root has already
    // been inserted into parent.
    return bind(root);
  }

  /**
   * Each id goes through ViewBindings.findChildViewById, which searches below rootView and never
   * returns rootView itself. The result is cast to the local variable's type, so a matching id on
   * a view of another class fails with ClassCastException.
   */
  @NonNull
  public static FragmentOnlineReturningCommission4Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // Breaking out of this labeled block leaves id at the resource that failed. For example, with
    // both saveButton and saveButtonText missing, saveButton is tried first and ends up in the
    // message.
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

      id = R.id.info_order_text;
      TextView infoOrderText = ViewBindings.findChildViewById(rootView, id);
      if (infoOrderText == null) {
        break missingId;
      }

      id = R.id.info_quantity_and_article_text;
      TextView infoQuantityAndArticleText = ViewBindings.findChildViewById(rootView, id);
      if (infoQuantityAndArticleText == null) {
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

      id = R.id.location_layout;
      ConstraintLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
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

      id = R.id.save_button;
      ConstraintLayout saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_button_image;
      ImageView saveButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonImage == null) {
        break missingId;
      }

      // This is the last of the eighteen lookups, so the return below runs only when every view
      // was found.
      id = R.id.save_button_text;
      TextView saveButtonText = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonText == null) {
        break missingId;
      }

      // The root cast runs only after all children resolved, so a wrong root class surfaces only
      // when every id is present.
      return new FragmentOnlineReturningCommission4Binding((ConstraintLayout) rootView, backButton,
          backButtonImage, backButtonText, infoOrderText, infoQuantityAndArticleText,
          layoutForMessages, locationInput, locationKeyboard, locationLayout, locationScan,
          locationText, loggedinUsername, recyclerLayout, rv, rvHeader, saveButton, saveButtonImage,
          saveButtonText);
    }
    // This line can be reached only via a break, so id is the first view missing in lookup order.
    // getResourceName expands it to the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reporting the missing id as an exception, instead of storing null, upholds the @NonNull
    // annotation on each field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
