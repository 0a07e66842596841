/*
 * Lists the diagnostic reports stored on the device for the current language and VCI serial
 * number, uploads the checked ones that have no QR-code URL yet, and turns them into feedback
 * entries. getReportList reads database rows through toFeedbackReportListBean, and checkPath hands
 * the list to prepareFeedbackReports with uploadReport as its upload step. uploadReport first
 * sends missing images in parallel through uploadImage, then posts the report JSON through
 * receiveDiagnosisReport. It writes the returned URL and the rewritten JSON to both the database
 * row and the in-memory bean. The top-level helpers serialize, parse and match selections by URL
 * or diagnosisReportId.
 */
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
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportDBBean
import java.net.URI
import kotlin.coroutines.coroutineContext

/**
 * Its network calls turn callbacks into suspend functions with a 60-second limit each, and every
 * failure ends in a thrown exception rather than a null result.
 */
class ReportForFeedbackViewModel : BaseViewModel() {

    /**
     * Keeps only rows whose reportPath names an existing regular file and whose diagnosisTime
     * parses as a number, sorted newest first. It throws IllegalStateException when the DAO is
     * unavailable, and ensureActive stops a long scan on cancellation.
     */
    suspend fun getReportList(): List<ReportListBean> = withContext(Dispatchers.IO) {
        val softLanguage = LanguageUtil.getLanguageId().toString()
        val vciSn = DBUtils.getVciSn()
        val reportDBBeanDao = checkNotNull(DbHelper.getInstance()?.daoSession?.reportDBBeanDao)
        reportDBBeanDao.queryBuilder()
            .where(ReportDBBeanDao.Properties.SoftLanguage.eq(softLanguage), ReportDBBeanDao.Properties.Sn.eq(vciSn))
            .list()
            .mapNotNull { bean ->
                ensureActive()
                val reportPath = bean.reportPath
                if (reportPath.isNullOrEmpty() || !File(reportPath).isFile) {
                    null
                } else {
                    bean.toFeedbackReportListBean()
                }
            }.sortedByDescending { it.timestamp }
    }

    /**
     * Runs on the IO dispatcher; the checked reports are uploaded one after another, not in
     * parallel, because prepareFeedbackReports maps them in order.
     */
    suspend fun checkPath(reports: List<ReportListBean>): List<ReportFeedbackBean> = withContext(Dispatchers.IO) {
        reports.prepareFeedbackReports(this@ReportForFeedbackViewModel::uploadReport)
    }

    /**
     * Requires parsable reportJson, a non-null dbid and an existing database row, and throws
     * otherwise. The row is written only at the end, so a failure in any earlier step leaves the
     * database unchanged.
     */
    internal suspend fun uploadReport(report: ReportListBean) {
        val reportJsonBean = JSONObject.parseObject(report.reportJson, ReportJsonBean::class.java)
            ?: error("Report JSON is missing")

        reportJsonBean.describeInfoBean?.let { describeInfoBean ->
            val localImagePaths = parseFeedbackReportImagePaths(describeInfoBean.images)
            // A malformed imageUrls value counts as no remote images, which forces a fresh upload
            // instead of failing the report.
            val remoteImageUrls = runCatching {
                parseFeedbackReportImagePaths(describeInfoBean.imageUrls)
            }.getOrDefault(emptyList())
            // Images are uploaded again unless every local image already has a remote URL.
            val hasCompleteRemoteImages =
                remoteImageUrls.size == localImagePaths.size && remoteImageUrls.all(String::isHttpUrl)

            // Example: three local images but only two stored URLs means the sizes differ, so all
            // three are processed again; entries that are already http URLs are passed through
            // without uploading.
            if (localImagePaths.isNotEmpty() && !hasCompleteRemoteImages) {
                // coroutineScope cancels the other uploads and rethrows if any one fails. awaitAll
                // keeps the order of localImagePaths, so the stored URLs line up with the local
                // images.
                val uploadedImageUrls = coroutineScope {
                    localImagePaths.map { filePath ->
                        async {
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

        // The report is serialized after imageUrls is set, so the uploaded JSON already carries
        // the remote image URLs.
        val reportJson = JSON.toJSONString(reportJsonBean)
        val testTime = TimeUtil.formatTime(report.timestamp)
        val reportQrCodeUrl = receiveDiagnosisReport(testTime, reportJson)
        reportJsonBean.reportInfoBean?.reportQrcodeUrl = reportQrCodeUrl

        // The JSON is serialized again so the stored copy also holds the QR-code URL, but only
        // when reportInfoBean is present.
        val json = JSON.toJSONString(reportJsonBean)
        val reportDBBeanDao = checkNotNull(DbHelper.getInstance()?.daoSession?.reportDBBeanDao)
        val dbid = checkNotNull(report.dbid)
        val reportBean = reportDBBeanDao.load(dbid) ?: error("Selected report no longer exists")

        // refresh reloads the row's current column values into the entity, which may be a cached
        // instance, so only the three fields set below change.
        reportDBBeanDao.refresh(reportBean)
        reportBean.reportQrCodeUrl = reportQrCodeUrl
        reportBean.reportJson = json
        reportBean.imagesJson = reportJsonBean.describeInfoBean?.imageUrls
        reportDBBeanDao.update(reportBean)

        // Updating the caller's bean lets prepareFeedbackReports pass its URL and JSON checks
        // without reloading.
        report.reportQrCodeUrl = reportQrCodeUrl
        report.reportJson = json
    }

    /**
     * Returns the uploaded http URL, or throws when the file is missing, the response code is not
     * 2000, the data does not parse, the URL is not http(s), or 60 seconds pass.
     */
    internal suspend fun uploadImage(filePath: String): String {
        val file = File(filePath)
        if (!file.isFile) {
            error("Report image does not exist")
        }

        return withTimeoutOrNull(60_000L.toDuration(DurationUnit.MILLISECONDS)) {
            suspendCancellableCoroutine { continuation ->
                HttpUtils.uploadFile(file, object : ICommonCallback {
                    override fun callback(bean: CommonBean?) {
                        // After a timeout the continuation is already cancelled, so a late
                        // callback must not resume it.
                        if (!continuation.isActive) return
                        val uploadedUrl = runCatching {
                            bean?.takeIf { it.code == 2000 }
                                ?.let { JSONObject.parseObject(it.data, UpFileBean::class.java) }
                                ?.url
                                ?.takeIf(String::isHttpUrl)
                        }.getOrNull()
                        // A null here makes withTimeoutOrNull return null as well, so a rejected
                        // upload and a timeout end in the same error.
                        continuation.resume(uploadedUrl)
                    }
                })
            }
        } ?: error("Report image upload failed or timed out")
    }

    /**
     * Expects a response shaped like {"code":2000,"data":{"url":...}} and returns the non-empty
     * URL. A different code, an empty URL, a parse error or onFail all resume with null and lead
     * to the thrown error.
     */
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

/**
 * Null or blank input gives an empty list. Any null or blank element fails the check, and
 * malformed JSON throws from the parser.
 */
internal fun parseFeedbackReportImagePaths(json: String?): List<String> {
    if (json.isNullOrBlank()) {
        return emptyList()
    }
    val paths = JSON.parseArray(json, String::class.java).orEmpty()
    check(paths.all { !it.isNullOrBlank() }) { "Invalid image path" }
    return paths
}

/**
 * Returns null when diagnosisTime is not numeric; it is read as seconds, so 1000 becomes 1000000
 * ms. A name of 20 characters or fewer is kept whole, and a blank result falls back to
 * vehicleName.
 */
internal fun ReportDBBean.toFeedbackReportListBean(): ReportListBean? {
    val seconds = diagnosisTime?.toLongOrNull() ?: return null
    val reportFileName = File(reportPath.orEmpty()).name
    val displayName = reportFileName.removeSuffix(".pdf")
    return ReportListBean().apply {
        dbid = this@toFeedbackReportListBean.dbid
        // Names longer than 20 characters lose their last 20 characters.
        setName(
            (if (displayName.length > 20) displayName.dropLast(20) else displayName)
                .ifBlank { this@toFeedbackReportListBean.vehicleName.orEmpty() }
        )
        setBrand(this@toFeedbackReportListBean.brand.orEmpty())
        model = this@toFeedbackReportListBean.model
        year = this@toFeedbackReportListBean.year
        // Uses vehicleVIN when it is non-empty, otherwise userVIN, otherwise an empty string.
        setVIN(
            this@toFeedbackReportListBean.vehicleVIN.takeIf { !it.isNullOrEmpty() }
                ?: this@toFeedbackReportListBean.userVIN.orEmpty()
        )
        userVIN = this@toFeedbackReportListBean.userVIN
        reportType = this@toFeedbackReportListBean.reportType
        timestamp = seconds * 1000
        setPath(reportPath)
        reportQrCodeUrl = this@toFeedbackReportListBean.reportQrCodeUrl
        setReportJson(this@toFeedbackReportListBean.reportJson)
    }
}

/**
 * Throws when nothing is checked. Each checked report is uploaded only if it has no URL, then must
 * hold both a URL and JSON, and becomes an entry with reportType 0.
 */
internal suspend fun List<ReportListBean>.prepareFeedbackReports(
    uploadReport: suspend (ReportListBean) -> Unit,
): List<ReportFeedbackBean> {
    val selectedReports = filter { it.isCheck }
    check(selectedReports.isNotEmpty()) { "No reports selected" }
    return selectedReports.map { report ->
        coroutineContext.ensureActive()
        if (report.reportQrCodeUrl.isNullOrEmpty()) {
            uploadReport(report)
        }
        check(!report.reportQrCodeUrl.isNullOrEmpty()) { "Report upload URL is missing" }
        check(!report.getReportJson().isNullOrBlank()) { "Report JSON is missing" }
        val reportId = diagnosticReportId(report.reportQrCodeUrl)
        ReportFeedbackBean(
            reportId,
            0,
            report.getName(),
            reportUrl = report.reportQrCodeUrl
        )
    }
}

/**
 * Only the id, type and URL are written, so the report name is not kept through serialization.
 */
internal fun serializeSelectedFeedbackReports(reports: List<ReportFeedbackBean>): String{
	return JSON.toJSONString(reports.map { report ->
		JSONObject().apply {
			put("diagnosticReportId", report.diagnosticReportId)
			put("reportType", report.reportType)
			put("reportUrl", report.reportUrl)
		}
	})
}

/**
 * Null or blank input gives an empty list, entries that are not objects are skipped, and a missing
 * reportType reads as 0.
 */
internal fun parseSelectedFeedbackReports(json: String?): List<ReportFeedbackBean> {
    val array = json
        ?.takeIf { it.isNotBlank() }
        ?.let { rawJson -> JSON.parseArray(rawJson) }
        ?: return emptyList()
    return (0 until array.size).mapNotNull { index ->
        array.getJSONObject(index)?.let { item ->
            ReportFeedbackBean(
                diagnosticReportId = item.getString("diagnosticReportId"),
                reportType = item.getIntValue("reportType"),
                reportUrl = item.getString("reportUrl")
            )
        }
    }
}

/**
 * A restored set wins and is cut to the limit, and a negative limit becomes 0 and gives an empty
 * set. Otherwise reports are matched against type-0 selections.
 */
internal fun selectedFeedbackReportIds(
    reports: List<ReportListBean>,
    selectedReports: List<ReportFeedbackBean>,
    restoredSelectedIds: Set<Long>? = null,
    maxSelectableReports: Int = Int.MAX_VALUE
): Set<Long> {
    val selectableCount = maxSelectableReports.coerceAtLeast(0)
    if (restoredSelectedIds != null) {
        return restoredSelectedIds.take(selectableCount).toSet()
    }
    val onlinePdfReports = selectedReports.filter { it.reportType == 0 }
    val urls = onlinePdfReports
        .mapNotNull { it.reportUrl?.takeIf { url -> url.isNotBlank() } }
        .toSet()
    // A selection without a stored id falls back to the id derived from its URL.
    val diagnosticReportIds = onlinePdfReports
        .mapNotNull { it.diagnosticReportId?.takeIf { id -> id.isNotBlank() } ?: diagnosticReportId(it.reportUrl) }
        .toSet()
    // A report with no URL never matches, because nulls and blanks were removed from both sets.
    // Example: with a limit of 2 and three matches, the first two dbids in list order are kept.
    return reports
        .filter { report ->
            report.reportQrCodeUrl in urls ||
                diagnosticReportId(report.reportQrCodeUrl) in diagnosticReportIds
        }
        .mapNotNull { it.dbid }
        .distinct()
        .take(selectableCount)
        .toSet()
}

// Value of the diagnosisReportId query parameter in the report URL.
internal fun diagnosticReportId(url: String?): String? =
    runCatching {
        // When the URL has no diagnosisReportId parameter, substringAfter returns the whole URL up
        // to its first "&".
        url.orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.substringAfter("diagnosisReportId=")
            ?.substringBefore("&")
    }.getOrNull()

/**
 * Null becomes an empty URI with no scheme, and syntax errors are caught, so both give false; only
 * an http or https scheme with a non-blank host gives true.
 */
internal fun String?.isHttpUrl(): Boolean = runCatching {
    val uri = URI(this.orEmpty())
    (uri.scheme.equals("https", ignoreCase = true) || uri.scheme.equals("http", ignoreCase = true)) &&
        uri.host.isNullOrBlank().not()
}.getOrDefault(false)
