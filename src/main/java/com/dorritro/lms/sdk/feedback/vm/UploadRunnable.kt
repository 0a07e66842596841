/*
 * Packages the arguments for one chunk upload as a Runnable. run passes the chunk index, its start
 * and end bounds, and the shared thread-safe partETags list to viewModel.uploadFileSplit.
 */
package com.dorritro.lms.sdk.feedback.vm

import com.dorritro.lms.sdk.feedback.bean.PartETagsBean

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 *@des 分割上传任务
 */
internal class UploadRunnable(
    private val index:Int,
    private val viewModel: FeedbackViewModel,
    private val fileName:String,
    private val uploadId:String,
    private val callback: ((result: CopyOnWriteArrayList<PartETagsBean?>?) -> Unit)?,
    private val file: File,
    private val start:Int,
    private val end:Int,
    private val partETags: CopyOnWriteArrayList<PartETagsBean?>):Runnable{
    override fun run() {
        viewModel.uploadFileSplit(index,fileName,uploadId,callback,file,
            start, end, partETags)
    }
}
