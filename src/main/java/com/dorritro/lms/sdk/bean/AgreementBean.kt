/*
 * Mutable holder of agreement fields; the integer fields default to zero and the string fields to
 * null.
 */
package com.dorritro.lms.sdk.bean

class AgreementBean {
    var id = 0
    var htmlContent: String? = null
    var type = 0
    var versionNum = 0
    var legalDocumentsH5Url: String? = null
}
