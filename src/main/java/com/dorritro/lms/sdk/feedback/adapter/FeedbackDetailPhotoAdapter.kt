/*
 * Shows one interaction's attachments as grid cells: a titled card for reports and PDFs, a frame
 * thumbnail with a play icon for videos, and a thumbnail for images. One click listener, attached
 * to the image, the card and the play icon, routes by attachment kind. Reports and PDFs open a PDF
 * viewer or a statement page, videos open the video screen, and images open a gallery. The gallery
 * shows the adapter's image items, starting at the tapped one. The owning interaction supplies
 * interactionType to the video and gallery screens.
 */
package com.dorritro.lms.sdk.feedback.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsStatementActivity
import com.dorritro.lms.sdk.feedback.activity.FeedBackVideoActivity
import com.dorritro.lms.sdk.feedback.activity.FeedbackPDFViewActivity
import com.dorritro.lms.sdk.feedback.activity.ImageListActivity
import com.dorritro.lms.sdk.feedback.bean.FeedbackLogDetailBean
import com.dorritro.lms.sdk.utils.ImageUtil
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.utils.VideoUtils

/**
 * When isGoneDel is true, the iv_del view is hidden in every cell.
 */
class FeedbackDetailPhotoAdapter(
    val entity: FeedbackLogDetailBean.InteractionsData,
    private val mFragmentManager: FragmentManager,
    private val isGoneDel: Boolean = false
) : BaseQuickAdapter<FeedbackLogDetailBean.OssFilesData, BaseViewHolder>(
    R.layout.item_feedback_photo_grid
) {

    override fun convert(helper: BaseViewHolder, item: FeedbackLogDetailBean.OssFilesData) {
        item.apply {
            val imgView = helper.getView<ImageView>(R.id.iv_img)
            val pdfView = helper.getView<View>(R.id.cl_pdf)
            val playView = helper.getView<ImageView>(R.id.iv_video)

            val isReport = fileType.equals("report", true)
            val isPDF = ImageUtil.isPDF(fileType)
            val isVideo = ImageUtil.isVideo(fileType)
            // A null or blank fileName falls back to the diagnosis_report string, both as the card
            // title and as the description read by screen readers.
            val attachmentTitle = fileName?.takeIf { it.isNotBlank() } ?: context.getString(R.string.diagnosis_report)

            // Any pending Glide load is cancelled and the old drawable cleared first. Otherwise a
            // recycled cell could show, or later receive, the previous item's thumbnail. Report
            // and PDF cells load nothing and so stay empty behind their card.
            Glide.with(context).clear(imgView)
            imgView.setImageDrawable(null)
            imgView.contentDescription = when {
                isReport -> attachmentTitle
                isPDF -> attachmentTitle
                else -> context.getString(R.string.lms_a11y_attachment_thumbnail)
            }
            helper.setGone(R.id.cl_pdf, !(isReport || isPDF))
            helper.setGone(R.id.iv_video, !isVideo)
            helper.setGone(R.id.iv_del, isGoneDel)
            helper.setText(R.id.tv_name, if (isReport || isPDF) attachmentTitle else "")

            // Videos get a frame grabbed by VideoUtils.loadVideoScreenshot. Plain images go
            // through ImageUtil.GlideImage with ic_feedback_normal_photo for both resource
            // arguments and a 4dp value.
            if (isVideo) {
                VideoUtils.loadVideoScreenshot(context, url, imgView, 1L)
            } else if (!(isReport || isPDF)) {
                ImageUtil.GlideImage(
                    context, url, imgView,
                    R.mipmap.ic_feedback_normal_photo,
                    R.mipmap.ic_feedback_normal_photo,
                    SystemUtil.dip2px(context, 4f)
                )
            }
            val clickListener = View.OnClickListener {
                // The click proceeds only when SystemUtil.isFastClick returns true. A null or
                // blank url makes the tap do nothing.
                if (!SystemUtil.isFastClick(it)) return@OnClickListener
                val openUrl = url?.takeIf { value -> value.isNotBlank() } ?: return@OnClickListener

                if (isReport || isPDF) {
                    var pdf = false
                    val path: String? = Uri.parse(openUrl).path
                    if (null != path && path.endsWith(".pdf", true)){
                        pdf = true
                    }
                    val activityIntent: Intent
                    if (isPDF || pdf) {
                        activityIntent = Intent(context, FeedbackPDFViewActivity::class.java)
                        activityIntent.putExtra("pdf_type", 0)
                        activityIntent.putExtra("pdf_path", openUrl)
                        activityIntent.putExtra("paf_title", attachmentTitle)
                    } else {
                        activityIntent = Intent(context, LmsStatementActivity::class.java)
                        activityIntent.putExtra("URL", openUrl)
                        activityIntent.putExtra("TITLE", context.getString(R.string.diagnosis_report))
                    }
                    context.startActivity(activityIntent)
                } else if (isVideo) {
                    val intent = Intent(context, FeedBackVideoActivity::class.java)
                    intent.putExtra("videoUrl", openUrl)
                    intent.putExtra("interactionType", entity.interactionType)
                    context.startActivity(intent)
                } else {
                    // The filter rebuilds the gallery from the adapter's current data using the
                    // same kind tests as the thumbnails and drops blank URLs. mapNotNull then
                    // keeps the same indexes. For example, with data [image A, video B, image C,
                    // report D], tapping C gives [A, C] at position 1.
                    val images = data
                        .filter {
                            !it.fileType.equals("report", true) &&
                                !ImageUtil.isPDF(it.fileType) &&
                                !ImageUtil.isVideo(it.fileType) &&
                                !it.url.isNullOrBlank()
                        }
                    // Identity comparison (===) finds the tapped object itself, so two attachments
                    // with the same URL still open at the right index. If the item is not found,
                    // no screen opens.
                    val position = images.indexOfFirst { it === item }
                    if (position >= 0) {
                        val intent = Intent(context, ImageListActivity::class.java)
                        intent.putStringArrayListExtra(
                            "imageUrls",
                            ArrayList(images.mapNotNull { it.url })
                        )
                        intent.putExtra("currentPosition", position)
                        intent.putExtra("interactionType", entity.interactionType)
                        context.startActivity(intent)
                    }
                }
            }
            // Sharing one listener makes the thumbnail, the report/PDF card and the play icon
            // behave as a single tap target.
            imgView.setOnClickListener(clickListener)
            pdfView.setOnClickListener(clickListener)
            playView.setOnClickListener(clickListener)
        }
    }
}
