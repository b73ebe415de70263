/*
 * Wraps the fragment_online_instock_showarticle layout in an object with eleven typed, non-null
 * view references: three text views, a back button made of a container, an image and a text, a
 * message container, a username label, and two RecyclerViews in a recycler container. inflate
 * creates the tree and passes it on, and bind looks each id up in a fixed order. Binding completes
 * only when every view is present; otherwise it throws, naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;

public final class FragmentOnlineInstockShowarticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * articleInfo1Text, articleInfo2Text and articleSumText are plain TextViews; the binding only
   * holds them, and any text shown in them is set by callers.
   */
  @NonNull
  public final TextView articleInfo1Text;

  @NonNull
  public final TextView articleInfo2Text;

  @NonNull
  public final TextView articleSumText;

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
  public final ConstraintLayout recyclerLayout;

  /**
   * rv and rvHeader arrive with no adapter or layout manager from this class; callers must set
   * both before items can appear.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvHeader;

  /**
   * Reachable only through bind, which supplies a found view for every parameter.
   */
  private FragmentOnlineInstockShowarticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView articleInfo1Text, @NonNull TextView articleInfo2Text,
      @NonNull TextView articleSumText, @NonNull ConstraintLayout backButton,
      @NonNull ImageView backButtonImage, @NonNull TextView backButtonText,
      @NonNull FrameLayout layoutForMessages, @NonNull TextView loggedinUsername,
      @NonNull ConstraintLayout recyclerLayout, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvHeader) {
    this.rootView = rootView;
    this.articleInfo1Text = articleInfo1Text;
    this.articleInfo2Text = articleInfo2Text;
    this.articleSumText = articleSumText;
    this.backButton = backButton;
    this.backButtonImage = backButtonImage;
    this.backButtonText = backButtonText;
    this.layoutForMessages = layoutForMessages;
    this.loggedinUsername = loggedinUsername;
    this.recyclerLayout = recyclerLayout;
    this.rv = rv;
    this.rvHeader = rvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineInstockShowarticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineInstockShowarticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so root is the layout's top view that bind expects,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_online_instock_showarticle, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineInstockShowarticleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup jumps to the error path with id naming that view. For example, a
    // missing article_sum_text stops binding after two successful lookups, and back_button is
    // never searched.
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

      id = R.id.article_sum_text;
      TextView articleSumText = ViewBindings.findChildViewById(rootView, id);
      if (articleSumText == null) {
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

      // The cast of rootView to ConstraintLayout throws ClassCastException if the tree's top view
      // has another type.
      return new FragmentOnlineInstockShowarticleBinding((ConstraintLayout) rootView,
          articleInfo1Text, articleInfo2Text, articleSumText, backButton, backButtonImage,
          backButtonText, layoutForMessages, loggedinUsername, recyclerLayout, rv, rvHeader);
    }
    // getResourceName expands the failing integer id to its package:id/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
