/*
 * Runs the network calls behind two-factor verification screens and reports their outcomes through
 * LiveData fields. Each public method checks connectivity, sets requestResult to true, posts form
 * parameters to one endpoint and, on success, publishes to a LiveData field of its own. On a
 * non-success code or a reported failure it sets requestResult to false and shows a toast whose
 * text is looked up from the numeric code. The methods share no state except requestResult, so any
 * of them can be called on its own. gatewayLogin differs: it sends through HttpProxy.instant and
 * passes the raw response body on without checking it.
 */
package com.dorritro.lms.sdk.activity.verification.vm

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.activity.verification.bean.AutoAuthLoginBean
import com.dorritro.lms.sdk.bean.BackupCodeBean
import com.dorritro.lms.sdk.feedback.vm.BaseViewModel
import com.dorritro.lms.sdk.network.HttpProxy
import com.dorritro.lms.sdk.network.HttpProxyRe
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.network.RequestParams
import com.dorritro.lms.sdk.utils.AesHelper
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.xutils.common.util.LogUtil

class VerificationViewModel : BaseViewModel() {

    /**
     * Shared by every method. It is set true when a request starts and false on any error path.
     * Success paths leave it true and signal through their own LiveData instead.
     */
    var requestResult = MutableLiveData<Boolean>()
    /**
     * Set only by openTwoFactor, with the "secret" field read from the response's data object.
     */
    var secretResult = MutableLiveData<String>()
    /**
     * Set only by checkVerificationCode, with the response's data parsed into a BackupCodeBean.
     */
    var backupCodeResult = MutableLiveData<BackupCodeBean>()
    var closeTwoFactorResult = MutableLiveData<Boolean>()
    var openTwoFactorResult = MutableLiveData<Boolean>()
    /**
     * Set only when updateStatus receives response code 60567.
     */
    var openExpireResult = MutableLiveData<Boolean>()
    /**
     * Holds the unparsed body of the gateway login response, whatever its code.
     */
    var gatewayLoginResult = MutableLiveData<String>()

    /**
     * 开启二次验证
     */
    fun openTwoFactor() {
        // The method returns here before requestResult is touched, so observers get only the toast
        // and no start signal.
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            return
        }
        // LiveData.setValue must run on the main thread. This method and the callbacks below
        // therefore rely on running on it.
        requestResult.value = true

        val params = RequestParams()
        HttpProxyRe.post(UrlConstant.URL_OPEN_TWO_FACTOR, params, object : IResponseCallback {
            override fun onResponse(response: String) {
                // The response is parsed twice, once for each field. getInteger yields null when
                // "code" is absent.
                val code = JSON.parseObject(response).getInteger("code")
                val data = JSON.parseObject(response).getString("data")
                // Success needs both the success code and non-empty data. For example, a success
                // code with data "" falls through to the error path and toasts the string looked
                // up for that success code.
                if (code != null && code == LMS.SUCCESS) {
                    if (data.isNotEmpty()) {
                        val secret = JSON.parseObject(data).getString("secret")
                        secretResult.value = secret
                        return
                    }
                }
                requestResult.value = false
                TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, code!!))
            }
            // Failures reported as an exception get an empty handler, so no LiveData changes and
            // no toast is shown.
            override fun onFail(ex: Exception) {}
            override fun onFail(failMsg: String, errorCode: String) {
                try {
                    LogUtil.e("errorCode=$errorCode--$failMsg")
                    requestResult.value = false
                    // An empty errorCode is replaced by -500. A non-numeric errorCode makes toInt
                    // throw, and the catch below swallows it after requestResult is already false,
                    // so no toast appears.
                    TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 关闭二次验证
     * @param type Int        0：输入verificationCode  其他：输入backupCode
     * @param code String     验证码
     */
    fun closeTwoFactor(type: Int, code: String) {
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            return
        }
        requestResult.value = true

        val params = RequestParams()
        // Type 0 sends the code as verificationCode. Any other value, for example 1 or -1, sends
        // it as backupCode.
        if (type == 0) {
            params.addBodyParameter("verificationCode", code)
        } else {
            params.addBodyParameter("backupCode", code)
        }
        // This is the device clock in milliseconds since the epoch. It is also sent by
        // checkVerificationCode and gatewayLogin.
        params.addBodyParameter("localTimeStamp", System.currentTimeMillis())
        HttpProxyRe.post(UrlConstant.URL_CLOSE_TWO_FACTOR, params, object : IResponseCallback {
            override fun onResponse(response: String) {
                // This local code, the response code, shadows the method's code parameter inside
                // the callback.
                val code = JSON.parseObject(response).getInteger("code")
                if (code != null && code == LMS.SUCCESS) {
                    closeTwoFactorResult.value = true
                } else {
                    requestResult.value = false
                    TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, code!!))
                }

            }
            override fun onFail(ex: Exception) {}
            override fun onFail(failMsg: String, errorCode: String) {
                try {
                    LogUtil.e("errorCode=$errorCode--$failMsg")
                    requestResult.value = false
                    TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 验证验证码是否正确接口
     * @param verificationCode String  验证码
     */
    fun checkVerificationCode(verificationCode: String) {
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            return
        }
        requestResult.value = true

        val params = RequestParams()
        // This call is the only one whose verificationCode does not depend on a type flag.
        params.addBodyParameter("verificationCode", verificationCode)
        params.addBodyParameter("localTimeStamp", System.currentTimeMillis())
        HttpProxyRe.post(UrlConstant.URL_FIRST_CHECKCODE, params, object : IResponseCallback {
            override fun onResponse(response: String) {
                val code = JSON.parseObject(response).getInteger("code")
                val data = JSON.parseObject(response).getString("data")
                if (code != null && code == LMS.SUCCESS) {
                    //校验赋值不为空
                    if (data.isNotEmpty()) {
                        // The data object is mapped onto BackupCodeBean's fields by name.
                        val bean = JSON.parseObject(data, BackupCodeBean::class.java)
                        backupCodeResult.value = bean
                        return
                    }
                }
                requestResult.value = false
                TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, code!!))
            }
            override fun onFail(ex: Exception) {}
            override fun onFail(failMsg: String, errorCode: String) {
                try {
                    LogUtil.e("errorCode=$errorCode--$failMsg")
                    requestResult.value = false
                    TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 开启/关闭 二次验证
     * @param twoFactorStatus 二次验证状态
     * @param openCode 验证码
     */
    fun updateStatus(twoFactorStatus: Int, openCode: String) {
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            return
        }
        requestResult.value = true

        val params = RequestParams()
        // The status is sent exactly as given; this method does not interpret it.
        params.addBodyParameter("twoFactorStatus", twoFactorStatus)
        params.addBodyParameter("openCode", openCode)
        HttpProxyRe.post(UrlConstant.URL_UPDATE_STATUS, params, object : IResponseCallback {
            override fun onResponse(response: String) {
                val code = JSON.parseObject(response).getInteger("code")
                if (code != null && code == LMS.SUCCESS) {
                    openTwoFactorResult.value = true
                } else if (code != null && code == 60567) {
                    openExpireResult.value = true
                } else {
                    requestResult.value = false
                    // Every other non-success code ends here, setting requestResult false and
                    // showing the looked-up string.
                    TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, code!!))
                }
            }
            override fun onFail(ex: Exception) {}
            override fun onFail(failMsg: String, errorCode: String) {
                try {
                    LogUtil.e("errorCode=$errorCode--$failMsg")
                    requestResult.value = false
                    TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 多因子认证 登录
     */
    fun gatewayLogin(twoFactorAuthType: Int,
                     code: String,
                     gatewayLoginBean: AutoAuthLoginBean) {
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            return
        }
        requestResult.value = true

        // This is the xutils RequestParams, not the imported one. It is the type passed to
        // HttpProxy.instant.post below.
        val params = com.dorritro.lms.sdk.xutils.http.RequestParams()
        // This uses the same 0 or other mapping as closeTwoFactor. The type value itself is also
        // sent as twoFactorAuthType.
        if (twoFactorAuthType == 0) {
            params.addBodyParameter("verificationCode", code)
        } else {
            params.addBodyParameter("backupCode", code)
        }
        params.addBodyParameter("twoFactorAuthType", twoFactorAuthType)
        // A null username becomes "" before encryption, so an encrypted value is always sent. The
        // password is sent as the bean holds it, with no processing here.
        params.addBodyParameter("username", AesHelper.encryptPass(gatewayLoginBean.username ?: ""))
        params.addBodyParameter("password", gatewayLoginBean.password ?: "")
        params.addBodyParameter("source", gatewayLoginBean.source)
        params.addBodyParameter("brand", gatewayLoginBean.brand)
        params.addBodyParameter("authType", gatewayLoginBean.authType)
        // For sn and softCode, a null value is sent as "".
        params.addBodyParameter("sn", gatewayLoginBean.sn ?: "")
        params.addBodyParameter("softCode", gatewayLoginBean.softCode ?: "")
        params.addBodyParameter("localTimeStamp", System.currentTimeMillis())
        // The trace header is added only when the bean carries a non-null requestTraceId.
        gatewayLoginBean.requestTraceId?.let {
            params.addHeader("requestTraceId", it)
        }
        HttpProxy.instant.post(UrlConstant.URL_GATEWAY_LOGIN, params, object : IResponseCallback {
            override fun onResponse(response: String) {
                // Success and error codes alike reach the observer unparsed, and requestResult
                // stays true. Any code check and clearing of the loading state falls to the
                // observer.
                gatewayLoginResult.value = response
            }
            override fun onFail(ex: Exception) {}
            override fun onFail(failMsg: String, errorCode: String) {
                try {
                    LogUtil.e("errorCode=$errorCode--$failMsg")
                    requestResult.value = false
                    TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt()))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}
