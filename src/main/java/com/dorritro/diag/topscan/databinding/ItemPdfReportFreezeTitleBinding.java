/*
 * Binds the item_pdf_report_freeze_title layout to typed fields. The inflate methods build the
 * view tree and hand it to bind. bind finds five TextViews by id below a LinearLayout root and
 * passes them to the private constructor. A binding object exists only when every required view
 * was found, so callers can use its fields without null checks. Callers either inflate a new tree
 * or call bind on a tree they already hold.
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

public final class ItemPdfReportFreezeTitleBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so a layout whose root has another type fails with
   * ClassCastException.
   */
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

  /**
   * Private, so instances come only from bind, which has already checked each view argument for
   * null.
   */
  private ItemPdfReportFreezeTitleBinding(@NonNull LinearLayout rootView,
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
  public static ItemPdfReportFreezeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfReportFreezeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach. The parent still
    // supplies layout params, and the tree's own root, not the parent, is what bind receives. The
    // view is added to the parent by hand below.
    View root = inflater.inflate(R.layout.item_pdf_report_freeze_title, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfReportFreezeTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The checks run in field order, so when several views are missing the message names the first
    // one checked. For example, report_freeze_title_name is reported before
    // report_freeze_title_unit.
    missingId: {
      id = R.id.report_freeze_title_name;
      TextView reportFreezeTitleName = ViewBindings.findChildViewById(rootView, id);
      if (reportFreezeTitleName == null) {
        break missingId;
      }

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

      return new ItemPdfReportFreezeTitleBinding((LinearLayout) rootView, reportFreezeTitleName,
          reportFreezeTitleTitle, reportFreezeTitleUnit, reportFreezeTitleValue,
          reportFreezeTitleValueSecond);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
