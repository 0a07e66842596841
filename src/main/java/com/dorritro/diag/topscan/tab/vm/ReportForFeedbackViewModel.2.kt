package com.dorritro.diag.topscan.tab.vm

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportDBBean
import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportListBean
import com.dorritro.lms.sdk.feedback.bean.ReportFeedbackBean
import java.io.File
import java.net.URI
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

internal fun parseFeedbackReportImagePaths(json: String?): List<String> {
    if (json.isNullOrBlank()) {
        return emptyList()
    }
    val paths = JSON.parseArray(json, String::class.java).orEmpty()
    // One null or blank entry rejects the whole list.
    check(paths.all { !it.isNullOrBlank() }) { "Invalid image path" }
    return paths
}

internal fun ReportDBBean.toFeedbackReportListBean(): ReportListBean? {
    // Entries with a missing or non-numeric time are skipped.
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
        setVIN(
            this@toFeedbackReportListBean.vehicleVIN.takeIf { !it.isNullOrEmpty() }
                ?: this@toFeedbackReportListBean.userVIN.orEmpty()
        )
        userVIN = this@toFeedbackReportListBean.userVIN
        reportType = this@toFeedbackReportListBean.reportType
        // Seconds to milliseconds, e.g. 90 becomes 90000.
        timestamp = seconds * 1000
        setPath(reportPath)
        reportQrCodeUrl = this@toFeedbackReportListBean.reportQrCodeUrl
        setReportJson(this@toFeedbackReportListBean.reportJson)
    }
}

internal suspend fun prepareFeedbackReports(
    reports: List<ReportListBean>,
    uploadReport: suspend (ReportListBean) -> Unit,
): List<ReportFeedbackBean> {
    val selectedReports = reports.filter { it.isCheck }
    check(selectedReports.isNotEmpty()) { "No reports selected" }
    return selectedReports.map { report ->
        coroutineContext.ensureActive()
        if (report.reportQrCodeUrl.isNullOrEmpty()) {
            // uploadReport must set reportQrCodeUrl on the same bean, because the check below
            // reads it back and throws if it is still empty.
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

internal fun serializeSelectedFeedbackReports(reports: List<ReportFeedbackBean>): String{
	return JSON.toJSONString(reports.map { report ->
		JSONObject().apply {
			// Only these three fields are stored, so the name is lost after a round trip.
			put("diagnosticReportId", report.diagnosticReportId)
			put("reportType", report.reportType)
			put("reportUrl", report.reportUrl)
		}
	})
}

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

internal fun selectedFeedbackReportIds(
    reports: List<ReportListBean>,
    selectedReports: List<ReportFeedbackBean>,
    restoredSelectedIds: Set<Long>? = null,
    maxSelectableReports: Int = Int.MAX_VALUE
): Set<Long> {
    // A negative cap becomes 0, so nothing is selected.
    val selectableCount = maxSelectableReports.coerceAtLeast(0)
    if (restoredSelectedIds != null) {
        // A restored selection wins over URL matching and is capped in set iteration order.
        return restoredSelectedIds.take(selectableCount).toSet()
    }
    val onlinePdfReports = selectedReports.filter { it.reportType == 0 }
    val urls = onlinePdfReports
        .mapNotNull { it.reportUrl?.takeIf { url -> url.isNotBlank() } }
        .toSet()
    val diagnosticReportIds = onlinePdfReports
        .mapNotNull { it.diagnosticReportId?.takeIf { id -> id.isNotBlank() } ?: diagnosticReportId(it.reportUrl) }
        .toSet()
    // Matching by id as well as by exact URL lets URLs that differ in other parameters still
    // match. Null ids are dropped above, so reports without a URL never match by id.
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
        // Without the parameter, substringAfter keeps the whole string, so the result is the URL
        // up to its first "&"; null or empty input gives null.
        url.orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.substringAfter("diagnosisReportId=")
            ?.substringBefore("&")
    }.getOrNull()

internal fun isHttpUrl(url: String?): Boolean = runCatching {
    val uri = URI(url.orEmpty())
    (uri.scheme.equals("https", ignoreCase = true) || uri.scheme.equals("http", ignoreCase = true)) &&
        uri.host.isNullOrBlank().not()
}.getOrDefault(false)
