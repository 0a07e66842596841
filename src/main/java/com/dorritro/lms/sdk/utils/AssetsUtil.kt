/*
 * Keeps a writable copy of a bundled asset in the app's external files directory.
 * copyJsonFromAssets makes the copy once, and readJson and updateJson only ever touch that copy,
 * never the asset. So the copy must be made first: before it exists, reads return an empty string
 * and updates are silently dropped.
 */
package com.dorritro.lms.sdk.utils

import android.content.Context
import java.io.File
import java.io.FileOutputStream

fun copyJsonFromAssets(context: Context, assetFileName: String): File {
    val dir = context.getExternalFilesDir(null)

    TLog.w("bcf", "copyJsonFromAssets--dir==${context.getExternalFilesDir(null)}")
    val outFile = File(dir, assetFileName)
    // An existing copy always wins, so edits saved through updateJson survive later calls instead
    // of being reset to the bundled asset.
    if (outFile.exists()) return outFile // 已存在，直接返回（如需强制覆盖，可删除）
    context.assets.open(assetFileName).use { input ->
        FileOutputStream(outFile).use { output ->
            input.copyTo(output)
        }
    }
    return outFile
}


fun readJson(context: Context, assetFileName: String): String {
    val dir = context.getExternalFilesDir(null)
    val outFile = File(dir, assetFileName)
    if (!outFile.exists())
        return ""
    else
        return outFile.readText()
}


fun updateJson(context: Context, assetFileName: String, newContent: String) {
    val dir = context.getExternalFilesDir(null)
    val outFile = File(dir, assetFileName)
    if (!outFile.exists())
        return
    else
        outFile.writeText(newContent)
}
