/*
 * Renders one saved diagnosis report as a single scrolling list: a flat, ordered list of mixed
 * report beans is mapped row by row to view types by each item's runtime class, then inflated and
 * filled by matching view holders. Binding the header row stores the header bean and sets the
 * history flag, and later rows read both. The ADAS row reads that stored header, and
 * system-diagnosis rows choose between their one-column and two-column layouts from the flag. So
 * the header must come before those rows in the list. A pictures row opens a full-screen image
 * list when a thumbnail is tapped.
 */
package com.dorritro.diag.topscan.history.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.report.CalibrationParmTableRowAdapter;
import com.dorritro.diag.topscan.module.diagnose.report.ReportDescribeAdapter;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHeadBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionListBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionListDesBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionListTitleBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionOneTitleBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionTitleBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportOtherBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.tab.bean.FeedBackImageBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.StreamUtils;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasResult;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DSInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DSInfoBean.DSBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean.DTCBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HistoryHiddenItemBean.SubFunction;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemDiagnoseInfoBean.SystemDiagnoseBean;
import com.dorritro.lms.sdk.feedback.activity.ImageListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The adapter holds no separate section structure: the position and class of each item in items
 * alone decide which layout a row gets and in which order sections appear. Header, ADAS,
 * system-diagnosis, trouble-code, data-stream, notes and hidden-function rows can all be mixed in
 * one list.
 */
public class HistoricalDiagnosisReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "HistoricalDiagnosisReportAdapter";
    /**
     * Each view-type value is returned by getItemViewType and then switched on in both
     * onCreateViewHolder and onBindViewHolder. The values must stay distinct from one another and
     * from the -1 that getItemViewType returns for unmatched items.
     */
    public final static int HEADER = 0;
    public final static int FOOTER = 1;
    public final static int SD_LIST = 2;
    public final static int SDT_LIST = 3;
    public final static int DTC_TITLE = 4;
    public final static int DTC_LIST = 5;
    public final static int DS_TITLE = 6;
    public final static int DS_LIST = 7;
    public final static int OTHER = 8;
    public final static int ADAS = 12;

    public final static int HIDDEN_FUNCTION_LIST_TITLE = 103;
    public final static int HIDDEN_FUNCTION_LIST = 104;
    public final static int HIDDEN_FUNCTION_LIST_DES = 105;
    public final static int HIDDEN_FUNCTION_ONE_TITLE = 106;
    public final static int HIDDEN_FUNCTION_TITLE = 107;
    public final static int HIDDEN_FUNCTION_CONTENT = 108;

    /**
     * Shared, ordered row data; each element's class picks its row type. setBeanList replaces this
     * reference with the caller's list, so the adapter and caller then share one list.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Used to read string resources, build the nested adapters and start the image preview
     * activity.
     */
    private Context context;

    //报告的状态（存在以下状态：故障码状态）------------------------------------------------
    private String strNoTrouble;//无故障
    /**
     * Built once in the constructor as HTML font fragments with the localized labels inside. The
     * bind code joins them with counts and passes the result to Html.fromHtml.
     */
    private String strTrouble;//有故障

    //故障码状态
    private String strStatusCurr;
    /**
     * Trouble-code status fragments that the DTC row appends, one per set entry in the decoded
     * state array, separated by an ampersand.
     */
    private String strStatusHis;
    private String strStatusPending;
    private String strStatusTemporary;
    private String strStatusUnKnow;
    //报告的状态（存在以下状态：故障码状态）------------------------------------------------

    private ReportHeadBean reportHeadBean;

    /**
     * Decides, inside getItemViewType, whether a SystemDiagnoseBean row uses the two-column
     * before/after layout. It is written by header binding, ADAS binding and isHasHis(boolean), so
     * its value depends on which rows have already bound.
     */
    private boolean isHasHis;

    /**
     * Scan text shown in the ADAS row's system-type data fields, but only while isAdasReport is
     * true. A null or empty value is shown as an empty string.
     */
    private String systemStrScanPre;
    private String systemStrScanPost;
    /**
     * Set through setReportType. A value of 2 takes the simpler branch of the ADAS row's
     * system-diagnosis layout logic.
     */
    private int reportType;
    /**
     * When true, the ADAS row also shows the one- or two-column system-type data blocks filled
     * from the scan text fields.
     */
    private boolean isAdasReport;
    private VehicleInfoBean vehicleInfoBean;

    private OnItemDiagnoseListener onItemDiagnoseListener;
    /**
     * Passed in at construction. A value of 16 picks the alternative header background image; any
     * other value picks the default one.
     */
    private int downType;

    /**
     * Needs a Context that can resolve the report string resources, because every status label is
     * read here, only once. Rebuilding labels in another locale therefore needs a new adapter.
     */
    public HistoricalDiagnosisReportAdapter(Context context, int downType) {
        this.context = context;
        this.downType = downType;

        //报告的状态（存在以下状态：故障码状态）--------------------------------------------------
        //无故障
        strNoTrouble = "<font color='#2B79D8'>" + context.getString(R.string.trouble_free) + "</font>";
        //有故障
        strTrouble = "<font color='#F5222D'>" + context.getString(R.string.fault) + "</font>";
        //故障码状态
        strStatusCurr = "<font color='#F5222D'>" + context.getString(R.string.report_trouble_code_status_curr) + "</font>";
        strStatusHis = "<font color='#2B79D8'>" + context.getString(R.string.report_trouble_code_status_his) + "</font>";
        strStatusPending = "<font color='#2B79D8'>" + context.getString(R.string.report_trouble_code_status_pending) + "</font>";
        strStatusTemporary = "<font color='#2B79D8'>" + context.getString(R.string.report_trouble_code_status_temporary) + "</font>";
        // Unlike the other status fragments, the unknown-status text is a fixed literal and is not
        // read from resources.
        strStatusUnKnow = "<font color='#2B79D8'>N/A</font>";
        //报告的状态（存在以下状态：故障码状态）--------------------------------------------------
    }

    /**
     * Replaces the list by reference, without copying, and redraws every row. Later addBeanList
     * calls and outside edits to the same list therefore change what this adapter shows.
     */
    public void setBeanList(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list is currently stored, which may be the caller's own list from
     * setBeanList, and then redraws everything instead of notifying a range.
     */
    public void addBeanList(List<Object> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout that matches viewType without attaching it, because RecyclerView
     * attaches it itself. Holders store their child views once, so binding does not have to search
     * the layout again. A viewType with no case here leaves holder as null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Debug trace of each view type created; it runs once per holder created, not once per
        // bind.
        LLogNoWrite.w("bcf", "--onCreateViewHolder--viewType=" + viewType);
        switch (viewType) {
            case HEADER:
                View headerView = inflater.inflate(R.layout.item_hd_report_header, parent, false);
                holder = new HeaderViewHolder(headerView);
                break;
            case FOOTER:
                View footerView = inflater.inflate(R.layout.item_hd_report_footer, parent, false);
                holder = new HFViewHolder(footerView);
                break;
            case SD_LIST:
                View sdView = inflater.inflate(R.layout.item_hd_report_system_diagnosis, parent, false);
                holder = new SDViewHolder(sdView);
                break;
            case SDT_LIST:
                View sdtView = inflater.inflate(R.layout.item_hd_report_system_diagnosis_two, parent, false);
                holder = new SDTViewHolder(sdtView);
                break;
            case DTC_TITLE:
                View dtcTitleView = inflater.inflate(R.layout.item_hd_report_trouble_code_title, parent, false);
                holder = new DTCTitleViewHolder(dtcTitleView);
                break;
            case DTC_LIST:
                View dtcListView = inflater.inflate(R.layout.item_hd_report_trouble_code_item, parent, false);
                holder = new DTCListViewHolder(dtcListView);
                break;
            case DS_TITLE:
                View dsTitleView = inflater.inflate(R.layout.item_hd_report_data_stream_title, parent, false);
                holder = new DSTitleViewHolder(dsTitleView);
                break;
            case DS_LIST:
                View dsListView = inflater.inflate(R.layout.item_hd_report_data_stream_item, parent, false);
                holder = new DSListViewHolder(dsListView);
                break;
            case OTHER:
                View otherListView = inflater.inflate(R.layout.item_hd_report_other, parent, false);
                holder = new OtherViewHolder(otherListView);
                break;
            case HIDDEN_FUNCTION_LIST_TITLE:
                View hidden_function_list_title_view = inflater.inflate(R.layout.item_hd_report_hidden_function_list_title, parent, false);
                holder = new HiddenFunctionListTitleViewHolder(hidden_function_list_title_view);
                break;
            case HIDDEN_FUNCTION_LIST:
                View hidden_function_list_view = inflater.inflate(R.layout.item_hd_report_hidden_function_list, parent, false);
                holder = new HiddenFunctionListViewHolder(hidden_function_list_view);
                break;
            case HIDDEN_FUNCTION_LIST_DES:
                View hidden_function_list_des_view = inflater.inflate(R.layout.item_hd_report_hidden_function_list_des, parent, false);
                holder = new HiddenFunctionListDesViewHolder(hidden_function_list_des_view);
                break;
            case HIDDEN_FUNCTION_ONE_TITLE:
                View hidden_function_one_title_view = inflater.inflate(R.layout.item_hd_report_hidden_function_one_title, parent, false);
                holder = new HiddenFunctionOneTitleViewHolder(hidden_function_one_title_view);
                break;
            case HIDDEN_FUNCTION_TITLE:
                View hidden_function_title_view = inflater.inflate(R.layout.item_hd_report_hidden_function_title, parent, false);
                holder = new HiddenFunctionTitleViewHolder(hidden_function_title_view);
                break;
            case HIDDEN_FUNCTION_CONTENT:
                View hidden_function_content_view = inflater.inflate(R.layout.item_hd_report_hidden_function_content, parent, false);
                holder = new HiddenFunctionContentViewHolder(hidden_function_content_view);
                break;
            case ADAS:
                View hidden_function_adas_view = inflater.inflate(R.layout.item_hd_adas, parent, false);
                holder = new AdasViewHolder(hidden_function_adas_view);
                break;
        }
        return holder;
    }

    /**
     * Rows are filled by casting the holder and the item according to the view type. Several cases
     * also set accessibility descriptions that combine labels with the values shown. Header
     * binding changes adapter state (reportHeadBean and isHasHis) that later ADAS binds and
     * getItemViewType calls read. Rebinding the header can therefore change the layouts of rows
     * that bind after it.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the current item, so it matches the holder that
        // onCreateViewHolder made for the same position.
        int type = getItemViewType(position);
        switch (type) {
            case HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Stored in a field because the ADAS case below reads the header's system type,
                // history flag, report type title and DTC/system count. An ADAS row bound before
                // any header would find this field null.
                reportHeadBean = (ReportHeadBean) items.get(position);

                // Only a downType of exactly 16 picks the alternative background.
                if(downType == 16){
                    headerViewHolder.iv_head_bg.setImageResource(R.mipmap.history_detail_hidden_bg);
                }else {
                    headerViewHolder.iv_head_bg.setImageResource(R.mipmap.history_detail_bg);
                }

                //报告名称
                headerViewHolder.tv_report_name.setText(reportHeadBean.getReportName());

                //车况监测
                headerViewHolder.iv_diagnosis.setOnClickListener(v -> {
                    if (onItemDiagnoseListener != null) {
                        onItemDiagnoseListener.onDiagnoseListener();
                    }
                });

                // A new layout manager and describe adapter are made on every header bind, so data
                // from a recycled header cannot carry over.
                headerViewHolder.mRvDescribe.setLayoutManager(new LinearLayoutManager(context));
                ReportDescribeAdapter reportDescribeAdapter = new ReportDescribeAdapter(context, reportHeadBean.getArrDesTitles(), 1);
                headerViewHolder.mRvDescribe.setAdapter(reportDescribeAdapter);
                // A null or empty describe map is replaced with an empty HashMap, so the describe
                // adapter always gets a non-null map.
                if (reportHeadBean.getDescribeMap() != null && reportHeadBean.getDescribeMap().size() > 0) {
                    reportDescribeAdapter.addData(reportHeadBean.getDescribeMap());
                } else {
                    reportDescribeAdapter.addData(new HashMap<>());
                }
                reportDescribeAdapter.notifyDataSetChanged();
                //是否有历史
                if (reportHeadBean.getDtcOrSysNum() > 0) {
                    // The history flag is only updated when the header reports at least one DTC or
                    // system. System type 1 clears the flag. Type 2 sets it from the history
                    // indicator (0 clears, 1 sets). Any other combination keeps the earlier value.
                    if (reportHeadBean.getSystemType() == 1) {//只有当前故障码
                        isHasHis = false;
                    } else if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 0) {//历史 - 无历史
                        isHasHis = false;
                    } else if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1) {//历史 - 有历史
                        isHasHis = true;
                    }
                }
                // 水印
                DiagUtils.showViewByGermanProduct(headerViewHolder.imgWaterMark);

                // Falls back to an empty string so the spoken description never contains the text
                // "null".
                String reportName = !TextUtils.isEmpty(reportHeadBean.getReportName()) ? reportHeadBean.getReportName() : "";
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(headerViewHolder.tv_report_name, context.getString(R.string.report_name) + ": " + reportName);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(headerViewHolder.iv_diagnosis, context.getString(R.string.fast_in_car) + ", " + context.getString(R.string.accessibility_double_tap_to_view_details));
                AccessibilityUtils.INSTANCE.setDecorativeAccessibility(headerViewHolder.imgWaterMark);
                break;
            case FOOTER:
                // The footer shows only fixed disclaimer strings. The whole row is read out as one
                // description, and its two text views are marked decorative so that screen readers
                // do not repeat them.
                HFViewHolder hfViewHolder = (HFViewHolder) holder;
                hfViewHolder.tvDisclaimerTitle.setText(context.getString(R.string.set_disclaimer));
                hfViewHolder.itemView.setVisibility(View.VISIBLE);
                String disclaimerTitle = context.getString(R.string.set_disclaimer);
                String disclaimerContent = context.getString(R.string.report_disclaimer_content_new);
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(hfViewHolder.itemView, disclaimerTitle + "\n" + disclaimerContent);
                AccessibilityUtils.INSTANCE.setDecorativeAccessibility(hfViewHolder.tvDisclaimerTitle);
                AccessibilityUtils.INSTANCE.setDecorativeAccessibility(hfViewHolder.tvDisclaimerContent);
                break;
            case SD_LIST://系统诊断
                SDViewHolder sdViewHolder = (SDViewHolder) holder;
                // A single-column system row shows the system name and, from the current DTC
                // count, a fault or no-fault label.
                SystemDiagnoseBean systemDiagnoseBean = (SystemDiagnoseBean) items.get(position);
                //  系统名称
                sdViewHolder.tvDiagnosisSystem.setText(systemDiagnoseBean.getSystemName());
                // 故障码
                Spanned report_fault_code_content;
                // A current count of 999 shows only the fault label, with no number. A count of 0
                // shows the no-fault label followed by "0". Any other count shows the fault label
                // followed by the number; for example, 3 renders as the fault label, three
                // em-spaces, then "3".
                if (systemDiagnoseBean.getCurrentDTC() == 999) {
                    report_fault_code_content = Html.fromHtml(strTrouble);
                    sdViewHolder.tvDiagnosisCode.setText(Html.fromHtml(strTrouble));
                } else if (systemDiagnoseBean.getCurrentDTC() == 0) {
                    report_fault_code_content = Html.fromHtml(strNoTrouble + "&emsp;&emsp;<font color='#333333'>" + systemDiagnoseBean.getCurrentDTC() + "</font>");
                    sdViewHolder.tvDiagnosisCode.setText(report_fault_code_content);

                } else {
                    report_fault_code_content = Html.fromHtml(strTrouble + "&emsp;&emsp;&emsp;<font color='#333333'>" +  systemDiagnoseBean.getCurrentDTC() + "</font>");
                    sdViewHolder.tvDiagnosisCode.setText(report_fault_code_content);
                }
                // Accessibility描述
                String systemName = systemDiagnoseBean.getSystemName();
                String systemLabel = context.getString(R.string.accessibility_system);
                String faultCodeLabel = context.getString(R.string.accessibility_report_trouble_code);
                // Concatenating the Spanned value uses its plain text, so the HTML font tags are
                // not read aloud.
                String sdDescription = systemLabel + ": " + systemName + ", " + faultCodeLabel + ": " + report_fault_code_content;
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(sdViewHolder.itemView, sdDescription);
                break;
            case SDT_LIST://系统诊断 - 二型
                SDTViewHolder sdtViewHolder = (SDTViewHolder) holder;
                // A two-column system row shows the history count in the before column and the
                // current count in the after column. It uses the same 999, 0 and other rules as
                // the single-column row.
                SystemDiagnoseBean systemDiagnoseBean2 = (SystemDiagnoseBean) items.get(position);
                // 系统名称
                sdtViewHolder.tvDiagnosisSystem.setText(systemDiagnoseBean2.getSystemName());
                // 故障码
                if(systemDiagnoseBean2.getHistoryDTC()==-1){
                    // A history count of -1 leaves the before column blank rather than showing a
                    // label.
                    sdtViewHolder.tvDiagnosisCodeBefore.setText("");
                }else {
                    if (systemDiagnoseBean2.getHistoryDTC() == 999) {
                        sdtViewHolder.tvDiagnosisCodeBefore.setText(Html.fromHtml(strTrouble));
                    } else if (systemDiagnoseBean2.getHistoryDTC() == 0) {
                        sdtViewHolder.tvDiagnosisCodeBefore.setText(Html.fromHtml(strNoTrouble + "&emsp;&emsp;<font color='#333333'>" + systemDiagnoseBean2.getHistoryDTC() + "</font>"));
                    } else {
                        sdtViewHolder.tvDiagnosisCodeBefore.setText(Html.fromHtml(strTrouble + "&emsp;&emsp;&emsp;<font color='#333333'>" + systemDiagnoseBean2.getHistoryDTC() + "</font>"));
                    }
                }



                if (systemDiagnoseBean2.getCurrentDTC() == 999) {
                    sdtViewHolder.tvDiagnosisCodeAfter.setText(Html.fromHtml(strTrouble));
                } else if (systemDiagnoseBean2.getCurrentDTC() == 0) {
                    sdtViewHolder.tvDiagnosisCodeAfter.setText(Html.fromHtml(strNoTrouble + "&emsp;&emsp;<font color='#333333'>" + systemDiagnoseBean2.getCurrentDTC() + "</font>"));
                } else {
                    sdtViewHolder.tvDiagnosisCodeAfter.setText(Html.fromHtml(strTrouble + "&emsp;&emsp;&emsp;<font color='#333333'>" + systemDiagnoseBean2.getCurrentDTC() + "</font>"));
                }
                // Accessibility描述
                String systemName2 = systemDiagnoseBean2.getSystemName();
                String systemLabel2 = context.getString(R.string.accessibility_system);
                String beforeLabel = context.getString(R.string.accessibility_before);
                String afterLabel = context.getString(R.string.accessibility_after);
                // The spoken text is read back from the views just filled, so it always matches
                // what is displayed, including a blank before column.
                String beforeText = sdtViewHolder.tvDiagnosisCodeBefore.getText().toString();
                String afterText = sdtViewHolder.tvDiagnosisCodeAfter.getText().toString();
                String sdtDescription = systemLabel2 + ": " + systemName2 + ", " + beforeLabel + ": " + beforeText + ", " + afterLabel + ": " + afterText;
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(sdtViewHolder.itemView, sdtDescription);
                break;
            case DTC_TITLE://系统
                DTCTitleViewHolder dtcTitleViewHolder = (DTCTitleViewHolder) holder;
                // A trouble-code section header, one per system that has DTC rows following it.
                DTCInfoBean systemDTC = (DTCInfoBean) items.get(position);
                LLogNoWrite.w("bcf", "HistoricalDiagnosisReportAdapter---getSystemName=" + systemDTC.getSystemName());

                // A missing bean or an empty system name hides the title. In that case the
                // accessibility description keeps whatever a recycled holder last set.
                if(systemDTC==null||TextUtils.isEmpty(systemDTC.getSystemName())){
                    dtcTitleViewHolder.tvDTCTitle.setVisibility(View.GONE);
                }else {
                    dtcTitleViewHolder.tvDTCTitle.setVisibility(View.VISIBLE);
                    dtcTitleViewHolder.tvDTCTitle.setText(systemDTC.getSystemName());
                    String dtcTitle = context.getString(R.string.fault_code_report) + ", " + systemDTC.getSystemName();
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(dtcTitleViewHolder.tvDTCTitle, dtcTitle);
                }
                break;
            case DTC_LIST://DTC 故障码
                DTCListViewHolder dtcListViewHolder = (DTCListViewHolder) holder;
                // One trouble code with its description and status. A null item leaves the holder
                // exactly as it was last bound.
                DTCBean dtcBean = (DTCBean) items.get(position);
                if (dtcBean != null) {
                    dtcListViewHolder.tvDTCCode.setText(dtcBean.getDTCCode());
                    dtcListViewHolder.tvDTCDes.setText(dtcBean.getDTCDescribe());
                    // The status text comes from two sources: a ready-made status string, when
                    // present, or otherwise a state integer decoded into flag entries.
                    int dtcStateType = dtcBean.getDTCStateType();
                    String dtcStatus = dtcBean.getDTCStateStr();
                    if (TextUtils.isEmpty(dtcStatus)) {
                        // With no status string, a state type of -1 shows no status at all.
                        if (dtcStateType == -1) {
                            dtcListViewHolder.tvDTCStatus.setText("");

                        } else {
                            // The integer is split into a byte array by StreamUtils.getIntToBit.
                            // Entries 7 down to 3 each enable one status label, in the order
                            // current, history, pending, temporary, unknown.
                            byte[] stateArr = StreamUtils.getIntToBit(dtcStateType);
                            Log.i(TAG, "ReportRVAdapter onBindViewHolder: DTCStateType = " + Arrays.toString(stateArr));

                            StringBuilder dtcStateStringBuilder = new StringBuilder();
                            // Each set entry appends its label and a separator. For example, if
                            // entries 7 and 5 are set, the builder holds the current label, "&",
                            // the pending label, "&".
                            if (stateArr[7] == 1) {
                                dtcStateStringBuilder.append(strStatusCurr).append("<font color='#777777'>&</font>");
                            }
                            if (stateArr[6] == 1) {
                                dtcStateStringBuilder.append(strStatusHis).append("<font color='#777777'>&</font>");
                            }
                            if (stateArr[5] == 1) {
                                dtcStateStringBuilder.append(strStatusPending).append("<font color='#777777'>&</font>");
                            }
                            if (stateArr[4] == 1) {
                                dtcStateStringBuilder.append(strStatusTemporary).append("<font color='#777777'>&</font>");
                            }
                            if (stateArr[3] == 1) {
                                dtcStateStringBuilder.append(strStatusUnKnow).append("<font color='#777777'>&</font>");
                            }
                            if (!TextUtils.isEmpty(dtcStateStringBuilder)) {
                                // Deleting the last "&" removes the trailing separator, which
                                // leaves only an empty font tag. In the example above the row then
                                // reads current label, "&", pending label. If no entry is set, the
                                // status is cleared.
                                dtcStateStringBuilder.delete(dtcStateStringBuilder.lastIndexOf("&"), dtcStateStringBuilder.lastIndexOf("&") + 1);
                                dtcListViewHolder.tvDTCStatus.setText(Html.fromHtml(dtcStateStringBuilder.toString()));
                            } else {
                                dtcListViewHolder.tvDTCStatus.setText("");
                            }
                        }
                    } else {
                        // With a status string present, the state array only chooses the font
                        // color around that string; the string itself is shown unchanged.
                        byte[] stateArr = StreamUtils.getIntToBit(dtcStateType);
                        Log.i(TAG, "ReportRVAdapter onBindViewHolder: DTCStateType = " + Arrays.toString(stateArr));

                        StringBuilder dtcStateStringBuilder = new StringBuilder();
                        // A state of -1, the history/pending/temporary/unknown entries, or no set
                        // entry at all all produce the same color. Only entry 7 being set produces
                        // the other color.
                        if (dtcStateType == -1) {
                            dtcStateStringBuilder.append("<font color='#2B79D8'>" + dtcStatus + "</font>");
                        } else if (stateArr[7] == 1) {
                            dtcStateStringBuilder.append("<font color='#F5222D'>" + dtcStatus + "</font>");

                        } else if (stateArr[6] == 1 || stateArr[5] == 1 || stateArr[4] == 1 || stateArr[3] == 1) {
                            dtcStateStringBuilder.append("<font color='#2B79D8'>" + dtcStatus + "</font>");
                        } else {
                            dtcStateStringBuilder.append("<font color='#2B79D8'>" + dtcStatus + "</font>");
                        }

                        if (!TextUtils.isEmpty(dtcStateStringBuilder)) {
                            dtcListViewHolder.tvDTCStatus.setText(Html.fromHtml(dtcStateStringBuilder.toString()));
                        } else {
                            dtcListViewHolder.tvDTCStatus.setText("");
                        }
                    }
                    // Accessibility描述
                    String dtcCode = dtcBean.getDTCCode();
                    String dtcDes = dtcBean.getDTCDescribe();
                    // The status part of the spoken text is taken from the view, so it is the
                    // plain text of whatever branch above was used.
                    String status = dtcListViewHolder.tvDTCStatus.getText() != null ? dtcListViewHolder.tvDTCStatus.getText().toString() : "";
                    String dtcListDescription = dtcCode + ", " + dtcDes + ", " + status;
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(dtcListViewHolder.itemView, dtcListDescription);
                }
                break;
            case DS_TITLE://数据流
                DSTitleViewHolder dsTitleViewHolder = (DSTitleViewHolder) holder;
                // A data-stream section header. It has the same hide-on-empty rule as the
                // trouble-code title.
                DSInfoBean dsInfo = (DSInfoBean) items.get(position);
                if(dsInfo==null||TextUtils.isEmpty(dsInfo.getSystemName())){
                    dsTitleViewHolder.tvDataStreamTitle.setVisibility(View.GONE);
                }else {
                    dsTitleViewHolder.tvDataStreamTitle.setVisibility(View.VISIBLE);
                    // Formatting with "%s" turns a null name into the text "null", but this branch
                    // is only reached when the name is not empty.
                    dsTitleViewHolder.tvDataStreamTitle.setText(String.format("%s", dsInfo.getSystemName()));
                    String dsTitle = context.getString(R.string.tab_me_data_stream) + ", " + dsInfo.getSystemName();
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(dsTitleViewHolder.tvDataStreamTitle, dsTitle);
                }
                break;
            case DS_LIST://DS 数据流
                DSListViewHolder dsListViewHolder = (DSListViewHolder) holder;
                // One data-stream value row with its name, value, unit and reference range.
                DSBean dsBean = (DSBean) items.get(position);
                if (dsBean != null) {
                    //显示数据参考
                    String dsReference = "";
                    // When both bounds are present they are shown as a range; for example, min
                    // "0.5" and max "1.2" give "0.5...1.2".
                    if (!TextUtils.isEmpty(dsBean.getDSReferenceMax()) && !TextUtils.isEmpty(dsBean.getDSReferenceMin())) {
                        dsReference = String.format("%s...%s", dsBean.getDSReferenceMin(), dsBean.getDSReferenceMax());
                    } else if (!TextUtils.isEmpty(dsBean.getDSReferenceMax()) && TextUtils.isEmpty(dsBean.getDSReferenceMin())) {
                        // With only a maximum of "5" the reference reads "<=5"; with only a
                        // minimum it reads ">=" followed by the minimum.
                        dsReference = String.format("<=%s", dsBean.getDSReferenceMax());
                    } else if (!TextUtils.isEmpty(dsBean.getDSReferenceMin()) && TextUtils.isEmpty(dsBean.getDSReferenceMax())) {
                        dsReference = String.format(">=%s", dsBean.getDSReferenceMin());
                    } else if (TextUtils.isEmpty(dsBean.getDSReferenceMax()) && TextUtils.isEmpty(dsBean.getDSReferenceMin())) {
                        // With neither bound, the free-text reference is used if present, and
                        // otherwise the reference stays empty.
                        if (!TextUtils.isEmpty(dsBean.getDSReference())) {
                            dsReference = dsBean.getDSReference();
                        }
                    }

                    String dsName = dsBean.getDSName();
                    String dsValue = dsBean.getDSValue();
                    String dsUnit = dsBean.getDSUnit();
                    
                    dsListViewHolder.tvDSName.setText(dsName);
                    dsListViewHolder.tvDSNumber.setText(dsValue);
                    dsListViewHolder.tvDSUnit.setText(dsUnit);
                    dsListViewHolder.tvDSReference.setText(dsReference);
                    
                    // Accessibility描述
                    String dsTitle = context.getString(R.string.tab_me_data_stream);
                    String valueLabel = context.getString(R.string.accessibility_value);
                    String referenceLabel = context.getString(R.string.accessibility_reference);
                    // Value and unit are read as one phrase, for example "12 V", followed by the
                    // reference worked out above.
                    String dsListDescription = dsTitle + ": " + dsName + ", " + valueLabel + ": " + dsValue + " " + dsUnit + ", " + referenceLabel + ": " + dsReference;
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(dsListViewHolder.itemView, dsListDescription);
                }
                break;
            case OTHER:
                OtherViewHolder otherViewHolder = (OtherViewHolder) holder;
                // The notes-and-pictures row. Images arrive as a JSON array of strings that Gson
                // parses into a list of URLs.
                ReportOtherBean reportOtherBean = (ReportOtherBean) items.get(position);
                //加载其他数据
                String midNote = reportOtherBean.getNote();
                String midImages = reportOtherBean.getImages();
                List<String> picUrls;
                if (!TextUtils.isEmpty(midImages)) {
                    // Gson fails on text that is not a valid JSON array. The JSON literal null
                    // gives a null list, which the check below handles.
                    picUrls = new Gson().fromJson(midImages, new TypeToken<List<String>>() {
                    }.getType());
                } else {
                    picUrls = new ArrayList<>();
                }

                //备注
                otherViewHolder.tvNote.setVisibility(View.VISIBLE);
                //图片
                if (picUrls == null || picUrls.size() == 0) {
                    // With no pictures, the picture grid is hidden and the placeholder text shows
                    // in its place.
                    otherViewHolder.relative_pic.setVisibility(View.GONE);
                    otherViewHolder.tv_pic.setVisibility(View.VISIBLE);
                } else {
                    otherViewHolder.relative_pic.setVisibility(View.VISIBLE);
                    otherViewHolder.tv_pic.setVisibility(View.GONE);
                    //填充图片
                    setRecyclerViewData(otherViewHolder, picUrls);
                }

                //填充note
                if (TextUtils.isEmpty(midNote)) {
                    // An empty note is replaced with the shared no-data string.
                    otherViewHolder.tvNote.setText(R.string.app_no_data);
                } else {
                    otherViewHolder.tvNote.setText(midNote);
                }

                // The picture placeholder always carries the no-data text; its visibility alone
                // decides whether it is seen.
                otherViewHolder.tv_pic.setText(R.string.app_no_data);
                
                // Accessibility描述
                String noteText = otherViewHolder.tvNote.getText() != null ? otherViewHolder.tvNote.getText().toString() : "";
                // The spoken summary gives the number of pictures, not their URLs, and treats a
                // null list as 0.
                int picCount = picUrls != null ? picUrls.size() : 0;
                String noteLabel = context.getString(R.string.note);
                String picLabel = context.getString(R.string.picture);
                String otherDescription = noteLabel + ": " + noteText + ", " + picLabel + ": " + picCount;
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(otherViewHolder.itemView, otherDescription);
                AccessibilityUtils.INSTANCE.setDecorativeAccessibility(otherViewHolder.tvNoteTitle);
                AccessibilityUtils.INSTANCE.setDecorativeAccessibility(otherViewHolder.tvPicTitle);
                break;
            case HIDDEN_FUNCTION_LIST:
                HiddenFunctionListViewHolder hiddenFunctionListViewHolder = (HiddenFunctionListViewHolder) holder;
                // A hidden-function list row shows a name and a count; the count is converted to
                // text before it is set.
                ReportHiddenFunctionListBean reportHiddenFunctionListBean = (ReportHiddenFunctionListBean) items.get(position);
                hiddenFunctionListViewHolder.tv_name.setText(reportHiddenFunctionListBean.getStrName());
                hiddenFunctionListViewHolder.tv_count.setText(String.valueOf(reportHiddenFunctionListBean.getCount()));
                break;
            case HIDDEN_FUNCTION_ONE_TITLE:
                HiddenFunctionOneTitleViewHolder hiddenFunctionOneTitleViewHolder = (HiddenFunctionOneTitleViewHolder) holder;
                // A hidden-function group title carries only a name.
                ReportHiddenFunctionOneTitleBean reportHiddenFunctionOneTitleBean = (ReportHiddenFunctionOneTitleBean) items.get(position);
                hiddenFunctionOneTitleViewHolder.tv_title.setText(reportHiddenFunctionOneTitleBean.getStrName());
                break;
            case HIDDEN_FUNCTION_CONTENT:
                HiddenFunctionContentViewHolder hiddenFunctionContentViewHolder = (HiddenFunctionContentViewHolder) holder;
                // One hidden-function sub-item with its before and after values and an optional
                // status icon.
                SubFunction subFunction = (SubFunction) items.get(position);
                LLogNoWrite.w("bcf", "HistoricalDiagnosisReportAdapter--curStatus=" + subFunction.getCurStatus());
                boolean bFlag = false;
                // Statuses 2 and 4 choose the error icon; every other non-zero status chooses the
                // pass icon.
                if (subFunction.getCurStatus() == 2 || subFunction.getCurStatus() == 4) {
                    bFlag = true;
                }
                // A status of 0 hides the icon entirely, so the icon chosen on the next line is
                // not seen.
                hiddenFunctionContentViewHolder.iv_status.setVisibility(subFunction.getCurStatus() != 0 ? View.VISIBLE : View.GONE);
                hiddenFunctionContentViewHolder.iv_status.setImageResource(bFlag ? R.mipmap.ic_hidden_error : R.mipmap.ic_hidden_pass);
                hiddenFunctionContentViewHolder.sub_name.setText(subFunction.getStrSubName());
                hiddenFunctionContentViewHolder.tv_befor.setText(subFunction.getStrBeforeVal());
                hiddenFunctionContentViewHolder.tv_after.setText(subFunction.getStrAfterVal());
                break;
            case ADAS:
                AdasViewHolder adasViewHolder = (AdasViewHolder) holder;
                // The ADAS row either reports that no data was found, shows the system-diagnosis
                // title area, or shows the calibration result. Which one is chosen by the S type,
                // and the U status changes labels and icons.
                AdasResult adasData = (AdasResult) items.get(position);

                // This row reads reportHeadBean, so a header row must have been bound earlier in
                // the same list.
                int adasUStatus = adasData.getAdasUStatus();
                int adasSType = adasData.getAdasSType();
                LLogNoWrite.w("bcf", "HistoricalDiagnosisReportAdapter--ADAS--adasSType=" + adasSType + "--systemType=" + reportHeadBean.getSystemType() + "--isHistoryData=" + reportHeadBean.getIsHistoryData() + "--reportType=" + reportType);
                // An S type of -99 shows only the no-data text and hides both the calibration
                // content and the title block.
                if (adasSType == -99) {//ADAS未检测到数据流信息
                    adasViewHolder.tv_adas_no_data.setVisibility(View.VISIBLE);
                    adasViewHolder.cl_content.setVisibility(View.GONE);
                    adasViewHolder.ll_system_diagnosis_title.setVisibility(View.GONE);
                } else if (adasSType == -1 || adasSType == 16) {
                    // For S types -1 and 16, the title area appears, and the four system-diagnosis
                    // sub-blocks are all hidden first, then turned on selectively below.
                    adasViewHolder.ll_system_diagnosis_title.setVisibility(View.VISIBLE);

                    // The report type title row is shown only when the header provides a non-empty
                    // title.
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

                    // For report type 2, only the code layouts are shown: the one-column layout
                    // for system type 1, or for types 2 and 3 without history; the two-column
                    // layout for types 2 and 3 with history.
                    if (reportType == 2) {
                        if (reportHeadBean.getSystemType() == 1) {//只有当前故障码
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                        } else if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 0) {//历史 - 无历史
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                        } else if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1) {//历史 - 有历史
                            adasViewHolder.mLlSysDiaTwoType.setVisibility(View.VISIBLE);
                        } else if (reportHeadBean.getSystemType() == 3 && reportHeadBean.getIsHistoryData() == 0) {//历史 - 无历史
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                        } else if (reportHeadBean.getSystemType() == 3 && reportHeadBean.getIsHistoryData() == 1) {//历史 - 有历史
                            adasViewHolder.mLlSysDiaTwoType.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For the other report types, titles and code layouts are shown together,
                        // the before/after label text is set, and isHasHis is written here. This
                        // affects how later SystemDiagnoseBean rows are typed.
                        if (reportHeadBean.getSystemType() == 1) {//只有当前故障码
                            adasViewHolder.mLlSysDiaTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                            // A U status of -1 chooses the report-system-type wording; any other
                            // value chooses the calibration wording.
                            adasViewHolder.mTvReportSysType.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_before : R.string.before_calibration));
                            isHasHis = false;
                            if (isAdasReport) {
                                adasViewHolder.ll_report_system_type_one.setVisibility(View.VISIBLE);
                                adasViewHolder.tv_report_system_type_data.setText(TextUtils.isEmpty(systemStrScanPre) ? "" : systemStrScanPre);
                            }
                        } else if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 0) {//历史 - 无历史
                            adasViewHolder.mLlSysDiaTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                            adasViewHolder.mTvReportSysType.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_after : R.string.after_calibration));
                            isHasHis = false;
                        } else if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1) {//历史 - 有历史
                            // With history present, the before column always uses the "before"
                            // wording. The after column uses "after" for system type 2 and the "in
                            // progress" wording for type 3.
                            adasViewHolder.tv_system_diagnosis_two_before.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_before : R.string.before_calibration));
                            adasViewHolder.tv_system_diagnosis_two_after.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_after : R.string.after_calibration));
                            adasViewHolder.mLlSysDiaTwoTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaTwoType.setVisibility(View.VISIBLE);
                            isHasHis = true;
                            if (isAdasReport) {
                                adasViewHolder.ll_report_system_type_two.setVisibility(View.VISIBLE);
                                adasViewHolder.tv_report_system_type_data_before.setText(TextUtils.isEmpty(systemStrScanPre) ? "" : systemStrScanPre);
                                adasViewHolder.tv_report_system_type_data_after.setText(TextUtils.isEmpty(systemStrScanPost) ? "" : systemStrScanPost);
                            }
                        } else if (reportHeadBean.getSystemType() == 3 && reportHeadBean.getIsHistoryData() == 0) {//历史 - 无历史
                            adasViewHolder.mLlSysDiaTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                            adasViewHolder.mTvReportSysType.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_ing : R.string.ing_calibration));
                            isHasHis = false;
                        } else if (reportHeadBean.getSystemType() == 3 && reportHeadBean.getIsHistoryData() == 1) {//历史 - 有历史
                            adasViewHolder.tv_system_diagnosis_two_before.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_before : R.string.before_calibration));
                            adasViewHolder.tv_system_diagnosis_two_after.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_ing : R.string.ing_calibration));
                            adasViewHolder.mLlSysDiaTwoTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaTwoType.setVisibility(View.VISIBLE);
                            isHasHis = true;
                            if (isAdasReport) {
                                adasViewHolder.ll_report_system_type_two.setVisibility(View.VISIBLE);
                                adasViewHolder.tv_report_system_type_data_before.setText(TextUtils.isEmpty(systemStrScanPre) ? "" : systemStrScanPre);
                                adasViewHolder.tv_report_system_type_data_after.setText(TextUtils.isEmpty(systemStrScanPost) ? "" : systemStrScanPost);
                            }
                        }
                    }
                } else {
                    // Any S type other than -99, -1 and 16 shows the calibration details: name,
                    // duration, time span, parameters and result.
                    adasViewHolder.tv_adas_no_data.setVisibility(View.GONE);
                    adasViewHolder.cl_content.setVisibility(View.VISIBLE);
                    adasViewHolder.tv_calibration_name.setText(!TextUtils.isEmpty(adasData.getAdasStrSysName()) ? adasData.getAdasStrSysName() : "");
                    // Seconds are split into whole minutes and remaining seconds, so 125 s
                    // shows "2min5s".
                    adasViewHolder.tv_calibration_duration.setText(adasData.getAdasUTotalTimeS() / 60 + "min" + adasData.getAdasUTotalTimeS() % 60 + "s");
                    // The time span is written only when both start and stop times are present, on
                    // two lines joined by "~".
                    if (!TextUtils.isEmpty(adasData.getAdasStrStartTime()) && !TextUtils.isEmpty(adasData.getAdasStrStopTime())) {
                        adasViewHolder.tv_calibration_time.setText(adasData.getAdasStrStartTime() + "\n" + "~" + adasData.getAdasStrStopTime());
                    }
                    // Calibration parameters are shown in a grid through a new
                    // CalibrationParmTableRowAdapter. With no parameters the whole parameter block
                    // is hidden.
                    if (adasData.getDsBeanList() != null && adasData.getDsBeanList().size() > 0) {
                        adasViewHolder.cl_calibration_parameter.setVisibility(View.VISIBLE);
                        CalibrationParmTableRowAdapter adapter = new CalibrationParmTableRowAdapter(context, adasData.getDsBeanList());
                        adasViewHolder.gv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        adasViewHolder.cl_calibration_parameter.setVisibility(View.GONE);

                    }

                    // U status 0 shows the success image and text, and 1 shows the failure ones.
                    // Other values leave the result views as last bound.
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

                // These lines run for every S type and override visibility set above. The "none"
                // message reads the hidden-flash wording for S type 16 and is shown only when the
                // header counts zero DTCs or systems.
                adasViewHolder.tv_system_and_trouble_code_none.setText(adasSType == 16 ? R.string.no_hidden_flash_record : R.string.system_and_trouble_code_none);
                adasViewHolder.tv_system_and_trouble_code_none.setVisibility(reportHeadBean.getDtcOrSysNum() == 0 ? View.VISIBLE : View.GONE);
                // The title block is visible only for S types -1 and 16, which repeats the branch
                // above and also hides it for every other type.
                adasViewHolder.ll_system_diagnosis_title.setVisibility(adasSType == -1 || adasSType == 16 ? View.VISIBLE : View.GONE);
                // The ADAS title bar is shown only when the S type is exactly 1.
                adasViewHolder.mRlTitleAdas.setVisibility(adasSType == 1 ? View.VISIBLE : View.GONE);
                // Because && binds tighter than ||, this hides the calibration content when S type
                // 16 is set, or when both the S type and the U status are -1.
                if (adasSType == -1 && adasUStatus == -1 || adasSType == 16) {
                    adasViewHolder.cl_content.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Fills the picture grid of a notes row with one FeedBackImageBean per URL, and wires
     * thumbnail taps to open the full image list.
     */
    private void setRecyclerViewData(OtherViewHolder otherViewHolder, List<String> picUrls) {
        // Four thumbnails per grid row.
        otherViewHolder.recyclerView_pic.setLayoutManager(new GridLayoutManager(context, 4));

        //图片
        List<FeedBackImageBean> feedBackImageBeans = new ArrayList<>();
        // A null or empty list becomes a single bean with an empty path and the flag set to true.
        // A list with items adds one bean per path with the flag false.
        if (picUrls == null || picUrls.size() == 0) {
            feedBackImageBeans.add(new FeedBackImageBean("", true));
        } else {
            // Both size branches add every path the same way, so lists of any length are shown in
            // full.
            if (picUrls.size() < 4) {
                for (String filePath : picUrls) {
                    feedBackImageBeans.add(new FeedBackImageBean(filePath, false));
                }
            } else {
                for (String filePath : picUrls) {
                    feedBackImageBeans.add(new FeedBackImageBean(filePath, false));
                }
            }
        }

        // Only preview taps do anything here; the add and delete callbacks are left empty.
        ReportImageAdapter imageAdapter = new ReportImageAdapter(feedBackImageBeans, false, new ReportImageAdapter.OnItemClickListener() {
            @Override
            public void addImageListener(int position) {

            }

            @Override
            public void delImageListener(int position) {

            }

            @Override
            public void previewImageListener(int position) {
                // The preview collects the URLs of all beans in grid order, so the tapped position
                // indexes into the same list that ImageListActivity receives.
                ArrayList<String> imageUrls = new ArrayList<>();
                feedBackImageBeans.forEach(imageBean -> {
                    imageUrls.add(imageBean.getImgUrl());
                });

                // The extras "imageUrls", "currentPosition" and "interactionType" are read by
                // ImageListActivity. The Context passed to the constructor must be able to start
                // an activity.
                Intent intent = new Intent(context, ImageListActivity.class);
                intent.putStringArrayListExtra("imageUrls", imageUrls);
                intent.putExtra("currentPosition", position);
                intent.putExtra("interactionType", 1);
                context.startActivity(intent);
            }
        });
        otherViewHolder.recyclerView_pic.setAdapter(imageAdapter);
    }


    /**
     * Maps each item to a view type by checking its class in a fixed order. This order matters if
     * one bean class ever extends another. Anything that matches nothing returns -1.
     */
    @Override
    public int getItemViewType(int position) {
        // Of all strings, only the exact text "footer" is a footer row; any other string falls
        // through to -1.
        if (items.get(position) instanceof String) {
            if (((String) items.get(position)).equals("footer")) {
                return FOOTER;
            }
        } else if (items.get(position) instanceof ReportHeadBean) {
            return HEADER;
        } else if (items.get(position) instanceof AdasResult) {
            return ADAS;
        } else if (items.get(position) instanceof SystemDiagnoseBean) {
            // SystemDiagnoseBean rows are the only type decided by adapter state instead of class.
            // Changing isHasHis without a rebind leaves rows in their old layout until they are
            // bound again.
            if (isHasHis) {
                return SDT_LIST;
            } else {
                return SD_LIST;
            }
        } else if (items.get(position) instanceof DTCInfoBean) {
            return DTC_TITLE;
        } else if (items.get(position) instanceof DTCBean) {
            return DTC_LIST;
        } else if (items.get(position) instanceof DSInfoBean) {
            return DS_TITLE;
        } else if (items.get(position) instanceof DSBean) {
            return DS_LIST;
        } else if (items.get(position) instanceof ReportOtherBean) {
            return OTHER;
        } else if (items.get(position) instanceof ReportHiddenFunctionListTitleBean) {
            return HIDDEN_FUNCTION_LIST_TITLE;
        } else if (items.get(position) instanceof ReportHiddenFunctionListBean) {
            return HIDDEN_FUNCTION_LIST;
        } else if (items.get(position) instanceof ReportHiddenFunctionListDesBean) {
            return HIDDEN_FUNCTION_LIST_DES;
        } else if (items.get(position) instanceof ReportHiddenFunctionOneTitleBean) {
            return HIDDEN_FUNCTION_ONE_TITLE;
        } else if (items.get(position) instanceof ReportHiddenFunctionTitleBean) {
            return HIDDEN_FUNCTION_TITLE;
        }  else if (items.get(position) instanceof SubFunction) {
            return HIDDEN_FUNCTION_CONTENT;
        }
        // Unmatched items reach onCreateViewHolder as -1, which has no case there.
        return -1;
    }

    @Override
    public int getItemCount() {
        // The row count is simply the size of the shared list, so items changed outside the
        // adapter must be followed by a notify call.
        return items.size();
    }

    /**
     * Returns the live list rather than a copy, so changes through it affect the rows without any
     * notification.
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * Lets a caller set the two-column choice for system rows directly. The next header or ADAS
     * bind may overwrite this value.
     */
    public void isHasHis(boolean has) {
        this.isHasHis = has;
    }

    /**
     * Holds a layout with no bound data; onBindViewHolder has no case for this type, so the
     * inflated layout shows as it is. The same applies to the list-description and title holders
     * below.
     */
    static class HiddenFunctionListTitleViewHolder extends RecyclerView.ViewHolder {

        public HiddenFunctionListTitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the name and count views of a hidden-function list row.
     */
    static class HiddenFunctionListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_count;

        public HiddenFunctionListViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }

    static class HiddenFunctionListDesViewHolder extends RecyclerView.ViewHolder {

        public HiddenFunctionListDesViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the title view of a hidden-function group title.
     */
    static class HiddenFunctionOneTitleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public HiddenFunctionOneTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    static class HiddenFunctionTitleViewHolder extends RecyclerView.ViewHolder {

        public HiddenFunctionTitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the status icon, sub-item name and before/after value views of a hidden-function
     * content row.
     */
    static class HiddenFunctionContentViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_status;
        private TextView sub_name;
        private TextView tv_befor;
        private TextView tv_after;

        public HiddenFunctionContentViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_status = (ImageView) itemView.findViewById(R.id.iv_status);
            sub_name = (TextView) itemView.findViewById(R.id.sub_name);
            tv_befor = (TextView) itemView.findViewById(R.id.tv_befor);
            tv_after = (TextView) itemView.findViewById(R.id.tv_after);
        }
    }

    /**
     * Holds the header views, including the nested RecyclerView that shows the report description
     * lines.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_head_bg;
        private TextView tv_report_name;
        private ImageView iv_diagnosis;
        private RecyclerView mRvDescribe;
        private ImageView imgWaterMark;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            iv_head_bg = (ImageView) itemView.findViewById(R.id.iv_head_bg);
            tv_report_name = (TextView) itemView.findViewById(R.id.tv_report_name);
            iv_diagnosis = (ImageView) itemView.findViewById(R.id.iv_diagnosis);
            mRvDescribe = (RecyclerView) itemView.findViewById(R.id.rv_report_describe);
            imgWaterMark = (ImageView) itemView.findViewById(R.id.img_water_mark);
        }
    }

    /**
     * Holds the disclaimer title and content. Binding marks both as decorative, since the whole
     * row carries the spoken text.
     */
    static class HFViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDisclaimerTitle;
        private TextView tvDisclaimerContent;

        public HFViewHolder(View itemView) {
            super(itemView);
            tvDisclaimerTitle = (TextView) itemView.findViewById(R.id.tv_disclaimer_title);
            tvDisclaimerContent = (TextView) itemView.findViewById(R.id.tv_disclaimer_content);
        }
    }

    /**
     * Holds every view the ADAS row may show or hide. Binding sets most of their visibilities on
     * each pass, so the layout's default visibility only matters for views that no branch touches.
     */
    static class AdasViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_report_system_type_data_before;
        private final TextView tv_report_system_type_data_after;
        private final TextView tv_system_diagnosis_two_before;
        private final TextView tv_system_diagnosis_two_after;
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
        private final TextView tv_report_system_type_data;
        private LinearLayout mLlSysDiaTwoType;
        private LinearLayout mLlSysDiaTwoTitle;
        private RelativeLayout mRlReportTypeTitle;
        private LinearLayout mLlSysDiaType;
        private LinearLayout mLlSysDiaTitle;
        private TextView mTvReportTypeTitle;
        private TextView mTvReportSysType;
        private final LinearLayout ll_report_system_type_one;
        private final LinearLayout ll_report_system_type_two;
        private GridView gv;

        /**
         * The views that are declared final are looked up once here, like the rest, and are never
         * reassigned.
         */
        public AdasViewHolder(View itemView) {
            super(itemView);
            mRlTitleAdas = (RelativeLayout) itemView.findViewById(R.id.rl_title_adas);
            cl_content = (ConstraintLayout) itemView.findViewById(R.id.cl_content);
            tv_calibration_name = (TextView) itemView.findViewById(R.id.tv_calibration_name);
            iv_calibration_result = (ImageView) itemView.findViewById(R.id.iv_calibration_result);
            tv_calibration_result = (TextView) itemView.findViewById(R.id.tv_calibration_result);
            tv_calibration_duration = (TextView) itemView.findViewById(R.id.tv_calibration_duration);
            tv_calibration_time = (TextView) itemView.findViewById(R.id.tv_calibration_time);
            cl_calibration_parameter = (ConstraintLayout) itemView.findViewById(R.id.cl_calibration_parameter);
            ll_system_diagnosis_title = (LinearLayout) itemView.findViewById(R.id.ll_system_diagnosis_title);
            tv_adas_no_data = (TextView) itemView.findViewById(R.id.tv_adas_no_data);
            tv_system_and_trouble_code_none = (TextView) itemView.findViewById(R.id.tv_system_and_trouble_code_none);
            mLlSysDiaTwoType =  itemView.findViewById(R.id.ll_system_diagnosis_hand_code_two);
            mLlSysDiaTwoTitle =  itemView.findViewById(R.id.ll_system_diagnosis_hand_title_two);
            mRlReportTypeTitle =  itemView.findViewById(R.id.rl_report_system_diagnosis);
            mLlSysDiaType =  itemView.findViewById(R.id.ll_system_diagnosis_hand_code);
            mLlSysDiaTitle =  itemView.findViewById(R.id.ll_system_diagnosis_hand_title);
            mTvReportTypeTitle =  itemView.findViewById(R.id.tv_report_system_diagnosis);
            mTvReportSysType =  itemView.findViewById(R.id.tv_report_system_type);
            ll_report_system_type_one =  itemView.findViewById(R.id.ll_report_system_type_one);
            tv_report_system_type_data =  itemView.findViewById(R.id.tv_report_system_type_data);
            ll_report_system_type_two =  itemView.findViewById(R.id.ll_report_system_type_two);
            tv_report_system_type_data_before =  itemView.findViewById(R.id.tv_report_system_type_data_before);
            tv_report_system_type_data_after =  itemView.findViewById(R.id.tv_report_system_type_data_after);
            tv_system_diagnosis_two_before =  itemView.findViewById(R.id.tv_system_diagnosis_two_before);
            tv_system_diagnosis_two_after =  itemView.findViewById(R.id.tv_system_diagnosis_two_after);
            gv =  itemView.findViewById(R.id.gv);
        }
    }

    /**
     * Holds the system name and the single DTC status column.
     */
    static class SDViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDiagnosisSystem;
        private TextView tvDiagnosisCode;

        public SDViewHolder(View itemView) {
            super(itemView);
            tvDiagnosisSystem = (TextView) itemView.findViewById(R.id.tv_report_system_diagnosis_system);
            tvDiagnosisCode = (TextView) itemView.findViewById(R.id.tv_report_system_diagnosis_code);
        }
    }

    /**
     * Holds the system name and the before and after DTC columns of the two-column layout.
     */
    static class SDTViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDiagnosisSystem;
        private TextView tvDiagnosisCodeBefore;
        private TextView tvDiagnosisCodeAfter;


        public SDTViewHolder(View itemView) {
            super(itemView);
            tvDiagnosisSystem = (TextView) itemView.findViewById(R.id.tv_report_system_diagnosis_system);
            tvDiagnosisCodeBefore = (TextView) itemView.findViewById(R.id.tv_report_system_diagnosis_code_before);
            tvDiagnosisCodeAfter = (TextView) itemView.findViewById(R.id.tv_report_system_diagnosis_code_after);

        }
    }

    /**
     * Holds the system name title above a group of trouble codes.
     */
    static class DTCTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDTCTitle;

        public DTCTitleViewHolder(View itemView) {
            super(itemView);
            tvDTCTitle = (TextView) itemView.findViewById(R.id.tv_report_trouble_code_title);
        }
    }

    /**
     * Holds the code, description and status views of one trouble-code row.
     */
    static class DTCListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDTCCode;
        private TextView tvDTCDes;
        private TextView tvDTCStatus;

        public DTCListViewHolder(View itemView) {
            super(itemView);
            tvDTCCode = (TextView) itemView.findViewById(R.id.tv_report_trouble_code_code);
            tvDTCDes = (TextView) itemView.findViewById(R.id.tv_report_trouble_code_des);
            tvDTCStatus = (TextView) itemView.findViewById(R.id.tv_report_trouble_code_status);
        }
    }

    /**
     * Holds the system name title above a group of data-stream rows.
     */
    static class DSTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDataStreamTitle;

        public DSTitleViewHolder(View itemView) {
            super(itemView);
            tvDataStreamTitle = (TextView) itemView.findViewById(R.id.tv_report_data_stream_title);
        }
    }

    /**
     * Holds the name, value, unit and reference views of one data-stream row.
     */
    static class DSListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDSName;
        private TextView tvDSNumber;
        private TextView tvDSUnit;
        private TextView tvDSReference;

        public DSListViewHolder(View itemView) {
            super(itemView);
            tvDSName = (TextView) itemView.findViewById(R.id.tv_report_data_stream_name);
            tvDSNumber = (TextView) itemView.findViewById(R.id.tv_report_data_stream_number);
            tvDSUnit = (TextView) itemView.findViewById(R.id.tv_report_data_stream_unit);
            tvDSReference = (TextView) itemView.findViewById(R.id.tv_report_data_stream_reference);
        }
    }

    /**
     * Holds the note and picture views of the notes row. The picture RecyclerView is filled by
     * setRecyclerViewData.
     */
    static class OtherViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNoteTitle;
        private TextView tvNote;
        private TextView tvPicTitle;
        private RelativeLayout relative_pic;
        private TextView tv_pic;
        private RecyclerView recyclerView_pic;
        private LinearLayout linear_note;
        private LinearLayout linear_pic;

        public OtherViewHolder(View itemView) {
            super(itemView);
            tvNoteTitle = (TextView) itemView.findViewById(R.id.tv_note_title);
            tvNote = (TextView) itemView.findViewById(R.id.tv_note);
            tvPicTitle = (TextView) itemView.findViewById(R.id.tv_pic_title);
            relative_pic = (RelativeLayout) itemView.findViewById(R.id.relative_pic);
            tv_pic = (TextView) itemView.findViewById(R.id.tv_pic);
            recyclerView_pic = (RecyclerView) itemView.findViewById(R.id.recyclerView_pic);
            linear_note = (LinearLayout) itemView.findViewById(R.id.linear_note);
            linear_pic = (LinearLayout) itemView.findViewById(R.id.linear_pic);

        }
    }

    /**
     * Stores the report type that ADAS binding reads, and the listener that the header's diagnose
     * icon calls. Rows already bound keep their current state until they are bound again.
     */
    public void setReportType(int reportType, VehicleInfoBean vehicleInfoBean, OnItemDiagnoseListener onItemDiagnoseListener) {
        this.reportType = reportType;
        this.vehicleInfoBean = vehicleInfoBean;
        this.onItemDiagnoseListener = onItemDiagnoseListener;
    }

    /**
     * Called with no arguments when the header's diagnose icon is tapped.
     */
    public interface OnItemDiagnoseListener {
        void onDiagnoseListener();
    }

}
