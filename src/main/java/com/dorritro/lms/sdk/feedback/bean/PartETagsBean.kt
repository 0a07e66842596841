package com.dorritro.lms.sdk.feedback.bean

/**
 * PartNumber defaults to 1, so parts left unset would all claim the first slot.
 */
data class PartETagsBean(
    /**
     * 按顺序传入即可，从第一片PartNumber=1到最后一片
     * */
    var PartNumber: Int = 1,
    var ETag: String? = null
)
