/*
 * Shows a fixed six-row list of invitation description texts in a RecyclerView. The rows are built
 * once in init from string resources and timeStr, and are never changed afterwards. Each row is
 * bound by setting its text and announcing it to accessibility services as an item of a list
 * titled by the invite title string.
 */
package com.dorritro.wallet.invite.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorritro.ttwallet.R
import com.dorritro.wallet.accessibility.WalletAccessibility

class InviteDescribeAdapter(val context: Context, val timeStr: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var data: ArrayList<String> = arrayListOf()

    /**
     * Rows appear in the order added: four tips, then the activity_time string joined to timeStr
     * by a colon and a space, then the fifth tip.
     */
    init {
        data.clear()
        data.add(context.getString(R.string.integral_invite_tip1))
        data.add(context.getString(R.string.integral_invite_tip2))
        data.add(context.getString(R.string.integral_invite_tip3))
        data.add(context.getString(R.string.integral_invite_tip4))
        data.add(context.getString(R.string.activity_time) +": " + timeStr)
        data.add(context.getString(R.string.integral_invite_tip5))
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(LayoutInflater.from(context).inflate(R.layout.td_wallet_invite_describe_item,parent,false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holderItem: RecyclerView.ViewHolder, position: Int) {
        if (holderItem is ItemHolder) {
            val text = data[position]
            holderItem.textView.text = text

            // Talkback: the icon is decorative, the row is read as a list item
            WalletAccessibility.setDecorative(holderItem.icon)
            // The position is made one-based and the total is the full row count, so the first row
            // is read as 1 of 6.
            WalletAccessibility.setListItemRow(
                holderItem.itemView,
                context.getString(R.string.integral_invite_title),
                position + 1,
                data.size,
                text
            )
        }
    }

    /**
     * Each view is looked up on first access and cached in the holder, so rebinding a recycled row
     * does not search the layout again.
     */
    inner class ItemHolder(itemView: View) :RecyclerView.ViewHolder(itemView){

        val lay by lazy {
            itemView.findViewById<View>(R.id.lay_describe)
        }
        val icon by lazy {
            itemView.findViewById<ImageView>(R.id.icon)
        }
        val textView by lazy {
            itemView.findViewById<TextView>(R.id.text_descrbe)
        }
    }

}
