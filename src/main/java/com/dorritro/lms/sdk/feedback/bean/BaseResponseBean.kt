package com.dorritro.lms.sdk.feedback.bean

import java.io.Serializable

/**
 * Parent of the response beans: the reply's code and msg, beside the fields of its subclass.
 */
open class BaseResponseBean : Serializable {
    var code: Int = 0
    var msg: String? = null
}
