/*
 * Backs a user-info screen that looks up, saves and uploads files for a verification record tied
 * to an email, reporting results through LiveData fields an observer watches. Each public method
 * checks connectivity first; when offline it only shows a toast and returns, touching no LiveData.
 * Otherwise it sets requestResult to true, sends one request, and on reply posts either the
 * method's own result field or, on failure, sets requestResult back to false and toasts a message
 * looked up from the returned code. No state is shared between calls beyond these fields.
 */
package com.dorritro.lms.sdk.activity

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.bean.VwRelateBean
import com.dorritro.lms.sdk.feedback.vm.BaseViewModel
import com.dorritro.lms.sdk.network.HttpProxy
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.xutils.common.util.LogUtil
import com.dorritro.lms.sdk.xutils.http.RequestParams

import java.io.File

class SFDUserInfoViewModel : BaseViewModel() {

    /**
     * Goes true when any request starts and is reset to false only on failure paths, so success
     * must be read from the method-specific fields below.
     */
    var requestResult : MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Receives null both when the server returns an error code and when the success reply carries
     * an empty data string.
     */
    var vwRelateResult : MutableLiveData<VwRelateBean> = MutableLiveData()
    /**
     * Holds the fileSecret value from a successful upload, for use as a certificate parameter in
     * saveVwRelate.
     */
    var fileSecretResult : MutableLiveData<String> = MutableLiveData()
    var saveVwRelateResult : MutableLiveData<Boolean> = MutableLiveData()


    /**
     * @param email 邮箱
     */
    fun queryVwRelate(email: String?) {
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            return
        }
        requestResult.value = true
        val params = RequestParams()
        params.addBodyParameter("email", email)
        HttpProxy.instant.post(UrlConstant.URL_QUERY_VWRELATE, params, object : IResponseCallback {
            override fun onResponse(response: String) {
                val obj = JSON.parseObject(response)
                val errorCode = obj.getInteger("code")
                if (errorCode == LMS.SUCCESS) {
                    val strData = obj.getString("data")
                    // The data field is a JSON string parsed a second time into VwRelateBean; an
                    // empty string posts null instead of a bean.
                    vwRelateResult.value = if (strData.isNotEmpty()) JSONObject.parseObject(strData, VwRelateBean::class.java) else null
                } else {
                    vwRelateResult.value = null
                    TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, errorCode))
                }
            }

            override fun onFail(ex: Exception) {}
            override fun onFail(failMsg: String, errorCode: String) {
                try {
                    LogUtil.e("errorCode=$errorCode--$failMsg")
                    // requestResult is cleared before the code is parsed below, so it is already
                    // false even if parsing throws.
                    requestResult.value = false
                    TToast.shortToast(
                        LMS.mContext,
                        StringUtils.getResString(
                            LMS.mContext,
                            if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt()
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * @param email 邮箱
     */
    fun saveVwRelate(email: String,fullName: String,phone: String,shopInfo: String,certificateFront: String,certificateReverse: String) {
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            return
        }
        requestResult.value = true
        val params = RequestParams()
        params.addBodyParameter("email", email)
        params.addBodyParameter("fullName", fullName)
        params.addBodyParameter("phone", phone)
        params.addBodyParameter("shopInfo", shopInfo)
        // isNew is always sent as 1, and proveTime carries the device-side time of this call.
        params.addBodyParameter("isNew", 1)
        params.addBodyParameter("proveTime", SystemUtil.getTime())
        // The certificate fields are added only when non-empty, so a save without images sends
        // neither key.
        if (!StringUtils.isEmpty(certificateFront)) params.addBodyParameter(
            "certificateFront",
            certificateFront
        )
        if (!StringUtils.isEmpty(certificateReverse)) params.addBodyParameter(
            "certificateReverse",
            certificateReverse
        )
        HttpProxy.instant.post(UrlConstant.URL_SAVE_VWRELATE, params, object : IResponseCallback {
            override fun onResponse(response: String) {
                val obj = JSON.parseObject(response)
                val errorCode = obj.getInteger("code")
                if (errorCode == LMS.SUCCESS) {
                    // Success leaves requestResult at true; only an error code or a failure
                    // callback resets it.
                    saveVwRelateResult.value = true
                } else {
                    requestResult.value = false
                    TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, errorCode))
                }
            }

            override fun onFail(ex: Exception) {}
            override fun onFail(failMsg: String, errorCode: String) {
                try {
                    LogUtil.e("errorCode=$errorCode--$failMsg")
                    requestResult.value = false
                    TToast.shortToast(
                        LMS.mContext,
                        StringUtils.getResString(
                            LMS.mContext,
                            if (TextUtils.isEmpty(errorCode)) -500 else errorCode.toInt()
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 上传文件
     */
    fun updateFile(fle: File) {
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            return
        }
        requestResult.value = true
        LMS.getInstance().uploadFile(fle, 1, 121, 20) {
            if (LMS.SUCCESS == it.code){
                // The upload reply's data is a JSON string whose fileSecret entry is posted; a
                // missing key makes getString return null, which is posted as null.
                val jsonObject = JSONObject.parseObject(it.data)
                val fileSecret = jsonObject.getString("fileSecret")
                fileSecretResult.value = fileSecret
            } else {
                requestResult.value = false
                val s = StringUtils.getResString(LMS.mContext, it.code)
                // When no message resource matches the code, the generic request-failed string is
                // shown instead.
                TToast.shortToast(LMS.mContext, if (TextUtils.isEmpty(s)) LMS.mContext.getString(
                        R.string.lms_request_fail) else s)
            }
        }
    }
}
