/*
 * Wraps an IResponseCallback for the link-lookup request. The raw response is parsed into a common
 * envelope, checked for code 2000 and non-empty data, and then parsed as FaultCodeBatchData, and
 * only its downUrl string is passed to the wrapped onResponse. Each rejected response and each
 * transport failure ends in the wrapped onFail with an exception naming the failed step.
 */
package com.dorritro.ai.assistant.util

import android.util.Log
import com.alibaba.fastjson.JSON
import com.dorritro.ai.assistant.bean.FaultCodeBatchData
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.network.ResponseBean

/**
 * 针对LoadLinkURL接口的IResponseCallback实现
 */
class LoadFileUrlCallback(
    private val callback: IResponseCallback
) : IResponseCallback {

    override fun onResponse(response: String) {
        // parseResponse returns an exception instead of throwing for expected rejections, so only
        // unexpected throws reach this catch, which wraps them and returns early.
        val e = try {
            Log.d("AiXmlUtil", "请求LoadLinkURL返回原始数据: $response")

            parseResponse(response)
        } catch (e: Exception) {
            Log.e("AiXmlUtil", "处理响应数据时发生未预期异常", e)
            callback.onFail(RuntimeException("响应处理异常", e))
            return
        }

        // null means downUrl was already delivered inside parseResponse.
        e?.let { callback.onFail(it) }
    }

    override fun onFail(e: Exception) {
        Log.e("AiXmlUtil", "LoadLinkURL接口请求失败", e)
        callback.onFail(e)
    }

    private fun parseResponse(response: String): Exception? {
        val commonBean = ResponseBean.convertCommonBean(response, null)
        if (commonBean == null) {
            Log.w("AiXmlUtil", "响应数据解析为CommonBean失败（null）")
            return IllegalArgumentException("响应数据解析失败：CommonBean为空")
        }

        // Any code other than 2000 is rejected, and the code is kept in the message.
        if (commonBean.code != 2000) {
            Log.w("AiXmlUtil", "请求失败，错误码：${commonBean.code}")
            return IllegalStateException("请求失败，错误码：${commonBean.code}")
        }

        val data = commonBean.data
        if (data.isNullOrEmpty()) {
            Log.w("AiXmlUtil", "CommonBean.code=SUCCESS，但data字段为空")
            return IllegalArgumentException("响应data字段为空")
        }

        val faultCodeBatchData = try {
            JSON.parseObject(data, FaultCodeBatchData::class.java)
        } catch (e: Exception) {
            Log.e("AiXmlUtil", "解析FaultCodeBatchData失败，data内容：$data", e)
            return RuntimeException("JSON解析失败", e)
        }

        if (faultCodeBatchData.downUrl.isNullOrEmpty()) {
            Log.w("AiXmlUtil", "FaultCodeBatchData中downUrl为空")
            return IllegalStateException("下载链接为空")
        }

        Log.d("AiXmlUtil", "获取下载链接成功：${faultCodeBatchData.downUrl}")

        // This call sits inside the try in onResponse, so an exception thrown by the wrapped
        // onResponse is also reported through onFail.
        callback.onResponse(faultCodeBatchData.downUrl)

        return null
    }
}
