/*
 * Binds a list of per-test result rows into a RecyclerView, each row showing a distance label, an
 * elapsed time and a speed. Before binding, the caller supplies the rows, a distance-label array
 * indexed by the same positions, and two unit codes: the unit the speeds were recorded in and the
 * unit to display. onBindViewHolder reads all of these state fields. When the two units match, the
 * stored speed text is shown as is. When they differ, the leading integer of the speed text is
 * parsed and converted between MPH and km/h.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.PerTestingResultsBean;

import java.util.ArrayList;
import java.util.List;

public class PerTestingReportResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<PerTestingResultsBean> perTestingResultsBeans = new ArrayList<PerTestingResultsBean>();
    /**
     * Unit codes compared against currUnit and recordUnit; a code other than these two leaves the
     * speed view untouched in the branches that test for them.
     */
    public static final int METRIC = 0, BRITISH = 1;
    /**
     * Kilometres per mile: the bind step multiplies by it to go from MPH to km/h and divides by it
     * to go back.
     */
    public static final float mphToKmh = 1.609344f;
    private int currUnit,recordUnit;
    /**
     * Distance labels looked up by adapter position, so the array needs at least as many entries
     * as the bean list.
     */
    private String[] arrDistance;

    public void setUnitCurr(int unit) {
        this.currUnit = unit;
    }

    public void setUnitRecord(int unit){
        this.recordUnit = unit;
    }

    public void setArrDistance(String[] str){
        arrDistance = str;
    }

    /**
     * Keeps the caller's list object itself, so getItemCount and binding see whatever that list
     * holds when they run.
     */
    public void setPerTestingResultsBeans(List<PerTestingResultsBean> beans){
        perTestingResultsBeans = beans;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ListViewHolder(inflater.inflate(R.layout.item_per_testing_report_results, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListViewHolder listViewHolder = (ListViewHolder) holder;
        // With an empty list getItemCount returns 0, so this guard only matters if the list
        // shrinks between counting and binding.
        if (perTestingResultsBeans.size() > 0){
            PerTestingResultsBean bean = perTestingResultsBeans.get(position);
            String time = bean.getTime();
            listViewHolder.tvDistance.setText(arrDistance[position]);
            String speed = bean.getSpeed();
            // A null or empty time gets a placeholder instead of a blank cell.
            if (TextUtils.isEmpty(time))
                listViewHolder.tvTime.setText("-.--s");
            else
                listViewHolder.tvTime.setText(time);
            // Same unit on both sides: no parsing is needed, so only an empty speed gets a
            // unit-specific placeholder.
            if (recordUnit == currUnit) {
                if (TextUtils.isEmpty(speed)) {
                    if (currUnit == METRIC) {
                        listViewHolder.tvSpeed.setText("--km/h");
                    }
                    else if (currUnit == BRITISH) {
                        listViewHolder.tvSpeed.setText("--MPH");
                    }
                }else
                    listViewHolder.tvSpeed.setText(speed);
            }else {
                if (currUnit == METRIC && recordUnit == BRITISH) {
                    if (TextUtils.isEmpty(speed))
                        listViewHolder.tvSpeed.setText("--km/h");
                    else{
                        // Everything before the first "M" must be a plain integer, e.g. "60MPH"
                        // gives 60, then 60 × 1.609344 = 96.56, which rounds to 97 and is shown as
                        // "97km/h".
                        float m = Integer.parseInt(speed.substring(0,speed.indexOf("M")));
                        m *= mphToKmh;
                        listViewHolder.tvSpeed.setText(String.format("%skm/h",Math.round(m)));
                    }
                }

                else if (currUnit == BRITISH && recordUnit == METRIC) {
                    if (TextUtils.isEmpty(speed))
                        listViewHolder.tvSpeed.setText("--MPH");
                    else{
                        // Takes the integer before the first "k", e.g. "100km/h" gives 100, then
                        // 100 / 1.609344 = 62.14, which rounds to 62 and is shown as "62MPH".
                        float m = Integer.parseInt(speed.substring(0,speed.indexOf("k")));
                        m /= mphToKmh;
                        listViewHolder.tvSpeed.setText(String.format("%sMPH",Math.round(m)));
                    }
                }
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one view type is enough.
        return 0;
    }

    @Override
    public int getItemCount() {
        return perTestingResultsBeans.size();
    }


    /**
     * Looks up the three text views once per inflated row so that binding does not search the view
     * tree again.
     */
    static class ListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDistance,tvTime,tvSpeed;
        public ListViewHolder(View itemView) {
            super(itemView);
            tvDistance = itemView.findViewById(R.id.tv_per_testing_distance);
            tvTime = itemView.findViewById(R.id.tv_per_testing_time);
            tvSpeed = itemView.findViewById(R.id.tv_per_testing_speed);

        }
    }


}
