/*
 * Renders the feedback history list: each DataBean row shows a title, a time, a colored status
 * badge, an unread dot and, in edit mode, a check icon. Selection and edit mode come from isSelect
 * and isEdit on each item, which the adapter reads but never changes. Margins depend on the row
 * position, edit mode and the device checks. They are applied through setMargins only when the
 * row's layout params are ConstraintLayout ones.
 */
package com.dorritro.lms.sdk.feedback.adapter

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean.DataBean
import com.dorritro.lms.sdk.utils.DateUtils
import com.dorritro.lms.sdk.utils.dateFormatZeroZone
import com.dorritro.lms.sdk.utils.isArtiDiag500
import com.dorritro.lms.sdk.utils.isArtiDiag800
import com.dorritro.lms.sdk.utils.isDorritroOne

class HDFeedbackLogAdapter : BaseQuickAdapter<DataBean, BaseViewHolder>(R.layout.item_feedback_log_hd, null) {

    override fun convert(holder: BaseViewHolder, item: DataBean) {
        holder.setImageResource(R.id.iv_select, if (item.isSelect) R.mipmap.ic_check_pwd else R.mipmap.ic_uncheck_pwd)
        holder.setText(R.id.tv_title, item.content)
        holder.setText(R.id.tv_time, dateFormatZeroZone(item.createTime, "yyyy-MM-dd HH:mm:ss"))
        // A non-null, non-zero newCreateTime overrides the createTime text; 0 leaves the
        // createTime text in place.
        item.newCreateTime?.takeIf { it!=0L }
            ?.let {
                holder.setText(R.id.tv_time, DateUtils.format(it,"yyyy-MM-dd HH:mm:ss"))
            }
        // Statuses 0 and 1 have their own text, color and background; every other value, negative
        // ones included, gets the finished style.
        when (item.feedbackStatus) {
            0 -> { // 未回复
                holder.setText(R.id.tv_state, R.string.user_feedback_unanswered)
                holder.setTextColor(R.id.tv_state, context.getColor(R.color.lms_color_FF881A))
                holder.setBackgroundResource(R.id.tv_state, R.drawable.bg_feedback_unanswered)
            }

            1 -> { // 已回复
                holder.setText(R.id.tv_state, R.string.user_feedback_replied)
                holder.setTextColor(R.id.tv_state, context.getColor(R.color.lms_color_0164E6))
                holder.setBackgroundResource(R.id.tv_state, R.drawable.bg_feedback_replied)
            }

            else -> {
                // 已完成
                holder.setText(R.id.tv_state, R.string.user_feedback_finished)
                holder.setTextColor(R.id.tv_state, context.getColor(R.color.lms_color_333))
                holder.setBackgroundResource(R.id.tv_state, R.drawable.bg_feedback_finished)
            }
        }

        // Default margins come from dp_16 and dp_12. On ArtiDiag500, ArtiDiag800 or DorritroOne,
        // both use dp_8.
        var margin1 = context.resources.getDimensionPixelSize(R.dimen.dp_16)
        var margin2 = context.resources.getDimensionPixelSize(R.dimen.dp_12)
        if (isArtiDiag500() || isArtiDiag800() || isDorritroOne()) {
            margin1 = context.resources.getDimensionPixelSize(R.dimen.dp_8)
            margin2 = context.resources.getDimensionPixelSize(R.dimen.dp_8)
        }
        val cl_feedback_log: ConstraintLayout = holder.getView(R.id.cl_feedback_log)
        // getItemPosition finds the item in the adapter data, so only the first row gets a top
        // margin; on a default device, row 0 gets dp_16 on top and every later row gets 0.
        val pos = getItemPosition(item)
        val layout: ConstraintLayout = holder.getView(R.id.lly_item)
        val top = if (pos == 0) margin1 else 0
        // Edit mode shows the check icon and insets the row by margin2 on the left; otherwise the
        // icon is gone and the row is inset by margin1 on the right, with the same left padding in
        // both cases.
        if (item.isEdit) {
            holder.setGone(R.id.iv_select, false)
            setMargins(layout, margin2, top,0, 0)
            cl_feedback_log.setPadding(margin1,0,0,0)
        } else {
            holder.setGone(R.id.iv_select, true)
            setMargins(layout, 0, top, margin1, 0)
            cl_feedback_log.setPadding(margin1,0,0,0)
        }
        // The dot shows only when unReadReply is positive.
        holder.setVisible(R.id.view_circle,item.unReadReply>0)
    }

    /**
     * 设置边距
     *
     */
    private fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        // Layout params of any other type are left alone, so the margins then have no effect;
        // requestLayout is needed because editing the params in place does not start a new layout
        // pass.
        if (v.layoutParams is ConstraintLayout.LayoutParams) {
            (v.layoutParams as ConstraintLayout.LayoutParams).setMargins(l, t, r, b)
            v.requestLayout()
        }
    }
}
