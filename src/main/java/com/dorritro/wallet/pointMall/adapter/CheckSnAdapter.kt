/*
 * Shows a list of strings in which the entry equal to checkSn is highlighted, and reports the
 * tapped entry's string to the callback. Each row is inflated once per holder and then rebound for
 * each position it shows.
 */
package com.dorritro.wallet.pointMall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.ttwallet.R
import com.dorritro.wallet.OnSelectListener

class CheckSnAdapter(val context: Context, val mList: List<String>, private val checkSn: String, val callback: (position: String) -> Unit) : RecyclerView.Adapter<CheckSnAdapter.ActivationRecordViewHolder>() {

    var mListener: OnSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivationRecordViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.td_point_check_sn_item, parent, false)
        return ActivationRecordViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ActivationRecordViewHolder, position: Int) {
        val sn = mList[position]
        holder.tvSn.text = sn
        // Matching is exact string equality, so at most the rows whose text equals checkSn are
        // highlighted, and none are highlighted if checkSn matches nothing.
        if(sn == checkSn){
            holder.tvSn.setTextColor(ContextCompat.getColor(context, R.color.lms_color_F22222))
            holder.tvSn.setBackgroundColor(ContextCompat.getColor(context, R.color.td_wallet_sn_item_select_bg))
        }else{
            holder.tvSn.setTextColor(ContextCompat.getColor(context, R.color.td_wallet_text_color_1))
            holder.tvSn.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }
        // The click hands back the row's string, not its position.
        holder.itemView.setOnClickListener {
            callback(sn)
        }

    }

    class ActivationRecordViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var tvSn: TextView= item.findViewById(R.id.tv_sn)
    }

}
