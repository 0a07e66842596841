/*
 * Binds the views of the combined graph fragment's layout to its fields and clears them again. The
 * constructor looks up each view by id in the inflated source and casts it to its field type.
 * findRequiredViewAsType throws if an id is absent, so the layout must contain all nine views.
 * unbind may be called only once; after it the fragment holds no view references.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dorritro.diag.topscan.R;

public class LiveDataCombGraphFragment_ViewBinding implements Unbinder {
  private LiveDataCombGraphFragment target;

  @UiThread
  public LiveDataCombGraphFragment_ViewBinding(LiveDataCombGraphFragment target, View source) {
    this.target = target;

    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_comb_title, "field 'mLlTitle'", LinearLayout.class);
    target.mTvComb = Utils.findRequiredViewAsType(source, R.id.tv_comb, "field 'mTvComb'", TextView.class);
    target.mTvXYHint = Utils.findRequiredViewAsType(source, R.id.tv_xy_hint, "field 'mTvXYHint'", TextView.class);
    target.mLll = Utils.findRequiredViewAsType(source, R.id.lll, "field 'mLll'", LinearLayout.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'mRl'", RelativeLayout.class);
    // The four charts go into one array in layout order, chart1 first. arrayFilteringNull drops
    // null entries, although each lookup has already required its view to exist.
    target.mCharts = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.lc_chart1, "field 'mCharts'", LineChart.class),
        Utils.findRequiredViewAsType(source, R.id.lc_chart2, "field 'mCharts'", LineChart.class),
        Utils.findRequiredViewAsType(source, R.id.lc_chart3, "field 'mCharts'", LineChart.class),
        Utils.findRequiredViewAsType(source, R.id.lc_chart4, "field 'mCharts'", LineChart.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDataCombGraphFragment target = this.target;
    // A second unbind fails here. target is cleared before the fields, so afterwards the binding
    // keeps no reference to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlTitle = null;
    target.mTvComb = null;
    target.mTvXYHint = null;
    target.mLll = null;
    target.mRl = null;
    target.mCharts = null;
  }
}
