/*
 * Shows the outcome of a recharge, a gift activation or a product exchange, chosen by the KEY_TYPE
 * and KEY_STATUS extras of the launching intent. initView inflates the binding and reads both
 * extras once into fields. It then picks the title and result text from the type, and the image
 * and Complete button from the status. The back arrow and Complete both only finish the activity,
 * and nothing is returned to the caller.
 */
package com.dorritro.wallet.recharge

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.dorritro.ttwallet.R
import com.dorritro.ttwallet.databinding.TdWalletResultActivityBinding
import com.dorritro.wallet.base.WalletBaseActivity

/**
 * These are the KEY_TYPE values; initView treats any value other than 0 or 2 as activation, so
 * RESULT_TYPE_ACTIVATION itself is never compared.
 */
const val RESULT_TYPE_RECHARGE = 0
const val RESULT_TYPE_ACTIVATION = 1
const val RESULT_TYPE_EXCHANGE_PRODUCT = 2
/**
 * 充值结果，激活结果，兑换商品结果
 * */
class ResultActivity:WalletBaseActivity() {

    private lateinit var mBinding: TdWalletResultActivityBinding
    private var mType = 0
    private var mStatus = false

    override fun initView() {
        mBinding = TdWalletResultActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // A missing KEY_TYPE shows the recharge texts, and a missing KEY_STATUS counts as failure.
        mType = intent.getIntExtra("KEY_TYPE", RESULT_TYPE_RECHARGE)
        mStatus = intent.getBooleanExtra("KEY_STATUS", false)
        if (mType == RESULT_TYPE_RECHARGE) {
            //充值
            mBinding.tvTitle.text = resources.getString(R.string.point_card_recharge_result_title)
            if (mStatus){
                mBinding.tvResult.text = resources.getString(R.string.pay_successful)
            }else {
                mBinding.tvResult.text = resources.getString(R.string.pay_failured)
            }
        } else if (mType == RESULT_TYPE_EXCHANGE_PRODUCT){
            //兑换商品
            mBinding.tvTitle.text = resources.getString(R.string.integral_exchange_result)
            if (mStatus){
                mBinding.tvResult.text = resources.getString(R.string.integral_exchange_success)
            }else {
                mBinding.tvResult.text = resources.getString(R.string.integral_exchange_faild)
            }
        } else {
            //激活
            mBinding.tvTitle.text = resources.getString(R.string.point_card_gift_activation_result)
            if (mStatus){
                mBinding.tvResult.text = resources.getString(R.string.point_card_gift_activation_success)
            }else {
                mBinding.tvResult.text = resources.getString(R.string.point_card_gift_activation_failure)
            }
        }
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        // On failure the Complete button is hidden, which leaves the back arrow as the only way
        // out.
        mBinding.ivImg.setImageResource(if (mStatus)R.drawable.td_wallet_success_img else R.drawable.td_wallet_fail_img)
        mBinding.tvComplete.visibility = if (mStatus)View.VISIBLE else View.GONE
        mBinding.tvComplete.setOnClickListener {
            finish()
        }
    }

    override fun initData() {

    }

    override fun initBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .init()
    }
}
