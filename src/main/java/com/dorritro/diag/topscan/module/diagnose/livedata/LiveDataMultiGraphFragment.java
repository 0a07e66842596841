/*
 * Draws live values for up to six checked data items as line charts, one item per chart slot.
 * presetData and addData read the checked item indexes from DiagnoseUtil, match each one to a
 * LiveDataDao by its index field, and bind it to the next free slot, recording the chart under the
 * item name in mChartMap. Later addData calls with an unchanged select-map size convert each
 * item's value through UnitUtils and append it as a point, scrolling a 30-point window. Tapping a
 * chart posts a LiveDataSwitch event carrying the item index stored in that chart's transition
 * name. mChartMap, showTableMap and mCheckIndexMap are shared between these paths, so setup has to
 * run before points are appended.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindViews;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.base.entity.UnitDBBean;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseDiagnoseFragment;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataAppNewly;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataDao;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 数据流多表显示  显示6个chart
 */


public class LiveDataMultiGraphFragment extends BaseDiagnoseFragment {
    /**
     * Slot colours. Colour i is used for chart i's left axis line, its line and fill, and the
     * colour sent when that chart is tapped.
     */
    private int[] mColors;

    public static LiveDataMultiGraphFragment newInstance() {
        return new LiveDataMultiGraphFragment();
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_livedata_multi_graph, container, false);
    }

    @Override
    protected void initView() {
        // Clearing the map and the cached index array makes the next addData rebuild the charts
        // and the next getViewAreaIndex re-read the check map. The unit table loaded here is the
        // default used for conversion.
        mChartMap.clear();
        mCheckShow = null;
        mUnitDBBeanHashMap = UnitUtils.getUnitDBBeanHashMap();
    }

    /**
     * The array order is the slot order: slot theIndex takes mCharts[theIndex] and
     * mColors[theIndex].
     */
    @BindViews({R.id.lc_chart1, R.id.lc_chart2, R.id.lc_chart3, R.id.lc_chart4, R.id.lc_chart5, R.id.lc_chart6})
    LineChart[] mCharts;

    /**
     * Cache of checked item indexes, built lazily by getViewAreaIndex and reset only in initView.
     */
    private Object[] mCheckShow;

    public LiveDataMultiGraphFragment() {
        mColors = new int[]{
                Color.rgb(10, 195, 210),
                Color.rgb(77, 147, 7),
                Color.rgb(255, 155, 0),
                Color.rgb(59, 144, 246),
                Color.rgb(178, 34, 34),
                Color.rgb(0, 134, 139)
        };
    }

    private List<LiveDataDao> mDataList;
    private int mIndex = 0;

    /**
     * Default unit table, used when an item has no unit-type entry for the current total size.
     */
    private HashMap<String, UnitDBBean> mUnitDBBeanHashMap;
    /**
     * Chart per item name. If two items share a name, the later slot overwrites the earlier entry.
     */
    private Map<String, LineChart> mChartMap = new HashMap<>();
    /**
     * Only the values, which are item indexes, are used. The map's iteration order decides which
     * slot each item gets.
     */
    private Map<Integer, Integer> mCheckIndexMap = new HashMap<>();
    /**
     * Per-name flag for drawing mapped labels on the left axis. Its size is compared with each new
     * select map to decide whether the charts are rebuilt.
     */
    private Map<String, Boolean> showTableMap = new HashMap<>();
    /**
     * Unit tables for unit type 0 and unit type 1, chosen per item in addData.
     */
    HashMap<String, UnitDBBean> mMetricMap = UnitUtils.getUnitDBBeanHashMap(0);
    HashMap<String, UnitDBBean> mImperialMap = UnitUtils.getUnitDBBeanHashMap(1);


    @OnClick({R.id.lc_chart1, R.id.lc_chart2, R.id.lc_chart3, R.id.lc_chart4, R.id.lc_chart5, R.id.lc_chart6})
    public void switchSingleGraph(View view) {
        // This relies on initChart having stored the item index as the chart's transition name. A
        // chart that was never initialised has a null name, and parseInt throws on it.
        LiveDataFragment.LiveDataSwitch liveDataSwitch = new LiveDataFragment.LiveDataSwitch();
        liveDataSwitch.showType = 3;
        if (view.getId() == R.id.lc_chart1) {
            liveDataSwitch.index = Integer.parseInt(mCharts[0].getTransitionName());
            liveDataSwitch.color = mColors[0];
        } else if (view.getId() == R.id.lc_chart2) {
            liveDataSwitch.index = Integer.parseInt(mCharts[1].getTransitionName());
            liveDataSwitch.color = mColors[1];
        } else if (view.getId() == R.id.lc_chart3) {
            liveDataSwitch.index = Integer.parseInt(mCharts[2].getTransitionName());
            liveDataSwitch.color = mColors[2];
        } else if (view.getId() == R.id.lc_chart4) {
            liveDataSwitch.index = Integer.parseInt(mCharts[3].getTransitionName());
            liveDataSwitch.color = mColors[3];
        } else if (view.getId() == R.id.lc_chart5) {
            liveDataSwitch.index = Integer.parseInt(mCharts[4].getTransitionName());
            liveDataSwitch.color = mColors[4];
        } else if (view.getId() == R.id.lc_chart6) {
            liveDataSwitch.index = Integer.parseInt(mCharts[5].getTransitionName());
            liveDataSwitch.color = mColors[5];
        }

        // Subscribers to LiveDataSwitch on the default bus act on the switch. Show type 3 and the
        // index tell them which item to display on its own.
        EventBus.getDefault().post(liveDataSwitch);
    }


    /**
     * Hiding every chart and emptying the map makes the next addData take its rebuild branch. The
     * guard makes the call a no-op before the views are bound.
     */
    public void clearChartMap() {
        if (mCharts == null || mCharts.length <= 0 || mChartMap == null) {
            return;
        }
        mChartMap.clear();
        for (LineChart lineChart : mCharts) {
            lineChart.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化数据
     */
    public void presetData(final int totoalSize, final List<LiveDataDao> dataList) {
        mDataList = dataList;
        mCheckIndexMap = DiagnoseUtil.getInstance().getLiveDataCheck();

        // Because the map is new, the setup loop below always runs.
        mChartMap = new HashMap<>();
        if (mChartMap.size() <= 0) {
            int theIndex = 0;
            for (Map.Entry<Integer, Integer> entry : mCheckIndexMap.entrySet()) {
                int checkIndex = entry.getValue();
                LiveDataDao item = findItemByIndex(checkIndex, dataList);
                if (item == null) {
                    continue;
                }
                String name = item.name;
                // The slot counter advances only for items that are found, so indexes missing from
                // dataList leave no hidden gap between visible charts.
                mCharts[theIndex].setVisibility(View.VISIBLE);
                initChart(checkIndex, theIndex, mCharts[theIndex], name);
                mChartMap.put(name, mCharts[theIndex]);
                theIndex++;
            }
        }
        // With a non-empty map, showTableMap is compared with itself and the sizes match, so this
        // call appends the first point. For example, 3 matched items give charts 1–3, each with
        // one point.
        addData(totoalSize, mDataList, showTableMap);
    }

    /**
     * Linear scan that returns the first item with that index, or null when none has it.
     */
    private LiveDataDao findItemByIndex(int index, List<LiveDataDao> dataList) {
        for (LiveDataDao item : dataList) {
            if (item.index == index) {
                return item;
            }
        }

        return null;
    }

    /**
     * 添加数据到列表
     */
    public synchronized void addData(int totoalSize, List<LiveDataDao> liveDataDao, Map<String, Boolean> selectMap) {
        mCheckIndexMap = DiagnoseUtil.getInstance().getLiveDataCheck();

        LLog.w("bcf", "live multi graph  showTableMap: "+showTableMap.size() +"   selectMap: "+ selectMap.size());
        // The rebuild branch runs when no chart is bound or the select map's size changed. It
        // rebinds slots and adds the entries to mChartMap without clearing it, and this call
        // appends no point.
        if (mChartMap.size() <= 0 || showTableMap.size() != selectMap.size()) {
            showTableMap = selectMap;
            int theIndex = 0;
            for (Map.Entry<Integer, Integer> entry : mCheckIndexMap.entrySet()) {
                int checkIndex = entry.getValue();
                LiveDataDao item = findItemByIndex(checkIndex, liveDataDao);
                if (item == null) {
                    continue;
                }
                String name = item.name;
                mCharts[theIndex].setVisibility(View.VISIBLE);
                initChart(checkIndex, theIndex, mCharts[theIndex], name);
                mChartMap.put(name, mCharts[theIndex]);
                theIndex++;
            }
        } else {
            // Per-item unit choices are keyed first by total size, then by item index. A null
            // result sends every item to the default table.
            Map<Integer, LiveDataAppNewly> appNewlyMap = DiagnoseUtil.getInstance().getLiveDataAppNewlyMap().get(totoalSize);
            int theIndex = 0;
            for (Map.Entry<Integer, Integer> entry : mCheckIndexMap.entrySet()) {
                int checkIndex = entry.getValue();
                LiveDataDao item = findItemByIndex(checkIndex, liveDataDao);
                if (item == null) {
                    continue;
                }
                String name = item.name;

                String[] calResult;
                // When the entry exists but is null, unitType stays 0 and the metric table is
                // used.
                if (appNewlyMap != null && contains(item.index, appNewlyMap)) {
                    LiveDataAppNewly appNewly = appNewlyMap.get(item.index);
                    int unitType = 0;
                    if (appNewly != null) {
                        unitType = appNewly.unitType;
                    }
                    // Unit type 0 selects the metric table; any other value selects the imperial
                    // table.
                    calResult = UnitUtils.getCalcResult(unitType, unitType == 0 ? mMetricMap : mImperialMap, item.unit, item.getReplaceValue());
                } else {
                    calResult = UnitUtils.getCalcResult(mUnitDBBeanHashMap, item.unit, item.getReplaceValue());
                }
                // Only the first element of the conversion result is plotted. A non-numeric string
                // there makes parseFloat throw.
                float value = Float.parseFloat(calResult[0]);
                String conversion_after_value = item.getConversion_after_value();
                // The chart is looked up by name, while theIndex only picks the colour if a new
                // data set is created.
                addEntry(theIndex, mChartMap.get(name), name, value, conversion_after_value);
                AccessibilityUtils.INSTANCE.setChartAccessibility(mChartMap.get(name), name, conversion_after_value);
                theIndex++;
            }
        }


    }

    /**
     * Linear scan over the keys, true on the first key equal to index.
     */
    private boolean contains(int index, Map<Integer, LiveDataAppNewly> appNewlyMap) {
        for (Map.Entry<Integer, LiveDataAppNewly> entry : appNewlyMap.entrySet()) {
            int entryIndex = entry.getKey();
            if (entryIndex == index) {
                return true;
            }
        }

        return false;
    }

    /**
     * Resets the chart to an empty LineData, so the next addEntry finds no data set and creates
     * one. The transition name keeps the item index for the click handler and for
     * re-initialisation.
     */
    private void initChart(int checkIndex, int theIndex, final LineChart lineChart, String name) {
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(true);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setPinchZoom(true);
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setTransitionName(String.valueOf(checkIndex));
        lineChart.setAutoScaleMinMaxEnabled(false);

        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextColor(Color.BLACK);

        XAxis x = lineChart.getXAxis();
        x.setTextColor(Color.BLACK);
        x.setDrawGridLines(false);
        x.setAvoidFirstLastClipping(true);
        x.setEnabled(true);
        x.setPosition(XAxis.XAxisPosition.BOTTOM);

        LineData data = new LineData();
        data.setValueTextColor(Color.BLACK);

        // add empty data
        lineChart.setData(data);

        // Only the left axis is shown. The right axis and the second pair of axes are disabled.
        YAxis yr = lineChart.getAxisRight();
        yr.setEnabled(false);

        YAxis yl2 = lineChart.getAxisLeft2();
        yl2.setEnabled(false);
        YAxis yr2 = lineChart.getAxisRight2();
        yr2.setEnabled(false);


        YAxis yl = lineChart.getAxisLeft();
        yl.setTextColor(Color.BLACK);
        yl.setAxisLineColor(mColors[theIndex]);
        yl.setEnabled(true);

        // When showTableMap is non-empty it has to contain this name, because the Boolean is
        // unboxed and a missing name would throw.
        if (showTableMap.size() > 0 && showTableMap.get(name)) {
            yl.setDrawLabels(true);
            yl.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // Maps an axis value back to a label: the entry whose code is nearest to the
                    // value wins. At 2.4, code 2 (distance 0.4) matches and code 3 does not.
                    for (Map.Entry<String, Integer> entry : LiveDataFragment.mConverMap.entrySet()) {
                        float valueMap = entry.getValue();
                        if (Math.round(value) == valueMap) {
                            String valueStr = entry.getKey();
                            return !TextUtils.isEmpty(valueStr) ? valueStr : "";
                        }
                    }
                    return "";
                }
            });
        }

        // The chart's accessibility text starts with the name and no value. addData updates it
        // with each converted value.
        AccessibilityUtils.INSTANCE.setChartAccessibility(lineChart, name, null);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(lineChart, name + ", " + mContext.getString(R.string.accessibility_chart_only));
    }

    /**
     * A missing chart drops the name from the map. Once the map is empty, the next addData
     * rebuilds the charts.
     */
    private void addEntry(int theIndex, final LineChart lineChart, String name, float value, String conversion_after_value) {
        if (lineChart == null) {
            mChartMap.remove(name);

            return;
        }

        LineData data = lineChart.getData();

        if (data != null) {
            // Each chart holds a single data set, at index 0.
            ILineDataSet set = data.getDataSetByIndex(0);
            if (set == null) {
                set = createSet(theIndex, lineChart, name);
                data.addDataSet(set);
            }
            // The legend label shows the name plus the latest converted text, replaced on every
            // point.
            set.setLabel(name + "  " + conversion_after_value);

            // The x value is the current entry count, so points fall at x = 0, 1, 2 and so on.
            Entry entry = new Entry(data.getEntryCount(), value);
            data.addEntry(entry, 0, 30);

            lineChart.notifyDataSetChanged();
            // The axis maximum stays at 30 until this chart's newest x passes it and follows that
            // x afterwards.
            if (entry.getX() > 30) {
                lineChart.getXAxis().resetAxisMaximum();
                lineChart.getXAxis().setAxisMaximum(entry.getX());
            } else {
                float xAsixCount = 30;
                lineChart.getXAxis().setAxisMaximum(xAsixCount);
            }
            // At most 30 x-units are visible, and the view follows the newest point.
            lineChart.setVisibleXRangeMaximum(30);
            lineChart.moveViewToX(entry.getX());

            boolean isFloat = true;
            // new BigDecimal(double) throws for NaN and infinite values. Those switch the chart to
            // the fixed 5–25 axis.
            try {
                BigDecimal bigDecimal = new BigDecimal(value);
                bigDecimal.toString();
            } catch (Exception e) {
                isFloat = false;
            }
            YAxis yAxis = lineChart.getAxisLeft();
            if (isFloat) {
                if (lineChart.getLineData().getDataSets().size() > 0) {
                    IDataSet<Entry> dataSet = lineChart.getLineData().getDataSets().get(0);
                    // Padding is a quarter of the y range, floored at 0 below. For example, a
                    // range of 10 to 12 gives a 0.5 pad and an axis of 9.5 to 12.5. A flat 5 is
                    // widened to a 0.6 range, giving 4.85 to 5.15.
                    double difference = dataSet.getYMax() - dataSet.getYMin();
                    if (difference < 0.6) {
                        difference = 0.6;
                    }
                    if (difference > 0) {
                        double max = difference / 4.0;
                        yAxis.setAxisMaximum((float) (dataSet.getYMax() + max));
                        double min = dataSet.getYMin() - max;
                        if (min < 0) {
                            min = 0;
                        }
                        yAxis.setAxisMinimum((float) min);
                    }
                }
            } else {
                yAxis.setLabelCount(4);//设置y轴标签数量为4个
                yAxis.setAxisMaximum(25);//y轴最大值
                yAxis.setAxisMinimum(5);//y轴最小值
            }

            mIndex++;
        } else {
            // Without data, the chart is rebuilt from the item index in its transition name. The
            // value for this call is not plotted.
            initChart(Integer.parseInt(lineChart.getTransitionName()), theIndex, lineChart, name);
        }
    }

    /**
     * Builds a filled line in the slot colour, with no point circles or value labels.
     */
    private LineDataSet createSet(int theIndex, final LineChart lineChart, String name) {

        LineDataSet set = new LineDataSet(null, name);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(mColors[theIndex]);
        set.setLineWidth(2.5f);
        set.setFillAlpha(15);
        set.setFillColor(mColors[theIndex]);

        set.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The fill reaches down to the current left-axis minimum, so it follows the range
                // that addEntry recomputes on every point.
                return lineChart.getAxisLeft().getAxisMinimum();
            }
        });

        set.setValueTextColor(mColors[theIndex]);
        set.setValueTextSize(10f);


        // Hide the value of each point
        set.setDrawValues(false);

        set.setDrawCircles(false);
        set.setDrawFilled(true);
        return set;
    }

    /**
     * 返回可视区域中的直角坐标系的索引
     */
    public Object[] getViewAreaIndex() {
        if (mCheckShow == null || mCheckShow.length <= 0) {
            mCheckIndexMap = DiagnoseUtil.getInstance().getLiveDataCheck();
            mCheckShow = new Object[mCheckIndexMap.size()];
            int j = 0;
            for (Map.Entry<Integer, Integer> entry : mCheckIndexMap.entrySet()) {
                mCheckShow[j] = entry.getValue();
                j++;
            }
        }

        return mCheckShow;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The new map controls label drawing in later initChart calls. Its size is what the next
     * addData compares with its select map.
     */
    public void setShowTableMap(Map<String, Boolean> showTableMap) {
        this.showTableMap = showTableMap;
    }
}
