package com.dorritro.lms.sdk.feedback.bean

/**
 * 反馈意见分类
 */
data class FeedBackTypeResultBean(
    val id: Int,
    val feedbackType: String,
    val productId: Int? = null,
    val configClass: Int?,
    val systemName: String?,
    val name: String, // 多语言配置项
    val languageId: Int?,
    val source: Int?
)
