package com.dorritro.pdf

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dorritro.ILogger
import com.github.barteksc.pdfviewer.PDFView
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections

/**
 * Shows one PDF manual: with type [TYPE_URL] the file is downloaded from [url] into the app's
 * pdf folder under the given file name (kept for later opens unless forceDownload), with
 * [TYPE_FILE] url is a local path. Each step is reported to the [PDFShowListener].
 */
class PDFFragment : Fragment(), ILogger {

    interface PDFShowListener {
        fun onPDFError(pdfName: String, code: Int, msg: String)
        fun onStorageLess(pdfName: String, targetFileMb: Long, storageMb: Long)
        fun onFailure(msg: String)
        fun onComplete(filePath: String, pdfName: String)
        fun onProgress(pdfName: String, progress: Int, downloaded: Long, pdfSize: Long)
        fun onResume(pdfName: String)
        fun onPause(pdfName: String)
        fun onStart(pdfName: String)
        fun onWaitDownload(pdfName: String)
        fun onRequestSame(pdfName: String)
    }

    private var type = TYPE_URL
    private var url = ""
    private var forceDownload = false
    private var pdfName = ""
    private var pdfSize = 0L
    private var listener: PDFShowListener? = null
    private var pdfView: PDFView? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setListener(listener: PDFShowListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt("type", type)
            url = it.getString("url", url)
            forceDownload = it.getBoolean("forceDownload")
            pdfName = it.getString("pdfName", pdfName)
            pdfSize = it.getLong("pdfSize")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PDFView(inflater.context, null).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }.also { pdfView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (type != TYPE_URL) {
            show(File(url))
            return
        }
        val dir = File(requireContext().filesDir, "pdf").apply { mkdirs() }
        val target = File(dir, pdfName)
        if (target.isFile && target.length() > 0 && !forceDownload) {
            log("cached $target")
            show(target)
            return
        }
        val free = StatFs(dir.path).availableBytes
        if (pdfSize > free) {
            listener?.onStorageLess(pdfName, pdfSize / MB, free / MB)
            return
        }
        if (!DOWNLOADING.add(target.path)) {
            listener?.onRequestSame(pdfName)
            // the same file is downloading already: show it once that download is done
            Thread {
                while (DOWNLOADING.contains(target.path)) Thread.sleep(100)
                mainHandler.post { show(target) }
            }.start()
            return
        }
        listener?.onWaitDownload(pdfName)
        Thread { download(target) }.start()
    }

    private fun download(target: File) {
        val part = File(target.path + ".part")
        try {
            listener?.onStart(pdfName)
            val conn = URL(url).openConnection() as HttpURLConnection
            try {
                val code = conn.responseCode
                if (code != HttpURLConnection.HTTP_OK) {
                    listener?.onPDFError(pdfName, code, conn.responseMessage ?: "HTTP $code")
                    return
                }
                val total = conn.contentLengthLong.takeIf { it > 0 } ?: pdfSize
                var done = 0L
                var lastProgress = -1
                conn.inputStream.use { input ->
                    FileOutputStream(part).use { out ->
                        val buf = ByteArray(8192)
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            out.write(buf, 0, n)
                            done += n
                            val progress = if (total > 0) (done * 100 / total).toInt() else 0
                            if (progress != lastProgress) {
                                lastProgress = progress
                                listener?.onProgress(pdfName, progress, done, total)
                            }
                        }
                    }
                }
            } finally {
                conn.disconnect()
            }
            target.delete()
            if (!part.renameTo(target)) {
                listener?.onFailure("cannot save $target")
                return
            }
            mainHandler.post { show(target) }
        } catch (e: Exception) {
            log("download failed: ${e.message}")
            part.delete()
            listener?.onFailure(e.message ?: e.toString())
        } finally {
            DOWNLOADING.remove(target.path)
        }
    }

    private fun show(file: File) {
        if (!file.isFile) {
            listener?.onPDFError(pdfName, 404, "no file $file")
            return
        }
        pdfView?.fromFile(file)?.defaultPage(0)?.load()
        listener?.onComplete(file.absolutePath, pdfName)
    }

    override fun onResume() {
        super.onResume()
        listener?.onResume(pdfName)
    }

    override fun onPause() {
        super.onPause()
        listener?.onPause(pdfName)
    }

    companion object {
        const val TYPE_FILE = 1
        const val TYPE_URL = 2
        private const val MB = 1024L * 1024L
        private val DOWNLOADING: MutableSet<String> = Collections.synchronizedSet(HashSet())

        @JvmStatic
        fun getInstance(
            type: Int, url: String, listener: PDFShowListener?, forceDownload: Boolean?,
            pdfName: String, pdfSize: Long
        ): PDFFragment {
            return PDFFragment().also {
                it.arguments = bundleOf(
                    "type" to type, "url" to url, "forceDownload" to (forceDownload == true),
                    "pdfName" to pdfName, "pdfSize" to pdfSize
                )
                it.listener = listener
            }
        }
    }
}
