package com.dorritro.diag.topscan.utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/**
 * A line chart that grows one point at a time (a live trace): each addEntry puts the value at the
 * next x and keeps the last VISIBLE_POINTS points in view. The left axis takes the range setYAxis
 * gives; the right axis, legend and description are off.
 */
public class DynamicLineChartManager {
    private static final int VISIBLE_POINTS = 30;

    private final LineChart mLineChart;
    private final LineData mLineData;
    private final LineDataSet mLineDataSet;

    public DynamicLineChartManager(LineChart lineChart, String name, int color) {
        mLineChart = lineChart;
        mLineDataSet = new LineDataSet(new ArrayList<>(), name);
        mLineDataSet.setColor(color);
        mLineDataSet.setLineWidth(1.5f);
        mLineDataSet.setDrawCircles(false);
        mLineDataSet.setDrawValues(false);
        mLineDataSet.setMode(LineDataSet.Mode.LINEAR);
        mLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        mLineData = new LineData(mLineDataSet);

        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getLegend().setEnabled(false);
        mLineChart.getDescription().setEnabled(false);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        mLineChart.setData(mLineData);
        mLineChart.invalidate();
    }

    public void setYAxis(float max, float min, int labelCount) {
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setLabelCount(labelCount, false);
        mLineChart.invalidate();
    }

    public void addEntry(float value) {
        mLineData.addEntry(new Entry(mLineDataSet.getEntryCount(), value), 0);
        mLineData.notifyDataChanged();
        mLineChart.notifyDataSetChanged();
        mLineChart.setVisibleXRangeMaximum(VISIBLE_POINTS);
        mLineChart.moveViewToX(Math.max(0, mLineData.getEntryCount() - VISIBLE_POINTS));
    }
}
