/*
 * Binds live-data rows for a RecyclerView in one of three layouts: a text row with value and
 * limits, a row with a scrolling line chart, and a row with a circular gauge. convert looks up
 * each item's view type by its position and hands the holder to setNormal, setChart or
 * setDashBoard. These share setExpandTextViewName for the name, setDiffColor for the coloured
 * value and changeRed for the out-of-range test. Chart rows keep per-position reset flags:
 * setCount must add a flag for each position before resetChart marks them, and the next bind of
 * each chart clears its flag once. Gauge rows compare the holder's remembered index and unit with
 * the item to decide when to reset the gauge range, and setRePlay forces one extra reset.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
import com.dorritro.bluetooth.commons.util.StringUtils;
import com.dorritro.commons.base.entity.UnitDBBean;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.livedata.LiveDataFragment;
import com.dorritro.diag.topscan.tab.bean.NewDataStreamBean;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.ClassicDialog;
import com.dorritro.diag.topscan.widget.ExpandTextView;
import com.dorritro.framework.widget.dashboard.CircleDashboardView;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataStreamPlayDBAdapter extends BaseMultiItemQuickAdapter<NewDataStreamBean, DataStreamPlayDBAdapter.PlayDBViewHolder> {
    private static final String TAG = "DataStreamPlayDBAdapter";
    /**
     * View-type keys registered in the constructor; convert has no default branch, so an item
     * whose type matches none of these leaves its holder unbound.
     */
    private static final int LIVE_ITEM_TYPE = 0;
    private static final int LIVE_CHART_TYPE = 1;
    private static final int LIVE_DAHSHBOARD_TYPE = 2;
    /**
     * One flag per adapter position; true means the chart at that position is cleared on its next
     * bind. Only setCount grows it and nothing shrinks it, so a second setCount call appends
     * rather than replaces.
     */
    private List<Boolean> mIsReset = new ArrayList<>();
    /**
     * Unit lookup table from UnitUtils; setUnitDBBeanHashMap replaces it together with mUnit.
     */
    HashMap<String, UnitDBBean> mUnitDBBeanHashMap = UnitUtils.getUnitDBBeanHashMap();
    /**
     * Tables fetched from UnitUtils for unit types 0 and 1, loaded once when the adapter is
     * constructed.
     */
    HashMap<String, UnitDBBean> mMetricMap = UnitUtils.getUnitDBBeanHashMap(0);
    HashMap<String, UnitDBBean> mImperialMap = UnitUtils.getUnitDBBeanHashMap(1);

    //公英制类型
    private int mUnit = 0;
    /**
     * One-shot flag set through setRePlay; it is cleared by the next gauge bind whose index and
     * unit are unchanged, which also resets the gauge range.
     */
    private boolean isRePlay = false;

    public DataStreamPlayDBAdapter(List<NewDataStreamBean> list) {
        super(list);

        // Each layout must hold the view ids its set* method looks up: tv_limit in all three,
        // R.id.chart in the chart layout and circle_dashboard in the gauge layout.
        addItemType(LIVE_ITEM_TYPE, R.layout.item_livedata);
        addItemType(LIVE_CHART_TYPE, R.layout.item_livedata_chart);
        addItemType(LIVE_DAHSHBOARD_TYPE, R.layout.item_livedata_dashboard);
    }

    /**
     * Appends size false flags and keeps the existing ones, so the list length is the sum of all
     * calls; zero or a negative size adds nothing.
     */
    public void setCount(int size) {
        for (int i = 0; i < size; i++) {
            mIsReset.add(false);
        }
    }

    @Override
    protected void convert(PlayDBViewHolder holder, NewDataStreamBean item) {
        // The view type is resolved through the item's current position in the data list, not read
        // from the item directly.
        int itemP = getItemPosition(item);
        int itemType = getItemViewType(itemP);
        switch (itemType) {
            case LIVE_ITEM_TYPE:
                setNormal(holder, item);
                break;
            case LIVE_CHART_TYPE:
                setChart(holder, item);
                break;
            case LIVE_DAHSHBOARD_TYPE:
                setDashBoard(holder, item);
                break;
        }
    }

    /**
     * 动图
     *
     * @param holder
     * @param item
     */
    private void setDashBoard(PlayDBViewHolder holder, NewDataStreamBean item) {
        ExpandTextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_live_value = holder.getView(R.id.tv_live_value);
        TextView tv_unit = holder.getView(R.id.tv_unit);
        TextView tv_limit = holder.getView(R.id.tv_limit);
        ImageView iv_ellipsis = holder.getView(R.id.iv_ellipsis);
        CircleDashboardView circleDashboardView = holder.getView(R.id.circle_dashboard);
        // The overflow icon is hidden on every row type.
        iv_ellipsis.setVisibility(View.GONE);
        try {
            //set show name
            setExpandTextViewName(tv_name, item.getName());
            tv_name.setText(item.getName());
            //set item value color
            tv_live_value.setText(item.getConversion_after_value());
            // Paints the value blue first; the limit checks below repaint it red when needed, so
            // this default has to come before them.
            setDiffColor(tv_live_value, item.conversion_after_value, item.conversion_after_unit, false);
            //set limit
            if (!TextUtils.isEmpty(item.getConversion_after_min()) && !TextUtils.isEmpty(item.getConversion_after_max())) {//limit values not null
                tv_limit.setVisibility(View.VISIBLE);
                //range values parse double
                if (Utils.isNumberOrDecimal(item.getConversion_after_min()) && Utils.isNumberOrDecimal(item.getConversion_after_max())) {
                    //progress covers the full range
                    if (item.progressMax == 100.0f && item.progressMin == 0.0f) {
                        tv_limit.setText(item.getConversion_after_min() + " － " + item.getConversion_after_max());
                        if (changeRed(item.getConversion_after_value(), item.getConversion_after_min(), item.getConversion_after_max())) {
                            setDiffColor(tv_live_value, item.getConversion_after_value(), item.getConversion_after_unit(), true);
                        }
                    } else {
                        // Progress bounds are percentages of the min-max span. With min 0, max
                        // 200, progressMin 10 and progressMax 50, d is 2, the label reads 20.00 －
                        // 100.00 and a value of 150 turns red.
                        double value = Double.parseDouble(item.getConversion_after_max()) - Double.parseDouble(item.getConversion_after_min());
                        double d = value / 100.0d;
                        double newMin = Double.parseDouble(item.getConversion_after_min()) + (item.progressMin * d);
                        double newMax = Double.parseDouble(item.getConversion_after_min()) + (d * item.progressMax);
                        tv_limit.setText(String.format("%.2f", newMin) + " － " + String.format("%.2f", newMax));
                        if (changeRed(item.getConversion_after_value(), String.valueOf(newMin), String.valueOf(newMax))) {
                            setDiffColor(tv_live_value, item.getConversion_after_value(), item.getConversion_after_unit(), true);
                        }
                    }
                    //non-numeric value is shown in red
                    if (!Utils.isNumberOrDecimal(item.getConversion_after_value())) {
                        setDiffColor(tv_live_value, item.getConversion_after_value(), item.getConversion_after_unit(), true);
                    }

                } else {
                    // Limits that are not numeric are shown as given, with no red check.
                    tv_limit.setText(item.getConversion_after_min() + " － " + item.getConversion_after_max());
                }
            } else {
                // Reached when one or both bounds are empty: with both empty the reference text
                // stands in, otherwise the open-ended bound is shown.
                if (TextUtils.isEmpty(item.getConversion_after_min()) && TextUtils.isEmpty(item.getConversion_after_max())) {
                    if (!TextUtils.isEmpty(item.getReference())) {
                        tv_limit.setVisibility(View.VISIBLE);
                        tv_limit.setText(item.getReference());
                    } else {
                        tv_limit.setVisibility(View.GONE);
                    }
                } else {
                    tv_limit.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(item.getConversion_after_min())) {
                        tv_limit.setText("<=" + item.getConversion_after_max());
                    } else if (TextUtils.isEmpty(item.getConversion_after_max())) {
                        tv_limit.setText(">=" + item.getConversion_after_min());
                    }
                }
            }
        } catch (NumberFormatException e) {
            // A limit that fails to parse zeroes the gauge and skips the gauge update below.
            circleDashboardView.setCenterSpeed(0f);
            circleDashboardView.setSpeed(0f, 0, null);
            return;
        }
        float newSpeed = 0;
        try {
            try {
                // An empty value counts as 0; an unparseable one leaves newSpeed at 0, so the
                // gauge still receives its unit and range.
                newSpeed = Float.parseFloat(TextUtils.isEmpty(item.getConversion_after_value()) ? "0" : item.getConversion_after_value());
            } catch (NumberFormatException e) {
            }
            String currentUnit = item.getConversion_after_unit();
            // 判断索引和单位是否相同，如果不同，则说明索引或单位变化了
            if (holder.lastIndex != item.index || !TextUtils.equals(holder.lastUnit, currentUnit)) {
                LLogNoWrite.w("bcf", "DataStreamPlayDBAdapter--索引变化");
                circleDashboardView.resetToDefaultRange();
                // 更新最后索引和单位
                holder.lastIndex = item.index;
                holder.lastUnit = currentUnit;
            } else if (isRePlay) {
                LLogNoWrite.w("bcf", "DataStreamPlayDBAdapter--重置变化");
                isRePlay = false;
                circleDashboardView.resetToDefaultRange();
                // 更新最后索引和单位
                holder.lastIndex = item.index;
                holder.lastUnit = currentUnit;
            }
            if (!TextUtils.isEmpty(item.getConversion_after_max())
                    && !TextUtils.isEmpty(item.getConversion_after_min())
                    && Utils.isNumberOrDecimal(item.getConversion_after_max())
                    && Utils.isNumberOrDecimal(item.getConversion_after_min())) {
                // The interval is applied only when both limits are numeric; setSpeedInterval
                // takes max before min.
                float max = Float.parseFloat(item.getConversion_after_max());
                float min = Float.parseFloat(item.getConversion_after_min());
                circleDashboardView.setSpeedInterval(max, min);
            }
            circleDashboardView.setMetricText(item.getConversion_after_unit());
            circleDashboardView.setCenterSpeed(newSpeed);
            circleDashboardView.setSpeed(newSpeed, 0, null);
        } catch (NumberFormatException e) {
            // Any parse failure in this block zeroes the gauge, as in the limit block above.
            circleDashboardView.setCenterSpeed(0f);
            circleDashboardView.setSpeed(0f, 0, null);
        }
    }

    /**
     * 设置不同颜色的数值和单位
     *
     * @param textView
     * @param value
     * @param unit
     */
    private void setDiffColor(TextView textView, String value, String unit, boolean isDiffColor) {
        // Builds value and unit as one spanned string: the value gets 18sp and blue, or red when
        // isDiffColor is true, and the text after the separating space gets 12sp grey. For value
        // 12.5 and unit V the text is "12.5 V", the value spans 0 to 4 and the unit spans 5 to 6.
        String valueUnit = value + " " + unit;
        SpannableStringBuilder ssb = new SpannableStringBuilder(value + " " + unit);
        ForegroundColorSpan unitColor = new ForegroundColorSpan(getContext().getColor(R.color.txt_666));
        ForegroundColorSpan valueColor = new ForegroundColorSpan(getContext().getColor(R.color.color_blue_215CB0));
        ForegroundColorSpan valueRedColor = new ForegroundColorSpan(getContext().getColor(R.color.red));
        //字体大小差异
        AbsoluteSizeSpan sizeValue = new AbsoluteSizeSpan(ConvertUtils.sp2px(18));
        AbsoluteSizeSpan sizeUnit = new AbsoluteSizeSpan(ConvertUtils.sp2px(12));
        if (isDiffColor) {
            ssb.setSpan(valueRedColor, 0, value.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            ssb.setSpan(valueColor, 0, value.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        ssb.setSpan(unitColor, value.length() + 1, valueUnit.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(sizeValue, 0, value.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(sizeUnit, value.length() + 1, valueUnit.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ssb);
    }

    /**
     * 曲线图
     *
     * @param holder
     * @param item
     */
    private void setChart(PlayDBViewHolder holder, NewDataStreamBean item) {
        ExpandTextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_live_value = holder.getView(R.id.tv_live_value);
        TextView tv_unit = holder.getView(R.id.tv_unit);
        TextView tv_limit = holder.getView(R.id.tv_limit);
        ImageView iv_ellipsis = holder.getView(R.id.iv_ellipsis);
        LineChart chart = holder.getView(R.id.chart);
        ImageView iv_single_chart = holder.getView(R.id.iv_single_chart);

        iv_ellipsis.setVisibility(View.GONE);
        //需要重置时先清空折线图，后面再对新数据进行添加
        int itemP = getItemPosition(item);
        // Flags are indexed by adapter position, so once any exist there must be one for every
        // chart position; an empty list skips the reset entirely.
        if (mIsReset.size() > 0 && mIsReset.get(itemP)) {
            chart.clear();
            // The flag is cleared so only the first bind after resetChart starts from an empty
            // chart.
            mIsReset.set(itemP, false);
        }

        // initChart runs on every bind to re-apply styling, but it installs empty LineData only
        // when the chart has none, so existing points survive.
        initChart(chart);
        // Runs before the text below because addChartData writes the raw value into tv_live_value,
        // which the styled text then replaces.
        addChartData(item, chart, tv_name, tv_live_value);

        setExpandTextViewName(tv_name, item.getName());
        tv_live_value.setText(item.getConversion_after_value());
        setDiffColor(tv_live_value, item.getConversion_after_value(), item.getConversion_after_unit(), false);
        //set limit
        if (!TextUtils.isEmpty(item.getConversion_after_min()) && !TextUtils.isEmpty(item.getConversion_after_max())) {//limit values not null
            tv_limit.setVisibility(View.VISIBLE);
            //range values parse double
            if (Utils.isNumberOrDecimal(item.getConversion_after_min()) && Utils.isNumberOrDecimal(item.getConversion_after_max())) {
                //progress covers the full range
                if (item.progressMax == 100.0f && item.progressMin == 0.0f) {
                    tv_limit.setText(item.getConversion_after_min() + " － " + item.getConversion_after_max());
                    if (changeRed(item.getConversion_after_value(), item.getConversion_after_min(), item.getConversion_after_max())) {
                        setDiffColor(tv_live_value, item.getConversion_after_value(), item.getConversion_after_unit(), true);
                    }
                } else {
                    // Scales the limits by the progress percentages exactly as setDashBoard does.
                    double value = Double.parseDouble(item.getConversion_after_max()) - Double.parseDouble(item.getConversion_after_min());
                    double d = value / 100.0d;
                    double newMin = Double.parseDouble(item.getConversion_after_min()) + (item.progressMin * d);
                    double newMax = Double.parseDouble(item.getConversion_after_min()) + (d * item.progressMax);
                    tv_limit.setText(String.format("%.2f", newMin) + " － " + String.format("%.2f", newMax));
                    if (changeRed(item.getConversion_after_value(), String.valueOf(newMin), String.valueOf(newMax))) {
                        setDiffColor(tv_live_value, item.getConversion_after_value(), item.getConversion_after_unit(), true);
                    }
                }
                //non-numeric value is shown in red
                if (!Utils.isNumberOrDecimal(item.getConversion_after_value())) {
                    setDiffColor(tv_live_value, item.getConversion_after_value(), item.getConversion_after_unit(), true);
                }

            } else {
                tv_limit.setText(item.getConversion_after_min() + " － " + item.getConversion_after_max());
            }
        } else {
            if (TextUtils.isEmpty(item.getConversion_after_min()) && TextUtils.isEmpty(item.getConversion_after_max())) {
                if (!TextUtils.isEmpty(item.getReference())) {
                    tv_limit.setVisibility(View.VISIBLE);
                    tv_limit.setText(item.getReference());
                } else {
                    tv_limit.setVisibility(View.GONE);
                }
            } else {
                tv_limit.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.getConversion_after_min())) {
                    tv_limit.setText("<=" + item.getConversion_after_max());
                } else if (TextUtils.isEmpty(item.getConversion_after_max())) {
                    tv_limit.setText(">=" + item.getConversion_after_min());
                }
            }
        }
        // Restores full opacity on the chart icon for this holder.
        iv_single_chart.setAlpha(1f);
    }

    private void setExpandTextViewName(ExpandTextView tv, String itemName) {
        try {
            // 宽度为屏幕宽度的90%减去30dp
            int expandTextViewW = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.90 - DensityUtil.dip2px(30));
            tv.initWidth(expandTextViewW);
            tv.setMaxLines(2);
            tv.setAppendText(true);
            tv.setOpenString(getContext().getString(R.string.upgrade_more));
            tv.setCloseText(itemName);
            // 点击展开时弹窗显示完整名称
            tv.setCallBackListener(() -> {
                ClassicDialog dialog = new ClassicDialog(getContext());
                dialog.setContentText(itemName);
                dialog.setRightTxt(R.string.app_confirm, null);
                dialog.show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies styling each time it is called; only installing the LineData is conditional.
     */
    private void initChart(LineChart mChart) {
        // no description text
        mChart.getDescription().setEnabled(false);
        // enable touch gestures
        mChart.setTouchEnabled(true);
        // With dragging and scaling off, the visible window is positioned by the moveViewTo and
        // setVisibleXRange calls in addChartData and addEntry.
        mChart.setDragEnabled(false);// 能否拖动
        mChart.setScaleEnabled(false);// 能否缩放
        mChart.setDrawGridBackground(false);
        // 自动缩放
        mChart.setAutoScaleMinMaxEnabled(true);
        mChart.setPinchZoom(true);
        //设置background color
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDragOffsetX(1f);

        LineData data = new LineData();
        data.setValueTextColor(getContext().getColor(R.color.tab_text_selected_bg));

        // add empty data
        LineData lineData = (LineData) mChart.getData();
        // Keeps data already on the chart; a new empty LineData is set only on first use or after
        // chart.clear() in setChart.
        if (lineData == null) {
            mChart.setData(data);
        }
        //底部增加
        mChart.setExtraBottomOffset(20);
        Legend l = mChart.getLegend();
        //隐藏图例
        l.setEnabled(false);

        // 获取X轴
        XAxis xl = mChart.getXAxis();
        xl.setTextColor(Color.GRAY);
        xl.setDrawGridLines(false);
        xl.setAvoidFirstLastClipping(true);
        xl.setEnabled(true);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setGridColor(getContext().getColor(R.color.tab_text_selected_bg));
        xl.setAxisLineColor(getContext().getColor(R.color.tab_text_selected_bg));
        // Only the left Y axis and the bottom X axis are drawn.
        mChart.getAxisLeft2().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisRight2().setEnabled(false);

        // 获取左侧Y轴
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setTextColor(Color.GRAY);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getContext().getColor(R.color.tab_text_selected_bg));
        leftAxis.setAxisLineColor(getContext().getColor(R.color.tab_text_selected_bg));
        //显示刻度
        leftAxis.setDrawLabels(true);
    }

    /**
     * Updates the chart for one bind: in playback mode it drops the last point of the first data
     * set and repositions the window, then installs the axis label formatters, and in live mode
     * appends the value through addEntry. A value that fails to parse is plotted as 0 and switches
     * the Y labels to code lookup.
     */
    private void addChartData(NewDataStreamBean item, LineChart chart, TextView tv_name, TextView tv_value) {
        //回放数据绘图
        if (item.isBackPlay) {
            // Playback trimming runs only when the first data set exists and holds at least one
            // point.
            if (chart.getData() != null && ((LineData) chart.getData()).getDataSetByIndex(0) != null && ((LineData) chart.getData()).getDataSetByIndex(0).getEntryCount() > 0) {
                ILineDataSet set = ((LineData) chart.getData()).getDataSetByIndex(0);
                int entryCount = set.getEntryCount();

                // Once the window has scrolled past x 30, its left edge is remembered and, after
                // the last point is removed, the view moves one unit right of it, or back to 0 if
                // that is at or before 0; a left edge of 12 moves to 13.
                if (chart.getHighestVisibleX() > 30) {
                    float firstVisibleX = chart.getLowestVisibleX();
                    // removeLast returns false when nothing was removed, and then no refresh
                    // happens.
                    if (set.removeLast()) {
                        ((LineData) chart.getData()).notifyDataChanged();
                        chart.notifyDataSetChanged();
                        float moveTo = firstVisibleX + 1;
                        if (moveTo <= 0) {
                            chart.moveViewTo(0, 0, YAxis.AxisDependency.LEFT);
                        } else {
                            chart.moveViewToX(moveTo);
                        }
                        chart.invalidate();
                    }
                } else if (entryCount > 0) {
                    set.removeLast();
                    ((LineData) chart.getData()).notifyDataChanged();
                    chart.notifyDataSetChanged();
                    // limit the number of visible entries
                    chart.setVisibleXRange(0, 30);
                    chart.invalidate();
                }
            }
        }
        // A parse failure leaves value at 0 and the flag false; the flag decides how the Y labels
        // are formatted.
        boolean isCanValue2Float = false;
        float value = 0.00f;
        try {
            value = Float.parseFloat(item.getConversion_after_value());
            isCanValue2Float = true;
        } catch (NumberFormatException e) {

        }
        // Copied into an effectively final local so the anonymous formatter can capture it.
        boolean finalIsCanValue2Float = isCanValue2Float;
        chart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String return_value = "";
                if (!finalIsCanValue2Float) {
                    // For non-numeric data, axis labels come from the mConverMap key whose
                    // code is nearest to the axis value.
                    for (Map.Entry<String, Integer> entry : LiveDataFragment.mConverMap.entrySet()) {
                        // Only a code equal to the rounded axis value matches; with no match the
                        // label stays empty.
                        if (Math.round(value) == entry.getValue()) {
                            return_value = entry.getKey(); // 找到对应的键
                            break; // 找到后退出循环
                        }
                    }
                } else {
                    // Above 10000 the label is rounded by adding 0.5 and truncating, so 12345.6
                    // gives 12346; truncation is toward zero, so −2.7 gives −2.
                    if (chart.getAxisLeft().mAxisMaximum > 10000) {
                        return_value = String.valueOf((int) (value + 0.5f));
                    } else {
                        //判断是否是小数
                        return_value = String.valueOf(value);
                        return_value = StringUtils.subZeroAndDot(return_value);
                        // Labels with a decimal point are rounded half-up to three places and
                        // shorter decimals are padded: 0.12345 gives 0.123 and 1.5 gives 1.500.
                        if (isDecimal(return_value)) {
                            BigDecimal bigDecimal = new BigDecimal(return_value);
                            bigDecimal = bigDecimal.setScale(3, RoundingMode.HALF_UP);
                            return_value = bigDecimal.toString();
                        }
                    }
                }

                // 不是数字时返回空串
                try {
                    // Any numeric-axis label that does not parse as a number, including the empty
                    // string, comes back as "". Map keys for non-numeric data are kept.
                    new BigDecimal(return_value).toString();
                } catch (Exception e) {
                    return finalIsCanValue2Float ? "" : return_value;
                }

                if (!TextUtils.isEmpty(return_value)) {
                    return return_value;
                } else {
                    return return_value;
                }
            }
        });
        //设置刻度，格式为 mm:ss
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Treats x as seconds and prints minutes and seconds within the hour, so 125 and
                // 3725 both give 02:05; fractions are dropped, so 65.9 gives 01:05.
                return String.format("%s:%s", String.format("%02d", (int) ((value % 3600) / 60))
                        , String.format("%02d", (int) (value % 60)));
            }
        });

        // This raw text is replaced by setChart's styled value right after this method returns.
        tv_value.setText(item.getConversion_after_value());
        // Playback binds only trim points; new points are appended only in live mode, always to
        // data set 0.
        if (!item.isBackPlay) {
            //动态增加折线
            addEntry(chart, item.getName(), value, 0, item.isUseValues(), item.getValues_seekbar());
        }
    }

    /**
     * True for any string containing a dot, including exponent notation such as 1.0E-4.
     */
    public boolean isDecimal(String str) {
        return str.contains(".");
    }

    /**
     * Appends one live point, or replaces the whole plot with the seek-bar values, then keeps a
     * 30-unit window at the newest point and recomputes the left axis range from the first data
     * set.
     */
    private void addEntry(LineChart chart, String name, float value, int index, boolean useseek, List<String> seek) {

        LineData data = chart.getData();

        if (useseek) {
            //单独处理
            List<Entry> entries = new ArrayList<>();
            // Seek mode discards every data set and builds a fresh one whose x values are the list
            // positions; entries that fail to parse plot as 0.
            data.clearValues();

            for (int i = 0; i < seek.size(); i++) {
                float seekValue = 0.0f;
                try {
                    seekValue = Float.parseFloat(seek.get(i));
                } catch (NumberFormatException e) {
                }
                entries.add(new Entry(i, seekValue));
            }
            data.addDataSet(createSet(chart, name, entries));
            chart.setData(data);
        } else {

            ILineDataSet set = data.getDataSetByIndex(index);
            if (set == null) {
                set = createSet(chart, name, null);
                data.addDataSet(set);
            }

            // x is the set's entry count before the add, so the first point sits at x 0, the next
            // at 1, in arrival order.
            data.addEntrys(new Entry(set.getEntryCount(), value), index, 30);
        }
        //更新变化
        chart.notifyDataSetChanged();

        // limit the number of visible entries
        chart.setVisibleXRangeMaximum(30);
        // Same 30-unit width that addChartData uses when trimming in playback.
        chart.setVisibleXRange(0, 30);

        // move to the latest entry
        chart.moveViewToX(data.getXMax() + 1);

        boolean isCanValue2Float = false;
        try {
            // new BigDecimal(double) throws only for NaN or infinite values, so a value that
            // failed to parse, which arrives here as 0, still takes the numeric branch.
            BigDecimal big = new BigDecimal(value);
            big.toString();
            isCanValue2Float = true;
        } catch (Exception e) {
        }
        //数据可以转换成浮点数
        YAxis leftAxis = chart.getAxisLeft();
        if (isCanValue2Float) {
            if (chart.getLineData().getDataSets().size() > 0) {
                // The range uses only data set 0 and its current minimum and maximum.
                IDataSet<Entry> line = chart.getLineData().getDataSets().get(0);
                double differ = line.getYMax() - line.getYMin();

                // An all-zero set, including unparseable values plotted as 0, gets a fixed −1 to 1
                // axis; the early return also skips invalidate.
                if (line.getYMax() == 0 && line.getYMin() == 0) {
                    leftAxis.setAxisMaximum(1f);
                    leftAxis.setAxisMinimum(-1f);
                    return;
                } else {
                    // A span under 0.6 is replaced by 40% of the maximum, so a flat line at 12
                    // gets span 4.8, padding 1.2 and an axis of 10.8 to 13.2.
                    if (differ < 0.6) {
                        differ = line.getYMax() * 0.4;
                    }
                    // With min 10 and max 30 the padding is 5, giving 5 to 35; with min 0.5 and
                    // max 10 the lower bound −1.875 is raised to 0. When the span is not positive,
                    // as for a flat line at −5 giving −2, the axis keeps its previous range.
                    if (differ > 0) {
                        double differ2 = differ / 4;
                        float max = (float) (line.getYMax() + differ2);
                        double min = line.getYMin() - differ2;
                        //设置坐标范围
                        leftAxis.setAxisMaximum(max);
                        // The axis minimum is clipped at 0 when the data itself is not negative.
                        leftAxis.setAxisMinimum(min < 0 && line.getYMin() >= 0 ? 0 : (float) min);
                    }
                }
            }
        } else {
            //数据不可以转换成浮点数
            leftAxis.setAxisMaximum(25f);
            leftAxis.setAxisMinimum(5f);
        }
        chart.invalidate();
    }

    private LineDataSet createSet(LineChart mChart, String name, List<Entry> list) {

        // A null list is replaced by an empty one, and an empty list is then passed to LineDataSet
        // as null.
        if (list == null) {
            list = new ArrayList<>();
        }
        LineDataSet set;
        if (!list.isEmpty()) {
            set = new LineDataSet(list, name);
        } else {
            set = new LineDataSet(null, name);
        }

        set.setMode(LineDataSet.Mode.LINEAR);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(getContext().getColor(R.color.tab_text_selected_bg));
        set.setLineWidth(3f);
        set.setFillAlpha(20);
        set.setFillColor(getContext().getColor(R.color.tab_text_selected_bg));

        // The fill reaches down to the current minimum of the set's axis, so it follows the range
        // addEntry computes rather than y 0.
        set.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return dataProvider.getAxis(dataSet.getAxisDependency()).getAxisMinimum();
            }
        });
        set.setValueTextColor(getContext().getColor(R.color.tab_text_selected_bg));

        set.setValueTextSize(9f);
        // Values and circles are hidden; only the line and its translucent fill (alpha 20 of 255)
        // are drawn.
        set.setDrawValues(false);

        set.setDrawCircles(false);
        set.setDrawFilled(true);

        return set;
    }

    /**
     * 正常
     *
     * @param holder
     * @param item
     */
    private void setNormal(PlayDBViewHolder holder, NewDataStreamBean item) {
        ExpandTextView tv_name = holder.getView(R.id.tv_name);
        AppCompatTextView tv_live_value = holder.getView(R.id.tv_live_value);
        AppCompatTextView tv_limit = holder.getView(R.id.tv_limit);
        ImageView iv_ellipsis = holder.getView(R.id.iv_ellipsis);
        iv_ellipsis.setVisibility(View.GONE);
        //set show name
        setExpandTextViewName(tv_name, item.getName());
        //set item value color
        setDiffColor(tv_live_value, item.getConversion_after_value(), item.getConversion_after_unit(), false);
        //set limit
        if (!TextUtils.isEmpty(item.getConversion_after_min()) && !TextUtils.isEmpty(item.getConversion_after_max())) {//limit values not null
            tv_limit.setVisibility(View.VISIBLE);
            //range values parse double
            if (Utils.isNumberOrDecimal(item.getConversion_after_min()) && Utils.isNumberOrDecimal(item.getConversion_after_max())) {
                // Unlike the chart and gauge rows, the non-numeric check runs before the range
                // check; the outcome is the same because changeRed returns false for a value that
                // does not parse.
                if (!Utils.isNumberOrDecimal(item.getConversion_after_value())) {
                    setDiffColor(tv_live_value, item.getConversion_after_value(), item.getConversion_after_unit(), true);
                }
                //progress covers the full range
                if (item.progressMax == 100.0f && item.progressMin == 0.0f) {
                    tv_limit.setText(item.getConversion_after_min() + " － " + item.getConversion_after_max());
                    if (changeRed(item.getConversion_after_value(), item.getConversion_after_min(), item.getConversion_after_max())) {
                        setDiffColor(tv_live_value, item.getConversion_after_value(), item.getConversion_after_unit(), true);
                    }
                } else {
                    // Same percentage scaling of the limits as in setDashBoard.
                    double value = Double.parseDouble(item.getConversion_after_max()) - Double.parseDouble(item.getConversion_after_min());
                    double d = value / 100.0d;
                    double newMin = Double.parseDouble(item.getConversion_after_min()) + (item.progressMin * d);
                    double newMax = Double.parseDouble(item.getConversion_after_min()) + (d * item.progressMax);
                    tv_limit.setText(String.format("%.2f", newMin) + " － " + String.format("%.2f", newMax));
                    if (changeRed(item.getConversion_after_value(), String.valueOf(newMin), String.valueOf(newMax))) {
                        setDiffColor(tv_live_value, item.getConversion_after_value(), item.getConversion_after_unit(), true);
                    }
                }
            } else {
                tv_limit.setText(item.getConversion_after_min() + " － " + item.getConversion_after_max());
            }
        } else {
            // Same fallback as the other row types: reference text when both bounds are empty,
            // otherwise the open bound.
            if (TextUtils.isEmpty(item.getConversion_after_min()) && TextUtils.isEmpty(item.getConversion_after_max())) {
                if (!TextUtils.isEmpty(item.getReference())) {
                    tv_limit.setVisibility(View.VISIBLE);
                    tv_limit.setText(item.getReference());
                } else {
                    tv_limit.setVisibility(View.GONE);
                }
            } else {
                tv_limit.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.getConversion_after_min())) {
                    tv_limit.setText("<=" + item.getConversion_after_max());
                } else if (TextUtils.isEmpty(item.getConversion_after_max())) {
                    tv_limit.setText(">=" + item.getConversion_after_min());
                }
            }
        }
    }

    /**
     * Returns a new bean with name, unit, value, limits, reference, unitType and the playback
     * flag; index, progress bounds and seek values are not copied, so they keep the bean's
     * defaults.
     */
    private NewDataStreamBean setNewDataStreamBean(NewDataStreamBean tempBean) {
        NewDataStreamBean bean = new NewDataStreamBean();
        bean.setName(tempBean.getName());
        bean.setConversion_after_unit(tempBean.getConversion_after_unit());
        bean.setConversion_after_value(tempBean.getConversion_after_value());
        bean.setConversion_after_min(tempBean.getConversion_after_min());
        bean.setConversion_after_max(tempBean.getConversion_after_max());
        bean.setReference(tempBean.getReference());
        bean.unitType = tempBean.unitType;
        bean.setBackPlay(tempBean.isBackPlay);
        return bean;
    }

    /**
     * True only when all three strings parse and the value lies outside the inclusive range: with
     * limits 10 and 20, 20 gives false and 20.01 gives true. Any parse failure, null input
     * included, gives false, so a non-numeric value is never reddened here.
     */
    private boolean changeRed(String itemValue, String limitMin, String limitMax) {
        try {
            double value = Double.parseDouble(itemValue);
            double min = Double.parseDouble(limitMin);
            double max = Double.parseDouble(limitMax);
            if (value >= min && value <= max) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 标记所有折线图需要重置，并刷新列表
     */
    public void resetChart() {
        // Only positions that already have a flag are marked; the full refresh then makes each
        // chart row clear itself once in setChart.
        for (int i = 0; i < mIsReset.size(); i++) {
            mIsReset.set(i, true);
        }

        notifyDataSetChanged();
    }

    /**
     * Has no effect on text or chart rows.
     */
    public void setRePlay(boolean rePlay) {
        this.isRePlay = rePlay;
    }

    /**
     * Replaces the lookup table and unit type; mMetricMap and mImperialMap stay as loaded.
     */
    public void setUnitDBBeanHashMap(int unit, HashMap<String, UnitDBBean> value) {
        this.mUnitDBBeanHashMap = value;
        this.mUnit = unit;
    }

    /**
     * Holder that remembers the item index and unit its gauge last showed.
     */
    public static class PlayDBViewHolder extends BaseViewHolder {
        /**
         * The start values make the first gauge bind reset the range unless the item's index is −1
         * and its unit is an empty string; a null unit also counts as a change.
         */
        public int lastIndex = -1;
        public String lastUnit = "";

        public PlayDBViewHolder(View view) {
            super(view);
        }
    }
}
