package com.dorritro.lms.sdk.feedback.activity

import com.dorritro.lms.sdk.utils.TLog

import kotlinx.coroutines.flow.FlowCollector

internal class LogPathCollector<T>(private val activity: FeedbackActivity) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        // A null or empty path (the flow starts empty) means no log was uploaded, so feedback is not submitted.
        if (!value.isNullOrEmpty()) {
            TLog.w("bcf", "上传日志成功 path$value")
            activity.logEnclosure = value
            activity.submit()
        }
    }

}
