/*
 * Binds the item_livedata_chart layout: a LinearLayout root with a plain View, a LineChart from
 * the MPAndroidChart library, two Guidelines, two ImageViews, three AppCompatTextViews and an
 * ExpandTextView. inflate creates the tree and passes its root to bind. bind resolves the ten
 * child ids in a fixed order and stops at the first one that is missing, throwing a
 * NullPointerException that names it. Only bind reaches the private constructor, so every instance
 * holds non-null references for all ten children.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.ExpandTextView;

public final class ItemLivedataChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View centerLine;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final Guideline endLine;

  @NonNull
  public final ImageView ivEllipsis;

  @NonNull
  public final ImageView ivSingleChart;

  @NonNull
  public final Guideline startLine;

  @NonNull
  public final AppCompatTextView tvLimit;

  @NonNull
  public final AppCompatTextView tvLiveValue;

  @NonNull
  public final ExpandTextView tvName;

  @NonNull
  public final AppCompatTextView tvUnit;

  /**
   * Each parameter is assigned unchanged. Their non-null state is guaranteed by the checks in
   * bind, not by this constructor.
   */
  private ItemLivedataChartBinding(@NonNull LinearLayout rootView, @NonNull View centerLine,
      @NonNull LineChart chart, @NonNull Guideline endLine, @NonNull ImageView ivEllipsis,
      @NonNull ImageView ivSingleChart, @NonNull Guideline startLine,
      @NonNull AppCompatTextView tvLimit, @NonNull AppCompatTextView tvLiveValue,
      @NonNull ExpandTextView tvName, @NonNull AppCompatTextView tvUnit) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.chart = chart;
    this.endLine = endLine;
    this.ivEllipsis = ivEllipsis;
    this.ivSingleChart = ivSingleChart;
    this.startLine = startLine;
    this.tvLimit = tvLimit;
    this.tvLiveValue = tvLiveValue;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivedataChartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and remains unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivedataChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only and not for attaching. A true attachToParent needs
    // a non-null parent for the addView call that follows.
    View root = inflater.inflate(R.layout.item_livedata_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivedataChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.center_line;
      // findChildViewById looks only beneath rootView, so the root itself is never returned for
      // one of these ids.
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.chart;
      // The chart is checked second. If both chart and iv_single_chart were missing, the exception
      // would report chart, because the block is left at the first failed check.
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.end_line;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.iv_ellipsis;
      ImageView ivEllipsis = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipsis == null) {
        break missingId;
      }

      id = R.id.iv_single_chart;
      ImageView ivSingleChart = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleChart == null) {
        break missingId;
      }

      id = R.id.start_line;
      Guideline startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      // The remaining five lookups follow the same pattern. Each one sets id before searching, so
      // a break always carries the id that failed.
      id = R.id.tv_limit;
      AppCompatTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_live_value;
      AppCompatTextView tvLiveValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      ExpandTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // All ten children have been found by this point. A root that is not a LinearLayout still
      // fails here with ClassCastException.
      return new ItemLivedataChartBinding((LinearLayout) rootView, centerLine, chart, endLine,
          ivEllipsis, ivSingleChart, startLine, tvLimit, tvLiveValue, tvName, tvUnit);
    }
    // getResourceName converts the failing int id into its package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
