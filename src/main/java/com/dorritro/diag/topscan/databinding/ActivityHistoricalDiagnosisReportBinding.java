/*
 * Binds the historical diagnosis report layout, whose views include a report list, a create-PDF
 * button, export and loading panels and a title area. inflate creates
 * R.layout.activity_historical_diagnosis_report and hands its root to bind. bind resolves thirteen
 * required descendants one after another and returns them in a single binding with the
 * RelativeLayout root. The first id not found stops the lookups and makes bind throw, so no partly
 * filled binding is ever returned.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ActivityHistoricalDiagnosisReportBinding implements ViewBinding {
  /**
   * Unlike the other fields, this root is private; callers get it from getRoot, typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCreatePdf;

  @NonNull
  public final ConstraintLayout constraintTitle;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout linearLeft;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final LinearLayout llExportPdf;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RecyclerView rvReport;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes thirteen views already checked for null.
   */
  private ActivityHistoricalDiagnosisReportBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCreatePdf, @NonNull ConstraintLayout constraintTitle,
      @NonNull ImageView ivLeft, @NonNull ImageView ivLoad, @NonNull ImageView ivRight,
      @NonNull LinearLayout linearLeft, @NonNull LinearLayout linearRight,
      @NonNull LinearLayout llExportPdf, @NonNull LinearLayout llLoading,
      @NonNull RecyclerView rvReport, @NonNull View topView, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreatePdf = btnCreatePdf;
    this.constraintTitle = constraintTitle;
    this.ivLeft = ivLeft;
    this.ivLoad = ivLoad;
    this.ivRight = ivRight;
    this.linearLeft = linearLeft;
    this.linearRight = linearRight;
    this.llExportPdf = llExportPdf;
    this.llLoading = llLoading;
    this.rvReport = rvReport;
    this.topView = topView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoricalDiagnosisReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoricalDiagnosisReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent, if given, only supplies layout params.
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_historical_diagnosis_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoricalDiagnosisReportBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id and the lookup block is left.
    int id;
    // Lookups follow the listed order, starting at btn_create_pdf; if several ids are absent, only
    // the earliest in this order is reported.
    missingId: {
      id = R.id.btn_create_pdf;
      Button btnCreatePdf = ViewBindings.findChildViewById(rootView, id);
      if (btnCreatePdf == null) {
        break missingId;
      }

      id = R.id.constraint_title;
      ConstraintLayout constraintTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintTitle == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_load;
      ImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.linear_left;
      // linear_left and several other ids here also appear in other layouts. R.id values are
      // app-wide, but the search stays under rootView, so it finds this layout's view.
      LinearLayout linearLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLeft == null) {
        break missingId;
      }

      id = R.id.linear_right;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.ll_export_pdf;
      LinearLayout llExportPdf = ViewBindings.findChildViewById(rootView, id);
      if (llExportPdf == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.rv_report;
      // If rv_report is absent, id holds R.id.rv_report at the break and the message names
      // rv_report, even if later views are also missing.
      RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
      if (rvReport == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // here.
      return new ActivityHistoricalDiagnosisReportBinding((RelativeLayout) rootView, btnCreatePdf,
          constraintTitle, ivLeft, ivLoad, ivRight, linearLeft, linearRight, llExportPdf,
          llLoading, rvReport, topView, tvMessage, tvTitle);
    }
    // getResourceName yields the full resource name of the missing id, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
