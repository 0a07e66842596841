/*
 * Adds nullable string fields to BaseResponseBean and implements Serializable, so instances can go
 * through Java serialization.
 */
package com.dorritro.lms.sdk.bean

import com.dorritro.lms.sdk.feedback.bean.BaseResponseBean
import java.io.Serializable

class VwRelateBean : BaseResponseBean(), Serializable {
    /**
     * Each field stays null until it is assigned.
     */
    var shopInfo: String? = null
    var auditStatus: String? = null
    var fullName: String? = null
    var phone: String? = null
    var certificateFront: String? = null
    var certificateReverse: String? = null

}
