/*
 * Binds the item_freeze layout, a LinearLayout holding an ImageView and three AppCompatTextViews,
 * to final fields on one object. inflate produces the view tree and forwards its root to bind,
 * which resolves iv_help, tv_name, tv_value_unit and tv_value_unit1 in that order. The first id
 * not found stops binding with a NullPointerException carrying its resource name, so no half-built
 * instance is returned.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemFreezeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHelp;

  /**
   * Typed as AppCompatTextView, so the widget with this id must be that class or a subclass; a
   * plain TextView would fail with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvValueUnit;

  /**
   * Separate field for tv_value_unit1; bind requires both value views, so dropping either from the
   * layout breaks binding.
   */
  @NonNull
  public final AppCompatTextView tvValueUnit1;

  private ItemFreezeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHelp,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvValueUnit,
      @NonNull AppCompatTextView tvValueUnit1) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.tvName = tvName;
    this.tvValueUnit = tvValueUnit;
    this.tvValueUnit1 = tvValueUnit1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreezeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreezeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is attached afterwards if asked, keeping the
    // return value the item's own root.
    View root = inflater.inflate(R.layout.item_freeze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With tv_name and tv_value_unit1 both missing, the error names tv_name since it is checked
   * earlier.
   */
  @NonNull
  public static ItemFreezeBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing and reports its id below.
    int id;
    missingId: {
      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value_unit;
      AppCompatTextView tvValueUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnit == null) {
        break missingId;
      }

      id = R.id.tv_value_unit1;
      AppCompatTextView tvValueUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnit1 == null) {
        break missingId;
      }

      // Cast to LinearLayout; a different root type throws ClassCastException even after every
      // child was found.
      return new ItemFreezeBinding((LinearLayout) rootView, ivHelp, tvName, tvValueUnit,
          tvValueUnit1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
