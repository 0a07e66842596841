/*
 * Serializable response envelope whose data, if present, holds a nullable file name and a nullable
 * upload ID.
 */
package com.dorritro.lms.sdk.feedback.bean

import java.io.Serializable

class UploadConfigBean : Serializable {

    var code = 0
    var data: DataBean? = null
    var msg: String? = null
    var serverTime: String? = null
    var success: Boolean? = null

    class DataBean : Serializable {
        var fileName: String? = null
        var uploadId: String? = null
    }
}
