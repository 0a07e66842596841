/*
 * Binds per-test split rows into a RecyclerView, each showing a speed range and the time taken to
 * reach it. The caller sets the rows and the recorded and display unit codes through setters.
 * onBindViewHolder compares the two codes to choose between showing the stored speed text
 * unchanged and converting its upper speed between MPH and km/h. The conversion skips the first
 * two characters of the stored text and rebuilds the label with a fixed "0-" prefix. The time text
 * is always shown as stored.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.PerTestingSplitsBean;

import java.util.ArrayList;
import java.util.List;

public class PerTestingReportSpeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<PerTestingSplitsBean> perTestingSplitsBeans = new ArrayList<PerTestingSplitsBean>();
    public static final int METRIC = 0,BRITISH = 1;
    public static final float mphToKmh = 1.609344f;
    /**
     * Unit codes matching METRIC or BRITISH; when they differ and match neither pairing, the speed
     * view is left as it was.
     */
    private int recordUnit,currUnit;

    public void setUnitCurr(int unit) {
        this.currUnit = unit;
    }

    public void setUnitRecord(int unit){
        this.recordUnit = unit;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ListViewHolder(inflater.inflate(R.layout.item_per_testing_report_speed, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListViewHolder listViewHolder = (ListViewHolder) holder;
        if (perTestingSplitsBeans.size() > 0){
            PerTestingSplitsBean p = perTestingSplitsBeans.get(position);
            // Matching units need no parsing, so the stored label is shown directly.
            if (recordUnit == currUnit)
                listViewHolder.tvSpeed.setText(p.getSpeed());
            else{
                String m = p.getSpeed();
                if (currUnit == METRIC && recordUnit == BRITISH){
                    // Skips the two-character prefix and reads up to the first "M", e.g. "0-60MPH"
                    // gives 60, then 60 × 1.609344 = 96.56, which rounds to 97 and is shown as
                    // "0-97km/h".
                    float speed = Integer.parseInt(m.substring(2,m.indexOf("M")));
                    speed *= mphToKmh;
                    listViewHolder.tvSpeed.setText(String.format("0-%skm/h",Math.round(speed)));
                }
                else if (currUnit == BRITISH && recordUnit == METRIC){
                    // Same idea in reverse, e.g. "0-100km/h" gives 100, then 100 / 1.609344 =
                    // 62.14, which rounds to 62 and is shown as "0-62MPH".
                    float speed = Integer.parseInt(m.substring(2,m.indexOf("k")));
                    speed /= mphToKmh;
                    listViewHolder.tvSpeed.setText(String.format("0-%sMPH",Math.round(speed)));
                }
            }

            // Time is unit-independent, so it is shown as stored whatever the unit branch did.
            listViewHolder.tvTime.setText(p.getTime());
        }
    }
    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    /**
     * Stores the caller's list object itself, so later changes to that list appear in the count
     * and in binding.
     */
    public void setPerTestingSplitsBeans(List<PerTestingSplitsBean> perTestingSplitsBeans){
        this.perTestingSplitsBeans = perTestingSplitsBeans;
    }
    @Override
    public int getItemCount() {
        return perTestingSplitsBeans.size();
    }

    static class ListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSpeed,tvTime;
        public ListViewHolder(View itemView) {
            super(itemView);
            tvSpeed = itemView.findViewById(R.id.tv_per_testing_speed);
            tvTime = itemView.findViewById(R.id.tv_per_testing_time);

        }
    }


}
