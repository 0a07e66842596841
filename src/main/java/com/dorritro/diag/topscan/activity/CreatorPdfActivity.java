/*
 * Builds a diagnostic report as a PDF from JSON kept in preferences, then hands the output path
 * back to the caller and finishes. onCreate applies the requested language and parses the JSON
 * into fields in initData. setHeaderView then derives the header data and the vehicle-info map,
 * and createPDF starts. The overridden header, footer and body hooks build the page views from
 * that shared state. getBodyViews creates mPDFBody, and the section builders append to it in a
 * fixed order: vehicle table, summary, ADAS results, system table, fault codes, data streams,
 * note, pictures, the ADAS-only tyre, wheel-brow and fuel tables, and the disclaimer. Touches and
 * the back key are swallowed while it runs, and onDestroy ends the process.
 */
package com.dorritro.diag.topscan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.commons.util.PDFUtils;
import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportFuelMeterBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHeadBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportTirePressureBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportWheelBrowBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.StreamUtils;
import com.dorritro.diagnose.module.utils.TimeUtil;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasFuel;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasResult;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasTyrePressure;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasWheelBrowHeight;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DSInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DescribeInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.StoreInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemDiagnoseInfoBean;
import com.dorritro.framework.LanguageUtil;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.utils.LoginTypeToolKt;
import com.dorritro.pdfcreator.activity.PDFCreatorActivity;
import com.dorritro.pdfcreator.utils.PDFUtil;
import com.dorritro.pdfcreator.views.PDFBody;
import com.dorritro.pdfcreator.views.PDFFooterView;
import com.dorritro.pdfcreator.views.PDFHeaderView;
import com.dorritro.pdfcreator.views.PDFTableView;
import com.dorritro.pdfcreator.views.basic.PDFHorizontalView;
import com.dorritro.pdfcreator.views.basic.PDFImageView;
import com.dorritro.pdfcreator.views.basic.PDFLineSeparatorView;
import com.dorritro.pdfcreator.views.basic.PDFTextView;
import com.dorritro.pdfcreator.views.basic.PDFTextView.PDF_TEXT_SIZE;
import com.dorritro.pdfcreator.views.basic.PDFVerticalView;
import com.dorritro.pdfcreator.views.basic.PDFView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreatorPdfActivity extends PDFCreatorActivity {
    /**
     * Per-system rows taken from the report's system diagnose info. Its size also feeds the type-1
     * report title and the summary counts in setHeaderView.
     */
    private List<SystemDiagnoseInfoBean.SystemDiagnoseBean> systemDiagnoseBeanList;
    /**
     * Fault-code groups, each rendered as its own table in createDTCInfo. setHeaderView sums their
     * entries for the type-2 title count.
     */
    private List<DTCInfoBean> dtcInfoBeanList;
    /**
     * Data-stream groups, each rendered as its own four-column table in createDSInfo.
     * setHeaderView sums their entries for the type-3 title count.
     */
    private List<DSInfoBean> dsInfoBeanList;
    /**
     * Image decoded from the "bp" byte-array extra. It stays null when the extra is absent, which
     * leaves the first page's image slot in the header blank.
     */
    private Bitmap mBitmapCode;
    private static final String TAG = "CreatorPdfActivity";

    /**
     * Only used as a factor in the mTotalVol division in onCreate, where it is multiplied by 100
     * to give the divisor 2000.
     */
    private static final int RV_PAGE_ITEM_COUNT = 20;
    private Context mContext;
    private int mTotalVol = 0;
    /**
     * Directory prefix read from the "path" extra. initCreatedPDF appends the file name to it
     * directly, with no separator in between, so the value has to end with one.
     */
    private String mPath;
    /**
     * Serial read from the "connectSn" extra. getHeaderView prints it only when it is non-empty
     * and isVCIConnectDevice is true; in every other case the banner falls back to
     * DBUtils.getVciSn().
     */
    private String mConnectSn;
    /**
     * Localized fault-code status labels that createDTCInfo joins with "&". The unknown label is
     * the fixed text N/A rather than a resource string.
     */
    private String strStatusCurr;
    private String strStatusHis;
    private String strStatusPending;
    private String strStatusTemporary;
    private String strStatusUnKnow;
    /**
     * Output path without the .pdf extension. The success callback appends .pdf when it hands the
     * path back to the caller.
     */
    private String filePathName;

    /**
     * Header data derived in setHeaderView. getHeaderView, getBodyViews, createSummarize and
     * createSystemInfo all read it, so setHeaderView must run before createPDF starts.
     */
    private ReportHeadBean reportHeadBean;
    private SystemDiagnoseInfoBean systemDiagnoseInfoBean;
    private List<AdasResult> mADASBeanList;//adas数据

    /**
     * Labels of the vehicle info table, which double as the keys of mapDes. setHeaderView maps
     * values to them by fixed index, so the order of the array decides which value lands under
     * which label.
     */
    private String[] arrDesTitles; //detailTitle
    /**
     * Label-to-value map filled in setHeaderView and read by createHeaderDiagnostic. Two equal
     * labels would share one entry, and the later put would win.
     */
    private Map<String, String> mapDes;//描述信息

    private boolean isVCIConnectDevice;//是否存在VCI已连接设备
    private DescribeInfoBean describeInfoBean;
    private ReportInfoBean reportInfoBean;
    /**
     * Default dark text colour, read once in initData and used for body text, the footer and table
     * cells.
     */
    private int mDefTextColor;

    private ReportJsonBean reportJsonBean;
    public static final String IS_HISTORY = "is_history";
    private int isHistory = 0;//是否为历史报告，1：历史报告，0：普通

    private AdasTyrePressure mAdasTyrePressure;//胎压数据
    private AdasWheelBrowHeight mAdasWheelBrowHeight;//轮眉数据
    private AdasFuel mAdasFuel;//燃油表数据
    /**
     * True for report types 17 and 20. It gates copying the ADAS fields, the ADAS info section,
     * the calibration labels in the system table and the tyre, wheel-brow and fuel tables.
     */
    private boolean mIsAdasReport; //是否为Adas报告
    /**
     * Scratch values overwritten on every createTireTableRow call. They only hold the row that is
     * currently being built.
     */
    private String mTireLF, mTireRF, mTireLR, mTireRR, mTireUnit;
    private ReportWheelBrowBean mTireBean;//当前表格的胎压/轮眉数据

    /**
     * These beans are rebuilt by createTire and createFuelMeter on every call. Before-values come
     * from stored preferences and after-values from the report.
     */
    private ReportTirePressureBean mReportTirePressureBean;//胎压
    private ReportWheelBrowBean mReportWheelBrowBean;//轮眉
    private ReportFuelMeterBean mReportFuelMeterBean;//燃油表
    /**
     * Body container created anew in getBodyViews. The section builders append to this field, so
     * they only work after that assignment.
     */
    private PDFBody mPDFBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The "lan" extra is applied before super.onCreate and before initData reads any strings
        // or resources.
        String language = getIntent().getStringExtra("lan");
        setLocale(language);
        super.onCreate(savedInstanceState);
        mContext = this;
        //解析报告数据
        initData();
        // When parsing fails, initData has already called finish and left reportJsonBean null.
        // Returning here keeps setHeaderView and createPDF from running on missing data.
        if (reportJsonBean == null) return;
        // setHeaderView fills reportHeadBean and mapDes, which the page hooks read once createPDF
        // runs, so it has to come before initCreatedPDF.
        setHeaderView();
        //隐藏ActionBar
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        // Integer division by 2000. For example, 1500 entries across the three lists give 0, and
        // 4100 entries give 2.
        mTotalVol = (systemDiagnoseBeanList.size() + dtcInfoBeanList.size() + dsInfoBeanList.size()) / (RV_PAGE_ITEM_COUNT * 100);//总体积
        initCreatedPDF(1);
    }

    /**
     * Names the output file after the report name plus a timestamp, then runs createPDF. Both
     * callbacks set a result and finish, and an exception thrown by createPDF itself is handled
     * like a failed generation.
     */
    private void initCreatedPDF(int from) {
        ReportInfoBean reportInfoBean = reportJsonBean.getReportInfoBean();
        String reportTitle = PDFUtils.getPdfName(reportInfoBean.getReportName());
        byte[] bytes = reportTitle.getBytes();
        // The byte length uses the platform default charset. Example: a 100-character title whose
        // characters each take 3 bytes is 300 bytes, which is over 231, so only its first 77
        // characters are kept.
        if (bytes.length > 231) {
            reportTitle = reportTitle.substring(0,77);
        }
        // Example: an mPath of "/x/" and a title of "Report" give "/x/Report_" followed by the
        // yyyy-MM-dd_HH-mm-ss time of this call.
        filePathName = mPath + reportTitle + "_" + TimeUtil.format(System.currentTimeMillis(), "yyyy-MM-dd_HH-mm-ss");
        LLog.e(TAG, "run: path = " + filePathName);

        try {
            createPDF(filePathName, new PDFUtil.PDFUtilListener() {
                @Override
                public void pdfGenerationSuccess(File savedPDFFile) {
                    LLog.e(TAG, "PDF 生成成功---" + savedPDFFile.getAbsolutePath());
                    // The caller receives the stored base path with .pdf added, not the path of
                    // savedPDFFile.
                    setResult(RESULT_OK, new Intent().putExtra("path", filePathName + ".pdf"));
                    finish();
                }

                @Override
                public void pdfGenerationFailure(Exception exception) {
                    LLog.e(TAG, "PDF ---生成失败");
                    // RESULT_CANCELED carries no path extra, so the caller has no file to open.
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        } catch (Exception e) {
            LLog.e(TAG, "PDF ---生成失败 " + e);
            setResult(RESULT_CANCELED);
            finish();
        }


    }

    /**
     * Reads the intent extras and the stored report JSON into fields. Everything after the null
     * check assumes the JSON parsed and that its nested beans and lists are present.
     */
    private void initData() {
        isVCIConnectDevice = getIntent().getBooleanExtra("isVCIConnectDevice", false);
        isHistory = getIntent().getIntExtra(IS_HISTORY, 0); //是否为历史报告
        // The report JSON comes from preferences under "reportJsonData", not from the intent. The
        // caller has to store it there before starting this activity.
        String reportJsonData = PreUtil.getInstance(getApplicationContext()).get("reportJsonData");

        LLogNoWrite.LogMaxPrint("bcf", "CreatorPdfActivity--json=" + reportJsonData);
        // When the parse yields null, the activity finishes and returns early. onCreate then
        // checks the same field and stops.
        if ((reportJsonBean = GsonUtils.fromJson(reportJsonData, ReportJsonBean.class)) == null) {
            LLogNoWrite.e("bcf", "CreatorPdfActivityreportJsonBean数据为空");
            finish();
            return;
        }
        arrDesTitles = getResources().getStringArray(R.array.report_describe_title);
        // History reports use a different label array. Its length decides the rows of the vehicle
        // table and which indexes setHeaderView writes.
        if (isHistory == 1) {
            arrDesTitles = getResources().getStringArray(R.array.report_describe_title_history);
        }
        LLog.w("bcf", "CreatorPdfActivity--arrDesTitles=" + arrDesTitles.length);

        describeInfoBean = reportJsonBean.getDescribeInfoBean();

        reportInfoBean = reportJsonBean.getReportInfoBean();
        // Report types 17 and 20 are the only ones treated as ADAS reports throughout this class.
        mIsAdasReport = reportInfoBean.getReportType() == 17 || reportInfoBean.getReportType() == 20;
        systemDiagnoseInfoBean = reportJsonBean.getSystemDiagnoseInfoBean();
        systemDiagnoseBeanList = systemDiagnoseInfoBean.getSystemDiagnoseBeanList();
        dtcInfoBeanList = reportJsonBean.getDtcInfoBeanList();
        dsInfoBeanList = reportJsonBean.getDsInfoBeanList();

        byte[] reportPictureByte = getIntent().getByteArrayExtra("bp");
        // Without the "bp" extra, mBitmapCode stays null and the header's image slot stays blank.
        if (reportPictureByte != null)
            mBitmapCode = BitmapFactory.decodeByteArray(reportPictureByte, 0, reportPictureByte.length);

        // getExtras() is dereferenced directly, so the intent is expected to carry extras,
        // including "path".
        mPath = getIntent().getExtras().getString("path");
        mConnectSn = getIntent().getExtras().getString("connectSn");

        strStatusCurr = getString(com.dorritro.diag.topscan.R.string.report_trouble_code_status_curr);
        strStatusHis = getString(R.string.report_trouble_code_status_his);
        strStatusPending = getString(R.string.report_trouble_code_status_pending);
        strStatusTemporary = getString(R.string.report_trouble_code_status_temporary);
        strStatusUnKnow = "N/A";
        mDefTextColor = getApplicationContext().getResources().getColor(com.dorritro.diag.topscan.R.color.txt_333);

        // ADAS data is copied only for ADAS reports. For other types these fields stay null, and
        // getBodyViews does not call createTire or createFuelMeter.
        if (mIsAdasReport) {
            //adas数据
            mADASBeanList = reportJsonBean.getAdasBeanList();
            mAdasTyrePressure = reportJsonBean.getAdasTyrePressure();
            mAdasWheelBrowHeight = reportJsonBean.getAdasWheelBrowHeight();
            mAdasFuel = reportJsonBean.getAdasFuel();
        }

    }


    /**
     * Wraps the base context through LanguageUtil.getNewLocalContext before anything else uses it,
     * so resource lookups go through the wrapped context from the start.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        //语言设置
        super.attachBaseContext(LanguageUtil.getNewLocalContext(newBase));
    }

    /**
     * Applies a non-empty language through LanguageUtil, while null or empty keeps the current
     * locale. The logs before and after record the language of the configuration's first locale.
     */
    private void setLocale(String language) {
        LLog.w("bcf", "语言设置PDF--language=" + language);
        LLog.w("bcf", "语言设置PDF--country1111=" + getResources().getConfiguration().getLocales().get(0).getLanguage());
        if (!TextUtils.isEmpty(language)) {
            LanguageUtil.createConfigurationContext(this, language);
        }
        LLog.w("bcf", "语言设置PDF--country2222=" + getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    /**
     * Left empty because the result is delivered from the createPDF callbacks in initCreatedPDF.
     */
    @Override
    protected void onNextClicked(File savedPDFFile) {


    }

    /**
     * The body is empty and super is not called, so the back key does not close the activity while
     * the PDF is built.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Builds the 70-high banner for every page. It holds the logo, a column with the report number
     * and date, a column with the serial and ID, and, on the first page, the decoded image,
     * followed by a 30-high gap. The two text columns are added only when reportHeadBean exists.
     */
    @Override
    protected PDFHeaderView getHeaderView(int pageIndex) {
        PDFHeaderView headerView = new PDFHeaderView(mContext);
        headerView.setLayout(new LinearLayout.LayoutParams(-1, (int) (70)));
        headerView.getView().setGravity(Gravity.TOP);

        PDFHorizontalView horizontalView = new PDFHorizontalView(mContext);
        horizontalView.setLayout(new LinearLayout.LayoutParams(-1, -1));
        horizontalView.getView().setGravity(Gravity.CENTER_VERTICAL);
        horizontalView.getView().setBackgroundResource(R.mipmap.pdf_head);

        PDFImageView icon = new PDFImageView(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (85), -1);
        icon.setLayout(layoutParams);
        icon.setPadding(25, 0, 20, 0);
        icon.setImageResource(R.mipmap.report_icon_head);
        horizontalView.addView(icon);
        if (reportHeadBean != null) {
            PDFVerticalView headerDetails = new PDFVerticalView(mContext);
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(-2, -1);
            headerDetails.setPadding(20, 5, 0, 5);
            headerDetails.setLayout(linearLayout);
            // Serial choice: with no connectSn extra, or with one while isVCIConnectDevice is
            // false, the banner shows DBUtils.getVciSn(), or "--" when that is empty. Only a
            // non-empty connectSn together with a connected device prints connectSn itself.
            if (TextUtils.isEmpty(mConnectSn)) {
                if (TextUtils.isEmpty(DBUtils.getVciSn())) {
                    headerDetails.addView(createHeaderDescribe(String.format("%s：%s", "SN", "--")));
                } else {
                    headerDetails.addView(createHeaderDescribe(String.format("%s：%s", "SN", DBUtils.getVciSn())));
                }
            } else {
                if (isVCIConnectDevice) {
                    headerDetails.addView(createHeaderDescribe(String.format("%s：%s", "SN", mConnectSn)));
                } else {
                    if (TextUtils.isEmpty(DBUtils.getVciSn())) {
                        headerDetails.addView(createHeaderDescribe(String.format("%s：%s", "SN", "--")));
                    } else {
                        headerDetails.addView(createHeaderDescribe(String.format("%s：%s", "SN", DBUtils.getVciSn())));
                    }
                }
            }

            // Only the label differs by login type; both branches show LMS's Dorritro ID.
            if (LoginTypeToolKt.isTopscan()) {
                headerDetails.addView(createHeaderDescribe(String.format("%s：%s", "DORRITRO ID", LMS.getInstance().getDorritroId())));
            } else {
                headerDetails.addView(createHeaderDescribe(String.format("%s：%s", "ID", LMS.getInstance().getDorritroId())));
            }

            headerDetails.setLayout(linearLayout);


            // The report number and the creation date each appear only when non-empty, so this
            // column can end up empty.
            PDFVerticalView headerDetails1 = new PDFVerticalView(mContext);
            LinearLayout.LayoutParams linearLayout1 = new LinearLayout.LayoutParams(-2, -1);
            headerDetails1.setPadding(0, 5, 10, 5);
            headerDetails1.setLayout(linearLayout1);

            if (!TextUtils.isEmpty(reportHeadBean.getReportNo())) {
                headerDetails1.addView(createHeaderDescribe(String.format("%s：%s", getString(com.dorritro.diag.topscan.R.string.report_head_number), reportHeadBean.getReportNo())));
            }
            if (!TextUtils.isEmpty(reportHeadBean.getCreateDate())) {
                headerDetails1.addView(createHeaderDescribe(String.format("%s：%s", getString(com.dorritro.diag.topscan.R.string.report_head_create_date), reportHeadBean.getCreateDate())));
            }


            // headerDetails1 is added first, so the number/date column sits to the left of the
            // serial/ID column.
            horizontalView.addView(headerDetails1);
            horizontalView.addView(headerDetails);
        }

        //二维码
        if (pageIndex == 0) {
            PDFImageView qrCode = new PDFImageView(mContext);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((int) 60, (int) 60);
            qrCode.setLayout(layoutParams1);
            qrCode.setPadding(1, 0, 15, 0);
            if (mBitmapCode != null) {
                qrCode.setImageBitmap(mBitmapCode);
            }
            horizontalView.addView(qrCode);
        }

        headerView.addView(horizontalView);
        headerView.addView(createSpace(30));
        return headerView;
    }

    /**
     * Prints the 1-based page number, so pageIndex 0 shows as page 1, on the footer background.
     */
    @Override
    protected PDFFooterView getFooterView(int pageIndex) {
        PDFFooterView footerView = new PDFFooterView(getApplicationContext());
        PDFTextView text_view = new PDFTextView(getApplicationContext(), PDF_TEXT_SIZE.P);
        text_view.getView().setTextColor(mDefTextColor);
        text_view.setText(StringUtils.getString(com.dorritro.diag.topscan.R.string.pages_no, (pageIndex + 1)));
        text_view.setLayout(new LinearLayout.LayoutParams(-1, (int) (25), 0f));
        text_view.getView().setGravity(Gravity.CENTER);
        text_view.getView().setBackgroundResource(R.mipmap.pdf_footer);
        footerView.addView(text_view);
        return footerView;
    }

    /**
     * Creates a new mPDFBody and fills it in document order. The report type title is read from
     * reportHeadBean, so setHeaderView must have run. The ADAS tyre, wheel-brow and fuel sections
     * follow the pictures only for ADAS reports.
     */
    @Override
    protected PDFBody getBodyViews() {
        mPDFBody = new PDFBody();


        mPDFBody.addView(createSpace(20));
        PDFTextView textView = new PDFTextView(mContext, PDF_TEXT_SIZE.H2);
        textView.setText(getString(R.string.diagnosis_report));
        textView.getView().setTextColor(mDefTextColor);

        textView.setLayout(new LinearLayout.LayoutParams(-1, (int) (60)));
        textView.getView().setGravity(Gravity.CENTER);
        mPDFBody.addView(textView);

        createHeaderDiagnostic();

        mPDFBody.addView(createSpace(20));

        createSummarize();

        createAdasInfo();

        mPDFBody.addView(createSpace((20)));
        // createTitle turns an empty title into an empty separator. Report types other than 1, 2
        // and 3 get no title in setHeaderView and still pass through here.
        mPDFBody.addView(createTitle(reportHeadBean.getReportTypeTitle()));
        mPDFBody.addView(createSpace((4)));

        createSystemInfo();
        createDTCInfo();
        createDSInfo();

        createNoDtcAndDs();

        // The note section, with its spacing and title, is added only when the note text is
        // non-empty.
        if (!TextUtils.isEmpty(describeInfoBean.getNote())) {
            LLogNoWrite.w("bcf", "CreatorPdfActivity---生成备注=" + describeInfoBean.getNote());
            mPDFBody.addView(createSpace((15)));
            mPDFBody.addView(createTitle(getString(com.dorritro.diag.topscan.R.string.note)));
            mPDFBody.addView(createDescribe(describeInfoBean.getNote()));
        }

        createPictures();

        if (mIsAdasReport) {
            createTire(0);
            createTire(1);
            createFuelMeter();
        }

        mPDFBody.addView(createSpace((80)));
        mPDFBody.addView(createTitle(getString(com.dorritro.diag.topscan.R.string.set_disclaimer)));
        // Each disclaimer paragraph starts with two full-width spaces as an indent, and the two
        // paragraphs are split by a newline.
        mPDFBody.addView(createDescribe("　　" + getString(R.string.report_disclaimer_content_one) + "\n　　" + getString(R.string.report_disclaimer_content_two)));
        return mPDFBody;
    }

    /**
     * Shows the no-data message when both the fault-code and data-stream lists are empty, whatever
     * the system list holds.
     */
    private void createNoDtcAndDs() {
        if (dtcInfoBeanList.size() == 0 && dsInfoBeanList.size() == 0) {
            mPDFBody.addView(createSpace((15)));
            mPDFBody.addView(createDescribe(getString(R.string.system_and_trouble_code_none)));
            mPDFBody.addView(createSpace((15)));
        }
    }

    /**
     * Heading placed above each fault-code or data-stream table: the title in H4 with 10 of
     * padding above and below.
     */
    private PDFView createClassTitle(String id, String title) {
        PDFTextView classTitle = new PDFTextView(mContext, PDF_TEXT_SIZE.H4);
        classTitle.setText(title);
        classTitle.setPadding(0, 10, 0, 10);
        classTitle.setTextColor(getColor(com.dorritro.diag.topscan.R.color.txt_333));
        return classTitle;
    }

    /**
     * Lays the vehicle labels out two per row. Row i holds labels 2i and 2i+1, each in black
     * followed by its mapDes value in grey, or by nothing when the value is missing. Example: 15
     * labels give 7 paired rows plus one row holding label 14 alone.
     */
    private void createHeaderDiagnostic() {
        PDFTableView.PDFTableRowView row1 = new PDFTableView.PDFTableRowView(mContext);
        PDFTableView.PDFTableRowView row0 = new PDFTableView.PDFTableRowView(mContext);
        //表格
        PDFTableView pdfTableView = new PDFTableView(mContext, row1, row0);
        for (int i = 0; i < arrDesTitles.length / 2; i++) {
            PDFTableView.PDFTableRowView rowN = new PDFTableView.PDFTableRowView(mContext);
            if (i == 0) {
                // Only the first row gets 15 of top padding, which separates the table from the
                // heading above it.
                rowN.setPadding(0, 15, 0, 0);
            } else {
                rowN.setPadding(0, 2, 0, 2);
            }
            for (int j = 0; j < 2; j++) {
                PDFTextView tv = new PDFTextView(mContext, PDF_TEXT_SIZE.SMALL);
                String title;
                if (j == 0) {
                    title = arrDesTitles[i * 2];
                } else {
                    title = arrDesTitles[i * 2 + 1];
                }
                String desc = mapDes.get(title);
                SpanUtils.with(tv.getView()).append(title).setForegroundColor(Color.BLACK).append(
                                TextUtils.isEmpty(desc) ? "" : desc).setForegroundColor(ContextCompat.getColor(this, R.color.txt_666))
                        .create();
                rowN.addToRow(tv);
            }
            pdfTableView.addRow(rowN);
        }

        // With an odd number of labels, the leftover last label gets a row of its own.
        if (arrDesTitles.length % 2 != 0) {
            PDFTableView.PDFTableRowView rowN = new PDFTableView.PDFTableRowView(mContext);
            rowN.setPadding(0, 2, 0, 2);
            PDFTextView tv = new PDFTextView(mContext, PDF_TEXT_SIZE.SMALL);
            String title = arrDesTitles[arrDesTitles.length - 1];
            LLog.w("bcf", "CreatorPdfActivity--title=" + title);
            String desc = mapDes.get(title);
            LLog.w("bcf", "CreatorPdfActivity--content=" + desc);
            SpanUtils.with(tv.getView()).append(title).setForegroundColor(Color.BLACK).append(
                            TextUtils.isEmpty(desc) ? "" : desc).setForegroundColor(ContextCompat.getColor(this, R.color.txt_666))
                    .create();
            rowN.addToRow(tv);
            pdfTableView.addRow(rowN);
        }
        pdfTableView.setColumnWidth(20, 20, 20, 40);
        mPDFBody.addView(pdfTableView);
    }

    /**
     * Formats a system's fault count. In history mode -1 gives empty text. 999 shows only the
     * fault label with its first two characters red. 0 shows the trouble-free label, a full-width
     * space and 0, all in blue. Any other count shows the fault label, two full-width spaces and
     * the count, all red; for example, 3 gives the fault label then 3 in red.
     */
    private SpannableString formatCode(int currentDTC, boolean isReportHistorySystem) {
        if (isReportHistorySystem && currentDTC == -1) return new SpannableString("");
        SpannableString spannableString;
        if (currentDTC == 999) {
            spannableString = new SpannableString(getString(com.dorritro.diag.topscan.R.string.fault));
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, 0);
        } else if (currentDTC == 0) {
            spannableString = new SpannableString(getString(R.string.trouble_free) + "　" + currentDTC);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2B79D8")), 0, spannableString.length(), 0);
        } else {
            spannableString = new SpannableString(getString(R.string.fault) + "　　" + currentDTC);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, spannableString.length(), 0);
        }
        return spannableString;
    }

    /**
     * Plain body cell in the default colour with 6 of padding above and below. Callers override
     * its padding or colour as needed.
     */
    private PDFTextView createTableContentItem() {
        PDFTextView contentItem = new PDFTextView(mContext, PDF_TEXT_SIZE.P);

        contentItem.getView().setTextColor(mDefTextColor);
        contentItem.setPadding(0, 6, 0, 6);
        return contentItem;
    }


    /**
     * A white separator of the given height, used as vertical spacing between sections.
     */
    private PDFView createSpace(int height) {
        PDFLineSeparatorView pdfHorizontalView = new PDFLineSeparatorView(mContext).setBackgroundColor(Color.WHITE);
        pdfHorizontalView.getView().setLayoutParams(new ViewGroup.LayoutParams(-1, height));
        return pdfHorizontalView;
    }

    /**
     * A 28-high title bar with white text on the title background image. An empty title yields an
     * empty separator instead, so callers can add the result without checking.
     */
    private PDFView createTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            PDFTextView text_view = new PDFTextView(mContext, PDF_TEXT_SIZE.H4);
            text_view.setText(title);

            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(-1, 28);
            text_view.getView().setGravity(Gravity.CENTER_VERTICAL);
            text_view.getView().setLayoutParams(rl);
            text_view.setPadding(15, 0, 15, 0);
            text_view.setTextColor(Color.WHITE);
            text_view.getView().setBackgroundResource(R.mipmap.bg_title_pdf);
            return text_view;
        }
        return new PDFLineSeparatorView(this);
    }

    /**
     * 创建概述
     */
    private void createSummarize() {
        // Summary text is only set for type-1 reports, in setHeaderView. Without it this section
        // adds nothing; otherwise it adds a grey header, an underline and the text on the same
        // grey background.
        String summarizeContent = reportHeadBean.getSummarizeContent();
        if (reportHeadBean != null && !TextUtils.isEmpty(summarizeContent)) {
            PDFTextView text_view = new PDFTextView(mContext, PDF_TEXT_SIZE.H4);
            text_view.setText(getString(R.string.report_generalize));
            text_view.setLayout(new LinearLayout.LayoutParams(-1, -2));
            text_view.setPadding(10, 5, 10, 5);
            text_view.getView().setBackgroundResource(R.color.color_f8f8f8);
            text_view.setTextColor((getColor(com.dorritro.diag.topscan.R.color.txt_333)));
            mPDFBody.addView(text_view);

            PDFLineSeparatorView pdfHorizontalView = new PDFLineSeparatorView(getApplicationContext());
            pdfHorizontalView.setPadding(10, 0, 10, 0);
            pdfHorizontalView.getView().setBackgroundResource(R.drawable.report_underline);
            mPDFBody.addView(pdfHorizontalView);

            text_view = new PDFTextView(mContext, PDF_TEXT_SIZE.SMALL);
            text_view.getView().setTextColor(mDefTextColor);
            text_view.setText(summarizeContent);
            text_view.setPadding(10, 6, 10, 15);
            text_view.getView().setBackgroundResource(R.color.color_f8f8f8);
            mPDFBody.addView(text_view);
        }
    }

    /**
     * 创建ADAS 执行信息
     */
    private void createAdasInfo() {
        // Re-reads the ADAS list from the report into mADASBeanList. The section appears only for
        // ADAS reports with at least one result.
        List<AdasResult> adasBeanList = reportJsonBean.getAdasBeanList();
        mADASBeanList = adasBeanList;
        if (mIsAdasReport && adasBeanList != null && adasBeanList.size() != 0) {
            mPDFBody.addView(createSpace((20)));
            mPDFBody.addView(createTitle(getString(com.dorritro.diag.topscan.R.string.adas_execution_info)));

            for (int i = 0; i < mADASBeanList.size(); i++) {
                AdasResult adasBean = mADASBeanList.get(i);
                // From the second result on, an 18-high gap and a full-width line separate one
                // calibration result from the next.
                if (i > 0) {
                    //每个标定模块的分隔
                    mPDFBody.addView(createSpace(18));
                    mPDFBody.addView(createTableLine(0));
                }
                //标定模块名
                PDFTextView adasTitle = new PDFTextView(this, PDF_TEXT_SIZE.H4);
                adasTitle.setPadding(0, 18, 0, 15);
                adasTitle.getView().setTextColor(getColor(com.dorritro.diag.topscan.R.color.txt_333));
                adasTitle.getView().setTypeface(Typeface.DEFAULT_BOLD);
                adasTitle.setText(TextUtils.isEmpty(adasBean.getAdasStrSysName()) ? "" : adasBean.getAdasStrSysName());
                mPDFBody.addView(adasTitle);
                //标定状态
                PDFHorizontalView statusView = new PDFHorizontalView(this);
                statusView.setLayout(new LinearLayout.LayoutParams(-1, 67));
                statusView.getView().setBackgroundResource(com.dorritro.diag.topscan.R.color.f4f7fb);
                statusView.getView().setGravity(Gravity.CENTER_VERTICAL);
                PDFImageView statusIcon = new PDFImageView(this);
                LinearLayout.LayoutParams pdfImageViewParams = new LinearLayout.LayoutParams(57, 57);
                statusIcon.setLayout(pdfImageViewParams);
                statusIcon.setPadding(18, 0, 0, 0);
                // A status of 0 counts as success. Any other value uses the failure icon and the
                // failure text.
                statusIcon.setImageResource(adasBean.getAdasUStatus() == 0 ? R.mipmap.adas_pic_secuess : R.mipmap.adas_pic_failed);
                PDFTextView statusText = new PDFTextView(this, PDF_TEXT_SIZE.H4);
                statusText.setPadding(16, 0, 0, 0);
                statusText.getView().setTextColor(getColor(com.dorritro.diag.topscan.R.color.txt_333));
                statusText.getView().setTypeface(Typeface.DEFAULT_BOLD);
                statusText.setText(getString(adasBean.getAdasUStatus() == 0 ? R.string.calibration_success : R.string.calibration_fail));
                statusView.addView(statusIcon);
                statusView.addView(statusText);
                mPDFBody.addView(statusView);
                //标定时长
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(-1, 16);
                PDFHorizontalView durationViewLayout = new PDFHorizontalView(this);
                layoutParams1.setMargins(0, 15, 0, 15);
                durationViewLayout.setLayout(layoutParams1);
                PDFTextView durationTxt = new PDFTextView(this, PDF_TEXT_SIZE.SMALL);
                durationTxt.setLayout(new LinearLayout.LayoutParams(0, -1, 1.0f));
                durationTxt.getView().setTextColor(getColor(com.dorritro.diag.topscan.R.color.txt_666));
                durationTxt.setText(getString(R.string.calibration_duration));
                durationViewLayout.addView(durationTxt);
                PDFTextView durationTime = new PDFTextView(this, PDF_TEXT_SIZE.SMALL);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
                layoutParams.gravity = Gravity.END;
                durationTime.setLayout(layoutParams);
                durationTime.getView().setTextColor(getColor(com.dorritro.diag.topscan.R.color.txt_333));
                // Total seconds are split into whole minutes and seconds.
                // Example: 125 s prints as "2min5s".
                durationTime.setText(adasBean.getAdasUTotalTimeS() / 60 + "min" + adasBean.getAdasUTotalTimeS() % 60 + "s");
                durationViewLayout.addView(durationTime);
                mPDFBody.addView(durationViewLayout);
                //标定时间
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, 16);
                PDFHorizontalView calibrationTimeLayout = new PDFHorizontalView(this);
                calibrationTimeLayout.setLayout(layoutParams2);
                PDFTextView calibrationTitle = new PDFTextView(this, PDF_TEXT_SIZE.SMALL);
                calibrationTitle.setLayout(new LinearLayout.LayoutParams(0, -1, 1.0f));
                calibrationTitle.getView().setTextColor(getColor(com.dorritro.diag.topscan.R.color.txt_666));
                calibrationTitle.setText(getString(R.string.calibration_time));
                calibrationTimeLayout.addView(calibrationTitle);
                PDFTextView calibrationTime = new PDFTextView(this, PDF_TEXT_SIZE.SMALL);
                LinearLayout.LayoutParams calibrationTimeParams = new LinearLayout.LayoutParams(-2, -1);
                calibrationTimeParams.gravity = Gravity.END;
                calibrationTime.setLayout(layoutParams);

                calibrationTime.getView().setTextColor(getColor(com.dorritro.diag.topscan.R.color.txt_333));
                // The start and stop times go on two lines, and the second line is prefixed with
                // ~.
                calibrationTime.setText(adasBean.getAdasStrStartTime() + "\n~" + adasBean.getAdasStrStopTime());
                calibrationTimeLayout.addView(calibrationTime);
                mPDFBody.addView(calibrationTimeLayout);
                //标定参数
                if (adasBean.getDsBeanList() != null && adasBean.getDsBeanList().size() > 0) {
                    PDFTextView paramsTitle = new PDFTextView(this, PDF_TEXT_SIZE.SMALL);
                    paramsTitle.getView().setTextColor(getColor(com.dorritro.diag.topscan.R.color.txt_666));
                    paramsTitle.setText(getString(R.string.calibration_param));
                    paramsTitle.setPadding(0, 15, 0, 0);
                    mPDFBody.addView(paramsTitle);
                    createRefPramTable(adasBean.getDsBeanList());
                }
            }
        }
    }

    /**
     * 创建参考参数表格
     */
    private void createRefPramTable(List<AdasResult.DSBean> refPramList) {
        // The table's grey background shows through the 1 of padding and through the 1-wide
        // separators, which draws the outer border and the grid lines.
        PDFVerticalView table = new PDFVerticalView(this);
        table.getView().setBackgroundColor(getColor(com.dorritro.diag.topscan.R.color.txt_ccc));
        table.setPadding(1, 1, 1, 1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, 12, 0, 0);
        table.setLayout(layoutParams);
        PDFHorizontalView refPramTableHeader = new PDFHorizontalView(this);
        LinearLayout.LayoutParams headerViewParams = new LinearLayout.LayoutParams(-1, 30);
        refPramTableHeader.getView().setGravity(Gravity.CENTER_VERTICAL);
        refPramTableHeader.setLayout(headerViewParams);
        refPramTableHeader.getView().setBackgroundColor(getColor(com.dorritro.diag.topscan.R.color.f4));
        refPramTableHeader.addView(createAdasRefPramTableTv(getString(R.string.diagnosis_name), 1));
        refPramTableHeader.addView(createTableLine(1));
        refPramTableHeader.addView(createAdasRefPramTableTv(getString(R.string.report_data_stream_number), 2));
        refPramTableHeader.addView(createTableLine(1));
        refPramTableHeader.addView(createAdasRefPramTableTv(getString(R.string.reference_range), 3));
        table.addView(refPramTableHeader);
        table.addView(createTableLine(0));
        for (int i = 0; i < refPramList.size(); i++) {
            AdasResult.DSBean dsBean = refPramList.get(i);
            PDFHorizontalView adasRefPramView = new PDFHorizontalView(this);
            LinearLayout.LayoutParams paramViewParams = new LinearLayout.LayoutParams(-1, 30);
            adasRefPramView.getView().setGravity(Gravity.CENTER_VERTICAL);
            adasRefPramView.setLayout(paramViewParams);
            adasRefPramView.getView().setBackgroundColor(getColor(com.dorritro.diag.topscan.R.color.white));
            adasRefPramView.addView(createAdasRefPramTableTv(TextUtils.isEmpty(dsBean.getDSName()) ? "" : dsBean.getDSName(), 1));
            adasRefPramView.addView(createTableLine(1));
            adasRefPramView.addView(createAdasRefPramTableTv(TextUtils.isEmpty(dsBean.getDSValue()) ? "" : dsBean.getDSValue(), 2));
            adasRefPramView.addView(createTableLine(1));
            // The range is shown only when both min and max are non-empty. Example: min 0, max 5
            // and unit V give "0~5 V"; with no unit the text ends in a space.
            adasRefPramView.addView(createAdasRefPramTableTv(!TextUtils.isEmpty(dsBean.getDSReferenceMin()) && !TextUtils.isEmpty(dsBean.getDSReferenceMax()) ? dsBean.getDSReferenceMin() + "~" + dsBean.getDSReferenceMax() + " " + (TextUtils.isEmpty(dsBean.getDSUnit()) ? "" : dsBean.getDSUnit()) : "", 3));
            table.addView(adasRefPramView);
            table.addView(createTableLine(0));
        }
        mPDFBody.addView(table);
    }

    /**
     * 创建 表格 分隔
     *
     * @param type 0:横线 1:竖线
     */
    private PDFLineSeparatorView createTableLine(int type) {
        // Type 0 gives a 1-high line across the parent, and any other value gives a 1-wide line
        // down it, both in the light grey border colour.
        PDFLineSeparatorView lineSeparatorView = new PDFLineSeparatorView(mContext);
        lineSeparatorView.setLayout(new LinearLayout.LayoutParams(type == 0 ? -1 : 1, type == 0 ? 1 : -1));
        lineSeparatorView.setBackgroundColor(mContext.getColor(com.dorritro.diag.topscan.R.color.txt_ccc));
        return lineSeparatorView;
    }

    /**
     * 创建参考参数列表中的文字
     *
     * @param text 文字
     * @param type //1:诊断名，2:数据流数值，3:参考范围
     */
    private PDFTextView createAdasRefPramTableTv(String text, int type) {
        // Widths come from weights on a zero width. The three column weights sum to 1.0 (0.775 +
        // 0.09 + 0.135), so the columns fill the row. Any other type gets weight 0 and therefore
        // no width.
        float weight;
        int gravity;
        PDFTextView refTv = new PDFTextView(this, PDF_TEXT_SIZE.SMALL);
        refTv.getView().setTextColor(getColor(com.dorritro.diag.topscan.R.color.txt_666));
        switch (type) {
            case 1:
                weight = 0.775f;
                refTv.setPadding(11, 0, 0, 0);
                gravity = Gravity.CENTER_VERTICAL;
                break;
            case 2:
                weight = 0.09f;
                gravity = Gravity.CENTER;
                break;
            case 3:
                weight = 0.135f;
                gravity = Gravity.CENTER;
                break;
            default:
                weight = 0;
                gravity = Gravity.CENTER;
                break;
        }
        LinearLayout.LayoutParams refTvParams = new LinearLayout.LayoutParams(0, -1, weight);
        refTv.getView().setGravity(gravity);
        refTv.setLayout(refTvParams);
        refTv.setText(text);
        return refTv;
    }

    /**
     * Renders the system table: two header rows followed by one row per system. It returns early
     * when there are no systems.
     */
    private void createSystemInfo() {
        if (systemDiagnoseBeanList == null || systemDiagnoseBeanList.size() < 1) {
            return;
        }
        PDFTableView.PDFTableRowView tableSysTitle = new PDFTableView.PDFTableRowView(mContext);

        int systemType = 0;

        // systemType decides the extra columns. It is 1 when the head type is 1, or 2 or 3 with
        // isHistoryData 0; it is 2 when the head type is 2 or 3 with isHistoryData 1; otherwise it
        // is 0. The table then has 2, 3 or 4 columns.
        if (reportHeadBean.getSystemType() == 1 || (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 0) || (reportHeadBean.getSystemType() == 3 && reportHeadBean.getIsHistoryData() == 0)) {
            systemType = 1;
        } else if ((reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1) || (reportHeadBean.getSystemType() == 3 && reportHeadBean.getIsHistoryData() == 1)) {
            systemType = 2;
        } else {
            systemType = 0;
        }
        // Two header rows are built in step. horizontalView holds the phase labels on the theme
        // colour, and horizontalViewWenhao holds the column names. All cells share one weight-1
        // layout params object.
        PDFHorizontalView horizontalView = new PDFHorizontalView(this);
        horizontalView.getView().setGravity(Gravity.CENTER);
        horizontalView.getView().setBackgroundResource(com.dorritro.diag.topscan.R.color.indicator_normal_color);
        LinearLayout.LayoutParams linearLayout1 = new LinearLayout.LayoutParams(0, (27), 1.0f);
        PDFHorizontalView horizontalViewWenhao = new PDFHorizontalView(this);
        horizontalViewWenhao.getView().setGravity(Gravity.CENTER);
        horizontalViewWenhao.getView().setBackgroundResource(com.dorritro.diag.topscan.R.color.indicator_normal_color);

        for (int i = 0; i < 2 + systemType; i++) {
            PDFTextView tvHeader = new PDFTextView(mContext, PDF_TEXT_SIZE.P);
            tvHeader.getView().setGravity(Gravity.CENTER);
            tvHeader.getView().setLayoutParams(linearLayout1);
            tvHeader.setTextColor(Color.WHITE);

            PDFTextView tvHeader1 = new PDFTextView(mContext, PDF_TEXT_SIZE.P);
            tvHeader1.getView().setGravity(Gravity.CENTER);
            tvHeader1.getView().setLayoutParams(linearLayout1);
            tvHeader1.setTextColor(Color.BLACK);

            switch (i) {
                case 0:
                    tvHeader1.setText(getString(R.string.tsb_notice_system));
                    break;

                case 1:
                    break;

                case 2:
                    tvHeader.setBackgroundColor(getColor(R.color.color_theme));
                    // The phase label over column 2 is set only when the system type is 1, 2 or 3.
                    // ADAS reports show before calibration. Otherwise type 2 or 3 with
                    // isHistoryData 0 shows after or in-progress, and the rest show before.
                    if (systemDiagnoseInfoBean.getSystemType() == 1 || systemDiagnoseInfoBean.getSystemType() == 2 || systemDiagnoseInfoBean.getSystemType() == 3) {
                        if (mIsAdasReport) {
                            tvHeader.setText(getString(com.dorritro.diag.topscan.R.string.before_calibration));
                        } else {
                            if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 0) {
                                tvHeader.setText(getString(com.dorritro.diag.topscan.R.string.report_system_type_after));
                            } else if (reportHeadBean.getSystemType() == 3 && reportHeadBean.getIsHistoryData() == 0) {
                                tvHeader.setText(getString(R.string.report_system_type_ing));
                            } else {
                                tvHeader.setText(getString(com.dorritro.diag.topscan.R.string.report_system_type_before));
                            }
                        }
                    }

                    tvHeader1.setText(getString(com.dorritro.diag.topscan.R.string.report_system_status));
                    break;
                case 3:

                    tvHeader.setBackgroundColor(getColor(R.color.color_theme));

                    if (mIsAdasReport) {
                        tvHeader.setText(getString(com.dorritro.diag.topscan.R.string.after_calibration));
                    } else {
                        // Example: type 3 with isHistoryData 1 on a non-ADAS report gives before
                        // over column 2 and in-progress over column 3.
                        if (reportHeadBean.getSystemType() == 3 && reportHeadBean.getIsHistoryData() == 1) {
                            tvHeader.setText(getString(R.string.report_system_type_ing));
                        } else {
                            tvHeader.setText(getString(com.dorritro.diag.topscan.R.string.report_system_type_after));
                        }
                    }

                    tvHeader1.setText(getString(com.dorritro.diag.topscan.R.string.report_system_status));

                    break;
            }

            horizontalView.addView(tvHeader);
            horizontalViewWenhao.addView(tvHeader1);
        }
        // History reports leave out the phase row and keep only the column names.
        if (isHistory != 1) {
            mPDFBody.addView(horizontalView);
        }
        mPDFBody.addView(horizontalViewWenhao);

        mPDFBody.addView(createSpace(6));

        PDFTableView pdfTableViewSys = new PDFTableView(mContext, tableSysTitle, new PDFTableView.PDFTableRowView(mContext));

        for (int i = 0; i < systemDiagnoseBeanList.size(); i++) {
            PDFTableView.PDFTableRowView row1 = new PDFTableView.PDFTableRowView(mContext);
            for (int j = 0; j < 2 + systemType; j++) {
                PDFTextView tv1 = createTableContentItem();
                SystemDiagnoseInfoBean.SystemDiagnoseBean diagnoseInfoBean = systemDiagnoseBeanList.get(i);
                // Despite the names, currentDTC holds the history count and currentDTCc holds the
                // current count.
                int currentDTC = diagnoseInfoBean.getHistoryDTC();
                int currentDTCc = diagnoseInfoBean.getCurrentDTC();

                SpannableString contentItem = null;
                // Column 0 is the system name and column 1 stays blank. Column 2 shows the current
                // count for systemType 1, or the history count in history mode for systemType 2.
                // Column 3 exists only for systemType 2 and shows the current count, centred.
                if (j == 0) {

                    contentItem = SpannableString.valueOf(diagnoseInfoBean.getSystemName());

                } else if (j == 2) {

                    if (systemType == 1) {
                        contentItem = formatCode(currentDTCc, false);
                    } else if (systemType == 2) {
                        contentItem = formatCode(currentDTC, true);
                    }

                } else if (j == 3) {
                    tv1.getView().setGravity(Gravity.CENTER_HORIZONTAL);
                    contentItem = formatCode(currentDTCc, false);
                }

                if (contentItem != null) {
                    tv1.setText(contentItem);
                }
                row1.addToRow(tv1);
            }
            row1.getView().setBackgroundResource(R.drawable.report_underline);
            pdfTableViewSys.addRow(row1);
        }

        // Widths are set only for systemType 1 and 2; with systemType 0 the table keeps its
        // default widths.
        if (systemType == 1) {
            pdfTableViewSys.setColumnWidth(60, 28, 22);
        } else if (systemType == 2) {
            pdfTableViewSys.setColumnWidth(44, 30, 26);
        }
        mPDFBody.addView(pdfTableViewSys);
    }

    /**
     * Builds one table per fault-code group and skips null groups. The heading and header cells
     * are added when the first code is reached, so a group with no codes adds a table without
     * heading, header cells or rows.
     */
    private void createDTCInfo() {
        int size = dtcInfoBeanList.size();
        for (int i = 0; i < size; i++) {
            DTCInfoBean dtcInfoBean = dtcInfoBeanList.get(i);
            if (dtcInfoBean == null) continue;
            List<DTCInfoBean.DTCBean> dtcBeanList = dtcInfoBean.getDtcBeanList();
            int dtcListSize = dtcBeanList.size();
            PDFTableView.PDFTableRowView rowHeader = new PDFTableView.PDFTableRowView(mContext);
            rowHeader.getView().setBackgroundResource(com.dorritro.diag.topscan.R.color.indicator_normal_color);

            rowHeader.setPadding((20), 5, (20), 5);
            rowHeader.getView().setGravity(Gravity.CENTER_VERTICAL);
            PDFTableView tableShowPdfTable = new PDFTableView(mContext, rowHeader, new PDFTableView.PDFTableRowView(mContext));
            for (int k = 0; k < dtcListSize; k++) {
                if (k == 0) {
                    mPDFBody.addView(createClassTitle(TextUtils.isEmpty(dtcInfoBean.getSystemId()) ? (String.valueOf(i + 1) + ".") : dtcInfoBean.getSystemId(), dtcInfoBean.getSystemName()));
                    for (int j = 0; j < 3; j++) {
                        PDFTextView tvHeader = new PDFTextView(mContext, PDF_TEXT_SIZE.P);
                        tvHeader.getView().setTextColor(getColor(com.dorritro.diag.topscan.R.color.txt_666));
                        switch (j) {
                            case 0:
                                tvHeader.setText(getString(R.string.report_fault_code));
                                break;
                            case 1:
                                tvHeader.setPadding(10, 0, 0, 0);
                                tvHeader.setText(getString(R.string.trouble_desc));
                                break;
                            case 2:
                                tvHeader.setPadding(30, 0, 0, 0);
                                tvHeader.setText(getString(R.string.vci_status));
                                break;
                        }

                        rowHeader.addToRow(tvHeader);
                    }
                }
                PDFTableView.PDFTableRowView rowTrouble = new PDFTableView.PDFTableRowView(mContext);
                DTCInfoBean.DTCBean dtcBean = dtcBeanList.get(k);
                LLog.d(TAG, "---内容行------------");
                for (int l = 0; l < 3; l++) {
                    PDFTextView tvTrouble = createTableContentItem();
                    tvTrouble.setPadding((20), 6, (20), 6);
                    String contentItem = null;
                    switch (l) {
                        case 0:
                            contentItem = dtcBean.getDTCCode();
                            break;
                        case 1:
                            contentItem = dtcBean.getDTCDescribe();
                            break;
                        case 2:
                            tvTrouble.getView().setTextColor(mContext.getResources().getColor(R.color.tab_text_selected_bg));
                            // Status text: when the bean has no status string and the state is not
                            // -1, labels are collected from elements 7 down to 3 of
                            // StreamUtils.getIntToBit(state) and joined with &. Element 7 also
                            // turns the text red. Example: elements 7 and 5 set give
                            // current&pending in red.
                            int dtcStateType = dtcBean.getDTCStateType();
                            String dtcStateStr = dtcBean.getDTCStateStr();
                            byte[] bits = StreamUtils.getIntToBit(dtcStateType);
                            StringBuilder statusBuilder = new StringBuilder();
                            if (TextUtils.isEmpty(dtcStateStr)) {
                                if (dtcStateType != -1) {

                                    if (bits[7] == 1) {
                                        tvTrouble.getView().setTextColor(mContext.getResources().getColor(R.color.red));
                                        statusBuilder.append(strStatusCurr).append("&");
                                    }
                                    if (bits[6] == 1) {
                                        statusBuilder.append(strStatusHis).append("&");
                                    }
                                    if (bits[5] == 1) {
                                        statusBuilder.append(strStatusPending).append("&");
                                    }
                                    if (bits[4] == 1) {
                                        statusBuilder.append(strStatusTemporary).append("&");
                                    }

                                    if (bits[3] == 1) {
                                        statusBuilder.append(strStatusUnKnow).append("&");
                                    }

                                }
                                contentItem = null;
                            } else {
                                // When a status string is present it is shown as is, in red only
                                // if the state is not -1 and element 7 is set.
                                if (dtcStateType != -1) {
                                    if (bits[7] == 1) {
                                        tvTrouble.getView().setTextColor(mContext.getResources().getColor(R.color.red));
                                    } else {
                                        tvTrouble.getView().setTextColor(mContext.getResources().getColor(R.color.tab_text_selected_bg));
                                    }
                                } else {
                                    tvTrouble.getView().setTextColor(mContext.getResources().getColor(R.color.tab_text_selected_bg));
                                }
                                LLog.d("fqp", "dtcStateStr=" + dtcStateStr);
                            }
                            if (!TextUtils.isEmpty(statusBuilder)) {
                                // Removes the trailing & left by the last append. This only runs
                                // when at least one label was collected.
                                statusBuilder.delete(statusBuilder.lastIndexOf("&"), statusBuilder.lastIndexOf("&") + 1);
                                dtcStateStr = statusBuilder.toString();
                            }
                            contentItem = dtcStateStr;
                            break;
                    }
                    // A null or empty cell is written as empty text.
                    if (TextUtils.isEmpty(contentItem)) contentItem = "";
                    tvTrouble.setText(contentItem);
                    rowTrouble.addToRow(tvTrouble);
                }
                rowTrouble.getView().setBackgroundResource(R.drawable.report_underline);
                tableShowPdfTable.addRow(rowTrouble);
            }
            // Widths give the description column three times the width of the code and status
            // columns.
            tableShowPdfTable.setColumnWidth(20, 60, 20);
            mPDFBody.addView(tableShowPdfTable);
        }
    }

    /**
     * Builds one four-column table per data-stream group: name, value, unit and reference. The
     * heading and header cells are created together with the group's first entry.
     */
    private void createDSInfo() {
        int size = dsInfoBeanList.size();
        for (int i = 0; i < size; i++) {
            DSInfoBean dsInfoBean = dsInfoBeanList.get(i);
            List<DSInfoBean.DSBean> dsBeanList = dsInfoBeanList.get(i).getDsBeanList();
            int dsListSize = dsBeanList.size();
            PDFTableView.PDFTableRowView rowHeader = new PDFTableView.PDFTableRowView(mContext);
            rowHeader.getView().setBackgroundResource(com.dorritro.diag.topscan.R.color.indicator_normal_color);
            rowHeader.getView().setGravity(Gravity.CENTER_VERTICAL);
            PDFTableView tableShowPdfTable = new PDFTableView(mContext, rowHeader, new PDFTableView.PDFTableRowView(mContext));
            for (int j = 0; j < dsListSize; j++) {
                PDFTableView.PDFTableRowView rowData = new PDFTableView.PDFTableRowView(mContext);
                DSInfoBean.DSBean dsBean = dsBeanList.get(j);
                if (j == 0) {
                    mPDFBody.addView(createClassTitle(TextUtils.isEmpty(dsInfoBean.getSystemId()) ? (String.valueOf(i + 1) + ".") : dsInfoBean.getSystemId(), dsInfoBean.getSystemName()));
                    for (int k = 0; k < 4; k++) {
                        PDFTextView tvHeader = new PDFTextView(mContext, PDF_TEXT_SIZE.P);
                        tvHeader.setPadding((20), 5, (20), 5);
                        tvHeader.getView().setTextColor(getColor(com.dorritro.diag.topscan.R.color.txt_666));
                        switch (k) {
                            case 0:
                                tvHeader.setText(getString(R.string.diagnosis_name));
                                break;
                            case 1:
                                tvHeader.setText(getString(R.string.report_data_stream_number));
                                break;
                            case 2:
                                tvHeader.setText(getString(R.string.diagnosis_unit));
                                break;
                            case 3:
                                tvHeader.setText(getString(R.string.report_data_stream_reference));
                                break;
                        }
                        rowHeader.addToRow(tvHeader);
                    }
                }
                for (int k = 0; k < 4; k++) {
                    PDFTextView textView = createTableContentItem();
                    textView.setPadding((20), 6, (20), 6);
                    String contentItem = null;

                    switch (k) {
                        case 0:
                            contentItem = dsBean.getDSName();
                            break;
                        case 1:
                            contentItem = dsBean.getDSValue();
                            break;
                        case 2:
                            contentItem = dsBean.getDSUnit();
                            break;
                        case 3:
                            contentItem = dsBean.getDSReference();
                            // Reference text: both bounds give min...max, only a max gives <=max,
                            // and only a min gives >=min. With neither bound it falls back to the
                            // reference string, or to empty. Example: min 10 and max 20 give
                            // 10...20.
                            if (!TextUtils.isEmpty(dsBean.getDSReferenceMax()) && !TextUtils.isEmpty(dsBean.getDSReferenceMin())) {
                                contentItem = String.format("%s...%s", dsBean.getDSReferenceMin(), dsBean.getDSReferenceMax());
                            } else if (!TextUtils.isEmpty(dsBean.getDSReferenceMax()) && TextUtils.isEmpty(dsBean.getDSReferenceMin())) {

                                contentItem = String.format("<=%s", dsBean.getDSReferenceMax());

                            } else if (!TextUtils.isEmpty(dsBean.getDSReferenceMin()) && TextUtils.isEmpty(dsBean.getDSReferenceMax())) {

                                contentItem = String.format(">=%s", dsBean.getDSReferenceMin());

                            } else if (TextUtils.isEmpty(dsBean.getDSReferenceMax()) && TextUtils.isEmpty(dsBean.getDSReferenceMin())) {

                                if (!TextUtils.isEmpty(dsBean.getDSReference())) {
                                    contentItem = dsBean.getDSReference();
                                } else {
                                    contentItem = "";
                                }

                            } else {
                                contentItem = "";
                            }
                            break;
                    }
                    textView.setText(contentItem);
                    rowData.addToRow(textView);
                }

                rowData.getView().setBackgroundResource(R.drawable.report_underline);
                tableShowPdfTable.addRow(rowData);
            }
            // The name column takes nearly half the width, and the other three share the rest
            // equally.
            tableShowPdfTable.setColumnWidth(46, 18, 18, 18);
            mPDFBody.addView(tableShowPdfTable);
        }
    }

    /**
     * Body paragraph in the default colour with 10 of padding above and below, used for the note,
     * the no-data message and the disclaimer.
     */
    private PDFView createDescribe(String text) {
        PDFTextView descTv = new PDFTextView(mContext, PDF_TEXT_SIZE.P);
        descTv.setTextColor(mDefTextColor);
        descTv.setText(text);
        descTv.getView().setPadding(0, 10, 0, 10);
        return descTv;
    }

    /**
     * A banner line limited to one line and cut with an ellipsis at the end, in white so it shows
     * on the header background.
     */
    private PDFView createHeaderDescribe(String text) {
        PDFTextView headerDescTv = new PDFTextView(mContext, PDF_TEXT_SIZE.SMALL);
        headerDescTv.getView().setMaxLines(1);
        headerDescTv.getView().setEllipsize(TextUtils.TruncateAt.END);
        headerDescTv.setTextColor(Color.WHITE);
        headerDescTv.setText(text);
        headerDescTv.getView().setPadding(0, 3, 0, 3);
        return headerDescTv;
    }

    /**
     * Reads a JSON array of file paths from the note data and lays out at most 12 images at
     * 140x140, four per row in three rows. Indexes above 11 have no case and are skipped.
     */
    private void createPictures() {
        try {
            String imagesJson = describeInfoBean.getImages();
            LLogNoWrite.w("bcf", "CreatorPdfActivity---生成图片--imagesJson=" + imagesJson);
            // Empty JSON, or a list with no entries, adds nothing, not even the title.
            if (TextUtils.isEmpty(imagesJson)) return;
            List<String> imagePathList = new Gson().fromJson(imagesJson, new TypeToken<List<String>>() {
            }.getType());
            if (imagePathList == null || imagePathList.size() <= 0) return;
            mPDFBody.addView(createSpace((15)));
            mPDFBody.addView(createTitle(getString(R.string.feedback_attachment)));
            int size = imagePathList.size();
            LinearLayout.LayoutParams horizontalLPms = new LinearLayout.LayoutParams(-1, -2);
            LinearLayout.LayoutParams imageLPms = new LinearLayout.LayoutParams(140, 140);
            PDFHorizontalView horizontalView0 = null;
            PDFHorizontalView horizontalView1 = null;
            PDFHorizontalView horizontalView2 = null;
            for (int i = 0; i < size; i++) {
                // Example: 6 paths fill row 0 with four images and row 1 with two. Row 2 stays
                // null and is not added.
                String s = imagePathList.get(i);
                switch (i) {
                    case 0://第一排第一个
                        horizontalView0 = new PDFHorizontalView(getApplicationContext());
                        horizontalView0.setPadding(0, 10, 0, 0);
                        horizontalView0.getView().setGravity(Gravity.START);
                        horizontalView0.setLayout(horizontalLPms);
                        PDFImageView pdfImageView = new PDFImageView(this);
                        pdfImageView.setLayout(imageLPms);
                        try {
                            pdfImageView.setImageFile(new File(s));
                        } catch (FileNotFoundException e) {
                            // A missing file becomes a RuntimeException, which the outer catch
                            // turns into result 9999 and finish.
                            throw new RuntimeException(e);
                        }

                        horizontalView0.addView(pdfImageView);
                        break;
                    case 1://第一排第二个
                    case 2://第一排第三个
                    case 3://第一排第四个
                        PDFImageView pdfImageView1 = new PDFImageView(this);
                        // Images after the first in each row get 12 of left padding as spacing
                        // between them.
                        pdfImageView1.setPadding(12, 0, 0, 0);
                        pdfImageView1.setLayout(imageLPms);
                        try {
                            pdfImageView1.setImageFile(new File(s));
                        } catch (FileNotFoundException e) {
                            throw new RuntimeException(e);
                        }
                        horizontalView0.addView(pdfImageView1);
                        break;
                    case 4://第二排第一个
                        horizontalView1 = new PDFHorizontalView(getApplicationContext());
                        horizontalView1.setPadding(0, 5, 0, 0);
                        horizontalView1.getView().setGravity(Gravity.START);
                        horizontalView1.setLayout(horizontalLPms);
                        PDFImageView pdfImageView2 = new PDFImageView(this);
                        pdfImageView2.setLayout(imageLPms);
                        try {
                            pdfImageView2.setImageFile(new File(s));
                        } catch (FileNotFoundException e) {
                            throw new RuntimeException(e);
                        }
                        horizontalView1.addView(pdfImageView2);
                        break;
                    case 5://第二排第二个
                    case 6://第二排第三个
                    case 7://第二排第四个
                        PDFImageView pdfImageView3 = new PDFImageView(this);
                        pdfImageView3.setPadding(12, 0, 0, 0);
                        pdfImageView3.setLayout(imageLPms);
                        try {
                            pdfImageView3.setImageFile(new File(s));
                        } catch (FileNotFoundException e) {
                            throw new RuntimeException(e);
                        }
                        horizontalView1.addView(pdfImageView3);
                        break;
                    case 8://第三排第一个
                        horizontalView2 = new PDFHorizontalView(getApplicationContext());
                        horizontalView2.setPadding(0, 5, 0, 0);
                        horizontalView2.getView().setGravity(Gravity.START);
                        horizontalView2.setLayout(horizontalLPms);
                        PDFImageView pdfImageView4 = new PDFImageView(this);
                        pdfImageView4.setLayout(imageLPms);
                        try {
                            pdfImageView4.setImageFile(new File(s));
                        } catch (FileNotFoundException e) {
                            throw new RuntimeException(e);
                        }
                        horizontalView2.addView(pdfImageView4);
                        break;
                    case 9://第三排第二个
                    case 10://第三排第三个
                    case 11://第三排第四个
                        PDFImageView pdfImageView5 = new PDFImageView(this);
                        pdfImageView5.setPadding(12, 0, 0, 0);
                        pdfImageView5.setLayout(imageLPms);
                        try {
                            pdfImageView5.setImageFile(new File(s));
                        } catch (FileNotFoundException e) {
                            throw new RuntimeException(e);
                        }
                        horizontalView2.addView(pdfImageView5);
                        break;
                }
            }
            if (horizontalView0 != null) mPDFBody.addView(horizontalView0);
            if (horizontalView1 != null) mPDFBody.addView(horizontalView1);
            if (horizontalView2 != null) mPDFBody.addView(horizontalView2);
        } catch (Exception e) {
            setResult(9999);
            finish();
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. Example: 10 at density 2.75
     * gives 27.5 + 0.5 = 28.
     */
    public int dpToPx(float dp) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 创建胎压/轮眉数据
     *
     * @param dataType 0:胎压，1:轮眉
     */
    private void createTire(int dataType) {
        // Builds the tyre-pressure table (0) or the wheel-brow table (1). Before-values come from
        // the preferences key only when the system type is 2 and that stored JSON parses.
        // After-values come from the report. Missing values become "-" through formatTireValue.
        mPDFBody.addView(createSpace((18)));
        PDFVerticalView mFFTTableView = new PDFVerticalView(this);
        mFFTTableView.getView().setBackgroundColor(getColor(com.dorritro.diag.topscan.R.color.txt_ccc));
        // The grey background showing through the 1 of padding forms the table border, as in
        // createRefPramTable.
        mFFTTableView.setPadding(1, 1, 1, 1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, 12, 0, 0);
        mFFTTableView.setLayout(layoutParams);
        boolean hasBeforeData = false;
        switch (dataType) {
            case 0: {
                AdasTyrePressure adasTyrePressure = GsonUtils.fromJson(SPUtils.getInstance().getString("key_his_Adas_Tyre_Pressure"), AdasTyrePressure.class);
                mReportTirePressureBean = new ReportTirePressureBean();
                if (reportJsonBean.getSystemDiagnoseInfoBean().getSystemType() == 2 && adasTyrePressure != null) {
                    mReportTirePressureBean.setLeftFrontBefore(formatTireValue(adasTyrePressure.getADASTyrePressureLF()));
                    mReportTirePressureBean.setRightFrontBefore(formatTireValue(adasTyrePressure.getADASTyrePressureRF()));
                    mReportTirePressureBean.setLeftRearBefore(formatTireValue(adasTyrePressure.getADASTyrePressureLR()));
                    mReportTirePressureBean.setRightRearBefore(formatTireValue(adasTyrePressure.getADASTyrePressureRR()));
                    mReportTirePressureBean.setBeforeUnit(formatTireValue(adasTyrePressure.getADASTyrePressureUnit()));
                    hasBeforeData = true;
                }

                if (mAdasTyrePressure != null) {
                    mReportTirePressureBean.setLeftFrontAfter(formatTireValue(mAdasTyrePressure.getADASTyrePressureLF()));
                    mReportTirePressureBean.setRightFrontAfter(formatTireValue(mAdasTyrePressure.getADASTyrePressureRF()));
                    mReportTirePressureBean.setLeftRearAfter(formatTireValue(mAdasTyrePressure.getADASTyrePressureLR()));
                    mReportTirePressureBean.setRightRearAfter(formatTireValue(mAdasTyrePressure.getADASTyrePressureRR()));
                    mReportTirePressureBean.setAfterUnit(formatTireValue(mAdasTyrePressure.getADASTyrePressureUnit()));
                }
                break;
            }
            case 1: {
                AdasWheelBrowHeight adasWheelBrowHeight = GsonUtils.fromJson(SPUtils.getInstance().getString("key_his_Adas_Wheel_Brow_Height"), AdasWheelBrowHeight.class);
                mReportWheelBrowBean = new ReportWheelBrowBean();
                if (reportJsonBean.getSystemDiagnoseInfoBean().getSystemType() == 2 && adasWheelBrowHeight != null) {
                    mReportWheelBrowBean.setLeftFrontBefore(formatTireValue(adasWheelBrowHeight.getADASWheelBrowHeightLF()));
                    mReportWheelBrowBean.setRightFrontBefore(formatTireValue(adasWheelBrowHeight.getADASWheelBrowHeightRF()));
                    mReportWheelBrowBean.setLeftRearBefore(formatTireValue(adasWheelBrowHeight.getADASWheelBrowHeightLR()));
                    mReportWheelBrowBean.setRightRearBefore(formatTireValue(adasWheelBrowHeight.getADASWheelBrowHeightRR()));
                    mReportWheelBrowBean.setBeforeUnit(formatTireValue(adasWheelBrowHeight.getADASWheelBrowHeightUnit()));
                    hasBeforeData = true;
                }
                if (mAdasWheelBrowHeight != null) {
                    mReportWheelBrowBean.setLeftFrontAfter(formatTireValue(mAdasWheelBrowHeight.getADASWheelBrowHeightLF()));
                    mReportWheelBrowBean.setRightFrontAfter(formatTireValue(mAdasWheelBrowHeight.getADASWheelBrowHeightRF()));
                    mReportWheelBrowBean.setLeftRearAfter(formatTireValue(mAdasWheelBrowHeight.getADASWheelBrowHeightLR()));
                    mReportWheelBrowBean.setRightRearAfter(formatTireValue(mAdasWheelBrowHeight.getADASWheelBrowHeightRR()));
                    mReportWheelBrowBean.setAfterUnit(formatTireValue(mAdasWheelBrowHeight.getADASWheelBrowHeightUnit()));
                }
                break;
            }
        }
        // mTireBean has to be set here because createTireTableRow reads every value from it.
        mTireBean = dataType == 0 ? mReportTirePressureBean : mReportWheelBrowBean;
        // With before data, each side gets a header, a before row and an after row; without it,
        // each side gets a header and one value row. The right wheels come first, then the left.
        if (hasBeforeData) {
            mFFTTableView.addView(createTireTableRow(0, 0));
            mFFTTableView.addView(createTableLine(0));
            mFFTTableView.addView(createTireTableRow(2, 0));
            mFFTTableView.addView(createTableLine(0));
            mFFTTableView.addView(createTireTableRow(3, 0));
            mFFTTableView.addView(createTableLine(0));
            mFFTTableView.addView(createTireTableRow(0, 1));
            mFFTTableView.addView(createTableLine(0));
            mFFTTableView.addView(createTireTableRow(2, 1));
            mFFTTableView.addView(createTableLine(0));
            mFFTTableView.addView(createTireTableRow(3, 1));
        } else {
            mFFTTableView.addView(createTireTableRow(0, 0));
            mFFTTableView.addView(createTableLine(0));
            mFFTTableView.addView(createTireTableRow(1, 0));
            mFFTTableView.addView(createTableLine(0));
            mFFTTableView.addView(createTireTableRow(0, 1));
            mFFTTableView.addView(createTableLine(0));
            mFFTTableView.addView(createTireTableRow(1, 1));
        }

        mPDFBody.addView(mFFTTableView);
    }

    /**
     * 创建胎压/轮眉数据中的其中一行数据
     *
     * @param rowType  0:标题 1:数值 2:校准前 3:校准后
     * @param dataType 0:右侧车轮 1:左侧车轮
     */
    private PDFHorizontalView createTireTableRow(int rowType, int dataType) {
        // Row type 0 is a header, where dataType picks the right (0) or left (1) wheels. Types 1
        // and 2 and every other value build value rows of the same side's wheels: type 2 shows the
        // table's before-values, the others its after-values. A table without data shows "-".
        boolean before = rowType == 2;
        mTireLF = before ? mTireBean.getLeftFrontBefore() : mTireBean.getLeftFrontAfter();
        mTireRF = before ? mTireBean.getRightFrontBefore() : mTireBean.getRightFrontAfter();
        mTireLR = before ? mTireBean.getLeftRearBefore() : mTireBean.getLeftRearAfter();
        mTireRR = before ? mTireBean.getRightRearBefore() : mTireBean.getRightRearAfter();
        mTireUnit = formatTireValue(before ? mTireBean.getBeforeUnit() : mTireBean.getAfterUnit());
        PDFHorizontalView horizontalView = new PDFHorizontalView(this);
        LinearLayout.LayoutParams horizontalParams = new LinearLayout.LayoutParams(-1, 30);
        horizontalView.getView().setGravity(Gravity.CENTER_VERTICAL);
        horizontalView.setLayout(horizontalParams);
        switch (rowType) {
            case 0:
                if (dataType == 0) {
                    horizontalView.addView(createTireTableTv(0, getString(R.string.right_front_wheel), null));
                    horizontalView.addView(createTableLine(1));
                    horizontalView.addView(createTireTableTv(0, getString(R.string.right_rear_wheel), null));
                } else {
                    horizontalView.addView(createTireTableTv(0, getString(R.string.left_front_wheel), null));
                    horizontalView.addView(createTableLine(1));
                    horizontalView.addView(createTireTableTv(0, getString(R.string.left_rear_wheel), null));
                }
                break;
            case 1:
                horizontalView.addView(createTireTableTv(2, dataType == 0 ? mTireRF : mTireLF, mTireUnit));
                horizontalView.addView(createTableLine(1));
                horizontalView.addView(createTireTableTv(2, dataType == 0 ? mTireRR : mTireLR, mTireUnit));
                break;
            // Before and after rows hold a label cell and a right-aligned value cell for each
            // wheel, so they have four cells where value rows have two.
            case 2:
                horizontalView.addView(createTireTableTv(1, getString(com.dorritro.diag.topscan.R.string.before_calibration), null));
                horizontalView.addView(createTireTableTv(3, dataType == 0 ? mTireRF : mTireLF, mTireUnit));
                horizontalView.addView(createTableLine(1));
                horizontalView.addView(createTireTableTv(1, getString(com.dorritro.diag.topscan.R.string.before_calibration), null));
                horizontalView.addView(createTireTableTv(3, dataType == 0 ? mTireRR : mTireLR, mTireUnit));
                break;
            default:
                horizontalView.addView(createTireTableTv(1, getString(com.dorritro.diag.topscan.R.string.after_calibration), null));
                horizontalView.addView(createTireTableTv(3, dataType == 0 ? mTireRF : mTireLF, mTireUnit));
                horizontalView.addView(createTableLine(1));
                horizontalView.addView(createTireTableTv(1, getString(com.dorritro.diag.topscan.R.string.after_calibration), null));
                horizontalView.addView(createTireTableTv(3, dataType == 0 ? mTireRR : mTireLR, mTireUnit));
                break;
        }
        return horizontalView;
    }

    /**
     * 创建单元格 文本
     *
     * @param type0 0:标题, 1:普通文本, 2:数值, 3:右对齐数值
     */
    private PDFTextView createTireTableTv(int type0, String value0, String unit0) {
        // Every cell takes an equal share of the row through weight 1. Type 0 is a grey header,
        // type 2 a value with its unit, type 3 the same value right-aligned, and any other type
        // plain text.
        PDFTextView pdfTireTableTv = new PDFTextView(this, PDF_TEXT_SIZE.SMALL);
        pdfTireTableTv.setPadding(9, 0, 9, 0);
        pdfTireTableTv.getView().setTextColor(getColor(com.dorritro.diag.topscan.R.color.txt_333));
        pdfTireTableTv.getView().setBackgroundColor(getColor(com.dorritro.diag.topscan.R.color.white));
        LinearLayout.LayoutParams pdfTireTvParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
        pdfTireTableTv.getView().setGravity(Gravity.CENTER_VERTICAL);
        pdfTireTableTv.setLayout(pdfTireTvParams);
        if (type0 == 0) {
            pdfTireTableTv.getView().setBackgroundColor(getColor(com.dorritro.diag.topscan.R.color.f4));
            pdfTireTableTv.getView().setTextColor(getColor(com.dorritro.diag.topscan.R.color.txt_666));
            pdfTireTableTv.setText(value0);
        } else if (type0 == 2) {
            // Example: value 2.4 with unit bar gives 2.4 in bold at size 12 followed by " bar" at
            // size 10. An empty value shows "-".
            SpanUtils.with(pdfTireTableTv.getView()).append(!TextUtils.isEmpty(value0) ? value0 : "-").setFontSize(12).setTypeface(Typeface.DEFAULT_BOLD).append(" " + unit0).setFontSize(10).create();
        } else if (type0 == 3) {
            pdfTireTableTv.getView().setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            SpanUtils.with(pdfTireTableTv.getView()).append(!TextUtils.isEmpty(value0) ? value0 : "-").setFontSize(12).setTypeface(Typeface.DEFAULT_BOLD).append(" " + unit0).setFontSize(10).create();
        } else {
            pdfTireTableTv.setText(value0);
        }
        return pdfTireTableTv;
    }

    /**
     * 生成油表电子pdf
     */
    private void createFuelMeter() {
        // Before data comes from the stored "key_his_adas_fuel" JSON only when the system type is
        // 2. Levels are parsed with Integer.parseInt, so a non-numeric level throws
        // NumberFormatException.
        mPDFBody.addView(createSpace(18));

        AdasFuel adasFuelMeter = GsonUtils.fromJson(SPUtils.getInstance().getString("key_his_adas_fuel"), AdasFuel.class);
        mReportFuelMeterBean = new ReportFuelMeterBean();
        boolean hasBeforeData = false;
        if (reportJsonBean.getSystemDiagnoseInfoBean().getSystemType() == 2 && adasFuelMeter != null) {
            mReportFuelMeterBean.setLevelBefore(TextUtils.isEmpty(adasFuelMeter.getADASFuelLevel()) ? 0 : Integer.parseInt(adasFuelMeter.getADASFuelLevel()));
            mReportFuelMeterBean.setImgUrlBefore(adasFuelMeter.getADASFuelPicture());
            hasBeforeData = true;
        }

        if (mAdasFuel != null) {
            if (!TextUtils.isEmpty(mAdasFuel.getADASFuelLevel())) {
                mReportFuelMeterBean.setLevelAfter(Integer.parseInt(mAdasFuel.getADASFuelLevel()));
            }
            mReportFuelMeterBean.setImgUrlAfter(mAdasFuel.getADASFuelPicture());
        }

        // Without before data a single section titled fuel meter is shown. With it, the titles add
        // before or after calibration in full-width parentheses, and a 28-high gap separates the
        // two sections.
        if (!hasBeforeData) {
            mPDFBody.addView(createTitle(getString(R.string.fuel_meter)));
            mPDFBody.addView(createFuelMeterItem("", "50%"));
        } else {
            mPDFBody.addView(createTitle(getString(R.string.fuel_meter) + "（" + getString(com.dorritro.diag.topscan.R.string.before_calibration) + "）"));
            mPDFBody.addView(createFuelMeterItem("", "50%"));
            mPDFBody.addView(createSpace(28));
            mPDFBody.addView(createTitle(getString(R.string.fuel_meter) + "（" + getString(R.string.after_calibration) + "）"));
            mPDFBody.addView(createFuelMeterItem("", "60%"));
        }
    }

    /**
     * 生成油表项：图片、油量值与说明
     */
    private PDFHorizontalView createFuelMeterItem(String url, String value) {
        // A 62-high row holding the gauge image, then the value in bold with the fuel level
        // caption under it. The image is loaded only for a non-empty path, and a missing file
        // throws a RuntimeException.
        PDFHorizontalView horizontalView = new PDFHorizontalView(this);
        horizontalView.setLayout(new LinearLayout.LayoutParams(-1, 62));
        horizontalView.getView().setGravity(Gravity.CENTER_VERTICAL);
        PDFImageView imageView = new PDFImageView(this);
        imageView.setLayout(new LinearLayout.LayoutParams(62, -2));
        try {
            if (!TextUtils.isEmpty(url)) {
                imageView.setImageFile(new File(url));
            }
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
        horizontalView.addView(imageView);
        PDFVerticalView verticalView = new PDFVerticalView(this);
        verticalView.setPadding(20, 0, 0, 0);
        PDFTextView fuelMeterValueTv = new PDFTextView(this, PDF_TEXT_SIZE.H4);
        fuelMeterValueTv.getView().setTextColor(getColor(com.dorritro.diag.topscan.R.color.txt_333));
        fuelMeterValueTv.getView().setTypeface(Typeface.DEFAULT_BOLD);
        fuelMeterValueTv.setText(value);
        PDFTextView fuelLevelTxt = new PDFTextView(this, PDF_TEXT_SIZE.SMALL);
        fuelLevelTxt.getView().setTextColor(getColor(com.dorritro.diag.topscan.R.color.txt_999));
        fuelLevelTxt.setText(getString(R.string.fuel_level));
        verticalView.addView(fuelMeterValueTv);
        verticalView.addView(fuelLevelTxt);
        horizontalView.addView(verticalView);
        return horizontalView;
    }

    /**
     * Copies store and report data into reportHeadBean and builds mapDes, the report type title
     * and the type-1 summary. It reads fields that initData sets, so it has to run after initData.
     */
    private void setHeaderView() {
        reportHeadBean = new ReportHeadBean();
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
            // The diagnosis time is stored in seconds and multiplied by 1000 to get milliseconds;
            // for example, 90 becomes 90000. Long.parseLong throws on a null or non-numeric value.
            long diagnosisTime = Long.parseLong(describeInfoBean.getDiagnosisTime()) * 1000;
            String diagnosisTimeStr = TimeUtil.format(diagnosisTime, "yyyy-MM-dd HH:mm:ss");
            mapDes = new HashMap<>();
            // Values map to labels by fixed indexes 0 to 13, so the label array needs at least 14
            // entries, and 15 when index 14 is written.
            mapDes.put(arrDesTitles[0], describeInfoBean.getPlateNumber());
            mapDes.put(arrDesTitles[1], describeInfoBean.getBrand());
            mapDes.put(arrDesTitles[2], describeInfoBean.getModel());
            mapDes.put(arrDesTitles[3], describeInfoBean.getYear());

            mapDes.put(arrDesTitles[4], describeInfoBean.getMileage());
            mapDes.put(arrDesTitles[5], describeInfoBean.getEngine());
            mapDes.put(arrDesTitles[6], describeInfoBean.getEngineSubType());
            mapDes.put(arrDesTitles[7], diagnosisTimeStr);

            mapDes.put(arrDesTitles[8], describeInfoBean.getModelSoftVersion());
            mapDes.put(arrDesTitles[9], describeInfoBean.getDiagnosisSoftVersion());
            mapDes.put(arrDesTitles[10], describeInfoBean.getUserVIN());
            mapDes.put(arrDesTitles[11], describeInfoBean.getDiagnosisPath());

            mapDes.put(arrDesTitles[12], describeInfoBean.getCustomerName());
            mapDes.put(arrDesTitles[13], describeInfoBean.getCustomerCall());
            if (isHistory == 0) {
                // Only normal reports get the maintenance number, prefixed with a space.
                mapDes.put(arrDesTitles[14], " " + (TextUtils.isEmpty(describeInfoBean.getMaintenanceNo()) ? "" : describeInfoBean.getMaintenanceNo()));
            }


            reportHeadBean.setDescribeMap(mapDes);
            reportHeadBean.setReportType(reportInfoBean.getReportType());
            int dtcNum = 0;
            int dsNum = 0;
            // Example: groups with 2 and 3 codes give a dtcNum of 5, which appears in the title as
            // "(5)".
            for (DTCInfoBean dtcInfoBean : dtcInfoBeanList) {
                dtcNum += dtcInfoBean.getDtcBeanList().size();
            }
            for (DSInfoBean mDSInfoBean : dsInfoBeanList) {
                dsNum += mDSInfoBean.getDsBeanList().size();
            }

            // Type 1 counts systems, type 2 counts codes unless it is a history report, and type 3
            // counts data streams. Other types get no title.
            if (reportInfoBean.getReportType() == 1) {
                reportHeadBean.setReportTypeTitle(String.format("%s(%s)", getString(R.string.full_system_report), this.systemDiagnoseBeanList.size()));
            } else if (reportInfoBean.getReportType() == 2) {

                if (isHistory == 1) {
                    reportHeadBean.setReportTypeTitle(getString(R.string.fault_code_report));
                } else {
                    reportHeadBean.setReportTypeTitle(String.format("%s(%s)", getString(R.string.fault_code_report), dtcNum));
                    reportHeadBean.setDtcOrSysNum(dtcNum);
                }

            } else if (reportInfoBean.getReportType() == 3) {
                reportHeadBean.setReportTypeTitle(String.format("%s(%s)", getString(R.string.data_flow_report), dsNum));
                reportHeadBean.setDtcOrSysNum(dsNum);
            }
            if (reportInfoBean.getReportType() == 1 && this.systemDiagnoseBeanList != null) {
                int systemSum = this.systemDiagnoseBeanList.size();
                int systemHasFaultNum = 0;
                int systemFaultSum = 0;

                // Any positive count marks a system as faulty, but 999 is left out of the sum.
                // Example: counts 0, 3, 999 and 2 give 4 systems, 3 faulty and a total of 5.
                for (SystemDiagnoseInfoBean.SystemDiagnoseBean systemDiagnoseBean : this.systemDiagnoseBeanList) {
                    if (systemDiagnoseBean.getCurrentDTC() > 0) {
                        systemHasFaultNum++;
                        //故障码数为999时不计入故障个数
                        if (systemDiagnoseBean.getCurrentDTC() == 999) {
                            continue;
                        }
                        systemFaultSum += systemDiagnoseBean.getCurrentDTC();
                    }
                }

                String systemSumStr = String.valueOf(systemSum);
                String systemHasFaultNumStr = String.valueOf(systemHasFaultNum);
                String systemFaultSumStr = String.valueOf(systemFaultSum);
                String summarizeStr = StringUtils.getString(com.dorritro.diag.topscan.R.string.report_overview_content);
                // The placeholders are replaced as literal text rather than through String.format.
                String summarizeContent = summarizeStr.replace("%1$d", systemSumStr).replace("%2$d", systemHasFaultNumStr).replace("%3$d", systemFaultSumStr);
                reportHeadBean.setSummarizeContent(summarizeContent);
            }

            // The system type and history flag are copied only when there are systems;
            // createSystemInfo returns early otherwise.
            if (this.systemDiagnoseBeanList != null && this.systemDiagnoseBeanList.size() > 0) {
                reportHeadBean.setHasSystemDiagnose(true);
                reportHeadBean.setSystemType(systemDiagnoseInfoBean.getSystemType());
                reportHeadBean.setIsHistoryData(systemDiagnoseInfoBean.getIsHistoryData());
            } else {
                reportHeadBean.setHasSystemDiagnose(false);
            }

        }
    }


    /**
     * Null or empty becomes "-", for tyre and wheel-brow values and for the unit shown in each
     * row.
     */
    private String formatTireValue(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LLog.w("bcf", "语言设置--杀死进程--");
        // Kills the whole process hosting this activity after normal teardown, so anything else
        // running in that process ends too.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Returning true without calling super means no child view and no onTouchEvent ever receives
     * the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //屏蔽所有点击事件
         return true;
    }


}
