/*
 * Takes a file chosen through an activity result and resolves its path, then closes the loading
 * dialog. It adds the file's URI to the activity's feedback list: image files go in as type 0 up
 * to 10 MB, and any other file as type 1 up to 300 MB, with a toast instead when the file is too
 * large.
 */
package com.dorritro.lms.sdk.feedback.activity

import android.text.TextUtils

import androidx.activity.result.ActivityResult

import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean
import com.dorritro.lms.sdk.utils.FileUtil
import com.dorritro.lms.sdk.weiget.TToast

class PickedFileHandler(private val result: ActivityResult, private val activity: FeedbackActivity) {
    suspend fun execute() {
        // A result without an intent fails here, while a null URI just gives a null path.
        val uri = result.data!!.data
        val filePath = uri?.let { activity.getFilePath(activity, it) }
        // The dialog is closed before the empty-path check, so it also goes away when nothing is
        // added.
        activity.lmsLoadDialog.dismiss()
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        val fileSize = FileUtil.getFileLength(filePath)
        if (FileUtil.isImageFile(filePath)) { //为Img类型
            if (fileSize > 10 * 1024 * 1024) { //文件大小控制在10M以内
                TToast.shortToast(activity.mContext, R.string.lms_feedback_picture_limit)
            } else {
                activity.mFeedbackPhotos.add(FeedBackPhotoBean(uri,type= 0))
            }
        } else {
            if (fileSize > 300 * 1024 * 1024) { //文件大小控制在300M以内
                TToast.shortToast(activity.mContext, R.string.lms_feedback_video_limit)
            } else {
                activity.mFeedbackPhotos.add(FeedBackPhotoBean(uri,type= 1))
            }
        }
        activity.addPhotoItem()
        activity.updateFileNum()
        activity.mPhotoAdapter!!.notifyDataSetChanged()
    }
}
