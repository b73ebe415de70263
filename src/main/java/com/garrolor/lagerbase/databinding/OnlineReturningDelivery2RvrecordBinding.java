/*
 * Binds the layout resource online_returning_delivery2_rvrecord to fifteen typed child fields and
 * its LinearLayout root. The articledescription, articlenumber, quantity and return prefixes each
 * give a ConstraintLayout, an ImageButton and a TextView, alongside cv, row1 and row2. Control
 * flows from either inflate into bind, which looks up every child by id. bind then constructs the
 * instance or throws a NullPointerException naming the first id that was not found. Apart from the
 * return prefix replacing reserved, the required ids match
 * OnlineReturningCommission2RvrecordBinding.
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

public final class OnlineReturningDelivery2RvrecordBinding implements ViewBinding {
  /**
   * This is the view passed to bind, returned as-is by getRoot. The cast in bind requires the
   * layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the four prefixes has this same three-view group. Every field is set once in the
   * constructor and refers into the tree below rootView.
   */
  @NonNull
  public final ConstraintLayout articledescriptionLayout;

  @NonNull
  public final ImageButton articledescriptionOversizeImage;

  @NonNull
  public final TextView articledescriptionValue;

  @NonNull
  public final ConstraintLayout articlenumberLayout;

  @NonNull
  public final ImageButton articlenumberOversizeImage;

  @NonNull
  public final TextView articlenumberValue;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ConstraintLayout quantityLayout;

  @NonNull
  public final ImageButton quantityOversizeImage;

  @NonNull
  public final TextView quantityValue;

  @NonNull
  public final ConstraintLayout returnLayout;

  @NonNull
  public final ImageButton returnOversizeImage;

  @NonNull
  public final TextView returnValue;

  @NonNull
  public final ConstraintLayout row1;

  @NonNull
  public final ConstraintLayout row2;

  /**
   * Private and reached only from bind, so each argument has already been checked for null.
   */
  private OnlineReturningDelivery2RvrecordBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout articledescriptionLayout,
      @NonNull ImageButton articledescriptionOversizeImage,
      @NonNull TextView articledescriptionValue, @NonNull ConstraintLayout articlenumberLayout,
      @NonNull ImageButton articlenumberOversizeImage, @NonNull TextView articlenumberValue,
      @NonNull CardView cv, @NonNull ConstraintLayout quantityLayout,
      @NonNull ImageButton quantityOversizeImage, @NonNull TextView quantityValue,
      @NonNull ConstraintLayout returnLayout, @NonNull ImageButton returnOversizeImage,
      @NonNull TextView returnValue, @NonNull ConstraintLayout row1,
      @NonNull ConstraintLayout row2) {
    this.rootView = rootView;
    this.articledescriptionLayout = articledescriptionLayout;
    this.articledescriptionOversizeImage = articledescriptionOversizeImage;
    this.articledescriptionValue = articledescriptionValue;
    this.articlenumberLayout = articlenumberLayout;
    this.articlenumberOversizeImage = articlenumberOversizeImage;
    this.articlenumberValue = articlenumberValue;
    this.cv = cv;
    this.quantityLayout = quantityLayout;
    this.quantityOversizeImage = quantityOversizeImage;
    this.quantityValue = quantityValue;
    this.returnLayout = returnLayout;
    this.returnOversizeImage = returnOversizeImage;
    this.returnValue = returnValue;
    this.row1 = row1;
    this.row2 = row2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root detached, and its own layout attributes are not resolved against any
   * container.
   */
  @NonNull
  public static OnlineReturningDelivery2RvrecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters for the root during inflation. Passing false to
   * LayoutInflater makes it return the new root instead of parent. When attachToParent is true,
   * addView attaches the root, which needs parent to be non-null.
   */
  @NonNull
  public static OnlineReturningDelivery2RvrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_returning_delivery2_rvrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view holding the fifteen ids among its descendants. The LinearLayout cast comes
   * only after every lookup, so a wrong root type surfaces as ClassCastException and not as a
   * missing-id message.
   */
  @NonNull
  public static OnlineReturningDelivery2RvrecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookup order fixes which id is reported. If articlenumber_value and return_layout are both
      // absent, the message names articlenumber_value, since it is tried first.
      id = R.id.articledescription_layout;
      ConstraintLayout articledescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (articledescriptionLayout == null) {
        break missingId;
      }

      id = R.id.articledescription_oversize_image;
      ImageButton articledescriptionOversizeImage = ViewBindings.findChildViewById(rootView, id);
      if (articledescriptionOversizeImage == null) {
        break missingId;
      }

      id = R.id.articledescription_value;
      TextView articledescriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (articledescriptionValue == null) {
        break missingId;
      }

      id = R.id.articlenumber_layout;
      ConstraintLayout articlenumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (articlenumberLayout == null) {
        break missingId;
      }

      id = R.id.articlenumber_oversize_image;
      ImageButton articlenumberOversizeImage = ViewBindings.findChildViewById(rootView, id);
      if (articlenumberOversizeImage == null) {
        break missingId;
      }

      id = R.id.articlenumber_value;
      TextView articlenumberValue = ViewBindings.findChildViewById(rootView, id);
      if (articlenumberValue == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.quantity_layout;
      ConstraintLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.quantity_oversize_image;
      ImageButton quantityOversizeImage = ViewBindings.findChildViewById(rootView, id);
      if (quantityOversizeImage == null) {
        break missingId;
      }

      id = R.id.quantity_value;
      TextView quantityValue = ViewBindings.findChildViewById(rootView, id);
      if (quantityValue == null) {
        break missingId;
      }

      id = R.id.return_layout;
      ConstraintLayout returnLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnLayout == null) {
        break missingId;
      }

      id = R.id.return_oversize_image;
      ImageButton returnOversizeImage = ViewBindings.findChildViewById(rootView, id);
      if (returnOversizeImage == null) {
        break missingId;
      }

      id = R.id.return_value;
      TextView returnValue = ViewBindings.findChildViewById(rootView, id);
      if (returnValue == null) {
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

      // Reached only when every one of the fifteen lookups succeeded.
      return new OnlineReturningDelivery2RvrecordBinding((LinearLayout) rootView,
          articledescriptionLayout, articledescriptionOversizeImage, articledescriptionValue,
          articlenumberLayout, articlenumberOversizeImage, articlenumberValue, cv, quantityLayout,
          quantityOversizeImage, quantityValue, returnLayout, returnOversizeImage, returnValue,
          row1, row2);
    }
    // id is the last id tried, which is the one that returned null. Its resource name, e.g.
    // …:id/return_value, completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
