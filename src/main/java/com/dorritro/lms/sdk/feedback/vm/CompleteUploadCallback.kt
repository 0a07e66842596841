/*
 * Adapts a network callback for completing a multipart upload to one lambda: on success it
 * forwards the response text, and on failure it forwards null and shows a toast.
 */
package com.dorritro.lms.sdk.feedback.vm

import android.text.TextUtils

import com.blankj.utilcode.util.ActivityUtils
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.utils.TLog
import com.dorritro.lms.sdk.weiget.TToast

/**
 *@des 完成大文件上传的回调
 */
internal class CompleteUploadCallback(private val resultResponse:((result:String?)->Unit)?): IResponseCallback {
    override fun onResponse(result: String) {
        resultResponse?.invoke(result)
    }

    override fun onFail(failMsg: String, errorCode: String) {
        try {
            // Null goes to the lambda before the toast is built, so the caller still learns of the
            // failure when a non-numeric errorCode makes toInt throw into the catch; an empty code
            // maps to -500.
            resultResponse?.invoke(null)
            TLog.d("bcf","errorCode=${errorCode}--${failMsg}")
            TToast.shortToast(
                ActivityUtils.getTopActivity(),
                StringUtils.getResString(
                    ActivityUtils.getTopActivity(),
                    if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt()
                )
            )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun onFail(e: Exception) {}

}
