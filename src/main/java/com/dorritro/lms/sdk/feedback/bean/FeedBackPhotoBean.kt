/*
 * Mutable holder for one attached item, which has either an image URI with its file secret or the
 * fields of a diagnostic report.
 */
package com.dorritro.lms.sdk.feedback.bean

import android.net.Uri

class FeedBackPhotoBean constructor(
    var uri : Uri? = null,
    var fileSecret: String? = null,
    var type: Int = 0,
    var isAdd: Boolean = false,
    var diagnosticReportId: String? = null,
    var reportType: Int = 0,
    var reportFileName: String? = null,
    var reportRawData: String? = null,
    var reportUrl: String? = null
)
