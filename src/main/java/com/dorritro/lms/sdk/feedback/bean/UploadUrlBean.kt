/*
 * Holds a serializable response envelope whose data carries a file name and the URL to upload it
 * to.
 */
package com.dorritro.lms.sdk.feedback.bean

import java.io.Serializable

class UploadUrlBean:Serializable{
    var code = 0
    var data: DataBean? = null
    var msg: String? = null
    var serverTime: String? = null
    var success: Boolean? = null

    class DataBean:Serializable {
        var fileName: String? = null
        var uploadUrl: String? = null
    }
}
