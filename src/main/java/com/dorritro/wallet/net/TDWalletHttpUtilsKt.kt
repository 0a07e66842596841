/*
 * Holds a log tag that is visible only inside this file.
 */
package com.dorritro.wallet.net

private const val TAG = "TDWalletHttpUtils"
