/*
 * Loads the user's devices from the server, lets the user tick the ones to transfer, and saves the
 * ticked list to the cache before opening TransferDeviceVerifyActivity. Loading runs autoRefresh,
 * then onRefresh, then getUserDevice. A successful response replaces recordsBeans, re-ticks
 * devices whose serial matches an entry still in checkList, and calls chooseListener.
 * chooseListener rebuilds checkList from the adapter's data and updates the next button. It runs
 * after every load, on adapter item clicks through OnItemClickListener, and on
 * EB_TRANSFER_LIST_DEL events, which untick a device by serial.
 */
package com.dorritro.diag.topscan.tab.me.trans;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.me.trans.adapter.TransferChooseDeviceAdapter;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DeviceUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.CacheTool;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择设备
 */
public class TransferChooseDeviceActivity extends BaseActivity implements TransferChooseDeviceAdapter.OnItemClickListener {
    private static final String TAG = "TransferDeviceActivity";


    TitleBar titleBar;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    TransferChooseDeviceAdapter chooseDeviceAdapter;
    TextView tv_no_data,tv_next;
    /**
     * Starts at -1 so the first enabled count, which is at least 1, always differs and gets
     * announced. It changes only when an announcement is made.
     */
    private int lastAnnouncedSelectedCount = -1;

    /**
     * Backs the adapter. It is cleared and refilled on each successful fetch with records, and it
     * decides which of the list, the no-data text and the next button are shown.
     */
    private List<VciBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    /**
     * Rebuilt from scratch by chooseListener. Its contents survive a refresh, so ticks can be
     * restored by serial on the new records.
     */
    private List<VciBean.DataBean.RecordsBean> checkList = new ArrayList<>();

    @Override
    protected void init() {
        setContentView(R.layout.activity_transfer_choose_device);
        isLogOffReceiver = true;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftOnViewClickListener(() -> TransferChooseDeviceActivity.this.finish());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar.getLeftLinear(),R.string.back);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(smartRefreshLayout,R.string.tip_drag_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        AccessibilityUtils.INSTANCE.setScrollableAccessibility(recyclerView,getString(R.string.transfer_device_list));
        tv_no_data = findViewById(R.id.tv_no_data);
        tv_next = findViewById(R.id.tv_next);
        // Starts with a count of 0, which matches the empty checkList before chooseListener first
        // runs.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_next,getString(R.string.accessibility_next_selected_count,0));
        tv_next.setOnClickListener(v -> {
            LLog.w("bcf","TransferDeviceActivity--folderName=TransferChooseDeviceActivity");
            // The selection is serialized at the moment of the tap, under the class name as both
            // cache keys, before the next screen starts.
            CacheTool.writeJson(mContext,GsonUtils.toJson(checkList),"TransferChooseDeviceActivity","TransferChooseDeviceActivity");
            startActivity(new Intent(mContext, TransferDeviceVerifyActivity.class));
        });
        // Only pull-to-refresh is used, and each refresh reloads the whole list through
        // getUserDevice.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showContentView();
                getUserDevice();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        chooseDeviceAdapter = new TransferChooseDeviceAdapter(recordsBeans,this);
        recyclerView.setAdapter(chooseDeviceAdapter);

        // Retrying only calls autoRefresh, so it goes through the same onRefresh and getUserDevice
        // path as the first load.
        setRetryListener(() -> smartRefreshLayout.autoRefresh());
    }

    @Override
    protected void initData() {
        super.initData();
        // The load starts asynchronously. chooseListener then runs at once on the still-empty
        // data, which disables the next button and labels it with (0) until results arrive.
        smartRefreshLayout.autoRefresh();
        chooseListener();
    }


    /**
     * 获取用户设备
     */
    public void getUserDevice() {
        // When offline, the spinner stops and a toast is shown. The error view appears only if the
        // list is empty, so data already shown stays visible.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.network_is_abnormal_check_the_network);
            loadDataFinish();
            smartRefreshLayout.finishRefresh();
            if (chooseDeviceAdapter.getItemCount() == 0)
                showErrorView(-1);
            return;
        }

        HttpUtils.getUserDevice("",DeviceUtils.getAllProductModelIds(), new IResponseCallback() {
            @Override
            public void onResponse(String data) {
                loadDataFinish();
                // The body is parsed twice: once generically to read the code, and again as
                // VciBean only when the code is 2000.
                BaseResponseBean bean = GsonUtils.fromJson(data, BaseResponseBean.class);
                if (bean.getCode() == 2000) {
                    VciBean vciBean = JSONObject.parseObject(data, VciBean.class);
                    // If data or records is null, the list is left unchanged, but showNoDateView
                    // still runs on the old contents.
                    if (vciBean.getData() != null&&vciBean.getData().getRecords()!=null){
                        recordsBeans.clear();
                        recordsBeans.addAll(DeviceUtils.getRecordsBeanList(vciBean.getData().getRecords()));
                        LLog.w("bcf","TransferDeviceActivity--getUserDevice--recordsBeans="+recordsBeans.size());
                        // Re-ticks records whose serial equals, ignoring case, the serial of any
                        // entry in checkList. For example, checked "ab12" matches a new record
                        // "AB12". Records that match nothing are never set to false here.
                        for (VciBean.DataBean.RecordsBean recordsBean :recordsBeans) {
                            for (VciBean.DataBean.RecordsBean bean1 :checkList) {
                                if (recordsBean.getSn().equalsIgnoreCase(bean1.getSn())) {
                                    recordsBean.setCheck(true);
                                }
                            }
                        }
                        chooseDeviceAdapter.notifyDataSetChanged();
                        // Rebuilding from the new data drops selections whose devices no longer
                        // appear in the response.
                        chooseListener();
                    }
                    showNoDateView();
                    return;
                }
                // For any other code, the error view is used only when nothing is listed, and a
                // toast shows the message looked up for that code.
                if (chooseDeviceAdapter.getItemCount() == 0)
                    showErrorView(bean.getCode());

                TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(),bean.getCode()));


            }

            @Override
            public void onFail(String msg, String errorCode) {
                IResponseCallback.super.onFail(msg, errorCode);
                try {
                    loadDataFinish();
                    dialogDismiss();
                    int code = -500;
                    try {
                        code = Integer.parseInt(errorCode);
                    } catch (NumberFormatException ignored) {
                    }
                    if (chooseDeviceAdapter.getItemCount() == 0)
                        showErrorView(code);
                    com.dorritro.bluetooth.commons.util.LLog.w("bcf","errorCode="+errorCode+"--"+msg);

                    // An empty or non-numeric errorCode falls back to -500 for the message lookup.
                    TToast.shortToast(ArtiApp.getContext(),StringUtils.getResString(ArtiApp.getContext(), code));
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // The cancel handle is stored in the inherited cancelableList.
                cancelableList.add(cancelable);
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    @Override
    public void showErrorView(int error) {
        // Hides the no-data text so it is not shown together with the error view.
        tv_no_data.setVisibility(View.GONE);
        super.showErrorView(error);
    }

    public void loadDataFinish() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Announces the refresh result using the number of items the adapter now holds.
        AccessibilityUtils.INSTANCE.announceSmartRefreshFinished(smartRefreshLayout,chooseDeviceAdapter.getItemCount());
    }

    /**
     * With at least one record, the list and the next button are shown. With none, only the
     * no-data text is shown.
     */
    private void showNoDateView(){
        recyclerView.setVisibility(recordsBeans.size()>0?View.VISIBLE:View.GONE);
        tv_no_data.setVisibility(recordsBeans.size()>0?View.GONE:View.VISIBLE);
        tv_next.setVisibility(recordsBeans.size()>0?View.VISIBLE:View.GONE);
    }

    @Override
    public void chooseListener() {
        // Walks the adapter's data in order, so checkList keeps list order rather than the order
        // of tapping.
        checkList.clear();
        for (VciBean.DataBean.RecordsBean bean :chooseDeviceAdapter.getData()) {
            if (bean.isCheck()){
                checkList.add(bean);
            }
        }
        LLog.w("bcf","TransferDeviceActivity--chooseListener--checkList="+checkList.size());
        tv_next.setText(getString(R.string.app_next)+" ("+checkList.size()+")");
        String selectedDesc = getString(R.string.accessibility_next_selected_count, checkList.size());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_next,selectedDesc);
        // Disabled and half transparent by default, and re-enabled only when at least one device
        // is ticked.
        tv_next.setEnabled(false);
        tv_next.setAlpha(0.5F);
        if (checkList.size()>0){
            tv_next.setEnabled(true);
            tv_next.setAlpha(1.0F);
        }
        // Announces only when enabled and when the count differs from the last one announced. For
        // example, ticking 2 announces "2". Unticking both disables the button with no
        // announcement, so the last count stays 2. Ticking the same 2 again is then not announced,
        // while ticking just 1 is.
        if (tv_next.isEnabled() && checkList.size() != lastAnnouncedSelectedCount) {
            lastAnnouncedSelectedCount = checkList.size();
            AccessibilityUtils.INSTANCE.announceForAccessibility(tv_next, selectedDesc);
        }
    }

    /**
     * Runs on the main thread. For EB_TRANSFER_LIST_DEL it unticks the first adapter item whose
     * serial matches the event's bean, ignoring case. It refreshes only that row, then rebuilds
     * checkList, even when the bean is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMessageEvent(EBConstants mEBConstants) {
        switch (mEBConstants.getWhat()) {
            case EBConstants.EB_TRANSFER_LIST_DEL:
                VciBean.DataBean.RecordsBean bean = (VciBean.DataBean.RecordsBean) mEBConstants.getObject();
                if (bean!=null){
                    for (int i = 0;i<chooseDeviceAdapter.getData().size();i++) {
                        VciBean.DataBean.RecordsBean bean1 = chooseDeviceAdapter.getData().get(i);
                        if (bean.getSn().equalsIgnoreCase(bean1.getSn())){
                            bean1.setCheck(false);
                            chooseDeviceAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                chooseListener();
                break;
            default:
                break;
        }
    }

    @Override
    protected void tokenOverdueLoginOff() {
        super.tokenOverdueLoginOff();
        finish();
    }
}
