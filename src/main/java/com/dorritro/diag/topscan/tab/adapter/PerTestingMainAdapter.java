/*
 * Shows performance-test timings in one of two modes. DISTANCE pairs distance labels, chosen by
 * unit system from resources, with times held in PerTestingTimeBean items at the same index. SPEED
 * pairs speed labels with times held in a two-slot string array. None of the setters notify the
 * RecyclerView, so callers must trigger a refresh after changing data or mode. Row count follows
 * the label arrays, so in DISTANCE mode items must hold at least as many entries as arrStr.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.PerTestingTimeBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PerTestingMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Unit system values; any other value leaves arrStr unassigned (null in the constructor,
     * unchanged in setUnitType).
     */
    public static final int METRIC = 0;
    public static final int BRITISH = 1;

    public static final int DISTANCE = 0;
    public static final int SPEED = 1;
    // 项目的 Item 视图类型
    private static final int ITEM_ROLLER_RVALGORITHM = 0;

    private int unitType = METRIC;
    private int dataType = DISTANCE;  //数据显示

    private Context context;
    private String[] arrStr;
    private String[] arrSpeed;
    private List<PerTestingTimeBean> items = new ArrayList<>();
    /**
     * Only two speed slots. Bind reads speedList[position], so arrSpeed must not have more than
     * two labels. Filled with "" so unset slots show the placeholder.
     */
    private String[] speedList = new String[2];

    public PerTestingMainAdapter(Context context, int type) {
        this.context = context;
        this.unitType = type;
        if (unitType == METRIC) {
            arrStr = context.getResources().getStringArray(R.array.per_testing_metric_system_distance);
        } else if (unitType == BRITISH) {
            arrStr = context.getResources().getStringArray(R.array.per_testing_british_system_distance);
        }
        arrSpeed = context.getResources().getStringArray(R.array.per_testing_speed);
        Arrays.fill(speedList, "");
    }

    /**
     * Swaps the distance labels only; the on-screen list keeps the old labels until the caller
     * notifies the adapter.
     */
    public void setUnitType(int unitType) {
        this.unitType = unitType;
        if (unitType == METRIC) {
            arrStr = context.getResources().getStringArray(R.array.per_testing_metric_system_distance);
        } else if (unitType == BRITISH) {
            arrStr = context.getResources().getStringArray(R.array.per_testing_british_system_distance);
        }
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Keeps the caller's list by reference; the add and set methods below then modify that same
     * list.
     */
    public void setDistanceDataList(List<PerTestingTimeBean> items) {
        this.items = items;
    }

    public void addDistanceDataList(List<PerTestingTimeBean> items) {
        this.items.addAll(items);
    }

    public void addDistanceData(PerTestingTimeBean bean) {
        this.items.add(bean);
    }

    public void setDistanceData(int i, PerTestingTimeBean bean) {
        this.items.set(i, bean);
    }

    public void setSpeedIndex(int i, String time) {
        if (i >= 0 && i < speedList.length) {
            speedList[i] = time;
        }
    }

    /**
     * Bounds are checked against the label count, not items.size(), so items must have an entry
     * for every label index; null entries are skipped.
     */
    public void setIndexTime(int index, String time) {
        if (index >= 0 && index < arrStr.length) {
            PerTestingTimeBean distanceBean = items.get(index);
            if (null != distanceBean) {
                distanceBean.setTime(time);
            }
        }
    }

    public void setIndexTimeCompleted(int index, boolean isCompleted) {
        if (index >= 0 && index < arrStr.length) {
            PerTestingTimeBean distanceBean = items.get(index);
            if (null != distanceBean) {
                distanceBean.setCompleted(isCompleted);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM_ROLLER_RVALGORITHM:
            default:
                return new ListViewHolder(inflater.inflate(R.layout.item_per_testing_main, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        final ListViewHolder holder = (ListViewHolder) holder1;
        // Restores the layout's original background first, because a recycled row may still carry
        // a completed highlight.
        holder.llPerTestingItem.setBackground(holder.defaultBackground);

        if (dataType == DISTANCE) {
            holder.tvDistance.setText(arrStr[position]);
            PerTestingTimeBean distanceBean = items.get(position);
            String indexTime = distanceBean.getTime();
            boolean isCompleted = distanceBean.isCompleted();
            // An empty time shows the "-.--s" placeholder. A non-empty, completed time highlights
            // the row with a shape chosen by position: 0 gets the top shape, 4 the bottom, and 1
            // to 3 the middle, which matches a five-row list.
            if (TextUtils.isEmpty(indexTime)) {
                holder.tvTime.setText("-.--s");
            } else {
                holder.tvTime.setText(indexTime);
                if (isCompleted) {
                    if (position == 4) {
                        holder.llPerTestingItem.setBackgroundResource(R.drawable.bg_per_testing_rv_bottom);
                    } else if (position == 0) {
                        holder.llPerTestingItem.setBackgroundResource(R.drawable.bg_per_testing_rv_top);
                    } else {
                        holder.llPerTestingItem.setBackgroundResource(R.drawable.bg_per_testing_rv_middle);
                    }
                }
            }
        }
        // Separate checks: if dataType is neither mode, nothing is bound, and getItemCount returns
        // 0 in that case anyway.
        if (dataType == SPEED) {
            holder.tvDistance.setText(arrSpeed[position]);
            String time = speedList[position];
            if (TextUtils.isEmpty(time)) {
                holder.tvTime.setText("-.--s");
            } else {
                holder.tvTime.setText(time);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataType == DISTANCE ? arrStr.length : dataType == SPEED ? arrSpeed.length : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_ROLLER_RVALGORITHM;
    }

    static class ListViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llPerTestingItem;
        private TextView tvDistance;
        private TextView tvTime;
        private Drawable defaultBackground;

        public ListViewHolder(View itemView) {
            super(itemView);

            llPerTestingItem = (LinearLayout) itemView.findViewById(R.id.ll_per_testing_item);
            // Captured before any bind changes it, so onBindViewHolder can reset the row to this
            // default.
            defaultBackground = llPerTestingItem.getBackground();
            tvDistance = (TextView) itemView.findViewById(R.id.tv_per_testing_distance);
            tvTime = (TextView) itemView.findViewById(R.id.tv_per_testing_time);
        }
    }
}
