/*
 * Binds the item_report_for_feedback layout, a LinearLayout root with ten required children: a
 * checkbox, six TextViews, an ImageView, a ConstraintLayout and a plain View. Callers inflate it,
 * optionally attach it to a parent, and get back a holder whose fields are never null. bind walks
 * the ten ids in a fixed order and stops at the first one it cannot find, so only the earliest gap
 * in that order is reported.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemReportForFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The AppCompatCheckBox type means the view under cb_select must be that class or a subclass; a
   * view of another class throws ClassCastException when assigned in bind.
   */
  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final TextView dateHeader;

  @NonNull
  public final ImageView icReport;

  /**
   * Lookup is by id below the root, so this container and any views it holds are found regardless
   * of nesting depth.
   */
  @NonNull
  public final ConstraintLayout reportCard;

  @NonNull
  public final TextView reportType;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVin;

  @NonNull
  public final View viewLine;

  private ItemReportForFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbSelect, @NonNull TextView dateHeader, @NonNull ImageView icReport,
      @NonNull ConstraintLayout reportCard, @NonNull TextView reportType, @NonNull TextView tvBrand,
      @NonNull TextView tvCheck, @NonNull TextView tvTime, @NonNull TextView tvVin,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.dateHeader = dateHeader;
    this.icReport = icReport;
    this.reportCard = reportCard;
    this.reportType = reportType;
    this.tvBrand = tvBrand;
    this.tvCheck = tvCheck;
    this.tvTime = tvTime;
    this.tvVin = tvVin;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportForFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportForFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_for_feedback, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; the inflated root is added as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportForFeedbackBinding bind(@NonNull View rootView) {
    // id holds the first required child that was not found.
    int id;
    // Ten sequential checks share id; each overwrites it before its lookup, so on break it names
    // exactly the view that was missing.
    missingId: {
      id = R.id.cb_select;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.date_header;
      TextView dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
        break missingId;
      }

      id = R.id.ic_report;
      ImageView icReport = ViewBindings.findChildViewById(rootView, id);
      if (icReport == null) {
        break missingId;
      }

      id = R.id.report_card;
      // Example: with cb_select, date_header and ic_report present but report_card absent, the
      // block exits here and the six later ids are never searched.
      ConstraintLayout reportCard = ViewBindings.findChildViewById(rootView, id);
      if (reportCard == null) {
        break missingId;
      }

      id = R.id.report_type;
      TextView reportType = ViewBindings.findChildViewById(rootView, id);
      if (reportType == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_vin;
      TextView tvVin = ViewBindings.findChildViewById(rootView, id);
      if (tvVin == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // All ten views are non-null at this point, which is what lets the fields carry @NonNull.
      return new ItemReportForFeedbackBinding((LinearLayout) rootView, cbSelect, dateHeader,
          icReport, reportCard, reportType, tvBrand, tvCheck, tvTime, tvVin, viewLine);
    }
    // Converts the failing int id to its readable resource name before building the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
