/*
 * Lets the embedding code, registered through AiAssistant.setProxy, supply locale-aware contexts,
 * the recharge page and XML parsing for AI reports.
 */
package com.dorritro.ai.assistant

import android.content.Context
import com.dorritro.ai.assistant.bean.FaultCodeData
import com.dorritro.ai.assistant.constant.XmlType

interface AiProxy {
    /**
     * 重写上下文，使语言生效
     */
    fun getNewLocalContext(newBase: Context):Context

    /**
     * 开启扣点页
     */
    fun startRecharge(context: Context)

    /**
     * AI报告用的XML解析
     */
    fun startXML(fileUrl: String?, faultCodeData: FaultCodeData?, xmlType: XmlType)
}
