/*
 * Serializable response bean holding two nullable strings, an open code and a backup code.
 */
package com.dorritro.lms.sdk.bean

import com.dorritro.lms.sdk.feedback.bean.BaseResponseBean

import java.io.Serializable

class BackupCodeBean : BaseResponseBean(), Serializable {
    var openCode: String? = null
    var backupCode: String? = null
}
