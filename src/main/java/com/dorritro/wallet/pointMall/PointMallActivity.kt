/*
 * Shows the point-mall product list for one selected device SN, with a header image and title bar
 * that react to scrolling and pulling. initView builds the layout, the skeleton placeholder and
 * the LiveData observers. initData reads the current SN and requests up to 100 products, and
 * onResume reloads the point balance each time the screen returns. The view model's mMallList,
 * errorCode and mPoint streams drive the list, the empty and error views and the balance. checkSn
 * and oldSn together decide whether a failed load should replace the shown list with an error
 * view.
 */
package com.dorritro.wallet.pointMall

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.dorritro.commons.util.LLog
import com.dorritro.framework.widget.RecyclerViewDivider
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.utils.SystemUtil
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.ttwallet.R
import com.dorritro.ttwallet.databinding.TdPointMallActivityBinding
import com.dorritro.wallet.TdWalletManager
import com.dorritro.wallet.base.WalletBaseActivity
import com.dorritro.wallet.pointMall.adapter.PointMallAdapter
import com.dorritro.wallet.pointMall.viewmodel.PointMallViewModel
import com.dorritro.wallet.utils.TdWalletUtils
import com.dorritro.wallet.widget.TdRefreshHeader
import kotlin.math.abs

class PointMallActivity : WalletBaseActivity(){
    private val mBinding by lazy { TdPointMallActivityBinding.inflate(layoutInflater) }
    private val mViewModel by lazy {
        ViewModelProvider(this).get(PointMallViewModel::class.java)
    }

    /**
     * The click callback receives the tapped position and passes that product's id as a string,
     * plus the current checkSn and point balance, to the detail screen, so the detail screen sees
     * the balance from the last mPoint update.
     */
    internal val mAdapter: PointMallAdapter by lazy {
        PointMallAdapter(this) {
            val intent = Intent(this, ProductDetailActivity::class.java)
            intent.putExtra(PRODUCTID,mAdapter.mList[it].productId.toString())
            intent.putExtra(CHECKSN,checkSn)
            intent.putExtra(POINT,point)
            startActivity(intent)
        }
    }

    private lateinit var rvSkeletonScreen: RecyclerViewSkeletonScreen
    /**
     * Stays 0 until the post below runs, and the scroll listener skips resizing while it is 0.
     */
    private var mBgImgHeight = 0f

    /**
     * checkSn is the SN shown and requested; oldSn is the SN whose list was last loaded, or the
     * previous SN after a popup switch.
     */
    internal var checkSn: String? = null
    private var oldSn :String? = null
    internal var point: Int = 0
    override fun initView() {
        setContentView(mBinding.root)
        mBinding.titleLayout.tvTitle.text = getString(R.string.integral_mall)
        mBinding.titleLayout.ivMsg.setImageResource(R.drawable.td_point_mall_record_notice)
        mBinding.titleLayout.ivBack.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        // post defers the read until ivBg has been laid out, so the measured height is real rather
        // than 0.
        mBinding.ivBg.post {
            mBgImgHeight = mBinding.ivBg.height.toFloat()
        }
        val layoutParams: ViewGroup.LayoutParams = mBinding.inLayout.otherView.layoutParams
        LLog.e("bcf","$TAG--AppScreenHeight()=${ScreenUtils.getAppScreenHeight()}--mBgImgHeight=${TdWalletUtils.dp2px(330f)}")
        // The other view and the empty view fill the app height minus 250dp, e.g. 2000px minus
        // 750px at density 3 gives 1250px.
        layoutParams.height = (ScreenUtils.getAppScreenHeight() - TdWalletUtils.dp2px(250f)).toInt()
        mBinding.inLayout.otherView.layoutParams = layoutParams
        val layoutParams1 = mBinding.inLayout.clEmpty.layoutParams
        layoutParams1.height = (ScreenUtils.getAppScreenHeight() - TdWalletUtils.dp2px(250f)).toInt()
        mBinding.inLayout.clEmpty.layoutParams = layoutParams1

        // The SN switcher only appears when more than one SN exists, which also keeps the
        // getSn()!! in showPopup from seeing null.
        mBinding.inLayout.ivCheck.visibility = if (TdWalletManager.getSn() != null && TdWalletManager.getSn()!!.size > 1) View.VISIBLE else View.GONE
        mBinding.inLayout.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.inLayout.recyclerView.addItemDecoration(RecyclerViewDivider(TdWalletUtils.dp2px(4f).toInt(), resources.getColor(R.color.transparent)));
        mBinding.inLayout.recyclerView.adapter = mAdapter
        // Pull-to-refresh stays off until loadDataFinish re-enables it after the first result, and
        // load-more stays off because only one page is requested.
        mBinding.smartRefreshLayout.setEnableRefresh(false)
        mBinding.smartRefreshLayout.setEnableLoadMore(false)
        // Ten shimmering placeholder rows stand in for mAdapter until loadDataFinish hides the
        // skeleton.
        rvSkeletonScreen = Skeleton.bind(mBinding.inLayout.recyclerView)
            .adapter(mAdapter)
            .shimmer(true)
            .angle(20)
            .color(R.color.lms_color_hint)
            .frozen(false)
            .duration(3000)
            .count(10)
            .load(R.layout.td_wallet_point_mall_item_skeleton)
            .show()
        setObserver()
    }

    override fun initData() {
        initListener()
        checkSn = TdWalletManager.getCheckSn()
        oldSn = checkSn
        mBinding.inLayout.tvSN.text = "SN：$checkSn"
        // Page 1 with size 100 is the whole list; checkSn!! throws if the manager returned no SN.
        mViewModel.getMallData(checkSn!!, 1, 100)
        setErrorViewBg(R.drawable.shape_white_radius_5_bg)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume keeps the balance current after returning from detail or
        // exchange screens.
        mViewModel.getPoint()
    }

    private fun setObserver() {
        mViewModel.mMallList.observe(this) {
            loadDataFinish()
            // A null list keeps the old items but still ends loading and re-evaluates the empty
            // view.
            if (it != null) {
                mAdapter.mList.clear()
                mAdapter.mList.addAll(it)
                mAdapter.notifyDataSetChanged()
                // Records which SN the shown list belongs to.
                oldSn = checkSn
            }
            showNoDateView()
        }

        mViewModel.errorCode.observe(this) {
            loadDataFinish()
            mBinding.inLayout.clEmpty.visibility = View.GONE
            // -1 suppresses the toast; any other code is passed to StringUtils.getResString to
            // build the message.
            if (it != -1){
                TToast.shortToast(TdWalletManager.getContext(), StringUtils.getResString(TdWalletManager.getContext(),it))
            }
            // After a switch from SN A to B, oldSn is A and checkSn is B, so a failure shows the
            // error view instead of leaving A's products under B's label.
            if (mAdapter.mList.isEmpty() || !checkSn.equals(oldSn)){
                showErrorView(it)
            }
        }

        mViewModel.mPoint.observe(this) {
            if (it != null) {
                // Kept so the detail intent can carry the balance.
                point = it.integral
                mBinding.inLayout.tvPoint.text = TdWalletUtils.getMoneyShowStr(it.integral)
            }
        }
    }

    fun initListener() {
        mBinding.titleLayout.ivBack.setOnClickListener {
            finish()
        }
        mBinding.titleLayout.ivMsg.setOnClickListener {
            val intent = Intent(this, ExchangeRecordActivity::class.java)
            startActivity(intent)
        }

        mBinding.inLayout.ivCheck.setOnClickListener {
            showPopup()
        }

        // Pulling, retry and popup selection all arrive here via autoRefresh; showContentView
        // clears any error view before reloading for the current checkSn.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            showContentView()
            mViewModel.getMallData(checkSn!!, 1, 100)
        }

        mBinding.walletRefreshHeader.setMoveListener(object : TdRefreshHeader.OnMoveListener {
            override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
                // 下拉的百分比(值从0-1).offset:下拉的偏移值.height:Header高度.maxDragHeight:最大拖动高度.
                val maxHeight = TdWalletUtils.dp2px(150f)
                // The Int offset divided by the Float maxHeight gives the extra scale, e.g. offset
                // 150px over 450px yields 1.33.
                val fl = abs(offset / maxHeight) + 1
                scaleImg(fl)
            }
        })

        mBinding.inLayout.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            try {
                if (mBgImgHeight != 0f){
                    //动态修改图片高度
                    val mineCardLayoutParams = mBinding.ivBg.layoutParams
                    // The header shrinks by the scroll distance, e.g. 900px tall scrolled 300px
                    // becomes 600px.
                    mineCardLayoutParams.height = (mBgImgHeight - scrollY).toInt()
                    mBinding.ivBg.layoutParams = mineCardLayoutParams

                    //动态修改标题栏颜色
                    val alpha = scrollY.toFloat() / TdWalletUtils.dp2px(200f)
                    // Alpha grows with scroll over 200dp, so at density 3 a 480px scroll gives
                    // 0.8, and it keeps rising past 1 with further scrolling.
                    mBinding.titleLayout.titleBg.alpha = alpha

                    mBinding.titleLayout.titleBg.apply {
                        // Past 0.8 the nearly opaque bar gets dark text, icons and status-bar
                        // font, and below it they revert to white. ImmersionBar is re-initialised
                        // on every scroll event either way.
                        if (alpha > 0.8f){
                            mBinding.titleLayout.tvTitle.setTextColor(getColor(R.color.td_wallet_title_color_dark))
                            mBinding.titleLayout.ivMsg.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                            mBinding.titleLayout.ivBack.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                            ImmersionBar.with(this@PointMallActivity)
                                .fitsSystemWindows(false)
                                .statusBarDarkFont(true)
                                .init()
                        }else{
                            mBinding.titleLayout.tvTitle.setTextColor(getColor(R.color.td_wallet_title_color))
                            mBinding.titleLayout.ivMsg.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                            mBinding.titleLayout.ivBack.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                            ImmersionBar.with(this@PointMallActivity)
                                .fitsSystemWindows(false)
                                .statusBarDarkFont(false)
                                .init()
                        }
                    }
                }
            }catch (e:Exception){
                // Any failure while adjusting views is logged and swallowed so scrolling keeps
                // working.
                Log.d("123", "滑动检测异常: ${e.message}")
            }
        }

        // Retry goes through autoRefresh so it reuses the refresh listener's reload path.
        setRetryListener {
            mBinding.smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * Applies the same factor on both axes, and the factor is 1 when the header is at rest.
     */
    private fun scaleImg(scale:Float){
        //设置背景图缩放
        mBinding.ivBg.scaleY = scale
        mBinding.ivBg.scaleX = scale
    }

    /**
     * Runs on both success and error, so the skeleton and refresh indicators end whatever the
     * outcome.
     */
    private fun loadDataFinish() {
        rvSkeletonScreen.hide()

        mBinding.smartRefreshLayout.setEnableRefresh(true)
        mBinding.smartRefreshLayout.finishRefresh()
        mBinding.smartRefreshLayout.finishLoadMore()

    }

    private fun showNoDateView() {
        // The empty state depends only on the adapter's item count, so an empty list swaps the
        // recycler for the no-data layout.
        mBinding.inLayout.clEmpty.visibility = if (mAdapter.itemCount > 0) View.GONE else View.VISIBLE
        mBinding.inLayout.recyclerView.visibility = if (mAdapter.itemCount > 0) View.VISIBLE else View.GONE
        mBinding.inLayout.tvEmpty.text = getString(R.string.integral_mall_list_no_data)
    }

    /**
     * The popup lists every SN with the current one marked. It is anchored to ivCheck at 67% of
     * the screen width and destroyed on dismiss.
     */
    private fun showPopup() {
        XPopup.Builder(this@PointMallActivity)
            .navigationBarColor(ContextCompat.getColor(this@PointMallActivity, R.color.black))
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView) {
                    super.onDismiss(popupView)
                }
            })
            .isTouchThrough(false)
            .offsetX(SystemUtil.dip2px(this@PointMallActivity, 16f))
            .isDestroyOnDismiss(true)
            .atView(mBinding.inLayout.ivCheck)
            .popupWidth((ScreenUtils.getScreenWidth() * 0.67).toInt())
            .hasShadowBg(false)
            .asCustom(PointCheckSnPopup(this@PointMallActivity, TdWalletManager.getSn()!!, checkSn!!) {
                // oldSn takes the previous SN before switching, so the error observer can tell
                // that the shown list is stale.
                oldSn = checkSn
                checkSn = it
                mBinding.inLayout.tvSN.text = "SN：$checkSn"
                mBinding.smartRefreshLayout.autoRefresh()
            })
            .show()
    }

    companion object {
        /**
         * Keys for the extras put on the product detail intent in the adapter click callback.
         */
        const val PRODUCTID = "productId"
        const val CHECKSN = "sn"
        const val POINT = "point"

    }
}
