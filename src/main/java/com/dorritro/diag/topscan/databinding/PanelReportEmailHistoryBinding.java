/*
 * Binds the panel_report_email_history layout, a ScrollView root holding one required LinearLayout
 * with id report_email_history. inflate creates the tree and delegates to bind. bind either
 * returns an instance holding both views or throws a NullPointerException naming the missing id.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class PanelReportEmailHistoryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout reportEmailHistory;

  private PanelReportEmailHistoryBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout reportEmailHistory) {
    this.rootView = rootView;
    this.reportEmailHistory = reportEmailHistory;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelReportEmailHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelReportEmailHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. When attachToParent is true, the root is
    // added through addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.panel_report_email_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelReportEmailHistoryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below, with its id in "id".
    int id;
    missingId: {
      id = R.id.report_email_history;
      LinearLayout reportEmailHistory = ViewBindings.findChildViewById(rootView, id);
      if (reportEmailHistory == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a root of another class throws ClassCastException
      // rather than the missing-view error.
      return new PanelReportEmailHistoryBinding((ScrollView) rootView, reportEmailHistory);
    }
    // With a single lookup, id can only be R.id.report_email_history here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
