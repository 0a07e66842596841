/*
 * Turns a bitmap into recognized text through two blocking network calls. request empties the ocr
 * cache folder, saves the bitmap there as a JPEG, uploads it with startUpload, then posts the
 * returned URL with a prompt to the recognition endpoint. Each stage turns a callback into a
 * return value through a one-count CountDownLatch awaited with no timeout, so the calling thread
 * is held until a callback or catch counts down. analysisVin and analysisCar differ only in the
 * prompt they send.
 */
package com.dorritro.ocr.tool

import android.graphics.Bitmap
import android.text.TextUtils
import com.blankj.utilcode.util.FileUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.network.HttpProxy
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.xutils.http.RequestParams
import com.dorritro.ocr.config.OCRConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CountDownLatch

object OCRHttpTool {

  private const val API = "api/v1/baseinfo/outBaseInfo/identifyByAI"

  /**
   * The prompt asks for the VIN alone or the word error; that reply and an empty reply both become
   * "", so callers get "" on every failure path.
   */
  fun analysisVin(analysisBitmap: Bitmap): String {
    val str = request(analysisBitmap, "识别图片VIN码，如果识别成功只需回复VIN码，不需要多余的描述，如果识别失败回复error")
    if (TextUtils.equals(str, "error") || TextUtils.isEmpty(str)) {
      return ""
    } else {
      return str
    }

  }

  /**
   * Same flow as analysisVin with a licence-plate prompt.
   */
  fun analysisCar(analysisBitmap: Bitmap): String {
    val str = request(analysisBitmap, "识别图片车牌，如果识别成功只需回复车牌码，不需要多余的描述，如果识别失败回复error")
    if (TextUtils.equals(str, "error") || TextUtils.isEmpty(str)) {
      return ""
    } else {
      return str
    }
  }

  /**
   * Returns data.content on code 2000, and "" when the upload gives no URL, the post fails or
   * throws, or the reply cannot be parsed.
   */
  private fun request(analysisBitmap: Bitmap, describe: String): String {
    // Written on the callback thread and read after await; the latch's countDown and await order
    // that write before the read.
    var analysisStr = ""

    // Runs before saveBitmap, so the folder holds only this request's image and the previous image
    // is removed here.
    deleteCache()

    val imageUrl = startUpload(saveBitmap(analysisBitmap))
    if (TextUtils.isEmpty(imageUrl)) {
      OCRLog.w("ocr_log", "OCR文件上传失败")
      return analysisStr
    }


    // One count: exactly one of the callbacks or the catch below is expected to release it.
    val countDownLatch = CountDownLatch(1)


    try {
      val requestParams = RequestParams()
      val jsonObject = JsonObject().apply {
        addProperty("imageUrl", imageUrl)
        addProperty("type", 1)
        addProperty("content", describe)
      }
      requestParams.bodyContent = jsonObject.toString()
      HttpProxy.getInstant().post(UrlConstant.BASE_URL + API, requestParams, object : IResponseCallback {
        override fun onResponseNew(response: String?) {
          super.onResponseNew(response)
          try {
            OCRLog.w("ocr_log", "识别图片分析结果: $response")
            // A non-JSON body or a missing field throws here and is caught below, which leaves
            // analysisStr empty.
            val code = JsonParser.parseString(response).asJsonObject["code"].asInt
            val success = JsonParser.parseString(response).asJsonObject["success"].asBoolean

            if (code == 2000) {
              val dataJsonObject = JsonParser.parseString(response).asJsonObject["data"].asJsonObject
              analysisStr = dataJsonObject["content"].asString
            } else {
              OCRLog.w("ocr_log", "识别图片失败")
            }
          } catch (e: Exception) {
            OCRLog.w("ocr_log", "OCR" + "请求异常: ${e.message}")
          }

          // Counted down after both success and a parse failure, so the wait ends on this path
          // either way.
          countDownLatch.countDown()
        }

        // Does not count down the latch.
        override fun onResponse(s: String?) {
        }

        override fun onFail(failMsg: String?, errorCode: String) {
          super.onFail(failMsg, errorCode)
          OCRLog.w("ocr_log", "OCR" + "请求异常 failMsg: $failMsg, errorCode: $errorCode")
          countDownLatch.countDown()
        }

        override fun onFail(e: java.lang.Exception?) {
          OCRLog.w("ocr_log", "OCR" + "请求异常: ${e?.message}")
          countDownLatch.countDown()
        }
      })

    } catch (e: Exception) {
      // A synchronous throw from post releases the latch here so await does not hang.
      OCRLog.w("ocr_log", "OCR" + "请求异常: ${e.message}")

      countDownLatch.countDown()
    }


    // Returns only once a callback or the catch above has counted down.
    countDownLatch.await()

    return analysisStr
  }

  /**
   * Blocks until the upload callback runs and returns the data.url field on code 2000, or ""
   * otherwise.
   */
  fun startUpload(filePath: String): String {
    var imageUrl = ""

    val countDownLatch = CountDownLatch(1)

    OCRLog.w("ocr_log", "准备上传文件: $filePath")
    val file = File(filePath)
    LMS.getInstance().uploadFile(file, 0, 61, 20) { uploadBean ->

      OCRLog.w("ocr_log", "识别图片上传结果: $uploadBean")
      try {
        val code = uploadBean.code
        if (code == 2000) {
          // data is a JSON string parsed again here; a missing url throws and is caught, leaving
          // imageUrl empty.
          val dataJsonObject = JsonParser.parseString(uploadBean.data).asJsonObject
          val fileSecret = dataJsonObject["fileSecret"].asString
          imageUrl = dataJsonObject["url"].asString
        } else {
          OCRLog.w("ocr_log", "识别图片上传失败")
        }
      } catch (e: java.lang.Exception) {
        OCRLog.w("ocr_log", "识别图片上传失败: ${e.message}")
      }
      // Placed after the try and catch so that success and failure both release the wait.
      countDownLatch.countDown()
    }

    countDownLatch.await()

    return imageUrl
  }

  /**
   * Failures are only logged, so a failed clean-up does not stop the request.
   */
  private fun deleteCache() {
    try {
      OCRLog.w("ocr_log", "OCR清除缓存目录: ${OCRConfig.cacheDir}")
      FileUtils.deleteAllInDir(OCRConfig.cacheDir)
    } catch (e: Exception) {
      OCRLog.w("ocr_log", "OCR清除缓存目录异常: ${e.message}")
    }
  }

  /**
   * Writes at JPEG quality 100 under a millisecond-timestamp name; the path is returned even when
   * the write threw.
   */
  private fun saveBitmap(bitmap: Bitmap): String {
    val cacheDirFile = File(OCRConfig.cacheDir)
    val file = File(cacheDirFile, "ocr_${System.currentTimeMillis()}.jpg")
    try {
      FileOutputStream(file).apply { use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it);it.flush() } }
    } catch (e: IOException) {
      e.printStackTrace()
    }
    return file.absolutePath
  }


}
