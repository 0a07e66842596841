/*
 * Turns encrypted feature masks from the server and a vehicle ini flag table into BigInteger bit
 * masks, where bit n set means the feature at position n is on. The two analysis methods check an
 * MD5 signature over the encrypted strings, build an AES key from the local user's dorritroId plus
 * appKey, decrypt, and parse the decimal result; any failure leaves the mask at zero. The three
 * ini methods match ini keys set to "1" against funcMap keys ignoring case. Each match turns the
 * funcMap value into one bit via shiftLeftByPosition and the bits are summed, with the check
 * variants keeping only bits also set in a server mask. getBitPositions lists the set bits for
 * logging.
 */
package com.dorritro.diagnose.module.utils

import android.text.TextUtils
import com.dorritro.commons.util.LLog
import com.dorritro.commons.util.LLogNoWrite
import com.dorritro.commons.util.aes.AES256Util
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.bean.PersonInfoBean
import com.dorritro.lms.sdk.utils.MD5Util
import java.math.BigInteger
import java.util.Locale

/**
 * 蒙板分析工具类
 * 用于分析功能蒙板（functionMask） 系统蒙板（systemMask） 车型定义蒙板（iniConfig）
 */
object DiagnoseMaskTool {

    /**
     * Log tag shared by every log call in this object.
     */
    const val TAG = "mask_log"

    /**
     * 功能蒙板 大 系统蒙板 大
     * largeFunctionTotal: 大 加密后的功能蒙板总和
     * largeSystemTotal: 大 加密后的系统蒙板总和
     * largeSign: 大 蒙板签名
     * functionTotal: 小 加密后的功能蒙板总和
     * systemTotal: 小 加密后的系统蒙板总和
     * sign: 小 蒙板签名
     * appKey: appKey
     */
    @JvmStatic
    fun analysisFunTotal(largeFunctionTotal: String, largeSystemTotal: String, largeSign: String,
                         functionTotal: String, systemTotal: String, sign: String,
                         appKey: String): BigInteger {
        // Stays zero unless signature, id, decryption and parsing all succeed, so zero is the
        // result on every failure path.
        var funMask = BigInteger.ZERO
        try {
            val localUserInfo: PersonInfoBean? = LMS.getInstance().localUserInfo
            // With no logged-in user the id is empty, which later blocks decryption in both
            // branches.
            val dorritroId: String = if (localUserInfo != null) localUserInfo.dorritroId else ""
            //加密秘钥
            val aesKey = MD5Util.md5(dorritroId + appKey).lowercase(Locale.ROOT)
            // The large pair takes priority: the small pair is read only when largeFunctionTotal
            // is empty, so a non-empty large value with a bad signature returns zero without
            // falling back.
            if (!TextUtils.isEmpty(largeFunctionTotal)) {
                //校验蒙板签名，一致才解密
                val localLargeSignMd5 = MD5Util.md5(largeSystemTotal + largeFunctionTotal)
                LLogNoWrite.w(TAG, "largeFunctionTotal--aes--本地md5=$localLargeSignMd5----aes--服务sign=$largeSign")
                if (localLargeSignMd5.equals(largeSign, true)) {
                    if (!TextUtils.isEmpty(dorritroId)) {
                        LLogNoWrite.w(TAG, "largeFunctionTotal----key=***")
                        val largeFunctionMask = AES256Util.decode(aesKey, largeFunctionTotal)
                        LLogNoWrite.w(TAG, "largeFunctionTotal--解密: $largeFunctionMask")
                        // A decrypted "0" or empty string means no features and keeps the zero
                        // mask.
                        if (!TextUtils.isEmpty(largeFunctionMask) && "0" != largeFunctionMask) {
                            try {
                                // The decrypted text must be a decimal integer string, e.g. "10"
                                // gives bits 1 and 3; non-numeric text is caught here and only
                                // logged.
                                funMask = BigInteger(largeFunctionMask)
                            } catch (e: Exception) {
                                LLog.e(TAG, "largeFunctionTotal--result赋值异常: ${e.message}")
                            }
                        }
                    } else {
                        LLog.w(TAG, "largeFunctionTotal--dorritroId为空")
                    }
                }
            } else if (!TextUtils.isEmpty(functionTotal)) {
                //校验蒙板签名，一致才解密
                val localSignMd5 = MD5Util.md5(systemTotal + functionTotal)
                LLogNoWrite.w(TAG, "functionTotal--aes--本地md5=$localSignMd5----aes--服务sign=$sign")
                if (localSignMd5.equals(sign, true)) {
                    if (!TextUtils.isEmpty(dorritroId)) {
                        LLogNoWrite.w(TAG, "functionTotal----key=***")
                        val functionMask = AES256Util.decode(aesKey, functionTotal)
                        LLogNoWrite.w(TAG, "functionTotal--解密: $functionMask")
                        if (!TextUtils.isEmpty(functionMask) && "0" != functionMask) {
                            try {
                                funMask = BigInteger(functionMask)
                            } catch (e: Exception) {
                                LLog.e(TAG, "functionTotal--result赋值异常: ${e.message}")
                            }
                        }
                    } else {
                        LLog.w(TAG, "functionTotal--dorritroId为空")
                    }
                }
            }
        } catch (e: Exception) {
            // Catches failures from the user lookup, hashing or decoding; the method then returns
            // whatever funMask held, normally zero.
            LLog.w(TAG, "analysisFunTotal异常: ${e.message}")
        }
        // Logs the value and its set-bit list on every exit, including failures.
        LLog.w(TAG, "analysisFunTotal: ${funMask.toString()}, 序号: ${DiagnoseMaskTool.getBitPositions(funMask)}")
        return funMask
    }


    /**
     * 功能蒙板(单系统)
     * functionMask: 加密后的功能蒙板总和
     * systemMask: 加密后的系统蒙板总和
     * maskSign: 蒙板签名
     * appKey: appKey
     */
    @JvmStatic
    fun analysisFunMask(functionMask: String, systemMask: String, maskSign: String, appKey: String): BigInteger {
        var funMask = BigInteger.ZERO
        try {
            val localUserInfo: PersonInfoBean? = LMS.getInstance().localUserInfo
            val dorritroId: String = if (localUserInfo != null) localUserInfo.dorritroId else ""
            //加密秘钥
            val aesKey = MD5Util.md5(dorritroId + appKey).lowercase(Locale.ROOT)
            // Unlike analysisFunTotal there is a single encrypted input, and the signed text also
            // ends with a fixed salt string.
            if (!TextUtils.isEmpty(functionMask)) {
                //校验蒙板签名，一致才解密
                val mask = "YOUR_SIGN_SALT"
                // The digest input order is systemMask, then functionMask, then the salt.
                val localSignMd5 = MD5Util.md5(systemMask + functionMask + mask)
                LLogNoWrite.w(TAG, "analysisFunMask--aes--本地md5=$localSignMd5----aes--服务sign=$maskSign")
                if (localSignMd5.equals(maskSign, true)) {
                    if (!TextUtils.isEmpty(dorritroId)) {
                        LLogNoWrite.w(TAG, "analysisFunMask----key=***")
                        val mFunctionMask = AES256Util.decode(aesKey, functionMask)
                        LLogNoWrite.w(TAG, "analysisFunMask--解密: $mFunctionMask")
                        if (!TextUtils.isEmpty(mFunctionMask) && "0" != mFunctionMask) {
                            try {
                                funMask = BigInteger(mFunctionMask)
                            } catch (e: Exception) {
                                LLog.e(TAG, "analysisFunMask--result赋值异常: ${e.message}")
                            }
                        }
                    } else {
                        LLog.w(TAG, "analysisFunMask--dorritroId为空")
                    }
                }
            } else {
                LLog.w(TAG, "analysisFunMask--加密MD5不匹配")
            }
        } catch (e: Exception) {
            LLog.w(TAG, "analysisFunMask异常: ${e.message}")
        }
        LLog.w(TAG, "analysisFunMask: ${funMask.toString()}, 序号: ${DiagnoseMaskTool.getBitPositions(funMask)}")
        return funMask
    }

    /**
     * 车型定义蒙板
     * iniConfig: 车型定义的蒙板
     * funcMap: 车型定义的蒙板数组
     */
    @JvmStatic
    fun getFunIniTag(iniConfig: HashMap<String, String>?, funcMap: Map<String, String>?): BigInteger {
        var defFunMask = BigInteger.ZERO
        // A null ini config yields zero; a null funcMap makes every entry skip and also yields
        // zero.
        if (null == iniConfig) {
            return defFunMask
        }
        try {
            // For each ini entry whose value is exactly "1", every funcMap key equal to it
            // ignoring case contributes the bit at that entry's numeric value.
            for ((key, value) in iniConfig) {
                if (value == "1" && null != funcMap) {
                    for ((funKey, funValue) in funcMap) {
                        if (funKey.equals(key, true)) {
                            // toInt throws on a non-numeric value, and the outer catch then ends
                            // the whole scan, returning the bits summed so far. Example: ini
                            // {"ABS":"1"} with funcMap {"abs":"3"} gives 8.
                            val bitValue = shiftLeftByPosition(funValue.toInt())
                            LLog.w(TAG, "getFunIniTag--功能掩码检索符合 本地车型ini标签: $key, 文档定义标签: $funKey, leftValue: $bitValue")
                            // Bits are summed; for distinct positions the sum equals the mask with
                            // each of those bits set.
                            val defTotal: BigInteger = defFunMask.add(bitValue)
                            defFunMask = defTotal
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LLog.w(TAG, "getFunIniTag--功能掩码对比分析异常: ${e.message}")
        }
        return defFunMask
    }

    /**
     * 按服务端蒙板筛选车型定义的功能标签
     */
    @JvmStatic
    fun checkFunIniTag(serverMask: BigInteger, iniConfig: HashMap<String, String>?, funcMap: Map<String, String>?): BigInteger {
        // Matching is the same as getFunIniTag, but a matched bit is kept only when serverMask
        // also has it set, so the result is the intersection of ini-enabled and server-enabled
        // features.
        var defFunMask = BigInteger.ZERO
        if (null == iniConfig) {
            return defFunMask
        }
        try {
            for ((key, value) in iniConfig) {
                if (value == "1" && null != funcMap) {
                    for ((funKey, funValue) in funcMap) {
                        if (funKey.equals(key, true)) {
                            val checkFlagValue = shiftLeftByPosition(funValue.toInt())
                            LLog.w(TAG, "功能掩码检索符合 本地车型ini标签: $key, 文档定义标签: $funKey, leftValue: $checkFlagValue")
                            // ANDing with a single positive bit gives either zero or that bit.
                            // Example: serverMask 10 (binary 1010) with position 1 gives 2 and is
                            // kept; position 2 gives 4 AND 10 = 0 and is dropped.
                            val checkResult: BigInteger = serverMask.and(checkFlagValue)
                            if (checkResult > BigInteger.ZERO) {
                                LLog.w(TAG, "功能掩码检索符合 本地车型ini标签: $key, 文档定义标签: $funKey, checkMask: $checkResult")
                                defFunMask = defFunMask.add(checkFlagValue)
                            } else {
                                LLog.d(TAG, "功能掩码检索不符合 本地车型ini标签: $key, 文档定义标签: $funKey}, checkMask: $checkResult")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LLog.w(TAG, "功能掩码对比分析异常: ${e.message}")
        }
        return defFunMask
    }


    /**
     * 隐藏功能标签
     */
    @JvmStatic
    fun checkHiddenFunIniTag(serverMask: BigInteger, iniConfig: HashMap<String, String>?, funcMap: Map<String, String>?): BigInteger {
        // The logic is identical to checkFunIniTag; only the log text differs.
        var defFunMask = BigInteger.ZERO
        if (null == iniConfig) {
            return defFunMask
        }
        try {
            for ((key, value) in iniConfig) {
                if (value == "1" && null != funcMap) {
                    for ((funKey, funValue) in funcMap) {
                        if (funKey.equals(key, true)) {
                            val bitValue = shiftLeftByPosition(funValue.toInt())
                            LLog.w(TAG, "刷隐藏功能掩码检索符合 本地车型ini标签: $key, 文档定义标签: $funKey, leftValue: $bitValue")
                            // As in checkFunIniTag, a non-zero result means serverMask has this
                            // exact bit set.
                            val checkResult: BigInteger = serverMask.and(bitValue)
                            if (checkResult > BigInteger.ZERO) {
                                LLog.w(TAG, "刷隐藏功能掩码检索符合 本地车型ini标签: $key, 文档定义标签: $funKey, checkMask: $checkResult")
                                val defTotal: BigInteger = defFunMask.add(bitValue)
                                defFunMask = defTotal
                            } else {
                                LLog.d(TAG, "刷隐藏功能掩码检索不符合 本地车型ini标签: $key, 文档定义标签: $funKey, checkMask: $checkResult")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LLog.w(TAG, "刷隐藏功能掩码对比分析异常: ${e.message}")
        }
        return defFunMask
    }

    /**
     * 左移操作
     */
    @JvmStatic
    fun shiftLeftByPosition(position: Int): BigInteger {
        // Negative positions map to zero, so they add nothing to a sum and match nothing in an
        // AND.
        if (position < 0) {
            return BigInteger.ZERO
        }
        // 核心：1 * 2^position → 二进制左移
        return BigInteger.ONE.shiftLeft(position)
    }

    /**
     * 获取BigInteger数值中位为1的序号
     */
    @JvmStatic
    fun getBitPositions(value: BigInteger): List<Int> {
        // Positions are collected from lowest to highest bit.
        val positions = mutableListOf<Int>()
        // bitLength of zero is 0, so zero yields an empty list; for 10 the loop checks bits 0 to 3
        // and returns [1, 3].
        val bitLength = value.bitLength()

        for (i in 0 until bitLength) {
            if (value.testBit(i)) {
                positions.add(i)
            }
        }

        // Returned as a read-only List built from the collected positions.
        return positions.toList()
    }
}
