/*
 * Loads exchange records from the server one page of PAGE_COUNT entries at a time and deletes the
 * records a user has selected. Results and errors are not returned; they are published through
 * LiveData that the UI observes. queryByPage reads hasLoadPage to choose the page to request and
 * advances it only after a successful parse, so repeated calls walk forward through the pages.
 * delete reports only success or failure through deleteResultLD.
 */
package com.dorritro.wallet.gift

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.bean.CommonBean
import com.dorritro.lms.sdk.network.HttpProxy
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.network.ResponseBean
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.xutils.http.RequestParams
import com.dorritro.ttwallet.R

class GiftCardVM(application: Application):  AndroidViewModel(application) {

    /**
     * Count of pages already loaded. For example, after two successful loads the next request
     * sends current = 3.
     */
    var hasLoadPage = 0
    /**
     * The first value is the error code: -1 when there is no network, 0 when the response cannot
     * be parsed, and otherwise the code from the server.
     */
    val pageErrorLD = MutableLiveData<Pair<Int, String?>>()
    val pageListLD = MutableLiveData<List<ActivationRecordBean>>()

    /**
     * 分页查询兑换记录.
     */
    fun queryByPage(){
        if (!NetworkUtils.isConnected()) {
            // Set with value on the calling thread, while the network callbacks use postValue,
            // which may be called from any thread.
            pageErrorLD.value = Pair(-1, LMS.mContext.getString(R.string.lms_setting_http_error))
            return
        }
        val url: String = UrlConstant.BASE_URL + "api/v1/user/pointCardExchangeRecord/selectPage"
        val params = RequestParams()
        params.addBodyParameter("size", PAGE_COUNT)
        params.addBodyParameter("current", hasLoadPage+1)

        HttpProxy.getInstant().post(url, params, object : IResponseCallback {
            override fun onResponse(response: String) {
                try {
                    val bean: CommonBean = ResponseBean.convertCommonBean(response, null)
                    if (bean.code == 2000) {
                        val packageData = Gson().fromJson(bean.data, PackageData::class.java)
                        // Advanced only after the parse succeeds, so a failed or rejected request
                        // asks for the same page again on the next call.
                        hasLoadPage++
                        pageListLD.postValue(packageData.records)
                    } else {
                        pageErrorLD.postValue(Pair(bean.code, bean.msg))
                    }
                } catch (e: Exception) {
                    pageErrorLD.postValue(Pair(0, LMS.mContext.getString(R.string.http_code_z5000)))
                }
            }

            override fun onFail(exception: Exception) {
            }

            override fun onFail(failMsg: String?, errorCode: String) {
                pageErrorLD.postValue(Pair(errorCode.toInt(), StringUtils.getResString(LMS.mContext, errorCode)))
            }
        })
    }

    /**
     *
     *删除兑换记录
     */
    val deleteResultLD = MutableLiveData<Boolean>()
    fun delete(dataList: MutableList<ActivationRecordBean>) {
        if (!NetworkUtils.isConnected()) {
            deleteResultLD.value = false
            return
        }
        // Only entries with isSelected set are sent; if none are selected, the request still goes
        // out with an empty id list.
        val idList = mutableListOf<Int>()
        dataList.forEach{
            if(it.isSelected) idList.add(it.id)
        }

        val url: String = UrlConstant.BASE_URL + "api/v1/user/pointCardExchangeRecord/delete"
        val params = RequestParams()
        params.addBodyParameter("ids", idList)
        HttpProxy.getInstant().post(url, params, object : IResponseCallback {
            override fun onResponse(response: String) {
                try {
                    val bean: CommonBean = ResponseBean.convertCommonBean(response, null)
                    // Only code 2000 counts as a successful deletion.
                    deleteResultLD.postValue(bean.code == 2000)
                } catch (e: Exception) {
                    deleteResultLD.postValue(false)
                }
            }

            override fun onFail(exception: Exception) {
            }

            override fun onFail(failMsg: String?, errorCode: String) {
                deleteResultLD.postValue(false)
            }
        })
    }

    /**
     * Shape that Gson parses from the data field of a successful page response; only records is
     * published.
     */
    private data class PackageData(
        val total: Int,
        val current: Int,
        val records: List<ActivationRecordBean>//查询结果
    )

    companion object {
        const val PAGE_COUNT = 10
    }
}
