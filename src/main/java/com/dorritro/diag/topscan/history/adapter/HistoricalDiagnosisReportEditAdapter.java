/*
 * Turns a mixed list of report objects into an editable diagnosis report shown in a RecyclerView.
 * getItemViewType maps each object's class to a view type constant, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it in. The header fields and the note are
 * editable: TextWatchers copy each edit straight into the ReportHeadBean, its DescribeInfoBean or
 * the ReportOtherBean in the list. Each watcher is also kept in its EditText's tag so it can be
 * detached before the view is rebound. Bind order matters because of shared fields: the header
 * bind stores reportHeadBean for the ADAS bind, and the ADAS bind sets isHasHis, which picks the
 * one-column or before/after layout for system diagnosis rows. Callers supply the list and a
 * fallback name with setBeanList, and the report type plus the action listener with setReportType.
 */
package com.dorritro.diag.topscan.history.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.report.CalibrationParmTableRowAdapter;
import com.dorritro.diag.topscan.module.diagnose.report.ReportPicAdapter;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHeadBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionListBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionListDesBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionListTitleBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionOneTitleBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportHiddenFunctionTitleBean;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportOtherBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.StreamUtils;
import com.dorritro.diag.topscan.utils.TextUtil;
import com.dorritro.diag.topscan.utils.Utils;
import com.dorritro.diagnose.service.jni.diagnostic.bean.AdasResult;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DSInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.DescribeInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HistoryHiddenItemBean;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemDiagnoseInfoBean;
import com.dorritro.lms.sdk.feedback.activity.ImageListActivity;
import com.dorritro.lms.sdk.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 诊断报告
 */
public class HistoricalDiagnosisReportEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "HistoricalDiagnosisReportEditAdapter";
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. Only equality is ever tested, so the values just have to stay distinct. A
     * value not listed here, such as the -1 fallback of getItemViewType, reaches the default case
     * of onCreateViewHolder and gets no holder.
     */
    public static final int HEADER = 0;
    public static final int FOOTER = 1;
    public static final int SD_LIST = 2;
    public static final int SDT_LIST = 3;//前后两次系统诊断对比
    public static final int DTC_TITLE = 4;
    public static final int DTC_LIST = 5;
    public static final int DS_TITLE = 6;
    public static final int DS_LIST = 7;
    public static final int OTHER = 8;

    /**
     * ADAS and the hidden-function ids sit apart from the 0 to 8 block. Each is matched against
     * the item's class in getItemViewType and against its own holder class in onCreateViewHolder.
     */
    public static final int ADAS = 12;
    public static final int HIDDEN_FUNCTION_LIST_TITLE = 103;
    public static final int HIDDEN_FUNCTION_LIST = 104;
    public static final int HIDDEN_FUNCTION_LIST_DES = 105;
    public static final int HIDDEN_FUNCTION_ONE_TITLE = 106;
    public static final int HIDDEN_FUNCTION_TITLE = 107;
    public static final int HIDDEN_FUNCTION_CONTENT = 108;

    /**
     * Scan text for the single-column row and the before column of an ADAS item's heading. It is
     * read only when isAdasReport is true, and null or empty is shown as an empty string.
     */
    private String systemStrScanPre;
    /**
     * Counterpart text for the after column of the two-column ADAS heading, with the same
     * empty-string fallback.
     */
    private String systemStrScanPost;
    /**
     * These labels are HTML snippets wrapped in font color tags and built once in the constructor.
     * They pass through Html.fromHtml when shown, and through fromHtml plus toString when used as
     * plain accessibility text.
     */
    private String strNoTrouble;        // 无故障
    private String strTrouble;        // 故障
    private String strStatusCurr;     // 当前故障
    private String strStatusHis;      // 历史故障
    private String strStatusPending;  // 待决故障
    private String strStatusTemporary;// 临时故障
    private String strStatusUnKnow;        // 未知

    /**
     * Unit labels written into the mileage selector when the header bean has no unit of its own.
     * The stored "unit" preference decides between them: "0" gives km and any other value gives
     * miles.
     */
    private String KM_UNIT = "km";
    private String MILES_UNIT = "miles"; //英里
    /**
     * Compared by reference in setEditData, so the km-to-miles conversion runs at most once for a
     * given bean object. A different bean object is converted again even if it holds the same
     * data. Only the most recently converted bean is remembered.
     */
    private ReportHeadBean mileageConvertedBean; // header bean whose mileage already holds miles

    /**
     * Holds report beans plus the plain string "footer" in display order. setBeanList swaps in the
     * caller's list by reference and getItems hands that same reference back, so edits written by
     * the watchers are visible to the caller through it.
     */
    private List<Object> items = new ArrayList<>();
    private Context context;
    /**
     * Assigned only by the HEADER bind and read by the ADAS bind (its log line, title, system
     * type, history flag and DTC count). A header item must therefore be bound before any ADAS
     * item, or that bind dereferences null.
     */
    private ReportHeadBean reportHeadBean;
    /**
     * Fallback name, given to setBeanList, that is put back into the header bean whenever the
     * report name field is cleared.
     */
    private String reportName;
    /**
     * Set while binding an ADAS item of type -1 or 16 when reportType is not 2: false for the
     * single-column variants, true for the before/after ones. getItemViewType reads it to choose
     * SDT_LIST or SD_LIST, so system diagnosis rows follow the last ADAS bind. It is false before
     * any such bind.
     */
    private boolean isHasHis;
    /**
     * When true, the ADAS heading also shows the scan text rows filled from systemStrScanPre and
     * systemStrScanPost.
     */
    private boolean isAdasReport;

    /**
     * Builds the colored labels from the Context's string resources: fault and current status in
     * red (#F5222D), no-fault and the other statuses in blue (#2B79D8). The unknown status is the
     * literal N/A rather than a resource.
     */
    public HistoricalDiagnosisReportEditAdapter(Context context) {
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
     * Callbacks for actions the adapter hands to its owner. layoutPosition is the holder's layout
     * position at click time, and position is the index of the tapped cell in the picture grid.
     */
    public interface OnItemDiagnoseListener {
        void showPopListener(ReportHeadBean reportHeadBean, int layoutPosition, TextView tv_spinner_mileage);

        void addImageListener(View view, int layoutPosition, int position);//点击增加图片

        void delImageListener(int layoutPosition, int position);//删除图片
    }

    /**
     * Set through setReportType. The mileage selector click checks it for null before calling; the
     * picture grid callbacks call it directly.
     */
    private OnItemDiagnoseListener onItemDiagnoseListener;

    /**
     * Replaces the whole list and the fallback name, then redraws with notifyDataSetChanged. No
     * diffing is done, so every visible row is rebound and its watchers are detached and
     * reattached.
     */
    public void setBeanList(List<Object> items,String reportName) {
        this.items = items;
        this.reportName = reportName;
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout for the view type with attachToRoot false, so RecyclerView attaches the
     * view itself. The default case returns null, which is what an item of view type -1 (an
     * unmapped class or a non-footer string) would receive.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LLogNoWrite.w("bcf", "--onCreateViewHolder--viewType=" + viewType);
        switch (viewType) {
            case HEADER:
                return new HeaderViewHolder(inflater.inflate(R.layout.item_edit_report_header, parent, false));
            case FOOTER:
                return new HFViewHolder(inflater.inflate(R.layout.item_edit_report_footer, parent, false));
            case SD_LIST:
                return new SDViewHolder(inflater.inflate(R.layout.item_edit_report_system_diagnosis, parent, false));
            case SDT_LIST:
                return new SDTViewHolder(inflater.inflate(R.layout.item_edit_report_system_diagnosis_two, parent, false));
            case DTC_TITLE:
                return new DTCTitleViewHolder(inflater.inflate(R.layout.item_edit_report_trouble_code_title, parent, false));
            case DTC_LIST:
                return new DTCListViewHolder(inflater.inflate(R.layout.item_edit_report_trouble_code_item, parent, false));
            case DS_TITLE:
                return new DSTitleViewHolder(inflater.inflate(R.layout.item_edit_report_data_stream_title, parent, false));
            case DS_LIST:
                return new DSListViewHolder(inflater.inflate(R.layout.item_edit_report_data_stream_item, parent, false));
            case OTHER:
                return new OtherViewHolder(inflater.inflate(R.layout.item_edit_report_other, parent, false));
            case ADAS:
                return new AdasViewHolder(inflater.inflate(R.layout.item_hd_adas, parent, false));

            case HIDDEN_FUNCTION_LIST_TITLE:
                return new HiddenFunctionListTitleViewHolder(inflater.inflate(R.layout.item_hd_report_hidden_function_list_title, parent, false));
            case HIDDEN_FUNCTION_LIST:
                return new HiddenFunctionListViewHolder(inflater.inflate(R.layout.item_hd_report_hidden_function_list, parent, false));
            case HIDDEN_FUNCTION_LIST_DES:
                return new HiddenFunctionListDesViewHolder(inflater.inflate(R.layout.item_hd_report_hidden_function_list_des, parent, false));
            case HIDDEN_FUNCTION_ONE_TITLE:
                return new HiddenFunctionOneTitleViewHolder(inflater.inflate(R.layout.item_hd_report_hidden_function_one_title, parent, false));
            case HIDDEN_FUNCTION_TITLE:
                return new HiddenFunctionTitleViewHolder(inflater.inflate(R.layout.item_hd_report_hidden_function_title, parent, false));
            case HIDDEN_FUNCTION_CONTENT:
                return new HiddenFunctionContentViewHolder(inflater.inflate(R.layout.item_hd_report_hidden_function_content, parent, false));
            default:
                return null;
        }
    }


    /**
     * Views for one ADAS item: the calibration card (name, result icon and text, duration, time
     * range and parameter grid) and the no-data text. It also holds the system diagnosis heading
     * in a single-column variant and a two-column before/after variant, each with an optional scan
     * text row.
     */
    static class AdasViewHolder extends RecyclerView.ViewHolder {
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

        public AdasViewHolder(View view) {
            super(view);
            mRlTitleAdas = view.findViewById(R.id.rl_title_adas);
            cl_content = view.findViewById(R.id.cl_content);
            tv_calibration_name = view.findViewById(R.id.tv_calibration_name);
            iv_calibration_result = view.findViewById(R.id.iv_calibration_result);
            tv_calibration_result = view.findViewById(R.id.tv_calibration_result);
            tv_calibration_duration = view.findViewById(R.id.tv_calibration_duration);
            tv_calibration_time = view.findViewById(R.id.tv_calibration_time);
            cl_calibration_parameter = view.findViewById(R.id.cl_calibration_parameter);
            ll_system_diagnosis_title = view.findViewById(R.id.ll_system_diagnosis_title);
            tv_adas_no_data = view.findViewById(R.id.tv_adas_no_data);
            tv_system_and_trouble_code_none = view.findViewById(R.id.tv_system_and_trouble_code_none);
            mLlSysDiaTwoType = view.findViewById(R.id.ll_system_diagnosis_hand_code_two);
            mLlSysDiaTwoTitle = view.findViewById(R.id.ll_system_diagnosis_hand_title_two);

            mRlReportTypeTitle = view.findViewById(R.id.rl_report_system_diagnosis);
            mLlSysDiaType = view.findViewById(R.id.ll_system_diagnosis_hand_code);
            mLlSysDiaTitle = view.findViewById(R.id.ll_system_diagnosis_hand_title);
            mTvReportTypeTitle = view.findViewById(R.id.tv_report_system_diagnosis);
            mTvReportSysType = view.findViewById(R.id.tv_report_system_type);
            ll_report_system_type_one = view.findViewById(R.id.ll_report_system_type_one);
            tv_report_system_type_data = view.findViewById(R.id.tv_report_system_type_data);

            ll_report_system_type_two = view.findViewById(R.id.ll_report_system_type_two);
            tv_report_system_type_data_before = view.findViewById(R.id.tv_report_system_type_data_before);
            tv_report_system_type_data_after = view.findViewById(R.id.tv_report_system_type_data_after);
            tv_system_diagnosis_two_before = view.findViewById(R.id.tv_system_diagnosis_two_before);
            tv_system_diagnosis_two_after = view.findViewById(R.id.tv_system_diagnosis_two_after);

            gv = view.findViewById(R.id.gv);
        }

    }


    /**
     * Static row whose content comes entirely from its layout. The bind does nothing for this
     * type, and the same holds for the list description and section title holders below.
     */
    static class HiddenFunctionListTitleViewHolder extends RecyclerView.ViewHolder {

        public HiddenFunctionListTitleViewHolder(View view) {
            super(view);
        }

    }

    /**
     * Summary line of one hidden-function group: its name and a count that the bind converts to
     * text.
     */
    static class HiddenFunctionListViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_count;

        public HiddenFunctionListViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_count = view.findViewById(R.id.tv_count);

        }

    }

    static class HiddenFunctionListDesViewHolder extends RecyclerView.ViewHolder {

        public HiddenFunctionListDesViewHolder(View view) {
            super(view);
        }

    }

    static class HiddenFunctionOneTitleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public HiddenFunctionOneTitleViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
        }

    }

    static class HiddenFunctionTitleViewHolder extends RecyclerView.ViewHolder {

        public HiddenFunctionTitleViewHolder(View view) {

            super(view);
        }

    }

    /**
     * Row for one hidden sub-function: a status icon that can be hidden, the sub-function name,
     * and its values before and after.
     */
    static class HiddenFunctionContentViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_status;
        private TextView sub_name;
        private TextView tv_befor;
        private TextView tv_after;

        public HiddenFunctionContentViewHolder(View view) {

            super(view);
            iv_status = view.findViewById(R.id.iv_status);
            sub_name = view.findViewById(R.id.sub_name);
            tv_befor = view.findViewById(R.id.tv_befor);
            tv_after = view.findViewById(R.id.tv_after);

        }
    }

    /**
     * Editable vehicle and customer fields of the report header. Each EditText is passed to
     * TextUtil.setProhibitEmoji once, when the holder is created, so that setup carries across
     * every later rebind of a recycled holder instead of being repeated per bind.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linear_edit;
        private EditText et_edit_report_name;
        private EditText et_edit_mark;
        private EditText et_edit_model;
        private EditText et_edit_year;
        private EditText et_edit_driving_distance;
        private TextView tv_spinner_mileage;
        private EditText et_edit_vin;
        private EditText et_edit_engine;
        private EditText et_edit_subsystem;
        private EditText et_edit_plate_number;
        private EditText et_edit_customer;
        private EditText et_edit_customer_telephone_number;
        private EditText et_edit_maintenance_bill_number;
        private TextView mTvReportTypeTitle;

        public HeaderViewHolder(View view) {
            super(view);
            linear_edit = view.findViewById(R.id.linear_edit);
            et_edit_report_name = view.findViewById(R.id.et_edit_report_name);//报告名称
            TextUtil.setProhibitEmoji(et_edit_report_name);
            et_edit_mark = view.findViewById(R.id.et_edit_mark);//品牌
            TextUtil.setProhibitEmoji(et_edit_mark);
            et_edit_model = view.findViewById(R.id.et_edit_model);//型号
            TextUtil.setProhibitEmoji(et_edit_model);
            et_edit_year = view.findViewById(R.id.et_edit_year);//年份
            TextUtil.setProhibitEmoji(et_edit_year);
            et_edit_driving_distance = view.findViewById(R.id.et_edit_driving_distance);//车辆行驶里程
            TextUtil.setProhibitEmoji(et_edit_driving_distance);
            tv_spinner_mileage = view.findViewById(R.id.tv_spinner_mileage);
            et_edit_vin = view.findViewById(R.id.et_edit_vin);//车辆vin
            TextUtil.setProhibitEmoji(et_edit_vin);
            et_edit_engine = view.findViewById(R.id.et_edit_engine);//发动机
            TextUtil.setProhibitEmoji(et_edit_engine);
            et_edit_subsystem = view.findViewById(R.id.et_edit_subsystem);//子系统
            TextUtil.setProhibitEmoji(et_edit_subsystem);
            et_edit_plate_number = view.findViewById(R.id.et_edit_plate_number);//车牌号
            TextUtil.setProhibitEmoji(et_edit_plate_number);
            et_edit_customer = view.findViewById(R.id.et_edit_customer);//委托人
            TextUtil.setProhibitEmoji(et_edit_customer);
            et_edit_customer_telephone_number = view.findViewById(R.id.et_edit_customer_telephone_number);//客户电话号码
            TextUtil.setProhibitEmoji(et_edit_customer_telephone_number);
            et_edit_maintenance_bill_number = view.findViewById(R.id.et_edit_maintenance_bill_number);//维修单号
            TextUtil.setProhibitEmoji(et_edit_maintenance_bill_number);
        }
    }

    /**
     * Footer with the disclaimer. Only the title text is set on bind; the body keeps whatever the
     * layout defines.
     */
    static class HFViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDisclaimerTitle;
        private TextView tvDisclaimerContent;

        public HFViewHolder(View view) {
            super(view);
            tvDisclaimerTitle = view.findViewById(R.id.tv_disclaimer_title);
            tvDisclaimerContent = view.findViewById(R.id.tv_disclaimer_content);
        }
    }

    /**
     * One system and its fault summary in a single column, used when isHasHis is false.
     */
    static class SDViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDiagnosisSystem;
        private TextView tvDiagnosisCode;

        public SDViewHolder(View view) {
            super(view);
            tvDiagnosisSystem = view.findViewById(R.id.tv_report_system_diagnosis_system);
            tvDiagnosisCode = view.findViewById(R.id.tv_report_system_diagnosis_code);
        }
    }

    /**
     * One system with the earlier scan's summary in the before column and the current one in the
     * after column, used when isHasHis is true.
     */
    static class SDTViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDiagnosisSystem;
        private TextView tvDiagnosisCodeBefore;
        private TextView tvDiagnosisCodeAfter;

        public SDTViewHolder(View view) {
            super(view);
            tvDiagnosisSystem = view.findViewById(R.id.tv_report_system_diagnosis_system);
            tvDiagnosisCodeBefore = view.findViewById(R.id.tv_report_system_diagnosis_code_before);
            tvDiagnosisCodeAfter = view.findViewById(R.id.tv_report_system_diagnosis_code_after);
        }
    }

    static class DTCTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDTCTitle;

        public DTCTitleViewHolder(View view) {
            super(view);
            tvDTCTitle = view.findViewById(R.id.tv_report_trouble_code_title);
        }
    }

    /**
     * Code, description and status of one trouble code. The status is either built from the status
     * bits or taken from the state string.
     */
    static class DTCListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDTCCode;
        private TextView tvDTCDes;
        private TextView tvDTCStatus;

        public DTCListViewHolder(View view) {
            super(view);
            tvDTCCode = view.findViewById(R.id.tv_report_trouble_code_code);
            tvDTCDes = view.findViewById(R.id.tv_report_trouble_code_des);
            tvDTCStatus = view.findViewById(R.id.tv_report_trouble_code_status);
        }
    }

    static class DSTitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDataStreamTitle;

        public DSTitleViewHolder(View view) {
            super(view);
            tvDataStreamTitle = view.findViewById(R.id.tv_report_data_stream_title);
        }
    }

    /**
     * Name, value, unit and reference range of one data stream entry.
     */
    static class DSListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDSName;
        private TextView tvDSNumber;
        private TextView tvDSUnit;
        private TextView tvDSReference;

        public DSListViewHolder(View view) {
            super(view);
            tvDSName = view.findViewById(R.id.tv_report_data_stream_name);
            tvDSNumber = view.findViewById(R.id.tv_report_data_stream_number);
            tvDSUnit = view.findViewById(R.id.tv_report_data_stream_unit);
            tvDSReference = view.findViewById(R.id.tv_report_data_stream_reference);
        }
    }

    /**
     * Note and pictures section. The bind only touches et_note, relative_pic and recyclerView_pic;
     * the titles and wrapper layouts keep their layout state.
     */
    static class OtherViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNoteTitle;
        private EditText et_note;
        private TextView tvPicTitle;
        private RelativeLayout relative_pic;
        private RecyclerView recyclerView_pic;
        private LinearLayout linear_note;
        private LinearLayout linear_pic;

        public OtherViewHolder(View view) {
            super(view);
            tvNoteTitle = view.findViewById(R.id.tv_note_title);
            et_note = view.findViewById(R.id.et_note);
            TextUtil.setProhibitEmoji(et_note);
            tvPicTitle = view.findViewById(R.id.tv_pic_title);
            relative_pic = view.findViewById(R.id.relative_pic);
            recyclerView_pic = view.findViewById(R.id.recyclerView_pic);
            linear_note = view.findViewById(R.id.linear_note);
            linear_pic = view.findViewById(R.id.linear_pic);
        }
    }

    /**
     * Detaches the watcher that setEditTextWatcherListener or the OTHER bind stored in each
     * EditText's tag, then clears the tag. A recycled view still carries the previous bean's
     * watcher. Without this step, the setText calls that follow would fire it and write the new
     * bean's text into the old bean. Views whose tag is null or not a TextWatcher are left as they
     * are.
     */
    private void removeTextWatchers(EditText... editTexts) {
        for (EditText editText : editTexts) {
            if (editText.getTag() instanceof TextWatcher) {
                editText.removeTextChangedListener((TextWatcher) editText.getTag());
                editText.setTag(null);
            }
        }
    }

    /**
     * Fills the header form in a fixed order: detach old watchers, set every field's text, then
     * attach new watchers bound to this bean. Because of that order, the programmatic setText
     * calls never reach a watcher. On the way in, the mileage may be converted to miles. The unit
     * label and its click handler are set last.
     */
    private void setEditData(HeaderViewHolder holder, ReportHeadBean bean) {
        removeTextWatchers(holder.et_edit_report_name, holder.et_edit_mark, holder.et_edit_model, holder.et_edit_year,
                holder.et_edit_driving_distance, holder.et_edit_vin, holder.et_edit_engine, holder.et_edit_subsystem,
                holder.et_edit_plate_number, holder.et_edit_customer, holder.et_edit_customer_telephone_number,
                holder.et_edit_maintenance_bill_number);
        holder.et_edit_report_name.setText(bean.getReportName());

        // Creates an empty DescribeInfoBean when the header has none, so every getter below and
        // every watcher that writes into it has an object to use. The new object is stored on the
        // bean, so later edits are kept with it.
        if (bean.getDescribeInfoBean() == null) {
            bean.setDescribeInfoBean(new DescribeInfoBean());
        }

        holder.et_edit_mark.setText(bean.getDescribeInfoBean().getBrand());
        holder.et_edit_model.setText(bean.getDescribeInfoBean().getModel());
        holder.et_edit_year.setText(bean.getDescribeInfoBean().getYear());

        // Reads the stored unit preference, defaulting to "0" when none has been saved. "1" is the
        // only value that triggers conversion below, and "0" is the only value that shows km.
        String mUnit = (String) SPUtils.getInstance(context).get("unit", "0");
        // The preference matters only for beans that have no unit of their own. A bean that has a
        // unit shows its mileage exactly as stored.
        if (TextUtils.isEmpty(bean.getmMileageUnit())) {
            // 如果之前有用户没填单位的历史记录的话，那么就显示默认的单位里程
            if (mUnit.equals("1") && bean != mileageConvertedBean) {
                // 英里
                mileageConvertedBean = bean;
                // mileageConvertedBean is assigned before parsing, so a bean whose parse fails is
                // not tried again. Example: stored "10000" km times 0.6213727366498067 is
                // 6213.727…, and the int cast truncates this to "6213", which is shown and written
                // back into the bean. Without the identity guard, a rebind would shrink it again,
                // from 6213 to 3860. A null or non-integer mileage throws; the trace is printed,
                // and neither the field text nor the bean is set in this bind.
                try {
                    // mileage ：km  计算英里
                    String mileage = String.valueOf((int) (Integer.parseInt(bean.getDescribeInfoBean().getMileage()) * 0.6213727366498067));
                    holder.et_edit_driving_distance.setText(mileage);
                    bean.getDescribeInfoBean().setMileage(mileage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Either the preference is km or this bean was already converted, so the stored
                // value is shown unchanged.
                holder.et_edit_driving_distance.setText(bean.getDescribeInfoBean().getMileage());
            }
        } else {
            holder.et_edit_driving_distance.setText(bean.getDescribeInfoBean().getMileage());
        }

        holder.et_edit_vin.setText(bean.getDescribeInfoBean().getUserVIN());
        holder.et_edit_engine.setText(bean.getDescribeInfoBean().getEngine());
        holder.et_edit_subsystem.setText(bean.getDescribeInfoBean().getEngineSubType());
        holder.et_edit_plate_number.setText(bean.getDescribeInfoBean().getPlateNumber());
        holder.et_edit_customer.setText(bean.getDescribeInfoBean().getCustomerName());
        holder.et_edit_customer_telephone_number.setText(bean.getDescribeInfoBean().getCustomerCall());
        holder.et_edit_maintenance_bill_number.setText(bean.getDescribeInfoBean().getMaintenanceNo());

        // Watchers are attached only after all setText calls. Each type code (-1, then 0 to 10)
        // picks the field that afterTextChanged writes, so every code here must match its case in
        // setEditTextWatcherListener.
        setEditTextWatcherListener(bean, holder.et_edit_report_name, -1);
        setEditTextWatcherListener(bean, holder.et_edit_mark, 0);
        setEditTextWatcherListener(bean, holder.et_edit_model, 1);
        setEditTextWatcherListener(bean, holder.et_edit_year, 2);
        setEditTextWatcherListener(bean, holder.et_edit_driving_distance, 3);
        setEditTextWatcherListener(bean, holder.et_edit_vin, 4);
        setEditTextWatcherListener(bean, holder.et_edit_engine, 5);
        setEditTextWatcherListener(bean, holder.et_edit_subsystem, 6);
        setEditTextWatcherListener(bean, holder.et_edit_plate_number, 7);
        setEditTextWatcherListener(bean, holder.et_edit_customer, 8);
        setEditTextWatcherListener(bean, holder.et_edit_customer_telephone_number, 9);
        setEditTextWatcherListener(bean, holder.et_edit_maintenance_bill_number, 10);

        // A unit saved on the bean takes priority over the preference. Otherwise "0" shows km, and
        // every other value, including "1", shows miles.
        if (!TextUtils.isEmpty(bean.getmMileageUnit())) {
            holder.tv_spinner_mileage.setText(bean.getmMileageUnit());
        } else {
            if (mUnit.equals("0")) {
                holder.tv_spinner_mileage.setText(KM_UNIT);
            } else {
                holder.tv_spinner_mileage.setText(MILES_UNIT);
            }
        }

        // The click handler is replaced on each bind, so it always refers to the bean currently
        // shown. The listener receives that bean, the holder's layout position at click time and
        // the label view itself. Without a listener, the click does nothing.
        holder.tv_spinner_mileage.setOnClickListener(v -> {
            if (onItemDiagnoseListener != null) {
                onItemDiagnoseListener.showPopListener(bean, holder.getLayoutPosition(), holder.tv_spinner_mileage);
            }
        });
    }

    /**
     * Creates a watcher that copies the field's text into the bean after every change. The watcher
     * is both added and stored in the view's tag, so removeTextWatchers can find and remove it on
     * the next bind. Only afterTextChanged does any work, and a type code with no case writes
     * nothing.
     */
    private void setEditTextWatcherListener(ReportHeadBean reportHeadBean, EditText editText, final int type) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                switch (type) {
                    // Report name: non-empty text goes through Utils.getReportName before it is
                    // stored. Clearing the field stores the name given to setBeanList instead of
                    // an empty name.
                    case -1:
                        if (!TextUtils.isEmpty(s.toString())) {
                            String filterStr = Utils.getReportName(s.toString());
                            LLogNoWrite.w("bcf", "HistoricalDiagnosisReportEditAdapter--过滤str=" + filterStr);
                            reportHeadBean.setReportName(filterStr);
                        } else {
                            LLogNoWrite.w("bcf", "HistoricalDiagnosisReportEditAdapter--reportName=" + reportName);
                            reportHeadBean.setReportName(reportName);
                        }
                        break;
                    case 0:
                        reportHeadBean.getDescribeInfoBean().setBrand(s.toString());
                        break;
                    case 1:
                        reportHeadBean.getDescribeInfoBean().setModel(s.toString());
                        break;
                    case 2:
                        reportHeadBean.getDescribeInfoBean().setYear(s.toString());
                        break;
                    // Mileage is stored exactly as typed. No unit conversion happens on edit, only
                    // the one-time conversion in setEditData.
                    case 3:
                        reportHeadBean.getDescribeInfoBean().setMileage(s.toString());
                        break;
                    case 4:
                        reportHeadBean.getDescribeInfoBean().setUserVIN(s.toString());
                        break;
                    case 5:
                        reportHeadBean.getDescribeInfoBean().setEngine(s.toString());
                        break;
                    case 6:
                        reportHeadBean.getDescribeInfoBean().setEngineSubType(s.toString());
                        break;
                    case 7:
                        reportHeadBean.getDescribeInfoBean().setPlateNumber(s.toString());
                        break;
                    case 8:
                        reportHeadBean.getDescribeInfoBean().setCustomerName(s.toString());
                        break;
                    case 9:
                        reportHeadBean.getDescribeInfoBean().setCustomerCall(s.toString());
                        break;
                    case 10:
                        reportHeadBean.getDescribeInfoBean().setMaintenanceNo(s.toString());
                        break;
                }
            }
        };
        editText.setTag(watcher);
        editText.addTextChangedListener(watcher);
    }

    /**
     * Derives the view type again from the item, then casts the holder and the item to the pair
     * that type implies, so the class checks in getItemViewType and the casts here must stay in
     * step. The HEADER and ADAS branches read and write the adapter fields reportHeadBean and
     * isHasHis, which ties their results to the order in which rows are bound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case HEADER:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Remembered here for the ADAS bind, which reads the report type title, system
                // type, history flag and DTC count from it.
                reportHeadBean = (ReportHeadBean) items.get(position);
                setEditData(headerViewHolder, reportHeadBean);
                // Tapping the header background hides the soft keyboard, since the header is
                // otherwise made of input fields.
                headerViewHolder.itemView.setOnClickListener(view -> {
                    KeyboardUtils.hideSoftInput(view);
                });
                break;
            case FOOTER:
                HFViewHolder hfViewHolder = (HFViewHolder) holder;
                // Visibility is set back to VISIBLE on every bind, so a recycled footer view is
                // always shown.
                hfViewHolder.tvDisclaimerTitle.setText(context.getString(R.string.set_disclaimer));
                hfViewHolder.itemView.setVisibility(View.VISIBLE);
                break;
            case SD_LIST:
                SDViewHolder sdViewHolder = (SDViewHolder) holder;
                SystemDiagnoseInfoBean.SystemDiagnoseBean sdBean = (SystemDiagnoseInfoBean.SystemDiagnoseBean) items.get(position);
                String systemName = sdBean.getSystemName();
                sdViewHolder.tvDiagnosisSystem.setText(systemName);
                int currentDTC = sdBean.getCurrentDTC();
                // The plain-text copy of the label comes from running the same HTML through
                // Html.fromHtml and toString. This drops the color tags, so the accessibility
                // description reads only the words and the count.
                String contentDescription;
                // The DTC count decides the label. 999 shows the fault label alone, with no
                // number. 0 shows the no-fault label, two em spaces and a grey 0. Any other value
                // shows the fault label, three em spaces and the grey count; for example, 3 gives
                // red fault text followed by a grey 3.
                if (currentDTC == 999) {
                    contentDescription = Html.fromHtml(strTrouble).toString();
                    sdViewHolder.tvDiagnosisCode.setText(Html.fromHtml(strTrouble));
                } else if (currentDTC == 0) {
                    contentDescription = Html.fromHtml(strNoTrouble + "&emsp;&emsp;<font color='#333333'>" + currentDTC + "</font>").toString();
                    sdViewHolder.tvDiagnosisCode.setText(Html.fromHtml(strNoTrouble + "&emsp;&emsp;<font color='#333333'>" + currentDTC + "</font>"));
                } else {
                    contentDescription = Html.fromHtml(strTrouble + "&emsp;&emsp;&emsp;<font color='#333333'>" + currentDTC + "</font>").toString();
                    sdViewHolder.tvDiagnosisCode.setText(Html.fromHtml(strTrouble + "&emsp;&emsp;&emsp;<font color='#333333'>" + currentDTC + "</font>"));
                }
                // The accessibility description puts the system name first and the fault summary
                // second, each after its localized heading, so a screen reader reads the whole row
                // as one item.
                contentDescription = context.getString(R.string.accessibility_system) + ": " + systemName + ", " +
                        context.getString(R.string.accessibility_report_trouble_code) + ": " + contentDescription;
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(sdViewHolder.itemView, contentDescription);
                break;
            case SDT_LIST:
                SDTViewHolder sdtViewHolder = (SDTViewHolder) holder;
                SystemDiagnoseInfoBean.SystemDiagnoseBean sdtBean = (SystemDiagnoseInfoBean.SystemDiagnoseBean) items.get(position);
                String sdSystemName = sdtBean.getSystemName();
                sdtViewHolder.tvDiagnosisSystem.setText(sdSystemName);
                int sdtCurrentDTC = sdtBean.getCurrentDTC();
                int historyDTC = sdtBean.getHistoryDTC();
                // beforeContent starts empty because a history count of -1 blanks the before
                // column and adds nothing to the description. afterContent is always assigned,
                // since every current count falls into one of its three cases.
                String beforeContent = "";
                String afterContent;
                // The history count follows the same three cases as the current count, plus -1,
                // which leaves the before column empty. For example, history 0 and current 2 show
                // no-fault 0 before and fault 2 after.
                if (historyDTC == -1) {
                    sdtViewHolder.tvDiagnosisCodeBefore.setText("");
                } else if (historyDTC == 999) {
                    beforeContent = Html.fromHtml(strTrouble).toString();
                    sdtViewHolder.tvDiagnosisCodeBefore.setText(Html.fromHtml(strTrouble));
                } else if (historyDTC == 0) {
                    beforeContent = Html.fromHtml(strNoTrouble + "&emsp;&emsp;<font color='#333333'>" + historyDTC + "</font>").toString();
                    sdtViewHolder.tvDiagnosisCodeBefore.setText(Html.fromHtml(strNoTrouble + "&emsp;&emsp;<font color='#333333'>" + historyDTC + "</font>"));
                } else {
                    beforeContent = Html.fromHtml(strTrouble + "&emsp;&emsp;&emsp;<font color='#333333'>" + historyDTC + "</font>").toString();
                    sdtViewHolder.tvDiagnosisCodeBefore.setText(Html.fromHtml(strTrouble + "&emsp;&emsp;&emsp;<font color='#333333'>" + historyDTC + "</font>"));
                }

                if (sdtCurrentDTC == 999) {
                    afterContent = Html.fromHtml(strTrouble).toString();
                    sdtViewHolder.tvDiagnosisCodeAfter.setText(Html.fromHtml(strTrouble));
                } else if (sdtCurrentDTC == 0) {
                    afterContent = Html.fromHtml(strNoTrouble + "&emsp;&emsp;<font color='#333333'>" + sdtCurrentDTC + "</font>").toString();
                    sdtViewHolder.tvDiagnosisCodeAfter.setText(Html.fromHtml(strNoTrouble + "&emsp;&emsp;<font color='#333333'>" + sdtCurrentDTC + "</font>"));
                } else {
                    afterContent = Html.fromHtml(strTrouble + "&emsp;&emsp;&emsp;<font color='#333333'>" + sdtCurrentDTC + "</font>").toString();
                    sdtViewHolder.tvDiagnosisCodeAfter.setText(Html.fromHtml(strTrouble + "&emsp;&emsp;&emsp;<font color='#333333'>" + sdtCurrentDTC + "</font>"));
                }
                // The description reads the system, then the before summary, then the after
                // summary. When the history count is -1, the before part is empty but its heading
                // is still spoken.
                String sdtDescription = context.getString(R.string.accessibility_system) + ": " + sdSystemName + ", " +
                        context.getString(R.string.accessibility_before) + ": " + beforeContent + ", " +
                        context.getString(R.string.accessibility_after) + ": " + afterContent;
                AccessibilityUtils.INSTANCE.setAccessibilityDescription(sdtViewHolder.itemView, sdtDescription);
                break;
            case DTC_TITLE:
                DTCTitleViewHolder dtcTitleViewHolder = (DTCTitleViewHolder) holder;
                DTCInfoBean bean = (DTCInfoBean) items.get(position);
                // A null title bean, or one without a system name, hides the title. Otherwise the
                // title is set visible explicitly, because a recycled holder may have been hidden
                // by an earlier bind.
                if (bean == null || TextUtils.isEmpty(bean.getSystemName())) {
                    dtcTitleViewHolder.tvDTCTitle.setVisibility(View.GONE);
                } else {
                    dtcTitleViewHolder.tvDTCTitle.setVisibility(View.VISIBLE);
                    dtcTitleViewHolder.tvDTCTitle.setText(bean.getSystemName());
                }
                break;
            case DTC_LIST:
                DTCListViewHolder dtcListViewHolder = (DTCListViewHolder) holder;
                DTCInfoBean.DTCBean dtcBean = (DTCInfoBean.DTCBean) items.get(position);
                if (dtcBean != null) {
                    dtcListViewHolder.tvDTCCode.setText(dtcBean.getDTCCode());
                    dtcListViewHolder.tvDTCDes.setText(dtcBean.getDTCDescribe());
                    int statusType = dtcBean.getDTCStateType();
                    String dtcStateStr = dtcBean.getDTCStateStr();

                    // Without a state string, the status is built from the int. -1 gives empty
                    // text. Otherwise, each of indexes 7, 6, 5, 4 and 3 in the array from
                    // StreamUtils.getIntToBit that equals 1 adds, in that order, the current,
                    // history, pending, temporary or N/A label, each followed by a grey "&"
                    // separator.
                    if (TextUtils.isEmpty(dtcStateStr)) {
                        if (statusType != -1) {
                            byte[] bytes = StreamUtils.getIntToBit(statusType);
                            Log.i(TAG, "ReportRVAdapter onBindViewHolder: DTCStateType = " + Arrays.toString(bytes));

                            StringBuilder currentBuilder = new StringBuilder();
                            if (bytes[7] == 1) {
                                currentBuilder.append(strStatusCurr).append("<font color='#777777'>&</font>");
                            }
                            if (bytes[6] == 1) {
                                currentBuilder.append(strStatusHis).append("<font color='#777777'>&</font>");
                            }
                            if (bytes[5] == 1) {
                                currentBuilder.append(strStatusPending).append("<font color='#777777'>&</font>");
                            }
                            if (bytes[4] == 1) {
                                currentBuilder.append(strStatusTemporary).append("<font color='#777777'>&</font>");
                            }
                            if (bytes[3] == 1) {
                                currentBuilder.append(strStatusUnKnow).append("<font color='#777777'>&</font>");
                            }
                            // Deleting the last "&" removes the trailing separator, on the
                            // condition that no label itself contains "&". Example: indexes 7 and
                            // 6 set give current, grey &, history, grey &. Deleting the last "&"
                            // leaves an empty grey tag at the end, so the text reads
                            // current&history. If no index matched, the builder is empty and the
                            // status is blank.
                            if (!TextUtils.isEmpty(currentBuilder)) {
                                currentBuilder.delete(currentBuilder.lastIndexOf("&"), currentBuilder.lastIndexOf("&") + 1);
                                dtcListViewHolder.tvDTCStatus.setText(Html.fromHtml(currentBuilder.toString()));
                            } else {
                                dtcListViewHolder.tvDTCStatus.setText("");
                            }
                        } else {
                            dtcListViewHolder.tvDTCStatus.setText("");
                        }
                    } else {
                        // With a state string, the text is shown as given and only its color is
                        // derived. It is red when statusType is not -1 and index 7 is 1, and blue
                        // in every other case, including statusType -1.
                        byte[] bytes = StreamUtils.getIntToBit(statusType);
                        Log.i(TAG, "ReportRVAdapter onBindViewHolder: DTCStateType = " + Arrays.toString(bytes));
                        StringBuilder currentBuilder = new StringBuilder();
                        //无效的DTCStateType为-1
                        if (statusType == -1) {
                            currentBuilder.append("<font color='#2B79D8'>" + dtcStateStr + "</font>");
                        } else if (bytes[7] == 1) {
                            currentBuilder.append("<font color='#F5222D'>" + dtcStateStr + "</font>");
                        } else if (bytes[6] == 1 || bytes[5] == 1 || bytes[4] == 1 || bytes[3] == 1) {
                            currentBuilder.append("<font color='#2B79D8'>" + dtcStateStr + "</font>");
                        } else {
                            currentBuilder.append("<font color='#2B79D8'>" + dtcStateStr + "</font>");
                        }

                        if (!TextUtils.isEmpty(currentBuilder)) {
                            dtcListViewHolder.tvDTCStatus.setText(Html.fromHtml(currentBuilder.toString()));
                        } else {
                            dtcListViewHolder.tvDTCStatus.setText("");
                        }
                    }
                }
                break;
            case DS_TITLE:
                DSTitleViewHolder dsTitleViewHolder = (DSTitleViewHolder) holder;
                DSInfoBean dsInfoBean = (DSInfoBean) items.get(position);
                // Same rule as the trouble code title: a null bean or an empty system name hides
                // the title, and anything else shows it again explicitly.
                if (dsInfoBean == null || TextUtils.isEmpty(dsInfoBean.getSystemName())) {
                    dsTitleViewHolder.tvDataStreamTitle.setVisibility(View.GONE);
                } else {
                    dsTitleViewHolder.tvDataStreamTitle.setVisibility(View.VISIBLE);
                    dsTitleViewHolder.tvDataStreamTitle.setText(String.format("%s", dsInfoBean.getSystemName()));
                }
                break;
            case DS_LIST:
                DSListViewHolder dsListViewHolder = (DSListViewHolder) holder;
                DSInfoBean.DSBean beanDS = (DSInfoBean.DSBean) items.get(position);
                if (beanDS != null) {
                    //处理数据流基准值
                    String strDSReference = "";
                    // Reference text priority: both bounds give "min...max" (for example, 0.5 and
                    // 1.2 give "0.5...1.2"). Only a max gives "<=max", and only a min gives
                    // ">=min". With neither bound, the plain reference string is used, and with
                    // none of the three the column is empty.
                    if (!TextUtils.isEmpty(beanDS.getDSReferenceMax()) && !TextUtils.isEmpty(beanDS.getDSReferenceMin())) {
                        // 从xx到xx
                        strDSReference = String.format("%s...%s", beanDS.getDSReferenceMin(), beanDS.getDSReferenceMax());
                    } else if (!TextUtils.isEmpty(beanDS.getDSReferenceMax()) && TextUtils.isEmpty(beanDS.getDSReferenceMin())) {
                        strDSReference = String.format("<=%s", beanDS.getDSReferenceMax());
                    } else if (!TextUtils.isEmpty(beanDS.getDSReferenceMin()) && TextUtils.isEmpty(beanDS.getDSReferenceMax())) {
                        strDSReference = String.format(">=%s", beanDS.getDSReferenceMin());
                    } else if (TextUtils.isEmpty(beanDS.getDSReferenceMax()) && TextUtils.isEmpty(beanDS.getDSReferenceMin()) && !TextUtils.isEmpty(beanDS.getDSReference())) {
                        strDSReference = beanDS.getDSReference();
                    }
                    String dsName = beanDS.getDSName();
                    String dsValue = beanDS.getDSValue();
                    String dsUnit = beanDS.getDSUnit();
                    dsListViewHolder.tvDSName.setText(dsName);//名称
                    dsListViewHolder.tvDSNumber.setText(dsValue);//数值
                    dsListViewHolder.tvDSUnit.setText(dsUnit);//单位
                    dsListViewHolder.tvDSReference.setText(strDSReference);//参考值
                    // The description combines name, value with unit, and the reference text in
                    // that order, each after its localized heading. The reference is read as empty
                    // when no range was derived.
                    String dsDescription = context.getString(R.string.tab_me_data_stream) + ": " + dsName + ", " +
                            context.getString(R.string.accessibility_value) + ": " + dsValue + " " + dsUnit + ", " +
                            context.getString(R.string.accessibility_reference) + ": " + strDSReference;
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(dsListViewHolder.itemView, dsDescription);
                }
                break;
            case OTHER:
                final OtherViewHolder otherViewHolder = (OtherViewHolder) holder;
                ReportOtherBean otherBean = (ReportOtherBean) items.get(position);
                // The note's previous watcher is detached before any setText, for the same reason
                // as in the header. This happens even when the bean is null.
                removeTextWatchers(otherViewHolder.et_note);
                List<String> images = new ArrayList<>();
                // With no bean, the note and picture areas are shown with generic accessibility
                // text. Neither the note text nor the picture grid is set, and the watcher added
                // below ignores every edit.
                if (otherBean == null) {
                    otherViewHolder.et_note.setVisibility(View.VISIBLE);
                    otherViewHolder.relative_pic.setVisibility(View.VISIBLE);
                    String noteDescription = context.getString(R.string.note) + ", " +
                            context.getString(R.string.accessibility_editable);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(otherViewHolder.et_note, noteDescription);
                    String picDescription = context.getString(R.string.picture) + ", " +
                            context.getString(R.string.accessibility_add_image);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(otherViewHolder.relative_pic, picDescription);
                } else {
                    String note = otherBean.getNote();
                    String images_son = otherBean.getImages();
                    // Pictures are stored as a JSON array of strings and parsed with Gson. A null
                    // or empty value keeps the empty list, so the picture description reports 0.
                    if (!TextUtils.isEmpty(images_son)) {
                        Gson gson = new Gson();
                        images = gson.fromJson(images_son, new TypeToken<List<String>>() {
                        }.getType());
                    }
                    otherViewHolder.et_note.setVisibility(View.VISIBLE);
                    otherViewHolder.relative_pic.setVisibility(View.VISIBLE);
                    // Called on every bind, so each bind creates a new layout manager and a new
                    // ReportPicAdapter for the list parsed just above.
                    setRecyclerViewData(otherViewHolder, images);
                    otherViewHolder.et_note.setText(note);

                    String noteDescription = context.getString(R.string.note) + ": " + note + ", " +
                            context.getString(R.string.accessibility_editable);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(otherViewHolder.et_note, noteDescription);
                    String picDescription = context.getString(R.string.picture) + ": " + images.size() + " " +
                            context.getString(R.string.count);
                    AccessibilityUtils.INSTANCE.setAccessibilityDescription(otherViewHolder.relative_pic, picDescription);
                }

                // Writes each edit into otherBean and refreshes the note's accessibility text with
                // the new content. It captures the bean bound at creation time, and it is stored
                // in the tag so that the next bind's removeTextWatchers can detach it.
                TextWatcher noteWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (otherBean != null) {
                            otherBean.setNote(s.toString());
                            String description = context.getString(R.string.note) + ": " + s.toString() + ", " +
                                    context.getString(R.string.accessibility_editable);
                            AccessibilityUtils.INSTANCE.setAccessibilityDescription(otherViewHolder.et_note, description);
                        }
                    }
                };
                otherViewHolder.et_note.setTag(noteWatcher);
                otherViewHolder.et_note.addTextChangedListener(noteWatcher);
                break;

            case ADAS:
                AdasViewHolder adasViewHolder = (AdasViewHolder) holder;
                // One AdasResult selects one of three layouts by adasSType: -99 shows the no-data
                // text, -1 or 16 shows the system diagnosis heading, and anything else shows the
                // calibration card. Several visibilities are then set again after the branches.
                AdasResult adasResult = (AdasResult) items.get(position);
                int adasUStatus = adasResult.getAdasUStatus();//校准结果(0成功,1失败)
                int adasSType = adasResult.getAdasSType();//-1、16时显示系统诊断标题，-99时无记录

                LLogNoWrite.w("bcf", "HistoricalDiagnosisReportEditAdapter--ADAS--adasSType=" + adasSType + "--systemType="
                        + reportHeadBean.getSystemType() + "--isHistoryData=" + reportHeadBean.getIsHistoryData()
                        + "--reportType=" + reportType);

                // 无记录
                if (adasSType == -99) {
                    // Only the no-data text stays visible. The diagnosis title is hidden here and
                    // hidden again by the shared visibility step after the branches.
                    adasViewHolder.tv_adas_no_data.setVisibility(View.VISIBLE);
                    adasViewHolder.cl_content.setVisibility(View.GONE);
                    adasViewHolder.ll_system_diagnosis_title.setVisibility(View.GONE);
                } else if (adasSType != -1 && adasSType != 16) {
                    // Reached for every type other than -99, -1 and 16. The no-data text is hidden
                    // and the calibration card is shown.
                    adasViewHolder.tv_adas_no_data.setVisibility(View.GONE);
                    adasViewHolder.cl_content.setVisibility(View.VISIBLE);
                    //校准名称
                    String adasStrSysName = !TextUtils.isEmpty(adasResult.getAdasStrSysName()) ? adasResult.getAdasStrSysName() : "";
                    adasViewHolder.tv_calibration_name.setText(adasStrSysName);
                    //兼容显示1分钟0秒
                    String min = adasResult.getAdasUTotalTimeS() / 60 + "min";
                    // Total seconds are split into whole minutes and a remainder. For example, 125
                    // s gives "2min" plus "5s", which is "2min5s", and 45 s gives "0min45s".
                    String second;
                    if (adasResult.getAdasUTotalTimeS() % 60 == 0) {
                        second = "0s";
                    } else {
                        second = adasResult.getAdasUTotalTimeS() % 60 + "s";
                    }
                    //设置校准时长 单位：min:s
                    adasViewHolder.tv_calibration_duration.setText(min + second);
                    //校准起始时间
                    if (!TextUtils.isEmpty(adasResult.getAdasStrStartTime()) && !TextUtils.isEmpty(adasResult.getAdasStrStopTime())) {
                        // The time range is written only when both the start and the stop time are
                        // present. Otherwise the text stays whatever the recycled view already
                        // held.
                        adasViewHolder.tv_calibration_time.setText(adasResult.getAdasStrStartTime() + "\n~" + adasResult.getAdasStrStopTime());
                    }

                    // The parameter grid gets a new CalibrationParmTableRowAdapter on each bind. A
                    // null or empty parameter list hides the whole parameter block.
                    if (adasResult.getDsBeanList() != null && adasResult.getDsBeanList().size() > 0) {
                        adasViewHolder.cl_calibration_parameter.setVisibility(View.VISIBLE);
                        CalibrationParmTableRowAdapter calibrationParmTableRowAdapter = new CalibrationParmTableRowAdapter(context, adasResult.getDsBeanList());
                        adasViewHolder.gv.setAdapter(calibrationParmTableRowAdapter);
                        calibrationParmTableRowAdapter.notifyDataSetChanged();
                    } else {
                        adasViewHolder.cl_calibration_parameter.setVisibility(View.GONE);
                    }

                    //成功或失败
                    if (adasUStatus == 0) {
                        // Status 0 and status 1 each set their own icon, text and icon
                        // description. Any other status leaves the values the view already had.
                        adasViewHolder.iv_calibration_result.setImageResource(R.mipmap.adas_pic_secuess);//成功
                        adasViewHolder.tv_calibration_result.setText(context.getString(R.string.calibration_success));//"校准成功"
                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(adasViewHolder.iv_calibration_result, context.getString(R.string.calibration_success));//"校准成功"
                    } else if (adasUStatus == 1) {
                        adasViewHolder.tv_calibration_result.setText(context.getString(R.string.calibration_fail));//"校准失败"
                        adasViewHolder.iv_calibration_result.setImageResource(R.mipmap.adas_pic_failed);//失败
                        AccessibilityUtils.INSTANCE.setAccessibilityDescription(adasViewHolder.iv_calibration_result, context.getString(R.string.calibration_fail));//"校准失败"
                    }
                } else {
                    // Types -1 and 16 show the system diagnosis heading instead of the calibration
                    // card. The report type title row appears only when the header bean has a
                    // non-empty title.
                    adasViewHolder.ll_system_diagnosis_title.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(reportHeadBean.getReportTypeTitle())) {
                        adasViewHolder.mRlReportTypeTitle.setVisibility(View.VISIBLE);
                        adasViewHolder.mTvReportTypeTitle.setText(reportHeadBean.getReportTypeTitle());
                    } else {
                        adasViewHolder.mRlReportTypeTitle.setVisibility(View.GONE);
                    }

                    // All four heading rows are hidden first, so that only the variant chosen
                    // below is visible, whatever the recycled view showed before.
                    adasViewHolder.mLlSysDiaTitle.setVisibility(View.GONE);
                    adasViewHolder.mLlSysDiaType.setVisibility(View.GONE);
                    adasViewHolder.mLlSysDiaTwoTitle.setVisibility(View.GONE);
                    adasViewHolder.mLlSysDiaTwoType.setVisibility(View.GONE);

                    // With report type 2, only the row visibility is chosen; no labels are set and
                    // isHasHis is left unchanged. In both branches, system type 1 uses the
                    // single-column row, and so do types 2 and 3 with history flag 0. Types 2 and
                    // 3 with history flag 1 use the before/after row. Any other combination leaves
                    // all four rows hidden.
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
                        if (reportHeadBean.getSystemType() == 1) {
                            adasViewHolder.mLlSysDiaTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                            // Labels follow adasUStatus: -1 selects the general report wording,
                            // and any other status selects the calibration wording (here,
                            // before_calibration).
                            adasViewHolder.mTvReportSysType.setText(context.getString(adasUStatus != -1 ? R.string.before_calibration : R.string.report_system_type_before));
                            // false makes later system diagnosis items use the single-column
                            // SD_LIST layout.
                            isHasHis = false;

                            if (isAdasReport) {
                                adasViewHolder.ll_report_system_type_one.setVisibility(View.VISIBLE);
                                adasViewHolder.tv_report_system_type_data.setText(!TextUtils.isEmpty(systemStrScanPre) ? systemStrScanPre : "");
                            }
                        } else if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 0) {
                            adasViewHolder.mLlSysDiaTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                            adasViewHolder.mTvReportSysType.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_after : R.string.after_calibration));
                            isHasHis = false;
                        } else if (reportHeadBean.getSystemType() == 2 && reportHeadBean.getIsHistoryData() == 1) {
                            // Two-column variant for system type 2. The before label is always a
                            // "before" string, and the after label is an "after" string. isHasHis
                            // is set to true, which switches system diagnosis items to SDT_LIST.
                            adasViewHolder.tv_system_diagnosis_two_before.setText(context.getString(adasUStatus != -1 ? R.string.before_calibration : R.string.report_system_type_before));
                            adasViewHolder.tv_system_diagnosis_two_after.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_after : R.string.after_calibration));

                            adasViewHolder.mLlSysDiaTwoTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaTwoType.setVisibility(View.VISIBLE);
                            isHasHis = true;

                            if (isAdasReport) {
                                adasViewHolder.ll_report_system_type_two.setVisibility(View.VISIBLE);
                                adasViewHolder.tv_report_system_type_data_before.setText(TextUtils.isEmpty(systemStrScanPre) ? "" : systemStrScanPre);
                                adasViewHolder.tv_report_system_type_data_after.setText(!TextUtils.isEmpty(systemStrScanPost) ? systemStrScanPost : "");
                            }
                        } else if (reportHeadBean.getSystemType() == 3 && reportHeadBean.getIsHistoryData() == 0) {
                            adasViewHolder.mLlSysDiaTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaType.setVisibility(View.VISIBLE);
                            // System type 3 uses the in-progress wording where system type 2 uses
                            // the "after" wording. The adasUStatus rule that chooses between
                            // report and calibration strings is the same.
                            adasViewHolder.mTvReportSysType.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_ing : R.string.ing_calibration));
                            isHasHis = false;
                        } else if (reportHeadBean.getSystemType() == 3 && reportHeadBean.getIsHistoryData() == 1) {
                            adasViewHolder.tv_system_diagnosis_two_before.setText(context.getString(adasUStatus != -1 ? R.string.before_calibration : R.string.report_system_type_before));
                            adasViewHolder.tv_system_diagnosis_two_after.setText(context.getString(adasUStatus == -1 ? R.string.report_system_type_ing : R.string.ing_calibration));

                            adasViewHolder.mLlSysDiaTwoTitle.setVisibility(View.VISIBLE);
                            adasViewHolder.mLlSysDiaTwoType.setVisibility(View.VISIBLE);
                            isHasHis = true;

                            if (isAdasReport) {
                                adasViewHolder.ll_report_system_type_two.setVisibility(View.VISIBLE);
                                adasViewHolder.tv_report_system_type_data_before.setText(TextUtils.isEmpty(systemStrScanPre) ? "" : systemStrScanPre);
                                adasViewHolder.tv_report_system_type_data_after.setText(!TextUtils.isEmpty(systemStrScanPost) ? systemStrScanPost : "");
                            }
                        }
                    }
                }

                //无故障代码或无系统显示文字处理
                adasViewHolder.tv_system_and_trouble_code_none.setText(adasSType == 16 ? R.string.no_hidden_flash_record : R.string.system_and_trouble_code_none);
                // These settings override the branches above. The none text shows only when the
                // header's DTC or system count is 0. The diagnosis title shows only for types -1
                // and 16, and the ADAS title row only for type 1.
                adasViewHolder.tv_system_and_trouble_code_none.setVisibility(reportHeadBean.getDtcOrSysNum() == 0 ? View.VISIBLE : View.GONE);
                adasViewHolder.ll_system_diagnosis_title.setVisibility((adasSType == -1 || adasSType == 16) ? View.VISIBLE : View.GONE);
                adasViewHolder.mRlTitleAdas.setVisibility(adasSType == 1 ? View.VISIBLE : View.GONE);

                // The calibration content is hidden when there is neither an ADAS type nor a
                // calibration status (both -1), and always for type 16. In every other case it
                // keeps the visibility set above or that the recycled view already had.
                if (adasSType == -1 && adasUStatus == -1) {
                    adasViewHolder.cl_content.setVisibility(View.GONE);
                } else if (adasSType == 16) {
                    adasViewHolder.cl_content.setVisibility(View.GONE);
                }
                break;

            case HIDDEN_FUNCTION_LIST_TITLE:

                break;
            case HIDDEN_FUNCTION_LIST:
                HiddenFunctionListViewHolder hiddenFunctionListViewHolder = (HiddenFunctionListViewHolder) holder;
                ReportHiddenFunctionListBean listBean = (ReportHiddenFunctionListBean) items.get(position);

                // The count goes through String.valueOf because passing an int to setText would be
                // treated as a string resource id.
                hiddenFunctionListViewHolder.tv_name.setText(listBean.getStrName());
                hiddenFunctionListViewHolder.tv_count.setText(String.valueOf(listBean.getCount()));

                break;
            case HIDDEN_FUNCTION_LIST_DES:

                break;
            case HIDDEN_FUNCTION_ONE_TITLE:
                HiddenFunctionOneTitleViewHolder hiddenFunctionOneTitleViewHolder = (HiddenFunctionOneTitleViewHolder) holder;
                ReportHiddenFunctionOneTitleBean titleBean = (ReportHiddenFunctionOneTitleBean) items.get(position);
                hiddenFunctionOneTitleViewHolder.tv_title.setText(titleBean.getStrName());

                break;
            case HIDDEN_FUNCTION_TITLE:

                break;
            case HIDDEN_FUNCTION_CONTENT:
                HiddenFunctionContentViewHolder hiddenFunctionContentViewHolder = (HiddenFunctionContentViewHolder) holder;
                HistoryHiddenItemBean.SubFunction subFunction = (HistoryHiddenItemBean.SubFunction) items.get(position);
                // Status 2 or 4 shows the error icon, and 0 hides the icon. Every other value
                // shows the pass icon.
                boolean isError = subFunction.getCurStatus() == 2 || subFunction.getCurStatus() == 4;
                hiddenFunctionContentViewHolder.iv_status.setVisibility(subFunction.getCurStatus() == 0 ? View.GONE : View.VISIBLE);
                hiddenFunctionContentViewHolder.iv_status.setImageResource(isError ? R.mipmap.ic_hidden_error : R.mipmap.ic_hidden_pass);
                hiddenFunctionContentViewHolder.sub_name.setText(subFunction.getStrSubName());
                hiddenFunctionContentViewHolder.tv_befor.setText(subFunction.getStrBeforeVal());
                hiddenFunctionContentViewHolder.tv_after.setText(subFunction.getStrAfterVal());

                break;
        }
    }

    /**
     * Builds a fresh 4-column picture grid for the note section. Delete and add taps are forwarded
     * to onItemDiagnoseListener with the section's layout position at tap time and the tapped
     * index. A preview tap opens ImageListActivity on the full list.
     */
    private void setRecyclerViewData(final OtherViewHolder otherViewHolder, final List<String> images) {
        otherViewHolder.recyclerView_pic.setLayoutManager(new GridLayoutManager(context, 4));
        // images is cast to ArrayList, both here and for the intent extra, so the list passed in
        // must be an ArrayList at run time.
        ReportPicAdapter adapter = new ReportPicAdapter(context, (ArrayList<String>) images, 12, new ReportPicAdapter.ItemClickListen() {
            @Override
            public void onCancelClick(int position) {
                onItemDiagnoseListener.delImageListener(otherViewHolder.getLayoutPosition(), position);
            }

            @Override
            public void onAddClick(View view, int position) {
                onItemDiagnoseListener.addImageListener(view, otherViewHolder.getLayoutPosition(), position);
            }

            @Override
            public void onPreViewClick(View view, int position) {
                // The preview gets the full list under "imageUrls", the tapped index as
                // "currentPosition", and interactionType 1.
                Intent intent = new Intent(context, ImageListActivity.class);
                intent.putStringArrayListExtra("imageUrls", (ArrayList<String>) images);
                intent.putExtra("currentPosition", position);
                intent.putExtra("interactionType", 1);

                context.startActivity(intent);
            }
        });
        otherViewHolder.recyclerView_pic.setAdapter(adapter);
    }

    /**
     * Maps the item's class to a view type. Only a string equal to "footer" becomes FOOTER. A
     * system diagnosis bean's type depends on the shared isHasHis flag rather than on the bean
     * itself.
     */
    @Override
    public int getItemViewType(int position) {
        Object obj = items.get(position);
        if (obj instanceof String) {
            if (((String) obj).equals("footer")) {
                return FOOTER;
            }
        } else {
            if (obj instanceof ReportHeadBean) {
                return HEADER;
            } else if (obj instanceof AdasResult) {
                return ADAS;
            } else if (obj instanceof SystemDiagnoseInfoBean.SystemDiagnoseBean) {
                // The same bean can map to SD_LIST or SDT_LIST at different times, depending on
                // the last ADAS bind.
                if (isHasHis) {
                    return SDT_LIST;
                } else {
                    return SD_LIST;
                }
            } else if (obj instanceof DTCInfoBean) {
                return DTC_TITLE;
            } else if (obj instanceof DTCInfoBean.DTCBean) {
                return DTC_LIST;
            } else if (obj instanceof DSInfoBean) {
                return DS_TITLE;
            } else if (obj instanceof DSInfoBean.DSBean) {
                return DS_LIST;
            } else if (obj instanceof ReportOtherBean) {
                return OTHER;
            } else if (obj instanceof ReportHiddenFunctionListTitleBean) {
                return HIDDEN_FUNCTION_LIST_TITLE;
            } else if (obj instanceof ReportHiddenFunctionListBean) {
                return HIDDEN_FUNCTION_LIST;
            } else if (obj instanceof ReportHiddenFunctionListDesBean) {
                return HIDDEN_FUNCTION_LIST_DES;
            } else if (obj instanceof ReportHiddenFunctionOneTitleBean) {
                return HIDDEN_FUNCTION_ONE_TITLE;
            } else if (obj instanceof ReportHiddenFunctionTitleBean) {
                return HIDDEN_FUNCTION_TITLE;
            } else if (obj instanceof HistoryHiddenItemBean.SubFunction) {
                return HIDDEN_FUNCTION_CONTENT;
            }
        }
        // Fallback for a string other than "footer" and for any class not checked above.
        // onCreateViewHolder's default case returns null for it.
        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the live list held by the adapter, so the caller sees every in-place edit made by
     * the watchers.
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * Starts at 0. Only the value 2 changes behaviour, in the ADAS heading branch.
     */
    private int reportType;

    /**
     * Call this before rows are bound: the ADAS heading reads the stored report type, and the
     * mileage selector and picture callbacks use the stored listener.
     */
    public void setReportType(int reportType, VehicleInfoBean vehicleInfoBean, OnItemDiagnoseListener onItemDiagnoseListener) {
        this.reportType = reportType;
        this.onItemDiagnoseListener = onItemDiagnoseListener;
    }
}
