/*
 * Shows a login form for a VSP account and passcode, verifies them with the server, then reports
 * the buffered online data or stores a record locally for later upload. setDiagnoseData is
 * expected to run first: it merges the online data, records the bean ids, prefills the account
 * field and hands the bean to the presenter. Text watchers mirror both fields into vspAccount and
 * vspPassCode, which the login, the report and the offline record all read. submitToVerify leads
 * either to the offline save or to login and then uploadOnLineData. The offline branch and every
 * completed upload attempt end by acknowledging with sendCmdJson(Constant.ok()).
 */
package com.dorritro.diag.topscan.module.diagnose.nastf

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.reflect.TypeToken
import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.base.MVPBaseDiagnoseFragment
import com.dorritro.diag.topscan.bean.nastf.NastfLoginRespBean
import com.dorritro.diag.topscan.bean.nastf.NastfReportDataDB
import com.dorritro.diag.topscan.db.DbHelper
import com.dorritro.diag.topscan.http.HttpUtils
import com.dorritro.diag.topscan.service.NastfOfflineUploadWorker
import com.dorritro.diag.topscan.tab.download.DBUtils
import com.dorritro.diag.topscan.utils.NastfConfig
import com.dorritro.diag.topscan.utils.SafeGsonUtils
import com.dorritro.diag.topscan.utils.Utils
import com.dorritro.diagnose.module.Constant
import com.dorritro.diagnose.module.IDiagnoseAidlInterface
import com.dorritro.diagnose.service.jni.diagnostic.bean.NastfVspBean
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.weiget.LmsLoadDialog
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.presenter.module.presenter.nastf.NastfPresenter
import com.dorritro.presenter.module.view.nastf.NastfView
import com.dorritro.wallet.net.BaseRespBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NastfDataUploadFragment : MVPBaseDiagnoseFragment<NastfView?, NastfPresenter?>(),
        NastfView {
    private val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * These views are bound in init and stay null until then; every use goes through a safe call,
     * so code that runs before init does nothing to them.
     */
    var btnSubmit: Button? = null
    var etPassCode: AppCompatEditText? = null
    var etVspAccount: AppCompatEditText? = null
    var tvRegister: TextView? = null
    /**
     * Created on the first submit and reused after that; the network callbacks dismiss it by
     * posting to the UI thread.
     */
    private var nastfLoadingDialog: LmsLoadDialog? = null
    override fun createView(): NastfView {
        return this
    }

    override fun init(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_nastf, container, false)
        etVspAccount = view.findViewById(R.id.et_account)
        etPassCode = view.findViewById(R.id.et_auth_code)
        btnSubmit = view.findViewById(R.id.btn_confirm)
        tvRegister = view.findViewById(R.id.tv_register)
        // initView must run after the findViewById calls, because it attaches listeners to these
        // views.
        initView()
        return view
    }

    override fun initView() {
        super.initView()
        etPassCode?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // The submit button is enabled only when both fields are non-blank; for example,
            // account "a" with passcode "   " leaves it disabled.
            override fun afterTextChanged(s: Editable?) {
                vspPassCode = s?.toString() ?: ""
                btnSubmit?.isEnabled = vspPassCode.isNotBlank() && vspAccount.isNotBlank()
            }
        })

        etVspAccount?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Mirrors the passcode watcher, so the button state depends on both fields whichever
            // one changed last.
            override fun afterTextChanged(s: Editable?) {
                vspAccount = s?.toString() ?: ""
                btnSubmit?.isEnabled = vspPassCode.isNotBlank() && vspAccount.isNotBlank()
            }
        })

        tvRegister?.setOnClickListener {
            Utils.OpenSystemBrowser(mContext, "https://wp.nastf.org/")
        }

        btnSubmit?.setOnClickListener {
            submitToVerify()
        }

    }

    /**
     * Merges onLineData into mOnLineData with putAll, so entries pile up across calls and a
     * repeated key takes the newer value. The view refreshes when isRefresh is true or the id
     * changes; for example, a previous mId of 5 and a new id of 7 with isRefresh false still
     * forces a refresh.
     */
    fun setDiagnoseData(bean: NastfVspBean, onLineData: HashMap<Long, Int>? = HashMap(), isRefresh: Boolean) {
        var refresh = isRefresh
        onLineData?.let {
            mOnLineData.putAll(it)
        }
        //如果ID不一致要刷新界面
        if (!isRefresh && bean.id != mId) refresh = true
        if(refresh){
            setTitle(getString(R.string.account_login))
            /**如果之前有登录过且未退出(存过本地)，则填充上一次的登录名**/
            val lastUserName = NastfConfig.getVspId()
            // Prefers the saved VSP id, then the LMS user's email, then an empty string. setText
            // fires the account watcher, which also updates vspAccount.
            etVspAccount?.setText(if (lastUserName.isNotBlank()) lastUserName else LMS.getInstance().localUserInfo?.email ?: "")
        }
        // The id is stored only after the comparison above, so that check always compares against
        // the previous bean.
        mId = bean.id
        mClazz = bean.clazz
        mAction = bean.action
        mPresenter?.setBean(bean, refresh)
    }

    /**
     * The bottom bar is hidden while this form is visible and shown again in onStop.
     */
    override fun onResume() {
        super.onResume()
        mBottomBar?.hide()
    }

    override fun onStop() {
        super.onStop()
        mBottomBar?.show()
    }

    override fun createPresenter(): NastfPresenter {
        return NastfPresenter()
    }
    /**
     * Only its emptiness is checked before reporting; its entries are not passed to the report
     * request made here.
     */
    private var mOnLineData = HashMap<Long, Int>()
    var mSoftCode: String = ""
        set(value) {
            LLog.w("bcf", "NastfDataUploadFragment -- [SoftCode]: $value" )
            field = value
        }

    /**
     * Starts at -1, and a null value is sent as -1 in the online report.
     */
    var functionType: Int? = -1
        set(value) {
            LLog.w("bcf", "NastfDataUploadFragment -- [functionType]: $value" )
            field = value
        }

    /**
     * Set by the caller and read by the login request, the online report and the offline record.
     */
    var vinCode: String = ""

    private var vspAccount: String = ""
    private var vspPassCode:String = ""
    /**
     * Runs from the login success callback. Every path that finishes here acknowledges with
     * Constant.ok(), whether the report succeeded or failed.
     */
    fun uploadOnLineData(onLineParams: NastfLoginRespBean){
        // When there is no online data, it closes the dialog and acknowledges without making any
        // network call.
        if (mOnLineData.isEmpty()){
            ThreadUtils.runOnUiThread {
                nastfLoadingDialog?.dismiss()
            }
            LLog.w("bcf", "NastfDataUploadFragment -- uploadOnLineData -- [no onLine data]" )
            sendCmdJson(Constant.ok())
            return
        }
        HttpUtils.nastfOnlineReport(
            vinCode,
            onLineParams.authToken?:"",
            vspAccount,
            vspPassCode,
            functionType?:-1,
            DBUtils.getSn(1),
            "1255",
            object : IResponseCallback{
                override fun onResponse(response: String?) {
                    val gson = SafeGsonUtils.gson
                    // An empty response or a parse exception gives null, which the check below
                    // treats as a failure.
                    val bean = if (!response.isNullOrEmpty()) {
                        try {
                            gson.fromJson<BaseRespBean<Any?>>(
                                response,
                                object : TypeToken<BaseRespBean<Any?>>() {}.type
                            )
                        } catch (e: Exception) {
                            LLog.e("SafeGson", "解析错误: ${e.message}")
                            null
                        }
                    } else null
                    // Only code 2000 counts as success. Any other code, or an unparsed response,
                    // shows a toast and falls back to saving an offline record.
                    if (bean != null && bean.code == 2000){
                        LLog.w("bcf", "NastfDataUploadFragment -- uploadOnLineData -- [success]" )
                        ThreadUtils.runOnUiThread {
                            nastfLoadingDialog?.dismiss()
                        }
                    }else {
                        ThreadUtils.runOnUiThread {
                            nastfLoadingDialog?.let {
                                if (it.isShowing){
                                    it.dismiss()
                                }
                            }
                            TToast.shortToast(mContext,getString(R.string.online_data_upload_failed))
                        }
                        LLog.w("bcf", "NastfDataUploadFragment -- uploadOnLineData -- [fail]: ${bean?.msg ?: " msg 为空"}" )
                        saveAsOffLineData()
                    }
                    sendCmdJson(Constant.ok())
                }

                override fun onFail(e: Exception?) {

                }

                // A transport failure takes the same fallback as a rejected response: it shows a
                // toast, saves offline and acknowledges.
                override fun onFail(failMsg: String?, errorCode: String?) {
                    LLog.w("bcf", "NastfDataUploadFragment -- uploadOnLineData -- [fail]: ${failMsg ?: " msg 为空"}" )
                    ThreadUtils.runOnUiThread {
                        nastfLoadingDialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                        TToast.shortToast(mContext,getString(R.string.online_data_upload_failed))
                    }
                    saveAsOffLineData()
                    sendCmdJson(Constant.ok())
                }

            }
        )

    }
    /**
     * Puts up a non-cancellable dialog so the user cannot dismiss it mid-request, then either
     * saves offline or logs in.
     */
    fun submitToVerify() {
        if (nastfLoadingDialog == null) {
            nastfLoadingDialog = LmsLoadDialog(mContext)
        }
        nastfLoadingDialog?.setMessage(R.string.verify_identify)
        nastfLoadingDialog?.setCancelable(false)
        nastfLoadingDialog?.setCancelTouchOutside(false)
        ThreadUtils.runOnUiThread {
            nastfLoadingDialog?.show()
        }
        // With no connection, it stores the attempt for the offline worker and acknowledges at
        // once, without any login.
        if (!NetworkUtils.isConnected()) {
            //如果无网，保存到本地
            saveAsOffLineData()
            ThreadUtils.runOnUiThread {
                nastfLoadingDialog?.dismiss()
            }
            sendCmdJson(Constant.ok())
            return
        }
        // 有网时触发离线数据上传
        NastfOfflineUploadWorker.enqueue(mContext)
        HttpUtils.nastfBindOrLogin(vspAccount,vspPassCode,vinCode,DBUtils.getSn(1),1255,"","",object : IResponseCallback{
            override fun onResponse(response: String?) {

                val gson = SafeGsonUtils.gson
                val bean = if (response.isNullOrEmpty()){
                    null
                }else {
                    try {
                        gson.fromJson<BaseRespBean<NastfLoginRespBean>>(
                            response,
                            object : TypeToken<BaseRespBean<NastfLoginRespBean?>>() {}.type
                        )
                    }catch (e: Exception){
                        LLog.e("SafeGson", "解析错误: ${e.message}")
                        null
                    }
                }
                // Success needs code 2000 and non-null data. Saving the account as the VSP id
                // makes the next setDiagnoseData prefill it.
                if (bean != null && bean.code == 2000 && bean.data != null){
                    LLog.w("bcf", "NastfDataUploadFragment -- submitToVerify -- [success]" )
                    NastfConfig.updateVspId(vspAccount)
                    uploadOnLineData(bean.data!!)
                }else {
                    LLog.w("bcf", "NastfDataUploadFragment -- submitToVerify -- [fail]: ${bean?.msg ?: " msg 为空"}" )
                    ThreadUtils.runOnUiThread {
                        nastfLoadingDialog?.dismiss()
                        TToast.shortToast(mContext,bean?.msg ?: getString(R.string.server_error))
                    }
                }
            }

            override fun onFail(e: Exception?) {
                ThreadUtils.runOnUiThread {
                    nastfLoadingDialog?.dismiss()
                }
            }

            override fun onFail(failMsg: String?, errorCode: String?) {
                LLog.w("bcf", "NastfDataUploadFragment -- submitToVerify -- [fail]: ${failMsg ?: " msg 为空"}" )
                ThreadUtils.runOnUiThread {
                    nastfLoadingDialog?.dismiss()
                    // The errorCode is turned into a message through StringUtils, with an empty
                    // string when it is null.
                    TToast.shortToast(mContext,StringUtils.getResString(mContext,errorCode?:""))
                }
            }
        })
    }

    /**
     * Launches on an IO coroutine and returns at once, so callers' sendCmdJson can run before the
     * insert finishes.
     */
    fun saveAsOffLineData() {
        CoroutineScope(Dispatchers.IO)
            .launch {
                val offLineData = NastfReportDataDB().apply {
                    account = vspAccount
                    vin = vinCode
                    softCode = mSoftCode
                    transactionType = functionType
                    // The request id joins serviceTimes and deviceId as text; for example, 1000
                    // and "X" give "1000X".
                    requestId = "${LMS.getInstance().serviceTimes}${LMS.getInstance().deviceId}"
                    createTime = LMS.getInstance().serviceTimes
                    dorritroId = LMS.getInstance().dorritroId
                }
                val gson = SafeGsonUtils.gson
                // The record is logged before the passcode is set, so the passcode never appears
                // in this log line.
                LLog.w("bcf", "-- saveAsOffLineData -- [offLineData]: ${gson.toJson(offLineData)}" )
                offLineData.passcode = vspPassCode
                // insertOrReplace overwrites any stored record that has the same key.
                val result = DbHelper.getInstance().daoSession.nastfReportDataDBDao.insertOrReplace(offLineData)
                LLog.w("bcf", "-- saveAsOffLineData -- [insertResult]: $result" )
            }

    }

    override fun resetConstant() {
    }

    companion object {
        const val FLAG = "NastfDataUploadFragment"

        /**
         * Stores the AIDL interface in the base class's static field, which every instance shares,
         * before the fragment is constructed.
         */
        @JvmStatic
        fun newInstance(idiagnoseAidlInterface: IDiagnoseAidlInterface):NastfDataUploadFragment{
            MVPBaseDiagnoseFragment.mIDiagnoseAidlInterface = idiagnoseAidlInterface
            return NastfDataUploadFragment()
        }
    }

}
