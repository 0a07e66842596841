/*
 * Holds one balance value as a nullable string, null until set.
 */
package com.dorritro.wallet.net.bean

class BalanceBean {
    var balance: String? = null
}
