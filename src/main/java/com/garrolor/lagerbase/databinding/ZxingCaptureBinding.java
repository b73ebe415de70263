/*
 * Binds the zxing_capture layout by inflating it into a required parent and treating that parent
 * as the root. bind then locates the single DecoratedBarcodeView beneath it and throws if the
 * zxing_barcode_scanner id is not found.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.Objects;

public final class ZxingCaptureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private ZxingCaptureBinding(@NonNull View rootView,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZxingCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with the message parent, before any inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.zxing_capture, parent);
    // The parent, not the inflated view, becomes the binding's root, so getRoot returns the
    // caller's own container.
    return bind(parent);
  }

  @NonNull
  public static ZxingCaptureBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      return new ZxingCaptureBinding(rootView, zxingBarcodeScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
