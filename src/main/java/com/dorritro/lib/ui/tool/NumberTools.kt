/*
 * Rounds a float to newScale decimal places, with ties going away from zero: 1.25 at scale 1
 * becomes 1.3.
 */
package com.dorritro.lib.ui.tool

import android.util.Log
import java.math.BigDecimal
import java.math.RoundingMode

object NumberTools {
    fun scale(value: Float, newScale: Int) : Float{
        try {
            return BigDecimal(value.toDouble()).setScale(newScale, RoundingMode.HALF_UP).toFloat()
        } catch (e: Exception) {
            // NaN or infinite input makes the BigDecimal constructor throw, so such values are
            // returned as 0.
            Log.e("123", "error: ${e.message}")
            return 0F
        }
    }
}
