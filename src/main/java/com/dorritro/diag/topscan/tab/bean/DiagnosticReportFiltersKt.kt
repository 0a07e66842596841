/*
 * Top-level helpers for the feedback report list. One filters reports by a text query, and the
 * other sorts them newest first and stamps each with its day header.
 */
@file:JvmName("DiagnosticReportFiltersKt")

package com.dorritro.diag.topscan.tab.bean

import com.dorritro.diag.topscan.module.diagnose.report.bean.ReportListBean
import java.util.TimeZone

fun filterFeedbackReports(
    reports: List<ReportListBean>,
    query: String
): List<ReportListBean> = reports.filter {
    DiagnosticReportSearchData(
        name = it.name,
        brand = it.brand,
        model = it.model,
        year = it.year,
        vin = it.vin,
        userVin = it.userVIN,
        type = it.reportType
    ).matches(query, 0)
}

fun buildFeedbackReportRows(
    reports: List<ReportListBean>,
    todayLabel: String,
    yesterdayLabel: String,
    nowMillis: Long = System.currentTimeMillis(),
    timeZone: TimeZone = TimeZone.getDefault()
): List<ReportListBean> {
    val rows = reports.sortedByDescending { it.timestamp }
    val headers = DiagnosticReportFilters.dateHeaders(
        rows.map(ReportListBean::timestamp),
        todayLabel,
        yesterdayLabel,
        nowMillis,
        timeZone
    )
    // Sorting copies the list but not the beans, so the headers are written onto the caller's own
    // report objects and replace any earlier value.
    rows.forEachIndexed { index, report ->
        report.dateHeader = headers[index]
    }
    return rows
}
