/*
 * Wraps a layout whose root is a LinearLayout and exposes five typed child views: two images, a
 * nested LinearLayout, a TextView and an EditText. inflate builds the tree and passes it to bind.
 * bind either returns a fully populated binding or throws, naming the first required view it could
 * not find.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

/**
 * com.dorritro.diag.topscan.databinding.DiagnosticReportFiltersBinding <br/>
 * 关键字搜索和报告类型筛选的布局
 */
public final class DiagnosticReportFiltersBinding implements ViewBinding {
  /**
   * Root returned by getRoot(). It is never looked up, because bind receives it directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView reportTypeArrow;

  @NonNull
  public final LinearLayout reportTypeFilter;

  @NonNull
  public final TextView reportTypeText;

  @NonNull
  public final EditText searchInput;

  /**
   * Reached only from bind, after each child has passed its null check.
   */
  private DiagnosticReportFiltersBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView reportTypeArrow, @NonNull LinearLayout reportTypeFilter,
      @NonNull TextView reportTypeText, @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.reportTypeArrow = reportTypeArrow;
    this.reportTypeFilter = reportTypeFilter;
    this.reportTypeText = reportTypeText;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are left for whoever
   * adds it later.
   */
  @NonNull
  public static DiagnosticReportFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. Attaching happens afterwards
   * through addView, so attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static DiagnosticReportFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diagnostic_report_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosticReportFiltersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    // Lookups run in field order. For example, if both report_type_text and search_input are
    // absent, the block breaks at report_type_text and only that name appears in the message.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.report_type_arrow;
      ImageView reportTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeArrow == null) {
        break missingId;
      }

      id = R.id.report_type_filter;
      LinearLayout reportTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeFilter == null) {
        break missingId;
      }

      id = R.id.report_type_text;
      TextView reportTypeText = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeText == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all five children
      // were found.
      return new DiagnosticReportFiltersBinding((LinearLayout) rootView, ivClose, reportTypeArrow,
          reportTypeFilter, reportTypeText, searchInput);
    }
    // id holds the lookup that failed, because each id is assigned just before its
    // findChildViewById call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
