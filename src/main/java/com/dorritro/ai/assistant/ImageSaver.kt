/*
 * Writes a bitmap as a full-quality JPEG into a subfolder of the public Pictures folder and
 * reports the outcome with a toast. From Android 10 it inserts a pending MediaStore entry, streams
 * the image into it and then clears the pending flag. Earlier versions write a file directly and
 * ask the media scanner to index it. Exceptions are caught and shown as a save-error toast rather
 * than thrown.
 */
package com.dorritro.ai.assistant

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.dorritro.lms.sdk.weiget.TToast
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageSaver {
    fun saveToGallery(context: Context, bitmap: Bitmap, folderName: String = "AIImages") {
        // Names have one-second resolution, so two saves within the same second produce the same
        // file name.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "$timestamp.jpg"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/" + folderName
                )
                // A pending entry stays hidden from other apps until the bytes are written and the
                // flag is reset below.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            // A null URI means the insert failed, and this is reported as a save error.
            uri?.let {
                try {
                    resolver.openOutputStream(it)?.use { outputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    }
                    // Only the pending flag is sent in the update, so the name, type and path set
                    // earlier are left as they are.
                    contentValues.clear()
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    resolver.update(it, contentValues, null, null)
                    TToast.shortToast(context, context.getString(R.string.tip_save_success), 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                    TToast.shortToast(context, context.getString(R.string.liveData_save_error), 0)
                }
            } ?: run {
                TToast.shortToast(context, context.getString(R.string.liveData_save_error), 0)
            }
        } else {
            // 兼容旧版本
            val directory = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                folderName
            )
            if (!directory.exists()) {
                if (!directory.mkdirs()) {
                    TToast.shortToast(context, context.getString(R.string.liveData_save_error), 0)
                    return
                }
            }

            val file = File(directory, fileName)
            try {
                FileOutputStream(file).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                }
                // 通知相册
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(file.absolutePath),
                    arrayOf("image/jpeg"),
                    null
                )
                // The media scan is started without a completion callback, so this toast appears
                // without waiting for indexing.
                TToast.shortToast(context, context.getString(R.string.tip_save_success), 0)
            } catch (e: Exception) {
                e.printStackTrace()
                TToast.shortToast(context, context.getString(R.string.liveData_save_error), 0)
            }
        }
    }
}
