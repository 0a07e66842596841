/*
 * Fetches the wallet balance, a page of transaction records and point data over HTTP, and
 * publishes each result as LiveData for the UI to observe. Each method hands a success callback to
 * TDWalletHttpUtils, parses the JSON text it receives, and posts the result with postValue, which
 * works from any thread. Balance and point are posted only when the response code equals 2000;
 * otherwise nothing is posted. Records are paired with the code, so observers can tell failures
 * apart from results.
 */
package com.dorritro.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.TDLiveData
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorritro.lms.sdk.network.ResponseBean
import com.dorritro.wallet.base.WalletBaseViewModel
import com.dorritro.wallet.net.BaseRespBean
import com.dorritro.wallet.net.TDWalletHttpUtils
import com.dorritro.wallet.net.bean.BalanceBean
import com.dorritro.wallet.net.bean.PackageData
import com.dorritro.wallet.point.bean.PointBean
import com.dorritro.wallet.transaction.TransactionRecordBean

class WalletViewModel : WalletBaseViewModel() {

    /**
     * Page number sent with each record request; nothing here changes it, so paging means setting
     * it before calling getTransactionRecord.
     */
    var mPage = 1

    var mBalance = MutableLiveData<BalanceBean>()

    /**
     * First is the response code; second is the record list, or null whenever the request or
     * parsing failed.
     */
    var mRecords = TDLiveData<Pair<Int, List<TransactionRecordBean>?>>()

    var mPoint = MutableLiveData<PointBean>()


    fun getBalance() {

        TDWalletHttpUtils.getBalance(success = {
            val type = object : TypeToken<BaseRespBean<BalanceBean>>() {}.type
            val bean: BaseRespBean<BalanceBean> = GsonUtils.fromJson(it, type)
            if (bean.code == 2000) {
                mBalance.postValue(bean.data)
            }
        })
    }


    fun getTransactionRecord() {
        // Requests a page of 10 records, with an empty list as the first argument.
        TDWalletHttpUtils.getTransactionRecord(emptyList(), mPage, 10, success = {
            try {
                val bean = ResponseBean.convertCommonBean(it, null)
                if (bean.code == 2000) {
                    // The data part of the response is parsed into PackageData, and its records
                    // are posted with the code.
                    val data = Gson().fromJson(
                        bean.data,
                        PackageData::class.java
                    )
                    mRecords.postValue(Pair(bean.code, data.records))
                } else {
                    mRecords.postValue(Pair(bean.code, null))
                }
            } catch (e: Exception) {
                // Any exception while parsing is reported with the code -5000 and no list.
                mRecords.postValue(Pair(-5000, null))
            }
        }, error = {
            mRecords.postValue(Pair(it.code, null))
        })
    }

    fun getPoint() {
        TDWalletHttpUtils.getInternational(success = {
            val respJson = JSONObject.parseObject(it)
            val code: Int? = respJson.getInteger("code")
            if (code != null && code == 2000) {
                // The data field is read as a raw JSON string, then parsed on its own into
                // PointBean.
                val dataJson = respJson.getString("data")
                val type = object : TypeToken<PointBean>() {}.type
                val bean: PointBean =
                    GsonUtils.fromJson(dataJson, type)
                mPoint.postValue(bean)
            }
        })

    }
}
