/*
 * Maps a remote XML URL to a local cached file path under the download folder and fetches the file
 * only when it is not already there; it also posts requests to the server for download links.
 * initXmlPath derives the folder and file path from the URL's last segment and creates the folder,
 * and download uses that result either to report success at once or to hand off to DownloadUtil
 * with a wrapping listener. The init block sets FolderUtil.fileName before any method of this
 * object runs.
 */
package com.dorritro.ai.assistant.util

import android.content.Context
import android.util.Log
import com.dorritro.ai.assistant.constant.ServerUrl
import com.dorritro.lms.sdk.network.HttpProxy
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.utils.FolderUtil
import com.dorritro.lms.sdk.xutils.http.RequestParams
import java.io.File

object AiXmlUtil {

    private const val TAG = "AiXmlUtil"
    private const val ROOT_FILE_DIR = "/TopDon/AD200/"
    private const val FAULT_CODE_DIR = "faultcode/"

    init {
        FolderUtil.fileName = ROOT_FILE_DIR
        Log.d(TAG, "根目录已初始化：${FolderUtil.fileName}")
    }

    /**
     * 封装XML路径计算逻辑，对外提供最终的本地文件路径
     */
    fun initXmlPath(url: String, context: Context): XmlPathResult {
        val xmlName = url.substringAfterLast("/").substringBefore(".xml")
        Log.w("bcf", "$TAG xmlName--$xmlName")

        // For name "P0300" the file ends up at download path + "faultcode/P0300/P0300.xml", so
        // each XML gets its own folder.
        val folderPath = "${FolderUtil.getDownloadPath(context)}$FAULT_CODE_DIR$xmlName/"
        Log.w("bcf--", "$TAG path--$folderPath")
        val dir = File(folderPath)
        if (!dir.exists()) {
            Log.w("bcf", "$TAG 目录不存在，创建新目录")
            // mkdirs also creates missing parent folders, so the later download has a folder to
            // write into.
            dir.mkdirs()
        }

        val localXmlPath = "$folderPath$xmlName.xml"
        Log.w("bcf--", "$TAG localXMLPath--$localXmlPath")

        // Only existence is checked, so any file already at this path, whatever its content,
        // counts as cached.
        val isFileExists = File(localXmlPath).exists()

        if (isFileExists) Log.w("bcf--", "$TAG $xmlName.xml 文件已存在")

        return XmlPathResult(isFileExists, localXmlPath)
    }

    // 包装路径计算结果的类
    data class XmlPathResult(
        val isFileExists: Boolean,
        val localXmlPath: String
    )

    /**
     * When the file is cached, onDownloadSuccess fires right away on the caller's thread;
     * otherwise the listener is wrapped together with the start time and passed to DownloadUtil.
     */
    fun download(url: String, context: Context, listener: DownloadUtil.OnDownloadListener) {
        try {
            val pathResult = initXmlPath(url, context)

            // 文件已存在直接回调成功
            if (pathResult.isFileExists) {
                listener.onDownloadSuccess(pathResult.localXmlPath)
                return
            }

            // 记录开始时间
            val startTime = System.currentTimeMillis()

            // 文件不存在则开始下载（调用包装后的下载监听）
            DownloadUtil.download(
                url = url,
                saveFile = pathResult.localXmlPath,
                listener = AiXmlDownloadListener(startTime, listener)
            )
        } catch (e: Exception) {
            // Any exception from path setup or from starting the request becomes onDownloadFailed,
            // with a fallback text when the message is null.
            Log.d("bcf", "onDownloadException: ${e.message}", e)
            listener.onDownloadFailed(e.message ?: "下载异常")
        }
    }


    /**
     * The names go in the body; DownUrlByFileNamesCallback gets both the caller's callback and the
     * same names.
     */
    fun getDownUrlByFileNames(fileNames: Array<String>, callback: IResponseCallback) {
        val params = RequestParams()
        params.addBodyParameter("fileNames", fileNames)
        HttpProxy.getInstant().post(ServerUrl.downLoadXMLFile, params, DownUrlByFileNamesCallback(callback, fileNames))
    }

    /**
     * Sends the same request as getDownUrlByFileNames, but its callback gets the update model list
     * instead of the names.
     */
    fun getDownUrlByFileNames1(
        xmlUpdateModelList: List<XMLUpdateModel>,
        fileNames: Array<String>,
        callback: IResponseCallback
    ) {
        val params = RequestParams()
        params.addBodyParameter("fileNames", fileNames)
        HttpProxy.getInstant().post(
            ServerUrl.downLoadXMLFile,
            params,
            DownUrlByFileNames1Callback(xmlUpdateModelList, callback)
        )
    }

    /**
     * fileName is sent as a query-string parameter even though the request is a POST;
     * LoadFileUrlCallback forwards only the resolved download URL.
     */
    fun getLoadFileURL(fileName: String, callback: IResponseCallback) {
        val params = RequestParams().apply {
            addQueryStringParameter("fileName", fileName)
        }

        HttpProxy.getInstant().post(
            ServerUrl.loadLinkURL,
            params,
            LoadFileUrlCallback(callback)
        )
    }
}
