/*
 * Shows a paged list of point transaction records in a pull-to-refresh layout. The "position"
 * argument picks both the empty-state label and the query. TransactionVM's pageListLD results are
 * appended into TransactionRecordAdapter. Its pageErrorLD shows a placeholder only when a refresh
 * fails before any data has arrived. Edit mode and selection are forwarded to the host's
 * TransactionRecordViewModel when the fragment sits in a TransactionRecordActivity. Of the public
 * methods, only refreshList needs onViewCreated to have run first, since it reads the lateinit
 * mBinding.
 */
package com.dorritro.wallet.transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorritro.lms.sdk.weiget.OtherViewHolder
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.ttwallet.R
import com.dorritro.ttwallet.databinding.TdWalletRecordFragmentBinding
import com.dorritro.wallet.OnSelectListener
import com.dorritro.wallet.base.WalletBaseFragment
import com.dorritro.wallet.widget.TdRefreshHeader

/**
 *
 * 积分交易记录
 *
 */
class TransactionRecordFragment : WalletBaseFragment() {

    private val mAdapter: TransactionRecordAdapter
    private lateinit var mBinding: TdWalletRecordFragmentBinding
    /**
     * Stays null when the host is not a TransactionRecordActivity, so every forwarding call
     * through ?. then does nothing.
     */
    private var mViewModel: TransactionRecordViewModel? = null
    private lateinit var viewModel: TransactionVM
    /**
     * Set by the first successful result; after that, a failed refresh keeps the rows already on
     * screen instead of showing a placeholder.
     */
    private var hasLoadData = false

    init {
        mAdapter = TransactionRecordAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = TdWalletRecordFragmentBinding.inflate(inflater,container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to 0: 0 uses the trading label, 1 the recharge label, and
        // any other value the consumption label.
        when (arguments?.getInt("position") ?: 0) {
            0 -> {
                mBinding.tvEmpty.text = getString(R.string.point_card_no_records, getString(R.string.point_card_trading))
            }
            1 -> {
                mBinding.tvEmpty.text = getString(R.string.point_card_no_records, getString(R.string.point_card_recharge))
            }
            else -> {
                mBinding.tvEmpty.text = getString(R.string.point_card_no_records, getString(R.string.point_card_consum))
            }
        }
        // Retry goes through autoRefresh, which fires the refresh listener below rather than
        // querying directly.
        mBinding.otherView.setHolder(OtherViewHolder(requireContext()).apply { setOnListener {
            mBinding.refreshLayout.autoRefresh()
        } })

        activity?.let { mBinding.refreshLayout.setRefreshHeader(TdRefreshHeader(it)) }

        mBinding.skeletonLayout.startLoading()

        (activity as? TransactionRecordActivity)?.let { mViewModel = it.viewModel }

        viewModel = ViewModelProvider(this).get(TransactionVM::class.java)
        viewModel.pageListLD.observe(viewLifecycleOwner) {
            hasLoadData = true
            mBinding.skeletonLayout.stopLoading()
            mBinding.refreshLayout.setEnableRefresh(true)
            mBinding.refreshLayout.finishRefresh(it.isNotEmpty())
            mBinding.refreshLayout.finishLoadMore(it.isNotEmpty())
            // A page with fewer than 10 rows is treated as the last one; for example, 7 rows sets
            // noMoreData and turns load-more off.
            mBinding.refreshLayout.setNoMoreData(it.size < 10)
            mBinding.refreshLayout.setEnableLoadMore(it.size >= 10)
            // A value of 1 here marks the first page of a fresh load, so old rows are dropped,
            // edit mode ends and the host learns whether this tab is empty; later pages only
            // append.
            if (viewModel.hasLoadPage == 1) {
                mAdapter.exitEdit()
                mViewModel?.isEditLD?.setValue(false)
                if (it.isEmpty()) {
                    mViewModel?.pageEmptyLD?.value = arguments?.getInt("position") ?: 0
                }else {
                    mViewModel?.pageNotEmptyLD?.value = arguments?.getInt("position") ?: 0
                }
                mBinding.otherView.showContentView()
                mBinding.clEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                mAdapter.mList.clear()
            }
            mAdapter.mList.addAll(it)
            // The footer shows only for a short, non-empty list: 4 rows gives a footer, 10 new
            // rows gives none, and 0 rows in an empty list gives none.
            mAdapter.hasFooter = !(it.size >= 10 || mAdapter.mList.isEmpty())
            // A full rebind, because the list may have been cleared and refilled in the same pass.
            mAdapter.notifyDataSetChanged()
        }
        viewModel.pageErrorLD.observe(viewLifecycleOwner) { TToast.shortToast(activity, it.second)
            mBinding.skeletonLayout.stopLoading()
            mBinding.refreshLayout.setEnableRefresh(true)
            mBinding.refreshLayout.setEnableLoadMore(true)
            // The refresh listener resets hasLoadPage to 0, so 0 means a refresh failed; any other
            // value means a load-more failed and only its spinner is stopped.
            when (viewModel.hasLoadPage) {
                0 -> {
                    mBinding.refreshLayout.finishRefresh(false)
                    if (!hasLoadData) {
                        mAdapter.exitEdit()
                        mViewModel?.isEditLD?.setValue(false)
                        mViewModel?.pageEmptyLD?.value = arguments?.getInt("position") ?: 0
                        mAdapter.mList.clear()
                        mAdapter.notifyDataSetChanged()
                        mBinding.clEmpty.visibility = View.GONE
                        // Error code decides which placeholder view is shown
                        when (it.first) {
                            -1000 -> mBinding.otherView.showDataErrorView()
                            -1 -> mBinding.otherView.showNetView()
                            100001 -> mBinding.otherView.showTimeOutView()
                            else -> mBinding.otherView.showServerView()
                        }
                    }
                }
                else -> {
                    mBinding.refreshLayout.finishLoadMore(false)
                }
            }
        }

        // Both gestures stay off until the first result or error arrives, so no second query can
        // start while the skeleton shows.
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            mAdapter.exitEdit()
            mViewModel?.isEditLD?.setValue(false)
            it.setEnableLoadMore(true)
            // Resetting the counter makes the next result replace the list instead of appending to
            // it.
            viewModel.hasLoadPage = 0
            viewModel.queryByPage(arguments?.getInt("position"))
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            mAdapter.exitEdit()
            mViewModel?.isEditLD?.setValue(false)
            // Unlike refresh, this leaves hasLoadPage as it is, so the result is handled as a
            // later page.
            viewModel.queryByPage(arguments?.getInt("position"))
        }
        mBinding.refreshLayout.setEnableScrollContentWhenLoaded(false)

        viewModel.queryByPage(arguments?.getInt("position"))

        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = mAdapter

        mAdapter.mListener = object : OnSelectListener {
            override fun onSelect(position: Int, isSelect: Boolean) {
                // Adapter positions index straight into mList, so the id comes from the same list
                // the adapter renders.
                mViewModel?.changeSelect(isSelect, mAdapter.mList[position].id)
            }
        }
    }

    fun refreshList() {
        mBinding.refreshLayout.autoRefresh()
    }

    fun switchEdit() {
        mAdapter.switchEdit()
    }

    fun isEdit(): Boolean {
        return mAdapter.isEdit
    }

    /**
     * The adapter reports whether every row is now selected; the host's selection is then filled
     * from mList or cleared, and the same flag is returned.
     */
    fun selectAll(): Boolean {
        val selectAll = mAdapter.selectAll()
        if (selectAll) {
            mViewModel?.selectAll(mAdapter.mList)
        }else {
            mViewModel?.clearAll()
        }
        return selectAll
    }

    fun getMAdapter(): TransactionRecordAdapter {
        return mAdapter
    }
}
