/*
 * Renders the fixed footnote of the inspection report. Whatever InspectReportStatement is bound,
 * the row shows the same string resource with an asterisk in front of it.
 */
package com.dorritro.diag.topscan.module.inspect.adapter.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewDelegate
import com.dorritro.diag.topscan.ArtiApp
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.utils.AccessibilityUtils

class InspectReportStatementViewDelegate :
    ItemViewDelegate<InspectReportStatement, InspectReportStatementViewDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_inspect_statement, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: InspectReportStatement) {
        // The text is read through ArtiApp's context rather than taken from the item, so it is the
        // same for every item bound here.
        holder.inspect_report_statement.text = "* ${ArtiApp.getContext().getString(R.string.battery_check_result_tips)}"
        // The description is read back from the TextView, so screen readers get exactly the
        // asterisk-prefixed text that is shown.
        AccessibilityUtils.setAccessibilityDescription(holder.inspect_report_statement, holder.inspect_report_statement.text?.toString())
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val inspect_report_statement:TextView=itemView.findViewById(R.id.inspect_report_statement)
    }

}
