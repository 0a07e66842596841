/*
 * Downloads files over HTTP with OkHttp into a root directory, writing each into a
 * temp/<name>.temp file beside the target and renaming it once all bytes have arrived. When the
 * server answers a Range request with Content-Range, it resumes from the temp file's length.
 * download() blocks its caller while it resolves the file name and total length through one cached
 * GET response per url. checkTempFile() then decides whether existing files already finish the
 * job, and otherwise hands the copy to a fixed thread pool running doDownload(). Tasks live in a
 * url-keyed map whose status field (idle, pause, download) is read by the copy loop and set by
 * pause(), resume() and clearHistory(). The map and the listener list sit in the companion object,
 * so all instances share them, and each state change is reported to every registered
 * DownloadListener.
 */
package com.dorritro.lms.sdk.network.download

import android.util.Log
import com.dorritro.lms.sdk.network.ILogger
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Timeouts are in milliseconds and each falls back to 30,000 when null; a null poolSize gives 4
 * download threads.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
class Downloader(
    /**
     * 文件保存根目录
     */
    var root: String,
    var poolSize: Int? = null,
    var connect: Long? = null,
    var read: Long? = null,
    var write: Long? = null
) : ILogger, CoroutineScope by CoroutineScope(Dispatchers.IO) {

    /**
     * The listener list and task map are held here, so every Downloader instance shares them
     * regardless of its root.
     */
    companion object {
        /**
         * 网络连接超时时间设置
         */
        private const val TIMEOUT_CONNECT: Long = 30_000

        /**
         * 网络读取超时时间设置
         */
        private const val TIMEOUT_READ: Long = 30_000

        /**
         * 网络写入超时时间设置
         */
        private const val TIMEOUT_WRITE: Long = 30_000

        /**
         * 文件临时父目录名称
         */
        private const val FILE_TEMP_PARENT = "temp"

        /**
         * 文件临时后缀名称
         */
        private const val FILE_END_SUFFIX = ".temp"

        /**
         * 网络请求状态变更监听
         */
        private val mListenerList: MutableList<DownloadListener> = CopyOnWriteArrayList()

        /**
         * 下载任务信息
         */
        private val mDownloadTaskMap: MutableMap<String, DownloadTask> = ConcurrentHashMap()

        /**
         * 任务执行状态 - 空闲
         */
        private const val STATUS_TASK_IDLE = 0

        /**
         * 任务执行状态 - 暂停
         */
        private const val STATUS_TASK_PAUSE = 1

        /**
         * 任务执行状态 - 执行中
         */
        private const val STATUS_TASK_DOWNLOAD = 2
    }

    /**
     * 下载线程池大小
     */
    private val mPoolSize: Int = poolSize ?: 4

    /**
     * OkHttp客户端
     */
    private val mOkHttpClient: OkHttpClient by lazy {
        // The client is built on first use, so later changes to connect, read or write no longer
        // affect it.
        OkHttpClient.Builder()
            .connectTimeout(connect ?: TIMEOUT_CONNECT, TimeUnit.MILLISECONDS)
            .readTimeout(read ?: TIMEOUT_READ, TimeUnit.MILLISECONDS)
            .writeTimeout(write ?: TIMEOUT_WRITE, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * 线程池
     */
    private val mExecutor: ExecutorService by lazy {
        // Jobs beyond mPoolSize wait in the fixed pool's queue; checkTempFile reports that case
        // through onWaitDownload.
        Executors.newFixedThreadPool(mPoolSize)
    }

    internal fun getFileSaveName(url: String): String {
        var fileName = url.split("?")[0]
        fileName = fileName.substring(fileName.lastIndexOf("/"))

        getResponse(url).header("Content-Disposition")?.let { value ->
            if (value.isNotEmpty() && value.contains("filename=")) {
                // Text after the first "filename=" up to any ';', with quotes and any path removed, e.g.
                // filename="../x.bin" gives "x.bin". Empty, "." or ".." names fall back to the url
                // name.
                val realName = value.split("filename=")[1].substringBefore(';').trim()
                val baseName = realName.replace("\"", "")
                    .substringAfterLast('/')
                    .substringAfterLast('\\')

                if (baseName.isNotEmpty() && baseName != "." && baseName != "..")
                    fileName = baseName
            }
        }
        return fileName
    }

    /**
     * The total is the number after the last '/' of Content-Range, e.g. "bytes 0-99/1000" gives
     * 1000; otherwise it is the body's Content-Length, which OkHttp reports as -1 when unknown.
     * download() treats -1 as failure.
     */
    internal fun getFileTotalLength(url: String): Long {
        val res = getResponse(url)

        val len = if (res.isSuccessful) {
            res.header("Content-Range")?.substringAfterLast('/')?.toLongOrNull() ?: res.body?.contentLength()
        } else {
            // On an error status the body is read out only to be logged.
            res.body?.string().also { error ->
                if (!error.isNullOrEmpty()) {
                    log(error)
                } else {
                    log("request error, code:${res.code}, url:$url")
                }
            }
            -1L
        }
        // A null here comes only from a successful response that has no body.
        return len ?: kotlin.run {
            -1L.apply { log("network error!!") }
        }
    }

    /**
     * One response per url is kept in its DownloadTask, so name lookup, length lookup and the copy
     * share the same GET and its single-use body stream. The first call creates the task with idle
     * status.
     */
    private fun getResponse(url: String): Response {
        val oldTask = mDownloadTaskMap[url]

        return oldTask?.response ?: mOkHttpClient.newCall(Request.Builder().url(url).build()).execute().also { res ->
            mDownloadTaskMap[url] = DownloadTask(url, res.header("Content-Range")?.isEmpty() == true, res)
        }
    }

    /**
     * With a url that has a task, only that task is reset, its response closed and its entry
     * removed. With null or an unknown url, every task is reset and closed, and both the task map
     * and the listener list are emptied.
     */
    internal fun clearHistory(url: String? = null) {
        var removeOne: DownloadTask? = null

        url?.let {
            mDownloadTaskMap[it]
                ?.also { oldTask ->
                    oldTask.status = STATUS_TASK_IDLE
                    oldTask.response?.close()
                }
            removeOne = mDownloadTaskMap.remove(it)
        }

        if (removeOne == null) {
            mDownloadTaskMap.forEach { entry ->
                entry.value.apply {
                    status = STATUS_TASK_IDLE
                    response?.close()
                }
            }

            mDownloadTaskMap.clear()
            mListenerList.clear()
        }
    }

    fun addListener(listener: DownloadListener) {
        // Each listener is kept only once, and the copy-on-write list lets callbacks iterate while
        // listeners are added or removed.
        if (mListenerList.contains(listener).not()) mListenerList.add(listener)
    }

    fun removeListener(listener: DownloadListener) {
        if (mListenerList.contains(listener)) mListenerList.remove(listener)
    }

    /**
     * This only sets the flag; the copy loop in doDownload checks it before each read, stops, and
     * reports onPause.
     */
    fun pause(url: String) {
        mDownloadTaskMap[url]?.status = STATUS_TASK_PAUSE
    }

    /**
     * Nothing happens for a url without a task; otherwise it restarts through download with the
     * default root and name, which resumes from the temp file's length.
     */
    fun resume(url: String, force: Boolean? = null) {
        mDownloadTaskMap[url]?.apply {
            status = STATUS_TASK_IDLE
            mListenerList.forEach { listener ->
                listener.onResume(url)
            }
            download(url, force)
        }
    }

    /**
     * The calling thread is blocked until the name, length and existing-file checks finish; only
     * the byte copy runs on the pool.
     */
    fun download(url: String, force: Boolean? = null, root: String? = null, name: String? = null) {
        val oldTasks = LinkedHashMap<String, DownloadTask>()

        // A task for this url already in download status stops a second start, whether the first
        // is still queued or running.
        for ((key, value) in mDownloadTaskMap) {
            if (key == url && value.status == STATUS_TASK_DOWNLOAD) {
                oldTasks[key] = value
            }
        }

        if (oldTasks.isNotEmpty()) {
            log("target url is downloading, skip.... url:$url")
            mListenerList.forEach { listener ->
                listener.onRequestSame(url)
            }
            return
        }

        runBlocking(Dispatchers.IO) {
            val fileName = if (name.isNullOrEmpty()) getFileSaveName(url) else name
            val prefixPath = if (root.isNullOrEmpty()) getDefaultDownloadPath() else root
            val dir = File(prefixPath)

            // A plain file standing where the directory should be is deleted before the
            // directories are created.
            if (dir.exists().not() || dir.isFile) {
                dir.run {
                    delete()
                    mkdirs()
                }
            }

            val len = getFileTotalLength(url)

            if (len == -1L) {
                mListenerList.forEach { listener ->
                    listener.onFailure(url)
                }
                clearHistory(url)
                return@runBlocking
            }


            val saveFile = File(prefixPath, fileName)

            // An existing file of exactly the expected length counts as done, and any other size
            // is replaced by an empty file. With force, the file is deleted outright.
            if (saveFile.exists()) {
                if (force == true) {
                    saveFile.delete()
                } else {
                    // File.delete removes only an empty directory.
                    if (saveFile.isDirectory) {
                        saveFile.run {
                            delete()
                        }
                    }

                    if (saveFile.length() == len) {
                        mListenerList.forEach { listener ->
                            listener.onComplete(url, saveFile.absolutePath)
                        }
                        clearHistory(url)
                        return@runBlocking
                    } else {
                        saveFile.run {
                            delete()
                            createNewFile()
                        }
                    }
                }
            }

            checkTempFile(url, saveFile, len, force)
        }
    }

    /**
     * The temp file lives at <parent>/temp/<name>.temp, e.g. root/a.zip downloads into
     * root/temp/a.zip.temp. A temp file longer than the total, or any temp file under force, is
     * discarded, and one of equal length is renamed into place and reported complete. A shorter
     * one is left for doDownload to resume.
     */
    internal fun checkTempFile(url: String, saveFile: File, totalLength: Long, force: Boolean? = null) {
        val tParent = File(saveFile.parentFile, FILE_TEMP_PARENT).apply {
            if (exists().not()) mkdirs()
        }
        val tempFile = File(tParent, saveFile.name + FILE_END_SUFFIX)

        if (tempFile.exists()) {
            if (force == true || tempFile.length() > totalLength) {
                tempFile.run {
                    delete()
                }
            } else if (tempFile.length() == totalLength) {
                tempFile.renameTo(saveFile)
                tempFile.delete()

                mListenerList.forEach { listener ->
                    listener.onComplete(url, saveFile.absolutePath)
                }
                clearHistory(url)
                return
            }
        }

        (mExecutor as ThreadPoolExecutor).apply {
            Log.e("test", "poolSize: $mPoolSize    activeCount: $activeCount")
            // activeCount counts busy threads, so when all mPoolSize threads are busy the new job
            // queues and listeners first hear onWaitDownload.
            if (mPoolSize <= activeCount) {
                mListenerList.forEach { listener ->
                    listener.onWaitDownload(url)
                }
            }
        }

        // Status is set before submission, so download() skips repeat requests while this job
        // waits in the queue.
        mDownloadTaskMap[url]?.status = STATUS_TASK_DOWNLOAD
        mExecutor.execute {
            doDownload(url, totalLength, saveFile, tempFile)
        }
    }

    /**
     * Runs on a pool thread and appends the body to the temp file, so earlier bytes are kept;
     * outcomes go to listeners, and both streams are closed in finally.
     */
    private fun doDownload(url: String, totalLength: Long, saveFile: File, tempFile: File) {
        if (!tempFile.exists()){
            tempFile.createNewFile()
        }
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            mListenerList.forEach { listener ->
                listener.onStart(url)
            }

            val oldCache = mDownloadTaskMap[url]?.apply {
                status = STATUS_TASK_DOWNLOAD
            }

            var lengthLoaded = tempFile.length()
            // The cached full-body stream is opened first and is used unless a ranged request
            // replaces it below.
            inputStream = getResponse(url).body?.byteStream()
            outputStream = FileOutputStream(tempFile, true)

            // Whole percent, e.g. 400 of 1000 bytes gives 40.
            var progressLast = (lengthLoaded * 100 / totalLength).toInt()

            run breakPoint@ {
                // With 400 bytes saved, the request asks for "bytes=400-". A Content-Range reply
                // replaces the cached response and stream; otherwise the temp file is truncated
                // and the full stream is copied from byte 0.
                if (lengthLoaded > 0L) {
                    mListenerList.forEach { listener ->
                        listener.onProgress(url, progressLast, lengthLoaded, totalLength)
                    }
                    val res = mOkHttpClient.newCall(Request.Builder().url(url).header("Range", "bytes=$lengthLoaded-").build()).execute()
                    val range = res.header("Content-Range").orEmpty()
                    if (range.isNotEmpty()) {
                        inputStream?.close()
                        oldCache?.response = res
                        inputStream = res.body?.byteStream()
                        log("Content-Length --> ${res.header("Content-Length")}")
                        log("Content-Range --> $range")
                    } else {
                        res.close()
                        outputStream.channel.truncate(0)
                        lengthLoaded = 0L
                        progressLast = 0
                    }
                }

                val buf = ByteArray(1024)
                var len = -1

                // 没有任务记录或任务已暂停时停止读取
                while (oldCache != null && oldCache.status != STATUS_TASK_PAUSE) {
                    // read returns -1 at the end of the stream, which ends the loop; otherwise len
                    // holds the count just read.
                    if (inputStream?.read(buf)?.also { len = it } == -1) break

                    outputStream.write(buf, 0, len)
                    outputStream.flush()

                    lengthLoaded += len

                    val progressNow = (lengthLoaded * 100 / totalLength).toInt()

                    // Progress fires only when the whole percentage rises, e.g. for 1000 bytes the
                    // first event comes once 10 bytes are written.
                    if (progressNow > progressLast) {
                        progressLast = progressNow
                        mListenerList.forEach { listener ->
                            listener.onProgress(url, progressNow, lengthLoaded, totalLength)
                        }
                    }

                    // Once the expected length is reached, the temp file is renamed to the target,
                    // but the loop still reads until the stream ends.
                    if (lengthLoaded >= totalLength) {
                        tempFile.renameTo(saveFile)
                        mListenerList.forEach { listener ->
                            listener.onComplete(url, saveFile.absolutePath)
                        }
                    }
                }

                // A paused task keeps its temp file and map entry, so resume continues from the
                // saved length.
                if (oldCache?.status == STATUS_TASK_PAUSE) {
                    mListenerList.forEach { listener ->
                        listener.onPause(url)
                    }
                    return@breakPoint
                }
                // This is reached when the stream ends without a pause; any temp file still
                // present is deleted and the task removed.
                tempFile.delete()

                clearHistory(url)
            }
        } catch (e: Exception) {
            // Any exception during the transfer is reported to listeners as onFailure.
            e.printStackTrace()
            mListenerList.forEach { listener ->
                listener.onFailure(url)
            }
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
    }

    /**
     * Every task and listener is reset and removed, then the pool stops accepting jobs while
     * already queued ones still run.
     */
    fun release() {
        clearHistory()
        mExecutor.shutdown()
    }

    internal fun getDefaultDownloadPath(): String {
        return root
    }

    /**
     * Per-url record holding the reused response and the status that pause, resume and the copy
     * loop exchange. supportRange is true only when the first response carried an empty
     * Content-Range header.
     */
    data class DownloadTask(
        var url: String,
        var supportRange: Boolean,
        var response: Response? = null,
        var status: Int? = STATUS_TASK_IDLE
    )

}
