/*
 * Shows the model years for the brand and model carried in the "Vehicle_Bean" extra. initData
 * shows the brand>model line and calls getCarYear, whose response fills dataBeanList behind the
 * adapter built in initView. The title bar's right button saves that list as JSON under
 * "year_list_data" and opens VehicleYearSearchActivity, which reads the same key back. Tapping a
 * year writes it onto the carried bean and forwards the bean to VehicleAddActivity.
 */
package com.dorritro.diag.topscan.tab.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.VehicleYearListAdapter;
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

public class VehicleYearListActivity extends BaseActivity implements VehicleYearListAdapter.OnItemClickListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Brand and model picked earlier, read from the intent in initData; onItemClickListener writes
     * the chosen year into it before passing it on.
     */
    private VehicleBean.DataBean vehicleBean;
    /**
     * The adapter holds this same list object, so it is filled in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<VehicleBean.DataBean> dataBeanList = new ArrayList<>();
    VehicleYearListAdapter adapter;

    @Override
    protected void init() {
        setContentView(R.layout.activity_vehicle_year_list);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(new TitleBar.OnViewClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.getRightLinear().setOnClickListener(v -> {
            // Snapshots only the rows loaded so far; before the response arrives the search screen
            // gets an empty list.
            SPUtils.put("year_list_data", GsonUtils.toJson(dataBeanList));
            Intent secondIntent = new Intent(mContext, VehicleYearSearchActivity.class);
            secondIntent.putExtra("Vehicle_Bean", vehicleBean);
            mContext.startActivity(secondIntent);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VehicleYearListAdapter(dataBeanList, this);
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
        // Throws if the activity was started without the extra, because vehicleBean is then null.
        tv_desc.setText(vehicleBean.getCarBrandName() + ">" + vehicleBean.getCarModelName());
        getCarYear();
    }

    public void getCarYear() {
        // When offline, the method returns before the loading dialog, so no request is made and
        // showNoDateView is not called.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        mLoadDialog.setMessage(R.string.tip_loading);
        mLoadDialog.show();
        HttpUtils.getCarYear(vehicleBean, new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                dialogDismiss();
                // This local hides the field of the same name; the field still holds the selected
                // brand and model.
                VehicleBean vehicleBean = JSONObject.parseObject(result, VehicleBean.class);
                // Code 2000 with data appends the rows, and 2000 with null data changes nothing.
                // Any other code shows the message StringUtils maps from that code. The hint is
                // refreshed in every case.
                if (vehicleBean.getCode() == 2000 && vehicleBean.getData() != null) {
                    dataBeanList.addAll(vehicleBean.getData());
                    adapter.notifyDataSetChanged();
                } else if (vehicleBean.getCode() != 2000) {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), vehicleBean.getCode()));
                }
                showNoDateView();
            }

            @Override
            public void onFail(Exception ex) {
                dialogDismiss();
                showNoDateView();
            }

            @Override
            public void onFail(String code, String errorCode) {
                IResponseCallback.super.onFail(code, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + code);
                    // An empty errorCode falls back to -500; a non-numeric one makes parseInt
                    // throw, which is caught and printed, so no toast appears.
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Keeps the request handle in the cancelableList inherited from BaseActivity.
                cancelableList.add(cancelable);
            }
        });
    }

    private void showNoDateView() {
        if (mContext == null) {
            return;
        }
        Drawable topDrawable = ContextCompat.getDrawable(mContext, NetworkUtil.isConnected(mContext)
                ? R.mipmap.no_data : R.mipmap.net_error);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first or nothing would show.
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        tv_no_data.setCompoundDrawables(null, topDrawable, null, null);
        tv_no_data.setText(getString(NetworkUtil.isConnected(mContext)
                ? R.string.home_no_data_tips : R.string.network_is_abnormal_check_the_network));
        // Visible only with no rows: size 0 shows the hint, size 3 hides it.
        tv_no_data.setVisibility(dataBeanList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClickListener(VehicleBean.DataBean dataBean) {
        // Mutates the shared vehicleBean, so picking another year after coming back overwrites the
        // first choice.
        vehicleBean.setCarYear(dataBean.getCarYear());
        Intent secondIntent = new Intent(mContext, VehicleAddActivity.class);
        secondIntent.putExtra("Vehicle_Bean", vehicleBean);
        mContext.startActivity(secondIntent);
    }
}
