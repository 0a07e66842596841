/*
 * Renders a diagnostic report as one RecyclerView list built from a mixed list of beans.
 * getItemViewType maps each item's class, or the string footer, to a view type, onCreateViewHolder
 * inflates that row's layout, and onBindViewHolder fills the row from the bean. Rows share state:
 * binding the header stores reportHeadBean, which ADAS, tyre-pressure and wheel-brow rows then
 * read. Binding an ADAS system row sets isHasHis, which switches system rows and the fuel meter
 * between one and two result columns. Tyre-pressure and wheel-brow rows build their wheel tables
 * at bind time in genWheelView.
 */
package com.dorritro.diag.topscan.module.diagnose.report;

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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorritro.commons.util.LLog;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.history.adapter.ReportImageAdapter;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportFuelMeterBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHeadBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportOtherBean;
import com.dorritro.diag.topscan.tab.bean.FeedBackImageBean;
import com.dorritro.diag.topscan.utils.DiagUtils;
import com.dorritro.diag.topscan.utils.StreamUtils;
import com.dorritro.diag.topscan.widget.ReportAdasTableView;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasResult;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasTyrePressure;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasWheelBrowHeight;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DSInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemDiagnoseInfoBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ReportRVAdapter";
    /**
     * Tag put on every view that genWheelView adds, so removeGeneratedViews can tell those views
     * apart from the children inflated from the row layout and remove only them.
     */
    private static final String WHEEL_VIEW_TAG = "report_wheel_view";
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. Each value must stay distinct, because RecyclerView reuses a holder only
     * between rows whose types are equal.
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

    private Context context;
    /**
     * Rows in display order, and each element's class picks its view type. setBeanList replaces
     * this reference with the caller's own list, so later changes to that list reach the adapter.
     * addBeanList appends to whichever list is current.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Assigned only when the HEADER row is bound. ADAS, TIRE_PRESSURE and WHEEL_BROW binding and
     * genWheelView all read it, so those rows rely on the header having been bound earlier by this
     * adapter.
     */
    private ReportHeadBean reportHeadBean;
    /**
     * True when the report shows before and after results side by side. It is set through
     * isHasHis(boolean) and also while an ADAS system row is bound. getItemViewType reads it to
     * choose SDT_LIST over SD_LIST, and the fuel meter row reads it to choose one or two panels.
     */
    private boolean isHasHis;
    /**
     * When true, ADAS system rows also show the scan-time rows, filled from systemStrScanPre and
     * systemStrScanPost.
     */
    private boolean isAdasReport;

    /**
     * Number of genWheelView builds so far.
     */
    private int mIsGenWheelView;
    /**
     * After-repair data of the most recently bound tyre-pressure and wheel-brow rows. genWheelView
     * reads these fields instead of taking parameters, so each must be assigned before
     * genWheelView is called for its type.
     */
    private AdasTyrePressure mAfterAdasTyrePressure;
    private AdasWheelBrowHeight mAfterAdasWheelBrowHeight;
    /**
     * Before-repair values, loaded from SPUtils as JSON only when systemType is 2 and
     * isHistoryData is 1. In any other case they keep whatever an earlier bind stored.
     */
    private AdasTyrePressure mBeforeAdasTyrePressure;
    private AdasWheelBrowHeight mBeforeAdasWheelBrowHeight;

    /**
     * Scan times shown in the ADAS system row when isAdasReport is set. Pre fills the single
     * column or the before column, and Post fills the after column.
     */
    private String systemStrScanPre;
    private String systemStrScanPost;

    /**
     * HTML fragments built once in the constructor and passed to Html.fromHtml at bind time. Red
     * (#F5222D) marks a fault or a current code, and blue (#2B79D8) marks no fault and the other
     * code states.
     */
    private String strNoTrouble, strTrouble;
    private String strStatusCurr, strStatusHis, strStatusPending, strStatusTemporary, strStatusUnKnow;
    private int reportType;

    /**
     * Keeps the context for string lookups, layout managers and Glide, and resolves the localized
     * labels once so that binds only concatenate them. The unknown-status label is the fixed text
     * N/A, not a string resource.
     */
    public ReportRVAdapter(Context context) {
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
     * Stores the flag and both scan times, then refreshes every row, because the ADAS system row
     * reads these values only while it is being bound.
     */
    public void setIsAdasReport(boolean isAdasReport,String systemStrScanPre,String systemStrScanPost) {
        this.isAdasReport = isAdasReport;
        this.systemStrScanPre = systemStrScanPre;
        this.systemStrScanPost = systemStrScanPost;
        LLog.e("setIsAdasReport","SetSysScanTime---strScanPre = "+systemStrScanPre+"---strScanPost = "+systemStrScanPost);
        notifyDataSetChanged();
    }

    /**
     * 设置需要显示的对象list
     *
     * @param beanList 需要显示的对象list
     */
    public void setBeanList(List<Object> beanList) {
        // Keeps the given list itself, not a copy, and refreshes every row because row types may
        // change.
        items = beanList;
        notifyDataSetChanged();
    }

    /**
     * 添加显示对象
     *
     * @param bean 需要追加的对象list
     */
    public void addBeanList(List<Object> bean){
        // Appends to the current list in place. A full refresh follows because no range of
        // inserted positions is reported.
        items.addAll(bean);
        notifyDataSetChanged();
    }

    /**
     * The parameter named position actually receives the view type from getItemViewType. The row
     * layout for that type is inflated without attaching it to the parent, which leaves attachment
     * to RecyclerView.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        LLogNoWrite.w("bcf", "--onCreateViewHolder--viewType=" + position);
        switch (position) {
            case SD_LIST:
                return new SDViewHolder(inflater.inflate(R.layout.item_report_system_diagnosis, viewGroup, false));
            case SDT_LIST:
                return new SDTViewHolder(inflater.inflate(R.layout.item_report_system_diagnosis_two, viewGroup, false));
            case ADAS:
                return new AdasViewHolder(inflater.inflate(R.layout.item_adas, viewGroup, false));
            case DTC_TITLE:
                return new DTCTitleViewHolder(inflater.inflate(R.layout.item_report_trouble_code_title, viewGroup, false));
            case DTC_LIST:
                return new DTCListViewHolder(inflater.inflate(R.layout.item_report_trouble_code_item, viewGroup, false));
            case DS_TITLE:
                return new DSTitleViewHolder(inflater.inflate(R.layout.item_report_data_stream_title, viewGroup, false));
            case DS_LIST:
                return new DSListViewHolder(inflater.inflate(R.layout.item_report_data_stream_item, viewGroup, false));
            case FOOTER:
                return new HFViewHolder(inflater.inflate(R.layout.item_report_rv_footer, viewGroup, false));
            case HEADER:
                return new HeaderViewHolder(inflater.inflate(R.layout.item_report_rv_header, viewGroup, false));
            case OTHER:
                return new OtherViewHolder(inflater.inflate(R.layout.item_report_other, viewGroup, false));
            case TIRE_PRESSURE:
                return new TirePressureViewHolder(inflater.inflate(R.layout.item_report_tire_pressure, viewGroup, false));
            case WHEEL_BROW:
                return new WheelBrowViewHolder(inflater.inflate(R.layout.item_report_wheel_brow, viewGroup, false));
            case FUEL_METER:
                return new FuelMeterViewHolder(inflater.inflate(R.layout.item_report_fuel_meter, viewGroup, false));
            default:
                break;
        }
        return null;
    }

    /**
     * Dispatches on the same view type the holder was created for, so each cast of viewHolder and
     * of items.get(position) matches the class that getItemViewType tested.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // A fresh empty string on each call. Only the DS_LIST branch assigns it, so wherever the
        // ADAS branch uses it as a fallback it still holds its initial value.
        String referenceData = "";//DS
        switch (getItemViewType(position)) {
            case HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                // Stores the header bean in the shared field that later ADAS, tyre-pressure and
                // wheel-brow bindings read.
                reportHeadBean = (ReportHeadBean) items.get(position);
                // The describe list is built only when the map has entries. A new layout manager
                // and a new adapter are attached on each such bind.
                if (null != reportHeadBean.getDescribeMap() && reportHeadBean.getDescribeMap().size() > 0) {
                    headerViewHolder.mRvDescribe.setLayoutManager(new LinearLayoutManager(context));
                    ReportDescribeAdapter reportDescribeAdapter = new ReportDescribeAdapter(context, reportHeadBean.getArrDesTitles(), 0);
                    headerViewHolder.mRvDescribe.setAdapter(reportDescribeAdapter);
                    reportDescribeAdapter.addData(reportHeadBean.getDescribeMap());
                    reportDescribeAdapter.notifyDataSetChanged();
                }
                // The summary block shows only for report type 1 with non-empty summary text.
                // Every other case hides it, which also clears what a recycled holder was showing.
                if (reportHeadBean.getReportType() == 1 && !TextUtils.isEmpty(reportHeadBean.getSummarizeContent())) {
                    headerViewHolder.mLlReportSummarize.setVisibility(View.VISIBLE);
                    headerViewHolder.mTvReportSumContent.setText(reportHeadBean.getSummarizeContent());
                } else {
                    headerViewHolder.mLlReportSummarize.setVisibility(View.GONE);
                }
                // Whether the watermark image shows is decided by DiagUtils.
                DiagUtils.showViewByGermanProduct(headerViewHolder.imgWaterMark);
                break;
            case FOOTER:
                HFViewHolder footerViewHolder = (HFViewHolder) viewHolder;
                footerViewHolder.tvDisclaimerTitle.setText(context.getString(R.string.set_disclaimer));
                // Each disclaimer paragraph starts with two U+3000 ideographic spaces, the
                // full-width first-line indent used in CJK text. The two paragraphs are joined by
                // a newline.
                footerViewHolder.tvDisclaimerContent.setText("\u3000\u3000" + context.getString(R.string.report_disclaimer_content_one) + "\n" + "\u3000\u3000" + context.getString(R.string.report_disclaimer_content_two));
                footerViewHolder.itemView.setVisibility(View.VISIBLE);
                break;
            case ADAS:
                AdasViewHolder adasViewHolder = (AdasViewHolder) viewHolder;
                final AdasResult adasResult = (AdasResult) items.get(position);
                // adasUStatus chooses the label wording and the result: -1 selects the
                // report_system_type_* labels and hides the card on system rows, 0 means success
                // and 1 means failure. adasSType chooses the row kind: -99 means no data, -1 the
                // system-diagnosis heading, and any other value a calibration item.
                int adasStatus = adasResult.getAdasUStatus();
                int adasUSType = adasResult.getAdasSType();
                // A value of -99 shows only the no-data label and hides both the content card and
                // the system heading.
                if (adasUSType == -99) {
                    adasViewHolder.tv_adas_no_data.setVisibility(View.VISIBLE);
                    adasViewHolder.cl_content.setVisibility(View.GONE);
                    adasViewHolder.ll_system_diagnosis_title.setVisibility(View.GONE);
                } else {
                    //判断系统诊断项
                    if (adasUSType == -1) {

                        // System heading row. Both the one-column and the two-column title blocks
                        // are hidden first, and then the block that matches the header's
                        // systemType and isHistoryData is shown.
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
                        // How the case is chosen: systemType 1 gives one column whatever
                        // isHistoryData is. systemType 2 or 3 gives one column when isHistoryData
                        // is 0 and two columns when it is 1. Only the two-column cases set
                        // isHasHis to true. Any other combination leaves both blocks hidden and
                        // isHasHis unchanged.
                        if (reportHeadBean.getSystemType() == 1) {
                            adasViewHolder.mLlSysDiaTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                            // With adasStatus -1 the label uses report_system_type_before, and
                            // otherwise before_calibration. The later branches choose their labels
                            // the same way.
                            adasViewHolder.mTvReportSysType.setText((adasStatus == -1) ? context.getString(R.string.report_system_type_before) : context.getString(R.string.before_calibration));
                            // isHasHis changes here during binding. Since getItemViewType reads
                            // it, only system rows bound after this point pick up the new row
                            // type.
                            isHasHis = false;
                            if (isAdasReport){
                                adasViewHolder.ll_report_system_type_one.setVisibility(View.VISIBLE);
                                // An empty pre-scan time falls back to referenceData, which this
                                // branch never assigns.
                                adasViewHolder.tv_report_system_type_data.setText(!TextUtils.isEmpty(systemStrScanPre)?systemStrScanPre:referenceData);
                            }
                        } else if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 0) {
                            adasViewHolder.mLlSysDiaTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                            adasViewHolder.mTvReportSysType.setText((adasStatus == -1) ? context.getString(R.string.report_system_type_after) : context.getString(R.string.after_calibration));
                            isHasHis = false;
                        } else if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1) {
                            // Two-column heading for systemType 2: the before column gets the
                            // before label and the after column gets the after label.
                            adasViewHolder.tv_system_diagnosis_two_before.setText((adasStatus == -1) ? context.getString(R.string.report_system_type_before) : context.getString(R.string.before_calibration));
                            adasViewHolder.tv_system_diagnosis_two_after.setText((adasStatus == -1) ? context.getString(R.string.report_system_type_after) : context.getString(R.string.after_calibration));
                            adasViewHolder.mLlSysDiaTwoTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaTwoType.setVisibility(View.VISIBLE);
                            isHasHis = true;
                            if (isAdasReport){
                                adasViewHolder.ll_report_system_type_two.setVisibility(View.VISIBLE);
                                // An absent before scan time is shown as an empty string, while
                                // the after scan time falls back to referenceData.
                                adasViewHolder.tv_report_system_type_data_before.setText(TextUtils.isEmpty(systemStrScanPre)?"":systemStrScanPre);
                                adasViewHolder.tv_report_system_type_data_after.setText(!TextUtils.isEmpty(systemStrScanPost)?systemStrScanPost:referenceData);
                            }
                        }else if (reportHeadBean.getSystemType() == 3 && reportHeadBean.getIsHistoryData() == 0) {
                            adasViewHolder.mLlSysDiaTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                            adasViewHolder.mTvReportSysType.setText((adasStatus == -1) ? context.getString(R.string.report_system_type_ing) : context.getString(R.string.ing_calibration));
                            isHasHis = false;
                        }else if (reportHeadBean.getSystemType() == 3 && reportHeadBean.getIsHistoryData() == 1) {
                            // For systemType 3 the after column uses the in-progress label instead
                            // of the after label.
                            adasViewHolder.tv_system_diagnosis_two_before.setText((adasStatus == -1) ? context.getString(R.string.report_system_type_before) : context.getString(R.string.before_calibration));
                            adasViewHolder.tv_system_diagnosis_two_after.setText((adasStatus == -1) ? context.getString(R.string.report_system_type_ing) : context.getString(R.string.ing_calibration));
                            adasViewHolder.mLlSysDiaTwoTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaTwoType.setVisibility(View.VISIBLE);
                            isHasHis = true;
                            if (isAdasReport){
                                adasViewHolder.ll_report_system_type_two.setVisibility(View.VISIBLE);
                                adasViewHolder.tv_report_system_type_data_before.setText(TextUtils.isEmpty(systemStrScanPre)?"":systemStrScanPre);
                                adasViewHolder.tv_report_system_type_data_after.setText(!TextUtils.isEmpty(systemStrScanPost)?systemStrScanPost:referenceData);
                            }
                        }
                    } else {
                        //显示标定项目名称，标定项目参数，标定项目结果
                        adasViewHolder.tv_adas_no_data.setVisibility(View.GONE);
                        // Calibration item: the card shows the item name, duration, time range,
                        // parameter grid and result.
                        adasViewHolder.cl_content.setVisibility(View.VISIBLE);
                        adasViewHolder.tv_calibration_name.setText(!TextUtils.isEmpty(adasResult.getAdasStrSysName()) ? adasResult.getAdasStrSysName() : referenceData);

                        // Whole minutes and seconds are shown: 3725 s gives "62min5s".
                        adasViewHolder.tv_calibration_duration.setText(adasResult.getAdasUTotalTimeS() / 60 + "min" + adasResult.getAdasUTotalTimeS() % 60 + "s");

                        // The time range is written only when both ends are non-empty, as two
                        // lines with the stop time prefixed by ~. Otherwise the text view keeps
                        // its earlier content.
                        if (!TextUtils.isEmpty(adasResult.getAdasStrStartTime()) && !TextUtils.isEmpty(adasResult.getAdasStrStopTime())) {

                            adasViewHolder.tv_calibration_time.setText(adasResult.getAdasStrStartTime() + "\n" + "~" + adasResult.getAdasStrStopTime());
                        }
                        // Parameters go into a GridView through a new
                        // CalibrationParmTableRowAdapter on each bind. The block is hidden when
                        // the list is null or empty.
                        if (adasResult.getDsBeanList() != null && adasResult.getDsBeanList().size() > 0) {
                            adasViewHolder.cl_calibration_parameter.setVisibility(View.VISIBLE);
                            //添加校准项目参数信息
                            CalibrationParmTableRowAdapter tableRowAdapter = new CalibrationParmTableRowAdapter(context, adasResult.getDsBeanList());
                            adasViewHolder.gv.setAdapter(tableRowAdapter);
                            tableRowAdapter.notifyDataSetChanged();

                        } else {
                            adasViewHolder.cl_calibration_parameter.setVisibility(View.GONE);
                        }
                        //校准项目结果
                        if (adasStatus == 0) {
                            // Only status 0 and status 1 set the result icon and text. Any other
                            // value leaves those views as they were.
                            adasViewHolder.iv_calibration_result.setImageResource(R.mipmap.adas_pic_secuess);
                            adasViewHolder.tv_calibration_result.setText(context.getString(R.string.calibration_success));
                        } else if (adasStatus == 1) {
                            adasViewHolder.tv_calibration_result.setText(context.getString(R.string.calibration_fail));
                            adasViewHolder.iv_calibration_result.setImageResource(R.mipmap.adas_pic_failed);
                        }
                    }
                }
                // After the branches, the visibility of the system heading and of the ADAS title
                // is set again from adasSType alone. The heading shows only for -1 and the ADAS
                // title only for type 1, whichever branch ran above.
                adasViewHolder.ll_system_diagnosis_title.setVisibility(adasUSType == -1 ? View.VISIBLE : View.GONE);
                adasViewHolder.mRlTitleAdas.setVisibility(adasUSType == 1 ? View.VISIBLE : View.GONE);
                // A system row with adasStatus -1 also hides the content card.
                if (adasUSType == -1 && adasStatus == -1) {
                    adasViewHolder.cl_content.setVisibility(View.GONE);
                }
                break;
            case SD_LIST:
                SDViewHolder sdViewHolder = (SDViewHolder) viewHolder;
                // The one-column form, chosen by getItemViewType while isHasHis is false.
                SystemDiagnoseInfoBean.SystemDiagnoseBean systemDiagnoseBean = (SystemDiagnoseInfoBean.SystemDiagnoseBean) items.get(position);

                sdViewHolder.tvDiagnosisSystem.setText(systemDiagnoseBean.getSystemName());

                // A count of 999 shows only the red fault label with no number. Otherwise the
                // count follows a label: 0 shows the blue no-fault label, two em spaces and a gray
                // 0, while 3 shows the red fault label, three em spaces and a gray 3.
                int length = systemDiagnoseBean.getCurrentDTC();

                if (length == 999) {
                    sdViewHolder.tvDiagnosisCode.setText(Html.fromHtml(strTrouble));
                } else {
                    sdViewHolder.tvDiagnosisCode.setText(Html.fromHtml((length == 0 ? strNoTrouble + "&emsp;&emsp;<font color='#333333'>" : strTrouble + "&emsp;&emsp;&emsp;<font color='#333333'>") + length + "</font>"));
                }
                break;
            case SDT_LIST:
                SDTViewHolder sdtViewHolder = (SDTViewHolder) viewHolder;
                SystemDiagnoseInfoBean.SystemDiagnoseBean systemDiagnoseBeanTwo = (SystemDiagnoseInfoBean.SystemDiagnoseBean) items.get(position);
                sdtViewHolder.tvDiagnosisSystem.setText(systemDiagnoseBeanTwo.getSystemName());
                int currentDTC = systemDiagnoseBeanTwo.getCurrentDTC();
                int historyDTC = systemDiagnoseBeanTwo.getHistoryDTC();
                // A history count of -1 leaves the before column blank. Other values follow the
                // same 999, zero and count rule as the one-column row.
                if (historyDTC == -1) {
                    sdtViewHolder.tvDiagnosisCodeBefore.setText("");
                } else {
                    if (historyDTC == 999) {
                        sdtViewHolder.tvDiagnosisCodeBefore.setText(Html.fromHtml(strTrouble));
                    } else {
                        sdtViewHolder.tvDiagnosisCodeBefore.setText(Html.fromHtml((historyDTC == 0 ? strNoTrouble + "&emsp;&emsp;<font color='#333333'>" : strTrouble + "&emsp;&emsp;&emsp;<font color='#333333'>") + historyDTC + "</font>"));
                    }
                }
                // The after column applies the same rule to the current count.
                if (currentDTC == 999) {
                    sdtViewHolder.tvDiagnosisCodeAfter.setText(Html.fromHtml(strTrouble));
                } else {
                    sdtViewHolder.tvDiagnosisCodeAfter.setText(Html.fromHtml((currentDTC == 0 ? strNoTrouble + "&emsp;&emsp;<font color='#333333'>" : strTrouble + "&emsp;&emsp;&emsp;<font color='#333333'>") + currentDTC + "</font>"));
                }
                break;
            case DTC_TITLE:
                //根据系统不同动态隐藏
                DTCTitleViewHolder dtcTitleViewHolder = (DTCTitleViewHolder) viewHolder;
                DTCInfoBean dtcInfoBean = (DTCInfoBean) items.get(position);
                // The title is hidden when the bean is null or its system name is empty, so that
                // system's code rows follow without a heading.
                if (null != dtcInfoBean && !TextUtils.isEmpty(dtcInfoBean.getSystemName())) {
                    LLogNoWrite.w("bcf", "ReportRVAdapter---getSystemName=" + dtcInfoBean.getSystemName());
                    dtcTitleViewHolder.tvDTCTitle.setText(dtcInfoBean.getSystemName());
                    dtcTitleViewHolder.tvDTCTitle.setVisibility(View.VISIBLE);
                } else {
                    dtcTitleViewHolder.tvDTCTitle.setVisibility(View.GONE);
                }
                break;
            case DTC_LIST:
                DTCListViewHolder dtcListViewHolder = (DTCListViewHolder) viewHolder;
                DTCInfoBean.DTCBean dtcBean = (DTCInfoBean.DTCBean) items.get(position);
                if (null != dtcBean) {
                    dtcListViewHolder.tvDTCCode.setText(dtcBean.getDTCCode());
                    dtcListViewHolder.tvDTCDes.setText(dtcBean.getDTCDescribe());

                    // DTCStateType holds status flags, and -1 means no flags. When DTCStateStr is
                    // present, that text is shown in place of the flag labels.
                    int DTCStateType = dtcBean.getDTCStateType();
                    String strDTCState = dtcBean.getDTCStateStr();
                    // With no status string, the status text is built from the flags.
                    if (TextUtils.isEmpty(strDTCState)) {
                        if (DTCStateType != -1) {
                            // bits 7..3: current, history, pending, temporary, unknown
                            byte[] dataBit = StreamUtils.getIntToBit(DTCStateType);
                            Log.i(TAG, "ReportRVAdapter onBindViewHolder: DTCStateType = " + Arrays.toString(dataBit));
                            StringBuilder temp = new StringBuilder();
                            // Each set flag appends its colored label followed by a gray ampersand
                            // separator. Example: flags at indices 7 and 5 build current,
                            // ampersand, pending, ampersand.
                            if (dataBit[7] == 1) {
                                temp.append(strStatusCurr + "<font color='#777777'>&</font>");
                            }
                            if (dataBit[6] == 1) {
                                temp.append(strStatusHis + "<font color='#777777'>&</font>");
                            }
                            if (dataBit[5] == 1) {
                                temp.append(strStatusPending + "<font color='#777777'>&</font>");
                            }
                            if (dataBit[4] == 1) {
                                temp.append(strStatusTemporary + "<font color='#777777'>&</font>");
                            }
                            if (dataBit[3] == 1) {
                                temp.append(strStatusUnKnow + "<font color='#777777'>&</font>");
                            }
                            // temp is empty only when none of the five checked flags is set, and
                            // in that case the status text is cleared.
                            if (!TextUtils.isEmpty(temp)) {
                                // Deletes only the last ampersand character, so the trailing
                                // separator disappears while its now empty gray font tag stays.
                                // The example above then reads current&pending.
                                temp.delete(temp.lastIndexOf("&"), temp.lastIndexOf("&") + 1);
                                dtcListViewHolder.tvDTCStatus.setText(Html.fromHtml(temp.toString()));
                            } else {
                                dtcListViewHolder.tvDTCStatus.setText("");
                            }
                        } else {
                            dtcListViewHolder.tvDTCStatus.setText("");
                        }
                    } else {
                        // With a status string present, the flags only choose its color.
                        byte[] breakBit = StreamUtils.getIntToBit(DTCStateType);
                        Log.i(TAG, "ReportRVAdapter onBindViewHolder: DTCStateType = " + Arrays.toString(breakBit));
                        StringBuilder temp = new StringBuilder();
                        // Color rule: red only when the type is not -1 and the flag at index 7 is
                        // set. Every other case, including -1, no set flags, or only the other
                        // flags, uses blue.
                        if (DTCStateType == -1) {
                            temp.append("<font color='#2B79D8'>" + strDTCState + "</font>");
                        } else if (breakBit[7] == 1) {
                            temp.append("<font color='#F5222D'>" + strDTCState + "</font>");
                        } else if (breakBit[6] == 1 || breakBit[5] == 1 || breakBit[4] == 1 || breakBit[3] == 1) {
                            temp.append("<font color='#2B79D8'>" + strDTCState + "</font>");
                        } else {
                            temp.append("<font color='#2B79D8'>" + strDTCState + "</font>");
                        }
                        // Each branch above appends a font tag, so temp is non-empty here and the
                        // status is set from HTML.
                        if (!TextUtils.isEmpty(temp)) {
                            dtcListViewHolder.tvDTCStatus.setText(Html.fromHtml(temp.toString()));
                        } else {
                            dtcListViewHolder.tvDTCStatus.setText("");
                        }
                    }
                }
                break;
            case DS_TITLE:
                //根据系统不同动态隐藏
                DSTitleViewHolder dsTitleViewHolder = (DSTitleViewHolder) viewHolder;
                DSInfoBean dsInfoBean = (DSInfoBean) items.get(position);
                // Same hiding rule as the trouble-code title. The %s format passes the name
                // through unchanged.
                if (null != dsInfoBean && !TextUtils.isEmpty(dsInfoBean.getSystemName())) {
                    dsTitleViewHolder.tvDataStreamTitle.setText(String.format("%s", dsInfoBean.getSystemName()));
                    dsTitleViewHolder.tvDataStreamTitle.setVisibility(View.VISIBLE);
                } else {
                    dsTitleViewHolder.tvDataStreamTitle.setVisibility(View.GONE);
                }
                break;
            case DS_LIST:
                DSListViewHolder dsListViewHolder = (DSListViewHolder) viewHolder;
                DSInfoBean.DSBean dsBean = (DSInfoBean.DSBean) items.get(position);

                if (null != dsBean) {

                    // Reference text from the bean's limits. Example: min 0.5 with max 4.5 gives
                    // 0.5...4.5, max 4.5 alone gives <=4.5, and min 0.5 alone gives >=0.5. With
                    // neither limit, the free-text reference is used if present, and otherwise the
                    // column shows the empty string.
                    if (!TextUtils.isEmpty(dsBean.getDSReferenceMax()) && !TextUtils.isEmpty(dsBean.getDSReferenceMin())) {
                        referenceData = String.format("%s...%s", dsBean.getDSReferenceMin(), dsBean.getDSReferenceMax());
                    } else if (!TextUtils.isEmpty(dsBean.getDSReferenceMax()) && TextUtils.isEmpty(dsBean.getDSReferenceMin())) {
                        referenceData = String.format("<=%s", dsBean.getDSReferenceMax());
                    } else if (!TextUtils.isEmpty(dsBean.getDSReferenceMin()) && TextUtils.isEmpty(dsBean.getDSReferenceMax())) {
                        referenceData = String.format(">=%s", dsBean.getDSReferenceMin());
                    } else if (TextUtils.isEmpty(dsBean.getDSReferenceMax()) && TextUtils.isEmpty(dsBean.getDSReferenceMin()) && !TextUtils.isEmpty(dsBean.getDSReference())) {
                        referenceData = dsBean.getDSReference();
                    }
                    dsListViewHolder.tvDSName.setText(dsBean.getDSName());
                    dsListViewHolder.tvDSNumber.setText(dsBean.getDSValue());
                    dsListViewHolder.tvDSUnit.setText(dsBean.getDSUnit());
                    dsListViewHolder.tvDSReference.setText(referenceData);
                }
                break;
            case OTHER:
                OtherViewHolder otherViewHolder = (OtherViewHolder) viewHolder;
                ReportOtherBean otherBean = (ReportOtherBean) items.get(position);
                // A null bean hides both the note block and the picture block, and the rest of the
                // binding is skipped.
                if (otherBean == null) {
                    otherViewHolder.noteLay.setVisibility(View.GONE);
                    otherViewHolder.picLay.setVisibility(View.GONE);
                    break;
                }
                String note = otherBean.getNote();
                String picture = otherBean.getImages();
                List<String> images;
                // Images are stored as a JSON array of path strings and parsed with Gson. An empty
                // string yields an empty list, and the null check below also covers a null parse
                // result.
                if (!TextUtils.isEmpty(picture)) {
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    images = new Gson().fromJson(picture, type);
                } else {
                    images = new ArrayList<>();
                }
                if (images != null && !images.isEmpty()) {
                    // When there are pictures, tv_pic is hidden and the picture grid is rebuilt.
                    otherViewHolder.picLay.setVisibility(View.VISIBLE);
                    otherViewHolder.tv_pic.setVisibility(View.GONE);
                    setRecyclerViewData(otherViewHolder, images);
                } else {
                    otherViewHolder.picLay.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(note)) {
                    otherViewHolder.noteLay.setVisibility(View.GONE);
                } else {
                    otherViewHolder.noteLay.setVisibility(View.VISIBLE);
                    otherViewHolder.tvNote.setText(note);
                }
                break;
            case TIRE_PRESSURE:
                TirePressureViewHolder tirePressureViewHolder = (TirePressureViewHolder) viewHolder;
                // The after values come from the row's own bean. The before values come from the
                // JSON saved under key_his_Adas_Tyre_Pressure, and only when systemType is 2 and
                // isHistoryData is 1.
                mAfterAdasTyrePressure = (AdasTyrePressure) items.get(position);
                if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1) {
                    mBeforeAdasTyrePressure = GsonUtils.fromJson(SPUtils.getInstance().getString("key_his_Adas_Tyre_Pressure"), AdasTyrePressure.class);
                    LLog.d("fqp","保存维修前数据--胎压mBeforeAdasTyrePressure="+mBeforeAdasTyrePressure);
                }
                // A null bean skips genWheelView, so any tables built earlier for this holder stay
                // in place.
                if (mAfterAdasTyrePressure != null) {
                    genWheelView(tirePressureViewHolder.ll_tire_pressure, 0);
                }
                break;
            case WHEEL_BROW:
                WheelBrowViewHolder wheelBrowViewHolder = (WheelBrowViewHolder) viewHolder;
                // Same rule as the tyre-pressure row, with before values saved under
                // key_his_Adas_Wheel_Brow_Height.
                mAfterAdasWheelBrowHeight = (AdasWheelBrowHeight) items.get(position);
                if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1) {
                    mBeforeAdasWheelBrowHeight = GsonUtils.fromJson(SPUtils.getInstance().getString("key_his_Adas_Wheel_Brow_Height"), AdasWheelBrowHeight.class);
                    LLog.d("fqp","保存维修前数据--轮眉mBeforeAdasWheelBrowHeight="+mBeforeAdasWheelBrowHeight);
                }
                if (mAfterAdasWheelBrowHeight != null) {
                    genWheelView(wheelBrowViewHolder.ll_wheel_brow, 1);
                }
                break;
            case FUEL_METER:
                FuelMeterViewHolder fuelMeterViewHolder = (FuelMeterViewHolder) viewHolder;
                ReportFuelMeterBean fuelMeterBean = (ReportFuelMeterBean) items.get(position);
                if (fuelMeterBean != null) {
                    // Without history there is one panel: the before views show the after image
                    // and level, and the after panel is hidden. With history, before and after
                    // each get their own image and level. A level is shown as a number followed by
                    // a percent sign, so a level of 40 shows as 40%.
                    if (!isHasHis) {
                        fuelMeterViewHolder.cl_fuel_meter_after.setVisibility(View.GONE);
                        // Glide shows feedback_pic_loading when loading the image fails.
                        Glide.with(context).load(fuelMeterBean.getImgUrlAfter()).error(R.mipmap.feedback_pic_loading).into(fuelMeterViewHolder.iv_fuel_meter_before);
                        fuelMeterViewHolder.tv_rate_fuel_meter_before.setText(fuelMeterBean.getLevelAfter() + "%");
                    } else {
                        fuelMeterViewHolder.cl_fuel_meter_after.setVisibility(View.VISIBLE);
                        // Each title joins the fuel-meter label with the before or after
                        // calibration label inside full-width parentheses.
                        fuelMeterViewHolder.tv_fuel_meter_before_title.setText(context.getString(R.string.fuel_meter) + "（" + context.getString(R.string.before_calibration) + "）");
                        fuelMeterViewHolder.tv_fuel_meter_after_title.setText(context.getString(R.string.fuel_meter) + "（" + context.getString(R.string.after_calibration) + "）");
                        Glide.with(context).load(fuelMeterBean.getImgUrlBefore()).error(R.mipmap.feedback_pic_loading).into(fuelMeterViewHolder.iv_fuel_meter_before);
                        fuelMeterViewHolder.tv_rate_fuel_meter_before.setText(fuelMeterBean.getLevelBefore() + "%");
                        Glide.with(context).load(fuelMeterBean.getImgUrlAfter()).error(R.mipmap.feedback_pic_loading).into(fuelMeterViewHolder.iv_fuel_meter_after);
                        fuelMeterViewHolder.tv_rate_fuel_meter_after.setText(fuelMeterBean.getLevelAfter() + "%");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the four-wheel table into target, for tyre pressure when type is 0 or for wheel-brow
     * height when type is 1. It reads the shared after and before fields and reportHeadBean. Views
     * are added in this order: front-left, rear-left, a 180 dp car picture, front-right,
     * rear-right.
     */
    private void genWheelView(LinearLayout target, int type) {
        // Each call appends views to the holder's layout, so the views of an earlier build are
        // removed first; otherwise every rebind of a recycled tyre-pressure or wheel-brow row
        // would stack another set of tables below the first.
        removeGeneratedViews(target);
        mIsGenWheelView++;
        ReportAdasTableView fl = null;
        ReportAdasTableView fr = null;
        ReportAdasTableView rl = null;
        ReportAdasTableView rr = null;
        if (type == 0) {//胎压
            // Two-column mode, which applies only for systemType 2 with isHistoryData 1, needs the
            // before values. If they failed to load, no table is built, and since the earlier
            // tables were already removed, target is left with no generated views.
            if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1) {//保存维修前和以后数据

                if (mBeforeAdasTyrePressure != null) {
                    // Each ReportAdasTableView receives the two-column flag, the wheel label, the
                    // unit taken from the after data, the before value and the after value.
                    fl = new ReportAdasTableView(context, reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1, context.getString(R.string.left_front_wheel), mAfterAdasTyrePressure.getADASTyrePressureUnit(), mBeforeAdasTyrePressure.getADASTyrePressureLF(), mAfterAdasTyrePressure.getADASTyrePressureLF());
                    fr = new ReportAdasTableView(context, reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1, context.getString(R.string.right_front_wheel), mAfterAdasTyrePressure.getADASTyrePressureUnit(), mBeforeAdasTyrePressure.getADASTyrePressureRF(), mAfterAdasTyrePressure.getADASTyrePressureRF());
                    rl = new ReportAdasTableView(context, reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1, context.getString(R.string.left_rear_wheel), mAfterAdasTyrePressure.getADASTyrePressureUnit(), mBeforeAdasTyrePressure.getADASTyrePressureLR(), mAfterAdasTyrePressure.getADASTyrePressureLR());
                    rr = new ReportAdasTableView(context, reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1, context.getString(R.string.right_rear_wheel), mAfterAdasTyrePressure.getADASTyrePressureUnit(), mBeforeAdasTyrePressure.getADASTyrePressureRR(), mAfterAdasTyrePressure.getADASTyrePressureRR());
                }
            } else {
                // Single-column mode passes an empty before value.
                fl = new ReportAdasTableView(context, reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1, context.getString(R.string.left_front_wheel), mAfterAdasTyrePressure.getADASTyrePressureUnit(), "", mAfterAdasTyrePressure.getADASTyrePressureLF());
                fr = new ReportAdasTableView(context, reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1, context.getString(R.string.right_front_wheel), mAfterAdasTyrePressure.getADASTyrePressureUnit(), "", mAfterAdasTyrePressure.getADASTyrePressureRF());
                rl = new ReportAdasTableView(context, reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1, context.getString(R.string.left_rear_wheel), mAfterAdasTyrePressure.getADASTyrePressureUnit(), "", mAfterAdasTyrePressure.getADASTyrePressureLR());
                rr = new ReportAdasTableView(context, reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1, context.getString(R.string.right_rear_wheel), mAfterAdasTyrePressure.getADASTyrePressureUnit(), "", mAfterAdasTyrePressure.getADASTyrePressureRR());
            }
        } else if (type == 1) {//轮眉
            // Wheel-brow heights follow the same two modes as tyre pressure.
            if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1) {
                if (mBeforeAdasWheelBrowHeight != null) {
                    fl = new ReportAdasTableView(context, reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1,  context.getString(R.string.left_front_wheel), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightUnit(), mBeforeAdasWheelBrowHeight.getADASWheelBrowHeightLF(), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightLF());
                    fr = new ReportAdasTableView(context, reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1, context.getString(R.string.right_front_wheel), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightUnit(), mBeforeAdasWheelBrowHeight.getADASWheelBrowHeightRF(), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightRF());
                    rl = new ReportAdasTableView(context, reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1, context.getString(R.string.left_rear_wheel), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightUnit(), mBeforeAdasWheelBrowHeight.getADASWheelBrowHeightLR(), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightLR());
                    rr = new ReportAdasTableView(context, reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1, context.getString(R.string.right_rear_wheel), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightUnit(), mBeforeAdasWheelBrowHeight.getADASWheelBrowHeightRR(), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightRR());
                }
            } else {
                fl = new ReportAdasTableView(context, reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1,  context.getString(R.string.left_front_wheel), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightUnit(), "", mAfterAdasWheelBrowHeight.getADASWheelBrowHeightLF());
                fr = new ReportAdasTableView(context, reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1, context.getString(R.string.right_front_wheel), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightUnit(), "", mAfterAdasWheelBrowHeight.getADASWheelBrowHeightRF());
                rl = new ReportAdasTableView(context, reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1, context.getString(R.string.left_rear_wheel), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightUnit(), "", mAfterAdasWheelBrowHeight.getADASWheelBrowHeightLR());
                rr = new ReportAdasTableView(context, reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1, context.getString(R.string.right_rear_wheel), mAfterAdasWheelBrowHeight.getADASWheelBrowHeightUnit(), "", mAfterAdasWheelBrowHeight.getADASWheelBrowHeightRR());
            }
        }
        // All four tables are created together, so a null fl means nothing was built. That happens
        // in two-column mode without before data, or for a type other than 0 or 1.
        if (fl == null) return;
        // These tags let the next build remove exactly these views.
        fl.setTag(WHEEL_VIEW_TAG);
        rl.setTag(WHEEL_VIEW_TAG);
        fr.setTag(WHEEL_VIEW_TAG);
        rr.setTag(WHEEL_VIEW_TAG);
        target.addView(fl);
        target.addView(rl);
        // The car picture spans the full width at a height of 180 dp converted to pixels, and it
        // sits between the left-wheel and right-wheel tables.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(180));
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params);
        imageView.setTag(WHEEL_VIEW_TAG);
        Glide.with(context).load(R.mipmap.report_pic_car).into(imageView);
        target.addView(imageView);
        target.addView(fr);
        target.addView(rr);
    }

    /**
     * Walks the children from the last index down, so removing one child does not shift the
     * indices still to be checked. Untagged children that come from the row layout stay.
     */
    private void removeGeneratedViews(LinearLayout target) {
        for (int i = target.getChildCount() - 1; i >= 0; i--) {
            if (WHEEL_VIEW_TAG.equals(target.getChildAt(i).getTag())) {
                target.removeViewAt(i);
            }
        }
    }

    /**
     * Shows the image paths in a four-column grid, with a new ReportImageAdapter on each bind.
     * Each path is wrapped in a FeedBackImageBean with its flag set to false, and the adapter gets
     * false and null as its other arguments.
     */
    private void setRecyclerViewData(OtherViewHolder holder, List<String> images) {
        holder.recyclerView_pic.setLayoutManager(new GridLayoutManager(context, 4));
        List<FeedBackImageBean> list = new ArrayList<>();
        for (String path : images) {
            FeedBackImageBean bean = new FeedBackImageBean(path, false);
            list.add(bean);
        }
        ReportImageAdapter adapter = new ReportImageAdapter(list, false, null);
        holder.recyclerView_pic.setAdapter(adapter);
    }

    /**
     * Maps an item's class to a view type. The only String recognized is footer, and any other
     * string, a null element or an unlisted class gives -1. A SystemDiagnoseBean maps to SDT_LIST
     * while isHasHis is true and to SD_LIST otherwise, so the same item can get a different type
     * after isHasHis changes.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof String) {
            if (items.get(position).equals("footer")) {
                return FOOTER;
            }
        } else {
            if (items.get(position) instanceof ReportHeadBean) {
                return HEADER;
            } else if (items.get(position) instanceof AdasResult) {
                return ADAS;
            } else if (items.get(position) instanceof SystemDiagnoseInfoBean.SystemDiagnoseBean) {
                if (isHasHis) {
                    return SDT_LIST;
                }
                return SD_LIST;
            } else if (items.get(position) instanceof DTCInfoBean) {
                return DTC_TITLE;
            } else if (items.get(position) instanceof DTCInfoBean.DTCBean) {
                return DTC_LIST;
            } else if (items.get(position) instanceof DSInfoBean) {
                return DS_TITLE;
            } else if (items.get(position) instanceof DSInfoBean.DSBean) {
                return DS_LIST;
            } else if (items.get(position) instanceof ReportOtherBean) {
                return OTHER;
            } else if (items.get(position) instanceof AdasTyrePressure) {
                return TIRE_PRESSURE;
            } else if (items.get(position) instanceof AdasWheelBrowHeight) {
                return WHEEL_BROW;
            } else if (items.get(position) instanceof ReportFuelMeterBean) {
                return FUEL_METER;
            } else {
                return -1;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the live list, not a copy. Changes made through it appear only after a notify call.
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * Sets the two-column flag directly with no refresh, so rows already shown keep their current
     * types until the list is refreshed.
     */
    public void isHasHis(boolean hasHis) {
        isHasHis = hasHis;
    }

    /**
     * Caches the header row's describe list, summary block, summary text and watermark image.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRvDescribe;
        private TextView mTvReportSumContent;
        private LinearLayout mLlReportSummarize;
        private ImageView imgWaterMark;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mRvDescribe = itemView.findViewById(R.id.rv_report_describe);
            mTvReportSumContent = itemView.findViewById(R.id.tv_report_summarize_content);
            mLlReportSummarize = itemView.findViewById(R.id.ll_report_summarize);
            imgWaterMark = itemView.findViewById(R.id.img_water_mark);
        }
    }

    /**
     * Holds the footer row's disclaimer title and text.
     */
    static class HFViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDisclaimerTitle, tvDisclaimerContent;

        public HFViewHolder(View itemView) {
            super(itemView);
            tvDisclaimerTitle = itemView.findViewById(R.id.tv_disclaimer_title);
            tvDisclaimerContent = itemView.findViewById(R.id.tv_disclaimer_content);
        }
    }

    /**
     * Holds the views for both ADAS row kinds. The system heading has one-column and two-column
     * title and scan-time blocks. The calibration card has name, result icon and text, duration,
     * time range and parameter grid.
     */
    static class AdasViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mRlTitleAdas;
        private ConstraintLayout cl_content;
        private TextView tv_calibration_name;//校准项目名称
        private ImageView iv_calibration_result;//校准项目结果
        private TextView tv_calibration_result;//校准项目结果
        private TextView tv_calibration_duration;//校准项目时间
        private TextView tv_calibration_time;//校准时间
        private ConstraintLayout cl_calibration_parameter;//校准结果参数
        private LinearLayout ll_system_diagnosis_title;
        private TextView tv_adas_no_data;

        private LinearLayout mLlSysDiaTwoType;
        private LinearLayout mLlSysDiaTwoTitle;
        private RelativeLayout mRlReportTypeTitle;
        private LinearLayout mLlSysDiaType;
        private LinearLayout mLlSysDiaTitle;
        private TextView mTvReportTypeTitle;
        private TextView mTvReportSysType;
        private final LinearLayout ll_report_system_type_one;
        private final TextView tv_report_system_type_data;
        private GridView gv;


        private final LinearLayout ll_report_system_type_two;
        private final TextView tv_report_system_type_data_before;
        private final TextView tv_report_system_type_data_after;
        private final TextView tv_system_diagnosis_two_before;
        private final TextView tv_system_diagnosis_two_after;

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
     * One-column system row: the system name and a single code summary.
     */
    static class SDViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDiagnosisSystem, tvDiagnosisCode;

        public SDViewHolder(View itemView) {
            super(itemView);

            tvDiagnosisSystem = itemView.findViewById(R.id.tv_report_system_diagnosis_system);
            tvDiagnosisCode = itemView.findViewById(R.id.tv_report_system_diagnosis_code);
        }
    }

    /**
     * Two-column system row: the system name with code summaries for before and after.
     */
    static class SDTViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDiagnosisSystem, tvDiagnosisCodeBefore, tvDiagnosisCodeAfter;

        public SDTViewHolder(View itemView) {
            super(itemView);

            tvDiagnosisSystem = itemView.findViewById(R.id.tv_report_system_diagnosis_system);
            tvDiagnosisCodeBefore = itemView.findViewById(R.id.tv_report_system_diagnosis_code_before);
            tvDiagnosisCodeAfter = itemView.findViewById(R.id.tv_report_system_diagnosis_code_after);
        }
    }


    /**
     * Holds the per-system title shown above its trouble codes.
     */
    static class DTCTitleViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDTCTitle;

        public DTCTitleViewHolder(View itemView) {
            super(itemView);

            tvDTCTitle = itemView.findViewById(R.id.tv_report_trouble_code_title);
        }
    }

    /**
     * Holds a trouble code's code, description and colored status text.
     */
    static class DTCListViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDTCCode, tvDTCDes, tvDTCStatus;

        public DTCListViewHolder(View itemView) {
            super(itemView);

            tvDTCCode = itemView.findViewById(R.id.tv_report_trouble_code_code);
            tvDTCDes = itemView.findViewById(R.id.tv_report_trouble_code_des);
            tvDTCStatus = itemView.findViewById(R.id.tv_report_trouble_code_status);
        }
    }

    /**
     * Holds the per-system title shown above its data-stream rows.
     */
    static class DSTitleViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDataStreamTitle;

        public DSTitleViewHolder(View itemView) {
            super(itemView);

            tvDataStreamTitle = itemView.findViewById(R.id.tv_report_data_stream_title);
        }
    }

    /**
     * Holds a data-stream row's name, value, unit and reference range.
     */
    static class DSListViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDSName, tvDSNumber, tvDSUnit, tvDSReference;

        public DSListViewHolder(View itemView) {
            super(itemView);

            tvDSName = itemView.findViewById(R.id.tv_report_data_stream_name);
            tvDSNumber = itemView.findViewById(R.id.tv_report_data_stream_number);
            tvDSUnit = itemView.findViewById(R.id.tv_report_data_stream_unit);
            tvDSReference = itemView.findViewById(R.id.tv_report_data_stream_reference);
        }
    }


    /**
     * Holds the note block and the picture block with its four-column image grid.
     */
    static class OtherViewHolder extends RecyclerView.ViewHolder {

        private TextView tvNoteTitle, tvNote, tvPicTitle, tv_pic;
        private RelativeLayout relative_pic;
        private RecyclerView recyclerView_pic;
        private View noteLay, picLay;

        public OtherViewHolder(View itemView) {
            super(itemView);

            tvNoteTitle = itemView.findViewById(R.id.tv_note_title);
            tvNote = itemView.findViewById(R.id.tv_note);
            tvPicTitle = itemView.findViewById(R.id.tv_pic_title);
            relative_pic = itemView.findViewById(R.id.relative_pic);
            tv_pic = itemView.findViewById(R.id.tv_pic);
            recyclerView_pic = itemView.findViewById(R.id.recyclerView_pic);
            noteLay = itemView.findViewById(R.id.linear_note);
            picLay = itemView.findViewById(R.id.linear_pic);
        }
    }

    /**
     * Holds the layout into which genWheelView adds the generated tyre-pressure tables.
     */
    static class TirePressureViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_tire_pressure;

        public TirePressureViewHolder(View itemView) {
            super(itemView);

            ll_tire_pressure = itemView.findViewById(R.id.ll_tire_pressure);
        }
    }

    /**
     * Holds the layout into which genWheelView adds the generated wheel-brow tables.
     */
    static class WheelBrowViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_wheel_brow;

        public WheelBrowViewHolder(View itemView) {
            super(itemView);

            ll_wheel_brow = itemView.findViewById(R.id.ll_wheel_brow);
        }
    }

    /**
     * Holds the fuel-meter panels: the before panel is always shown, and the after panel is shown
     * only when isHasHis is true.
     */
    static class FuelMeterViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_fuel_meter_before_title, tv_rate_fuel_meter_before, tv_fuel_meter_after_title, tv_rate_fuel_meter_after;
        private final ImageView iv_fuel_meter_before, iv_fuel_meter_after;
        private final ConstraintLayout cl_fuel_meter_after;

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
     * Stores the value only, with no refresh following.
     */
    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
