/*
 * Gives typed access to the views of the online_order_selectpicking_rvrecord layout: a customer
 * group and a pickingnumber group, each with a ConstraintLayout, an ImageButton and a TextView,
 * plus cv. inflate builds the view tree from that layout and hands its root to bind. bind finds
 * each child by id and returns a binding only when all seven exist; otherwise it throws, naming
 * the first missing one. All fields are final and set once, so the binding always refers to one
 * fixed tree.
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

public final class OnlineOrderSelectpickingRvrecordBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the root view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other public view fields, non-null for the lifetime of the binding, because bind
   * throws before the constructor runs if any lookup fails.
   */
  @NonNull
  public final ConstraintLayout customerLayout;

  @NonNull
  public final ImageButton customerOversizeImage;

  @NonNull
  public final TextView customerValue;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ConstraintLayout pickingnumberLayout;

  @NonNull
  public final ImageButton pickingnumberOversizeImage;

  @NonNull
  public final TextView pickingnumberValue;

  /**
   * Private so that instances come only from bind, which has already checked every view.
   */
  private OnlineOrderSelectpickingRvrecordBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout customerLayout, @NonNull ImageButton customerOversizeImage,
      @NonNull TextView customerValue, @NonNull CardView cv,
      @NonNull ConstraintLayout pickingnumberLayout,
      @NonNull ImageButton pickingnumberOversizeImage, @NonNull TextView pickingnumberValue) {
    this.rootView = rootView;
    this.customerLayout = customerLayout;
    this.customerOversizeImage = customerOversizeImage;
    this.customerValue = customerValue;
    this.cv = cv;
    this.pickingnumberLayout = pickingnumberLayout;
    this.pickingnumberOversizeImage = pickingnumberOversizeImage;
    this.pickingnumberValue = pickingnumberValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineOrderSelectpickingRvrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineOrderSelectpickingRvrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that adding the root stays under the attachToParent
    // flag below; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.online_order_selectpicking_rvrecord, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineOrderSelectpickingRvrecordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Order matters only for the error message: with cv and pickingnumber_value both absent, the
    // message names cv, because the customer views and cv are checked before the pickingnumber
    // ones.
    missingId: {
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

      id = R.id.pickingnumber_layout;
      ConstraintLayout pickingnumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (pickingnumberLayout == null) {
        break missingId;
      }

      id = R.id.pickingnumber_oversize_image;
      ImageButton pickingnumberOversizeImage = ViewBindings.findChildViewById(rootView, id);
      if (pickingnumberOversizeImage == null) {
        break missingId;
      }

      id = R.id.pickingnumber_value;
      TextView pickingnumberValue = ViewBindings.findChildViewById(rootView, id);
      if (pickingnumberValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new OnlineOrderSelectpickingRvrecordBinding((LinearLayout) rootView, customerLayout,
          customerOversizeImage, customerValue, cv, pickingnumberLayout, pickingnumberOversizeImage,
          pickingnumberValue);
    }
    // The message carries the resource name in package:type/entry form rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
