/*
 * Shows InspectReportFinish items in a MultiType RecyclerView list. onCreateViewHolder inflates
 * item_inspect_finish, and the ViewHolder looks up its three bottom sections once.
 * onBindViewHolder then passes the item's type to showLay, which sets all three to GONE.
 */
package com.dorritro.diag.topscan.module.inspect.adapter.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewDelegate
import com.dorritro.diag.topscan.R

class InspectReportFinishViewDelegate : ItemViewDelegate<InspectReportFinish, InspectReportFinishViewDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        // Uses the parent's context instead of the passed one, and passes attachToRoot false
        // because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_inspect_finish, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: InspectReportFinish) {
        showLay(item.type, holder)
    }

    // All bottom layouts stay hidden whatever the index
    private fun showLay(index: Int, holder: ViewHolder) {
        holder.firstBottomView.visibility = View.GONE
        holder.secondBottomView.visibility = View.GONE
        holder.secondBottomMoreView.visibility = View.GONE
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These lookups run once per holder and each bind reuses them; each id must exist in
         * item_inspect_finish, or the null result fails this non-null property when the holder is
         * created.
         */
        val secondBottomView: View = itemView.findViewById(R.id.item_inspect_second_result_bottom_lay)
        val secondBottomMoreView: View = itemView.findViewById(R.id.item_inspect_second_result_bottom_more_lay)
        val firstBottomView: View = itemView.findViewById(R.id.item_inspect_first_result_bottom_lay)

    }
}
