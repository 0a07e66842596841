/*
 * Shows the user's device records, fetched from a server, in a pull-to-refresh list, with an
 * empty-state panel and an error view. Every refresh (pull-down, lazy first load, retry, or a
 * matching EventBus event) goes through onRefresh into getUserDevice. A successful response
 * refills recordsBeans in place, notifies the adapter, stores the records and switches between the
 * list and the empty panel. The fragment is registered on EventBus from onCreate to onDestroy.
 * setTrans has to run before initView, because the adapter is built there with the isTrans value.
 */
package com.dorritro.diag.topscan.tab.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseTopScanFragment;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.listener.ITransAndMoveListener;
import com.dorritro.diag.topscan.tab.adapter.TDartsManagerAdapter;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.tab.me.TDartsConnectorActivity;
import com.dorritro.diag.topscan.utils.DeviceUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.SNDBUtils;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TdartsManagerFragment extends BaseTopScanFragment implements TDartsManagerAdapter.OnItemClickListener {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.constraint_no_data)
    ConstraintLayout constraint_no_data;
    @BindView(R.id.tv_click_add_device)
    TextView tv_click_add_device;
    TDartsManagerAdapter adapter;
    /**
     * The same list instance is handed to the adapter and is refilled in place on success rather
     * than replaced.
     */
    private List<VciBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    /**
     * Read only once, when initView builds the adapter, so later changes here do not reach the
     * adapter.
     */
    private boolean isTrans = false;
    private ITransAndMoveListener iTransAndMoveListener;
    /**
     * Stays true until the first getUserDevice call; while true, onRefresh skips
     * appTransferCountListener, so the initial automatic load does not fire it.
     */
    private boolean isFirst=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; OnMessageEvent receives events on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tdarts_manager, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // Only pull-down refresh is used; load-more paging is switched off.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LLog.w("bcf", TAG + "--getUserDevice--下拉刷新");
                if (iTransAndMoveListener!=null && !isFirst){
                    iTransAndMoveListener.appTransferCountListener();
                }
                showContentView();
                getUserDevice();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TDartsManagerAdapter(recordsBeans, isTrans,this);
        // Looks up the tapped record by its position in the adapter's data and hands it to the
        // adapter's dealBindVci.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            VciBean.DataBean.RecordsBean recordsBean = (VciBean.DataBean.RecordsBean) this.adapter.getData().get(position);
            this.adapter.dealBindVci(recordsBean);
        });
        recyclerView.setAdapter(adapter);
        // Retrying from the error view calls autoRefresh, which leads through onRefresh to a new
        // getUserDevice request.
        setRetryListener(() -> smartRefreshLayout.autoRefresh());
    }

    @Override
    protected void lazyLoad() {
        // Ends any refresh state left running before the automatic refresh that performs the first
        // load.
        loadDataFinish();
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Stops both the refresh and load-more indicators; every outcome of getUserDevice calls this.
     */
    public void loadDataFinish() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    public void getUserDevice() {
        if (isFirst){
            isFirst=false;
        }
        // When offline, it shows a toast and stops the spinner. The error view (code -1) appears
        // only if the list is empty, so rows that are already loaded stay visible.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.network_is_abnormal_check_the_network);
            loadDataFinish();
            if (adapter.getItemCount() == 0) {
                showErrorView(-1);
            }
            return;
        }
        LLog.w("bcf", TAG + "--getUserDevice--数据请求");
        HttpUtils.getUserDevice("", DeviceUtils.getTdartsProductModelIds(), new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    LLog.w("bcf", TAG + "--getUserDevice--数据返回=" + result);
                    loadDataFinish();
                    VciBean vciBean = JSONObject.parseObject(result, VciBean.class);
                    // Success needs code 2000 plus non-null data and records. A 2000 response with
                    // null data or records falls to the else branch, where the inner code check
                    // fails, so nothing changes.
                    if (vciBean.getCode() == 2000 && vciBean.getData() != null && vciBean.getData().getRecords() != null) {
                        recordsBeans.clear();
                        recordsBeans.addAll(vciBean.getData().getRecords());
                        if (recordsBeans.size() > 0) {
                            // With no stored serial number, the first record becomes the
                            // selection. For records [A, B], A is marked checked, A's serial
                            // number is saved, and CHANGE_TDARTS_VCI is posted.
                            if (TextUtils.isEmpty(DBUtils.getTdartsSn())) {
                                recordsBeans.get(0).setCheck(true);
                                DBUtils.setTDartSn(recordsBeans.get(0).getSn());
                                EventBus.getDefault().post(new EBConstants(EBConstants.CHANGE_TDARTS_VCI));
                            }
                        } else {
                            // An empty result clears the stored serial number.
                            DBUtils.setTDartSn("");
                        }
                        adapter.notifyDataSetChanged();
                        // Persists the refreshed records through SNDBUtils after the adapter has
                        // been notified.
                        SNDBUtils.inserSNBeanDB(mContext, recordsBeans, 1);

                        // Updates the empty-state panel from the new list size.
                        showNoDateView();

                    } else {
                        // For a non-2000 code, it toasts the message mapped from that code and
                        // shows the error view only when nothing is displayed.
                        if (vciBean.getCode() != 2000) {
                            if (adapter.getItemCount() == 0) {
                                showErrorView(vciBean.getCode());
                            }
                            TToast.shortToast(ArtiApp.getContext(),StringUtils.getResString(ArtiApp.getContext(), vciBean.getCode()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while parsing or applying the response is reported as code
                    // -500.
                    if (adapter.getItemCount() == 0) {
                        showErrorView(-500);
                    }
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), -500));
                }
            }

            @Override
            public void onFail(String result, String errorCode) {
                try {
                    IResponseCallback.super.onFail(result, errorCode);
                    loadDataFinish();
                    dialogDismiss();
                    if (adapter.getItemCount() == 0) {
                        // An empty errorCode maps to -500; otherwise it is parsed, so "404" gives
                        // 404. A non-numeric code throws NumberFormatException, which is caught
                        // below, and no toast is shown.
                        showErrorView(TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode));
                    }
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + result);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception result) {

            }

            @Override
            public void onCancelable(com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Adds the request handle to the inherited cancelableList.
                cancelableList.add(cancelable);
            }
        });
    }

    private void showNoDateView() {
        // Exactly one of the empty panel and the list is visible, depending on whether any records
        // exist.
        constraint_no_data.setVisibility(recordsBeans.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(recordsBeans.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants event) {
        int what = event.getWhat();
        switch (what) {
            case EBConstants.EB_ACCEPT_DEVICE_DEAL:
            case EBConstants.EB_TRANS_DEVICE_SUCCESS:
            case EBConstants.BIND_TDARTS_VCI:
                com.dorritro.commons.util.LLog.w("bcf", TAG + "--OnMessageEvent--what=" + event.getWhat() + "--isInit=" + isInit + "--isLoad=" + isLoad + "--isVisible=" + isVisible);
                if (isLoad) {
                    loadDataFinish();
                    smartRefreshLayout.autoRefresh();
                }
                break;
        }
    }


    @OnClick(R.id.linear_add_tdarts)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_add_tdarts:
                startActivity(new Intent(mContext, TDartsConnectorActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void moveListener(VciBean.DataBean.RecordsBean vciSerialNo) {
        com.dorritro.commons.util.LLog.w("bcf", TAG + "--moveListener");
        if (iTransAndMoveListener!=null){
            iTransAndMoveListener.moveListener(vciSerialNo);
        }
    }

    /**
     * Both values must be set before initView runs; isTrans only takes effect through the
     * adapter's constructor.
     */
    public void setTrans(boolean isTrans, ITransAndMoveListener iTransAndMoveListener) {
        this.isTrans = isTrans;
        this.iTransAndMoveListener = iTransAndMoveListener;
    }
}
