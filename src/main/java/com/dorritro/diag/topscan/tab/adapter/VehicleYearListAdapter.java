/*
 * Lists vehicle entries by year only, with the same row layout and bean type as the model list,
 * and passes the tapped entry's bean to an optional listener.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.VehicleBean;

import java.util.List;

public class VehicleYearListAdapter extends BaseQuickAdapter<VehicleBean.DataBean, VehicleYearListAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    public VehicleYearListAdapter(List<VehicleBean.DataBean> data, OnItemClickListener onItemClickListener) {
        super(R.layout.item_vehicle_list, data);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, VehicleBean.DataBean bean) {
        holder.tv_content.setText(bean.getCarYear());
        // Rebound on every bind so a recycled row reports the bean it now shows; a null listener
        // turns taps into no-ops.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickListener(bean);
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {
        TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }

     public interface OnItemClickListener {
        void onItemClickListener(VehicleBean.DataBean bean);
    }
}
