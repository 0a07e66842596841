package com.dorritro.download

/**
 * Every callback carries the request url, so one listener can serve several downloads at once and
 * must tell them apart by that url.
 */
interface DownloadListener {

    /**
     * 等待下载
     */
    fun onWaitDownload(url: String)

    /**
     * 开始下载时调用
     */
    fun onStart(url: String)

    /**
     * 进度更新时调用
     *
     * @param url 请求地址
     * @param progress 进度
     * @param current 当前下载量
     * @param total 总的字节大小
     */
    fun onProgress(url: String, progress: Int, current: Long, total: Long)

    /**
     * 下载完成时调用
     *
     * @param url 请求地址
     * @param path 文件路径
     */
    fun onComplete(url: String, path: String)

    /**
     * 下载暂停时调用
     */
    fun onPause(url: String)

    /**
     * 下载失败时调用
     */
    fun onFailure(url: String)

    /**
     * 下载之前检测空间不足导致无法下载
     *
     * @param url 请求地址
     * @param remain 剩余空间
     * @param need 所需空间
     */
    fun onStorageLess(url: String, remain:Long, need:Long)

    /**
     * 下载队列中有相同资源正在下载 同一文件重复下载
     *
     * @param url 请求地址
     */
    fun onRequestSame(url: String)

    /**
     * 恢复下载时调用
     *
     * @param url 请求地址
     */
    fun onResume(url: String)
}
