/*
 * Binds each row of the feedback history list. A row shows a checkbox icon, the feedback text, a
 * time, a status badge and an unread dot, and its layout shifts between edit and normal mode. The
 * item's isSelect flag picks the checked or unchecked icon. isEdit decides whether that icon shows
 * and how the card is offset. Status badges pick a Chinese image set when the SDK language string
 * contains "CN", and carry string-resource descriptions for screen readers.
 */
package com.dorritro.lms.sdk.feedback.adapter

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogBean
import com.dorritro.lms.sdk.utils.ColorUtil
import com.dorritro.lms.sdk.utils.updateTextColor
import com.dorritro.lms.sdk.utils.updateHintTextColor
import com.dorritro.lms.sdk.utils.DateUtils
import com.dorritro.lms.sdk.utils.dateFormatZeroZone
import com.dorritro.lms.sdk.utils.SystemUtil

class FeedbackLogAdapter : BaseQuickAdapter<FeedbackLogBean.DataBean, BaseViewHolder>(
    R.layout.item_feedback_log) {
    override fun convert(helper: BaseViewHolder, item: FeedbackLogBean.DataBean) {
        // The checkbox icon is always set from isSelect, but it only appears when the row is in
        // edit mode.
        helper.setImageResource(R.id.iv_select,if(item.isSelect) ColorUtil.feedbackCheckBoxOn else ColorUtil.feedbackCheckBoxOff)
        helper.setText(R.id.tv_title, item.content)
        // As in the detail view, a non-null, non-zero newCreateTime replaces the createTime text.
        helper.setText(R.id.tv_time, dateFormatZeroZone(item.createTime, "yyyy-MM-dd HH:mm"))
        item.newCreateTime?.let {
            if (it != 0L) {
                helper.setText(R.id.tv_time, DateUtils.format(it, "yyyy-MM-dd HH:mm"))
            }
        }
        // Status 0 means unanswered and 1 means replied; any other value, including unexpected
        // ones, shows the resolved badge.
        when (item.feedbackStatus) {
            0 -> {
                helper.setImageResource(R.id.icon, if (LMS.getInstance().language.contains("CN")) R.mipmap.ic_no_response_chinese else R.mipmap.ic_no_response)
                helper.getView<View>(R.id.icon).contentDescription = context.getString(R.string.user_feedback_unanswered)
            }

            1 -> {
                helper.setImageResource(R.id.icon, if (LMS.getInstance().language.contains("CN")) R.mipmap.ic_replied_chinese else R.mipmap.ic_replied)
                helper.getView<View>(R.id.icon).contentDescription = context.getString(R.string.user_feedback_replied)
            }

            else -> {
                helper.setImageResource(R.id.icon, if (LMS.getInstance().language.contains("CN")) R.mipmap.ic_complete_chinese else R.mipmap.ic_complete)
                helper.getView<View>(R.id.icon).contentDescription = context.getString(R.string.mine_resolved)
            }
        }

        val cl = helper.getView<ConstraintLayout>(R.id.cl_feedback_log)
        val cardView = helper.getView<CardView>(R.id.layout)
        // Edit mode shows the checkbox, gives the card a 12dp left margin and no right margin, and
        // pads the content 16dp. Normal mode hides the checkbox, sets a 0 left and 20dp right
        // margin, and pads 20dp. Both branches set all four margins, so a recycled row never keeps
        // the other mode's offsets.
        val deleteMargin = SystemUtil.dip2px(context, 20f)
        val selectDeleteMargin = SystemUtil.dip2px(context, 12f)
        val paddingLeft1 = SystemUtil.dip2px(context, 16f)
        val paddingLeft2 = SystemUtil.dip2px(context, 20f)
        if (item.isEdit) {
            helper.setGone(R.id.iv_select, false)
            setMargins(cardView, selectDeleteMargin, 0, 0, 0)
            cl.setPadding(paddingLeft1, 0, 0, 0)
        } else {
            helper.setGone(R.id.iv_select, true)
            setMargins(cardView, 0, 0, deleteMargin, 0)
            cl.setPadding(paddingLeft2, 0, 0, 0)
        }
        // The dot shows only when unReadReply is above zero; zero or negative counts hide it.
        helper.setVisible(R.id.view_circle, item.unReadReply > 0)


        // The card color is resolved through LMS.mContext rather than the adapter context.
        cardView.setCardBackgroundColor(ContextCompat.getColor(LMS.mContext,ColorUtil.feedbackDeleteBg))
        updateTextColor(helper.getView<TextView>(R.id.tv_title))
        updateHintTextColor(helper.getView<TextView>(R.id.tv_time))
    }

    /**
     * 设置View layout_Margin属性值
     * @param v View
     * @param l int left
     * @param t int top
     * @param r int right
     * @param b int bottom
     */
    private fun setMargins(v: View, l: Int, t: Int, r: Int, b: Int) {
        // Margins change only when the view sits in a ConstraintLayout. With any other params type
        // the call does nothing. requestLayout is needed for the new margins to take effect.
        if (v.layoutParams is ConstraintLayout.LayoutParams) {
            val p = v.layoutParams as ConstraintLayout.LayoutParams
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }

}
