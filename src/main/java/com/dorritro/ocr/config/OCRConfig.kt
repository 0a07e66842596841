/*
 * Supplies a 3000 ms VIN time constant and an ocr folder under the external cache, created
 * whenever it is read and absent.
 */
package com.dorritro.ocr.config

import com.blankj.utilcode.util.Utils
import java.io.File

object OCRConfig {

  /** 单位毫秒 */
  const val VIN_TIME: Long = 3000

  val cacheDir: String
    get() {
      val path = Utils.getApp().externalCacheDir!!.absolutePath + "/ocr"
      val file = File(path)
      if (!file.exists()) {
        file.mkdirs()
      }
      return path
    }
}
