/*
 * Sends an edited PersonInfoBean to the LMS SDK and reports progress through two LiveData flags
 * that the UI observes. requestResult turns true when the request starts and false if it fails,
 * and updateResult turns true on success.
 */
package com.dorritro.lms.sdk.activity.identity.vm

import androidx.lifecycle.MutableLiveData
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.bean.CommonBean
import com.dorritro.lms.sdk.bean.PersonInfoBean
import com.dorritro.lms.sdk.feedback.vm.BaseViewModel
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.weiget.TToast

class IdentityModel : BaseViewModel() {
    var requestResult = MutableLiveData<Boolean>()
    var updateResult = MutableLiveData<Boolean>()

    fun updateUserInfo(mPersonInfoBean: PersonInfoBean) {
        // Without a connection it toasts and returns before either LiveData is touched, so
        // observers see nothing.
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            return
        }
        requestResult.value = true
        LMS.getInstance().setUserInfo(mPersonInfoBean) { bean: CommonBean ->
            if (bean.code == LMS.SUCCESS) {
                updateResult.value = true
            } else {
                requestResult.value = false
                // The failing result code is turned into a message by StringUtils.getResString and
                // shown as a toast.
                val error = StringUtils.getResString(LMS.mContext, bean.code)
                TToast.shortToast(LMS.mContext, error)
            }
        }
    }
}
