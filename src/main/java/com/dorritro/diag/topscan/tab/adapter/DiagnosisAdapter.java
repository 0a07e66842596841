/*
 * A RecyclerView adapter that shows a flat list of HomeVPBean entries two per row, as the left and
 * right halves of one item_diagnosis view. getItemCount rounds half the list size up, and
 * onBindViewHolder maps row position p to entries 2p and 2p+1, hiding any half whose index is past
 * the end. Clicking a visible half passes its bean to the listener, and setData swaps the list and
 * redraws every row.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.HomeVPBean;

import java.util.List;

public class DiagnosisAdapter extends RecyclerView.Adapter {
    private static final String TAG = "DiagnosisAdapter";

    /**
     * Must not be null, since getItemCount and onBindViewHolder call size() on it directly.
     */
    private List<HomeVPBean> homeVPBeanList;


    /**
     * May be null; each click handler checks it before calling, so clicks are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public DiagnosisAdapter(List<HomeVPBean> homeVPBeanList, OnItemClickListener onItemClickListener) {
        super();
        this.homeVPBeanList = homeVPBeanList;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diagnosis, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Recycled holders keep the visibility from their previous row, so both halves start
        // hidden and only halves with data are shown again. With 5 entries, row 2 puts index 4 on
        // the left; index 5 is out of range, so the loop breaks and the right half stays hidden.
        viewHolder.linearLeft.setVisibility(View.GONE);
        viewHolder.linearRight.setVisibility(View.GONE);
        // each row shows two entries: left and right
        for (int i = 0; i < 2; i++) {
            int index = position * 2 + i;
            if (index >= homeVPBeanList.size()) {
                break;
            }
            switch (i) {
                case 0:
                    viewHolder.linearLeft.setVisibility(View.VISIBLE);
                    HomeVPBean bean = homeVPBeanList.get(index);
                    viewHolder.ivDiagnosisLeft.setImageResource(bean.getImgRes());
                    viewHolder.tvDiagnosisLeft.setText(bean.getStrRes());
                    // The lambda captures this bind's bean, and the listener is replaced on every
                    // bind, so a recycled row reports the entry it currently shows.
                    viewHolder.linearLeft.setOnClickListener(view -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onDiagnosisItemClickListener(bean);
                        }
                    });
                    break;
                case 1:
                    viewHolder.linearRight.setVisibility(View.VISIBLE);
                    HomeVPBean beans = homeVPBeanList.get(index);
                    viewHolder.ivDiagnosisRight.setImageResource(beans.getImgRes());
                    viewHolder.tvDiagnosisRight.setText(beans.getStrRes());
                    viewHolder.linearRight.setOnClickListener(view -> {
                        if (onItemClickListener != null) {
                            onItemClickListener.onDiagnosisItemClickListener(beans);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Rounds size/2 up: 5 entries give 5 % 2 = 1, so 2 + 1 = 3 rows; 4 entries give 2 rows; an
        // empty list gives 0.
        return homeVPBeanList.size() % 2 > 0 ? homeVPBeanList.size() / 2 + 1 : homeVPBeanList.size() / 2;
    }

    public void setData(List<HomeVPBean> homeVPBeanList) {
        this.homeVPBeanList = homeVPBeanList;
        // Every row is redrawn because a new list can change both the row count and which two
        // entries share a row.
        notifyDataSetChanged();
    }


    /**
     * Looks up the two halves and their icon and label views once per inflated row, for reuse on
     * each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linearLeft;
        private LinearLayout linearRight;

        private ImageView ivDiagnosisLeft;
        private ImageView ivDiagnosisRight;
        private TextView tvDiagnosisLeft;
        private TextView tvDiagnosisRight;

        public ViewHolder(View itemView) {
            super(itemView);

            linearLeft = itemView.findViewById(R.id.linear_left);
            linearRight = itemView.findViewById(R.id.linear_right);

            ivDiagnosisLeft = itemView.findViewById(R.id.iv_diagnosis_left);
            ivDiagnosisRight = itemView.findViewById(R.id.iv_diagnosis_right);

            tvDiagnosisLeft = itemView.findViewById(R.id.tv_diagnosis_left);
            tvDiagnosisRight = itemView.findViewById(R.id.tv_diagnosis_right);
        }
    }

    public interface OnItemClickListener {
        void onDiagnosisItemClickListener(HomeVPBean homeVPBean);

    }
}
