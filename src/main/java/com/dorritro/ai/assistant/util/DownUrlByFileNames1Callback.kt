/*
 * Checks the status code of a download-address response for a batch of resource updates, then
 * parses data as a list of file name and address pairs. Each XMLUpdateModel whose current value
 * equals a listed file name has its value replaced in place. The wrapped callback then receives
 * the raw data string, so callers read the rewritten models instead of parsing again.
 */
package com.dorritro.ai.assistant.util

import android.util.Log
import com.alibaba.fastjson.JSON
import com.dorritro.ai.assistant.bean.FaultCodeBatchData
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.network.ResponseBean

/**
 * getDownUrlByFileName 接口的回调（资源更新）：data 为各文件的 fileName/downUrl 列表，
 * 把 xmlUpdateModelList 中与文件名对应的 value 换成下载地址后再回调 callback。
 */
class DownUrlByFileNames1Callback(
    private val xmlUpdateModelList: List<XMLUpdateModel>,
    private val callback: IResponseCallback
) : IResponseCallback {

    override fun onResponse(response: String) {
        val commonBean = ResponseBean.convertCommonBean(response, null)
        val data = commonBean?.data
        // A null bean puts null in the failure message in place of the code.
        if (commonBean == null || commonBean.code != 2000 || data.isNullOrEmpty()) {
            callback.onFail(IllegalStateException("获取下载地址失败：${commonBean?.code}"))
            return
        }
        val urls = try {
            JSON.parseArray(data, FaultCodeBatchData::class.java)
        } catch (e: Exception) {
            Log.e("AiXmlUtil", "parse download urls failed: $data", e)
            callback.onFail(e)
            return
        }
        // A model whose value matches no fileName, or whose match has a null downUrl, keeps its
        // old value. When file names repeat, the first entry wins.
        for (model in xmlUpdateModelList) {
            urls.firstOrNull { it.fileName == model.value }?.downUrl?.let { model.value = it }
        }
        // The models have already been rewritten when this runs, so the callback can read them at
        // once.
        callback.onResponse(data)
    }

    override fun onFail(e: Exception) {
        callback.onFail(e)
    }
}
