/*
 * Wraps another download listener, logging the time elapsed since startTime on success or failure
 * and passing every event through unchanged. startTime must be a System.currentTimeMillis value
 * for the logged durations to make sense.
 */
package com.dorritro.ai.assistant.util

import android.util.Log

/**
 * 包装 XML 下载回调：记录下载耗时后转交给调用方的监听。
 */
class AiXmlDownloadListener(
    private val startTime: Long,
    private val listener: DownloadUtil.OnDownloadListener
) : DownloadUtil.OnDownloadListener {

    override fun onDownloadSuccess(filePath: String) {
        Log.d("bcf", "AiXmlUtil download success in ${System.currentTimeMillis() - startTime}ms: $filePath")
        listener.onDownloadSuccess(filePath)
    }

    override fun onDownloading(progress: Int) {
        listener.onDownloading(progress)
    }

    override fun onDownloadFailed(errorMsg: String) {
        Log.d("bcf", "AiXmlUtil download failed after ${System.currentTimeMillis() - startTime}ms: $errorMsg")
        listener.onDownloadFailed(errorMsg)
    }
}
