/*
 * Streams an OkHttp response body to saveFile through a download listener: onResponse copies the
 * body in 8 KB chunks, then calls onDownloadSuccess with the path. A transport failure, a
 * non-success status or a missing body goes to onDownloadFailed instead.
 */
package com.dorritro.ai.assistant.util

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * 把 OkHttp 的响应体写入 saveFile，按已写入字节报告进度（0-100），完成后回调文件路径。
 * 失败时删除写了一半的文件。
 */
class OkHttpDownloadCallback(
    private val listener: DownloadUtil.OnDownloadListener,
    private val saveFile: String
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        listener.onDownloadFailed(e.message ?: "download failed")
    }

    override fun onResponse(call: Call, response: Response) {
        val file = File(saveFile)
        try {
            response.use {
                val body = it.body
                // Returning inside the inline use block leaves onResponse at once. No file is
                // created and onDownloadSuccess is not reached.
                if (!it.isSuccessful || body == null) {
                    listener.onDownloadFailed("HTTP ${it.code}")
                    return
                }
                // contentLength is -1 when the length is unknown, and then no progress is reported
                // at all.
                val total = body.contentLength()
                // Creates any missing parent folders. If they cannot be made, opening the output
                // stream throws IOException, which the catch below handles.
                file.parentFile?.mkdirs()
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var written = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            written += read
                            // The percent is computed in Long so large files do not overflow. For
                            // example, 4096 of 16384 bytes gives 25.
                            if (total > 0) listener.onDownloading((written * 100 / total).toInt())
                        }
                    }
                }
            }
            // Reached only after both streams and the response are closed, so the file is complete
            // on disk.
            listener.onDownloadSuccess(saveFile)
        } catch (e: IOException) {
            file.delete()
            listener.onDownloadFailed(e.message ?: "download failed")
        }
    }
}
