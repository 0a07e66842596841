/*
 * Each method sends one request through TDWalletHttpUtils and turns the reply into a LiveData
 * update. The success callback parses the body with fastjson and treats only a "code" of 2000 as
 * success. On success it Gson-decodes "data" into a bean and posts it, and otherwise it posts the
 * code to an error LiveData. errorCode is shared by the page, record and payment calls, so an
 * observer cannot tell which of them failed. postValue works from any thread, but quick successive
 * posts may reach observers as only the last value.
 */
package com.dorritro.wallet.pointMall.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.dorritro.wallet.base.WalletBaseViewModel
import com.dorritro.wallet.net.TDWalletHttpUtils
import com.dorritro.wallet.point.bean.PointBean
import com.dorritro.wallet.pointMall.bean.ExchangeRecordBean
import com.dorritro.wallet.pointMall.bean.SoftDetailBean
import com.dorritro.wallet.pointMall.bean.StoreBean

class PointMallViewModel : WalletBaseViewModel() {

    var mPoint = MutableLiveData<PointBean>()
    var mMallList = MutableLiveData<List<StoreBean.Records>>()
    var mSoftDetailBean = MutableLiveData<SoftDetailBean>()
    var mExchangeRecordList = MutableLiveData<List<ExchangeRecordBean>>()
    var errorCode = MutableLiveData<Int>()
    var errorDataCode = MutableLiveData<Int>()
    var detailErrorCode = MutableLiveData<Int>()
    var payResult = MutableLiveData<Boolean>()

    fun getMallData(sn: String, mPage: Int, mPageSize: Int) {
        TDWalletHttpUtils.queryMallPage(sn, mPage, mPageSize, {
            val jsonObject: JSONObject = JSONObject.parseObject(it)
            val code = jsonObject.getInteger("code")
            // A missing "code" field makes code null, and null is posted as is, so errorCode
            // observers must accept a null Int.
            if (code == null || code != 2000) {
                errorCode.postValue(code)
            } else {
                // Only the page's records are published, and each call replaces the list, so any
                // paging that keeps earlier pages must merge them itself.
                val data: StoreBean.Data = GsonUtils.fromJson<StoreBean.Data>(
                    jsonObject.getString("data"),
                    object : TypeToken<StoreBean.Data>() {}.type
                )
                mMallList.postValue(data.records)
            }

        }, {
            // The failure callback reports the failure object's own code instead of a server
            // "code" field.
            errorCode.postValue(it.code)
        })
    }

    fun getMallDetail(productId: String, sn: String) {
        TDWalletHttpUtils.queryMallDetail(productId, sn, {
            val jsonObject: JSONObject = JSONObject.parseObject(it)
            val code = jsonObject.getInteger("code")
            if (code == null || code != 2000) {
                // Detail failures use their own LiveData so a broken detail request does not fire
                // the list's error handling.
                detailErrorCode.postValue(code)
            } else {
                val data: SoftDetailBean = GsonUtils.fromJson<SoftDetailBean>(
                    jsonObject.getString("data"),
                    object : TypeToken<SoftDetailBean>() {}.type
                )
                mSoftDetailBean.postValue(data)
            }
        }, {
            detailErrorCode.postValue(it.code)
        })
    }

    fun queryIntegralPayRecord(mPage: Int, mPageSize: Int) {
        TDWalletHttpUtils.queryIntegralPayRecord(mPage, mPageSize, {
            val jsonObject: JSONObject = JSONObject.parseObject(it)
            val code = jsonObject.getInteger("code")
            if (code == null || code != 2000) {
                errorCode.postValue(code)
            } else {
                // Unlike the mall page, "data" here is decoded directly as a JSON array of
                // records.
                val list: List<ExchangeRecordBean> = GsonUtils.fromJson<List<ExchangeRecordBean>>(
                    jsonObject.getString("data"),
                    object : TypeToken<List<ExchangeRecordBean>>() {}.type
                )
                mExchangeRecordList.postValue(list)
            }

        }, {
            errorCode.postValue(it.code)
        })
    }

    fun integralPayment(productId: String, sn: String, skuId: String) {
        TDWalletHttpUtils.integralPayment(productId, sn, skuId, {
            // The loading flag is cleared before the code check, so it stops for both rejected and
            // successful payments.
            mLoading.postValue(false)
            val jsonObject: JSONObject = JSONObject.parseObject(it)
            val code = jsonObject.getInteger("code")
            if (code == null || code != 2000) {
                errorCode.postValue(code)
            } else {
                payResult.postValue(true)
            }
        }, {
            // Transport failures go to errorDataCode, while server rejections go to errorCode,
            // which keeps the two apart for the UI.
            errorDataCode.postValue(it.code)
        })
    }

    fun getPoint() {
        TDWalletHttpUtils.getInternational({
            val jsonObject: JSONObject = JSONObject.parseObject(it)
            val code = jsonObject.getInteger("code")
            // Non-2000 codes are ignored and no failure callback is passed, so a failed points
            // request posts nothing.
            if (code != null && code == 2000) {
                val resp: PointBean = GsonUtils.fromJson<PointBean>(
                    jsonObject.getString("data"),
                    object : TypeToken<PointBean>() {}.type
                )
                mPoint.postValue(resp)
            }
        })
    }

}
