/*
 * Camera-frame helpers kept in one shared singleton. analyzerLight reduces a frame to an average
 * gray level and stores it in a four-slot ring. It then posts to the main thread, through the
 * callback set with setFlashLightCallback, whether all four slots are at or below 50.
 * getPreviewBitmap rotates a frame upright and center-crops it to the preview's aspect ratio.
 * getScanRectBitmap cuts the area under a scan-frame view out of a bitmap, and setFlashlight
 * records a torch mode.
 */
package com.dorritro.ocr.tool

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import android.widget.ImageView

import androidx.camera.core.Camera
import androidx.camera.core.ImageProxy
import androidx.camera.view.PreviewView

import java.nio.ByteBuffer

import kotlin.math.abs
import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object OCRCameraXTool {
    private var refreshTime = 0L
    /**
     * Every slot starts at 255, so no dark result can be reported until four real frames have been
     * analyzed.
     */
    private var darkList = longArrayOf(255, 255, 255, 255)
    private var darkIndex = 0
    private var darkValue = 50

    // 0自动，1开启，2关闭
    private var flashlight: Int = 0

    /**
     * Receives true for too dark and false otherwise; while it is null, analysis results are
     * dropped.
     */
    private var flashLightCallback:((Boolean)->Unit)?=null

    fun analyzerLight(cameraBitmap: Bitmap) {
        // 距上次分析不足100毫秒时跳过
        if(System.currentTimeMillis()-refreshTime<100){
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                refreshTime = System.currentTimeMillis()
                // Shrinks the frame so its longer side is at most 200 before sampling every tenth
                // pixel.
                val previewBitmap = scaleToMaxSide(cameraBitmap, 200)
                val length: Int = previewBitmap.width * previewBitmap.height
                var grayscalePixelsSum = 0L
                val rawPixelList = toRawByteArray(previewBitmap)
                // 每隔10个像素点，叠加计算一次灰度值
                for (i in 0 until length step 10) {
                    // Each pixel takes four bytes, with red, green and blue first.
                    val p = i * 4
                    val r = rawPixelList[p].toLong() and 0xFF
                    val g = rawPixelList[p + 1].toLong() and 0xFF
                    val b = rawPixelList[p + 2].toLong() and 0xFF
                    // Integer luma with weights per thousand; a pure red pixel gives 255*299/1000
                    // = 76.
                    grayscalePixelsSum += (r * 299 + g * 587 + b * 114) / 1000
                }

                // 当前帧画面的平均灰度值
                val grayscalePixels = (grayscalePixelsSum / (length / 10))

                // Wrapping before the write keeps the index in 0..3, so the oldest average is
                // overwritten.
                darkIndex = darkIndex % darkList.size;
                darkList[darkIndex] = grayscalePixels

                darkIndex++;
                // 最近几帧的平均灰度值都不大于 darkValue 时, 才判定为过暗;
                // 灰度值的范围: [0, 255], 0:纯黑, 255:纯白
                var isTooDark = true
                darkList.indices.forEach {
                    if(darkList[it] > darkValue) {
                        isTooDark = false
                    }
                }


                previewBitmap.recycle()
                // The callback runs on the main thread so listeners can update UI.
                launch(Dispatchers.Main) {
                    flashLightCallback?.let { it(isTooDark) }
                }
            }catch (e:Exception){
                // 分析失败时忽略本帧
            }

        }
    }

    fun setFlashlight( flashlight: Int, camera: Camera?) {
        OCRCameraXTool.flashlight = flashlight
        camera ?: return
        // The mode is stored even without a camera; mode 0, or a camera without a flash unit,
        // leaves the torch unchanged.
        if (!camera.cameraInfo.hasFlashUnit() || flashlight == 0) {
            return
        }
        when (flashlight) {
            1 -> {
                camera.cameraControl.enableTorch(true)
            }
            2 -> {
                camera.cameraControl.enableTorch(false)
            }
        }


    }

    fun toRawByteArray(bitmap: Bitmap): ByteArray {
        val buffer = ByteBuffer.allocate(bitmap.byteCount)
        bitmap.copyPixelsToBuffer(buffer)
        return buffer.array()
    }

    /**
     * 按指定的边最大长度对图片进行缩放。
     * 不会影响图片的比例
     *
     * @param maxSide 边的最大长度
     * @return 缩放后的图片
     */
    fun scaleToMaxSide(bitmap: Bitmap, maxSide: Int = 400): Bitmap {
        val widthSrc = bitmap.width
        val heightSrc = bitmap.height

        if (widthSrc <= maxSide && heightSrc <= maxSide) {
            // Returns the same instance when it already fits, so callers may get their input back.
            return bitmap
        }

        // Example: 800x400 with maxSide 400 gives scale 0.5 and a 400x200 result.
        val scale = maxSide.toFloat() / max(widthSrc, heightSrc)

        val widthDst = (widthSrc * scale).toInt()
        val heightDst = (heightSrc * scale).toInt()

        return Bitmap.createScaledBitmap(bitmap, widthDst, heightDst, true)
    }


    /**
     * 预览显示的bitmap
     */
    fun getPreviewBitmap(imageProxy: ImageProxy, previewView: PreviewView): Bitmap {
        val rotation = imageProxy.imageInfo.rotationDegrees

        val bitmap = imageProxy.toBitmap()

        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())

        val newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        return centerCrop(newBitmap, previewView.width, previewView.height)
    }

    fun centerCrop(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        // A view not yet laid out has size 0, so the bitmap is returned uncropped.
        if (targetWidth <= 0 || targetHeight <= 0) return bitmap

        val sourceWidth = bitmap.width
        val sourceHeight = bitmap.height

        //原图的宽高比
        val sourceRatio = sourceWidth.toFloat() / sourceHeight
        //目标宽高比
        val destRatio = targetWidth.toFloat() / targetHeight

        // 原图宽高比 > 目标宽高比: 保留原图的高, 左右居中剪裁到目标宽高比
        if (sourceRatio > destRatio) {
            val newWidth = (sourceHeight * destRatio).toInt()
            val offset = (sourceWidth - newWidth) / 2
            return Bitmap.createBitmap(bitmap, offset, 0, newWidth, sourceHeight)
        }
        // 否则: 保留原图的宽, 上下居中剪裁到目标宽高比
        val newHeight = (sourceWidth / destRatio).toInt()
        // Example: a 1080x1920 source and a 1080x1080 target give newHeight 1080 and offset 420,
        // cutting 420 rows from the top and from the bottom.
        val offset = (sourceHeight - newHeight) / 2
        return Bitmap.createBitmap(bitmap, 0, offset, sourceWidth, newHeight)
    }

    fun getScanRectBitmap(
        bitmap: Bitmap,
        scanCameraPreview: View,
        scanRectImg: ImageView
    ): Bitmap {
        try {
            var originW = bitmap.width
            var originH = bitmap.height
            var previewW = scanCameraPreview.width
            var previewH = scanCameraPreview.height
            // Scaling applies only when both sides differ by more than 5 px, and the width ratio
            // is used for both axes; for example, a 2160-wide bitmap on a 1080-wide preview maps
            // view x 100 to 200.
            if(abs(originW-previewW)>5&&abs(originH-previewH)>5){
                var scaleoX = originW.toFloat() / previewW.toFloat()
                return Bitmap.createBitmap(
                    bitmap,
                    (scaleoX * scanRectImg.x).toInt(),
                    (scaleoX * scanRectImg.y).toInt(),
                    (scaleoX * scanRectImg.width).toInt(),
                    (scaleoX * scanRectImg.height).toInt()
                )
            }else{
                return Bitmap.createBitmap(
                    bitmap,
                    scanRectImg.x.toInt(),
                    scanRectImg.y.toInt(),
                    scanRectImg.width,
                    scanRectImg.height
                )
            }

        }catch (e:Exception){
            // A crop rectangle outside the bitmap throws, and the whole bitmap is returned
            // instead.
            return bitmap
        }
    }


    fun getFlashLightCallback(): ((Boolean) -> Unit)? {
        return flashLightCallback
    }

    fun setFlashLightCallback(flashLightCallback: ((Boolean) -> Unit)?) {
        OCRCameraXTool.flashLightCallback = flashLightCallback
    }
}
