/*
 * Lists the user's VCI devices with pull-to-refresh and keeps a per-login selected VCI in storage.
 * initData starts an automatic refresh, and the refresh listener calls getUserDevice.
 * getUserDevice fetches the devices, keeps only rows with a serial and one of two accepted model
 * names, and then reconciles the stored serial and its JSON copy with that filtered list. When the
 * stored selection changes, a CHANGE_VCI event is posted. A BIND_VCI event and the add actions
 * lead back into a reload or to ConnectorActivity.
 */
package com.dorritro.diag.topscan.tab.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.utils.DeviceUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.VciManagerAdapter;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.SPUtils;
import com.dorritro.diag.topscan.utils.UMConstants;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VciManagerActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.constraint_my_device)
    ConstraintLayout constraint_my_device;
    @BindView(R.id.constraint_no_data)
    ConstraintLayout constraint_no_data;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Built in initView over recordsBeans, which getUserDevice refills in place before calling
     * notifyDataSetChanged.
     */
    VciManagerAdapter adapter;
    /**
     * After each successful load, holds only the filtered device rows. showNoDateView derives all
     * three visibilities from its size.
     */
    private List<VciBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();

    @Override
    protected void init() {
        setContentView(R.layout.activity_vci_manager);
    }

    @Override
    protected void initView() {
        super.initView();
        String title = titleBar.getTitle().getText().toString().replace("\n", " ");
        titleBar.getTitle().setText(title);
        titleBar.setLeftOnViewClickListener(() -> finish());
        titleBar.getRightLinear().setOnClickListener(v -> {
            // Sends the custom event "Event_ClickAddVCIActivate" with the value from
            // UMConstants.getEmail(), the same as the add row in onClick.
            UMConstants.onCustomEvent(mContext, "Event_ClickAddVCIActivate", "Email", UMConstants.getEmail());
            startActivity(new Intent(mContext, ConnectorActivity.class));
        });
        // Only pull-down refresh is offered, and each refresh calls getUserDevice.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getUserDevice();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new VciManagerAdapter(recordsBeans, false, null);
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
        // Ends any refresh still showing before autoRefresh starts a new one, which goes through
        // onRefresh into getUserDevice.
        loadDataFinish();
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Stops both refresh indicators. It is called on every exit path of getUserDevice that is seen
     * here except onFail(String, String).
     */
    public void loadDataFinish() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    public void getUserDevice() {
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            loadDataFinish();
            showNoDateView();
            return;
        }
        // Asks for devices of the general VCI product model ids. Unlike the T-Darts screen, no
        // loading dialog is shown and the refresh header serves as the progress sign.
        HttpUtils.getUserDevice("", DeviceUtils.getProductModelIds(), new IResponseCallback() {
            @Override
            public void onResponse(String result) {
                loadDataFinish();
                VciBean vciBean = JSONObject.parseObject(result, VciBean.class);
                // Only code 2000 changes the list; any other code shows the message looked up for
                // it. A 2000 response without data or records leaves the rows unchanged.
                if (vciBean.getCode() == 2000) {
                    if (vciBean.getData() != null && vciBean.getData().getRecords() != null) {
                        recordsBeans.clear();
                        recordsBeans.addAll(vciBean.getData().getRecords());
                        // Matches are gathered first and removed after the loop, because removing
                        // from recordsBeans while iterating over it would throw
                        // ConcurrentModificationException.
                        List<VciBean.DataBean.RecordsBean> deleteRecords = new ArrayList<>();
                        for (VciBean.DataBean.RecordsBean recordsBean : recordsBeans) {
                            // A row is dropped if its model or serial is empty, or if its model
                            // matches neither of the two accepted strings. For example, rows
                            // (accepted model, "A1"), (other model, "B2") and (accepted model, "")
                            // leave just the "A1" row.
                            if (!TextUtils.isEmpty(recordsBean.getProductModel()) && !TextUtils.isEmpty(recordsBean.getSn())) {
                                if (!recordsBean.getProductModel().equals("TopScan") && !recordsBean.getProductModel().equals("TopScan Pro")) {
                                    deleteRecords.add(recordsBean);
                                }
                            } else {
                                deleteRecords.add(recordsBean);
                            }
                        }
                        recordsBeans.removeAll(deleteRecords);
                        if (recordsBeans.size() > 0) {
                            //更新VCI内本地历史数据
                            String sn = PreUtil.getInstance(mContext).get("VCI_" + LMS.getInstance().getLoginName());
                            // With no stored serial, the first row becomes the selection: it is
                            // checked, its serial and JSON are saved, and CHANGE_VCI is posted.
                            if (TextUtils.isEmpty(sn)) {
                                recordsBeans.get(0).setCheck(true);
                                PreUtil.getInstance(mContext).put("VCI_" + LMS.getInstance().getLoginName(), recordsBeans.get(0).getSn());
                                SPUtils.put("vci_bean_" + LMS.getInstance().getLoginName(), GsonUtils.toJson(recordsBeans.get(0)));
                                EventBus.getDefault().post(new EBConstants(EBConstants.CHANGE_VCI));
                            }
                            // Starts as true when nothing was stored, because the block above
                            // already picked a default. The local sn stays empty then, and since
                            // every kept row has a non-empty serial, the loop below finds no match
                            // and the default is not posted twice.
                            boolean hasExit = TextUtils.isEmpty(sn);
                            // With a stored serial, its JSON copy is refreshed from the matching
                            // row, so server-side changes to that device are saved.
                            for (VciBean.DataBean.RecordsBean recordsBean : recordsBeans) {
                                if (recordsBean.getSn().equals(sn)) {
                                    SPUtils.put("vci_bean_" + LMS.getInstance().getLoginName(), GsonUtils.toJson(recordsBean));
                                    hasExit = true;
                                    break;
                                }
                            }
                            // The stored serial is not among the filtered rows. For example, if
                            // "Z9" is stored and the rows are "A1" and "B2", the selection moves
                            // to "A1" and CHANGE_VCI is posted.
                            if (!hasExit) {
                                PreUtil.getInstance(mContext).put("VCI_" + LMS.getInstance().getLoginName(), recordsBeans.get(0).getSn());
                                SPUtils.put("vci_bean_" + LMS.getInstance().getLoginName(), GsonUtils.toJson(recordsBeans.get(0)));
                                EventBus.getDefault().post(new EBConstants(EBConstants.CHANGE_VCI));
                            }
                        } else {
                            // No usable devices, so the stored serial and JSON are both emptied.
                            PreUtil.getInstance(mContext).put("VCI_" + LMS.getInstance().getLoginName(), "");
                            SPUtils.put("vci_bean_" + LMS.getInstance().getLoginName(), "");
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else if (vciBean.getCode() != 2000) {
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), vciBean.getCode()));
                }
                // Runs for both success and error codes, so the visibility always matches the
                // current list.
                showNoDateView();
            }

            @Override
            public void onFail(Exception e) {
                // Ends the refresh spinner and recomputes the empty state. No request data reaches
                // the list on this path.
                loadDataFinish();
                dialogDismiss();
                showNoDateView();
            }

            @Override
            public void onFail(String errorCode, String msg) {
                IResponseCallback.super.onFail(errorCode, msg);
                try {
                    LLog.w("bcf", "errorCode=" + msg + "--" + errorCode);
                    // msg is parsed as the numeric code for the toast, and an empty msg uses -500.
                    // A non-numeric msg throws NumberFormatException, which is caught, and no
                    // toast appears.
                    ToastUtils.showShort(StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(msg) ? -500 : Integer.parseInt(msg)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // The request handle goes into the base class's cancelableList.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * Zero rows shows only the no-data view. One or more rows shows both the list and its
     * container.
     */
    private void showNoDateView() {
        constraint_no_data.setVisibility(recordsBeans.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(recordsBeans.size() > 0 ? View.VISIBLE : View.GONE);
        constraint_my_device.setVisibility(recordsBeans.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs on the main thread because it leads to view updates. BIND_VCI sends the
     * "Event_ClickAddVCISucc" custom event and then reloads. Other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants ebConstants) {
        switch (ebConstants.getWhat()) {
            case EBConstants.BIND_VCI:
                UMConstants.onCustomEvent(mContext, "Event_ClickAddVCISucc", "Email", UMConstants.getEmail());
                getUserDevice();
                break;
        }
    }

    @OnClick({R.id.linear_add_vci})
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.linear_add_vci) {
            UMConstants.onCustomEvent(mContext, "Event_ClickAddVCIActivate", "Email", UMConstants.getEmail());
            startActivity(new Intent(mContext, ConnectorActivity.class));
        }
    }
}
