/*
 * Adds the photo just taken, found at the activity's mTakePhotoUri, to the feedback list once its
 * resolved path is non-empty, closing the loading dialog first.
 */
package com.dorritro.lms.sdk.feedback.activity

import android.text.TextUtils

import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean
import com.dorritro.lms.sdk.utils.FileUtil
import com.dorritro.lms.sdk.weiget.TToast

class TakePhotoHandler(private val activity: FeedbackActivity) {
    suspend fun execute() {
        val filePath = activity.mTakePhotoUri?.let { activity.getFilePath(activity, it) }
        activity.lmsLoadDialog.dismiss()
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        //为Img类型
        if (FileUtil.getFileLength(filePath) > 10 * 1024 * 1024) { //文件大小控制在10M以内
            TToast.shortToast(activity.mContext, R.string.lms_feedback_picture_limit)
        } else {
            // Always added as an image because no file-type check is made here, and the only limit
            // is 10 MB (10,485,760 bytes).
            activity.mFeedbackPhotos.add(FeedBackPhotoBean(activity.mTakePhotoUri,type= 0))
        }
        activity.addPhotoItem()
        activity.updateFileNum()
        activity.mPhotoAdapter!!.notifyDataSetChanged()
    }
}
