/*
 * Shows a paged list of earlier versions for the software code, version and serial number passed
 * as intent extras. initData normalizes the version string, builds the adapter, and then either
 * shows the empty view (INTENT_TYPE 2) or starts an automatic refresh. Refresh and load-more both
 * call getSoftVersionPage, which checks connectivity and requests page current of size 100 through
 * HttpUtils. On code 2000 it replaces or appends the records, advancing the page and enabling
 * load-more only when a full page came back. Failures show a toast, and the error view when the
 * list is empty. Each load result also updates the accessibility descriptions and announcements.
 */
package com.dorritro.diag.topscan.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.adapter.HistoryVersionAdapter;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.bean.HistoryVersionBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.widget.RecyclerViewDivider;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;

/**
 * 历史版本列表
 */
public class HistoryVersionActivity extends BaseActivity {

    /**
     * When the value is 2, the empty view is shown and no request is made; any other value,
     * including the default 0, loads the list.
     */
    private int intentType;
    public static final String INTENT_TYPE = "INTENT_TYPE";

    /**
     * Intent extra keys that initData reads.
     */
    public static final String SOFT_CODE = "SOFT_CODE";
    public static final String VERSION_NO = "VERSION_NO";
    public static final String SN = "SN";
    public static final String EFFECTIVETIME = "EFFECTIVETIME";

    private String softCode;
    private String versionNo;
    private String effectiveTime;
    private String sn;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    /**
     * Page size and 1-based page number; current advances only after a full page and returns to 1
     * on refresh.
     */
    private int size = 100;
    private int current = 1;
    private HistoryVersionAdapter adapter;


    @Override
    protected void init() {
        setContentView(R.layout.activity_history_version);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
        titleBar.setLeftOnViewClickListener(this::finish);
    }


    @Override
    protected void initView() {
        super.initView();
        // Load-more stays off until a response returns a full page.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from page 1; onResponse clears the adapter when current is 1.
                current = 1;
                getSoftVersionPage();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSoftVersionPage();
            }
        });
        // Retrying from the error view runs the same refresh path.
        setRetryListener(() -> smartRefreshLayout.autoRefresh());

        setupAccessibility();
    }

    @Override
    protected void initData() {
        super.initData();
        intentType = getIntent().getIntExtra(INTENT_TYPE, 0);
        softCode = getIntent().getStringExtra(SOFT_CODE);
        versionNo = getIntent().getStringExtra(VERSION_NO);
        sn = getIntent().getStringExtra(SN);
        // effectiveTime stays null when the extra is absent and is passed to the adapter as null.
        if (getIntent().hasExtra(EFFECTIVETIME) ) {
            effectiveTime = getIntent().getStringExtra(EFFECTIVETIME);
        }
        // Example: "1.2.3" splits into 3 parts, so it is cut at the last dot to "1.2", which then
        // becomes "V1.2". "V1.2" has only 2 parts and already contains "V", so it is kept as it
        // is.
        if(!StringUtils.isEmpty(versionNo)){
            // 排除build版本号后缀
            if(versionNo.split("\\.").length>2){
                int index = versionNo.lastIndexOf(".");
                if(index>0){
                    versionNo = versionNo.substring(0,index);
                }
            }
            if(!versionNo.contains("V")){
                versionNo = "V" + versionNo;
            }
        }
        LLog.w("bcf","versionNo="+ versionNo);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecyclerViewDivider(1, ContextCompat.getColor(mContext, R.color.txt_eee)));

        // The adapter starts empty and receives the normalized version and effective time.
        adapter = new HistoryVersionAdapter(new ArrayList<>(), versionNo, effectiveTime);
        recyclerView.setAdapter(adapter);

        if (intentType == 2) {
            smartRefreshLayout.setVisibility(View.GONE);
            llNodata.setVisibility(View.VISIBLE);
        } else {
            smartRefreshLayout.autoRefresh();
        }
    }

    private void getSoftVersionPage() {
        // Visible state is reset before every load so that an earlier error or empty view does not
        // linger.
        showContentView();
        llNodata.setVisibility(View.GONE);
        // Offline, no request is sent. The refresh animations end, and the error view appears only
        // when the list is empty, so rows already shown stay.
        if (!NetworkUtil.isConnected(mContext)) {
            TToast.shortToast(mContext, R.string.lms_setting_http_error);
            loadDataFinish();
            if (adapter.getItemCount() == 0) {
                showErrorView(-1);
            }
            announceNetworkError();
            return;
        }

        HttpUtils.getSoftVersionPage(softCode, versionNo, sn, current, size, new IResponseCallback() {
            @Override
            public void onResponse(String msg) {
                try {
                    // The dialog and animations are ended first, so they also end when parsing
                    // below throws into the catch.
                    dialogDismiss();
                    loadDataFinish();
                    HistoryVersionBean responseBean = JSONObject.parseObject(msg, HistoryVersionBean.class);
                    // Success needs code 2000 and a non-null record list; an exception here is
                    // caught and only printed.
                    if (responseBean.getCode() == 2000 && responseBean.getData().getRecords() != null) {
                        // Captured before current may be incremented below, so it reflects the
                        // page that was just requested.
                        boolean isRefresh = current == 1;
                        if (isRefresh) {
                            adapter.clearData();
                        }

                        // Example: 100 records move current to 2 and turn load-more on; a later
                        // page of 40 is appended and turns it off.
                        if(responseBean.getData().getRecords().size() >= size) {
                            current++;
                            smartRefreshLayout.setEnableLoadMore(true);
                        }else {
                            smartRefreshLayout.setEnableLoadMore(false);
                        }

                        adapter.addData(responseBean.getData().getRecords());
                        // The empty view and the list are shown as opposites, depending on whether
                        // any rows exist after the append.
                        llNodata.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                        smartRefreshLayout.setVisibility(adapter.getItemCount() <= 0 ? View.GONE : View.VISIBLE);
                        
                        // 更新无障碍描述
                        updateAccessibilityWithData();
                        // 播报数据加载完成
                        announceDataLoadResult(isRefresh, true);
                    } else {
                        // Other codes show a toast text looked up by code, and the error view only
                        // when nothing is listed.
                        TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), responseBean.getCode()));
                        if (adapter.getItemCount() == 0) {
                            showErrorView(responseBean.getCode());
                        }
                        // 播报数据加载失败
                        announceDataLoadResult(current == 1, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error, String errorCode) {
                IResponseCallback.super.onFail(error, errorCode);
                // errorCode is converted to an int for showErrorView.
                TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), errorCode));
                loadDataFinish();
                if (adapter.getItemCount() == 0) {
                    showErrorView(Integer.parseInt(errorCode));
                }
            }

            @Override
            public void onFail(Exception e) {
                // don't deal with this
            }
        });
    }

    /**
     * Ends both the refresh and load-more animations, whichever one is active.
     */
    private void loadDataFinish() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
    
    /**
     * 设置无障碍支持
     */
    private void setupAccessibility() {
        // Fixed descriptions set once from initView; updateAccessibilityWithData later replaces
        // the one on the list.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                titleBar, 
                getString(R.string.accessibility_version_history)
        );
        
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                recyclerView,
                getString(R.string.accessibility_version_list)
        );
        
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                smartRefreshLayout,
                getString(R.string.accessibility_refresh)
        );
        
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                llNodata,
                getString(R.string.accessibility_no_data)
        );
    }
    
    /**
     * 更新无障碍描述（当数据加载后）
     */
    private void updateAccessibilityWithData() {
        // The list description gets the formatted item count appended, or switches to the no-data
        // text when the list is empty.
        int itemCount = adapter.getItemCount();
        if (itemCount > 0) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    recyclerView,
                    getString(R.string.accessibility_version_list) + ", " 
                            + getString(R.string.accessibility_list_item_count, itemCount)
            );
        } else {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    recyclerView,
                    getString(R.string.accessibility_no_data)
            );
        }
    }
    
    /**
     * 播报数据加载结果
     *
     * @param isRefresh 是否是刷新操作
     * @param success 是否成功
     */
    private void announceDataLoadResult(boolean isRefresh, boolean success) {
        // Nothing is announced while accessibility is off.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        
        String message;
        // Success picks refresh-complete or load-more-complete by isRefresh; any failure uses the
        // single failed message.
        if (success) {
            if (isRefresh) {
                message = getString(R.string.accessibility_refresh_complete);
            } else {
                message = getString(R.string.accessibility_load_more_complete);
            }
        } else {
            message = getString(R.string.accessibility_data_load_failed);
        }
        
        AccessibilityUtils.INSTANCE.announceForAccessibility(recyclerView, message);
    }
    
    /**
     * 播报网络错误
     */
    private void announceNetworkError() {
        // As in announceDataLoadResult, the message is spoken only while accessibility is enabled.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        
        AccessibilityUtils.INSTANCE.announceForAccessibility(
                llNodata,
                getString(R.string.accessibility_network_error)
        );
    }
}
