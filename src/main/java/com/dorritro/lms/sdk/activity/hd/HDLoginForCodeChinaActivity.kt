/*
 * Shows a phone-number login screen that formats the number as it is typed and requests a
 * quick-login captcha before opening the code-entry screen. Saved history accounts fill a dropdown
 * list: picking one copies it into the field, and the delete button removes it from the LMS
 * history. A TextWatcher rebuilds phoneNumSpace on every change and enables the login button only
 * at 13 characters. Local broadcasts close the screen after a login or registration succeeds.
 * onDestroy reports loginState to the finish callback and broadcasts a cancel when no login
 * happened. setListener reads mAccount and phoneNumSpace, which initView and the field
 * declarations set up.
 */
package com.dorritro.lms.sdk.activity.hd

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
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
import com.dorritro.lms.sdk.databinding.ActivityLoginForCodeChinaHdBinding
import com.dorritro.lms.sdk.network.IResponseCallback
import com.dorritro.lms.sdk.utils.CaptchaCodeType
import com.dorritro.lms.sdk.utils.ColorUtil
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.utils.SPUtils
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.utils.TLog
import com.dorritro.lms.sdk.utils.UMEventUtils
import com.dorritro.lms.sdk.utils.updateEditTextBg
import com.dorritro.lms.sdk.weiget.AgreePrivacyDialog
import com.dorritro.lms.sdk.weiget.LmsClassicDialog
import com.dorritro.lms.sdk.weiget.RecycleViewDivider
import com.dorritro.lms.sdk.weiget.TToast

class HDLoginForCodeChinaActivity : LmsBaseActivity(), OnItemChildClickListener,
    View.OnClickListener {
    companion object {
        const val TAG = "HdLoginForCodeChinaActivity"
        const val KEY_IS_FIRST = "isFirst"

        @JvmStatic
        fun startActivity(context: Context, isFirst: Boolean) {
            // FLAG_ACTIVITY_NEW_TASK lets callers holding a non-Activity context start this
            // screen; isFirst later blocks the back key.
            val intent = Intent(context, HDLoginForCodeChinaActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_IS_FIRST, isFirst)
            context.startActivity(intent)
        }
    }

    /**
     * The binding is inflated on first access; setLayoutView hands its root to the base class, and
     * isViewBinding returning true selects that path.
     */
    private val mBinding by lazy { ActivityLoginForCodeChinaHdBinding.inflate(layoutInflater) }
    override fun setLayoutResID(): Int {
        return R.layout.activity_login_for_code_china_hd
    }

    override fun setLayoutView(): View {
        return mBinding.root
    }

    override fun isViewBinding(): Boolean {
        return true
    }

    private var agreePrivacyDialog: AgreePrivacyDialog? = null
    /**
     * Holds the last stored "APP_ACCOUNT" value, which may be the literal text "null" written by
     * onItemChildClick.
     */
    private var mAccount: String?=null

    /**
     * Counts rapid taps on the welcome text for countClick; it is reset at 10, so it stays well
     * inside Byte range.
     */
    private var count: Byte = 0

    private var oldTime: Long = 0

    /**
     * True while the history dropdown and its arrow are in the open state.
     */
    private var isArrow = false

    /**
     * Set only by the broadcast receiver, and read in onDestroy to choose between reporting
     * success and sending the cancel broadcast.
     */
    private var loginState = false

    /**
     * The adapter captures historyUserBeans on first access, so initView must assign that list
     * before touching the adapter; later removals on the same list show up after
     * notifyDataSetChanged.
     */
    private val accountAdapter: AccountAdapter by lazy {
        AccountAdapter(historyUserBeans)
    }

    private var isFirst = false

    override fun initView() {
        super.initView()
        isFirst = intent.getBooleanExtra(KEY_IS_FIRST, false)
        mAccount = SPUtils.getInstance(mContext).get("APP_ACCOUNT") as String
        historyUserBeans = LMS.getInstance().historyUsers
        // Drops entries whose email StringUtils.isEmail accepts, so the list keeps only the
        // remaining entries for this phone screen.
        historyUserBeans?.removeIf {
            StringUtils.isEmail(it.email)
        }
        mClassDialog = LmsClassicDialog(mContext)
        mBinding.tvWelcome.text = getString(R.string.welcome_use_app, "\n"+LMS.getInstance().productType)
        // The dropdown arrow appears only when at least one history entry remains.
        mBinding.imgEmailSo.visibility = if (historyUserBeans.isNullOrEmpty()) View.GONE else View.VISIBLE

        //历史记录列表设置
        mBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mBinding.recyclerView.addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(1f), R.color.lms_color_ddd))
        mBinding.recyclerView.adapter = accountAdapter
        accountAdapter.setNowAccount(mAccount)
        accountAdapter.setOnItemChildClickListener(this)
        //列表项点击监听
        accountAdapter.setOnItemClickListener{ _, _, position ->
            historyUserBeans?.let {
                // setText runs the TextWatcher, so the chosen value is reformatted with spaces
                // like typed input.
                val email = it[position].email
                mBinding.etPhone.setText(email)
                mBinding.recyclerView.visibility = View.GONE
                mBinding.accountLayout.visibility = View.GONE
                mBinding.imgEmailSo.animate().rotation(0f)
                email?.let{ e->
                    if (e.length <= 120) mBinding.etPhone.setSelection(e.length)
                }
                isArrow = false
                // Marks the picked account as current so the adapter can show it as selected.
                accountAdapter.setNowAccount(email)
            }
        }
        updatePolicy(mBinding.tvPolicy)
        updateColor()
        registerBroadcastReceiver()
    }

    fun updateColor() {
        updateEditTextBg(false, mBinding.etPhone)
        mBinding.cbPolicy.setButtonDrawable(ColorUtil.checkBoxDrawable)
    }

    override fun setListener() {
        super.setListener()
        mBinding.imgEmailSo.setOnClickListener(this)
        mBinding.btnLogin.setOnClickListener(this)
        mBinding.tvWelcome.setOnClickListener(this)
        mBinding.tvRegister.setOnClickListener(this)
        mBinding.ivDelete.setOnClickListener(this)
        mBinding.clTitle.setOnClickListener(this)
        mBinding.tvPassword.setOnClickListener(this)
        // The clear icon shows only while the field has focus and the formatted text is not empty.
        mBinding.etPhone.setOnFocusChangeListener { _, b ->
            mBinding.ivDelete.visibility = if (b && phoneNumSpace.isNotEmpty()) View.VISIBLE else View.GONE
        }

        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Rebuilds the text from scratch: spaces are kept only at positions 3 and 8 of the
            // input, and any other space is skipped. After each appended character, a buffer
            // length of 4 or 9 ending in a non-space gets a space inserted before that character.
            // For example, pasting 13812345678 gives "138 1" after five digits and "138 1234 5"
            // after nine, and ends as "138 1234 5678".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                phoneNumSpace.setLength(0)
                var i = 0
                val length = s.length
                while (i < length) {
                    if ((i != 3) && (i != 8) && (s[i] == ' ')) {
                        i++
                        continue
                    } else {
                        phoneNumSpace.append(s[i])
                        if ((phoneNumSpace.length == 4 || phoneNumSpace.length == 9) && phoneNumSpace[phoneNumSpace.length - 1] != ' ') {
                            phoneNumSpace.insert(phoneNumSpace.length - 1, ' ')
                        }
                    }
                    i++
                }
                // setText below fires this watcher again, but the second pass rebuilds the same
                // string, so the recursion stops there.
                if (phoneNumSpace.toString() != s.toString()) {
                    // Places the cursor just after the edited character, shifting it past or
                    // before an inserted space. For example, typing 5 at start 8 into "138 1234"
                    // gives s "138 12345" and a rebuilt "138 1234 5". The character at index 8 is
                    // a space and before is 0, so index becomes 10, just after the 5. A
                    // single-character deletion landing on a non-space steps back one instead.
                    var index = start + 1
                    if (phoneNumSpace[start] == ' ') {
                        if (before == 0) {
                            index++
                        } else {
                            index--
                        }
                    } else {
                        if (before == 1) {
                            index--
                        }
                    }
                    mBinding.etPhone.setText(phoneNumSpace.toString())
                    mBinding.etPhone.setSelection(index)

                    // A paste of exactly 11 characters moves the cursor to the end of the
                    // formatted text.
                    if (count == 11) mBinding.etPhone.setSelection(phoneNumSpace.length)
                }
                // 13 characters means 11 digits plus the two inserted spaces.
                mBinding.btnLogin.isEnabled = !StringUtils.isEmpty(phoneNumSpace) && phoneNumSpace.length == 13
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })

        // Enter, Next or Send clears focus and hides the keyboard; returning false still lets the
        // default editor handling run.
        mBinding.etPhone.setOnEditorActionListener { _, actionId, event ->
            if (actionId == KeyEvent.KEYCODE_UNKNOWN
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                mBinding.etPhone.clearFocus()
                TLog.d("bcf","检测到回车键")
                KeyboardUtils.hideSoftInput(mBinding.etPhone)
            }
            false
        }

        // 点击时关闭键盘
        mBinding.clRoot.setOnTouchListener { view, motionEvent ->
            closeInput(view)
            onTouchEvent(motionEvent)
        }
        mBinding.tvWelcome.setOnTouchListener { view, motionEvent ->
            closeInput(view)
            onTouchEvent(motionEvent)
        }
        mBinding.scroll.setOnTouchListener { view, motionEvent ->
            closeInput(view)
            onTouchEvent(motionEvent)
        }

        // The stored account prefills the field only when it is numeric and not the "null" marker
        // written after the history list is emptied.
        if (!mAccount.isNullOrEmpty() && !"null".equals(mAccount!!) && StringUtils.isNumeric(mAccount!!)) {
            mBinding.etPhone.setText(mAccount)
            //保证光标在最后
            mBinding.etPhone.text?.let {
                 mBinding.etPhone.setSelection(it.length)
            }
        }
    }

    /**
     * Besides inputClose from the base class, this collapses an open dropdown and resets isArrow.
     */
    private fun closeInput(view: View) {
        inputClose(view)
        if (isArrow) {
            mBinding.recyclerView.visibility = View.GONE
            mBinding.accountLayout.visibility = View.GONE
            mBinding.imgEmailSo.animate().rotation(0f)
            isArrow = !isArrow
        }
    }

    /**
     * Views are matched by identity, so each branch handles exactly one bound view.
     */
    override fun onClick(view: View) {
        when {
            view === mBinding.tvWelcome -> {
                countClick()
            }
            view === mBinding.clTitle -> {
                finish()
            }
            view === mBinding.ivDelete -> {
                // Clearing empties the field, and the button is disabled explicitly as well.
                mBinding.etPhone.setText("")
                mBinding.btnLogin.isEnabled = false
            }
            //历史记录列表显示隐藏
            view === mBinding.imgEmailSo -> {
                if (isArrow) {
                    mBinding.imgEmailSo.animate().rotation(0f)
                    mBinding.recyclerView.visibility = View.GONE
                    mBinding.accountLayout.visibility = View.GONE
                } else {
                    mBinding.imgEmailSo.animate().rotation(180f)
                    mBinding.recyclerView.visibility = View.VISIBLE
                    mBinding.accountLayout.visibility = View.VISIBLE
                }
                isArrow = !isArrow
            }
            view === mBinding.tvRegister -> {
                val intent = Intent(mContext, HDRegisterForChinaActivity::class.java)
                intent.putExtra("TYPE", 0)
                // Spaces are stripped so the next screen receives bare digits.
                intent.putExtra("email", mBinding.etPhone.text.toString().replace(" ", ""))
                mContext.startActivity(intent)
            }
            view === mBinding.btnLogin -> {
                // Proceeds only when SystemUtil.isFastClick returns true for this view; otherwise
                // the tap is ignored.
                if (!SystemUtil.isFastClick(view)) {
                    return
                }
                UMEventUtils.setDCEvent("Event_Cus_ClickVerificationCodeLoginNext")
                // The captcha request goes out directly when the policy box is ticked; otherwise
                // the user must accept it through the dialog first.
                if (mBinding.cbPolicy.isChecked) {
                    getVerCode()
                } else {
                    showAgreeDialog()
                }
            }

            view === mBinding.tvPassword -> {
                //[数据中心埋点]密码登录
                UMEventUtils.setDCEvent("Event_Cus_ClickLoginwithPassowrd")
                startActivity(Intent(this@HDLoginForCodeChinaActivity, HDLoginForPwChinaActivity::class.java))
            }
        }
    }

    /**
     * The dialog is built once and reused. Agreeing requests the code, ticks the checkbox and
     * dismisses the dialog.
     */
    private fun showAgreeDialog() {
        if (agreePrivacyDialog == null) {
            agreePrivacyDialog = AgreePrivacyDialog(this)
            agreePrivacyDialog!!.setAgreeMessage {
                ClickStatement(it)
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
     * 获取验证码
     */
    private fun getVerCode() {
        // Without a network the method only shows a toast, so the loading dialog never opens.
        if (!NetworkUtil.isConnected(this)) {
            TToast.shortToast(this, getString(R.string.lms_setting_http_error))
            return
        }
        lmsLoadDialog.show()
        val email = mBinding.etPhone.text.toString().replace(" ", "")
        // Sends the space-free number with the QUICK_LOGIN captcha type. The JSON "code" field
        // equal to LMS.SUCCESS opens the code screen; any other code is mapped to a message
        // string.
        LMS.getInstance().sendCaptcha(email,CaptchaCodeType.QUICK_LOGIN.value(), false,
            object : IResponseCallback{
                override fun onResponse(result: String?) {
                    lmsDialogDismiss()
                    val code = JSON.parseObject(result).getIntValue("code")
                    if (LMS.SUCCESS == code) {
                        gotoEmailCodeActivity()
                    } else {
                        val msg: String = StringUtils.getResString(this@HDLoginForCodeChinaActivity, code)
                        TToast.shortToast(this@HDLoginForCodeChinaActivity, msg)
                    }
                }

                override fun onFail(failMsg: String?, errorCode: String?) {
                    super.onFail(failMsg, errorCode)
                    lmsDialogDismiss()
                    // An empty error code falls back to "-500" before the message lookup.
                    val code = if (TextUtils.isEmpty(errorCode)) "-500" else errorCode
                    TToast.shortToast(
                        this@HDLoginForCodeChinaActivity,
                        StringUtils.getResString(this@HDLoginForCodeChinaActivity, code)
                    )
                }

                override fun onFail(e: Exception?) {
                }
            })
    }

    /**
     * 跳转到验证码输入页面
     */
    private fun gotoEmailCodeActivity() {
        val intent = Intent(this, HDPhoneCodeChinaActivity::class.java)
        // The digits travel under "phone" with TYPE 0 to the code-entry screen.
        intent.putExtra("phone", mBinding.etPhone.text.toString().replace(" ", ""))
        intent.putExtra("TYPE", 0)
        startActivity(intent)
    }

    /**
     * 连点10次打开系统设置
     */
    private fun countClick() {
        // The first tap only records the time and sets count to 1. Each later tap within 1000 ms
        // of the previous one adds one, and a slower tap resets count to 1. For example, taps 400
        // ms apart reach 10 on the tenth tap, which opens system settings and sets count back to
        // 0.
        synchronized(mBinding.tvWelcome) {
            TLog.d("bcf","oldTime = $oldTime")
            if (oldTime > 0) {
                val newTime = System.currentTimeMillis()
                TLog.d("bcf","newTime = $newTime")
                if (newTime - oldTime < 1000) {
                    count++
                } else {
                    count = 1
                }
                oldTime = newTime
                TLog.i("bcf","count = $count")
                if (count >= 10) {
                    count = 0
                    mContext.startActivity(Intent(Settings.ACTION_SETTINGS))
                }
            } else {
                count++
                oldTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * When the screen was opened with isFirst true, the back key does nothing.
     */
    override fun onBackPressed() {
        if (!isFirst) {
            super.onBackPressed()
        }
    }

    /**
     * Removes the tapped entry from the shared list and from LMS history. If the list becomes
     * empty while the dropdown is shown, the stored account becomes "null", which the prefill
     * check in setListener rejects, and the arrow, list and field are cleared.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val removedUsers: MutableList<HistoryUserBean> = ArrayList()
        historyUserBeans?.let {
            removedUsers.add(it[position])
            it.removeAt(position)
        }
        LMS.getInstance().deleteHistoryUser(removedUsers)
        accountAdapter.notifyDataSetChanged()
        if (adapter.itemCount == 0 && mBinding.recyclerView.visibility == View.VISIBLE) {
            SPUtils.getInstance(mContext).put("APP_ACCOUNT", "null")
            mBinding.imgEmailSo.visibility = View.GONE
            mBinding.recyclerView.visibility = View.GONE
            mBinding.accountLayout.visibility = View.GONE
            mBinding.etPhone.setText("")
        }
    }

    /**
     * A login broadcast sets loginState and closes the screen, and a state update only sets
     * loginState. A registration success closes the screen without setting loginState, so
     * onDestroy then sends the cancel broadcast unless loginState was set earlier.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when (action) {
                Config.ACTION_BROADCAST_LOGIN -> {//登录成功后，关闭页面
                    loginState = true
                    finish()
                }
                Config.ACTION_BROADCAST_LOGIN_STATES -> loginState = true//登录状态更新
                Config.ACTION_BROADCAST_REGISTER_SUCCESS -> finish()
                else -> {}
            }
        }
    }

    var mClassDialog: LmsClassicDialog? = null
    var historyUserBeans: MutableList<HistoryUserBean>? = null
    /**
     * Holds the formatted number rebuilt in onTextChanged; the focus listener and the button state
     * read its length.
     */
    val phoneNumSpace = StringBuffer()

    private fun registerBroadcastReceiver() { // 注册广播
        val intentFilter = IntentFilter()
        intentFilter.addAction(Config.ACTION_BROADCAST_LOGIN)
        intentFilter.addAction(Config.ACTION_BROADCAST_LOGIN_STATES)
        intentFilter.addAction(Config.ACTION_BROADCAST_REGISTER_SUCCESS)
        // The receiver registered here is removed in onDestroy with the same
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter)
    }
    override fun onDestroy() {
        // LMS.hasFinishCallback lets the login callback fire only while the flag is unset, and
        // this sets it so later destroys skip the call.
        if (LMS.getInstance().iLoginFinishCallback != null && !LMS.hasFinishCallback) {
            LMS.getInstance().iLoginFinishCallback.callback(loginState)
            LMS.hasFinishCallback = true
        }
        // A destroy without a login notifies listeners through ACTION_BROADCAST_CANCEL_LOGIN.
        if (!loginState) { // 取消登录时使用
            LocalBroadcastManager.getInstance(mContext)
                .sendBroadcast(Intent(Config.ACTION_BROADCAST_CANCEL_LOGIN))
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
        super.onDestroy()
    }
}
