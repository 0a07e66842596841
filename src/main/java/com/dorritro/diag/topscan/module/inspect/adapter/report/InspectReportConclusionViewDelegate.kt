/*
 * Binds the conclusion card of an inspection report. It maps the report's result code to a pass or
 * fail image and spoken text. For the current record it also stores the outcome in PreUtil under
 * "inspect_result" plus the record's sn, writing 1 for pass and 2 for anything else. It then asks
 * InspectReportTool.showErrorBean for an error block, hiding it for type 0 and otherwise showing
 * its title and content. So each bind persists the result as a side effect.
 */
package com.dorritro.diag.topscan.module.inspect.adapter.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.dorritro.commons.util.PreUtil
import com.dorritro.diag.topscan.ArtiApp
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.module.inspect.tool.InspectReportTool
import com.dorritro.diag.topscan.utils.AccessibilityUtils
import com.dorritro.diag.topscan.utils.DiagUtils
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiObdReview

class InspectReportConclusionViewDelegate : ItemViewDelegate<InspectReportConclusion, InspectReportConclusionViewDelegate.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_inspect_conclusion,parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: InspectReportConclusion) {
        // A null record only skips the stored write; the image and text still update.
        val recordsBean = DiagUtils.getRecordsBean()
        val contentDesc: String = when (item.obdBean.reportResult) {
            // Example key: an sn of "A1" gives "inspect_resultA1". Rebinding the same card writes
            // the same value again.
            CArtiObdReview.eResultType.RESULT_TYPE_PASS.code -> {
                recordsBean?.let { PreUtil.getInstance(ArtiApp.getContext()).put("inspect_result" + it.sn, 1) }
                holder.img.setImageResource(R.mipmap.ic_inspect_result_success)
                holder.itemView.context.getString(R.string.emission_pre_check_pass_tips)
            }
            CArtiObdReview.eResultType.RESULT_TYPE_FAILED.code -> {
                recordsBean?.let { PreUtil.getInstance(ArtiApp.getContext()).put("inspect_result" + it.sn, 2) }
                holder.img.setImageResource(R.mipmap.ic_inspect_result_fail)
                holder.itemView.context.getString(R.string.emission_pre_check_not_pass_tips)
            }
            else -> {
                recordsBean?.let { PreUtil.getInstance(ArtiApp.getContext()).put("inspect_result" + it.sn, 2) }
                holder.img.setImageResource(R.mipmap.ic_inspect_result_fail)
                holder.itemView.context.getString(R.string.emission_pre_check_not_pass_tips)
            }
        }
        // Skips setting an empty description when the string resource resolves to nothing.
        if (contentDesc.isNotEmpty()) {
            AccessibilityUtils.setAccessibilityDescription(holder.img, contentDesc)
        }

        if (item.obdBean == null){
            holder.inspect_report_car_error_lay.visibility = View.GONE
        } else {
            val errorShow = InspectReportTool.showErrorBean(ArtiApp.getContext(),item.obdBean)
            // Type 0 means there is no error to show. Hiding the block here also clears an error
            // left on a recycled holder.
            if (errorShow.type == 0){
                holder.inspect_report_car_error_lay.visibility = View.GONE
            } else {
                holder.inspect_report_car_error_lay.visibility = View.VISIBLE
                holder.inspect_report_car_error_tip_title.text = errorShow.title
                holder.inspect_report_car_error_tip_content.text = errorShow.content
                AccessibilityUtils.setAccessibilityDescription(holder.inspect_report_car_error_tip_title, errorShow.title)
                AccessibilityUtils.setAccessibilityDescription(holder.inspect_report_car_error_tip_content, errorShow.content)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val img: ImageView = itemView.findViewById(R.id.inspect_report_img)
        val inspect_report_car_error_lay: View = itemView.findViewById(R.id.inspect_report_car_error_lay)
        val inspect_report_car_error_tip_title: TextView = itemView.findViewById(R.id.inspect_report_car_error_tip_title)
        val inspect_report_car_error_tip_content: TextView = itemView.findViewById(R.id.inspect_report_car_error_tip_content)
    }

}
