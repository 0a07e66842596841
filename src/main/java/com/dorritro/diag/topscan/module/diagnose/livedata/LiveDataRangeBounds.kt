/*
 * Parses two strings into a [lower, upper] float pair, returning null unless both parse, are
 * finite and upper exceeds lower by a finite positive amount.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata

object LiveDataRangeBounds {
    @JvmStatic
    fun parse(min: String?, max: String?): FloatArray? {
        val lower = min?.trim()?.toFloatOrNull() ?: return null
        val upper = max?.trim()?.toFloatOrNull() ?: return null
        val extent = upper - lower
        return if (lower.isInfinite() || lower.isNaN() ||
            upper.isInfinite() || upper.isNaN() ||
            extent.isInfinite() || extent.isNaN() || extent <= 0f
        ) {
            null
        } else {
            floatArrayOf(lower, upper)
        }
    }
}
