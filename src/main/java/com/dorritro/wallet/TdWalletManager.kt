/*
 * Singleton that forwards wallet actions and queries to the TdWalletPoxy handed to init, logging
 * most of them. Payment outcomes go the other way, from onPayResult to whatever listener is set.
 * init must run before any forwarding call.
 */
package com.dorritro.wallet

import android.content.Context
import com.dorritro.wallet.net.bean.SubmitOrderResp
import com.dorritro.wallet.utils.TdWalletLog

object TdWalletManager {

    private const val TAG = "TdWalletManager"

    /**
     * Set only by init and read by every forwarding method, so calling one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPoxy:TdWalletPoxy

    // 支付结果
    var mPayResultListener: ((Boolean) -> Unit)? = null

    fun startCustomerService(){
        TdWalletLog.d(TAG, "startCustomerService")
        mPoxy.startCustomerService()
    }

    fun startPayAgreement(title:String){
        TdWalletLog.d(TAG, "startPayAgreement")
        mPoxy.startPaymentAgreement(title)
    }
    fun getSn():ArrayList<String>{
       return  mPoxy.getSn()
    }
    fun getCheckSn():String{
        return mPoxy.getCheckSn()
    }
    fun getContext():Context{
        return mPoxy.getContext()
    }
    fun recharge(orderDetails: SubmitOrderResp.OrderDetails,point:Int){
        TdWalletLog.d(TAG, "orderDetails= $orderDetails")
        mPoxy.recharge(orderDetails,point)
    }
    fun onPayResult(isSuccess: Boolean) {
        TdWalletLog.d(TAG, "onPayResult    isSuccess= $isSuccess")
        // With no listener set, the result is only logged. This path never touches mPoxy.
        mPayResultListener?.invoke(isSuccess)
    }
    fun activationDevice(){
        TdWalletLog.d(TAG, "activationDevice")
        mPoxy.activationDevice()
    }
    /**
     * Calling init again replaces the proxy, and later calls go to the new one.
     */
    fun init(poxy: TdWalletPoxy) {
        mPoxy = poxy
    }
}
