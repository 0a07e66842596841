/*
 * Shows a short toast whose text is looked up from the code of a history query response.
 */
package com.dorritro.diag.topscan.utils

import com.blankj.utilcode.util.Utils
import com.dorritro.diag.topscan.bean.HistoryEnterCarQueryResponseData
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.wallet.net.BaseRespBean

/**
 * 显示历史响应错误Toast的顶层suspend函数
 */
suspend fun showHistoryResponseToast(historyRep: BaseRespBean<HistoryEnterCarQueryResponseData<HistoryRecordDiagBean>>?) {
    // A null response, or one with a null code, falls back to looking up code 0.
    TToast.shortToast(Utils.getApp(), StringUtils.getResString(Utils.getApp(), historyRep?.code ?: 0))
}
