/*
 * Holds the selection state for a list of transaction records and deletes the selected ids on the
 * server. selectAll and changeSelect change the one ArrayList held in selectIdListLD and then
 * assign it back so that observers are notified. delete sends that list and reports the outcome
 * through deleteResultLD. The result is true only when the server answers with code 2000, and it
 * is false when there is no network, the request fails or the response cannot be parsed.
 */
package com.dorritro.wallet.transaction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.NetworkUtils
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.network.HttpProxy
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.network.ResponseBean
import com.dorritro.lms.sdk.xutils.http.RequestParams

class TransactionRecordViewModel : ViewModel() {

    val pageEmptyLD = MutableLiveData<Int>()
    val pageNotEmptyLD = MutableLiveData<Int>()
    val isEditLD = MutableLiveData<Boolean>() //编辑模式
    val selectIdListLD = MutableLiveData<ArrayList<Int>>()  //选择的id
    val deleteResultLD = MutableLiveData<Boolean>() //删除结果

    /**
     * 清空所有选择
     */
    fun clearAll(){
        selectIdListLD.value = arrayListOf()
    }

    /**
     * 全选
     */
    fun selectAll(list: List<TransactionRecordBean>){
        // Reuses the current list and empties it first, so records with ids 4 and 7 leave exactly
        // [4, 7].
        val value = selectIdListLD.value ?: arrayListOf()
        value.clear()
        for (record in list){
            value.add(record.id)
        }
        // Assigning the same instance again is what makes observers fire. setValue has to be
        // called on the main thread.
        selectIdListLD.value = value
    }

    /**
     * 修改选中状态
     */
    fun changeSelect(isSelect: Boolean, id: Int){
        val value = selectIdListLD.value ?: arrayListOf()
        if (isSelect){
            // Duplicates are not checked, so selecting id 5 twice stores it twice.
            value.add(id)
        }else{
            // Removes the first element equal to id, not the element at that index.
            value.remove(id)
        }
        selectIdListLD.value = value
    }


    /**
     * 删除选中id
     */
    fun delete(){
        if (!NetworkUtils.isConnected()) {
            // Set at once on the calling thread because no request is made.
            deleteResultLD.value = false
            return
        }

        val param = RequestParams()
        val url = UrlConstant.BASE_URL + "api/v1/user/pointCardTransactionRecord/delete"
        param.addBodyParameter("ids",selectIdListLD.value)
        HttpProxy.getInstant().post(url, param, object : IResponseCallback {
            override fun onFail(exception: Exception) {
            }

            override fun onFail(failMsg: String?, errorCode: String) {
                // postValue is used because it can be called from any thread, unlike setValue.
                deleteResultLD.postValue(false)
            }

            override fun onResponse(response: String?) {
                try {
                    val deleteResp = ResponseBean.convertCommonBean(response, null)
                    deleteResultLD.postValue(deleteResp.code == 2000)
                } catch (e: Exception) {
                    deleteResultLD.postValue(false)
                }
            }
        })
    }

}
