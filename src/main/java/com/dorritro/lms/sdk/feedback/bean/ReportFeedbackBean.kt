/*
 * Mutable holder for one diagnostic report: its id, type, file name, raw data and URL.
 */
package com.dorritro.lms.sdk.feedback.bean

class ReportFeedbackBean constructor(
    var diagnosticReportId: String? = null,
    var reportType: Int = 0,
    var reportFileName: String? = null,
    var reportRawData: String? = null,
    var reportUrl: String? = null)
