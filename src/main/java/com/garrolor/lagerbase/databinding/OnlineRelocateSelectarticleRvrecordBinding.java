/*
 * Gives typed access to the views of the online_relocate_selectarticle_rvrecord layout: an
 * articledescription group and an articlenumber group, each made of a ConstraintLayout, an
 * ImageButton and a TextView, plus cv. Either inflate method builds the tree from that layout and
 * passes it to bind. bind checks the seven children by id and returns a binding only if all are
 * present; otherwise it throws, naming the first id it could not find. The fields are final and
 * assigned once in the private constructor, so a binding refers to a single tree for its whole
 * life.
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

public final class OnlineRelocateSelectarticleRvrecordBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; holds the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * None of the public view fields can be null, since the constructor is reached only after bind
   * has found all seven views.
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

  /**
   * Private, so the only way to obtain an instance is through bind or the inflate methods that
   * call it.
   */
  private OnlineRelocateSelectarticleRvrecordBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout articledescriptionLayout,
      @NonNull ImageButton articledescriptionOversizeImage,
      @NonNull TextView articledescriptionValue, @NonNull ConstraintLayout articlenumberLayout,
      @NonNull ImageButton articlenumberOversizeImage, @NonNull TextView articlenumberValue,
      @NonNull CardView cv) {
    this.rootView = rootView;
    this.articledescriptionLayout = articledescriptionLayout;
    this.articledescriptionOversizeImage = articledescriptionOversizeImage;
    this.articledescriptionValue = articledescriptionValue;
    this.articlenumberLayout = articlenumberLayout;
    this.articlenumberOversizeImage = articlenumberOversizeImage;
    this.articlenumberValue = articlenumberValue;
    this.cv = cv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineRelocateSelectarticleRvrecordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineRelocateSelectarticleRvrecordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root rather
    // than the parent, so bind below receives the LinearLayout it casts.
    View root = inflater.inflate(R.layout.online_relocate_selectarticle_rvrecord, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineRelocateSelectarticleRvrecordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Trace: if only cv is absent, all six article views are found first, then the seventh lookup
    // fails and the error names cv.
    missingId: {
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

      // bind casts to LinearLayout, so passing any other kind of root throws ClassCastException
      // instead of binding.
      return new OnlineRelocateSelectarticleRvrecordBinding((LinearLayout) rootView,
          articledescriptionLayout, articledescriptionOversizeImage, articledescriptionValue,
          articlenumberLayout, articlenumberOversizeImage, articlenumberValue, cv);
    }
    // Turns the int id kept by the block into a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
