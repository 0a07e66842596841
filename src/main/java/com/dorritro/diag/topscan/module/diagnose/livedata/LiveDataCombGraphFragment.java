/*
 * Plots up to four selected live-data values as stacked line charts that share a seconds-based X
 * axis, with a header row showing each value's name and latest reading. presetData and addData
 * rebuild the charts whenever the chart map is empty or the show-table map changes size; otherwise
 * addData converts each selected item's value through UnitUtils and appends it to that item's
 * chart through addEntry. The chart that initChart configures last becomes the gesture master: it
 * forwards raw touches to the other visible charts, copies its zoom matrix to them, and sets the
 * shared visible window mScaleX. Chart slots, header views and colors are all matched by slot
 * index and item Name, in the iteration order of the selection map from DiagnoseUtil.
 * clearChartMap, an EventBus subscriber, hides and empties every chart.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.IMChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.base.entity.UnitDBBean;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseDiagnoseFragment;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataAppNewly;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.diag.topscan.widget.GraphValueView;
import com.dorritro.diagnose.service.jni.diagnostic.bean.LiveDataBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:客户APP曲线表格
 */
public class LiveDataCombGraphFragment extends BaseDiagnoseFragment {

    public static LiveDataCombGraphFragment newInstance() {
        return new LiveDataCombGraphFragment();
    }

    @BindView(R.id.ll_comb_title)
    LinearLayout mLlTitle;
    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindViews({R.id.lc_chart1,
            R.id.lc_chart2, R.id.lc_chart3, R.id.lc_chart4})
    LineChart[] mCharts;
    @BindView(R.id.tv_xy_hint)
    TextView mTvXYHint;
    @BindView(R.id.tv_comb)
    TextView mTvComb;
    @BindView(R.id.lll)
    LinearLayout mLll;

    /**
     * Default unit-conversion table, loaded in initView; addData uses it when the item has no
     * per-index unit override.
     */
    private HashMap<String, UnitDBBean> mUnitDBBeanHashMap;

    /**
     * One color per chart slot, indexed by slot 0..3 in initChart and createSet, so it must have
     * at least as many entries as mCharts.
     */
    private int[] mColors =
            {Color.rgb(148, 211, 225), Color.rgb(255, 169, 89),
                    Color.rgb(3, 149, 0), Color.rgb(1, 56, 139)};

    /**
     * Counts entries appended to slot 0 since the last presetData.
     */
    private int mIndex = 0;
    /**
     * Maps item Name to its chart slot; an empty map makes addData rebuild instead of append. Two
     * selected items with the same Name share one key, so the later slot replaces the earlier one.
     */
    private Map<String, LineChart> mChartMap = new HashMap<>();
    /**
     * Selection map refreshed from DiagnoseUtil on every call; its values are positions in
     * mDataList, and its iteration order decides which item goes to which slot.
     */
    private Map<Integer, Integer> mCheckIndexMap = new HashMap<>();
    /**
     * Maps item Name to the header view that shows its current value and unit.
     */
    private Map<String, GraphValueView> mValueViewMap = new HashMap<>();
    private Object[] mCheckShow;
    private List<LiveDataBean.Item> mDataList;
    /**
     * Only its size is compared in addData; a change in size forces a full rebuild of charts and
     * headers.
     */
    private Map<String, Boolean> mShowTableMap = new HashMap<>();

    @Override
    public View init(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_livedata_comb_graph, container, false);
    }

    //mp图表的宽度(横屏)=(横向最大宽度-左)*69%
    private int mMpWidth;

    /**
     * Computes the chart width from the real screen height (the long side in landscape) minus the
     * status bar, taking 69% and subtracting two 15dp paddings. For example, height 1080, bar 60
     * and dp_15 = 30px give 1020*69/100 = 703.8, minus 60, which is 643. Until this runs, mMpWidth
     * stays 0 and addEntry leaves the content edges alone.
     */
    public void setConfigurationChanged() {
        int stateBarHeight = BarUtils.getStatusBarHeight();
        mMpWidth = (int) (
                (((float) (ScreenUtil.getRealScreenHeight(mContext) - stateBarHeight)) * 69 / 100) -
                        getResources().getDimension(R.dimen.dp_15) * 2  //间隔padding
        );
    }

    @Override
    protected void initView() {
        mChartMap.clear();
        mCheckShow = null;
        mUnitDBBeanHashMap = UnitUtils.getUnitDBBeanHashMap();
    }

    /**
     * Runs on the main thread when posted through EventBus. It resets zoom, data and the visible
     * window to 30 seconds, but leaves lastChart and its listeners in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearChartMap() {
        // Guards against the views not yet being bound.
        if (mCharts != null && mCharts.length > 0) {
            mChartMap.clear();
            mValueViewMap.clear();
            mScaleX = 30;
            for (LineChart chart : mCharts) {
                chart.setVisibility(View.GONE);
                chart.fitScreen();
                if (chart.getData() != null) {
                    chart.getData().clearValues();
                }
                chart.notifyDataSetChanged();
            }
        }
    }

    /**
     * 添加数据之前调用,设置图表(包括4个图表)
     */
    public synchronized void presetData(int index, List<LiveDataBean.Item> dataList) {
        // Clearing here makes the rebuild branch below run on every call.
        mChartMap.clear();
        this.mDataList = new ArrayList<>(dataList);
        //先清空标题栏,避免重复添加view
        initLlTitle();
        mIndex = 0;
        for (int i = 0; i < mCharts.length; i++) {
            // Only charts that already hold data are hidden here; a chart with null data keeps its
            // current visibility.
            if (mCharts[i].getData() != null) {
                mCharts[i].clearValues();
                mCharts[i].clear();
                mCharts[i].setVisibility(View.GONE);
            }
        }
        mCheckIndexMap = DiagnoseUtil.getInstance().getLiveDataCombCheck();
        if (mChartMap.size() == 0) {
            int i = 0;
            for (Map.Entry<Integer, Integer> entry : mCheckIndexMap.entrySet()) {
                int value = entry.getValue();
                // The map value indexes mDataList; a position past its end throws, and nothing
                // here catches it.
                String key = mDataList.get(value).Name;
                // Selections beyond the fourth get no chart and no header; i stops growing once
                // every slot is filled.
                if (i < mCharts.length) {
                    initChart(i, mCharts[i], key);
                    mCharts[i].setVisibility(View.VISIBLE);
                    mChartMap.put(key, mCharts[i]);
                    //曲线名称
                    addValueTitle(i, key);
                    i++;
                }
            }
            // lastChart is the highest slot initChart just filled, so it becomes the gesture
            // master. With no selections, it keeps whatever chart the previous setup left there.
            initLineChartListener(lastChart);
        }
        // Passing the field itself makes the size check in addData match, and mChartMap is now
        // filled, so this first call appends values instead of rebuilding again.
        addData(index, mDataList, mShowTableMap);
    }


    /***
     * 给4个linearLayout添加view
     */
    private void initLlTitle() {
        // Recreates four equal-weight rows; addValueTitle later fills row i for slot i, so this
        // must run before any addValueTitle.
        mLlTitle.removeAllViews();
        for (int i = 0; i < 4; i++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            mLlTitle.addView(linearLayout);
        }
    }


    //最后初始化的图表,负责把手势同步给其它图表
    private LineChart lastChart = null;

    /**
     * Strips Y scaling and both listeners from every chart, then installs them only on the given
     * chart, so a single chart drives gestures at a time.
     */
    void initLineChartListener(LineChart lineChart) {
        if (lineChart == null) {
            return;
        }
        //开启y轴手势
        for (LineChart chart : mCharts) {
            chart.setScaleYEnabled(false);
            chart.setiMChartTouchListener(null);
            chart.setiScaleListener(null);
        }

        lineChart.setScaleYEnabled(true);

        //通知其它图表
        lineChart.setiMChartTouchListener(new IMChartTouchListener() {

            @Override
            public void onTouchListener(MotionEvent event) {
                // Replays each touch event on the other visible charts so a drag on the master
                // scrolls them too. It compares against the field lastChart, which is the same
                // chart when the method is called with lastChart.
                for (LineChart chart : mCharts) {
                    if (chart.getVisibility() == View.VISIBLE) {
                        if (chart == lastChart) {
                            continue;
                        }
                        chart.dispatchTouchEvent(event);
                    }
                }
            }
        });
        lineChart.setiScaleListener(new LineChart.IScaleListener() {
            @Override
            public void onScale(float scale) {
                // The visible window shrinks as the zoom grows: scale 2 gives 30/2 = 15 seconds,
                // and scale 0.5 gives 60. Only the master is resized here; the other charts take
                // the new mScaleX on their next addEntry.
                if (lineChart.isScaleX()) {
                    mScaleX = (int) (30 / scale);
                    setLineChartXAxisGranularity(lineChart.getData().getDataSets().size(), lineChart.getXAxis());
                    lineChart.setVisibleXRangeMinimum(mScaleX);
                    lineChart.setVisibleXRangeMaximum(mScaleX);
                }
            }

            @Override
            public void onScaleBegin() {
                // Scrolling is suspended during a pinch so the pinch does not also pan the chart.
                lineChart.disableScroll();
            }

            @Override
            public void onScaleEnd() {
                lineChart.enableScroll();
            }
        });
        lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // While this is true, addEntry stops jumping the view to the newest point.
                mChartIsTouching = true;
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                mChartIsTouching = false;
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

                // Copies the master's touch matrix into each other visible chart so all plots keep
                // the same zoom and offset. Each chart gets its own Matrix copy rather than a
                // shared instance.
                Matrix matrix = lineChart.getViewPortHandler().getMatrixTouch();
                for (LineChart chart : mCharts) {
                    if (chart.getVisibility() == View.VISIBLE) {
                        if (chart == lineChart) {
                            continue;
                        }
                        chart.getViewPortHandler().refresh(new Matrix(matrix), chart, true);
                    }
                }
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
    }

    /****
     * 根据X轴可见范围设置刻度间隔
     */
    private void setLineChartXAxisGranularity(int entryCount, XAxis xAxis) {
        // Tick spacing follows mScaleX: the default of 30 seconds gives a tick every 5 seconds, a
        // window of 75 or more gives 20, and 5 or less gives 1.
        if (mScaleX >= 75) {
            xAxis.setGranularity(20);
        } else if (mScaleX <= 5) {
            xAxis.setGranularity(1);
        } else {
            xAxis.setGranularity(5);
        }
    }

    private boolean mChartIsTouching = false; //判断图表是否被touch

    /**
     * 添加数据集
     * 1.用于存储选中数据索引的map
     * 2.从大数据集里取出选中的数据
     * 3.得到显示的图表并添加数据
     * 4.给上面的linearlayout设置带项目的的值,如“发动机转速：0”
     *
     * @param dataList
     */
    public synchronized void addData(int index, List<LiveDataBean.Item> dataList, Map<String, Boolean> showTableMap) {
        // Each call either rebuilds the layout or appends one sample per selected item, never
        // both.
        this.mDataList = new ArrayList<>(dataList);
        mCheckIndexMap = DiagnoseUtil.getInstance().getLiveDataCombCheck();
        // The rebuild branch returns without plotting, so the values passed in this call are not
        // drawn; plotting starts with the next call.
        if (mChartMap.size() == 0 || mShowTableMap.size() != showTableMap.size()) {
            mShowTableMap = showTableMap;
            initLlTitle();
            mChartMap.clear();
            for (int i = 0; i < mCharts.length; i++) {
                if (mCharts[i].getData() != null) {
                    mCharts[i].clearValues();
                    mCharts[i].clear();
                }
                mCharts[i].setVisibility(View.GONE);
            }
            int i = 0;
            for (Map.Entry<Integer, Integer> entry : mCheckIndexMap.entrySet()) {
                int value = entry.getValue();
                String key = mDataList.get(value).Name;
                if (i < mCharts.length) {
                    mCharts[i].setVisibility(View.VISIBLE);
                    initChart(i, mCharts[i], key);
                    mChartMap.put(key, mCharts[i]);
                    //曲线名称
                    addValueTitle(i, key);
                    i++;
                }
            }
            initLineChartListener(lastChart);
            return;
        }

        // Per-index unit overrides for this index, keyed by item index; get can return null, which
        // sends every item to the default table.
        Map<Integer, LiveDataAppNewly> appNewlyMap = DiagnoseUtil.getInstance()
                .getLiveDataAppNewlyMap().get(index);

        int i = 0;
        for (Map.Entry<Integer, Integer> entry : mCheckIndexMap.entrySet()) {
            int value = entry.getValue();
            LiveDataBean.Item data = mDataList.get(value);
            String name = data.Name;
            try {
                String[] calcResult;
                // contains scans the entries for a key equal to the item's index.
                if (appNewlyMap != null && contains(data.index, appNewlyMap)) {
                    // unitType 0 selects the metric table; any other value selects the imperial
                    // one.
                    int unitType = appNewlyMap.get(data.index).unitType;
                    calcResult = UnitUtils.getCalcResult(unitType
                            , unitType == 0 ? mMetricMap : mImperialMap, data.Unit, data.Value);
                } else {
                    calcResult = UnitUtils.getCalcResult(mUnitDBBeanHashMap, data.Unit, data.Value);
                }
                // calcResult[0] is the converted numeric text and calcResult[1] is the unit label.
                // A parse failure or a missing chart or header view is caught, so only that item
                // is skipped for this sample.
                float floatValue = Float.parseFloat(calcResult[0]);
                String goalValue = calcResult[0];
                // Slot i matches the rebuild loop only while the selection map keeps the same
                // order and contents between calls.
                addEntry(i, mChartMap.get(name), name, floatValue);
                mValueViewMap.get(name).setValue(goalValue, calcResult[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // i still advances after a caught failure, so later items keep their slot and color.
            i++;
        }
    }

    /**
     * Linear scan over the keys; it returns true when any key equals model.
     */
    private boolean contains(int model, Map<Integer, LiveDataAppNewly> appNewlyMap) {
        for (Map.Entry<Integer, LiveDataAppNewly> newlyEntry : appNewlyMap.entrySet()) {
            if (newlyEntry.getKey() == model) {
                return true;
            }
        }
        return false;
    }

    /***
     * 给linearlayout设置标题、颜色
     */
    private void addValueTitle(int i, String name) {
        // Slot 0, and any index other than 1 to 3, gets the first icon. The row at index i must
        // already exist from initLlTitle, or getChildAt returns null.
        GraphValueView graphValueView = new GraphValueView(mContext);
        graphValueView.setName(name, i == 1 ? R.drawable.shape_livedata_icon2 :
                i == 2 ? R.drawable.shape_livedata_icon3 : i == 3 ? R.drawable.shape_livedata_icon4 : R.drawable.shape_livedata_icon1);
        graphValueView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mValueViewMap.put(name, graphValueView);
        LinearLayout linearLayout = (LinearLayout) mLlTitle.getChildAt(i);
        linearLayout.removeAllViews();
        linearLayout.addView(graphValueView);
    }

    /**
     * 初始化Chart
     * 0index:布局中第一个lineChartView
     *
     * @param index
     * @param chart
     * @param name
     */
    private void initChart(int index, LineChart chart, String name) {
        chart.getDescription().setEnabled(false);
        //是否开启点击
        chart.setTouchEnabled(true);
        // 设置是否可以拖动
        chart.setDragEnabled(true);
        //是否能缩放
        chart.setScaleEnabled(false);
        //y轴是否缩放
        chart.setScaleYEnabled(false);
        //x轴是否缩放
        chart.setScaleXEnabled(false);
        //是否显示网格背景
        chart.setDrawGridBackground(false);
        //如果false，则x和y轴可以单独放大或缩小
        chart.setPinchZoom(false);
        //禁用双击缩放
        chart.setDoubleTapToZoomEnabled(false);
        chart.setBackgroundColor(Color.TRANSPARENT);
        //设置数值非固定值,必须设置为false,让min、max值依赖mLineChartView.getViewPortHandler().setMaximumScaleY中的Y值
        chart.setAutoScaleMinMaxEnabled(false);
        // Limits Y zoom to between a quarter and four times.
        chart.getViewPortHandler().setMinMaxScaleY(1F / 4F, 4F);
        //设置X方向拖动偏移
        chart.setDragOffsetX(1F);

        // The data starts empty; addEntry creates the single data set when the first value
        // arrives.
        LineData data = new LineData();
        data.setValueTextColor(mColors[index]);
        chart.setData(data);

        //图例隐藏
        chart.getLegend().setEnabled(false);

        //偏移量
        chart.setExtraOffsets(20, 20, 20, 20);
        //点击或双击点不加粗
        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);

        //X轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setAxisLineWidth(1f);

        // Only slot 0 shows X labels. The other slots keep the axis enabled but draw it
        // transparent, so every chart reserves the same bottom space.
        if (index == 0) {
            xAxis.setEnabled(true);
            xAxis.setAxisLineColor(Color.GRAY);
            xAxis.setTextColor(Color.BLACK);
            xAxis.setDrawGridLines(false);
            xAxis.setAvoidFirstLastClipping(false);
            chart.setDrawBorders(false);
            chart.setDrawGridBackground(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        } else {
            xAxis.setEnabled(true);
            xAxis.setAxisLineColor(Color.TRANSPARENT);
            xAxis.setTextColor(Color.TRANSPARENT);
            xAxis.setDrawGridLines(false);
            chart.setDrawBorders(false);
            chart.setDrawGridBackground(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        }

        //X轴刻度显示为 分:秒
        xAxis.setValueFormatter((value, axis) -> {
            // X values are seconds since firstTime and hours wrap: 125.4 gives "02:05", and 3725
            // also gives "02:05" because 3725 % 3600 = 125.
            int minute = (int) (value % 3600 / 60);
            int second = (int) (value % 60);
            return String.format("%s:%s", String.format("%02d", minute),
                    String.format("%02d", second));
        });

        // Each slot gets its own Y scale: slots 0 and 1 sit outside on the left and right, slots 2
        // and 3 inside on the left and right, so the four scales do not overlap.
        if (index == 0) {
            YAxis yAxis = chart.getAxisLeft();
            yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            chart.getAxisLeft().setEnabled(true);
            chart.getAxisRight().setEnabled(false);
            chart.getAxisLeft2().setEnabled(false);
            chart.getAxisRight2().setEnabled(false);
            yAxis.setDrawGridLines(true);
            //虚线样式
            yAxis.setGridDashedLine(new DashPathEffect(new float[]{5f, 5f}, 0f));
            setAxisStyle(name, yAxis, index);
        } else if (index == 1) {
            YAxis yAxis = chart.getAxisRight();
            yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            chart.getAxisLeft().setEnabled(false);
            chart.getAxisRight().setEnabled(true);
            chart.getAxisLeft2().setEnabled(false);
            chart.getAxisRight2().setEnabled(false);
            yAxis.setDrawGridLines(false);
            setAxisStyle(name, yAxis, index);
        } else if (index == 2) {
            YAxis yAxis = chart.getAxisLeft();
            yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            chart.getAxisLeft().setEnabled(true);
            chart.getAxisRight().setEnabled(false);
            chart.getAxisLeft2().setEnabled(false);
            chart.getAxisRight2().setEnabled(false);
            yAxis.setDrawGridLines(false);
            setAxisStyle(name, yAxis, index);
        } else if (index == 3) {
            YAxis yAxis = chart.getAxisRight();
            yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
            chart.getAxisLeft().setEnabled(false);
            chart.getAxisRight().setEnabled(true);
            chart.getAxisLeft2().setEnabled(false);
            chart.getAxisRight2().setEnabled(false);
            yAxis.setDrawGridLines(false);
            setAxisStyle(name, yAxis, index);
        }

        // Repeats the per-slot axis choice from above. Any index other than 0..3 yields null here,
        // but callers only pass slots below mCharts.length.
        YAxis yAxis = index == 0 ? chart.getAxisLeft() : index == 1 ? chart.getAxisRight() :
                index == 2 ? chart.getAxisLeft() : index == 3 ? chart.getAxisRight() : null;
        yAxis.setTextColor(mColors[index]);
        yAxis.setAxisLineColor(mColors[index]);

        // The last call wins, so after a setup loop this points at the highest filled slot.
        lastChart = chart;
    }

    private int mScaleX = 30;//默认x轴刻度为30秒

    /**
     * 设置轴样式
     *
     * @param name
     */
    private void setAxisStyle(String name, YAxis yAxis, int index) {
        //显示标签
        yAxis.setDrawLabels(true);
        //设置网格线数量 相对的应该要改aix布局的hight
        yAxis.setLabelCount(6, false);
        //最大值超过10000时取整显示
        yAxis.setValueFormatter((value, axis) -> {
            // Reads the axis maximum each time a label is drawn; above 10000 the label is rounded
            // to a whole number, so 12345.6 shows as 12346.
            if (yAxis.mAxisMaximum > 10000) {
                return String.valueOf((int) (value + 0.5f));
            } else {
                return String.valueOf(value);
            }
        });

    }

    /**
     * 动态计算可见Y数值区间
     *
     * @param lineChar
     * @param axisLeft
     * @return
     */
    private float[] getCurrentVisibleYRange(LineChart lineChar, YAxis axisLeft) {
        // Converts the bottom and top pixel edges of the content area into Y values for the given
        // axis, then orders them as min and max.
        float[] ys = new float[2];
        RectF bounds = lineChar.getViewPortHandler().getContentRect();
        // 底部Y轴数值
        float[] pts1 = new float[]{0, bounds.bottom};
        // 可视区域最高点 可视区域(0 , bounds.top)
        float[] pts2 = new float[]{0, bounds.top};
        lineChar.getTransformer(axisLeft.getAxisDependency()).pixelsToValue(pts1);
        lineChar.getTransformer(axisLeft.getAxisDependency()).pixelsToValue(pts2);
        ys[0] = pts1[1];
        ys[1] = pts2[1];
        float l = Math.min(ys[0], ys[1]);
        float r = Math.max(ys[0], ys[1]);
        ys[0] = l;
        ys[1] = r;
        return ys;
    }

    /**
     * Largest Y chart maximum seen on slot 0; it is only raised in addEntry, never lowered there.
     */
    float maxY01 = 0;
    boolean isSmallY = false;

    /**
     * Metric (0) and imperial (1) conversion tables, chosen per item by the unitType override.
     */
    HashMap<String, UnitDBBean> mMetricMap = UnitUtils.getUnitDBBeanHashMap(0);
    HashMap<String, UnitDBBean> mImperialMap = UnitUtils.getUnitDBBeanHashMap(1);

    /****
     * 设置Y轴Min Max
     * @param yAxis
     * @param lineData
     */
    private void setYInterval(YAxis yAxis, LineData lineData) {
        //上下各留10的余量
        yAxis.setAxisMaximum(lineData.getYMax() + 10);
        // A margin of 10 on each side means the range is at least 20. For yMin 20 and yMax 80 the
        // axis spans 10..90, count = 8, and this is capped at 6 labels; for 5..8 it spans -5..18,
        // giving 2 labels.
        yAxis.setAxisMinimum(lineData.getYMin() - 10);
        //Y轴刻度个数
        int labelCount;
        int count = (int) ((yAxis.mAxisMaximum - yAxis.mAxisMinimum) / 10);

        if (count > 6) {
            labelCount = 6;
        } else {
            labelCount = count;
        }
        yAxis.setLabelCount(labelCount, false);
    }


    /**
     * Start time for X values, shared by all charts. Each chart's first entry resets it, so later
     * slots' first entries shift the time base for every chart.
     */
    private long firstTime;

    /***
     * 给图表添加数据
     */
    private void addEntry(int position, LineChart chart, String seriesName, float addData) {
        // A null chart means the name has no slot, for example a fifth selection; the value is
        // dropped.
        if (chart == null) {
            LLog.e("bcf", "addEntry lineChart is null");
            return;
        }

        LineData data = chart.getData();
        if (data != null) {
            // Each chart holds exactly one data set, at index 0.
            ILineDataSet set = data.getDataSetByIndex(0);
            if (set == null) {
                set = createSet(position, chart, seriesName);
                data.addDataSet(set);
                firstTime = System.currentTimeMillis();

                // The first point sits at x = 0; the entry's data holds the wall-clock time.
                data.addEntrys(new Entry(0, addData, System.currentTimeMillis()), 0);
            } else {
                // X is the seconds since firstTime rounded to two decimals: 1234 ms gives 1.234,
                // which becomes 1.23.
                float diffTime = (System.currentTimeMillis() - firstTime) / (float) 1000;
                float scale = new BigDecimal(diffTime).setScale(2, RoundingMode.HALF_UP).floatValue();
                data.addEntrys(new Entry(scale, addData, System.currentTimeMillis()), 0);
            }
            chart.notifyDataSetChanged();
            data.notifyDataChanged();

            //记录第一条曲线的Y轴最大值及数值范围
            if (position == 0) {
                // The largest slot-0 value and its small-range flag size the left label area
                // below.
                if (chart.getYChartMax() > maxY01) {
                    maxY01 = chart.getYChartMax();
                }
                if (chart.getYChartMax() - chart.getYChartMin() < 6) {
                    isSmallY = true;
                } else {
                    isSmallY = false;
                }
            }

            Paint paint = new Paint();
            paint.setTextSize(SizeUtils.sp2px(9));
            // Label area width is the text width of maxY01 at 9sp (two decimals when the slot-0
            // range is under 6, none otherwise) plus 2dp, with a minimum of 32dp.
            int width = (int) (paint.measureText(String.format(isSmallY ? "%.2f" : "%.0f", maxY01))
                    + SizeUtils.dp2px(2));
            if (width < SizeUtils.dp2px(32)) {
                width = SizeUtils.dp2px(32);
            }

            // The left-axis text drops from 10 to 8 once slot 0 has reached 1000.
            int size = maxY01 >= 1000 ? 8 : 10;
            if (chart.getAxisLeft().getTextSize() != size) {
                chart.getAxisLeft().setTextSize(size);
            }

            // Moves the content's left edge to the label width and its right edge to mMpWidth
            // minus that width. This only happens after setConfigurationChanged has set mMpWidth
            // and when the width has changed.
            if (mMpWidth != 0 && chart.getRendererLeftYAxis().getViewPortHandler().getLineLeft() != width) {
                chart.getRendererLeftYAxis().getViewPortHandler().setLineLeft(width);
                chart.getRendererLeftYAxis().getViewPortHandler().setLineRight(mMpWidth-width);
            }

            // Every chart shows a fixed window of mScaleX seconds, so a zoom on the master reaches
            // the others here.
            setLineChartXAxisGranularity(set.getEntryCount(), chart.getXAxis());
            chart.setVisibleXRangeMinimum(mScaleX);
            chart.setVisibleXRangeMaximum(mScaleX);


            //设置滚到最后一帧
            float[] ys = position == 0 || position == 2 ?
                    getCurrentVisibleYRange(chart, chart.getAxisLeft())
                    : getCurrentVisibleYRange(chart, chart.getAxisRight());

            //取屏幕值Y中间值
            float Yvalue = (ys[1] + ys[0]) / 2;
            // Follows the newest point while keeping the current vertical center, unless the user
            // is touching the chart.
            if (!mChartIsTouching) {
                chart.moveViewTo(data.getXMax(), Yvalue, YAxis.AxisDependency.LEFT);
            }
            // Every data set depends on the left axis (see createSet), so slots 1 and 3 set both
            // axes to the same range, keeping the visible right scale consistent with the plotted
            // line.
            if (position == 0 || position == 2) {
                setYInterval(chart.getAxisLeft(), data);
            } else {
                setYInterval(chart.getAxisLeft(), data);
                setYInterval(chart.getAxisRight(), data);
            }

            if (position == 0) {
                mIndex++;
            }
        }
    }

    /****
     * 设置曲线颜色、背景色等
     * position:选择的曲线在mCheckIndexMap的位置
     * @return
     */
    private LineDataSet createSet(int position, LineChart chart, String name) {
        // Every slot's line depends on the left axis; the right axis of slots 1 and 3 only
        // displays a matching scale.
        LineDataSet set = new LineDataSet(null, name);
        set.setMode(LineDataSet.Mode.LINEAR);//LINEAR 直线
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        //设置线颜色
        set.setColor(mColors[position]);
        set.setLineWidth(1.5f);
        set.setFillAlpha(10);
        set.setFillColor(mColors[position]);
        // The fill reaches down to the current left-axis minimum, so it follows setYInterval.
        set.setFillFormatter((dataSet, dataProvider) -> chart.getAxisLeft().getAxisMinimum());
        //设置点的样式
        set.setValueTextColor(mColors[position]);
        set.setValueTextSize(9f);
        //添加曲线后面的值
        set.setDrawValues(false);
        //去掉小圆圈
        set.setDrawCircles(false);
        return set;
    }

    /**
     * Detailed map拆分出来给信息控件使用
     *
     * @return
     */
    public Object[] getViewAreaIndex() {
        // Returns the selected mDataList positions, boxed, in the selection map's iteration order,
        // and keeps them in mCheckShow.
        mCheckIndexMap = DiagnoseUtil.getInstance().getLiveDataCombCheck();
        mCheckShow = new Object[mCheckIndexMap.size()];
        int i = 0;
        for (Map.Entry<Integer, Integer> entry : mCheckIndexMap.entrySet()) {
            int value = entry.getValue();
            mCheckShow[i] = value;
            i++;
        }
        return mCheckShow;
    }

    /**
     * 设置组合按钮点击事件
     *
     * @param listener
     */
    public void setonClickComb(View.OnClickListener listener) {
        mTvComb.setOnClickListener(listener);
    }


    /**
     * Storing a map of a different size makes the next addData rebuild the charts.
     */
    public void setShowTableMap(Map<String, Boolean> showTableMap) {
        mShowTableMap = showTableMap;
    }
}
