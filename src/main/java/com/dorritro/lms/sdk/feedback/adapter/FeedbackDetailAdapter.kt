/*
 * Binds each interaction of a feedback conversation into a chat-style row with a speaker layout, a
 * timestamp, linkified text and an optional attachment grid. Interaction type 0 uses the
 * customer-service icon, tv_time1, the customer-service title and the right-hand bubble. Every
 * other type uses the user's avatar, tv_time and the left-hand bubble. Diagnostic reports are
 * converted into OssFilesData entries marked "report" and merged with the item's ossFiles. That
 * list goes to a nested FeedbackDetailPhotoAdapter that receives this adapter's FragmentManager
 * and has delete icons hidden.
 */
package com.dorritro.lms.sdk.feedback.adapter

import android.text.TextUtils
import android.text.util.Linkify
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogDetailBean
import com.dorritro.lms.sdk.utils.ColorUtil
import com.dorritro.lms.sdk.utils.updateTextColor
import com.dorritro.lms.sdk.utils.updateHintTextColor
import com.dorritro.lms.sdk.utils.DateUtils
import com.dorritro.lms.sdk.utils.dateFormatZeroZone
import com.dorritro.lms.sdk.utils.ImageUtil

import java.util.regex.Pattern

class FeedbackDetailAdapter(private val mFragmentManager: FragmentManager) : BaseQuickAdapter<FeedbackLogDetailBean.InteractionsData, BaseViewHolder>(
    R.layout.item_feedback_log_detail) {
    /**
     * Rows are recycled, so every branch sets each visibility, text, background and grid state
     * explicitly; a value left unset would show the previous interaction's data.
     */
    override fun convert(holder: BaseViewHolder, item: FeedbackLogDetailBean.InteractionsData) {
        updateTextColor(holder.getView<TextView>(R.id.tv_content))
        updateHintTextColor(holder.getView<TextView>(R.id.tv_time), holder.getView<TextView>(R.id.tv_type))
        holder.setImageResource(R.id.iv_head1, ColorUtil.feedbackCustomerIcon)
        val headIv = holder.getView<ImageView>(R.id.iv_head)
        val recRv = holder.getView<RecyclerView>(R.id.rv_list)
        // The user's avatar is loaded on every bind, even for type 0 where it is hidden. It falls
        // back to ColorUtil.defaultHead when there is no local user info or its url is null or
        // empty.
        val userInfo = LMS.getInstance().localUserInfo
        // Both head images are marked not important for accessibility and have no description, so
        // screen readers skip them and announce only the text.
        headIv.contentDescription = null
        headIv.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        val head1Iv = holder.getView<ImageView>(R.id.iv_head1)
        head1Iv.contentDescription = null
        head1Iv.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        if (userInfo != null && !TextUtils.isEmpty(userInfo.url)) {
            ImageUtil.loadCirImage(context, userInfo.url, headIv)
        } else {
            headIv.setImageResource(ColorUtil.defaultHead)
        }
        // Only 0 selects the customer-service layout; 1 and any other value get the same user-side
        // layout.
        when (item.interactionType) {
            0 -> {
                holder.setVisible(R.id.iv_head, false)
                holder.setVisible(R.id.tv_time, false)
                holder.setVisible(R.id.iv_head1, true)
                holder.setVisible(R.id.tv_time1, true)
                holder.setText(R.id.tv_type, context.getString(R.string.user_feedback_customer_service_title))
                holder.setBackgroundResource(R.id.layout, ColorUtil.feedbackMsgRightBg)
            }

            1 -> {
                holder.setVisible(R.id.iv_head, true)
                holder.setVisible(R.id.tv_time, true)
                holder.setVisible(R.id.iv_head1, false)
                holder.setVisible(R.id.tv_time1, false)
                holder.setText(R.id.tv_type, context.getString(R.string.mine_feedback_content))
                holder.setBackgroundResource(R.id.layout, ColorUtil.feedbackMsgLeftBg)
            }

            else -> {
                holder.setVisible(R.id.iv_head, true)
                holder.setVisible(R.id.tv_time, true)
                holder.setVisible(R.id.iv_head1, false)
                holder.setVisible(R.id.tv_time1, false)
                holder.setText(R.id.tv_type, context.getString(R.string.mine_feedback_content))
                holder.setBackgroundResource(R.id.layout, ColorUtil.feedbackMsgLeftBg)
            }
        }

        // Both time views are filled so whichever one the branch above made visible shows the
        // time. A non-null, non-zero newCreateTime then overwrites the createTime text. For
        // example, newCreateTime 0 keeps the dateFormatZeroZone result.
        holder.setText(R.id.tv_time, dateFormatZeroZone(item.createTime, "yyyy-MM-dd HH:mm"))
        holder.setText(R.id.tv_time1, dateFormatZeroZone(item.createTime, "yyyy-MM-dd HH:mm"))
        item.newCreateTime?.let {
            if (it != 0L) {
                holder.setText(R.id.tv_time, DateUtils.format(it, "yyyy-MM-dd HH:mm"))
                holder.setText(R.id.tv_time1, DateUtils.format(it, "yyyy-MM-dd HH:mm"))
            }
        }

        val content = holder.getView<TextView>(R.id.tv_content)
        content.text = item.content
        content.setTextIsSelectable(true)
        //需要识别为链接的URL，支持http、https、ftp、file
        val urlStr = "(https?|ftp|file)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]"
        //创建一个 Pattern 对象
        val linkPattern = Pattern.compile(urlStr, Pattern.CASE_INSENSITIVE)
        //为匹配的文本添加链接
        Linkify.addLinks(content, linkPattern, "")

        // Built fresh on each bind, so attachments from a recycled row never carry over.
        val imgList = mutableListOf<FeedbackLogDetailBean.OssFilesData>()

        item.diagnosticReportList?.let {
            for (reportEntity in it) {
                val file = FeedbackLogDetailBean.OssFilesData()
                file.id = reportEntity.diagnosticReportId
                file.fileName = reportEntity.reportFileName
                file.url = reportEntity.reportUrl
                // The literal "report" is what FeedbackDetailPhotoAdapter compares against,
                // ignoring case, to pick the report card and its click route.
                file.fileType = "report"
                imgList.add(file)
            }
        }
        item.ossFiles?.let {
            imgList.addAll(it)
        }
        // Sorting by a 0/1 key puts images and videos first and reports and PDFs last, keeping the
        // relative order inside each group. For example, [report A, image B, pdf C, image D]
        // becomes [B, D, A, C].
        if (imgList.size > 1) {
            imgList.sortBy {
                if (it.fileType.equals("report", true) || ImageUtil.isPDF(it.fileType)) 1 else 0
            }
        }


        // A new three-column grid manager and a new adapter are attached on each bind. Nested
        // scrolling is off so the grid does not scroll on its own inside the outer list.
        if (imgList.isNotEmpty()) {
            recRv.visibility = View.VISIBLE
            recRv.layoutManager = GridLayoutManager(context, 3)
            recRv.isNestedScrollingEnabled = false
            val adapter = FeedbackDetailPhotoAdapter(item, mFragmentManager, true)
            recRv.adapter = adapter
            adapter.setNewInstance(imgList)
        } else {
            // The grid is set to GONE rather than cleared, so a recycled row with no attachments
            // takes no space.
            recRv.visibility = View.GONE
        }
    }

}
