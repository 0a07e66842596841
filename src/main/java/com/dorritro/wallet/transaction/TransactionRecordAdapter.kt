/*
 * Renders point-card transaction records in a RecyclerView, optionally followed by a "no more
 * content" footer row, with an edit mode that shows a check area on each row. Callers fill mList
 * and set hasFooter. getItemCount and getItemViewType then decide whether the extra last position
 * is the footer. In edit mode, onBindViewHolder slides each row's content aside to expose its
 * check area. Tapping that area flips the bean's isSelected flag and reports it through mListener.
 * switchEdit, exitEdit and selectAll each rewrite every bean's isSelected and then refresh the
 * whole list.
 */
package com.dorritro.wallet.transaction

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
import com.dorritro.lms.sdk.LMS
import com.dorritro.ttwallet.R
import com.dorritro.wallet.OnSelectListener
import com.dorritro.wallet.accessibility.WalletAccessibility
import com.dorritro.wallet.utils.TdWalletUtils

class TransactionRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row positions index this list directly, so its size decides where the footer starts.
     */
    var mList: MutableList<TransactionRecordBean> = arrayListOf()
    /**
     * When true, one position past the last record is reported and bound as the footer.
     */
    var hasFooter = false

    /**
     * 列表是否处于编辑状态
     */
    var isEdit = false

    /**
     * Receives the row position and its new selected state after a check area is tapped.
     */
    var mListener: OnSelectListener? = null

    class FootViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)

    class ActivationRecordViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var clContent: ConstraintLayout = item.findViewById(R.id.clContent)
        var ivIcon: ImageView = item.findViewById(R.id.ivIcon)
        var tvTitle: TextView = item.findViewById(R.id.tvTitle)
        var tvTime: TextView = item.findViewById(R.id.tvTime)
        var tvAmount: TextView = item.findViewById(R.id.tvAmount)

        var flCheck: FrameLayout = item.findViewById(R.id.flCheck)
        var ivCheck: ImageView = item.findViewById(R.id.ivCheck)
    }

    /**
     * With hasFooter and 5 records this returns 6, and position 5 becomes the footer.
     */
    override fun getItemCount(): Int {
        return if (hasFooter) {
            mList.size + 1
        } else {
            mList.size
        }
    }

    /**
     * Type 0 is the footer and type 1 a record; onCreateViewHolder switches on these same values.
     */
    override fun getItemViewType(position: Int): Int {
        if (hasFooter && position >= mList.size) {
            return 0
        }
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            var footView: View?
            TextView(parent.context).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                textSize = 11f
                setTextColor(0xFF999999.toInt())
                SizeUtils.dp2px(12f).also { setPadding(it, it, it, it) }
                setText(R.string.tip_no_more_content)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                WalletAccessibility.setDescription(this, text)
            }.also { footView = it }
            FootViewHolder(footView!!)
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.td_wallet_transaction_record_item,
                parent,
                false
            )
            ActivationRecordViewHolder(itemView)
        }
    }

    /**
     * Only record holders are bound; the footer's text is set once at creation.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ActivationRecordViewHolder) {
            val bean = mList[position]
            // transactionType 1 marks a recharge, which gets its own icon and a localized title;
            // every other type shows the goods name.
            if (bean.transactionType == 1) {
                holder.ivIcon.setImageResource(R.drawable.td_wallet_item_recharge_icon)
            } else {
                holder.ivIcon.setImageResource(R.drawable.td_wallet_item_use_icon)
            }
            holder.tvTitle.text = if (bean.transactionType == 1) {
                LMS.mContext.getString(R.string.point_card_recharge)
            } else {
                bean.goodsName
            }
            holder.tvTime.text = TimeGMTUtils.getGMTTime(
                bean.transactionTime, "yyyy-MM-dd HH:mm:ss"
            )
            // pointChangeType 1 means points were spent and gets a minus sign; any other value
            // shows as a gain, so 20 becomes "+20".
            holder.tvAmount.text = if (bean.pointChangeType == 1) {
                "-${bean.pointChangeValue}"
            } else {
                "+${bean.pointChangeValue}"
            }
            // In edit mode the content shifts right by 50 dp, converted to pixels, to reveal the
            // check area underneath.
            holder.clContent.translationX = if (isEdit) TdWalletUtils.dp2px(50f) else 0F
            holder.ivCheck.isSelected = mList[position].isSelected
            holder.apply {
                val tag = itemView.context
                WalletAccessibility.setDecorative(ivIcon)
                val desc = tvTitle.text.toString() + ", " +
                        tvTime.text.toString() + ", " +
                        tvAmount.text.toString()
                // Announces the row as item position + 1 of mList.size, so the footer is not
                // counted.
                WalletAccessibility.setListItemRow(
                    clContent,
                    tag.getString(R.string.point_card_trading_history),
                    position + 1,
                    mList.size,
                    desc
                )
                if (isEdit) {
                    WalletAccessibility.setDescription(
                        flCheck,
                        tag.getString(R.string.report_select_all) + ", " + (if (mList[position].isSelected) "on" else "off")
                    )
                } else {
                    WalletAccessibility.setDecorative(flCheck)
                }
            }
            // notifyItemChanged makes this row rebind with the new check state and spoken
            // description, and the listener then gets the updated flag.
            holder.flCheck.setOnClickListener {
                mList[position].isSelected = !mList[position].isSelected
                notifyItemChanged(position)
                mListener?.onSelect(position, mList[position].isSelected)
            }
        }
    }

    /**
     * 切换是否为编辑模式
     */
    fun switchEdit() {
        // Flipping the mode either way clears all selections and rebinds every row, so offsets and
        // check descriptions follow the new mode.
        isEdit = !isEdit
        //清除已选
        mList.forEach { bean ->
            bean.isSelected = false
        }
        notifyDataSetChanged()
    }

    fun exitEdit() {
        isEdit = false
        //清除已选
        mList.forEach { bean ->
            bean.isSelected = false
        }
        notifyDataSetChanged()
    }

    /**
     * If every record is already selected, all are cleared and false is returned; otherwise all
     * are selected and true is returned. For example, [selected, unselected, selected] counts 1,
     * not 3, so all become selected. An empty list counts 0, which equals its size, so false is
     * returned.
     */
    fun selectAll(): Boolean {
        var selectedCount = 0

        // Count leading selected items; stops at the first unselected one
        for (bean in mList) {
            if (bean.isSelected) {
                selectedCount++
            } else {
                break
            }
        }

        mList.forEach { bean ->
            bean.isSelected = selectedCount != mList.size
        }
        notifyDataSetChanged()
        return selectedCount != mList.size
    }
}
