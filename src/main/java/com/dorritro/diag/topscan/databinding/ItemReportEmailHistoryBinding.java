/*
 * Binds the item_report_email_history layout: a LinearLayout root holding an ImageView, a plain
 * View and a TextView under report_history ids. inflate creates the tree and delegates to bind,
 * which resolves the three children in order and returns a holder only when all exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ItemReportEmailHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reportHistoryDelete;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View reportHistoryDivider;

  @NonNull
  public final TextView reportHistoryEmail;

  private ItemReportEmailHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView reportHistoryDelete, @NonNull View reportHistoryDivider,
      @NonNull TextView reportHistoryEmail) {
    this.rootView = rootView;
    this.reportHistoryDelete = reportHistoryDelete;
    this.reportHistoryDivider = reportHistoryDivider;
    this.reportHistoryEmail = reportHistoryEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportEmailHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportEmailHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_email_history, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so the returned root is the new row itself, never
      // the parent; parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportEmailHistoryBinding bind(@NonNull View rootView) {
    // id holds the first required child that was not found.
    int id;
    missingId: {
      id = R.id.report_history_delete;
      ImageView reportHistoryDelete = ViewBindings.findChildViewById(rootView, id);
      if (reportHistoryDelete == null) {
        break missingId;
      }

      id = R.id.report_history_divider;
      // The divider is required like the other two: if report_history_delete is found but this id
      // is not, id stays report_history_divider and the email lookup is skipped.
      View reportHistoryDivider = ViewBindings.findChildViewById(rootView, id);
      if (reportHistoryDivider == null) {
        break missingId;
      }

      id = R.id.report_history_email;
      TextView reportHistoryEmail = ViewBindings.findChildViewById(rootView, id);
      if (reportHistoryEmail == null) {
        break missingId;
      }

      return new ItemReportEmailHistoryBinding((LinearLayout) rootView, reportHistoryDelete,
          reportHistoryDivider, reportHistoryEmail);
    }
    // The resource name comes from the root's Resources, so the message names the id in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
