package com.dorritro.diag.topscan.tab.vm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dorritro.diag.topscan.db.DbHelper
import com.dorritro.diag.topscan.db.ReportDBBeanDao
import com.dorritro.diag.topscan.http.HttpUtils
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportListBean
import com.dorritro.diag.topscan.tab.bean.UpFileBean
import com.dorritro.diag.topscan.tab.download.DBUtils
import com.dorritro.diag.topscan.utils.Utils
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean
import com.dorritro.framework.LanguageUtil
import com.dorritro.diagnose.module.utils.TimeUtil
import com.dorritro.lms.sdk.bean.CommonBean
import com.dorritro.lms.sdk.feedback.bean.ReportFeedbackBean
import com.dorritro.lms.sdk.listener.ICommonCallback
import com.dorritro.lms.sdk.network.IResponseCallback
import java.io.File
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

class ReportForFeedbackViewModel : BaseViewModel() {

    suspend fun getReportList(): List<ReportListBean> = withContext(Dispatchers.IO) {
        val softLanguage = LanguageUtil.getLanguageId().toString()
        val vciSn = DBUtils.getVciSn()
        val reportDBBeanDao = checkNotNull(DbHelper.getInstance()?.daoSession?.reportDBBeanDao)
        // Only reports for the current language and VCI serial number are listed, newest first.
        reportDBBeanDao.queryBuilder()
            .where(ReportDBBeanDao.Properties.SoftLanguage.eq(softLanguage), ReportDBBeanDao.Properties.Sn.eq(vciSn))
            .list()
            .mapNotNull { bean ->
                ensureActive()
                val reportPath = bean.reportPath
                // Reports whose file is missing from disk are left out of the list.
                if (reportPath.isNullOrEmpty() || !File(reportPath).isFile) {
                    null
                } else {
                    bean.toFeedbackReportListBean()
                }
            }.sortedByDescending { it.timestamp }
    }

    suspend fun checkPath(reports: List<ReportListBean>): List<ReportFeedbackBean> = withContext(Dispatchers.IO) {
        reports.prepareFeedbackReports(this@ReportForFeedbackViewModel::uploadReport)
    }

    internal suspend fun uploadReport(report: ReportListBean) {
        val reportJsonBean = JSONObject.parseObject(report.reportJson, ReportJsonBean::class.java)
            ?: error("Report JSON is missing")

        reportJsonBean.describeInfoBean?.let { describeInfoBean ->
            val localImagePaths = parseFeedbackReportImagePaths(describeInfoBean.images)
            // Unparseable imageUrls count as no remote images, which forces a fresh upload.
            val remoteImageUrls = runCatching {
                parseFeedbackReportImagePaths(describeInfoBean.imageUrls)
            }.getOrDefault(emptyList())
            // Images are uploaded again unless every local image already has a remote URL.
            val hasCompleteRemoteImages =
                remoteImageUrls.size == localImagePaths.size && remoteImageUrls.all(String::isHttpUrl)

            if (localImagePaths.isNotEmpty() && !hasCompleteRemoteImages) {
                // If any upload fails, coroutineScope cancels the others and rethrows, so
                // imageUrls is never saved half-filled; awaitAll keeps URLs in the same order as
                // localImagePaths.
                val uploadedImageUrls = coroutineScope {
                    localImagePaths.map { filePath ->
                        async {
                            // An entry that is already an HTTP URL is reused rather than uploaded
                            // again.
                            if (filePath.isHttpUrl()) {
                                filePath
                            } else {
                                uploadImage(filePath)
                            }
                        }
                    }.awaitAll()
                }
                describeInfoBean.imageUrls = JSON.toJSONString(uploadedImageUrls)
            }
        }

        // This first serialization goes to the server without the QR code URL, which is only known
        // from the reply.
        val reportJson = JSON.toJSONString(reportJsonBean)
        val testTime = TimeUtil.formatTime(report.timestamp)
        val reportQrCodeUrl = receiveDiagnosisReport(testTime, reportJson)
        reportJsonBean.reportInfoBean?.reportQrcodeUrl = reportQrCodeUrl

        // This second serialization includes the returned QR code URL and is the copy stored
        // locally.
        val json = JSON.toJSONString(reportJsonBean)
        val reportDBBeanDao = checkNotNull(DbHelper.getInstance()?.daoSession?.reportDBBeanDao)
        val dbid = checkNotNull(report.dbid)
        val reportBean = reportDBBeanDao.load(dbid) ?: error("Selected report no longer exists")

        // refresh rereads the row so the update starts from the stored values rather than a cached
        // entity.
        reportDBBeanDao.refresh(reportBean)
        reportBean.reportQrCodeUrl = reportQrCodeUrl
        reportBean.reportJson = json
        reportBean.imagesJson = reportJsonBean.describeInfoBean?.imageUrls
        reportDBBeanDao.update(reportBean)

        // The caller's bean is updated in place so it matches what was saved.
        report.reportQrCodeUrl = reportQrCodeUrl
        report.reportJson = json
    }

    internal suspend fun uploadImage(filePath: String): String {
        val file = File(filePath)
        if (!file.isFile) {
            error("Report image does not exist")
        }

        return withTimeoutOrNull(60_000L.toDuration(DurationUnit.MILLISECONDS)) {
            suspendCancellableCoroutine { continuation ->
                HttpUtils.uploadFile(file, object : ICommonCallback {
                    override fun callback(bean: CommonBean?) {
                        // A reply that arrives after the timeout has cancelled the wait is
                        // dropped, since the continuation is no longer active.
                        if (!continuation.isActive) return
                        val uploadedUrl = runCatching {
                            // Only code 2000 with an HTTP URL counts as success; anything else
                            // becomes null.
                            bean?.takeIf { it.code == 2000 }
                                ?.let { JSONObject.parseObject(it.data, UpFileBean::class.java) }
                                ?.url
                                ?.takeIf(String::isHttpUrl)
                        }.getOrNull()
                        // A null result makes withTimeoutOrNull return null, so a rejected upload
                        // and a timeout both end in the same error.
                        continuation.resume(uploadedUrl)
                    }
                })
            }
        } ?: error("Report image upload failed or timed out")
    }

    private suspend fun receiveDiagnosisReport(testTime: String, reportJson: String): String {
        return withTimeoutOrNull(60_000L.toDuration(DurationUnit.MILLISECONDS)) {
            suspendCancellableCoroutine { continuation ->
                HttpUtils.getAddTestReport(
                    Utils.getProduceModelId(),
                    testTime,
                    reportJson,
                    0,
                    object : IResponseCallback {
                        override fun onResponse(response: String) {
                            // A response that arrives after the 60-second timeout is ignored,
                            // because the wait was already cancelled.
                            if (!continuation.isActive) return
                            val reportQrCodeUrl = runCatching {
                                val jsonObject = JSON.parseObject(response)
                                if (jsonObject?.getInteger("code") != 2000) {
                                    null
                                } else {
                                    jsonObject.getJSONObject("data")?.getString("url")?.takeIf(String::isNotEmpty)
                                }
                            }.getOrNull()
                            continuation.resume(reportQrCodeUrl)
                        }

                        override fun onFail(e: Exception) {
                            if (continuation.isActive) {
                                continuation.resume(null)
                            }
                        }
                    }
                )
            }
        } ?: error("Report upload failed or timed out")
    }
}
