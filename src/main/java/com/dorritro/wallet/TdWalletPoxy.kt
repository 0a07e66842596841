/*
 * The contract TdWalletManager forwards to. It covers customer service, the payment agreement, the
 * getSn and getCheckSn values, a Context, recharge and device activation.
 */
package com.dorritro.wallet

import android.content.Context
import com.dorritro.wallet.net.bean.SubmitOrderResp

interface TdWalletPoxy {

    fun startCustomerService()

    fun startPaymentAgreement(title:String)
    /**
     * This list goes unchanged to callers of TdWalletManager.getSn.
     */
    fun getSn():ArrayList<String>
    fun  getCheckSn():String
    fun  getContext():Context
    // Does nothing unless the implementation overrides it
    fun recharge(orderDetails: SubmitOrderResp.OrderDetails,point:Int){

    }
    fun activationDevice()
}
