/*
 * Shows a two-column grid of warning-light articles fetched page by page from the server, with
 * pull-to-refresh and load-more, and opens an article page when an item is tapped. initData reads
 * the vehicle type stored for the current VCI serial number, logs a matching analytics event and
 * calls getFaultLightIcon. That method checks the network, requests page `current` for that
 * vehicle type and hands the records to setListData, which clears on page 1, appends, and moves
 * `current` forward only after a full page. Refresh resets `current` to 1 while load-more reuses
 * it, and the success and error-code callbacks stop the spinners and switch to the error view or
 * no-data text when the grid is empty.
 */
package com.dorritro.diag.topscan.tab.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.DealSPUtils;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.activity.WebViewTitleActivity;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.WarningLightAdapter;
import com.dorritro.diag.topscan.tab.bean.WarningLightBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障灯
 */
public class WarningLightActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    WarningLightAdapter adapter;
    /**
     * Passed to the adapter at construction; later code changes the shown data only through
     * adapter.getData().
     */
    List<WarningLightBean.DataBean.RecordsBean> recordsBeanList = new ArrayList<>();

    /**
     * Next page to request, starting at 1; reset by refresh and advanced only in setListData after
     * a page of 10 or more records.
     */
    int current = 1;//页码

    /**
     * 是否显示第一次加载Loading
     */
    private boolean isShow = true;

    /**
     * 车辆类型：1：小车，2：摩托车
     */
    private int vehicleType = 1;

    @Override
    protected void init() {
        setContentView(R.layout.activity_warning_light);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(() -> {
            finish();
        });
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new WarningLightAdapter(recordsBeanList, null);
        // 点击事件处理
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Uses this.adapter because the lambda parameter named adapter shadows the field.
            WarningLightBean.DataBean.RecordsBean recordsBean = this.adapter.getData().get(position);
            onItemClickListener(recordsBean);
        });

        recyclerView.setAdapter(adapter);
        // Load-more stays off until setListData receives a full page.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 before fetching makes setListData clear the old items
                // instead of appending to them.
                current = 1;
                showContentView();
                getFaultLightIcon();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getFaultLightIcon();
            }
        });
        setRetryListener(() -> {
            // autoRefresh goes through onRefresh above, so a retry always restarts from page 1.
            smartRefreshLayout.autoRefresh();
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
        // Falls back to 1 when nothing is stored for this serial number; values other than 1 and 2
        // log no event but are still sent with the request.
        vehicleType = DealSPUtils.getHomeSelectedCarOrMotor(DBUtils.getVciSn(), 1);
        LLog.w("bcf", TAG + "--vehicleType=" + vehicleType);
        if (vehicleType == 1) {
            DCApp.collectEvent(this, "Event_Cus_ClickCarWarningLightLibrary");
        } else if (vehicleType == 2) {
            DCApp.collectEvent(this, "Event_Cus_ClickMotoWarningLightLibrary");
        }
        getFaultLightIcon();
    }

    /**
     * 获取故障灯图标
     */
    public void getFaultLightIcon() {
        // When offline, the spinners are stopped and the error view (code -1) replaces the grid
        // only if it is empty, so items already loaded stay visible after a failed refresh.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            loadDataFinish();
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            //如果当前界面是空的
            if (adapter.getItemCount() == 0) {
                showErrorView(-1);
            }
            return;
        }
        // The blocking dialog appears only for the first request; later loads rely on the refresh
        // header and footer.
        if (isShow) {
            mLoadDialog.show();
            isShow = false;
        }
        HttpUtils.getFaultLightIcon(current, vehicleType, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    dialogDismiss();
                    loadDataFinish();
                    WarningLightBean warningLightBean = JSONObject.parseObject(response, WarningLightBean.class);
                    // Records are used only when the code is 2000 and both data and records are
                    // non-null; a 2000 reply without records changes nothing and falls through to
                    // showNoDateView.
                    if (warningLightBean.getCode() == 2000 && warningLightBean.getData() != null && warningLightBean.getData().getRecords() != null) {
                        List<WarningLightBean.DataBean.RecordsBean> list = warningLightBean.getData().getRecords();
                        // Load data
                        setListData(list);
                    } else if (warningLightBean.getCode() != 2000) {
                        // Maps the numeric server code to a message string for the toast.
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), warningLightBean.getCode()));
                        //如果当前界面是空的
                        if (adapter.getItemCount() == 0) {
                            showErrorView(warningLightBean.getCode());
                        }
                    }
                    // Runs after both the success and the error-code branch so the no-data text
                    // follows the new item count.
                    showNoDateView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {
            }

            @Override
            public void onFail(String errorState, String errorCode) {
                IResponseCallback.super.onFail(errorState, errorCode);
                try {
                    dialogDismiss();
                    loadDataFinish();
                    //如果当前界面是空的
                    if (adapter.getItemCount() == 0) {
                        // An empty errorCode maps to -500 and "404" maps to 404; a non-numeric
                        // code throws NumberFormatException, which the catch below swallows, so no
                        // toast appears.
                        showErrorView(TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode));
                    }
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errorState);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Collected in the inherited cancelableList along with every other request this
                // screen starts.
                cancelableList.add(cancelable);
            }
        });
    }

    private void setListData(List<WarningLightBean.DataBean.RecordsBean> list) {
        // Page 1 replaces the content rather than adding to it.
        if (current == 1) {
            adapter.getData().clear();
        }
        // With 10 records on page 1, current becomes 2 and load-more is enabled; with 7 records,
        // current stays at 1 and load-more is disabled, so no further page is requested.
        if (list.size() >= 10) {
            ++current;
            smartRefreshLayout.setEnableLoadMore(true);
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
        adapter.getData().addAll(list);
        // A full refresh is used because the list may have been cleared and refilled in one step.
        adapter.notifyDataSetChanged();
    }

    private void loadDataFinish() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Reports completion with the current item count to accessibility services.
        AccessibilityUtils.INSTANCE.announceSmartRefreshFinished(smartRefreshLayout, adapter.getItemCount());
    }

    /**
     * 是否显示没有数据页面
     */
    private void showNoDateView() {
        if (mContext != null) {
            // Icon and text depend on the connection state at this moment; the text view appears
            // only when the grid is empty.
            Drawable nodata = ContextCompat.getDrawable(mContext, NetworkUtil.isConnected(mContext) ? R.mipmap.no_data : R.mipmap.net_error);
            String msg = NetworkUtil.isConnected(mContext) ? getString(R.string.home_no_data_tips) : getString(R.string.network_is_abnormal_check_the_network);
            // setCompoundDrawables draws a drawable only with bounds set, so its intrinsic minimum
            // size is applied first.
            nodata.setBounds(0, 0, nodata.getMinimumWidth(), nodata.getMinimumHeight());
            tv_no_data.setCompoundDrawables(null, nodata, null, null);
            tv_no_data.setText(msg);
            tv_no_data.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void onItemClickListener(WarningLightBean.DataBean.RecordsBean recordsBean) {
        //进入文章详情
        Intent intent = new Intent(mContext, WebViewTitleActivity.class);
        // Skip type 0 marks an article; the page gets the item's title and its infoSerialNumber.
        intent.putExtra("skip_type", 0);//文章
        intent.putExtra("title_name", recordsBean.getTitle());
        intent.putExtra("serialNumber", recordsBean.getInfoSerialNumber());
        startActivity(intent);
    }

    /**
     * 通过故障灯获取故障灯信息
     */
    private void getSelectFaultLightInfo(WarningLightBean.DataBean.RecordsBean recordsBean) {
        // Offline, this only shows a toast and sends no request.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        mLoadDialog.show();

        // Sends the record's id and serialNumber.
        HttpUtils.getSelectFaultLightInfo(recordsBean.getId(), recordsBean.getSerialNumber(), new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                dialogDismiss();
            }

            @Override
            public void onFail(Exception e) {
                dialogDismiss();
            }

            @Override
            public void onFail(String errorState, String errorCode) {
                IResponseCallback.super.onFail(errorState, errorCode);
                try {
                    LLog.w("bcf", "errorCode=" + errorCode + "--" + errorState);
                    // Uses the same empty-code-to--500 mapping as getFaultLightIcon.
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }
        });
    }
}
