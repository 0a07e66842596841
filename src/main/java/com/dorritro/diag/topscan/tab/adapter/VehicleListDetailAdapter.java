/*
 * Renders a list of chosen vehicles, each row showing brand, model and year, and reports row taps
 * and delete taps to one callback. Rows whose isChecked is 1 get a blue-stroked background and no
 * delete icon, so that vehicle cannot be deleted from here; every other row shows the icon and a
 * plain gradient background.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.VehicleChooseBean;

import java.util.List;

public class VehicleListDetailAdapter extends BaseQuickAdapter<VehicleChooseBean.DataBean, VehicleListDetailAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * The listener may be null; each click handler checks it before calling.
     */
    public VehicleListDetailAdapter(List<VehicleChooseBean.DataBean> data, OnItemClickListener onItemClickListener) {
        super(R.layout.item_vehicle_list_detail, data);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, VehicleChooseBean.DataBean bean) {
        holder.tv_brand.setText(bean.getCarBrandName());
        holder.tv_model.setText(bean.getCarModelName());
        holder.tv_year.setText(bean.getCarYear());
        holder.iv_del.setVisibility(bean.getIsChecked() == 1 ? View.GONE : View.VISIBLE);
        // Listeners are set again on every bind because a recycled view would otherwise keep a
        // lambda that captured the bean of the row it showed before.
        holder.iv_del.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.deleteItemListener(bean);
            }
        });
        holder.itemView.setBackgroundResource(bean.getIsChecked() == 1 ? R.drawable.vehicle_list_detail_gradient_blue_stroke_1_bg : R.drawable.vehicle_list_detail_gradient_bg);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.bindListener(bean);
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {
        TextView tv_brand, tv_model, tv_year;
        ImageView iv_del;

        public ViewHolder(View view) {
            super(view);
            tv_brand = view.findViewById(R.id.tv_brand);
            iv_del = view.findViewById(R.id.iv_del);
            tv_model = view.findViewById(R.id.tv_model);
            tv_year = view.findViewById(R.id.tv_year);
        }
    }

     /**
      * deleteItemListener fires from the delete icon, bindListener from a tap anywhere else on the
      * row; both receive that row's bean.
      */
     public interface OnItemClickListener {
        void deleteItemListener(VehicleChooseBean.DataBean bean);
        void bindListener(VehicleChooseBean.DataBean bean);
    }

}
