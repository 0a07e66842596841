/*
 * Holds fixed build-variant flags; only isDebug can change at runtime.
 */
package com.dorritro.ai.assistant.util

object FlavorUtil {
    var isDebug = false

    fun isPad() = false

    fun isDiagnose() = true

    fun isTc() = false

    fun isAppCarPal() = false

    fun isAppTopScan() = true
}
