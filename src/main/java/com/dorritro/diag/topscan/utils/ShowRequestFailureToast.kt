/*
 * Shows a short toast whose message is resolved from the given request error code string.
 */
package com.dorritro.diag.topscan.utils

import com.blankj.utilcode.util.Utils
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.weiget.TToast

/**
 * 显示网络请求失败Toast的顶层suspend函数
 */
suspend fun showRequestFailureToast(errorCode: String?) {
    // A null code is passed on as an empty string.
    TToast.shortToast(Utils.getApp(), StringUtils.getResString(Utils.getApp(), errorCode ?: ""))
}
