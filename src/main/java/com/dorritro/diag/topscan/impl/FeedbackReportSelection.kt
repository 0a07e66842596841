/*
 * Contract for selecting feedback reports, given the current selection and maxSize.
 */
package com.dorritro.diag.topscan.impl

import com.dorritro.lms.sdk.feedback.bean.ReportFeedbackBean

interface FeedbackReportSelection {
    fun selectReport(selectedReports: MutableList<ReportFeedbackBean>, maxSize: Int)
}
