/*
 * Handles the reply to a cloud delete request for a batch of history records. It parses the body
 * and sets each record's deleteFlag to 2 or 1, using that record's error entry or else the overall
 * code. It then saves the whole batch locally in one transaction and reports the result to the
 * optional callback.
 */
package com.dorritro.diag.topscan.utils

import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.bean.HistoryDeleteResponseData
import com.dorritro.diag.topscan.db.DbHelper
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean
import com.dorritro.lms.sdk.network.HttpProxyRe
import com.dorritro.wallet.net.BaseRespBean
import okhttp3.Call

/**
 * 云端删除记录接口回调
 */
class DeleteRecordCallback(private val list: List<HistoryRecordDiagBean>,
                           private val deleteCallback: ((Boolean) -> Unit)?) : HttpProxyRe.OnRequestCallback {
    /**
     * 请求成功回调
     * @param call 数据为请求体
     * @param responseCode 响应码
     * @param resultCode 业务码
     * @param response 正式返回的请求数据
     */
    override fun onResponse(call: Call, responseCode: Int, resultCode: Int, response: String?) {
        
        LLog.d("bcf", " -- delete record -- [response]:${response}")

        // A null or empty body leaves resp null, so isFullSuccess is false, errorList is null and
        // every record gets flag 1.
        var resp: BaseRespBean<HistoryDeleteResponseData>? = null
        // 使用安全的解析方法，避免转换异常
        if (!response.isNullOrEmpty()) {
            resp = SafeGsonUtils.fromJson(response)
        }
        val isFullSuccess = resp?.code == 2000

        val errorList = resp?.data?.errorList
        for (item in list) {
            // A per-record entry overrides the overall code. For example, an entry with errorCode
            // 60418 still yields flag 2 when resp.code is not 2000. When a uid appears twice, only
            // its first entry counts.
            val errorCode = errorList?.firstOrNull { it.uid == item.uid }
            item.deleteFlag = if (errorCode != null) {
                //请求结果为删除成功或记录已删除则改成已删除
                if (errorCode.errorCode == 2000 || errorCode.errorCode == 60418) 2 else 1
            } else {
                if (isFullSuccess) 2 else 1
            }
        }

        DbHelper.getInstance().daoSession.historyRecordDiagBeanDao.insertOrReplaceInTx(list)

        // Success is judged from the resultCode argument, not the parsed resp.code, so the
        // reported result can disagree with the flags just saved.
        deleteCallback?.invoke(resultCode == 2000)
    }

    override fun onResponseNew(call: Call, responseCode: Int, resultCode: Int, response: String?) {
        // Unlike onResponse, this path neither parses the body nor touches any record's flag or
        // the database.
        deleteCallback?.invoke(resultCode == 2000)
    }

    /**
     * 请求失败回调
     * @param call        数据为请求体
     * @param errorCode 失败错误码
     * @param failMsg   失败描述
     */
    override fun onFailure(call: Call?, errorCode: Int, failMsg: String?, exception: Exception) {
        LLog.e("bcf", " -- delete record -- [fail]:${failMsg}")
        // On failure, no flags change and nothing is saved.
        deleteCallback?.invoke(false)
    }
}
