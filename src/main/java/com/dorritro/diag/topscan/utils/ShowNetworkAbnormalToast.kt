/*
 * Shows a short toast with the fixed network-abnormal message from the app's resources.
 */
package com.dorritro.diag.topscan.utils

import com.blankj.utilcode.util.Utils
import com.dorritro.diag.topscan.R
import com.dorritro.lms.sdk.weiget.TToast

/**
 * 显示网络异常Toast的顶层suspend函数
 */
suspend fun showNetworkAbnormalToast() {
    TToast.shortToast(Utils.getApp(), Utils.getApp().resources.getString(R.string.network_is_abnormal_check_the_network))
}
