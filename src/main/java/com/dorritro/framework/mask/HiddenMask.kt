/*
 * Assigns each feature category a bit position and converts between positions and BigInteger
 * masks: getCode sets the single bit for a position, query lists the set-bit positions of a mask,
 * and queryIndex calls query statically.
 */
package com.dorritro.framework.mask

import com.dorritro.commons.util.LLogNoWrite
import java.math.BigInteger

/**
 * 刷隐藏掩码枚举类
 */
enum class HiddenMask(val index: Int, val maskTag: String, val iniTag: String, val describe: String = "刷隐藏掩码描述") {
    /**
     * With index -1, getCode returns zero and query returns an empty list.
     */
    HMM_SUPPORT_NONE_FUNCTION(-1, "HMM_SUPPORT_NONE_FUNCTION", "", "表示当前不支持任何功能"),
    HMM_CHASSIS_ENGINE_CLASS(0, "HMM_CHASSIS_ENGINE_CLASS", "POWER", "底盘&动力"),
    HMM_DRIVING_STEER_CLASS(1, "HMM_DRIVING_STEER_CLASS", "ASSIST", "驾驶辅助 （方向盘）"),
    HMM_AC_CLASS(2, "HMM_AC_CLASS", "AC", "空调&加热"),
    HMM_IM_CLASS(3, "HMM_IM_CLASS", "INSTRUMENTS", "仪表&中控&多媒体"),
    HMM_LIGHTS_CLASS(4, "HMM_LIGHTS_CLASS", "LIGHTS", "灯光"),
    HMM_LOCK_CLASS(5, "HMM_LOCK_CLASS", "LOCK", "锁"),
    HMM_MIRRORS_CLASS(6, "HMM_MIRRORS_CLASS", "MIRRORS", "后视镜"),
    HMM_DOOR_CLASS(7, "HMM_DOOR_CLASS", "DOOR", "门&窗"),
    HMM_WIPERS_CLASS(8, "HMM_WIPERS_CLASS", "WIPERS", "雨刮"),
    HMM_SEATS_CLASS(9, "HMM_SEATS_CLASS", "SEATS", "座椅&安全带"),
    HMM_WARNING_OTHER_CLASS(10, "HMM_WARNING_OTHER_CLASS", "WARNINGS", "告警及其他");

    /**
     * 获取刷隐藏接口需要使用的掩码比特值
     */
    fun getCode(pos: Int = index): BigInteger {
        return if (pos < 0) {
            BigInteger.ZERO
        } else if (pos in 0..62) {
            // A Long shift stays positive up to bit 62; pos 3 gives 8.
            BigInteger((1L shl pos).toString(), 10)
        } else {
            // From 63 on the shift would overflow, so the mask is parsed from binary text: pos 63
            // gives a 1 followed by 63 zeros.
            val str = "1" + (0 until pos).joinToString(separator = "") { "0" }  //构建 1000... 这样的二进制语义字符串
            BigInteger(str, 2)  //再以二进制解析
        }
    }

    /**
     * 获取指定掩码的位下标序号值
     */
    fun query(mask: BigInteger = getCode(index)): List<Int> {
        val indexes = arrayListOf<Int>()
        // Reversed, the character index equals the bit position: mask 10 becomes "0101", giving
        // [1, 3].
        val binaryString = mask.toString(2).reversed()
        binaryString.forEachIndexed { index, c ->
            if (c == '1') {
                indexes.add(index)
            }
        }
        LLogNoWrite.w("app_log", "掩码序号: $indexes")
        return indexes
    }

    companion object {
        @JvmStatic
        fun queryIndex(mask: BigInteger): List<Int> {
            return HMM_CHASSIS_ENGINE_CLASS.query(mask)
        }
    }
}
