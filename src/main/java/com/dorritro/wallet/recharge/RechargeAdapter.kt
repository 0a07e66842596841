/*
 * Builds a recharge screen from three fixed rows: a header with the wallet balance, a content row
 * that holds either a skeleton loader or a nested three-column grid of recharge options, and a
 * footer. The outer adapter owns mList and mSelectPosition. The inner RechargeListAdapter reads
 * and writes both directly, so a tap in the grid changes the selection that getSelectItem later
 * returns. setData, setBalance and isShowLoading only store state, and they take effect when the
 * caller refreshes the outer adapter.
 */
package com.dorritro.wallet.recharge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorritro.ttwallet.R
import com.dorritro.wallet.accessibility.WalletAccessibility
import com.dorritro.wallet.net.bean.RechargeItem
import com.dorritro.wallet.utils.TdWalletLog
import com.dorritro.wallet.utils.TdWalletUtils
import com.dorritro.wallet.widget.SkeletonLayout
import com.dorritro.wallet.widget.SkeletonType

class RechargeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mList: MutableList<RechargeItem> = mutableListOf()
    /**
     * Index into mList of the chosen option, or -1 for none; getSelectItem and inventoryAbnormal
     * treat -1 as the empty marker.
     */
    var mSelectPosition: Int = -1
    /**
     * Created on the first non-loading bind of the content row and reused afterwards, so every
     * later bind attaches the same inner adapter.
     */
    private var mListAdapter: RechargeListAdapter? = null
    var mBalance: String? = null
    /**
     * Read only when the content row is bound: true shows the skeleton and hides the grid.
     */
    var isShowLoading = false

    fun setBalance(balance: String?){
        this.mBalance = balance
    }

    /**
     * Clears the selection before updateSelect runs, so an index from the old list never points
     * into the new one. A null list leaves mList empty and the selection at -1. Nothing is
     * notified here.
     */
    fun setData(list: List<RechargeItem>?) {
        mList.clear()
        mSelectPosition = -1
        if (list != null) {
            mList.addAll(list)
        }
        updateSelect()

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type equals the position, so 0 is the header, 2 the footer and 1 the content
        // row.
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.td_wallet_recharge_header_item,
                    parent,
                    false
                )
                HeaderViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.td_wallet_recharge_foot_item,
                    parent,
                    false
                )
                FootViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.td_wallet_recharge_content_item,
                    parent,
                    false
                )
                ContentViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        // Always three rows whatever mList holds; the options themselves appear inside the content
        // row's nested grid.
        return 3
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is HeaderViewHolder -> {
                holder.tvWalletAmount.text =
                    TdWalletUtils.getMoneyShowStr(this.mBalance)
            }

            is ContentViewHolder -> {

                if (isShowLoading) {
                    holder.skeletonLayout.setSkeletonType(SkeletonType.RECHARGE)
                    holder.skeletonLayout.startLoading()
                    holder.recyclerView.visibility = View.GONE
                } else {
                    holder.skeletonLayout.stopLoading()
                    holder.recyclerView.visibility = View.VISIBLE
                    // The grid's layout manager is replaced with a new three-column
                    // GridLayoutManager on every bind, and notifyDataSetChanged redraws the grid
                    // from the current mList and mSelectPosition.
                    if (this.mListAdapter == null) {
                        this.mListAdapter = RechargeListAdapter()
                    }
                    holder.recyclerView.layoutManager =
                        GridLayoutManager(holder.recyclerView.context, 3)
                    holder.recyclerView.adapter = mListAdapter
                    mListAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    inner class HeaderViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var tvWalletAmount: TextView = item.findViewById(R.id.tvWalletAmount)
    }

    inner class ContentViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var recyclerView: RecyclerView = item.findViewById(R.id.recyclerView)
        var skeletonLayout: SkeletonLayout = item.findViewById(R.id.skeletonLayout)
    }

    inner class FootViewHolder(item: View) : RecyclerView.ViewHolder(item) {}

    /**
     * Returns null when nothing is selected, otherwise the option at the stored index.
     */
    fun getSelectItem(): RechargeItem? {
        if (mSelectPosition == -1) {
            return null
        }
        return mList[mSelectPosition]
    }

    /**
     * Sets the selected option's first SKU inventory to 0 and clears the selection; with no
     * selection it does nothing. It does not refresh either adapter.
     */
    fun inventoryAbnormal() {
        if (mSelectPosition != -1) {
            mList[mSelectPosition].skuList?.getOrNull(0)?.inventory = 0
            mSelectPosition = -1
        }
    }

    /**
     * Selects the first option whose first SKU is active. For example, with options [inactive,
     * active, active], mSelectPosition becomes 1. Options with a null or empty skuList are
     * skipped. If none is active, the index stays as it was and only then is the log line reached.
     * An exception during the scan is logged, not rethrown.
     */
    fun updateSelect() {
        try {
            val length = mList.size
            for (index in 0 until length) {
                val firstItem = mList[index].skuList?.getOrNull(0)
                if (firstItem?.isActivation == true) {
                    mSelectPosition = index
                    return
                }
            }
            TdWalletLog.d("RechargeAdapter", "updateSelect mSelectPosition= $mSelectPosition")
        } catch (e:Exception){
            TdWalletLog.d("RechargeAdapter", "updateSelect   ${e.stackTraceToString()}")

        }

    }

    inner class RechargeListAdapter :
        RecyclerView.Adapter<RechargeViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RechargeViewHolder {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.td_wallet_recharge_item, parent, false)
            return RechargeViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun onBindViewHolder(holder: RechargeViewHolder, position: Int) {
            // Each row shows only the first SKU of its option; when that SKU is missing, the row
            // is left unbound.
            val rechargeItem = mList[position].skuList?.getOrNull(0)
            if (rechargeItem != null) {
                val rechargePrice = rechargeItem.salesPrice
                holder.tvPrice.text =
                    (if ("CNY" == rechargeItem.currencyName) "\uffe5" else "$") + rechargePrice
                holder.tvPoints.text = rechargeItem.points.toString()
                holder.itemView.isSelected = position == mSelectPosition
                val item = rechargeItem
                // A tap on an inactive option does nothing. A tap on an active one stores the
                // holder's current adapter position as the selection and rebinds the whole grid,
                // so the old and new rows swap colours.
                holder.itemView.setOnClickListener {
                    if (item.isActivation) {
                        mSelectPosition = holder.adapterPosition
                        notifyDataSetChanged()
                    }
                }
                // Active rows use white text when selected and dark text otherwise; inactive rows
                // use one grey colour for both texts and a different money icon.
                if (rechargeItem.isActivation) {
                    if (position == mSelectPosition) {
                        holder.tvPoints.setTextColor(
                            holder.itemView.resources.getColor(R.color.td_wallet_white)
                        )
                        holder.tvPrice.setTextColor(
                            holder.itemView.resources.getColor(R.color.td_wallet_white_50)
                        )
                    } else {
                        holder.tvPoints.setTextColor(
                            holder.itemView.resources.getColor(R.color.td_wallet_black)
                        )
                        holder.tvPrice.setTextColor(
                            holder.itemView.resources.getColor(R.color.td_wallet_text_color_2)
                        )
                    }
                    holder.ivMoneyIcon.setImageResource(R.drawable.td_wallet_money_icon_m)
                } else {
                    holder.ivMoneyIcon.setImageResource(R.drawable.td_wallet_money_icon_m_n)
                    holder.tvPoints.setTextColor(
                        holder.itemView.resources.getColor(R.color.td_wallet_text_color_3)
                    )
                    holder.tvPrice.setTextColor(
                        holder.itemView.resources.getColor(R.color.td_wallet_text_color_3)
                    )
                }
                // Inactive rows are disabled and show llLabel; active rows hide it.
                holder.itemView.isEnabled = rechargeItem.isActivation
                holder.llLabel.visibility = if (rechargeItem.isActivation) View.GONE
                                            else View.VISIBLE

                WalletAccessibility.setDecorative(holder.ivMoneyIcon)

                val content = holder.tvPrice.text.toString() + ", " + holder.tvPoints.text.toString()
                // Announced with the price and points text, for example "$6, 60", as item position
                // + 1 of mList.size.
                WalletAccessibility.setListItemRow(
                    holder.itemView,
                    holder.itemView.context.getString(R.string.point_card_select_recharge_amount),
                    position + 1,
                    mList.size,
                    content
                )

            }
        }


    }

    inner class RechargeViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var tvPrice: TextView = item.findViewById(R.id.tvPrice)
        var tvPoints: TextView = item.findViewById(R.id.tvPoints)
        var llLabel: LinearLayout = item.findViewById(R.id.llLabel)
        var ivMoneyIcon: ImageView = item.findViewById(R.id.ivMoneyIcon)
    }
}
