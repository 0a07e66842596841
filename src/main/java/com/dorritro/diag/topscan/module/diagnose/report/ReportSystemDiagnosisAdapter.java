/*
 * Lists each diagnosed vehicle system with its id and name and a colored status for its current
 * trouble code count. The constructor builds the status labels once as HTML font tags: a blue
 * trouble-free label and a red fault label. onBindViewHolder picks one by whether the count is
 * zero, appends the count in dark gray and renders it through Html.fromHtml.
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

public class ReportSystemDiagnosisAdapter extends RecyclerView.Adapter<ReportSystemDiagnosisAdapter.ViewHolder> {

    private Context context;
    private List<SystemDiagnoseInfoBean.SystemDiagnoseBean> mSystemDiagnoseBeanList = new ArrayList<>();

    private String strNoTrouble;
    private String strTrouble;

    public ReportSystemDiagnosisAdapter(Context context) {
        this.context = context;
        // Labels are wrapped once here so each bind only concatenates the count; the resource text
        // goes into the HTML as-is.
        strNoTrouble = "<font color='#2B79D8'>" + context.getString(R.string.trouble_free) + "</font>";
        strTrouble = "<font color='#F5222D'>" + context.getString(R.string.fault) + "</font>";
        FirebaseCrashlyticsUtils.setLog(getClass().getSimpleName());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_system_diagnosis, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With getItemCount returning the list size, an empty list produces no rows, so this
        // return only guards the lookup below.
        if (mSystemDiagnoseBeanList.size() == 0) {
            return;
        }
        SystemDiagnoseInfoBean.SystemDiagnoseBean systemDiagnoseBean = mSystemDiagnoseBeanList.get(position);
        holder.tvDiagnosisSystem.setText(String.format("%s %s", systemDiagnoseBean.getSystemId(), systemDiagnoseBean.getSystemName()));
        int currentDTC = systemDiagnoseBean.getCurrentDTC();
        // Zero shows the blue label, one em space and 0; any other count shows the red label, two
        // em spaces and the count, e.g. 3 renders as the fault text followed by 3.
        if (currentDTC == 0) {
            holder.tvDiagnosisCode.setText(Html.fromHtml(strNoTrouble + "&emsp;<font color='#333333'>" + currentDTC + "</font>"));
        } else {
            holder.tvDiagnosisCode.setText(Html.fromHtml(strTrouble + "&emsp;&emsp;<font color='#333333'>" + currentDTC + "</font>"));
        }
    }

    @Override
    public int getItemCount() {
        return mSystemDiagnoseBeanList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDiagnosisSystem;
        private TextView tvDiagnosisCode;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDiagnosisSystem = itemView.findViewById(R.id.tv_report_system_diagnosis_system);
            tvDiagnosisCode = itemView.findViewById(R.id.tv_report_system_diagnosis_code);
        }
    }

    /**
     * Replaces the list reference without calling any notify method, so the caller must refresh
     * the adapter after setting it.
     */
    public void setSystemDiagnoseBeanList(List<SystemDiagnoseInfoBean.SystemDiagnoseBean> systemDiagnoseBeanList) {
        mSystemDiagnoseBeanList = systemDiagnoseBeanList;
    }
}
