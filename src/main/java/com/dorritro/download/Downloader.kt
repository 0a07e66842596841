/*
 * Downloads files over HTTP into a root directory. Each file is written first to temp/<name>.temp
 * beside its target and renamed when done, with pause, resume and byte-range continuation.
 * download runs on the caller's thread: it makes one GET per URL to learn the file name and
 * length, caches that response in a task map, and checks whether an existing file or temp file
 * already finishes the job. It then hands the transfer to a fixed thread pool, where doDownload
 * reads from the same cached response. The task map and listener list sit in the companion object,
 * so every Downloader instance shares them, and the streaming loop reads the task status that
 * pause and resume change.
 */
package com.dorritro.download

import android.os.Environment
import android.os.StatFs
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.dorritro.ILogger
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Holds the download root used when download gets no root. A null pool size falls back to 4
 * threads, and null timeouts fall back to the 30000 ms constants.
 */
class Downloader(
    var root: String,
    var poolSize: Int? = null,  //线程池大小，默认4
    var connect: Long? = null,  //连接超时时长(毫秒)，默认30000
    var read: Long? = null, //读取超时时长(毫秒)，默认30000
    var write: Long? = null,   //写入超时时长(毫秒)，默认30000
) : ILogger, CoroutineScope by CoroutineScope(Dispatchers.IO) {

    /**
     * 默认线程池大小
     */
    private val mPoolSize : Int = poolSize ?: 4
    /**
     * ok http 实例
     */
    private val mOkHttpClient : OkHttpClient by lazy {
        // Built on first use, so only the timeout values set at that moment apply; changing
        // connect, read or write afterwards does not affect this client.
        createOKClient()
    }
    /**
     * 线程执行器
     */
    private val mExecutor : ExecutorService by lazy {
        // Created on the first submission with mPoolSize threads; further downloads wait in the
        // pool's queue instead of starting new threads.
        Executors.newFixedThreadPool(mPoolSize)
    }

    /**
     * 构建崽http=>OkHttpClient
     */
    private fun createOKClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(connect ?: TIMEOUT_CONNECT, TimeUnit.MILLISECONDS)
            .readTimeout(read ?: TIMEOUT_READ, TimeUnit.MILLISECONDS)
            .writeTimeout(write ?: TIMEOUT_WRITE, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * 获取下载地址url的文件存储名字s
     */
    internal fun getFileSaveName(url: String): String {
        var urlName = if (url.indexOf("?") != -1) {
            //表示url中包含了请求参数，应该在获取具体名字时去掉
            url.split("?").toTypedArray()[0].substring(url.split("?").toTypedArray()[0].lastIndexOf("/")) //获取文件名
        } else
            url.substring(url.lastIndexOf("/")) //获取文件名

        // Performs the GET, or reuses the cached one, whose headers may replace the URL-derived
        // name; the response stays in the task map for the length check and the transfer.
        val response = getResponse(url)
        if (response != null) {
            val nameHeader = response.header("Content-Disposition") //通过获取该请求头得到文件名
            if (nameHeader != null) {
                //获得的字段为 attachment;filename=wdwwdw.db
                if (nameHeader.isNotEmpty() && nameHeader.contains("filename=")) {
                    // Takes everything after the first filename=, so
                    // attachment;filename="dir/file.db" yields "dir/file.db" here and file.db once
                    // quotes and path parts are stripped below.
                    val param = nameHeader.split("filename=").toTypedArray()[1]
                    if (param.isNotEmpty()) {
                        //表示能够识别到名称
                        val headerName = param.replace("\"", "")
                            .substringAfterLast('/')
                            .substringAfterLast('\\')
                        // Empty, . and .. are rejected so the URL name is kept; after stripping,
                        // the header name contains no / or \.
                        if (headerName.isNotEmpty() && headerName != "." && headerName != "..") {
                            urlName = headerName
                        }
                    }
                }
            }
        }
        return urlName
    }

    /**
     * 获取文件下载地址url的文件总长度
     */
    internal fun getFileTotalLength(url: String): Long {
        // Reuses the cached response when one exists for this URL, so calling this after
        // getFileSaveName makes no second request.
        val response = getResponse(url)
        if (response != null) {
            if (response.isSuccessful) {
                // OkHttp reports -1 when the body length is unknown, and that -1 is returned as
                // is, so download treats it like a failure unless it was given a fileSize.
                val length = response.body?.contentLength()
                if (length != null) {
                    return length
                }
            } else {
                // Reading the error body consumes it; download then takes its -1 path and clears
                // this cached response.
                val responseStr = response.body?.string()
                if (responseStr != null && responseStr.isNotEmpty()) {
                    log(responseStr)
                } else {
                    log("request error, code:${response.code}, url:${url}")
                }
                return -1
            }
        }
        log("network error!!")
        return -1
    }

    /**
     * 获取响应，并进行map集合记录
     */
    private fun getResponse(url: String): Response? {
        // A cached response is reused even if its body was already read. A new GET is made only
        // when the URL has no task or pause has nulled the task's response.
        return mDownloadTaskMap[url]?.response ?: run {
            val requestNew = Request.Builder()
                .url(url)
                .build()
            // The call executes synchronously on the calling thread, and network errors are thrown
            // to the caller instead of being caught here.
            val responsePerf = mOkHttpClient.newCall(requestNew)
            val response = FirebasePerfOkHttpClient.execute(responsePerf)
            val responseRange = response.header("Content-Range")
            val supportRest = responseRange?.isEmpty() ?: false //判断服务器是否支持断点的一种方式
            // Replacing the entry discards any earlier task for this URL, so its status returns to
            // the default 0 (idle) and remian to null.
            mDownloadTaskMap[url] = DownloadTask(url, supportRest, response)
            return response
        }
    }

    /**
     * 清理监控map，并做io关闭处理
     * 参数：文件下载地址url
     */
    internal fun clearHistory(url: String? = null) {
        log("clearHistory---threadName="+Thread.currentThread().name +"")
        // The removal runs later on a new IO coroutine, so the task may still be in the map when
        // clearHistory returns.
        CoroutineScope(Dispatchers.IO).launch {
            val delete = if (url != null) {
                val temp = mDownloadTaskMap[url]
                if (temp != null) {
                    try {
                        temp.status = STATUS_TASK_IDLE
                        temp.response?.close()
                    }catch (e: Exception){
                        log("clearHistory---错误信息11="+e.message)
                        e.printStackTrace()
                    }
                }
                mDownloadTaskMap.remove(url)
            } else null
            // This runs only when no url is given. It clears every task and all listeners.
            if (url == null) {
                for ((key, value) in mDownloadTaskMap) {
                    try {
                        value.status = STATUS_TASK_IDLE
                        value.response?.close()
                    }catch (e: Exception){
                        log("clearHistory---错误信息22="+e.message)
                        e.printStackTrace()
                    }
                }
                // Both collections live in the companion object, so this clears tasks and
                // listeners for every Downloader instance.
                mDownloadTaskMap.clear()
                mListenerList.clear()
            }
        }
    }

    /**
     * 添加下载监听
     */
    fun addListener(listener: DownloadListener) {
        // The copy-on-write list lets listeners be added while another thread is iterating it for
        // callbacks; the contains check keeps each listener in the list once.
        if (!mListenerList.contains(listener)) {
            mListenerList.add(listener)
        }
    }

    /**
     * 移除下载监听
     */
    fun removeListener(listener: DownloadListener) {
        if (mListenerList.contains(listener)) {
            mListenerList.remove(listener)
        }
    }

    /**
     * 设置暂停,脚标进行暂停的
     */
    fun pause(url : String) {
        // Only sets a flag. The streaming loop in doDownload checks it before the next chunk and
        // stops, keeping the temp file. URLs without a task are ignored.
        val temp = mDownloadTaskMap[url]
        if (temp != null) {
            temp.status = STATUS_TASK_PAUSE
        }
    }

    /**
     * 将暂停搁置的恢复
     */
    fun resume(url : String, force: Boolean? = null) {
        // Acts only while the URL still has a task, as it does after a pause. The restart goes
        // through download with the default root and a freshly derived name.
        val temp = mDownloadTaskMap[url]
        if (temp != null) {
            temp.status = STATUS_TASK_IDLE
            for (listener in mListenerList) {
                listener.onResume(url)
            }
            download(url,force)
        }
    }

    /**
     * 下载文件
     * 参数：文件下载地址url，是否强制
     */
    fun download(
        url: String,
        force : Boolean? = null,
        root : String? = null,
        name: String? = null,
        fileSize: Long? = null
    ) {
        // A URL counts as busy only while its task has the download status; idle, paused or absent
        // tasks continue.
        val filter = mDownloadTaskMap.filter { (keyG,temp) ->
            keyG == url && temp.status == STATUS_TASK_DOWNLOAD
        }
        if (filter.isNotEmpty()) {
            log("target url is downloading, skip.... url:${url}")
            for (listener in mListenerList) {
                listener.onRequestSame(url)
            }
            return
        }
        // Blocks the caller until the name and length requests finish and the job is queued; the
        // transfer itself runs later on the executor.
        runBlocking(Dispatchers.IO) {
            var mSaveFile : File? = null
            // Stays true while the length comes from the server. It becomes false once the
            // caller's fileSize is used, which switches doDownload to its approximate end check.
            var isCoutSure = true
            var mTotalLength = -1L
            try {
                val mSaveName = if (name != null && name.isNotEmpty()) name else getFileSaveName(url)
                val rootPath = if (root != null && root.isNotEmpty()) root else getDefaultDownloadPath()
                val rootFile = File(rootPath)
                mSaveFile = File(rootPath, mSaveName)
                // A plain file sitting at the root path is deleted so a directory can be created
                // there.
                if (!rootFile.exists() || rootFile.isFile) {
                    rootFile.delete()
                    rootFile.mkdirs()
                }
                mTotalLength = getFileTotalLength(url)
                // The caller's fileSize is used only when the server gives no length. For example,
                // a server result of -1 with fileSize 2048 gives 2048 and sets isCoutSure to
                // false.
                if (mTotalLength == -1L && fileSize != null && fileSize > 0) {
                    mTotalLength = fileSize
                    isCoutSure = false
                }
            } catch (e: Exception) {
                // Any error, including a failed request, leaves mTotalLength at -1, which sends
                // the flow into the branch below.
                e.printStackTrace()
            }
            log("download get length:${mTotalLength}   mSaveFile:${mSaveFile?.exists()}")
            if (mTotalLength == -1L) {
                // When no length is known, an existing file with this name is reported complete
                // without any size check.
                if (mSaveFile != null && mSaveFile.exists()) {
                    log("onComplete1--无网络存在")
                    for (listener in mListenerList) {
                        listener.onComplete(url, mSaveFile.absolutePath)
                    }
                } else {
                    for (listener in mListenerList) {
                        listener.onFailure(url)
                    }
                }
                log("clearHistory1--无网络存在")
                clearHistory(url)
                return@runBlocking
            }

            if (mSaveFile != null && mSaveFile.exists()) {
                // A forced download removes the old file and creates no empty one; the file
                // appears again only when the temp file is renamed.
                if (force == true) {
                    mSaveFile.delete()
                } else {
                    if (mSaveFile.isDirectory) {
                        mSaveFile.delete()
                    }
                    //如果文件存在，则判断长度，如果长度相同，则直接返回
                    if (mSaveFile.length() == mTotalLength) {
                        log("onComplete2--文件长度相同--ThreadName=" + Thread.currentThread().name)
                        for (listener in mListenerList) {
                            listener.onComplete(url, mSaveFile.absolutePath)
                        }
                        log("clearHistory2--文件长度相同")
                        clearHistory(url)
                        return@runBlocking
                    }
                    mSaveFile.delete()
                    mSaveFile.createNewFile()
                }
            } else {
                mSaveFile?.createNewFile()
            }
            // mSaveFile is assigned before the length request, so it is set whenever mTotalLength
            // is not -1.
            checkTempFile(url, mSaveFile!!, mTotalLength, isCoutSure,force)
        }
    }

    /**
     * 下载前的检查，检查缓存文件及线程池状态
     */
    internal fun checkTempFile(
        url: String, saveFile: File, totalLength: Long,isCoutSure : Boolean,
        force : Boolean? = null
    ) {
        //临时文件父容器
        val tempParent = File(saveFile.parentFile, FILE_TEMP_PARENT)
        if (!tempParent.exists()) {
            tempParent.mkdirs()
        }
        // For root/a.zip the temp file is root/temp/a.zip.temp.
        val tempFile = File(tempParent, "${saveFile.name}${FILE_END_SUFFIX}")
        if (tempFile.exists()) {
            // A forced download also discards the temp file, so the transfer starts again from
            // byte zero.
            if (force == true || tempFile.length() > totalLength) {
                //缓存文件大于远程文件，则删除该缓存文件
                tempFile.delete()
            } else if (tempFile.length() == totalLength) {
                //当前缓存文件等于远程文件，则进行重命名为正式文件
                tempFile.renameTo(saveFile)
                // If renameTo succeeded the temp file is already gone, so this delete only matters
                // when the rename failed.
                tempFile.delete()
                log("onComplete3")
                for (listener in mListenerList) {
                    listener.onComplete(url, saveFile.absolutePath)
                }
                log("clearHistory3")
                clearHistory(url)
                return
            }
        }
        //线程池已满时，通知外部进入等待
        val executor = mExecutor as ThreadPoolExecutor
        // activeCount is an estimate. When every thread looks busy, listeners are told the job
        // will wait, but the job is queued either way.
        if (mPoolSize <= executor.activeCount) {
            for (listener in mListenerList) {
                listener.onWaitDownload(url)
            }
        }
        mExecutor.execute {
            doDownload(url, totalLength, saveFile, tempFile,isCoutSure)
        }
    }

    /**
     * 实际下载动作
     */
    private fun doDownload(
        url: String, totalLength: Long, saveFile: File, tempFile: File,isCoutSure : Boolean
    ) {
        if (!tempFile.exists()) {
            tempFile.createNewFile()
        }
        //判断是否足够存储空间
        val availSpace = getAvailableStorage()
        //减去已经下载好的部分
        var needRom = totalLength - tempFile.length()
        // Adds the bytes still owed by every other tracked task. For example, 50 MB needed here
        // plus 20 MB left elsewhere requires 70 MB free.
        mDownloadTaskMap.filterKeys { it != url }.values.forEach {
            // Tasks that have not streamed any bytes yet have a null remian and add nothing.
            needRom += it.remian ?: 0L
        }
        if (availSpace < needRom) {
            for (listener in mListenerList) {
                listener.onStorageLess(url, availSpace, needRom)
            }
            // Returning here leaves the task in the map and sends no failure callback.
            return
        }

        var inputS: InputStream? = null
        var outputS: FileOutputStream? = null
        try {
            //通知外部监听
            for (listener in mListenerList) {
                listener.onStart(url)
            }

            //更新下载状态为：正常下载
            val task = mDownloadTaskMap[url]
            // The download status makes download skip repeated requests for this URL until the
            // task is cleared.
            task?.status = STATUS_TASK_DOWNLOAD
            var currentLenght = tempFile.length()
            // Streams from the response cached during the name and length checks; a new GET is
            // made only if pause nulled it.
            val response = getResponse(url) ?: return
            inputS = response.body?.byteStream() ?: return
            outputS = FileOutputStream(tempFile, true)
            // For example, 512000 of 1024000 bytes already in the temp file gives 50.
            var lasterProgress = if (totalLength > 0) (currentLenght * 100 / totalLength).toInt() else 0
            //断点续传
            if (currentLenght > 0) {
                for (listener in mListenerList) {
                    listener.onProgress(url, lasterProgress, currentLenght, totalLength)
                }

                // Requests the rest of the file starting at the temp file's length; after 512000
                // bytes the header is bytes=512000-.
                val req = Request.Builder()
                    .url(url)
                    .header("Range", "bytes=$currentLenght-")
                    .build()
                val resp = FirebasePerfOkHttpClient.execute(mOkHttpClient.newCall(req))
                val hasRange = resp.header("Content-Range") //判断服务器是否支持断点的一种方式
                // A server that honours the range sends Content-Range. Its partial body then
                // replaces the full-file stream, and the original response is closed.
                if (hasRange != null && hasRange.isNotEmpty()) {
                    response.close()
                    task?.response = resp
                    inputS = resp.body?.byteStream()
                    log("Content-Length --> "+resp.header("Content-Length"))
                    log("Content-Range --> "+hasRange)
                } else {
                    // Without Content-Range the body starts at byte zero, so the temp file is
                    // written again from the start.
                    resp.close()
                    outputS.close()
                    outputS = FileOutputStream(tempFile, false)
                    currentLenght = 0
                }
            }
            // Copies in 1 KB chunks and flushes each one, so the temp file's length keeps up with
            // currentLenght for a later resume.
            val buffer = ByteArray(1024)
            var len = -1
            // The status is read once per chunk, so a pause takes effect after at most one more 1
            // KB write.
            while (task != null && task.status != STATUS_TASK_PAUSE) {
                if (inputS != null) {
                    len = inputS.read(buffer)
                    if (len == -1) {
                        break
                    }
                }
                outputS.write(buffer, 0, len)
                outputS.flush()
                currentLenght += len
                // remian is the value other tasks add up in their storage checks.
                mDownloadTaskMap[url]?.remian = (totalLength - currentLenght)
                //计算百分比
                val progress = (currentLenght * 100 / totalLength).toInt()
                // Listeners are called only when the whole-number percentage rises, so at most
                // once per percent.
                if (progress > lasterProgress) {
                    lasterProgress = progress
                    for (listener in mListenerList) {
                        listener.onProgress(url, lasterProgress, currentLenght, totalLength)
                    }
                }
                if (isCoutSure) {
                    // When the length came from the server, reaching it renames the temp file and
                    // reports completion inside the loop; the loop still runs until read returns
                    // -1.
                    if (currentLenght >= totalLength) {
                        //重命名为正式文件
                        tempFile.renameTo(saveFile)
                        log("onComplete4")
                        for (listener in mListenerList) {
                            listener.onComplete(url, saveFile.absolutePath)
                        }
                    }
                }
            }

            // On pause the temp file is kept, so resume can continue from its length. The cached
            // response is dropped, so resume requests the file again.
            if (task?.status == STATUS_TASK_PAUSE) {
                task?.response = null
                for (listener in mListenerList) {
                    listener.onPause(url)
                }
            } else {
                // Approximate completion, checked once the stream has ended. For example, with
                // totalLength 10500, 10500/1024 = 10, and currentLenght 9800 gives 9.57, which
                // rounds to 10 and counts as complete. An empty file is complete at once.
                if (task != null && (totalLength == 0L || !isCoutSure && (currentLenght / 1024.0).roundToLong() >=
                    totalLength/1024)
                ) {
                    //重命名为正式文件
                    tempFile.renameTo(saveFile)
                    log("onComplete5")
                    for (listener in mListenerList) {
                        listener.onComplete(url, saveFile.absolutePath)
                    }
                }
                // If the loop has already renamed the temp file, this finds nothing to delete;
                // otherwise an unfinished temp file is discarded here.
                tempFile.delete()
                log("clearHistory4")
                clearHistory(url)
            }

        } catch (e: Exception) {
            log("onFailure")
            e.printStackTrace()
            for (listener in mListenerList) {
                // The temp file is kept, so a later download can continue from its length.
                listener.onFailure(url)
            }
        } finally {
            // Both streams are closed on every exit, including the early returns inside the try
            // block.
            inputS?.close()
            outputS?.close()
        }
    }

    /**
     * 获取数据目录可用空间大小
     */
    private fun getAvailableStorage(): Long {
        val dataDir = Environment.getDataDirectory()
        val stat = StatFs(dataDir.path)
        val blockSize = stat.blockSizeLong
        val blockCount = stat.availableBlocksLong
        // Free bytes available to the app; for example, 4096-byte blocks times 1000 available
        // blocks gives 4096000.
        return blockSize * blockCount
    }

    /**
     * 资源释放
     */
    fun release() {
        log("clearHistory5")
        // Clears the tasks and listeners shared by all instances. Shutdown lets queued and running
        // jobs finish but rejects any new ones.
        clearHistory()
        mExecutor.shutdown()
    }

    internal fun getDefaultDownloadPath(): String {
        // Returns the constructor root as it is at call time, since root is a var.
        return root
    }

    companion object {
        /**
         * 任务初始化状态
         */
        private const val STATUS_TASK_IDLE = 0
        /**
         * 任务暂停状态
         */
        private const val STATUS_TASK_PAUSE = 1
        /**
         * 任务正常下载状态
         */
        private const val STATUS_TASK_DOWNLOAD = 2
        /**
         * 默认连接超时时长，单位毫秒
         */
        private const val TIMEOUT_CONNECT = 30000L
        /**
         * 默认读取超时时长，单位毫秒
         */
        private const val TIMEOUT_READ = 30000L
        /**
         * 默认写入超时时长，单位毫秒
         */
        private const val TIMEOUT_WRITE = 30000L
        /**
         * 临时文件的末尾后缀
         */
        private const val FILE_END_SUFFIX = ".temp"
        /**
         * 临时文件的父路径
         */
        private const val FILE_TEMP_PARENT = "temp"

        /**
         * 下载监听集合
         */
        private val mListenerList : CopyOnWriteArrayList<DownloadListener> = CopyOnWriteArrayList()
        /**
         * 待下载任务存放map, key=文件下载地址，value=DownloadTask对象
         */
        private val mDownloadTaskMap = ConcurrentHashMap<String, DownloadTask>()
    }

    /**
     * One entry per URL. It holds the response cached for streaming, the status polled by
     * doDownload, and remian, the number of bytes still to fetch.
     */
    data class DownloadTask(
        var url: String,
        var supportRange: Boolean,
        var response: Response? = null,
        var status : Int? = 0,
        var remian : Long? = null,
    )
}
