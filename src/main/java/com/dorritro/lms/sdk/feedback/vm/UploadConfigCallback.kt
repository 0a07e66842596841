/*
 * First step of the image upload chain: parses the upload config response. On a success code with
 * data, it starts the split upload of the file using that config's file name and upload id, and
 * passes a SplitUploadCallback for the next step.
 */
package com.dorritro.lms.sdk.feedback.vm

import com.alibaba.fastjson.JSON
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.feedback.bean.FeedBackPhotoBean
import com.dorritro.lms.sdk.feedback.bean.UploadConfigBean

import java.io.File

import kotlinx.coroutines.CoroutineScope

/**
 *@des 上传配置回调
 */
internal class UploadConfigCallback(private val scope:CoroutineScope, private val viewModel: FeedbackViewModel,
                                    private val file:File,private val entity: FeedBackPhotoBean):(String?)->Unit{

    override fun invoke(result: String?) {
        // A null response, a non-success code or missing data each end the chain by posting false
        // to uploadImageResult.
        if (null != result) {
            val uploadConfigBean = JSON.parseObject(result, UploadConfigBean::class.java)
            if (uploadConfigBean.code == LMS.SUCCESS) {
                uploadConfigBean.data?.let {
                    viewModel.splitUploadFile(
                        file,
                        it.fileName!!,
                        it.uploadId!!,
                        SplitUploadCallback(scope,viewModel,it,entity)
                    )
                }?: run {
                    viewModel.uploadImageResult.postValue(false)
                }
            } else {
                viewModel.uploadImageResult.postValue(false)
            }
        } else {
            viewModel.uploadImageResult.postValue(false)
        }
    }
}
