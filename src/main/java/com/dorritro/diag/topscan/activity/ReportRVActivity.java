/*
 * Shows a diagnostic report that arrives as a sticky EventBus event, lets the user turn it into a
 * PDF, share or email it, and uploads the report in the background. initBean takes the
 * ReportJsonBean, stores it in preferences, replaces null lists with empty ones and caches its
 * parts. For live reports (reportType 0) it starts the image and report upload. initData builds
 * the row list on a pool thread and hands it to ReportRVAdapter. The first tap on the create
 * button renders those rows into a PDF and stores a database row; later taps export and share or
 * email it.
 */
package com.dorritro.diag.topscan.activity;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.geek.thread.GeekThreadPools;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.commons.util.FolderUtil;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PDFUtils;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.db.DbHelper;
import com.dorritro.diag.topscan.db.ReportDBBeanDao;
import com.dorritro.diag.topscan.http.HttpUtils;
import com.dorritro.diag.topscan.module.diagnose.report.ReportRVAdapter;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportDBBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportFuelMeterBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHeadBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportImagesBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportNoteBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportOtherBean;
import com.dorritro.diag.topscan.pdf.PdfReportAdapter;
import com.dorritro.diag.topscan.pdf.PdfTool;
import com.dorritro.diag.topscan.tab.bean.BaseResponseBean;
import com.dorritro.diag.topscan.tab.bean.UpFileBean;
import com.dorritro.diag.topscan.tab.bean.VciBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.ReportExportUtils;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diag.topscan.widget.ReportEmailDialog;
import com.dorritro.diag.topscan.widget.ReportShareDialog;
import com.dorritro.diagnose.ConnectDiagService;
import com.dorritro.diagnose.module.Constant;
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
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.network.IResponseCallback;
import com.dorritro.lms.sdk.utils.NetworkUtil;
import com.dorritro.lms.sdk.utils.StringUtils;
import com.dorritro.lms.sdk.weiget.TToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收诊断报告数据
 */
public class ReportRVActivity extends BaseActivity {
    private static final String TAG = "ReportRVActivity";

    /** 保存 ReportJsonBean 的 SharedPreference Key */
    public static final String KEY_REPORT_JSON_DATA = "reportJsonData";

    /**
     * Static copy of the diagnose service binder, taken from ConnectDiagService in initData;
     * sendUiCmd drops commands while it is null.
     */
    public static IDiagnoseAidlInterface mIDiagnoseAidlInterface;
    /**
     * The whole report; null when no sticky event was posted, in which case most screens show only
     * an empty header and the create button logs instead of acting.
     */
    private ReportJsonBean reportJsonBean;
    /**
     * Sub-objects cached from reportJsonBean by initBean; they stay null when there was no sticky
     * event.
     */
    private ReportInfoBean reportInfoBean;
    private DescribeInfoBean describeInfoBean;
    private SystemDiagnoseInfoBean systemDiagnoseInfoBean;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_report)
    RecyclerView mRvReport;
    @BindView(R.id.constraint_title)
    ConstraintLayout constraint_title;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.linear_left)
    LinearLayout linear_left;
    /**
     * Rows for the adapter: setHeaderView puts the header bean first, makeDataToUI appends the
     * rest on a worker thread, and the String "footer" always ends the list, which is why the
     * accessibility counts subtract one.
     */
    private List<Object> items = new ArrayList<>();
    private LinearLayoutManager reportLayoutManager;
    private ReportRVAdapter reportRVAdapter;
    @BindView(R.id.ll_export_pdf)
    LinearLayout llCreatePdf;
    @BindView(R.id.ll_loading)
    LinearLayout mLlLoading;

    @BindView(R.id.btn_complete_pdf)
    Button btnCompletePdf;

    @BindView(R.id.btn_create_pdf)
    Button btnCreatePdf;

    /**
     * These hold the bean's own lists, not copies, so systemId values filled in by makeDataToUI
     * end up in the bean that is later serialized and uploaded.
     */
    private List<SystemDiagnoseInfoBean.SystemDiagnoseBean> systemDiagnoseBeanList;
    private List<DTCInfoBean> dtcInfoBeanList;
    private List<DSInfoBean> dsInfoBeanList;
    private List<FreezeInfoBean> freezeInfoBeanList;
    /**
     * PDF path, set only by a successful generatePdf; createOrSharePDF shares this file or resets
     * to the generate state when it is missing.
     */
    private String path;
    /**
     * True from the moment a share format is picked until the export finishes or fails; blocks
     * both bottom-button taps and a second export.
     */
    private boolean isExportingReport;
    /**
     * For reportType 1, the existing PDF named by the "pdf_path" intent extra; shared directly
     * instead of being generated.
     */
    private File file;
    /**
     * isCreatingPdf spans a running generation, isCreatedPdf switches the create button to
     * sharing, and isReportLoaded is set on the UI thread once the rows have been handed to the
     * adapter.
     */
    private boolean isCreatingPdf, isCreatedPdf, isReportLoaded;
    /**
     * VCI serial from DBUtils; when empty, PDFs go to a pdf folder under the database path instead
     * of FolderUtil.getPdfPath().
     */
    String sn = "";
    /**
     * Titles from R.array.report_describe_title, loaded only when a report is present;
     * setDescribeMap reads indices 0 to 14, so the array needs at least fifteen entries in the
     * order the describe fields are mapped.
     */
    String[] arrDesTitles;
    Map<String, String> mapDes;

    /**
     * While true, all touches are swallowed and both back paths return early.
     */
    private boolean mIsGenerating = false;
    private List<AdasResult> mADASBeanList;
    /**
     * True for report types 17 and 20; changes the header summary, the ADAS placeholder row and
     * adds tyre, wheel-brow and fuel rows.
     */
    private boolean mIsADASReport;
    /**
     * From the "report_type" extra, default 0: 0 uploads the report and images, 1 shows an
     * existing PDF for sharing, 2 makes insertInTxReport replace earlier rows with the same report
     * number.
     */
    private int reportType;

    @Override
    protected void init() {
        this.setContentView(R.layout.activity_report_rv);
        sn = DBUtils.getVciSn();
        // reportType is read before initBean because initBean starts the upload only when it is 0.
        reportType = getIntent().getIntExtra("report_type", 0);
        sn = DBUtils.getVciSn();
        LLog.w("bcf", TAG + "--sn=" + sn + "--reportType=" + reportType);

        initBean();
    }
    /**
     * @Description: 初始化数据
     */
    private void initBean() {
        // The sticky event is saved to preferences under KEY_REPORT_JSON_DATA and then removed, so
        // a later getStickyEvent for this class returns null until a new report is posted.
        reportJsonBean = EventBus.getDefault().getStickyEvent(ReportJsonBean.class);
        if (reportJsonBean != null) {
            // 将 reportJsonBean 保存到 SharedPreference
            PreUtil.getInstance(getApplicationContext()).put(KEY_REPORT_JSON_DATA, GsonUtils.toJson(reportJsonBean));
            EventBus.getDefault().removeStickyEvent(reportJsonBean);

            // Null sections become empty containers so the counting loops in setHeaderView and the
            // row building in makeDataToUI can iterate without null checks.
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
            // Loaded only here, so arrDesTitles stays null when no report arrived.
            arrDesTitles = this.getResources().getStringArray(R.array.report_describe_title);

            describeInfoBean = reportJsonBean.getDescribeInfoBean();
            reportInfoBean = reportJsonBean.getReportInfoBean();
            mIsADASReport = reportInfoBean.getReportType() == 17 || reportInfoBean.getReportType() == 20;//ADAS校准报告
            systemDiagnoseInfoBean = reportJsonBean.getSystemDiagnoseInfoBean();
            systemDiagnoseBeanList = systemDiagnoseInfoBean.getSystemDiagnoseBeanList();
            dtcInfoBeanList = reportJsonBean.getDtcInfoBeanList();
            dsInfoBeanList = reportJsonBean.getDsInfoBeanList();
            freezeInfoBeanList = reportJsonBean.getFreezeInfoBeanList();
            // May be null or empty; makeDataToUI then adds a single placeholder AdasResult
            // instead.
            mADASBeanList = reportJsonBean.getAdasBeanList();
        } else {
            LLog.w("bcf", TAG + "--reportJsonBean--11--为空");
        }
        // Only live reports upload; updatePicture runs on its own thread and ends by calling
        // receiveDiagnosisReport.
        if (reportType == 0) {
            updatePicture(reportJsonBean);
        }
        LLogNoWrite.LogMaxPrint("bcf", TAG + "--jsonStr=" + GsonUtils.toJson(reportJsonBean));
    }
    /**
     * Failed upload attempts, shared across the recursive retries in receiveDiagnosisReport.
     */
    private int mReceiveReportCount = 0;

    // 最大重试上传次数
    private static final int MAX_COUNT_RECEIVE_REPORT = 3;

    /**
     * @Description: 提交历史诊断数据
     */
    private void receiveDiagnosisReport(String jsonStr) {
        // Upload is on unless the "upload_addTestReport" preference has been set to false.
        boolean isUploadEnabled = PreUtil.getInstance(mContext).get("upload_addTestReport", true);
        LLog.w("bcf", TAG + "--是否上传检测报告isSwitch=" + isUploadEnabled);
        if (!isUploadEnabled) return;
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        // Retry cap: after three failures the count reaches 3 and the next call returns here, so
        // at most three requests are sent (count 0, 1 and 2 each pass).
        if (mReceiveReportCount >= MAX_COUNT_RECEIVE_REPORT) {
            return;
        }
        if (reportJsonBean == null) {
            LLog.w("bcf", TAG + "--reportJsonBean is null");
            return;
        }

        // The report number is used twice: for the report time below and, on success, to find the
        // database rows that receive the returned URL.
        String reportNumber = reportJsonBean.getReportInfoBean().getReportNumber();
        String reportTime;
        // The prefix tested here is eight characters long, so substring(8) leaves the seconds value.
        // For example, a suffix of "123" becomes 123 s, which is 123000 ms.
        if (reportNumber.contains("DORRITRO")){
            String timestampStr = reportNumber.substring(8);
            // A suffix that is not all digits makes parseLong throw NumberFormatException, which
            // leaves this method uncaught.
            Long seconds = Long.parseLong(timestampStr);
            reportTime = TimeUtil.formatTime(seconds * 1000L);
        }else {
            // Report numbers without the prefix are stamped with the current time instead.
            reportTime = TimeUtil.formatTime(System.currentTimeMillis());
        }
        // The model id falls back to 1255 when DiagUtils has no records bean.
        VciBean.DataBean.RecordsBean recordsBean = DiagUtils.getRecordsBean();
        int modelId = 1255;
        if (recordsBean != null) {
            modelId = recordsBean.getLatestProductModelId();
        }
        LLog.w("bcf", TAG + "--receiveDiagnosisReport--modelId=" + modelId);
        HttpUtils.getAddTestReport(modelId, reportTime, jsonStr, 0, new IResponseCallback() {
            @Override
            public void onResponse(String s) {
                LLogNoWrite.w("bcf", TAG + "--receiveDiagnosisReport--s=" + s);
                try {
                    // An empty response body returns without counting a failure, so no retry
                    // happens.
                    if (TextUtils.isEmpty(s)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(s);
                    // A body without an integer "code" throws JSONException, which is only
                    // printed, so that case also ends without a retry.
                    int code = jsonObject.getInt("code");
                    switch (code) {
                        // Code 2000 reads data.url and writes it back; every other code counts as
                        // a failure and retries with the same JSON while the activity is still
                        // open.
                        case 2000:
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            String url = jsonObject1.getString("url");
                            saveUploadedReportUrl(reportNumber, url);
                            break;
                        default:
                            mReceiveReportCount++;
                            // The isFinishing check stops further retries once the activity is
                            // closing.
                            if (!isFinishing()) {
                                LLogNoWrite.w("bcf", TAG + "--receiveDiagnosisReport--1");
                                receiveDiagnosisReport(jsonStr);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Exception e) {
                // Network failures count towards the same limit of three as bad response codes.
                mReceiveReportCount++;
                if (!isFinishing()) {
                    LLogNoWrite.w("bcf", TAG + "--receiveDiagnosisReport--2");
                    receiveDiagnosisReport(jsonStr);
                }
            }
        });
    }

    /**
     * 将服务器返回的上传成功 URL 回写到本地 DB 和内存对象。
     */
    private synchronized void saveUploadedReportUrl(String reportNumber, String reportUrl) {
        // Both this and insertInTxReport are synchronized on the activity, so a URL write-back
        // from the network callback and a new row insert never run at the same time; an empty URL
        // changes nothing.
        if (TextUtils.isEmpty(reportUrl)) {
            return;
        }
        // 1. 更新内存对象
        reportJsonBean.getReportInfoBean().setReportQrcodeUrl(reportUrl);
        // The bean's URL is already set above, so an empty report number still updates memory (and
        // any later insertInTxReport copies that URL) while only the database step is skipped.
        if (TextUtils.isEmpty(reportNumber)) {
            return;
        }
        // 2. 写入 DB
        try {
            ReportDBBeanDao dao = DbHelper.getInstance().getDaoSession().getReportDBBeanDao();
            String sn = reportJsonBean.getSoftInfoBean().getSn();
            String softLanguage = reportJsonBean.getSoftInfoBean().getSoftLanguage();
            // Rows must match number, serial and language; isNull is used for null values because
            // an SQL equality test against NULL never matches.
            List<ReportDBBean> dbList = dao.queryBuilder()
                    .where(ReportDBBeanDao.Properties.ReportNumber.eq(reportNumber),
                            sn == null ? ReportDBBeanDao.Properties.Sn.isNull() : ReportDBBeanDao.Properties.Sn.eq(sn),
                            softLanguage == null ? ReportDBBeanDao.Properties.SoftLanguage.isNull() : ReportDBBeanDao.Properties.SoftLanguage.eq(softLanguage))
                    .list();
            // Same fastjson options as insertInTxReport (null map values written, null numbers as
            // 0, null strings as empty), so stored report JSON keeps one shape.
            String updatedJson = com.alibaba.fastjson.JSONObject.toJSONString(reportJsonBean, SerializerFeature.WriteMapNullValue, SerializerFeature.WriteNullNumberAsZero, SerializerFeature.WriteNullStringAsEmpty);

            // Each matching row gets the URL, the re-serialized report that now contains the URL,
            // and the uploaded image URL list.
            for (ReportDBBean item : dbList) {
                item.setReportQrCodeUrl(reportUrl);
                item.setReportJson(updatedJson);
                item.setImagesJson(reportJsonBean.getDescribeInfoBean().getImageUrls());
            }
            // No matching row, for example before insertInTxReport has stored this report, means
            // no database write.
            if (!dbList.isEmpty()) {
                dao.updateInTx(dbList);
            }
        } catch (Exception e) {
            // A database failure is only logged; the in-memory URL set above stays.
            LLog.w("bcf", TAG + "--saveUploadedReportUrl--failed: " + e);
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        setStatusBar(findViewById(R.id.top_view));
    }

    @Override
    protected void initView() {
        super.initView();
        // Viewing an existing PDF: the bottom bar is shown with a share label, the complete button
        // is hidden, and the file comes from the "pdf_path" extra, which must be present.
        if (reportType == 1) {
            llCreatePdf.setVisibility(View.VISIBLE);
            btnCreatePdf.setText(R.string.battery_share);
            btnCompletePdf.setVisibility(View.GONE);
            String path = getIntent().getStringExtra("pdf_path");
            file = new File(path);
        }
        // The loading dialog is dismissed after the list's next layout pass via post; makeDataToUI
        // dismisses it again once the rows are ready.
        mLoadDialog.show();
        mRvReport.post(() -> dialogDismiss());
        getIncludeView();
        // Taps are ignored while a PDF is being made or an export runs; reportType 1 shares the
        // given file directly, other types go through createOrSharePDF.
        btnCreatePdf.setOnClickListener(view -> {
            if (isCreatingPdf || isExportingReport) return;
            if (reportJsonBean != null) {
                if (reportType == 1) {
                    LLog.e("bcf", "分享报告地址：" + file.getPath());
                    if (AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
                        AccessibilityUtils.INSTANCE.announceForAccessibility(
                                btnCreatePdf,
                                getString(R.string.accessibility_share_report)
                        );
                    }
                    showReportShareDialog(file);
                    return;
                }
                createOrSharePDF();
            } else {
                LLog.w("bcf", TAG + "--reportJsonBean--33--为空");
            }
        });
        // Once a PDF exists the label reads done, and the tap is routed through the back
        // dispatcher instead of closing the activity directly.
        btnCompletePdf.setOnClickListener(view -> {
            if (btnCompletePdf.getText().equals(getString(R.string.mine_device_connect_done))) {
                getOnBackPressedDispatcher().onBackPressed();
            } else {
                finish();
            }
        });
        // Runs after the button texts above are set so the descriptions match them.
        setupAccessibility();
    }

    /**
     * Two-stage button: before a PDF exists a tap starts generation, but only after the rows are
     * loaded; afterwards a tap shares the saved file.
     */
    private void createOrSharePDF() {
        if (!isCreatedPdf) {
            if (!isReportLoaded) return;
            announcePdfStatus(0);
            startPdfGeneration();
            return;
        }
        // Sharing a generated PDF requires a logged-in user; otherwise only a toast is shown.
        if (LMS.getInstance().isLogin()) {
            File shareFile = TextUtils.isEmpty(path) ? null : new File(path);
            // If the saved file is gone, the state and label return to generate, so the next tap
            // creates a new PDF.
            if (TextUtils.isEmpty(path) || !shareFile.exists()) {
                isCreatedPdf = false;
                btnCreatePdf.setText(R.string.generate_report);
                updateButtonAccessibility();
                return;
            }
            if (AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
                AccessibilityUtils.INSTANCE.announceForAccessibility(
                        btnCreatePdf,
                        getString(R.string.accessibility_share_report)
                );
            }
            showReportShareDialog(shareFile);
        } else {
            TToast.shortToast(mContext, R.string.report_share_not_login);
        }
    }

    private void showReportShareDialog(File pdfFile) {
        // The dialog reports a chosen format and whether to send by mail; the export runs on a
        // pool thread and its result is handled on the UI thread.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new ReportShareDialog(this, (shareFormat, sendToMailbox) -> {
                    // A second pick while an export is running is ignored.
                    if (isExportingReport) {
                        return;
                    }
                    isExportingReport = true;
                    mLoadDialog.show();
                    GeekThreadPools.executeWithGeekThreadPool(() -> {
                        try {
                            File shareFile = ReportExportUtils.export(
                                    reportJsonBean,
                                    pdfFile,
                                    shareFormat
                            );
                            // isExportingReport is cleared before the isFinishing check, so it
                            // never stays true after the export ends.
                            runOnUiThread(() -> {
                                isExportingReport = false;
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                dialogDismiss();
                                // Mail goes through the email dialog with the exported file;
                                // otherwise the system share sheet opens with the format's MIME
                                // type.
                                if (sendToMailbox) {
                                    showReportEmailDialog(shareFile);
                                } else {
                                    Utils.openSystemShare(
                                            this,
                                            shareFile.getPath(),
                                            shareFormat.mimeType
                                    );
                                }
                            });
                        } catch (Exception e) {
                            // A failed export is only logged and the loading dialog dismissed; the
                            // user sees no message.
                            LLog.w(TAG, "Report export failed: " + e.getMessage());
                            runOnUiThread(() -> {
                                isExportingReport = false;
                                if (isFinishing() || isDestroyed()) {
                                    return;
                                }
                                dialogDismiss();
                            });
                        }
                    });
                }))
                .show();
    }

    private void showReportEmailDialog(File attachment) {
        // Without a login the login screen opens and the exported attachment is not sent.
        if (!LMS.getInstance().isLogin()) {
            LMS.getInstance().activityLogin();
            return;
        }

        LLog.d("bcf", TAG + "--showReportEmailDialog--isSwitch=" + PreUtil.getInstance(mContext).get("BACKDOOR_NO_EMAIL", false));
        PersonInfoBean bean = LMS.getInstance().getLocalUserInfo();
        // A user without an email address is asked to bind one instead of seeing the dialog.
        if (bean == null || TextUtils.isEmpty(bean.getEmail())) {
            LMS.showBindEmailDialog();
            return;
        }

        String subject = getReportEmailSubject();
        // The dialog does not focus its text field, closes on an outside tap but not on back, and
        // hands each send request to sendReportEmail.
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .autoFocusEditText(false)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(false)
                .asCustom(new ReportEmailDialog(
                        this,
                        subject,
                        (receiver, message, onSuccess, onFailure) ->
                                sendReportEmail(attachment, receiver, message, onSuccess, onFailure)
                ))
                .show();
    }

    /**
     * Builds the mail subject from the report type, vehicle and VIN. For example type 2 with brand
     * "B", model "M", year "Y" and VIN "V" gives the fault-code title followed by "_B-M-Y_V". It
     * returns an empty string when nothing is set.
     */
    private String getReportEmailSubject() {
        List<String> parts = new ArrayList<>();
        if (reportInfoBean != null) {
            String reportTypeTitle;
            // Types 1 to 3 use localized titles; any other type uses the bean's own type title,
            // and an empty one falls back to the report title.
            switch (reportInfoBean.getReportType()) {
                case 1:
                    reportTypeTitle = getString(R.string.system_reports);
                    break;
                case 2:
                    reportTypeTitle = getString(R.string.fault_code_report);
                    break;
                case 3:
                    reportTypeTitle = getString(R.string.data_flow_report);
                    break;
                default:
                    reportTypeTitle = reportInfoBean.getReportTypeTitle();
                    break;
            }
            addEmailSubjectPart(parts, TextUtils.isEmpty(reportTypeTitle)
                    ? reportInfoBean.getReportTitle()
                    : reportTypeTitle);
        }
        if (describeInfoBean != null) {
            // Brand, model and year form one part joined by "-", which is left out entirely when
            // all three are empty.
            List<String> describeParts = new ArrayList<>();
            addEmailSubjectPart(describeParts, describeInfoBean.getBrand());
            addEmailSubjectPart(describeParts, describeInfoBean.getModel());
            addEmailSubjectPart(describeParts, describeInfoBean.getYear());
            if (!describeParts.isEmpty()) {
                parts.add(TextUtils.join("-", describeParts));
            }
            addEmailSubjectPart(parts, describeInfoBean.getUserVIN());
        }
        return TextUtils.join("_", parts);
    }

    private void addEmailSubjectPart(List<String> parts, String value) {
        // Skips null, empty, whitespace-only and the literal text "null" in any case, so missing
        // values never appear in the subject.
        if (TextUtils.isEmpty(value) || "null".equalsIgnoreCase(value.trim())) {
            return;
        }
        String result = value.trim();
        if (!result.isEmpty()) {
            parts.add(result);
        }
    }

    private void sendReportEmail(
            File attachment,
            String receiver,
            String message,
            Runnable onSuccess,
            Runnable onFailure
    ) {
        // Every early exit calls onFailure first so the email dialog can leave its sending state.
        if (!LMS.getInstance().isLogin()) {
            onFailure.run();
            LMS.getInstance().activityLogin();
            return;
        }
        if (!NetworkUtil.isConnected(this)) {
            onFailure.run();
            TToast.shortToast(this, R.string.network_is_abnormal_check_the_network);
            return;
        }
        // The attachment must be an existing, non-empty regular file.
        if (attachment == null || !attachment.isFile() || attachment.length() == 0) {
            onFailure.run();
            return;
        }

        // The loading dialog cannot be cancelled during the upload and send; finishReportEmailSend
        // restores cancelling.
        mLoadDialog.setCancelable(false);
        mLoadDialog.show();
        try {
            // First stage: upload the attachment; the callback is moved to the UI thread, a null
            // result shows the generic network error and a code other than 2000 shows the message
            // that StringUtils maps to that code.
            HttpUtils.uploadFile(attachment, commonBean -> runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (commonBean == null) {
                    finishReportEmailSend(false, R.string.app_network_error_tips, onSuccess, onFailure);
                    return;
                }
                if (commonBean.code != 2000) {
                    finishReportEmailSend(
                            false,
                            StringUtils.getResString(this, commonBean.code),
                            onSuccess,
                            onFailure
                    );
                    return;
                }
                try {
                    // The upload data must parse into an UpFileBean with a URL; otherwise, or on a
                    // parse exception, the generic error is shown.
                    UpFileBean fileBean = JSON.parseObject(commonBean.data, UpFileBean.class);
                    if (fileBean == null || TextUtils.isEmpty(fileBean.getUrl())) {
                        finishReportEmailSend(
                                false,
                                R.string.app_network_error_tips,
                                onSuccess,
                                onFailure
                        );
                        return;
                    }
                    // Second stage: ask the server to mail the uploaded file's URL to the
                    // receiver.
                    requestReportEmailSend(fileBean.getUrl(), receiver, message, onSuccess, onFailure);
                } catch (Exception e) {
                    LLog.w(TAG, "Invalid report upload response: " + e.getMessage());
                    finishReportEmailSend(
                            false,
                            R.string.app_network_error_tips,
                            onSuccess,
                            onFailure
                    );
                }
            }));
        } catch (Exception e) {
            // A synchronous exception from uploadFile ends the send the same way as a failed
            // upload.
            LLog.w(TAG, "Report attachment upload failed: " + e.getMessage());
            finishReportEmailSend(
                    false,
                    R.string.app_network_error_tips,
                    onSuccess,
                    onFailure
            );
        }
    }

    private void requestReportEmailSend(
            String fileUrl,
            String receiver,
            String message,
            Runnable onSuccess,
            Runnable onFailure
    ) {
        // Mails the uploaded file URL; the request's Cancelable is kept in cancelableList.
        HttpUtils.getReportEmailShare(fileUrl, receiver, message, new IResponseCallback() {
            @Override
            public void onCancelable(com.dorritro.lms.sdk.xutils.common.Callback.Cancelable cancelable) {
                IResponseCallback.super.onCancelable(cancelable);
                cancelableList.add(cancelable);
            }

            @Override
            public void onResponse(String responseBody) {
                // Code 2000 reports success with the send_success text; any other code reports
                // failure with the text mapped from that code.
                runOnUiThread(() -> {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    try {
                        BaseResponseBean message = JSON.parseObject(responseBody, BaseResponseBean.class);
                        // A body that parses to null is treated as a network error.
                        if (message == null) {
                            finishReportEmailSend(
                                    false,
                                    R.string.app_network_error_tips,
                                    onSuccess,
                                    onFailure
                            );
                            return;
                        }
                        finishReportEmailSend(
                                message.getCode() == 2000,
                                message.getCode() == 2000
                                        ? getString(R.string.send_success)
                                        : StringUtils.getResString(ReportRVActivity.this, message.getCode()),
                                onSuccess,
                                onFailure
                        );
                    } catch (Exception e) {
                        LLog.w(TAG, "Invalid report email response: " + e.getMessage());
                        finishReportEmailSend(
                                false,
                                R.string.app_network_error_tips,
                                onSuccess,
                                onFailure
                        );
                    }
                });
            }

            @Override
            public void onFail(Exception e) {
                // The failure path also goes through finishReportEmailSend, which skips all work
                // if the activity is closing.
                runOnUiThread(() -> finishReportEmailSend(
                        false,
                        R.string.app_network_error_tips,
                        onSuccess,
                        onFailure
                ));
            }
        });
    }

    private void finishReportEmailSend(
            boolean success,
            int message,
            Runnable onSuccess,
            Runnable onFailure
    ) {
        // Resolves the string resource and delegates to the String overload.
        finishReportEmailSend(success, getString(message), onSuccess, onFailure);
    }

    private void finishReportEmailSend(
            boolean success,
            String message,
            Runnable onSuccess,
            Runnable onFailure
    ) {
        // Nothing runs, not even the callbacks, once the activity is finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Dismisses the dialog and restores cancelling before exactly one callback runs, then the
        // message is toasted.
        dialogDismiss();
        mLoadDialog.setCancelable(true);
        if (success) {
            onSuccess.run();
        } else {
            onFailure.run();
        }
        TToast.shortToast(this, message);
    }

    private void getIncludeView() {
        // The left back arrow: ignored while mIsGenerating, closes type 1 at once; for other types
        // it sends the back command when the label reads done, and finish() then runs in every
        // branch.
        linear_left.setOnClickListener(view -> { // return 键处理
            if (mIsGenerating) {
                return;
            }
            if (reportType == 1) {
                finish();
            } else {
                if (reportJsonBean != null) {
                    if (btnCompletePdf.getText().equals(getString(R.string.mine_device_connect_done))) {
                        sendCmdJson(Constant.back());
                    } else {
                        finish();
                    }
                }
                finish();
            }
        });
        // The title is set only when a report is present; selecting the TextView lets a
        // marquee-ellipsized title scroll.
        if (reportInfoBean != null) {
            LLog.w("bcf", TAG + "--reportTitle=" + reportInfoBean.getReportTitle());
            tv_title.setSelected(true);
            tv_title.setText(reportInfoBean.getReportTitle());
        }
    }

    /**
     * @Description: 初始化数据
     */
    private void initRV() {
        // The header row is added to items here, on the UI thread, before makeDataToUI appends the
        // rest, so the header is always the first row.
        reportLayoutManager = new LinearLayoutManager(mContext);
        mRvReport.setLayoutManager(reportLayoutManager);
        reportRVAdapter = new ReportRVAdapter(mContext);
        mRvReport.setAdapter(reportRVAdapter);
        setHeaderView(mRvReport);
    }

    /**
     * 绘制标题
     */
    private void setHeaderView(RecyclerView view) {
        // A header bean is added even with no report, then left with only its defaults.
        ReportHeadBean reportHeadBean = new ReportHeadBean();
        if (reportJsonBean != null) {
            // The store info is read without a null check, so a report must carry one.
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
            setDescribeMap(reportHeadBean);
            reportHeadBean.setReportType(reportInfoBean.getReportType());
            // Totals across groups, e.g. two DTC groups holding 3 and 2 codes give dtcNum 5 and a
            // title ending in "(5)".
            int dtcNum = 0, dsNum = 0, freezeNum = 0;
            for (DTCInfoBean bean : dtcInfoBeanList) {
                dtcNum += bean.getDtcBeanList().size();
            }
            for (DSInfoBean bean : dsInfoBeanList) {
                dsNum += bean.getDsBeanList().size();
            }
            for (FreezeInfoBean bean : freezeInfoBeanList) {
                freezeNum += bean.freezeList.size();
            }
            // Types 1 to 3 set both title and count; type 4 sets only the title; ADAS types 17 and
            // 20 reuse the full-system title and count.
            if (reportInfoBean.getReportType() == 1) {
                reportHeadBean.setReportTypeTitle(String.format("%s (%s)", getString(R.string.full_system_report), systemDiagnoseBeanList.size()));
                reportHeadBean.setDtcOrSysNum(systemDiagnoseBeanList.size());
            } else if (reportInfoBean.getReportType() == 2) {
                reportHeadBean.setReportTypeTitle(String.format("%s (%s)", getString(R.string.fault_code_report), dtcNum));
                reportHeadBean.setDtcOrSysNum(dtcNum);
            } else if (reportInfoBean.getReportType() == 3) {
                reportHeadBean.setReportTypeTitle(String.format("%s (%s)", getString(R.string.data_flow_report), dsNum));
                reportHeadBean.setDtcOrSysNum(dsNum);
            } else if (reportInfoBean.getReportType() == 4) {
                reportHeadBean.setReportTypeTitle(String.format("%s(%s)", getString(R.string.freeze_report), freezeNum));
            }else if (reportInfoBean.getReportType() == 17 || reportInfoBean.getReportType() == 20) {
                reportHeadBean.setReportTypeTitle(String.format("%s (%s)", getString(R.string.full_system_report), systemDiagnoseBeanList.size()));
                reportHeadBean.setDtcOrSysNum(systemDiagnoseBeanList.size());
            }
            // Summary for full-system and ADAS reports: systems with currentDTC above 0 are
            // counted, and their values are summed except 999, which counts the system but adds no
            // codes. For example values 2, 0, 999, 1 give 4 systems, 3 with codes and 3 codes.
            if (reportInfoBean.getReportType() == 1 || mIsADASReport) {
                if (systemDiagnoseBeanList != null) {
                    String num = String.valueOf(systemDiagnoseBeanList.size());
                    int dtcSystemNum = 0;
                    int dtcDTCNum = 0;
                    for (SystemDiagnoseInfoBean.SystemDiagnoseBean item : systemDiagnoseBeanList) {
                        if (item.getCurrentDTC() > 0) {
                            dtcSystemNum++;
                            if (item.getCurrentDTC() == 999) {
                                continue;
                            }
                            dtcDTCNum += item.getCurrentDTC();
                        }
                    }
                    String dtcSystemNumStr = String.valueOf(dtcSystemNum);
                    String dtcDTCNumStr = String.valueOf(dtcDTCNum);
                    // The placeholders are replaced textually, so the resource string is used as
                    // is without String.format.
                    String replace = com.blankj.utilcode.util.StringUtils.getString(R.string.report_overview_content)
                            .replace("%1$d", num).replace("%2$d", dtcSystemNumStr).replace("%3$d", dtcDTCNumStr);
                    reportHeadBean.setSummarizeContent(replace);
                }
            }
            // System type and history flag are copied only when there is at least one system row.
            if ((systemDiagnoseBeanList != null) && (systemDiagnoseBeanList.size() > 0)) {
                reportHeadBean.setHasSystemDiagnose(true);
                reportHeadBean.setSystemType(systemDiagnoseInfoBean.getSystemType());
                reportHeadBean.setIsHistoryData(systemDiagnoseInfoBean.getIsHistoryData());
            } else {
                reportHeadBean.setHasSystemDiagnose(false);
            }
        }

        items.add(reportHeadBean);
    }

    /**
     * 测试报告概要数据
     */
    private void setDescribeMap(ReportHeadBean reportHeadBean) {
        // Diagnosis time is a string of seconds, multiplied by 1000 for milliseconds; an empty or
        // non-numeric value makes parseLong throw.
        String diagnosisTime = TimeUtil.format(Long.parseLong(describeInfoBean.getDiagnosisTime()) * 1000, "yyyy-MM-dd HH:mm:ss");
        mapDes = new HashMap<>();
        // Keys are the localized titles at fixed indices, so two equal titles would keep only the
        // later value.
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
        reportHeadBean.setDescribeMap(mapDes);
    }

    @Override
    protected void initData() {
        // initRV must run first, since makeDataToUI and setReportType both need the adapter.
        initRV();
        mIDiagnoseAidlInterface = ConnectDiagService.mIDiagnoseAidlInterface;

        makeDataToUI();

        // Called on the UI thread right after the worker is started.
        reportRVAdapter.setReportType(reportType);
    }


    private void makeDataToUI() {
        // Rows are appended on a pool thread; the adapter receives the list only afterwards,
        // through runOnUiThread.
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            if (reportJsonBean != null) {
                // With ADAS results and at least one system, the first result is marked 1 and the
                // last -1; a single result is set to 1 then overwritten to -1.
                if ((mADASBeanList != null) && (mADASBeanList.size() > 0)) {
                    if (systemDiagnoseBeanList.size() > 0) {
                        mADASBeanList.get(0).setAdasSType(1);
                        mADASBeanList.get(mADASBeanList.size() - 1).setAdasSType(-1);
                    }
                    items.addAll(mADASBeanList);
                } else {
                    // Without ADAS results a placeholder row is added: -99 for ADAS reports,
                    // otherwise type and status -1.
                    AdasResult adasSType = new AdasResult();

                    if (mIsADASReport) {
                        adasSType.setAdasSType(-99);
                        items.add(adasSType);
                    } else {
                        adasSType.setAdasSType(-1);
                        adasSType.setAdasUStatus(-1);
                        items.add(adasSType);
                    }
                }
                // Systems without an id are numbered by position, "1.", "2." and so on.
                if (systemDiagnoseBeanList.size() > 0) {
                    for (int i = 0; i < systemDiagnoseBeanList.size(); i++) {
                        SystemDiagnoseInfoBean.SystemDiagnoseBean currBean = systemDiagnoseBeanList.get(i);
                        if (TextUtils.isEmpty(currBean.getSystemId())) {
                            currBean.setSystemId(String.valueOf(i + 1) + ".");
                        }
                        items.add(currBean);
                    }
                }
                // Each DTC group is followed by its own codes, e.g. a group with 2 codes adds 3
                // rows; DS groups below follow the same pattern.
                if ((dtcInfoBeanList != null) && (dtcInfoBeanList.size() > 0)) {
                    for (int i = 0; i < dtcInfoBeanList.size(); i++) {
                        DTCInfoBean currBean = dtcInfoBeanList.get(i);
                        if (TextUtils.isEmpty(currBean.getSystemId())) {
                            currBean.setSystemId(String.valueOf(i + 1) + ".");
                        }
                        items.add(currBean);
                        List<DTCInfoBean.DTCBean> currDtcBeanList = dtcInfoBeanList.get(i).getDtcBeanList();
                        items.addAll(currDtcBeanList);
                    }
                }
                if ((dsInfoBeanList != null) && (dsInfoBeanList.size() > 0)) {
                    for (int i = 0; i < dsInfoBeanList.size(); i++) {
                        DSInfoBean currBean = dsInfoBeanList.get(i);
                        if (TextUtils.isEmpty(currBean.getSystemId())) {
                            currBean.setSystemId(String.valueOf(i + 1) + ".");
                        }
                        items.add(currBean);
                        List<DSInfoBean.DSBean> currDsBeanList = dsInfoBeanList.get(i).getDsBeanList();
                        items.addAll(currDsBeanList);
                    }
                }
                if (freezeInfoBeanList != null && !freezeInfoBeanList.isEmpty()) {
                    for (int i = 0; i < freezeInfoBeanList.size(); i++) {
                        FreezeInfoBean currBean = freezeInfoBeanList.get(i);
                        // Freeze groups without a name get an empty name and a zero-based id
                        // without a dot, e.g. the first becomes "0", unlike the numbering of the
                        // other groups.
                        if (TextUtils.isEmpty(currBean.systemName)) {
                            currBean.systemName = "";
                        }
                        if (TextUtils.isEmpty(currBean.systemName)) {
                            currBean.systemId = "" + i;
                        }
                        items.add(currBean);
                        List<FreezeInfoBean.FreezeBean> currFreezeBeanList = freezeInfoBeanList.get(i).freezeList;
                        items.addAll(currFreezeBeanList);
                    }
                }
                // A notes/images row is added only if there is a note or a non-empty images
                // string.
                if (!TextUtils.isEmpty(describeInfoBean.getNote()) || (describeInfoBean.getImages() != null && describeInfoBean.getImages().length() > 0)) {
                    ReportOtherBean bean = new ReportOtherBean();
                    bean.setNote(describeInfoBean.getNote());
                    bean.setImages(describeInfoBean.getImages());
                    items.add(bean);
                }
                // ADAS extras: tyre pressure and wheel brow height when present, then a fuel row.
                if (mIsADASReport){
                    if (reportJsonBean.getAdasTyrePressure()!=null) {
                        items.add(reportJsonBean.getAdasTyrePressure());
                    }
                    if (reportJsonBean.getAdasWheelBrowHeight()!=null) {
                        items.add(reportJsonBean.getAdasWheelBrowHeight());
                    }
                    String str = SPUtils.getInstance().getString("key_his_adas_fuel");
                    AdasFuel adasFuel = GsonUtils.fromJson(str, AdasFuel.class);
                    ReportFuelMeterBean bean1 = new ReportFuelMeterBean();
                    // The fuel "before" values come from the "key_his_adas_fuel" preference and
                    // are used only when systemType is 2; an empty level becomes 0.
                    if (reportJsonBean.getSystemDiagnoseInfoBean().getSystemType() == 2 && adasFuel!=null) {
                        bean1.setLevelBefore(TextUtils.isEmpty(adasFuel.getADASFuelLevel())? 0: Integer.parseInt(adasFuel.getADASFuelLevel()));
                        bean1.setImgUrlBefore(adasFuel.getADASFuelPicture());
                    }
                    // The fuel row is added only when the report has an after value; a non-numeric
                    // level makes parseInt throw.
                    if (reportJsonBean.getAdasFuel()!=null) {
                        if (!TextUtils.isEmpty(reportJsonBean.getAdasFuel().getADASFuelLevel())) {
                            bean1.setLevelAfter(Integer.parseInt(reportJsonBean.getAdasFuel().getADASFuelLevel()));
                        }
                        bean1.setImgUrlAfter(reportJsonBean.getAdasFuel().getADASFuelPicture());
                        items.add(bean1);
                    }
                }
                // The footer sentinel is always last.
                items.add("footer");
                runOnUiThread(() -> {
                    // Enables PDF generation, which createOrSharePDF refuses until now.
                    isReportLoaded = true;
                    reportRVAdapter.setBeanList(items);
                    LLog.w("bcf", TAG + "--systemDiagnoseInfoBean=" + GsonUtils.toJson(systemDiagnoseInfoBean));
                    // The adapter also receives the pre- and post-scan texts for ADAS reports.
                    reportRVAdapter.setIsAdasReport(mIsADASReport, systemDiagnoseInfoBean.getSystemStrScanPre(), systemDiagnoseInfoBean.getSystemStrScanPost());
                    dialogDismiss();
                    announceReportLoaded();
                    updateAccessibilityWithData();
                });
            } else {
                LLog.w("bcf", TAG + "--reportJsonBean--22--为空");
                // With no report the worker only dismisses the loading dialog.
                runOnUiThread(() -> dialogDismiss());
            }
        });
    }

    /**
     * @description 保存报告数据存入数据库
     */
    private synchronized void insertInTxReport(String reportPath) {
        // Stores a history row only for a logged-in user; the row mirrors the report's fields plus
        // the PDF path and the full serialized report.
        if (!LMS.getInstance().isLogin()){
            LLog.d("bcf", TAG + "--insertInTxReport--未登录");
            return;
        }
        if (reportJsonBean == null) {
            LLog.d("bcf", TAG + "--insertInTxReport--reportJsonBean为空");
            return;
        }
        ReportDBBean reportDBBean = new ReportDBBean();
        reportDBBean.setReportTitle(reportJsonBean.getReportInfoBean().getReportTitle());
        reportDBBean.setReportTypeTitle(reportJsonBean.getReportInfoBean().getReportTypeTitle());
        reportDBBean.setReportType(reportJsonBean.getReportInfoBean().getReportType());
        reportDBBean.setReportVersion(reportJsonBean.getReportInfoBean().getReportVersion());
        reportDBBean.setReportNumber(reportJsonBean.getReportInfoBean().getReportNumber());
        reportDBBean.setReportQrCodeUrl(reportJsonBean.getReportInfoBean().getReportQrcodeUrl());
        reportDBBean.setSoftLanguage(reportJsonBean.getSoftInfoBean().getSoftLanguage());
        reportDBBean.setAppVersion(reportJsonBean.getSoftInfoBean().getAppVersion());
        reportDBBean.setVciVersion(reportJsonBean.getSoftInfoBean().getVciVersion());
        reportDBBean.setVehicleName(reportJsonBean.getSoftInfoBean().getVehicleName());
        reportDBBean.setVehicleVersion(reportJsonBean.getSoftInfoBean().getVehicleVersion());
        reportDBBean.setVehicleVIN(reportJsonBean.getSoftInfoBean().getVehicleVIN());
        reportDBBean.setSn(reportJsonBean.getSoftInfoBean().getSn());
        reportDBBean.setDescribeTitle(reportJsonBean.getDescribeInfoBean().getDescribeTitle());
        reportDBBean.setPlateNumber(reportJsonBean.getDescribeInfoBean().getPlateNumber());
        reportDBBean.setBrand(reportJsonBean.getDescribeInfoBean().getBrand());
        reportDBBean.setModel(reportJsonBean.getDescribeInfoBean().getModel());
        reportDBBean.setYear(reportJsonBean.getDescribeInfoBean().getYear());
        reportDBBean.setMileage(reportJsonBean.getDescribeInfoBean().getMileage());
        reportDBBean.setEngine(reportJsonBean.getDescribeInfoBean().getEngine());
        reportDBBean.setEngineSubType(reportJsonBean.getDescribeInfoBean().getEngineSubType());
        reportDBBean.setDiagnosisTime(reportJsonBean.getDescribeInfoBean().getDiagnosisTime());
        reportDBBean.setDiagnosisTimeZone(reportJsonBean.getDescribeInfoBean().getDiagnosisTimeZone());
        reportDBBean.setModelSoftVersion(reportJsonBean.getDescribeInfoBean().getModelSoftVersion());
        reportDBBean.setDiagnosisSoftVersion(reportJsonBean.getDescribeInfoBean().getDiagnosisSoftVersion());
        reportDBBean.setUserVIN(reportJsonBean.getDescribeInfoBean().getUserVIN());
        reportDBBean.setDiagnosisPath(reportJsonBean.getDescribeInfoBean().getDiagnosisPath());
        reportDBBean.setCustomerName(reportJsonBean.getDescribeInfoBean().getCustomerName());
        reportDBBean.setCustomerCall(reportJsonBean.getDescribeInfoBean().getCustomerCall());
        reportDBBean.setMaintenanceNo(reportJsonBean.getDescribeInfoBean().getMaintenanceNo());
        reportDBBean.setSystemType(reportJsonBean.getSystemDiagnoseInfoBean().getSystemType());
        reportDBBean.setSummarizeTitle(reportJsonBean.getSystemDiagnoseInfoBean().getSummarizeTitle());
        reportDBBean.setSummarizeContent(reportJsonBean.getSystemDiagnoseInfoBean().getSummarizeContent());
        reportDBBean.setIsHistoryData(reportJsonBean.getSystemDiagnoseInfoBean().getIsHistoryData());
        reportDBBean.setReportPath(reportPath);
        reportDBBean.setNote(reportJsonBean.getDescribeInfoBean().getNote());
        reportDBBean.setImagesJson(reportJsonBean.getDescribeInfoBean().getImageUrls());
        LLogNoWrite.w("bcf", TAG + "--历史诊断--reportDBBean=" + GsonUtils.toJson(reportDBBean));
        reportDBBean.setReportJson(com.alibaba.fastjson.JSONObject.toJSONString(reportJsonBean, SerializerFeature.WriteMapNullValue, SerializerFeature.WriteNullNumberAsZero, SerializerFeature.WriteNullStringAsEmpty));
        if (DbHelper.getInstance() != null) {
            // For reportType 2, earlier rows with the same report number (any serial or language)
            // and their PDF files are deleted before the new row is inserted.
            if (reportType==2){
                List<ReportDBBean> dbList = DbHelper.getInstance().getDaoSession().queryBuilder(ReportDBBean.class)
                        .where(ReportDBBeanDao.Properties.ReportNumber.eq(reportJsonBean.getReportInfoBean().getReportNumber())).list();
                LLogNoWrite.w("bcf", TAG + "--历史诊断--reportDBBeanList=" + dbList.size());
                for (ReportDBBean bean: dbList){
                    DbHelper.getInstance().getDaoSession().getReportDBBeanDao().delete(bean);
                    if (!TextUtils.isEmpty(bean.getReportPath())) {
                        File file = new File(bean.getReportPath());
                        file.delete();
                    }
                }
            }
            // Inserted whether or not earlier rows existed.
            DbHelper.getInstance().getDaoSession().getReportDBBeanDao().insertInTx(reportDBBean);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void sendCmdJson(int cmd) {
        // Builds {"Cmd", "id", "action":"BackReport", "clazz"}; reportJsonBean must be non-null,
        // which both callers check.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("Cmd", cmd);
        jsonObject.put("id", reportJsonBean.id);
        jsonObject.put("action", "BackReport");
        jsonObject.put("clazz", reportJsonBean.clazz);
        sendUiCmd(jsonObject.toJSONString());
    }
    /**
     * @param data : 发送操作指令
     */
    private void sendUiCmd(String data) {
        try {
            // Without a bound service the command is logged and dropped; a RemoteException is only
            // printed.
            if (mIDiagnoseAidlInterface == null) {
                LLog.e("bcf", "mIDiagnoseAidlInterface is null，无法向SO发送操作指令");
                return;
            }
            mIDiagnoseAidlInterface.sendUiCmd(data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onBackPressedAction() {
        // Back is ignored while mIsGenerating is set.
        if (mIsGenerating) {
            return;
        }
        // Type 0 sends the back command when the label reads done, otherwise finishes, then always
        // runs the base back action; other types only finish.
        if (reportType == 0) {
            if (reportJsonBean != null) {
                if (btnCompletePdf.getText().equals(getString(R.string.mine_device_connect_done))) {
                    sendCmdJson(Constant.back());
                } else {
                    finish();
                }
            }
            super.onBackPressedAction();
        } else {
            finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //判断当前生成状态为true时，直接返回true
        if (mIsGenerating) {
            // Returning true consumes every touch, so no view receives it while mIsGenerating is
            // set.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void updatePicture(ReportJsonBean data) {
        // Runs on a new thread because uploadImage blocks on each file; the report is then
        // uploaded with the image URLs filled in.
        new Thread(() -> {
            try {

                // The images field is expected to be a JSON array of local file paths; with none,
                // the report is uploaded at once without imageUrls.
                String imgs = data.getDescribeInfoBean().getImages();
                if (TextUtils.isEmpty(imgs)) {
                    LLogNoWrite.w("bcf", TAG + "--receiveDiagnosisReport--5");
                    receiveDiagnosisReport(JSON.toJSONString(reportJsonBean));
                    return;
                }

                ArrayList<String> list1 = new ArrayList<>();
                try {
                    // If parsing fails part-way, the paths read so far are still uploaded.
                    JSONArray jsonArray = new JSONArray(imgs);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        list1.add(jsonArray.getString(i));
                    }
                } catch (JSONException e) {
                    LLog.w("http", "json解析异常: " + e.getMessage());
                }
                // Failed uploads are skipped, e.g. three paths whose second upload fails give two
                // URLs.
                ArrayList<String> list2 = uploadImage(list1);
                Gson gson = new Gson();
                String json = gson.toJson(list2);


                // The URLs are set before serializing, so the upload and any later database row
                // carry them.
                reportJsonBean.getDescribeInfoBean().setImageUrls(json);
                LLogNoWrite.w("bcf", TAG + "--receiveDiagnosisReport--3--imagesJson=" + json);
                receiveDiagnosisReport(JSON.toJSONString(reportJsonBean));
            } catch (Exception e) {
                e.printStackTrace();
                LLog.w("http", TAG + "--错误信息=" + e.getMessage());
            }
        }).start();
    }

    private ArrayList<String> uploadImage(ArrayList<String> uploadFileList) {
        // Uploads one file at a time, blocking the caller on a one-count latch until each callback
        // arrives; URLs keep the file order.
        ArrayList<String> list = new ArrayList<>();
        if (uploadFileList.size() > 0) {

            for (int i = 0; i < uploadFileList.size(); i++) {
                try {
                    // 使用CountDownLatch来同步等待上传完成
                    final CountDownLatch latch = new CountDownLatch(1);
                    HttpUtils.uploadFile(new File(uploadFileList.get(i)), commonBean -> {
                        // Only code 2000 adds a URL; the latch counts down on both branches.
                        if (commonBean != null && commonBean.code == 2000) {
                            UpFileBean bean = JSON.parseObject(commonBean.data, UpFileBean.class);
                            list.add(bean.getUrl());
                        } else {
                            LLog.w("http", "上传文件失败: " + (commonBean == null ? "null" : commonBean.code));
                        }
                        latch.countDown();
                    });
                    // 等待上传完成
                    latch.await();
                } catch (InterruptedException e) {
                    // An interrupt is logged and the loop moves on to the next file.
                    LLog.w("http", "上传文件异常: " + e.getMessage());
                }
            }
        }
        return list;
    }

    private void startPdfGeneration() {
        LLog.d("ReportRVActivity", "pdf生成，数据长度：" + items.size());
        // Generation cannot be cancelled; isCreatingPdf stays true until onComplete or onError.
        mLoadDialog.setCancelable(false);
        mLoadDialog.show();
        isCreatingPdf = true;

        String name = PDFUtils.getPdfName(reportInfoBean.getReportName());
        final int maxLength = 77;
        // The name is cut to 77 characters only when its default-charset bytes exceed 231 and it
        // has at least 77 characters, e.g. 80 three-byte characters (240 bytes) become 77.
        if (name.getBytes().length > 231&& name.length() >= maxLength){
            name = name.substring(0, maxLength);
        }
        name = Utils.getReportName(name);
        LLogNoWrite.w("bcf", TAG + "过滤报告名称=" + name);

        String filePathName;
        // The file name is the report name, "_" and the time as yyyy-MM-dd_HH-mm-ss, with ".pdf";
        // the folder depends on whether a serial is known.
        if (TextUtils.isEmpty(sn)) {
            String pdfDirPath = FolderUtil.getDataBasePath() + "pdf/";
            File file = new File(pdfDirPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            filePathName = pdfDirPath + name + "_" + com.dorritro.framework.TimeUtil.format(System.currentTimeMillis(), "yyyy-MM-dd_HH-mm-ss") + ".pdf";
        } else {
            filePathName = FolderUtil.getPdfPath() + name + "_" + com.dorritro.framework.TimeUtil.format(System.currentTimeMillis(), "yyyy-MM-dd_HH-mm-ss") + ".pdf";
        }
        LLog.d("ReportRVActivity", "filePathName=" + filePathName);

        File file = new File(filePathName);
        // the Pdf folder under a device serial is made here too, as the one without a serial is
        file.getParentFile().mkdirs();

        // 准备PDF数据
        final List<Object> currentItems = new ArrayList<>(items);

        // 对items 进行数据处理，将ReportOtherBean 拆分成ReportImagesBean 和 ReportNoteBean
        // 先切换到后台线程处理数据
        GeekThreadPools.executeWithGeekThreadPool(() -> {
            // 准备PDF数据
            final List<Object> pdfItems = new ArrayList<>();
            // Works on a copy taken on the UI thread, so the shown list is untouched. Each
            // ReportOtherBean becomes a note row followed by an images row, e.g. [head, other,
            // footer] becomes [head, note, images, footer].
            for (Object item : currentItems) {
                if (item instanceof ReportOtherBean) {
                    // 将ReportOtherBean 拆分成ReportImagesBean 和 ReportNoteBean
                    ReportOtherBean otherBean = (ReportOtherBean) item;
                    ReportNoteBean noteBean = new ReportNoteBean();
                    noteBean.setNote(otherBean.getNote());
                    pdfItems.add(noteBean);

                    ReportImagesBean reportImagesBean = new ReportImagesBean();
                    reportImagesBean.setImages(otherBean.getImages());
                    pdfItems.add(reportImagesBean);
                } else {
                    pdfItems.add(item);
                }
            }
            // 再切换回主线程执行PDF生成
            runOnUiThread(() -> {
                // Rendering starts only if the activity is still open.
                if (!isFinishing() && !isDestroyed()) {
                    generatePdf(file, pdfItems);
                }
            });
        });
    }

    /**
     * 使用原生PDF工具生成PDF
     */
    private void generatePdf(File file, List<Object> items) {
        // PdfTool gets the footer image, then renders an off-screen RecyclerView built from the
        // split rows.
        PdfTool pdfTool = new PdfTool();
        pdfTool.initConfig(R.mipmap.pdf_footer);
        pdfTool.initBitmap();
        RecyclerView recyclerView = reportRecycler(items);
        pdfTool.convertRecyclerViewAsync(this, recyclerView, file,
                Collections.singleton(16), new PdfTool.PdfConversionCallback() {
                    @Override
                    public void onComplete(File pdfFile) {
                        LLog.d("ReportRVActivity---pdf", "pdf生成成功");
                        // A null file leaves path empty and stores no row, yet the state still
                        // moves to created; the next share tap then finds no file and resets to
                        // generate.
                        if (pdfFile != null) {
                            path = pdfFile.getPath();
                            insertInTxReport(path);
                        }
                        Log.e("ReportRVActivity", "PDF---onActivityResult : path = " + path);
                        TToast.shortToast(mContext, R.string.save_report_success);
                        isCreatingPdf = false;
                        isCreatedPdf = true;
                        // These labels are what the back handlers test for done.
                        btnCreatePdf.setText(R.string.battery_share);
                        btnCompletePdf.setText(R.string.mine_device_connect_done);
                        if (mLoadDialog != null) {
                            mLoadDialog.dismiss();
                        }
                        announcePdfStatus(1);
                        updateButtonAccessibility();
                    }

                    @Override
                    public void onProgress(int progress) {
                        // 可选：在这里更新进度
                    }

                    @Override
                    public void onError(Exception e) {
                        LLog.w("ReportRVActivity", "pdf生成失败: " + e.getMessage());
                        if (mLoadDialog != null) {
                            mLoadDialog.dismiss();
                        }
                        // isCreatedPdf stays false, so the next tap retries generation.
                        isCreatingPdf = false;
                        announcePdfStatus(2);
                    }
                });
    }

    private RecyclerView reportRecycler(List<Object> items){
        // This RecyclerView is never added to the layout; it uses PdfReportAdapter, not the
        // on-screen adapter.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        PdfReportAdapter recyclerAdapter = new PdfReportAdapter(this);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setItems(items);
        return recyclerView;
    }

    /**
     * 设置底部按钮的无障碍属性
     */
    private void setupAccessibility() {
        // 返回按钮无障碍属性
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                linear_left,
                getString(R.string.accessibility_back)
        );

        // 标题无障碍属性
        String titleDescription = getString(R.string.accessibility_diagnosis_report);
        // The title description gets the report title appended when one is known.
        if (reportInfoBean != null && !TextUtils.isEmpty(reportInfoBean.getReportTitle())) {
            titleDescription += ": " + reportInfoBean.getReportTitle();
        }
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_title, titleDescription);

        // RecyclerView 列表描述
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                mRvReport,
                getString(R.string.accessibility_report_list)
        );

        syncReportBottomButtonsAccessibility();
    }

    /**
     * 同步底部操作按钮的无障碍文案，和按钮文字保持一致。
     */
    private void syncReportBottomButtonsAccessibility() {
        // Described only when visible; a null label falls back to the cancel text.
        if (btnCompletePdf != null && btnCompletePdf.getVisibility() == View.VISIBLE) {
            CharSequence text = btnCompletePdf.getText();
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    btnCompletePdf,
                    text != null ? text.toString() : getString(R.string.app_cancel)
            );
        }

        if (btnCreatePdf != null && btnCreatePdf.getVisibility() == View.VISIBLE) {
            CharSequence text = btnCreatePdf.getText();
            // The create button keeps its old description if its label is empty.
            if (!TextUtils.isEmpty(text)) {
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                        btnCreatePdf,
                        text.toString()
                );
            }
        }
    }

    /**
     * 更新按钮的无障碍属性（根据按钮文字变化）
     */
    private void updateButtonAccessibility() {
        syncReportBottomButtonsAccessibility();
    }

    /**
     * 播报PDF生成状态
     */
    private void announcePdfStatus(int status) {
        // Status 0 is generating, 1 generated, 2 failed; other values and a disabled accessibility
        // service announce nothing.
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        String message;
        switch (status) {
            case 0: // 生成中
                message = getString(R.string.accessibility_pdf_generating);
                break;
            case 1: // 生成成功
                message = getString(R.string.accessibility_pdf_generated);
                break;
            case 2: // 生成失败
                message = getString(R.string.accessibility_pdf_failed);
                break;
            default:
                return;
        }
        AccessibilityUtils.INSTANCE.announceForAccessibility(btnCreatePdf, message);
    }

    /**
     * 播报报告列表已加载
     */
    private void announceReportLoaded() {
        if (!AccessibilityUtils.INSTANCE.isAccessibilityEnabled(this)) {
            return;
        }
        // The count excludes only the footer, so the header counts, e.g. header, 3 rows and footer
        // give 4.
        String message = getString(R.string.accessibility_diagnosis_report) + ", " +
                getString(R.string.accessibility_list_item_count, items.size() - 1);
        AccessibilityUtils.INSTANCE.announceForAccessibility(mRvReport, message);
    }

    /**
     * 更新报告内容的无障碍属性（用于包含数据的元素）
     */
    private void updateAccessibilityWithData() {
        // 更新标题
        String titleDescription = getString(R.string.accessibility_diagnosis_report);
        if (reportInfoBean != null && !TextUtils.isEmpty(reportInfoBean.getReportTitle())) {
            titleDescription += ": " + reportInfoBean.getReportTitle();
        }
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(tv_title, titleDescription);
        
        // 更新列表描述（包含项目数量）
        int itemCount = items.size() - 1; // 减去footer
        // With no rows besides the header and footer, the list description set in
        // setupAccessibility is kept.
        if (itemCount > 0) {
            AccessibilityUtils.INSTANCE.setAccessibilityDescription(
                    mRvReport,
                    getString(R.string.accessibility_report_list) + ", " +
                            getString(R.string.accessibility_list_item_count, itemCount)
            );
        }

        syncReportBottomButtonsAccessibility();
    }

}
