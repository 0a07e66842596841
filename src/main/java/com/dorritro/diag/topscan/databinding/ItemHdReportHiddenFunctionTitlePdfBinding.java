/*
 * Wraps the root LinearLayout of the item_hd_report_hidden_function_title_pdf layout and binds no
 * child views; instances come from inflate, which calls bind, or from bind on a view inflated
 * elsewhere.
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

public final class ItemHdReportHiddenFunctionTitlePdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHdReportHiddenFunctionTitlePdfBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHdReportHiddenFunctionTitlePdfBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHdReportHiddenFunctionTitlePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build matching layout params; attaching is left to the
    // check below, so the root is not added twice.
    View root = inflater.inflate(R.layout.item_hd_report_hidden_function_title_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHdReportHiddenFunctionTitlePdfBinding bind(@NonNull View rootView) {
    // A null argument throws with the message rootView instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemHdReportHiddenFunctionTitlePdfBinding((LinearLayout) rootView);
  }
}
