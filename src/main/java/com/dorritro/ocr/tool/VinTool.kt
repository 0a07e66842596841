/*
 * Finds a VIN in recognized text. finVin removes every character except letters, digits, spaces
 * and newlines, slides a 17-character window across the rest, uppercases it, swaps look-alike
 * characters by position through redressVin, and returns the first window that VinUtils.isValidVin
 * accepts. finVinNoCheckList skips the check-digit test and returns the longest cleaned line of at
 * least 10 characters.
 */
package com.dorritro.ocr.tool

import java.util.Locale
import java.util.regex.Pattern

object VinTool {
    /**
     * Returns "" when the cleaned text is shorter than 17 characters or when no window passes,
     * because buffer is never appended to.
     */
    fun finVin(inStr: String): String {
        var str = inStr
        var vin: String
        // Spaces and newlines survive this step, so any window crossing them fails validation.
        str = Pattern.compile("[^a-zA-Z0-9\\n ]").matcher(str).replaceAll("")
        val buffer = StringBuffer()
        if (str.length < 17) {
            return ""
        }
        var start = 0
        var end = 17
        while (true) {
            if (end > str.length) {
                vin = buffer.toString()
                break
            }
            val vinSrc = str.substring(start, end).uppercase(Locale.ENGLISH)
            // Moving both ends keeps the window at 17; text of length 20 gives windows at start 0,
            // 1, 2 and 3.
            start++
            end++
            val vinTmp = StringBuffer(vinSrc).toString()
            vin = redressVin(vinTmp)
            if (VinUtils.isValidVin(vin)) {
                break
            }
        }
        return vin
    }

    /**
     * Keeps cleaned entries of 10 or more characters and returns the longest; on a tie the
     * earliest wins because only a strictly longer entry replaces it. An empty list or no entry
     * that long gives "".
     */
    fun finVinNoCheckList(list: ArrayList<String>): String {
        var vin: String
        if (list.isNotEmpty()) {
            var arr = arrayOf<String?>()
            for (string in list) {
                val str = Pattern.compile("[^a-zA-Z0-9\\n ]").matcher(string).replaceAll("")
                if (str.length >= 10) {
                    arr = arr.plus(str)
                }
            }
            if (arr.isNotEmpty()) {
                var len = arr[0]
                for (item in arr) {
                    if (len!!.length < item!!.length) {
                        len = item
                    }
                }
                vin = if (len!!.length >= 10) {
                    len
                } else {
                    ""
                }
            } else {
                vin = ""
            }
        } else {
            vin = ""
        }
        return vin
    }

    private fun redressVin(str: String): String {
        var vinTmp = str
        if (vinTmp.length != 17) {
            return str
        }
        vinTmp = vinTmp.replace("O", "0")
        vinTmp = vinTmp.replace("I", "1")
        vinTmp = vinTmp.replace("Q", "0")

        val vinArray = vinTmp.toCharArray()
        for (i in vinArray.indices) {
            if (i == 8) {
                //第九位也可以为字母
                vinArray.replaceChar1(i)
            } else if (i < 12) {
                //其他位置不替换
            } else {
                vinArray.replaceChar1(i)
            }
            if (i == 9) {
                //第10位为年份
                vinArray.replaceChar10(i)
            }
        }
        vinTmp = String(vinArray)
        return vinTmp
    }

    /**
     * Same substitutions as redressVin, applied to every position with no length check and no
     * position rules.
     */
    private fun redressVinReplaceChar(str: String): String {
        val vinTmp = str.replace("O", "0").replace("I", "1").replace("Q", "0").toCharArray()
        for (i in vinTmp.indices) {
            vinTmp.replaceChar1(i)
        }
        return String(vinTmp)
    }

    /**
     * Changes the array in place and returns the same array; digits and letters not listed stay as
     * they are.
     */
    private fun CharArray.replaceChar1(index: Int): CharArray {
        when (this.get(index)) {
            'D' -> {
                set(index, '0')
            }
            'Z' -> {
                set(index, '2')
            }
            'U', 'V', 'Y' -> {
                set(index, '4')
            }
            'F', 'S' -> {
                set(index, '5')
            }
            'G' -> {
                set(index, '6')
            }
            'B', 'P', 'T' -> {
                set(index, '8')
            }

        }
        return this
    }

    /**
     * Only U becomes V and Z becomes 2 at the given index; any other character stays.
     */
    private fun CharArray.replaceChar10(index: Int): CharArray {
        when (this.get(index)) {
            'U' -> {
                set(index, 'V')
            }
            'Z' -> {
                set(index, '2')
            }
        }
        return this
    }
}
