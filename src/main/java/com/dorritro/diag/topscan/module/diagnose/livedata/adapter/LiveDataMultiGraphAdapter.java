/*
 * Shows one prebuilt LineChart per row by moving that chart into the row's container each time the
 * row is bound. setData holds the caller's list itself, and addData appends to whichever list is
 * held. Each bind redraws the chart and labels the row for accessibility with its 1-based number.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveDataMultiGraphAdapter extends RecyclerView.Adapter {

    private List<LineChart> mValues = new ArrayList<>();
    private Context mContext;
    private boolean isClick = false;

    public LiveDataMultiGraphAdapter(Context context) {
        mContext = context;
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    /**
     * A different list clears the held one first, and the held list may be the one passed to an
     * earlier setData call. Passing the same list again only refreshes the rows.
     */
    public void setData(List<LineChart> mValues) {
        if (this.mValues != mValues) {
            this.mValues.clear();
        }
        this.mValues = mValues;
        notifyDataSetChanged();
    }

    /**
     * After setData this appends to the caller's own list.
     */
    public void addData(List<LineChart> mValues) {
        this.mValues.addAll(mValues);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_livedata_graph, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.mChart = mValues.get(position);
        // The row shows the list's chart in place of the one it inflated; a chart still held by
        // another row is taken from it first, as a view has one parent.
        if (viewHolder.mChart.getParent() != null) {
            ((ViewGroup) viewHolder.mChart.getParent()).removeView(viewHolder.mChart);
        }
        ((ViewGroup) viewHolder.mView).removeAllViews();
        ((ViewGroup) viewHolder.mView).addView(viewHolder.mChart);
        LLog.e("bcf","multi grapth notifyChange");
        // The chart is told its data changed and redrawn once it sits in its new row.
        viewHolder.mChart.notifyDataSetChanged();
        viewHolder.mChart.invalidate();
        AccessibilityUtils.INSTANCE.setChartAccessibility(
                viewHolder.mChart,
                mContext.getString(R.string.accessibility_chart_only),
                null
        );
        // For position 0 the description is the chart label followed by " 1".
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                viewHolder.mView,
                mContext.getString(R.string.accessibility_chart_only) + " " + (position + 1)
        );
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public LineChart mChart;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            // This inflated chart is replaced by the list's chart on the first bind.
            mChart = view.findViewById(R.id.lc_chart);
        }
    }
}
