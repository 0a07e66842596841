/*
 * Maps the thirteen child views of the activity_report_rv layout, rooted at a RelativeLayout, onto
 * final public fields. inflate creates the layout, attaches it only if asked, and passes the root
 * to bind. bind looks up btn_complete_pdf through view_line in that order and quits at the first
 * id it cannot find. The private constructor runs only once all thirteen lookups succeed. A
 * binding therefore comes back with every field set, or is not created at all and the caller gets
 * a NullPointerException naming the missing id.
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

public final class ActivityReportRvBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; not otherwise exposed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCompletePdf;

  @NonNull
  public final Button btnCreatePdf;

  @NonNull
  public final ConstraintLayout constraintTitle;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final LinearLayout linearLeft;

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

  @NonNull
  public final View viewLine;

  /**
   * Takes the root plus thirteen views in bind's lookup order, all non-null by the time bind calls
   * it.
   */
  private ActivityReportRvBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCompletePdf,
      @NonNull Button btnCreatePdf, @NonNull ConstraintLayout constraintTitle,
      @NonNull ImageView ivLeft, @NonNull ImageView ivLoad, @NonNull LinearLayout linearLeft,
      @NonNull LinearLayout llExportPdf, @NonNull LinearLayout llLoading,
      @NonNull RecyclerView rvReport, @NonNull View topView, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnCompletePdf = btnCompletePdf;
    this.btnCreatePdf = btnCreatePdf;
    this.constraintTitle = constraintTitle;
    this.ivLeft = ivLeft;
    this.ivLoad = ivLoad;
    this.linearLeft = linearLeft;
    this.llExportPdf = llExportPdf;
    this.llLoading = llLoading;
    this.rvReport = rvReport;
    this.topView = topView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportRvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is left for the caller to add and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns this layout's root, which bind needs.
    // parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_report_rv, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportRvBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The shared id variable is reassigned before each lookup, so a break leaves it on the id that
    // failed.
    missingId: {
      id = R.id.btn_complete_pdf;
      Button btnCompletePdf = ViewBindings.findChildViewById(rootView, id);
      if (btnCompletePdf == null) {
        break missingId;
      }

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

      id = R.id.linear_left;
      LinearLayout linearLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLeft == null) {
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
      RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
      if (rvReport == null) {
        break missingId;
      }

      id = R.id.top_view;
      // Declared as plain View, so any view type with this id passes. The typed lookups above
      // throw ClassCastException on a type mismatch instead.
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

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // A root of a type other than RelativeLayout fails this cast with ClassCastException, and
      // only after all lookups have passed.
      return new ActivityReportRvBinding((RelativeLayout) rootView, btnCompletePdf, btnCreatePdf,
          constraintTitle, ivLeft, ivLoad, linearLeft, llExportPdf, llLoading, rvReport, topView,
          tvMessage, tvTitle, viewLine);
    }
    // For example, with ll_export_pdf missing, id ends as ll_export_pdf, and the message reads
    // Missing required view with ID: followed by a name ending in id/ll_export_pdf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
