/*
 * Wraps two callback-based AiXmlUtil calls as suspend functions. Each suspends the caller until
 * the listener reports once, then either returns the reported string or throws.
 */
package com.dorritro.ai.assistant.util.xml

import android.content.Context
import com.dorritro.ai.assistant.util.AiXmlUtil
import com.dorritro.ai.assistant.util.DownloadUtil
import com.dorritro.lms.sdk.network.IResponseCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

//异步
object CoroutineHelper {

    /**
     * Returns the local path from the success callback. A failure message becomes an Exception, so
     * callers must catch around this call.
     */
    suspend fun downloadXml(url: String,context: Context): String = suspendCancellableCoroutine { continuation ->
        AiXmlUtil.download(url,context, object : DownloadUtil.OnDownloadListener {
            // Progress is ignored, so the coroutine stays suspended until success or failure.
            override fun onDownloading(progress: Int) {
                // 可选：你可以回调进度（但suspend函数不适合频繁resume）
            }
            override fun onDownloadSuccess(xmlPath: String) {
                // 下载成功：恢复协程，返回文件路径
                continuation.resume(xmlPath)
            }
            override fun onDownloadFailed(msg: String) {
                // 下载失败：抛出异常
                continuation.resumeWithException(Exception("下载失败：$msg"))
            }
        })
    }

    /**
     * Wraps fileName in a one-element array and returns the raw response string without parsing
     * it.
     */
    suspend fun getDownUrlByFileName(fileName:String): String = suspendCancellableCoroutine { continuation ->
        AiXmlUtil.getDownUrlByFileNames(arrayOf(fileName), object : IResponseCallback {
            override fun onResponse(downUrls: String?) {
                // A null or empty response counts as failure and throws IllegalStateException
                // rather than returning "".
                if (!downUrls.isNullOrEmpty()) {
                    continuation.resume(downUrls)
                } else {
                    continuation.resumeWithException(IllegalStateException("获取下载地址失败"))
                }
            }
            override fun onFail(e: Exception?) {
                // A null exception is replaced with a generic Exception, so resumeWithException
                // always gets a throwable.
                continuation.resumeWithException(e ?: Exception("获取下载地址异常"))
            }
        })
    }

}
