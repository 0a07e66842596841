/*
 * Forwards calls to the optional proxy stored in AiAssistant.mAiProxy, so each forwarding call
 * does nothing when no proxy is set. getNewLocalContext falls back to the context it was given.
 */
package com.dorritro.ai.assistant

import android.content.Context

import com.dorritro.ai.assistant.bean.FaultCodeData
import com.dorritro.ai.assistant.constant.XmlType
import com.dorritro.lms.sdk.utils.isReleaseServer

object AiProxyHelper {
    internal fun getNewLocalContext(newBase: Context): Context {
        return AiAssistant.mAiProxy?.getNewLocalContext(newBase) ?: newBase
    }

    internal fun startRecharge(context: Context) {
        AiAssistant.mAiProxy?.startRecharge(context)
    }

    fun startXML(fileUrl: String?, faultCodeData: FaultCodeData, xmlType: XmlType) {
        AiAssistant.mAiProxy?.startXML(fileUrl, faultCodeData, xmlType)
    }

    internal fun onPermissionDenied(context: Context, code: Int) {

    }

    internal fun isDebug(): Boolean {
        // Debug mode here means any server other than the release server.
        return !isReleaseServer()
    }
}
