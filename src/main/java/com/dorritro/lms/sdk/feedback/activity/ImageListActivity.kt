/*
 * Full-screen image viewer that reads image URLs, a starting index and an interaction type from
 * the launching intent, pages through them with a ViewPager2 and keeps an "n/total" indicator in
 * step with the selected page. A save button, shown only for interaction type 0, downloads the
 * displayed image into the public Downloads directory on a lifecycle-bound coroutine while a
 * loading dialog is shown. The download callbacks move to the UI thread to dismiss the dialog and
 * show a toast, and on success they also register the file with the gallery.
 */
package com.dorritro.lms.sdk.feedback.activity

import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.gyf.immersionbar.ImmersionBar
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.feedback.adapter.ImageListAdapter
import com.dorritro.lms.sdk.utils.DownloadUtil
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.utils.TLog
import com.dorritro.lms.sdk.utils.saveToGallery
import com.dorritro.lms.sdk.weiget.LmsLoadDialog
import com.dorritro.lms.sdk.weiget.TToast

import java.io.File

import kotlinx.coroutines.launch

class ImageListActivity : LmsBaseActivity() {
    private val viewPager: ViewPager2 by lazy { findViewById(R.id.viewPager) }
    private val btnSave: ImageView by lazy { findViewById(R.id.btnSave) }
    private val imageUrls = ArrayList<String>()
    /**
     * Mirrors the selected page for the indicator only; download() reads viewPager.currentItem
     * instead.
     */
    private var currentPosition: Int = 0
    private lateinit var adapter: ImageListAdapter

    override fun setLayoutResID(): Int {
        return R.layout.activity_image_list
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .fitsSystemWindows(false)
            .init()
        // A missing extra leaves the list empty, and the indicator then reads "1/0" because
        // currentPosition stays 0.
        imageUrls.addAll(intent.getStringArrayListExtra("imageUrls") ?: emptyList())
        currentPosition = intent.getIntExtra("currentPosition", 0)
        val interactionType = intent.getIntExtra("interactionType", 0)

        // Saving is only offered for interaction type 0
        btnSave.visibility = if (interactionType == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        adapter = ImageListAdapter(imageUrls)
        viewPager.adapter = adapter
        viewPager.setCurrentItem(currentPosition)
        // Called by hand because the page callback is registered only below, so the initial
        // position never reaches it.
        updatePageIndicator()

        btnSave.setOnClickListener { download() }

        findViewById<View>(R.id.btnClose).setOnClickListener { finish() }

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                updatePageIndicator()
            }
        })
    }

    private fun updatePageIndicator() {
        // Shows a one-based position over the total, e.g. index 2 of 5 images gives "3/5".
        findViewById<TextView>(R.id.tvPageIndicator).text = "${currentPosition + 1}/${imageUrls.size}"
    }

    private fun download() {
        try {
            // The network is checked before anything starts; when offline, only a toast appears.
            if (NetworkUtil.isConnected(this@ImageListActivity)) {
                lifecycleScope.launch {
                    val loadMask = LmsLoadDialog(this@ImageListActivity)
                    loadMask.show()
                    val currentItem = viewPager.currentItem
                    val url = imageUrls[currentItem]
                    val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    val segment = Uri.parse(url).lastPathSegment
                    // The file is named after the URL's last path segment, so a URL whose path
                    // ends in b.jpg saves as b.jpg in Downloads.
                    val storageDirectoryPath = path.path + "/" + segment
                    TLog.d("bcf", "downloadPath: $storageDirectoryPath")
                    // Start time used to log the elapsed download time on success.
                    val msCount = System.currentTimeMillis()
                    DownloadUtil.download(url, storageDirectoryPath, object : DownloadUtil.OnDownloadListener {

                        override fun onDownloadSuccess(path: String) {
                            TLog.w("bcf", "onDownload结束时间：${System.currentTimeMillis() - msCount}")
                            TLog.d("bcf", "onDownloadSuccess: $path")
                            // Dialog, toast and gallery work run on the main thread, whichever
                            // thread delivers the callback.
                            runOnUiThread {
                                loadMask.dismiss()
                                TToast.shortToast(this@ImageListActivity, getString(R.string.tip_save_success))
                                // Registers the same file path with the gallery, always as
                                // image/jpeg whatever its extension.
                                saveToGallery(this@ImageListActivity, File(storageDirectoryPath), "image/jpeg")
                            }
                        }

                        override fun onDownloading(progress: Int) {
                            TLog.d("bcf", "onDownloading: $progress")
                        }

                        override fun onDownloadFailed(msg: String) {
                            // On failure the dialog is dismissed and an error toast is shown, with
                            // no gallery step.
                            runOnUiThread {
                                TToast.shortToast(this@ImageListActivity, getString(R.string.liveData_save_error))
                                loadMask.dismiss()
                            }
                            TLog.d("bcf", "onDownloadFailed: $msg")
                        }
                    })
                }
            } else {
                TToast.shortToast(this@ImageListActivity, R.string.lms_setting_http_error)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
