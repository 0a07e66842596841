/*
 * Lists diagnosed systems with two colored status columns: the history trouble code count in the
 * before view and the current count in the after view. The constructor builds the blue
 * trouble-free and red fault HTML labels once. Each count chooses its own label, and zero selects
 * trouble-free. Rows come either from a whole list set through setSystemDiagnoseBeanList or from
 * entries appended one at a time with addData.
 */
package com.dorritro.diag.topscan.module.diagnose.report;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemDiagnoseInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ReportSystemDiagnosisTwoAdapter extends RecyclerView.Adapter<ReportSystemDiagnosisTwoAdapter.ViewHolder> {

    private Context context;
    private List<SystemDiagnoseInfoBean.SystemDiagnoseBean> mSystemDiagnoseBeanList = new ArrayList<>();
    private String strNoTrouble;
    private String strTrouble;

    public ReportSystemDiagnosisTwoAdapter(Context context) {
        this.context = context;
        strNoTrouble = "<font color='#2B79D8'>" + context.getString(R.string.trouble_free) + "</font>";
        strTrouble = "<font color='#F5222D'>" + context.getString(R.string.fault) + "</font>";
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    /**
     * Appends to whichever list is currently held, including one passed to
     * setSystemDiagnoseBeanList, and does not notify, so the rows update only after the caller
     * refreshes the adapter.
     */
    public void addData(SystemDiagnoseInfoBean.SystemDiagnoseBean data) {
        mSystemDiagnoseBeanList.add(data);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_system_diagnosis_two, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With an empty list getItemCount is 0 and no rows are bound, so this return only guards
        // the lookup below.
        if (mSystemDiagnoseBeanList.size() == 0) {
            return;
        }
        SystemDiagnoseInfoBean.SystemDiagnoseBean systemDiagnoseBean = mSystemDiagnoseBeanList.get(position);
        holder.tvDiagnosisSystem.setText(String.format("%s %s", systemDiagnoseBean.getSystemId(), systemDiagnoseBean.getSystemName()));

        // Each count is judged on its own, so a system can show fault before and trouble-free
        // after, e.g. a history count of 2 and a current count of 0.
        int currentDTC = systemDiagnoseBean.getCurrentDTC();
        int historyDTC = systemDiagnoseBean.getHistoryDTC();
        // Spacing differs by label: one em space follows the trouble-free text and two follow the
        // fault text, before the gray count.
        if (historyDTC == 0) {
            holder.tvDiagnosisCodeBefore.setText(Html.fromHtml(strNoTrouble + "&emsp;<font color='#333333'>" + historyDTC + "</font>"));
        } else {
            holder.tvDiagnosisCodeBefore.setText(Html.fromHtml(strTrouble + "&emsp;&emsp;<font color='#333333'>" + historyDTC + "</font>"));
        }
        if (currentDTC == 0) {
            holder.tvDiagnosisCodeAfter.setText(Html.fromHtml(strNoTrouble + "&emsp;<font color='#333333'>" + currentDTC + "</font>"));
        } else {
            holder.tvDiagnosisCodeAfter.setText(Html.fromHtml(strTrouble + "&emsp;&emsp;<font color='#333333'>" + currentDTC + "</font>"));
        }
    }

    @Override
    public int getItemCount() {
        return mSystemDiagnoseBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDiagnosisSystem;
        private TextView tvDiagnosisCodeBefore;
        private TextView tvDiagnosisCodeAfter;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDiagnosisSystem = itemView.findViewById(R.id.tv_report_system_diagnosis_system);
            tvDiagnosisCodeBefore = itemView.findViewById(R.id.tv_report_system_diagnosis_code_before);
            tvDiagnosisCodeAfter = itemView.findViewById(R.id.tv_report_system_diagnosis_code_after);
        }
    }

    /**
     * Holds the caller's list by reference; later addData calls append to that same list.
     */
    public void setSystemDiagnoseBeanList(List<SystemDiagnoseInfoBean.SystemDiagnoseBean> systemDiagnoseBeanList) {
        mSystemDiagnoseBeanList = systemDiagnoseBeanList;
    }
}
