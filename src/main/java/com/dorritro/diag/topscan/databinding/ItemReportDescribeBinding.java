/*
 * Binds the item_report_describe layout: a LinearLayout root with a content TextView and a title
 * TextView. bind is the one place where views are looked up, both inflate overloads end there, and
 * the private constructor means every instance comes from bind with both fields filled.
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

public final class ItemReportDescribeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportDescribeContent;

  @NonNull
  public final TextView tvReportDescribeTitle;

  private ItemReportDescribeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReportDescribeContent, @NonNull TextView tvReportDescribeTitle) {
    this.rootView = rootView;
    this.tvReportDescribeContent = tvReportDescribeContent;
    this.tvReportDescribeTitle = tvReportDescribeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, which leaves the root unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportDescribeBinding bind(@NonNull View rootView) {
    // id holds the first required child that was not found.
    int id;
    missingId: {
      // Content is looked up before title, so when both are absent the exception names
      // tv_report_describe_content.
      id = R.id.tv_report_describe_content;
      TextView tvReportDescribeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDescribeContent == null) {
        break missingId;
      }

      id = R.id.tv_report_describe_title;
      TextView tvReportDescribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDescribeTitle == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up: bind expects the view passed in to be the
      // layout's LinearLayout root, and a different root type raises ClassCastException here after
      // both children were found.
      return new ItemReportDescribeBinding((LinearLayout) rootView, tvReportDescribeContent,
          tvReportDescribeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
