/*
 * Base type for parsers that turn the bytes of a received frame into a CmdResult.
 */
package com.dorritro.upgrademodel.bluetooth.analyze.protocol

import com.dorritro.upgrademodel.bean.CmdResult

abstract class AMsgAnalyze {
    abstract fun analyze(bytes : ByteArray): CmdResult
}
