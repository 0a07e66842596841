/*
 * Shows the results of a vehicle coverage query: initData reads the query criteria from the
 * launching intent, fills the header labels and starts getListData, which requests one page
 * through HttpUtils.getOutMeasurableModelResult and appends the records to the RecyclerView's
 * backing list. Pull-to-refresh sets current back to 1 and reloads, while load-more asks for the
 * page already held in current, which the response handler advances only while total exceeds
 * current * 10. The first page decides the support label, the brand/version header and whether the
 * columns are engine or chassis. Every outcome ends in loadDataFinish, which stops both refresh
 * indicators and moves accessibility focus one time.
 */
package com.dorritro.diag.topscan.tab.me;

import android.content.res.ColorStateList;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.dc.lib.DCApp;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.tab.adapter.ModelQueryResultAdapter;
import com.dorritro.diag.topscan.tab.bean.ModelQueryResultBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.UMConstants;
import com.dorritro.diag.topscan.widget.ClassicsFooter2;
import com.dorritro.diag.topscan.widget.TitleBar;
import com.dorritro.framework.NetworkUtil;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;
import com.dorritro.lms.sdk.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型查询结果页面
 */
public class ModelQueryResultActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_device_model)
    TextView tv_device_model;//软件类别
    @BindView(R.id.tv_device_model_value)
    TextView tv_device_model_value;
    @BindView(R.id.tv_car_series)
    TextView tv_car_series;//车系
    @BindView(R.id.tv_car_series_value)
    TextView tv_car_series_value;//车系值
    @BindView(R.id.tv_report_car_model)
    TextView tv_report_car_model;//车型
    @BindView(R.id.tv_report_car_model_value)
    TextView tv_report_car_model_value;
    @BindView(R.id.tv_result_support)
    TextView tv_result_support;//支持/不支持
    @BindView(R.id.tv_vehicle_inquiry_result)
    TextView tv_vehicle_inquiry_result;//车辆查询结果
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_four)
    TextView tv_four;
    public static final String INTENT_SOFT_TYPE = "INTENT_SOFT_TYPE";
    public static final String INTENT_SOFT_NAME = "INTENT_SOFT_NAME";
    public static final String INTENT_CAR_BRAND = "INTENT_CAR_BRAND";
    public static final String INTENT_CAR_MODEL = "INTENT_CAR_MODEL";
    public static final String INTENT_CAR_YEAR = "INTENT_CAR_YEAR";
    public static final String INTENT_CAR_FUNCTION = "INTENT_CAR_FUNCTION";
    public static final String INTENT_CAR_SUB_FUNCTION = "INTENT_CAR_SUB_FUNCTION";
    public static final String INTENT_SOFT_TYPE_NAME = "INTENT_SOFT_TYPE_NAME";

    /**
     * Stays -1 when the intent has no such extra, and is then sent to the server unchanged.
     */
    private int softTypeId = -1;
    private int softNameId = -1;
    /**
     * carBrand and report_car_model are always overwritten by getStringExtra in initData, so they
     * can become null; the "" defaults below survive only when their extras are absent.
     */
    private String carBrand = "";
    private String report_car_model = "";//车型
    private String car_year = "";//年份
    private String special_function = "";//车系功能
    private String sub_function = "";//车系子功能
    private ModelQueryResultAdapter adapter;
    /**
     * Backing list handed to the adapter; it is cleared and appended in place, so the adapter sees
     * changes after notifyDataSetChanged.
     */
    private List<ModelQueryResultBean.DataBean.RecordsBean> modelQueryResultBeanList = new ArrayList<>();
    /**
     * 页码
     */
    int current = 1;
    /**
     * Lets the loading dialog appear only for the first request that gets past the network check.
     */
    private boolean isFirst = true;
    /**
     * Switched to 1 by the first page and never set back to 0, so a later refresh keeps the
     * chassis layout.
     */
    private int type = 0;//0:发动机；1:底盘

    /**
     * Set once in initView, so every response, including later pages, reports the time since the
     * screen was set up.
     */
    private long mStartClickBtConnectTime;
    /**
     * Guards requestInitialMainContentFocusOnce so focus moves only after the first finished load.
     */
    private boolean mHasRequestedInitialFocus = false;
    /**
     * Captured before any setTextColor call, so the "support" case can restore the layout's own
     * colors after a "nonsupport" result.
     */
    private ColorStateList mDefaultSupportColor;

    @Override
    protected void init() {
        setContentView(R.layout.activity_model_query_result);
    }

    @Override
    protected void initView() {
        super.initView();
        mStartClickBtConnectTime = SystemClock.elapsedRealtime();
        mDefaultSupportColor = tv_result_support.getTextColors();
        titleBar.setLeftOnViewClickListener(() -> finish());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new ModelQueryResultAdapter(modelQueryResultBeanList);
        recyclerView.setAdapter(adapter);
        // Refresh restarts at page 1; load-more relies on current having been advanced by the
        // previous successful response.
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                current = 1;
                getListData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getListData();
            }
        });
        ClassicsFooter2 classicsFooter = new ClassicsFooter2(mContext);
        smartRefreshLayout.setRefreshFooter(classicsFooter);
        setupAccessibility();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.tb_top_view));
    }

    @Override
    protected void initData() {
        super.initData();
        softTypeId = getIntent().getIntExtra(INTENT_SOFT_TYPE, -1);
        softNameId = getIntent().getIntExtra(INTENT_SOFT_NAME, -1);
        carBrand = getIntent().getStringExtra(INTENT_CAR_BRAND);
        report_car_model = getIntent().getStringExtra(INTENT_CAR_MODEL);
        // The year and both function extras are read only when present, so a missing one is sent
        // as "" rather than null.
        if (getIntent().hasExtra(INTENT_CAR_YEAR)) {
            car_year = getIntent().getStringExtra(INTENT_CAR_YEAR);
        }
        if (getIntent().hasExtra(INTENT_CAR_FUNCTION)) {//车辆功能
            special_function = getIntent().getStringExtra(INTENT_CAR_FUNCTION);
        }
        if (getIntent().hasExtra(INTENT_CAR_SUB_FUNCTION)) {//车辆子功能
            sub_function = getIntent().getStringExtra(INTENT_CAR_SUB_FUNCTION);
        }
        tv_device_model.setText(getString(R.string.software_type) + ":");
        tv_device_model_value.setText(getIntent().getStringExtra(INTENT_SOFT_TYPE_NAME)+"");
        tv_car_series.setText(getString(R.string.tsb_notice_brand) + ":");
        tv_car_series_value.setText(carBrand);
        tv_report_car_model.setText(getString(R.string.report_car_model) + ":");
        tv_report_car_model_value.setText(report_car_model);
        tv_vehicle_inquiry_result.setText(getString(R.string.vehicle_inquiry_result) + ":");
        // First load; the retry listener goes through autoRefresh, which calls onRefresh and so
        // resets current to 1.
        getListData();
        setRetryListener(() -> smartRefreshLayout.autoRefresh());
    }

    /**
     * 查询列表
     */
    private void getListData() {
        // Switches back from any error view shown by an earlier attempt before deciding what to
        // show next.
        showContentView();
        // Offline: no request is made; the error view replaces the screen only when nothing is
        // listed yet, and the indicators are stopped so the spinner does not hang.
        if (!NetworkUtil.isConnected(ArtiApp.getContext())) {
            TToast.shortToast(ArtiApp.getContext(), R.string.network_is_abnormal_check_the_network);
            if (adapter.getItemCount() == 0) {
                showErrorView(-1);
            }
            loadDataFinish();
            return;
        }
        if (isFirst) {
            isFirst = false;
            mLoadDialog.show();
        }

        HttpUtils.getOutMeasurableModelResult(current, softTypeId, softNameId, carBrand, report_car_model,car_year,
                special_function,sub_function, new IResponseCallback() {
                    @Override
                    public void onResponse(String json) {
                        try {
                            // Duration from initView to this response, sent with the
                            // coverage-loading event.
                            long mEndClickBtConnectTime = SystemClock.elapsedRealtime();
                            long mClickBtConnectTime = mEndClickBtConnectTime - mStartClickBtConnectTime;
                            DCApp.collectEvent(ModelQueryResultActivity.this, "Event_VehicleCoverageloading", "Email", UMConstants.getEmail(), mClickBtConnectTime);

                            ModelQueryResultBean bean = JSONObject.parseObject(json, ModelQueryResultBean.class);
                            // Only code 2000 counts as success; any other code goes to the error
                            // branch below.
                            if (bean.getCode() == 2000) {
                                if (bean.getData() != null && bean.getData().getRecords() != null) {
                                    // Page 1 replaces the list and sets the support label: no
                                    // records gives "nonsupport" in the theme color, otherwise
                                    // "support" with the saved default colors.
                                    if (current == 1) {
                                        modelQueryResultBeanList.clear();
                                        //列表数据有变化判断是否支持
                                        if (bean.getData().getRecords().size() == 0) {
                                            tv_result_support.setText(R.string.result_nonsupport);
                                            tv_result_support.setTextColor(getColor(R.color.color_theme));
                                        } else {
                                            tv_result_support.setText(R.string.result_support);
                                            tv_result_support.setTextColor(mDefaultSupportColor);
                                        }
                                    }
                                    // This call also dismisses the dialog and finishes the refresh
                                    // indicators.
                                    setModelQueryBeanListData(bean.getData().getRecords());
                                    // Page size is taken as 10: with total 25, page 1 gives 25 >
                                    // 10 so current becomes 2; page 2 gives 25 > 20 so current
                                    // becomes 3; page 3 gives 25 > 30 false, so no more data is
                                    // signalled.
                                    if (bean.getData().getTotal() > current * 10) {
                                        current++;
                                        smartRefreshLayout.setEnableLoadMore(true);
                                    } else {
                                        smartRefreshLayout.setNoMoreData(true);
                                    }
                                } else {
                                    // Missing data or records: indicators stop and the label shows
                                    // "nonsupport", but the list is left as it was.
                                    dialogDismiss();
                                    loadDataFinish();
                                    //无数据则显示不支持
                                    tv_result_support.setTextColor(getColor(R.color.color_theme));
                                    tv_result_support.setText(R.string.result_nonsupport);
                                }
                            } else {
                                // Failure code: the error view appears only when the list is
                                // empty, and a toast shows the message mapped from the code.
                                dialogDismiss();
                                loadDataFinish();
                                if (adapter.getItemCount() == 0) {
                                    showErrorView(bean.getCode());
                                }
                                TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), bean.getCode()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Exception exceptionInfo) {
                    }

                    @Override
                    public void onFail(String eMsg, String errorCode) {
                        // Runs the interface's default handling first, then the screen's own
                        // cleanup.
                        IResponseCallback.super.onFail(eMsg, errorCode);
                        try {
                            dialogDismiss();
                            loadDataFinish();
                            LLog.w("bcf", "errorCode=" + errorCode + "--" + eMsg);
                            // An empty code becomes "-500" so parseInt succeeds; a non-numeric
                            // code throws NumberFormatException, which the catch below absorbs,
                            // skipping the error view and toast.
                            if (TextUtils.isEmpty(errorCode)) {
                                errorCode = "-500";
                            }
                            if (adapter.getItemCount() == 0) {
                                showErrorView(Integer.parseInt(errorCode));
                            }
                            TToast.shortToast(ArtiApp.getContext(), StringUtils.getResString(ArtiApp.getContext(), Integer.parseInt(errorCode)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancelable(Callback.Cancelable cancelable) {
                        IResponseCallback.super.onCancelable(cancelable);
                        // Keeps the request handle in cancelableList so the pending call can be
                        // cancelled later.
                        cancelableList.add(cancelable);
                    }
                });
    }

    /**
     * 设置标题
     */
    private void setTitleData() {
        // Sets the four column headers; only the first one depends on type.
        if (type == 0) {//0:发动机；1:底盘
            tv_one.setText(R.string.engine);

        } else {
            tv_one.setText(R.string.chassis);
        }
        tv_two.setText(R.string.tsb_notice_system);
        tv_three.setText(R.string.vehicle_function);
        tv_four.setText(R.string.subfunction);
    }

    /**
     * 处理更新适配器数据
     *
     * @param recordsBeanList
     */
    private void setModelQueryBeanListData(List<ModelQueryResultBean.DataBean.RecordsBean> recordsBeanList) {
        // An empty first page gets one blank RecordsBean so the adapter still has a row to draw;
        // an empty later page adds nothing. The server's list itself is mutated.
        if (recordsBeanList.size() == 0) {
            if (current == 1) {
                recordsBeanList.add(new ModelQueryResultBean.DataBean.RecordsBean());
            }
        } else {
            if (current == 1) {
                // Header shows the brand, a space, then the first record's version.
                ModelQueryResultBean.DataBean.RecordsBean recordsBean = recordsBeanList.get(0);
                tv_car_series_value.setText(carBrand+" "+recordsBean.getVersion());
                // A first record without an engine detail name switches the whole table to the
                // chassis layout.
                if (TextUtils.isEmpty(recordsBean.getCarEngineDetailName())) {
                    type = 1;//1:底盘
                }
                adapter.setType(type);
                setTitleData();
            }
        }
        // Appends; the page-1 clear already happened in the response handler.
        modelQueryResultBeanList.addAll(recordsBeanList);
        adapter.notifyDataSetChanged();
        dialogDismiss();
        loadDataFinish();
    }

    /**
     * Stops both indicators whichever one is running, announces the current item count for
     * accessibility, then tries the one-time focus move.
     */
    private void loadDataFinish() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        AccessibilityUtils.INSTANCE.announceSmartRefreshFinished(smartRefreshLayout, adapter.getItemCount());
        requestInitialMainContentFocusOnce();
    }

    /**
     * Chooses the focus target in order: the list if it has items, a visible no-data text, a
     * visible otherView, else the list anyway.
     */
    private void requestInitialMainContentFocusOnce() {
        if (mHasRequestedInitialFocus) {
            return;
        }
        mHasRequestedInitialFocus = true;

        View target = null;
        if (adapter != null && adapter.getItemCount() > 0) {
            target = recyclerView;
        } else if (tv_no_data != null && tv_no_data.getVisibility() == View.VISIBLE) {
            target = tv_no_data;
        } else if (otherView != null && otherView.getVisibility() == View.VISIBLE) {
            target = otherView;
        } else {
            target = recyclerView;
        }
        // Only reached as null if recyclerView itself was never bound.
        if (target == null) {
            return;
        }

        View finalTarget = target;
        // Posted so focus is set after the pending layout pass, when the target can take it.
        target.post(() -> {
            AccessibilityUtils.INSTANCE.setAccessibilityFocus(finalTarget);
        });
    }

    /**
     * Gives the header labels fixed descriptions from string resources; tv_one is always described
     * as engine.
     */
    private void setupAccessibility() {
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_device_model, R.string.software_type);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_car_series, R.string.tsb_notice_brand);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_report_car_model, R.string.report_car_model);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_vehicle_inquiry_result, R.string.vehicle_inquiry_result);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_one, R.string.engine);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_two, R.string.tsb_notice_system);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_three, R.string.vehicle_function);
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_four, R.string.subfunction);
    }
}
