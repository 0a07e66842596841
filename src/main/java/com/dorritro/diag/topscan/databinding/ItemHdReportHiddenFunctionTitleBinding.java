/*
 * Holds only the root LinearLayout of the item_hd_report_hidden_function_title layout, since it
 * binds no child views; inflate or bind yields an instance, and getRoot returns that root.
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

public final class ItemHdReportHiddenFunctionTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemHdReportHiddenFunctionTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHdReportHiddenFunctionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHdReportHiddenFunctionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for it without
    // adding the view; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_hd_report_hidden_function_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHdReportHiddenFunctionTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ItemHdReportHiddenFunctionTitleBinding((LinearLayout) rootView);
  }
}
