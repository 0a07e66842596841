/*
 * Binds the combined-graph layout, whose LinearLayout root holds four LineChart views, a title
 * row, a RelativeLayout and two text views. inflate builds the tree from
 * R.layout.fragment_livedata_comb_graph and passes it to bind. bind checks eight child ids in
 * order and throws on the first missing one; otherwise the private constructor stores the
 * references. The lll field is not looked up: it is the root itself, so lll and getRoot refer to
 * the same object.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.dorritro.diag.topscan.R;

public final class FragmentLivedataCombGraphBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart lcChart1;

  @NonNull
  public final LineChart lcChart2;

  @NonNull
  public final LineChart lcChart3;

  @NonNull
  public final LineChart lcChart4;

  @NonNull
  public final LinearLayout llCombTitle;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to it instead of
   * searching by id.
   */
  @NonNull
  public final LinearLayout lll;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvComb;

  @NonNull
  public final TextView tvXyHint;

  private FragmentLivedataCombGraphBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart lcChart1, @NonNull LineChart lcChart2, @NonNull LineChart lcChart3,
      @NonNull LineChart lcChart4, @NonNull LinearLayout llCombTitle, @NonNull LinearLayout lll,
      @NonNull RelativeLayout rl, @NonNull TextView tvComb, @NonNull TextView tvXyHint) {
    this.rootView = rootView;
    this.lcChart1 = lcChart1;
    this.lcChart2 = lcChart2;
    this.lcChart3 = lcChart3;
    this.lcChart4 = lcChart4;
    this.llCombTitle = llCombTitle;
    this.lll = lll;
    this.rl = rl;
    this.tvComb = tvComb;
    this.tvXyHint = tvXyHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivedataCombGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivedataCombGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here and attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_livedata_comb_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivedataCombGraphBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the view that
    // was not found.
    missingId: {
      id = R.id.lc_chart1;
      LineChart lcChart1 = ViewBindings.findChildViewById(rootView, id);
      if (lcChart1 == null) {
        break missingId;
      }

      id = R.id.lc_chart2;
      LineChart lcChart2 = ViewBindings.findChildViewById(rootView, id);
      if (lcChart2 == null) {
        break missingId;
      }

      id = R.id.lc_chart3;
      LineChart lcChart3 = ViewBindings.findChildViewById(rootView, id);
      if (lcChart3 == null) {
        break missingId;
      }

      id = R.id.lc_chart4;
      LineChart lcChart4 = ViewBindings.findChildViewById(rootView, id);
      if (lcChart4 == null) {
        break missingId;
      }

      id = R.id.ll_comb_title;
      LinearLayout llCombTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCombTitle == null) {
        break missingId;
      }

      // findChildViewById only searches below the root, so lll is taken by casting rootView
      // instead. No id is checked for it, and the cast throws a ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout lll = (LinearLayout) rootView;

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_comb;
      TextView tvComb = ViewBindings.findChildViewById(rootView, id);
      if (tvComb == null) {
        break missingId;
      }

      id = R.id.tv_xy_hint;
      TextView tvXyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvXyHint == null) {
        break missingId;
      }

      return new FragmentLivedataCombGraphBinding((LinearLayout) rootView, lcChart1, lcChart2,
          lcChart3, lcChart4, llCombTitle, lll, rl, tvComb, tvXyHint);
    }
    // Example: if tv_comb is missing, the four charts, ll_comb_title and rl are found, id stays at
    // R.id.tv_comb, and the message names that resource; tv_xy_hint is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
