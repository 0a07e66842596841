/*
 * Binds the item_report_freeze_data layout: a LinearLayout root with four TextViews for a name, a
 * unit and two value fields. inflate produces the row, optionally attaches it, and then bind
 * resolves the four children by id in name, unit, value, second-value order. Any missing child
 * aborts the bind with a NullPointerException that names its id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemReportFreezeDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportFreezeDataName;

  @NonNull
  public final TextView reportFreezeDataUnit;

  @NonNull
  public final TextView reportFreezeDataValue;

  /**
   * A second, separate value TextView; it is required like the first, so layouts without it cannot
   * be bound.
   */
  @NonNull
  public final TextView reportFreezeDataValueSecond;

  private ItemReportFreezeDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reportFreezeDataName, @NonNull TextView reportFreezeDataUnit,
      @NonNull TextView reportFreezeDataValue, @NonNull TextView reportFreezeDataValueSecond) {
    this.rootView = rootView;
    this.reportFreezeDataName = reportFreezeDataName;
    this.reportFreezeDataUnit = reportFreezeDataUnit;
    this.reportFreezeDataValue = reportFreezeDataValue;
    this.reportFreezeDataValueSecond = reportFreezeDataValueSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportFreezeDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportFreezeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the return value as the row
    // root in both cases, which bind needs because it casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.item_report_freeze_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportFreezeDataBinding bind(@NonNull View rootView) {
    // id holds the first required child that was not found.
    int id;
    // On each null lookup, control leaves this block with id set to that view, skipping the
    // constructor call.
    missingId: {
      id = R.id.report_freeze_data_name;
      TextView reportFreezeDataName = ViewBindings.findChildViewById(rootView, id);
      if (reportFreezeDataName == null) {
        break missingId;
      }

      id = R.id.report_freeze_data_unit;
      TextView reportFreezeDataUnit = ViewBindings.findChildViewById(rootView, id);
      if (reportFreezeDataUnit == null) {
        break missingId;
      }

      id = R.id.report_freeze_data_value;
      TextView reportFreezeDataValue = ViewBindings.findChildViewById(rootView, id);
      if (reportFreezeDataValue == null) {
        break missingId;
      }

      // Last check: reaching it means name, unit and value were all found.
      id = R.id.report_freeze_data_value_second;
      TextView reportFreezeDataValueSecond = ViewBindings.findChildViewById(rootView, id);
      if (reportFreezeDataValueSecond == null) {
        break missingId;
      }

      return new ItemReportFreezeDataBinding((LinearLayout) rootView, reportFreezeDataName,
          reportFreezeDataUnit, reportFreezeDataValue, reportFreezeDataValueSecond);
    }
    // Example: a layout lacking report_freeze_data_value_second fails here with a message ending
    // in :id/report_freeze_data_value_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
