/*
 * Immutable data holder carrying one string value, fileSecret.
 */
package com.dorritro.dc.lib.tool

data class DCUpFileBean(
    val fileSecret: String,
)
