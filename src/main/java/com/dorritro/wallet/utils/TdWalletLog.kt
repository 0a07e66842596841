package com.dorritro.wallet.utils

import android.util.Log

/**
 * Debug log of the wallet module.
 */
object TdWalletLog {

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag ?: "TdWallet", msg ?: "null")
    }
}
