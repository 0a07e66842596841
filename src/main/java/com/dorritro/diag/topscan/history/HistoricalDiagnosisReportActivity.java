/*
 * Displays a saved diagnosis report and lets the user edit it, start diagnosis again on the
 * recorded vehicle, or export it as a PDF and share it. init consumes the sticky ReportJsonBean
 * event and fills the report fields, finishing when none is present; initData relies on those
 * fields. initData then reads the history and vehicle beans from the intent, loads local vehicles
 * in the background, and has makeDataToUI flatten everything into one ordered list of mixed beans,
 * which goes to the adapter on the UI thread. The edit screen returns its changes through a sticky
 * JSON string, and they are patched into the shown head and note items. PDF export renders a copy
 * of the list through an offscreen RecyclerView, keeps the file path, and switches the button into
 * share mode.
 */
package com.dorritro.diag.topscan.history;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.geek.thread.GeekThreadPools;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PDFUtils;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.commons.util.SoftCodeUtils;
import com.dorritro.diag.topscan.ArtiApp;
import com.dorritro.diag.topscan.MainActivity;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.bean.VehicleSoftBean;
import com.dorritro.diag.topscan.history.adapter.HistoricalDiagnosisReportAdapter;
import com.dorritro.diag.topscan.module.diagnose.VehicleFragmentActivity;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHeadBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionListBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionListDesBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionListTitleBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionOneTitleBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionTitleBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportImagesBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportNoteBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportOtherBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.pdf.PdfReportAdapter;
import com.dorritro.diag.topscan.pdf.PdfTool;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.EBConstants;
import com.dorritro.diag.topscan.utils.HistoricalEnterCarConverTool;
import com.dorritro.diag.topscan.utils.LocalVehicleInfoUtils;
import com.dorritro.diag.topscan.utils.NetSoftUtils;
import com.dorritro.diag.topscan.utils.PopUtils;
import com.dorritro.diag.topscan.utils.StartDiagnosePrepareUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.utils.VehicleUtils;
import com.dorritro.diag.topscan.widget.CommonDialog;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.module.IDiagnoseAidlInterface;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasResult;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DSInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DescribeInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HistoryHiddenItemBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StoreInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemDiagnoseInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.VinBean;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoricalDiagnosisReportActivity extends BaseActivity {

    /**
     * Intent extra keys. HISTORYRECORDDIAGBEAN_BEAN is read from the launching intent, sent to the
     * edit screen, and read again from the edit result.
     */
    public static final String HISTORYRECORDDIAGBEAN_BEAN = "HistoryRecordDiagBean_bean";
    public static final String VEHICLEINFO_BEAN = "vehicleinfo_bean";
    private static final String TAG = "HistoricalDiagnosisReportActivity";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.constraint_title)
    ConstraintLayout constraint_title;
    @BindView(R.id.linear_left)
    LinearLayout linear_left;
    @BindView(R.id.linear_right)
    LinearLayout linear_right;
    @BindView(R.id.rv_report)
    RecyclerView mRvReport;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;
    @BindView(R.id.btn_create_pdf)
    Button btnCreatePdf;

    /**
     * Static, so it is shared by every instance; initData copies it from ConnectDiagService each
     * time the screen loads.
     */
    public static IDiagnoseAidlInterface mIDiagnoseAidlInterface;
    private LinearLayoutManager reportLayoutManager;
    private HistoricalDiagnosisReportAdapter reportRVAdapter;
    private ActivityResultLauncher<Intent> editIntentActivityResultLauncher;

    /**
     * True when the stored report type is 17 or 20. makeDataToUI then adds a placeholder
     * AdasResult with type -99 if the report has no ADAS results.
     */
    private boolean mIsADASReport;
    /**
     * Taken from the intent with a default of 2 and passed to the adapter. It is separate from
     * reportInfoBean's own report type, which drives the header summary.
     */
    private int reportType;
    /**
     * Taken from the intent with a default of 0; it is only forwarded to the edit screen.
     */
    private Integer uid;
    /**
     * VCI serial from DBUtils. When it is empty, startPdfGeneration writes into a pdf folder under
     * the database path instead of FolderUtil.getPdfPath().
     */
    private String sn;

    /**
     * Decides whether the PDF button generates or shares. It is set after a successful generation
     * and cleared after a saved edit, so the edited content gets rendered again.
     */
    private boolean isCreatedPdf;
    private boolean isCreatingPdf;

    private HistoryRecordDiagBean historyRecordDiagBean;
    private VehicleInfoBean vehicleInfoBean;
    private ReportInfoBean reportInfoBean;
    private ReportJsonBean reportJsonBean;
    private DescribeInfoBean describeInfoBean;
    private SystemDiagnoseInfoBean systemDiagnoseInfoBean;
    private List<SystemDiagnoseInfoBean.SystemDiagnoseBean> systemDiagnoseBeanList;
    private List<DTCInfoBean> dtcInfoBeanList;
    private List<DSInfoBean> dsInfoBeanList;
    private List<AdasResult> mADASBeanList;

    private static final int MAX_COUNT_RECEIVE_REPORT = 3;
    private int mReceiveReportCount;
    private boolean mIsGenerating;

    /**
     * Loaded from R.array.report_describe_title. setHeadDescribeMap reads indexes 0 to 14, so the
     * array needs at least 15 entries.
     */
    private String[] arrDesTitles;
    private Map<String, String> mapDes;
    /**
     * The flat list the adapter shows, in this order: header, ADAS entries, system rows, each DTC
     * group followed by its codes, each data-stream group followed by its values, hidden-function
     * rows, the note bean, and the "footer" string. It is filled on a pool thread, and the same
     * list object is then handed to the adapter.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Path of the most recently generated PDF. Sharing uses it, and dealLocalReportFile stores it
     * under the report number.
     */
    private String path;
    private File file;
    /**
     * Filled asynchronously in initData. Until that load finishes, or if there is no history bean,
     * the diagnosis start path sees an empty map.
     */
    private HashMap<String, VehicleInfoBean> localVehicles = new HashMap<>();

    /**
     * The value 16 switches the screen to the hidden-function variant: title, header summary,
     * extra list sections, ADAS placeholder type and PDF file name.
     */
    private int downType = 0;

    @Override
    protected void init() {
        setContentView(R.layout.activity_historical_diagnosis_report);
        isPlayVoice = true;
        // Report type defaults to 2 when the caller does not pass one.
        reportType = getIntent().getIntExtra("report_type", 2);
        downType = getIntent().getIntExtra("down_type", 0);
        LLog.w("bcf", "HistoricalDiagnosisReportActivity--init--reportType=" + reportType + "--downType=" + downType);
        uid = getIntent().getIntExtra("uid", 0);
        initBean();
    }

    private void initBean() {
        // Takes the report the previous screen posted as a sticky event. Removing it afterwards
        // stops a later launch from reusing this report, and a JSON copy is kept in preferences
        // under "reportJsonData".
        reportJsonBean = EventBus.getDefault().getStickyEvent(ReportJsonBean.class);
        if (reportJsonBean != null) {
            LLog.w("bcf", "HistoricalDiagnosisReportActivity--reportJsonBean--" + GsonUtils.toJson(reportJsonBean));
            PreUtil.getInstance(getApplicationContext()).put("reportJsonData", GsonUtils.toJson(reportJsonBean));
            EventBus.getDefault().removeStickyEvent(reportJsonBean);
            arrDesTitles = getResources().getStringArray(R.array.report_describe_title);
            describeInfoBean = reportJsonBean.getDescribeInfoBean();
            reportInfoBean = reportJsonBean.getReportInfoBean();
            // Only the stored report's type matters here, not the intent's reportType.
            mIsADASReport = reportInfoBean.getReportType() == 17 ||
                    reportInfoBean.getReportType() == 20;
            LLogNoWrite.w("bcf", "HistoricalDiagnosisReportActivity--reportJsonBean--reportType=" + reportType);
            systemDiagnoseInfoBean = reportJsonBean.getSystemDiagnoseInfoBean();
            // The system list is later used without null checks in makeDataToUI, so the stored
            // SystemDiagnoseInfoBean is expected to carry a list, even an empty one.
            systemDiagnoseBeanList = systemDiagnoseInfoBean.getSystemDiagnoseBeanList();
            dtcInfoBeanList = reportJsonBean.getDtcInfoBeanList();
            dsInfoBeanList = reportJsonBean.getDsInfoBeanList();
            mADASBeanList = reportJsonBean.getAdasBeanList();
        } else {
            LLog.w("bcf", "HistoricalDiagnosisReportActivity--reportJsonBean--为空");
            // Without a report the activity finishes. makeDataToUI skips building when
            // reportJsonBean is null, but it still hands the empty list to the adapter.
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCopy(Bundle bean) {
        int typeEl = bean.getInt("TYPE");
        switch (typeEl) {
            case 16:
                com.dorritro.commons.util.LLog.w("bcf", "HistoricalDiagnosisReportActivity--MSG_COPY_LIBS_ERROR");
                if (!ActivityUtils.isActivityExistsInStack(MainActivity.class) &&
                        !ActivityUtils.isActivityExistsInStack(VehicleFragmentActivity.class) &&
                        !ActivityUtils.isActivityExistsInStack(HistoricalDiagnosisActivity.class)) {
                    StartDiagnosePrepareUtil.isCopyAndArtiDiag = 2;
                    com.dorritro.commons.util.LLog.w("bcf", "HistoricalDiagnosisReportActivity--receiveCopy--isCopyAndArtiDiag=" + StartDiagnosePrepareUtil.isCopyAndArtiDiag);
                }
                break;
            case 20:
                com.dorritro.commons.util.LLog.w("bcf", "HistoricalDiagnosisReportActivity--receiveCopy--MSG_COPY_LIBS_SUCCESS");
                if (!ActivityUtils.isActivityExistsInStack(MainActivity.class) &&
                        !ActivityUtils.isActivityExistsInStack(VehicleFragmentActivity.class) &&
                        !ActivityUtils.isActivityExistsInStack(HistoricalDiagnosisActivity.class)) {
                    StartDiagnosePrepareUtil.isCopyAndArtiDiag = 1;
                    com.dorritro.commons.util.LLog.w("bcf", "HistoricalDiagnosisReportActivity--receiveCopy--isCopyAndArtiDiag=" + StartDiagnosePrepareUtil.isCopyAndArtiDiag);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void OnMessageEvent(EBConstants event) {
        switch (event.getWhat()) {
            case EBConstants.EXIT_DIAGNOSE:
                LLogNoWrite.w("bcf", "HistoricalDiagnosisReportActivity--退出诊断刷新数据");
                mHandler.post(this::palyVoice);
                break;
            case EBConstants.HISTORY_DIAGNOSE_REFRESH:
                LLogNoWrite.d("bcf", "HistoricalDiagnosisReportActivity--historyRecordDiagBean=" + GsonUtils.toJson(historyRecordDiagBean));
                break;
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.top_view));
        //编辑
        linear_right.setOnClickListener(view -> {
            LLogNoWrite.w("bcf", "HistoricalDiagnosisReportActivity--brand=" + reportJsonBean.getDescribeInfoBean().getBrand());
            // The edit screen receives the report as a sticky JSON String rather than as an extra.
            // It answers through editIntentActivityResultLauncher, which is registered in
            // initData.
            EventBus.getDefault().postSticky(GsonUtils.toJson(reportJsonBean));
            Intent intent = new Intent(mContext, HistoricalDiagnosisReportEidtActivity.class);
            intent.putExtra("down_type",downType);
            // The edit screen is always opened with report type 2, whatever this screen received.
            intent.putExtra("report_type",2);
            intent.putExtra("report_path",historyRecordDiagBean != null ? historyRecordDiagBean.getReportPath() : null);
            intent.putExtra("uid",uid);
            intent.putExtra(HISTORYRECORDDIAGBEAN_BEAN, historyRecordDiagBean);
            intent.putExtra(VEHICLEINFO_BEAN, vehicleInfoBean);
            editIntentActivityResultLauncher.launch(intent);
        });
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_right, getString(R.string.app_edit));
        //返回
        linear_left.setOnClickListener(view ->this.finish());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(linear_left,getString(R.string.back));
    }

    @Override
    protected void initView() {
        super.initView();
        if (downType == 16) {
            // Hidden-function histories get their own title; other reports keep the layout's
            // title.
            tv_title.setText(R.string.brush_hidden_history);
        }

        // The button starts with the share label even though isCreatedPdf is false, so the first
        // tap still goes to generation.
        btnCreatePdf.setText(R.string.battery_share);
        mLoadDialog.show();
        // The dialog is dismissed once the RecyclerView's queued runnable executes; makeDataToUI
        // also dismisses it after the list is set.
        mRvReport.post(this::dialogDismiss);

        // 设置按钮点击事件
        btnCreatePdf.setOnClickListener(v -> createOrSharePDF());
    }

    /**
     * A single button does both jobs, switching on isCreatedPdf. Generation sets the flag, and a
     * saved edit or a missing file clears it.
     */
    private void createOrSharePDF() {
        LLog.w("bcf", "HistoricalDiagnosisReportActivity--createOrSharePDF--isCreatedPdf=" + isCreatedPdf);
        if (!isCreatedPdf) {
            // 用户要创建PDF
            startPdfGeneration();
        } else {
            // 用户要分享报告，报告文件已不存在时恢复为生成报告
            File file = TextUtils.isEmpty(path) ? null : new File(path);
            if (TextUtils.isEmpty(path) || !file.exists()) {
                isCreatedPdf = false;
                btnCreatePdf.setText(R.string.generate_report);
                return;
            }

            Utils.openSystemShare(mContext, path);
        }
    }

    private void initRV() {
        reportLayoutManager = new LinearLayoutManager(mContext);
        mRvReport.setLayoutManager(reportLayoutManager);
        // The adapter gets downType so it can lay out the hidden-function rows.
        reportRVAdapter = new HistoricalDiagnosisReportAdapter(mContext, downType);
        mRvReport.setAdapter(reportRVAdapter);
    }

    /**
     * Builds the header bean from the store, describe and report-info parts of the report and
     * works out the summary line. It appends the bean to items, so the header is always item 0 of
     * the list.
     */
    private void setHeaderView() {
        //region 初始化抬头
        ReportHeadBean reportHeadBean = new ReportHeadBean();
        if (reportJsonBean != null) {
            StoreInfoBean storeInfoBean = reportJsonBean.getStoreInfo();
            reportHeadBean.setStoreName(storeInfoBean.getStoreName());
            reportHeadBean.setReportNo(storeInfoBean.getReportNo());
            reportHeadBean.setPhoneNo(storeInfoBean.getPhoneNo());
            reportHeadBean.setCreateDate(storeInfoBean.getCreateDate());
            reportHeadBean.setStoreAddress(storeInfoBean.getStoreAddress());
            reportHeadBean.setDescribeTitle(describeInfoBean.getDescribeTitle());
            reportHeadBean.setReportTitle(reportInfoBean.getReportTitle());
            reportHeadBean.setArrDesTitles(arrDesTitles);
            reportHeadBean.setReportName(reportInfoBean.getReportName());
            reportHeadBean.setDescribeInfoBean(describeInfoBean);
            if (historyRecordDiagBean != null) {
                reportHeadBean.setmMileageUnit(historyRecordDiagBean.getmMileageUnit());
            }
            setHeadDescribeMap(reportHeadBean);

            //region 摘要
            reportHeadBean.setReportType(reportInfoBean.getReportType());
            int dtcNumber = 0;
            // Code counts are summed across systems; two systems holding 3 and 2 codes give a
            // dtcNumber of 5.
            for (DTCInfoBean dtcInfoBean : dtcInfoBeanList) {
                dtcNumber += dtcInfoBean.getDtcBeanList().size();
            }
            int dsNum = 0;
            for (DSInfoBean dsInfoBean : dsInfoBeanList) {
                dsNum += dsInfoBean.getDsBeanList().size();
            }
            // downType 16 takes priority over the stored report type. Report types other than 1, 2
            // and 3 leave the type title and count unset.
            if(downType == 16){
                List<HistoryHiddenItemBean> historyHiddenItemBeanList = reportJsonBean.getHistoryHiddenItemBeanList();
                LLogNoWrite.w("bcf", "HistoricalDiagnosisReportActivity--setCategoryTitleOrSystemTitleOrNoData--historyHiddenItemBeanList=" + historyHiddenItemBeanList.size());
                if (!historyHiddenItemBeanList.isEmpty()) {
                    // The title carries the number of hidden items, for example "title(4)" for
                    // four items; an empty list shows the bare title and no count.
                    reportHeadBean.setReportTypeTitle(String.format("%s(%s)", getString(R.string.function_type), historyHiddenItemBeanList.size()));
                    reportHeadBean.setDtcOrSysNum(historyHiddenItemBeanList.size());
                } else {
                    reportHeadBean.setReportTypeTitle(getString(R.string.function_type));
                }
            }else  if (reportInfoBean.getReportType() == 1) {
                reportHeadBean.setReportTypeTitle(String.format("%s (%s)", getString(R.string.full_system_report), systemDiagnoseBeanList.size()));
                reportHeadBean.setDtcOrSysNum(systemDiagnoseBeanList.size());
            } else if (reportInfoBean.getReportType() == 2) {
                reportHeadBean.setReportTypeTitle(getString(R.string.fault_code_report));
                reportHeadBean.setDtcOrSysNum(dtcNumber);
            } else if (reportInfoBean.getReportType() == 3) {
                reportHeadBean.setReportTypeTitle(String.format("%s (%s)", getString(R.string.data_flow_report), dsNum));
                reportHeadBean.setDtcOrSysNum(dsNum);
            }
            // 报告概述
            if (reportInfoBean.getReportType() == 1) {
                if (systemDiagnoseBeanList != null) {
                    String systemNum = String.valueOf(systemDiagnoseBeanList.size());
                    int systenProNum = 0;
                    int faultNum = 0;
                    for (SystemDiagnoseInfoBean.SystemDiagnoseBean systemDiagnoseBean : systemDiagnoseBeanList) {
                        if (systemDiagnoseBean.getCurrentDTC() > 0) {
                            systenProNum++;
                            if (systemDiagnoseBean.getCurrentDTC() == 999) {
                                continue;
                            }
                            faultNum += systemDiagnoseBean.getCurrentDTC();
                        }
                    }
                    String systemPro = String.valueOf(systenProNum);
                    String faultCode = String.valueOf(faultNum);
                    // The resource's %1$d, %2$d and %3$d markers are replaced as plain text with
                    // the three counts rather than passed to a formatter.
                    reportHeadBean.setSummarizeContent(StringUtils.getString(R.string.report_overview_content)
                            .replace("%1$d",systemNum).replace("%2$d",systemPro)
                            .replace("%3$d",faultCode));
                }
            }
            // An empty or null system list marks the header as having no system diagnosis, and the
            // system type and history flag are not copied.
            if (systemDiagnoseBeanList != null && systemDiagnoseBeanList.size() > 0) {
                //有系统诊断
                reportHeadBean.setHasSystemDiagnose(true);
                reportHeadBean.setSystemType(systemDiagnoseInfoBean.getSystemType());
                reportHeadBean.setIsHistoryData(systemDiagnoseInfoBean.getIsHistoryData());
            } else {
                reportHeadBean.setHasSystemDiagnose(false);
            }
            //endregion
        }
        LLogNoWrite.w("bcf", "HistoricalDiagnosisReportActivity---systemType=" + reportHeadBean.getSystemType());
        //endregion
        items.add(reportHeadBean);
    }

    /**
     * Fills the describe map that the header shows, keyed by the localized titles. Because it is a
     * HashMap, lookups go through the titles and not through insertion order.
     */
    private void setHeadDescribeMap(ReportHeadBean reportHeadBean) {
        String diagnoseTime = describeInfoBean.getDiagnosisTime();
        // Diagnosis time is stored as epoch seconds in a string and multiplied by 1000 for
        // milliseconds. An empty or non-numeric value makes Long.parseLong throw here.
        diagnoseTime = TimeUtil.format(Long.parseLong(diagnoseTime)*1000,"yyyy-MM-dd HH:mm:ss");
        mapDes = new HashMap<>();
        mapDes.put(arrDesTitles[0], describeInfoBean.getPlateNumber());
        mapDes.put(arrDesTitles[1], describeInfoBean.getBrand());
        mapDes.put(arrDesTitles[2], describeInfoBean.getModel());
        mapDes.put(arrDesTitles[3], describeInfoBean.getYear());
        // Key 4 is filled by Utils.setDescribeMapKey4, which also receives the head bean, instead
        // of being put directly like the other keys.
        Utils.setDescribeMapKey4(mContext,reportHeadBean, describeInfoBean, mapDes, arrDesTitles);
        mapDes.put(arrDesTitles[5], describeInfoBean.getEngine());
        mapDes.put(arrDesTitles[6], describeInfoBean.getEngineSubType());
        mapDes.put(arrDesTitles[7], diagnoseTime);
        mapDes.put(arrDesTitles[8], describeInfoBean.getModelSoftVersion());
        mapDes.put(arrDesTitles[9], describeInfoBean.getDiagnosisSoftVersion());
        mapDes.put(arrDesTitles[10], describeInfoBean.getUserVIN());
        mapDes.put(arrDesTitles[11], describeInfoBean.getDiagnosisPath());
        mapDes.put(arrDesTitles[12], describeInfoBean.getCustomerName());
        mapDes.put(arrDesTitles[13], describeInfoBean.getCustomerCall());
        mapDes.put(arrDesTitles[14], describeInfoBean.getMaintenanceNo());

        reportHeadBean.setDescribeMap(mapDes);
        LLog.w("bcf", "HistoricalDiagnosisReportActivity--setHeadDescribeMap=" + GsonUtils.toJson(mapDes));
    }

    @Override
    protected void initData() {
        super.initData();
        sn = DBUtils.getVciSn();
        // Both beans are optional extras and may be null. The vehicle-start callback below treats
        // each null case differently.
        historyRecordDiagBean = (HistoryRecordDiagBean) getIntent().getSerializableExtra(HISTORYRECORDDIAGBEAN_BEAN);
        vehicleInfoBean = (VehicleInfoBean) getIntent().getSerializableExtra(VEHICLEINFO_BEAN);

        GeekThreadPools.executeWithGeekThreadPool(() -> {
            // Without a history bean there is no download type to query, so localVehicles stays
            // empty.
            if (historyRecordDiagBean == null) {
                return;
            }
            localVehicles = LocalVehicleInfoUtils.getVehicleInfoBeanHashMap(sn, historyRecordDiagBean.getDownType(),"All");
        });

        initRV();
        mIDiagnoseAidlInterface = ConnectDiagService.mIDiagnoseAidlInterface;
        // Starts building the list on a pool thread; the adapter receives it later on the UI
        // thread.
        makeDataToUI();

        // The adapter calls this callback when the user chooses to diagnose the recorded vehicle
        // again. Missing data leads to a not-supported dialog or a download prompt. Otherwise the
        // vehicle passes the fast-click, expiry and forced-update checks before diagnosis starts.
        reportRVAdapter.setReportType(reportType, vehicleInfoBean, () -> {
            if (historyRecordDiagBean == null || vehicleInfoBean == null) {
                // With no history record there is nothing to look up, so the vehicle is reported
                // as unsupported.
                if (historyRecordDiagBean == null) {//历史报告机型无数据
                    adapterNotSupportVehicle();
                } else {//需要下载机型历史数据
                    // A known history record without a local vehicle bean is looked up in the
                    // network software list. If it is found there, a download prompt event carries
                    // the vehicle name; otherwise the not-supported dialog is shown.
                    VehicleSoftBean.Records recordsVehicle = NetSoftUtils.getVehicleSoftBeanBySoftName(
                        historyRecordDiagBean.getSn(), historyRecordDiagBean.getDownType(), historyRecordDiagBean.getCarSoftwareCode());
                    com.dorritro.commons.util.LLog.w("bcf", "HistoricalDiagnosisReportActivity--车型数据需要下载--");
                    if (recordsVehicle != null) {
                        //发送EventBus，提示下载该车型
                        EventBus.getDefault().post(new EBConstants(EBConstants.HISTORY_DIAGNOSE_NO_VEHICLE,
                                SoftCodeUtils.getVehicleName(
                                historyRecordDiagBean.getCarSoftwareCode() != null ? historyRecordDiagBean.getCarSoftwareCode() : "")));
                    } else {
                        com.dorritro.commons.util.LLog.w("bcf", "HistoricalDiagnosisReportActivity--软件列表无数据--");
                        adapterNotSupportVehicle();
                    }
                }
                return;
            }

            // The callback returns without action when Utils.isFastClick reports false, which the
            // log treats as a rapid repeat tap.
            if (!Utils.isFastClick()) {
                com.dorritro.commons.util.LLog.w("bcf", "HistoricalDiagnosisReportActivity--setReportType--快速点击");
                return;
            }
            String name = vehicleInfoBean.getName();
            // Software records for the history's download type, looked up by vehicle name. If no
            // record matches, the tap does nothing further.
            List<VehicleSoftBean.Records> recordsList = NetSoftUtils.getVehicleSoftOverDueBeanByArea(DBUtils.getSn(historyRecordDiagBean.getDownType()), historyRecordDiagBean.getDownType(), "");
            com.dorritro.commons.util.LLog.w("bcf", "HistoricalDiagnosisReportActivity--onItemClickListener--name=" + name + "--recordsList=" + recordsList.size());
            VehicleSoftBean.Records records = NetSoftUtils.getRecordsByList(name, recordsList);
            if(records!=null){
                com.dorritro.commons.util.LLog.w("bcf", "HistoricalDiagnosisReportActivity--onItemClickListener--records=" + records.getMaxUpdateVersion() + "--version=" + vehicleInfoBean.getVersion()+"--effectiveType="+records.getEffectiveType()+"--effectiveTime="+records.getEffectiveTime());
                if (DiagUtils.isGermanProduct()) {
                    // For German products, an effective type of 2 or an expired effective time
                    // shows the overdue dialog and stops here.
                    if (records.getEffectiveType() == 2 || VehicleUtils.getSoftIsOverdue(records.getEffectiveTime())) {
                        PopUtils.overdueDiaglog(mContext, historyRecordDiagBean.getDownType());
                        return;
                    }
                }
                // A force-update flag of 1 combined with an installed version that differs from
                // the newest version posts a forced-update event instead of diagnosing. For
                // example, installed "V1.0" against newest "V1.1" blocks the start.
                if (records.getRenewSoftPackageForceUpdate() == 1d && !records.getMaxUpdateVersion().equalsIgnoreCase(vehicleInfoBean.getVersion())) {
                    //需要强制升级对应车型
                    com.dorritro.commons.util.LLog.w("bcf", "HistoricalDiagnosisReportActivity--onItemClickListener--需要强制升级--name=" + name);
                    EventBus.getDefault().post(new EBConstants(EBConstants.HISTORY_DIAGNOSE_FORCEUPDATE, name));
                    return;
                }
                // This local variable shadows the field; it holds the bean that VehicleUtils
                // resolves against localVehicles. When it is null, nothing starts and the dialog
                // stays hidden.
                VehicleInfoBean vehicleInfoBean = VehicleUtils.getDiagBean(this.vehicleInfoBean, name, localVehicles);
                //开始诊断
                if (vehicleInfoBean != null) {
                    // The loader cannot be cancelled while diagnosis is preparing. Only the
                    // completion callback, posted through mHandler, dismisses it.
                    mLoadDialog.setCancelable(false);
                    mLoadDialog.setCancelTouchOutside(false);
                    mLoadDialog.show();
                    // The recorded VIN is posted first, so the diagnosis side already has it when
                    // the start is prepared.
                    if (!TextUtils.isEmpty(historyRecordDiagBean.getVin())) {
                        VinBean vinBean = new VinBean();
                        vinBean.setVin(historyRecordDiagBean.getVin());
                        EventBus.getDefault().post(vinBean);
                    }
                    LLog.w("bcf", "--onItemClickListener--maintain " + HistoricalEnterCarConverTool.getMaintainByID(historyRecordDiagBean.getDiagShowSecondaryTypeEx()) + "vehicleInfo " + GsonUtils.toJson(this.vehicleInfoBean));
                    StartDiagnosePrepareUtil.startCompleteDiagnose(mContext, vehicleInfoBean, historyRecordDiagBean.getDownType(),
                            HistoricalEnterCarConverTool.getMaintainByID(historyRecordDiagBean.getDiagShowSecondaryTypeEx()),
                            localVehicles, true,
                            historyRecordDiagBean.getStrRecord(), isSuccess -> {
                                mHandler.post(() -> {
                                    LLog.w("bcf", "HistoricalDiagnosisReportActivity--ThreadName=" + Thread.currentThread().getName());
                                    dialogDismiss();
                                });
                            });
                }
            }

        });
        // Registered here so it exists before the edit button can be used. Only a RESULT_OK result
        // that carries data triggers the refresh.
        editIntentActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getData() != null) {
                        if (result.getResultCode() == RESULT_OK) {
                            //刷新界面显示数据
                            isCreatedPdf = false;
                            TToast.shortToast(mContext, R.string.save_report_success);
                            // The edit screen posts the edited items as a sticky JSON string. The
                            // sticky event is removed only when the JSON parses to a list.
                            String json = EventBus.getDefault().getStickyEvent(String.class);
                            LLogNoWrite.w("bcf", "HistoricalDiagnosisReportActivity--页面返回--json=" + json);
                            // Gson turns a generic List<Object> into plain maps, so each entry is
                            // converted back to JSON and parsed into its concrete bean type.
                            List<Object>  objects = GsonUtils.fromJson(json, new TypeToken<List<Object>>() {
                            }.getType());
                            historyRecordDiagBean = (HistoryRecordDiagBean) result.getData().getSerializableExtra(HISTORYRECORDDIAGBEAN_BEAN);
                            if (objects != null) {
                                EventBus.getDefault().removeStickyEvent(json);
                                List<ReportHeadBean> headBeanList = new ArrayList<>();
                                List<ReportOtherBean> otherBeanList = new ArrayList<>();
                                // The loop body runs once at most. It converts the entries only
                                // when the list holds exactly two, the head first and the note
                                // second; any other size leaves both bean lists empty and nothing
                                // is patched.
                                for (Object bean : objects) {
                                    if (objects.size() == 2) {
                                        headBeanList.add(GsonUtils.fromJson(GsonUtils.toJson(objects.get(0)), ReportHeadBean.class));
                                        otherBeanList.add(GsonUtils.fromJson(GsonUtils.toJson(objects.get(1)), ReportOtherBean.class));
                                    }
                                    break;
                                }
                                // The beans already shown are updated in place rather than
                                // rebuilt. The same values are also written into reportJsonBean,
                                // so the next edit or PDF starts from the edited data.
                                for (Object bean : reportRVAdapter.getItems()) {
                                    if (bean instanceof ReportHeadBean) {
                                        if (!headBeanList.isEmpty()) {
                                            describeInfoBean = headBeanList.get(0).getDescribeInfoBean();
                                            LLogNoWrite.w("bcf", "HistoricalDiagnosisReportActivity--页面返回--设置数据111---describeInfoBean=" + GsonUtils.toJson(describeInfoBean));
                                            LLogNoWrite.w("bcf", "HistoricalDiagnosisReportActivity--页面返回--设置数据111---describeMap=" + GsonUtils.toJson(headBeanList.get(0).getDescribeMap()));
                                            LLogNoWrite.w("bcf", "HistoricalDiagnosisReportActivity--页面返回--编辑数据---mMileageUnit=" + headBeanList.get(0).getmMileageUnit());
                                            Utils.setDescribeMapKey4(mContext, headBeanList.get(0), describeInfoBean, headBeanList.get(0).getDescribeMap(), arrDesTitles);
                                            LLogNoWrite.w("bcf", "HistoricalDiagnosisReportActivity--页面返回--设置数据222---describeMap=" + GsonUtils.toJson(headBeanList.get(0).getDescribeMap()));
                                            ReportHeadBean headBean = (ReportHeadBean) bean;
                                            headBean.setDescribeMap(headBeanList.get(0).getDescribeMap());
                                            reportJsonBean.getDescribeInfoBean().setMileage(describeInfoBean.getMileage());
                                            headBean.setmMileageUnit(headBeanList.get(0).getmMileageUnit());
                                            headBean.setReportName(headBeanList.get(0).getReportName());
                                            reportJsonBean.setDescribeInfoBean(describeInfoBean);
                                            reportJsonBean.getReportInfoBean().setReportName(headBeanList.get(0).getReportName());
                                        }
                                    }
                                    if (bean instanceof ReportOtherBean) {
                                        if (!otherBeanList.isEmpty()) {
                                            LLogNoWrite.w("bcf", "HistoricalDiagnosisReportActivity--页面返回--设置数据222");
                                            ((ReportOtherBean) bean).setNote(otherBeanList.get(0).getNote());
                                            ((ReportOtherBean) bean).setImages(otherBeanList.get(0).getImages());
                                            reportJsonBean.getDescribeInfoBean().setNote(otherBeanList.get(0).getNote());
                                            reportJsonBean.getDescribeInfoBean().setImages(otherBeanList.get(0).getImages());
                                        }
                                        // Stops at the first note bean. The header is item 0, so
                                        // it is always patched before this point.
                                        break;
                                    }
                                }
                                reportRVAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        );
    }

    //region make data

    private void makeDataToUI() {
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            if (reportJsonBean != null) {
                setHeaderView();

                //region ADAS
                if (mADASBeanList != null && !mADASBeanList.isEmpty()) {
                    // With system results present, the first ADAS entry is marked 1 and the last
                    // -1. A single entry is set to 1 and then overwritten with -1.
                    if (!systemDiagnoseBeanList.isEmpty()) {
                        mADASBeanList.get(0).setAdasSType(1);
                        mADASBeanList.get(mADASBeanList.size() - 1).setAdasSType(-1);
                    }
                    items.addAll(mADASBeanList);
                } else {

                    // When there are no ADAS results, one placeholder is still added: type -99 for
                    // ADAS reports, 16 for hidden-function histories, and -1 otherwise with an
                    // unknown-status value of -1.
                    AdasResult adas = new AdasResult();
                    if (mIsADASReport) {
                        adas.setAdasSType(-99);
                        items.add(adas);
                    } else {
                        if(downType == 16){
                            adas.setAdasSType(downType);
                        }else {
                            adas.setAdasSType(-1);
                        }
                        adas.setAdasUStatus(-1);
                        items.add(adas);
                    }
                }
                //endregion ADAS
                //region 系统诊断
                if (!systemDiagnoseBeanList.isEmpty()) {
                    for (int i = 0; i < systemDiagnoseBeanList.size(); i++) {
                        SystemDiagnoseInfoBean.SystemDiagnoseBean systemDiagnoseBean =
                                systemDiagnoseBeanList.get(i);
                        if (TextUtils.isEmpty(systemDiagnoseBean.getSystemId())) {
                            // Entries without an id get their 1-based position, so the third
                            // system becomes "3.".
                            systemDiagnoseBean.setSystemId((i + 1) + ".");
                        }
                        items.add(systemDiagnoseBean);
                    }
                }
                //endregion 系统诊断
                //region 故障码
                if (dtcInfoBeanList != null && !dtcInfoBeanList.isEmpty()) {
                    for (int i = 0; i < dtcInfoBeanList.size(); i++) {
                        DTCInfoBean dtcInfoBean = dtcInfoBeanList.get(i);
                        if (TextUtils.isEmpty(dtcInfoBean.getSystemId())) {
                            dtcInfoBean.setSystemId((i + 1) + ".");
                        }
                        // Each group bean is followed directly by its own codes, so the adapter
                        // shows each header just above its rows.
                        items.add(dtcInfoBean);

                        List<DTCInfoBean.DTCBean> dtcBeans = dtcInfoBeanList.get(i).getDtcBeanList();
                        items.addAll(dtcBeans);
                    }
                }
                //endregion
                //region 数据流
                if (dsInfoBeanList != null && !dsInfoBeanList.isEmpty()) {
                    for (int i = 0; i < dsInfoBeanList.size(); i++) {
                        DSInfoBean dsInfoBean = dsInfoBeanList.get(i);
                        if (TextUtils.isEmpty(dsInfoBean.getSystemId())) {
                            dsInfoBean.setSystemId((i + 1) + ".");
                        }
                        items.add(dsInfoBean);

                        List<DSInfoBean.DSBean> dsBeans = dsInfoBeanList.get(i).getDsBeanList();
                        items.addAll(dsBeans);
                    }
                }

                // The hidden-function section adds a list title, one row per item with its brush
                // count, and a description bean. For each item that has sub-items, it then adds a
                // name title, a column title and the sub-items.
                if (downType == 16) {
                    List<HistoryHiddenItemBean> historyHiddenItemBeanList = reportJsonBean.getHistoryHiddenItemBeanList();
                    LLogNoWrite.w("bcf", "HistoricalDiagnosisReportActivity--makeDataToUI--historyHiddenItemBeanList=" + historyHiddenItemBeanList.size());
                    if (!historyHiddenItemBeanList.isEmpty()) {
                        ReportHiddenFunctionListTitleBean reportHiddenFunctionListTitleBean = new ReportHiddenFunctionListTitleBean();
                        items.add(reportHiddenFunctionListTitleBean);
                        for (HistoryHiddenItemBean hiddenItemBean : historyHiddenItemBeanList) {
                            ReportHiddenFunctionListBean listBean = new ReportHiddenFunctionListBean();
                            listBean.setDownType(downType);
                            listBean.setStrName(hiddenItemBean.getStrName());
                            listBean.setCount(hiddenItemBean.getBrushCount());
                            items.add(listBean);
                        }
                        ReportHiddenFunctionListDesBean desBean = new ReportHiddenFunctionListDesBean();
                        desBean.setDownType(downType);
                        items.add(desBean);
                        for (HistoryHiddenItemBean hiddenItemBean : historyHiddenItemBeanList) {
                            if (!hiddenItemBean.getSubItems().isEmpty()) {
                                ReportHiddenFunctionOneTitleBean oneTitleBean = new ReportHiddenFunctionOneTitleBean();
                                oneTitleBean.setDownType(downType);
                                oneTitleBean.setStrName(hiddenItemBean.getStrName());
                                items.add(oneTitleBean);
                                ReportHiddenFunctionTitleBean titleBean = new ReportHiddenFunctionTitleBean();
                                items.add(titleBean);
                                items.addAll(hiddenItemBean.getSubItems());
                            }
                        }
                    }
                }
                // 留言
                ReportOtherBean otherBean = new ReportOtherBean();
                otherBean.setNote(describeInfoBean.getNote());
                otherBean.setImages(describeInfoBean.getImages());
                items.add(otherBean);
                items.add("footer");
                //endregion
            }
            // The UI work is posted even when reportJsonBean was null, so the adapter always
            // receives the list and the loader is always dismissed.
            runOnUiThread(() -> {
                LLogNoWrite.w("bcf", "HistoricalDiagnosisReportActivity--makeDataToUI--items=" + items.size());
                reportRVAdapter.setBeanList(items);
                dialogDismiss();
            });
        });
    }

//endregion

    private void dealLocalReportFile() {
        if (reportJsonBean != null && reportJsonBean.getReportInfoBean() != null) {
            String reportNumber = reportJsonBean.getReportInfoBean().getReportNumber();
            com.dorritro.commons.util.LLog.w("bcf", "HistoricalDiagnosisReportActivity--dealLocalReportFile--reportNumber=" + reportNumber + "--mPath=" + path);
            if (!TextUtils.isEmpty(reportNumber)) {
                String oldPath = PreUtil.getInstance(ArtiApp.getContext()).get(reportNumber);
                if (!TextUtils.isEmpty(oldPath)) {
                    try {
                        //删除老的报告地址
                        com.dorritro.commons.util.LLog.w("bcf", "HistoricalDiagnosisReportActivity--dealLocalReportFile--删除老的报告--oldPath=" + oldPath);
                        File file = new File(oldPath);
                        file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(path)) {
                    com.dorritro.commons.util.LLog.w("bcf", "HistoricalDiagnosisReportActivity--dealLocalReportFile--保存报告路径--mPath=" + path);
                    //保存报告编号和文件路径
                    PreUtil.getInstance(ArtiApp.getContext()).put(reportNumber, path);
                }
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIsGenerating) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 开始PDF生成流程
     */
    private void startPdfGeneration() {
        LLog.d(TAG, "pdf生成，数据长度："+items.size());

        mLoadDialog.setCancelable(false);
        mLoadDialog.show();
        isCreatingPdf = true;

        String filePathName;
        String dateStr;

        String name = PDFUtils.getPdfName(reportInfoBean.getReportName());
        byte[] bytes = name.getBytes();
        // Long names are cut only when both limits are exceeded. For example, 80 three-byte
        // characters take 240 bytes and are shortened to their first 77 characters, while 100
        // ASCII characters stay whole.
        if ((bytes.length > 231) && (name.length() >= 77)) {
            name = name.substring(0, 77);
        }

        String findName = name;
        name = Utils.getReportName(findName);
        LLogNoWrite.w("bcf", "HistoricalDiagnosisReportActivity过滤报告名称=" + name);
        // The timestamp keeps each export's file name distinct, so a new PDF never overwrites the
        // previous one; dealLocalReportFile removes the older file instead.
        dateStr = com.dorritro.framework.TimeUtil.format(System.currentTimeMillis(), "yyyy-MM-dd_HH-mm-ss");
        if (TextUtils.isEmpty(sn)) {
            // Without a VCI serial, files go to a pdf folder under the database path, and the
            // folder is created if it is missing.
            String parent = FolderUtil.getDataBasePath() + "pdf/";
            File dir = new File(parent);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Hidden-function histories add a localized report name between the name and the date;
            // other reports put an underscore before the date.
            if(downType == 16){
                filePathName = parent + name + "_" + PDFUtils.getPdfName(getString(R.string.hidden_history_report_name)) + dateStr + ".pdf";
            }else {
                filePathName = parent + name + "_" + dateStr + ".pdf";
            }
        } else {
            if(downType == 16){
                filePathName = FolderUtil.getPdfPath() + name + "_" + PDFUtils.getPdfName(getString(R.string.hidden_history_report_name)) + dateStr + ".pdf";
            }else {
                filePathName = FolderUtil.getPdfPath() + name + "_" + dateStr + ".pdf";
            }
        }
        LLog.d(TAG, "filePathName=" + filePathName);

        File pdfFile = new File(filePathName);
        // A snapshot copy, so the list can be split off the UI thread without touching the list
        // the adapter holds.
        List<Object> itemsCopy = new ArrayList<>(items);
        
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            List<Object> splitItems = new ArrayList<>();
            for (Object bean : itemsCopy) {
                // For the PDF, the note bean becomes two separate beans, one for the note and one
                // for the images; every other bean passes through unchanged.
                if (bean instanceof ReportOtherBean) {
                    ReportOtherBean otherBean = (ReportOtherBean) bean;
                    ReportNoteBean reportHeadBean = new ReportNoteBean();
                    reportHeadBean.setNote(otherBean.getNote());
                    splitItems.add(reportHeadBean);
                    ReportImagesBean reportFrontBean = new ReportImagesBean();
                    reportFrontBean.setImages(otherBean.getImages());
                    splitItems.add(reportFrontBean);
                } else {
                    splitItems.add(bean);
                }
            }
            
            // 在主线程生成PDF
            runOnUiThread(() -> {
                // Skips rendering when the activity is closing, because the offscreen RecyclerView
                // is built from this activity.
                if (!isFinishing() && !isDestroyed()) {
                    generatePdf(pdfFile, splitItems);
                }
            });
        });
    }
    
    /**
     * 生成PDF文件
     */
    private void generatePdf(File pdfFile, List<Object> splitItems) {
        // Renders the split list through an offscreen RecyclerView with the footer image. Success
        // stores the path, saves the report-number mapping, switches to share mode and opens the
        // share sheet right away.
        PdfTool tool = new PdfTool();
        tool.initConfig(R.mipmap.pdf_footer);
        tool.initBitmap();
        // 使用带进度回调的异步方法
        tool.convertRecyclerViewAsync(HistoricalDiagnosisReportActivity.this, reportRecycler(splitItems), pdfFile, Collections.singleton(16),
                new PdfTool.PdfConversionCallback() {
                    @Override
                    public void onComplete(File file) {
                        LLog.d("HistoricalDiagnosisReportActivity---pdf","pdf生成成功");
                        if(null != file){
                            path = file.getPath();
                            new Thread(() -> HistoricalDiagnosisReportActivity.this.dealLocalReportFile()).start();
                        }

                        Log.e(TAG, "PDF---onActivityResult : path = " + path);
                        TToast.shortToast(mContext, R.string.save_report_success);
                        // Once isCreatedPdf is true, the next button tap shares the existing file
                        // instead of generating again.
                        isCreatingPdf = false;
                        isCreatedPdf = true;
                        // 更新按钮文本为"分享报告"
                        btnCreatePdf.setText(R.string.battery_share);
                        if (mLoadDialog != null) {
                            mLoadDialog.dismiss();
                        }
                        Utils.openSystemShare(mContext, path);
                    }

                    @Override
                    public void onProgress(int state) {

                    }

                    @Override
                    public void onError(Exception e) {
                        LLog.d("bcf", "HistoricalDiagnosisReportActivity--生成失败--e=" + e.getMessage());
                        dialogDismiss();
                    }
                });

    }


    /**
     * 构建用于生成PDF的RecyclerView
     *
     * @param data 为当前页面的所有数据
     * @return 已设置好适配器和数据的RecyclerView
     */
    private RecyclerView reportRecycler(List<Object> data) {
        // The RecyclerView is never attached to the window. PdfTool renders it from the
        // PdfReportAdapter, which always uses report type 2 for the PDF layout.
        RecyclerView reportRecycler = new RecyclerView(this);
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        reportRecycler.setLayoutManager(mLinearLayoutManager);
        PdfReportAdapter reportAdapter = new PdfReportAdapter(this);
        reportAdapter.setReportType(2);
        reportRecycler.setAdapter(reportAdapter);
        reportAdapter.setItems(data);
        return reportRecycler;
    }

    private void adapterNotSupportVehicle() {
        // The dialog has no action and only a confirm button. commonDialog is set to null when the
        // popup is dismissed.
        commonDialog = new CommonDialog(mContext, type -> {
        }, getString(R.string.app_tip), getString(R.string.No_software_to_support_model), "",
                DiagUtils.getGermanProductContentStr(R.string.app_confirm));
        new XPopup.Builder(mContext)
                .navigationBarColor(ContextCompat.getColor(mContext, R.color.black))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        commonDialog = null;
                    }
                })
                .asCustom(commonDialog)
                .show();
    }
}
