package com.dorritro.diag.topscan.tab.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.VehicleModelListAdapter;
import com.dorritro.diag.topscan.tab.bean.VehicleBean;
import com.dorritro.diag.topscan.utils.SPUtils;
import com.dorritro.lms.sdk.network.IResponseCallback;

/**
 * Second step of adding a car: the models of the brand passed in "Vehicle_Bean" (from
 * VehicleListAdapter). A tapped model is written into that bean and VehicleYearListActivity opens;
 * the title bar's right button opens VehicleModelSearchActivity over the loaded models, which it
 * reads from "model_list_data" in SPUtils.
 */
public class VehicleModelListActivity extends VehicleListActivity implements VehicleModelListAdapter.OnItemClickListener {
    private VehicleBean.DataBean vehicleBean;

    @Override
    protected void initView() {
        super.initView();
        tv_desc.setVisibility(View.VISIBLE);
        titleBar.getRightLinear().setVisibility(View.VISIBLE);
        titleBar.getRightLinear().setOnClickListener(v -> {
            SPUtils.put("model_list_data", GsonUtils.toJson(dataBeanList));
            Intent intent = new Intent(mContext, VehicleModelSearchActivity.class);
            intent.putExtra("Vehicle_Bean", vehicleBean);
            mContext.startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        vehicleBean = (VehicleBean.DataBean) getIntent().getSerializableExtra("Vehicle_Bean");
        tv_desc.setText(vehicleBean.getCarBrandName());
        super.initData();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        return new VehicleModelListAdapter(dataBeanList, this);
    }

    @Override
    protected void request(IResponseCallback callback) {
        HttpUtils.getCarModel(vehicleBean, callback);
    }

    @Override
    public void onItemClickListener(VehicleBean.DataBean item) {
        vehicleBean.setCarModelDetailId(item.getCarModelDetailId());
        vehicleBean.setCarModelName(item.getCarModelName());
        Intent intent = new Intent(mContext, VehicleYearListActivity.class);
        intent.putExtra("Vehicle_Bean", vehicleBean);
        mContext.startActivity(intent);
    }
}
