/*
 * Binds the item_hd_report_hidden_function_list_des_pdf layout, exposing no child views and
 * wrapping only the root LinearLayout that getRoot returns. The inflate overloads inflate that
 * layout and forward the root to bind, which checks only the root.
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

public final class ItemHdReportHiddenFunctionListDesPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHdReportHiddenFunctionListDesPdfBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHdReportHiddenFunctionListDesPdfBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHdReportHiddenFunctionListDesPdfBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater draws layout params from parent without attaching; when attachToParent is true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.item_hd_report_hidden_function_list_des_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHdReportHiddenFunctionListDesPdfBinding bind(@NonNull View rootView) {
    // Nothing is looked up by id here, so a null root is the one failure checked, reported as a
    // NullPointerException with message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout makes this cast throw ClassCastException.
    return new ItemHdReportHiddenFunctionListDesPdfBinding((LinearLayout) rootView);
  }
}
