package com.dorritro.diag.topscan.utils

import com.blankj.utilcode.util.Utils
import com.dorritro.diag.topscan.bean.HistoryEnterCarQueryResponseData
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean
import com.dorritro.framework.NetworkUtil
import com.dorritro.wallet.net.BaseRespBean

/**
 * A history query the server answered without success: its code is shown as a toast.
 */
suspend fun handleHistoryResponse(historyRep: BaseRespBean<HistoryEnterCarQueryResponseData<HistoryRecordDiagBean>>?) {
    showHistoryResponseToast(historyRep)
}

/**
 * A history query that failed: without a network the network toast is shown, otherwise the
 * failure code's message.
 */
suspend fun handleHistoryFailure(errorCode: String?) {
    if (!NetworkUtil.isConnected(Utils.getApp())) {
        showNetworkAbnormalToast()
    } else {
        showRequestFailureToast(errorCode)
    }
}
