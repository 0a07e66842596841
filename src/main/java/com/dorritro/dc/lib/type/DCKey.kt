package com.dorritro.dc.lib.type

/**
 * Key names. DORRITRO_ID holds "DorritroID", not the constant's own name.
 */
object DCKey {
    const val DORRITRO_ID = "DorritroID"
    const val SN = "SN"
    const val VIN = "VIN"
    const val MAKE = "Make"
}
