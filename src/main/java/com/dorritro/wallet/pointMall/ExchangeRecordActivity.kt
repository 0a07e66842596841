/*
 * Shows a paged list of point exchange records, with a shimmering skeleton standing in until the
 * first response arrives. initView builds the views and attaches the observers, and initData
 * registers the listeners and asks PointMallViewModel for page 1. Results come back through the
 * mExchangeRecordList and errorCode LiveData. Pull-to-refresh resets mPage to 1 and load-more
 * advances it, and the observers read mPage to decide whether to replace or append rows. Load-more
 * is turned on only after a full page arrives, and refresh only once rows exist or a request
 * fails.
 */
package com.dorritro.wallet.pointMall

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.dorritro.lms.sdk.utils.StringUtils
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.ttwallet.R
import com.dorritro.ttwallet.databinding.TdPointExchangeRecordActivityBinding
import com.dorritro.wallet.TdWalletManager
import com.dorritro.wallet.base.WalletBaseActivity
import com.dorritro.wallet.pointMall.adapter.ExchangeRecordAdapter
import com.dorritro.wallet.pointMall.viewmodel.PointMallViewModel
import com.dorritro.wallet.widget.TdRefreshHeader

/**
 * Pages are 1-based. mPage holds the page most recently requested, and steps back after a failed load-more.
 */
class ExchangeRecordActivity : WalletBaseActivity() {

    var mPage = 1
    var mPageSize = 20
    private val mAdapter by lazy {
        ExchangeRecordAdapter(this)
    }
    private lateinit var mBinding: TdPointExchangeRecordActivityBinding
    private lateinit var mViewModel: PointMallViewModel
    private lateinit var rvSkeletonScreen: RecyclerViewSkeletonScreen

    override fun initView() {
        mBinding = TdPointExchangeRecordActivityBinding.inflate(layoutInflater)
        mViewModel = ViewModelProvider(this).get(PointMallViewModel::class.java)
        setContentView(mBinding.root)
        mBinding.refreshLayout.setRefreshHeader(TdRefreshHeader(this))
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter

        // Both gestures start off, so the user cannot start a second request while the skeleton is
        // up; the observers turn them back on as responses come in.
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.refreshLayout.setEnableLoadMore(false)
        rvSkeletonScreen = Skeleton.bind(mBinding.recyclerView)
            .adapter(mAdapter)
            .shimmer(true)
            .angle(20)
            .color(R.color.lms_color_hint)
            .frozen(false)
            .duration(3000)
            .count(10)    //骨架屏的个数
            .load(R.layout.td_wallet_point_exchange_record_item_skeleton)
            .show()
        setObserver()
    }

    override fun initData() {
        initListener()
        mViewModel.queryIntegralPayRecord(mPage, mPageSize)
    }

    private fun setObserver() {
        mViewModel.mExchangeRecordList.observe(this) {
            loadDataFinish()
            // A page shorter than mPageSize counts as the last one. With mPageSize 20, a page of
            // 20 items keeps load-more on, while a page of 13 turns it off and passes true to the
            // adapter.
            if (it.isNotEmpty()) {
                if (mPage == 1) {
                    mAdapter.setData(it, it.size < mPageSize)
                } else {
                    mAdapter.addData(it,it.size< mPageSize)
                }
                mBinding.refreshLayout.setEnableLoadMore(it.size >= mPageSize)
            } else {
                // An empty page 1 clears the list. An empty later page keeps the rows already
                // shown and only turns load-more off.
                if (mPage == 1) {
                    mAdapter.setData(ArrayList(),false)
                }
                mBinding.refreshLayout.setEnableLoadMore(false)
            }
            showNoDateView()
        }

        mViewModel.errorCode.observe(this) {
            loadDataFinishForError()
            if (mPage > 1) {
                mPage--
            }

            // A code of -1 shows no toast. Any other code is resolved as a string resource through
            // StringUtils.
            if (it != -1) {
                TToast.shortToast(TdWalletManager.getContext(),
                    StringUtils.getResString(TdWalletManager.getContext(), it))
            }
            // The error view takes over the screen only when nothing has been loaded yet. With
            // rows already on screen, the toast alone reports the failure.
            if (mAdapter.getMList().isNullOrEmpty()) {
                showErrorView(it)
            }
        }

    }

    fun initListener() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }

        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clears any error view before reloading from page 1, which the retry path below
                // depends on.
                showContentView()
                mPage = 1
                mViewModel.queryIntegralPayRecord(mPage, mPageSize)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPage++
                mViewModel.queryIntegralPayRecord(mPage, mPageSize)
            }
        })
        // Retry goes through autoRefresh, so it reuses onRefresh's reset to page 1 instead of
        // issuing its own request.
        setRetryListener {
            mBinding.refreshLayout.autoRefresh()
        }
    }

    private fun showNoDateView() {
        // Refresh is allowed only while the adapter holds rows, so an empty result leaves nothing
        // to pull.
        mBinding.refreshLayout.setEnableRefresh(mAdapter.getMList().size > 0)
    }

    private fun loadDataFinish() {
        rvSkeletonScreen.hide()
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }
    private fun loadDataFinishForError() {
        rvSkeletonScreen.hide()
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
        // Unlike loadDataFinish, this turns refresh on even when the list is empty, so a failed
        // first load can still be retried by pulling down.
        mBinding.refreshLayout.setEnableRefresh(true)
    }


    override fun initBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init()
    }

}
