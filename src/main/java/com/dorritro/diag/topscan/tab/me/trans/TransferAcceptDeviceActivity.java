/*
 * Lists devices offered to the user by transfer and lets the user accept or reject each one over
 * HTTP. A pull-to-refresh, started automatically by initData and by the retry view, calls
 * appTransferPage. That call replaces recordsBeans from the response and switches between the
 * list, the no-data text and the error view. The adapter calls refuseListener, which first asks
 * for confirmation, or acceptListener, which sends at once. Each builds a one-entry sn list and,
 * on a 2000 code, removes that record locally. isDeal and isAccpet record that such a request was
 * sent, and onDestroy turns them into EventBus events.
 */
package com.dorritro.diag.topscan.tab.me.trans;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.me.trans.adapter.TransferAcceptAdapter;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DeviceUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.feedback.bean.BaseResponseBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收转让设备的活动类
 */
public class TransferAcceptDeviceActivity extends BaseActivity implements TransferAcceptAdapter.OnItemClickListener {

    private static final String TAG = "TransferDeviceActivity";
    TitleBar titleBar;

    SmartRefreshLayout smartRefreshLayout;

    RecyclerView recyclerView;

    TransferAcceptAdapter transferAcceptAdapter;

    TextView tv_no_data;


    /**
     * This list is handed to the adapter, and every change to it here is followed by
     * notifyDataSetChanged.
     */
    private List<VciBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    /**
     * Set when a reject or accept request is sent, not when it succeeds. It is read only in
     * onDestroy.
     */
    private boolean isDeal=false;
    /**
     * Set only by receiveTransfer. When true, onDestroy posts the accept event in addition to the
     * general one.
     */
    private boolean isAccpet=false;

    /**
     * 初始化活动
     */
    @Override
    protected void init() {
        setContentView(R.layout.activity_transfer_accept_device);
        isLogOffReceiver = true;
    }

    /**
     * 初始化标题
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        super.initView();
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftOnViewClickListener(() -> finish());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(), R.string.back);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(smartRefreshLayout, R.string.tip_drag_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        AccessibilityUtils.INSTANCE.setScrollableAccessibility(recyclerView, getString(R.string.accept_device));
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        // Only pull-down refresh is used, since appTransferPage takes no page argument and loads
        // the whole list in one request.
        smartRefreshLayout.setEnableLoadMore(false);

        // Every refresh, including autoRefresh from initData and from the retry view, leaves any
        // error view and reloads the full list.
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 刷新逻辑
                showContentView();
                appTransferPage();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        transferAcceptAdapter = new TransferAcceptAdapter(recordsBeans,this);
        recyclerView.setAdapter(transferAcceptAdapter);
        setRetryListener(() -> {
            smartRefreshLayout.autoRefresh();
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 应用设备转让页面
     */
    public void appTransferPage() {
        // When offline, the spinner is stopped and the error view with code -1 is shown only if
        // the list is empty. An already loaded list therefore stays visible.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.network_is_abnormal_check_the_network);
            loadDataFinish();
            smartRefreshLayout.finishRefresh();
            if (transferAcceptAdapter.getItemCount() == 0)
                showErrorView(-1);
            return;
        }
        HttpUtils.appTransferPage(new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                loadDataFinish();
                // The code is read with Gson first. The full body is parsed with fastjson only on
                // 2000, which is the success value every response check in this screen uses.
                BaseResponseBean baseResponseBean = GsonUtils.fromJson(response, BaseResponseBean.class);
                if (baseResponseBean.getCode() == 2000) {
                    VciBean vciBean = JSONObject.parseObject(response, VciBean.class);
                    // If data or records is missing, the old list is kept, but the list or no-data
                    // view is still chosen from it.
                    if (vciBean.getData() != null && vciBean.getData().getRecords() != null) {
                        recordsBeans.clear();
                        recordsBeans.addAll(DeviceUtils.getRecordsBeanList(vciBean.getData().getRecords()));
                        LLog.w("bcf","TransferDeviceActivity--getUserDevice--recordsBeans="+recordsBeans.size());
                        transferAcceptAdapter.notifyDataSetChanged();
                    }
                    showNoDateView();
                } else {
                    // On a server error, the error view appears only when nothing is listed. The
                    // toast text is looked up from the code in both cases.
                    if (transferAcceptAdapter.getItemCount() == 0)
                        showErrorView(baseResponseBean.getCode());                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String message, String errorCode) {
                IResponseCallback.super.onFail(message, errorCode);
                try {
                    // An empty errorCode maps to -500. A non-numeric code makes Integer.parseInt
                    // throw inside this try, which skips the remaining steps and prints the stack
                    // trace.
                    loadDataFinish();
                    dialogDismiss();
                    if (transferAcceptAdapter.getItemCount() == 0)
                        showErrorView(TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode));
                    com.dorritro.bluetooth.commons.util.LLog.w("bcf", "errorCode=" + errorCode + "--" + message);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // The request handle is added to the inherited cancelableList together with the
                // other requests of this screen.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 显示错误视图
     * @param errorCode 错误代码
     */
    @Override
    public void showErrorView(int errorCode) {
        // Hides the no-data text so that it is not shown at the same time as the error view.
        tv_no_data.setVisibility(View.GONE);
        super.showErrorView(errorCode);
    }

    /**
     * 加载数据完成后的处理
     */
    public void loadDataFinish() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Announces the end of the refresh together with the current item count.
        AccessibilityUtils.INSTANCE.announceSmartRefreshFinished(smartRefreshLayout, transferAcceptAdapter.getItemCount());
    }

    /**
     * 显示无数据视图
     */
    private void showNoDateView() {
        // Exactly one of the list and the no-data text is visible, chosen by whether recordsBeans
        // has any entries.
        recyclerView.setVisibility(recordsBeans.size() > 0 ? View.VISIBLE : View.GONE);
        tv_no_data.setVisibility(recordsBeans.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void showCommonDialog(CommonDialog.OnClickListener onClickListener,String title,String leftTitle,String rightTitle,String content){
        // Returns while a dialog is still showing, so repeated taps never stack dialogs. The new
        // dialog cannot be dismissed by touching outside it.
        if (commonDialog!=null&&commonDialog.isShow()){
            return;
        }
        commonDialog=new CommonDialog(mContext, onClickListener, title,leftTitle,rightTitle,content);
        new XPopup.Builder(mContext)
                .dismissOnTouchOutside(false)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .asCustom(commonDialog)
                .show();
    }

    @Override
    public void refuseListener(VciBean.DataBean.RecordsBean recordsBean) {
        // Only callback code 0 sends the reject request. Any other code does nothing here.
        showCommonDialog((code) -> {
            LLog.w("bcf","TransferDeviceActivity--refuseListener--code="+code);
                    if (code==0){
                        // 拒绝转让
                        List<Map<String, String>> list = new ArrayList<>();
                        Map<String, String> map = new HashMap<>();
                        map.put("sn", recordsBean.getSn());
                        list.add(map);
                        rejectTransfer(list,recordsBean);
                    }
                },
                getString(R.string.reject_device),
                getString(R.string.reject_device_content),
                getString(R.string.app_cancel),
                getString(R.string.clause_disagree));
    }

    @Override
    public void acceptListener(VciBean.DataBean.RecordsBean recordsBean) {
        // 接受转让
        List<Map<String, String>> list = new ArrayList<>();
        // Accepting asks for no confirmation. The request body is a list of maps keyed by sn, here
        // holding one entry for this device.
        Map<String, String> map = new HashMap<>();
        map.put("sn", recordsBean.getSn());
        list.add(map);
        receiveTransfer(list,recordsBean);
    }

    /**
     * 拒绝转让设备
     * @param list 设备列表
     * @param recordsBean 记录 bean
     */
    private void rejectTransfer(List<Map<String, String>> list, VciBean.DataBean.RecordsBean recordsBean) {
        // When offline, nothing is sent and isDeal stays unchanged.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.network_is_abnormal_check_the_network);
            return;
        }
        mLoadDialog.show();
        // Set before the result is known, so onDestroy posts the event even if the request fails.
        isDeal=true;
        HttpUtils.rejectTransfer(list, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                dialogDismiss();
                BaseResponseBean baseResponseBean = JSONObject.parseObject(response, BaseResponseBean.class);
                if (baseResponseBean.getCode() == 2000) { // 成功
                    TToast.shortToast(ArtiApp.getContext(), getString(R.string.reject_device_success));
                    // On success, the tapped bean is removed from the local list and the view is
                    // updated without reloading from the server.
                    recordsBeans.remove(recordsBean);
                    transferAcceptAdapter.notifyDataSetChanged();
                    showNoDateView();
                } else {
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String message, String errorCode) {
                IResponseCallback.super.onFail(message, errorCode);
                try {
                    // Uses the same errorCode handling as the list request, but leaves the error
                    // view alone.
                    dialogDismiss();
                    com.dorritro.bluetooth.commons.util.LLog.w("bcf", "errorCode=" + errorCode + "--" + message);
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

    /**
     * 接收到设备转让
     * @param list 设备列表
     * @param recordsBean 记录 bean
     */
    private void receiveTransfer(List<Map<String, String>> list, VciBean.DataBean.RecordsBean recordsBean) {
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.network_is_abnormal_check_the_network);
            return;
        }
        mLoadDialog.show();
        isDeal=true;
        // Accepting also sets isAccpet, so closing the screen posts both events.
        isAccpet=true;

        HttpUtils.receiveTransfer(list, new IResponseCallback() {
            @Override
            public void onResponse(String response) {
                dialogDismiss();
                BaseResponseBean baseResponseBean = JSONObject.parseObject(response, BaseResponseBean.class);
                if (baseResponseBean.getCode() == 2000) { // 成功
                    TToast.shortToast(ArtiApp.getContext(), getString(R.string.receive_device_success));
                    // On success, the accepted record leaves the local list and the empty-state
                    // view is recomputed.
                    recordsBeans.remove(recordsBean);
                    transferAcceptAdapter.notifyDataSetChanged();
                    showNoDateView();
                } else {
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), baseResponseBean.getCode()));
                }
            }

            @Override
            public void onFail(Exception e) {

            }

            @Override
            public void onFail(String message, String errorCode) {
                IResponseCallback.super.onFail(message, errorCode);
                try {
                    dialogDismiss();
                    com.dorritro.bluetooth.commons.util.LLog.w("bcf", "errorCode=" + errorCode + "--" + message);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The events are posted after super.onDestroy, at most once each per screen instance,
        // however many requests were sent.
        if (isDeal){
            EventBus.getDefault().post(new EBConstants(EBConstants.EB_ACCEPTORREFUSE_DEVICE_DEAL));
        }
        if (isAccpet){
            EventBus.getDefault().post(new EBConstants(EBConstants.EB_ACCEPT_DEVICE_DEAL));
        }
    }
    /**
     * 令牌逾期登出
     */
    @Override
    protected void tokenOverdueLoginOff() {
        // After the inherited handling of an expired token, this screen also closes.
        super.tokenOverdueLoginOff();
        finish();
    }
}
