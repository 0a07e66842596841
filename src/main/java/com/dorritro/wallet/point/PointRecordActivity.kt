/*
 * Shows the user's point records as a paged list fetched through PointViewModel, with a shimmer
 * skeleton over the RecyclerView until the first answer arrives. initView builds the layout,
 * adapter and skeleton and registers the observers, and initData then sets the listeners and asks
 * for page 1. Every result or error hides the skeleton, ends any refresh or load-more animation
 * and updates the adapter. mPage is shared between listeners and observers: pull-up raises it
 * before requesting, pull-down resets it to 1, and an error on a later page lowers it again.
 */
package com.dorritro.wallet.point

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
import com.dorritro.ttwallet.databinding.TdPointRecordActivityBinding
import com.dorritro.wallet.TdWalletManager
import com.dorritro.wallet.base.WalletBaseActivity
import com.dorritro.wallet.point.adapter.PointRecordAdapter
import com.dorritro.wallet.point.viewmodel.PointViewModel
import com.dorritro.wallet.widget.TdRefreshHeader

/**
 * 积分记录
 */
class PointRecordActivity : WalletBaseActivity() {
    private lateinit var mBinding: TdPointRecordActivityBinding
    private lateinit var mViewModel: PointViewModel
    /**
     * The same adapter instance backs both the RecyclerView and the skeleton screen.
     */
    private val mAdapter by lazy { PointRecordAdapter(this) }
    /**
     * One-based page number; page 1 replaces the list, and any later page appends to it.
     */
    var mPage = 1

    var mPageSize = 20

    private lateinit var rvSkeletonScreen: RecyclerViewSkeletonScreen


    override fun initView() {
        mBinding = TdPointRecordActivityBinding.inflate(layoutInflater)
        mViewModel = ViewModelProvider(this).get(PointViewModel::class.java)
        setContentView(mBinding.root)
        mBinding.refreshLayout.setRefreshHeader(TdRefreshHeader(this))
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.refreshLayout.setEnableLoadMore(false)
        // Shows ten placeholder rows until loadDataFinish or loadDataFinishForError hides them.
        rvSkeletonScreen =
            Skeleton.bind(mBinding.recyclerView).adapter(mAdapter).shimmer(true).angle(20)
                .color(R.color.lms_color_hint).frozen(false).duration(3000).count(10)
                .load(R.layout.td_wallet_point_record_item_skeleton).show()
        // Needs mBinding, mViewModel and rvSkeletonScreen, so it must run after they are assigned.
        setObserver()
    }

    override fun initData() {
        initListener()
        mViewModel.getUserIntegralRecord(mPage, mPageSize)
    }

    private fun setObserver() {
        mViewModel.mRechargeList.observe(this) {
            loadDataFinish()
            // Throws if the view model posts a null list.
            it!!.let { data ->
                if (data.isNotEmpty()) {
                    if (mPage == 1) {
                        // The flag is true when the page came back short, e.g. 7 rows against a
                        // page size of 20; with a full 20 it is false and load-more stays enabled
                        // below.
                        mAdapter.setData(data, data.size < mPageSize)
                    } else {
                        mAdapter.addData(data, data.size < mPageSize)
                    }
                    mBinding.refreshLayout.setEnableLoadMore(data.size >= mPageSize)
                } else {
                    // An empty later page keeps the rows already shown and only stops further
                    // loading.
                    if (mPage == 1) {
                        mAdapter.setData(mutableListOf(), false)
                    }
                    mBinding.refreshLayout.setEnableLoadMore(false)
                }
                // Pull-down refresh is only allowed while the list has rows.
                showNoDateView()
            }
        }
        mViewModel.errorCode.observe(this) { code ->
            loadDataFinishForError()
            // A failed later page is requested again on the next pull up.
            if (mPage > 1) {
                mPage--
            }
            // -1 is reported without a toast
            if (code != -1) {
                TToast.shortToast(
                    TdWalletManager.getContext(),
                    StringUtils.getResString(TdWalletManager.getContext(), code!!)
                )
            }
            // The error view replaces the screen only when there is nothing to show.
            if (mAdapter.mList.isNullOrEmpty()) {
                showErrorView(code!!)
            }
        }
    }

    fun initListener() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                showContentView()
                mPage = 1
                mViewModel.getUserIntegralRecord(mPage, mPageSize)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raised before the request, and the error observer lowers it again if the request
                // fails.
                mPage++
                mViewModel.getUserIntegralRecord(mPage, mPageSize)
            }
        })
        setRetryListener {
            // autoRefresh runs onRefresh, which resets to page 1; refresh was enabled by
            // loadDataFinishForError, so this works even on an empty list.
            mBinding.refreshLayout.autoRefresh()
        }

    }


    private fun showNoDateView() {
        mBinding.refreshLayout.setEnableRefresh(mAdapter.mList.size > 0)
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
        mBinding.refreshLayout.setEnableRefresh(true)
    }

    override fun initBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init()
    }
}
