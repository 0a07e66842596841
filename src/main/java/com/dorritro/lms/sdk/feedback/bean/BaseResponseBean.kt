package com.dorritro.lms.sdk.feedback.bean

import java.io.Serializable

/**
 * Parent of the response beans whose fields are the "data" object of a reply; the reply's code
 * and msg are read from the JSON by the callers themselves.
 */
open class BaseResponseBean : Serializable
