/*
 * Binds one row of a report's first-result section: a title, then either a text value or a status
 * image chosen by status. A divider is controlled by bottomType, and the value's text colour by
 * colorType. Visibility of both the value and the image is set on every path, so recycled holders
 * never show both.
 */
package com.dorritro.diag.topscan.module.inspect.adapter.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.ItemViewDelegate
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.utils.AccessibilityUtils

class InspectReportFirstResultViewDelegate : ItemViewDelegate<InspectReportFirstResult, InspectReportFirstResultViewDelegate.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_inspect_first_result,parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: InspectReportFirstResult) {
        holder.textView.text = item.title
        AccessibilityUtils.setAccessibilityDescription(holder.textView, item.title)
        AccessibilityUtils.setDividerAccessibility(holder.lineView)
        // bottomType 0 shows the divider, and any other value hides it.
        if (item.bottomType == 0){
            holder.lineView.visibility = View.VISIBLE
        } else {
            holder.lineView.visibility = View.GONE
        }
        // Status 0 means str is shown as text. Any nonzero status shows an image instead.
        if (item.status == 0){
            holder.valueView.text = item.str
            holder.valueView.visibility = View.VISIBLE
            holder.statueImg.visibility = View.GONE
            AccessibilityUtils.setAccessibilityDescription(holder.valueView, item.str)
        } else {
            holder.valueView.visibility = View.GONE
            holder.statueImg.visibility = View.VISIBLE
            // Status 1 is pass, 3 is not ready and 2 is not supported. Any other nonzero value
            // leaves the image visible with whatever drawable and description it last had.
            when (item.status) {
                1 -> {
                    //通过
                    holder.statueImg.setImageResource(R.mipmap.ic_inspect_status_success)
                    AccessibilityUtils.setAccessibilityDescription(holder.statueImg, holder.statueImg.context.getString(R.string.annual_check_pass))
                }
                3 -> {
                    //未准备
                    holder.statueImg.setImageResource(R.mipmap.ic_inspect_status_fail)
                    AccessibilityUtils.setAccessibilityDescription(holder.statueImg, holder.statueImg.context.getString(R.string.annual_check_no_ready))
                }
                2 -> {
                    holder.statueImg.setImageResource(R.mipmap.ic_inspect_status_no)
                    AccessibilityUtils.setAccessibilityDescription(holder.statueImg, holder.statueImg.context.getString(R.string.annual_check_no_support))
                }
            }
        }

        // colorType 4 picks the error colour, and every other value picks txt_666. This applies
        // even when the value view is hidden by a status image.
        if (item.colorType == 4){
            holder.valueView.setTextColor(ContextCompat.getColor(Utils.getApp(),R.color.color_error))
        } else {
            holder.valueView.setTextColor(ContextCompat.getColor(Utils.getApp(),R.color.txt_666))
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lay: View = itemView.findViewById(R.id.item_inspect_first_result_lay)
        val textView: TextView = itemView.findViewById(R.id.item_inspect_first_result_name)
        val valueView: TextView = itemView.findViewById(R.id.item_inspect_first_result_text)
        val statueImg: ImageView = itemView.findViewById(R.id.item_inspect_first_result_img)
        val lineView: View = itemView.findViewById(R.id.item_inspect_first_result_divider)
    }
}
