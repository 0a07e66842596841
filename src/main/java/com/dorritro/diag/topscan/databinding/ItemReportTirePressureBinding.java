/*
 * Holds direct references to the views of the tire pressure report item layout: a ConstraintLayout
 * root with a LinearLayout, a RelativeLayout and a TextView beneath it. Both inflate overloads end
 * in bind. bind looks up each child by ID once, then either returns a binding whose fields never
 * change or throws naming the first child it could not find.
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

public final class ItemReportTirePressureBinding implements ViewBinding {
  /**
   * The inflated top view, returned by getRoot. bind casts it to ConstraintLayout, so a layout
   * with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTirePressure;

  @NonNull
  public final RelativeLayout rlTitleTirePressure;

  @NonNull
  public final TextView tvTirePressureTitle;

  private ItemReportTirePressureBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTirePressure, @NonNull RelativeLayout rlTitleTirePressure,
      @NonNull TextView tvTirePressureTitle) {
    this.rootView = rootView;
    this.llTirePressure = llTirePressure;
    this.rlTitleTirePressure = rlTitleTirePressure;
    this.tvTirePressureTitle = tvTirePressureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportTirePressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportTirePressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; here parent only supplies layout params. Attaching
    // happens below through addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_report_tire_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportTirePressureBinding bind(@NonNull View rootView) {
    // id holds the child being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and full success returns
    // from inside it, so code after the block runs only when a view is missing.
    missingId: {
      id = R.id.ll_tire_pressure;
      LinearLayout llTirePressure = ViewBindings.findChildViewById(rootView, id);
      if (llTirePressure == null) {
        break missingId;
      }

      id = R.id.rl_title_tire_pressure;
      RelativeLayout rlTitleTirePressure = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleTirePressure == null) {
        break missingId;
      }

      id = R.id.tv_tire_pressure_title;
      TextView tvTirePressureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTirePressureTitle == null) {
        break missingId;
      }

      return new ItemReportTirePressureBinding((ConstraintLayout) rootView, llTirePressure,
          rlTitleTirePressure, tvTirePressureTitle);
    }
    // Turns the numeric ID into its resource name for the message. Lookups run in order, so if
    // ll_tire_pressure and tv_tire_pressure_title are both absent, only ll_tire_pressure is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
