/*
 * Fetches the wallet balance and the recharge product list, and submits a virtual recharge order,
 * exposing the results through LiveData. Each HTTP callback publishes with postValue, which may be
 * called from any thread. Submitting turns mLoading on for the request. On success it passes the
 * first order detail and the points to TdWalletManager.recharge; other outcomes post the response
 * code to mSubmitErrorResult.
 */
package com.dorritro.wallet.recharge

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.TDLiveData

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.dorritro.wallet.TdWalletManager
import com.dorritro.wallet.base.WalletBaseViewModel
import com.dorritro.wallet.net.BaseRespBean
import com.dorritro.wallet.net.TDWalletHttpUtils
import com.dorritro.wallet.net.bean.BalanceBean
import com.dorritro.wallet.net.bean.RechargeItem
import com.dorritro.wallet.net.bean.RechargeResp
import com.dorritro.wallet.net.bean.SubmitOrderResp

class RechargeViewModel : WalletBaseViewModel() {
    var mRechargeList: TDLiveData<Pair<Int, List<RechargeItem>?>> = TDLiveData()
    var mSubmitErrorResult: TDLiveData<Int> = TDLiveData()

    private var bb = false

    val balanceLD = MutableLiveData<String>()


    fun getBalance() {
        TDWalletHttpUtils.getBalance({ json ->
            val type = object : TypeToken<BaseRespBean<BalanceBean?>>() {}.type
            val resultBean = GsonUtils.fromJson<BaseRespBean<BalanceBean?>>(json, type)
            // A code other than 2000, missing data or a null balance posts nothing, so balanceLD
            // keeps its last value.
            if (resultBean.code == 2000 && resultBean.data != null) {
                resultBean.data?.balance?.let {
                    balanceLD.postValue(it)
                }
            }
        })
    }


    fun getRechargeList() {
        TDWalletHttpUtils.getRechargeList({
            val resp = GsonUtils.fromJson(it, RechargeResp::class.java)
            // Observers get the response code paired with the records, or with null when data is
            // absent, for example (2000, null).
            mRechargeList.postValue((resp.code to (if (resp.data != null) resp.data!!.records else null)))
        }, {
            // On failure the error's code is paired with null records.
            mRechargeList.postValue((it.code to null))
        })
    }


    fun submit(productId: String, points: Int) {
        mLoading.postValue(true)
        TDWalletHttpUtils.submitVirtualOrder(productId, {
            mLoading.postValue(false)
            val json = JSONObject.parseObject(it)
            val code = json.getIntValue("code")
            // A 2000 response with an empty or missing detail list is reported as an error and
            // posts 2000 to mSubmitErrorResult.
            if (code == 2000) {
                val detailsResVO =
                    json.getObject("data", SubmitOrderResp::class.java)?.detailsResVOList?.firstOrNull()
                if (detailsResVO != null) {
                    TdWalletManager.recharge(detailsResVO,points)
                } else {
                    mSubmitErrorResult.postValue(code)
                }
            } else {
                mSubmitErrorResult.postValue(code)
            }

        }, {
            // The failure callback only clears loading and posts nothing to mSubmitErrorResult.
            mLoading.postValue(false)
        })
    }

}
