/*
 * Gives typed access to the views of the fragment_online_instock_menu layout. Both inflate
 * overloads build the view tree and hand it to bind, which looks up fourteen child views by id.
 * Only when all fourteen are found does the private constructor store them, with the root, in
 * final fields. As a result, any instance holds non-null references for its whole life. A missing
 * view ends binding with a NullPointerException naming the first absent id, and a root that is not
 * a ConstraintLayout fails at the cast instead.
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

public final class FragmentOnlineInstockMenuBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; bind fills it by casting the passed view, so
   * it is the same object the caller supplied.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The article, back and location buttons are each a ConstraintLayout container, with an
   * ImageView and a TextView bound as separate fields, so icon and label can be reached without
   * searching inside the container.
   */
  @NonNull
  public final ConstraintLayout articleButton;

  @NonNull
  public final ImageView articleButtonImage;

  @NonNull
  public final TextView articleButtonText;

  @NonNull
  public final ConstraintLayout backButton;

  @NonNull
  public final ImageView backButtonImage;

  @NonNull
  public final TextView backButtonText;

  @NonNull
  public final FrameLayout layoutForMessages;

  @NonNull
  public final ConstraintLayout locationButton;

  @NonNull
  public final ImageView locationButtonImage;

  @NonNull
  public final TextView locationButtonText;

  /**
   * Required like every other field here: a layout without a view with this id cannot be bound at
   * all.
   */
  @NonNull
  public final TextView loggedinUsername;

  /**
   * row1 to row3 are bound as plain ConstraintLayout references; bind treats them no differently
   * from the button views.
   */
  @NonNull
  public final ConstraintLayout row1;

  @NonNull
  public final ConstraintLayout row2;

  @NonNull
  public final ConstraintLayout row3;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor itself checks nothing and just stores references.
   */
  private FragmentOnlineInstockMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout articleButton, @NonNull ImageView articleButtonImage,
      @NonNull TextView articleButtonText, @NonNull ConstraintLayout backButton,
      @NonNull ImageView backButtonImage, @NonNull TextView backButtonText,
      @NonNull FrameLayout layoutForMessages, @NonNull ConstraintLayout locationButton,
      @NonNull ImageView locationButtonImage, @NonNull TextView locationButtonText,
      @NonNull TextView loggedinUsername, @NonNull ConstraintLayout row1,
      @NonNull ConstraintLayout row2, @NonNull ConstraintLayout row3) {
    this.rootView = rootView;
    this.articleButton = articleButton;
    this.articleButtonImage = articleButtonImage;
    this.articleButtonText = articleButtonText;
    this.backButton = backButton;
    this.backButtonImage = backButtonImage;
    this.backButtonText = backButtonText;
    this.layoutForMessages = layoutForMessages;
    this.locationButton = locationButton;
    this.locationButtonImage = locationButtonImage;
    this.locationButtonText = locationButtonText;
    this.loggedinUsername = loggedinUsername;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineInstockMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes from XML get no LayoutParams generated
    // by a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineInstockMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but the real parent lets the parent create LayoutParams for the
    // root, while the returned view is still the root itself; attaching here would return the
    // parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_online_instock_menu, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineInstockMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block past the return, with id still holding
    // the failing id. Lookups run in a fixed order, so if row1 and row3 were both absent, the
    // message would name row1.
    missingId: {
      id = R.id.article_button;
      ConstraintLayout articleButton = ViewBindings.findChildViewById(rootView, id);
      if (articleButton == null) {
        break missingId;
      }

      id = R.id.article_button_image;
      ImageView articleButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (articleButtonImage == null) {
        break missingId;
      }

      id = R.id.article_button_text;
      TextView articleButtonText = ViewBindings.findChildViewById(rootView, id);
      if (articleButtonText == null) {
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

      id = R.id.location_button;
      ConstraintLayout locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.location_button_image;
      ImageView locationButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (locationButtonImage == null) {
        break missingId;
      }

      id = R.id.location_button_text;
      TextView locationButtonText = ViewBindings.findChildViewById(rootView, id);
      if (locationButtonText == null) {
        break missingId;
      }

      id = R.id.loggedinUsername;
      TextView loggedinUsername = ViewBindings.findChildViewById(rootView, id);
      if (loggedinUsername == null) {
        break missingId;
      }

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

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // rootView is some other view type.
      return new FragmentOnlineInstockMenuBinding((ConstraintLayout) rootView, articleButton,
          articleButtonImage, articleButtonText, backButton, backButtonImage, backButtonText,
          layoutForMessages, locationButton, locationButtonImage, locationButtonText,
          loggedinUsername, row1, row2, row3);
    }
    // getResourceName turns the integer id into a full name of the form package:id/entry, for
    // example ending in id/back_button, so the exception text names the view rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
