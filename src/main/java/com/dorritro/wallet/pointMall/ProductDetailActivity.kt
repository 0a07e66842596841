/*
 * Shows one point-mall product and lets the user spend points on one of its SKUs. initData reads
 * productId, sn and the user's point balance from the Intent, then asks PointMallViewModel for the
 * detail. The LiveData observers registered in setObserver fill the SKU list, select the first SKU
 * and use checkPoint to enable or disable the pay button. The adapter's click callback and the
 * detail observer both write checkSkuPosition, and gotoPay and checkPoint read it as the index
 * into mAdapter.mList. Confirming the exchange dialog calls integralPayment, and the payResult or
 * errorCode outcome opens ResultActivity and closes this screen.
 */
package com.dorritro.wallet.pointMall

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.dorritro.commons.util.LLogNoWrite
import com.dorritro.framework.widget.RecyclerViewDivider
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.weiget.VciClassicDialog
import com.dorritro.ttwallet.R
import com.dorritro.ttwallet.databinding.TdPointMallProductDetailActivityBinding
import com.dorritro.wallet.TdWalletManager
import com.dorritro.wallet.base.WalletBaseActivity
import com.dorritro.wallet.dialog.TDSoftwareDescriptionDialog
import com.dorritro.wallet.pointMall.adapter.SubscribeAdapter
import com.dorritro.wallet.pointMall.bean.SoftDetailBean
import com.dorritro.wallet.pointMall.viewmodel.PointMallViewModel
import com.dorritro.wallet.recharge.ResultActivity
import com.dorritro.wallet.utils.TdWalletUtils

class ProductDetailActivity : WalletBaseActivity() {

    private val mBinding by lazy {
        TdPointMallProductDetailActivityBinding.inflate(
            layoutInflater
        )
    }

    private val mViewModel: PointMallViewModel by lazy {
        ViewModelProvider(this).get(
            PointMallViewModel::class.java
        )
    }
    /**
     * Kept so the description dialog and the confirmation message can read the loaded product; it
     * stays null until the first detail arrives, so the description click does nothing before
     * then.
     */
    private var softDetailBean: SoftDetailBean? = null
    /**
     * Index of the chosen SKU in mAdapter.mList; the detail observer resets it to 0 on every load.
     */
    internal var checkSkuPosition = 0
    internal val mAdapter: SubscribeAdapter by lazy {
        // Receives the tapped position and clears isSelect on every item before setting it on the
        // tapped one, so only one row shows as selected; it then rechecks whether the balance
        // covers the new SKU.
        SubscribeAdapter(this) {
            checkSkuPosition = it
            mAdapter.mList.forEach {
                it.isSelect = false
            }
            mAdapter.mList[it].isSelect = true
            mAdapter.notifyDataSetChanged()
            checkPoint()
        }
    }
    /**
     * The user's point balance from the launching Intent (default 0), compared with each SKU's
     * integralExchangeNum.
     */
    var point = 0
    /**
     * Assigned in initData and read again by the retry listener and the payment call, so those
     * paths must run after initData.
     */
    private lateinit var checkSN: String
    lateinit var productId: String

    override fun initView() {
        setContentView(mBinding.root)
        mBinding.tvPay.text = getString(R.string.exchange_right_now)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.addItemDecoration(RecyclerViewDivider(TdWalletUtils.dp2px(8f).toInt(),resources.getColor(R.color.transparent)))
        mBinding.recyclerView.adapter = mAdapter
        setObserver()
    }

    override fun initData() {
        initListener()
        productId = intent.getStringExtra("productId").toString()
        checkSN = intent.getStringExtra("sn").toString()
        point = intent.getIntExtra("point", 0)
        showLoading()
        mViewModel.getMallDetail(productId,checkSN)
    }

    private fun setObserver() {
        // Each new detail replaces the whole list. Using getOrNull means an empty skuList selects
        // nothing instead of throwing, and checkPoint then disables the pay button because index 0
        // is not below size 0.
        mViewModel.mSoftDetailBean.observe(this) {
            hideLoading()
            if (null != it) {
                softDetailBean = it
                mBinding.tvName.text = it.productName
                mAdapter.mList.clear()
                checkSkuPosition = 0
                it.skuList.getOrNull(checkSkuPosition)?.isSelect = true
                mAdapter.mList.addAll(it.skuList)
                mAdapter.notifyDataSetChanged()
                checkPoint()
                setStoreOrderImage(it.softCode)
            }
        }
        // A value of -1 skips the toast but is still passed to showErrorView.
        mViewModel.detailErrorCode.observe(this) {
            hideLoading()
            if (it != -1) {
                TToast.shortToast(
                    TdWalletManager.getContext(),
                    StringUtils.getResString(TdWalletManager.getContext(), it!!)
                )
            }
            showErrorView(it!!)
        }
        // The payment outcome is forwarded as KEY_STATUS with KEY_TYPE 2, and this screen
        // finishes.
        mViewModel.payResult.observe(this) {
            hideLoading()
            val intent = Intent(this, ResultActivity::class.java)
            intent.putExtra("KEY_TYPE", 2)
            intent.putExtra("KEY_STATUS", it!!)
            startActivity(intent)
            finish()
        }
        mViewModel.errorCode.observe(this) {
            hideLoading()
            // Only code 13131 keeps the user on this screen with a toast. Any other value,
            // including null, is treated as a failed exchange and opens ResultActivity with
            // KEY_STATUS false.
            if (it != null && it == 13131) {
                TToast.shortToast(
                    TdWalletManager.getContext(),
                    StringUtils.getResString(TdWalletManager.getContext(), it)
                )
            } else {
                val intent = Intent(this, ResultActivity::class.java)
                intent.putExtra("KEY_TYPE", 2)
                intent.putExtra("KEY_STATUS", false)
                startActivity(intent)
                finish()
            }
        }
        // Unlike detailErrorCode, this path only shows a toast and leaves the content view in
        // place.
        mViewModel.errorDataCode.observe(this) {
            hideLoading()
            if (it != -1) {
                TToast.shortToast(
                    TdWalletManager.getContext(),
                    StringUtils.getResString(TdWalletManager.getContext(), it!!)
                )
            }
        }
    }

    fun initListener() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.clDescription.setOnClickListener {
            if (null != softDetailBean) {
                val dialog = TDSoftwareDescriptionDialog(this, softDetailBean?.context)
                dialog.show()
            }
        }
        mBinding.tvPay.setOnClickListener {
            gotoPay()
        }
        // Retry brings back the content view and repeats the request with the same productId and
        // sn.
        setRetryListener {
            showContentView()
            mViewModel.getMallDetail(productId,checkSN)
        }
    }

    private fun gotoPay() {
        // Maps the SKU's specification to a period label: 1 gives year, 2 gives quarter and 3
        // gives month. Any other value falls back to the year label.
        var specification = mAdapter.mList[checkSkuPosition].specification
        val specificationStr = if (specification == 1) {
            getString(R.string.year)
        } else if (specification == 2) {
            getString(R.string.single_quarter)
        } else if (specification == 3) {
            getString(R.string.single_month)
        } else {
            getString(R.string.year)
        }
        val dialog = VciClassicDialog(this)
        dialog.setTitle(getString(R.string.confirm_exchange))
        // The message highlights the SKU's point cost inside the formatted tip text.
        dialog.setMessage(
            getSpannableStringBuilder(
                getString(
                    R.string.confirm_exchange_tips,
                    mAdapter.mList[checkSkuPosition].integralExchangeNum.toString(),
                    softDetailBean?.productName,
                    specificationStr
                ),
                mAdapter.mList[checkSkuPosition].integralExchangeNum.toString()
            )
        )
        dialog.setLeftListener(R.string.app_cancel) {
            dialog.dismiss()
        }
        dialog.setLeftBtnTextColor(com.dorritro.ttwallet.R.color.lms_color_999)
        dialog.setRightBtnTextColor(com.dorritro.ttwallet.R.color.lms_color_F22222)
        dialog.setRightListener(R.string.confirm_exchange) {
            dialog.dismiss()
            showLoading()
            // The payment sends the SKU that is selected at the moment the user confirms, not when
            // the dialog opened.
            mViewModel.integralPayment(
                productId,
                checkSN,
                mAdapter.mList[checkSkuPosition].skuId
            )
        }
        dialog.show()
    }

    override fun initBar() {
        ImmersionBar.with(this).fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .init()
    }

    internal fun checkPoint() {
        // The button is enabled only when a SKU exists at the index and the balance covers its
        // cost. For example, point 300 against a cost of 500 shows integral_not_enough and
        // disables the button.
        if (checkSkuPosition < mAdapter.mList.size && point >= mAdapter.mList[checkSkuPosition].integralExchangeNum) {
            mBinding.tvPay.text = getString(R.string.exchange_right_now)
            mBinding.tvPay.isEnabled = true
        } else {
            mBinding.tvPay.text = getString(R.string.integral_not_enough)
            mBinding.tvPay.isEnabled = false
        }
    }

    private fun getSpannableStringBuilder(
        content: String, charSequence: String
    ): SpannableStringBuilder {
        // Colours only the first occurrence of charSequence. For example, content "Use 500 points"
        // with "500" gives start 4 and end 7.
        val startIndex = content.indexOf(charSequence)
        val endIndex = startIndex + charSequence.length
        val style = SpannableStringBuilder(content)
        style.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this, R.color.lms_color_F22222
                )
            ),
            startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return style
    }

    /**
     * 设置LOGO图标
     */
    private fun setStoreOrderImage(softCode: String) {
        LLogNoWrite.w("bcf", "$TAG--softCode=$softCode")
        // An empty softCode shows the default store logo.
        if (TextUtils.isEmpty(softCode)) {
            mBinding.ivLog.setImageResource(R.drawable.store_normal)
            return
        }
        // The checks run in order on the lowercased code and the first match wins; codes that
        // match none of them get store_normal.
        if (softCode.lowercase().contains(
                "carsw"
            )
        ) {
            mBinding.ivLog.setImageResource(R.drawable.store_diag)
        } else if (softCode.lowercase()
                .contains("carmotosw")
        ) {
            mBinding.ivLog.setImageResource(R.drawable.store_moto)
        } else if (softCode.lowercase()
                .contains("carimmosw")
        ) {
            mBinding.ivLog.setImageResource(R.drawable.store_immo)
        } else {
            mBinding.ivLog.setImageResource(R.drawable.store_normal)
        }
    }
}
