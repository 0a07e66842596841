/*
 * Renders a small section heading in the inspection report list. The delegate inflates a layout
 * holding one TextView, and each bind copies InspectReportSmallTitle.title into it and uses the
 * same text as its accessibility description.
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

class InspectReportSmallTitleViewDelegate :
    ItemViewDelegate<InspectReportSmallTitle, InspectReportSmallTitleViewDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_inspect_small_title, parent, false)
        return ViewHolder(root)
    }

    /**
     * Sets both the text and the spoken description on every bind, so a recycled row never keeps
     * an earlier heading.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: InspectReportSmallTitle) {
        holder.textView.text = item.title
        AccessibilityUtils.setAccessibilityDescription(holder.textView, item.title)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView:TextView=itemView.findViewById(R.id.item_inspect_small_title)
    }

}
