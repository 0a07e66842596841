package com.dorritro.ai.assistant.util

/**
 * Fixed build flags. Only isDebug can change at runtime.
 */
object FlavorUtil {
    var isDebug = false

    val isPad = false

    val isDiagnose = true

    val isTc = false

    val isAppCarPal = false

    val isAppTopScan = true
}
