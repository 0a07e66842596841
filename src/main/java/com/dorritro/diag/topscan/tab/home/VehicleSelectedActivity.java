/*
 * Shows the user's saved cars from the server, with pull-to-refresh, deletion after confirmation,
 * and choosing one car as the checked one. dataBeanList is the list the adapter was built with,
 * and every network callback edits it and then calls showNoDateView to switch between the list and
 * the empty text. Each of the three requests (getUserCarList, deleteUserCarRelation, checkedCar)
 * checks connectivity first, shows the loading dialog, and adds its Callback.Cancelable to
 * cancelableList. A successful check posts an EBConstants.CHECKEDCAR event. The add button opens
 * VehicleListActivity, and onNewIntent reloads the list.
 */
package com.dorritro.diag.topscan.tab.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.VehicleListDetailAdapter;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.VehicleChooseBean;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class VehicleSelectedActivity extends BaseActivity implements VehicleListDetailAdapter.OnItemClickListener {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    VehicleListDetailAdapter adapter;

    /**
     * Shared with the adapter; successful loads append to it, so callers must clear it before
     * reloading or entries repeat.
     */
    List<VehicleChooseBean.DataBean> dataBeanList = new ArrayList<>();

    /**
     * The loading dialog is shown only on the first load and after onNewIntent; pull-to-refresh
     * leaves it false and relies on the refresh header instead.
     */
    private boolean isShowDialog = true;
    @Override
    protected void init() {
        setContentView(R.layout.activity_vehicle_selected);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(this::finish);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration divider = new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable fail here rather than later when the
        // list draws.
        divider.setDrawable(Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.recycleview_divider_item_line_10_trans, null)));
        recyclerView.addItemDecoration(divider);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new VehicleListDetailAdapter(dataBeanList,this);
        recyclerView.setAdapter(adapter);

        // Only pull-down refresh is used; load-more paging is switched off.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Cleared before fetching because onResponse appends with addAll rather than
                // replacing the list.
                adapter.getData().clear();
                getUserCarList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        getUserCarList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LLog.e("bcf","onNewIntent");
        // Checked before the clear below, so the event is posted only when the list was already
        // empty on arrival.
        if (dataBeanList.size() == 0){
            EventBus.getDefault().post(new EBConstants(EBConstants.CHECKEDCAR));
        }
        isShowDialog = true;
        dataBeanList.clear();
        // Flag reset and list cleared first, so this reload shows the dialog and does not append
        // to old entries.
        getUserCarList();
    }

    private void getUserCarList(){
        // Offline, no request is made: the refresh animation stops, and the view switches to list
        // or empty text from the current contents.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            loadDataFinish();
            adapter.notifyDataSetChanged();
            showNoDateView();
            return;
        }
        if (isShowDialog){
            mLoadDialog.setMessage(R.string.tip_loading);
            mLoadDialog.show();
            // Reset right after showing, so later calls such as pull-to-refresh skip the dialog.
            isShowDialog = false;
        }
        HttpUtils.getUserCarList(new IResponseCallback() {
            @Override
            public void onResponse(String json) {
                dialogDismiss();
                loadDataFinish();
                VehicleChooseBean vehicleChooseBean = JSONObject.parseObject(json,VehicleChooseBean.class);
                // Code 2000 with data appends; 2000 with null data adds nothing; any other code
                // shows the message string that StringUtils maps from that code.
                if (vehicleChooseBean.getCode() == 2000 && vehicleChooseBean.getData() != null){
                    dataBeanList.addAll(vehicleChooseBean.getData());
                    adapter.notifyDataSetChanged();
                }
                else if (vehicleChooseBean.getCode() != 2000){
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(),vehicleChooseBean.getCode()));
                }
                showNoDateView();
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
                loadDataFinish();
                showNoDateView();
            }

            @Override
            public void onFail(String url, String error) {
                IResponseCallback.super.onFail(url, error);
                try{
                    LLog.w("bcf","errorCode="+error+"--"+url);
                    // The error text is read as a numeric code, with -500 used when it is empty.
                    // For example, "401" shows the message for 401, while "timeout" throws
                    // NumberFormatException, which is caught, so no toast appears.
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(),TextUtils.isEmpty(error) ? -500 : Integer.parseInt(error)));
                }
                catch (Exception ex){ ex.printStackTrace(); }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Kept in the base class's cancelableList so the pending request can be reached
                // later.
                cancelableList.add(cancelable);
            }
        });
    }

    private void deleteUserCarRelation(VehicleChooseBean.DataBean item){
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }

        mLoadDialog.setMessage(R.string.tip_loading);
        mLoadDialog.show();
        HttpUtils.deleteUserCarRelation(item,new IResponseCallback() {
            @Override
            public void onResponse(String json) {
                dialogDismiss();
                BaseResponseBean baseResponseBean = JSONObject.parseObject(json,BaseResponseBean.class);
                if (baseResponseBean.getCode() == 2000){
                    // List.remove(Object) matches by equals, so the removed entry is the one whose
                    // equals matches the tapped item.
                    dataBeanList.remove(item);
                    adapter.notifyDataSetChanged();
                    TToast.shortToast(mContext,R.string.test_results_delete_success);
                }
                else {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(),baseResponseBean.getCode()));
                }
                // Runs on both outcomes, so deleting the last car switches to the empty text.
                showNoDateView();
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
            }

            @Override
            public void onFail(String url, String error) {
                IResponseCallback.super.onFail(url, error);
                try{
                    LLog.w("bcf","errorCode="+error+"--"+url);
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(),TextUtils.isEmpty(error) ? -500 : Integer.parseInt(error)));
                }
                catch (Exception ex){ ex.printStackTrace(); }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }

    private void checkedCar(VehicleChooseBean.DataBean item){
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }

        mLoadDialog.setMessage(R.string.tip_loading);
        mLoadDialog.show();
        HttpUtils.checkedCar(item,new IResponseCallback() {
            @Override
            public void onResponse(String json) {
                dialogDismiss();
                BaseResponseBean baseResponseBean = JSONObject.parseObject(json,BaseResponseBean.class);
                if (baseResponseBean.getCode() == 2000){
                    // Posted only on success, before the local list is updated.
                    EventBus.getDefault().post(new EBConstants(EBConstants.CHECKEDCAR));
                    // Sets exactly the entries whose id matches the chosen item to checked (1) and
                    // all others to 0, so at most one car shows as checked when ids are unique.
                    for (VehicleChooseBean.DataBean dataBean:adapter.getData()) {
                        if (item.getId() == dataBean.getId()){
                            dataBean.setIsChecked(1);
                        }
                        else {
                            dataBean.setIsChecked(0);
                        }
                    }
                    adapter.notifyDataSetChanged();

                }
                else {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(),baseResponseBean.getCode()));
                }
                showNoDateView();
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
            }

            @Override
            public void onFail(String url, String error) {
                IResponseCallback.super.onFail(url, error);
                try{
                    LLog.w("bcf","errorCode="+error+"--"+url);
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(),TextUtils.isEmpty(error) ? -500 : Integer.parseInt(error)));
                }
                catch (Exception ex){ ex.printStackTrace(); }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }


    @Override
    public void deleteItemListener(VehicleChooseBean.DataBean item) {
        // The delete request is sent only when the dialog reports choice 0; any other choice just
        // closes it.
        CommonDialog stopRealDataDialog = new CommonDialog(mContext, which -> {
            if(which == 0){
                deleteUserCarRelation(item);
            }
        }, getString(R.string.delete_current_model), getString(R.string.app_cancel),getString(R.string.app_confirm));
        new XPopup.Builder(mContext)
                .navigationBarColor(R.color.transparent)
                .asCustom(stopRealDataDialog)
                .show();
    }

    @Override
    public void bindListener(VehicleChooseBean.DataBean item) {
        // Choosing a car goes straight to the server request, with no confirmation dialog.
        checkedCar(item);
    }

    private void showNoDateView(){
        tv_no_data.setVisibility(dataBeanList.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(dataBeanList.size()>0 ? View.VISIBLE : View.GONE);
    }

    private void loadDataFinish(){
        // Both calls are made so whichever indicator is running stops; each callback path that
        // ends a load goes through here.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @OnClick({R.id.linear_add})
    public void onClick(View v) {
        // Only linear_add is bound to this method, so the default branch does nothing.
        switch (v.getId()) {
            case R.id.linear_add:
                Intent intent = new Intent(mContext, VehicleListActivity.class);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
