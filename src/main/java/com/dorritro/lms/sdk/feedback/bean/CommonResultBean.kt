/*
 * Response envelope whose data holds a nullable list of feedback type entries.
 */
package com.dorritro.lms.sdk.feedback.bean

data class CommonResultBean(
    var `data`: List<FeedBackTypeResultBean>? = null,
    var code: Int = 0,
    var msg: String? = null,
    var success: Boolean? = null
)
