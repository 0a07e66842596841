/*
 * Gives the app-private folder for AI images, creating it on demand.
 */
package com.dorritro.ai.assistant.constant

import com.blankj.utilcode.util.Utils
import java.io.File

internal object FileConfig{

    /**
     *  ai image文件夹路径 获取 私有空间，外部私有目录不可用时退回内部 filesDir
     */
    internal val  aiImageDir: File get() {
        // getExternalFilesDir returns null when external storage is unavailable, so the fallback
        // keeps the result non-null.
        var imageFile = Utils.getApp().getExternalFilesDir("aiImage")
        if (imageFile == null) {
            imageFile = File(Utils.getApp().filesDir, "aiImage")
        }
        // The getter runs on every read, so the folder is recreated if it was deleted.
        if (!imageFile.exists()) imageFile.mkdirs()
        return imageFile
    }
}
