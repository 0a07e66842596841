/*
 * Renders one result row of an inspection report in a MultiType list: a title, then either a text
 * value or a status icon, with an optional divider below. onCreateViewHolder inflates the row
 * layout, and the ViewHolder looks up its four views once. onBindViewHolder then fills them from
 * an InspectReportSecondResult each time the row is shown. Rows are recycled, so each bind sets
 * the visibility of the divider, the value text and the icon in both branches, and nothing carries
 * over from an earlier item.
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
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.utils.AccessibilityUtils

class InspectReportSecondResultViewDelegate :
    ItemViewDelegate<InspectReportSecondResult, InspectReportSecondResultViewDelegate.ViewHolder>() {

    /**
     * Inflates with parent so the row gets layout params from it, but with attachToRoot false
     * because RecyclerView attaches the view itself; the context argument is not used.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_inspect_second_result, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: InspectReportSecondResult) {
        holder.textView.text = item.title
        AccessibilityUtils.setAccessibilityDescription(holder.textView, item.title)
        // Divider accessibility is applied on every bind, even when the divider is then hidden
        // just below.
        AccessibilityUtils.setDividerAccessibility(holder.lineView)
        // bottomType 0 shows the divider; any other value removes it and the space it takes
        // (GONE).
        if(item.bottomType == 0){
            holder.lineView.visibility = View.VISIBLE
        }else{
            holder.lineView.visibility = View.GONE
        }
        // status 0 means a plain text result: item.str is shown and also spoken, and the icon is
        // hidden.
        if(item.status == 0){
            holder.valueView.text = item.str
            holder.valueView.visibility = View.VISIBLE
            holder.statueImg.visibility = View.GONE
            AccessibilityUtils.setAccessibilityDescription(holder.valueView, item.str)
        }else{
            holder.valueView.visibility = View.GONE
            holder.statueImg.visibility = View.VISIBLE
            // Statuses 1, 2 and 3 each pick their own icon and a matching spoken description read
            // from string resources.
            when(item.status){
                1 -> {
                    holder.statueImg.setImageResource(R.mipmap.ic_inspect_status_success)
                    AccessibilityUtils.setAccessibilityDescription(holder.statueImg,
                        holder.statueImg.context.getString(R.string.annual_check_pass))
                }
                2 -> {
                    holder.statueImg.setImageResource(R.mipmap.ic_inspect_status_no)
                    AccessibilityUtils.setAccessibilityDescription(holder.statueImg,
                        holder.statueImg.context.getString(R.string.annual_check_no_support))
                }
                3 -> {
                    holder.statueImg.setImageResource(R.mipmap.ic_inspect_status_fail)
                    AccessibilityUtils.setAccessibilityDescription(holder.statueImg,
                        holder.statueImg.context.getString(R.string.annual_check_no_ready))
                }
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView:TextView=itemView.findViewById(R.id.item_inspect_second_result_name)
        val valueView:TextView=itemView.findViewById(R.id.item_inspect_second_result_text)
        val statueImg:ImageView= itemView.findViewById(R.id.item_inspect_second_result_img)
        val lineView:View=itemView.findViewById(R.id.item_inspect_second_result_divider)
    }
}
