/*
 * Stores a string as a .json file in a folder under the app's external cache directory and reads
 * it back. Both methods build the same path and create the folder if it is missing, so the same
 * folder and file names round-trip the text.
 */
package com.dorritro.framework

import android.content.Context
import com.dorritro.commons.util.LLog
import java.io.File

object CacheTool {

    /**
     * 写入json文件
     */
    @JvmStatic
    fun writeJson(context: Context, json:String?, folderName: String?, filaName: String?) {
        try {
            val path = context.externalCacheDir.toString() + "/" + folderName
            File(path).apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            val file = File(path + "/" + filaName + ".json")
            // A null json is written as an empty file.
            file.writeText(json ?: "")
        } catch (e: Exception) {
            LLog.w(folderName.toString(), filaName + ": " + e.message)
        }
    }


    @JvmStatic
    fun readJson(context: Context, folderName: String?, filaName: String?): String {
        return try {
            val path = context.externalCacheDir.toString() + "/" + folderName
            File(path).apply {
                if (!exists()) {
                    mkdirs()
                }
            }
            File(path + "/" + filaName + ".json").readText()
        } catch (e: Exception) {
            LLog.w(folderName.toString(), filaName + "读取异常: " + e.message)
            ""
        }
    }
}
