/*
 * Binds the report edit layout: inflate builds R.layout.activity_historical_diagnosis_report_edit,
 * and bind looks up eight required descendants and stores them with the LinearLayout root in one
 * binding whose fields are final. If any id is not found, bind throws NullPointerException naming
 * it rather than returning a binding with a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ActivityHistoricalDiagnosisReportEditBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting its argument, so it is the very view that was
   * inflated or passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintTitle;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout linearLeft;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final RecyclerView rvReport;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind, after its eight checks pass.
   */
  private ActivityHistoricalDiagnosisReportEditBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintTitle, @NonNull ImageView ivLeft,
      @NonNull LinearLayout linearLeft, @NonNull LinearLayout linearRight,
      @NonNull RecyclerView rvReport, @NonNull View topView, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintTitle = constraintTitle;
    this.ivLeft = ivLeft;
    this.linearLeft = linearLeft;
    this.linearRight = linearRight;
    this.rvReport = rvReport;
    this.topView = topView;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoricalDiagnosisReportEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoricalDiagnosisReportEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attachToParent is honored by addView below instead, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.activity_historical_diagnosis_report_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoricalDiagnosisReportEditBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id and the lookup block is left.
    int id;
    // The eight lookups run from constraint_title to tv_title. If iv_left and tv_right are both
    // absent, the break happens at iv_left and that id is reported.
    missingId: {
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

      id = R.id.linear_left;
      LinearLayout linearLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLeft == null) {
        break missingId;
      }

      id = R.id.linear_right;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.rv_report;
      RecyclerView rvReport = ViewBindings.findChildViewById(rootView, id);
      if (rvReport == null) {
        break missingId;
      }

      id = R.id.top_view;
      // topView is typed as plain View, so any view class under top_view is accepted.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws ClassCastException.
      return new ActivityHistoricalDiagnosisReportEditBinding((LinearLayout) rootView,
          constraintTitle, ivLeft, linearLeft, linearRight, rvReport, topView, tvRight, tvTitle);
    }
    // The id left by the break is expanded into its full name, for example one ending in
    // ":id/tv_right", and appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
