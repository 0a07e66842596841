/*
 * Single entry point that parses each received frame by handing it to a new OtherMsgAnalyze
 * instance.
 */
package com.dorritro.upgrademodel.bluetooth.analyze

import com.dorritro.upgrademodel.bean.CmdResult
import com.dorritro.upgrademodel.bluetooth.analyze.protocol.OtherMsgAnalyze

object MsgAnalyze {

    @JvmStatic
    fun analyze(bytes: ByteArray): CmdResult {
        return OtherMsgAnalyze().analyze(bytes)
    }
}
