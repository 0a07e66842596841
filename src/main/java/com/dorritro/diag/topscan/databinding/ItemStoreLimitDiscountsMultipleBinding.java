/*
 * Binds a layout with a RelativeLayout root and no child views looked up by ID. bind only checks
 * the root for null and casts it, so the binding exposes nothing but getRoot.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorritro.diag.topscan.R;

public final class ItemStoreLimitDiscountsMultipleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemStoreLimitDiscountsMultipleBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreLimitDiscountsMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreLimitDiscountsMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. addView below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_store_limit_discounts_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreLimitDiscountsMultipleBinding bind(@NonNull View rootView) {
    // With no children to find, this null check is the only failure bind reports by name. A root
    // of another type fails in the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemStoreLimitDiscountsMultipleBinding((RelativeLayout) rootView);
  }
}
