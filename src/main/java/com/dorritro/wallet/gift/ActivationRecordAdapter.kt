/*
 * Feeds a RecyclerView with activation records and, when hasFooter is set, one trailing
 * end-of-list text row. Records live in mList and onBindViewHolder draws them. Edit mode, set by
 * intoEdit and exitEdit, slides each row's content sideways and makes its check area speak its
 * state. Selection sits on each record's isSelected flag. It is flipped one row at a time by a
 * click on the check area, which also reports to mListener, or all at once by selectAll.
 */
package com.dorritro.wallet.gift

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.dorritro.commons.util.TimeGMTUtils
import com.dorritro.ttwallet.R
import com.dorritro.wallet.OnSelectListener
import com.dorritro.wallet.accessibility.WalletAccessibility
import com.dorritro.wallet.utils.TdWalletUtils

class ActivationRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows are bound from this list by position. Nothing here notifies the view when a caller
     * replaces or edits it, so callers must notify themselves.
     */
    var mList: MutableList<ActivationRecordBean> = ArrayList()
    /**
     * When true, every position from mList.size onward gets view type 0, the footer.
     */
    var hasFooter: Boolean = false;
    var isEdit = false
    var mListener: OnSelectListener? = null

    override fun getItemViewType(position: Int): Int {
        return if (hasFooter && position >= mList.size) 0 else 1
    }

    /**
     * The footer is a TextView built in code, with a centred grey tip and 12dp padding; record
     * rows are inflated from the item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val tv = TextView(parent.context)
            tv.gravity = Gravity.CENTER_HORIZONTAL
            tv.textSize = 11f
            tv.setTextColor(0xFF999999.toInt())
            val padding = SizeUtils.dp2px(12f)
            tv.setPadding(padding, padding, padding, padding)
            tv.setText(R.string.tip_no_more_content)
            tv.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            FootViewHolder(tv)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.td_wallet_activation_record_item, parent, false)
            ActivationRecordViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ActivationRecordViewHolder) {
            val bean = mList[position]
            holder.tvTitle.text = bean.skuName
            holder.tvTime.text = TimeGMTUtils.getGMTTime(bean.exchangeTime, "yyyy-MM-dd HH:mm:ss")
            holder.tvSn.text = "SN: ${bean.sn}"
            // A null or empty serial number hides the SN line, and the spoken row description
            // below then leaves it out.
            holder.tvSn.visibility = if (bean.sn?.isNotEmpty() == true) View.VISIBLE else View.GONE
            if (bean.cardType == 1 || bean.cardType == 2) {
                // 礼品卡
                holder.ivIcon.setImageResource(R.drawable.td_wallet_activation_record_gift)
            } else if (bean.cardType == 5 || bean.cardType == 6) {
                // 网关
                holder.ivIcon.setImageResource(R.drawable.td_wallet_activation_record_gateway)
            } else {
                // 诊断卡
                holder.ivIcon.setImageResource(R.drawable.td_wallet_activation_record_diagnose)
            }
            holder.ivCheck.isSelected = mList[position].isSelected
            // Outside edit mode the translation is set back to 0, so a recycled row never keeps
            // the shifted offset.
            holder.clContent.translationX = if(isEdit) TdWalletUtils.dp2px(50f) else 0f
            val context = holder.itemView.context
            WalletAccessibility.setDecorative(holder.ivIcon)
            // The description joins the title and the time with a comma, then appends the visible
            // SN text directly after the time with no separator.
            val tvSn = if (holder.tvSn.visibility == View.VISIBLE) holder.tvSn.text?.toString()?:"" else ""
            val contentDescription =  holder.tvTitle.text.toString() + ", " + holder.tvTime.text + tvSn
            WalletAccessibility.setListItemRow(holder.clContent, context.getString(R.string.point_card_activation_records), position + 1, mList.size, contentDescription)
            if (isEdit) {
                val checked = context.getString(
                    if (mList[position].isSelected) R.string.wallet_accessibility_checked
                    else R.string.wallet_accessibility_unchecked
                )
                WalletAccessibility.setDescription(holder.flCheck, context.getString(R.string.wallet_accessibility_select_record_item) + ", " + checked)
            } else {
                WalletAccessibility.setDecorative(holder.flCheck)
            }
            // Toggles the record at the position captured when this row was bound, redraws only
            // that row and passes the new state to mListener.
            holder.flCheck.setOnClickListener {
                mList[position].isSelected = !mList[position].isSelected
                notifyItemChanged(position)
                mListener?.onSelect(position, mList[position].isSelected)
            }
        }
    }

    /**
     * The footer adds one slot, so an empty list with hasFooter still shows a single row, the
     * footer at position 0.
     */
    override fun getItemCount(): Int {
        return if (hasFooter) mList.size+1 else mList.size
    }

    /**
     * Edit mode always starts with nothing selected, and notifyDataSetChanged rebinds every row so
     * the offsets and check descriptions update.
     */
    fun intoEdit() {
        isEdit = true
        for (item in mList) { item.isSelected = false }
        notifyDataSetChanged()
    }

    fun exitEdit() {
        isEdit = false
        for (item in mList) { item.isSelected = false }
        notifyDataSetChanged()
    }

    /**
     * 全选/全不选，并返回当前是否全选了
     */
    fun selectAll(): Boolean {
        // Counts selected records from the start and stops at the first unselected one, so count
        // equals mList.size only when every record is selected.
        var count = 0
        for (i in mList.indices) {
            if (mList[i].isSelected) {
                count++
            } else {
                break
            }
        }
        // If all were selected, all become unselected; otherwise all become selected. Example:
        // [selected, unselected, selected] gives count 1, not 3, so all three become selected and
        // true is returned. An empty list gives count 0, equal to size 0, so nothing changes and
        // false is returned.
        for (item in mList) {
            item.isSelected = count != mList.size
        }
        notifyDataSetChanged()
        return count != mList.size
    }

    class ActivationRecordViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var ivIcon: ImageView = item.findViewById<ImageView>(R.id.ivIcon)
        var tvTitle: TextView = item.findViewById<TextView>(R.id.tvTitle)
        var tvTime: TextView = item.findViewById<TextView>(R.id.tvTime)
        var tvSn: TextView = item.findViewById<TextView>(R.id.tvSn)
        var flCheck: FrameLayout = item.findViewById<FrameLayout>(R.id.flCheck)
        var ivCheck: ImageView = item.findViewById<ImageView>(R.id.ivCheck)
        var clContent: ConstraintLayout = item.findViewById<ConstraintLayout>(R.id.clContent)
    }

    class FootViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
}
