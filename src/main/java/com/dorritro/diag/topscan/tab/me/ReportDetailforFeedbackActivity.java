/*
 * Shows one saved or just-generated diagnosis report as a scrollable list and lets the user mark
 * it as selected for a feedback submission, returning that choice to the calling screen. The
 * report comes from a sticky EventBus ReportJsonBean or, if none is posted, from the database row
 * named by the report id extra; initBean fills the fields that setHeaderView, initView and
 * makeDataToUI later read. The list is built in the shared items field: the header first, then the
 * body items assembled on a pool thread, then a footer marker, all handed to the adapter on the UI
 * thread. When report_type is 0, a separate thread uploads the report's local images and then
 * posts the report JSON to the server, retrying failed posts a limited number of times.
 */
package com.dorritro.diag.topscan.tab.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.geek.thread.GeekThreadPools;
import com.google.gson.Gson;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.module.diagnose.report.ReportRVAdapter;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportDBBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportFuelMeterBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHeadBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportOtherBean;
import com.dorritro.diag.topscan.tab.bean.UpFileBean;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasFuel;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasResult;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DSInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DescribeInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreezeInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StoreInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemDiagnoseInfoBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for a single report, opened from the feedback flow; the caller learns through finish
 * which report id was shown and whether it ended up selected.
 */
public class ReportDetailforFeedbackActivity extends BaseActivity {
    private static final String TAG = "ReportRVActivity";
    /**
     * Copied from ConnectDiagService in initData; being static, it is shared by every instance of
     * this screen.
     */
    public static IDiagnoseAidlInterface mIDiagnoseAidlInterface;
    /**
     * Preference key under which initBean stores the loaded report as Gson JSON.
     */
    public static final String KEY_REPORT_JSON_DATA = "reportJsonData";
    /**
     * Primary key of the database report; initBean loads by it, and finish echoes it back, or -1
     * when it is absent.
     */
    public static final String EXTRA_REPORT_ID = "feedback_report_id";
    /**
     * Selection flag carried in the incoming intent, in saved instance state and in the result
     * intent.
     */
    public static final String EXTRA_REPORT_SELECTED = "feedback_report_selected";
    /**
     * Largest number of reports the caller allows to be selected; compared in the checkbox
     * listener with EXTRA_OTHER_SELECTED_COUNT.
     */
    public static final String EXTRA_SELECTION_LIMIT = "feedback_report_selection_limit";
    public static final String EXTRA_OTHER_SELECTED_COUNT = "feedback_report_other_selected_count";
    /**
     * Cap on upload attempts: with the counter at 0, 1 and 2 a request is sent, and the call after
     * the third failure sees 3 and returns.
     */
    private static final int MAX_COUNT_RECEIVE_REPORT = 3;
    private ReportJsonBean reportJsonBean;
    private ReportInfoBean reportInfoBean;
    private DescribeInfoBean describeInfoBean;
    private SystemDiagnoseInfoBean systemDiagnoseInfoBean;
    private List<SystemDiagnoseInfoBean.SystemDiagnoseBean> systemDiagnoseBeanList;
    private List<DTCInfoBean> dtcInfoBeanList;
    private List<DSInfoBean> dsInfoBeanList;
    private List<FreezeInfoBean> freezeInfoBeanList;
    private List<AdasResult> mADASBeanList;

    /**
     * Localized labels that setDescribeMap reads by index 0 through 14, so the array resource
     * needs at least 15 entries.
     */
    private String[] arrDesTitles;
    private Map<String, String> mapDes;

    @BindView(R.id.rv_report)
    RecyclerView mRvReport;
    private LinearLayoutManager reportLayoutManager;
    private ReportRVAdapter reportRVAdapter;
    /**
     * Flat row list for the adapter: header at index 0, body rows, then the string "footer" last;
     * filled partly on the UI thread and partly on a pool thread.
     */
    private List<Object> items = new ArrayList<>();
    private String sn;

    /**
     * Read from the "report_type" extra, defaulting to 0; only 0 starts the image and report
     * upload.
     */
    private int reportType;
    /**
     * True when the report's own type is 17 or 20; switches the header summary, the empty-result
     * placeholder and the extra tyre, wheel and fuel rows.
     */
    private boolean mIsADASReport;
    /**
     * While true, touches are swallowed and back presses do nothing.
     */
    private boolean mIsGenerating;

    /**
     * Failed upload attempts so far, raised by both the non-success response path and onFail.
     */
    private int mReceiveReportCount;

    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.linear_left)
    LinearLayout linear_left;
    @BindView(R.id.constraint_title)
    ConstraintLayout constraint_title;
    @BindView(R.id.view_line)
    View view_line;

    @BindView(R.id.cb_report_selected)
    AppCompatCheckBox cbReportSelected;

    private boolean isReportSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state wins over the intent extra, so a recreated screen keeps the user's latest
        // choice instead of the caller's original value.
        isReportSelected = savedInstanceState != null
                ? savedInstanceState.getBoolean(EXTRA_REPORT_SELECTED, false)
                : getIntent().getBooleanExtra(EXTRA_REPORT_SELECTED, false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored so onCreate can restore the user's latest choice after recreation.
        outState.putBoolean(EXTRA_REPORT_SELECTED, isReportSelected);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_report_detail_for_feedback);
        sn = DBUtils.getVciSn();
        // Missing extra gives 0, which is the value that triggers the upload in initBean.
        reportType = getIntent().getIntExtra("report_type", 0);
        sn = DBUtils.getVciSn();
        LLog.w("bcf", TAG + "--sn=" + sn + "--reportType=" + reportType);
        initBean();
    }

    /**
     * Loads the report and caches its parts in fields; a null result leaves every derived field
     * null and is handled later by the null checks in setHeaderView, initView and makeDataToUI.
     */
    private void initBean() {
        // 优先从 EventBus 获取（实时刚生成的报告）
        reportJsonBean = EventBus.getDefault().getStickyEvent(ReportJsonBean.class);

        // 如果 EventBus 没有，从数据库加载历史报告
        if (reportJsonBean == null && getIntent().hasExtra(EXTRA_REPORT_ID)) {
            // Only reached when the extra is present, so the -1 default is not used on this path.
            long reportId = getIntent().getLongExtra(EXTRA_REPORT_ID, -1);
            ReportDBBean reportDBBean = DbHelper.getInstance().getDaoSession()
                .getReportDBBeanDao().load(reportId);

            if (reportDBBean != null && !TextUtils.isEmpty(reportDBBean.getReportJson())) {
                // The database keeps the report as a fastjson string, parsed back into the same
                // bean type that EventBus delivers.
                reportJsonBean = JSON.parseObject(reportDBBean.getReportJson(), ReportJsonBean.class);
                // 确保历史报告显示数据库中保存的创建时间（隐式从 timestamp 生成），而不是截取 JSON 原始值
                if (reportJsonBean != null && reportJsonBean.getStoreInfo() != null) {
                    try {
                        // The stored diagnosis time is in seconds and is scaled to milliseconds,
                        // e.g. "1000" becomes 1000000 ms; if it does not parse, the createDate
                        // already in the JSON stays.
                        long timestamp = Long.parseLong(reportDBBean.getDiagnosisTime()) * 1000;
                        String createDate = TimeUtil.format(timestamp, "yyyy-MM-dd HH:mm:ss");
                        reportJsonBean.getStoreInfo().setCreateDate(createDate);
                    } catch (NumberFormatException e) {
                        // 避免报告详情页因时间戳格式异常而崩溃
                    }
                }
            }
        }

        if (reportJsonBean != null) {
            // Removing the sticky event after caching it makes a later opening of this screen fall
            // through to the database path rather than reuse this report.
            PreUtil.getInstance(getApplicationContext()).put(KEY_REPORT_JSON_DATA, GsonUtils.toJson(reportJsonBean));
            EventBus.getDefault().removeStickyEvent(reportJsonBean);
            // Null sections are replaced with empty ones so the loops in setHeaderView and
            // makeDataToUI can iterate the DTC, data stream and freeze lists without null checks.
            if (reportJsonBean.getSystemDiagnoseInfoBean() == null) {
                reportJsonBean.setSystemDiagnoseInfoBean(new SystemDiagnoseInfoBean());
            }
            if (reportJsonBean.getDtcInfoBeanList() == null) {
                reportJsonBean.setDtcInfoBeanList(new ArrayList<>());
            }
            if (reportJsonBean.getDsInfoBeanList() == null) {
                reportJsonBean.setDsInfoBeanList(new ArrayList<>());
            }
            if (reportJsonBean.getFreezeInfoBeanList() == null) {
                reportJsonBean.setFreezeInfoBeanList(new ArrayList<>());
            }
            arrDesTitles = getResources().getStringArray(R.array.report_describe_title);
            describeInfoBean = reportJsonBean.getDescribeInfoBean();
            reportInfoBean = reportJsonBean.getReportInfoBean();
            // Requires the report to carry a ReportInfoBean; no null check guards this call.
            mIsADASReport = reportInfoBean.getReportType() == 17 || reportInfoBean.getReportType() == 20;
            systemDiagnoseInfoBean = reportJsonBean.getSystemDiagnoseInfoBean();
            systemDiagnoseBeanList = systemDiagnoseInfoBean.getSystemDiagnoseBeanList();
            dtcInfoBeanList = reportJsonBean.getDtcInfoBeanList();
            dsInfoBeanList = reportJsonBean.getDsInfoBeanList();
            freezeInfoBeanList = reportJsonBean.getFreezeInfoBeanList();
            // May remain null; makeDataToUI checks it before use.
            mADASBeanList = reportJsonBean.getAdasBeanList();
        } else {
            LLog.w("bcf", TAG + "--reportJsonBean--11--为空");
        }
        // Runs even when no report was loaded; then updatePicture fails inside its thread and the
        // exception is only logged.
        if (reportType == 0) {
            updatePicture(reportJsonBean);
        }
        LLogNoWrite.LogMaxPrint("bcf", TAG + "--jsonStr=" + GsonUtils.toJson(reportJsonBean));
    }

    /**
     * Sends the report JSON with a model id and formatted time; a non-success reply or a failure
     * counts one attempt and resends the same string while the activity is not finishing, until
     * MAX_COUNT_RECEIVE_REPORT stops it.
     */
    private void receiveDiagnosisReport(String reportJsonStr) {
        // The switch defaults to true, so uploading happens unless the preference was explicitly
        // set to false.
        boolean upReport = PreUtil.getInstance(mContext).get("upload_addTestReport", true);
        LLog.w("bcf", TAG + "--是否上传检测报告isSwitch=" + upReport);
        if (!upReport) {
            return;
        }
        if (TextUtils.isEmpty(reportJsonStr)) {
            return;
        }
        //若重新请求获取报告
        if (this.mReceiveReportCount >= MAX_COUNT_RECEIVE_REPORT) {
            return;
        }
        if (reportJsonBean == null) {
            LLog.w("bcf", TAG + "--reportJsonBean is null");
            return;
        }
        String reportNo = reportJsonBean.getReportInfoBean().getReportNumber();
        long timestamp;
        String time;
        // The report number's eight-character prefix is cut off and the rest is read as seconds, so
        // "DORRITRO12" gives 12 and a timestamp of 12000 ms. Any other number falls back to the
        // current time.
        if (reportNo.contains("DORRITRO")) {
            String numberStr = reportNo.substring(8);
            timestamp = Long.parseLong(numberStr) * 1000;
            time = TimeUtil.formatTime(timestamp);
        } else {
            timestamp = System.currentTimeMillis();
            time = TimeUtil.formatTime(timestamp);
        }
        // 1255 is sent unless DiagUtils supplies a records bean, whose latest product model id
        // then replaces it.
        int modelId = 1255;
        VciBean.DataBean.RecordsBean recordsBeans = DiagUtils.getRecordsBean();
        if (recordsBeans != null) {
            modelId = recordsBeans.getLatestProductModelId();
        }
        LLog.w("bcf", TAG + "--receiveDiagnosisReport--modelId=" + modelId);
        // The callback may call this method again, so each retry goes through the same guards,
        // including the attempt cap.
        HttpUtils.getAddTestReport(modelId, time, reportJsonStr, 0, new IResponseCallback() {
            @Override
            public void onResponse(String s) {
                LLogNoWrite.w("bcf", TAG + "--receiveDiagnosisReport--s=" + s);
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Code 2000 ends the exchange with no retry; a reply that is not valid JSON or
                // lacks the expected fields is printed and also ends without retry.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 2000) {
                        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                        String url = dataJsonObject.getString("url");
                    } else {
                        ReportDetailforFeedbackActivity.this.mReceiveReportCount++;
                        // No resend once the activity is finishing, so a closed screen stops the
                        // retry chain.
                        if (!isFinishing()) {
                            LLogNoWrite.w("bcf", TAG + "--receiveDiagnosisReport--1");
                            receiveDiagnosisReport(reportJsonStr);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {
                ReportDetailforFeedbackActivity.this.mReceiveReportCount++;
                if (!isFinishing()) {
                    LLogNoWrite.w("bcf", TAG + "--receiveDiagnosisReport--2");
                    receiveDiagnosisReport(reportJsonStr);
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Applies the status bar handling to the top_view spacer of this layout.
        setStatusBar(findViewById(R.id.top_view));
    }

    @Override
    protected void initView() {
        super.initView();
        // Set before the listener is attached, so restoring a checked state does not run the
        // selection limit check.
        cbReportSelected.setChecked(isReportSelected);
        updateSelectionAccessibility();
        // Negative extras are clamped to 0, and a missing limit is 0, so with no extras every
        // attempt to check is refused because 0 >= 0.
        int selectionLimit = Math.max(0, getIntent().getIntExtra(EXTRA_SELECTION_LIMIT, 0));
        int selectedOtherCount = Math.max(0, getIntent().getIntExtra(EXTRA_OTHER_SELECTED_COUNT, 0));
        cbReportSelected.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only checking is limited; with limit 3, two others selected allows it, three others
            // refuses it and the toast shows "3".
            if (isChecked && selectedOtherCount >= selectionLimit) {
                // Resetting the box re-enters this listener with isChecked false, which stores
                // false and updates the description before the toast appears.
                cbReportSelected.setChecked(false);
                TToast.shortToast(mContext, getString(R.string.feedback_report_selection_limit, String.valueOf(selectionLimit)));
                return;
            }
            isReportSelected = isChecked;
            updateSelectionAccessibility();
        });
        // Dismissed either by the posted call below or by makeDataToUI when the list is ready.
        mLoadDialog.show();
        // When no report is loaded, this is queued on the list view so the loading dialog still
        // closes. Otherwise the dialog closes once the list build finishes.
        if (reportJsonBean == null) {
            mRvReport.post(this::dialogDismiss);
        }
        getIncludeView();
        //初始化无障碍访问
        setupAccessibility();
    }

    /**
     * Keeps the checkbox's spoken state in step with isReportSelected; called at start and after
     * each accepted change.
     */
    private void updateSelectionAccessibility() {
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(cbReportSelected,
            getString(isReportSelected ? R.string.accessibility_checkbox_checked : R.string.accessibility_checkbox_unchecked));
    }

    private void getIncludeView() {
        // Routed through onBackPressedAction so the back arrow obeys the same mIsGenerating rule
        // as the system back key.
        linear_left.setOnClickListener(v -> onBackPressedAction());
    }

    /**
     * Creating the adapter also puts the header into items, so the header is at index 0 before
     * makeDataToUI appends the body.
     */
    private void initRV() {
        reportLayoutManager = new LinearLayoutManager(mContext);
        mRvReport.setLayoutManager(reportLayoutManager);
        reportRVAdapter = new ReportRVAdapter(mContext);
        mRvReport.setAdapter(reportRVAdapter);
        setHeaderView(mRvReport);
    }

    /**
     * Builds the header from store, report and vehicle data; when no report is loaded an empty
     * ReportHeadBean is still added so the list has a first row.
     */
    private void setHeaderView(RecyclerView rv) {
        ReportHeadBean reportHeaderBean = new ReportHeadBean();
        if (reportJsonBean != null) {
            StoreInfoBean storeInfo = reportJsonBean.getStoreInfo();
            reportHeaderBean.setStoreName(storeInfo.getStoreName());
            reportHeaderBean.setReportNo(storeInfo.getReportNo());
            reportHeaderBean.setPhoneNo(storeInfo.getPhoneNo());
            reportHeaderBean.setCreateDate(storeInfo.getCreateDate());
            reportHeaderBean.setStoreAddress(storeInfo.getStoreAddress());
            reportHeaderBean.setDescribeTitle(describeInfoBean.getDescribeTitle());
            reportHeaderBean.setReportTitle(reportInfoBean.getReportTitle());
            reportHeaderBean.setArrDesTitles(arrDesTitles);
            reportHeaderBean.setReportName(reportInfoBean.getReportName());
            reportHeaderBean.setDescribeInfoBean(describeInfoBean);

            setDescribeMap(reportHeaderBean);

            reportHeaderBean.setReportType(reportInfoBean.getReportType());
            // Totals are summed over every group's child list, e.g. two DTC groups holding 3 and 2
            // codes give dtcNum 5.
            int dtcNum = 0;
            for (DTCInfoBean dtcInfoBean : dtcInfoBeanList) {
                dtcNum += dtcInfoBean.getDtcBeanList().size();
            }
            int dsNum = 0;
            for (DSInfoBean dsInfoBean : dsInfoBeanList) {
                dsNum += dsInfoBean.getDsBeanList().size();
            }
            int freezeNum = 0;
            for (FreezeInfoBean freezeInfoBean : freezeInfoBeanList) {
                freezeNum += freezeInfoBean.freezeList.size();
            }
            // Types 1, 17 and 20 count systems, 2 counts fault codes, 3 data stream items; type 4
            // puts its count only in the title and leaves dtcOrSysNum unset, and other types get
            // no title.
            if (reportInfoBean.getReportType() == 1) {
                reportHeaderBean.setReportTypeTitle(String.format("%s (%s)", getString(R.string.full_system_report), systemDiagnoseBeanList.size()));
                reportHeaderBean.setDtcOrSysNum(systemDiagnoseBeanList.size());
            } else if (reportInfoBean.getReportType() == 2) {
                reportHeaderBean.setReportTypeTitle(String.format("%s (%s)", getString(R.string.fault_code_report), dtcNum));
                reportHeaderBean.setDtcOrSysNum(dtcNum);
            } else if (reportInfoBean.getReportType() == 3) {
                reportHeaderBean.setReportTypeTitle(String.format("%s (%s)", getString(R.string.data_flow_report), dsNum));
                reportHeaderBean.setDtcOrSysNum(dsNum);
            } else if (reportInfoBean.getReportType() == 4) {
                reportHeaderBean.setReportTypeTitle(String.format("%s(%s)", getString(R.string.freeze_report), freezeNum));
            } else if (reportInfoBean.getReportType() == 17 || reportInfoBean.getReportType() == 20) {
                reportHeaderBean.setReportTypeTitle(String.format("%s (%s)", getString(R.string.full_system_report), systemDiagnoseBeanList.size()));
                reportHeaderBean.setDtcOrSysNum(systemDiagnoseBeanList.size());
            }

            if (reportInfoBean.getReportType() == 1 || mIsADASReport) {
                if (systemDiagnoseBeanList != null) {
                    String total = String.valueOf(systemDiagnoseBeanList.size());
                    int sysNum = 0;
                    int dtcNumAll = 0;

                    // A system counts as faulty when currentDTC is above 0, but 999 adds to the
                    // system count and not to the code total; values 2, 999, 0 and 3 give total 4,
                    // systems 3, codes 5.
                    for (SystemDiagnoseInfoBean.SystemDiagnoseBean item : systemDiagnoseBeanList) {
                        if (item.getCurrentDTC() > 0) {
                            sysNum++;

                            if (item.getCurrentDTC() == 999) {
                                continue;
                            }

                            dtcNumAll += item.getCurrentDTC();
                        }
                    }

                    String system = String.valueOf(sysNum);
                    String dtc = String.valueOf(dtcNumAll);

                    // The placeholders are replaced as literal text rather than through
                    // String.format, so the resource must contain exactly "%1$d", "%2$d" and
                    // "%3$d".
                    String strReportOverview = StringUtils.getString(R.string.report_overview_content);
                    strReportOverview = strReportOverview.replace("%1$d", total);
                    strReportOverview = strReportOverview.replace("%2$d", system);
                    strReportOverview = strReportOverview.replace("%3$d", dtc);

                    reportHeaderBean.setSummarizeContent(strReportOverview);
                }
            }

            // Header fields for the system section are set only when at least one system row
            // exists.
            if (systemDiagnoseBeanList != null && systemDiagnoseBeanList.size() > 0) {
                reportHeaderBean.setHasSystemDiagnose(true);
                reportHeaderBean.setSystemType(systemDiagnoseInfoBean.getSystemType());
                reportHeaderBean.setIsHistoryData(systemDiagnoseInfoBean.getIsHistoryData());
            } else {
                reportHeaderBean.setHasSystemDiagnose(false);
            }
        }
        // Added whether or not a report was loaded, so items always starts with a header.
        items.add(reportHeaderBean);
    }

    /**
     * Maps each localized label to its vehicle value; a non-numeric diagnosis time throws here,
     * since unlike initBean this parse has no catch.
     */
    private void setDescribeMap(ReportHeadBean reportHeaderBean) {
        // Seconds are scaled to milliseconds before formatting, as in initBean.
        String diagnosisTime = TimeUtil.format(Long.parseLong(describeInfoBean.getDiagnosisTime()) * 1000, "yyyy-MM-dd HH:mm:ss");
        // Keys are the labels themselves, so two identical labels in the array would leave only
        // the later value.
        mapDes = new HashMap<>();
        mapDes.put(arrDesTitles[0], describeInfoBean.getPlateNumber());
        mapDes.put(arrDesTitles[1], describeInfoBean.getBrand());
        mapDes.put(arrDesTitles[2], describeInfoBean.getModel());
        mapDes.put(arrDesTitles[3], describeInfoBean.getYear());
        mapDes.put(arrDesTitles[4], describeInfoBean.getMileage());
        mapDes.put(arrDesTitles[5], describeInfoBean.getEngine());
        mapDes.put(arrDesTitles[6], describeInfoBean.getEngineSubType());
        mapDes.put(arrDesTitles[7], diagnosisTime);
        mapDes.put(arrDesTitles[8], describeInfoBean.getModelSoftVersion());
        mapDes.put(arrDesTitles[9], describeInfoBean.getDiagnosisSoftVersion());
        mapDes.put(arrDesTitles[10], describeInfoBean.getUserVIN());
        mapDes.put(arrDesTitles[11], describeInfoBean.getDiagnosisPath());
        mapDes.put(arrDesTitles[12], describeInfoBean.getCustomerName());
        mapDes.put(arrDesTitles[13], describeInfoBean.getCustomerCall());
        mapDes.put(arrDesTitles[14], describeInfoBean.getMaintenanceNo());
        reportHeaderBean.setDescribeMap(mapDes);
    }

    @Override
    protected void initData() {
        // initRV must run first so the header row precedes the body rows that makeDataToUI
        // appends.
        initRV();
        mIDiagnoseAidlInterface = ConnectDiagService.mIDiagnoseAidlInterface;
        makeDataToUI();
        reportRVAdapter.setReportType(reportType);
    }

    /**
     * Appends body rows on a pool thread in a fixed order: ADAS results or a placeholder, systems,
     * each DTC group followed by its codes, each data stream group and its items, each freeze
     * group and its frames, note and images, ADAS extras, then the footer marker.
     */
    private void makeDataToUI() {
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            if (reportJsonBean != null) {
                // With systems present the first result gets 1 and the last -1; when there is only
                // one result both calls hit it and it ends with -1.
                if (mADASBeanList != null && mADASBeanList.size() > 0) {
                    if (systemDiagnoseBeanList.size() > 0) {
                        mADASBeanList.get(0).setAdasSType(1);
                        mADASBeanList.get(mADASBeanList.size() - 1).setAdasSType(-1);
                    }
                    items.addAll(mADASBeanList);
                } else {
                    // A placeholder row keeps the ADAS slot filled: -99 for an ADAS report,
                    // otherwise -1 for both type and status.
                    AdasResult adasResult = new AdasResult();
                    if (mIsADASReport) {
                        adasResult.setAdasSType(-99);
                        items.add(adasResult);
                    } else {
                        adasResult.setAdasSType(-1);
                        adasResult.setAdasUStatus(-1);
                        items.add(adasResult);
                    }
                }

                // Relies on systemDiagnoseBeanList being non-null; systems without an id get a
                // one-based label, so the third becomes "3.".
                if (systemDiagnoseBeanList.size() > 0) {
                    for (int i = 0; i < systemDiagnoseBeanList.size(); i++) {
                        SystemDiagnoseInfoBean.SystemDiagnoseBean systemDiagnoseBean = systemDiagnoseBeanList.get(i);
                        if (TextUtils.isEmpty(systemDiagnoseBean.getSystemId())) {
                            systemDiagnoseBean.setSystemId(String.valueOf(i + 1) + ".");
                        }
                        items.add(systemDiagnoseBean);
                    }
                }
                if (dtcInfoBeanList != null && dtcInfoBeanList.size() > 0) {
                    // Groups and their children go into one flat list, so the adapter tells header
                    // rows from child rows by their class.
                    for (int i = 0; i < dtcInfoBeanList.size(); i++) {
                        DTCInfoBean dtcInfoBean = dtcInfoBeanList.get(i);
                        if (TextUtils.isEmpty(dtcInfoBean.getSystemId())) {
                            dtcInfoBean.setSystemId(String.valueOf(i + 1) + ".");
                        }
                        items.add(dtcInfoBean);
                        List<DTCInfoBean.DTCBean> dtcItem = dtcInfoBeanList.get(i).getDtcBeanList();
                        items.addAll(dtcItem);
                    }
                }
                if (dsInfoBeanList != null && dsInfoBeanList.size() > 0) {
                    for (int i = 0; i < dsInfoBeanList.size(); i++) {
                        DSInfoBean dsInfoBean = dsInfoBeanList.get(i);
                        if (TextUtils.isEmpty(dsInfoBean.getSystemId())) {
                            dsInfoBean.setSystemId((i + 1) + ".");
                        }
                        items.add(dsInfoBean);
                        List<DSInfoBean.DSBean> dsItems = dsInfoBeanList.get(i).getDsBeanList();
                        items.addAll(dsItems);
                    }
                }
                if (freezeInfoBeanList != null && !freezeInfoBeanList.isEmpty()) {
                    for (int i = 0; i < freezeInfoBeanList.size(); i++) {
                        FreezeInfoBean freezeInfoBean = freezeInfoBeanList.get(i);
                        // An empty name becomes "", so the next check is true for it and the id
                        // becomes the zero-based index, e.g. "0" for the first group, unlike the
                        // one-based ids above.
                        if (TextUtils.isEmpty(freezeInfoBean.systemName)) {
                            freezeInfoBean.systemName = "";
                        }
                        if (TextUtils.isEmpty(freezeInfoBean.systemName)) {
                            freezeInfoBean.systemId = "" + i;
                        }

                        items.add(freezeInfoBean);
                        List<FreezeInfoBean.FreezeBean> freezeBeanList = freezeInfoBeanList.get(i).freezeList;
                        items.addAll(freezeBeanList);
                    }
                }
                // The notes and images row appears only when there is a note or a non-empty images
                // string.
                if (!TextUtils.isEmpty(describeInfoBean.getNote()) ||
                        (describeInfoBean.getImages() != null && describeInfoBean.getImages().length() > 0)) {
                    ReportOtherBean reportOtherBean = new ReportOtherBean();
                    reportOtherBean.setNote(describeInfoBean.getNote());
                    reportOtherBean.setImages(describeInfoBean.getImages());
                    items.add(reportOtherBean);
                }

                if (mIsADASReport) {
                    if (reportJsonBean.getAdasTyrePressure() != null) {
                        items.add(reportJsonBean.getAdasTyrePressure());
                    }

                    if (reportJsonBean.getAdasWheelBrowHeight() != null) {
                        items.add(reportJsonBean.getAdasWheelBrowHeight());
                    }

                    // The before reading comes from a previous fuel record in SPUtils and is used
                    // only when systemType is 2; an empty level counts as 0.
                    String hisAdasFuelStr = SPUtils.getInstance().getString("key_his_adas_fuel");
                    AdasFuel hisAdasFuel = GsonUtils.fromJson(hisAdasFuelStr, AdasFuel.class);
                    ReportFuelMeterBean reportFuelMeterBean = new ReportFuelMeterBean();
                    if (reportJsonBean.getSystemDiagnoseInfoBean().getSystemType() == 2 && hisAdasFuel != null) {
                        int begin = 0;
                        if (!TextUtils.isEmpty(hisAdasFuel.getADASFuelLevel())) {
                            begin = Integer.parseInt(hisAdasFuel.getADASFuelLevel());
                        }
                        reportFuelMeterBean.setLevelBefore(begin);
                        reportFuelMeterBean.setImgUrlBefore(hisAdasFuel.getADASFuelPicture());
                    }
                    // The fuel row is added only when the report has its own AdasFuel, so history
                    // values alone never show; e.g. history "40" and report "65" give before 40
                    // and after 65.
                    if (reportJsonBean.getAdasFuel() != null) {
                        if (!TextUtils.isEmpty(reportJsonBean.getAdasFuel().getADASFuelLevel())) {
                            int end = Integer.parseInt(reportJsonBean.getAdasFuel().getADASFuelLevel());
                            reportFuelMeterBean.setLevelAfter(end);
                        }
                        reportFuelMeterBean.setImgUrlAfter(reportJsonBean.getAdasFuel().getADASFuelPicture());
                        items.add(reportFuelMeterBean);
                    }

                }

                // Sentinel last row; the accessibility counts subtract one for it.
                items.add("footer");
                // Adapter and views are touched only on the UI thread, after the pool thread has
                // finished filling items.
                runOnUiThread(() -> {
                    reportRVAdapter.setBeanList(items);
                    LLog.w("bcf", TAG + "--systemDiagnoseInfoBean=" + GsonUtils.toJson(systemDiagnoseInfoBean));
                    reportRVAdapter.setIsAdasReport(mIsADASReport, systemDiagnoseInfoBean.getSystemStrScanPre(), systemDiagnoseInfoBean.getSystemStrScanPost());
                    dialogDismiss();
                    // 公告报告已加载，用于无障碍访问
                    announceReportLoaded();
                    // 数据加载完成后重新初始化无障碍访问
                    updateAccessibilityWithData();
                });

            } else {
                LLog.w("bcf", TAG + "--reportJsonBean--22--为空");
                // With no report there are no body rows, but the loading dialog still has to
                // close.
                runOnUiThread(() -> {
                    dialogDismiss();
                });
            }
        });
    }

    /**
     * Null or empty input becomes "-"; any other value is returned unchanged.
     */
    private String formatTireValue(String tire) {
        if (TextUtils.isEmpty(tire)) {
            return "-";
        }
        return tire;
    }

    /**
     * Every exit, back arrow or system back, returns RESULT_OK with the report id, or -1, and the
     * current selection flag.
     */
    @Override
    public void finish() {
        Intent result = new Intent();
        result.putExtra(EXTRA_REPORT_ID, getIntent().getLongExtra(EXTRA_REPORT_ID, -1));
        result.putExtra(EXTRA_REPORT_SELECTED, isReportSelected);
        setResult(Activity.RESULT_OK, result);
        super.finish();
    }

    @Override
    protected void onBackPressedAction() {
        // While a report is being generated back presses are ignored, so the screen cannot close
        // mid-generation.
        if (!mIsGenerating) {
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes every touch, blocking all interaction while mIsGenerating is
        // set.
        if (mIsGenerating) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs on a new thread because uploadImage blocks until each file upload finishes; the report
     * upload that follows is started from this thread.
     */
    private void updatePicture(ReportJsonBean reportJsonBeans) {
        new Thread(() -> {
            try {
                String images = reportJsonBeans.getDescribeInfoBean().getImages();
                // Without images the report is sent at once with no image URLs added.
                if (TextUtils.isEmpty(images)) {
                    LLogNoWrite.w("bcf", TAG + "--receiveDiagnosisReport--5");
                    receiveDiagnosisReport(JSON.toJSONString(reportJsonBean));
                    return;
                }
                // 图片字段为本地路径组成的 JSON 数组，逐个解析
                ArrayList<String> imagePaths = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(images);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        imagePaths.add(jsonArray.getString(i));
                    }
                } catch (JSONException je) {
                    LLog.w("http", "json解析异常: " + je.getMessage());
                }
                ArrayList<String> allImgs = uploadImage(imagePaths);
                // Successful uploads become a JSON array of remote URLs, e.g. two files give a
                // two-element array, stored apart from the local paths in images.
                String imagesJson = new Gson().toJson(allImgs);
                reportJsonBeans.getDescribeInfoBean().setImageUrls(imagesJson);

                LLogNoWrite.w("bcf", TAG + "--receiveDiagnosisReport--3--imagesJson=" + imagesJson);
                // upload even if allImgs is empty to ensure non-image data is uploaded
                receiveDiagnosisReport(JSON.toJSONString(reportJsonBeans));
            } catch (Exception e) {
                e.printStackTrace();
                LLog.w("http", TAG + "--错误信息=" + e.getMessage());
            }
        }).start();
    }

    /**
     * Uploads files one by one; each CountDownLatch holds this thread until the callback for that
     * file arrives. Failed or interrupted uploads are skipped, so the result can be shorter than
     * the input and follows the order of successes.
     */
    private ArrayList<String> uploadImage(ArrayList<String> photolist) {
        ArrayList<String> allImgsUrl = new ArrayList<>();
        if (photolist.size() > 0) {
            for (int i = 0; i < photolist.size(); i++) {
                // Use synchronization primitive to wait for callback
                try {
                    // A fresh latch per file, since a CountDownLatch cannot be reset after
                    // reaching zero.
                    final CountDownLatch latch = new CountDownLatch(1);
                    HttpUtils.uploadFile(new File(photolist.get(i)), data -> {
                        if (data.code == 2000) {
                            UpFileBean bean = JSON.parseObject(data.data, UpFileBean.class);
                            allImgsUrl.add(bean.getUrl());
                        } else {
                            LLog.w("http", "上传文件失败: " + data.code);
                        }
                        latch.countDown();
                    });
                    latch.await();
                } catch (InterruptedException e) {
                    LLog.w("http", "上传文件异常: " + e.getMessage());
                }
            }
        }
        return allImgsUrl;
    }

    /**
     * 初始化无障碍访问
     */
    private void setupAccessibility() {
        // Gives fixed spoken labels; the list label is replaced with one that includes the row
        // count once data arrives.
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_left,
            getString(R.string.accessibility_back));

        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_title,
            getString(R.string.diagnosis_report));

        AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRvReport,
            getString(R.string.accessibility_report_list));
    }

    /**
     * 报告已加载，通知TalkBack
     */
    private void announceReportLoaded() {
        // 检查无障碍服务是否启用
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        // The count covers every row but the footer, header included; header, five body rows and
        // footer give 6.
        String announcement = getString(R.string.accessibility_diagnosis_report) +
            ", " + getString(R.string.accessibility_list_item_count, items.size() - 1);
        AccessibilityUtils.INSTANCE.announceForAccessibility(mRvReport, announcement);
    }

    /**
     * 数据加载完成后更新无障碍访问描述
     */
    private void updateAccessibilityWithData() {
        // 更新标题的无障碍访问描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_title,
            getString(R.string.diagnosis_report));

        // 更新列表的无障碍访问描述，包含项目数量
        int itemCount = items.size() - 1;
        if (itemCount > 0) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(mRvReport,
                getString(R.string.accessibility_report_list) +
                ", " + getString(R.string.accessibility_list_item_count, itemCount));
        }
    }
}
