/*
 * Lists car brands by name. Tapping a row opens VehicleModelListActivity and passes that row's
 * item under the "Vehicle_Bean" extra.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.tab.bean.VehicleBean;
import com.dorritro.diag.topscan.tab.home.VehicleModelListActivity;

import java.util.List;

public class VehicleListAdapter extends BaseQuickAdapter<VehicleBean.DataBean, VehicleListAdapter.ViewHolder> {

    public VehicleListAdapter(List<VehicleBean.DataBean> list) {
        super(R.layout.item_vehicle_list, list);
    }

    @Override
    protected void convert(ViewHolder helper, VehicleBean.DataBean item) {

        helper.tv_content.setText(item.getCarBrandName());
        // The listener is set again on every bind, so a recycled row always opens the item it
        // currently shows.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), VehicleModelListActivity.class);
            // Passing the item as an extra needs DataBean to be Serializable or Parcelable, and
            // the receiving activity must read it under this same key.
            intent.putExtra("Vehicle_Bean",item);
            getContext().startActivity(intent);
        });
    }

    public class ViewHolder extends BaseViewHolder {

        TextView tv_content;

        public ViewHolder(View view) {
            super(view);

            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
