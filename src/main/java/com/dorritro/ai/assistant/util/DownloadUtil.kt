/*
 * Starts asynchronous OkHttp downloads and defines the listener contract for success with the
 * saved path, progress, and failure.
 */
package com.dorritro.ai.assistant.util

import android.util.Log
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

object DownloadUtil {

    interface OnDownloadListener {
        fun onDownloadSuccess(filePath: String)
        fun onDownloading(progress: Int)
        fun onDownloadFailed(errorMsg: String)
    }

    /**
     * 下载文件
     * @param url 文件URL
     * @param saveFile 保存文件
     * @param listener 下载回调
     */
    fun download(url: String, saveFile: String, listener: OnDownloadListener): Call {
        val request = Request.Builder().url(url).build()
        // OkHttp实现文件下载的核心类
        val call: Call = OkHttpClient().newCall(request)
        Log.e("bcf", "download url $url")
        // enqueue returns at once; OkHttpDownloadCallback receives the outcome on an OkHttp
        // background thread.
        call.enqueue(OkHttpDownloadCallback(listener, saveFile))
        return call
    }

}
