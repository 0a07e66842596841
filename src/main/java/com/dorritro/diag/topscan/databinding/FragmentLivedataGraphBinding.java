/*
 * Binds the single-graph layout: a ConstraintLayout root with one LineChart and a title row of
 * name, value and unit text views. inflate creates the tree from R.layout.fragment_livedata_graph,
 * and bind resolves the five children in order. bind stops at the first missing id with a
 * NullPointerException that names it, so a binding it returns has every field non-null. getRoot
 * exposes the root as a ConstraintLayout.
 */
package com.dorritro.diag.topscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MarqueeTextView;

public final class FragmentLivedataGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart lcChart;

  @NonNull
  public final LinearLayout llGraphTitle;

  /**
   * Typed as the app's MarqueeTextView; if the layout declares another class at tv_name, the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MarqueeTextView tvName;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private FragmentLivedataGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart lcChart, @NonNull LinearLayout llGraphTitle,
      @NonNull MarqueeTextView tvName, @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.lcChart = lcChart;
    this.llGraphTitle = llGraphTitle;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivedataGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivedataGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only shapes LayoutParams; with attachToParent true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_livedata_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivedataGraphBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the exit below can name whichever view caused the
    // break, for example R.id.tv_unit when only the unit text is absent.
    missingId: {
      id = R.id.lc_chart;
      LineChart lcChart = ViewBindings.findChildViewById(rootView, id);
      if (lcChart == null) {
        break missingId;
      }

      id = R.id.ll_graph_title;
      LinearLayout llGraphTitle = ViewBindings.findChildViewById(rootView, id);
      if (llGraphTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MarqueeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class fails here with a
      // ClassCastException.
      return new FragmentLivedataGraphBinding((ConstraintLayout) rootView, lcChart, llGraphTitle,
          tvName, tvUnit, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
