/*
 * Draws each attachment cell of a feedback entry and sends taps to a viewer chosen by file type.
 * convert tests the type in order: PDF, then video, then "report", and treats any other value as
 * an image. It toggles iv_img, iv_video and cl_pdf so only the matching visuals remain. Click
 * handlers are reset on each bind: the cl_pdf card opens a statement screen for reports, while
 * iv_img opens a PDF activity, a video activity or a PhotoPreviewDialogFragment on the given
 * FragmentManager. entity is the interaction that owns the cell and supplies the image set and
 * interactionType for the viewers.
 */
package com.dorritro.lms.sdk.feedback.adapter

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsStatementActivity
import com.dorritro.lms.sdk.feedback.activity.FeedBackVideoActivity
import com.dorritro.lms.sdk.feedback.activity.PhotoPreviewDialogFragment
import com.dorritro.lms.sdk.feedback.activity.hd.HDFeedbackPDFViewActivity
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogDetailBean.InteractionsData
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogDetailBean.OssFilesData
import com.dorritro.lms.sdk.utils.ImageUtil
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.utils.VideoUtils

/**
 * isGoneDel only controls the delete icon; it defaults to false, so the icon shows unless a caller
 * passes true.
 */
class HDFeedbackDetailPhotoAdapter(
    val entity: InteractionsData,
    private val mFragmentManager: FragmentManager,
    private val isGoneDel : Boolean = false
) : BaseQuickAdapter<OssFilesData, BaseViewHolder>(R.layout.item_feedback_detail_photo_hd, null) {

    override fun convert(holder: BaseViewHolder, item: OssFilesData) {
        val iv_img = holder.getView<ImageView>(R.id.iv_img)
        val clPdf = holder.getView<ConstraintLayout>(R.id.cl_pdf)
        // iv_img is made visible first because the report branch hides it, and this holder may be
        // reused for another type.
        holder.setGone(R.id.iv_img, false)
        when {
            // Order matters: a fileType accepted by both isPDF and isVideo is treated as a PDF,
            // and "report" is checked only after both tests fail.
            ImageUtil.isPDF(item.fileType) -> {
                holder.setGone(R.id.iv_video, true)
                holder.setGone(R.id.cl_pdf, true)
                // The url argument is empty and both drawable arguments are the same PDF icon,
                // picked by LMS.mLoginType from three choices, with 3dp as the last argument.
                when(LMS.mLoginType){
                    4 -> {
                        ImageUtil.GlideImage(
                            context,
                            "",
                            iv_img,
                            R.mipmap.ic_user_feedback_pdf_ts001_img,
                            R.mipmap.ic_user_feedback_pdf_ts001_img,
                            SystemUtil.dip2px(context,3f)
                        )
                    }
                    6 -> {
                        ImageUtil.GlideImage(
                            context,
                            "",
                            iv_img,
                            R.mipmap.ic_user_feedback_pdf_battery_img,
                            R.mipmap.ic_user_feedback_pdf_battery_img,
                            SystemUtil.dip2px(context,3f)
                        )
                    }
                    else -> {
                        ImageUtil.GlideImage(
                            context,
                            "",
                            iv_img,
                            R.mipmap.ic_user_feedback_pdf_img,
                            R.mipmap.ic_user_feedback_pdf_img,
                            SystemUtil.dip2px(context,3f)
                        )
                    }
                }
            }

            ImageUtil.isVideo(item.fileType) -> {
                holder.setGone(R.id.cl_pdf, true)
                holder.setGone(R.id.iv_video, false)
                // The video cell shows a frame that VideoUtils loads with the time argument 1L,
                // and iv_video is made visible.
                VideoUtils.loadVideoScreenshot(context, item.url, iv_img, 1L)
            }

            // Report cells show only the cl_pdf card with the file name, because the image and
            // video views are hidden.
            item.fileType.equals("report")-> {
                holder.setGone(R.id.iv_video, true)
                holder.setGone(R.id.iv_img, true)
                holder.setGone(R.id.cl_pdf, false)
                holder.setText(R.id.tv_name,item.fileName)
            }

            else -> {
                holder.setGone(R.id.cl_pdf, true)
                holder.setGone(R.id.iv_video, true)
                ImageUtil.GlideImage(
                    context,
                    item.url,
                    iv_img,
                    R.mipmap.ic_feedback_normal_photo,
                    R.mipmap.ic_feedback_normal_photo,
                    SystemUtil.dip2px(context,3f)
                )
            }
        }
        // Runs after the type branches so the delete icon follows isGoneDel for every type.
        holder.setGone(R.id.iv_del, isGoneDel)
        // The card listener acts only for "report" items; for other types cl_pdf is hidden, so it
        // cannot be tapped.
        clPdf.setOnClickListener {
            if (item.fileType.equals("report")){
                context.startActivity(Intent(context, LmsStatementActivity::class.java).apply {
                    putExtra("URL", item.url)
                    putExtra("TITLE", context.getString(R.string.diagnosis_report))
                })
            }
        }
        iv_img.setOnClickListener {
            // The tap goes on only when SystemUtil.isFastClick returns true for this view.
            if (!SystemUtil.isFastClick(iv_img)) return@setOnClickListener
            if (ImageUtil.isPDF(item.fileType)) {
                context.startActivity(Intent(context, HDFeedbackPDFViewActivity::class.java)
                    .apply {
                        putExtra("pdf_type", 0)
                        putExtra("pdf_path", item.url)
                    })
            } else if (ImageUtil.isVideo(item.fileType)) {
                context.startActivity(Intent(context, FeedBackVideoActivity::class.java).apply {
                    putExtra("videoUrl", item.url)
                    putExtra("interactionType", entity.interactionType)
                })
            } else {
                // The preview list comes only from entity.ossFiles, keeping entries that
                // ImageUtil.isFeedBackImage accepts and that have a url, so the diagnostic reports
                // added by the row adapter never enter it.
                val imageData = entity.ossFiles?.filter { ImageUtil.isFeedBackImage(it.fileType) }?.mapNotNull { it.url }
                    ?: emptyList()
                // If the tapped url is not in that list, indexOf gives -1 and coerceAtLeast turns
                // it into 0; with urls [a, b, c], tapping b opens at 1, an unknown url opens at a,
                // and an empty list opens nothing.
                if (imageData.isNotEmpty()) {
                    //获取当前位置
                    val curPos = imageData.indexOf(item.url).coerceAtLeast(0)
                    // The dialog gets the start index, the full url list and the owner's
                    // interactionType through these arguments.
                    val args = Bundle().apply {
                        putInt("currentPos", curPos)
                        putStringArrayList("imageData", ArrayList(imageData))
                        putInt("interactionType",entity.interactionType)
                    }
                    //显示图片
                    PhotoPreviewDialogFragment().apply { arguments = args }
                        .show(mFragmentManager, "PhotoPreview")
                }
            }
        }
    }
}
