package com.dorritro.wallet.net

/**
 * Failure handed to the error callbacks of TDWalletHttpUtils: the server or local error code and
 * the text shown to the user for it.
 */
class ApiException(val code: Int, val msg: String) : Exception(msg)
