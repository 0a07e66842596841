/*
 * Shows a list of subscription SKUs. Each row has a period label chosen from the SKU's
 * specification code, its point cost and a selection marker. The caller fills mList and handles
 * taps through the callback, which receives the bound position. The adapter never changes isSelect
 * itself, so the caller must update the flags and refresh the list before the marker moves. Each
 * row is also announced for accessibility as item n of the list size.
 */
package com.dorritro.wallet.pointMall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorritro.ttwallet.R
import com.dorritro.wallet.accessibility.WalletAccessibility
import com.dorritro.wallet.pointMall.bean.SoftDetailBean

class SubscribeAdapter(val mContext: Context, val callback: (position: Int) -> Unit) :
    RecyclerView.Adapter<SubscribeAdapter.SubscribeViewHolder>() {

    var mList: MutableList<SoftDetailBean.SkuListBean> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscribeViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.td_point_item_subscribe, parent, false)
        return SubscribeViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: SubscribeViewHolder, position: Int) {
        val skuListBean = mList[position]
        // Only codes 1, 2 and 3 set the name; any other code leaves tvName with the text this
        // recycled holder had before.
        when (skuListBean.specification) {
            1 ->
                holder.tvName.text = mContext.getString(R.string.year)
            2 ->
                holder.tvName.text = mContext.getString(R.string.single_quarter)
            3 ->
                holder.tvName.text = mContext.getString(R.string.single_month)
        }
        holder.tvPoint.text = skuListBean.integralExchangeNum.toString()
        holder.itemView.isSelected = skuListBean.isSelect
        if (skuListBean.isSelect) {
            holder.icSelect.visibility = View.VISIBLE
        } else {
            holder.icSelect.visibility = View.GONE
        }
        WalletAccessibility.setDecorative(holder.icSelect)
        // Built after both texts are set, so the spoken row matches what is on screen, for example
        // the year label followed by ", 300".
        val content = holder.tvName.text.toString() + ", " + holder.tvPoint.text.toString()
        WalletAccessibility.setListItemRow(
            holder.itemView,
            mContext.getString(R.string.integral_mall),
            position + 1,
            mList.size,
            content
        )
        holder.itemView.setOnClickListener {
            // Passes the position captured at bind time, not a position looked up at click time.
            callback.invoke(position)
        }
    }

    class SubscribeViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var tvName: TextView = item.findViewById(R.id.tv_subscribe_name)
        var tvPoint: TextView = item.findViewById(R.id.tv_point)
        var icSelect: ImageView = item.findViewById(R.id.icon_subscribe_select)
    }
}
