/*
 * Shows a list of distance checkpoints for a timed test, with a time on each row and one row per
 * entry in a metric or British label array. That array sets the item count, while a parallel list
 * of PerTestingTimeBean from setDistanceDataList holds each row's time text and started and
 * completed flags. Callers update beans through the setIndex methods, which do not refresh
 * anything. startTime or setComplete then flip the shared isStart flag and refresh a row, and
 * onBindViewHolder decides whether that row's TimeTextView runs, stops and resets, or shows a
 * placeholder.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.PerTestingTimeBean;
import com.dorritro.diag.topscan.widget.TimeTextView;

import java.util.ArrayList;
import java.util.List;

public class PerTestingMainDisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int METRIC = 0;
    public static final int BRITISH = 1;
    private int unitType = METRIC;

    private Context context;

    /**
     * Set by startTime and cleared by setComplete; while false, every bound row stops and resets
     * its timer.
     */
    private boolean isStart;
    private long startTime;

    /**
     * Labels for the rows; unitType must be METRIC or BRITISH, otherwise no array is loaded and
     * getItemCount cannot read a length.
     */
    private String[] arrStr;
    private List<PerTestingTimeBean> items = new ArrayList<>();

    public PerTestingMainDisAdapter(Context context, int unitType) {
        this.context = context;
        this.unitType = unitType;

        if (unitType == METRIC) {
            arrStr = context.getResources().getStringArray(R.array.per_testing_metric_system_distance);
        } else if (unitType == BRITISH) {
            arrStr = context.getResources().getStringArray(R.array.per_testing_british_system_distance);
        }
    }

    /**
     * Reloads the labels for the new unit but does not refresh, so the caller must notify the
     * adapter for the change to be shown.
     */
    public void setUnitType(int unitType) {
        this.unitType = unitType;

        if (unitType == METRIC) {
            arrStr = context.getResources().getStringArray(R.array.per_testing_metric_system_distance);
        } else if (unitType == BRITISH) {
            arrStr = context.getResources().getStringArray(R.array.per_testing_british_system_distance);
        }
    }

    /**
     * Refreshes only the last row, for example row 4 when there are five labels; other rows pick
     * up the running state on their next bind.
     */
    public void startTime(long time) {
        isStart = true;
        startTime = time;
        notifyItemChanged(arrStr.length - 1);
    }

    /**
     * Clearing isStart before the refresh makes the rebind of index stop and reset its timer
     * before showing the stored time.
     */
    public void setComplete(int index) {
        isStart = false;
        notifyItemChanged(index);
    }

    /**
     * The bounds check uses the label count, so items must hold at least as many beans as arrStr
     * has labels.
     */
    public void setIndexTime(int index, String time) {
        if (index >= 0 && index < arrStr.length) {
            PerTestingTimeBean bean = items.get(index);
            if (bean != null) {
                bean.setTime(time);
            }
        }
    }

    public void setIndexTimeCompleted(int index, boolean completed) {
        if (index >= 0 && index < arrStr.length) {
            PerTestingTimeBean bean = items.get(index);
            if (bean != null) {
                bean.setCompleted(completed);
            }
        }
    }

    public void setIndexTimeStarted(int index, boolean started) {
        if (index >= 0 && index < arrStr.length) {
            PerTestingTimeBean bean = items.get(index);
            if (bean != null) {
                bean.setStarted(started);
            }
        }
    }

    /**
     * Keeps the caller's list itself, so later changes to that list are seen on the next bind
     * without a refresh.
     */
    public void setDistanceDataList(List<PerTestingTimeBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_per_testing_main, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListViewHolder listViewHolder = (ListViewHolder) holder;
        listViewHolder.tvDistance.setText(arrStr[position]);

        PerTestingTimeBean bean = items.get(position);
        String time = bean.getTime();
        boolean completed = bean.isCompleted();

        // Done before the state checks, so when no test is running a recycled view never keeps
        // counting from an earlier row.
        if (!isStart) {
            listViewHolder.tvTime.stop();
            listViewHolder.tvTime.reset();
        }

        if (TextUtils.isEmpty(time)) {
            listViewHolder.tvTime.setText("-.--s");
            listViewHolder.llPerTestingItem.setBackgroundResource(0);
        } else {
            if (completed) {
                // Completed rows get a rounded background by position: 0 is the top piece, 4 the
                // bottom piece and any other row the middle piece.
                if (position == 4) {
                    listViewHolder.llPerTestingItem.setBackgroundResource(R.drawable.bg_per_testing_rv_bottom);
                } else if (position == 0) {
                    listViewHolder.llPerTestingItem.setBackgroundResource(R.drawable.bg_per_testing_rv_top);
                } else {
                    listViewHolder.llPerTestingItem.setBackgroundResource(R.drawable.bg_per_testing_rv_middle);
                }

                listViewHolder.tvTime.stop();
                listViewHolder.tvTime.reset();
            } else {
                listViewHolder.llPerTestingItem.setBackgroundResource(0);
                // Only a started but unfinished row resumes counting, and it counts from the
                // shared startTime, not from a time of its own.
                if (bean.isStarted()) {
                    listViewHolder.tvTime.start(startTime);
                }
            }
            listViewHolder.tvTime.setText(time);
        }

        String distanceText = arrStr[position];
        CharSequence timeText = listViewHolder.tvTime.getText();
        // When no time is stored, this falls back to the displayed text, the "-.--s" placeholder.
        String timeSpeech = TextUtils.isEmpty(time) && timeText != null ? timeText.toString() : time;
        String positionSpeech = context.getString(R.string.accessibility_list_position, (position + 1), getItemCount());
        String timeLabel = context.getString(R.string.accessibility_time);
        String stateSpeech = "";
        // A completed row reads as complete; a started row reads as begun only while the test is
        // running.
        if (!TextUtils.isEmpty(time)) {
            if (completed) {
                stateSpeech = context.getString(R.string.accessibility_complete);
            } else if (bean.isStarted() && isStart) {
                stateSpeech = context.getString(R.string.accessibility_begin);
            }
        }
    }

    @Override
    public int getItemCount() {
        return arrStr.length;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    static class ListViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llPerTestingItem;
        private TextView tvDistance;
        private TimeTextView tvTime;

        public ListViewHolder(View itemView) {
            super(itemView);
            llPerTestingItem = itemView.findViewById(R.id.ll_per_testing_item);
            tvDistance = itemView.findViewById(R.id.tv_per_testing_distance);
            tvTime = itemView.findViewById(R.id.tv_per_testing_time);
        }
    }
}
