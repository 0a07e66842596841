package com.dorritro.diag.topscan.module.diagnose.hidden.xml

import com.dorritro.commons.util.FolderUtil
import com.dorritro.commons.util.LLog
import java.io.File
import java.util.concurrent.Executors

/**
 * Keeps what the hidden-function page saves for one XML (the technician's settings): one file per
 * uuid under the soft download folder, written off the calling thread. The folder is apart from
 * HiddenTool's xml folder, which is emptied before each download.
 */
class XmlCache private constructor() {

    private val executor = Executors.newSingleThreadExecutor()

    private fun cacheFile(uuid: String): File {
        val dir = File(FolderUtil.getSoftDownPath() + "hidden/cache")
        if (!dir.exists()) dir.mkdirs()
        return File(dir, "$uuid.xml")
    }

    /**
     * Path of what was saved under uuid, or "" when nothing was.
     */
    fun getPath(uuid: String?): String {
        if (uuid.isNullOrEmpty()) return ""
        val file = cacheFile(uuid)
        return if (file.exists()) file.absolutePath else ""
    }

    /**
     * Writes content under uuid and then tells callback whether the write succeeded; the callback
     * runs on the cache's own thread.
     */
    fun saveStart(content: String, uuid: String, callback: (Boolean) -> Unit) {
        executor.execute {
            val success = try {
                cacheFile(uuid).writeText(content)
                true
            } catch (e: Exception) {
                LLog.e(TAG, "save $uuid failed: ${e.message}")
                false
            }
            callback(success)
        }
    }

    companion object {
        private const val TAG = "xml_log"
        val instance: XmlCache by lazy { XmlCache() }
    }
}
