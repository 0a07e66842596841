/*
 * Renders the report row that shows a vehicle's VIN. The delegate inflates item_inspect_tip, the
 * ViewHolder finds the VIN TextView once, and each bind writes InspectReportTip.vin to it.
 */
package com.dorritro.diag.topscan.module.inspect.adapter.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewDelegate
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.utils.AccessibilityUtils

class InspectReportTipViewDelegate :
    ItemViewDelegate<InspectReportTip, InspectReportTipViewDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_inspect_tip, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: InspectReportTip) {
        // The VIN is also set as the accessibility description, so screen readers read the same
        // value that is displayed.
        holder.vinText.text = item.vin
        AccessibilityUtils.setAccessibilityDescription(holder.vinText, item.vin)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val vinText:TextView=itemView.findViewById(R.id.item_inspect_report_car_vin)
    }

}
