/*
 * Runs a camera scan screen that snapshots the visible preview, crops it to the on-screen scan
 * rectangle, reads it by server or local OCR and returns the text to the caller as the "car" extra
 * with RESULT_OK. A tap on the take button queues a capture by raising scanTextCount while
 * scanAnalysisServerStatus is 0. A background loop started by bindCameraUseCases picks the capture
 * up, marks the status busy and copies the SurfaceView's pixels. getPicture then crops the image
 * and routes it by the analysisType chosen from connectivity in initScanType. Both counters are
 * shared between the main thread and IO coroutines, which is why they are volatile. Preview start,
 * stop and flashlight state go through CameraUtils in step with onResume and onPause.
 */
package com.dorritro.ocr

import android.Manifest
import android.app.Activity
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
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NetworkUtils
import com.dorritro.ocr.R
import com.dorritro.ocr.surface.CameraSurfaceView
import com.dorritro.ocr.surface.CameraUtils
import com.dorritro.ocr.surface.FocusImageView
import com.dorritro.ocr.tool.OCRHttpTool
import com.dorritro.ocr.tool.OCRLog
import com.dorritro.ocr.view.OCRTipDialog
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Open so that a subclass can swap the layout and the flashlight icons through the three
 * overridable properties below; any layout it supplies must still contain every view id looked up
 * here.
 */
open class OCRCarActivity : AppCompatActivity() {

    /**
     * 待识别的拍照次数
     */
    @Volatile
    private var scanTextCount: Int = 0

    /**
     * Set to 1 by the polling loop just before a capture and reset to 0 when analysis ends or the
     * capture throws. clickScan only queues a new capture while this is 0.
     */
    @Volatile
    private var scanAnalysisServerStatus = 0 //0 可以识别  1 识别中

    /**
     * 检测 后台识别类型
     */
    private var analysisType: Int = TYPE_SERVER

    /**
     * 是否显示 闪光灯
     */
    private var isShowFlashLight = false

    /**
     * Replaced by each loadingShow call and dismissed just before the result is returned.
     */
    private var loadingDialog: OCRTipDialog? = null

    protected open val layoutRes = R.layout.activity_ocr_car
    protected open val flashlightOpenRes = R.drawable.ic_ocr_flashlight_open_svg
    protected open val flashlightCloseRes = R.drawable.ic_ocr_flashlight_close_svg

    /**
     * These lazy lookups resolve on first use, so they must not be touched before setContentView
     * runs in onCreate.
     */
    private val scanCameraPreview: CameraSurfaceView by lazy { findViewById(R.id.scan_camera_preview) }
    private val contentText: TextView by lazy { findViewById(R.id.content_text) }
    private val previewImg: ImageView by lazy { findViewById(R.id.preview_camera_img) }
    private val scanRectImg: ImageView by lazy { findViewById(R.id.scan_rect) }
    private val focusImageView: FocusImageView by lazy { findViewById(R.id.focusImageView) }

    /**
     * 闪光灯
     */
    private val flashlightLay: View by lazy { findViewById(R.id.flashlight_lay) }
    private val flashlightImg: ImageView by lazy { findViewById(R.id.flashlight_img) }
    private val flashlightText: TextView by lazy { findViewById(R.id.flashlight_text) }

    /**
     * 标题
     */
    private val titleText: TextView by lazy { findViewById(R.id.ocr_toolbar_title_text) }
    private val backImg: ImageView by lazy { findViewById(R.id.ocr_toolbar_back_img) }
    private val motionLay: MotionLayout by lazy { findViewById(R.id.ocr_scan_indicator_motion_lay) }
    private val scanIndicatorImg: ImageView by lazy { findViewById(R.id.ocr_scan_indicator) }

    /**
     * 底部
     */
    private val bottomLay: View by lazy { findViewById(R.id.scan_bottom_lay) }

    private val takeImg: ImageView by lazy { findViewById(R.id.take_img) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        initCreate()
    }

    /**
     * Everything onCreate sets up after the content view; the tablet screens run it again when
     * their window changes size.
     */
    protected fun initCreate() {
        BarUtils.transparentStatusBar(this)
        BarUtils.transparentNavBar(this)
        OCRApp.isAnalysis = false
        OCRApp.isVinValid = false
        initScanType()
        // If permission is already held, the capture loop starts now; otherwise it starts from
        // onRequestPermissionsResult once the user grants it.
        if (hasCameraPermission()) {
            bindCameraUseCases()
        } else {
            requestPermission()
        }
        initView()
        initCameraView()
        initMotion()
        previewImg.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        CameraUtils.startPreview()
    }

    override fun onPause() {
        super.onPause()
        // Uses the same argument as closeFlash, so the light is off while paused. The flag is
        // cleared so the toggle reads as off on return.
        CameraUtils.setFlashlight(2)
        isShowFlashLight = false
        CameraUtils.stopPreview()
    }

    override fun onDestroy() {
        super.onDestroy()
        motionLay.setTransitionListener(null)
    }

    private fun initView() {
        titleText.text = OCRApp.orcConfig.carTitleStr
        backImg.setOnClickListener { finish() }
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
        scanRectImg.setColorFilter(
            ContextCompat.getColor(
                this,
                OCRApp.orcConfig.themeColorRes
            )
        )
        scanIndicatorImg.setColorFilter(
            ContextCompat.getColor(
                this,
                OCRApp.orcConfig.themeColorRes
            )
        )
    }

    private fun initCameraView() {
        CameraUtils.setFocusImageView(focusImageView)
        CameraUtils.calculateCameraPreviewOrientation(this)
        // The callback reports whether a flashlight exists. If it does and the light is off, the
        // toggle is shown in its off state. If it doesn't, the toggle is hidden, unless the light
        // is already on, in which case it is kept visible so it can still be switched off.
        CameraUtils.initCallback { exist ->
            if (exist) {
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
        for (def in motionLay.definedTransitions) {
            // 4: animate to end automatically
            def.setAutoTransition(4)
        }
        // The listener does nothing; it is cleared again in onDestroy.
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

    private fun hasCameraPermission() = ActivityCompat.checkSelfPermission(
        this,
        Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED

    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA),
            CAMERA_PERMISSION_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked because only one permission is requested. On denial the
        // loop never starts, so later taps are queued but never processed.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE &&
            grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission granted, bind camera use cases
            bindCameraUseCases()
        } else {
            Toast.makeText(this, "Camera permission required", Toast.LENGTH_LONG).show()
        }
    }

    private fun bindCameraUseCases() {
        // Polls on an IO thread until lifecycleScope is cancelled when the activity is destroyed.
        // delay(1) gives the loop a cancellation point and keeps it from spinning without pause.
        lifecycleScope.launch(Dispatchers.IO) {
            for (i in 0 until Int.MAX_VALUE) {
                delay(1)
                try {
                    if (scanTextCount > 0) {
                        scanTextCount--
                        scanAnalysisServerStatus = 1
                        // The snapshot blocks this IO thread until the main-thread PixelCopy
                        // callback fires. The catch below covers the snapshot itself, while
                        // cropping and analysis run in the coroutine that getPicture launches.
                        getPicture(getSurfaceViewBitmap(scanCameraPreview))
                    }
                } catch (e: Exception) {
                    scanAnalysisServerStatus = 0
                }
            }
        }
    }

    private fun getPicture(bitmap: Bitmap) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Analysis runs in its own coroutine, so the polling loop can continue while a request
            // is in flight.
            val scanBitmap = getScanBitmap(bitmap)
            if (getScanType() == TYPE_SERVER) {
                analysisServerImage(scanBitmap)
            } else {
                analysisContent(scanBitmap)
            }
        }
    }

    /**
     * 本地分析
     */
    private fun analysisContent(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }

        // lifecycleScope launches on the main dispatcher, so view updates from this IO path are
        // posted there. initCreate hides previewImg, so this branch normally does nothing.
        if (previewImg.visibility == View.VISIBLE) {
            lifecycleScope.launch {
                previewImg.setImageBitmap(bitmap)
            }
        }

        lifecycleScope.launch {
            lifecycleScope.launch {
                loadingShow()
            }
        }

        var elements: ArrayList<String> = arrayListOf()
        val startTime = System.currentTimeMillis()
        // Retries until OCR returns something, the activity is destroyed or 5000 ms have passed.
        // For example, if each call takes 800 ms and finds nothing, the check after the sixth call
        // sees 4800 ms and retries. After the seventh it sees 5600 ms and stops with an empty
        // list.
        do {
            elements = OCRApp.analysisDoc(bitmap)
            if (elements.isNotEmpty()) {
                break
            }
            if (this@OCRCarActivity.isDestroyed) {
                return
            }
            if (System.currentTimeMillis() - startTime > 5000L) {
                OCRLog.d("ocr_log", "识别到车牌号超时")
                break
            }
        } while (true)
        OCRLog.d("ocr_log", "识别内容element text: $elements")

        // The elements are joined with no separator, so ["AB", "123"] becomes "AB123". An empty
        // list after a timeout still returns RESULT_OK with an empty "car" extra.
        lifecycleScope.launch {
            if (loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
            if (contentText.visibility == View.VISIBLE) {
                contentText.text = elements.toString()
            }
            var vin = ""
            for (content in elements) {
                vin += content
            }
            OCRLog.i("ocr_log", "识别到车牌号: $vin")
            val resultIntent = Intent()
            resultIntent.putExtra("car", vin)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        // Runs at once, without waiting for the main-thread block above to finish.
        scanAnalysisServerStatus = 0
    }

    /**
     * 获取 SurfaceView 中识别区域的图片
     */
    private fun getScanBitmap(bitmap: Bitmap): Bitmap {
        // scanRectImg.x and y are relative to its parent, so the crop only matches the rectangle
        // if that parent shares the SurfaceView's origin. Bitmap.createBitmap throws if the
        // rectangle extends past the bitmap.
        return Bitmap.createBitmap(
            bitmap,
            scanRectImg.x.toInt(),
            scanRectImg.y.toInt(),
            scanRectImg.width,
            scanRectImg.height
        )
    }

    /**
     * Must be called off the main thread: the copy callback is posted to the view's handler, so
     * awaiting the latch there would block the callback. On a failed copy, the freshly allocated
     * transparent bitmap is returned as is.
     */
    fun getSurfaceViewBitmap(surfaceView: SurfaceView): Bitmap {
        val latch = CountDownLatch(1)
        val bitmap = createBitmap(
            surfaceView.width,
            surfaceView.height,
            Bitmap.Config.ARGB_8888
        )

        PixelCopy.request(
            surfaceView,
            bitmap,
            { copyResult ->
                if (copyResult != PixelCopy.SUCCESS) {
                    OCRLog.d(TAG, "错误读取Surface")
                }
                latch.countDown()
            },
            surfaceView.handler
        )
        try {
            latch.await()
        } catch (e: InterruptedException) {
            throw RuntimeException(e)
        }
        return bitmap
    }

    /**
     * 关闭闪光灯
     */
    private fun closeFlash() {
        // If CameraUtils throws, the flag and the icon are set back to the on state so the UI
        // matches the light.
        try {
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

    /**
     * 打开闪光灯
     */
    private fun openFlash() {
        try {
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

    companion object {
        private const val CAMERA_PERMISSION_REQUEST_CODE = 1
        private const val TYPE_LOCAL = 0
        private const val TYPE_SERVER = 1

        private const val TAG = "camera_log"
    }

    private fun initScanType() {
        // Both branches show the bottom bar, and only the analysis route differs. The route is
        // fixed at setup, so a later change in connectivity is not picked up.
        if (NetworkUtils.isConnected()) {
            bottomLay.visibility = View.VISIBLE
            analysisType = TYPE_SERVER
        } else {
            bottomLay.visibility = View.VISIBLE
            analysisType = TYPE_LOCAL
        }
    }

    /**
     * 后台识别
     */
    private suspend fun analysisServerImage(analysisBitmap: Bitmap) {
        OCRLog.w("ocr_log", "提交图片给后台")
        if (previewImg.visibility == View.VISIBLE) {
            lifecycleScope.launch {
                previewImg.setImageBitmap(analysisBitmap)
            }
        }
        lifecycleScope.launch {
            loadingShow()
            OCRLog.w("ocr_log", "分析加载中")
        }
        // The crop is sent to the server. Whatever text comes back is returned, with no check that
        // it is empty or valid.
        val vin = OCRHttpTool.analysisCar(analysisBitmap)
        OCRLog.w("ocr_log", "服务端识别车牌号: $vin")

        // Waits one second before closing the loading dialog and finishing.
        delay(1000)

        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        scanAnalysisServerStatus = 0
        val resultIntent = Intent()
        resultIntent.putExtra("car", vin)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun loadingShow() {
        // A new dialog is built for every analysis, and the previous reference is overwritten.
        val builder = OCRTipDialog.Builder(this)
        builder.setMessage(OCRApp.orcConfig.analysisStr)
        loadingDialog = builder.create()
        loadingDialog?.show()
    }

    private fun clickScan(){
        // Taps made before the loop marks the status busy each add one. The loop then takes one
        // queued capture per pass.
        if (scanAnalysisServerStatus == 0) {
            scanTextCount += 1
        }
    }

    /**
     * 是否使用线上识别
     */
    private fun getScanType(): Int {
        // Any value other than TYPE_SERVER is treated as local analysis.
        return if (analysisType == TYPE_SERVER) {
            TYPE_SERVER
        } else {
            TYPE_LOCAL
        }
    }


}
