/*
 * Runs an email-first quick-login screen: the user types an email or picks one from a list of
 * remembered accounts, agrees to the policy, and taps login to request a quick-login captcha
 * before moving on to the code-entry screen. A text watcher and a focus-loss check validate the
 * email with StringUtils.isEmail, which turns the login button and the error hint on or off. The
 * remembered-account dropdown (accountLayout plus recyclerView) is opened and closed by the arrow
 * icon, by focus changes and by touches on the background, and isArrow mirrors whether it is open.
 * Local broadcasts about login or registration close the screen, and onDestroy reports loginState
 * to the finish callback and broadcasts a cancel when no login happened.
 */
package com.dorritro.lms.sdk.activity.hd

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dorritro.lms.sdk.Config
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.R
import com.dorritro.lms.sdk.activity.LmsBaseActivity
import com.dorritro.lms.sdk.activity.hd.adapter.AccountAdapter
import com.dorritro.lms.sdk.bean.HistoryUserBean
import com.dorritro.lms.sdk.databinding.ActivityLoginForCodeHdBinding
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.utils.CaptchaCodeType
import com.dorritro.lms.sdk.utils.ColorUtil
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.utils.NoSpaceFilter
import com.dorritro.lms.sdk.utils.SPUtils
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.utils.TLog
import com.dorritro.lms.sdk.utils.updateEditTextBg
import com.dorritro.lms.sdk.weiget.AgreePrivacyDialog
import com.dorritro.lms.sdk.weiget.RecycleViewDivider
import com.dorritro.lms.sdk.weiget.TToast

class HDLoginForCodeActivity : LmsBaseActivity(), View.OnClickListener, OnItemChildClickListener {

    /**
     * Inflated lazily, so the first access through setLayoutView creates the binding that every
     * other member uses.
     */
    private val mBinding by lazy { ActivityLoginForCodeHdBinding.inflate(layoutInflater) }

    companion object {
        /**
         * 跳转到当前Activity
         *
         * @param context 上下文
         * @param isFirst 当前是否是第一个 Activity
         */
        fun startActivity(context: Context, isFirst: Boolean) {
            val intent = Intent(context, HDLoginForCodeActivity::class.java)
            // NEW_TASK lets callers start this screen from a non-Activity context such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Read back in initView; when true, onBackPressed ignores the back key.
            intent.putExtra("isFirst", isFirst)
            context.startActivity(intent)
        }
    }

    /**
     * Set only by mReceiver, and read in onDestroy to choose the callback argument and whether to
     * broadcast a cancel.
     */
    private var loginState = false

    /**
     * Used by the background touch listeners: it hides the keyboard through inputClose and
     * collapses the dropdown, resetting the arrow, only when it is open.
     */
    private fun closeInput(view: View) {
        inputClose(view)
        if (isArrow) {
            mBinding.recyclerView.visibility = View.GONE
            mBinding.accountLayout.visibility = View.GONE
            mBinding.imgEmailSo.animate().rotation(0f)
            isArrow = false
        }
    }

    override fun setLayoutView(): View = mBinding.root

    override fun initView() {
        super.initView()
        isFirst = intent.getBooleanExtra("isFirst", false)
        mAccount = SPUtils.getInstance(mContext).get("APP_ACCOUNT") as String
        // The same list backs the adapter, and the row click handler indexes into it by position,
        // so onItemChildClick replaces both together to keep positions aligned.
        historyUserBeans = LMS.getInstance().getHistoryUsers()
        mBinding.tvTitle.isSelected = false
        mBinding.tvTitle.isSelected = true
        mBinding.tvWelcome.text = getString(R.string.welcome_use_app, "\n" + LMS.getInstance().getProductType())
        mBinding.tvWelcomeHint.text = if (LMS.getInstance().getAppType() == 1) {
            getString(R.string.lms_first_login_tips_new_neutral)
        } else {
            getString(R.string.lms_first_login_tips_new)
        }
        //可以上下滚动时聚焦实现滚动
        mBinding.scroll.post { mBinding.scroll.isFocusable = mBinding.scroll.canScrollVertically(1) || mBinding.scroll.canScrollVertically(-1) }
        // The dropdown arrow is shown only when at least one remembered account exists.
        mBinding.imgEmailSo.visibility = if (historyUserBeans != null && historyUserBeans!!.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        //设置输入框最大限制
        mBinding.etEmail.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(120), NoSpaceFilter())
        if (mAccount != "null") {
            mBinding.etEmail.setText(mAccount)
            mBinding.etEmail.setSelection(mBinding.etEmail.length())
            // Validates the prefilled account right away, so the login button and the error hint
            // match the restored text.
            checkEmail(mAccount!!)
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mBinding.recyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(1f), R.color.lms_color_ddd))
        // The adapter starts with the same list instance held in historyUserBeans.
        accountAdapter = AccountAdapter(historyUserBeans)
        mBinding.recyclerView.adapter = accountAdapter
        accountAdapter.setNowAccount(mAccount)
        accountAdapter.setOnItemChildClickListener(this)
        // Picking a row copies its email into the field, closes the dropdown and marks that email
        // as the current account in the adapter.
        accountAdapter.setOnItemClickListener { _, _, position ->
            val accountBean = historyUserBeans!![position]
            val email = accountBean.email
            mBinding.etEmail.setText(email)
            mBinding.recyclerView.visibility = View.GONE
            mBinding.accountLayout.visibility = View.GONE
            mBinding.imgEmailSo.animate().rotation(0f)
            // setText passes through the 120-character LengthFilter, so a longer stored email is
            // cut to 120; selecting its full length would lie past the end of the text, so the
            // cursor is only moved when it fits.
            if (email.length <= 120) {
                mBinding.etEmail.setSelection(email.length)
            }
            isArrow = false
            accountAdapter.setNowAccount(email)
        }
        updatePolicy(mBinding.tvPolicy)
        // Keeps the policy text out of focus navigation.
        mBinding.tvPolicy.isFocusable = false
        updateColor()
        //注册动态广播
        registerBroadcastReceiver()
    }

    private var isFirst = false

    /**
     * Gives the email field its unfocused background and tints the policy checkbox with
     * ColorUtil's drawable.
     */
    fun updateColor() {
        val textViews = arrayOf(mBinding.etEmail)
        updateEditTextBg(false, *textViews)
        mBinding.cbPolicy.setButtonDrawable(ColorUtil.checkBoxDrawable)
    }

    var historyUserBeans: MutableList<HistoryUserBean>? = null
    private var mAccount: String? = null
    /**
     * True while the dropdown is shown; every path that hides accountLayout also clears it, and
     * every path that opens it also sets it.
     */
    private var isArrow = false
    private lateinit var accountAdapter: AccountAdapter
    private var agreePrivacyDialog: AgreePrivacyDialog? = null

    override fun setListener() {
        super.setListener()
        mBinding.imgEmailSo.setOnClickListener(this)
        mBinding.btnLogin.setOnClickListener(this)
        mBinding.tvWelcome.setOnClickListener(this)
        mBinding.tvRegister.setOnClickListener(this)
        mBinding.ivDelete.setOnClickListener(this)
        mBinding.clTitle.setOnClickListener(this)
        mBinding.tvPassword.setOnClickListener(this)
        //对输入框添加焦点监听
        mBinding.etEmail.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (mBinding.etEmail.text.toString().isEmpty()) {
                    mBinding.recyclerView.visibility = View.GONE
                    mBinding.accountLayout.visibility = View.GONE
                } else {
                    //邮箱输入框获取焦点
                    if (historyUserBeans != null && historyUserBeans!!.isNotEmpty()) {
                        mBinding.imgEmailSo.animate().rotation(180F)
                        mBinding.recyclerView.visibility = View.VISIBLE
                        mBinding.accountLayout.visibility = View.VISIBLE
                    }
                }
                // Taken from the real visibility, so the flag stays correct in both branches,
                // including non-empty text with no history.
                isArrow = mBinding.accountLayout.visibility == View.VISIBLE
            } else {
                // Posted so that window.currentFocus already names the new focus owner; if focus
                // moved into the dropdown, for example onto a row's delete button, the list stays
                // open.
                mBinding.etEmail.post {
                    val currentFocus = window.currentFocus
                    if (currentFocus != null) {
                        val descendantOf = isDescendantOf(mBinding.accountLayout, currentFocus)
                        if (descendantOf) {
                            return@post
                        }
                    }
                    //邮箱输入框失去焦点
                    mBinding.recyclerView.visibility = View.GONE
                    mBinding.accountLayout.visibility = View.GONE
                    mBinding.imgEmailSo.animate().rotation(0f)
                    isArrow = false
                    val trimEmail =
                        mBinding.etEmail.text.toString().trim { it <= ' ' }
                    // Unlike checkEmail, this path does not reset the error text or the delete
                    // icon; it only toggles the button and the hint visibility.
                    if (!StringUtils.isEmail(trimEmail)) {
                        mBinding.btnLogin.isEnabled = false
                        mBinding.tvErrorEmail.visibility = View.VISIBLE
                    } else {
                        mBinding.btnLogin.isEnabled = true
                        mBinding.tvErrorEmail.visibility = View.INVISIBLE
                    }
                }
            }
        }

        mBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Non-empty text goes through checkEmail, which also shows the delete icon; clearing
            // the field hides the icon and the dropdown and disables login.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    val trimEmail = s.toString().trim { it <= ' ' }
                    checkEmail(trimEmail)
                } else {
                    mBinding.ivDelete.visibility = View.GONE
                    mBinding.recyclerView.visibility = View.GONE
                    mBinding.accountLayout.visibility = View.GONE
                    isArrow = false
                    mBinding.btnLogin.isEnabled = false
                }
            }
        })
        mBinding.etEmail.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED ||
                actionId == EditorInfo.IME_ACTION_SEND ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                mBinding.etEmail.clearFocus()
                TLog.d("bcf", "检测到回车键")
                //隐藏键盘
                KeyboardUtils.hideSoftInput(mBinding.etEmail)
            }
            false
        }

        // Touching blank areas closes the dropdown and keyboard, then hands the event to the
        // activity's onTouchEvent, whose result becomes the listener's result.
        mBinding.clRoot.setOnTouchListener { v, event ->
            closeInput(v)
            return@setOnTouchListener onTouchEvent(event)
        }

        mBinding.tvWelcome.setOnTouchListener { v, event ->
            closeInput(v)
            return@setOnTouchListener onTouchEvent(event)
        }

        mBinding.tvWelcomeHint.setOnTouchListener { v, event ->
            closeInput(v)
            return@setOnTouchListener onTouchEvent(event)
        }

        mBinding.scroll.setOnTouchListener { v, event ->
            closeInput(v)
            return@setOnTouchListener onTouchEvent(event)
        }

        // Covers focus moving out of the dropdown, for example by key navigation: leaving a row
        // for anything other than the email field closes the list and moves focus to the login
        // button.
        window.decorView.viewTreeObserver.addOnGlobalFocusChangeListener(
            ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
                if (isArrow && oldFocus != null && newFocus != null) {
                    val oldFocusInList = isDescendantOf(mBinding.accountLayout, oldFocus)
                    if (oldFocusInList) {
                        val newFocusInList = isDescendantOf(mBinding.accountLayout, newFocus)
                        if (!newFocusInList && newFocus != mBinding.etEmail) {
                            mBinding.recyclerView.visibility = View.GONE
                            mBinding.accountLayout.visibility = View.GONE
                            mBinding.imgEmailSo.animate().rotation(0f)
                            isArrow = false
                            // Posted so the focus request runs after the current focus change has
                            // finished.
                            mBinding.btnLogin.post { mBinding.btnLogin.requestFocus() }
                        }
                    }
                }
            }
        )
    }

    /**
     * Tap counter for countClick; it resets to 1 after a slow tap and to 0 once it reaches 10.
     */
    private var count: Byte = 0
    private var oldTime: Long = 0

    /**
     * Walks up from child's parent, so passing the parent itself as child returns false; for
     * example, focus on accountLayout itself does not count as inside the list.
     */
    private fun isDescendantOf(parent: View, child: View): Boolean {
        var view: ViewParent? = child.parent
        while (view != null) {
            if (view === parent) {
                return true
            }
            view = view.parent
        }
        return false
    }


    /**
     * Also shows the delete icon for any non-empty input, whether or not the email is valid.
     */
    private fun checkEmail(email: String) {
        mBinding.ivDelete.visibility = View.VISIBLE
        if (!StringUtils.isEmail(email)) {
            mBinding.btnLogin.isEnabled = false
            mBinding.tvErrorEmail.visibility = View.VISIBLE
            mBinding.tvErrorEmail.text = getString(R.string.error_email)
        } else {
            mBinding.btnLogin.isEnabled = true
            mBinding.tvErrorEmail.visibility = View.INVISIBLE
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        // Each tap on the welcome text feeds the hidden counter in countClick.
        if (id == R.id.tv_welcome) {
            countClick()
        } else if (id == R.id.cl_title) {
            finish()
        } else if (id == R.id.iv_delete) {
            // Clearing the text runs the watcher's empty branch as well; the button is disabled
            // here explicitly too.
            mBinding.etEmail.setText("")
            mBinding.btnLogin.isEnabled = false
        } else if (id == R.id.img_email_so) {
            // The arrow's rotation of 180 means open and 0 means closed, and the flag flips after
            // either branch.
            if (isArrow) {
                mBinding.imgEmailSo.animate().rotation(0f)
                mBinding.recyclerView.visibility = View.GONE
                mBinding.accountLayout.visibility = View.GONE
            } else {
                mBinding.imgEmailSo.animate().rotation(180F)
                mBinding.recyclerView.visibility = View.VISIBLE
                mBinding.accountLayout.visibility = View.VISIBLE
            }
            isArrow = !isArrow
        } else if (id == R.id.tv_register) {
            val intent =
                Intent(mContext, HDRegisterActivity::class.java)
            // The register and forgotten-password paths open the same screen, with TYPE 1 or 4 and
            // the current email as a prefill.
            intent.putExtra("TYPE", 1)
            intent.putExtra("email", mBinding.etEmail.text.toString())
            mContext.startActivity(intent)
        } else if (id == R.id.tv_forgotten) {
            val intent =
                Intent(mContext, HDRegisterActivity::class.java)
            intent.putExtra("TYPE", 4)
            intent.putExtra("email", mBinding.etEmail.text.toString())
            mContext.startActivity(intent)
        } else if (id == R.id.btn_login) {
            // The request goes ahead only when isFastClick returns true; without the policy
            // checkbox ticked, the agreement dialog is shown instead.
            if (SystemUtil.isFastClick(view)) {
                if (mBinding.cbPolicy.isChecked) {
                    getVerCode()
                } else {
                    showAgreeDialog()
                }
            }
        } else if (id == R.id.tv_password) {
            val intent = Intent(this, HDLoginForPwActivity::class.java)
            startActivity(intent)
        }
    }

    private fun showAgreeDialog() {
        // Created once and reused; agreeing sends the captcha request, ticks the checkbox so later
        // taps skip the dialog, and closes it.
        if (agreePrivacyDialog == null) {
            agreePrivacyDialog = AgreePrivacyDialog(this)
            agreePrivacyDialog!!.setAgreeMessage { s ->
                ClickStatement(s)
            }
            agreePrivacyDialog!!.setRightListener(getString(R.string.agree_and_continue)) {
                getVerCode()
                mBinding.cbPolicy.isChecked = true
                agreePrivacyDialog!!.dismiss()
            }
        }
        agreePrivacyDialog!!.show()
    }

    /**
     * When offline, only a toast is shown and no request is sent; otherwise the loading dialog
     * stays up until onResponse or the message-based onFail closes it.
     */
    private fun getVerCode() {
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, getString(R.string.lms_setting_http_error))
            return
        }

        lmsLoadDialog.show()
        LMS.getInstance().sendCaptcha(mBinding.etEmail.text.toString(), CaptchaCodeType.QUICK_LOGIN.value(), false, object : IResponseCallback {
            override fun onResponse(result: String?) {
                lmsDialogDismiss()
                // fastjson's getIntValue yields 0 when "code" is absent, and that value then goes
                // to the error-text lookup.
                val jsonObject = JSON.parseObject(result)
                val code = jsonObject.getIntValue("code")
                if (LMS.SUCCESS == code) {
                    gotoEmailCodeActivity()
                } else {
                    val resString = StringUtils.getResString(this@HDLoginForCodeActivity, code)
                    TToast.shortToast(this@HDLoginForCodeActivity, resString)
                }
            }

            override fun onFail(e: Exception) {
            }

            override fun onFail(failMsg: String?, errorCode: String?) {
                super.onFail(failMsg, errorCode)
                lmsDialogDismiss()
                // An empty error code falls back to "-500" for the message lookup.
                TToast.shortToast(this@HDLoginForCodeActivity, StringUtils.getResString(this@HDLoginForCodeActivity, if (TextUtils.isEmpty(errorCode)) "-500" else errorCode!!))
            }
        })
    }

    private fun gotoEmailCodeActivity() {
        val intent = Intent(this, HDEmailCodeActivity::class.java)
        intent.putExtra("email", mBinding.etEmail.text.toString())
        // TYPE 0 is passed with the email so the code screen knows which flow it serves.
        intent.putExtra("TYPE", 0)
        startActivity(intent)
    }

    /**
     * 1 秒内连续点击 10 次打开系统设置
     */
    private fun countClick() {
        synchronized(mBinding.tvWelcome) {
            TLog.d("bcf", "oldTime = $oldTime")
            // For example, the first tap makes count 1 and stores the time; each later tap within
            // 1000 ms of the previous one adds 1, a slower tap starts again at 1, and the tenth
            // quick tap opens system settings and zeroes the count.
            if (oldTime > 0) {
                val newTime = System.currentTimeMillis()
                TLog.d("bcf", "newTime = $newTime")
                if (newTime - oldTime < 1000) {
                    count++
                } else {
                    count = 1
                }
                oldTime = newTime
                TLog.i("bcf", "count = $count")
                if (count >= 10) {
                    count = 0
                    mContext.startActivity(
                        Intent(
                            Settings.ACTION_SETTINGS
                        )
                    )
                }
            } else {
                count++
                oldTime = System.currentTimeMillis()
            }
        }
    }

    override fun onBackPressed() {
        // On the first screen the back key does nothing, though tapping the title bar still
        // finishes the activity.
        if (!isFirst) { //不是第一个 Activity 则需要回退之前的页面
            super.onBackPressed()
        }
    }

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A null action is ignored; login closes the screen as logged in, a login-state
            // broadcast only marks it, and register success closes it without marking, which leads
            // onDestroy to send a cancel.
            when (intent.action ?: return) {
                Config.ACTION_BROADCAST_LOGIN -> {
                    loginState = true
                    finish()
                }
                Config.ACTION_BROADCAST_LOGIN_STATES -> loginState = true
                Config.ACTION_BROADCAST_REGISTER_SUCCESS -> finish()
            }
        }
    }

    /**
     * Deletes the remembered account of the tapped row, reloads the list from LMS and swaps it
     * into both the field and the adapter.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val list = ArrayList<HistoryUserBean>()
        list.add(historyUserBeans!![position])
        LMS.getInstance().deleteHistoryUser(list)
        val historyUsers = LMS.getInstance().getHistoryUsers()
        this.historyUserBeans = historyUsers
        accountAdapter.setNewInstance(historyUsers)
        // Only when the list has become empty while shown, the stored account becomes the "null"
        // marker and the arrow, dropdown and email text are cleared.
        if (adapter.itemCount == 0 && mBinding.recyclerView.visibility == View.VISIBLE) {
            SPUtils.getInstance(mContext).put("APP_ACCOUNT", "null")
            mBinding.imgEmailSo.visibility = View.GONE
            mBinding.recyclerView.visibility = View.GONE
            mBinding.accountLayout.visibility = View.GONE
            mBinding.etEmail.setText("")
        }
    }

    /**
     * 注册广播
     */
    private fun registerBroadcastReceiver() {
        val filter = IntentFilter()
        filter.addAction(Config.ACTION_BROADCAST_LOGIN)
        filter.addAction(Config.ACTION_BROADCAST_REGISTER_SUCCESS)
        filter.addAction(Config.ACTION_BROADCAST_LOGIN_STATES)
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter)
    }

    override fun onDestroy() {
        // The shared hasFinishCallback flag makes the finish callback fire only once, with
        // loginState telling whether a login happened.
        if (LMS.getInstance().getILoginFinishCallback() != null && !LMS.hasFinishCallback) {
            LMS.getInstance().getILoginFinishCallback().callback(loginState)
            LMS.hasFinishCallback = true
        }
        // Listeners learn the login was abandoned whenever this screen closes without a login
        // broadcast.
        if (!loginState) {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(Intent(Config.ACTION_BROADCAST_CANCEL_LOGIN))
        }
        // The receiver is unregistered before the activity is torn down, so no broadcast can call
        // finish on a destroyed screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
        super.onDestroy()
    }

    override fun isViewBinding(): Boolean = true
}
