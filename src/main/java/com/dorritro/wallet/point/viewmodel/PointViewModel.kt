/*
 * Fetches point data and publishes it through LiveData. Each fetcher passes TDWalletHttpUtils a
 * success and a failure callback. The success path parses the body with fastjson and, only when
 * code is 2000, has Gson turn the data field into beans posted to mPoint, mFissionActivity or
 * mRechargeList. Other codes and failure codes all land in the one errorCode, so observers cannot
 * tell which request failed. postValue lets the callbacks run on any thread.
 */
package com.dorritro.wallet.point.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.dorritro.commons.util.LLog
import com.dorritro.wallet.base.WalletBaseViewModel
import com.dorritro.wallet.net.TDWalletHttpUtils
import com.dorritro.wallet.point.bean.FissionActivity
import com.dorritro.wallet.point.bean.PointBean
import com.dorritro.wallet.point.bean.PointRecordBean

class PointViewModel : WalletBaseViewModel() {

    //积分
    var mPoint : MutableLiveData<PointBean> = MutableLiveData()
    //裂变活动
    var mFissionActivity : MutableLiveData<List<FissionActivity>> = MutableLiveData()
    //积分明细
    var mRechargeList : MutableLiveData<List<PointRecordBean>> = MutableLiveData()
    //错误码
    var errorCode : MutableLiveData<Int?> = MutableLiveData()

    fun getPoint(){
        TDWalletHttpUtils.getInternational({
            val jsonObject = JSONObject.parseObject(it)
            val code = jsonObject.getInteger("code")
            // A missing code gives null, which takes the else branch; that is why errorCode holds
            // Int?.
            if(code != null && code==2000){
                val resp : PointBean = GsonUtils.fromJson( jsonObject.getString("data"), object : TypeToken<PointBean>() {}.type )
                mPoint.postValue(resp)
            }else{
                errorCode.postValue(code)
            }
        },{
            // Failure callback: its code shares errorCode with server codes.
            errorCode.postValue(it.code)
        })
    }

    fun getUserIntegralRecord( mPage: Int, mPageSize: Int){
        TDWalletHttpUtils.getUserIntegralRecord( mPage, mPageSize,{
            // Only this fetcher catches parse errors; they are just logged, so nothing is posted
            // and mRechargeList keeps its old value.
            try {
                val jsonObject = JSONObject.parseObject(it)
                val code = jsonObject.getInteger("code")
                if(code != null && code==2000){
                    // Each page replaces the previous value; joining pages is left to the
                    // observer.
                    val list : List<PointRecordBean> = GsonUtils.fromJson( jsonObject.getString("data"), object : TypeToken<List<PointRecordBean>>() {}.type )
                    mRechargeList.postValue(list)
                }else{
                    errorCode.postValue(code)
                }
            } catch (e: Exception) {
                LLog.e("bcf" , "解析异常:${e.message}")
            }
         },{
            errorCode.postValue(it.code)
        })
    }

    fun getFissionActivityList(){
        TDWalletHttpUtils.getFissionActivityList({
            val jsonObject = JSONObject.parseObject(it)
            val code = jsonObject.getInteger("code")
            if(code != null && code==2000){
                val resp : List<FissionActivity> = GsonUtils.fromJson( jsonObject.getString("data"), object : TypeToken<List<FissionActivity>>() {}.type )
                mFissionActivity.postValue(resp)
            }else{
                errorCode.postValue(code)
            }
        },{
            errorCode.postValue(it.code)
        })
    }

}
