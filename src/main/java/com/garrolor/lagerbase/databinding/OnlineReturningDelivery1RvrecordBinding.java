/*
 * Maps the layout resource online_returning_delivery1_rvrecord onto ten typed child fields plus
 * its LinearLayout root. The customer, deliverynote and reference prefixes each supply a
 * ConstraintLayout, an ImageButton and a TextView, and cv is a CardView. inflate creates the tree
 * and passes it to bind. bind either finds all ten children and calls the private constructor, or
 * stops at the first absent id and throws. The fields are final and refer to views inside the same
 * tree that getRoot returns.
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

public final class OnlineReturningDelivery1RvrecordBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout customerLayout;

  @NonNull
  public final ImageButton customerOversizeImage;

  @NonNull
  public final TextView customerValue;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ConstraintLayout deliverynoteLayout;

  @NonNull
  public final ImageButton deliverynoteOversizeImage;

  @NonNull
  public final TextView deliverynoteValue;

  @NonNull
  public final ConstraintLayout referenceLayout;

  @NonNull
  public final ImageButton referenceOversizeImage;

  @NonNull
  public final TextView referenceValue;

  /**
   * Only bind calls this constructor, and only after every reference has been checked for null.
   */
  private OnlineReturningDelivery1RvrecordBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout customerLayout, @NonNull ImageButton customerOversizeImage,
      @NonNull TextView customerValue, @NonNull CardView cv,
      @NonNull ConstraintLayout deliverynoteLayout,
      @NonNull ImageButton deliverynoteOversizeImage, @NonNull TextView deliverynoteValue,
      @NonNull ConstraintLayout referenceLayout, @NonNull ImageButton referenceOversizeImage,
      @NonNull TextView referenceValue) {
    this.rootView = rootView;
    this.customerLayout = customerLayout;
    this.customerOversizeImage = customerOversizeImage;
    this.customerValue = customerValue;
    this.cv = cv;
    this.deliverynoteLayout = deliverynoteLayout;
    this.deliverynoteOversizeImage = deliverynoteOversizeImage;
    this.deliverynoteValue = deliverynoteValue;
    this.referenceLayout = referenceLayout;
    this.referenceOversizeImage = referenceOversizeImage;
    this.referenceValue = referenceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's XML layout attributes are not resolved against any container. The
   * result is left detached.
   */
  @NonNull
  public static OnlineReturningDelivery1RvrecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to LayoutInflater only for layout parameters. attachToParent is false
   * there, so inflate returns the new root. The optional addView then attaches it, and requires a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static OnlineReturningDelivery1RvrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_returning_delivery1_rvrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-child exception from bind occurs after the root has been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose descendants hold the ten ids, not just one produced by inflate. A
   * non-LinearLayout root fails with ClassCastException, but only once every lookup has passed.
   */
  @NonNull
  public static OnlineReturningDelivery1RvrecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in field order. With customer_layout and reference_value both absent, only
      // customer_layout is reported.
      id = R.id.customer_layout;
      ConstraintLayout customerLayout = ViewBindings.findChildViewById(rootView, id);
      if (customerLayout == null) {
        break missingId;
      }

      id = R.id.customer_oversize_image;
      ImageButton customerOversizeImage = ViewBindings.findChildViewById(rootView, id);
      if (customerOversizeImage == null) {
        break missingId;
      }

      id = R.id.customer_value;
      TextView customerValue = ViewBindings.findChildViewById(rootView, id);
      if (customerValue == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.deliverynote_layout;
      ConstraintLayout deliverynoteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliverynoteLayout == null) {
        break missingId;
      }

      id = R.id.deliverynote_oversize_image;
      ImageButton deliverynoteOversizeImage = ViewBindings.findChildViewById(rootView, id);
      if (deliverynoteOversizeImage == null) {
        break missingId;
      }

      id = R.id.deliverynote_value;
      TextView deliverynoteValue = ViewBindings.findChildViewById(rootView, id);
      if (deliverynoteValue == null) {
        break missingId;
      }

      id = R.id.reference_layout;
      ConstraintLayout referenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (referenceLayout == null) {
        break missingId;
      }

      id = R.id.reference_oversize_image;
      ImageButton referenceOversizeImage = ViewBindings.findChildViewById(rootView, id);
      if (referenceOversizeImage == null) {
        break missingId;
      }

      id = R.id.reference_value;
      TextView referenceValue = ViewBindings.findChildViewById(rootView, id);
      if (referenceValue == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views.
      return new OnlineReturningDelivery1RvrecordBinding((LinearLayout) rootView, customerLayout,
          customerOversizeImage, customerValue, cv, deliverynoteLayout, deliverynoteOversizeImage,
          deliverynoteValue, referenceLayout, referenceOversizeImage, referenceValue);
    }
    // id keeps the value that failed its lookup. The resulting message reads like "Missing
    // required view with ID: …:id/reference_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
