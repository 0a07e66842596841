package com.dorritro.lms.sdk.network

/**
 * Each ConfigBean carries its own ConfigItem list, so configs nest two levels deep.
 */
data class AppConfigResponse(
    var systemTime: Long,
    var onlineInterval: Int,
    var isAutoAuthNa: Int,
    var customerConfigs: List<ConfigBean>,
    var customJson: String,
    /** The app's function-key configuration (JSON text), kept as the server sends it. */
    var functionKeyJson: String? = null
)
