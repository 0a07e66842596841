package com.dorritro.lms.sdk.feedback.bean

import java.io.Serializable

/**
 * Reply of api/v1/user/feedBack/listFeedBack: the user's feedback tickets. isSelect and isEdit are
 * list state of the screen, not server fields.
 */
class FeedbackLogBean : Serializable {
    var code = 0
    var msg: String? = null
    var data: List<DataBean>? = null

    class DataBean : Serializable {
        var id = 0
        var serialNumber: String? = null
        var content: String? = null
        var createTime: Long = 0
        var newCreateTime: Long? = null
        var feedbackStatus = 0
        var unReadReply: Int = 0
        var isSelect = false
        var isEdit = false
    }
}
