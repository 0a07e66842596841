/*
 * Binds one history record per row inside an expanded parent: time as HH:mm, report name, VIN,
 * fault-code count, and a check box in edit mode. The fault-code count is worked out on first bind
 * by calcTotal and cached on the bean through its total and calc fields. A positive total gives
 * the row red styling; a zero total gives blue and grey. Each row also gets a spoken description
 * that includes selection state in edit mode. Declares the two callback interfaces that the parent
 * adapter uses to pass on child taps.
 */
package com.dorritro.diag.topscan.history.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorritro.commons.util.LLogNoWrite;
import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.bean.HistoryRecordDiagParentBean;
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean;
import com.dorritro.diag.topscan.utils.AccessibilityUtils;
import com.dorritro.diag.topscan.utils.DateUtils;
import com.dorritro.diag.topscan.utils.HistoricalEnterCarConverTool;

import java.util.List;

public class HistoricalDiagnosisChildAdapter extends BaseQuickAdapter<HistoryRecordDiagBean, HistoricalDiagnosisChildAdapter.ViewHolder> {
    /**
     * Set by the parent adapter before attaching; controls check box visibility and whether
     * selection state is spoken.
     */
    private boolean isEidt=false;

    public HistoricalDiagnosisChildAdapter(@Nullable List<HistoryRecordDiagBean> data) {
        super(R.layout.item_historical_diagnosis_child,data);
    }

    public void setIsEdit(boolean isEidt){
        this.isEidt=isEidt;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull ViewHolder helper, HistoryRecordDiagBean item) {
        // A null record time is formatted as 0L instead of failing on unboxing.
        String timeText = DateUtils.getDateToString(item.getRecord_time()==null?0L:item.getRecord_time().longValue(), "HH:mm");
        helper.tv_time.setText(timeText);
        // The label ends with a full-width colon.
        helper.tv_trouble.setText(getContext().getString(R.string.trouble_code_count)+"：");
        // Must run before the isCalc test below so that the first bind fills in the count.
        calcTotal(item);
        // calcTotal always leaves calc true, so this branch runs on every bind.
        if(item.isCalc()){
            // A total of 3 gives a red bar and "3" in the theme colour; a total of 0 gives a blue
            // bar and "0" in grey.
            if(item.getTotal()>0){
                helper.view_line.setBackgroundResource(R.drawable.shape_red_color_theme_left_radius_5_bg);
                helper.tv_trouble_num.setText(String.valueOf(item.getTotal()));
                helper.tv_trouble_num.setTextColor(ContextCompat.getColor(getContext(),R.color.color_theme));
            }else{
                helper.view_line.setBackgroundResource(R.drawable.shape_blue_215cb0_left_radius_5_bg);
                helper.tv_trouble_num.setText(String.valueOf(0));
                helper.tv_trouble_num.setTextColor(ContextCompat.getColor(getContext(),R.color.txt_999));
            }
        }
        String reportName = item.getReportName();
        LLogNoWrite.w("Historical","report name "+reportName+" vin "+item.getVin());
        helper.tv_name.setText(reportName);
        // A null or empty VIN shows the label alone.
        if(TextUtils.isEmpty(item.getVin())){
            helper.tv_vin.setText("VIN: ");
        }else{
            helper.tv_vin.setText("VIN: "+item.getVin());
        }

        helper.iv_check.setVisibility(isEidt?View.VISIBLE:View.GONE);
        boolean isCheck = item.isCheck();
        helper.iv_check.setImageResource(isCheck?R.mipmap.ic_check:R.mipmap.ic_uncheck);
        StringBuilder description = new StringBuilder();
        description.append(getContext().getString(R.string.accessibility_time)).append(": ").append(timeText).append(", ");
        description.append(getContext().getString(R.string.report_name)).append(": ").append(reportName).append(", ");
        description.append("VIN: ").append(TextUtils.isEmpty(item.getVin()) ? "" : item.getVin()).append(", ");
        // The count is read back from tv_trouble_num so the spoken text matches the screen.
        description.append(getContext().getString(R.string.trouble_code_count)).append(": ").append(helper.tv_trouble_num.getText()).append(", ");
        description.append(isEidt
                ? getContext().getString(isCheck
                        ? R.string.accessibility_selected
                        : R.string.accessibility_not_selected)
                : "");
        AccessibilityUtils.INSTANCE.setAccessibilityDescription(helper.itemView, description.toString());
        if (isEidt) {
            // In edit mode the check box is announced as a toggle labelled with the report name.
            AccessibilityUtils.INSTANCE.setSelectionToggleAccessibility(helper.iv_check, reportName, isCheck);
        }
    }

    /**
     * Fills the fault-code count once per bean: a nonzero total already on the bean is kept, and a
     * zero total is calculated by HistoricalEnterCarConverTool.
     */
    private void calcTotal(HistoryRecordDiagBean historyRecordDiagBean){
        if(!historyRecordDiagBean.isCalc()){
            if(historyRecordDiagBean.getTotal()==0){
                //计算故障码数量
                int total= HistoricalEnterCarConverTool.calculateFaultCodeNumber(historyRecordDiagBean);
                historyRecordDiagBean.setTotal(total);
            }else {
                historyRecordDiagBean.setTotal(historyRecordDiagBean.getTotal());
            }
            // Once calc is set, later binds skip the calculation, even when the result was 0.
            historyRecordDiagBean.setCalc(true);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        TextView tv_time,tv_name,tv_vin,tv_trouble,tv_trouble_num;
        ImageView iv_check,iv_img;
        View view_line,itemView;
        public ViewHolder(View view) {
            super(view);
            this.itemView=view;
            tv_time=view.findViewById(R.id.tv_time);
            view_line=view.findViewById(R.id.view_line);
            tv_name=view.findViewById(R.id.tv_name);
            iv_img=view.findViewById(R.id.iv_img);
            tv_vin=view.findViewById(R.id.tv_vin);
            tv_trouble=view.findViewById(R.id.tv_trouble);
            tv_trouble_num=view.findViewById(R.id.tv_trouble_num);
            iv_check=view.findViewById(R.id.iv_check);
        }
    }


    /**
     * onItemReportListener gets the parent position, child position and bean for row taps outside
     * edit mode; onItemClickListener gets the bean for image taps outside edit mode.
     */
    public interface OnItemClickListener{
        void onItemReportListener(int position,int childPos,HistoryRecordDiagBean bean);
        void onItemClickListener(HistoryRecordDiagBean bean);
    }

    /**
     * Called after a child's check state is flipped, with both positions and both beans, so the
     * receiver can update the parent's selection.
     */
    public interface IChildNumListener{
        void selectChildAllCalcCount(int position,int childPos,HistoryRecordDiagParentBean parentBean,HistoryRecordDiagBean childBean);
    }
}
