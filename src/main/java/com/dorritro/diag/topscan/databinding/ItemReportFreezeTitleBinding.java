/*
 * Binds the item_report_freeze_title layout: a LinearLayout root with five TextViews, one each for
 * title, name, unit, value and second value. Both inflate overloads route through bind, which also
 * works on an already inflated root. It looks up the five ids in order and builds the holder only
 * when all are present. A missing id ends the lookup and raises a NullPointerException naming it.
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

public final class ItemReportFreezeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reportFreezeTitleName;

  @NonNull
  public final TextView reportFreezeTitleTitle;

  @NonNull
  public final TextView reportFreezeTitleUnit;

  @NonNull
  public final TextView reportFreezeTitleValue;

  @NonNull
  public final TextView reportFreezeTitleValueSecond;

  private ItemReportFreezeTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reportFreezeTitleName, @NonNull TextView reportFreezeTitleTitle,
      @NonNull TextView reportFreezeTitleUnit, @NonNull TextView reportFreezeTitleValue,
      @NonNull TextView reportFreezeTitleValueSecond) {
    this.rootView = rootView;
    this.reportFreezeTitleName = reportFreezeTitleName;
    this.reportFreezeTitleTitle = reportFreezeTitleTitle;
    this.reportFreezeTitleUnit = reportFreezeTitleUnit;
    this.reportFreezeTitleValue = reportFreezeTitleValue;
    this.reportFreezeTitleValueSecond = reportFreezeTitleValueSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportFreezeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportFreezeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Nothing is attached during inflation; the parent, if any, only supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.item_report_freeze_title, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null; the row becomes its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportFreezeTitleBinding bind(@NonNull View rootView) {
    // id holds the first required child that was not found.
    int id;
    // A labeled block lets every failed lookup jump to one shared error path below instead of
    // repeating the throw five times.
    missingId: {
      id = R.id.report_freeze_title_name;
      TextView reportFreezeTitleName = ViewBindings.findChildViewById(rootView, id);
      if (reportFreezeTitleName == null) {
        break missingId;
      }

      // Example: if name is found but title is not, id now holds report_freeze_title_title, and
      // unit, value and second value are never looked up.
      id = R.id.report_freeze_title_title;
      TextView reportFreezeTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportFreezeTitleTitle == null) {
        break missingId;
      }

      id = R.id.report_freeze_title_unit;
      TextView reportFreezeTitleUnit = ViewBindings.findChildViewById(rootView, id);
      if (reportFreezeTitleUnit == null) {
        break missingId;
      }

      id = R.id.report_freeze_title_value;
      TextView reportFreezeTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (reportFreezeTitleValue == null) {
        break missingId;
      }

      id = R.id.report_freeze_title_value_second;
      TextView reportFreezeTitleValueSecond = ViewBindings.findChildViewById(rootView, id);
      if (reportFreezeTitleValueSecond == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the bound view itself to
      // be a LinearLayout.
      return new ItemReportFreezeTitleBinding((LinearLayout) rootView, reportFreezeTitleName,
          reportFreezeTitleTitle, reportFreezeTitleUnit, reportFreezeTitleValue,
          reportFreezeTitleValueSecond);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // :id/report_freeze_title_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
