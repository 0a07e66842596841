package com.dorritro.lms.sdk.network.download

interface DownloadListener {

    //准备下载, 下载已经完成, 无需停靠队列
    fun onStart(fileUrl: String)

    //等待下载, 停靠队列
    fun onWaitDownload(fileUrl: String)

    //请求同一个文件
    fun onRequestSame(fileUrl: String)

    //下载进度回调
    fun onProgress(fileUrl: String, size: Int, readByteLength: Long, countLength: Long)

    //恢复下载
    fun onResume(fileUrl: String)

    //下载暂停, 回调可以接着下载
    fun onPause(fileUrl: String)

    //下载完成
    fun onComplete(fileUrl: String, localPath: String)

    //下载失败
    fun onFailure(url: String)
}
