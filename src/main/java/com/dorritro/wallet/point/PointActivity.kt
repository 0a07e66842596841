/*
 * Shows the user's point balance, a warning about points that will soon expire, and a carousel of
 * activities, each of which opens an invite screen. initView sets the layout and static text, then
 * registers the view-model observers and the click listeners. initData starts the activity-list
 * load, and onResume reloads the balance, so results arrive later through the LiveData observers.
 * Pull-to-refresh requests both loads again. The isShowError flag is shared by the error observer
 * and the refresh listener, so it limits how many toasts one load round can produce.
 */
package com.dorritro.wallet.point

import android.content.Intent
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.lms.sdk.weiget.VciClassicDialog
import com.dorritro.ttwallet.R
import com.dorritro.ttwallet.databinding.TdPointActivityBinding
import com.dorritro.wallet.TdWalletManager
import com.dorritro.wallet.base.WalletBaseActivity
import com.dorritro.wallet.gift.GiftCardActivity
import com.dorritro.wallet.invite.InviteActivity
import com.dorritro.wallet.point.adapter.AdBannerAdapter
import com.dorritro.wallet.point.bean.FissionActivity
import com.dorritro.wallet.point.viewmodel.PointViewModel
import com.dorritro.wallet.pointMall.PointMallActivity
import com.dorritro.wallet.utils.TdWalletUtils
import com.dorritro.wallet.widget.TdRefreshHeader
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

import kotlin.math.abs

class PointActivity : WalletBaseActivity() {

    /**
     * Created lazily on first access, which happens in initView when setContentView needs the root
     * view.
     */
    private val mBinding: TdPointActivityBinding by lazy { TdPointActivityBinding.inflate(layoutInflater) }
    private val mViewModel: PointViewModel by lazy { ViewModelProvider(this).get(PointViewModel::class.java) }
    /**
     * Set by the first error that is not -1 and cleared only by pull-to-refresh.
     */
    private var isShowError = false //控制同时多个接口报错 只弹出toast 提示异常

    companion object {
        const val ACTIVITYID = "activityId"
    }

    /**
     * Holds the most recent balance delivered by the mPoint observer.
     */
    var point = 0

    override fun initView() {
        setContentView(mBinding.root)
        mBinding.titleLayout.tvTitle.text = getString(R.string.person_integral)
        mBinding.inLayout.tvTips.text = getString(R.string.integral_to_gift_tip).uppercase()
        mBinding.inLayout.tvPayment.text = "《${getString(R.string.general_payment_terms)}》"

        setObserver()
        initListener()
    }

    override fun initData() {
        // The loading indicator is hidden by the error observer or the activity-list observer, not
        // by the point observer.
        showLoading()
        mViewModel.getFissionActivityList() //获取活动数据
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance reloads after the user returns from the record,
        // mall or gift-card screens.
        mViewModel.getPoint()
    }

    private fun setObserver() {
        mViewModel.mPoint.observe(this) { pointBean ->
            if (pointBean != null) {
                point = pointBean.integral
                mBinding.inLayout.tvMyPoint.text = TdWalletUtils.getMoneyShowStr(pointBean.integral)

                // Only a positive expiring amount shows the warning row; zero hides the line, text
                // and icon.
                if (pointBean.soonExpireIntegral > 0) {
                    val soonExpireIntegral = pointBean.soonExpireIntegral.toString()
                    val tips = getString(R.string.month_end)

                    // The amount and the month-end text are formatted into one string, then both
                    // pieces are colored red inside it.
                    val integralExpired = getString(R.string.integral_expired, soonExpireIntegral, tips)
                    val builder = getSpannableStringBuilder(integralExpired, soonExpireIntegral, tips)

                    mBinding.inLayout.apply {
                        tvTip.text = builder
                        line.isVisible = true
                        tvTip.isVisible = true
                        ivTip.isVisible = true
                    }
                } else {
                    mBinding.inLayout.apply {
                        line.isGone = true
                        tvTip.isGone = true
                        ivTip.isGone = true
                    }
                }
            }
        }

        mViewModel.errorCode.observe(this) {
            hideLoading()
            mBinding.smartRefreshLayout.finishRefresh()
            // An error code of -1 still stops the loading indicator and the refresh animation, but
            // shows no toast.
            if (it != null && it == -1) return@observe
            // getPoint and getFissionActivityList can both fail in one round, and this check lets
            // only the first failure show a toast.
            if (isShowError) return@observe
            isShowError = true
            // The error code is passed to StringUtils.getResString, which turns it into the
            // message text.
            TToast.shortToast(TdWalletManager.getContext(), StringUtils.getResString(TdWalletManager.getContext(), it!!))
        }

        mViewModel.mFissionActivity.observe(this) { fissionActivityList ->
            hideLoading()
            mBinding.smartRefreshLayout.finishRefresh()
            // A null or empty list makes the banner invisible rather than gone, so it keeps its
            // layout space.
            if (fissionActivityList.isNullOrEmpty()) {
                mBinding.inLayout.banner.isInvisible = true
                return@observe
            }
            mBinding.inLayout.banner.isVisible = true

            // This unchecked cast gives the banner its generic types so that setAdapter accepts
            // AdBannerAdapter.
            val banner = mBinding.inLayout.banner as Banner<FissionActivity, AdBannerAdapter>

            val adBannerAdapter = AdBannerAdapter(fissionActivityList)
            // Each emission, including each refresh, builds a new adapter and sets up the banner
            // again.
            banner.setAdapter(adBannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(CircleIndicator(this))
                .setIndicatorNormalColorRes(R.color.td_indicator_normal_color)
                .setIndicatorSelectedColorRes(R.color.td_indicator_selected_color)
                .setOnBannerListener { data, position ->
                    val bean = data as FissionActivity
                    // The click passes the tapped item's id under ACTIVITYID, plus its start and
                    // end times, to InviteActivity.
                    val intent = Intent(this, InviteActivity::class.java)
                    intent.putExtra(ACTIVITYID, bean.activityId)
                    intent.putExtra("startTime", bean.startTime)
                    intent.putExtra("endTime", bean.endTime)
                    startActivity(intent)
                }
        }
    }

    fun initListener() {
        mBinding.titleLayout.ivBack.setOnClickListener {
            finish()
        }
        mBinding.titleLayout.ivMsg.setOnClickListener {
            TdWalletManager.startCustomerService()
        }
        mBinding.inLayout.clRecord.setOnClickListener {
            startActivity(Intent(this, PointRecordActivity::class.java))
        }
        mBinding.inLayout.clMall.setOnClickListener {
            gotoPointMall()
        }
        mBinding.inLayout.clCard.setOnClickListener {
            startActivity(Intent(this, GiftCardActivity::class.java))
        }
        mBinding.inLayout.tvPayment.setOnClickListener {
            TdWalletManager.startPayAgreement(getString(R.string.general_payment_terms))
        }

        mBinding.smartRefreshLayout.setOnRefreshListener {
            // Clearing the flag lets the new round of requests show one error toast again.
            isShowError = false
            mViewModel.getPoint()
            mViewModel.getFissionActivityList() //获取活动数据
        }


        mBinding.walletRefreshHeader.setMoveListener(object : TdRefreshHeader.OnMoveListener {
            override fun onMoving(
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                height: Int,
                maxDragHeight: Int
            ) {
                // Dividing the Int offset by the Float height gives a Float ratio. For example, an
                // offset of 300 px with a height of 450 px gives a ratio of 0.667 and a scale of
                // 1.667. The property is initialized when the activity is constructed, so it
                // already has its value before any drag event arrives.
                val temp = abs(offset / mBgImgHeight) + 1
                scaleImg(temp)

                Log.w("123", "offset: $temp")
            }

        })
    }

    //放大图片
    private var mBgImgHeight: Float =  TdWalletUtils.dp2px( 150.0f)
    /**
     * Both axes get the same factor, so the background image grows without being stretched.
     */
    private fun scaleImg(scale: Float) {
        mBinding.ivBg.scaleY = scale
        mBinding.ivBg.scaleX = scale
    }

    private fun gotoPointMall() {
        // With no serial number (null or empty), the user gets an activation dialog instead of the
        // mall.
        if (TdWalletManager.getSn().isNullOrEmpty()) {
            val dialog = VciClassicDialog(this)
            dialog.setMessage(getString(R.string.please_activate_VCI))
            dialog.setLeftListener(R.string.app_cancel) {
                dialog.dismiss()
            }
            dialog.setLeftBtnTextColor(R.color.lms_color_999)
            dialog.setRightBtnTextColor(R.color.lms_color_F22222)
            dialog.setRightListener(R.string.point_card_gift_card_activation) {
                // Activation is started first, and then the dialog is closed.
                TdWalletManager.activationDevice()
                dialog.dismiss()
            }
            dialog.show()
        } else {
            startActivity(Intent(this, PointMallActivity::class.java))
        }
    }

    private fun getSpannableStringBuilder(
        integralExpired: String,
        soonExpireIntegral: String,
        tips: String
    ): SpannableStringBuilder {
        // indexOf finds the first occurrence of each piece in the formatted text. For example,
        // with the text "50 points expire at month end" and the amount "50", the red span covers
        // positions 0 to 2.
        val startInteger = integralExpired.indexOf(soonExpireIntegral);
        val endInteger = startInteger + soonExpireIntegral.length;
        val startTips = integralExpired.indexOf(tips);
        val endTips = startTips + tips.length;

        val builder = SpannableStringBuilder(integralExpired)
        builder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.lms_color_F22222
                )
            ), startInteger, endInteger, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The month-end text gets its own red span, independent of the amount's span.
        builder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.lms_color_F22222
                )
            ), startTips, endTips, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }
}
