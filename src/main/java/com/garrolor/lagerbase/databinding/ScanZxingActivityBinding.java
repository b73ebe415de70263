/*
 * Holds typed references to the views of the scan_zxing_activity layout, so callers can reach the
 * barcode view, flashlight controls, title and layout containers without repeated id lookups. Both
 * inflate overloads end in bind, the one place where views are resolved. bind either returns a
 * fully populated binding or throws, so no field of a returned binding is null. The root
 * FrameLayout is reachable through getRoot and also through the frameLayout field.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Instances are built only inside bind, through the private constructor, and every field is final
 * and set once.
 */
public final class ScanZxingActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonBack2;

  @NonNull
  public final FrameLayout buttonFlashlight;

  @NonNull
  public final ConstraintLayout constraintLayoutScreen;

  @NonNull
  public final ConstraintLayout constraintLayoutTaskbar;

  @NonNull
  public final ConstraintLayout constraintLayoutTaskbarFooter;

  @NonNull
  public final ConstraintLayout constraintLayoutTitle;

  @NonNull
  public final ConstraintLayout constraintLayoutWorkingArea;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageFlashlight;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final DecoratedBarcodeView zxscan;

  private ScanZxingActivityBinding(@NonNull FrameLayout rootView, @NonNull Button buttonBack2,
      @NonNull FrameLayout buttonFlashlight,
      @NonNull ConstraintLayout constraintLayoutScreen,
      @NonNull ConstraintLayout constraintLayoutTaskbar,
      @NonNull ConstraintLayout constraintLayoutTaskbarFooter,
      @NonNull ConstraintLayout constraintLayoutTitle,
      @NonNull ConstraintLayout constraintLayoutWorkingArea, @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageFlashlight, @NonNull TextView labelTitle,
      @NonNull DecoratedBarcodeView zxscan) {
    this.rootView = rootView;
    this.buttonBack2 = buttonBack2;
    this.buttonFlashlight = buttonFlashlight;
    this.constraintLayoutScreen = constraintLayoutScreen;
    this.constraintLayoutTaskbar = constraintLayoutTaskbar;
    this.constraintLayoutTaskbarFooter = constraintLayoutTaskbarFooter;
    this.constraintLayoutTitle = constraintLayoutTitle;
    this.constraintLayoutWorkingArea = constraintLayoutWorkingArea;
    this.frameLayout = frameLayout;
    this.imageFlashlight = imageFlashlight;
    this.labelTitle = labelTitle;
    this.zxscan = zxscan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanZxingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanZxingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself and parent only
    // supplies layout params. Attaching is then done by hand, and attachToParent true with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.scan_zxing_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanZxingActivityBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    // Lookups run in field order and stop at the first absent id; for example, if labelTitle and
    // zxscan are both missing, only labelTitle's name is reported.
    missingId: {
      id = R.id.buttonBack2;
      Button buttonBack2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack2 == null) {
        break missingId;
      }

      id = R.id.buttonFlashlight;
      FrameLayout buttonFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlashlight == null) {
        break missingId;
      }

      id = R.id.constraintLayout_screen;
      ConstraintLayout constraintLayoutScreen = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutScreen == null) {
        break missingId;
      }

      id = R.id.constraintLayout_taskbar;
      ConstraintLayout constraintLayoutTaskbar = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTaskbar == null) {
        break missingId;
      }

      id = R.id.constraintLayout_taskbarFooter;
      ConstraintLayout constraintLayoutTaskbarFooter = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTaskbarFooter == null) {
        break missingId;
      }

      id = R.id.constraintLayout_title;
      ConstraintLayout constraintLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTitle == null) {
        break missingId;
      }

      id = R.id.constraintLayout_workingArea;
      ConstraintLayout constraintLayoutWorkingArea = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutWorkingArea == null) {
        break missingId;
      }

      // No lookup here: frameLayout is the root view itself, so a root that is not a FrameLayout
      // fails with ClassCastException rather than the missing-id error.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.imageFlashlight;
      ImageView imageFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (imageFlashlight == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.zxscan;
      DecoratedBarcodeView zxscan = ViewBindings.findChildViewById(rootView, id);
      if (zxscan == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot() and frameLayout refer to the same
      // object.
      return new ScanZxingActivityBinding((FrameLayout) rootView, buttonBack2, buttonFlashlight,
          constraintLayoutScreen, constraintLayoutTaskbar, constraintLayoutTaskbarFooter,
          constraintLayoutTitle, constraintLayoutWorkingArea, frameLayout, imageFlashlight,
          labelTitle, zxscan);
    }
    // getResourceName yields the id's full package:type/entry name, which becomes the exception
    // message's suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
