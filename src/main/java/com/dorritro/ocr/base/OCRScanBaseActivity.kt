/*
 * Runs a camera scanning screen that polls the preview surface for frames on an IO coroutine,
 * passes each frame to OCRApp's text or barcode analysis, and returns the first non-empty result
 * to the caller through setResult before finishing. The visible layout decides the mode: the tab
 * recycler and the select-type view call changeUIType, and the polling loop reads the mode back
 * from scanLay's visibility. In barcode mode every frame is analysed, while text mode analyses
 * frames only after the shutter button has raised scanTextCount. CameraUtils holds the preview and
 * flashlight, which onResume and onPause start and stop. The flash button and the CameraUtils
 * callback keep isShowFlashLight in step with the torch.
 */
package com.dorritro.ocr.base

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.BarUtils
import com.dorritro.ocr.OCRApp
import com.dorritro.ocr.R
import com.dorritro.ocr.adapter.OCRTabAdapter
import com.dorritro.ocr.surface.CameraSurfaceView
import com.dorritro.ocr.surface.CameraUtils
import com.dorritro.ocr.surface.FocusImageView
import com.dorritro.ocr.tool.OCRLog
import com.dorritro.ocr.view.OCRSelectRecyclerView
import com.dorritro.ocr.view.OCRSelectTypeView

import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Open so that subclasses can swap the layout, the flashlight icons and the flashlight biases
 * through the protected open values, and can override initUI.
 */
open class OCRScanBaseActivity : AppCompatActivity() {
    companion object {
        private const val CAMERA_PERMISSION_REQUEST_CODE = 1
        private const val TAG = "camera_log"
        /**
         * These values double as tab positions: tab 0 is the text tab and tab 1 the barcode tab,
         * so a position from the recycler goes straight into changeUIType.
         */
        private const val TYPE_TEXT = 0
        private const val TYPE_BARCODE = 1
    }

    /**
     * Read first in onCreate, after construction, so a subclass override of any of these values is
     * already in effect.
     */
    protected open val layoutRes = R.layout.activity_ocr_scan_hd
    protected open val flashlightOpenRes = R.drawable.ic_ocr_flashlight_open_svg
    protected open val flashlightCloseRes = R.drawable.ic_ocr_flashlight_close_svg
    /**
     * Vertical bias of the flashlight button inside ocr_scan_lay, applied by changeUIType for text
     * mode and barcode mode respectively.
     */
    protected open val scanTextFlashlightBias = 0.5f
    protected open val scanBarcodeFlashlightBias = 0.65f

    /**
     * Each view is looked up on first read and the result is cached, so no view may be read before
     * setContentView in onCreate.
     */
    private val lay by lazy { findViewById<ConstraintLayout>(R.id.ocr_scan_lay) }
    private val scanCameraPreview by lazy { findViewById<CameraSurfaceView>(R.id.scan_camera_preview) }
    private val contentText by lazy { findViewById<TextView>(R.id.content_text) }
    private val previewImg by lazy { findViewById<ImageView>(R.id.preview_camera_img) }
    private val focusImageView by lazy { findViewById<FocusImageView>(R.id.focusImageView) }
    private val titleText by lazy { findViewById<TextView>(R.id.ocr_toolbar_title_text) }
    private val backImg by lazy { findViewById<ImageView>(R.id.ocr_toolbar_back_img) }
    private val takeImg by lazy { findViewById<ImageView>(R.id.take_img) }
    private val flashlightLay by lazy { findViewById<View>(R.id.ocr_scan_barcode_flashlight_lay) }
    private val flashlightImg by lazy { findViewById<ImageView>(R.id.ocr_scan_barcode_flashlight_img) }
    private val flashlightText by lazy { findViewById<TextView>(R.id.ocr_scan_barcode_flashlight_text) }
    val scanRecycler by lazy { findViewById<OCRSelectRecyclerView>(R.id.scan_bottom_recycler) }
    val selectTypeView by lazy { findViewById<OCRSelectTypeView>(R.id.ocr_select_type_view) }
    private val scanLay by lazy { findViewById<View>(R.id.scan_type_scan_lay) }
    private val scanTextRectImg by lazy { findViewById<ImageView>(R.id.scan_text_rect) }
    private val barcodeLay by lazy { findViewById<View>(R.id.scan_type_barcode_lay) }
    private val scanBarcodeRectImg by lazy { findViewById<ImageView>(R.id.scan_barcode_rect) }
    private val motionLay by lazy { findViewById<MotionLayout>(R.id.ocr_scan_barcode_indicator_motion_lay) }
    private val scanIndicatorImg by lazy { findViewById<ImageView>(R.id.ocr_scan_barcode_indicator) }

    /**
     * True while the torch is on as far as this screen knows; openFlash, closeFlash and onPause
     * set it, and the CameraUtils callback reads it to keep the button visible.
     */
    private var isShowFlashLight = false

    private val adapter by lazy { OCRTabAdapter() }

    /**
     * Pending shutter taps: clickScan raises it on the main thread, and analysisContent lowers it
     * on the IO thread when content is found, so it is volatile for visibility across the two
     * threads. Text frames are analysed only while it is above zero, and a barcode result lowers
     * it as well.
     */
    @Volatile
    private var scanTextCount = 0

    /**
     * Called from onCreate after setContentView and before any click or tab listener is attached.
     */
    open fun initUI() {
        selectTypeView.visibility = View.GONE
        scanRecycler.visibility = View.VISIBLE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        BarUtils.transparentStatusBar(this)
        // A null setting counts as true, so the navigation bar is made transparent unless the
        // setting is explicitly false.
        when(OCRApp.orcConfig.isTransparentNavBar){
            null -> BarUtils.transparentNavBar(this)
            true -> BarUtils.transparentNavBar(this)
            else -> { /*这里不处理 */ }
        }
        // Resets shared app flags for this scan session; onDestroy sets isVinValid back to true.
        OCRApp.isAnalysis = false
        OCRApp.isVinValid = false
        initUI()
        // The polling loop starts here only when permission is already granted; otherwise
        // onRequestPermissionsResult starts it once the user grants it.
        if (hasCameraPermission()) {
            bindCameraUseCases()
        } else {
            requestPermission()
        }

        initView()
        initTabRecycler()
        initSelectType()
        initCameraView()
        initMotion()
    }

    override fun onResume() {
        super.onResume()
        // Restarted on each resume because onPause stops the preview, and the configured scan size
        // is applied again.
        CameraUtils.startPreview()
        initScanSize()
    }

    override fun onPause() {
        super.onPause()
        // Uses the same torch call as closeFlash and clears the flag, so the torch does not stay
        // on while the screen is hidden.
        CameraUtils.setFlashlight(2)
        isShowFlashLight = false
        CameraUtils.stopPreview()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the empty listener set in initMotion, then sets isVinValid back to true after
        // onCreate cleared it.
        motionLay.setTransitionListener(null)
        resetVinValid()
    }

    private fun resetVinValid(){
        OCRApp.isVinValid = true
    }

    private fun initView() {
        titleText.text = OCRApp.orcConfig.scanTitleStr
        backImg.setOnClickListener {
            finish()
        }
        // Toggles by the cached flag rather than by asking the camera.
        flashlightLay.setOnClickListener {
            if (isShowFlashLight) {
                closeFlash()
            } else {
                openFlash()
            }
        }
        takeImg.setOnClickListener {
            clickScan()
        }
        // Both the barcode frame and its moving indicator take the configured theme colour.
        scanBarcodeRectImg.setColorFilter(ContextCompat.getColor(this,OCRApp.orcConfig.themeColorRes))
        scanIndicatorImg.setColorFilter(ContextCompat.getColor(this,OCRApp.orcConfig.themeColorRes))
    }

    private fun initCameraView() {
        CameraUtils.setFocusImageView(focusImageView)
        CameraUtils.calculateCameraPreviewOrientation(this)
        // While the torch is off, the callback's boolean alone shows or hides the button. With the
        // torch on, the button stays visible, or is made visible again, so the user can still turn
        // it off. INVISIBLE keeps the button's place in the layout.
        CameraUtils.initCallback {
            if (it) {
                if (!isShowFlashLight) {
                    flashlightLay.visibility = View.VISIBLE
                    flashlightImg.setImageResource(flashlightCloseRes)
                    flashlightText.text = OCRApp.orcConfig.lightOpenTip
                }
            } else {
                if (!isShowFlashLight) {
                    flashlightLay.visibility = View.INVISIBLE
                } else {
                    if (flashlightLay.visibility == View.INVISIBLE) {
                        flashlightLay.visibility = View.VISIBLE

                    }
                }
            }
        }
    }

    private fun initMotion() {
        for (trans in motionLay.definedTransitions) {
            // 4: 自动播放到结束状态
            trans.setAutoTransition(4)
        }
        // Every callback is empty; onDestroy removes this listener again.
        motionLay.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            }
        })

    }

    private fun initScanSize() {
        // Skipped in multi-window mode and when no size is configured, so the layout's own size
        // stays. The change is posted so it runs once layout params exist; the width and height go
        // straight into LayoutParams and are therefore pixels.
        if (!isInMultiWindowMode) {
            val size = OCRApp.orcConfig.qrScanSize ?: return
            OCRLog.w("ocr_log", "重新设置扫描框大小: $size")
            scanBarcodeRectImg.post {
                val layoutParams = scanBarcodeRectImg.layoutParams
                layoutParams.width = size.width
                layoutParams.height = size.height
                scanBarcodeRectImg.layoutParams = layoutParams
            }
        }
    }


    private fun hasCameraPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA),
            CAMERA_PERMISSION_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, since a single permission is requested. On denial the
        // toast is shown and the polling loop never starts, so the screen stays open without
        // scanning.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            bindCameraUseCases()
        } else {
            Toast.makeText(this, "Camera permission required", Toast.LENGTH_LONG).show()
        }
    }

    private fun bindCameraUseCases() {

        // Takes one frame per pass, with a 1 ms pause before it. The pause is also a cancellation
        // point, so the loop ends when lifecycleScope is cancelled on destroy. Any exception in a
        // pass, such as a surface with zero width, is dropped and the next pass tries again.
        lifecycleScope.launch(Dispatchers.IO) {
            for (i in 0 until Int.MAX_VALUE) {
                delay(1)
                try {
                    // The mode is read from view visibility on each pass, so a tab switch takes
                    // effect on the next frame. For example, in text mode with scanTextCount at 0
                    // no frame is copied at all.
                    if (getScanType() == TYPE_BARCODE) {
                        getPicture(getSurfaceViewBitmap(scanCameraPreview),TYPE_BARCODE)
                    } else if (scanTextCount > 0) {
                        getPicture(getSurfaceViewBitmap(scanCameraPreview),TYPE_TEXT)
                    }
                } catch (e: Exception) {

                }
            }
        }
    }

    private fun getPicture(picture: Bitmap, type:Int){
        // Runs on the IO polling thread, so the loop takes its next frame only once this one is
        // analysed and the main thread stays free; analysisContent posts its view changes.
        analysisContent(picture, type)
    }

    /**
     * type  0 TYPE_TEXT  1 TYPE_BARCODE
     */
    fun analysisContent(picture: Bitmap?,type:Int) {
        if (picture == null) return
        // The frame is shown only if the layout makes previewImg visible, and the update is posted
        // to the main thread.
        if (previewImg.visibility == View.VISIBLE) {
            lifecycleScope.launch {
                previewImg.setImageBitmap(picture)
            }
        }
        // Analysis runs on the calling thread, which is the IO polling thread.
        val elements = if (type == TYPE_TEXT) {
            OCRApp.analysisDoc(picture)
        } else {
            OCRApp.analysisBarcode(picture)
        }
        // An empty list means nothing was recognised, and the loop simply continues. On content,
        // the elements go back as an array extra named content with RESULT_OK, and the activity
        // finishes on the main thread.
        if (elements.isNotEmpty()) {
            scanTextCount -= 1
            OCRLog.d("ocr_log", "识别内容element text: $elements")
            lifecycleScope.launch {
                if (contentText.visibility == View.VISIBLE) {
                    contentText.text = elements.toString()
                }
                val result = Intent()
                result.putExtra("content", elements.toTypedArray())
                setResult(RESULT_OK, result)
                finish()
            }
        }
    }


    /**
     * 从原图中获取扫描区域的图片
     */
    fun getScanBitmap(picture: Bitmap, type: Int): Bitmap {
        // The rectangle comes from the mode currently on screen through getScanType; the type
        // argument does not affect it.
        val scanImg = if (getScanType() == TYPE_TEXT) scanTextRectImg else scanBarcodeRectImg
        // Uses the view's x and y, which are relative to its parent, as pixel offsets into the
        // picture. If the rectangle runs past the picture, createBitmap throws and the whole
        // picture is returned. For a 1080 by 1920 picture, a rectangle at y 1800 with height 300
        // ends at 2100 and falls back this way.
        return try {
            Bitmap.createBitmap(
                picture,
                scanImg.x.toInt(),
                scanImg.y.toInt(),
                scanImg.width,
                scanImg.height
            )
        } catch (e: Exception) {
            OCRLog.w("ocr_log", "获取截取区域图片异常: ${e.message}")
            picture
        }
    }

    /**
     * 获取 surfaceView 所显示的图片
     */
    fun getSurfaceViewBitmap(surfaceView: SurfaceView): Bitmap {
        // Blocks the calling thread until PixelCopy reports back. The callback arrives on the
        // surface view's handler, which is the main thread, so this must be called off the main
        // thread or the latch would never count down.
        val latch = CountDownLatch(1)
        // The bitmap matches the view size, so a zero width or height before layout makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(surfaceView.width, surfaceView.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(surfaceView, bitmap, { copyResult: Int ->
            if (copyResult != PixelCopy.SUCCESS) {
                OCRLog.d(TAG, "错误读取Surface")
            }
            latch.countDown()
        }, surfaceView.handler)
        try {
            latch.await()
        } catch (e: InterruptedException) {
            // Wrapped as a RuntimeException, so the polling loop's catch drops it.
            throw RuntimeException(e)
        }
        return bitmap
    }


    //关闭闪光灯
    private fun closeFlash() {
        try {
            // The preview is restarted after the torch change. If either call throws, the flag and
            // the button go back to the on state, the only state from which closeFlash is called.
            CameraUtils.setFlashlight(2)
            CameraUtils.startPreview()
            isShowFlashLight = false
            flashlightImg.setImageResource(flashlightCloseRes)
            flashlightText.text = OCRApp.orcConfig.lightOpenTip
        } catch (e: Exception) {
            e.printStackTrace()
            isShowFlashLight = true
            flashlightImg.setImageResource(flashlightOpenRes)
            flashlightText.text = OCRApp.orcConfig.lightCloseTip
        }
    }

    //开启闪光灯
    private fun openFlash() {
        try {
            // Mirror of closeFlash: if either call throws, the flag and the button return to the
            // off state this was called from.
            CameraUtils.setFlashlight(1)
            CameraUtils.startPreview()
            isShowFlashLight = true
            flashlightImg.setImageResource(flashlightOpenRes)
            flashlightText.text = OCRApp.orcConfig.lightCloseTip
        } catch (e: Exception) {
            e.printStackTrace()
            isShowFlashLight = false
            flashlightImg.setImageResource(flashlightCloseRes)
            flashlightText.text = OCRApp.orcConfig.lightOpenTip
        }
    }

    private fun initTabRecycler() {
        scanRecycler.adapter = adapter
        // The tab order fixes the mode values: index 0 is text, index 1 is barcode, and index 0 is
        // selected at start.
        val listStr = listOf(OCRApp.orcConfig.scanTextStr, OCRApp.orcConfig.scanBarcodeStr)
        adapter.setData(listStr, 0)
        // Tapping a tab scrolls the recycler to it; the mode is switched in the scan-change
        // listener below, not here.
        adapter.callback = {
            scanRecycler.smoothScrollToPosition(it)
        }
        scanRecycler.setScanChangeListener {
            changeUIType(it)
            // The highlighted tab is updated 300 ms after the mode switch.
            scanRecycler.postDelayed({
                adapter.updateSelectedPosition(it)
            },300)
        }

    }

    private fun initSelectType() {
        selectTypeView.setCallback {
            changeUIType(it)
        }
    }

    private fun changeUIType(type: Int) {
        // Any value other than TYPE_TEXT is handled as barcode. Changing scanLay's visibility also
        // switches the polling loop's mode, since getScanType reads it.
        if (type == TYPE_TEXT) {
            takeImg.visibility = View.VISIBLE
            scanLay.visibility = View.VISIBLE
            barcodeLay.visibility = View.GONE
            // The flashlight bias is changed on a copy of the current constraints and written
            // back, so the button's other constraints stay as they were.
            val set = ConstraintSet()
            set.clone(lay)
            set.setVerticalBias(R.id.ocr_scan_barcode_flashlight_lay, scanTextFlashlightBias)
            set.applyTo(lay)
        } else {
            takeImg.visibility = View.GONE
            scanLay.visibility = View.GONE
            barcodeLay.visibility = View.VISIBLE
            val set = ConstraintSet()
            set.clone(lay)
            set.setVerticalBias(R.id.ocr_scan_barcode_flashlight_lay, scanBarcodeFlashlightBias)
            set.applyTo(lay)
        }
    }

    private fun getScanType(): Int {
        // The view state is the only record of the mode; no separate field holds it.
        return if (scanLay.visibility == View.VISIBLE) TYPE_TEXT else TYPE_BARCODE
    }


    private fun clickScan() {
        // Taps add up: two taps leave the count at 2 until results lower it.
        scanTextCount += 1
    }

}
