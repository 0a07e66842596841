/*
 * Response envelope with a code, a success flag, a message and an optional data block listing
 * recharge items.
 */
package com.dorritro.wallet.net.bean

class RechargeResp {
    /**
     * As an inner class, each RechargeData instance needs an enclosing RechargeResp instance.
     */
    inner class RechargeData {
        var records: ArrayList<RechargeItem>? = null
        var total = 0
        var current = 0
    }

    var data: RechargeData? = null
    var msg: String? = null
    var code = 0
    var success = false
}
