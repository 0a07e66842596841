/*
 * Shows the repair documents found for one fault code. Intent extras fill the query fields,
 * getFaultCode fetches a list into dataBeanList, and the adapter renders that same list. Tapping
 * an item requests a download URL for its file name and, when one comes back, opens
 * FaultCodeViewActivity with it. Both requests check connectivity first, show the loading dialog,
 * treat response code 2000 as success, turn any other code into a message, and add their cancel
 * handles to cancelableList. showNoDateView switches between the list and the empty view by list
 * size, and the announce helpers speak only when accessibility is enabled.
 */
package com.dorritro.diag.topscan.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.adapter.FaultCodeAdapter;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.FaultCodeBean;
import com.dorritro.diag.topscan.bean.FaultCodeDownUrlBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaultCodeInfoActivity extends BaseActivity {
    /**
     * Intent extra keys read in initData. Each extra is optional, and a missing one leaves its
     * field at its initial value.
     */
    public static final String VIN = "vin";
    public static final String SYSTEMNAME = "systemName";
    public static final String CARYEAR = "carYear";
    public static final String CARMODELDETAILNAME = "carModelDetailName";
    public static final String CARBRANDDETAILNAME = "carBrandDetailName";
    public static final String FAULTCODE = "faultCode";

    @BindView(R.id.ll_no_date)
    LinearLayout llNoDate;           //空页面
    @BindView(R.id.iv_no_date)
    ImageView ivNoDate;           //空页面图片
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private FaultCodeAdapter faultCodeAdapter;

    /**
     * The adapter receives this same list in initData. getFaultCode appends to it, and
     * showNoDateView and the accessibility text read its size.
     */
    private List<FaultCodeBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Query fields passed to HttpUtils.getFaultCode in this order. Only the brand, code, system,
     * model and year are filled from the intent, so the others keep their initial values.
     */
    private String carBrandDetailName = "", faultCode = "", systemName = "", languageId = "",
            carCategoryDetailName = "", repairTypeName = "", carModelDetailName = "", carYear = "";
    private String vin = "";


    @Override
    protected void init() {
        setContentView(R.layout.activity_fault_code_info);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        View tb_top_view = findViewById(R.id.tb_top_view);
        setStatusBar(tb_top_view);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(this::finish);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        
        // 无障碍功能
        setupAccessibility();
    }

    @Override
    protected void initData() {
        super.initData();
        if (getIntent().hasExtra(CARBRANDDETAILNAME)) {
            carBrandDetailName = getIntent().getStringExtra(CARBRANDDETAILNAME);
        }
        if (getIntent().hasExtra(FAULTCODE)) {
            faultCode = getIntent().getStringExtra(FAULTCODE);
        }
        if (getIntent().hasExtra(SYSTEMNAME)) {
            systemName = getIntent().getStringExtra(SYSTEMNAME);
        }
        if (getIntent().hasExtra(CARMODELDETAILNAME)) {
            carModelDetailName = getIntent().getStringExtra(CARMODELDETAILNAME);
        }
        if (getIntent().hasExtra(CARYEAR)) {
            carYear = getIntent().getStringExtra(CARYEAR);
        }
        if (getIntent().hasExtra(VIN)) {
            vin = getIntent().getStringExtra(VIN);
        }
        // The adapter is bound to the list before the request is sent, and the list is filled once
        // getFaultCode's response arrives.
        faultCodeAdapter = new FaultCodeAdapter(mContext, faultCode, dataBeanList);
        mRvList.setAdapter(faultCodeAdapter);
        faultCodeAdapter.setOnItemClickListener((parent, view, position, data) -> {
            // Any exception from the cast or from the calls below is caught and printed, so a bad
            // item does not crash the click handler.
            try {
                // Handling goes on only when Utils.isFastClick() returns true; otherwise the tap
                // is dropped.
                if (!Utils.isFastClick()) { return; }
                FaultCodeBean.DataBean s = (FaultCodeBean.DataBean) data;
                // 无障碍功能：广播列表项点击事件
                announceItemClick(position, s.getFileName());
                // Only the file name is taken from the item, and the download URL is fetched again
                // on each tap.
                getDownUrlByFileName(s.getFileName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Runs after the extras are read, because the request sends those fields.
        getFaultCode();
    }

    /**
     * filename 获取 downUrl
     */
    private void getDownUrlByFileName(String fileName) {
        // When offline, a tap only shows a toast: no dialog opens and no request is made.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            return;
        }
        // Stays visible until onResponse or onFail(Exception) calls dialogDismiss.
        mLoadDialog.show();
        HttpUtils.getDownUrlByFileName(fileName, new IResponseCallback() {
            @Override
            public void onResponse(String responseStr) {
                dialogDismiss();
                FaultCodeDownUrlBean bean = JSON.parseObject(responseStr, FaultCodeDownUrlBean.class);
                // 2000 is the success code. Any other code is passed to StringUtils.getResString
                // to get the toast text.
                if (bean.getCode() == 2000) {
                    // A success with no data or an empty URL ends here without a toast or
                    // navigation.
                    if (bean.getData() == null || TextUtils.isEmpty(bean.getData().getDownUrl())) {
                        return;
                    }
                    // 无障碍功能：广播打开文档
                    announceOpeningDocument();
                    Intent intent = new Intent(mContext, FaultCodeViewActivity.class);
                    // The URL is passed to the next screen under the literal key down_url.
                    intent.putExtra("down_url", bean.getData().getDownUrl());
                    mContext.startActivity(intent);
                } else if (bean.getCode() != 2000) {
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), bean.getCode()));
                }
            }

            @Override
            public void onFail(Exception cause) {
                dialogDismiss();
            }

            @Override
            public void onFail(String result, String errorNo) {
                IResponseCallback.super.onFail(result, errorNo);
                try {
                    int code = -500;
                    LLog.w("bcf", "errorCode=" + errorNo + "--" + result);
                    // An empty errorNo keeps the fallback -500, while errorNo "4001" gives code
                    // 4001. A non-numeric errorNo makes parseInt throw, and the catch absorbs it,
                    // so no toast appears.
                    code = TextUtils.isEmpty(errorNo) ? code : Integer.parseInt(errorNo);
                    TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), code));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelable(Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                // Adds the request handle to the base class's cancelableList.
                cancelableList.add(cancelable);
            }
        });
    }

    /**
     * 获取故障码信息
     */
    private void getFaultCode() {
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            // Because the list is still empty here, this shows the no-data view before returning.
            showNoDateView();
            // 无障碍功能：广播网络错误
            announceNetworkError();
            return;
        }
        mLoadDialog.show();
        // The callback below updates the shared list, the adapter and the visibility. Its
        // onFail(String, String) only shows a toast built the same way as in getDownUrlByFileName.
        HttpUtils.getFaultCode(carBrandDetailName, faultCode, systemName, languageId,
                carCategoryDetailName, repairTypeName, carModelDetailName, carYear,
                new IResponseCallback() {
                    @Override
                    public void onResponse(String responseStr) {
                        dialogDismiss();
                        FaultCodeBean bean = JSON.parseObject(responseStr, FaultCodeBean.class);
                        if (bean.getCode() == 2000) {
                            if (bean.getData() == null) {
                                // A null data array leaves an empty list, so showNoDateView below
                                // shows the no-data view.
                                dataBeanList = new ArrayList<>();
                            } else {    // 移除列表中的 null 项
                                // Appends instead of replacing, so items already in the list stay.
                                // Then every null element is removed before the adapter is
                                // refreshed, so [a, null, b] becomes [a, b].
                                dataBeanList.addAll(bean.getData());
                                dataBeanList.removeAll(Collections.singleton(null));
                                faultCodeAdapter.setData(dataBeanList);
                            }
                            // 无障碍功能：更新列表内容描述并广播数据加载结果
                            updateAccessibilityWithData();
                            announceDataLoadResult(true);
                        } else if (bean.getCode() != 2000) {
                            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), bean.getCode()));
                            // 无障碍功能：广播数据加载错误
                            announceDataLoadResult(false);
                        }
                        // Runs after both the success and the error branch, so the visible view
                        // always matches what dataBeanList holds.
                        showNoDateView();
                    }

                    @Override
                    public void onFail(Exception cause) {
                        dialogDismiss();
                        // On a transport failure the view also follows list size, which means the
                        // no-data view when the list is still empty.
                        showNoDateView();
                    }

                    @Override
                    public void onFail(String result, String errorNo) {
                        IResponseCallback.super.onFail(result, errorNo);
                        try {
                            int code = -500;
                            LLog.w("bcf", "errorCode=" + errorNo + "--" + result);
                            code = TextUtils.isEmpty(errorNo) ? code : Integer.parseInt(errorNo);
                            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), code));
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

    private void showNoDateView() {
        // Exactly one of the two is visible: a non-empty list shows the RecyclerView, and an empty
        // list shows the no-data layout.
        llNoDate.setVisibility(dataBeanList.size() > 0 ? View.GONE : View.VISIBLE);
        mRvList.setVisibility(dataBeanList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置无障碍功能
     * 添加内容描述和无障碍特性
     */
    private void setupAccessibility() {
        String titleDesc = getString(R.string.accessibility_fault_code_info);
        // The code is appended only when faultCode is non-empty at the time this runs, giving the
        // title text followed by ", " and the code.
        if (!TextUtils.isEmpty(faultCode)) {
            titleDesc += ", " + faultCode;
        }
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar, titleDesc);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRvList, getString(R.string.accessibility_fault_code_list));
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvNoData, getString(R.string.accessibility_no_data));
    }

    /**
     * 更新无障碍列表描述，包含数据项数量
     */
    private void updateAccessibilityWithData() {
        // Called after a successful response. With 3 items, the description is the list text
        // followed by the count string formatted with 3. With 0 items it falls back to the no-data
        // text.
        int itemCount = dataBeanList.size();
        if (itemCount > 0) {
            String listDesc = getString(R.string.accessibility_fault_code_list) + ", " +
                    getString(R.string.accessibility_list_item_count, itemCount);
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRvList, listDesc);
        } else {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRvList, getString(R.string.accessibility_no_data));
        }
    }

    /**
     * 广播列表项点击事件
     */
    private void announceItemClick(int position, String fileName) {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        
        // position is zero-based, so one is added: the first of 5 items is read as 1 of 5,
        // followed by the file name.
        String itemDesc = getString(R.string.accessibility_item_clicked) + ", " + 
                getString(R.string.accessibility_item_position, position + 1, dataBeanList.size()) +
                ", " + getString(R.string.accessibility_file_name) + ": " + fileName;
        AccessibilityUtils.INSTANCE.announceForAccessibility(mRvList, itemDesc);
    }

    /**
     * 广播数据加载结果
     */
    private void announceDataLoadResult(boolean success) {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        String message = success ? 
                getString(R.string.accessibility_data_loaded) :
                getString(R.string.accessibility_data_load_failed);
        AccessibilityUtils.INSTANCE.announceForAccessibility(mRvList, message);
    }

    /**
     * 广播打开文档
     */
    private void announceOpeningDocument() {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        AccessibilityUtils.INSTANCE.announceForAccessibility(mRvList, 
                getString(R.string.accessibility_opening_document));
    }

    /**
     * 广播网络错误消息
     */
    private void announceNetworkError() {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        AccessibilityUtils.INSTANCE.announceForAccessibility(llNoDate, 
                getString(R.string.accessibility_network_error));
    }
}
