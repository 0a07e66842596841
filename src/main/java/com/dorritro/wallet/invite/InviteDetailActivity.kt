/*
 * Shows a paged list of invite detail entries for the id, userId and name passed in the launching
 * intent, with pull-to-refresh and load-more. A first page replaces the adapter data, later pages
 * are appended, and errors go to the adapter. Every result passes through httpFinish. It hides the
 * startup skeleton, ends both refresh animations, and enables load-more only after a full page.
 */
package com.dorritro.wallet.invite

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.dorritro.ttwallet.R
import com.dorritro.ttwallet.databinding.TdWalletInviteDetailActivityBinding
import com.dorritro.wallet.base.WalletBaseActivity
import com.dorritro.wallet.invite.adapter.InviteDetailAdapter
import com.dorritro.wallet.invite.viewmodel.InviteDetailViewModel
import com.dorritro.wallet.widget.TdRefreshHeader

class InviteDetailActivity : WalletBaseActivity() {

    private lateinit var binding: TdWalletInviteDetailActivityBinding

    private val adapter: InviteDetailAdapter by lazy { InviteDetailAdapter(this) }

    private lateinit var rvSkeletonScreen:RecyclerViewSkeletonScreen

    private lateinit var viewModel:InviteDetailViewModel

    private var id = 0

    private var userId = 0

    private var name = ""

    override fun initView() {
        BarUtils.setStatusBarLightMode(this, true)

        binding = TdWalletInviteDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(InviteDetailViewModel::class.java)

        // Missing extras default to 0 and an empty title. The same id and userId are sent with
        // every refresh and load-more.
        id = intent.getIntExtra("id",0)
        userId = intent.getIntExtra("userId",0)
        name = intent.getStringExtra("name") ?: ""

        binding.ivBack.setOnClickListener { finish() }

        binding.inviteDetailTitle.text = name
        // A retry from the adapter's error view triggers the refresh header, so it runs through
        // the same refresh listener as a pull.
        adapter.netErrorCallback = { binding.smartRefreshLayout.autoRefresh() }

        initRecycler()
        initSkeleton()
        viewModel.refresh(id,userId)
    }

    override fun initData() {

    }

    private fun initRecycler() {
        binding.smartRefreshLayout.setRefreshHeader(TdRefreshHeader(this))
        binding.smartRefreshLayout.setEnableAutoLoadMore(false)
        // Load-more starts disabled, and httpFinish enables it once a full page arrives.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setOnRefreshListener { viewModel.refresh(id,userId) }
        binding.smartRefreshLayout.setOnLoadMoreListener { viewModel.loadMore(id,userId) }

        binding.inviteDetailRecycler.layoutManager = LinearLayoutManager(this)
        binding.inviteDetailRecycler.adapter = adapter

        viewModel.httpLiveData.observe(this) {
            httpFinish(it.size)
            // The flag is true for a short page: for example, 7 items against a viewModel.size of
            // 10.
            adapter.setData(it, it.size < viewModel.size)
        }
        viewModel.httpMoreLiveData.observe(this) {
            httpFinish(it.size)
            adapter.addData(it, it.size < viewModel.size)
        }
        viewModel.httpErrorLiveData.observe(this) {
            adapter.setNetError(it)
            // Passing 0 disables load-more after an error, leaving refresh as the only way to
            // retry.
            httpFinish(0)
        }
    }

    private fun httpFinish(size: Int) {
        rvSkeletonScreen.hide()
        binding.smartRefreshLayout.finishRefresh()
        binding.smartRefreshLayout.finishLoadMore()
        //不足分页最小值
        binding.smartRefreshLayout.setEnableLoadMore(size >= viewModel.size)
    }

    private fun initSkeleton() {
        // The skeleton stands in for the adapter with six shimmering rows until httpFinish hides
        // it.
        rvSkeletonScreen = Skeleton.bind(binding.inviteDetailRecycler)
            .adapter(adapter)
            .shimmer(true)
            .angle(20)
            .color(R.color.lms_color_hint)
            .frozen(false)
            .duration(3000)
            .count(6)
            .load(R.layout.td_wallet_invite_detail_item_skeleton)
            .show()
    }

}
