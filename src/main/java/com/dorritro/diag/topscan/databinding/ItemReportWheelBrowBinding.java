/*
 * Binds the wheel brow report item layout: a ConstraintLayout root with a LinearLayout, a
 * RelativeLayout and a title TextView beneath it. Either inflate overload ends in bind, which
 * looks up the three children by ID in field order. It then builds an object holding fixed
 * references, or throws a NullPointerException naming the first missing child.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemReportWheelBrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llWheelBrow;

  @NonNull
  public final RelativeLayout rlTitleWheelBrow;

  /**
   * Looked up through R.id.tv_tire_pressure_title, the same ID name the tire pressure item uses,
   * and the field keeps that name here too.
   */
  @NonNull
  public final TextView tvTirePressureTitle;

  private ItemReportWheelBrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llWheelBrow, @NonNull RelativeLayout rlTitleWheelBrow,
      @NonNull TextView tvTirePressureTitle) {
    this.rootView = rootView;
    this.llWheelBrow = llWheelBrow;
    this.rlTitleWheelBrow = rlTitleWheelBrow;
    this.tvTirePressureTitle = tvTirePressureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportWheelBrowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is attached nowhere and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportWheelBrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. Attaching, when asked for, is done by addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_report_wheel_brow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportWheelBrowBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks to the throw after this block. The return inside runs only when
    // all three children exist.
    missingId: {
      id = R.id.ll_wheel_brow;
      LinearLayout llWheelBrow = ViewBindings.findChildViewById(rootView, id);
      if (llWheelBrow == null) {
        break missingId;
      }

      id = R.id.rl_title_wheel_brow;
      RelativeLayout rlTitleWheelBrow = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleWheelBrow == null) {
        break missingId;
      }

      id = R.id.tv_tire_pressure_title;
      TextView tvTirePressureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTirePressureTitle == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ItemReportWheelBrowBinding((ConstraintLayout) rootView, llWheelBrow,
          rlTitleWheelBrow, tvTirePressureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
