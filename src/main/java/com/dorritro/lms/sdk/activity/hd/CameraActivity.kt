/*
 * Runs a capture screen that shows the back camera on a SurfaceView, takes one JPEG, shows it as a
 * still and returns its path to the caller. initView sizes the container, wires the buttons and
 * asks for any missing permission. The preview opens only when the camera permission is granted
 * and the surface exists, whichever of the two happens last. onPictureTaken writes the shot to a
 * file, stores it in currentPhotoFile and swaps the live view for the still; retake swaps back and
 * reopens the camera. Confirm passes the file through compressImageFile and returns the resulting
 * path under the "PATH" extra with RESULT_OK.
 */
package com.dorritro.lms.sdk.activity.hd

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.os.Environment
import android.view.SurfaceHolder
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.databinding.ActivityCameraBinding
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.utils.TLog
import com.dorritro.lms.sdk.weiget.TToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CameraActivity : LmsBaseActivity(), SurfaceHolder.Callback, Camera.PictureCallback {
    /**
     * The open camera, or null once released; only releaseCamera clears it, and startCameraPreview
     * calls that first so no more than one instance stays open.
     */
    private var camera: Camera? = null
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; initCamera and onResume check it
     * because setPreviewDisplay needs a live surface.
     */
    private var isSurfaceCreated = false
    /**
     * The last captured photo, replaced on each capture; confirm does nothing while it is null.
     */
    private var currentPhotoFile: File? = null
    /**
     * Inflated on first use, so setLayoutView and every view lookup below share one binding.
     */
    private val mBinding by lazy {
        ActivityCameraBinding.inflate(layoutInflater)
    }

    override fun setLayoutResID() = R.layout.activity_camera

    override fun isViewBinding() = true

    override fun setLayoutView(): View {
        return mBinding.root
    }

    companion object {
        private const val CAMERA_PERMISSION_REQUEST = 100
        private const val TAG = "CameraActivity"
    }

    /**
     * Views and the surface callback are set up before checkPermissions, so an already granted
     * permission can start the preview as soon as the surface appears.
     */
    override fun initView() {
        super.initView()
        setContainerHeight()
        initViews()
        checkPermissions()
    }

    private fun setContainerHeight() {
        val height = resources.getDimensionPixelSize(R.dimen.dp_400)

        val layoutParams = mBinding.container.layoutParams
        layoutParams.height = height
        mBinding.container.layoutParams = layoutParams
    }

    private fun initViews() {
        // Without the extra the tip keeps its layout text; type 0 picks the first tip and any
        // other value the second.
        if (intent.hasExtra("takePhotoType")) {
            val takePhotoType = intent.getIntExtra("takePhotoType", 0)
            mBinding.tvTips.text = if (takePhotoType == 0) getString(R.string.lms_take_photo_tips1) else getString(R.string.lms_take_photo_tips2)
        }
        mBinding.btnCapture.setOnClickListener {
            // Each button acts only when SystemUtil.isFastClick returns true for that view.
            if (SystemUtil.isFastClick(mBinding.btnCapture)) {
                captureImage()
            }
        }

        mBinding.btnRetake.setOnClickListener {
            if (SystemUtil.isFastClick(mBinding.btnRetake)) {
                resetCamera()
            }
        }

        mBinding.clTitle.setOnClickListener {
            finish()
        }

        mBinding.btnConfirm.setOnClickListener {
            if (SystemUtil.isFastClick(mBinding.btnConfirm)) {
                // compressImageFile may hand back the original file, so the returned path points
                // either to the external pictures directory or to the cache directory.
                currentPhotoFile?.let { file ->
                    val resultFile = compressImageFile(file)
                    val intent = Intent()
                    intent.putExtra("PATH", resultFile.path)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }

        // surfaceCreated, reached through this callback, normally starts the first preview.
        mBinding.cameraPreview.holder?.apply {
            addCallback(this@CameraActivity)
            setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
    }

    private fun checkPermissions() {
        val permissions = mutableListOf<String>()
        if (!checkCameraPermission()) {
            permissions.add(Manifest.permission.CAMERA)
        }
        if (!checkStoragePermission()) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        // When both permissions are already held, initCamera runs at once; otherwise the answer
        // arrives in onRequestPermissionsResult.
        if (permissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                permissions.toTypedArray(),
                CAMERA_PERMISSION_REQUEST,
            )
        } else {
            initCamera()
        }
    }

    private fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    private fun checkStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun initCamera() {
        // 确保Surface已创建后再启动预览
        if (isSurfaceCreated) {
            startCameraPreview()
        }
    }

    /**
     * After onPause released the camera, this reopens it if the surface is still marked live;
     * otherwise surfaceCreated does.
     */
    override fun onResume() {
        super.onResume()
        if (checkCameraPermission() && isSurfaceCreated) {
            startCameraPreview()
        }
    }

    /**
     * Releasing here frees the camera while this screen is not in front.
     */
    override fun onPause() {
        super.onPause()
        releaseCamera()
    }

    private fun startCameraPreview() {
        // Each failure path releases the half-opened camera, so camera is null again after any
        // error.
        try {
            // 释放之前的相机实例
            releaseCamera()

            // 打开相机
            val openedCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK)
            // Assigned before parameters are set so releaseCamera can close it if a later step
            // throws.
            camera = openedCamera

            // 设置相机参数
            openedCamera.apply {
                val parameters = getParameters()

                // 设置预览尺寸
                val displayMetrics = SystemUtil.getRealScreenMetrics(this@CameraActivity)
                SystemUtil.getBestCameraResolution(parameters, displayMetrics)
                parameters.setPreviewSize(1280, 720)
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                // A size or focus mode the device rejects throws a RuntimeException here, which
                // lands in the second catch below.
                setParameters(parameters)

                // 开始预览
                setPreviewDisplay(mBinding.cameraPreview.holder)
                startPreview()
            }
        } catch (e: IOException) {
            // IOException comes from setPreviewDisplay; a failed Camera.open, such as when another
            // app holds the camera, throws RuntimeException and reaches the next branch.
            TLog.e("bcf", "CameraActivity--Camera preview failed--" + e.message)
            releaseCamera()
            showToast("无法启动相机预览")
        } catch (e: Exception) {
            TLog.e("bcf", "CameraActivity--Camera unavailable--" + e.message)
            releaseCamera()
            showToast("相机不可用或已被占用")
        }
    }

    private fun captureImage() {
        try {
            // takePicture returns Unit, so the toast shows only when camera is null; otherwise the
            // JPEG arrives later in onPictureTaken through the last argument.
            camera?.takePicture(null, null, this) ?: showToast("相机未初始化")
        } catch (e: Exception) {
            TLog.e("bcf", "CameraActivity--captureImage--" + e.message)
        }
    }

    /**
     * Hides the still and its controls, then reopens the camera; startCameraPreview releases any
     * old instance first, so a repeat call does not leave two cameras open.
     */
    private fun resetCamera() {
        mBinding.previewImage.visibility = View.GONE
        mBinding.previewControls.visibility = View.GONE
        mBinding.btnCapture.visibility = View.VISIBLE
        mBinding.cameraPreview.visibility = View.VISIBLE
        startCameraPreview()
    }

    private fun compressImageFile(originalFile: File): File {
        val maxSize = 1024 * 1024 // 目标大小：1MB
        val maxDimension = 1280f // 最大尺寸
        val fileSize = originalFile.length()

        // 如果文件大小已经符合要求，直接返回
        if (fileSize < maxSize) {
            // The test is strict, so a file of exactly 1,048,576 bytes still goes through
            // compression.
            return originalFile
        }

        // 计算采样率（压缩比）
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true // 只解码边界信息
        }
        // This pass only fills outWidth and outHeight; no pixels are decoded.
        BitmapFactory.decodeFile(originalFile.absolutePath, options)

        // 计算缩放比例
        val scaleFactor = calculateScaleFactor(
            options.outWidth,
            options.outHeight,
            maxDimension,
        )

        // 使用采样率加载位图
        val decodeOptions = BitmapFactory.Options().apply {
            // Example: a 4000 by 3000 photo gives 4000 / 1280 = 3.125, so inSampleSize 4 and a
            // 1000 by 750 bitmap at two bytes per pixel in RGB_565.
            inSampleSize = scaleFactor
            inPreferredConfig = Bitmap.Config.RGB_565 // 使用更节省内存的格式
        }

        // If the full decode fails, the original file is returned before any temp file is created.
        val originalBitmap = BitmapFactory.decodeFile(originalFile.absolutePath, decodeOptions)
            ?: return originalFile

        // 创建压缩临时文件
        val compressedFile = File.createTempFile(
            "compressed_",
            ".jpg",
            cacheDir,
        )

        // 逐步降低质量直到达到目标大小，最低质量为50
        var quality = 80 // 初始质量
        // Tries qualities 80, 70, 60 and 50, four encodes at most, and writes the first result
        // under maxSize to the temp file.
        while (quality >= 50) {
            ByteArrayOutputStream().use { outputStream ->
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                if (outputStream.size() < maxSize) {
                    // 写入文件
                    FileOutputStream(compressedFile).use {
                        it.write(outputStream.toByteArray())
                    }
                    return compressedFile
                }
            }
            quality -= 10
        }

        // 无法压缩到目标大小时释放资源并返回原文件
        originalBitmap.recycle()
        // When even quality 50 is too large, the temp file is removed and the caller gets the
        // uncompressed original.
        compressedFile.delete()

        return originalFile
    }

    /**
     * The bytes are saved exactly as the camera delivered them; only the on-screen preview is
     * rotated.
     */
    override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
        data?.let {
            try {
                val photoFile = createImageFile()
                currentPhotoFile = photoFile
                FileOutputStream(photoFile).use { fos ->
                    fos.write(it)
                }
                showPreview(photoFile)
            } catch (e: IOException) {
                TLog.e("bcf", "CameraActivity--保存图片失败--" + e.message)
                showToast("保存图片失败")
            }
        } ?: showToast("拍照数据为空")
    }

    private fun createImageFile(): File {
        // createTempFile also inserts a generated number after this prefix, so two shots in the
        // same second still get distinct names.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            getExternalFilesDir(Environment.DIRECTORY_PICTURES),
        )
    }

    private fun showPreview(imageFile: File) {
        // The camera stays closed while the still is shown; retake or onResume reopens it.
        releaseCamera()
        // 加载压缩后的Bitmap用于预览
        val options = BitmapFactory.Options().apply {
            // Halves each side: a 4000 by 3000 JPEG decodes to 2000 by 1500, then shows as 1500 by
            // 2000 after the 90 degree turn below.
            inSampleSize = 2 // 预览使用较小尺寸
        }
        val bitmap = BitmapFactory.decodeFile(imageFile.absolutePath, options)

        val matrix = Matrix()
        // 旋转角度（这里是顺时针旋转90度）
        val degrees = 90f
        // 设置旋转矩阵
        matrix.postRotate(degrees)

        // 创建一个新的Bitmap对象，并将原始Bitmap对象中的像素数据旋转
        val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        mBinding.previewImage.apply {
            setImageBitmap(rotatedBitmap)
            visibility = View.VISIBLE
        }
        mBinding.previewControls.visibility = View.VISIBLE
        mBinding.btnCapture.visibility = View.GONE
        mBinding.cameraPreview.visibility = View.GONE
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            // Only the camera permission is checked. Its denial closes the screen.
            if (checkCameraPermission()) {
                initCamera()
            } else {
                showToast("需要相机权限才能使用此功能")
                finish()
            }
        }
    }

    /**
     * Paired with the permission result: whichever of surface creation or grant comes second
     * starts the preview.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        isSurfaceCreated = true
        if (checkCameraPermission()) {
            startCameraPreview()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Surface尺寸或格式改变时调用（如旋转屏幕）
        if (holder.surface == null) {
            return
        }

        try {
            // With no open camera this does nothing; otherwise the preview is stopped and
            // reattached to the changed surface, and errors are only logged.
            camera?.apply {
                // 停止预览
                stopPreview()

                // 重新设置预览显示
                setPreviewDisplay(holder)
                startPreview()
            }
        } catch (e: Exception) {
            TLog.e("bcf", "CameraActivity--surfaceChanged error--" + e.message)
        }
    }

    /**
     * Clearing the flag keeps onResume and initCamera from opening the camera without a surface.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        isSurfaceCreated = false
        releaseCamera()
    }

    /**
     * Does nothing when camera is already null, so every path can call it without checking first.
     */
    private fun releaseCamera() {
        camera?.apply {
            stopPreview() // 必须先停止预览
            release() // 然后释放相机资源
        }
        camera = null
    }

    private fun showToast(message: String) {
        TToast.shortToast(this, message)
    }

    private fun calculateScaleFactor(
        width: Int,
        height: Int,
        maxDimension: Float,
    ): Int {
        // Only the longer side decides the factor.
        val largestDimension = if (width > height) width else height
        val scaleFactor = largestDimension.toFloat() / maxDimension

        // The result is always a power of two; for example a longest side of 2560 gives exactly
        // 2.0 and maps to 2, while 2561 maps to 4.
        return when {
            scaleFactor <= 1f -> 1 // 不缩放
            scaleFactor <= 2f -> 2 // 缩小一半
            scaleFactor <= 4f -> 4 // 缩小到1/4
            else -> 8 // 缩小到1/8
        }
    }

    private fun saveAndUpload(bitmap: Bitmap) {
    }
}
