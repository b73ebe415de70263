/*
 * Exposes the four views required by layout online_returning_delivery4_rvrecord: cv, plus a
 * location ConstraintLayout, ImageButton and TextView. Both inflate overloads build the tree and
 * pass its root to bind. bind finds each child by id and then constructs the instance privately,
 * or throws a NullPointerException naming the first absent id. The required ids and types are the
 * same as those in OnlineReturningCommission4RvrecordBinding, but a different layout resource is
 * inflated.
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

public final class OnlineReturningDelivery4RvrecordBinding implements ViewBinding {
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

  private OnlineReturningDelivery4RvrecordBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cv, @NonNull ConstraintLayout locationLayout,
      @NonNull ImageButton locationOversizeImage, @NonNull TextView locationValue) {
    this.rootView = rootView;
    this.cv = cv;
    this.locationLayout = locationLayout;
    this.locationOversizeImage = locationOversizeImage;
    this.locationValue = locationValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineReturningDelivery4RvrecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater gets parent only to create layout parameters and returns the new root because
   * attach is false. addView performs the attachment when attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static OnlineReturningDelivery4RvrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_returning_delivery4_rvrecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineReturningDelivery4RvrecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // cv is looked up first. With cv and location_layout both absent, the error names cv.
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

      // The LinearLayout cast runs only after all four lookups succeed. A root of any other type
      // throws ClassCastException at this point.
      return new OnlineReturningDelivery4RvrecordBinding((LinearLayout) rootView, cv, locationLayout,
          locationOversizeImage, locationValue);
    }
    // id still holds the id that was not found. getResourceName yields a name like
    // …:id/location_value for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
