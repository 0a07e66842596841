/*
 * Handles the completion response for an uploaded feedback image. On success it stores the
 * returned fileSecret on the photo bean and posts true; otherwise it posts false and shows an
 * error toast.
 */
package com.dorritro.lms.sdk.feedback.vm

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean
import com.dorritro.lms.sdk.network.ResponseBean
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.weiget.TToast

/**
 *@des 更新反馈图片结果
 */
internal class UpdateFeedbackImgResultHandler(private val entity: FeedBackPhotoBean, private val viewModel: FeedbackViewModel): (String?)->Unit{
    override fun invoke(modelResult: String?) {
        val result = JSON.parseObject(modelResult, ResponseBean::class.java)
        // A null parse result is treated as failure, with no toast.
        if (result == null) {
            viewModel.uploadImageResult.postValue(false)
            return
        }
        if (LMS.SUCCESS == result.code) {
            val data = JSONObject.parseObject(result.data.toString())
            // fileSecret is set before true is posted, so observers of uploadImageResult see the
            // bean already updated.
            entity.fileSecret = data.getString("fileSecret")
            viewModel.uploadImageResult.postValue(true)
        } else {
            viewModel.uploadImageResult.postValue(false)
            // The response code is mapped to a localized message; when that message is empty, the
            // generic request-failed string is shown instead.
            val resString = StringUtils.getResString(ActivityUtils.getTopActivity(), result.code)
            TToast.shortToast(
                ActivityUtils.getTopActivity(),
                if (TextUtils.isEmpty(resString)) {
                    ActivityUtils.getTopActivity().getString(R.string.lms_request_fail)
                } else resString)
        }
    }
}
