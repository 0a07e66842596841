/*
 * Builds a Fragment that shows a product's PDF manual in a given language, choosing between the
 * locally stored manual record and a network request the subclass supplies. The callback entry
 * point asks getLatestPdfManualData for data, which reuses the stored record while the last
 * recorded request for that product and language is within mIgnoreTime. If the request yields
 * nothing, it falls back to the stored record, or else reports the error to the listener. The data
 * overload saves the record, stamps the request time unless the data came from cache, and creates
 * the PDFFragment. The DAO is opened lazily and closed by release, which each method calls before
 * using it again.
 */
package com.dorritro.pdf

import android.content.Context
import androidx.fragment.app.Fragment
import com.dorritro.ILogger
import com.dorritro.box.OperateManualDao
import com.dorritro.box.OperateManualResult

/**
 * Describe: 获取 PDF 操作手册 使用 Fragment 展示的工具类
 *
 *
 * PDF 展示相关工具链汇总：
 * [OperateManualResult]、[OperateManualDao]、[IBasePDFManualManager]、[PDFFragment]
 *
 *
 */
abstract class IBasePDFManualManager(var context: Context) : ILogger {

  private val MIN_IGNORE_TIME = 30_000L //fixed value 最低的ignoreTime (30s)
  /**
   * Maps productId to languageId to the last request time in milliseconds; it lives only in
   * memory, so a new instance treats every pair as expired.
   */
  private val mLastCheckTimeMap: HashMap<String, HashMap<Int, Long>> = HashMap()
  /**
   * 意思是 多久内的请求视为有效 最低为 MIN_IGNORE_TIME
   */
  private val mIgnoreTime: Long

  init {
    // For example, 10_000 becomes 30_000, null becomes 30_000, and 60_000 stays.
    mIgnoreTime = getIgnoreTime()?.let { value ->
      if (value < MIN_IGNORE_TIME) MIN_IGNORE_TIME else value
    } ?: MIN_IGNORE_TIME
  }

  private var mDao: OperateManualDao? = null
    get() {
      // Opens a new DAO after release has cleared the field.
      if (field == null) {
        field = OperateManualDao(context)
      }
      return field
    }

  /**
   * 检查上次请求的数据是否已过期
   * 未过期且有本地数据时直接返回本地数据，否则从网络获取
   *
   * 返回：
   * 成功：2000
   * 失败：网络请求返回的 code
   */
  private fun getLatestPdfManualData(
    productId: String, languageId: Int,
    onResult: (Int, OperateManualResult?) -> Unit
  ) {
    release()
    val languageMap = mLastCheckTimeMap[productId]
    // A missing entry gives 0, so the age is huge and any stored record counts as expired.
    val time = languageMap?.get(languageId) ?: 0L
    mDao?.find(productId, languageId)?.let { data ->
      //未过期 且有数据
      if (System.currentTimeMillis() - time <= mIgnoreTime) {
        onResult(2000, data)
        return
      }
    }
    // The request time is not stamped here; getOperateManualFragment(data) stamps it.
    requestOperateManual(productId, languageId) { code, data ->
      if (data == null) {
        onResult(code, null)
      } else {
        onResult(2000, data)
      }
    }
  }

  abstract fun requestOperateManual(
    productId: String,
    languageId: Int,
    onResult: (Int, OperateManualResult?) -> Unit
  )

  abstract fun getIgnoreTime(): Long?

  private fun updateLatestRequestTime(productId: String, languageId: Int) {
    if (!mLastCheckTimeMap.containsKey(productId)) {
      mLastCheckTimeMap[productId] = hashMapOf()
    }
    val languageMap = mLastCheckTimeMap[productId]
    languageMap?.set(languageId, System.currentTimeMillis())
  }

  /**
   * 直接用已有的 pdf 数据对象 来获取 Fragment
   *
   * @param data 已有的 pdf 数据对象
   * @param cache 是否为缓存数据 为 true 时不更新请求时间
   */
  fun getOperateManualFragment(
    data: OperateManualResult, listener: PDFFragment.PDFShowListener, cache: Boolean? = null
  ): Fragment {
    release()
    //更新或插入数据库
    val forceDownload = mDao?.updateOrInsert(data)
    // A null flag counts as not cached.
    if (cache != true) {
      updateLatestRequestTime(data.productId, data.languageId)
    }
    this.log("mForceDownload=$forceDownload---cache=$cache")
    val url = data.url
    // For example, "guide.v2.pdf" with language 3 gives "guide-lan(3).pdf", because only the text
    // before the first dot is kept.
    val fileNameSuffix = data.fileName.split(".")[0] + "-lan(" + data.languageId + ").pdf"
    // Multiplies by 1024, so 300 gives 307200.
    val maxFileSize: Long = (data.fileSize * 1024).toLong() //传入的单位是byte
    return PDFFragment.getInstance(
      2, url, listener, forceDownload, fileNameSuffix, maxFileSize
    )
  }

  /**
   * 获取 PDF 展示 Fragment
   *
   * 优先使用未过期的本地数据，其次从网络获取，网络失败后
   * 1 如果没有旧数据 回调调用方错误信息
   * 2 返回旧数据的 Fragment
   *
   * @param productId 设备 ID
   * @param languageId 语言 ID
   * @param listener PDF 展示监听
   */
  fun getOperateManualFragment(
    productId: String, languageId: Int, listener: PDFFragment.PDFShowListener,
    onResult: Function1<Fragment, Unit>
  ) {
    getLatestPdfManualData(productId, languageId) { code, data ->
      if (data == null) {
        this.log("网络请求失败，尝试返回旧数据，用以展示旧版本的 PDF")
        release()
        mDao?.find(productId, languageId)?.let { oldData ->
          onResult(getOperateManualFragment(oldData, listener, true))
        } ?: run {
          this.log("网络请求失败，没有旧数据")
          listener.onPDFError("", code, "网络请求失败，没有旧数据")
        }
      } else {
        this.log("网络请求成功")
        onResult(getOperateManualFragment(data, listener))
      }
    }
  }

  fun release() {
    this.log("release")
    mDao?.release()
    // Clearing the field makes the next access open a new DAO.
    mDao = null
  }
}
