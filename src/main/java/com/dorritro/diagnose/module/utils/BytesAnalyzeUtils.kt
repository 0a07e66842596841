/*
 * Reads 8-character (4-byte) slices of hex strings and packs dotted version strings into a 4-byte
 * int, both through ByteUtils. Parse failures are logged and replaced by defaults rather than
 * thrown.
 */
package com.dorritro.diagnose.module.utils

import android.util.Log
import com.dorritro.bluetooth.commons.util.LLog
import com.dorritro.commons.util.ByteUtils

object BytesAnalyzeUtils {
    fun getVinCode(str: String, index: Int): String {
        val code = getCode(str, index)
        Log.w("app_log", "result index: $index, code: $code")
        // A failed parse yields 0, so both failures and codes below 0x58 return an empty string;
        // otherwise the decimal value is returned.
        if (code < 0x58)
            return ""
        return code.toString()
    }

    private fun getCode(hexStr: String, index: Int): Int {
        var result = 0
        try {
            // Slice index 2 covers characters 16 to 23. A string too short for the slice throws,
            // which leaves result at 0.
            val offsetStr = hexStr.substring(index * 8, index * 8 + 8)
            val bytes = with(ByteUtils) { offsetStr.hexStringToByteArray() }
            result = with(ByteUtils) { bytes.bytesToInt() }
        } catch (e: Exception) {
            LLog.w("app_log", "解析异常: ${e.message}")
        }
        return result
    }

    fun getVinCodeStr(hexStr: String, index: Int): String {
        var result = "00000000"
        try {
            result = hexStr.substring(index * 8, index * 8 + 8)
        } catch (e: Exception) {
            LLog.w("app_log", "解析异常: ${e.message}")
        }
        return result
    }

    /**
     * Each dot-separated part fills one byte, e.g. "1.00.000" gives bytes 1, 0, 0, 0. Parts after
     * the fourth are ignored, and missing or unparsable parts (above 127 or non-numeric) stay 0.
     */
    fun getVersionInt(versionStr: String = "1.00.000"): Int {
        val bs = ByteArray(4)
        val versionArr = versionStr.split(".")
        for ((index, txt) in versionArr.withIndex()) {
            if (index < 4) {
                try {
                    bs[index] = txt.toByte()
                } catch (e: Exception) {
                    LLog.w("app_log", "byte转换异常: ${e.message}")
                }
            }
        }
        LLog.w("app_log", "bs: ${with(ByteUtils) { bs.toHexString() }}")
        return with(ByteUtils) { bs.bytesToInt() }
    }

}
