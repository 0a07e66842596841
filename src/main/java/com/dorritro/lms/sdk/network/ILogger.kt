/*
 * Gives implementers default logging that routes messages through TLog under tag "bcf".
 */
package com.dorritro.lms.sdk.network

import com.dorritro.lms.sdk.utils.TLog

interface ILogger {
    fun log(msg: String) {
        TLog.i("bcf", msg)
    }

    fun logN(msg: String) {
        TLog.n("bcf", msg)
    }
}
