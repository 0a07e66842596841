/*
 * Binds live data rows in a list that mixes three view types: plain text rows, line chart rows and
 * circular dashboard rows. Each bind works on a copy of the bean whose value, bounds and reference
 * have been converted by UnitUtils. The value is then shown as coloured "value unit" text beside a
 * limit label built from the bounds or the reference, and turns red when it falls outside the
 * range. Chart rows add one point per bind to the chart's first data set; in back-play mode they
 * remove the last point instead. Per-position flags from setCount, raised by resetChart, make the
 * next chart bind start from an empty chart.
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
import com.dorritro.commons.base.entity.UnitDBBean;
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

import org.jetbrains.annotations.NotNull;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataStreamPlayAdapter extends BaseMultiItemQuickAdapter<NewDataStreamBean, BaseViewHolder> {

    //是否重置了界面
    private List<Boolean> mIsReset = new ArrayList<>();

    /**
     * Conversion table used for items whose unitType is -1; setUnitDBBeanHashMap replaces it.
     */
    HashMap<String, UnitDBBean> mUnitDBBeanHashMap = UnitUtils.getUnitDBBeanHashMap();

    /**
     * Tables loaded with arguments 0 and 1; unitType 0 selects the first, and any unitType other
     * than -1 and 0 selects the second.
     */
    HashMap<String, UnitDBBean> mMetricMap = UnitUtils.getUnitDBBeanHashMap(0);
    HashMap<String, UnitDBBean> mImperialMap = UnitUtils.getUnitDBBeanHashMap(1);

    /**
     * Unit passed to UnitUtils.getCalcResult for items whose unitType is -1; starts at 0 and
     * changes only through setUnitDBBeanHashMap.
     */
    private int mUnit = 0;

    /**
     * Registers the layout for each view type; each item's type comes from the bean through the
     * base adapter and is then dispatched in convert.
     */
    public DataStreamPlayAdapter(List<NewDataStreamBean> data) {
        super(data);
        addItemType(0, R.layout.item_livedata);
        addItemType(1, R.layout.item_livedata_chart);
        addItemType(2, R.layout.item_livedata_dashboard);
    }

    /**
     * Appends count false flags without clearing old ones, so calling it twice makes the list
     * longer and flag i still belongs to position i.
     */
    public void setCount(int count) {
        for (int i = 0; i < count; i++) {
            mIsReset.add(false);
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, NewDataStreamBean item) {
        // Resolves the item's position first, because both the view type and the reset flag are
        // keyed by position; an unknown type leaves the view as it was.
        int pos = getItemPosition(item);
        switch (getItemViewType(pos)) {
            case 0:
                setNormal(helper, item);
                break;
            case 1:
                setChart(helper, item);
                break;
            case 2:
                setDashBoard(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the name, value and limit label the same way the other binders do, then drives the
     * dashboard gauge with the converted bounds and value.
     */
    private void setDashBoard(@NotNull BaseViewHolder helper, NewDataStreamBean oldItem) {
        ExpandTextView name = helper.getView(R.id.tv_name);
        TextView value = helper.getView(R.id.tv_live_value);
        TextView unit = helper.getView(R.id.tv_unit);
        TextView limit = helper.getView(R.id.tv_limit);
        ImageView ellipsis = helper.getView(R.id.iv_ellipsis);
        CircleDashboardView conversionAfterValue = helper.getView(R.id.circle_dashboard);
        ellipsis.setVisibility(View.GONE);
        // Conversion runs on a copy, so the bean in the list keeps its raw values and every rebind
        // converts again from them.
        NewDataStreamBean item = unitConversion(oldItem);
        try {
            setExpandTextViewName(name, item.getName());
            name.setText(item.getName());
            value.setText(item.getConversion_after_value());
            // The value is first drawn in its normal colours; the range checks below repaint it
            // red only when needed.
            setDiffColor(value, item.conversion_after_value, item.conversion_after_unit, false);
            // Limit label cases: with both bounds empty it shows the reference, or is hidden when
            // that is empty too; with one bound empty it shows "<=max" or ">=min"; with both
            // bounds set it shows a range.
            if (TextUtils.isEmpty(item.getConversion_after_min()) || TextUtils.isEmpty(item.getConversion_after_max())) {
                if (TextUtils.isEmpty(item.getConversion_after_min()) && TextUtils.isEmpty(item.getConversion_after_max())) {
                    if (!TextUtils.isEmpty(item.getReference())) {
                        limit.setVisibility(View.VISIBLE);
                        limit.setText(item.getReference());
                    } else {
                        limit.setVisibility(View.GONE);
                    }
                } else {
                    limit.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(item.getConversion_after_min())) {
                        limit.setText("<=" + item.getConversion_after_max());
                    } else if (TextUtils.isEmpty(item.getConversion_after_max())) {
                        limit.setText(">=" + item.getConversion_after_min());
                    }
                }
            } else {
                limit.setVisibility(View.VISIBLE);
                if (Utils.isNumberOrDecimal(item.getConversion_after_min()) && Utils.isNumberOrDecimal(item.getConversion_after_max())) {
                    // When the progress bounds are exactly 0 and 100, the raw bound strings form
                    // the range and are used for the red check.
                    if (item.progressMax == 100 && item.progressMin == 0) {
                        limit.setText(item.getConversion_after_min() + " － " + item.getConversion_after_max());
                        boolean changeRed = changeRed(item.getConversion_after_value(), item.getConversion_after_min(), item.getConversion_after_max());
                        if (changeRed) {
                            setDiffColor(value, item.getConversion_after_value(), item.getConversion_after_unit(), true);
                        }
                    } else {
                        double min, max;
                        // Narrows the range to a slice of it set by the progress bounds; e.g. min
                        // 10, max 50, progressMin 25, progressMax 75 gives space 0.4, range 20.00
                        // － 40.00, and a value of 45 turns red.
                        double space = (Double.parseDouble(item.getConversion_after_max()) - Double.parseDouble(item.getConversion_after_min())) / 100;
                        min = Double.parseDouble(item.getConversion_after_min()) + item.progressMin * space;
                        max = Double.parseDouble(item.getConversion_after_min()) + item.progressMax * space;
                        limit.setText(String.format("%.2f", min) + " － " + String.format("%.2f", max));
                        boolean changeRed = changeRed(item.getConversion_after_value(), String.valueOf(min), String.valueOf(max));
                        if (changeRed) {
                            setDiffColor(value, item.getConversion_after_value(), item.getConversion_after_unit(), true);
                        }
                    }
                    // A value that is not a number next to numeric bounds gets a red base text
                    // colour, since changeRed returns false whenever parsing fails.
                    if (!Utils.isNumberOrDecimal(item.getConversion_after_value())) {
                        value.setTextColor(getContext().getColor(R.color.red));
                    }
                } else {
                    // Bounds that are not numbers are shown as they are, with no range check.
                    limit.setText(item.getConversion_after_min() + " － " + item.getConversion_after_max());
                }
            }

            // setSpeedInterval takes max first, then min; an empty bound becomes 0, while a bound
            // that is not a number throws and lands in the catch below.
            conversionAfterValue.setSpeedInterval(Float.parseFloat(TextUtils.isEmpty(item.getConversion_after_max()) ? "0" : item.getConversion_after_max()), Float.parseFloat(TextUtils.isEmpty(item.getConversion_after_min()) ? "0" : item.getConversion_after_min()));
            conversionAfterValue.setMetricText(item.getConversion_after_unit());
            // An empty value is drawn as 0 on the gauge.
            String conversion_after_value = TextUtils.isEmpty(item.getConversion_after_value()) ? "0" : item.getConversion_after_value();
            conversionAfterValue.setCenterSpeed(Float.parseFloat(conversion_after_value));
            conversionAfterValue.setSpeed(Float.parseFloat(conversion_after_value), 0, null);
        } catch (NumberFormatException e) {
            conversionAfterValue.setCenterSpeed(0);
            conversionAfterValue.setSpeed(0f, 0, null);
        }
    }

    /**
     * Builds "value unit" as one span string: the value in 18sp blue, or red when isRed is set,
     * and the unit in 12sp gray. E.g. "12.5" and "km/h" give value spans over 0–4 and unit spans
     * over 5–9, with the separating space unstyled.
     */
    private void setDiffColor(TextView value, String conversionAfterValue, String conversionAfterUnit, boolean isRed) {
        int realValueLength = conversionAfterValue.length();
        // Used only for its length, to end the unit spans at the end of the text.
        String valueText = conversionAfterValue + " " + conversionAfterUnit;
        SpannableStringBuilder builder = new SpannableStringBuilder(conversionAfterValue + " " + conversionAfterUnit);
        ForegroundColorSpan unitColorSpan = new ForegroundColorSpan(getContext().getColor(R.color.txt_666));//单位文字色
        ForegroundColorSpan valueColorSpan = new ForegroundColorSpan(getContext().getColor(R.color.color_blue_215CB0));//实际值文字色
        ForegroundColorSpan valueColorSpanRed = new ForegroundColorSpan(getContext().getColor(R.color.red));//实际值文字色
        AbsoluteSizeSpan absoluteSizeSpanValueLength = new AbsoluteSizeSpan(ConvertUtils.sp2px(18));//实际值字号
        AbsoluteSizeSpan absoluteSizeSpanUnitLength = new AbsoluteSizeSpan(ConvertUtils.sp2px(12));//单位字号
        if (isRed) {
            builder.setSpan(valueColorSpanRed, 0, realValueLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            builder.setSpan(valueColorSpan, 0, realValueLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        builder.setSpan(unitColorSpan, realValueLength + 1, valueText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(absoluteSizeSpanValueLength, 0, realValueLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(absoluteSizeSpanUnitLength, realValueLength + 1, valueText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        value.setText(builder);
    }

    /**
     * Binds a chart row: it applies a pending reset, styles the chart, adds or removes a point,
     * then fills the text and limit label as the dashboard binder does.
     */
    private void setChart(@NotNull BaseViewHolder helper, NewDataStreamBean oldItem) {
        ExpandTextView name = helper.getView(R.id.tv_name);
        TextView value = helper.getView(R.id.tv_live_value);
        TextView unit = helper.getView(R.id.tv_unit);
        TextView limit = helper.getView(R.id.tv_limit);
        ImageView ellipsis = helper.getView(R.id.iv_ellipsis);
        LineChart chart = helper.getView(R.id.chart);
        ImageView plus = helper.getView(R.id.iv_single_chart);
        ellipsis.setVisibility(View.GONE);
        // The position is taken from the list's own bean, since the converted copy is a new object
        // that the list does not hold.
        int pos = getItemPosition(oldItem);
        NewDataStreamBean item = unitConversion(oldItem);
        // A raised flag is consumed here; clearing drops the chart's data, so initChart attaches a
        // fresh LineData and the series starts again at x = 0.
        if (mIsReset.size() > 0 && mIsReset.get(pos)) {
            chart.clear();
            mIsReset.set(pos, false);
        }
        // Runs on every bind; it only attaches data when the chart has none, so points added on
        // earlier binds of this view are kept.
        initChart(chart);
        addChartData(item, chart, name, value);
        setExpandTextViewName(name, item.getName());
        value.setText(item.getConversion_after_value());
        // Rewrites the plain value text set by addChartData with the styled value and unit.
        setDiffColor(value, item.getConversion_after_value(), item.getConversion_after_unit(), false);
        if (TextUtils.isEmpty(item.getConversion_after_min()) || TextUtils.isEmpty(item.getConversion_after_max())) {
            if (TextUtils.isEmpty(item.getConversion_after_min()) && TextUtils.isEmpty(item.getConversion_after_max())) {
                if (!TextUtils.isEmpty(item.getReference())) {
                    limit.setVisibility(View.VISIBLE);
                    limit.setText(item.getReference());
                } else {
                    limit.setVisibility(View.GONE);
                }
            } else {
                limit.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.getConversion_after_min())) {
                    limit.setText("<=" + item.getConversion_after_max());
                } else if (TextUtils.isEmpty(item.getConversion_after_max())) {
                    limit.setText(">=" + item.getConversion_after_min());
                }
            }
        } else {
            limit.setVisibility(View.VISIBLE);
            if (Utils.isNumberOrDecimal(item.getConversion_after_min()) && Utils.isNumberOrDecimal(item.getConversion_after_max())) {
                if (item.progressMax == 100 && item.progressMin == 0) {
                    limit.setText(item.getConversion_after_min() + " － " + item.getConversion_after_max());
                    boolean changeRed = changeRed(item.getConversion_after_value(), item.getConversion_after_min(), item.getConversion_after_max());
                    if (changeRed) {
                        setDiffColor(value, item.getConversion_after_value(), item.getConversion_after_unit(), true);
                    }
                } else {
                    double min, max;
                    double space = (Double.parseDouble(item.getConversion_after_max()) - Double.parseDouble(item.getConversion_after_min())) / 100;
                    min = Double.parseDouble(item.getConversion_after_min()) + item.progressMin * space;
                    max = Double.parseDouble(item.getConversion_after_min()) + item.progressMax * space;
                    limit.setText(String.format("%.2f", min) + " － " + String.format("%.2f", max));
                    boolean changeRed = changeRed(item.getConversion_after_value(), String.valueOf(min), String.valueOf(max));
                    if (changeRed) {
                        setDiffColor(value, item.getConversion_after_value(), item.getConversion_after_unit(), true);
                    }
                }
                if (!Utils.isNumberOrDecimal(item.getConversion_after_value())) {
                    value.setTextColor(getContext().getColor(R.color.red));
                }
            } else {
                limit.setText(item.getConversion_after_min() + " － " + item.getConversion_after_max());
            }
        }
        plus.setAlpha(1.0f);
    }

    /**
     * Fits the name into two lines at 90% of the screen width minus 30dp (e.g. 1080 px at density
     * 3 gives 972 − 90 = 882 px). The appended "more" text opens a dialog with the full name.
     */
    private void setExpandTextViewName(ExpandTextView expandTextView, String endtext) {
        try {
            int width = (int) (ScreenUtil.getScreenWidth(getContext()) * 0.9 - DensityUtil.dip2px(30));
            expandTextView.initWidth(width);
            expandTextView.setMaxLines(2);
            expandTextView.setAppendText(true);
            expandTextView.setOpenString(getContext().getString(R.string.upgrade_more));
            expandTextView.setCloseText(endtext);
            expandTextView.setCallBackListener(() -> {
                ClassicDialog classicDialog = new ClassicDialog(getContext(),0.7f);
                classicDialog.setContentText(endtext);
                classicDialog.setRightTxt(R.string.app_confirm,null);
                classicDialog.show();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies chart styling on every bind: touch stays on while drag and scale are off, the legend
     * and description are hidden, the x axis sits at the bottom, and of the y axes only
     * getAxisLeft2 is enabled.
     */
    private void initChart(LineChart chart) {
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setAutoScaleMinMaxEnabled(false);
        chart.setPinchZoom(true);
        chart.setBackgroundColor(Color.WHITE);
        LineData data = new LineData();
        data.setValueTextColor(getContext().getColor(R.color.tab_text_selected_bg));
        // The new LineData is only attached when the chart has none, so existing entries survive
        // rebinds.
        if (chart.getData() == null) {
            chart.setData(data);
        }
        chart.setExtraBottomOffset(20f);
        chart.getLegend().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextColor(Color.GRAY);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setEnabled(true);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(getContext().getColor(R.color.tab_text_selected_bg));
        xAxis.setAxisLineColor(getContext().getColor(R.color.tab_text_selected_bg));

        chart.getAxisLeft2().setEnabled(true);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisRight2().setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft2();
        leftAxis.setEnabled(true);
        leftAxis.setTextColor(Color.GRAY);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGridColor(getContext().getColor(R.color.tab_text_selected_bg));
        leftAxis.setAxisLineColor(getContext().getColor(R.color.tab_text_selected_bg));
        leftAxis.setDrawLabels(true);
        leftAxis.setLabelCount(4);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setTextColor(Color.GRAY);
        rightAxis.setDrawGridLines(true);
        rightAxis.setGridColor(getContext().getColor(R.color.tab_text_selected_bg));
        rightAxis.setAxisLineColor(getContext().getColor(R.color.tab_text_selected_bg));
    }

    /**
     * In back-play mode with at least one point, the latest point is removed and the view
     * re-windowed. Otherwise the axis label formatters are installed and the converted value is
     * appended as a new point.
     */
    private void addChartData(NewDataStreamBean item, LineChart chart, TextView name, TextView value) {
        if (item.isBackPlay && ((LineData) chart.getData()).getDataSetByIndex(0) != null && ((LineData) chart.getData()).getDataSetByIndex(0).getEntryCount() > 0) {
            ((LineData) chart.getData()).getDataSetByIndex(0).removeLast();
            // getEntryCount here counts every data set; past 30 points the axis ends at the last x
            // and the view shows the last 30, otherwise it shows x 0–30 from the start.
            if (((LineData) chart.getData()).getEntryCount() > 30) {
                chart.getXAxis().resetAxisMaximum();
                chart.getXAxis().setAxisMaximum(((LineData) chart.getData()).getXMax());
                chart.setVisibleXRangeMaximum(30);
                chart.moveViewToX(((LineData) chart.getData()).getXMax());
            } else {
                chart.setVisibleXRange(0, 30);
                chart.moveViewToX(0);
            }
            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.invalidate();
        } else {
            chart.getAxisLeft2().setValueFormatter(null);
            chart.getAxisLeft2().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // 取与刻度值最接近的换算键作为标签
                    String key = "";
                    // A Y tick is labelled with the mConverMap key whose value is nearest to the
                    // tick. If no key matches, or the key does not parse as a BigDecimal,
                    // the label is blank.
                    Iterator map = LiveDataFragment.mConverMap.entrySet().iterator();

                    while (map.hasNext()) {
                        Map.Entry<String, Integer> entry = (Map.Entry<String, Integer>) map.next();
                        // Math.round unboxes the Integer for the comparison; e.g. tick 2.6 rounds
                        // to 3 and takes the first entry with value 3 in the map's iteration
                        // order.
                        if (Math.round(value) == entry.getValue()) {
                            key = entry.getKey();
                            break;
                        }
                    }
                    String strValue = key;
                    try {
                        // Parsing the key as a BigDecimal rejects keys that are not numbers; an
                        // empty key also throws, so a tick with no match gets a blank label.
                        new BigDecimal(strValue).toString();
                    } catch (Exception e) {
                        return "";
                    }
                    return TextUtils.isEmpty(strValue) ? "" : strValue;
                }
            });

            chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    // The x value, which addEntry sets to the point's index, is formatted as
                    // seconds in mm:ss with hours dropped; e.g. 125 gives "02:05", and 3725 also
                    // gives "02:05".
                    int minute = (int) ((value % 3600) / 60);
                    int seconds = (int) (value % 60);
                    return String.format("%s:%s", String.format("%02d", minute), String.format("%02d", seconds));
                }
            });
            // A value that is not a number is plotted as 0, while the text view still shows the
            // raw string.
            float fvalue = 0.0f;
            try {
                fvalue = Float.parseFloat(item.getConversion_after_value());
            } catch (NumberFormatException e) {
                fvalue = 0.0f;
            }
            value.setText(item.getConversion_after_value());
            // Every point goes into data set 0, named after the item.
            addEntry(chart, item.getName(), fvalue, 0);
        }
    }

    /**
     * Appends one point to data set index, creating that set on first use, then moves the visible
     * window to the newest point and rescales the y axis around the set's range.
     */
    private void addEntry(LineChart chart, String name, float value, int index) {
        LineData data = chart.getData();

        ILineDataSet set = data.getDataSetByIndex(index);

        if (set == null) {
            set = createSet(chart, name);
            data.addDataSet(set);
        }

        // The x of each new point is the set's entry count before the add, so points get x = 0, 1,
        // 2, and so on.
        data.addEntrys(new Entry(set.getEntryCount(), value), index, 30);

        chart.notifyDataSetChanged();

        // Up to 30 points the x axis is fixed at 30 so points fill from the left; beyond that it
        // ends one step past the newest x.
        if (data.getEntryCount() > 30) {
            chart.getXAxis().resetAxisMaximum();
            chart.getXAxis().setAxisMaximum(data.getXMax() + 1);
        } else {
            chart.getXAxis().setAxisMaximum(30);
        }
        chart.setVisibleXRangeMaximum(30);
        chart.moveViewToX(data.getXMax() + 1);

        // BigDecimal(double) throws only for NaN or infinity, so only such values, e.g. from
        // parsing "NaN", take the fixed-axis branch below.
        boolean isNumeric = false;
        try {
            new BigDecimal(value).toString();
            isNumeric = true;
        } catch (Exception e) {
            isNumeric = false;
        }

        YAxis axis = chart.getAxisLeft();
        if (isNumeric) {
            if (chart.getLineData().getDataSets().size() > 0) {
                IDataSet dataset = chart.getLineData().getDataSets().get(0);
                float max;
                float min;
                double interval;
                max = dataset.getYMax();
                min = dataset.getYMin();
                interval = max - min;
                // The y axis is padded by a quarter of the data range, with the range raised to at
                // least 0.6; e.g. min 10, max 10.2 gives interval 0.6 and an axis of 9.85–10.35. A
                // set whose min and max are both 0 gets −1 to 1.
                if (max != 0 || min != 0) {
                    if (interval < 0.6) {
                        interval = 0.6;
                    }
                    if (interval > 0) {
                        axis.setAxisMaximum((float) (max + interval / 4));
                        axis.setAxisMinimum((float) (min - interval / 4));
                    }
                } else {
                    axis.setAxisMaximum(1);
                    axis.setAxisMinimum(-1);
                }
            }
        } else {
            // NaN or infinite values get a fixed 5–25 axis with four labels.
            axis.setLabelCount(4);
            axis.setAxisMaximum(25);
            axis.setAxisMinimum(5);
        }
    }

    /**
     * Creates the single line series: linear, no value labels or circles, 3px wide and filled at
     * alpha 20.
     */
    private LineDataSet createSet(LineChart chart, String legend) {
        LineDataSet set = new LineDataSet(null, legend);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(getContext().getColor(R.color.tab_text_selected_bg));
        set.setLineWidth(3f);
        set.setFillAlpha(20);
        set.setFillColor(getContext().getColor(R.color.tab_text_selected_bg));
        set.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                // The fill reaches down to the left axis minimum, so it follows the bounds that
                // addEntry sets.
                return chart.getAxisLeft().getAxisMinimum();
            }
        });
        set.setValueTextColor(getContext().getColor(R.color.tab_text_selected_bg));
        set.setValueTextSize(9f);
        set.setDrawValues(false);
        set.setDrawCircles(false);
        set.setDrawFilled(true);
        return set;
    }

    /**
     * Binds a plain text row with the same limit-label rules as the other binders, but the value
     * is written only through setDiffColor.
     */
    private void setNormal(@NotNull BaseViewHolder helper, NewDataStreamBean oldItem) {
        ExpandTextView name = helper.getView(R.id.tv_name);
        AppCompatTextView value = helper.getView(R.id.tv_live_value);
        AppCompatTextView limit = helper.getView(R.id.tv_limit);
        ImageView ellipsis = helper.getView(R.id.iv_ellipsis);
        ellipsis.setVisibility(View.GONE);
        NewDataStreamBean item = unitConversion(oldItem);
        setExpandTextViewName(name, item.getName());
        setDiffColor(value, item.getConversion_after_value(), item.getConversion_after_unit(), false);
        if (TextUtils.isEmpty(item.getConversion_after_min()) || TextUtils.isEmpty(item.getConversion_after_max())) {
            if (TextUtils.isEmpty(item.getConversion_after_min()) && TextUtils.isEmpty(item.getConversion_after_max())) {
                if (!TextUtils.isEmpty(item.getReference())) {
                    limit.setVisibility(View.VISIBLE);
                    limit.setText(item.getReference());
                } else {
                    limit.setVisibility(View.GONE);
                }
            } else {
                limit.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.getConversion_after_min())) {
                    limit.setText("<=" + item.getConversion_after_max());
                } else if (TextUtils.isEmpty(item.getConversion_after_max())) {
                    limit.setText(">=" + item.getConversion_after_min());
                }
            }
        } else {
            limit.setVisibility(View.VISIBLE);
            if (Utils.isNumberOrDecimal(item.getConversion_after_min()) && Utils.isNumberOrDecimal(item.getConversion_after_max())) {

                // A value that is not a number next to numeric bounds is repainted red through its
                // spans before the range check, since changeRed returns false for such a value.
                if (!Utils.isNumberOrDecimal(item.getConversion_after_value())) {
                    setDiffColor(value, item.getConversion_after_value(), item.getConversion_after_unit(), true);
                }

                if (item.progressMax == 100 && item.progressMin == 0) {
                    limit.setText(item.getConversion_after_min() + " － " + item.getConversion_after_max());
                    boolean changeRed = changeRed(item.getConversion_after_value(), item.getConversion_after_min(), item.getConversion_after_max());
                    if (changeRed) {
                        setDiffColor(value, item.getConversion_after_value(), item.getConversion_after_unit(), true);
                    }
                } else {
                    double min, max;
                    double space = (Double.parseDouble(item.getConversion_after_max()) - Double.parseDouble(item.getConversion_after_min())) / 100;
                    min = Double.parseDouble(item.getConversion_after_min()) + item.progressMin * space;
                    max = Double.parseDouble(item.getConversion_after_min()) + item.progressMax * space;
                    limit.setText(String.format("%.2f", min) + " － " + String.format("%.2f", max));
                    boolean changeRed = changeRed(item.getConversion_after_value(), String.valueOf(min), String.valueOf(max));
                    if (changeRed) {
                        setDiffColor(value, item.getConversion_after_value(), item.getConversion_after_unit(), true);
                    }
                }
            } else {
                limit.setText(item.getConversion_after_min() + " － " + item.getConversion_after_max());
            }
        }
    }

    /**
     * Copies the bean, then converts its value, bounds and reference. Items with unitType −1 use
     * the adapter's unit and table, unitType 0 uses unit 0 with the first table, and any other
     * type uses itself with the second table. Empty or null bounds and reference become "".
     */
    private NewDataStreamBean unitConversion(NewDataStreamBean old) {
        NewDataStreamBean item = setNewDataStreamBean(old);
        int unit = item.unitType == -1 ? mUnit : item.unitType;
        HashMap<String, UnitDBBean> unitDBBeanHashMap = item.unitType == -1 ? mUnitDBBeanHashMap : item.unitType == 0 ? mMetricMap : mImperialMap;
        try {
            // getCalcResult returns the converted value in element 0 and its new unit in element
            // 1.
            String[] results = UnitUtils.getCalcResult(unit,
                    unitDBBeanHashMap, item.conversion_after_unit, item.conversion_after_value);

            if (TextUtils.isEmpty(item.conversion_after_min)) {
                item.setConversion_after_min("");
            } else {
                // Bounds and reference are converted with the original unit, which is why the
                // copy's unit is only replaced after them.
                String min = UnitUtils.getCalcResult(unit, unitDBBeanHashMap, item.conversion_after_unit, item.conversion_after_min)[0];
                item.setConversion_after_min(min);
            }

            if (TextUtils.isEmpty(item.conversion_after_max)) {
                item.setConversion_after_max("");
            } else {
                String max = UnitUtils.getCalcResult(unit, unitDBBeanHashMap, item.conversion_after_unit, item.conversion_after_max)[0];
                item.setConversion_after_max(max);
            }

            if (TextUtils.isEmpty(item.reference)) {
                item.setReference("");
            } else {
                String reference = UnitUtils.getCalcResult(unit, unitDBBeanHashMap, item.conversion_after_unit, item.reference)[0];
                item.setReference(reference);
            }
            item.setConversion_after_value(results[0]);
            item.setConversion_after_unit(results[1]);
        } catch (Exception e) {
            item.setConversion_after_value(item.conversion_after_value);
            item.setConversion_after_unit(item.conversion_after_unit);
            item.setConversion_after_min(item.conversion_after_min);
            item.setConversion_after_max(item.conversion_after_max);
            item.setReference(item.reference);
        }
        return item;
    }

    /**
     * Copies only the fields that conversion and binding read, so conversion never changes the
     * bean held by the list.
     */
    private NewDataStreamBean setNewDataStreamBean(NewDataStreamBean old) {
        NewDataStreamBean item = new NewDataStreamBean();
        item.setName(old.getName());
        item.setConversion_after_unit(old.getConversion_after_unit());
        item.setConversion_after_value(old.getConversion_after_value());
        item.setConversion_after_min(old.getConversion_after_min());
        item.setConversion_after_max(old.getConversion_after_max());
        item.setReference(old.getReference());
        item.unitType = old.unitType;
        item.setBackPlay(old.isBackPlay);
        return item;
    }

    /**
     * Returns true only when value, min and max all parse and the value lies outside the inclusive
     * range; e.g. "55" with "20" and "40" is true, "40" is false, and any parse failure is false.
     */
    private boolean changeRed(String value, String min, String max) {
        try {
            double temp = Double.parseDouble(value);
            double minTemp = Double.parseDouble(min);
            double maxTemp = Double.parseDouble(max);
            if (temp >= minTemp && temp <= maxTemp) {
                return false;
            }
            return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    public void resetChart() {
        //标记界面需要重新刷新
        for (int i = 0; i < mIsReset.size(); i++) {
            mIsReset.set(i, true);
        }
        // The full rebind is what lets each chart row see its flag and clear itself.
        notifyDataSetChanged();
    }

    /**
     * Changes the unit and table used for items with unitType −1; bound rows keep their text until
     * they are rebound.
     */
    public void setUnitDBBeanHashMap(int unit, HashMap<String, UnitDBBean> map) {
        mUnitDBBeanHashMap = map;
        mUnit = unit;
    }
}
