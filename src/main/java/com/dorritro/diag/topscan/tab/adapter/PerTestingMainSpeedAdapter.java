/*
 * Shows rows labelled from the per_testing_speed array, each with a measured time, where only the
 * first row can hold a running TimeTextView. Times come from a two-slot array that starts as empty
 * strings, so each row shows a placeholder until setSpeedIndex fills it. startTime and setComplete
 * flip the shared isStart flag and refresh row 0, whose timer then starts from the stored start
 * time or stops.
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
import com.dorritro.diag.topscan.widget.TimeTextView;

import java.util.Arrays;

public class PerTestingMainSpeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int METRIC = 0;
    public static final int BRITISH = 1;

    private Context context;
    private int unitType = METRIC;

    private boolean isStart;
    private long startTime;

    private String[] arrSpeed;
    /**
     * Indexed by row position in onBindViewHolder, so the speed label array must have at most two
     * entries.
     */
    private String[] speedList = new String[2];

    public PerTestingMainSpeedAdapter(Context context, int unitType) {
        this.context = context;
        this.unitType = unitType;
        arrSpeed = context.getResources().getStringArray(R.array.per_testing_speed);
        // Filling with "" rather than leaving nulls makes each row show the placeholder until a
        // time is set.
        Arrays.fill(speedList, "");
    }

    /**
     * Only row 0 holds a live timer, so only row 0 is refreshed.
     */
    public void startTime(long timer) {
        isStart = true;
        startTime = timer;
        notifyItemChanged(0);
    }

    public void setComplete() {
        isStart = false;
        notifyItemChanged(0);
    }

    /**
     * Out-of-range indexes are ignored, and nothing is refreshed, so the new time appears on the
     * next bind of that row.
     */
    public void setSpeedIndex(int index, String time) {
        if (index >= 0 && index < speedList.length) {
            speedList[index] = time;
        }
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
        listViewHolder.tvDistance.setText(arrSpeed[position]);

        String speed = speedList[position];
        // When no test is running, row 0's timer is cleared before the stored time, if any, is
        // written over it.
        if (!isStart && position == 0) {
            listViewHolder.tvTime.stop();
            listViewHolder.tvTime.reset();
        }

        if (TextUtils.isEmpty(speed)) {
            listViewHolder.tvTime.setText("-.--s");
        } else {
            // While running, only row 0 restarts from the shared startTime; a running test leaves
            // other rows' timers as they are, and when stopped every row with a time stops its
            // timer.
            if (isStart){
                if (position == 0) listViewHolder.tvTime.start(startTime);
            } else {
                listViewHolder.tvTime.stop();
            }
            listViewHolder.tvTime.setText(speed);
        }

        String speedText = arrSpeed[position];
        CharSequence timerText = listViewHolder.tvTime.getText();
        // An empty speed falls back to the displayed text, the "-.--s" placeholder.
        String timeSpeech = TextUtils.isEmpty(speed) && timerText != null ? timerText.toString() : speed;
        String positionSpeech = context.getString(R.string.accessibility_list_position, (position + 1), getItemCount());
        String timeLabel = context.getString(R.string.accessibility_time);
        String stateSpeech = "";
        // Only row 0 can read as begun, and only while running and once it has a time.
        if (isStart && position == 0 && !TextUtils.isEmpty(speed)) {
            stateSpeech = context.getString(R.string.accessibility_begin);
        }
    }

    @Override
    public int getItemCount() {
        return arrSpeed.length;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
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
