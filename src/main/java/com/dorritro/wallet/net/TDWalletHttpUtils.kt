/*
 * Wraps each wallet endpoint in Url in a method that fills a RequestParams body and passes it,
 * with the caller's callbacks, to post. post and get first check connectivity. They then send the
 * request to UrlConstant.BASE_URL plus the relative path through HttpProxy, and hand the raw
 * response string to success without parsing it. Three failures are handled: no network, a failure
 * HttpProxy reports with a code, and an exception thrown inside the success callback. Each goes
 * through showErrorToast, which turns the code into a localized message, may toast it, and builds
 * the ApiException passed to the error callback.
 */
package com.dorritro.wallet.net

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.network.HttpProxy
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.xutils.http.RequestParams
import com.dorritro.ttwallet.R
import com.dorritro.wallet.TdWalletManager
import com.dorritro.wallet.utils.TdWalletLog

object TDWalletHttpUtils {
    /**
     * Public code for the offline case. showErrorToast compares against it to choose the
     * connection-error string instead of a lookup by code, and it becomes -1 in the resulting
     * ApiException.
     */
    const val NETWORK_ERROR = "-1"

    /** 未知错误 */
    private const val UNKNOWN_CODE = "-5000"

    /**
     * 提交虚拟商品订单
     */
    fun submitVirtualOrder(
        productId: String,// 点卡商品id
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)? = null
    ) {
        // The body always carries product type "2" and quantity "1"; only the product id changes
        // from call to call.
        val params = RequestParams().apply {
            addBodyParameter("productId", productId)
            addBodyParameter("productType", "2") // 商品类型 2-虚拟商品
            addBodyParameter("quantity", "1")
        }
        post(url = Url.SUBMIT_VIRTUAL_ORDER, params = params, success = success , error = error)
    }

    /**
     * 获取卡类型
     */
    fun getCardType(
        cardNo: String,// 卡号
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)? = null
    ) {
        val params = RequestParams().apply {
            addBodyParameter("cardNo", cardNo)
        }
        post(url = Url.QUERY_POINT_CARD_TYPE, params = params, success = success , error = error)
    }

    /**
     * 点卡兑换
     */
    fun exchangePointCard(
        cardNo: String,// 卡号
        password: String,// 卡密码
        sn: String? = null,// SN required: 否 描述: 设备Sn
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)? = null
    ) {
        val params = RequestParams().apply {
            addBodyParameter("cardNo", cardNo)
            addBodyParameter("password", password)
            // The sn field is added only when given, so a null sn leaves the key out of the body
            // rather than sending an empty value.
            if (null != sn) {
                addBodyParameter("sn", sn)
            }
        }
        post(url = Url.EXCHANGE_POINT_CARD, params = params, success = success , error = error)
    }


    /**
     * 充值列表
     */
    fun getRechargeList(
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)? = null
    ) {
        // No body fields are added, so the request goes out with an empty RequestParams.
        val params = RequestParams().apply {
        }
        post(url = Url.RECHARGE_CARD_GOODS_RECORD, params = params, success = success , error = error)
    }

    /**
     * 余额查询
     */
    fun getBalance(
        success: ((balance: String) -> Unit)?,
        error: ((e: Exception) -> Unit)? = null
    ) {
        // The caller's error callback takes Exception, so it accepts the ApiException that post
        // delivers.
        post(url = Url.QUERY_BALANCE, params = RequestParams(), success = success , error = error)
    }

    /**
     * 交易记录
     */
    fun getTransactionRecord(
        list: List<Int> = emptyList(),// 列表
        page: Int = 1,// 当前页，默认为1
        pageSize: Int = 12,//  每页数量
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)?
    ) {
        // This query pages with the keys "size" and "current", while the integral and invite
        // queries use "pageSize" and "pageNumber". transactionTypeList is always sent as [1, 3].
        val params = RequestParams().apply {
            addBodyParameter("transactionTypeList", listOf(1, 3))
            addBodyParameter("size", pageSize)
            addBodyParameter("current",  page)
        }
        post(url = Url.QUERY_TRANSACTION_RECORD, params = params, success = success , error = error)
    }

    /**
     * 国际用户汇率
     */
    fun getInternational(
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)? = null
    ) {
        post(url = Url.GET_INTERNATIONAL, params = RequestParams(), success = success , error = error)
    }

    /**
     * 获取裂变活动
     */
    fun getFissionActivityList(
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)? = null
    ) {
        post(url = Url.GET_FISSION_ACTIVITY_LIST, params = RequestParams(), success = success , error = error)
    }

    /**
     * 权益积分 - 收入明细
     */
    fun getUserIntegralRecord(
        page: Int = 1,
        pageSize: Int = 12,
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)?
    ) {
        // With the defaults, the first request asks for pageNumber 1 with a pageSize of 12.
        val params = RequestParams().apply {
            addBodyParameter("pageNumber", page)
            addBodyParameter("pageSize", pageSize)
        }
        post(url = Url.GET_USERINTEGRAL_RECORD_BY_PAGE, params = params, success = success , error = error)
    }

    /**
     * 权益积分 - 支出明细
     */
    fun queryIntegralPayRecord(
        page: Int = 1,
        pageSize: Int = 12,
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)?
    ) {
        val params = RequestParams().apply {
            addBodyParameter("pageNumber", page)
            addBodyParameter("pageSize", pageSize)
        }
        post(url = Url.QUERY_INTEGRALPAY_RECORD_BY_PAGE, params = params, success = success , error = error)
    }

    /**
     * 添加用户分享码
     */
    fun inviteShareCode(
        id: Int,// 活动id
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)? = null
    ) {
        val params = RequestParams().apply {
            addBodyParameter("activityId", id)
        }
        post(url = Url.ADD_PLAT_USER_SHARE_CODE, params = params, success = success , error = error)
    }

    /**
     * 邀请统计
     */
    fun inviteCount(
        id: Int,// 活动id
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)? = null
    ) {
        val params = RequestParams().apply {
            addBodyParameter("activityId", id)
        }
        post(url = Url.QUERY_SHARE_STATISTICS, params = params, success = success , error = error)
    }

    /**
     * 邀请列表
     */
    fun inviteList(
        id: Int,// 活动id
        page: Int,
        size: Int,
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)? = null
    ) {
        val params = RequestParams().apply {
            addBodyParameter("activityId", id)
            addBodyParameter("pageNumber", page)
            addBodyParameter("pageSize", size)
        }
        post(url = Url.FIND_USER_SHARE_BY_PAGE, params = params, success = success , error = error)
    }

    /**
     * 邀请详情
     */
    fun inviteDetail(
        id: Int,// 活动id
        userId: Int,
        page: Int,
        size: Int,
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)? = null
    ) {
        val params = RequestParams().apply {
            addBodyParameter("activityId", id)
            addBodyParameter("registerUserId", userId)
            addBodyParameter("pageNumber", page)
            addBodyParameter("pageSize", size)
        }
        post(url = Url.FIND_ORDER_GOODS_INTEGRAL_BY_PAGE, params = params, success = success , error = error)
    }

    /**
     * 获取权益商城商品列表
     */
    fun queryMallPage(
        sn: String,// 设备序列号
        page: Int = 1,// 当前页，默认为1
        pageSize: Int = 12,//  每页数量
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)?
    ) {
        // Besides paging and sn, productType and vehicleType are fixed at 0 on every call, and
        // listingPlatforms is sent as an int array holding 100.
        val params = RequestParams().apply {
            addBodyParameter("current", page)
            addBodyParameter("size", pageSize)
            addBodyParameter("sn", sn)
            addBodyParameter("productType", 0)
            addBodyParameter("vehicleType", 0)
            addBodyParameter("listingPlatforms", intArrayOf(100))
        }
        post(url = Url.MALL_PAGE, params = params, success = success , error = error)
    }

    /**
     * 获取权益商城商详情
     */
    fun queryMallDetail(
        productId: String,// 商品id
        sn: String,// 设备Sn
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)?
    ) {
        val params = RequestParams().apply {
            addBodyParameter("productId", productId)
            addBodyParameter("sn", sn)
        }
        post(url = Url.MALL_DETAIOLS, params = params, success = success , error = error)
    }

    /**
     * 积分购买
     */
    fun integralPayment(
        productId: String,// 权益商品id
        sn: String,// sn
        skuId: String,
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)?
    ) {
        val params = RequestParams().apply {
            addBodyParameter("productId", productId)
            addBodyParameter("sn", sn)
            // Quantity is fixed at 1, so each call buys a single unit of the chosen sku.
            addBodyParameter("quantity",  1)
            addBodyParameter("skuId", skuId)
        }
        post(url = Url.INTEGRAL_PAYMENT, params = params, success = success , error = error)
    }

    /**
     * Only the success path returns data. The response body is passed on as a raw string, so
     * parsing it and checking any code inside it are left to the success callback.
     */
    fun post(
        url: String, params: RequestParams,
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)?
    ) {
        // Connectivity is checked first. When offline, no request is made and the error callback
        // runs at once on the calling thread with code -1.
        if (NetworkUtils.isConnected()) {
            // Url holds relative paths, so the full address is the base URL with the path appended
            // directly.
            HttpProxy.instant.post(UrlConstant.BASE_URL + url, params, object : IResponseCallback {
                override fun onResponse(response: String) {
                    TdWalletLog.d("TDWalletHttpUtils", "post url=$url \n  onResponse: $response")
                    // An exception thrown by the caller's success callback, such as a parse
                    // failure, is logged and rerouted through onFail with -5000. The error
                    // callback therefore still fires, and the user may see a toast.
                    try {
                        success?.invoke(response)
                    } catch (e: Exception) {
                        TdWalletLog.d("TDWalletHttpUtils", "post url=$url \n  onResponse: error=  ${e.stackTraceToString()}")
                        onFail(null, UNKNOWN_CODE)
                    }
                }

                // Reached for failures that HttpProxy reports with a code, and for the rerouted
                // callback exception above. The code selects the message and becomes the
                // ApiException code.
                override fun onFail(failMsg: String?, errorCode: String) {
                    TdWalletLog.d("TDWalletHttpUtils", "post url=$url \n  onFail: errorCode= $errorCode")
                    val exception = showErrorToast(errorCode)
                    error?.invoke(exception)
                }

                override fun onFail(e: Exception?) {
                }
            })
        } else {
            val exception = showErrorToast(NETWORK_ERROR)
            error?.invoke(exception)
            TdWalletLog.d("TDWalletHttpUtils", "post: 网络异常")
        }
    }

    /**
     * Mirrors post but sends through HttpProxy.get. Callback handling, the offline branch and
     * error mapping are the same.
     */
    fun get(
        url: String, params: RequestParams,
        success: ((obj: String) -> Unit)?,
        error: ((e: ApiException) -> Unit)?
    ) {
        if (NetworkUtils.isConnected()) {
            HttpProxy.instant.get(UrlConstant.BASE_URL + url, params, object : IResponseCallback {
                override fun onResponse(response: String) {
                    TdWalletLog.d("TDWalletHttpUtils", "get url=$url \n  onResponse: $response")
                    try {
                        success?.invoke(response)
                    } catch (e: Exception) {
                        TdWalletLog.d("TDWalletHttpUtils", "get url=$url \n  onResponse: error=  ${e.stackTraceToString()}")
                        onFail(null, UNKNOWN_CODE)
                    }
                }

                override fun onFail(failMsg: String?, errorCode: String) {
                    TdWalletLog.d("TDWalletHttpUtils", "get url=$url \n  onFail: errorCode= $errorCode")
                    val exception = showErrorToast(errorCode)
                    error?.invoke(exception)
                }

                override fun onFail(e: Exception?) {
                }
            })
        } else {
            val exception = showErrorToast(NETWORK_ERROR)
            error?.invoke(exception)
            TdWalletLog.d("TDWalletHttpUtils", "post: 网络异常")
        }
    }

    /**
     * Builds the ApiException for a failure code and may also show the message as a toast. For
     * NETWORK_ERROR the text is the lms_setting_http_error string; any other code, or -5000 when
     * the code is null, is passed to StringUtils.getResString. Example: "-1" yields
     * ApiException(-1, connection-error text).
     */
    private fun showErrorToast(errorCode: String?): ApiException {
        return try {
            val string = if (errorCode == NETWORK_ERROR) {
                LMS.mContext.getString(R.string.lms_setting_http_error)!!
            } else {
                StringUtils.getResString(TdWalletManager.getContext(), errorCode ?: UNKNOWN_CODE)!!
            }
            // The toast is skipped when the top activity's local class name contains MainActivity,
            // but the ApiException is still returned.
            val className = ActivityUtils.getTopActivity().localClassName
            TdWalletLog.d("TDWalletHttpUtils", "--showErrorToast--className=$className")
            // 首页不弹出错误提示
            if (className.contains("MainActivity").not()) {
                TToast.shortToast(TdWalletManager.getContext(), string)
            }
            ApiException((errorCode ?: UNKNOWN_CODE).toInt(), string)
        } catch (e: Exception) {
            ApiException((errorCode ?: UNKNOWN_CODE).toInt(), e.message ?: "")
        }
    }

    /**
     * Overload for callers that hold an Int code. It only shows the looked-up string as a toast
     * and builds no ApiException.
     */
    fun showErrorToast(code: Int) {
        TToast.shortToast(
            TdWalletManager.getContext(),
            StringUtils.getResString(TdWalletManager.getContext(), code)
        )
    }
}
