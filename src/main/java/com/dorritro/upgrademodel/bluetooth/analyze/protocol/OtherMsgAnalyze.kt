/*
 * Parses a reply frame by its function byte at index 3 and reads the data from index 5 up to, but
 * not including, the trailing checksum byte. Codes 02 and 07 decode that data as UTF-8 and 04 as
 * hex. For 06, the sub-code at index 5 is appended to the code and decoding starts at index 6. Any
 * other code returns the whole frame as hex.
 */
package com.dorritro.upgrademodel.bluetooth.analyze.protocol

import com.dorritro.upgrademodel.bean.CmdResult
import com.dorritro.upgrademodel.utils.ByteUtils

class OtherMsgAnalyze : AMsgAnalyze() {

    override fun analyze(bytes: ByteArray): CmdResult {
        var glo : String
        // A frame shorter than 4 bytes throws here, before any branch runs.
        var cmd: String = ByteUtils.toHexString(bytes.copyOfRange(3, 4))
        when (cmd) {
            //07 标志位
            "07" -> {
                glo = this.cmd(bytes)
                return CmdResult("07", glo)
            }
            //02 标志位
            "02" -> {
                glo = this.cmd(bytes)
                return CmdResult("02", glo)
            }
            //04 标志位
            "04" -> {
                val s: String = cmd04(bytes)
                return CmdResult("04", s)
            }
            //06 标志位电量
            "06" -> {
                cmd += ByteUtils.toHexString(bytes.copyOfRange(5, 6))
                glo = cmd06(bytes)
                return CmdResult(cmd, glo)
            }
            else -> {
                cmd = ByteUtils.toHexString(bytes.copyOfRange(3, 4))
                glo = ByteUtils.toHexString(bytes)
                return CmdResult(cmd, glo)
            }
        }

    }

    //0x02 读序列号 / 0x07 打开蓝牙相机: 数据区按UTF-8解析
    fun cmd(bs: ByteArray): String {
        // A 6-byte frame gives an empty string, and shorter frames throw.
        return String(bs.copyOfRange(5, bs.size - 1), Charsets.UTF_8)
    }

    //0x04 自动查询APK版本
    fun cmd04(bs: ByteArray): String {
        return ByteUtils.toHexString(bs.copyOfRange(5, bs.size - 1))
    }

    fun cmd06(bs: ByteArray): String {
        // This needs at least 7 bytes, one more than cmd, because of the sub-code byte.
        return String(bs.copyOfRange(6, bs.size - 1), Charsets.UTF_8)
    }
}
