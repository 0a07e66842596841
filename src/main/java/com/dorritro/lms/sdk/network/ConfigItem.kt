/*
 * Pairs a url with an appName, listed inside ConfigBean.config.
 */
package com.dorritro.lms.sdk.network

data class ConfigItem(
    var url: String,
    var appName: String
)
