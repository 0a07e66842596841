/*
 * Converts between byte arrays and hex text or big-endian integers, treating each byte as
 * unsigned.
 */
package com.dorritro.commons.util

import java.util.Locale
import java.util.UUID

object ByteUtils {
    @ExperimentalUnsignedTypes
    @JvmStatic
    fun ByteArray.toHexString(separator: String = " "): String {
        return asUByteArray().joinToString(separator) { eachByte ->
            eachByte.toString(16).padStart(2, '0').uppercase(Locale.getDefault())
        }
    }

    @JvmStatic
    fun String.hexStringToByteArray(): ByteArray {
        // Spaces are dropped and digit pairs read in order; an odd last digit is ignored, and a
        // non-hex pair throws NumberFormatException.
        val qt = this.replace(" ", "")
        val result = ByteArray(qt.length / 2)

        for (i in result.indices) {
            val index = i * 2

            val j = qt.substring(index, index + 2).toInt(16)
            result[i] = j.toByte()
        }

        return result
    }

    @JvmStatic
    fun UUID.getTag(): String {
        // Takes characters 4 to 7 of the UUID text, e.g. "180d" from "0000180d-...".
        return this.toString().substring(4, 8)
    }

    @JvmStatic
    fun ByteArray.bytesToInt(): Int {
        var num: Int = 0
        var value: Int
        // The first byte gets the highest shift, so [0x01, 0x02] gives 258.
        var movement = (size - 1) * 8
        forEachIndexed { _, byte ->
            value = byte.toUByte().toInt() shl movement
            num += value
            movement -= 8
        }
        return num
    }

    @JvmStatic
    fun Int.toBytes(bytesNum:Int): ByteArray{
        var result = byteArrayOf()
        for (i in 0 until bytesNum) {
            // Keeps the low bytesNum bytes, most significant first: 258.toBytes(2) gives [0x01,
            // 0x02].
            val offset = (bytesNum - i - 1) * 8
            result += ((this shr offset)).toByte()
        }
        return result
    }

    @JvmStatic
    fun Long.toBytes(bytesNum:Int): ByteArray{
        var result = byteArrayOf()
        for (i in 0 until bytesNum) {
            val offset = (bytesNum - i - 1) * 8
            result += ((this shr offset)).toByte()
        }
        return result
    }

    @JvmStatic
    fun ByteArray.bytesToLong(): Long {
        var num: Long = 0L
        var value: Long
        var movement = (size - 1) * 8
        forEachIndexed { _, byte ->
            value = byte.toUByte().toLong() shl movement
            num += value
            movement -= 8
        }
        return num
    }

}
