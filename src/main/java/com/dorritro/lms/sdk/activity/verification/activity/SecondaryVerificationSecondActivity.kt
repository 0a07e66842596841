/*
 * Collects a numeric verification code and, depending on the integer intentType in the launch
 * Intent, uses it to turn two-factor verification on, turn it off, finish a two-factor login or
 * finish a gateway login. initView reads the launch extras and sets the texts for the chosen mode.
 * setListener enables the next button only while InputCodeView reports a complete code, which it
 * stores in captchaCode. onClick then sends captchaCode either to VerificationViewModel or to
 * LMS.twoFactorLogin. The LiveData observers registered in initData react to the results by
 * opening the next step, broadcasting, showing toasts or finishing, and the companion
 * startActivity overloads fill the extras that initView expects.
 */
package com.dorritro.lms.sdk.activity.verification.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.dorritro.lms.sdk.Config
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.activity.verification.bean.AutoAuthLoginBean
import com.dorritro.lms.sdk.activity.verification.vm.VerificationViewModel
import com.dorritro.lms.sdk.bean.LoginBean
import com.dorritro.lms.sdk.databinding.ActivitySecondaryVerificationSecondBinding
import com.dorritro.lms.sdk.listener.SoftKeyBoardListener
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.utils.SPUtils
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.utils.TLog
import com.dorritro.lms.sdk.utils.UMEventUtils
import com.dorritro.lms.sdk.utils.isArtiDiag
import com.dorritro.lms.sdk.utils.isArtiDiag500
import com.dorritro.lms.sdk.utils.isArtiDiag800
import com.dorritro.lms.sdk.utils.updateAppBg
import com.dorritro.lms.sdk.utils.updateTxtConfirmBg
import com.dorritro.lms.sdk.weiget.InputCodeView
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.weiget.VciClassicDialog
import java.io.Serializable

class SecondaryVerificationSecondActivity : LmsBaseActivity() {

    /**
     * Inflated lazily on first use; setLayoutView hands its root to the base class, so the content
     * view and every mBinding access share one instance.
     */
    private val mBinding: ActivitySecondaryVerificationSecondBinding by lazy { ActivitySecondaryVerificationSecondBinding.inflate(layoutInflater) }

    /**
     * Scoped to this activity, so its LiveData keeps its state across configuration changes and is
     * observed with this activity as owner in initData.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(VerificationViewModel::class.java) }

    /**
     * Set only when InputCodeView reports a complete code; onClick sends whatever value this holds
     * at click time.
     */
    var captchaCode = "" //用户输入的验证码
    var dorritroId = "" //启动时传入的topdonId
    var loginName = "" //登录账号
    var password = "" //用户输入的密码
    var isRemberPwd = false //是否记住用户账号与密码
    var loginType = ""
    /**
     * Any value other than 0 to 3 keeps the layout's default texts and makes the next button do
     * nothing.
     */
    var intentType: Int = 0 //0  开启双重验证  1-关闭双重验证  2-2FA登陆  3.授权登陆
    /**
     * Filled only by the first startActivity overload; mode 3 reads it in onClick and in the
     * gateway login result.
     */
    var gatewayLoginBean: AutoAuthLoginBean ?= null

    /**
     * Read together with mPassEditFocus: the content is scrolled up only when the keyboard is open
     * and the code input has focus.
     */
    private var mKeyboardIsShowing = false //键盘是否是打开状态
    private var mPassEditFocus = false //密码是否获得焦点

    override fun setLayoutView(): View = mBinding.root

    override fun isViewBinding(): Boolean = true

    override fun initView() {
        super.initView()
        setBack { finish() }
        // The default 0 means a launch without this extra is treated as turning verification on.
        intentType = intent.getIntExtra(INTENTTYPE, 0)
        // Calling toString on a nullable String gives the text "null" when the extra is absent, so
        // these fields are never null.
        dorritroId = (intent.getStringExtra(TOPDONID) as String?).toString()
        loginName = (intent.getStringExtra(LOGINNAME) as String?).toString()
        password = (intent.getStringExtra(LOGINPASSWORD) as String?).toString()
        loginType = (intent.getStringExtra(LOGINTYPE) as String?).toString()
        isRemberPwd = intent.getBooleanExtra(ISREMBERPWD, false)
        // The cast yields null when the extra is absent, which is the case for launches from the
        // second overload.
        gatewayLoginBean = intent.getSerializableExtra(
            GATEWAYLOGINBEAN) as AutoAuthLoginBean?

        when (intentType) {
            0 -> {
                // In mode 0 the button shows step 2 of 3; step 3 is
                // SecondaryVerificationThirdActivity, opened from backupCodeResult.
                mBinding.btnNext.setText(getString(R.string.diagnosis_scan_continue) + "（2/3）")
                mBinding.tvWelcome.setText(R.string.open_secondary_verification_second_step_title)
                mBinding.tvWelcomeHint.setText(R.string.open_secondary_verification_second_step_tips)
                mBinding.tvCreater.text = getString(R.string.creater_verification_code_tips)
            }

            1 -> {
                mBinding.btnNext.setText(R.string.close)
                mBinding.tvWelcome.text = getString(R.string.close_secondary_verification_title)
                mBinding.tvWelcomeHint.text =
                    getString(R.string.close_secondary_verification_tips1)
                mBinding.tvCreater.text = getString(R.string.unable_to_obtain_verification_code)
                // Modes 1, 2 and 3 add a help entry on the title bar that opens
                // SecondaryVerificationHelpActivity without extras.
                setRightText(R.string.lms_help_label) {
                    startActivity(Intent(this, SecondaryVerificationHelpActivity::class.java))
                }
            }
            2, 3 -> {
                mBinding.btnNext.text = getString(R.string.app_confirm)
                mBinding.tvWelcome.text = getString(R.string.close_secondary_verification_title)
                mBinding.tvWelcomeHint.text = getString(R.string.obtain_verification_code)
                mBinding.tvCreater.text =
                    getString(R.string.unable_to_obtain_verification_code)
                setRightText(R.string.lms_help_label) {
                    startActivity(Intent(this, SecondaryVerificationHelpActivity::class.java))
                }
            }
        }
        // The background and confirm button styling are applied only when isArtiDiag() is false.
        if (!isArtiDiag()){
            mBinding.rlRoot.updateAppBg(1)
            mBinding.btnNext.updateTxtConfirmBg()
        }
        // Replaces the system paste entry in the input's context menu with one that goes through
        // performPaste, so pasted text is reduced to digits.
        mBinding.inputCode.setOnCreateContextMenuListener { menu, v, menuInfo ->
            menu.removeItem(android.R.id.paste)
            menu.add(android.R.string.paste)
                .setOnMenuItemClickListener {
                    performPaste()
                    true
                }
        }
    }

    //粘贴数字验证码的方法
    private fun performPaste() {
        try{
            // Only the first clipboard item is used, coerced to text.
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            if (clipboardManager.hasPrimaryClip()) {
                val item = clipboardManager.primaryClip
                if (item != null && item.itemCount > 0) {
                    val pData = item.getItemAt(0).coerceToText(mContext).toString()
                    // Keeps digits only, so "Code: 12-34 56" becomes "123456" before it is set on
                    // the input.
                    var sb = pData.chars().mapToObj { it.toChar() }.filter{ java.lang.Character.isDigit(it) }.collect(
                        { StringBuilder() },
                        StringBuilder::append,
                        StringBuilder::append)
                    mBinding.inputCode.setText(sb.toString())
                }
            }
        }catch (e: Exception){
            TLog.e("bcf","-----验证码粘贴失败--===${e.message}")
            // On any failure the input is cleared rather than left half filled.
            mBinding.inputCode.setText("")
        }
    }

    override fun initData() {
        super.initData()
        // The ViewModel signals loading with true and completion with false; this maps them to
        // showing and dismissing the loading dialog.
        viewModel.requestResult.observe(this) { showLoading ->
            if (showLoading) {
                lmsLoadDialog.show()
            } else {
                lmsDialogDismiss()
            }
        }
        viewModel.backupCodeResult.observe(this) { backUpCodeModel ->
            lmsDialogDismiss()
            // Opens the third step only when openCode is non-empty; the !! means a null openCode
            // throws here.
            if (backUpCodeModel.openCode!!.isNotEmpty() && backUpCodeModel.openCode!!.isNotEmpty()) {
                val intent = Intent(
                    this,
                    SecondaryVerificationThirdActivity::class.java
                )
                // The third step receives both codes under the literal keys "backupCode" and
                // "openCode".
                intent.putExtra("backupCode", backUpCodeModel.backupCode)
                intent.putExtra("openCode", backUpCodeModel.openCode)
                startActivity(intent)
            } else {
                TToast.shortToast(this, R.string.faild)
            }
        }
        viewModel.closeTwoFactorResult.observe(this) {
            TToast.shortToast(this, R.string.close_success)
            // After turning verification off, the local broadcast Config.ACTION_CLOSE_TWO_FACTOR
            // lets other registered receivers react before this screen finishes.
            LocalBroadcastManager.getInstance(LMS.mContext)
                .sendBroadcast(Intent(Config.ACTION_CLOSE_TWO_FACTOR))
            finish()
        }

        viewModel.gatewayLoginResult.observe(this){
            lmsDialogDismiss()
            // The result is raw JSON text, and an empty string is ignored apart from the dialog
            // dismissal.
            if (it.isNotEmpty()){
                val code =JSON.parseObject(it).getInteger("code")
                when(code){
                    LMS.SUCCESS->{
                        // "data" is read as a string and parsed again to get twoFactorAuthToken,
                        // which is saved under the bean's username; the raw response is then
                        // passed to setmAutoAuthLoginCallback.
                        val data = JSON.parseObject(JSON.parseObject(it).getString("data")).getString("twoFactorAuthToken")
                        LMS.getInstance().saveAutoAuthLoginToken(gatewayLoginBean?.username, data)
                        TToast.shortToast(this, R.string.lms_tip_login_successful)
                        LMS.getInstance().setmAutoAuthLoginCallback(it)
                        finish()
                    }
                    // Code 60558 opens the dialog from timeOutDialog, whose confirm button closes
                    // this screen.
                    60558->{
                        timeOutDialog()
                    }
                    else-> {
                        // Any other code is shown as the message that StringUtils.getResString
                        // maps to it.
                        TToast.shortToast(LMS.mContext, StringUtils.getResString(LMS.mContext, code))
                    }
                }
            }
        }
    }

    override fun setListener() {
        super.setListener()
        // Both clicks are dispatched by view id in onClick.
        mBinding.btnNext.setOnClickListener(this)
        mBinding.tvCreater.setOnClickListener(this)
        //初始化验证码输入监听
        mBinding.inputCode.setOnCodeCompleteListener(object : InputCodeView.OnCodeCompleteListener {
            // Together with inputCodeInput, this keeps the next button enabled only while a full
            // code is present.
            override fun inputCodeComplete(verificationCode: String) {
                captchaCode = verificationCode
                mBinding.btnNext.isEnabled = true
            }

            override fun inputCodeInput(verificationCode: String) {
                //如果输入一位验证码，则按钮设置为不可点击，
                mBinding.btnNext.isEnabled = false
            }
        })
        // A touch on the root calls inputClose first, then returns the activity's onTouchEvent
        // result as the listener's result.
        mBinding.rlRoot.setOnTouchListener { v, event ->
            inputClose(v)
            onTouchEvent(event)
        }
        // Only for isArtiDiag() builds is the content scrolled so the keyboard does not cover the
        // input: by 60 px on the 500 and 800 variants, 100 px otherwise, and back to 0 on hide.
        if(isArtiDiag()){
            // Covers focus arriving while the keyboard is already open; the keyboard listener
            // below covers the keyboard opening after focus.
            mBinding.inputCode.setOnFocusChangeListener { v, hasFocus ->
                mPassEditFocus = hasFocus
                if (mPassEditFocus){
                    if (mKeyboardIsShowing){
                        if(isArtiDiag500()||isArtiDiag800()){
                            mBinding.clContent.scrollTo(0, 60)
                        }else
                        mBinding.clContent.scrollTo(0, 100)
                    }
                }else{
                    mBinding.clContent.scrollTo(0, 0)
                }
            }
            SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                    override fun keyBoardShow(height: Int) {
                        // Only a positive height counts as shown, so a zero-height report leaves
                        // mKeyboardIsShowing unchanged.
                        if (height>0) {
                            //加当前是焦点的判断
                            if (mPassEditFocus){
                                if(isArtiDiag500()||isArtiDiag800()){
                                    mBinding.clContent.scrollTo(0, 60)
                                }else
                                    mBinding.clContent.scrollTo(0, 100)
                            }
                            mKeyboardIsShowing = true
                        }
                    }

                    override fun keyBoardHide(height: Int) {
                        // Hiding resets the scroll whatever the focus state.
                        mKeyboardIsShowing = false
                        mBinding.clContent.scrollTo(0, 0)
                    }
                }
            )
        }
    }


    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btn_next -> {
                when (intentType) {
                    0 -> {
                        // The verdict arrives through backupCodeResult, which opens the third
                        // step.
                        viewModel.checkVerificationCode(captchaCode)
                    }
                    1 -> {
                        // The leading 0 is passed as is here, in gatewayLogin and in
                        // LMS.twoFactorLogin.
                        viewModel.closeTwoFactor(0, captchaCode)
                    }
                    2 -> {
                        twoFactorLogin()
                    }
                    3->{
                        // Does nothing when no gateway bean was passed in.
                        gatewayLoginBean?.let { viewModel.gatewayLogin(0, captchaCode, it) }
                    }
                }
            }
            // In mode 0 this opens the help screen with intentType 1; in modes 1 to 3 it opens
            // BackupCodeActivity with the extras that mode carries.
            R.id.tv_creater -> {
                when (intentType) {
                    0 -> {
                        startActivity(
                            Intent(
                                this,
                                SecondaryVerificationHelpActivity::class.java
                            ).apply {
                                putExtra("intentType", 1)
                            })
                        return
                    }
                    1 -> {
                        val intent = Intent(
                            this,
                            BackupCodeActivity::class.java
                        )
                        intent.putExtra(INTENTTYPE, intentType)
                        startActivity(intent)
                    }
                    2 -> {
                        val intent = Intent(
                            this,
                            BackupCodeActivity::class.java
                        )
                        // Mode 2 forwards every login extra this screen received, so
                        // BackupCodeActivity gets the same account data.
                        intent.putExtra(TOPDONID, dorritroId)
                        intent.putExtra(INTENTTYPE, intentType)
                        intent.putExtra(LOGINNAME, loginName)
                        intent.putExtra(LOGINPASSWORD, password)
                        intent.putExtra(LOGINTYPE, loginType)
                        intent.putExtra(ISREMBERPWD, isRemberPwd)
                        startActivity(intent)
                    }
                    3->{
                        val intent = Intent(
                            this,
                            BackupCodeActivity::class.java
                        )
                        intent.putExtra(INTENTTYPE, intentType)
                        // Mode 3 forwards only the mode and the gateway bean.
                        intent.putExtra(GATEWAYLOGINBEAN, gatewayLoginBean as Serializable?)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * 两步验证登陆
     */
    private fun twoFactorLogin() {
        // Offline, only a toast is shown and no request or loading dialog is started.
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            return
        }
        // The dialog is made non-cancelable, so it stays up until the callback dismisses it.
        lmsLoadDialog.setCancelable(false)
        lmsLoadDialog.show()

        LMS.getInstance().twoFactorLogin(dorritroId, 0, captchaCode, loginName, password,
            loginType, fun(loginResponseModel: LoginBean) {
                // The dialog is dismissed before the result is checked, so every outcome closes
                // it.
                lmsDialogDismiss()
                when (loginResponseModel.code) {
                    LMS.SUCCESS -> {
                        TLog.i("bcf", "loginNew SUCCESS")
                        TToast.shortToast(this, R.string.lms_tip_login_successful)
                        UMEventUtils.onEvent(this, "Event_LoginSuc")
                        // Remember-password is stored as the user's choice only on success; the
                        // failure branch forces false, and 60558 leaves it unchanged.
                        SPUtils.getInstance(this).put(Config.KEY_REMEMBER_PASSWORD, isRemberPwd)
                        UMEventUtils.setDCEvent("Event_LoginSuc")
                        finishActivity()
                    }
                    60558 -> {
                        timeOutDialog()
                    }
                    else -> {
                        UMEventUtils.setDCEvent("Event_LoginFail", "Email", loginName)
                        // 登录失败时取消记住密码
                        SPUtils.getInstance(this).put(Config.KEY_REMEMBER_PASSWORD, false)
                        var message = StringUtils.getResString(this, loginResponseModel.code)
                        // Falls back to a generic failure text when the code has no mapped
                        // message.
                        if (TextUtils.isEmpty(message)) message =
                            getString(R.string.lms_request_fail)
                        TToast.shortToast(this, message)
                    }
                }
            }, null)
    }

    private fun timeOutDialog() {
        val dialog = VciClassicDialog(this)
        dialog.setTitle(getString(R.string.timeout_reminder))
        dialog.setMessage(getString(R.string.http_code_z60558))
        dialog.setRightListener(R.string.app_confirm) {
            // Confirming both dismisses the dialog and finishes the activity, so the user leaves
            // this screen.
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // On gateway success the callback receives the response before finish, and the empty
        // string is set only after that, when the activity is destroyed.
        LMS.getInstance().setmAutoAuthLoginCallback("")
    }

    companion object {
        /**
         * These keys are shared by both launchers, initView and the BackupCodeActivity intents
         * built in onClick.
         */
        const val INTENTTYPE = "intentType"
        const val TOPDONID = "DorritroId"
        const val LOGINNAME = "loginName"
        const val LOGINPASSWORD = "LoginPassword"
        const val ISREMBERPWD = "isRemberPwd"
        const val LOGINTYPE = "loginType"
        const val GATEWAYLOGINBEAN = "gatewayLoginBean"
        const val TAG = "SecondaryVerificationSecondActivity"

        /**
         *启动活动
         *@param intentType 0  开启双重验证  1-关闭双重验证  2-2FA登陆  3.授权登陆
         */
        @JvmStatic
        fun startActivity(context: Context, intentType: Int, gatewayLoginBean: AutoAuthLoginBean) {
            val intent = Intent(context, SecondaryVerificationSecondActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start this screen; this overload
            // sets no login extras, so those fields become "null".
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(INTENTTYPE, intentType)
            intent.putExtra(GATEWAYLOGINBEAN, gatewayLoginBean as Serializable)
            context.startActivity(intent)
        }

        /**
         *启动活动
         *@param intentType 0  开启双重验证  1-关闭双重验证  2-2FA登陆
         */
        @JvmStatic
        fun startActivity(context: Context, intentType: Int, dorritroId: String, loginName: String, password: String, loginType: String, isRemberPwd: Boolean
        ) {
            // This overload passes no gateway bean, so gatewayLoginBean stays null and mode 3
            // clicks have no effect.
            val intent = Intent(context, SecondaryVerificationSecondActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(TOPDONID, dorritroId)
            intent.putExtra(INTENTTYPE, intentType)
            intent.putExtra(LOGINNAME, loginName)
            intent.putExtra(LOGINPASSWORD, password)
            intent.putExtra(LOGINTYPE, loginType)
            intent.putExtra(ISREMBERPWD, isRemberPwd)
            context.startActivity(intent)
        }
    }
}
