/*
 * Runs a gift card activation screen: the user types a card number, which is forced to upper case,
 * and a password, and when the number field loses focus holding 18 characters the view model is
 * asked for the card type. The observed type decides whether the device SN row is shown; for those
 * types a SN taken from TdWalletManager must be picked before submit is enabled. Submitting calls
 * exchangePointCard, and the JSON reply either opens ResultActivity or goes, like card-type error
 * codes, to showActivationError, which shows a dialog or a toast. setSubmitBtn reads card number,
 * password, SN and type, so it is re-run after any of them changes.
 */
package com.dorritro.wallet.gift

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.ttwallet.R
import com.dorritro.ttwallet.databinding.TdWalletGiftCardActivityBinding
import com.dorritro.wallet.TdWalletManager
import com.dorritro.wallet.base.WalletBaseActivity
import com.dorritro.wallet.dialog.SelectSnDialog
import com.dorritro.wallet.dialog.WalletConfirmDialog
import com.dorritro.wallet.recharge.ResultActivity
import com.dorritro.wallet.utils.TdWalletLog
import com.dorritro.wallet.utils.TdWalletUtils

//礼品卡激活
class GiftCardActivity : WalletBaseActivity() {

    override fun initData() {

    }

    private lateinit var mBinding: TdWalletGiftCardActivityBinding
    private lateinit var mViewModel: GiftCardViewModule
    private var mConfirmDialog: WalletConfirmDialog? = null
    private var mSelectSnDialog: SelectSnDialog? = null
    /**
     * SN picked in SelectSnDialog; it stays null until a pick is made and is passed as it stands
     * to exchangePointCard.
     */
    private var mSnStr: String? = null
    /**
     * Read again from TdWalletManager each time a type needing an SN arrives; selectSn and the SN
     * hint both use it.
     */
    private var mSnList: List<String>? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        mBinding = TdWalletGiftCardActivityBinding.inflate(layoutInflater)
        // The view model must exist before initListener, because the observers registered there
        // are attached to its LiveData.
        mViewModel = ViewModelProvider(this).get(GiftCardViewModule::class.java)
        setContentView(mBinding.root)
        // Starts dimmed to match the disabled look until setSubmitBtn first runs.
        mBinding.tvSubmit.alpha = 0.5f
        initListener()

        //触摸外布，隐藏键盘
        window.decorView.rootView.setOnTouchListener { v, event ->
            try {
                // Only a finished touch is checked, so taps and drags end with at most one
                // keyboard hide.
                if (event.action == MotionEvent.ACTION_UP) {
                    val r = Rect()
                    v.getWindowVisibleDisplayFrame(r)
                    val height = v.height
                    TdWalletLog.d(TAG, "setOnTouchListener  eventY= " + event.y + "  rectY= " + r.top + " height= " + height)

                    // The visible display frame excludes the area covered by the soft keyboard, so
                    // only touches above its bottom edge hide it.
                    if (event.y < r.bottom) {
                        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                    }
                }
            }catch (e: Exception) {}
            // Returning false leaves the touch unconsumed, so normal touch handling still runs.
            false
        }

        mBinding.tvPayment.text = "《" + this.getString(R.string.general_payment_terms)  + "》"
    }

    private fun initListener() {
        mViewModel.mLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // Each branch only sets visibility and text; the trailing setSubmitBtn call then re-checks
        // whether an SN is now required.
        mViewModel.mCardType.observe(this) {
            when (it) {
                -1 -> { //未获取到卡类型
                    mBinding.tvCardType.visibility = View.GONE
                    mBinding.groupSn.visibility = View.GONE
                }
                1, 2 -> { //积分卡
                    mBinding.tvCardType.text = getString(R.string.point_card_gift_type_recharge)
                    mBinding.groupSn.visibility = View.GONE
                    mBinding.tvCardType.visibility = View.VISIBLE
                }
                else -> { //需选择设备SN的卡
                    when(it) {
                        5, 6 -> {
                            mBinding.tvCardType.text = ""
                        }
                        else -> {
                            mBinding.tvCardType.text = getString(R.string.point_card_gift_type_diag)
                        }
                    }
                    mBinding.groupSn.visibility = View.VISIBLE
                    mBinding.tvCardType.visibility = View.VISIBLE

                    mSnList = TdWalletManager.getSn()
                    // A null list falls through to the "select device" hint; only a list that is
                    // present but empty shows the "no device" hint.
                    if(null != mSnList && mSnList!!.isEmpty()) {
                        mBinding.tvSn.setHint(R.string.tips_no_device)
                    } else {
                        mBinding.tvSn.setHint(R.string.label_select_device)
                    }
                }
            }
            setSubmitBtn()
        }
        mViewModel.mExchangeResultJson.observe(this) {
            try {
                // A parse failure or a missing "code" ends in the catch, which only logs, so the
                // user then gets neither a result screen nor an error.
                val json = JSONObject.parseObject(it)
                val code = json.getInteger("code")
                // With code 2000 the result screen opens with type 1 and status true, and this
                // screen finishes so back does not return to it.
                if (code == 2000) {
                    val intent =  Intent(this, ResultActivity::class.java)
                    intent.putExtra("KEY_TYPE", 1)
                    intent.putExtra("KEY_STATUS", true)
                    startActivity(intent)
                    finish()
                } else {
                    showActivationError(code, json)
                }

            } catch (e: Exception) {
                TdWalletLog.d(TAG, "mExchangeResultJson " + e.stackTraceToString())
            }
        }
        // Card-type errors carry no JSON body, so the codes that read "data" get a null num here.
        mViewModel.mCardTypeErrorCode.observe(this) {
            showActivationError(it, null)
        }

        mBinding.ivBack.setOnClickListener {
            finish()
        }

        mBinding.ivHistory.setOnClickListener {
            startActivity(Intent(this, GiftActivationRecordActivity::class.java))
        }

        mBinding.llSn.setOnClickListener {
            selectSn()
        }

        mBinding.tvSubmit.setOnClickListener {
            // Local copies let the null check smart-cast the mutable properties before they are
            // passed on.
            val mCardNoStr = mCardNoStr
            val mPwdStr = mPwdStr
            if(null != mCardNoStr && null != mPwdStr) {
                // The loader is shown at once; hiding it is left to the view model's mLoading
                // observer.
                showLoading()
                mViewModel.exchangePointCard(mCardNoStr, mPwdStr, mSnStr)
            }
        }
        // AllCaps is appended to the existing filters instead of replacing them, so any length
        // limit from the layout still applies.
        mBinding.etCardNo.filters = mBinding.etCardNo.filters.plus(InputFilter.AllCaps()) //过滤器，自动转大写
        mBinding.etCardNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mBinding.ivClearCardNo.visibility = if (null != s && s.length > 0) View.VISIBLE else View.GONE
                mCardNoStr = s?.toString()
                TdWalletLog.d(TAG, "etCardNo= " + s)

                setSubmitBtn()
            }
        })

        mBinding.etCardPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mBinding.ivClearCardPwd.visibility = if (s != null && s.length > 0) View.VISIBLE else View.GONE
                mPwdStr = s?.toString()
                TdWalletLog.d(TAG, "etCardPwd length= " + (s?.length ?: 0))
                setSubmitBtn()
            }
        })

        mBinding.etCardNo.setOnFocusChangeListener { v, hasFocus ->
            TdWalletLog.d(TAG, "cardNo focus= " + hasFocus)
            if(!hasFocus) {
                // For example, a 17-character number posts -1, which hides the type and SN rows;
                // exactly 18 characters triggers the remote lookup.
                if (null != mCardNoStr && mCardNoStr?.length == 18) {
                    showLoading()
                    //获取卡类型，根据类型判断是否需要sn码
                    mViewModel.getCardType(mCardNoStr.toString())
                } else {
                    mViewModel.mCardType.postValue(-1)
                }
            }
        }

        // Setting empty text fires afterTextChanged, which clears the stored value, hides this
        // icon and disables submit.
        mBinding.ivClearCardNo.setOnClickListener { mBinding.etCardNo.setText("") }
        mBinding.ivClearCardPwd.setOnClickListener { mBinding.etCardPwd.setText("") }

        mBinding.tvPayment.setOnClickListener {
            TdWalletManager.startPayAgreement(getString(R.string.general_payment_terms))
        }

        mBinding.scrollView.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            try {
                // Fade is linear over 200 dp of scroll; for example, if 200 dp is 600 px, scrollY
                // 300 gives alpha 0.5, and past 480 px the title turns dark.
                val mAlpha = scrollY / TdWalletUtils.dp2px(200.0f)
                mBinding.titleBg.alpha = mAlpha
                if (mBinding.titleBg.alpha > 0.8f) {
                    mBinding.tvTitle.setTextColor(getColor(R.color.td_wallet_title_color_dark))
                    mBinding.ivHistory.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                    mBinding.ivBack.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                    // Dark status bar icons are needed once the title background is mostly opaque,
                    // so they stay visible on it.
                    ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init()
                } else {
                    mBinding.tvTitle.setTextColor(getColor(R.color.td_wallet_title_color))
                    mBinding.ivHistory.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                    mBinding.ivBack.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                    ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).init()
                }
            } catch (e: Exception) {
                Log.d("123", "滑动检测异常: " + e.message)
            }
        }

        //点非输入框区点收起键盘
        mBinding.clRoot.setOnTouchListener { v, event ->
            if (v is EditText) {
                //如果是输入框，则清除焦点
                v.clearFocus()
            }
            KeyboardUtils.hideSoftInput(v)
            // Whether the touch counts as consumed is left to the activity's own onTouchEvent
            // result.
            onTouchEvent(event)
        }
    }

    /**
     * Both start empty rather than null, so submit stays disabled until the user types in both
     * fields.
     */
    private var mCardNoStr: String? = ""
    private var mPwdStr: String? = ""

    @SuppressLint("DiscouragedApi")
    private fun showActivationError(code: Int, jsonObject: JSONObject?) {
        when (code) {
            // The message string is looked up by the name "http_code_z" plus the code; the title
            // is overridden for three of these codes, while 60522 and 60523 keep the generic
            // app_tip title.
            60517, 60518, 60521, 60522, 60523 -> {
                val tips = getString(resources.getIdentifier("http_code_z${code}", "string", packageName.toString()))
                var title = getString(R.string.app_tip)
                when(code) {
                    60521 -> {
                        title = getString(R.string.lms_sn_mismatch)
                    }
                    60517 -> {
                        title = getString(R.string.lms_card_not_found)
                    }
                    60518 -> {
                        title = getString(R.string.lms_card_in_use)
                    }
                }
                showErrorTipDialog(title, tips)
            }

            60519, 60520 -> {
                val data = jsonObject?.getJSONObject("data")
                val num = data?.getString("num")
                // The "num" value from the reply's data object is inserted into the message as its
                // format argument.
                val tips = getString(resources.getIdentifier("http_code_z${code}", "string", packageName.toString()), num)
                val title = getString(if (code == 60519) R.string.http_code103 else R.string.lms_card_locked)
                showErrorTipDialog(title, tips)
            }

            //其它错误吐司提示
            else -> {
                // Any other code is shown only as a short toast, with its text resolved from the
                // code by StringUtils.
                TToast.shortToast(this, StringUtils.getResString(LMS.mContext, code))
            }
        }
    }

    private fun showErrorTipDialog(title: String, msg: String) {
        TdWalletLog.d(TAG, "showErrorTipDialog " + msg)

        // Each call replaces the stored reference, so onStop can dismiss only the most recent
        // dialog.
        mConfirmDialog = WalletConfirmDialog(this).setTitle_2(title).setContent(msg).setCancel(null).setConfirm(getString(R.string.app_confirm))
        mConfirmDialog?.show()
    }

    private fun selectSn() {
        // With a null or empty list the tap does nothing.
        mSnList?.let {
            if(it.isNotEmpty()) {
                // After a pick, the dialog is closed and setSubmitBtn runs again, since a goods
                // card needs the SN before submit is enabled.
                mSelectSnDialog = SelectSnDialog(this, it, mSnStr, { sn ->
                    mSnStr = sn
                    mBinding.tvSn.text = mSnStr
                    mSelectSnDialog?.dismiss()
                    setSubmitBtn()
                })
                mSelectSnDialog?.show()
            }
        }
    }

    private fun setSubmitBtn() {
        TdWalletLog.d(TAG, "setSubmitBtn cardNo= " + mCardNoStr + "  sn= " + mSnStr)
        // Because && binds tighter than ||, a missing SN blocks submit only when isGoodsCard is
        // true; for example, number and password filled, no SN and a non-goods card gives enable =
        // true.
        val enable = !(mCardNoStr.isNullOrEmpty() || mPwdStr.isNullOrEmpty() || mViewModel.isGoodsCard() && mSnStr.isNullOrEmpty())
        TdWalletLog.d(TAG, "setSubmitBtn  isEnabled= " + enable)
        mBinding.tvSubmit.isEnabled = enable
        if(enable) {
            mBinding.tvSubmit.alpha = 1.0f
        } else {
            mBinding.tvSubmit.alpha = 0.5f
        }
    }

    /**
     * Open dialogs are dismissed when the screen stops so they do not stay on screen over a
     * stopped activity.
     */
    override fun onStop() {
        super.onStop()
        mSelectSnDialog?.dismiss()
        mConfirmDialog?.dismiss()
    }
}
