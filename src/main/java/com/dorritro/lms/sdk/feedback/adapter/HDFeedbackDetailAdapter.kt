/*
 * Binds one row of a feedback conversation, showing each InteractionsData either as a reply block
 * (interactionType 0) or as the user's own message block. Both blocks end with a five-column grid
 * of attachments. convert picks the block and fills its title, time and text. It then merges
 * diagnostic reports and uploaded files into one OssFilesData list for
 * HDFeedbackDetailPhotoAdapter, which gets the shared FragmentManager so its image taps can open a
 * preview dialog.
 */
package com.dorritro.lms.sdk.feedback.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogDetailBean
import com.dorritro.lms.sdk.utils.DateUtils
import com.dorritro.lms.sdk.utils.dateFormatZeroZone
import com.dorritro.lms.sdk.utils.ImageUtil

class HDFeedbackDetailAdapter(private val mFragmentManager: FragmentManager) :
    BaseQuickAdapter<FeedbackLogDetailBean.InteractionsData, BaseViewHolder>(
        R.layout.item_feedback_log_detail_hd, null
    ) {

    override fun convert(
        holder: BaseViewHolder,
        item: FeedbackLogDetailBean.InteractionsData
    ) {
        val recyclerView : RecyclerView
        // Only one of the two blocks is visible, and both branches set both, so a recycled holder
        // never keeps the other block showing.
        if (item.interactionType == 0) {
            holder.setGone(R.id.layout1, false)
            holder.setGone(R.id.layout, true)
            holder.setText(R.id.tv_type1, context.getString(R.string.user_feedback_customer_service_title))
            holder.setText(R.id.tv_time1, dateFormatZeroZone(item.createTime, "yyyy-MM-dd HH:mm:ss"))
            // A non-null, non-zero newCreateTime replaces the createTime text written just above;
            // a value of 0 counts as absent, so the createTime text stays.
            item.newCreateTime?.takeIf { it!=0L }
                ?.let {
                holder.setText(R.id.tv_time1, DateUtils.format(it,"yyyy-MM-dd HH:mm:ss"))
            }
            holder.setText(R.id.tv_content1, item.content)
            recyclerView = holder.getView(R.id.rv_list1)
        } else {
            holder.setGone(R.id.layout, false)
            holder.setGone(R.id.layout1, true)
            holder.setText(R.id.tv_type, context.getString(R.string.mine_feedback_content))
            holder.setText(R.id.tv_time, dateFormatZeroZone(item.createTime, "yyyy-MM-dd HH:mm:ss"))
            item.newCreateTime?.takeIf { it!=0L }
                ?.let {
                    holder.setText(R.id.tv_time, DateUtils.format(it,"yyyy-MM-dd HH:mm:ss"))
                }
            holder.setText(R.id.tv_content, item.content)
            val iv_head: ImageView = holder.getView(R.id.iv_head)
            // The avatar is loaded only when local user info exists and has a non-empty url.
            val userInfo = LMS.getInstance().localUserInfo
            if (userInfo != null && !TextUtils.isEmpty(userInfo.url)) {
                ImageUtil.loadCirImage(context, userInfo.url, iv_head)
            }
            recyclerView = holder.getView(R.id.rv_list)
        }

        // Reports are copied first and tagged with fileType "report" so the photo adapter draws
        // them as named cards, then ossFiles follow; with 2 reports and 3 files, the reports fill
        // cells 0 and 1.
        val list = arrayListOf<FeedbackLogDetailBean.OssFilesData>()
        item.diagnosticReportList?.map {
            val bean = FeedbackLogDetailBean.OssFilesData()
            bean.id = it.diagnosticReportId
            bean.fileName = it.reportFileName
            bean.url = it.reportUrl
            bean.fileType = "report"
            list.add(bean)
        }
        if (item.ossFiles != null) { list.addAll(item.ossFiles!!)  }

        recyclerView.apply {
            layoutManager = GridLayoutManager(this@HDFeedbackDetailAdapter.context, 5)
            // A new adapter is built on every bind with isGoneDel true, so delete icons stay
            // hidden in this detail view.
            adapter = HDFeedbackDetailPhotoAdapter(item, mFragmentManager, true).apply {
                setNewInstance(list)
            }
            // The grid is hidden when the row has neither reports nor files.
            visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
