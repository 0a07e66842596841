/*
 * Shows the detail records for one fault code and lets the user open one of them as a download.
 * Intent extras copied in initIntent select the record set. initData, pull-to-refresh and the
 * retry callback all go through getFaultCodeDetails, whose response replaces dataBeanList, feeds
 * the adapter and decides between the list and the empty layout. Tapping a row asks the server for
 * that file's download address and passes it, with the vehicle fields, to download; a row's more
 * button opens a popup for its item code. The empty layout can carry a feedback link built from
 * the shared vehicleInfoBean, and most steps also send accessibility announcements.
 */
package com.dorritro.diag.topscan.activity;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.adapter.FaultCodeDetailsAdapter;
import com.dorritro.diag.topscan.bean.FaultCodeBean;
import com.dorritro.diag.topscan.bean.FaultCodeDownUrlBean;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.listener.OnItemClickListener;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagnoseUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.diag.topscan.widget.faultCodePopupWindow;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 故障码详情
 */
public class FaultCodeDetailsActivity extends FaultCodeBaseActivity implements OnItemClickListener, FaultCodeDetailsAdapter.OnMoreClickListener {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.cl_no_date)
    ConstraintLayout clNoDate;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_data_feedback)
    TextView tvNoDataFeedback;
    @BindView(R.id.iv_no_date)
    ImageView ivNoDate;
    // 故障码详情
    private FaultCodeDetailsAdapter faultCodeDetailsAdapter;
    /**
     * Handed to the adapter by reference in initView; a successful load assigns a new list, so the
     * adapter is updated through setData rather than through this object.
     */
    private List<FaultCodeBean.DataBean> dataBeanList = new ArrayList<>();

    // intent传递过来的参数
    public String mVin = "";
    public String mSystemName = "";
    // 故障码
    public String mFaultCode = "";
    // 数据id
    public static final String DATA_ID = "dateId";
    public String mDateId = "";
    // 车型年份
    public static final String CAR_YEAR = "carYear";
    public String mCarYear = "";
    // 车型品牌
    public static final String CAR_BRAND_DETAIL_NAME = "carBrandDetailName";
    public String mCarBrandDetailName = "";
    //车型
    public static final String CAR_MODEL_DETAIL_NAME = "carModelDetailName";
    public String mCarModelDetailName = "";
    // 故障码
    public static final String FAULT_CODE = "faultCode";
    // 车辆信息
    private VehicleInfoBean vehicleInfoBean;

    @Override
    protected void init() {
        setContentView(R.layout.activity_fault_code_data_details);
        initIntent();
    }

    /**
     * An extra is copied only when its key is present, so a missing key leaves the field at its
     * empty default.
     */
    private void initIntent() {
        if (getIntent().hasExtra(FAULT_CODE)) {
            mFaultCode = getIntent().getStringExtra(FAULT_CODE);
        }
        if (getIntent().hasExtra(DATA_ID)) {
            mDateId = getIntent().getStringExtra(DATA_ID);
        }
        if (getIntent().hasExtra(CAR_YEAR)) {
            mCarYear = getIntent().getStringExtra(CAR_YEAR);
        }
        if (getIntent().hasExtra(CAR_BRAND_DETAIL_NAME)) {
            mCarBrandDetailName = getIntent().getStringExtra(CAR_BRAND_DETAIL_NAME);
        }
        if (getIntent().hasExtra(CAR_MODEL_DETAIL_NAME)) {
            mCarModelDetailName = getIntent().getStringExtra(CAR_MODEL_DETAIL_NAME);
        }
        if (getIntent().hasExtra("vin")) {
            mVin = getIntent().getStringExtra("vin");
        }
        if (getIntent().hasExtra("systemName")) {
            mSystemName = getIntent().getStringExtra("systemName");
        }
        // The shared reference is read once here; if it is null, launchFeedBackActivity does
        // nothing.
        vehicleInfoBean = DiagnoseUtil.vehicleInfoBean;
        LLog.w("bcf", TAG + "--vehicleInfoBean=" + GsonUtils.toJson(vehicleInfoBean));
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setLeftOnViewClickListener(this::finish);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        faultCodeDetailsAdapter = new FaultCodeDetailsAdapter(this, dataBeanList);
        mRvList.setAdapter(faultCodeDetailsAdapter);
        faultCodeDetailsAdapter.setOnItemClickListener(this);
        faultCodeDetailsAdapter.setOnMoreClickListener(this);
        // Only pull-down refresh is used; the detail request takes no page arguments.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh and retry both restore the content view before reloading, so an earlier
                // error layout does not stay on screen while the new request runs.
                showContentView();
                getFaultCodeDetails();
            }
        });
        setRetryListener(() -> {
            showContentView();
            getFaultCodeDetails();
        });
        // With no fault code, the title bar keeps the title it already has.
        if (!StringUtils.isEmpty(mFaultCode)) {
            titleBar.setTitle(mFaultCode);
        }

        // 无障碍支持
        setupAccessibility();
    }

    @Override
    protected void initData() {
        super.initData();
        getFaultCodeDetails();
    }

    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position, Object o) {
        // Continues only when Utils.isFastClick returns true; otherwise the tap is ignored.
        if (!Utils.isFastClick()) {
            return;
        }

        // The adapter passes the clicked item as the object, so this cast holds only while the
        // adapter is built on this list type.
        FaultCodeBean.DataBean dataBean = (FaultCodeBean.DataBean) o;
        // 列表项点击
        announceItemClick(position, dataBean.getFileName());
        getDownUrlByFileName(dataBean.getFileName());
    }

    /**
     * 根据id获取故障码详情
     */
    private void getFaultCodeDetails() {
        // Offline, no dialog is shown and no request is made; the else branch ends the refresh and
        // shows the error layout with code -1.
        if (NetworkUtil.isConnected(ArtiApp.getContext())) {
            mLoadDialog.show();
            HttpUtils.getFaultCodeDetails(mFaultCode, mDateId, mCarBrandDetailName, mCarYear, mCarModelDetailName, new IResponseCallback() {
                @Override
                public void onResponse(String response) {
                    // The refresh spinner and the loading dialog are both closed on every callback
                    // path that reports a result, success or failure.
                    smartRefreshLayout.finishRefresh();
                    dialogDismiss();
                    // Code 2000 is the success value; any other code goes to the else branch.
                    FaultCodeBean faultCodeBean = JSON.parseObject(response, FaultCodeBean.class);
                    // 响应成功
                    if (faultCodeBean.getCode() == 2000) {
                        if (faultCodeBean.getData() != null) {
                            // Replaces the reference rather than copying into the old list, and
                            // null entries are stripped so the adapter and the size checks never
                            // see one: a response of [A, null, B] leaves [A, B].
                            dataBeanList = faultCodeBean.getData();
                            dataBeanList.removeAll(Collections.singleton(null)); // 删除 null数据
                            updateFaultCodeDetailsData(dataBeanList);
                        }
                        // Runs even when data was null; in that case dataBeanList keeps its
                        // previous contents, and its size decides which layout shows.
                        showNoDateView(true);
                        // 无障碍支持：更新数据列表状态
                        updateAccessibilityWithData();
                        announceDataLoadResult(true);
                    } else {
                        if (faultCodeBean.getCode() != 2000) {
                            // Shows the error layout for the server code, then a toast with the
                            // string mapped from that same code.
                            showErrorDataView(faultCodeBean.getCode());
                            TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), faultCodeBean.getCode()));
                            announceDataLoadResult(false);
                        }
                    }
                }

                @Override
                public void onCancelable(Callback.Cancelable cancelable) {
                    IResponseCallback.super.onCancelable(cancelable);
                    // Added to cancelableList alongside the screen's other requests so it can be
                    // reached after it starts.
                    cancelableList.add(cancelable);
                }

                @Override
                public void onFail(Exception error) {
                    smartRefreshLayout.finishRefresh();
                    dialogDismiss();
                    // A transport failure gets the fixed code -500 and no toast, unlike the
                    // server-error paths.
                    showErrorView(-500);
                    announceDataLoadResult(false);
                }

                @Override
                public void onFail(String message, String errorCode) {
                    // The interface's default handler runs first, then this screen's own handling.
                    IResponseCallback.super.onFail(message, errorCode);
                    smartRefreshLayout.finishRefresh();
                    dialogDismiss();
                    // An empty or non-numeric errorCode falls back to -500.
                    int code = FaultCodeDataActivity.parseErrorCode(errorCode);
                    // A failure inside the error view or the toast is printed and swallowed, so
                    // the callback returns normally.
                    try {
                        showErrorView(code);
                        LLog.w("bcf", "errorCode=" + errorCode + "--" + message);
                        TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), code));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            smartRefreshLayout.finishRefresh();
            // -1 marks the offline case for the error layout; the refresh is finished even though
            // no request started.
            showErrorDataView(-1);
            announceNetworkError();
        }
    }

    /**
     * 请求失败布局
     * @param code 接口错误返回码
     */
    private void showErrorDataView(int code){
        // Hides both the empty layout and the list, so only otherView, with the state set by
        // showErrorView, is visible.
        clNoDate.setVisibility(View.GONE);
        llContent.setVisibility(View.GONE);
        otherView.setVisibility(View.VISIBLE);
        showErrorView(code);
    }

    /**
     * 根据文件名获取下载地址
     */
    private void getDownUrlByFileName(String fileName) {
        if (NetworkUtil.isConnected(ArtiApp.getContext())) {
            // While the address request runs, touching outside the dialog cannot dismiss it.
            mLoadDialog.setCancelTouchOutside(false);
            mLoadDialog.show();
            HttpUtils.getDownUrlByFileName(fileName, new IResponseCallback() {
                @Override
                public void onResponse(String response) {
                    FaultCodeDownUrlBean faultCodeDownUrlBean = JSON.parseObject(response, FaultCodeDownUrlBean.class);
                    // 响应成功
                    if (faultCodeDownUrlBean.getCode() == 2000) {
                        if (faultCodeDownUrlBean.getData() != null) {
                            if (!TextUtils.isEmpty(faultCodeDownUrlBean.getData().getDownUrl())) {
                                // The vehicle fields from the extras travel with the URL as named
                                // values; an extra that was never passed is sent as an empty
                                // string.
                                HashMap<String, String> map = new HashMap<>();
                                map.put("Make", mCarBrandDetailName);
                                map.put("Model", mCarModelDetailName);
                                map.put("Year", mCarYear);
                                map.put("VIN", mVin);
                                map.put("System", mSystemName);
                                map.put("Code", mFaultCode);
                                download(true, faultCodeDownUrlBean.getData().getDownUrl(), map);
                                // This is the only result path here that leaves the loading dialog
                                // open; success is announced once download has been called, not
                                // when any transfer ends.
                                announceDownloadResult(true);
                            } else {
                                dialogDismiss();
                                announceDownloadResult(false);
                            }
                        } else {
                            dialogDismiss();
                            announceDownloadResult(false);
                        }

                    } else {
                        if (faultCodeDownUrlBean.getCode() != 2000) {
                            dialogDismiss();
                            TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), faultCodeDownUrlBean.getCode()));
                            announceDownloadResult(false);
                        }
                    }
                }

                @Override
                public void onFail(Exception error) {
                    // Only closes the dialog; a transport failure here brings no toast or
                    // announcement.
                    dialogDismiss();
                }

                @Override
                public void onFail(String message, String errorCode) {
                    IResponseCallback.super.onFail(message, errorCode);
                    dialogDismiss();
                    try {
                        LLog.w("bcf", "errorCode=" + errorCode + "--" + message);
                        // An empty or non-numeric errorCode throws in parseInt and is caught
                        // below, so no toast is shown.
                        TToast.shortToast(ArtiApp.getContext(), com.dorritro.lms.sdk.utils.StringUtils.getResString(ArtiApp.getContext(), TextUtils.isEmpty(errorCode) ? -500 : Integer.parseInt(errorCode)));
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
        } else {
            // Offline, only a toast is shown; no dialog opens and nothing is announced.
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
        }
    }

    /**
     * 更新故障码详情
     *
     * @param list 故障码数据集合
     */
    private void updateFaultCodeDetailsData(List<FaultCodeBean.DataBean> list) {
        // Gives the adapter the list from the latest successful response.
        faultCodeDetailsAdapter.setData(list);
    }

    /**
     * 显示无数据布局、网络异常提示、提建议入口
     */
    private void showNoDateView(boolean isSuccess) {
        // Connectivity is checked again after the response, so a network lost at that point shows
        // the network error image and text instead of an empty list.
        if (!NetworkUtil.isConnected(mContext)) {
            clNoDate.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            ivNoDate.setImageResource(R.mipmap.net_error);
            tvNoData.setText(getString(R.string.network_is_abnormal_check_the_network));
        } else {
            // Visibility follows the list size: with 3 items the list shows and the empty layout
            // hides; with 0 items it is the other way round.
            clNoDate.setVisibility(dataBeanList.size() > 0 ? View.GONE : View.VISIBLE);
            llContent.setVisibility(dataBeanList.size() > 0 ? View.VISIBLE : View.GONE);
            if (!isSuccess) {
                // On failure, the empty layout also carries the feedback link.
                tvNoData.setText(R.string.fault_code_info_request_error);
                feedBack(tvNoDataFeedback);
            }
        }
    }

    /**
     * 提建议
     */
    public void feedBack(TextView textView) {
        // The formatted text must contain the keyword; otherwise indexOf returns -1 and setSpan
        // rejects the range.
        String keyword = StringUtils.getString(R.string.soft_list_no_data_suggest_click_keywords);
        textView.setText(getString(R.string.soft_list_no_data_suggest, keyword));
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the span
        // never receives the click.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        String strSource = textView.getText().toString();
        int start = strSource.indexOf(keyword);
        // For example, if the text were "Tap Suggest to help" and the keyword were "Suggest",
        // start would be 4 and end 11, so only that word is clickable.
        int end = start + keyword.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSource);
        ssb.setSpan(new ClickableSpan() {
            // mContext is cast to this activity, so the link works only while mContext is this
            // screen.
            @Override
            public void onClick(View view) {
                ((FaultCodeDetailsActivity) mContext).launchFeedBackActivity();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the color is set and super is not called, so the link gets the theme color
                // without the default underline.
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_theme));
            }
        }, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
        // A transparent highlight means a pressed link shows no colored background.
        textView.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent));
    }

    private void launchFeedBackActivity() {
        // Without the shared vehicle info there is nothing to send, so the link silently does
        // nothing.
        if (vehicleInfoBean == null) {
            return;
        }
        // getMainVehicleInfo supplies the brand and model; only in its callback is the feedback
        // screen opened, with those values and the bean's download type.
        VehicleUtils.getMainVehicleInfo(mContext, vehicleInfoBean, vehicleInfoBean.getDownType(), (newVehicleBrand, newVehicleModel) -> skipFeedbackActivity(true, vehicleInfoBean, newVehicleBrand, newVehicleModel, vehicleInfoBean.getDownType(), 1));
    }

    @Override
    public void onMoreClick(View view, int position, String itemCode) {
        showPop(view, position, itemCode);
    }

    //显示故障码弹窗
    private void showPop(View view, int position, String itemCode) {
        // The popup anchors to the tapped view, centered horizontally, lets touches pass through,
        // and is destroyed on dismiss, so each tap builds a fresh instance.
        XPopup.Builder builder = new XPopup.Builder(this);
        BasePopupView basePopupView = builder.navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .isTouchThrough(true)
                .isDestroyOnDismiss(true)
                .atView(view)
                .isCenterHorizontal(true)  //是否与目标水平居中对齐
                .hasShadowBg(false)
                .asCustom(new faultCodePopupWindow(mContext, itemCode));
        basePopupView.show();
    }

    // ============ 无障碍支持方法 ============

    /**
     * 设置无障碍支持
     */
    private void setupAccessibility() {
        // 基础无障碍设置
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar, getString(R.string.accessibility_repair_data));
        // This second call replaces the generic description, so with a fault code the title bar
        // reads the fault-code title followed by the code.
        if (!StringUtils.isEmpty(mFaultCode)) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(titleBar,
                getString(R.string.accessibility_fault_code_title) + ", " + mFaultCode);
        }

        // 设置列表无障碍支持
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRvList, getString(R.string.accessibility_repair_data_list));

        // 设置刷新布局无障碍支持
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(smartRefreshLayout, getString(R.string.accessibility_refresh));

        // 设置空数据状态无障碍支持
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tvNoData, getString(R.string.accessibility_no_data));
    }

    /**
     * 更新数据列表状态
     */
    private void updateAccessibilityWithData() {
        // Counts the list from the latest successful response; with no items, the list reads as
        // having no data.
        int itemCount = dataBeanList.size();
        if (itemCount > 0) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRvList,
                getString(R.string.accessibility_repair_data_list) + ", " +
                getString(R.string.accessibility_list_item_count, itemCount));
        } else {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRvList, getString(R.string.accessibility_no_data));
        }
    }

    /**
     * 列表项点击播报
     */
    private void announceItemClick(int position, String fileName) {
        // Each announce method returns at once when accessibility is off, so no message is built
        // or spoken.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) return;

        // Position is 0-based, so the first of 5 items is read as 1 of 5, followed by the file
        // name.
        String announcement = getString(R.string.accessibility_item_position, position + 1, dataBeanList.size()) +
                            ", " + getString(R.string.accessibility_file_name) + ": " + fileName;
        AccessibilityUtils.INSTANCE.announceForAccessibility(mRvList, announcement);
    }

    /**
     * 数据加载结果播报
     */
    private void announceDataLoadResult(boolean isSuccess) {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) return;

        String message = isSuccess ?
            getString(R.string.accessibility_data_loaded) :
            getString(R.string.accessibility_data_load_failed);

        AccessibilityUtils.INSTANCE.announceForAccessibility(llContent, message);
    }

    /**
     * 下载结果播报
     */
    private void announceDownloadResult(boolean isSuccess) {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) return;

        String message = isSuccess ?
            getString(R.string.accessibility_download_complete) :
            getString(R.string.accessibility_download_failed);

        AccessibilityUtils.INSTANCE.announceForAccessibility(mRvList, message);
    }

    /**
     * 网络错误播报
     */
    private void announceNetworkError() {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) return;

        AccessibilityUtils.INSTANCE.announceForAccessibility(clNoDate,
            getString(R.string.accessibility_network_error));
    }
}
