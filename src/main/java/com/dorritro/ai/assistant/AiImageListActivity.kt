/*
 * Shows a swipeable gallery of image URLs passed in the intent, starting at a given page and
 * keeping an "n/total" indicator in step with swipes. The save button loads the current image as a
 * bitmap through Glide, then asks for storage permission only below Android 10 before handing it
 * to ImageSaver. currentPosition is the shared state: it is set from the intent, updated by the
 * page callback and read by both the indicator and saving.
 */
package com.dorritro.ai.assistant

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.dorritro.ai.assistant.adapter.AiImageListAdapter
import com.dorritro.ai.assistant.util.FlavorUtil
import com.dorritro.lms.sdk.weiget.TToast

class AiImageListActivity : AppCompatActivity() {

    private val imageUrls = mutableListOf<String>()
    private var currentPosition = 0
    private lateinit var viewPager: ViewPager2
    private lateinit var adapter: AiImageListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ai_activity_imagelist)
        ImmersionBar.with(this)
            .statusBarDarkFont(!FlavorUtil.isAppCarPal())
            .fitsSystemWindows(false)
            .init()

        imageUrls.addAll(intent.getStringArrayListExtra("imageUrls") ?: emptyList())
        // The position arrives as a string extra; a missing or non-numeric value falls back to the
        // first page, while "2" opens the third image.
        currentPosition = intent.getStringExtra("currentPosition")?.toIntOrNull() ?:0

        viewPager = findViewById(R.id.viewPager)
        adapter = AiImageListAdapter(imageUrls)
        viewPager.adapter = adapter
        // The page callback is registered later, so it does not report this jump; the next line
        // refreshes the indicator by hand.
        viewPager.setCurrentItem(currentPosition)
        updatePageIndicator()

        findViewById<View>(R.id.btnSave).setOnClickListener {
            saveImage()
        }

        findViewById<View>(R.id.btnClose).setOnClickListener {
            finish()
        }

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                updatePageIndicator()
            }
        })
    }

    /**
     * Shows the one-based position over the count, so index 0 of 5 images reads "1/5".
     */
    private fun updatePageIndicator() {
        findViewById<TextView>(R.id.tvPageIndicator).text =
            "${currentPosition + 1}/${imageUrls.size}"
    }

    /**
     * Loading is asynchronous, but the URL is captured here, so the image saved is the one shown
     * when the button was tapped.
     */
    private fun saveImage() {
        val imageUrl = imageUrls[currentPosition]
        Glide.with(this)
            .asBitmap()
            .load(imageUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    checkPermissionAndSaveImage(this@AiImageListActivity, resource)
                }
            })
    }

    /**
     * On Android 10 and later, MediaStore writes are used, so the bitmap is saved directly; older
     * versions request write access first.
     */
    fun checkPermissionAndSaveImage(context: Context, bitmap: Bitmap) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
            //为Android 10以上则不需要使用该权限
            ImageSaver.saveToGallery(context, bitmap)
        }else {
            val permissions = Permission.WRITE_EXTERNAL_STORAGE
            XXPermissions.with(this)
                .permission(permissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                        ImageSaver.saveToGallery(context, bitmap)
                    }

                    override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                        // A permanent denial shows a warning and also passes the value 3 to
                        // AiProxyHelper; a plain denial only shows a failure toast.
                        if (doNotAskAgain) {
                            TToast.shortToast(this@AiImageListActivity, R.string.ai_album_permissions)
                            AiProxyHelper.onPermissionDenied(this@AiImageListActivity, 3)
                        } else {
                            TToast.shortToast(this@AiImageListActivity, R.string.lms_authorization_failure)
                        }
                    }
                })
        }
    }
}
