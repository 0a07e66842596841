/*
 * Connects the six chart views in the inflated layout to the fragment. Each view gets a debounced
 * click listener that calls switchSingleGraph, and the six LineCharts are collected into mCharts
 * in chart1 to chart6 order. The constructor needs a view tree that contains every id, since each
 * lookup is required and throws when an id is missing. unbind detaches the listeners and clears
 * the array, and calling it a second time throws IllegalStateException.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dorritro.diag.topscan.R;

public class LiveDataMultiGraphFragment_ViewBinding implements Unbinder {
  private LiveDataMultiGraphFragment target;

  /**
   * Each chart view is kept in a field so that unbind can remove its click listener.
   */
  private View view7f0a05f7;

  private View view7f0a05f8;

  private View view7f0a05f9;

  private View view7f0a05fa;

  private View view7f0a05fb;

  private View view7f0a05fc;

  public LiveDataMultiGraphFragment_ViewBinding(final LiveDataMultiGraphFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lc_chart1, "method 'switchSingleGraph'");
    view7f0a05f7 = view;
    // The debouncing listener drops repeated clicks that arrive too close together, so one tap
    // posts one switch event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchSingleGraph(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lc_chart2, "method 'switchSingleGraph'");
    view7f0a05f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchSingleGraph(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lc_chart3, "method 'switchSingleGraph'");
    view7f0a05f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchSingleGraph(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lc_chart4, "method 'switchSingleGraph'");
    view7f0a05fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchSingleGraph(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lc_chart5, "method 'switchSingleGraph'");
    view7f0a05fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchSingleGraph(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lc_chart6, "method 'switchSingleGraph'");
    view7f0a05fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchSingleGraph(p0);
      }
    });
    // The element order sets each chart's slot index, which the fragment uses for colours and
    // click handling. All six lookups are required, so no element is null.
    target.mCharts = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.lc_chart1, "field 'mCharts'", LineChart.class), 
        Utils.findRequiredViewAsType(source, R.id.lc_chart2, "field 'mCharts'", LineChart.class), 
        Utils.findRequiredViewAsType(source, R.id.lc_chart3, "field 'mCharts'", LineChart.class), 
        Utils.findRequiredViewAsType(source, R.id.lc_chart4, "field 'mCharts'", LineChart.class), 
        Utils.findRequiredViewAsType(source, R.id.lc_chart5, "field 'mCharts'", LineChart.class), 
        Utils.findRequiredViewAsType(source, R.id.lc_chart6, "field 'mCharts'", LineChart.class));
  }

  @Override
  public void unbind() {
    LiveDataMultiGraphFragment target = this.target;
    // This guard makes a repeated unbind fail loudly instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the array releases the chart views held by the fragment once its view is gone.
    target.mCharts = null;

    view7f0a05f7.setOnClickListener(null);
    view7f0a05f7 = null;
    view7f0a05f8.setOnClickListener(null);
    view7f0a05f8 = null;
    view7f0a05f9.setOnClickListener(null);
    view7f0a05f9 = null;
    view7f0a05fa.setOnClickListener(null);
    view7f0a05fa = null;
    view7f0a05fb.setOnClickListener(null);
    view7f0a05fb = null;
    view7f0a05fc.setOnClickListener(null);
    view7f0a05fc = null;
  }
}
