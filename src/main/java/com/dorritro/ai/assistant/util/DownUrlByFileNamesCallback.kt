/*
 * Validates a download-address response before passing it on. Every failure, whether a bad code,
 * empty data or a transport error, is logged with the requested file names and then forwarded to
 * the wrapped callback's onFail.
 */
package com.dorritro.ai.assistant.util

import android.util.Log
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.network.ResponseBean

/**
 * getDownUrlByFileName 接口的回调：code 为 2000 且 data 非空时把 data（下载地址）交给 callback，
 * 否则按失败回调。
 */
class DownUrlByFileNamesCallback(
    private val callback: IResponseCallback,
    private val fileNames: Array<String>
) : IResponseCallback {

    override fun onResponse(response: String) {
        // A null bean leaves a null code in both the log line and the failure message.
        val commonBean = ResponseBean.convertCommonBean(response, null)
        val data = commonBean?.data
        if (commonBean == null || commonBean.code != 2000 || data.isNullOrEmpty()) {
            // fileNames is only used to name the request in log lines.
            Log.w("AiXmlUtil", "getDownUrlByFileName failed for ${fileNames.joinToString()}: ${commonBean?.code}")
            callback.onFail(IllegalStateException("获取下载地址失败：${commonBean?.code}"))
            return
        }
        callback.onResponse(data)
    }

    override fun onFail(e: Exception) {
        Log.e("AiXmlUtil", "getDownUrlByFileName request failed for ${fileNames.joinToString()}", e)
        callback.onFail(e)
    }
}
