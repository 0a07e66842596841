/*
 * Screen where the user enters a backup code to finish one of three flows, chosen by the
 * intentType extra: turning off secondary verification, completing a two-factor login, or
 * completing a gateway login. initView reads the login context from the Intent and sets the texts
 * for the flow, and initData subscribes to VerificationViewModel's LiveData before onClick can
 * start requests. Flows 1 and 3 go through the view model and come back through those observers,
 * while flow 2 calls LMS.twoFactorLogin directly with a callback. Closing verification, a
 * successful gateway login and a confirmed timeout dialog all finish both this screen and
 * SecondaryVerificationSecondActivity.
 */
package com.dorritro.lms.sdk.activity.verification.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.dorritro.lms.sdk.Config
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.activity.verification.bean.AutoAuthLoginBean
import com.dorritro.lms.sdk.activity.verification.vm.VerificationViewModel
import com.dorritro.lms.sdk.databinding.ActivityBackupCodeBinding
import com.dorritro.lms.sdk.listener.SoftKeyBoardListener
import com.dorritro.lms.sdk.utils.InputFilterUtil
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.utils.SPUtils
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.utils.TLog
import com.dorritro.lms.sdk.utils.UMEventUtils
import com.dorritro.lms.sdk.utils.isArtiDiag
import com.dorritro.lms.sdk.utils.isArtiDiag500
import com.dorritro.lms.sdk.utils.isArtiDiag800
import com.dorritro.lms.sdk.utils.updateAppBg
import com.dorritro.lms.sdk.utils.updateEditTextBg
import com.dorritro.lms.sdk.utils.updateLinearBg
import com.dorritro.lms.sdk.utils.updateTxtConfirmBg
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.weiget.VciClassicDialog

class BackupCodeActivity : LmsBaseActivity() {
    private val mBinding by lazy { ActivityBackupCodeBinding.inflate(layoutInflater) }

    /**
     * 1：请求关闭二级验证   2：二级验证登录   3：网关登录
     */
    var intentType = 0

    /**
     * Filled from the "DorritroId" extra and passed as the first argument of LMS.twoFactorLogin.
     */
    var dorritroId = ""

    var loginName = ""      //登录用户名
    var password = ""       //登录密码

    /**
     * Taken from the "loginType" extra and forwarded unchanged to LMS.twoFactorLogin.
     */
    var loginType = ""


    /**
     * 是否记住密码
     */
    var isRemberPwd: Boolean = false

    //验证码
    var captchaCode = ""

    /**
     * 网关登录实体类
     */
    var gatewayLoginBean: AutoAuthLoginBean? = null


    /**
     * Set by the soft keyboard listener, so the focus listener knows whether the keyboard is
     * already up when etCode gains focus.
     */
    private var mKeyboardIsShowing = false
    /**
     * Mirrors etCode's focus, so the keyboard listener knows whether to scroll when the keyboard
     * appears.
     */
    private var mPassEditFocus = false

    override fun isViewBinding(): Boolean {
        return true
    }

    /**
     * Created lazily through ViewModelProvider, so it belongs to this activity and its LiveData
     * outlives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(VerificationViewModel::class.java)
    }

    override fun setLayoutView(): View {
        return mBinding.root
    }

    override fun initView() {
        super.initView()
        setBack{finish()}
        setRightText(R.string.lms_help_label) { //跳转help页面
            this.startActivity(
                Intent(
                    this@BackupCodeActivity,
                    SecondaryVerificationHelpActivity::class.java
                )
            )
        }

        // A missing extra leaves intentType at 0, which matches no branch below and no case in
        // onClick, so the button then does nothing.
        intentType = intent.getIntExtra("intentType", 0)
        dorritroId = (intent.getStringExtra("DorritroId") as String?).toString()
        loginName = (intent.getStringExtra("loginName") as String?).toString()
        password = (intent.getStringExtra("LoginPassword") as String?).toString()
        loginType = (intent.getStringExtra("loginType") as String?).toString()
        isRemberPwd = intent.getBooleanExtra("isRemberPwd", false)
        // The extra is null when the caller did not start the gateway flow; onClick checks this
        // before calling gatewayLogin.
        gatewayLoginBean = intent.getSerializableExtra("gatewayLoginBean") as AutoAuthLoginBean?
        when (intentType) {
            1 -> {
                mBinding.btnNext.text = getString(R.string.close)
                mBinding.tvWelcome.text =
                    getString(R.string.close_secondary_verification)
                mBinding.tvWelcomeHint.text =
                    getString(R.string.close_secondary_verification_tips2)
            }
            // Both login flows share the same confirm text and hint; only flow 1 relabels the
            // button as close.
            2, 3 -> {
                mBinding.btnNext.text = getString(R.string.app_confirm)
                mBinding.tvWelcome.text = getString(R.string.backup_code_login_title)
                mBinding.tvWelcomeHint.text =
                    getString(R.string.close_secondary_verification_tips2_new)
            }
        }
        mBinding.etCode.filters = InputFilterUtil.getNoSpaceFilter(20)

        // The themed backgrounds apply only when isArtiDiag() is false. The keyboard scrolling in
        // setListener applies only when it is true.
        if (!isArtiDiag()){
            updateAppBg(mBinding.rlRoot,1)
            updateTxtConfirmBg(mBinding.btnNext)
            updateEditTextBg(false,mBinding.etCode)
            updateLinearBg(mBinding.clEmail)
        }
    }

    override fun initData() {
        super.initData()
        // The view model reports request start and end through this flag: true shows the loading
        // dialog and false dismisses it.
        viewModel.requestResult.observe(this, Observer<Boolean> {
            if (it) {
                lmsLoadDialog.show()
            } else {
                lmsDialogDismiss()
            }
        })

        // The observer ignores the posted value, so any emission counts as a successful close.
        viewModel.closeTwoFactorResult.observe(this, Observer<Boolean> {
            TToast.shortToast(
                this,
                R.string.close_success
            )

            // 用于通知可以关闭二级验证后的操作
            LocalBroadcastManager.getInstance(LMS.mContext)
                .sendBroadcast(Intent(Config.ACTION_CLOSE_TWO_FACTOR))
            finish()
            ActivityUtils.finishActivity(SecondaryVerificationSecondActivity::class.java)
        })

        // An empty string is ignored apart from dismissing the dialog. Otherwise the JSON "code"
        // picks the branch: SUCCESS logs in, 60558 opens the timeout dialog, a missing code shows
        // the generic failure toast, and any other code is mapped to a message.
        viewModel.gatewayLoginResult.observe(this, Observer<String> {
            lmsDialogDismiss()
            if (it.isNotEmpty()) {
                val code: Int? = JSON.parseObject(it).getInteger("code")
                if (code != null && code == LMS.SUCCESS) {
                    // The token is read from the nested "data" object, which is parsed as its own
                    // JSON string, and is saved under the gateway bean's username.
                    val twoFactorAuthToken =
                        JSON.parseObject(JSON.parseObject(it).getString("data")).getString("twoFactorAuthToken")
                    val instance = LMS.getInstance()
                    instance.saveAutoAuthLoginToken(gatewayLoginBean?.username,twoFactorAuthToken)

                    TToast.shortToast(
                        this,
                        R.string.lms_tip_login_successful
                    )
                    // The raw response JSON is handed to the SDK's auto-auth login callback before
                    // the screens close.
                    LMS.getInstance().setmAutoAuthLoginCallback(it)
                    ActivityUtils.finishActivity(SecondaryVerificationSecondActivity::class.java)
                    finish()
                } else if (code != null && code == 60558) {
                    timeOutDialog()
                } else if (code == null) {
                    TToast.shortToast(LMS.mContext, R.string.lms_request_fail)
                } else {
                    TToast.shortToast(
                        LMS.mContext,
                        StringUtils.getResString(LMS.mContext, code!!)
                    )
                }
            }
        })
    }

    override fun setListener() {
        super.setListener()
        mBinding.btnNext.setOnClickListener(this)
        //空白点击输入键盘自动关闭
        mBinding.rlRoot.setOnTouchListener { view: View, event: MotionEvent ->
            inputClose(
                view
            )
            // The root first hides the keyboard through inputClose, then returns onTouchEvent's
            // result as whether the touch was consumed.
            onTouchEvent(event)
        }
        mBinding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val code = mBinding.etCode.text.toString()
                // The button is enabled only while the field has text. This runs on every edit,
                // including clears, so emptying the field disables it again.
                mBinding.btnNext.isEnabled = !StringUtils.isEmpty(code)
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        if (isArtiDiag()) {
            //发送验证码输入框的焦点监听
            mBinding.etCode.onFocusChangeListener =
                OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    mPassEditFocus = hasFocus
                    if (hasFocus) {
                        // Focus and keyboard can appear in either order. If the keyboard is
                        // already up when focus arrives, the scroll happens here; otherwise
                        // keyBoardShow does it once the keyboard opens.
                        if (mKeyboardIsShowing) { //当前是否是键盘展示状态
                            // The content moves up 80 pixels on the 500 and 800 variants and 100
                            // pixels otherwise. The same offsets are repeated in keyBoardShow.
                            if (isArtiDiag500() || isArtiDiag800()) {
                                mBinding.clContent.scrollTo(0, 80)
                            } else {
                                mBinding.clContent.scrollTo(0, 100)
                            }
                        }
                    } else {
                        mBinding.clContent.scrollTo(0, 0)
                    }
                }
            SoftKeyBoardListener.setListener(
                this@BackupCodeActivity,
                object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                    //键盘展示
                    override fun keyBoardShow(height: Int) {
                        // Only a positive height counts as shown, so mKeyboardIsShowing stays
                        // false for a zero-height report.
                        if (height > 0) { //当键盘展示的时候，发送验证码输入框获取焦点时候，该界面自动上移
                            if (mPassEditFocus) { //获取焦点，则上移
                                if (isArtiDiag500() || isArtiDiag800()) {
                                    mBinding.clContent.scrollTo(0, 80)
                                } else {
                                    mBinding.clContent.scrollTo(0, 100)
                                }
                            }
                            mKeyboardIsShowing = true
                        }
                    }

                    //键盘隐藏
                    override fun keyBoardHide(height: Int) {
                        // Hiding the keyboard always resets the scroll, whatever the focus state.
                        mKeyboardIsShowing = false
                        mBinding.clContent.scrollTo(0, 0)
                    }
                })
        }
    }

    /**
     * Click 事件
     */
    override fun onClick(v: View) {
        super.onClick(v)
        // The button only becomes enabled once etCode has text, so each request below sends a
        // non-empty code with method 1.
        if (v.id == R.id.btn_next) { //下一步
            //发送请求
            when (intentType) {
                /**
                 * 请求关闭二级验证
                 */
                1 -> viewModel.closeTwoFactor(1, mBinding.etCode.text.toString())
                /**
                 * 二级验证登录
                 */
                2 -> twoFactorLogin()
                /**
                 * 网关登录
                 */
                3 -> if (gatewayLoginBean != null)
                    viewModel.gatewayLogin(
                        1,
                        mBinding.etCode.text.toString(),
                        gatewayLoginBean!!
                    )
            }
        }
    }

    /**
     * 发送二级验证登录请求
     */
    private fun twoFactorLogin() {
        // The network check comes first, so an offline tap neither shows the loading dialog nor
        // overwrites captchaCode.
        if (!NetworkUtil.isConnected(LMS.mContext)) {
            TToast.shortToast(LMS.mContext, R.string.lms_setting_http_error)
            return
        }
        // The loading dialog is made non-cancelable, so the user cannot leave mid-request; every
        // callback branch dismisses it first.
        lmsLoadDialog.setCancelable(false)
        lmsLoadDialog.show()
        captchaCode = mBinding.etCode.text.toString()
        LMS.getInstance()
            .twoFactorLogin(
                dorritroId,
                1, //备份码方式请求固定为1
                captchaCode,
                loginName,
                password,
                loginType,
                { bean ->
                    lmsDialogDismiss()
                    if (bean.code == LMS.SUCCESS) {
                        TLog.i("bcf", "loginNew SUCCESS")
                        TToast.shortToast(this@BackupCodeActivity, R.string.lms_tip_login_successful)
                        UMEventUtils.onEvent(this@BackupCodeActivity, "Event_LoginSuc")
                        // On success the remember-password choice passed in through the Intent is
                        // stored. Any other failure stores false instead, and the 60558 branch
                        // leaves the stored value alone.
                        SPUtils.getInstance(this@BackupCodeActivity)
                            .put(Config.KEY_REMEMBER_PASSWORD, isRemberPwd)
                        UMEventUtils.setDCEvent("Event_LoginSuc")
                        finishActivity()
                    } else if (bean.code == 60558) {
                        timeOutDialog()
                    } else {
                        UMEventUtils.setDCEvent("Event_LoginFail", "Email", loginName)
                        SPUtils.getInstance(this@BackupCodeActivity)
                            .put(Config.KEY_REMEMBER_PASSWORD, false)
                        var error: String = StringUtils.getResString(
                            this@BackupCodeActivity, bean.code
                        )
                        // If the code has no mapped message, the generic request-failure text is
                        // shown instead of an empty toast.
                        if (TextUtils.isEmpty(error)) {
                            error = getString(R.string.lms_request_fail)
                        }
                        TToast.shortToast(this@BackupCodeActivity, error)
                    }
                },
                null
            )
    }

    /**
     * Shared by the gateway observer and twoFactorLogin for result code 60558. The dialog has a
     * single confirm button, which closes it and finishes this screen and
     * SecondaryVerificationSecondActivity, so the user goes back past the verification steps.
     */
    private fun timeOutDialog() {
        val timeOutDialog = VciClassicDialog(this)
        timeOutDialog.setTitle(getString(R.string.timeout_reminder))
        timeOutDialog.setMessage(getString(R.string.http_code_z60558))
        timeOutDialog.setRightListener(R.string.app_confirm) { v: View? ->
            timeOutDialog.dismiss()
            ActivityUtils.finishActivity(SecondaryVerificationSecondActivity::class.java)
            finish()
        }
        timeOutDialog.show()
    }

    companion object {
        const val TAG = "BackupCodeActivity"
    }
}
