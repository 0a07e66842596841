package com.dorritro.diag.topscan.tab.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.VehicleModelListAdapter;
import com.dorritro.diag.topscan.tab.bean.VehicleBean;
import com.dorritro.diag.topscan.utils.SPUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Second step of adding a car: the models of the brand passed in "Vehicle_Bean" (from
 * VehicleListAdapter). A tapped model is written into that bean and VehicleYearListActivity opens;
 * the title bar's right button opens VehicleModelSearchActivity over the loaded models, which it
 * reads from "model_list_data" in SPUtils.
 */
public class VehicleModelListActivity extends BaseActivity implements VehicleModelListAdapter.OnItemClickListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private VehicleBean.DataBean vehicleBean;
    private final List<VehicleBean.DataBean> dataBeanList = new ArrayList<>();
    private VehicleModelListAdapter adapter;

    @Override
    protected void init() {
        setContentView(R.layout.activity_vehicle_year_list);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(this::finish);
        titleBar.getRightLinear().setOnClickListener(v -> {
            SPUtils.put("model_list_data", GsonUtils.toJson(dataBeanList));
            Intent intent = new Intent(mContext, VehicleModelSearchActivity.class);
            intent.putExtra("Vehicle_Bean", vehicleBean);
            mContext.startActivity(intent);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VehicleModelListAdapter(dataBeanList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        vehicleBean = (VehicleBean.DataBean) getIntent().getSerializableExtra("Vehicle_Bean");
        tv_desc.setText(vehicleBean.getCarBrandName());
        getCarModel();
    }

    private void getCarModel() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            showNoDateView();
            return;
        }
        mLoadDialog.setMessage(R.string.tip_loading);
        mLoadDialog.show();
        HttpUtils.getCarModel(vehicleBean, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                dialogDismiss();
                VehicleBean bean = JSONObject.parseObject(result, VehicleBean.class);
                if (bean.getCode() == 2000 && bean.getData() != null) {
                    dataBeanList.clear();
                    dataBeanList.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } else if (bean.getCode() != 2000) {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), bean.getCode()));
                }
                showNoDateView();
            }

            @Override
            public void onFail(Exception ex) {
                dialogDismiss();
                showNoDateView();
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    private void showNoDateView() {
        if (mContext == null) {
            return;
        }
        boolean connected = NetworkUtil.isConnected(mContext);
        Drawable topDrawable = ContextCompat.getDrawable(mContext, connected ? R.mipmap.no_data : R.mipmap.net_error);
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        tv_no_data.setCompoundDrawables(null, topDrawable, null, null);
        tv_no_data.setText(getString(connected ? R.string.home_no_data_tips : R.string.network_is_abnormal_check_the_network));
        tv_no_data.setVisibility(dataBeanList.size() > 0 ? View.GONE : View.VISIBLE);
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
