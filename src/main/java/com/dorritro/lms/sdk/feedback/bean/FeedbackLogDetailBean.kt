/*
 * Serializable model of one feedback record's response: an envelope with code, message and success
 * wraps Data, and Data nests a list of InteractionsData entries. Both the record and each
 * interaction can carry OssFilesData file references and ReportBean diagnostic reports.
 */
package com.dorritro.lms.sdk.feedback.bean

import java.io.Serializable

class FeedbackLogDetailBean : Serializable {
    var code = 0
    var data: Data? = null
    var msg: String? = null
    var serverTime: String? = null
    var success: Boolean? = null


    /**
     * Every nested class also implements Serializable, because Java serialization of the outer
     * object throws NotSerializableException on any field whose type does not.
     */
    class Data : Serializable {
        var content: String? = null
        var createTime: Long = 0
        var diagnosticReportList: MutableList<ReportBean>? = null
        var enclosureOss: MutableList<OssFilesData>? = null
        var feedbackStatus = 0
        var id = 0
        var interactions: MutableList<InteractionsData>? = null
        /**
         * Nullable, unlike createTime, which stays 0 when absent.
         */
        var newCreateTime: Long? = null
        var serialNumber: String? = null
        var unReadReply: Int = 0
    }

    class InteractionsData : Serializable {
        var content: String? = null
        var createTime: Long = 0
        var diagnosticReportList: MutableList<ReportBean>? = null
        var interactionType: Int = 0
        var newCreateTime: Long? = null
        var ossFiles: MutableList<OssFilesData>? = null
        var type: Int = 0

    }

    class OssFilesData : Serializable {
        var fileName: String? = null
        var fileSecret: String? = null
        var fileType: String? = null
        var id: String? = null
        var url: String? = null
    }

    class ReportBean : Serializable {
        var diagnosticReportId: String? = null
        var reportFileName: String? = null
        var reportRawData: String? = null
        var reportType: Int = 0
        var reportUrl: String? = null
    }
}
