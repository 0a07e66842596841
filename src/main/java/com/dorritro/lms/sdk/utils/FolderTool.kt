/*
 * Two storage helpers that report their outcome only through logging and return nothing. One
 * checks for the app-specific files folder under the external storage root, creates it if missing,
 * and logs whether it is writable. The other asks the media scanner to index a file so gallery
 * apps can list it.
 */
package com.dorritro.lms.sdk.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File

fun getSafeExternalFilesDir(context: Context) {
    try {
        // 查看 /sdcard/Android/data/包名/files/ 目录，
        // APP卸载的时候，该目录内容会一起被删除

        val externalStorage = Environment.getExternalStorageDirectory()
        val appDir = File(
            externalStorage,
            "Android/data/${context.packageName}/files"
        )

        if (!appDir.exists())                 // 如果目录不存在，尝试创建多级目录
            // mkdirs runs inside the log argument, so the creation attempt happens only when the
            // folder is missing, and its result is logged.
            TLog.e("bcf","目录创建结果--${appDir.mkdirs()}")

        if (appDir.exists() && appDir.canWrite()) {
            TLog.e("bcf","目录创建成功")
        }else {
            TLog.e("bcf","目录创建失败")
        }
    } catch (e: Exception) {
        TLog.e("bcf","目录创建失败--$e")
    }
}


fun saveToGallery(context: Context, file: File, mimeType: String) {
    // The scan is asynchronous. The callback only logs the scanned path and the resulting content
    // URI.
    MediaScannerConnection.scanFile(
        context,
        arrayOf(file.absolutePath),
        arrayOf(mimeType)
    ) { path, uri ->
        TLog.d("bcf","Scanned: $path -> uri=$uri")
    }
}
