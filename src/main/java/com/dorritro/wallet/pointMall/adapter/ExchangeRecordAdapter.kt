/*
 * Shows a paged list of point exchange records, with a single placeholder row when the list is
 * empty and a footer row once isEnd is set. setData replaces the rows and addData appends a page.
 * Each call then refreshes the whole list. getItemCount and getItemViewType read the same mList
 * and isEnd state, so the footer always takes the last position and only data positions reach the
 * record binding.
 */
package com.dorritro.wallet.pointMall.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.commons.util.TimeGMTUtils
import com.dorritro.ttwallet.R
import com.dorritro.wallet.pointMall.bean.ExchangeRecordBean

class ExchangeRecordAdapter(private val mContext: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var isEnd = false
    private var showEmpty = false
    private var mList: MutableList<ExchangeRecordBean> = mutableListOf()
    /**
     * isEnd defaults to false, so callers must pass true on the last page for the footer to
     * appear.
     */
    fun setData(data: List<ExchangeRecordBean>, isEnd: Boolean = false) {
        mList.clear()
        mList.addAll(data)
        this.isEnd = isEnd
        showEmpty = data.isEmpty()
        notifyDataSetChanged()
    }

    /**
     * Appends after the rows already present.
     */
    fun addData(data: List<ExchangeRecordBean>, isEnd: Boolean = false) {
        mList.addAll(data)
        this.isEnd = isEnd
        showEmpty = data.isEmpty()
        notifyDataSetChanged()
    }

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        private const val TYPE_END = -1
        private const val TYPE_LIST = 1
        private const val TYPE_EMPTY = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_END -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.td_wallet_invite_end_item, parent, false)
                EndItemHolder(view)
            }
            TYPE_LIST -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.td_wallet_point_exchange_record_item, parent, false)
                ItemHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.td_wallet_point_record_item_empty, parent, false)
                EmptyItemHolder(view)
            }
        }
    }

    // A single empty item when there is no data; one extra footer item once the list has ended
    override fun getItemCount(): Int {
        return if (mList.size != 0) {
            if (isEnd) {
                mList.size + 1
            } else {
                mList.size
            }
        } else 1

    }
    /**
     * With 3 records and isEnd true, itemCount is 4, so positions 0 to 2 get TYPE_LIST and
     * position 3 gets TYPE_END. With no records, the single position gets TYPE_EMPTY whatever
     * isEnd is.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mList.size == 0) {
            TYPE_EMPTY
        } else {
            if (isEnd && position == itemCount - 1) TYPE_END else TYPE_LIST
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ItemHolder reads mList, and it is only created for positions below mList.size, so
        // the index stays in range. The footer holder has nothing to bind.
        if (holder is ItemHolder) {
            val item = mList[position]
            holder.tvName.text = item.name
            // Points are shown with a leading minus sign because an exchange spends points.
            holder.tvPoint.text = "-" + item.integral
            holder.tvTime.text = TimeGMTUtils
                .getGMTTime(item.createTime, "yyyy-MM-dd HH:mm:ss")
            // The top divider shows only on the first record and the bottom divider only on the
            // last record, never on the footer row.
            holder.lineTop.visibility = if (position == 0) View.VISIBLE else View.GONE
            holder.lineBottom.visibility = if (position == mList.size - 1) View.VISIBLE else View.GONE
            // The state label is visible only when orderStatus is exactly 1.
            holder.tvState.visibility = if(item.orderStatus != 1 ) View.GONE else View.VISIBLE
        } else if (holder is EmptyItemHolder) {
            holder.tvContent.text =
                mContext.getString(R.string.integral_exchange_record_no_data)
        }
    }
    class ItemHolder(item: View) : RecyclerView.ViewHolder(item) {
        var tvName: TextView = item.findViewById(R.id.tv_name)
        var tvPoint: TextView = item.findViewById(R.id.tv_point)
        var tvTime: TextView = item.findViewById(R.id.tv_time)
        var tvState: TextView = item.findViewById(R.id.tv_state)
        var lineTop: View = item.findViewById(R.id.line_top)
        var lineBottom: View = item.findViewById(R.id.line_bottom)
    }

    inner class EmptyItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lay by lazy { itemView.findViewById<View>(R.id.item_point_empty_lay) }
        val tvContent by lazy { itemView.findViewById<TextView>(R.id.point_empty_text) }
    }

    inner class EndItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lay by lazy { itemView.findViewById<View>(R.id.item_invite_empty_lay) }
    }

    /**
     * Returns the live backing list, so changes made through it affect what the adapter shows.
     */
    fun getMList(): MutableList<ExchangeRecordBean> {
        return mList
    }

    /**
     * Swaps the list reference itself. Neither this nor mutation through getMList refreshes the
     * view.
     */
    fun setMList(mList: MutableList<ExchangeRecordBean>) {
        this.mList = mList

    }

}
