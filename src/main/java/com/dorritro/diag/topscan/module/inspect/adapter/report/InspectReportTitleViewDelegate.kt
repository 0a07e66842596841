/*
 * Renders a report section title whose background depends on the item. The ViewHolder keeps the
 * title TextView and its container. Each bind sets the title text, its spoken description and the
 * container's background.
 */
package com.dorritro.diag.topscan.module.inspect.adapter.report

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewDelegate
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.utils.AccessibilityUtils

class InspectReportTitleViewDelegate :
    ItemViewDelegate<InspectReportTitle, InspectReportTitleViewDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_inspect_title, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: InspectReportTitle) {
        holder.textView.text=item.title
        AccessibilityUtils.setAccessibilityDescription(holder.textView, item.title)
        // topType 0 gives a transparent background; any other value, for example 1, gets the fixed
        // color parsed from the literal below. Both branches set a background, so a recycled row
        // does not keep the previous item's look.
        if(item.topType==0){
            holder.lay.setBackgroundResource(R.color.transparent)
        }else{
            holder.lay.setBackgroundColor(Color.parseColor("#FF29394F"))
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * lay is the container whose background is switched; the title text's own color is not
         * changed here.
         */
        val lay:View=itemView.findViewById(R.id.item_inspect_title_lay)
        val textView:TextView=itemView.findViewById(R.id.item_inspect_title)
    }

}
