/*
 * Loads the invite record screen for an id: a count summary plus a paged list of invites. refresh
 * fetches the count and then page 1 of the list, one after the other. It joins them into one
 * InviteRecordBean for httpLiveData. loadMore fetches only the next list page and posts a bean
 * that holds just the list to httpMoreLiveData. Errors go to httpErrorLiveData: 400 when offline,
 * otherwise a response code. Each request blocks an IO thread on a latch until its callback runs.
 * The page counter is shared between refresh and loadMore.
 */
package com.dorritro.wallet.invite.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.ttwallet.R
import com.dorritro.wallet.TdWalletManager
import com.dorritro.wallet.invite.bean.InviteCountBean
import com.dorritro.wallet.invite.bean.InviteListBean
import com.dorritro.wallet.invite.bean.InviteRecordBean
import com.blankj.utilcode.util.GsonUtils
import com.dorritro.wallet.net.BaseRespBean
import com.dorritro.wallet.net.TDWalletHttpUtils
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.Random
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InviteRecordViewModel : ViewModel() {

    val size = 10 //每页大小
    /**
     * Set to 1 by refresh. Raised by loadMore, and lowered again when that request fails.
     */
    private var page = 1 //页码

    val httpLiveData = MutableLiveData<InviteRecordBean>()  //刷新
    val httpMoreLiveData = MutableLiveData<InviteRecordBean>() //加载更多
    val httpErrorLiveData = MutableLiveData<Int>() //错误信息

    fun refresh(id: Int) {
        viewModelScope.launch {
            if (!NetworkUtils.isConnected()) {
                httpErrorLiveData.postValue(400)
                TToast.shortToast(TdWalletManager.getContext(), R.string.network_is_abnormal_check_the_network)
                return@launch
            }

            page = 1
            val resp = withContext(Dispatchers.IO) { httpCount(id) }
            // The list request starts only after the count request has returned, and it runs even
            // if the count failed.
            val respL = withContext(Dispatchers.IO) { httpList(id, page, size) }

            // The combined bean is posted only when both requests return 2000.
            if (resp.code == 2000 && respL.code == 2000) {
                val bean = InviteRecordBean();
                bean.count = resp.bean
                bean.list = respL.list
                httpLiveData.postValue(bean)
            } else if (resp.code == 100001 && respL.code == 100001 || resp.code == 2000 && respL.code == 100001 || resp.code == 100001 && respL.code == 2000) {
                httpErrorLiveData.postValue(100001)
            } else {
                // In any other mix, the list code comes first. For example, count 100001 and list
                // 500 posts 500, and count 500 and list 2000 posts 500 from the count.
                if (respL.code != 2000){
                    httpErrorLiveData.postValue(respL.code)
                }else if (resp.code != 2000) {
                    httpErrorLiveData.postValue(resp.code)
                }else{
                    httpErrorLiveData.postValue(500)
                }
            }
        }
    }

    fun loadMore(id: Int) {
        viewModelScope.launch {
            if (!NetworkUtils.isConnected()) {
                httpErrorLiveData.postValue(400)
                TToast.shortToast(TdWalletManager.getContext(), R.string.network_is_abnormal_check_the_network)
                return@launch
            }

            // Raised before the request, so after a refresh the first loadMore asks for page 2.
            // Both failure branches lower it again.
            page++
            val resp = withContext(Dispatchers.IO) { httpList(id, page, size) }

            if (resp.code == 2000) {
                // Only the list is set here, so count keeps whatever the InviteCountBean
                // constructor gives it.
                var bean = InviteRecordBean()
                bean.list = resp.list
                httpMoreLiveData.postValue(bean)
            } else if (resp.code == 100001) {
                page--
                httpErrorLiveData.postValue(100001)
            } else {
                page--
                httpErrorLiveData.postValue(resp.code)
            }
        }
    }

    /**
     * When data is null the bean stays a fresh InviteCountBean, but the code still comes from the
     * response.
     */
    data class CountResp(var code: Int = 0, var bean: InviteCountBean = InviteCountBean())
    private fun httpCount(id: Int): CountResp {
        val resp = CountResp()
        val latch = CountDownLatch(1)
        TDWalletHttpUtils.inviteCount(id ,{
            val bean: BaseRespBean<InviteCountBean> =
                GsonUtils.fromJson(it, object : TypeToken<BaseRespBean<InviteCountBean>>() {}.type)
            bean.data?.run {
                resp.bean = this
            }
            resp.code = bean.code
            latch.countDown()
        }, { e ->
            resp.code = e.code
            latch.countDown()
        })
        latch.await()
        return resp
    }

    data class Resp(var code: Int = 0, var list: ArrayList<InviteListBean> = ArrayList())
    private fun httpList(id: Int,page: Int, size: Int): Resp {
        val resp = Resp()
        /**
         * Whichever callback runs counts down once, and await blocks the calling IO thread until
         * then.
         */
        val latch = CountDownLatch(1)
        TDWalletHttpUtils.inviteList(id, page, size, {
            val bean: BaseRespBean<ArrayList<InviteListBean>> =
                GsonUtils.fromJson(it, object : TypeToken<BaseRespBean<ArrayList<InviteListBean>>>() {}.type)
            bean.data?.run {
                resp.list = this
            }
            resp.code = bean.code
            latch.countDown()
        }, { e ->
            resp.code = e.code
            latch.countDown()
        })
        latch.await()
        return resp
    }

    /**
     * The number is written with no padding, so 7 gives "7".
     */
    private fun getRandomNum(): String {
        val nums = Random()
        //(0-999)
        val num = nums.nextInt(1000)
        return "$num"
    }
}
