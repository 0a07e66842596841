/*
 * Numeric helpers that round a float to a given number of decimals and compare dotted version
 * strings segment by segment.
 */
package com.dorritro.framework.widget.dashboard.tool

import android.util.Log
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.min

object NumberTools {
    /**
     * 保留指定位数小数，四舍五入
     */
    fun scale(value: Float, newScale: Int): Float {
        return try {
            // Widening to double keeps the float's exact binary value, and that value is what gets
            // rounded; NaN or infinity makes the constructor throw, so the catch logs the error
            // and returns 0f.
            val bdSrc = BigDecimal(value.toDouble())
            bdSrc.setScale(newScale, RoundingMode.HALF_UP).toFloat()
        } catch (e: Exception) {
            Log.e("123", "error: ${e.message}")
            0f
        }
    }

    /**
     * 保留指定位数小数，舍去其他位数，只保留指定位数
     */
    fun scaleDown(value: Float, newScale: Int): Float {
        return try {
            val bdSrc = BigDecimal(value.toDouble())
            bdSrc.setScale(newScale, RoundingMode.DOWN).toFloat()
        } catch (e: Exception) {
            Log.e("123", "error: ${e.message}")
            0f
        }
    }

    /**
     * Segments compare by length and then by text, so "1.10" beats "1.9" (lengths 2 vs 1 give 1),
     * and "1.2" vs "1.2.0" gives -1. Only the sign matters; null input gives Int.MIN_VALUE.
     */
    fun compareVersion(version1: String?, version2: String?): Int {
        if (version1 == null || version2 == null) {
            return Int.MIN_VALUE
        }
        val versionArr1: List<String> = version1.split(".")
        val versionArr2: List<String> = version2.split(".")
        var result = 0
        // 提取较短版本的段数
        val minIndex = min(versionArr1.size, versionArr2.size)
        for (i in 0 until minIndex) {
            result = versionArr1[i].length - versionArr2[i].length
            if (result != 0) break
            result = versionArr1[i].compareTo(versionArr2[i])
            if (result != 0) break
        }
        return if (result == 0) versionArr1.size - versionArr2.size else result
    }

}
