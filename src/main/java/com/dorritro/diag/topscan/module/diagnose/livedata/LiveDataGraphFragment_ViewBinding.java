/*
 * Binds the single-graph fragment's chart, three text views and title row to its fields.
 * findRequiredViewAsType looks up each one by id and casts it, throwing if the layout lacks it.
 * unbind nulls them and detaches the fragment, and calling it a second time throws
 * IllegalStateException.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dorritro.diag.topscan.R;

public class LiveDataGraphFragment_ViewBinding implements Unbinder {
  private LiveDataGraphFragment target;

  @UiThread
  public LiveDataGraphFragment_ViewBinding(LiveDataGraphFragment target, View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.lc_chart, "field 'mChart'", LineChart.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mLlSingleTitle = Utils.findRequiredViewAsType(source, R.id.ll_graph_title, "field 'mLlSingleTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDataGraphFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so after unbind the binding holds no reference to the
    // fragment.
    this.target = null;

    target.mChart = null;
    target.mTvName = null;
    target.mTvValue = null;
    target.mTvUnit = null;
    target.mLlSingleTitle = null;
  }
}
