/*
 * Ties a type and enterpriseId to ConfigItem entries; AppConfigResponse.customerConfigs lists
 * these.
 */
package com.dorritro.lms.sdk.network

data class ConfigBean(
    var type: Int,
    var enterpriseId: String,
    var config: List<ConfigItem>
)
