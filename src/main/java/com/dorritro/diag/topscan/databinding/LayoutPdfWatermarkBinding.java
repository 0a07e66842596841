/*
 * Binds layout_pdf_watermark, whose only bound view is its root LinearLayout, so bind does no
 * child lookups and has no missing-id failure. getRoot and the public itemInspectFirstResultLay
 * field return the same object.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.diag.topscan.R;

public final class LayoutPdfWatermarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemInspectFirstResultLay;

  private LayoutPdfWatermarkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemInspectFirstResultLay) {
    this.rootView = rootView;
    this.itemInspectFirstResultLay = itemInspectFirstResultLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to parent in the next step, and
    // only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pdf_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfWatermarkBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would give a binding holding
    // nulls; here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout itemInspectFirstResultLay = (LinearLayout) rootView;

    return new LayoutPdfWatermarkBinding((LinearLayout) rootView, itemInspectFirstResultLay);
  }
}
