/*
 * Wraps the fragment_online_returning_commission2 layout in one object that holds its root
 * ConstraintLayout and eighteen required child views. Callers either use an inflate overload,
 * which inflates the layout and passes its root to bind, or call bind directly on a root they
 * already have. bind looks up each child by resource id in a fixed order and builds the object
 * only when every lookup succeeds. The first id that is absent stops the search and raises a
 * NullPointerException that names that resource. All fields are final, so one instance refers to
 * exactly one inflated view tree.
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

public final class FragmentOnlineReturningCommission2Binding implements ViewBinding {
  /**
   * This is the root of the bound tree, and it is reachable only through getRoot. bind casts the
   * view it receives to ConstraintLayout, so a layout with a different root type fails there with
   * a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds a descendant view found by bind. The constructor takes all of them at
   * once, so no instance exists with any of these fields left null.
   */
  @NonNull
  public final EditText articleInput;

  @NonNull
  public final ImageButton articleKeyboard;

  @NonNull
  public final ConstraintLayout articleLayout;

  @NonNull
  public final ImageButton articleScan;

  @NonNull
  public final TextView articleText;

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

  @NonNull
  public final TextView orderText;

  @NonNull
  public final ConstraintLayout recyclerLayout;

  @NonNull
  public final TextView returnableArticlesText;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvHeader;

  /**
   * The constructor is private, so an instance can only come from bind, directly or through
   * inflate. That means every argument was found in the tree before it is stored here.
   */
  private FragmentOnlineReturningCommission2Binding(@NonNull ConstraintLayout rootView,
      @NonNull EditText articleInput, @NonNull ImageButton articleKeyboard,
      @NonNull ConstraintLayout articleLayout, @NonNull ImageButton articleScan,
      @NonNull TextView articleText, @NonNull ConstraintLayout backButton,
      @NonNull ImageView backButtonImage, @NonNull TextView backButtonText,
      @NonNull FrameLayout layoutForMessages, @NonNull TextView loggedinUsername,
      @NonNull ConstraintLayout nextButton, @NonNull ImageView nextButtonImage,
      @NonNull TextView nextButtonText, @NonNull TextView orderText,
      @NonNull ConstraintLayout recyclerLayout, @NonNull TextView returnableArticlesText,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvHeader) {
    this.rootView = rootView;
    this.articleInput = articleInput;
    this.articleKeyboard = articleKeyboard;
    this.articleLayout = articleLayout;
    this.articleScan = articleScan;
    this.articleText = articleText;
    this.backButton = backButton;
    this.backButtonImage = backButtonImage;
    this.backButtonText = backButtonText;
    this.layoutForMessages = layoutForMessages;
    this.loggedinUsername = loggedinUsername;
    this.nextButton = nextButton;
    this.nextButtonImage = nextButtonImage;
    this.nextButtonText = nextButtonText;
    this.orderText = orderText;
    this.recyclerLayout = recyclerLayout;
    this.returnableArticlesText = returnableArticlesText;
    this.rv = rv;
    this.rvHeader = rvHeader;
  }

  /**
   * Satisfies ViewBinding by returning the same root that bind received, typed as its concrete
   * ConstraintLayout class rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent given, the inflated root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentOnlineReturningCommission2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it.
   */
  @NonNull
  public static FragmentOnlineReturningCommission2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params are resolved against it, while false stops
    // LayoutInflater from attaching the view. With false, inflate returns the layout's own root
    // rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.fragment_online_returning_commission2, parent, false);
    // Attaching is done by hand after inflation, which appends the root as the last child of
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Each id is resolved with ViewBindings.findChildViewById, which searches below rootView and
   * does not match rootView itself. The found view is cast to the variable's type on assignment,
   * so a view of the wrong class fails with a ClassCastException.
   */
  @NonNull
  public static FragmentOnlineReturningCommission2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup break out while id still holds the resource being
    // searched. For example, if both rv and rvHeader are absent, the break happens at rv, and rv
    // is the name reported.
    missingId: {
      id = R.id.article_input;
      EditText articleInput = ViewBindings.findChildViewById(rootView, id);
      if (articleInput == null) {
        break missingId;
      }

      id = R.id.article_keyboard;
      ImageButton articleKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (articleKeyboard == null) {
        break missingId;
      }

      id = R.id.article_layout;
      ConstraintLayout articleLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleLayout == null) {
        break missingId;
      }

      id = R.id.article_scan;
      ImageButton articleScan = ViewBindings.findChildViewById(rootView, id);
      if (articleScan == null) {
        break missingId;
      }

      id = R.id.article_text;
      TextView articleText = ViewBindings.findChildViewById(rootView, id);
      if (articleText == null) {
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

      id = R.id.order_text;
      TextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      id = R.id.recycler_layout;
      ConstraintLayout recyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.returnable_articles_text;
      TextView returnableArticlesText = ViewBindings.findChildViewById(rootView, id);
      if (returnableArticlesText == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // rvHeader is the last lookup, so reaching the return below means all eighteen children were
      // found.
      id = R.id.rvHeader;
      RecyclerView rvHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvHeader == null) {
        break missingId;
      }

      // This cast runs only after every child lookup has succeeded, so a root of the wrong type is
      // reported only when all ids exist.
      return new FragmentOnlineReturningCommission2Binding((ConstraintLayout) rootView, articleInput,
          articleKeyboard, articleLayout, articleScan, articleText, backButton, backButtonImage,
          backButtonText, layoutForMessages, loggedinUsername, nextButton, nextButtonImage,
          nextButtonText, orderText, recyclerLayout, returnableArticlesText, rv, rvHeader);
    }
    // Reached only through a break, so id is the first unresolved resource in lookup order.
    // getResourceName expands it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than stored as a null field, which keeps
    // the @NonNull contract on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
