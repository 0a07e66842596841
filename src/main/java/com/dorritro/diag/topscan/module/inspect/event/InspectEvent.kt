package com.dorritro.diag.topscan.module.inspect.event

/**
 * Inspect
 */
data class InspectEvent(

        val action:Int
)
