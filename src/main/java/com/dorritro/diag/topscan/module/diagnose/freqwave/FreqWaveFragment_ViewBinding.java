/*
 * Attaches seven views from an inflated layout to fields of FreqWaveFragment and releases them
 * again. The constructor looks up each id in source and casts the view to the field's type,
 * failing if any id is absent. Unbind nulls every field the constructor set, and a second unbind
 * call throws.
 */
package com.dorritro.diag.topscan.module.diagnose.freqwave;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.dorritro.diag.topscan.R;

public class FreqWaveFragment_ViewBinding implements Unbinder {
    private FreqWaveFragment target;

    public FreqWaveFragment_ViewBinding(FreqWaveFragment target, View source) {
        this.target = target;

        target.tvStrModeValue = Utils.findRequiredViewAsType(source, R.id.tv_strModeValue, "field 'tvStrModeValue'", TextView.class);
        // lt_chart holds a plain LinearLayout; the LineChart itself comes from the lc_chart id
        // below.
        target.lt_chart = Utils.findRequiredViewAsType(source, R.id.lt_chart, "field 'lt_chart'", LinearLayout.class);
        target.tvStrIntensity = Utils.findRequiredViewAsType(source, R.id.tv_strIntensity, "field 'tvStrIntensity'", TextView.class);
        target.tvStrFreqValue = Utils.findRequiredViewAsType(source, R.id.tv_strFreqValue, "field 'tvStrFreqValue'", TextView.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lc_chart, "field 'lineChart'", LineChart.class);
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.img_connect_state = Utils.findRequiredViewAsType(source, R.id.img_connect_state, "field 'img_connect_state'", ImageView.class);
    }

    @Override
    public void unbind() {
        FreqWaveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored target first makes any later unbind fail at the check above.
        this.target = null;

        // Every field assigned in the constructor is cleared here, so the fragment keeps no view
        // references after unbind.
        target.tvStrModeValue = null;
        target.lt_chart = null;
        target.tvStrIntensity = null;
        target.tvStrFreqValue = null;
        target.lineChart = null;
        target.tvTitle1 = null;
        target.img_connect_state = null;
    }
}
