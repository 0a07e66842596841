/*
 * Number and ETag of one uploaded part, which fastjson writes under the keys PartNumber and ETag.
 */
package com.dorritro.lms.sdk.feedback.bean

import com.alibaba.fastjson.annotation.JSONField

data class PartETagsBean(
    /**
     * 按顺序传入即可，从第一片PartNumber=1到最后一片
     * */
    @get:JSONField(name = "PartNumber")
    var partNumber: Int = 1,
    @get:JSONField(name = "ETag")
    var eTag: String? = null
)
