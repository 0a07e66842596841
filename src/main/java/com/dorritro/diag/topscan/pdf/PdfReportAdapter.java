/*
 * Turns a flat list of report objects into RecyclerView rows for a diagnostic PDF report, choosing
 * each row's layout from the runtime class of its item. getItemViewType maps each item class, or
 * the string "footer", to a view-type constant; onCreateViewHolder inflates the matching layout
 * and onBindViewHolder fills it. Rows share state through fields. The header row stores
 * reportHeadBean, which the ADAS, tyre-pressure and wheel-brow rows and genWheelView read later,
 * so a header item must be bound before those rows. The ADAS row can set isHasHis, which decides
 * between one- and two-column system rows and the fuel-meter layout.
 */
package com.dorritro.diag.topscan.pdf;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.report.CalibrationParmTableRowAdapter;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportFuelMeterBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHeadBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionListBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionListDesBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionListTitleBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionOneTitleBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionTitleBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportImagesBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportNoteBean;
import com.dorritro.diag.topscan.pdf.adapter.PdfReportDescribeAdapter;
import com.dorritro.diag.topscan.pdf.adapter.PdfReportImageAdapter;
import com.dorritro.diag.topscan.tab.bean.FeedBackImageBean;
import com.dorritro.diag.topscan.tab.download.DBUtils;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.StreamUtils;
import com.dorritro.diag.topscan.widget.ReportAdasTableView;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasResult;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasTyrePressure;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasWheelBrowHeight;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DSInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreezeInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HistoryHiddenItemBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemDiagnoseInfoBean;
import com.dorritro.lms.sdk.LMS;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The item list mixes many bean classes in one List<Object>, and every bind casts the item to the
 * class that getItemViewType matched. An item of a class not listed there, or a String other than
 * "footer", gets type -1, and onCreateViewHolder returns null for it.
 */
public class PdfReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only as the tag of the Log.i calls that print the decoded DTC status array.
     */
    private static final String TAG = "ReportRVAdapter";

    /**
     * View-type values returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder. Each value must stay distinct from every other constant here, including
     * the hidden-function range starting at 103, or two layouts would collide.
     */
    public static final int HEADER = 0;
    public static final int FOOTER = 1;
    public static final int ADAS = 2;
    public static final int SD_LIST = 3;
    public static final int SDT_LIST = 4;
    public static final int DTC_TITLE = 5;
    public static final int DTC_LIST = 6;
    public static final int DS_TITLE = 7;
    public static final int DS_LIST = 8;
    public static final int OTHER = 9;
    public static final int TIRE_PRESSURE = 10;
    public static final int WHEEL_BROW = 11;
    public static final int FUEL_METER = 12;
    public static final int FREEZE_TITLE = 13;
    public static final int FREEZE_LIST = 14;
    public static final int NOTE = 15;
    public static final int IMAGES = 16;

    //隐藏功能开始
    public static final int HIDDEN_FUNCTION_LIST_TITLE = 103;

    /**
     * Of the hidden-function types, only LIST, ONE_TITLE and CONTENT have bind code. LIST_TITLE,
     * LIST_DES and TITLE rows fall to the default case, so they show their inflated layout
     * unchanged.
     */
    public static final int HIDDEN_FUNCTION_LIST = 104;

    public static final int HIDDEN_FUNCTION_LIST_DES = 105;

    public static final int HIDDEN_FUNCTION_ONE_TITLE = 106;

    public static final int HIDDEN_FUNCTION_TITLE = 107;

    public static final int HIDDEN_FUNCTION_CONTENT = 108;

    /**
     * Assigned when a HEADER row is bound and read without a null check by the ADAS, TIRE_PRESSURE
     * and WHEEL_BROW bindings and by genWheelView. The header item must therefore come first in
     * the list so that it binds before those rows.
     */
    private ReportHeadBean reportHeadBean;

    /**
     * Set through setReportType and not through reportHeadBean. When it is 2, ADAS binding takes a
     * branch that only shows the code column of the system table and sets no titles or isHasHis.
     * It is a different value from reportHeadBean.getReportType(), which decides the summary block
     * and the "none" message.
     */
    private int reportType;

    /**
     * True when the report compares a before state with an after state. It is written by the
     * public isHasHis setter and by ADAS binding (false for the single-column cases, true for the
     * two-column ones). getItemViewType and the FUEL_METER binding read whatever value it holds at
     * that moment.
     */
    private boolean isHasHis;

    /**
     * Supplies string resources, Glide requests, the grid layout managers and the views that
     * genWheelView creates by hand.
     */
    private Context context;
    /**
     * Holds whatever list setItems last received, not a copy, so changes made by the caller to
     * that list show up here.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Prebuilt HTML snippets that wrap a localized label in a font color. Fault, current and the
     * red state use #F5222D; no-trouble, history, pending, temporary and N/A use #2B79D8. Bindings
     * join them with counts or '&' separators and pass the result to Html.fromHtml.
     */
    private String strNoTrouble;
    private String strTrouble;
    private String strStatusCurr;
    private String strStatusHis;
    private String strStatusPending;
    private String strStatusTemporary;
    private String strStatusUnKnow;

    /**
     * Counts the entries into genWheelView for the life of the adapter. Once it reaches 2,
     * genWheelView returns at once, so at most two wheel tables are ever added, no matter how
     * often rows are rebound.
     */
    private int mIsGenWheelView;
    /**
     * After values come from the list item being bound. Before values are read from SPUtils only
     * in comparison mode (system type 2 with history 1). genWheelView reads both fields rather
     * than taking them as arguments.
     */
    private AdasTyrePressure mAfterAdasTyrePressure, mBeforeAdasTyrePressure;
    private AdasWheelBrowHeight mAfterAdasWheelBrowHeight, mBeforeAdasWheelBrowHeight;

    /**
     * When true, the ADAS header also shows the scan strings passed to setIsAdasReport, placed
     * under the before and after columns.
     */
    private boolean isAdasReport;
    private String systemStrScanPre;
    private String systemStrScanPost;

    /**
     * Builds the colored status snippets once from the string resources of the given context, so a
     * later locale change needs a new adapter. The unknown state uses the literal text N/A, not a
     * resource.
     */
    public PdfReportAdapter(Context context) {
        this.context = context;
        strNoTrouble = "<font color='#2B79D8'>" + context.getString(R.string.trouble_free) + "</font>";
        strTrouble = "<font color='#F5222D'>" + context.getString(R.string.fault) + "</font>";
        strStatusCurr = "<font color='#F5222D'>" + context.getString(R.string.report_trouble_code_status_curr) + "</font>";
        strStatusHis = "<font color='#2B79D8'>" + context.getString(R.string.report_trouble_code_status_his) + "</font>";
        strStatusPending = "<font color='#2B79D8'>" + context.getString(R.string.report_trouble_code_status_pending) + "</font>";
        strStatusTemporary = "<font color='#2B79D8'>" + context.getString(R.string.report_trouble_code_status_temporary) + "</font>";
        strStatusUnKnow = "<font color='#2B79D8'>N/A</font>";
    }

    /**
     * Stores the flag and the two scan strings, then rebinds every row, so ADAS rows that are
     * already shown pick up the new text.
     */
    public void setIsAdasReport(boolean isAdasReport, String strScanPre, String strScanPost) {
        this.isAdasReport = isAdasReport;
        this.systemStrScanPre = strScanPre;
        this.systemStrScanPost = strScanPost;
        LLog.e("setIsAdasReport", "SetSysScanTime---strScanPre = " + strScanPre + "---strScanPost = " + strScanPost);
        notifyDataSetChanged();
    }


    /**
     * 设置具体数据列表
     *
     * @param items 具体数据列表
     */
    public void setItems(List<Object> items) {
        // Keeps the given reference, with no copy, and refreshes everything. A following addItems
        // call appends into this same list object.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 添加Items
     *
     * @param items
     */
    public void addItems(List<Object> items) {
        // Appends into the current list with addAll, which changes the list that was passed to
        // setItems, and then rebinds all rows rather than notifying only the inserted range.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 根据类型创建并返回相应的布局View
     *
     * @param viewType 要创建的view的类型
     * @return ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the parent's context, while bindings use the constructor context for
        // strings and Glide.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView;

        // Every layout is inflated with attachToRoot false because RecyclerView attaches the row
        // itself. Types without a case, including -1 from getItemViewType, return null.
        switch (viewType) {
            case HEADER: // Header类型构建并返回HeaderViewHolder
                rootView = inflater.inflate(R.layout.item_pdf_report_rv_header, parent, false);
                return new HeaderViewHolder(rootView);
            case FOOTER: // Footer类型构建并返回FooterViewHolder
                rootView = inflater.inflate(R.layout.item_pdf_report_rv_footer, parent, false);
                return new HFViewHolder(rootView);
            case ADAS: // Adas标定
                rootView = inflater.inflate(R.layout.item_pdf_report_adas, parent, false);
                return new AdasViewHolder(rootView);
            case SD_LIST: // 系统诊断_List
                rootView = inflater.inflate(R.layout.item_pdf_report_system_diagnosis, parent, false);
                return new SDViewHolder(rootView);
            case SDT_LIST: // 系统诊断_List_两态
                rootView = inflater.inflate(R.layout.item_pdf_report_system_diagnosis_two, parent, false);
                return new SDTViewHolder(rootView);
            case DTC_TITLE: // 故障码_title
                rootView = inflater.inflate(R.layout.item_pdf_report_trouble_code_title, parent, false);
                return new DTCTitleViewHolder(rootView);
            case DTC_LIST: // 故障码_List
                rootView = inflater.inflate(R.layout.item_pdf_report_trouble_code_item, parent, false);
                return new DTCListViewHolder(rootView);
            case DS_TITLE: // 数据流_title
                rootView = inflater.inflate(R.layout.item_pdf_report_data_stream_title, parent, false);
                return new DSTitleViewHolder(rootView);
            case DS_LIST: // 数据流_List
                rootView = inflater.inflate(R.layout.item_pdf_report_data_stream_item, parent, false);
                return new DSListViewHolder(rootView);
            case TIRE_PRESSURE:
                rootView = inflater.inflate(R.layout.item_pdf_report_tire_pressure, parent, false);
                return new TirePressureViewHolder(rootView);
            case WHEEL_BROW:
                rootView = inflater.inflate(R.layout.item_pdf_report_wheel_brow, parent, false);
                return new WheelBrowViewHolder(rootView);
            case FUEL_METER:
                rootView = inflater.inflate(R.layout.item_pdf_report_fuel_meter, parent, false);
                return new FuelMeterViewHolder(rootView);
            case FREEZE_TITLE:
                rootView = inflater.inflate(R.layout.item_pdf_report_freeze_title, parent, false);
                return new FreezeTitleViewHolder(rootView);
            case FREEZE_LIST:
                rootView = inflater.inflate(R.layout.item_pdf_report_freeze_data, parent, false);
                return new FreezeListViewHolder(rootView);
            case NOTE:
                rootView = inflater.inflate(R.layout.item_pdf_report_note, parent, false);
                return new NoteViewHolder(rootView);
            case IMAGES:
                rootView = inflater.inflate(R.layout.item_pdf_report_images, parent, false);
                return new ImageViewHolder(rootView);
            case HIDDEN_FUNCTION_LIST_TITLE:
                rootView = inflater.inflate(R.layout.item_hd_report_hidden_function_list_title_pdf, parent, false);
                return new HiddenFunctionListTitleViewHolder(rootView);
            case HIDDEN_FUNCTION_LIST:
                rootView = inflater.inflate(R.layout.item_hd_report_hidden_function_list_pdf, parent, false);
                return new HiddenFunctionListViewHolder(rootView);
            case HIDDEN_FUNCTION_LIST_DES:
                rootView = inflater.inflate(R.layout.item_hd_report_hidden_function_list_des_pdf, parent, false);
                return new HiddenFunctionListDesViewHolder(rootView);
            case HIDDEN_FUNCTION_ONE_TITLE:
                rootView = inflater.inflate(R.layout.item_hd_report_hidden_function_one_title_pdf, parent, false);
                return new HiddenFunctionOneTitleViewHolder(rootView);
            case HIDDEN_FUNCTION_TITLE:
                rootView = inflater.inflate(R.layout.item_hd_report_hidden_function_title_pdf, parent, false);
                return new HiddenFunctionTitleViewHolder(rootView);
            case HIDDEN_FUNCTION_CONTENT:
                rootView = inflater.inflate(R.layout.item_hd_report_hidden_function_content_pdf, parent, false);
                return new HiddenFunctionContentViewHolder(rootView);
            default:
                return null;
        }
    }

    /**
     * View和数据绑定
     *
     * @param holder   ViewHolder
     * @param position 当前position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from items and the current isHasHis rather than asking the holder.
        // Each cast below assumes the holder was created for that same type.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            
            case HEADER: // Header类型数据绑定
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Saved into the field because later ADAS, tyre and wheel-brow binds and
                // genWheelView read it.
                reportHeadBean = (ReportHeadBean) items.get(position);
                headerViewHolder.item_report_head_name.setText(reportHeadBean.getReportName());
                String reportNo = reportHeadBean.getReportNo();
                // A null or empty report number shows as "--" after the localized label and a
                // full-width colon.
                if (TextUtils.isEmpty(reportNo)) {
                    headerViewHolder.item_report_head_report_id.setText(context.getString(R.string.report_head_number) + "：--");
                } else {
                    headerViewHolder.item_report_head_report_id.setText(context.getString(R.string.report_head_number) + "：" + reportNo);
                }
                // The account id from LMS follows its label directly, with no separator; when it
                // is empty, "--" is shown instead.
                String dorritroId = LMS.getInstance().getDorritroId();
                if (TextUtils.isEmpty(dorritroId)) {
                    headerViewHolder.item_report_head_dorritro_id.setText(context.getString(R.string.report_head_dorritro_id) + "--");
                } else {
                    headerViewHolder.item_report_head_dorritro_id.setText(context.getString(R.string.report_head_dorritro_id) + dorritroId);
                }

                // The serial shown prefers the connected value in Constants.vciSn, then the value
                // from DBUtils, then "--". Both are read on every header bind.
                String sn = DBUtils.getVciSn();
                String connectSn = Constants.vciSn;
                LLogNoWrite.w("bcf", "ReportRVAdapter--connectSn=" + connectSn + "--sn=" + sn);
                if (!TextUtils.isEmpty(connectSn)) {
                    headerViewHolder.item_report_head_sn.setText(context.getString(R.string.report_head_sn) + connectSn);
                } else if (!TextUtils.isEmpty(sn)) {
                    headerViewHolder.item_report_head_sn.setText(context.getString(R.string.report_head_sn) + sn);
                } else {
                    headerViewHolder.item_report_head_sn.setText(context.getString(R.string.report_head_sn) + "--");
                }

                // Only the first 10 characters are kept when the value is longer than 9. For
                // example, a 19-character timestamp shows characters 0 to 9, a 10-character value
                // shows whole, and a value of 9 or fewer characters shows as given. An empty value
                // leaves the text view unchanged.
                String createDate = reportHeadBean.getCreateDate();
                if (!TextUtils.isEmpty(createDate)) {
                    headerViewHolder.item_report_head_create_time.setText(
                            String.format("%s：%s",
                                    context.getString(R.string.report_head_create_date),
                                    createDate.length() > 9 ? createDate.substring(0, 10) : createDate));
                }
                // A non-empty describe map fills a two-column grid. A new adapter is built on
                // every header bind, with the title array and 0 passed to its constructor.
                if (reportHeadBean.getDescribeMap() != null && !reportHeadBean.getDescribeMap().isEmpty()) {
                    headerViewHolder.mRvDescribe.setLayoutManager(new GridLayoutManager(context, 2));
                    PdfReportDescribeAdapter adapter = new PdfReportDescribeAdapter(context, reportHeadBean.getArrDesTitles(), 0);
                    headerViewHolder.mRvDescribe.setAdapter(adapter);
                    adapter.addData(reportHeadBean.getDescribeMap());
                    adapter.notifyDataSetChanged();
                }
                // The summary block shows only when the header's own report type is 1 and the
                // summary text is not empty; in every other case it is hidden.
                if (reportHeadBean.getReportType() == 1 && !TextUtils.isEmpty(reportHeadBean.getSummarizeContent())) {
                    headerViewHolder.mLlReportSummarize.setVisibility(View.VISIBLE);
                    headerViewHolder.mTvReportSumContent.setText(reportHeadBean.getSummarizeContent());
                } else {
                    headerViewHolder.mLlReportSummarize.setVisibility(View.GONE);
                }
                DiagUtils.showViewByGermanProduct(headerViewHolder.imgWaterMark);

                break;
            case FOOTER:
                HFViewHolder footerViewHolder = (HFViewHolder) holder;
                // The footer takes its title from a string resource and forces the row visible.
                // The content view found by the holder is left as inflated.
                footerViewHolder.tvDisclaimerTitle.setText(context.getString(R.string.set_disclaimer));
                footerViewHolder.itemView.setVisibility(View.VISIBLE);
                break;
            case ADAS:  
                AdasViewHolder adasViewHolder = (AdasViewHolder) holder;
                AdasResult bean = (AdasResult) items.get(position);
                // adasSType chooses one of three layouts for this row: -99 gives a no-data
                // message, -1 or 16 gives the system-diagnosis table header, and any other value
                // gives a calibration result card. adasUStatus is both the calibration result (0
                // or 1) and, when it is -1, the switch to the report_system_type_* labels instead
                // of the *_calibration labels.
                int adasUStatus = bean.getAdasUStatus();
                int adasSType = bean.getAdasSType();
                // The no-data case hides both the content card and the table header and shows only
                // the message.
                if (adasSType == -99) {
                    adasViewHolder.tv_adas_no_data.setVisibility(View.VISIBLE);
                    adasViewHolder.cl_content.setVisibility(View.GONE);
                    adasViewHolder.ll_system_diagnosis_title.setVisibility(View.GONE);
                } else if (adasSType == -1 || adasSType == 16) {
                    adasViewHolder.ll_system_diagnosis_title.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(reportHeadBean.getReportTypeTitle())) {
                        adasViewHolder.mRlReportTypeTitle.setVisibility(View.VISIBLE);
                        adasViewHolder.mTvReportTypeTitle.setText(reportHeadBean.getReportTypeTitle());
                    } else {
                        adasViewHolder.mRlReportTypeTitle.setVisibility(View.GONE);
                    }
                    adasViewHolder.mLlSysDiaTitle.setVisibility(View.GONE);
                    adasViewHolder.mLlSysDiaType.setVisibility(View.GONE);
                    adasViewHolder.mLlSysDiaTwoTitle.setVisibility(View.GONE);
                    adasViewHolder.mLlSysDiaTwoType.setVisibility(View.GONE);
                    // With reportType 2, only the code columns are shown: the single column for
                    // system type 1, or for type 2 or 3 without history, and the two-column group
                    // for type 2 or 3 with history. No labels are set and isHasHis is not changed
                    // in this branch.
                    if (reportType == 2) {  
                        if (reportHeadBean.getSystemType() == 1) {  
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                        } else if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 0) {
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                        } else if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1) {
                            adasViewHolder.mLlSysDiaTwoType.setVisibility(View.VISIBLE);
                        } else if (reportHeadBean.getSystemType() == 3 && reportHeadBean.getIsHistoryData() == 0) {
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                        } else if (reportHeadBean.getSystemType() == 3 && reportHeadBean.getIsHistoryData() == 1) {
                            adasViewHolder.mLlSysDiaTwoType.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Outside reportType 2, the system type and the history flag decide the
                        // labels and isHasHis. Type 1 gives one "before" column. Type 2 without
                        // history gives one "after" column. Type 2 with history gives "before" and
                        // "after". Type 3 without history gives one "in progress" column. Type 3
                        // with history gives "before" and "in progress". isHasHis becomes true
                        // only in the two-column cases, so later system rows use SDT_LIST.
                        if (reportHeadBean.getSystemType() == 1) {  
                            adasViewHolder.mLlSysDiaTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                            // For example, adasUStatus -1 shows report_system_type_before, and any
                            // other status shows before_calibration.
                            adasViewHolder.mTvReportSysType.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_before : R.string.before_calibration )); 
                            isHasHis = false;

                            // The scan-time row is only made visible here and never hidden in this
                            // method. A null or empty pre-scan string shows as empty text.
                            if (isAdasReport) {
                                adasViewHolder.ll_report_system_type_one.setVisibility(View.VISIBLE);
                                adasViewHolder.tv_report_system_type_data.setText(!TextUtils.isEmpty(systemStrScanPre) ? systemStrScanPre : "");
                            }
                        } else if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 0) {  
                            adasViewHolder.mLlSysDiaTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                            adasViewHolder.mTvReportSysType.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_after : R.string.after_calibration ));
                            isHasHis = false;
                        } else if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1) { 
                            adasViewHolder.tv_system_diagnosis_two_before.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_before : R.string.before_calibration));
                            adasViewHolder.tv_system_diagnosis_two_after.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_after : R.string.after_calibration));
                            adasViewHolder.mLlSysDiaTwoTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaTwoType.setVisibility(View.VISIBLE);
                            isHasHis = true;

                            if (isAdasReport) {
                                adasViewHolder.ll_report_system_type_two.setVisibility(View.VISIBLE);
                                // Before takes the pre-scan string and after takes the post-scan
                                // string; each becomes empty text when it is null or empty.
                                adasViewHolder.tv_report_system_type_data_before.setText(TextUtils.isEmpty(systemStrScanPre) ? "" : systemStrScanPre);
                                adasViewHolder.tv_report_system_type_data_after.setText(!TextUtils.isEmpty(systemStrScanPost) ? systemStrScanPost : "");
                            }
                        } else if (reportHeadBean.getSystemType() == 3 && reportHeadBean.getIsHistoryData() == 0) {   
                            adasViewHolder.mLlSysDiaTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                            adasViewHolder.mTvReportSysType.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_ing : R.string.ing_calibration) );
                            isHasHis = false;
                        } else if (reportHeadBean.getSystemType() == 3 && reportHeadBean.getIsHistoryData() == 1) {
                            adasViewHolder.tv_system_diagnosis_two_before.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_before : R.string.before_calibration));
                            adasViewHolder.tv_system_diagnosis_two_after.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_ing : R.string.ing_calibration));
                            adasViewHolder.mLlSysDiaTwoTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaTwoType.setVisibility(View.VISIBLE);
                            isHasHis = true;

                            if (isAdasReport) {
                                adasViewHolder.ll_report_system_type_two.setVisibility(View.VISIBLE);
                                // Same scan-string filling as the type 2 comparison, under the
                                // before and in-progress columns.
                                adasViewHolder.tv_report_system_type_data_before.setText(TextUtils.isEmpty(systemStrScanPre) ? "" : systemStrScanPre);
                                adasViewHolder.tv_report_system_type_data_after.setText(!TextUtils.isEmpty(systemStrScanPost) ? systemStrScanPost : "");
                            }
                        }
                    }
                } else {
                    // Calibration card case. A missing system name shows as empty text.
                    adasViewHolder.tv_calibration_name.setText(!TextUtils.isEmpty(bean.getAdasStrSysName()) ? bean.getAdasStrSysName() : "");
                    // The minute part holds all whole minutes, hours included. For example,
                    // 3725 s gives 3725 / 60 = 62 and 3725 % 60 = 5, shown as "62min5s".
                    adasViewHolder.tv_calibration_duration.setText(bean.getAdasUTotalTimeS() / 60 + "min" + bean.getAdasUTotalTimeS() % 60 + "s");
                    // The time range shows only when both ends are present, with the stop time on
                    // a second line after "~". Otherwise the text view keeps whatever it held
                    // before.
                    if (!TextUtils.isEmpty(bean.getAdasStrStartTime()) && !TextUtils.isEmpty(bean.getAdasStrStopTime())) {
                        adasViewHolder.tv_calibration_time.setText(bean.getAdasStrStartTime() + "\n~" + bean.getAdasStrStopTime());
                    }
                    // The parameter grid shows only for a non-empty data-stream list. A new
                    // CalibrationParmTableRowAdapter is set on the GridView on each bind.
                    if (bean.getDsBeanList() != null && bean.getDsBeanList().size() > 0) {
                        adasViewHolder.cl_calibration_parameter.setVisibility(View.VISIBLE);
                        CalibrationParmTableRowAdapter calibrationParmAdapter = new CalibrationParmTableRowAdapter(context, bean.getDsBeanList());
                        adasViewHolder.gv.setAdapter(calibrationParmAdapter);
                        calibrationParmAdapter.notifyDataSetChanged();
                    } else {
                        adasViewHolder.cl_calibration_parameter.setVisibility(View.GONE);
                    }
                    // Status 0 shows the success image and text, and status 1 shows the failure
                    // ones. Both also set the image's accessibility description. Any other status
                    // leaves the image and text as they were.
                    if (adasUStatus == 0) {
                        adasViewHolder.iv_calibration_result.setImageResource(R.mipmap.adas_pic_secuess);
                        adasViewHolder.tv_calibration_result.setText(context.getString(R.string.calibration_success));
                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(adasViewHolder.iv_calibration_result, context.getString(R.string.calibration_success));
                    } else if (adasUStatus == 1) {
                        adasViewHolder.tv_calibration_result.setText(context.getString(R.string.calibration_fail));
                        adasViewHolder.iv_calibration_result.setImageResource(R.mipmap.adas_pic_failed);
                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(adasViewHolder.iv_calibration_result, context.getString(R.string.calibration_fail));
                    }
                }
                // Type 16 uses the no-hidden-flash message; every other type uses the generic
                // no-system-and-no-code message.
                adasViewHolder.tv_system_and_trouble_code_none.setText(adasSType == 16 ? R.string.no_hidden_flash_record : R.string.system_and_trouble_code_none); 

                // The message shows only when the header's report type is not 4 and its DTC or
                // system count is 0. For example, report type 1 with a count of 0 shows it, and
                // report type 4 with a count of 0 hides it.
                boolean isShow = reportHeadBean.getReportType() != 4 && reportHeadBean.getDtcOrSysNum() == 0;
                LLogNoWrite.d("bcf", "ReportRVAdapter--isShow=" + isShow + "--reportTYpe=" + reportHeadBean.getReportType() + "--dtcOrSysNum=" + reportHeadBean.getDtcOrSysNum());
                adasViewHolder.tv_system_and_trouble_code_none.setVisibility(isShow ? View.VISIBLE : View.GONE);

                // These visibility calls run after every branch above and override it: the table
                // header shows only for types -1 and 16, and the ADAS title bar only for type 1.
                adasViewHolder.ll_system_diagnosis_title.setVisibility(adasSType == -1 || adasSType == 16 ? View.VISIBLE : View.GONE);
                adasViewHolder.mRlTitleAdas.setVisibility(adasSType == 1 ? View.VISIBLE : View.GONE);
                // Because && binds tighter than ||, the condition reads (type -1 and status -1) or
                // type 16, and it hides the content card in those cases only.
                if (adasSType == -1 && adasUStatus == -1 || adasSType == 16) {
                    adasViewHolder.cl_content.setVisibility(View.GONE);
                }
                break;
            case SD_LIST:
                SDViewHolder sdViewHolder = (SDViewHolder) holder;
                // One-column system row, used when isHasHis is false at type lookup. The count
                // column holds an HTML string built from the prebuilt status snippets.
                SystemDiagnoseInfoBean.SystemDiagnoseBean sdBean = (SystemDiagnoseInfoBean.SystemDiagnoseBean) items.get(position);
                sdViewHolder.tvDiagnosisSystem.setText(sdBean.getSystemName());
                int carrentDTC = sdBean.getCurrentDTC();
                // A current count of 999 shows only the fault label, with no number.
                if (carrentDTC == 999) {
                    sdViewHolder.tvDiagnosisCode.setText(Html.fromHtml(strTrouble));
                } else {
                    String troubleCode;
                    // A count of 0 gives the no-trouble label, two em spaces and a gray "0". Any
                    // other count gives the fault label, three em spaces and the gray number; for
                    // example, 3 shows the red fault label followed by a gray 3.
                    troubleCode = (carrentDTC == 0 ? strNoTrouble + "&emsp;&emsp;<font color='#333333'>" : strTrouble + "&emsp;&emsp;&emsp;<font color='#333333'>") + carrentDTC + "</font>";
                    sdViewHolder.tvDiagnosisCode.setText(Html.fromHtml(troubleCode));
                }
                break;
            case SDT_LIST:
                SDTViewHolder sdtViewHolder = (SDTViewHolder) holder;
                SystemDiagnoseInfoBean.SystemDiagnoseBean sdtBean = (SystemDiagnoseInfoBean.SystemDiagnoseBean) items.get(position);
                sdtViewHolder.tvDiagnosisSystem.setText(sdtBean.getSystemName());
                int currentDTC = sdtBean.getCurrentDTC();
                int historyDTC = sdtBean.getHistoryDTC();
                // A history count of -1 leaves the before column blank. Otherwise a history count
                // of 999 shows the bare fault label here. Any other case formats historyDTC the
                // same way as the current count.
                if (historyDTC == -1) {
                    sdtViewHolder.tvDiagnosisCodeBefore.setText("");
                } else if (historyDTC == 999) {
                    sdtViewHolder.tvDiagnosisCodeBefore.setText(Html.fromHtml(strTrouble));
                } else {
                    String troubleCode = (historyDTC == 0 ? strNoTrouble + "&emsp;&emsp;<font color='#333333'>" : strTrouble + "&emsp;&emsp;&emsp;<font color='#333333'>") + historyDTC + "</font>";
                    sdtViewHolder.tvDiagnosisCodeBefore.setText(Html.fromHtml(troubleCode));
                }

                // The after column follows the same rules as the one-column row. It has no -1
                // case, so a current count of -1 shows the fault label with -1.
                if (currentDTC == 999) {
                    sdtViewHolder.tvDiagnosisCodeAfter.setText(Html.fromHtml(strTrouble));
                } else {
                    String troubleCode;
                    troubleCode = (currentDTC == 0 ? strNoTrouble + "&emsp;&emsp;<font color='#333333'>" : strTrouble + "&emsp;&emsp;&emsp;<font color='#333333'>") + currentDTC + "</font>";
                    sdtViewHolder.tvDiagnosisCodeAfter.setText(Html.fromHtml(troubleCode));
                }
                break;
            case DTC_TITLE:
                DTCTitleViewHolder dtcTitleViewHolder = (DTCTitleViewHolder) holder;
                DTCInfoBean dtcInfoBean = (DTCInfoBean) items.get(position);
                // A null bean or an empty system name hides the title line rather than showing
                // empty text.
                if (dtcInfoBean != null && !TextUtils.isEmpty(dtcInfoBean.getSystemName())) {
                    LLogNoWrite.w("bcf", "ReportRVAdapter---getSystemName=" + dtcInfoBean.getSystemName());

                    dtcTitleViewHolder.tvDTCTitle.setVisibility(View.VISIBLE);
                    dtcTitleViewHolder.tvDTCTitle.setText(dtcInfoBean.getSystemName());
                } else {
                    dtcTitleViewHolder.tvDTCTitle.setVisibility(View.GONE);
                }
                break;
            case DTC_LIST:
                DTCListViewHolder dtcListViewHolder = (DTCListViewHolder) holder;
                DTCInfoBean.DTCBean dtcBean = (DTCInfoBean.DTCBean) items.get(position);
                // A null code item leaves every text view as it was, which can be text from an
                // earlier recycled row.
                if (dtcBean != null) {
                    dtcListViewHolder.tvDTCCode.setText(dtcBean.getDTCCode());
                    dtcListViewHolder.tvDTCDes.setText(dtcBean.getDTCDescribe());
                    int dtcStateType = dtcBean.getDTCStateType();
                    String TypeStr = dtcBean.getDTCStateStr();
                    // With no state string from the bean, the text is built from the state bits; a
                    // state type of -1 shows empty text.
                    if (TextUtils.isEmpty(TypeStr)) {
                        if (dtcStateType == -1) {
                            dtcListViewHolder.tvDTCStatus.setText("");
                        } else {
                            // StreamUtils converts the state integer into a byte array, and
                            // entries 7 down to 3 are tested for the value 1.
                            byte[] typeArr = StreamUtils.getIntToBit(dtcStateType);
                            Log.i(TAG, "ReportRVAdapter onBindViewHolder: DTCStateType = " + Arrays.toString(typeArr));

                            StringBuilder typeStrSb = new StringBuilder();
                            // Set entries add their labels in a fixed order: 7 current (red), 6
                            // history, 5 pending, 4 temporary, 3 N/A (blue). Each label is
                            // followed by a gray '&' separator.
                            if (typeArr[7] == 1) {
                                typeStrSb.append(strStatusCurr).append("<font color='#777777'>&</font>");
                            }
                            if (typeArr[6] == 1) {
                                typeStrSb.append(strStatusHis).append("<font color='#777777'>&</font>");
                            }
                            if (typeArr[5] == 1) {
                                typeStrSb.append(strStatusPending).append("<font color='#777777'>&</font>");
                            }
                            if (typeArr[4] == 1) {
                                typeStrSb.append(strStatusTemporary).append("<font color='#777777'>&</font>");
                            }
                            if (typeArr[3] == 1) {
                                typeStrSb.append(strStatusUnKnow).append("<font color='#777777'>&</font>");
                            }

                            // Removes only the last '&', which is the separator after the final
                            // label. For example, entries 7 and 5 set give "current & pending".
                            // With no set entries the builder is empty, and the status becomes
                            // empty text.
                            if (!TextUtils.isEmpty(typeStrSb)) {
                                typeStrSb.delete(typeStrSb.lastIndexOf("&"), typeStrSb.lastIndexOf("&") + 1);
                                dtcListViewHolder.tvDTCStatus.setText(Html.fromHtml(typeStrSb.toString()));
                            } else {
                                dtcListViewHolder.tvDTCStatus.setText("");
                            }
                        }
                    } else {
                        // When the bean supplies its own state string, that text is shown as it
                        // is, and the bits only choose its color.
                        byte[] typeArr = StreamUtils.getIntToBit(dtcStateType);
                        Log.i(TAG, "ReportRVAdapter onBindViewHolder: DTCStateType = " + Arrays.toString(typeArr));
                        StringBuilder typeStrSb = new StringBuilder();
                        if (dtcStateType == -1) {
                            String s = "<font color='#2B79D8'>" + TypeStr + "</font>";
                            typeStrSb.append(s);
                        } else {
                            // Only entry 7 makes the text red. The two other branches give the
                            // same blue, so every other pattern, including the -1 state, shows
                            // blue.
                            if (typeArr[7] == 1) {
                                String s = "<font color='#F5222D'>" + TypeStr + "</font>";
                                typeStrSb.append(s);
                            } else if (typeArr[6] != 1 && typeArr[5] != 1 && typeArr[4] != 1 && typeArr[3] != 1) {
                                String s = "<font color='#2B79D8'>" + TypeStr + "</font>";
                                typeStrSb.append(s);
                            } else {
                                String s = "<font color='#2B79D8'>" + TypeStr + "</font>";
                                typeStrSb.append(s);
                            }
                        }
                        if (!TextUtils.isEmpty(typeStrSb)) {
                            dtcListViewHolder.tvDTCStatus.setText(Html.fromHtml(typeStrSb.toString()));
                        } else {
                            dtcListViewHolder.tvDTCStatus.setText("");
                        }
                    }
                }
                break;
            case DS_TITLE:
                DSTitleViewHolder dsTitleViewHolder = (DSTitleViewHolder) holder;
                DSInfoBean dsInfoBean = (DSInfoBean) items.get(position);
                if (dsInfoBean != null && !TextUtils.isEmpty(dsInfoBean.getSystemName())) {
                    dsTitleViewHolder.tvDataStreamTitle.setVisibility(View.VISIBLE);
                    dsTitleViewHolder.tvDataStreamTitle.setText(String.format("%s", dsInfoBean.getSystemName()));
                } else {
                    dsTitleViewHolder.tvDataStreamTitle.setVisibility(View.GONE);
                }
                break;
            case DS_LIST:
                DSListViewHolder dsListViewHolder = (DSListViewHolder) holder;
                DSInfoBean.DSBean dsBean = (DSInfoBean.DSBean) items.get(position);
                if (dsBean != null) {
                    // Builds the reference text from the bean's min and max. Both present gives
                    // "min...max", for example 0.5 and 4.5 give "0.5...4.5". Only max gives
                    // "<=4.5", and only min gives ">=0.5". With neither, the plain reference
                    // string is used, and if that is empty too the text is "".
                    String refString = "";
                    if (!TextUtils.isEmpty(dsBean.getDSReferenceMax()) && !TextUtils.isEmpty(dsBean.getDSReferenceMin())) {
                        refString = String.format("%s...%s", dsBean.getDSReferenceMin(), dsBean.getDSReferenceMax());
                    } else if (!TextUtils.isEmpty(dsBean.getDSReferenceMax()) && TextUtils.isEmpty(dsBean.getDSReferenceMin())) {
                        refString = String.format("<=%s", dsBean.getDSReferenceMax());
                    } else if (!TextUtils.isEmpty(dsBean.getDSReferenceMin()) && TextUtils.isEmpty(dsBean.getDSReferenceMax())) {
                        refString = String.format(">=%s", dsBean.getDSReferenceMin());
                    } else if (TextUtils.isEmpty(dsBean.getDSReferenceMax()) && TextUtils.isEmpty(dsBean.getDSReferenceMin()) && !TextUtils.isEmpty(dsBean.getDSReference())) {
                        refString = dsBean.getDSReference();
                    }

                    dsListViewHolder.tvDSName.setText(dsBean.getDSName());
                    dsListViewHolder.tvDSNumber.setText(dsBean.getDSValue());
                    dsListViewHolder.tvDSUnit.setText(dsBean.getDSUnit());
                    dsListViewHolder.tvDSReference.setText(refString);
                }
                break;
            case TIRE_PRESSURE:  
                TirePressureViewHolder tirePressureViewHolder = (TirePressureViewHolder) holder;
                // Stored in a field because genWheelView reads the tyre values from there instead
                // of from a parameter.
                mAfterAdasTyrePressure = (AdasTyrePressure) items.get(position);
                if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1) {  
                    // In comparison mode, the before values come from JSON saved in SPUtils under
                    // a fixed key. Outside that mode the before field is not read again here.
                    mBeforeAdasTyrePressure = GsonUtils.fromJson(SPUtils.getInstance().getString("key_his_Adas_Tyre_Pressure"), AdasTyrePressure.class);
                    LLog.d("fqp", "保存维修前数据--胎压mBeforeAdasTyrePressure=" + mBeforeAdasTyrePressure);
                }

                // Index 0 asks genWheelView for the tyre-pressure table. The shared call counter
                // can make it add nothing.
                if (mAfterAdasTyrePressure != null) {
                    genWheelView(tirePressureViewHolder.ll_tire_pressure, 0);
                }
                break;
            case WHEEL_BROW:  
                WheelBrowViewHolder wheelBrowViewHolder = (WheelBrowViewHolder) holder;
                // Same pattern as the tyre row, using the wheel-brow height bean, its own SPUtils
                // key and index 1.
                mAfterAdasWheelBrowHeight = (AdasWheelBrowHeight) items.get(position);
                if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1) {  
                    mBeforeAdasWheelBrowHeight = GsonUtils.fromJson(SPUtils.getInstance().getString("key_his_Adas_Wheel_Brow_Height"), AdasWheelBrowHeight.class);
                    LLog.d("fqp", "保存维修前数据--轮眉mBeforeAdasWheelBrowHeight=" + mBeforeAdasWheelBrowHeight);
                }
                if (mAfterAdasWheelBrowHeight != null) {
                    genWheelView(wheelBrowViewHolder.ll_wheel_brow, 1);
                }
                break;
            case FUEL_METER:
                FuelMeterViewHolder fuelMeterViewHolder = (FuelMeterViewHolder) holder;
                ReportFuelMeterBean reportFuelMeterBean = (ReportFuelMeterBean) items.get(position);
                if (reportFuelMeterBean != null) {
                    // Without history, the after panel is hidden and the after image and level
                    // fill the before slot. For example, an after level of 75 shows "75%" there.
                    // With history, both panels get titles, images and levels. A failed image load
                    // shows the loading placeholder.
                    if (!isHasHis) {
                        fuelMeterViewHolder.cl_fuel_meter_after.setVisibility(View.GONE);
                        Glide.with(context)
                                .load(reportFuelMeterBean.getImgUrlAfter())
                                .error(R.mipmap.feedback_pic_loading)
                                .into(fuelMeterViewHolder.iv_fuel_meter_before);
                        fuelMeterViewHolder.tv_rate_fuel_meter_before.setText(reportFuelMeterBean.getLevelAfter() + "%");
                    } else {
                        fuelMeterViewHolder.tv_fuel_meter_before_title.setText(context.getString(R.string.fuel_meter) + "（" + context.getString(R.string.before_calibration) + "）");
                        fuelMeterViewHolder.tv_fuel_meter_after_title.setText(context.getString(R.string.fuel_meter) + "（" + context.getString(R.string.after_calibration) + "）");
                        Glide.with(context)
                                .load(reportFuelMeterBean.getImgUrlBefore())
                                .error(R.mipmap.feedback_pic_loading)
                                .into(fuelMeterViewHolder.iv_fuel_meter_before);
                        fuelMeterViewHolder.tv_rate_fuel_meter_before.setText(reportFuelMeterBean.getLevelBefore() + "%");

                        Glide.with(context)
                                .load(reportFuelMeterBean.getImgUrlAfter())
                                .error(R.mipmap.feedback_pic_loading)
                                .into(fuelMeterViewHolder.iv_fuel_meter_after);
                        fuelMeterViewHolder.tv_rate_fuel_meter_after.setText(reportFuelMeterBean.getLevelAfter() + "%");
                    }
                }
                break;
            case FREEZE_TITLE:
                FreezeTitleViewHolder freezeTitleViewHolder = (FreezeTitleViewHolder) holder;
                FreezeInfoBean freezeInfoBean = (FreezeInfoBean) items.get(position);
                // The section title follows the same hide-on-empty rule as the other title rows.
                if (freezeInfoBean != null && !TextUtils.isEmpty(freezeInfoBean.systemName)) {
                    freezeTitleViewHolder.titleText.setVisibility(View.VISIBLE);
                    freezeTitleViewHolder.titleText.setText(freezeInfoBean.systemName);
                } else {
                    freezeTitleViewHolder.titleText.setVisibility(View.GONE);
                }
                try {
                    // A null or empty freezeList hides the second-value column header.
                    if (freezeInfoBean != null && freezeInfoBean.freezeList != null && !freezeInfoBean.freezeList.isEmpty()) {
                        // Only the first entry's second value decides whether the whole section's
                        // second-value header column shows. Each list row then hides or shows its
                        // own second value on its own.
                        if (TextUtils.isEmpty(freezeInfoBean.freezeList.get(0).strValue2nd)) {
                            freezeTitleViewHolder.valueSecondText.setVisibility(View.GONE);
                        } else {
                            freezeTitleViewHolder.valueSecondText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        freezeTitleViewHolder.valueSecondText.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    
                }
                break;
            case FREEZE_LIST:
                FreezeListViewHolder freezeListViewHolder = (FreezeListViewHolder) holder;
                FreezeInfoBean.FreezeBean freezeBean = (FreezeInfoBean.FreezeBean) items.get(position);
                // A null entry leaves the recycled views unchanged. An empty second value hides
                // that cell so that the row matches a one-value header.
                if (freezeBean != null) {
                    freezeListViewHolder.nameText.setText(freezeBean.strName);
                    freezeListViewHolder.valueText.setText(freezeBean.strValue1st);
                    freezeListViewHolder.valueSecondText.setText(freezeBean.strValue2nd);
                    freezeListViewHolder.unitText.setText(freezeBean.strUnit);
                    if (TextUtils.isEmpty(freezeBean.strValue2nd)) {
                        freezeListViewHolder.valueSecondText.setVisibility(View.GONE);
                    } else {
                        freezeListViewHolder.valueSecondText.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case NOTE:
                NoteViewHolder noteViewHolder = (NoteViewHolder) holder;
                ReportNoteBean reportNoteBean = (ReportNoteBean) items.get(position);
                // The note block hides for a null bean or an empty note, and shows the note text
                // otherwise.
                if (reportNoteBean != null) {
                    String note_content = reportNoteBean.getNote();
                    if (!TextUtils.isEmpty(note_content)) {
                        noteViewHolder.noteLay.setVisibility(View.VISIBLE);
                        noteViewHolder.tvNote.setText(note_content);
                    } else {
                        noteViewHolder.noteLay.setVisibility(View.GONE);
                    }
                } else {
                    noteViewHolder.noteLay.setVisibility(View.GONE);
                }
                break;
            case IMAGES:
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                ReportImagesBean reportImagesBean = (ReportImagesBean) items.get(position);
                if (reportImagesBean != null) {
                    // The images field holds a JSON array of path strings parsed with Gson; for
                    // example, ["a.jpg","b.jpg"] gives two paths. An empty field gives an empty
                    // list, and an empty or null parse result hides the picture block.
                    String pic_url = reportImagesBean.getImages();
                    List<String> mPicPathList;
                    if (!TextUtils.isEmpty(pic_url)) {
                        Type listType = new TypeToken<List<String>>() {
                        }.getType();
                        Gson gson = new Gson();
                        mPicPathList = gson.fromJson(pic_url, listType);
                    } else {
                        mPicPathList = new ArrayList<>();
                    }
                    if (mPicPathList != null && !mPicPathList.isEmpty()) {
                        // With pictures present, the tv_pic label is hidden and the paths go to a
                        // four-column grid.
                        imageViewHolder.picLay.setVisibility(View.VISIBLE);
                        imageViewHolder.tv_pic.setVisibility(View.GONE);
                        setRecyclerViewData(imageViewHolder, mPicPathList);
                    } else {
                        imageViewHolder.picLay.setVisibility(View.GONE);
                    }
                } else {
                    imageViewHolder.picLay.setVisibility(View.GONE);
                }
                break;
            case HIDDEN_FUNCTION_LIST:
                HiddenFunctionListViewHolder hiddenFunctionListViewHolder = (HiddenFunctionListViewHolder) holder;
                ReportHiddenFunctionListBean reportHiddenFunctionListBean = (ReportHiddenFunctionListBean) items.get(position);
                // The count is shown as plain decimal text through String.valueOf.
                hiddenFunctionListViewHolder.tv_name.setText(reportHiddenFunctionListBean.getStrName());
                hiddenFunctionListViewHolder.tv_count.setText(String.valueOf(reportHiddenFunctionListBean.getCount()));
                break;
            case HIDDEN_FUNCTION_ONE_TITLE:
                HiddenFunctionOneTitleViewHolder hiddenFunctionOneTitleViewHolder = (HiddenFunctionOneTitleViewHolder) holder;
                ReportHiddenFunctionOneTitleBean reportHiddenFunctionOneTitleBean = (ReportHiddenFunctionOneTitleBean) items.get(position);
                hiddenFunctionOneTitleViewHolder.tv_title.setText(reportHiddenFunctionOneTitleBean.getStrName());
                break;
            case HIDDEN_FUNCTION_CONTENT:
                HiddenFunctionContentViewHolder hiddenFunctionContentViewHolder = (HiddenFunctionContentViewHolder) holder;
                HistoryHiddenItemBean.SubFunction subFunction = (HistoryHiddenItemBean.SubFunction) items.get(position);
                // Status 0 hides the icon. Statuses 2 and 4 show the error icon, and any other
                // non-zero status shows the pass icon. Before and after values are shown as given.
                boolean isAbnormal = subFunction.getCurStatus() == 2 || subFunction.getCurStatus() == 4;  
                hiddenFunctionContentViewHolder.iv_status.setVisibility(subFunction.getCurStatus() != 0 ? View.VISIBLE : View.GONE);
                hiddenFunctionContentViewHolder.iv_status.setImageResource(isAbnormal ? R.mipmap.ic_hidden_error : R.mipmap.ic_hidden_pass);
                hiddenFunctionContentViewHolder.sub_name.setText(subFunction.getStrSubName());
                hiddenFunctionContentViewHolder.tv_befor.setText(subFunction.getStrBeforeVal());
                hiddenFunctionContentViewHolder.tv_after.setText(subFunction.getStrAfterVal());
                break;
            default:
                break;
        }

    }

    /**
     * Adds a four-wheel table to the given layout, reading the shared tyre (index 0) or wheel-brow
     * (index 1) fields and the header bean. In comparison mode (system type 2 with history 1),
     * each wheel cell gets the before and after values, and it also receives that same flag.
     * Otherwise the before value is "".
     */
    private void genWheelView(LinearLayout llWheelBrow, int index) {
       
        // The counter rises on every entry past this check, even when no views end up being added.
        // So after two entries, any later tyre or wheel-brow bind adds nothing.
        if(mIsGenWheelView >= 2 )return;
        mIsGenWheelView ++;
        ReportAdasTableView lf = null, rf = null, lr = null, rr = null;
        if (index == 0) {
            // In comparison mode with no stored before data, no cells are built, lf stays null,
            // and the method returns below.
            if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1) {  
                if (mBeforeAdasTyrePressure != null) {
                    lf = new ReportAdasTableView(context, (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1), context.getString(R.string.left_front_wheel), mAfterAdasTyrePressure.getADASTyrePressureUnit(), mBeforeAdasTyrePressure.getADASTyrePressureLF(), mAfterAdasTyrePressure.getADASTyrePressureLF());
                    rf = new ReportAdasTableView(context, (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1), context.getString(R.string.right_front_wheel), mAfterAdasTyrePressure.getADASTyrePressureUnit(), mBeforeAdasTyrePressure.getADASTyrePressureRF(), mAfterAdasTyrePressure.getADASTyrePressureRF());
                    lr = new ReportAdasTableView(context, (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1), context.getString(R.string.left_rear_wheel), mAfterAdasTyrePressure.getADASTyrePressureUnit(), mBeforeAdasTyrePressure.getADASTyrePressureLR(), mAfterAdasTyrePressure.getADASTyrePressureLR());
                    rr = new ReportAdasTableView(context, (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1), context.getString(R.string.right_rear_wheel), mAfterAdasTyrePressure.getADASTyrePressureUnit(), mBeforeAdasTyrePressure.getADASTyrePressureRR(), mAfterAdasTyrePressure.getADASTyrePressureRR());
                }
            } else {
                // Outside comparison mode, only after values are used, each paired with an empty
                // before value and the unit from the after bean.
                lf = new ReportAdasTableView(context, (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1), context.getString(R.string.left_front_wheel), mAfterAdasTyrePressure.getADASTyrePressureUnit(), "", mAfterAdasTyrePressure.getADASTyrePressureLF());
                rf = new ReportAdasTableView(context, (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1), context.getString(R.string.right_front_wheel), mAfterAdasTyrePressure.getADASTyrePressureUnit(), "", mAfterAdasTyrePressure.getADASTyrePressureRF());
                lr = new ReportAdasTableView(context, (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1), context.getString(R.string.left_rear_wheel), mAfterAdasTyrePressure.getADASTyrePressureUnit(), "", mAfterAdasTyrePressure.getADASTyrePressureLR());
                rr = new ReportAdasTableView(context, (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1), context.getString(R.string.right_rear_wheel), mAfterAdasTyrePressure.getADASTyrePressureUnit(), "", mAfterAdasTyrePressure.getADASTyrePressureRR());
            }
        } else if (index == 1) {
            if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1) {  
                if (mBeforeAdasWheelBrowHeight != null) {
                    lf = new ReportAdasTableView(context, (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1), context.getString(R.string.left_front_wheel), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightUnit(), mBeforeAdasWheelBrowHeight.getADASWheelBrowHeightLF(), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightLF());
                    rf = new ReportAdasTableView(context, (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1), context.getString(R.string.right_front_wheel), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightUnit(), mBeforeAdasWheelBrowHeight.getADASWheelBrowHeightRF(), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightRF());
                    lr = new ReportAdasTableView(context, (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1), context.getString(R.string.left_rear_wheel), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightUnit(), mBeforeAdasWheelBrowHeight.getADASWheelBrowHeightLR(), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightLR());
                    rr = new ReportAdasTableView(context, (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1), context.getString(R.string.right_rear_wheel), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightUnit(), mBeforeAdasWheelBrowHeight.getADASWheelBrowHeightRR(), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightRR());
                }
            } else {
                lf = new ReportAdasTableView(context, (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1), context.getString(R.string.left_front_wheel), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightUnit(), "", mAfterAdasWheelBrowHeight.getADASWheelBrowHeightLF());
                rf = new ReportAdasTableView(context, (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1), context.getString(R.string.right_front_wheel), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightUnit(), "", mAfterAdasWheelBrowHeight.getADASWheelBrowHeightRF());
                lr = new ReportAdasTableView(context, (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1), context.getString(R.string.left_rear_wheel), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightUnit(), "", mAfterAdasWheelBrowHeight.getADASWheelBrowHeightLR());
                rr = new ReportAdasTableView(context, (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1), context.getString(R.string.right_rear_wheel), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightUnit(), "", mAfterAdasWheelBrowHeight.getADASWheelBrowHeightRR());
            }
        }
        // A null lf means no table was built; an index other than 0 or 1 also ends here.
        if (lf == null) return;
        // Children are added in this order: left front, left rear, the car picture, right front,
        // right rear. The views are appended to the layout, so a second call on the same layout
        // would add a second set.
        llWheelBrow.addView(lf);
        llWheelBrow.addView(lr);
        // The car picture fills the width at a fixed 180 dp height, converted to pixels by
        // SizeUtils, and is loaded through Glide.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(180)
        );
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams);
        Glide.with(context).load(R.mipmap.report_pic_car).into(imageView);
        llWheelBrow.addView(imageView);
        llWheelBrow.addView(rf);
        llWheelBrow.addView(rr);
    }

    /**
     * Wraps each path in a FeedBackImageBean with false as its second argument and sets a new
     * image adapter on a four-column grid on each bind.
     */
    private void setRecyclerViewData(ImageViewHolder imageViewHolder, List<String> mPicPathList) {
        imageViewHolder.recyclerView_pic.setLayoutManager(new GridLayoutManager(context, 4));
        List<FeedBackImageBean> mImageList = new ArrayList<>();
        for (String str : mPicPathList) {
            mImageList.add(new FeedBackImageBean(str, false));
        }
        PdfReportImageAdapter mAdapter = new PdfReportImageAdapter(mImageList);
        imageViewHolder.recyclerView_pic.setAdapter(mAdapter);
    }

    /**
     * Item要显示的类型
     *
     * @param position 当前position
     * @return ITEM类型
     */
    @Override
    public int getItemViewType(int position) {
        // Starts at -1, which stays the result for unmatched items, and tests the item's class in
        // a fixed order.
        int type = -1;
        // A String is a marker row. Only the exact value "footer" becomes FOOTER; any other string
        // keeps -1.
        if (items.get(position) instanceof String) {
            String flag = (String) items.get(position);
            if (flag.equals("footer")) { 
                type = FOOTER;
            }
        } else {
            if (items.get(position) instanceof ReportHeadBean) { 
                type = HEADER;
            } else if (items.get(position) instanceof AdasResult) {  
                type = ADAS;
            } else if (items.get(position) instanceof SystemDiagnoseInfoBean.SystemDiagnoseBean) {  
                // A system row's type depends on isHasHis at the moment of lookup, not on the
                // item. For example, after a two-column ADAS bind has set it true, system rows
                // become SDT_LIST.
                type = isHasHis ? SDT_LIST : SD_LIST;
            } else if (items.get(position) instanceof DTCInfoBean) {  
                type = DTC_TITLE;
            } else if (items.get(position) instanceof DTCInfoBean.DTCBean) {  
                type = DTC_LIST;
            } else if (items.get(position) instanceof DSInfoBean) {  
                type = DS_TITLE;
            } else if (items.get(position) instanceof DSInfoBean.DSBean) {  
                type = DS_LIST;
            } else if (items.get(position) instanceof FreezeInfoBean) {  
                type = FREEZE_TITLE;
            } else if (items.get(position) instanceof FreezeInfoBean.FreezeBean) {  
                type = FREEZE_LIST;
            } else if (items.get(position) instanceof AdasTyrePressure) {  
                type = TIRE_PRESSURE ;
            } else if (items.get(position) instanceof AdasWheelBrowHeight) {  
                type = WHEEL_BROW;
            } else if (items.get(position) instanceof ReportFuelMeterBean) {  
                type = FUEL_METER;
            }else if (items.get(position) instanceof ReportHiddenFunctionListTitleBean) {  
                type = HIDDEN_FUNCTION_LIST_TITLE;
            }else if (items.get(position) instanceof ReportHiddenFunctionListBean) {  
                type = HIDDEN_FUNCTION_LIST;
            }else if (items.get(position) instanceof ReportHiddenFunctionListDesBean) {  
                type = HIDDEN_FUNCTION_LIST_DES;
            }else if (items.get(position) instanceof ReportHiddenFunctionOneTitleBean) {  
                type = HIDDEN_FUNCTION_ONE_TITLE;
            }else if (items.get(position) instanceof ReportHiddenFunctionTitleBean) {  
                type = HIDDEN_FUNCTION_TITLE;
            }else if (items.get(position) instanceof HistoryHiddenItemBean.SubFunction) {  
                type = HIDDEN_FUNCTION_CONTENT;
            } else if (items.get(position) instanceof ReportNoteBean) {  
                type = NOTE;
            } else if (items.get(position) instanceof ReportImagesBean) {  
                type = IMAGES;
            }
        }
        return type;
    }

    /**
     * 获取数据总长度
     *
     * @return 数据总长度
     */
    @Override
    public int getItemCount() {
        // The count is the size of the current list, so every item, including the header and the
        // footer marker, is one row.
        return items.size();
    }

    /**
     * Get items list
     */
    public List<Object> getItems() {
        // Returns the live list, not a copy; changes made through it need a notify call before the
        // view shows them.
        return this.items;
    }

    /**
     * Header类型ViewHolder
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView mRvDescribe;
        private TextView mTvReportSumContent;
        private LinearLayout mLlReportSummarize;
        private ImageView imgWaterMark;
        private TextView item_report_head_report_id;
        private TextView item_report_head_sn;
        private TextView item_report_head_create_time;
        private TextView item_report_head_dorritro_id;
        private TextView item_report_head_name;

        /**
         * Views are looked up once per holder, and later binds of recycled rows reuse these
         * references.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);
            mRvDescribe = itemView.findViewById(R.id.rv_report_describe);
            mTvReportSumContent = itemView.findViewById(R.id.tv_report_summarize_content);
            mLlReportSummarize = itemView.findViewById(R.id.ll_report_summarize);
            imgWaterMark = itemView.findViewById(R.id.img_water_mark);
            item_report_head_report_id = itemView.findViewById(R.id.item_report_head_report_id);
            item_report_head_sn = itemView.findViewById(R.id.item_report_head_sn);
            item_report_head_create_time = itemView.findViewById(R.id.item_report_head_create_time);
            item_report_head_dorritro_id = itemView.findViewById(R.id.item_report_head_dorritro_id);
            item_report_head_name = itemView.findViewById(R.id.item_report_head_name);
        }
    }

    /**
     * Footer类型ViewHolder
     */
    static class HFViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDisclaimerTitle, tvDisclaimerContent;

        /**
         * Holds the disclaimer title and content views of the footer layout.
         */
        public HFViewHolder(View itemView) {
            super(itemView);
            tvDisclaimerTitle = itemView.findViewById(R.id.tv_disclaimer_title);
            tvDisclaimerContent = itemView.findViewById(R.id.tv_disclaimer_content);
        }
    }

    /**
     * ADAS类型ViewHolder
     */
    static class AdasViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views here cover all three ADAS layouts (no data, table header, calibration card).
         * Binding shows or hides them by type, so one holder can be recycled across these types.
         */
        private RelativeLayout mRlTitleAdas;
        private ConstraintLayout cl_content;
        private TextView tv_calibration_name;
        private ImageView iv_calibration_result;
        private TextView tv_calibration_result;
        private TextView tv_calibration_duration;
        private TextView tv_calibration_time;
        private ConstraintLayout cl_calibration_parameter;
        private LinearLayout ll_system_diagnosis_title;
        private TextView tv_adas_no_data;
        private TextView tv_system_and_trouble_code_none;

        private LinearLayout mLlSysDiaTwoType;
        private LinearLayout mLlSysDiaTwoTitle;
        private RelativeLayout mRlReportTypeTitle;
        private LinearLayout mLlSysDiaType;
        private LinearLayout mLlSysDiaTitle;
        private TextView mTvReportTypeTitle;
        private TextView mTvReportSysType;
        private final LinearLayout ll_report_system_type_one;
        private final TextView tv_report_system_type_data;
        private final LinearLayout ll_report_system_type_two;
        private final TextView tv_report_system_type_data_before;
        private final TextView tv_report_system_type_data_after;
        private final TextView tv_system_diagnosis_two_before;
        private final TextView tv_system_diagnosis_two_after;
        private GridView gv;
        /**
         * Binds the table-header groups, scan-time rows and calibration card views by id. The
         * GridView holds the calibration parameters.
         */
        public AdasViewHolder(View itemView) {
            super(itemView);
            mRlTitleAdas = itemView.findViewById(R.id.rl_title_adas);
            cl_content = itemView.findViewById(R.id.cl_content);
            tv_calibration_name = itemView.findViewById(R.id.tv_calibration_name);
            iv_calibration_result = itemView.findViewById(R.id.iv_calibration_result);
            tv_calibration_result = itemView.findViewById(R.id.tv_calibration_result);
            tv_calibration_duration = itemView.findViewById(R.id.tv_calibration_duration);
            tv_calibration_time = itemView.findViewById(R.id.tv_calibration_time);
            cl_calibration_parameter = itemView.findViewById(R.id.cl_calibration_parameter);
            ll_system_diagnosis_title = itemView.findViewById(R.id.ll_system_diagnosis_title);
            tv_adas_no_data = itemView.findViewById(R.id.tv_adas_no_data);
            tv_system_and_trouble_code_none = itemView.findViewById(R.id.tv_system_and_trouble_code_none);

            mLlSysDiaTwoType = itemView.findViewById(R.id.ll_system_diagnosis_hand_code_two);
            mLlSysDiaTwoTitle = itemView.findViewById(R.id.ll_system_diagnosis_hand_title_two);
            mRlReportTypeTitle = itemView.findViewById(R.id.rl_report_system_diagnosis);
            mLlSysDiaType = itemView.findViewById(R.id.ll_system_diagnosis_hand_code);
            mLlSysDiaTitle = itemView.findViewById(R.id.ll_system_diagnosis_hand_title);
            mTvReportTypeTitle = itemView.findViewById(R.id.tv_report_system_diagnosis);
            mTvReportSysType = itemView.findViewById(R.id.tv_report_system_type);
            ll_report_system_type_one = itemView.findViewById(R.id.ll_report_system_type_one);
            tv_report_system_type_data = itemView.findViewById(R.id.tv_report_system_type_data);
            ll_report_system_type_two = itemView.findViewById(R.id.ll_report_system_type_two);
            tv_report_system_type_data_before = itemView.findViewById(R.id.tv_report_system_type_data_before);
            tv_report_system_type_data_after = itemView.findViewById(R.id.tv_report_system_type_data_after);
            tv_system_diagnosis_two_before = itemView.findViewById(R.id.tv_system_diagnosis_two_before);
            tv_system_diagnosis_two_after = itemView.findViewById(R.id.tv_system_diagnosis_two_after);
            gv = itemView.findViewById(R.id.gv);
        }
    }

    /**
     * 隐藏功能列表标题
     */
    static class HiddenFunctionListTitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds no view references, because this row's layout has no bind code.
         */
        public HiddenFunctionListTitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 隐藏功能列表类型ViewHolder
     */
    static class HiddenFunctionListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_count;
        /**
         * Name and count views for one hidden-function list entry.
         */
        public HiddenFunctionListViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }

    /**
     * 隐藏功能列表描述
     */
    static class HiddenFunctionListDesViewHolder extends RecyclerView.ViewHolder {
        /**
         * No view references; the description layout is shown as inflated.
         */
        public HiddenFunctionListDesViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 隐藏功能第一标题
     */
    static class HiddenFunctionOneTitleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        /**
         * The single title view, set from the bean's name on bind.
         */
        public HiddenFunctionOneTitleViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * 隐藏功能第二标题类型ViewHolder
     */
    static class HiddenFunctionTitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * No view references; this title layout is shown as inflated.
         */
        public HiddenFunctionTitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 隐藏功能内容
     */
    static class HiddenFunctionContentViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_status;
        private TextView sub_name, tv_befor, tv_after;

        /**
         * Status icon, sub-function name, and before and after value views.
         */
        public HiddenFunctionContentViewHolder(View itemView) {
            super(itemView);
            iv_status = itemView.findViewById(R.id.iv_status);
            sub_name = itemView.findViewById(R.id.sub_name);
            tv_befor = itemView.findViewById(R.id.tv_befor);
            tv_after = itemView.findViewById(R.id.tv_after);
        }
    }

    /**
     * 系统诊断类型ViewHolder
     */
    static class SDViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDiagnosisSystem, tvDiagnosisCode;

        /**
         * System name and a single code column that receives HTML text.
         */
        public SDViewHolder(View itemView) {
            super(itemView);
            tvDiagnosisSystem = itemView.findViewById(R.id.tv_report_system_diagnosis_system);
            tvDiagnosisCode = itemView.findViewById(R.id.tv_report_system_diagnosis_code);
        }
    }

    /**
     * 系统诊断两态类型ViewHolder
     */
    static class SDTViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDiagnosisSystem, tvDiagnosisCodeBefore, tvDiagnosisCodeAfter;

        /**
         * System name with separate before (history) and after (current) code columns.
         */
        public SDTViewHolder(View itemView) {
            super(itemView);
            tvDiagnosisSystem = itemView.findViewById(R.id.tv_report_system_diagnosis_system);
            tvDiagnosisCodeBefore = itemView.findViewById(R.id.tv_report_system_diagnosis_code_before);
            tvDiagnosisCodeAfter = itemView.findViewById(R.id.tv_report_system_diagnosis_code_after);
        }
    }

    /**
     * 故障码类型ViewHolder
     */
    static class DTCTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDTCTitle;

        /**
         * Title line shown or hidden by the system name of the DTC group.
         */
        public DTCTitleViewHolder(View itemView) {
            super(itemView);
            tvDTCTitle = itemView.findViewById(R.id.tv_report_trouble_code_title);
        }
    }

    /**
     * 故障码List System类型ViewHolder
     */
    static class DTCListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDTCCode, tvDTCDes, tvDTCStatus;

        /**
         * Code, description and status views; the status view receives colored HTML.
         */
        public DTCListViewHolder(View itemView) {
            super(itemView);
            tvDTCCode = itemView.findViewById(R.id.tv_report_trouble_code_code);
            tvDTCDes = itemView.findViewById(R.id.tv_report_trouble_code_des);
            tvDTCStatus = itemView.findViewById(R.id.tv_report_trouble_code_status);
        }
    }

    /**
     * 数据流类型ViewHolder
     */
    static class DSTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDataStreamTitle;

        /**
         * Title line shown or hidden by the data-stream group's system name.
         */
        public DSTitleViewHolder(View itemView) {
            super(itemView);
            tvDataStreamTitle = itemView.findViewById(R.id.tv_report_data_stream_title);
        }
    }

    /**
     * 数据流List Data Stream类型ViewHolder
     */
    static class DSListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDSName, tvDSNumber, tvDSUnit, tvDSReference;

        /**
         * Name, value, unit and reference views; the reference is built from min and max on bind.
         */
        public DSListViewHolder(View itemView) {
            super(itemView);
            tvDSName = itemView.findViewById(R.id.tv_report_data_stream_name);
            tvDSNumber = itemView.findViewById(R.id.tv_report_data_stream_number);
            tvDSUnit = itemView.findViewById(R.id.tv_report_data_stream_unit);
            tvDSReference = itemView.findViewById(R.id.tv_report_data_stream_reference);
        }
    }

    /**
     * 冻结Title类型ViewHolder
     */
    static class FreezeTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, valueSecondText;

        /**
         * Section title, plus the second-value header column that the first entry decides.
         */
        public FreezeTitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.report_freeze_title_title);
            valueSecondText = itemView.findViewById(R.id.report_freeze_title_value_second);
        }
    }

    /**
     * 冻结帧数据流类型ViewHolder
     */
    static class FreezeListViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText, valueText, valueSecondText, unitText;

        /**
         * Name, first value, optional second value and unit of one freeze-frame entry.
         */
        public FreezeListViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.report_freeze_data_name);
            valueText = itemView.findViewById(R.id.report_freeze_data_value);
            valueSecondText = itemView.findViewById(R.id.report_freeze_data_value_second);
            unitText = itemView.findViewById(R.id.report_freeze_data_unit);
        }
    }

    /**
     * 备注类型ViewHolder
     */
    static class NoteViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNote;
        private View noteLay;

        /**
         * noteLay wraps the whole note block so that an empty note can hide it.
         */
        public NoteViewHolder(View itemView) {
            super(itemView);
            tvNote = itemView.findViewById(R.id.tv_note);
            noteLay = itemView.findViewById(R.id.linear_note);
        }
    }

    /**
     * 图片类型ViewHolder
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_pic;
        private RecyclerView recyclerView_pic;
        private View picLay;

        /**
         * picLay wraps the picture block, and recyclerView_pic holds the four-column grid of
         * images.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            tv_pic = itemView.findViewById(R.id.tv_pic);
            recyclerView_pic = itemView.findViewById(R.id.recyclerView_pic);
            picLay = itemView.findViewById(R.id.linear_pic);
        }
    }

    /**
     * 胎压类型ViewHolder
     */
    static class TirePressureViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_tire_pressure;

        /**
         * Container that genWheelView appends the tyre-pressure table to.
         */
        public TirePressureViewHolder(View itemView) {
            super(itemView);
            ll_tire_pressure = itemView.findViewById(R.id.ll_tire_pressure);
        }
    }

    /**
     * 轮眉高类型ViewHolder
     */
    static class WheelBrowViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_wheel_brow;
        /**
         * Container that genWheelView appends the wheel-brow height table to.
         */
        public WheelBrowViewHolder(View itemView) {
            super(itemView);
            ll_wheel_brow = itemView.findViewById(R.id.ll_wheel_brow);
        }
    }

    /**
     * 油量表类型ViewHolder
     */
    static class FuelMeterViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_fuel_meter_before_title;
        private final ImageView iv_fuel_meter_before;
        private final TextView tv_rate_fuel_meter_before;
        private final ConstraintLayout cl_fuel_meter_after;
        private final TextView tv_fuel_meter_after_title;
        private final ImageView iv_fuel_meter_after;
        private final TextView tv_rate_fuel_meter_after;

        /**
         * The before panel is always used. The after panel is hidden when there is no history, and
         * its views are filled only in comparison mode.
         */
        public FuelMeterViewHolder(View itemView) {
            super(itemView);
            tv_fuel_meter_before_title = itemView.findViewById(R.id.tv_fuel_meter_before_title);
            iv_fuel_meter_before = itemView.findViewById(R.id.iv_fuel_meter_before);
            tv_rate_fuel_meter_before = itemView.findViewById(R.id.tv_rate_fuel_meter_before);
            cl_fuel_meter_after = itemView.findViewById(R.id.cl_fuel_meter_after);
            tv_fuel_meter_after_title = itemView.findViewById(R.id.tv_fuel_meter_after_title);
            iv_fuel_meter_after = itemView.findViewById(R.id.iv_fuel_meter_after);
            tv_rate_fuel_meter_after = itemView.findViewById(R.id.tv_rate_fuel_meter_after);
        }
    }

    /**
     * Sets the flag that getItemViewType reads for system rows. It does not notify, and a later
     * ADAS bind outside reportType 2 can overwrite it again.
     */
    public void isHasHis(boolean hasHis) {
        isHasHis = hasHis;
    }

    /**
     * Does not notify, so the new value reaches ADAS rows only when they are next bound.
     */
    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
