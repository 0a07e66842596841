/*
 * Scans a vehicle VIN from the live camera preview and returns it to the caller as the "vin"
 * result extra. initCreate picks the mode from connectivity: with a network the bottom bar is
 * shown and each tap sends one cropped frame to the server; without one the bar is hidden and
 * frames are recognised locally. A background coroutine copies the SurfaceView pixels, crops them
 * to the scan rectangle and hands them to the local or server path. Either path sets RESULT_OK and
 * finishes. isShowFlashLight is shared by the tap handler, the camera callback and onPause.
 */
package com.dorritro.ocr

import android.Manifest
import android.annotation.SuppressLint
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
import androidx.constraintlayout.motion.widget.MotionScene
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NetworkUtils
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
import kotlinx.coroutines.withContext

/**
 * VIN字符串识别
 */
open class OCRVinActivity : AppCompatActivity() {
    /**
     * TYPE_LOCAL and TYPE_SERVER are the two values getScanType returns, and the request code is
     * matched again in onRequestPermissionsResult.
     */
    companion object {
        private const val TAG = "camera_log"
        private const val CAMERA_PERMISSION_REQUEST_CODE = 1

        /**
         * 本地识别
         */
        private const val TYPE_LOCAL = 0

        /**
         * 服务端识别
         */
        private const val TYPE_SERVER = 1
    }

    /**
     * layoutID
     */
    protected open val layoutRes: Int get() {
        // Subclasses may return another layout, but it must contain every id looked up by the lazy
        // properties below, or the first access to that property fails.
        return R.layout.activity_ocr
    }

    /**
     * 闪光灯开启图标资源id
     */
    protected open val flashlightOpenRes: Int get() {
        return R.drawable.ic_ocr_flashlight_open_svg
    }

    /**
     * 闪光灯关闭图标资源id
     */
    protected open val flashlightCloseRes: Int get() {
        return R.drawable.ic_ocr_flashlight_close_svg
    }

    /**
     * 摄像头显示
     */
    private val scanCameraPreview: CameraSurfaceView by lazy { findViewById(R.id.scan_camera_preview) }

    /**
     * 内容
     */
    private val contentText: TextView by lazy { findViewById(R.id.content_text) }

    /**
     * 预览图
     */
    private val previewImg: ImageView by lazy { findViewById(R.id.preview_camera_img) }

    /**
     * 扫描框
     */
    private val scanRectImg: ImageView by lazy { findViewById(R.id.scan_rect) }

    /**
     * 聚焦框
     */
    private val focusImageView: FocusImageView by lazy { findViewById(R.id.focusImageView) }

    /**
     * 闪光灯整体
     */
    private val flashlightLay: View by lazy { findViewById(R.id.flashlight_lay) }

    /**
     * 闪光灯图标
     */
    private val flashlightImg: ImageView by lazy { findViewById(R.id.flashlight_img) }
    /**
     * 闪光灯文本
     */
    private val flashlightText: TextView by lazy { findViewById(R.id.flashlight_text) }

    /**
     * 标题
     */
    private val titleText: TextView by lazy { findViewById(R.id.ocr_toolbar_title_text) }

    /**
     * 返回按钮
     */
    private val backImg: ImageView by lazy { findViewById(R.id.ocr_toolbar_back_img) }

    /**
     * 动画布局
     */
    private val motionLay: MotionLayout by lazy { findViewById(R.id.ocr_scan_indicator_motion_lay) }

    /**
     * 扫描指示条
     */
    private val scanIndicatorImg: ImageView by lazy { findViewById(R.id.ocr_scan_indicator) }

    /**
     * 底部整体
     */
    private val bottomLay: View by lazy { findViewById(R.id.scan_bottom_lay) }

    /**
     * 拍照
     */
    private val takeImg: ImageView by lazy { findViewById(R.id.take_img) }

    /**
     * 设备是否处于闪光灯开启状态
     */
    private var isShowFlashLight: Boolean = false

    /**
     * 服务端分析加载弹窗
     */
    private var loadingDialog: OCRTipDialog? = null

    /**
     * 服务端分析中
     * 1分析中，0未分析
     */
    @Volatile
    private var scanAnalysisServerStatus: Int = 0

    /**
     * 扫描点击次数
     */
    @Volatile
    private var scanTextCount: Int = 0

    /**
     * 17位VIN
     */
    private var hasVin17 = false

    /**
     * The content view is set before initCreate because every view property it touches is resolved
     * lazily with findViewById.
     */
    @SuppressLint("SourceLockedOrientationActivity")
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
        //透明状态栏和导航栏
        BarUtils.transparentStatusBar(this)
        BarUtils.transparentNavBar(this)

        //重置识别状态
        OCRApp.isAnalysis = false
        //重置是否识别vin字符串准确度的标志
        OCRApp.isVinValid = true

        //根据网络状态确定扫描类型
        initScanType()
        //相机权限
        if (hasCameraPermission()) {
            // The capture loop starts at once and reads getScanType, which depends on the bottom
            // bar visibility set by initScanType just before.
            bindCameraUseCases()
        } else {
            // If permission is not yet granted, the loop starts only from
            // onRequestPermissionsResult.
            requestPermission()
        }
        //初始化控件和监听器
        initView()
        //初始化VIN检测的标志
        initVinValid()
        //相机
        initCameraView()
        //初始化扫描动画
        initMotion()
        //隐藏预览
        previewImg.isVisible = false
    }

    override fun onResume() {
        super.onResume()
        //打开预览
        CameraUtils.startPreview()
    }

    override fun onPause() {
        super.onPause()
        //关闭闪光灯
        CameraUtils.setFlashlight(2)
        // The flag is cleared to match the light switched off by the call above, using the same
        // argument closeFlash uses.
        isShowFlashLight = false
        //关闭预览
        CameraUtils.stopPreview()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the listener stops the bounce logic in initMotion from restarting transitions
        // after destroy.
        motionLay.setTransitionListener(null)
        // isVinValid lives on OCRApp, so it outlives this screen and is set back to true here.
        resetVinValid()
    }

    /**
     * 重置VIN字符串正确的标志
     */
    private fun resetVinValid() {
        OCRApp.isVinValid = true
    }

    /**
     * 初始化控件和监听器
     */
    private fun initView() {
        titleText.text = (OCRApp.orcConfig.titleStr)
        backImg.setOnClickListener { finish() }
        // The action is chosen from the current flag, and each branch updates the icon and label
        // to match.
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
        // The scan frame and the moving indicator are both tinted with the configured theme
        // colour.
        scanRectImg.setColorFilter(ContextCompat.getColor(this, OCRApp.orcConfig.themeColorRes))
        scanIndicatorImg.setColorFilter(ContextCompat.getColor(this, OCRApp.orcConfig.themeColorRes))
    }

    private fun initCameraView() {
        /**初始化相机相关配置**/
        CameraUtils.setFocusImageView(focusImageView)
        CameraUtils.calculateCameraPreviewOrientation(this)
        // When the callback reports true and the light is off, the control appears with the off
        // icon and the open tip. When it reports false, the control is hidden only while the light
        // is off; with the light on it stays visible so it can still be switched off.
        CameraUtils.initCallback {
            if (it) {
                if (!isShowFlashLight) {
                    flashlightLay.visibility = View.VISIBLE
                    flashlightImg.setImageResource(flashlightCloseRes)
                    flashlightText.text = (OCRApp.orcConfig.lightOpenTip)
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

    /**
     * 初始化轮廓显示
     */
    private fun initMotion() {
        // Auto-animating every defined transition to its end starts the indicator on its own, and
        // the listener below keeps it moving back and forth.
        val definedTransitions = motionLay.definedTransitions
        for (transition in definedTransitions) {
            transition.setAutoTransition(MotionScene.Transition.AUTO_ANIMATE_TO_END)
        }
        motionLay.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
            }

            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                //扫描指示条来回移动
                if (motionLayout == null) {
                    return
                }
                // Finishing at endState starts the way back with transitionToStart, and finishing
                // anywhere else heads to the end again.
                if (currentId == motionLayout.endState) {
                    motionLayout.transitionToStart()
                } else {
                    motionLayout.transitionToEnd()
                }
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            }
        })
    }

    private fun hasCameraPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission() {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults can be empty when the request is interrupted, so both checks are needed; on
        // refusal only a toast is shown and the capture loop never starts.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            bindCameraUseCases()
        } else {
            Toast.makeText(this, "Camera permission required", Toast.LENGTH_LONG).show()
        }
    }

    private fun bindCameraUseCases() {
        // The loop runs on IO; delay(1) yields on each pass and makes it cancellable when
        // lifecycleScope ends. Each pass blocks in getSurfaceViewBitmap until the pixel copy
        // finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            for (i in 0 until Int.MAX_VALUE) {
                delay(1)
                try {
                    // Local mode captures on every pass. Server mode captures only while taps are
                    // pending, consumes one per capture and sets the status to 1 so clickScan
                    // ignores further taps. Two taps made before the loop sees them leave the
                    // count at 2 and give two submissions.
                    if (getScanType() == TYPE_LOCAL) {
                        val bitmap = getSurfaceViewBitmap(scanCameraPreview)
                        getPicture(bitmap)
                    } else {
                        if (scanTextCount > 0) {
                            scanTextCount--
                            //改为分析中
                            scanAnalysisServerStatus = 1
                            val bitmap = getSurfaceViewBitmap(scanCameraPreview)
                            getPicture(bitmap)
                        }
                    }
                } catch (e: Exception) {
                    //恢复为未分析状态
                    scanAnalysisServerStatus = 0
                }
            }
        }
    }

    /**
     * 截取扫描框范围的图片并分析
     */
    private fun getPicture(bitmap: Bitmap) {
        //协程
        lifecycleScope.launch {
            val scanBitmap = getScanBitmap(bitmap)
            withContext(Dispatchers.IO) {
                if (getScanType() == TYPE_LOCAL) {
                    analysisContent(scanBitmap)
                } else {
                    analysisServerImage(scanBitmap)
                }
            }
        }
    }

    /**
     * This runs on IO and returns quietly for a null bitmap or an empty recognition result.
     */
    internal fun analysisContent(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }
        // previewImg is hidden in initCreate, so the debug preview shows only if something makes
        // it visible; setting the image is posted to the main thread.
        if (previewImg.isVisible) {
            lifecycleScope.launch { previewImg.setImageBitmap(bitmap) }
        }
        //分析
        val analysisResult = OCRApp.analysis(bitmap)
        if (analysisResult.isEmpty()) {
            return
        }
        //本地分析时
        if (analysisResult.isNotEmpty()) {
            OCRLog.d("ocr_log", "识别内容element text: $analysisResult")
            //存在17位字符
            if (analysisResult.any { sa ->
                    sa.length == 17
                }) {
                // This is set when any recognised string is exactly 17 characters long, and
                // nothing in this class clears it.
                hasVin17 = true
            }
            //得到VIN码
            val vin = OCRApp.getVin(analysisResult)
            //vin识别处理
            lifecycleScope.launch {
                // View updates happen inside this main-thread coroutine because analysisContent
                // itself runs on IO.
                if (contentText.isVisible) {
                    contentText.text = (analysisResult.toString())
                }
                //识别到VIN关闭页面
                if (vin.isNotBlank()) {
                    OCRLog.i("ocr_log", "识别到VIN: $vin")
                    // Inside apply, this is the Intent, so setResult receives the Intent that
                    // carries the extra.
                    Intent().apply {
                        putExtra("vin", vin)
                        setResult(Activity.RESULT_OK, this)
                    }
                    finish()
                }
            }
        }
    }

    /**
     * 得到扫码指定范围的图片
     */
    internal fun getScanBitmap(bitmap: Bitmap): Bitmap {
        // The crop uses the scan frame's x and y inside its parent, so it matches bitmap pixels
        // only if that parent shares the preview's origin. A rectangle outside the bitmap makes
        // createBitmap throw.
        return Bitmap.createBitmap(bitmap,
            scanRectImg.x.toInt(),
            scanRectImg.y.toInt(),
            scanRectImg.width,
            scanRectImg.height)
    }

    /**
     * The bitmap has the view's size. The copy's callback runs on the view's handler while the
     * latch blocks the caller, so this must not be called on that handler's thread. A failed copy
     * is only logged, and the bitmap is returned anyway.
     */
    fun getSurfaceViewBitmap(surfaceView: SurfaceView): Bitmap {
        val countDownLatch = CountDownLatch(1)
        val bitmap = Bitmap.createBitmap(surfaceView.width, surfaceView.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(surfaceView, bitmap, { copyResult ->
            if (copyResult!=PixelCopy.SUCCESS) {
                OCRLog.d("camera_log", "错误读取Surface")
            }
            countDownLatch.countDown()
        }, surfaceView.handler)
        try {
            countDownLatch.await()
        } catch (e: InterruptedException) {
            // The interrupt is rethrown unchecked, which the capture loop's catch handles.
            throw RuntimeException(e)
        }
        return bitmap
    }

    /**
     * 关闭闪光灯
     */
    private fun closeFlash() {
        // Switching off uses argument 2 and restarts the preview; the flag and the visuals change
        // only after both calls succeed.
        try {
            CameraUtils.setFlashlight(2)
            CameraUtils.startPreview()
            isShowFlashLight = false
            flashlightImg.setImageResource(flashlightCloseRes)
            flashlightText.text = (OCRApp.orcConfig.lightOpenTip)
        } catch (e: Exception) {
            e.printStackTrace()
            // Switching off failed, so the state goes back to showing the light as on.
            isShowFlashLight = true
            flashlightImg.setImageResource(flashlightOpenRes)
            flashlightText.text = (OCRApp.orcConfig.lightCloseTip)
        }
    }

    /**
     * 打开闪光灯
     */
    private fun openFlash() {
        try {
            // Switching on uses argument 1, mirroring closeFlash.
            CameraUtils.setFlashlight(1)
            CameraUtils.startPreview()
            isShowFlashLight = true
            flashlightImg.setImageResource(flashlightOpenRes)
            flashlightText.text = (OCRApp.orcConfig.lightCloseTip)
        } catch (e: Exception) {
            e.printStackTrace()
            // Switching on failed, so the control goes back to its off appearance.
            isShowFlashLight = false
            flashlightImg.setImageResource(flashlightCloseRes)
            flashlightText.text = (OCRApp.orcConfig.lightOpenTip)
        }
    }

    /**
     * 初始化扫描类型
     */
    private fun initScanType() {
        // Connectivity is checked only when initCreate runs, and the bar's visibility then serves
        // as the mode flag for the whole session.
        if (NetworkUtils.isConnected()) {
            bottomLay.isVisible = true
        } else {
            bottomLay.isVisible = false
        }
    }

    internal fun getScanType(): Int {
        // This reads a View property and is also called from the IO capture loop and from
        // getPicture.
        return if (bottomLay.isVisible) TYPE_SERVER else TYPE_LOCAL
    }

    /**
     * 服务端分析图片
     */
    internal suspend fun analysisServerImage(analysisBitmap: Bitmap) {
        // This runs on IO. The dialog is shown through a main-thread launch, so it may not exist
        // yet when the request returns.
        OCRLog.w("ocr_log", "提交图片给后台")
        //预览图片
        if (previewImg.isVisible) lifecycleScope.launch { previewImg.setImageBitmap(analysisBitmap) }
        lifecycleScope.launch {
            loadingShow()
            OCRLog.w("ocr_log", "分析加载中")
        }
        // All spaces are stripped from the server answer, so "AB 12 C" becomes "AB12C".
        val vin = OCRHttpTool.analysisVin(analysisBitmap).replace(" ", "")
        OCRLog.w("ocr_log", "服务端识别VIN: $vin")
        //关闭加载提示
        delay(1000)
        // The dialog is dismissed only if it was created and is still showing.
        if (null != loadingDialog && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
        //修改为未分析状态
        scanAnalysisServerStatus = 0
        //返回vin
        Intent().apply {
            putExtra("vin", vin)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    /**
     * Each call builds a new dialog and replaces the stored reference.
     */
    private fun loadingShow() {
        @SuppressLint("InflateParams")
        val dialogBuilder = OCRTipDialog.Builder(this)
        dialogBuilder.setMessage(OCRApp.orcConfig.analysisStr)
        loadingDialog = dialogBuilder.create()
        loadingDialog?.show()
    }

    /**
     * 点击扫描
     */
    private fun clickScan() {
        //未在服务端分析时才记录点击
        if (scanAnalysisServerStatus == 0) {
            // Taps count only while no server analysis is running; the capture loop consumes this
            // count.
            scanTextCount++
        }
    }

    /**
     * 初始化VIN检测的标志
     */
    private fun initVinValid() {}
}
