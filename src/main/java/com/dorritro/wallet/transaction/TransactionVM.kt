/*
 * Loads transaction records one page at a time and exposes each loaded page through pageListLD.
 * Failures go to pageErrorLD as a pair of error code and message. Each call to queryByPage asks
 * for page hasLoadPage + 1 with PAGE_COUNT items. The counter advances only after a successful
 * response, so a failed call asks for the same page again next time. Because hasLoadPage is
 * public, a caller can set it back to 0 to start again from the first page.
 */
package com.dorritro.wallet.transaction

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.network.HttpProxy
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.network.ResponseBean
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.xutils.http.RequestParams
import com.dorritro.ttwallet.R
import com.dorritro.wallet.net.bean.PackageData

class TransactionVM(application: Application) : AndroidViewModel(application) {

    companion object {
        const val PAGE_COUNT = 10       //每页条目数量
    }

    /**
     * 已加载完成的分页数量
     */
    var hasLoadPage = 0

    /**
     * 分页数据加载失败
     * [errCode] 错误码
     * [msg] 显示消息
     */
    val pageErrorLD = MutableLiveData<Pair<Int,String>>()

    /**
     * 加载完成的分页数据
     */
    val pageListLD = MutableLiveData<List<TransactionRecordBean>>()


    /**
     * 加载指定分页的数据
     * @param position 交易类型 0全部 1转账 2充值
     */
    fun queryByPage(position: Int?) {
        if (!NetworkUtils.isConnected()) {
            // Code -1 marks the no-network case, and the value is set at once without a request.
            pageErrorLD.value = Pair(-1 , LMS.mContext.getString(R.string.lms_setting_http_error))
            return
        }
        val param = RequestParams()
        val url = UrlConstant.BASE_URL + "api/v1/user/pointCardTransactionRecord/selectPointPage"
        // A position of 1 maps to [1], 2 maps to [3], and any other value, null included, maps to
        // [1, 3].
        val transactionTypeList = when(position) {
            1 -> intArrayOf(1)  //划出
            2 -> intArrayOf(3)  //划入
            else -> intArrayOf(1,3) //全部交易记录
        }
        param.addBodyParameter("transactionTypeList", transactionTypeList)
        param.addBodyParameter("size", PAGE_COUNT)
        // Pages are numbered from 1, so after two successful loads this requests page 3.
        param.addBodyParameter("current",hasLoadPage + 1)
        HttpProxy.getInstant().post(url, param, object : IResponseCallback {
            override fun onFail(exception: Exception) {
                exception.printStackTrace()
            }

            override fun onFail(failMsg: String?, errorCode: String) {
                // The error code string is used both as the number and as the key for looking up
                // the displayed message.
                pageErrorLD.postValue(Pair(errorCode.toInt(), StringUtils.getResString(LMS.mContext, errorCode)))
            }

            override fun onResponse(response: String?) {
                try {
                    val detailResp = ResponseBean.convertCommonBean(response, null)
                    if (detailResp.code == 2000 ) {//请求成功
                        val data = Gson().fromJson(detailResp.data, PackageData::class.java)
                        // The counter is raised only here, on code 2000, before the page is
                        // posted.
                        hasLoadPage ++
                        pageListLD.postValue(data.records)
                    } else {
                        pageErrorLD.postValue(Pair(detailResp.code,detailResp.msg))
                    }
                } catch (e: Exception) {
                    // Any parse failure is reported as code 0 with a general message.
                    pageErrorLD.postValue(Pair(0, LMS.mContext.getString(R.string.http_code_z5000)))
                }
            }
        })
    }

}
