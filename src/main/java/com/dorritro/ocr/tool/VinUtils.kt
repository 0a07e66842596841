/*
 * Validates a VIN by length, alphabet and check digit. Each allowed character has a value in a
 * table filled once in init; I, O and Q are absent, so they fail the lookup. Each position has a
 * weight, and the ninth character must equal the weighted sum mod 11, with X standing for 10.
 * isValidVin first trims characters at or below the space code from both ends.
 */
package com.dorritro.ocr.tool

import java.util.Locale

object VinUtils {
    /**
     * A character missing from this map makes isValidVin return false.
     */
    private val charWeights = HashMap<Char, Int>()
    /**
     * One weight per index 0 to 16; index 8 has weight 0, so the check character adds nothing to
     * its own sum.
     */
    private val POS_WEIGHTS = intArrayOf(8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2)

    init {
        /* 初始化字母表对应数值。A 1 B 2 C 3 */
        for (i in 0..9) {
            charWeights[i.toString()[0]] = i
        }
        charWeights['A'] = 1
        charWeights['B'] = 2
        charWeights['C'] = 3
        charWeights['D'] = 4
        charWeights['E'] = 5
        charWeights['F'] = 6
        charWeights['G'] = 7
        charWeights['H'] = 8
        charWeights['J'] = 1
        charWeights['K'] = 2
        charWeights['L'] = 3
        charWeights['M'] = 4
        charWeights['N'] = 5
        charWeights['P'] = 7
        charWeights['R'] = 9
        charWeights['S'] = 2
        charWeights['T'] = 3
        charWeights['U'] = 4
        charWeights['V'] = 5
        charWeights['W'] = 6
        charWeights['X'] = 7
        charWeights['Y'] = 8
        charWeights['Z'] = 9
    }

    /**
     * Vin码校验。
     * 1、vin 码由17 位字母和数字组成。
     * 2、不能出现字母I、O、Q。
     * 3、去除字符串首尾的空白字符后判断长度。
     *
     * @param vinStr 输入Vin码。
     * @return 是否为合法Vin码。
     */
    @JvmStatic
    fun isValidVin(vinStr: String?): Boolean {
        if (vinStr == null) {
            return false
        }
        var aChar: Char
        var start = 0
        var end = vinStr.length - 1
        var endFlag = false
        // Moves start forward past leading whitespace, then end back past trailing whitespace;
        // all-whitespace input ends with start past end, giving an empty string that fails the
        // length test.
        while (start <= end) {
            aChar = vinStr[if (!endFlag) start else end]
            val spaceFlag = aChar.code <= ' '.code
            if (!endFlag) {
                if (!spaceFlag) {
                    endFlag = true
                } else {
                    start++
                }
            } else {
                if (!spaceFlag) {
                    //然后再排除字符串尾部的空格
                    break
                }
                end--
            }
        }
        var str = vinStr.subSequence(start, end + 1).toString()
        if (str.length != 17) {
            return false
        }

        // Lowercase letters pass because of this step.
        str = str.uppercase(Locale.getDefault())
        val aChars = str.toCharArray()
        var rem = 0
        var gar = 0
        for (i in aChars.indices) {
            val value = charWeights[aChars[i]]
            if (value == null) {
                return false
            }
            // The weights sum to 89, so seventeen 1s give 89 mod 11 = 1, which matches the ninth
            // character 1.
            gar += value * POS_WEIGHTS[i]
            if (i == 8) { //第九位为校验位，X表示10
                if (aChars[i] == 'X') {
                    rem = 10
                } else if (aChars[i] in '0'..'9') {
                    rem = aChars[i].toString().toInt()
                } else {
                    return false
                }
            }
        }
        // Index 8 is always reached once the length is 17, so rem always holds the parsed check
        // character here.
        return rem == gar % 11
    }

}
