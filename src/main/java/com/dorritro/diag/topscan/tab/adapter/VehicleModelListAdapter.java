/*
 * Shows vehicle entries by their model name in a one-line text list and hands the tapped entry's
 * bean to an optional listener. It uses the same item_vehicle_list layout and bean type as the
 * year list and differs only in the field displayed.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.VehicleBean;

import java.util.List;

public class VehicleModelListAdapter extends BaseQuickAdapter<VehicleBean.DataBean, VehicleModelListAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    public VehicleModelListAdapter(List<VehicleBean.DataBean> data, OnItemClickListener onItemClickListener) {
        super(R.layout.item_vehicle_list, data);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, VehicleBean.DataBean bean) {
        holder.tv_content.setText(bean.getCarModelName());
        // Replaced on each bind so a recycled row reports its current bean; with a null listener
        // taps do nothing.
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
