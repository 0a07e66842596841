/*
 * Lists strings in a RecyclerView, highlighting the entry equal to mSelectSn and passing the
 * tapped string to mOnSelectListener. Changes to mList or mSelectSn show only after the adapter is
 * notified.
 */
package com.dorritro.wallet.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.ttwallet.R
import com.dorritro.wallet.accessibility.WalletAccessibility

class SelectSnAdapter(
    var mList: List<String>,
    var mSelectSn: String? = null,
    var mOnSelectListener: (String) -> Unit
) : RecyclerView.Adapter<SelectSnAdapter.SnViewHolder>() {

    /**
     * 作用：创建View 显示ui
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.td_wallet_select_sn_item, parent, false)
        return SnViewHolder(itemView)
    }

    /**
     * 根据这个方法的两个参数，来获取当前行的数据信息到holder中
     * 作用：对RecyclerView子项数据进行赋值。在每个子项滚动到屏幕内的时候执行。
     */
    override fun onBindViewHolder(holder: SnViewHolder, position: Int) {
        with(holder) {
            tvSn.text = mList[position]
            // Position is announced 1-based: index 0 of 3 items is row 1 of 3.
            WalletAccessibility.setListItemRow(
                itemView,
                itemView.context.getString(R.string.point_card_serier_no),
                position + 1,
                mList.size,
                mList[position]
            )
            // Equality match, so a null mSelectSn highlights nothing and duplicate strings are all
            // highlighted.
            if (mList[position] == mSelectSn) {
                // Both branches set colours because recycled holders keep those of their previous
                // row.
                tvSn.setBackgroundColor(tvSn.resources.getColor(R.color.td_wallet_sn_item_select_bg))
                tvSn.setTextColor(tvSn.resources.getColor(R.color.td_wallet_select_color))
            }else {
                tvSn.setBackgroundColor(tvSn.resources.getColor(R.color.td_wallet_white))
                tvSn.setTextColor(tvSn.resources.getColor(R.color.td_wallet_text_color_1))
            }

            // Uses the bound position, so the value sent is whatever mList holds at that index
            // when tapped.
            itemView.setOnClickListener { mOnSelectListener(mList[position]) }
        }
    }

    /**
     * 获取RecyclerView的长度
     */
    override fun getItemCount(): Int {
        return mList.size
    }

    inner class SnViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var tvSn: TextView = item.findViewById(R.id.tvSn)
    }
}
