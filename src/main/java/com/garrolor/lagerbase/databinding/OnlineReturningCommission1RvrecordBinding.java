/*
 * Gives typed access to the views of the online_returning_commission1_rvrecord layout: commission,
 * customer and reference groups, each with a ConstraintLayout, an ImageButton and a TextView, plus
 * cv, ten views in all. Either inflate method builds the tree from that layout and passes the root
 * to bind. bind looks up every child by id. It returns a binding only when all ten are present;
 * otherwise it throws, naming the first missing one. Fields are final and assigned once in the
 * private constructor, so the binding refers to one fixed tree.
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

public final class OnlineReturningCommission1RvrecordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the view it was given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other nine public view fields, this is never null on a constructed binding, since
   * bind throws before calling the constructor if any lookup fails.
   */
  @NonNull
  public final ConstraintLayout commissionLayout;

  @NonNull
  public final ImageButton commissionOversizeImage;

  @NonNull
  public final TextView commissionValue;

  @NonNull
  public final ConstraintLayout customerLayout;

  @NonNull
  public final ImageButton customerOversizeImage;

  @NonNull
  public final TextView customerValue;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ConstraintLayout referenceLayout;

  @NonNull
  public final ImageButton referenceOversizeImage;

  @NonNull
  public final TextView referenceValue;

  /**
   * Private so that bind, having null-checked all ten views, is the only place instances are
   * created.
   */
  private OnlineReturningCommission1RvrecordBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout commissionLayout, @NonNull ImageButton commissionOversizeImage,
      @NonNull TextView commissionValue, @NonNull ConstraintLayout customerLayout,
      @NonNull ImageButton customerOversizeImage, @NonNull TextView customerValue,
      @NonNull CardView cv, @NonNull ConstraintLayout referenceLayout,
      @NonNull ImageButton referenceOversizeImage, @NonNull TextView referenceValue) {
    this.rootView = rootView;
    this.commissionLayout = commissionLayout;
    this.commissionOversizeImage = commissionOversizeImage;
    this.commissionValue = commissionValue;
    this.customerLayout = customerLayout;
    this.customerOversizeImage = customerOversizeImage;
    this.customerValue = customerValue;
    this.cv = cv;
    this.referenceLayout = referenceLayout;
    this.referenceOversizeImage = referenceOversizeImage;
    this.referenceValue = referenceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineReturningCommission1RvrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineReturningCommission1RvrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root; the parent is given
    // only so that layout params can be generated, and attaching happens below if requested.
    View root = inflater.inflate(R.layout.online_returning_commission1_rvrecord, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineReturningCommission1RvrecordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups follow a fixed order: commission, customer, cv, then reference. Trace: with only
    // reference_layout missing, seven lookups succeed, the eighth returns null and breaks out, and
    // the error names reference_layout; if commission_value were also missing, it would be named
    // instead, since it is checked third.
    missingId: {
      id = R.id.commission_layout;
      ConstraintLayout commissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (commissionLayout == null) {
        break missingId;
      }

      id = R.id.commission_oversize_image;
      ImageButton commissionOversizeImage = ViewBindings.findChildViewById(rootView, id);
      if (commissionOversizeImage == null) {
        break missingId;
      }

      id = R.id.commission_value;
      TextView commissionValue = ViewBindings.findChildViewById(rootView, id);
      if (commissionValue == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException unless bind was given the LinearLayout root of this
      // layout.
      return new OnlineReturningCommission1RvrecordBinding((LinearLayout) rootView,
          commissionLayout, commissionOversizeImage, commissionValue, customerLayout,
          customerOversizeImage, customerValue, cv, referenceLayout, referenceOversizeImage,
          referenceValue);
    }
    // getResourceName turns the int id saved by the block into a package:type/entry name, so the
    // exception message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
