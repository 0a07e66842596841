/*
 * Binds the item_pdf_report_freeze_data layout, whose root is a LinearLayout, to four TextViews: a
 * name, a unit and two value views. Both inflate overloads end in bind, which looks up the four
 * views by id in a fixed order and throws on the first one that is absent. The resulting object
 * only holds these final references and returns the root from getRoot.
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

public final class ItemPdfReportFreezeDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportFreezeDataName;

  @NonNull
  public final TextView reportFreezeDataUnit;

  @NonNull
  public final TextView reportFreezeDataValue;

  @NonNull
  public final TextView reportFreezeDataValueSecond;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private ItemPdfReportFreezeDataBinding(@NonNull LinearLayout rootView,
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
  public static ItemPdfReportFreezeDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfReportFreezeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so that bind receives the item root rather than the parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_pdf_report_freeze_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfReportFreezeDataBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id for the error message.
    int id;
    // Example: if report_freeze_data_value is absent, the name and unit views are found first,
    // then the break leaves id at R.id.report_freeze_data_value. The message names that id, and
    // report_freeze_data_value_second is never looked up.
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

      id = R.id.report_freeze_data_value_second;
      TextView reportFreezeDataValueSecond = ViewBindings.findChildViewById(rootView, id);
      if (reportFreezeDataValueSecond == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemPdfReportFreezeDataBinding((LinearLayout) rootView, reportFreezeDataName,
          reportFreezeDataUnit, reportFreezeDataValue, reportFreezeDataValueSecond);
    }
    // Runs only after a break, turning the failing numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
