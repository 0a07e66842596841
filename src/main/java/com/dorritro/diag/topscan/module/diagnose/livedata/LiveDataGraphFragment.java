/*
 * Shows one live data item as a scrolling line chart, with its name, value and unit above it. The
 * host calls addData with each new reading. addData converts the raw value through the unit maps
 * and hands the number to addEntry. addEntry appends a point timed in seconds since the first
 * point, then rescales the Y axis through setYInterval. The view binding binds the chart, text
 * views and title row, and onDestroyView nulls them again. addData and addEntry return early once
 * mChart is null, and initView must run before data arrives.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dorritro.commons.base.entity.UnitDBBean;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseDiagnoseFragment;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataAppNewly;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataDao;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 数据流界面 - 单个曲线界面
 * </pre>
 */
public class LiveDataGraphFragment extends BaseDiagnoseFragment {

    @BindView(R.id.lc_chart)
    LineChart mChart;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_value)
    TextView mTvValue;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.ll_graph_title)
    LinearLayout mLlSingleTitle;

    /**
     * Holds the index of the item plotted last. addData resets it to that single index on each
     * call, and the setter lets the host put its own list in its place.
     */
    private ArrayList<Integer> mCurrentRefreshIndex = new ArrayList<>();
    /**
     * Counts the points addEntry has plotted. It goes up only when the chart had data to add to.
     */
    private int mIndex = 0;
    private HashMap<String, UnitDBBean> mUnitDBBeanHashMap;

    /**
     * Color for the line, fill and axes. It is read when initChart and createSet run, so setColor
     * affects only what is set up after the call.
     */
    private int mColor = Color.rgb(10, 195, 210);

    public static LiveDataGraphFragment newInstance() {
        return new LiveDataGraphFragment();
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_livedata_graph, container, false);
    }

    private List<LiveDataDao> mList = new ArrayList<>();

    private boolean isShowTable = false;

    /**
     * initChart gives the chart an empty LineData before anything is plotted, so the first
     * addEntry finds data instead of rebuilding the chart.
     */
    @Override
    protected void initView() {
        mList.clear();
        initChart();
        mUnitDBBeanHashMap = UnitUtils.getUnitDBBeanHashMap();

        yList.clear();
        yList = new HashMap<>();
    }

    private final boolean isNum = true;

    private HashMap<Float, String> yList = new HashMap<>();

    private void initChart() {
        // 隐藏描述
        mChart.getDescription().setEnabled(false);

        // 设置图表是否可从X轴和Y轴方向上移动和缩放
        mChart.setTouchEnabled(false);

        // 设置允许拖动
        mChart.setDragEnabled(false);

        // 设置可缩放
        mChart.setScaleEnabled(false);

        mChart.setDrawGridBackground(false);
        mChart.setAutoScaleMinMaxEnabled(false);

        mChart.setPinchZoom(true);

        // 设置背景
        mChart.setBackgroundColor(Color.WHITE);

        // 添加空数据
        LineData data = new LineData();
        data.setValueTextColor(mColor);

        // Without this empty LineData, addEntry would take its else branch and set the chart up
        // again instead of plotting the reading.
        mChart.setData(data);

        mChart.setExtraBottomOffset(20f);

        // 获取此图表的图例,并进行自定义
        Legend l = mChart.getLegend();
        l.setEnabled(false);

        // 获取底部X轴
        XAxis xl = mChart.getXAxis();
        xl.setTextColor(Color.GRAY);
        xl.setDrawGridLines(false);
        xl.setAvoidFirstLastClipping(true);
        xl.setEnabled(true);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setGridColor(mColor);
        xl.setAxisLineColor(mColor);
        // X轴显示为 分:秒
        xl.setValueFormatter((value, axis) -> {
            int m = (int) (value % 3600 / 60);
            int s = (int) (value % 60);
            return String.format("%s:%s", String.format("%02d", m), String.format("%02d", s));
        });

        // 只启用左侧Y轴
        mChart.getAxisLeft().setEnabled(true);
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft2().setEnabled(false);
        mChart.getAxisRight2().setEnabled(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.GRAY);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(mColor);
        leftAxis.setAxisLineColor(mColor);

        setYAxisStyle(leftAxis);
    }

    private void setYAxisStyle(final YAxis leftAxis) {
        leftAxis.setDrawLabels(true);
        leftAxis.setLabelCount(6, false);

        Log.w("123", "isShowTable： " + isShowTable);
        // Above an axis maximum of 10000, labels become whole numbers: adding 0.5 and truncating
        // turns 12345.6 into "12346". Below that, the float's own string is shown.
        leftAxis.setValueFormatter((value, axis) -> {
            String number;
            if (leftAxis.mAxisMaximum > 10000f) {
                number = String.valueOf((int) (value + 0.5f));
            } else {
                number = String.valueOf(value);
            }
            // 过长的标签只显示其中一段
            if (number.length() > 10) {
                number = getYMoreStr(number, 10);
            }
            return number;
        });
    }

    /**
     * Pads the axis range around the data so the line stays clear of the edges. For a flat line at
     * 50 the pad is 5, raised to 10, giving an axis from 40 to 60 with 9 labels. For data from 0
     * to 200 the pad is 40, giving an axis from -40 to 240 with 10 labels.
     */
    private void setYInterval(@NonNull YAxis leftAxis, LineData data, int index) {
        float yDistance;
        int yLabel;
        boolean first = false;
        if (data.getYMax() == data.getYMin()) {
            first = true;
            yDistance = data.getYMax() * 0.1f;
        } else {
            yDistance = (data.getYMax() - data.getYMin()) * 0.2f;
        }

        // The floor of 10 keeps the range open for small or zero values. For a flat line at 0, 0.1
        // times the value would be a pad of 0.
        if (yDistance < 10f) {
            yDistance = 10f;
        }

        if (first) {
            leftAxis.setAxisMaximum(data.getYMax() + yDistance);
            leftAxis.setAxisMinimum(data.getYMin() - yDistance);
            yLabel = 9;
        } else {
            leftAxis.setAxisMaximum(data.getYMax() + yDistance);
            leftAxis.setAxisMinimum(data.getYMin() - yDistance);
            yLabel = 10;
        }
        leftAxis.setLabelCount(yLabel, false);
    }

    /**
     * 添加曲线点
     *
     * @param name  变量名
     * @param value 值
     * @param index 索引
     */
    private void addEntry(String name, float value, int index) {
        // Readings can arrive after onDestroyView has cleared the chart.
        if (mChart == null) {
            return;
        }
        LineData data = mChart.getData();
        if (data != null) {
            // The first call for an index creates its data set and plots at x = 0. Each Entry
            // carries the wall-clock time as its data, and later points measure from the first
            // entry's time.
            ILineDataSet set = data.getDataSetByIndex(index);
            if (set == null) {
                set = createSet(name);
                data.addDataSet(set);
                data.addEntrys(new Entry(0f, value, System.currentTimeMillis()), 0);
            } else {
                if (set.getEntryCount() > 0) {
                    // X值为距第一个点的秒数
                    Object data1 = set.getEntryForIndex(0).getData();
                    long time = (Long) data1;
                    float duration = (System.currentTimeMillis() - time) / 1000f;
                    BigDecimal bigDecimal = new BigDecimal(duration);
                    duration = bigDecimal.setScale(2, RoundingMode.HALF_UP).floatValue();
                    data.addEntrys(new Entry(duration, value, System.currentTimeMillis()), 0);
                } else {
                    data.addEntrys(new Entry(0f, value, System.currentTimeMillis()), 0);
                }
            }
            // LineData has to recompute its min and max, and the chart its axes, before the
            // visible range and setYInterval read them.
            data.notifyDataChanged();
            mChart.notifyDataSetChanged();
            // Keeps at most 30 seconds in view and scrolls just past the newest point, so the
            // curve moves left as readings come in.
            mChart.setVisibleXRangeMaximum(30f);
            mChart.moveViewToX(data.getXMax() + 1f);

            setYInterval(mChart.getAxisLeft(), data, index);
            mIndex++;
        } else {
            // With no data, this reading is dropped and the chart is set up again so the next call
            // can plot.
            initChart();
        }
    }

    @NonNull
    private LineDataSet createSet(String name) {
        LineDataSet set = new LineDataSet(null, name);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(mColor);
        set.setLineWidth(3f);
        set.setFillAlpha(20);
        set.setFillColor(mColor);
        set.setValueTextColor(mColor);
        set.setValueTextSize(9f);
        set.setDrawValues(false);

        set.setDrawCircles(false);
        set.setDrawFilled(true);
        return set;
    }

    /**
     * Plots one reading of dao and updates the title texts. arrayIndex selects which per-item unit
     * settings apply. Every reading goes to data set 0, so the chart shows one curve. The first
     * element of the conversion result must parse as a float, or Float.parseFloat throws
     * NumberFormatException.
     */
    public void addData(LiveDataDao dao, int arrayIndex) {
        if (mChart == null) {
            return;
        }
        if (mCurrentRefreshIndex == null) {
            mCurrentRefreshIndex = new ArrayList<>();
        }
        mCurrentRefreshIndex.clear();
        mCurrentRefreshIndex.add(dao.index);
        if (mLlSingleTitle.getVisibility() != View.VISIBLE) {
            mLlSingleTitle.setVisibility(View.VISIBLE);
        }
        String[] newValueResult;
        // If the settings for arrayIndex list this item, its unitType picks the map: 0 picks
        // mMetricMap and any other value picks mImperialMap. Otherwise the map loaded in initView
        // is used.
        Map<Integer, LiveDataAppNewly> liveMap = DiagnoseUtil.getInstance().getLiveDataAppNewlyMap().get(arrayIndex);
        if (liveMap != null && contains(dao.index, liveMap)) {
            LiveDataAppNewly liveDataAppNewly = liveMap.get(dao.index);
            int unitType = liveDataAppNewly.unitType;
            newValueResult = UnitUtils.getCalcResult(unitType, unitType == 0 ? mMetricMap : mImperialMap, dao.unit, dao.getReplaceValue());
        } else {
            newValueResult = UnitUtils.getCalcResult(mUnitDBBeanHashMap, dao.unit, dao.getReplaceValue());
        }
        float value = Float.parseFloat(newValueResult[0]);
        addEntry(dao.name, value, 0);

        if (mTvName != null) {
            // The name is compared first, so the text is set only when it changes.
            if (!mTvName.getText().toString().equals(dao.name)) {
                mTvName.setText(dao.name);
            }
        }
        if (mTvValue != null) {
            // The value and unit texts come from the dao's own converted fields, not from
            // newValueResult.
            mTvValue.setText(": " + dao.getConversion_after_value());
        }
        if (mTvUnit != null) {
            mTvUnit.setText(": " + dao.getConversion_after_unit());
        }

    }

    /**
     * Both maps are built once per instance, at construction. Their arguments 0 and 1 match the
     * unitType test in addData.
     */
    HashMap<String, UnitDBBean> mMetricMap = UnitUtils.getUnitDBBeanHashMap(0);
    HashMap<String, UnitDBBean> mImperialMap = UnitUtils.getUnitDBBeanHashMap(1);

    /**
     * Scans the entries one by one and compares each unboxed key with key.
     */
    private boolean contains(int key, Map<Integer, LiveDataAppNewly> map) {
        for (Map.Entry<Integer, LiveDataAppNewly> m : map.entrySet()) {
            if (m.getKey() == key) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Once these are null, addData and addEntry return early for readings that arrive after
        // the view is gone.
        mChart = null;
        mLlSingleTitle = null;
        mTvName = null;
        mTvUnit = null;
        mTvValue = null;
        super.onDestroyView();
    }

    // 按当前秒数截取一段长度为 length 的字符串,使长标签滚动显示
    private String getYMoreStr(final String number, final int length) {
        String numberStr = number;
        try {
            // The start follows the clock second modulo length and is clamped so the window fits.
            // For a 14-character label and length 10 at a second ending in 7, start 7 is clamped
            // to 4 and characters 4 to 13 are shown. A string shorter than length makes start
            // negative, substring throws, and the catch returns the input unchanged.
            int start = (int) (System.currentTimeMillis() / 1000L) % length;
            if (start > numberStr.length() - length) {
                start = numberStr.length() - length;
            }
            int end = start + length;
            numberStr = numberStr.substring(start, end > numberStr.length() ? numberStr.length() : end);
        } catch (Exception ignored) {
        }
        return numberStr;
    }

    /**
     * Returns the list itself, so the caller sees later changes that addData makes to it.
     */
    public ArrayList<Integer> getCurrentRefreshIndexList() {
        return mCurrentRefreshIndex;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public void setCurrentRefreshIndexList(ArrayList<Integer> currentRefreshIndexList) {
        this.mCurrentRefreshIndex = currentRefreshIndexList;
    }

    public void setShowTable(boolean showTable) {
        this.isShowTable = showTable;
    }
}
