/*
 * Loads a paged list of invite detail entries for one id and user, and publishes the results
 * through LiveData. refresh starts again at page 1 and posts to httpLiveData, while loadMore asks
 * for the next page and posts to httpMoreLiveData. Failures go to httpErrorLiveData: 400 when
 * there is no network, otherwise the code from the server or the error callback. Each request runs
 * on the IO dispatcher. There httpList blocks on a latch until the callback answers, which turns
 * the callback into a plain return value. Both methods share the page counter.
 */
package com.dorritro.wallet.invite.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.ttwallet.R
import com.dorritro.wallet.TdWalletManager
import com.dorritro.wallet.invite.bean.InviteDetailBean
import com.blankj.utilcode.util.GsonUtils
import com.dorritro.wallet.net.BaseRespBean
import com.dorritro.wallet.net.TDWalletHttpUtils
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InviteDetailViewModel : ViewModel() {

    val httpLiveData = MutableLiveData<ArrayList<InviteDetailBean>>()  //刷新
    val httpMoreLiveData = MutableLiveData<ArrayList<InviteDetailBean>>() //加载更多
    val httpErrorLiveData = MutableLiveData<Int>() //错误信息

    val size = 10 //每页大小
    /**
     * Shared by refresh and loadMore. refresh sets it to 1, and loadMore raises it before the
     * request and lowers it again on failure, so a failed page is asked for again next time.
     */
    private var page = 1 //页码

    /**
     * 刷新
     */
    fun refresh(id: Int, userId: Int) {
        viewModelScope.launch {
            if (!NetworkUtils.isConnected()) {
                // The offline check returns before the request is made, so page stays as it was.
                httpErrorLiveData.postValue(400)
                TToast.shortToast(TdWalletManager.getContext(), R.string.network_is_abnormal_check_the_network)
                return@launch
            }
            page = 1
            val resp = withContext(Dispatchers.IO) { httpList(id, userId,page, size) }

            // The result is posted no sooner than 300 ms after the response arrives.
            delay(300)
            if (resp.code == 2000) {
                httpLiveData.postValue(resp.list)
            } else if (resp.code == 100001) {
                httpErrorLiveData.postValue(100001)
            } else {
                httpErrorLiveData.postValue(resp.code)
            }
        }
    }

    /**
     * 加载更多
     */
    fun loadMore(id: Int, userId: Int) {
        viewModelScope.launch {
            if (!NetworkUtils.isConnected()) {
                httpErrorLiveData.postValue(400)
                TToast.shortToast(TdWalletManager.getContext(), R.string.network_is_abnormal_check_the_network)
                return@launch
            }

            page++
            val resp = withContext(Dispatchers.IO) { httpList(id, userId, page, size) }
            delay(500)
            if (resp.code != 2000) page--
            if (resp.code == 2000) {
                httpMoreLiveData.postValue(resp.list)
            } else if (resp.code == 100001) {
                httpErrorLiveData.postValue(100001)
            } else {
                httpErrorLiveData.postValue(resp.code)
            }
        }
    }

    /**
     * Filled in by the callbacks. Without a response body it keeps code 0 and an empty list.
     */
    data class Resp(var code: Int = 0, var list: ArrayList<InviteDetailBean> = ArrayList())
    private fun httpList(id: Int, userId: Int, page: Int, size: Int): Resp {
        val resp = Resp()
        /**
         * Either callback counts down once, and await holds the IO thread until one of them has
         * run.
         */
        val latch = CountDownLatch(1)
        TDWalletHttpUtils.inviteDetail(id,userId, page, size, {
            val bean: BaseRespBean<ArrayList<InviteDetailBean>> =
                GsonUtils.fromJson(it, object : TypeToken<BaseRespBean<ArrayList<InviteDetailBean>>>() {}.type)
            // When data is null the list stays empty, but the code is still taken from the body.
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
}
