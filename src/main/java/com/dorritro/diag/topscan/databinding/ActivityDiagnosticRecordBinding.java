/*
 * Holds typed references to the views of the activity_diagnostic_record layout, including the
 * included filters section, which it exposes as its own nested binding. inflate creates the view
 * tree without attaching it and passes the root to bind. bind resolves each child in a fixed
 * order, wraps the filters container in DiagnosticReportFiltersBinding, and only then casts the
 * root. A missing id stops the search and is reported by resource name in a NullPointerException.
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
import com.dorritro.diag.topscan.widget.TitleBar;

/**
 * A view binding class for the layout 'activity_diagnostic_record.xml'.
 */
public final class ActivityDiagnosticRecordBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the passed view to ConstraintLayout only
   * at the very end, after every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consBottom;

  /**
   * A nested binding rather than a raw view. bind finds the container with id filters and passes
   * it to DiagnosticReportFiltersBinding.bind.
   */
  @NonNull
  public final DiagnosticReportFiltersBinding filters;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout linearLeft;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAllCheck;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvNoData;

  private ActivityDiagnosticRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consBottom, @NonNull DiagnosticReportFiltersBinding filters,
      @NonNull ImageView ivCheck, @NonNull LinearLayout linearLeft,
      @NonNull LinearLayout linearRight, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull TextView tvAllCheck, @NonNull TextView tvDel,
      @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.consBottom = consBottom;
    this.filters = filters;
    this.ivCheck = ivCheck;
    this.linearLeft = linearLeft;
    this.linearRight = linearRight;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAllCheck = tvAllCheck;
    this.tvDel = tvDel;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiagnosticRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiagnosticRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root that bind searches. The optional
    // parent only supplies layout params; addView below performs the attachment when it is
    // requested.
    View root = inflater.inflate(R.layout.activity_diagnostic_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiagnosticRecordBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw after this block, with id still set to that
    // lookup's id. For example, if both iv_check and tv_del are absent, iv_check is the one
    // reported.
    missingId: {
      id = R.id.cons_bottom;
      ConstraintLayout consBottom = ViewBindings.findChildViewById(rootView, id);
      if (consBottom == null) {
        break missingId;
      }

      id = R.id.filters;
      // Found as a plain View. Its children are resolved by the nested bind on the next line, so a
      // missing filters container is caught here, before that bind runs.
      View filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }
      DiagnosticReportFiltersBinding filtersBinding = DiagnosticReportFiltersBinding.bind(filters);

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_all_check;
      TextView tvAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvAllCheck == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root is cast only here. A root of another type fails with ClassCastException, but only
      // after all of the children were found.
      return new ActivityDiagnosticRecordBinding((ConstraintLayout) rootView, consBottom,
          filtersBinding, ivCheck, linearLeft, linearRight, recyclerView, titleBar, tvAllCheck,
          tvDel, tvNoData);
    }
    // Converts the numeric id left behind by the break into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
