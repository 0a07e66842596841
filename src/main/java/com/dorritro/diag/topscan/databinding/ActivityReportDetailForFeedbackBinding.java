/*
 * Binds the eleven child views of the activity_report_detail_for_feedback layout, rooted at a
 * RelativeLayout, to public final fields. Both inflate overloads end in bind, which looks each
 * child up by id in a fixed order. If a child is absent, bind breaks to a NullPointerException
 * naming the first one missing. Only after every lookup succeeds is the root cast and the private
 * constructor called, so every field of a returned instance is non-null.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorritro.diag.topscan.R;

public final class ActivityReportDetailForFeedbackBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbReportSelected;

  @NonNull
  public final ConstraintLayout constraintTitle;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final LinearLayout linearLeft;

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
   * Only bind calls this, after it has checked each argument against null.
   */
  private ActivityReportDetailForFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbReportSelected, @NonNull ConstraintLayout constraintTitle,
      @NonNull ImageView ivLeft, @NonNull ImageView ivLoad, @NonNull LinearLayout linearLeft,
      @NonNull LinearLayout llLoading, @NonNull RecyclerView rvReport, @NonNull View topView,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbReportSelected = cbReportSelected;
    this.constraintTitle = constraintTitle;
    this.ivLeft = ivLeft;
    this.ivLoad = ivLoad;
    this.linearLeft = linearLeft;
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
  public static ActivityReportDetailForFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which leaves the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportDetailForFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the value it returns is the layout's own root, which is what
    // bind expects. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_report_detail_for_feedback, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView is called on null and throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportDetailForFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_report_selected;
      // The lookup's generic result is cast to AppCompatCheckBox on assignment. A view of another
      // type under this id therefore throws ClassCastException rather than taking the missing-view
      // path.
      AppCompatCheckBox cbReportSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbReportSelected == null) {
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
      // Typed as plain View, so any view carrying this id is accepted.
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

      // The RelativeLayout cast is reached only when all eleven lookups have succeeded.
      return new ActivityReportDetailForFeedbackBinding((RelativeLayout) rootView, cbReportSelected,
          constraintTitle, ivLeft, ivLoad, linearLeft, llLoading, rvReport, topView, tvMessage,
          tvTitle, viewLine);
    }
    // id holds the last id tried, which is the one that came back null. For example, a missing
    // rv_report gives a name ending in id/rv_report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
