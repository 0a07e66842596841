/*
 * Fetches a list once in initData, showing a loading dialog while the request runs, and on success
 * replaces the contents of dataBeanList and refreshes the adapter. The network check, response
 * handling and empty-state view stay in this class whatever the two hooks fetch and display. The
 * empty-state text is updated after every outcome, with its icon and message picked by the
 * connection state at that moment.
 */
package com.dorritro.diag.topscan.tab.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.VehicleListAdapter;
import com.dorritro.diag.topscan.tab.bean.VehicleBean;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of adding a car to the garage (from VehicleSelectedActivity): the car brands of the
 * car service. A tapped brand opens VehicleModelListActivity with the brand in "Vehicle_Bean".
 * VehicleModelListActivity is the same list for the next step (createAdapter, request).
 */
public class VehicleListActivity extends BaseActivity {
    /**
     * Package-private so the ButterKnife binding class can assign them directly; they are null
     * until binding has run.
     */
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Cleared and refilled in place rather than replaced, so the adapter made from it keeps seeing
     * the current items.
     */
    protected final List<VehicleBean.DataBean> dataBeanList = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;

    @Override
    protected void init() {
        setContentView(R.layout.activity_vehicle_year_list);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(this::finish);
        tv_desc.setVisibility(View.GONE);
        titleBar.getRightLinear().setVisibility(View.INVISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = createAdapter();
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
        getCarBrand();
    }

    protected RecyclerView.Adapter<?> createAdapter() {
        return new VehicleListAdapter(dataBeanList);
    }

    protected void request(IResponseCallback callback) {
        HttpUtils.getCarBrand(callback);
    }

    private void getCarBrand() {
        // Without a connection no request is made: a toast and the network-error empty view are
        // shown instead.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            showNoDateView();
            return;
        }
        mLoadDialog.setMessage(R.string.tip_loading);
        mLoadDialog.show();
        request(new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                dialogDismiss();
                VehicleBean vehicleBean = JSONObject.parseObject(result, VehicleBean.class);
                // Code 2000 with data replaces the list. Code 2000 with null data keeps the list
                // as it was and shows no message. Any other code also keeps the list and shows the
                // text StringUtils maps that code to.
                if (vehicleBean.getCode() == 2000 && vehicleBean.getData() != null) {
                    dataBeanList.clear();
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
            public void onCancelable(Callback.Cancelable cancelable) {
                // Keeps the default handling and also records the handle in the inherited
                // cancelableList.
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    private void showNoDateView() {
        if (mContext == null) {
            return;
        }
        // Checked again here rather than reusing the earlier check, so a server failure while
        // online shows the no-data pair, and a failure after losing the connection shows the
        // network-error pair.
        boolean connected = NetworkUtil.isConnected(mContext);
        Drawable topDrawable = ContextCompat.getDrawable(mContext, connected ? R.mipmap.no_data : R.mipmap.net_error);
        // setCompoundDrawables draws only with bounds already set, unlike the intrinsic-bounds
        // variant, so this sizing line is required.
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        tv_no_data.setCompoundDrawables(null, topDrawable, null, null);
        tv_no_data.setText(getString(connected ? R.string.home_no_data_tips : R.string.network_is_abnormal_check_the_network));
        // Icon and text are set even when the list has items; only the visibility depends on the
        // list size.
        tv_no_data.setVisibility(dataBeanList.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
