/*
 * Binds live diagnostic readings into a RecyclerView, using one of three row layouts picked by
 * each item's type field: a text row, a scrolling line chart or a circular gauge. Callers push
 * lists into mValues through setData, addData or localAddData. The bind methods then send each
 * holder to setNotifyItemValue, setChart or setDashBoard, which first pass the item through
 * getRangeDisplayItem so the settings snapshot can change its range, then draw the value, the
 * limit text and red marking for readings outside the range. Chart rows keep their points inside
 * the LineChart between binds, so each bind appends one timed entry, and a payload bind skips
 * chart setup. Row buttons and chart taps post LiveDataSwitch events on the default EventBus
 * carrying the item's index, and every visible row also gets a spoken accessibility description.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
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
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dorritro.bluetooth.commons.util.StringUtils;
import com.dorritro.commons.util.UnitUtils;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.livedata.LiveDataFragment;
import com.dorritro.diag.topscan.module.diagnose.livedata.LiveDataItemSettingsSnapshot;
import com.dorritro.diag.topscan.module.diagnose.livedata.LiveDataRangeDisplay;
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataDao;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diag.topscan.utils.ScreenUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.ClassicDialog;
import com.dorritro.diag.topscan.widget.ExpandTextView;
import com.dorritro.framework.ListUtils;
import com.dorritro.framework.widget.dashboard.CircleDashboardView;
import com.dorritro.lms.sdk.xutils.common.util.DensityUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are identified by LiveDataDao.index, not by adapter position, in every event posted and in
 * the check flags restored from DiagnoseUtil.
 */
public class LiveDataTxtAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType returns LiveDataDao.type unchanged, so these three values must match the
     * type codes stored on the items; onCreateViewHolder only builds a holder for 0, 1 and 2.
     */
    public static final int POSITION_SIMPLE = 0;
    public static final int POSITION_CHART = 1;
    public static final int POSITION_DASHBOARD = 2;

    private Activity mActivity;
    /**
     * Rows currently shown; getItemCount, getItemViewType and every bind read it by position. It
     * is refilled wholesale by setData, addData and the full branch of localAddData, or patched
     * slot by slot within an eight-row window.
     */
    private List<LiveDataDao> mValues = new ArrayList<>();
    private Context mContext;
    private List<LiveDataDao> mTotalList = new ArrayList<>();
    /**
     * Holds the caller's own list from the last localAddData call, not a copy; showIndex reads it,
     * and it is empty until localAddData first runs.
     */
    private List<LiveDataDao> mShowList = new ArrayList<>();
    /**
     * Null means items are drawn exactly as given; once set, every bind and the spoken limit text
     * use the restored item from getRangeDisplayItem.
     */
    private LiveDataItemSettingsSnapshot mItemSettingsSnapshot;

    private boolean isRecordLiveData = false;

    /**
     * The context is used for colours, strings and dialogs; the constructor only stores the two
     * references and passes the class's simple name to FirebaseCrashlyticsUtils.setLog.
     */
    public LiveDataTxtAdapter(Context context, Activity activity) {
        this.mContext = context;
        this.mActivity = activity;
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    /**
     * Reads the field once into a local so the null check and the lookup use the same snapshot.
     * With a snapshot, this item's saved settings go to LiveDataRangeDisplay.restore and its
     * result is what gets drawn; without one, the source object itself is returned.
     */
    private LiveDataDao getRangeDisplayItem(LiveDataDao source) {
        LiveDataItemSettingsSnapshot snapshot = mItemSettingsSnapshot;
        return snapshot != null ? LiveDataRangeDisplay.restore(source, snapshot.get(source)) : source;
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Removes every row and asks RecyclerView for a full rebind; chart points already held by
        // recycled ChartViewHolders are not touched here.
        mValues.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置新数据
     */
    public void setData(List<LiveDataDao> list) {
        // Copies the elements into mValues, so later structural changes to the caller's list do
        // not change the rows, although the LiveDataDao objects themselves are shared.
        mValues.clear();
        mValues.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 重新加载全部数据
     */
    public void addData(List<LiveDataDao> list) {
        // Behaves exactly like setData: the list is replaced, not appended, despite the method
        // name.
        mValues.clear();
        mValues.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 本地刷新
     */
    public void localAddData(List<LiveDataDao> totalList, List<LiveDataDao> showList, int lastPosition) {
        // Picks between a cheap partial refresh and a full reload. When rows already exist and
        // showList has the same size, and the same index, name and type at every position (see
        // itemCompare), only the window of eight positions starting at lastPosition is swapped and
        // rebound with a payload. This keeps chart rows from being reset. Otherwise mValues is
        // rebuilt from showList, saved check flags are reapplied and everything rebinds.
        mTotalList = totalList;
        mShowList = showList;
        if (!ListUtils.isEmpty(mValues) && itemCompare(mValues, showList)) {
            int offset = 0;
            // A negative lastPosition counts as 0, so the window then starts at the top of the
            // list.
            if (lastPosition >= 0) offset = lastPosition;
            // The window covers eight rows, for example lastPosition 5 refreshes positions 5 to
            // 12; rows outside it keep their old objects and values until a later call covers
            // them.
            int n = offset + 8;

            for (int i = offset; i < n; i++) {
                // Stops at the end of the list, so a window that runs past the last row, such as
                // positions 5 to 12 in a seven-row list, only touches 5 and 6.
                if (mValues.size() > i) {
                    if (mValues.get(i).getName().equals(showList.get(i).getName())) {
                        // The new object takes over the old row's check flag, so a selection made
                        // on screen survives the refresh.
                        boolean k = mValues.get(i).isCheck;
                        showList.get(i).setCheck(k);
                        mValues.set(i, showList.get(i));
                        // The non-empty payload routes the bind through the payload branch of
                        // onBindViewHolder, where setChart runs with needInit false and only
                        // appends a point.
                        notifyItemChanged(i, R.id.tv_live_value);
                    }
                }
            }
        } else {
            // Reached when there are no rows yet or the row layout changed (different count,
            // order, names or types).
            mValues.clear();
            mValues.addAll(showList);
            // Each map value is an item index; the first row with that index is marked as checked.
            // The map keys are ignored, and indexes with no matching row are skipped.
            for (Map.Entry<Integer, Integer> pair : DiagnoseUtil.getInstance().getLiveDataCheck().entrySet()) {
                int index = pair.getValue();
                for (LiveDataDao item : mValues) {
                    if (item.index == index) {
                        item.setCheck(true);
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        }

    }

    /**
     * 本地刷新
     */
    public void localAddData(LiveDataDao item, int lastPosition) {

        // Single-item variant of the windowed refresh: within the same eight-row window, every row
        // whose name equals the item's is replaced by this object, with its check flag copied from
        // the old row. Nothing happens if no row in the window matches.
        int offset = 0;
        if (lastPosition >= 0) offset = lastPosition;
        int n = offset + 8;

        for (int i = offset; i < n; i++) {
            if (mValues.size() > i) {
                if (mValues.get(i).getName().equals(item.getName())) {
                    boolean k = mValues.get(i).isCheck;
                    item.setCheck(k);
                    mValues.set(i, item);
                    notifyItemChanged(i, R.id.tv_live_value);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout that matches the view type and wraps it in the holder class that the
        // bind methods test with instanceof.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case POSITION_SIMPLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livedata, parent, false);
                holder = new SimpleViewHolder(view);
                break;
            case POSITION_CHART:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livedata_chart, parent, false);
                holder = new ChartViewHolder(view);
                break;
            case POSITION_DASHBOARD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livedata_dashboard, parent, false);
                holder = new DashBoardViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * 全量绑定，图表需要初始化
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Full bind: chart holders get needInit true, so initChart runs and a holder now showing
        // another item has its old points cleared.
        if (holder instanceof SimpleViewHolder) {
            setNotifyItemValue((SimpleViewHolder) holder, position);
        } else if (holder instanceof ChartViewHolder) {
            setChart((ChartViewHolder) holder, position, true);
        } else if (holder instanceof DashBoardViewHolder) {
            setDashBoard((DashBoardViewHolder) holder, position);
        }
    }

    /**
     * 带payload时局部刷新，图表不重新初始化
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {

        // An empty payload list means a plain rebind; any payload, as sent by localAddData, leaves
        // the chart setup alone and only appends the new reading. Text and gauge rows are drawn
        // the same way in both paths.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            if (holder instanceof SimpleViewHolder) {
                setNotifyItemValue((SimpleViewHolder) holder, position);
            } else if (holder instanceof ChartViewHolder) {
                setChart((ChartViewHolder) holder, position, false);
            } else if (holder instanceof DashBoardViewHolder) {
                setDashBoard((DashBoardViewHolder) holder, position);
            }
        }

    }

    /**
     * Draws a text row. The limit line has four cases: both bounds present and numeric (range text
     * plus a red value when outside it), both present but not numeric (raw "min-max" text), both
     * empty (reference text, or hidden if none), and exactly one present ("<=max" or ">=min").
     * Hidden items collapse to zero size.
     */
    private void setNotifyItemValue(SimpleViewHolder holder, int position) {
        LiveDataDao item = getRangeDisplayItem(mValues.get(position));
        if (item.isShow) {
            holder.setVisibility(true);
            setExpandTextViewName(holder.mName,item.getName());
            // The value is first drawn in the normal blue; the steps below redraw the whole text
            // in red when needed.
            setDiffColor(holder.mValue,
                    item.getConversion_after_value(),
                    item.getConversion_after_unit(),
                    false);

            if (!TextUtils.isEmpty(item.getConversion_after_min()) && !TextUtils.isEmpty(item.getConversion_after_max())) {
                holder.mLimit.setVisibility(View.VISIBLE);
                if (Utils.isNumberOrDecimal(item.getConversion_after_min()) && Utils.isNumberOrDecimal(item.getConversion_after_max())) {
                    // A reading that is not a number against numeric bounds is shown red right
                    // away; changeRed returns false for it, so the red is never undone.
                    if (!Utils.isNumberOrDecimal(item.getConversion_after_value())) {
                        setDiffColor(holder.mValue,
                                item.getConversion_after_value(),
                                item.getConversion_after_unit(),
                                true);
                    }
                    // A custom range of 0 to 100 percent means the item's own bounds are used
                    // unchanged.
                    if (item.progressMax==100&&item.progressMin==0) {
                        // 超出范围字体为红色
                        holder.mLimit.setText(item.getConversion_after_min() + "－" + item.getConversion_after_max());

                        if (changeRed(item.getConversion_after_value(), item.getConversion_after_min() ,item.getConversion_after_max())) {
                            setDiffColor(holder.mValue,
                                    item.getConversion_after_value(),
                                    item.getConversion_after_unit(),
                                    true);
                        }
                    } else {
                        // The custom range scales the limits. For example, min 0, max 200,
                        // progressMin 10 and progressMax 90 give onePercent 2 and a shown range of
                        // 20 to 180. The value turns red outside that range, not outside 0 to 200.
                        double onePercent = (Double.parseDouble(item.getConversion_after_max()) - Double.parseDouble(item.getConversion_after_min())) / 100d;
                        double minShow = Double.parseDouble(item.getConversion_after_min()) + item.progressMin * onePercent;
                        double maxShow = Double.parseDouble(item.getConversion_after_min()) + item.progressMax * onePercent;
                        // The shown bounds go through UnitUtils with argument 3, while changeRed
                        // gets the full double text from String.valueOf, so the red test uses the
                        // unrounded scaled bounds.
                        holder.mLimit.setText(UnitUtils.getDecimalFormatByDouble(minShow, 3) + "－" + UnitUtils.getDecimalFormatByDouble(maxShow,3));
                        if (changeRed(item.getConversion_after_value(), String.valueOf(minShow), String.valueOf(maxShow))) {
                            setDiffColor(holder.mValue,
                                    item.getConversion_after_value(),
                                    item.getConversion_after_unit(),
                                    true);
                        }
                    }
                } else {
                    // Bounds that are not numbers are shown as given and never trigger red
                    // marking.
                    holder.mLimit.setText(item.getConversion_after_min() + "-" + item.getConversion_after_max());
                }
            } else if (TextUtils.isEmpty(item.getConversion_after_min()) && TextUtils.isEmpty(item.getConversion_after_max())) {
                // With no bounds at all, the reference text stands in for the limit line; when
                // that is empty too, the line is hidden.
                if (!TextUtils.isEmpty(item.getReference())) {
                    holder.mLimit.setVisibility(View.VISIBLE);
                    holder.mLimit.setText(item.getReference());
                } else holder.mLimit.setVisibility(View.GONE);
            }else {
                // Only one bound is present here, so exactly one of the two setText calls below
                // runs.
                holder.mLimit.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.getConversion_after_min())) {
                    holder.mLimit.setText("<="+item.getConversion_after_max());
                }

                if (TextUtils.isEmpty(item.getConversion_after_max())) {
                    holder.mLimit.setText(">="+item.getConversion_after_min());
                }
            }

            // The listener captures the item drawn in this bind and posts its index with showType
            // 4; it is replaced on every bind, so a recycled row never reports the previous item.
            holder.mIvEllipsis.setOnClickListener(v -> {
                LiveDataFragment.LiveDataSwitch event = new LiveDataFragment.LiveDataSwitch();
                event.index = getRealPosition(item);
                event.showType = 4;
                EventBus.getDefault().post(event);
            });
            // The spoken description is rebuilt from the same item on each bind, so it follows
            // value changes delivered by payload refreshes.
            bindSimpleItemAccessibility(holder, item);

        } else {
            holder.setVisibility(false);
        }

    }

    /**
     * 文字显示颜色区别(为每个文字显示字体做颜色区域设置)
     * isShowRed : 判断是否传入的value值超出范围,超出范围则显示红色
     * */
    private void setDiffColor(TextView mValue, String value, String unit, boolean isShowRed) {
        // Builds "value unit" with one separating space. The value part is bold, 18sp and blue or
        // red; the unit part is grey and 12sp. For value "12.5" and unit "V" the text is "12.5 V",
        // the value spans cover 0 to 4 and the unit spans cover 5 to 6. An empty unit gives empty
        // unit spans.
        String valueStr = value + " " + unit;
        SpannableStringBuilder sp = new SpannableStringBuilder(value + " " + unit);
        ForegroundColorSpan colorSpan2= new ForegroundColorSpan(mContext.getColor((R.color.txt_666)));
        ForegroundColorSpan colorSpan3= new ForegroundColorSpan(mContext.getColor((R.color.color_blue_215CB0)));
        ForegroundColorSpan nonColorSpan= new ForegroundColorSpan(mContext.getColor((R.color.red)));

        // AbsoluteSizeSpan takes pixels, so the sp sizes are converted with ConvertUtils first.
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(ConvertUtils.sp2px(18));
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(ConvertUtils.sp2px(12));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);

        if (isShowRed) {
            sp.setSpan(nonColorSpan, 0, value.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            sp.setSpan(colorSpan3, 0, value.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // The unit spans start one past the value to skip the space.
        sp.setSpan(colorSpan2, value.length() + 1, valueStr.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        sp.setSpan(styleSpan, 0, value.length(), //数值字体加粗
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        sp.setSpan(sizeSpan1, 0, value.length(),//数值字体放大
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(sizeSpan2, value.length() + 1, valueStr.length(),//单位字体变小些
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mValue.setText(sp);
    }

    /**
     * value范围小于最小值或者大于最大值返回true
     */
    private boolean changeRed(String value, String min, String max) {
        // Returns true only when all three texts parse and the value is below min or above max;
        // any parse failure, including null text, returns false. For value 13.9 with range 11 to
        // 14.5 it returns false, and for 15 it returns true. The negated form also returns true
        // for a NaN value.
        try {
            double v = Double.parseDouble(value);
            double minF = Double.parseDouble(min);
            double maxF = Double.parseDouble(max);
            if (!(v >= minF) || !(v <= maxF)) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * The setup runs later on the UI thread through post, so the try only guards the post call
     * itself, not the lambda body. The width is 90 percent of the screen minus 30dp in pixels; for
     * example, 1080 px at density 3 gives 972 minus 90, so 882. Names longer than two lines get
     * the "more" text, and tapping it opens a dialog showing the full name.
     */
    private void setExpandTextViewName(ExpandTextView tvName, final String name) {
        try {
            tvName.post(() -> {
                double cellWidth = ScreenUtil.getScreenWidth(mContext) * 0.9 - DensityUtil.dip2px(30);
                tvName.initWidth((int) cellWidth);
                //设置最大显示行数
                tvName.setMaxLines(2);
                tvName.setAppendText(true);
                tvName.setOpenString(mContext.getString(R.string.upgrade_more));
                tvName.setCloseText(name);
                tvName.setCallBackListener(() -> {
                    ClassicDialog dialog = new ClassicDialog(mContext);
                    dialog.setContentText(name);
                    dialog.setRightTxt(R.string.app_confirm, null);
                    dialog.show();
                });
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a chart row. Every bind, full or payload, adds exactly one point for the current
     * reading through addChartData, so the chart grows with each refresh. Only a full bind runs
     * initChart, and a full bind for a different item index first clears the chart. The limit and
     * red rules match the text row, except that a non-numeric reading is coloured after the range
     * check.
     */
    private void setChart(final ChartViewHolder holder, final int position, boolean needInit) {
        final LiveDataDao item = getRangeDisplayItem(mValues.get(position));
        if (item.isShow) {
            holder.setVisibility(true);

            if (needInit) {
                // A recycled holder bound to another item drops the previous item's points.
                if (holder.lastIndex != item.index) {
                    holder.mChart.clear();
                    holder.lastIndex = item.index;
                }
                initChart(holder);
            }
            // Runs before the name and value are set; the value text it writes is replaced just
            // below by setDiffColor.
            addChartData(item, holder, position);

            setExpandTextViewName(holder.mTvName,item.getName());
            holder.mTvValue.setText(item.getConversion_after_value());
            setDiffColor(holder.mTvValue,
                    item.getConversion_after_value(),
                    item.getConversion_after_unit(),
                    false);


            if (!TextUtils.isEmpty(item.getConversion_after_min()) && !TextUtils.isEmpty(item.getConversion_after_max())) {
                holder.mTvLimit.setVisibility(View.VISIBLE);
                if (Utils.isNumberOrDecimal(item.getConversion_after_min()) && Utils.isNumberOrDecimal(item.getConversion_after_max())) {
                    if (item.progressMax==100&&item.progressMin==0) {
                        // 超出范围字体为红色
                        holder.mTvLimit.setText(item.getConversion_after_min() + "－" + item.getConversion_after_max());
                        if (changeRed(item.getConversion_after_value(), item.getConversion_after_min(), item.getConversion_after_max())) {
                            setDiffColor(holder.mTvValue,
                                    item.getConversion_after_value(),
                                    item.getConversion_after_unit(),
                                    true);
                        }
                    } else {
                        double onePercent = (Double.parseDouble(item.getConversion_after_max()) - Double.parseDouble(item.getConversion_after_min())) / 100d;
                        double minShow = Double.parseDouble(item.getConversion_after_min()) + item.progressMin * onePercent;
                        double maxShow = Double.parseDouble(item.getConversion_after_min()) + item.progressMax * onePercent;
                        holder.mTvLimit.setText(UnitUtils.getDecimalFormatByDouble(minShow, 3) + "－" + UnitUtils.getDecimalFormatByDouble(maxShow, 3));
                        if (changeRed(item.getConversion_after_value(), String.valueOf(minShow), String.valueOf(maxShow))) {
                            setDiffColor(holder.mTvValue,
                                    item.getConversion_after_value(),
                                    item.getConversion_after_unit(),
                                    true);
                        }
                    }
                    if (!Utils.isNumberOrDecimal(item.getConversion_after_value())) {
                        // Sets the TextView's own colour rather than redrawing the spans that
                        // setDiffColor applied.
                        holder.mTvValue.setTextColor(mContext.getColor(R.color.red));
                    }
                } else {
                    // Bounds that are not numbers are shown as given, joined by a full-width dash,
                    // and never trigger red marking.
                    holder.mTvLimit.setText(item.getConversion_after_min() + "－" + item.getConversion_after_max());
                }
            } else if (TextUtils.isEmpty(item.getConversion_after_min()) && TextUtils.isEmpty(item.getConversion_after_max())) {
                    // With no bounds at all, the reference text stands in for the limit line, or
                    // the line is hidden when there is none.
                    if (!TextUtils.isEmpty(item.getReference())) {
                        holder.mTvLimit.setVisibility(View.VISIBLE);
                        holder.mTvLimit.setText(item.getReference());
                    } else holder.mTvLimit.setVisibility(View.GONE);
            } else {
                // Only one bound is present here, so exactly one of the two setText calls below
                // runs.
                holder.mTvLimit.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.getConversion_after_min())) {
                    holder.mTvLimit.setText("<="+item.getConversion_after_max());
                }

                if (TextUtils.isEmpty(item.getConversion_after_max())) {
                    holder.mTvLimit.setText(">="+item.getConversion_after_min());
                }
            }

            holder.mIvEllipsis.setOnClickListener(v -> {
                LiveDataFragment.LiveDataSwitch event = new LiveDataFragment.LiveDataSwitch();

                event.index = getRealPosition(item);
                event.showType = 4;
                EventBus.getDefault().post(event);
            });
            // The enlarge button is enabled only when getReplaceValue parses as a float; a null or
            // non-numeric value lands in the catch, which dims the button to 30 percent and drops
            // its listener. Note that the plotted point uses getConversion_after_replaceValue
            // instead.
            try {
                Float.parseFloat(item.getReplaceValue());
                holder.mIvSingleChart.setEnabled(true);
                holder.mIvSingleChart.setAlpha(1f);
                holder.mIvSingleChart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveDataFragment.LiveDataSwitch event = new LiveDataFragment.LiveDataSwitch();
                        event.index = getRealPosition(item);
                        event.showType = 1;
                        EventBus.getDefault().post(event);
                    }
                });
            } catch (Exception e) {
                holder.mIvSingleChart.setEnabled(false);
                holder.mIvSingleChart.setOnClickListener(null);
                holder.mIvSingleChart.setAlpha(0.3f);
            }

            bindChartItemAccessibility(holder, item);
        } else {
            holder.setVisibility(false);
        }

        //设置图表选中事件
        holder.mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                LiveDataFragment.LiveDataSwitch event = new LiveDataFragment.LiveDataSwitch();
                event.index = getRealPosition(item);
                event.showType = 1;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Draws a gauge row. Name, value and limit text follow the same rules as the chart row, then
     * the gauge is moved to the parsed reading. The whole body sits in one try, so a
     * NumberFormatException from parsing the bounds drops the gauge to 0; text set before the
     * failure stays on screen.
     */
    private void setDashBoard(final DashBoardViewHolder holder, final int position) {
        final LiveDataDao item = getRangeDisplayItem(mValues.get(position));
        if (item.isShow) {
            try {
                holder.setVisibility(true);
                setExpandTextViewName(holder.mTvName,item.getName());
                holder.mTvValue.setText(item.getConversion_after_value());
                setDiffColor(holder.mTvValue, item.getConversion_after_value(), item.getConversion_after_unit(), false);

                if (!TextUtils.isEmpty(item.getConversion_after_min()) && !TextUtils.isEmpty(item.getConversion_after_max())) {
                    holder.mTvLimit.setVisibility(View.VISIBLE);
                    if (Utils.isNumberOrDecimal(item.getConversion_after_min()) && Utils.isNumberOrDecimal(item.getConversion_after_max())) {
                        if (item.progressMax==100&&item.progressMin==0) {
                            // 超出范围字体为红色
                            holder.mTvLimit.setText(item.getConversion_after_min() + "－" + item.getConversion_after_max());

                            if (changeRed(item.getConversion_after_value(), item.getConversion_after_min(), item.getConversion_after_max())) {
                                setDiffColor(holder.mTvValue,
                                        item.getConversion_after_value(),
                                        item.getConversion_after_unit(),
                                        true);
                            }
                        } else {
                            double onePercent = (Double.parseDouble(item.getConversion_after_max()) - Double.parseDouble(item.getConversion_after_min())) / 100d;
                            double minShow = Double.parseDouble(item.getConversion_after_min()) + item.progressMin * onePercent;
                            double maxShow = Double.parseDouble(item.getConversion_after_min()) + item.progressMax * onePercent;
                            holder.mTvLimit.setText(UnitUtils.getDecimalFormatByDouble(minShow, 3) + "－" + UnitUtils.getDecimalFormatByDouble(maxShow,3));

                            if (changeRed(item.getConversion_after_value(), String.valueOf(minShow), String.valueOf(maxShow))) {
                                setDiffColor(holder.mTvValue,
                                        item.getConversion_after_value(),
                                        item.getConversion_after_unit(),
                                        true);
                            }
                        }

                        if (!Utils.isNumberOrDecimal(item.getConversion_after_value())) {
                            holder.mTvValue.setTextColor(mContext.getColor(R.color.red));
                        }
                    } else {
                        holder.mTvLimit.setText(item.getConversion_after_min() + "－" + item.getConversion_after_max());
                    }
                }else if(TextUtils.isEmpty(item.getConversion_after_min()) && TextUtils.isEmpty(item.getConversion_after_max())){
                    if (!TextUtils.isEmpty(item.getReference())) {
                        holder.mTvLimit.setVisibility(View.VISIBLE);
                        holder.mTvLimit.setText(item.getReference());
                    } else holder.mTvLimit.setVisibility(View.GONE);
                } else {
                    holder.mTvLimit.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(item.getConversion_after_min())) {
                        holder.mTvLimit.setText("<="+item.getConversion_after_max());
                    }

                    if (TextUtils.isEmpty(item.getConversion_after_max())) {
                        holder.mTvLimit.setText(">="+item.getConversion_after_min());
                    }
                }

                float speed;
                try {
                    // An empty or non-numeric reading shows as 0 on the gauge.
                    speed = Float.parseFloat(TextUtils.isEmpty(item.getConversion_after_value()) ? "0" : item.getConversion_after_value());
                } catch (NumberFormatException e) {
                    speed = 0;
                }
                String unit = item.getConversion_after_unit();
                // A gauge moving to another item first goes back to its default range, so an item
                // without numeric bounds does not inherit the previous item's interval.
                if(holder.lastIndex != item.index){ //不同数据项时先恢复默认量程
                    holder.mCircleDashboardView.resetToDefaultRange();
                    holder.lastIndex = item.index;
                }

                if(!TextUtils.isEmpty(item.getConversion_after_max()) &&
                        !TextUtils.isEmpty(item.getConversion_after_min()) &&
                        Utils.isNumberOrDecimal(item.getConversion_after_max()) &&
                        Utils.isNumberOrDecimal(item.getConversion_after_min()) ){
                    // Passes the maximum first and the minimum second; this runs only when both
                    // bounds parse as numbers.
                    holder.mCircleDashboardView.setSpeedInterval(Float.parseFloat(item.getConversion_after_max()), Float.parseFloat(item.getConversion_after_min()));
                }

                holder.mCircleDashboardView.setMetricText(unit);

                // Both calls receive the same parsed reading, so the centre readout and the needle
                // agree.
                holder.mCircleDashboardView.setCenterSpeed(speed);
                holder.mCircleDashboardView.setSpeed(speed, 0, null);

            } catch (NumberFormatException e) {
                holder.mCircleDashboardView.setCenterSpeed(0);
                holder.mCircleDashboardView.setSpeed(0,0,null);
            }
            holder.mIvEllipsis.setOnClickListener(v -> {
                LiveDataFragment.LiveDataSwitch event = new LiveDataFragment.LiveDataSwitch();
                event.index = getRealPosition(item);
                event.showType = 4;
                EventBus.getDefault().post(event);
            });
            bindDashboardItemAccessibility(holder, item);
        } else {
            holder.setVisibility(false);
        }

    }

    /**
     * Only checks for a dot, so "3." also counts and any null input throws; the Y label formatter
     * calls it after trailing zeros are stripped.
     */
    public boolean isDecimal(String s) {
        return s.contains(".");
    }

    /**
     * Plots the converted replace value. A reading that is not a float is plotted as 0, and the Y
     * labels are then looked up in LiveDataFragment.mConverMap by matching the rounded tick to a
     * map value. The formatters are replaced on every bind so they follow the item's current kind.
     * The final number check blanks any label, mapped or not, that does not parse as a number.
     */
    private void addChartData(LiveDataDao item, ChartViewHolder holder, int pos) {
        boolean isFloatValue;
        float value;
        try {
            value = Float.parseFloat(item.getConversion_after_replaceValue());
            isFloatValue = true;
        } catch (NumberFormatException e) {
            value = 0f;
            isFloatValue = false;
        }
        // Copied to an effectively final local so the anonymous formatter can capture it.
        boolean finalIsFloatValue = isFloatValue;
        holder.mChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String resultConver = "";
                if (!finalIsFloatValue) {
                    for (Map.Entry<String, Integer> entry : LiveDataFragment.mConverMap.entrySet()) {
                        Integer val = entry.getValue();
                        if(Math.round(value) == val){
                            resultConver = entry.getKey();
                            break;
                        }
                    }
                } else {
                    //最大值较大时只显示整数
                    if (holder.mChart.getAxisLeft().mAxisMaximum > 10000){
                        resultConver = String.valueOf((int) (value + 0.5f));
                    }else {
                        // The text first goes through StringUtils.subZeroAndDot; if it still has a
                        // fractional part, it is rounded half-up to three places, so 0.12345 shows
                        // as 0.123.
                        String str = String.valueOf(value);
                        str = StringUtils.subZeroAndDot(str);
                        if(isDecimal(str)){
                            //需要处理小数位
                            BigDecimal decimal = new BigDecimal(str);
                            str = decimal.setScale(3, RoundingMode.HALF_UP).toString();
                        }
                        resultConver = str;
                    }
                }
                // 不是数字时不显示标签
                try{
                    // An empty or non-numeric label fails the BigDecimal parse and becomes an
                    // empty string.
                    new BigDecimal(resultConver).toString();
                } catch (Exception e) {
                    return "";
                }
                String str = "";
                if (!TextUtils.isEmpty(resultConver)) {
                    str = resultConver;
                }
                return str;
            }
        });

        holder.mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float seconds, AxisBase axis) {
                // The X value is seconds since the first point, shown as minutes and seconds
                // within the hour. For example, 125.4 gives 02:05, and 3725 also gives 02:05
                // because whole hours are dropped.
                int m = (int) ((seconds % 3600) / 60);
                int s = (int) ((seconds % 60));
                return String.format("%s:%s", String.format("%02d", m), String.format("%02d", s));
            }
        });

        // Shows the raw value; setChart overwrites this text right after with the converted value
        // and unit.
        holder.mTvValue.setText(item.getValue());
        addEntry(holder.mChart, item.name, value, 0);
    }

    /**
     * Appends one reading to data set index 0, creating the set on first use. Each entry carries
     * its wall-clock time in milliseconds as data, and x is the seconds elapsed since the first
     * entry. The chart must already hold a LineData, which initChart sets up during the full bind.
     */
    private void addEntry(LineChart mChart, String name, final float value, int dataindex) {
        LineData data = mChart.getData();
        ILineDataSet set = data.getDataSetByIndex(dataindex);
        if (set != null) {
            if ((set).getEntryCount() > 0) {
                Entry entry1 = set.getEntryForIndex(0);
                long first = (long) entry1.getData();
                long last = System.currentTimeMillis();
                // For example, a first entry stored 12 340 ms earlier gives x 12.34 after rounding
                // half-up to two places.
                float elapsedSeconds = (last - first) / 1000f;
                BigDecimal b = new BigDecimal(elapsedSeconds);
                float x = b.setScale(2, RoundingMode.HALF_UP).floatValue();
                data.addEntrys(new Entry(x, value, System.currentTimeMillis()), 0);
            } else {
                // An empty set starts again at x 0, and later points measure time from this entry.
                data.addEntrys(new Entry(0, value, System.currentTimeMillis()), 0);
            }
        } else {
            // The first reading on a new chart creates the styled set, then adds the point at x 0.
            data.addDataSet(createSet(mChart, name));
            data.addEntrys(new Entry(0, value, System.currentTimeMillis()), 0);
        }

        mChart.notifyDataSetChanged();
        // Shows a 30-second window and scrolls to just past the newest point, so the chart follows
        // live data.
        mChart.setVisibleXRangeMaximum(30);
        mChart.setVisibleXRange(0, 30);
        mChart.moveViewToX(data.getXMax() + 1);

        boolean isNumber;
        try{
            // BigDecimal rejects NaN and infinity, so only those readings fall into the fixed 5 to
            // 25 axis below.
            new BigDecimal(value).toString();
            isNumber = true;
        } catch (Exception e){
            isNumber = false;
        }
        YAxis leftY = mChart.getAxisLeft();
        if (isNumber) {
            // Pads the Y axis around the data. When all points are 0 the axis is -1 to 1. A spread
            // under 0.6 adds 0.5 on each side, so 12 to 12.2 gives 11.5 to 12.7. Otherwise a
            // quarter of the spread is added, so 10 to 30 gives 5 to 35.
            double max = 0f, min = 0f;
            List<ILineDataSet> sets = mChart.getLineData().getDataSets();
            if (sets.size() > 0) {
                ILineDataSet dataSet = sets.get(0);
                max = dataSet.getYMax();
                min = dataSet.getYMin();
                double difference = max - min;
                if (max == 0f && min == 0f) {
                    leftY.setAxisMaximum(1f);
                    leftY.setAxisMinimum(-1f);
                } else {
                    double c = 0;
                    if (difference < 0.6) {
                        c = 0.5;
                    } else {
                        c = difference / 4;
                    }
                    leftY.setAxisMaximum((float) (max + c));
                    leftY.setAxisMinimum((float) (min - c));
                }
            }
        } else {
            leftY.setAxisMaximum(25f);
            leftY.setAxisMinimum(5f);
        }
    }

    //设置线条属性
    private LineDataSet createSet(LineChart chart, String name) {
        // Uses a light fill under the line with no point markers or value labels. The fill reaches
        // down to the current left-axis minimum, so it follows the limits that addEntry sets.
        LineDataSet set = new LineDataSet(null, name);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setColor(mContext.getColor(R.color.tab_text_selected_bg));
        set.setLineWidth(1.5f);
        set.setFillAlpha(20);
        set.setFillColor(mContext.getColor(R.color.tab_text_selected_bg));
        set.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return chart.getAxisLeft().getAxisMinimum();
            }
        });
        set.setValueTextColor(mContext.getColor(R.color.tab_text_selected_bg));
        set.setValueTextSize(9f);
        set.setDrawValues(false);
        set.setDrawCircles(false);
        set.setDrawFilled(true);
        return set;
    }

    /**
     * One-time chart setup used on full binds. Touch stays on so taps reach the value-selected
     * listener, while drag and scale are off. Auto-scaling is off so the Y limits set in addEntry
     * stay in force. A new empty LineData is installed only when the chart has none.
     */
    private void initChart(final ChartViewHolder holder) {
        holder.mChart.getDescription().setEnabled(false);

        // enable touch gestures
        holder.mChart.setTouchEnabled(true);

        holder.mChart.setDragEnabled(false);
        holder.mChart.setScaleEnabled(false);
        holder.mChart.setDrawGridBackground(false);

        holder.mChart.setAutoScaleMinMaxEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        holder.mChart.setPinchZoom(true);

        // set an alternative background color
        holder.mChart.setBackgroundColor(Color.WHITE);

        holder.mChart.setDragOffsetX(1);
        LineData data = new LineData();
        data.setValueTextColor(mContext.getColor(R.color.tab_text_selected_bg));
        // An existing LineData is kept, so a full rebind of the same item does not clear the points
        // already plotted on this chart.
        LineData mData = holder.mChart.getData();
        if (mData == null) {
            holder.mChart.setData(data);
        }
        holder.mChart.setExtraBottomOffset(20);
        Legend legend = holder.mChart.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = holder.mChart.getXAxis();
        xAxis.setTextColor(Color.GRAY);
        xAxis.setTextSize(8f);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(mContext.getColor(R.color.tab_text_selected_bg));
        xAxis.setAxisLineColor(mContext.getColor(R.color.tab_text_selected_bg));

        // Only the primary left axis shows labels; the right axis and the extra axes returned by
        // getAxisRight2 and getAxisLeft2 are turned off.
        YAxis rightY = holder.mChart.getAxisRight2();
        rightY.setEnabled(false);
        rightY = holder.mChart.getAxisRight();
        rightY.setEnabled(false);
        YAxis leftY2 = holder.mChart.getAxisLeft2();
        leftY2.setEnabled(false);
        YAxis leftY = holder.mChart.getAxisLeft();
        leftY.setEnabled(true);
        leftY.setTextColor(Color.GRAY);
        leftY.setDrawGridLines(true);
        leftY.setGridColor(mContext.getColor(R.color.tab_text_selected_bg));
        leftY.setAxisLineColor(mContext.getColor(R.color.tab_text_selected_bg));
        leftY.setDrawLabels(true);
    }

    /**
     * Events carry the item's own index, not its adapter position, so they stay valid however the
     * rows are filtered or reordered.
     */
    private int getRealPosition(LiveDataDao item) {
        return item.index;
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is used as the view type as it stands; see the constants above.
        return mValues.get(position).type;
    }

    /**
     * Holder for the plain text row: name, value, limit text and the settings button.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        public ExpandTextView mName;
        public TextView mValue;
        public TextView mLimit;
        public ImageView mIvEllipsis;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(com.dorritro.diag.topscan.R.id.tv_name);
            mValue = itemView.findViewById(com.dorritro.diag.topscan.R.id.tv_live_value);
            mLimit = itemView.findViewById(com.dorritro.diag.topscan.R.id.tv_limit);
            mIvEllipsis = itemView.findViewById(com.dorritro.diag.topscan.R.id.iv_ellipsis);
        }

        /**
         * Hiding a row needs more than GONE: the size is also set to 0 by 0 so RecyclerView leaves
         * no gap. Showing it restores WRAP_CONTENT height and MATCH_PARENT width. Margins are
         * cleared either way, and the params are set again so the new size takes effect.
         */
        public void setVisibility(boolean isVisibility) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisibility) {
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            param.setMargins(0, 0, 0, 0);
            itemView.setLayoutParams(param);


        }
    }

    /**
     * Holder for a chart row; the LineChart keeps its points across rebinds, and lastIndex tells
     * setChart whether they belong to the item being bound.
     */
    public class ChartViewHolder extends RecyclerView.ViewHolder {
        public ExpandTextView mTvName;
        public TextView mTvValue;
        public TextView mTvLimit;
        public ImageView mIvEllipsis;
        public LineChart mChart;
        public ImageView mIvSingleChart;
        /**
         * Index of the item whose points this chart holds; -1 before the first bind.
         */
        public int lastIndex = -1;

        public ChartViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(com.dorritro.diag.topscan.R.id.tv_name);
            mTvValue = itemView.findViewById(com.dorritro.diag.topscan.R.id.tv_live_value);
            mTvLimit = itemView.findViewById(com.dorritro.diag.topscan.R.id.tv_limit);
            mIvEllipsis = itemView.findViewById(com.dorritro.diag.topscan.R.id.iv_ellipsis);
            mChart = itemView.findViewById(R.id.chart);
            mIvSingleChart = itemView.findViewById(com.dorritro.diag.topscan.R.id.iv_single_chart);
        }

        public void setVisibility(boolean isVisibility) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisibility) {
                itemView.setVisibility(View.VISIBLE);
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            param.setMargins(0, 0, 0, 0);
            itemView.setLayoutParams(param);
        }
    }


    /**
     * Holder for a gauge row; lastIndex records which item's range the gauge holds, starting at -1
     * so the first bind always resets the range.
     */
    public class DashBoardViewHolder extends RecyclerView.ViewHolder {
        public ExpandTextView mTvName;
        public TextView mTvValue;
        public TextView mTvLimit;
        public ImageView mIvEllipsis;
        public CircleDashboardView mCircleDashboardView;
        public int lastIndex = -1;

        public DashBoardViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(com.dorritro.diag.topscan.R.id.tv_name);
            mTvValue = itemView.findViewById(com.dorritro.diag.topscan.R.id.tv_live_value);
            mTvLimit = itemView.findViewById(com.dorritro.diag.topscan.R.id.tv_limit);
            mIvEllipsis = itemView.findViewById(com.dorritro.diag.topscan.R.id.iv_ellipsis);
            mCircleDashboardView = itemView.findViewById(com.dorritro.diag.topscan.R.id.circle_dashboard);
        }

        public void setVisibility(boolean isVisibility) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisibility) {
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            param.setMargins(0, 0, 0, 0);
            itemView.setLayoutParams(param);
        }
    }

    /**
     * Compares the two lists position by position on index, name and type; values are not
     * compared. Two null lists count as equal, a single null list or a size mismatch as different.
     * A true result lets localAddData refresh rows in place.
     */
    public boolean itemCompare(List<LiveDataDao> oldData, List<LiveDataDao> newData) {
        if (oldData == null && newData == null) return true;
        if (oldData == null || newData == null) return false;
        if (oldData.size() != newData.size()) return false;
        for (int i = 0; i < oldData.size(); i++) {
            if (oldData.get(i).getIndex() != newData.get(i).getIndex()) return false;
            if (!oldData.get(i).getName().equals(newData.get(i).getName())) return false;
            if (oldData.get(i).type != newData.get(i).type) return false;
        }
        return true;
    }

    /**
     * Returns the item indexes of the last shown list in row order; before localAddData runs, it
     * returns an empty array.
     */
    public int[] showIndex() {
        int[] id = new int[mShowList.size()];
        for (int i = 0; i < mShowList.size(); i++) {
            id[i] = mShowList.get(i).index;
        }
        return id;
    }

    /**
     * 生成无障碍朗读用的限值描述
     */
    private String formatItemLimitForAccessibility(LiveDataDao source) {
        // Builds the spoken form of the limit line through AccessibilityUtils, using the same case
        // split as the screen. Scaled ranges are written with two decimals in the default locale,
        // so 0 to 200 at 10 to 90 percent gives 20.00 and 180.00, and a parse failure falls back
        // to the raw bounds. The reference text is used only when both bounds are empty, and an
        // empty result means no limit clause.
        LiveDataDao item = getRangeDisplayItem(source);
        String unit = item.getConversion_after_unit();

        if (!TextUtils.isEmpty(item.getConversion_after_min())
                && !TextUtils.isEmpty(item.getConversion_after_max())) {
            if (Utils.isNumberOrDecimal(item.getConversion_after_min())
                    && Utils.isNumberOrDecimal(item.getConversion_after_max())) {
                if (item.progressMax == 100 && item.progressMin == 0) {
                    return AccessibilityUtils.INSTANCE.buildVerbalLivedataNumericRange(
                            item.getConversion_after_min(),
                            item.getConversion_after_max(),
                            unit);
                }

                try {
                    final double onePercent = (Double.parseDouble(item.getConversion_after_max())
                            - Double.parseDouble(item.getConversion_after_min())) / 100d;
                    final double minShow = Double.parseDouble(item.getConversion_after_min()) + item.progressMin * onePercent;
                    final double maxShow = Double.parseDouble(item.getConversion_after_min()) + item.progressMax * onePercent;
                    return AccessibilityUtils.INSTANCE.buildVerbalLivedataNumericRange(
                            String.format(Locale.getDefault(), "%.2f", minShow),
                            String.format(Locale.getDefault(), "%.2f", maxShow),
                            unit);
                } catch (Exception ignored) {
                    return AccessibilityUtils.INSTANCE.buildVerbalLivedataNumericRange(
                            item.getConversion_after_min(),
                            item.getConversion_after_max(),
                            unit);
                }
            }
            return AccessibilityUtils.INSTANCE.buildVerbalLivedataTextRange(
                    item.getConversion_after_min(),
                    item.getConversion_after_max(),
                    unit);
        }

        // Both bounds being present returned above, so exactly one is present here.
        if (!TextUtils.isEmpty(item.getConversion_after_min())
                || !TextUtils.isEmpty(item.getConversion_after_max())) {
            if (TextUtils.isEmpty(item.getConversion_after_min())) {
                return AccessibilityUtils.INSTANCE.buildVerbalLivedataAtMost(
                        item.getConversion_after_max(),
                        unit);
            }
            if (TextUtils.isEmpty(item.getConversion_after_max())) {
                return AccessibilityUtils.INSTANCE.buildVerbalLivedataAtLeast(
                        item.getConversion_after_min(),
                        unit);
            }
        }

        if (!TextUtils.isEmpty(item.getReference())) {
            return item.getReference();
        }
        return "";
    }

    /**
     * Joins the name, value with unit, and limit as comma-separated parts, skipping empty ones.
     * For name "Coolant", value "90" and unit "°C" with no limits, the result is "Coolant, 90 °C".
     * Nulls become empty text first so nothing spells out "null".
     */
    private String buildLiveDataDescription(LiveDataDao source) {
        String name = safe(source.getName());
        String value = safe(source.getConversion_after_value());
        String unit = safe(source.getConversion_after_unit());
        String limit = formatItemLimitForAccessibility(source);
        StringBuilder desc = new StringBuilder();
        desc.append(name);
        if (!TextUtils.isEmpty(value) || !TextUtils.isEmpty(unit)) {
            desc.append(", ").append(value).append(" ").append(unit);
        }
        if (!TextUtils.isEmpty(limit)) {
            desc.append(", ").append(limit);
        }
        return desc.toString().trim();
    }

    /**
     * A nameless row gets the plain settings label; otherwise the name is inserted into the
     * row-specific string.
     */
    private String livedataSettingsButtonDescription(LiveDataDao source) {
        String name = safe(source.getName());
        if (TextUtils.isEmpty(name)) {
            return mContext.getString(R.string.app_setting);
        }
        return mContext.getString(R.string.accessibility_livedata_row_settings, name);
    }

    /**
     * Same pattern as the settings button, using the short label when the name is empty.
     */
    private String livedataEnlargeChartButtonDescription(LiveDataDao source) {
        String name = safe(source.getName());
        if (TextUtils.isEmpty(name)) {
            return mContext.getString(R.string.accessibility_livedata_enlarge_line_chart_short);
        }
        return mContext.getString(R.string.accessibility_livedata_enlarge_line_chart, name);
    }

    private void bindSimpleItemAccessibility(SimpleViewHolder holder, LiveDataDao source) {
        String itemDesc = buildLiveDataDescription(source);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, itemDesc);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.mIvEllipsis, livedataSettingsButtonDescription(source));
    }

    /**
     * The chart also gets its own description built from the name and the converted value,
     * alongside the row, the settings button and the enlarge button.
     */
    private void bindChartItemAccessibility(ChartViewHolder holder, LiveDataDao source) {
        String itemDesc = buildLiveDataDescription(source);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, itemDesc);
        AccessibilityUtils.INSTANCE.setChartAccessibility(holder.mChart, source.getName(), source.getConversion_after_value());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.mIvEllipsis, livedataSettingsButtonDescription(source));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.mIvSingleChart, livedataEnlargeChartButtonDescription(source));
    }

    private void bindDashboardItemAccessibility(DashBoardViewHolder holder, LiveDataDao source) {
        String itemDesc = buildLiveDataDescription(source);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.itemView, itemDesc);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.mIvEllipsis, livedataSettingsButtonDescription(source));
    }

    /**
     * Turns null into an empty string so the description builders can concatenate and test with
     * TextUtils.
     */
    private String safe(String value) {
        return value == null ? "" : value;
    }

    /**
     * Only stores the snapshot without rebinding, so rows already on screen keep their old range
     * until they are next bound.
     */
    public void setItemSettingsSnapshot(LiveDataItemSettingsSnapshot snapshot) {
        mItemSettingsSnapshot = snapshot;
    }

    public void setRecordLiveData(boolean isRecordLiveData) {
        this.isRecordLiveData = isRecordLiveData;
    }

}
