/*
 * Declares a TAG string constant that is visible only within this file.
 */
package com.dorritro.wallet.dialog

private const val TAG = "WalletConfirmDialog"
