/*
 * Runs when the split upload reports its part ETags. A non-null list goes to completeUpload with
 * this config's file name and upload id, and UpdateFeedbackImgResultHandler handles the reply.
 * Null marks the image upload failed.
 */
package com.dorritro.lms.sdk.feedback.vm

import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean
import com.dorritro.lms.sdk.feedback.bean.PartETagsBean
import com.dorritro.lms.sdk.feedback.bean.UploadConfigBean

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope

/**
 *@des 分片上传完成后的回调
 */
internal class SplitUploadCallback(
    private val scope:CoroutineScope,
    private val viewModel: FeedbackViewModel,
    private val data: UploadConfigBean.DataBean,
    private val entity: FeedBackPhotoBean):(CopyOnWriteArrayList<PartETagsBean?>?)->Unit{
    override fun invoke(result: CopyOnWriteArrayList<PartETagsBean?>?) {
        if (null != result) {
            // fileName and uploadId are asserted non-null, so a config lacking either throws here.
            viewModel.completeUpload(
                data.fileName!!,
                data.uploadId!!,
                result,
                UpdateFeedbackImgResultHandler(
                    entity,
                    viewModel
                )
            )
        } else {
            viewModel.uploadImageResult.postValue(false)
        }
    }

}
