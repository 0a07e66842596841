/*
 * Runs a point-card recharge screen: a list backed by RechargeAdapter and fed by RechargeViewModel
 * LiveData, a submit button gated by an agreement checkbox, and pull-to-refresh. initData depends
 * on mViewModel and the observers created in initView, so it must be called after it. Balance and
 * list results flow from the view model into the adapter, and list results also choose which error
 * view otherView shows and whether submit is enabled. A listener stored on TdWalletManager opens
 * ResultActivity when a payment result arrives and is cleared in onDestroy.
 */
package com.dorritro.wallet.recharge

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.dorritro.lms.sdk.weiget.OtherViewHolder
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.ttwallet.R
import com.dorritro.ttwallet.databinding.TdWalletRechargeActivityBinding
import com.dorritro.wallet.TdWalletManager
import com.dorritro.wallet.base.Action
import com.dorritro.wallet.base.WalletBaseActivity
import com.dorritro.wallet.dialog.WalletConfirmDialog
import com.dorritro.wallet.net.TDWalletHttpUtils
import com.dorritro.wallet.utils.TdWalletLog
import com.dorritro.wallet.utils.TdWalletUtils
import com.dorritro.wallet.widget.TdRefreshHeader

class RechargeActivity : WalletBaseActivity() {

    private val mAdapter = RechargeAdapter()
    private lateinit var mViewModel: RechargeViewModel
    /**
     * Starts from the KEY_BALANCE extra, which may be null, and is replaced by every balanceLD
     * emission.
     */
    private var mBalance: String? = null

    private lateinit var mBinding: TdWalletRechargeActivityBinding

    override fun initBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView() {
        mViewModel = ViewModelProvider(this).get(RechargeViewModel::class.java)
        mBalance = intent.getStringExtra("KEY_BALANCE")
        mBinding = TdWalletRechargeActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Submit stays disabled until a list result leaves the adapter with a selection, meaning
        // mSelectPosition is not -1.
        setSubmitEnable(false)
        mBinding.otherView.setHolder(OtherViewHolder(this).apply {
            // The retry handler requests the list again, returns to the content view and puts the
            // adapter item at position 1 back into its loading state.
            this.setOnListener {
                mViewModel.getRechargeList()
                mBinding.otherView.showContentView()
                mAdapter.isShowLoading = true
                //更新点卡充值列表
                mAdapter.notifyItemChanged(1)
            }
        })
        mBinding.otherView.showContentView()

        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter.setBalance(mBalance)
        mBinding.recyclerView.adapter = mAdapter
        mViewModel.balanceLD.observe(this) {
            mBalance = it

            try {
                // The adapter's balance is updated first so later rebinds are correct; the text of
                // the item at position 0 is then written directly if that view is laid out.
                mAdapter.setBalance(mBalance)
                //如果报错了就局部刷新
                var view = mBinding.recyclerView.layoutManager?.findViewByPosition(0)
                view?.findViewById<TextView>(R.id.tvWalletAmount)?.text =
                    TdWalletUtils.getMoneyShowStr(mBalance)
            } catch (e: Exception) {
                try {
                    mAdapter.notifyItemChanged(0)
                } catch (e: Exception) {
                    TdWalletLog.d(TAG, "balanceLD ${e.printStackTrace()}")
                }
            }
        }

        mViewModel.mRechargeList.observe(this) {
            val code = it.first
            val list = it.second
            // Success needs code 2000 and a non-empty list; for example, code 2000 with an empty
            // list takes the else branch and, if the adapter holds nothing, shows the server view.
            if (code == 2000 && list != null && list.size > 0) {
                mAdapter.setData(list)
                mAdapter.notifyDataSetChanged()
                mBinding.otherView.showContentView()
            } else {
                //有老数据，显示老数据
                if (mAdapter.mList.size > 0) {
                    //什么都不用做
                } else {
                    //防止万一
                    when (code) {
                        -1000 -> {
                            // Codes map to views as follows: -1000 to data error, -1 to network,
                            // 100001 to timeout, and any other code to the server view.
                            mBinding.otherView.showDataErrorView()
                        }
                        -1 -> {
                            mBinding.otherView.showNetView()
                        }
                        100001 -> {
                            mBinding.otherView.showTimeOutView()
                        }
                        else -> {
                            //默认先展示服务器错误数据
                            mBinding.otherView.showServerView()
                        }
                    }
                }
            }

            // Runs for every result, success or failure, so the loading state set by initData or a
            // retry is always cleared and the refresh header stops.
            mAdapter.isShowLoading = false
            mAdapter.notifyItemChanged(1)
            setSubmitEnable(mAdapter.mSelectPosition != -1)

            mBinding.smartRefreshLayout.finishRefresh()
        }

        mBinding.tvSubmit.setOnClickListener {
            if (!mBinding.ivCheckbox.isSelected) {
                //未同意积分卡协议
                showAgreementDialog()
            } else {
                submit()
            }
        }

        mViewModel.mSubmitErrorResult.observe(this) {
            // For 13108 the adapter marks inventory as abnormal and recomputes its selection, then
            // submit is gated again on whether a selection remains; any other code goes to the
            // generic error toast.
            if (it == 13108) {
                //没有库存弹框
                TToast.shortToast(this, R.string.point_card_recharge_no_stock_toast)
                mAdapter.inventoryAbnormal()
                mAdapter.updateSelect()
                mAdapter.notifyItemChanged(1)
                setSubmitEnable(mAdapter.mSelectPosition != -1)
            } else {
                TDWalletHttpUtils.showErrorToast(it)
            }
        }

        mViewModel.mLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        mBinding.ivCheckbox.setOnClickListener {
            mBinding.ivCheckbox.isSelected = !mBinding.ivCheckbox.isSelected
        }

        //打开点卡协议
        mBinding.tvAgreement.setOnClickListener {
            val link = getString(R.string.point_card_payment_agreement_no_symbol)
            TdWalletManager.startPayAgreement(link)
        }

        // The lambda captures this activity, which is why onDestroy resets it; the Boolean result
        // is forwarded as KEY_STATUS with KEY_TYPE 0.
        TdWalletManager.mPayResultListener = { b ->
            startActivity(Intent(this, ResultActivity::class.java).apply {
                putExtra("KEY_TYPE", 0)
                putExtra("KEY_STATUS", b)
            })
            finish()
        }

        setRefreshLayout()
    }

    override fun initData() {
        // Shows the loading state before the list request starts; the mRechargeList observer
        // clears it.
        mAdapter.isShowLoading = true
        mAdapter.notifyDataSetChanged()

        mViewModel.getRechargeList()
    }

    private fun setSubmitEnable(enable: Boolean) {
        mBinding.tvSubmit.isEnabled = enable
        if (enable) {
            mBinding.tvSubmit.alpha = 1f
        } else {
            // The button is shown at half opacity while disabled and at full opacity when enabled.
            mBinding.tvSubmit.alpha = 0.5f
        }
    }

    private fun setRefreshLayout() {
        //慢慢下拉
        mBinding.smartRefreshLayout.setDragRate(0.4f)
        // Load-more is turned off, so pulling down is the only gesture, and it reloads both the
        // balance and the list.
        mBinding.smartRefreshLayout.setEnableNestedScroll(false)
        mBinding.smartRefreshLayout.setRefreshHeader(TdRefreshHeader(this))
        mBinding.smartRefreshLayout.setEnableAutoLoadMore(false)
        mBinding.smartRefreshLayout.setEnableLoadMore(false)
        mBinding.smartRefreshLayout.setOnRefreshListener {
            mViewModel.getBalance()
            mViewModel.getRechargeList()
        }
    }

    override fun onResume() {
        super.onResume()
        // The balance is fetched again on every resume, so returning from another screen shows the
        // current amount.
        mViewModel.getBalance()
    }

    private fun submit() {
        // A missing selection or product id shows the no-stock toast; otherwise the points of the
        // first SKU of the selected item are sent with the product id.
        var productId = mAdapter.getSelectItem()?.productId
        if (productId == null) {
            TToast.shortToast(this, R.string.point_card_recharge_no_stock_toast)
        } else {
            mViewModel.submit(productId, mAdapter.getSelectItem()?.skuList?.get(0)?.points!!)
        }
    }

    private fun showAgreementDialog() {
        val prefix = getString(R.string.td_wallet_tip_read_agreement)
        val postfix = getString(R.string.point_card_payment_agreement)
        //1.设置span
        val checkSpan = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // Sets a fixed link colour on the paint and removes the underline.
                ds.color = 0xfff22222.toInt()
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                val link = getString(R.string.point_card_payment_agreement_no_symbol)
                TdWalletManager.startPayAgreement(link)
            }
        }
        val spanText = SpannableString(prefix + postfix)
        // The span runs from prefix.length to the end, so only the agreement title is clickable;
        // for a prefix of 10 chars and a total of 20, chars 10 to 19 are clickable.
        spanText.setSpan(checkSpan, prefix.length, spanText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val dialog = WalletConfirmDialog(this)
            .setContent(spanText)
            .setConfirm(getString(R.string.agree_and_continue))
        // Only CONFIRM is handled: it ticks the checkbox, dismisses the dialog and submits
        // straight away, so the user does not have to tap submit again.
        dialog.setOnClickListener { dialog, action, view ->
                if (action == Action.CONFIRM) {
                    mBinding.ivCheckbox.isSelected = true
                    dialog.dismiss()
                    submit();
                }
            }
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the static listener so TdWalletManager holds no reference to this destroyed
        // activity.
        TdWalletManager.mPayResultListener = null
    }
}
