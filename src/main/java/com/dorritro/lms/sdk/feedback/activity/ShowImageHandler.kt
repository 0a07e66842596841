/*
 * Checks a URI already in hand and adds it to the activity's feedback list. Its file path comes
 * from UriUtils, and the loading dialog is closed before anything else. Images up to 10 MB are
 * added as type 0 and other files up to 300 MB as type 1, with a toast instead when too large.
 */
package com.dorritro.lms.sdk.feedback.activity

import android.net.Uri
import android.text.TextUtils

import com.blankj.utilcode.util.UriUtils
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean
import com.dorritro.lms.sdk.utils.FileUtil
import com.dorritro.lms.sdk.weiget.TToast

class ShowImageHandler(private val uri: Uri,private val activity: FeedbackActivity) {
    suspend fun execute() {
        // A URI that maps to no file becomes an empty path, which returns before any list or
        // adapter update.
        val filePath = UriUtils.uri2File(uri)?.path ?: ""
        activity.lmsLoadDialog.dismiss()
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        val fileSize = FileUtil.getFileLength(filePath)
        if (FileUtil.isImageFile(filePath)) { //为Img类型
            if (fileSize > 10 * 1024 * 1024) { //文件大小控制在10M以内
                TToast.shortToast(activity.mContext, R.string.lms_feedback_picture_limit)
            } else {
                activity.mFeedbackPhotos.add(FeedBackPhotoBean(uri, type = 0))
            }
        } else {
            if (fileSize > 300 * 1024 * 1024) { //文件大小控制在300M以内
                TToast.shortToast(activity.mContext, R.string.lms_feedback_video_limit)
            } else {
                activity.mFeedbackPhotos.add(FeedBackPhotoBean(uri, type = 1))
            }
        }
        activity.addPhotoItem()
        activity.updateFileNum()
        activity.mPhotoAdapter!!.notifyDataSetChanged()
    }
}
