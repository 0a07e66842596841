/*
 * Runs a camera scan screen that reads either text or barcodes from the live CameraX preview and
 * returns the first non-empty result to the caller. Once the camera permission is granted,
 * bindCameraUseCases starts a preview and an image analyzer; about every 200 ms a frame is turned
 * into a bitmap and passed through readPicture, getPicture and analysisContent to OCRApp. A
 * non-empty result is put in the "content" extra and the activity finishes. The mode comes from
 * the visibility of scanLay, which changeUIType sets when the user picks a tab. In text mode a
 * frame is only analysed while scanTextCount, raised by the shutter button, is above zero. The
 * torch state isShowFlashLight is shared by the button, onPause and the brightness callback from
 * OCRCameraXTool.
 */
package com.dorritro.ocr

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.MotionScene
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.dorritro.ocr.adapter.OCRTabAdapter
import com.dorritro.ocr.surface.FocusImageView
import com.dorritro.ocr.tool.OCRCameraXTool
import com.dorritro.ocr.tool.OCRLog
import com.dorritro.ocr.view.OCRSelectRecyclerView
import com.dorritro.ocr.view.OCRSelectTypeView
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.launch

/**
 * 扫描拍照界面
 */
open class OCRScanActivity : AppCompatActivity() {

    /**
     * TYPE_TEXT and TYPE_BARCODE double as tab positions, since the tab titles are listed text
     * first, and they match the literal 0 and 1 that getScanType returns.
     */
    companion object {

        /**
         * 识别文字模块
         */
        private const val TYPE_TEXT = 0

        /**
         * 二维码模块
         */
        private const val TYPE_BARCODE = 1

        /**
         * 请求权限标识
         */
        private const val CAMERA_PERMISSION_REQUEST_CODE = 1

        /**
         * Used for camera binding and PixelCopy logs; recognition logs use "ocr_log" instead.
         */
        private const val TAG = "camera_log"
    }

    /**
     * 界面间距布局
     */
    private val lay by lazy { findViewById<ConstraintLayout>(R.id.ocr_scan_lay) }

    /**
     * 相机预览
     */
    val scanCameraPreview: PreviewView by lazy { findViewById<PreviewView>(R.id.scan_camera_preview) }

    /**
     * 解析内容展示
     */
    private val contentText: TextView by lazy { findViewById<TextView>(R.id.content_text) }

    /**
     * 预览闪照(用用于二维码，文字时调试使用，平时不显示)
     */
    private val previewImg: ImageView by lazy { findViewById<ImageView>(R.id.preview_camera_img) }

    /**
     * 点击对焦
     */
    private val focusImageView: FocusImageView by lazy { findViewById<FocusImageView>(R.id.focusImageView) }

    /**
     * 标题
     */
    private val titleText: TextView by lazy { findViewById<TextView>(R.id.ocr_toolbar_title_text) }

    /**
     * 返回
     */
    private val backImg: ImageView by lazy { findViewById<ImageView>(R.id.ocr_toolbar_back_img) }

    /**
     * 拍照按钮
     */
    private val takeImg: ImageView by lazy { findViewById<ImageView>(R.id.take_img) }

    /**
     * 闪光灯
     */
    private val flashlightLay: View by lazy { findViewById<View>(R.id.ocr_scan_barcode_flashlight_lay) }

    /**
     * 闪光灯图标
     */
    private val flashlightImg: ImageView by lazy { findViewById<ImageView>(R.id.ocr_scan_barcode_flashlight_img) }

    /**
     * 闪光灯底部说明文字
     */
    private val flashlightText: TextView by lazy { findViewById<TextView>(R.id.ocr_scan_barcode_flashlight_text) }

    /**
     * 模块选择滚动条(文字和条码)
     */
    val scanRecycler: OCRSelectRecyclerView by lazy { findViewById(R.id.scan_bottom_recycler) }

    /**
     * 模块选择 (有色块移动)
     */
    val selectTypeView: OCRSelectTypeView by lazy { findViewById(R.id.ocr_select_type_view) }

    /**
     * 文字扫描部分布局
     */
    private val scanLay: View by lazy { findViewById<View>(R.id.scan_type_scan_lay) }

    /**
     * 文字扫描框
     */
    val scanTextRectImg: ImageView by lazy { findViewById<ImageView>(R.id.scan_text_rect) }

    /**
     * 二维码部分布局
     */
    private val barcodeLay: View by lazy { findViewById<View>(R.id.scan_type_barcode_lay) }

    /**
     * 二维码框
     */
    val scanBarcodeRectImg: ImageView by lazy { findViewById<ImageView>(R.id.scan_barcode_rect) }

    /**
     * 二维码扫描的动画
     */
    private val motionLay: MotionLayout by lazy { findViewById<MotionLayout>(R.id.ocr_scan_barcode_indicator_motion_lay) }

    /**
     * 二维码扫描点
     */
    private val scanIndicatorImg: ImageView by lazy { findViewById<ImageView>(R.id.ocr_scan_barcode_indicator) }

    /**
     * 模块管理适配器
     */
    private val adapter by lazy { OCRTabAdapter() }

    /**
     * 布局ID,UI处理,子类可处理
     */
    protected open val layoutRes = R.layout.activity_ocr_scan

    /**
     * 隐藏的UI，子类调用处理
     */
    open fun initUI() {
        // Both selectors feed changeUIType, so a subclass overriding initUI only decides which one
        // the user sees; this runs after setContentView, so the lazy lookups find their views.
        selectTypeView.visibility = View.GONE
        scanRecycler.visibility = View.VISIBLE
    }



    /**
     * 闪光灯是否开启
     */
    private var isShowFlashLight = false;

    /**
     * 闪光灯开启关闭图标处理,不需要自己设置的话，可在子类中返回对应图标ID
     */
    protected open val flashlightOpenRes = R.drawable.ic_ocr_flashlight_open_svg

    /**
     * 闪光灯关闭图标处理
     */
    protected open val flashlightCloseRes = R.drawable.ic_ocr_flashlight_close_svg

    /**
     * 文字扫描时，闪光灯距离底部约束比率
     */
    protected open val scanTextFlashlightBias = 0.5f

    /**
     * 条形码扫描时，闪光灯距离底部约束比率
     */
    protected open val scanBarcodeFlashlightBias = 0.65f

    /**
     * 时间
     */
    private var readPreviewTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any lazy view property is read, because every lookup runs findViewById
        // against this layout.
        setContentView(layoutRes)
        BarUtils.transparentStatusBar(this)
        // A null setting is treated like true, so the navigation bar is made transparent unless
        // the config sets it to false.
        if (null == OCRApp.orcConfig.isTransparentNavBar) {
            BarUtils.transparentNavBar(this)
        } else if (OCRApp.orcConfig.isTransparentNavBar == true) {
            BarUtils.transparentNavBar(this)
        }
        // Shared flags on OCRApp are reset on each start; isVinValid is set false here and back to
        // true in onDestroy through resetVinValid.
        OCRApp.isAnalysis = false
       //重置内容
        OCRApp.isVinValid=false
        initUI()
        // Without permission, camera binding waits for onRequestPermissionsResult, but the rest of
        // the UI is still set up below.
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
        // Runs on every resume, so a custom barcode frame size is applied again when the screen
        // returns.
        initScanSize()
    }

    override fun onPause() {
        super.onPause()
        // Code 2 is the value closeFlash uses to turn the torch off; the torch is switched off on
        // pause and the state flag is cleared to match.
        OCRCameraXTool.setFlashlight(2, camera)
        isShowFlashLight = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener registered in initMotion.
        motionLay.setTransitionListener(null)
        resetVinValid()
    }

    private fun resetVinValid(){
        OCRApp.isVinValid = true
    }

    /**
     * 相机
     */
    private var camera: Camera? = null

    /**
     * 初始化视图
     */
    private fun initView() {
        titleText.text = OCRApp.orcConfig.scanTitleStr
        backImg.setOnClickListener {
            finish()
        }
        // Toggles the torch based on the current flag, not on the icon shown.
        flashlightLay.setOnClickListener {
            if (isShowFlashLight) closeFlash() else openFlash()
        }

        takeImg.setOnClickListener {
            clickScan()
        }

        // Tints the barcode frame and the moving indicator with the configured theme colour.
        scanBarcodeRectImg.setColorFilter(ContextCompat.getColor(this, OCRApp.orcConfig.themeColorRes))
        scanIndicatorImg.setColorFilter(ContextCompat.getColor(this, OCRApp.orcConfig.themeColorRes))
    }

    /**
     * 初始化相机视图
     */
    private fun initCameraView() {
        scanCameraPreview.setOnTouchListener { _, event ->
            when (event.action) {
                // Consuming ACTION_DOWN is needed so that ACTION_UP is delivered to this listener;
                // returning false here would drop the rest of the gesture.
                MotionEvent.ACTION_DOWN -> true
                MotionEvent.ACTION_UP -> {
                    // The preview's metering point factory maps the touch from view pixels to a
                    // camera point and accounts for preview scaling; only autofocus is requested.
                    // While the camera is still null, the focus call is skipped but the focus ring
                    // is still drawn.
                    val point = scanCameraPreview.meteringPointFactory.createPoint(event.x, event.y)
                    val action = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).build()
                    camera?.cameraControl?.startFocusAndMetering(action)
                    focusImageView.startFocus(Point(event.x.toInt(), event.y.toInt()))
                    true
                }
                else -> false
            }
        }
        // When the flag is true, the button is shown in its off state unless the torch is already
        // on. When it is false, the button is hidden only while the torch is off, so a lit torch
        // can still be switched off.
        OCRCameraXTool.setFlashLightCallback { mustShow ->
            if (mustShow) {
                if (!isShowFlashLight) {
                    flashlightLay.visibility = View.VISIBLE
                    flashlightImg.setImageResource(flashlightCloseRes)
                    flashlightText.text = OCRApp.orcConfig.lightOpenTip
                }
            } else {
                //不需要显示时，未开启则隐藏，已开启则保持显示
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
     * 初始化二维码移动动画
     */
    private fun initMotion() {
        // Each defined transition is set to play to its end on its own, so the barcode indicator
        // moves without any user input.
        val sets = motionLay.definedTransitions
        for (set in sets) {
            set.setAutoTransition(MotionScene.Transition.AUTO_ANIMATE_TO_END)
        }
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

    /**
     * 初始化扫描框大小
     */
    private fun initScanSize() {
        //扫描框自定义大小
        if (!isInMultiWindowMode) {
            // A null size leaves the frame at its layout size; the change is skipped in
            // multi-window mode.
            val mQRScanSize = OCRApp.orcConfig.qrScanSize
            if (null != mQRScanSize) {
                OCRLog.w("ocr_log", "重新设置扫描框大小: $mQRScanSize")
                // Posted so the new size is applied after the view has been laid out and has
                // layout params.
                scanBarcodeRectImg.post {
                    val layoutParams = scanBarcodeRectImg.layoutParams
                    layoutParams.width = mQRScanSize.width
                    layoutParams.height = mQRScanSize.height
                    scanBarcodeRectImg.layoutParams = layoutParams
                }
            }
        }
    }


    private fun hasCameraPermission() =
        ActivityCompat.checkSelfPermission(
            this,
            android.Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

    private fun requestPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(android.Manifest.permission.CAMERA),
            CAMERA_PERMISSION_REQUEST_CODE
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as when the request is cancelled, falls into the denied branch
        // and only shows a toast.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            bindCameraUseCases()
        } else {
            Toast.makeText(this, "Camera permission required", Toast.LENGTH_LONG).show()
        }
    }

    private fun bindCameraUseCases() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main thread once the camera provider is ready, so binding and
        // the camera field are only touched from the main thread.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(scanCameraPreview.surfaceProvider)
            }

            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // 为实时图像分析创建ImageAnalysis
            val imageAnalyzer = ImageAnalysis.Builder()
                .setTargetAspectRatio(AspectRatio.RATIO_16_9) // 根据需要调整长宽比
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            // The analyzer runs on the main executor. With KEEP_ONLY_LATEST, frames that arrive
            // while one is being handled are dropped rather than queued.
            imageAnalyzer.setAnalyzer(ContextCompat.getMainExecutor(this)) { image ->
                if (System.currentTimeMillis() - readPreviewTime > 200) {
                    // Throttle: with the last read at t=0 and frames every 33 ms, the frame at
                    // t=231 passes and becomes the new mark, so the next read is at or after
                    // t=432.
                    readPreviewTime = System.currentTimeMillis()
                    val previewBitmap = OCRCameraXTool.getPreviewBitmap(image, scanCameraPreview)
                    readPicture(previewBitmap)
                }
                //闪光灯控制
                OCRCameraXTool.analyzerLight(image.toBitmap())
                // Each frame must be closed, or CameraX will not deliver a new image and analysis
                // stalls.
                image.close()
            }

            try {
                // Binding to this activity's lifecycle starts and stops the camera with it; if
                // binding throws, camera stays null, and focus and torch calls then receive null.
                camera = cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageAnalyzer
                )
            } catch (e: Exception) {
                OCRLog.e(TAG, e.message ?: "")
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun readPicture(bitmap: Bitmap?) {
        // A null preview bitmap skips this frame without changing the throttle mark, which was
        // already updated.
        if (null == bitmap) return
        try {
            // Barcode mode tries every sampled frame; text mode only does so after the shutter
            // button has raised scanTextCount.
            if (getScanType() == TYPE_BARCODE) {
                getPicture(bitmap, TYPE_BARCODE)
            } else {
                //文字识别，点击拍照才行
                if (scanTextCount > 0) {
                    getPicture(bitmap, TYPE_TEXT)
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 拍照识别
     */
    private fun getPicture(imgBitmap: Bitmap, type: Int) {
        // lifecycleScope runs on the main thread and is cancelled when the activity is destroyed.
        // analysisContent is not a suspend function, so it runs there in full when the coroutine
        // starts.
        lifecycleScope.launch {
            analysisContent(imgBitmap, type)
        }
    }

    /**
     * 分析文件
     */
    internal fun analysisContent(imgBitmap: Bitmap?, type: Int) {
        if (null == imgBitmap) return
        // The debug preview image is only filled when the layout makes it visible.
        if (previewImg.visibility == View.VISIBLE) {
            lifecycleScope.launch {
                previewImg.setImageBitmap(imgBitmap)
            }
        }
        // The mode passed in picks the recognizer: document text for TYPE_TEXT, barcode decoding
        // otherwise.
        val content = if (type == TYPE_TEXT) {
            OCRApp.analysisDoc(imgBitmap)
        } else {
            OCRApp.analysisBarcode(imgBitmap)
        }
        // An empty result leaves scanTextCount unchanged. For example, after one tap the count
        // stays 1 through empty frames and drops to 0 at the first hit, which then ends the
        // screen.
        if (content.isNotEmpty()) {
            //节省计次器处理
            scanTextCount--
            OCRLog.d("ocr_log", "识别内容element text: $content")
            lifecycleScope.launch {
                if (contentText.visibility == View.VISIBLE) {
                    contentText.text = content.toString()
                }
                // The result is handed back as an array in the "content" extra with RESULT_OK, and
                // the activity closes.
                val intent = Intent()
                intent.putExtra("content", content.toTypedArray())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * 提取SurfaceView的Bitmap
     */
    fun getSurfaceViewBitmap(surfaceView: SurfaceView): Bitmap {
        // The latch blocks the calling thread until PixelCopy reports back on the surface view's
        // handler.
        val countDownLatch = CountDownLatch(1)
        //生成Bitmap
        val bitmap =
            Bitmap.createBitmap(surfaceView.width, surfaceView.height, Bitmap.Config.ARGB_8888)
        //活的Surface的位图
        val pixelCopyListener = PixelCopy.OnPixelCopyFinishedListener { copyResult ->
            if (copyResult != PixelCopy.SUCCESS) {
                OCRLog.d(TAG, "错误读取Surface")
                // The latch is counted down on both failure and success, so await always returns;
                // after a failed copy the returned bitmap keeps whatever contents createBitmap
                // gave it.
                countDownLatch.countDown()
            } else {
                countDownLatch.countDown()
            }
        }
        // Copies the surface's current frame into a bitmap the size of the view.
        PixelCopy.request(surfaceView, bitmap, pixelCopyListener, surfaceView.handler)
        try {
            countDownLatch.await()
        } catch (e: InterruptedException) {
            // An interrupted wait is rethrown unchecked, so this method never returns a partly
            // copied bitmap.
            throw RuntimeException(e)
        }
        return bitmap
    }

    /**
     * 关闭闪光灯
     */
    private fun closeFlash() {
        try {
            // The state flag, icon and tip change only after the torch call returns. If the call
            // throws, everything is set back to the on state.
            OCRCameraXTool.setFlashlight(2, camera)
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
            // Code 1 turns the torch on; if the call throws, the button is set back to its off
            // state.
            OCRCameraXTool.setFlashlight(1, camera)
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


    /**
     * 初始化底部模块选择布局
     */
    private fun initTabRecycler() {
        scanRecycler.adapter = adapter
        // The list order fixes the positions: 0 is text and 1 is barcode, which matches TYPE_TEXT
        // and TYPE_BARCODE. Text is selected first.
        val tabTitleList = listOf(OCRApp.orcConfig.scanTextStr, OCRApp.orcConfig.scanBarcodeStr)
        adapter.setData(tabTitleList, TYPE_TEXT)
        // Tapping a tab only scrolls to it; the mode switch itself comes from the scroll-change
        // listener below.
        adapter.callback = {
            scanRecycler.smoothScrollToPosition(it)
        }
        // The mode switches at once, while the tab highlight follows 300 ms later.
        scanRecycler.setScanChangeListener {
            changeUIType(it)
            scanRecycler.postDelayed({
                adapter.updateSelectedPosition(it)
            }, 300)
        }
    }

    /**
     * 初始化选择模块
     */
    private fun initSelectType() {
        selectTypeView.setCallback { changeUIType(it) }
    }

    private fun changeUIType(selectType: Int) {
        if (selectType == TYPE_TEXT) {
            takeImg.visibility = View.VISIBLE
            scanLay.visibility = View.VISIBLE
            barcodeLay.visibility = View.GONE
            //调整闪光的位置
            val set = ConstraintSet()
            // The current constraints are cloned, only the torch button's vertical bias is
            // changed, and the result is applied. A bias of 0.5 centres the button vertically, and
            // 0.65 places it lower, toward the bottom.
            set.clone(lay)
            set.setVerticalBias(R.id.ocr_scan_barcode_flashlight_lay, scanTextFlashlightBias)
            set.applyTo(lay)
        } else {
            takeImg.visibility = View.GONE
            scanLay.visibility = View.GONE
            barcodeLay.visibility = View.VISIBLE
            //调整闪光的位置
            val set = ConstraintSet()
            set.clone(lay)
            set.setVerticalBias(R.id.ocr_scan_barcode_flashlight_lay, scanBarcodeFlashlightBias)
            set.applyTo(lay)
        }
    }

    private fun getScanType(): Int {
        // The mode is read back from the text layout's visibility, which changeUIType keeps in
        // step, so there is no separate mode field.
        return if (scanLay.visibility == View.VISIBLE) {
            0
        } else {
            1
        }
    }

    /**
     * 记录识别点击的时候的
     */
    @Volatile
    private var scanTextCount = 0

    /**
     * Each tap arms one more text recognition. Two quick taps give a count of 2; the first result
     * brings it to 1 and then finishes the screen.
     */
    private fun clickScan() {
        scanTextCount++
    }


}
