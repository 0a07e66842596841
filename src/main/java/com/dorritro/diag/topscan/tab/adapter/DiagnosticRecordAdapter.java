/*
 * Shows diagnostic report records in a RecyclerView and lets the user either open a report or, in
 * edit mode, tick reports for deletion. The owner supplies the list through setData and switches
 * mode with setIsEdit; neither call refreshes rows, so the owner must notify the adapter
 * afterwards. In edit mode each tap flips the bean's check flag, redraws that row and recounts,
 * and the count flows back through IReportListener.calcCount while isAllCheck is updated. Opening
 * a report hands the row's current adapter position to startReportActivity.
 */
package com.dorritro.diag.topscan.tab.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportListBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;

import java.util.ArrayList;
import java.util.List;

public class DiagnosticRecordAdapter extends RecyclerView.Adapter<DiagnosticRecordAdapter.ViewHolder> {

    private static final String TAG = "DiagnosticRecordAdapter";
    /**
     * Set by setCalcCheckCount and allCheck and read directly by the owner; true only when the
     * list is non-empty and every bean is checked.
     */
    public boolean isAllCheck;
    private boolean isEidt = false;
    private IReportListener iReportListener;
    /**
     * Starts empty so getItemCount is 0 before setData; after setData the adapter holds the
     * caller's list itself, and the check flags live on its beans.
     */
    private List<ReportListBean> reportListBeans = new ArrayList<>();

    public DiagnosticRecordAdapter(IReportListener iReportListener) {
        this.iReportListener = iReportListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_for_feedback, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With no data there is nothing to bind, so the lookup below would fail; this guards a
        // bind that runs after the list was emptied.
        if (reportListBeans.isEmpty()) {
            return;
        }
        ReportListBean reportBean = reportListBeans.get(position);
        // Only beans with a non-null dateHeader show the header; the others hide it fully, so a
        // recycled row never keeps an old header.
        holder.dateHeader.setVisibility(reportBean.dateHeader == null ? View.GONE : View.VISIBLE);
        holder.dateHeader.setText(reportBean.dateHeader);

        int reportTypeRes;
        // Types 1 to 4 have their own labels, 17 and 20 reuse the full-system label, and any other
        // value falls back to the generic diagnosis label; e.g. type 20 shows the same text as
        // type 1.
        switch (reportBean.reportType) {
            case 1:
                reportTypeRes = R.string.full_system_report;
                break;
            case 2:
                reportTypeRes = R.string.fault_code_report;
                break;
            case 3:
                reportTypeRes = R.string.data_flow_report;
                break;
            case 4:
                reportTypeRes = R.string.freeze_report;
                break;
            case 17:
            case 20:
                reportTypeRes = R.string.full_system_report;
                break;
            default:
                reportTypeRes = R.string.diagnosis_report;
                break;
        }
        holder.reportType.setText(reportTypeRes);
        holder.tv_brand.setText(TextUtils.isEmpty(reportBean.getName()) ? "" : reportBean.getName());
        String vin = "VIN:" + (TextUtils.isEmpty(reportBean.getVIN()) ? "" : reportBean.getVIN());
        holder.tv_vin.setText(vin);
        holder.tv_time.setText(reportBean.getCreateDate());
        // The position is read at click time because the bound position goes stale after inserts
        // or removals; NO_POSITION means the row is leaving the list, and the tap is dropped.
        holder.reportCard.setOnClickListener(v -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // Edit mode toggles the captured bean, redraws only that row so the checkbox and its
            // spoken state update, then recounts the whole list.
            if (isEidt) {
                reportBean.setCheck(!reportBean.isCheck());
                notifyItemChanged(adapterPosition);
                setCalcCheckCount();
            } else if (iReportListener != null) {
                iReportListener.startReportActivity(adapterPosition);
            }
        });
        // 编辑状态
        if (isEidt) {
            holder.cb_delete.setVisibility(View.VISIBLE);
        } else {
            holder.cb_delete.setVisibility(View.GONE);
        }

        // Checked state is reapplied on every bind, so a recycled holder never keeps the checkbox
        // of the item it showed before.
        holder.cb_delete.setChecked(reportBean.isCheck());
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(holder.cb_delete, reportBean.isCheck() ? holder.cb_delete.getContext().getString(R.string.accessibility_checkbox_checked) : holder.cb_delete.getContext().getString(R.string.accessibility_checkbox_unchecked));
        // Routing checkbox taps through the card keeps one toggle path; the checkbox's own toggle
        // is overwritten on the rebind that notifyItemChanged triggers.
        holder.cb_delete.setOnClickListener(v -> {
            holder.reportCard.performClick();
        });
        holder.tv_check.setContentDescription(holder.tv_check.getText() + ", " + reportBean.getName());
        // This button opens the report in either mode, unlike the card, which opens it only
        // outside edit mode.
        holder.tv_check.setOnClickListener(v -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION || iReportListener == null) {
                return;
            }
            iReportListener.startReportActivity(adapterPosition);
        });
    }

    /**
     * Recounts from the beans each time rather than keeping a running total. Example: 5 beans with
     * 2 checked report 2 and leave isAllCheck false; 5 of 5 set it true; an empty list reports 0
     * and false.
     */
    private void setCalcCheckCount() {
        int checkedCount = 0;
        for (int i = 0; i < reportListBeans.size(); i++) {
            ReportListBean reportBean = reportListBeans.get(i);
            if (reportBean.isCheck()) {
                checkedCount++;
            }
        }
        isAllCheck = !reportListBeans.isEmpty() && checkedCount == reportListBeans.size();
        if (iReportListener != null) {
            iReportListener.calcCount(checkedCount);
        }
    }

    public void refreshSelectionState() {
        setCalcCheckCount();
    }

    /**
     * Marks every bean and reports the full size or 0 without counting; it makes no notify call,
     * so visible rows show the new state only once the owner rebinds them.
     */
    public void allCheck(boolean isCheck) {
        isAllCheck = isCheck && !reportListBeans.isEmpty();
        for (int i = 0; i < reportListBeans.size(); i++) {
            ReportListBean reportBean = reportListBeans.get(i);
            reportBean.setCheck(isCheck);
        }
        if (iReportListener != null) {
            if (isCheck) {
                iReportListener.calcCount(reportListBeans.size());
            } else {
                iReportListener.calcCount(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        return reportListBeans.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_brand, tv_vin, tv_time, tv_check, reportType, dateHeader;
        CheckBox cb_delete;
        View reportCard;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_brand = itemView.findViewById(R.id.tv_brand);
            tv_vin = itemView.findViewById(R.id.tv_vin);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_check = itemView.findViewById(R.id.tv_check);
            cb_delete = itemView.findViewById(R.id.cb_select);
            dateHeader = itemView.findViewById(R.id.date_header);
            reportType = itemView.findViewById(R.id.report_type);
            reportCard = itemView.findViewById(R.id.report_card);
            // Marks the date header as a heading so screen readers can jump between date groups.
            ViewCompat.setAccessibilityHeading(dateHeader, true);
        }
    }

    public boolean getIsEidt() {
        return isEidt;
    }

    public void setData(List<ReportListBean> reportListBeans) {
        this.reportListBeans = reportListBeans;
    }

    public void setIsEdit(boolean isEidt) {
        this.isEidt = isEidt;
    }

    /**
     * Implemented by the owner: startReportActivity receives an adapter position to open, and
     * calcCount receives the number of checked reports after each change.
     */
    public interface IReportListener {
        void startReportActivity(int pos);

        void calcCount(int count);
    }


}
