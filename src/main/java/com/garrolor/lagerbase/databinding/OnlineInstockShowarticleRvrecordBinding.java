/*
 * Binds one record of the online_instock_showarticle layout, which has the same card, location row
 * and stock row fields as the incoming location record. inflate creates the tree, and bind
 * confirms each of the seven children exists before handing them to the private constructor, so
 * callers never see a binding with an unresolved view.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;

/**
 * Holds references only; it never reads or writes the text or images of the views it exposes.
 */
public final class OnlineInstockShowarticleRvrecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ConstraintLayout locationLayout;

  @NonNull
  public final ImageButton locationOversizeImage;

  @NonNull
  public final TextView locationValue;

  @NonNull
  public final ConstraintLayout stockLayout;

  @NonNull
  public final ImageButton stockOversizeImage;

  @NonNull
  public final TextView stockValue;

  private OnlineInstockShowarticleRvrecordBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cv, @NonNull ConstraintLayout locationLayout,
      @NonNull ImageButton locationOversizeImage, @NonNull TextView locationValue,
      @NonNull ConstraintLayout stockLayout, @NonNull ImageButton stockOversizeImage,
      @NonNull TextView stockValue) {
    this.rootView = rootView;
    this.cv = cv;
    this.locationLayout = locationLayout;
    this.locationOversizeImage = locationOversizeImage;
    this.locationValue = locationValue;
    this.stockLayout = stockLayout;
    this.stockOversizeImage = stockOversizeImage;
    this.stockValue = stockValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineInstockShowarticleRvrecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineInstockShowarticleRvrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater fit layout params to it.
    // Adding, when requested, happens next and needs the parent to be non-null.
    View root = inflater.inflate(R.layout.online_instock_showarticle_rvrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineInstockShowarticleRvrecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is card, then location layout, image and value, then stock layout, image and value; a
    // null at any step ends the scan and keeps that step's id.
    missingId: {
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.location_layout;
      ConstraintLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.location_oversize_image;
      ImageButton locationOversizeImage = ViewBindings.findChildViewById(rootView, id);
      if (locationOversizeImage == null) {
        break missingId;
      }

      id = R.id.location_value;
      TextView locationValue = ViewBindings.findChildViewById(rootView, id);
      if (locationValue == null) {
        break missingId;
      }

      // A tree missing both stock_layout and stock_value reports stock_layout, since it is looked
      // up first.
      id = R.id.stock_layout;
      ConstraintLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockLayout == null) {
        break missingId;
      }

      id = R.id.stock_oversize_image;
      ImageButton stockOversizeImage = ViewBindings.findChildViewById(rootView, id);
      if (stockOversizeImage == null) {
        break missingId;
      }

      id = R.id.stock_value;
      TextView stockValue = ViewBindings.findChildViewById(rootView, id);
      if (stockValue == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned views; the root itself must be a LinearLayout
      // or the cast throws.
      return new OnlineInstockShowarticleRvrecordBinding((LinearLayout) rootView, cv, locationLayout,
          locationOversizeImage, locationValue, stockLayout, stockOversizeImage, stockValue);
    }
    // The failing id is turned into its package:id/entry name, so the NullPointerException message
    // points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
