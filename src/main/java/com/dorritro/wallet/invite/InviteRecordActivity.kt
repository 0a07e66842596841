/*
 * Shows a screen of invite records: a header image, a points total and invite count, and a paged
 * list filled by InviteRecordViewModel. initView builds the views, reads activityId, wires the
 * refresh and scroll listeners, covers the list with a skeleton and starts the first refresh.
 * Results come back through three LiveData observers (first page, next page, error). Each one
 * calls httpFinish to hide the skeleton, stop the refresh or load-more animation and decide
 * whether load-more stays on, then resets the header image scale. mBgImgHeight, read after layout,
 * is shared by the pull-to-zoom and scroll-fade logic.
 */
package com.dorritro.wallet.invite

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorritro.ttwallet.R
import com.dorritro.ttwallet.databinding.TdWalletInviteRecordActivityBinding
import com.dorritro.wallet.base.WalletBaseActivity
import com.dorritro.wallet.invite.adapter.InviteRecordAdapter
import com.dorritro.wallet.invite.bean.InviteRecordBean
import com.dorritro.wallet.invite.viewmodel.InviteRecordViewModel
import com.dorritro.wallet.widget.TdRefreshHeader
import java.text.DecimalFormat
import kotlin.math.abs

class InviteRecordActivity : WalletBaseActivity() {
    private val adapter by lazy {
        InviteRecordAdapter(this)
    }

    /**
     * Stays 0 when the intent has no "activityId" extra, and is passed to every refresh and
     * loadMore call.
     */
    private var activityId = 0

    override fun initData() {
    }

    private lateinit var binding: TdWalletInviteRecordActivityBinding

    /**
     * Header image height in pixels. It is 0 until the posted measurement runs, and the scroll
     * listener ignores events while it is 0.
     */
    private var mBgImgHeight = 0f

    private lateinit var viewModel: InviteRecordViewModel

    private lateinit var rvSkeletonScreen: RecyclerViewSkeletonScreen

    override fun initView() {
        BarUtils.setStatusBarLightMode(this, false)
        binding = TdWalletInviteRecordActivityBinding.inflate(layoutInflater)
        if (intent.hasExtra("activityId")) {
            activityId = intent.getIntExtra("activityId", 0)
        }
        // viewModel must be assigned before initRefresh registers its observers on it.
        viewModel = ViewModelProvider(this)[InviteRecordViewModel::class.java]
        setContentView(binding.root)
        initRefresh()
        initScrollView()
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.recordLay.inviteScoreImg.setOnClickListener {
            showTip()
        }

        binding.recordLay.inviteRecordRecycler.adapter = adapter
        binding.recordLay.inviteRecordRecycler.layoutManager = LinearLayoutManager(this@InviteRecordActivity)

        // post defers the read until after layout, when the view has a real height.
        binding.inviteBigImg.post {
            mBgImgHeight = binding.inviteBigImg.height.toFloat()
        }
        // Retrying from the adapter's error state goes through autoRefresh, so the refresh
        // listener calls viewModel.refresh.
        adapter.netErrorCallback = {
            binding.smartRefreshLayout.autoRefresh()
        }
        // A dash stands in for the count until the first response arrives.
        binding.recordLay.inviteTotalText.text = getString(R.string.invite_friend_number) + ": " + "-"
        // Runs before viewModel.refresh so rvSkeletonScreen is set before any observer can reach
        // httpFinish.
        initSkeleton()
        viewModel.refresh(activityId)
    }

    private fun updateUI(inviteRecordBean: InviteRecordBean) {
        binding.recordLay.inviteRecordCount.text = DecimalFormat().format(inviteRecordBean.count.integral)
        binding.recordLay.inviteTotalText.text = getString(R.string.invite_friend_number) + ": " + inviteRecordBean.count.shareNum
        // The flag is true when the page is shorter than viewModel.size, which marks the last
        // page; for example 7 items against a size of 20 gives true.
        adapter.setData(inviteRecordBean, inviteRecordBean.list.size < viewModel.size)
    }

    private fun updateMoreUI(inviteRecordBean: InviteRecordBean) {
        adapter.addData(inviteRecordBean, inviteRecordBean.list.size < viewModel.size)
    }

    private fun initRefresh() {
        binding.smartRefreshLayout.setEnableAutoLoadMore(false)
        // Load-more starts off, and httpFinish turns it on once a full page has arrived.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener {
            viewModel.refresh(activityId)
        }
        binding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.loadMore(activityId)
        }
        binding.walletRefreshHeader.setMoveListener(object : TdRefreshHeader.OnMoveListener {
            override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
                // Scale grows with the pull distance relative to the image height, for example an
                // offset of 150 over a 300-pixel image gives 1.5. abs treats an upward offset the
                // same as a downward one.
                val f = abs(offset / mBgImgHeight) + 1
                scaleImg(f)
            }
        })
        viewModel.httpLiveData.observe(this){
            httpFinish(it.list.size)
            updateUI(it)
            scaleImg(1.0f)
        }
        viewModel.httpMoreLiveData.observe(this){
            httpFinish(it.list.size)
            updateMoreUI(it)
            scaleImg(1.0f)
        }
        viewModel.httpErrorLiveData.observe(this){
            adapter.setNetError(it)
            // Passing 0 turns load-more off after a failure whenever viewModel.size is positive.
            httpFinish(0)
            scaleImg(1.0f)
        }
    }

    /**
     * Ends both refresh and load-more, whichever request finished. Load-more stays on only for a
     * full page, for example 20 items with a size of 20, but not 19.
     */
    private fun httpFinish(size: Int) {
        rvSkeletonScreen.hide()
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
        binding.smartRefreshLayout.setEnableLoadMore(size >= viewModel.size)
    }

    private fun initSkeleton(){
        // Shows 4 shimmering placeholder rows from the skeleton layout in place of the adapter
        // until hide() is called in httpFinish.
        rvSkeletonScreen = Skeleton.bind(binding.recordLay.inviteRecordRecycler)
            .adapter(adapter)
            .shimmer(true)
            .angle(20)
            .color(R.color.lms_color_hint)
            .frozen(false)
            .duration(3000)
            .count(4)
            .load(R.layout.td_wallet_invite_record_item_skeleton)
            .show()

    }
    private fun initScrollView() {
        binding.recordLay.inviteScroll.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            try {
                if (mBgImgHeight == 0f) {
                    return@setOnScrollChangeListener
                }
                // Alpha rises linearly with scrollY and reaches 1 at 30% of the app screen height,
                // for example at 600 px of scroll on a 2000 px screen.
                binding.titleBg.alpha = scrollY / (ScreenUtils.getAppScreenHeight() * 0.3f)
                // Once the bar is nearly opaque, the back icon and title switch to dark variants
                // and the status bar switches to light mode, so they stay readable on it.
                if (binding.titleBg.alpha > 0.9) {
                    binding.tvTitle.setTextColor(getColor(R.color.td_wallet_title_color_dark))
                    binding.ivBack.setImageResource(R.drawable.td_wallet_back_ic_dark)
                    BarUtils.setStatusBarLightMode(this@InviteRecordActivity, true)
                } else {
                    binding.ivBack.setImageResource(R.drawable.td_wallet_back_ic)
                    binding.tvTitle.setTextColor(getColor(R.color.td_wallet_title_color))
                    BarUtils.setStatusBarLightMode(this@InviteRecordActivity, false)
                }
            } catch (e: Exception) {
                Log.d(
                    "123",
                    "滑动检测异常: " + e.message
                )
            }
        }
    }

    /**
     * Scales both axes equally, so the image zooms without distortion.
     */
    private fun scaleImg(scale: Float) {
        binding.inviteBigImg.scaleY = scale
        binding.inviteBigImg.scaleX = scale
    }


    private fun showTip() {
        val view = View.inflate(this, R.layout.td_wallet_invite_tip_lay, null)
        val tipContent: TextView = view.findViewById(R.id.invite_tip_content)
        val dialog = BottomSheetDialog(this, R.style.dialog_style)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        view.findViewById<View>(R.id.invite_tip_close)
            .setOnClickListener { dialog.dismiss() }
        // Fills the text after show(), using the TextView found in the inflated layout.
        updateContentTip(tipContent)
    }

    /**
     * Builds HTML with three bold dark title and detail pairs and a grey closing line. Flag 0 is
     * HtmlCompat.FROM_HTML_MODE_LEGACY, and the string resources go in unescaped, so any markup
     * inside them is rendered.
     */
    private fun updateContentTip(textView: TextView) {
        val sb = StringBuilder()
        sb.append("<b><font color='#333333'>").append(getString(R.string.integral_explain_tip1_title)).append("</font></b><br>")
        sb.append("<font color='#333333'>").append(getString(R.string.integral_explain_tip1_detail)).append("</font><br><br>")
        sb.append("<b><font color='#333333'>").append(getString(R.string.integral_explain_tip2_title)).append("</font></b><br>")
        sb.append("<font color='#333333'>").append(getString(R.string.integral_explain_tip2_detail)).append("</font><br><br>")
        sb.append("<b><font color='#333333'>").append(getString(R.string.integral_explain_tip3_title)).append("</font></b><br>")
        sb.append("<font color='#333333'>").append(getString(R.string.integral_explain_tip3_detail)).append("</font><br><br>")
        sb.append("<font color='#999999'>").append(getString(R.string.integral_explain_tip4_title)).append("</font>")
        textView.text = HtmlCompat.fromHtml(sb.toString(), 0)
    }
}
