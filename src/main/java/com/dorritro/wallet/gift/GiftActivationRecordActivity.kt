/*
 * Shows a paged list of gift card activation records and lets the user select and delete them.
 * GiftCardVM.queryByPage results come back through pageListLD or pageErrorLD, and their observers
 * update the refresh layout, the adapter's list, and the empty or error views. In edit mode,
 * mSelectCount tracks the adapter's item selections, and setDeleteUI derives the delete button and
 * select-all controls from it. A confirmed delete calls viewModel.delete, and a successful result
 * triggers autoRefresh, which resets the page counter and reloads from the first page.
 */
package com.dorritro.wallet.gift

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.dorritro.lms.sdk.weiget.TToast
import com.dorritro.ttwallet.R
import com.dorritro.ttwallet.databinding.TdWalletActivationRecordBinding
import com.dorritro.wallet.OnSelectListener
import com.dorritro.wallet.accessibility.WalletAccessibility
import com.dorritro.wallet.base.WalletBaseActivity
import com.dorritro.wallet.dialog.ConfirmDialog
import com.dorritro.wallet.widget.TdRefreshHeader

class GiftActivationRecordActivity : WalletBaseActivity() {

    private val mAdapter = ActivationRecordAdapter()
    private lateinit var mBinding: TdWalletActivationRecordBinding
    private lateinit var viewModel: GiftCardVM
    /**
     * Set once any page arrives, so a later refresh failure keeps the loaded list instead of
     * showing the error view.
     */
    private var hasLoadData = false
    /**
     * Number of selected items, kept in step by the adapter listener, switchSelectAll, intoEdit
     * and exitEdit.
     */
    private var mSelectCount = 0
    /**
     * Ensures the first result moves focus only once, not on every later page.
     */
    private var mHasRequestedInitialFocus = false

    override fun initView() {
        mBinding = TdWalletActivationRecordBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.refreshLayout.setRefreshHeader(TdRefreshHeader(this))
        mBinding.skeletonLayout.startLoading()

        viewModel = ViewModelProvider(this).get(GiftCardVM::class.java)
        viewModel.pageListLD.observe(this) {
            hasLoadData = true
            mBinding.skeletonLayout.stopLoading()
            mBinding.refreshLayout.setEnableRefresh(true)
            mBinding.refreshLayout.finishRefresh(it.isNotEmpty())
            mBinding.refreshLayout.finishLoadMore(it.isNotEmpty())
            // A page with fewer than 10 items counts as the last one. For example, 7 items marks
            // no more data and disables load-more, while 10 items keeps load-more enabled.
            mBinding.refreshLayout.setNoMoreData(it.size < 10)
            mBinding.refreshLayout.setEnableLoadMore(it.size >= 10)
            // When hasLoadPage is 1, the result is treated as the first page: edit mode resets and
            // the old list is cleared before appending.
            if (viewModel.hasLoadPage == 1) {
                exitEdit()
                mBinding.ivEdit.isVisible = it.isNotEmpty()
                showContentView()
                mBinding.clEmpty.isVisible = it.isEmpty()
                mAdapter.mList.clear()
            }
            mAdapter.mList.addAll(it)
            // The footer appears only after a short (final) page, and only if the combined list
            // has items.
            mAdapter.hasFooter = it.size < 10 && mAdapter.mList.isNotEmpty()
            mAdapter.notifyDataSetChanged()
            if (!mHasRequestedInitialFocus) {
                mHasRequestedInitialFocus = true
                requestInitialContentFocus(it.isNotEmpty())
            }
        }
        // The pair's second value is the toast message, and its first value goes to showErrorView.
        viewModel.pageErrorLD.observe(this) {
            TToast.shortToast(this, it.second)
            mBinding.skeletonLayout.stopLoading()
            mBinding.refreshLayout.setEnableRefresh(true)
            mBinding.refreshLayout.setEnableLoadMore(true)
            // A hasLoadPage of 0 means the first page failed. The error view replaces the list
            // only if nothing has ever loaded; otherwise the current list stays and only the
            // refresh is marked failed.
            if (viewModel.hasLoadPage == 0) {
                mBinding.refreshLayout.finishRefresh(false)
                if (!hasLoadData) {
                    exitEdit()
                    mBinding.ivEdit.isVisible = false
                    mAdapter.mList.clear()
                    mAdapter.notifyDataSetChanged()
                    mBinding.clEmpty.isVisible = false
                    showErrorView(it.first)
                }
            } else {
                mBinding.refreshLayout.finishLoadMore(false)
            }
        }
        viewModel.deleteResultLD.observe(this) {
            TToast.shortToast(this, if (it) R.string.test_results_delete_success else R.string.app_delete_failed)
            if (it) {
                exitEdit()
                mBinding.refreshLayout.autoRefresh()
            }
        }
        // Pulling is disabled until the first result or error arrives; both observers re-enable
        // refresh.
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            showContentView()
            exitEdit()
            it.setEnableLoadMore(true)
            // Resetting to 0 makes the next result count as the first page, so the list is
            // replaced rather than appended to.
            viewModel.hasLoadPage = 0
            viewModel.queryByPage()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            exitEdit()
            viewModel.queryByPage()
        }
        mBinding.refreshLayout.setEnableScrollContentWhenLoaded(false)
        viewModel.queryByPage()
        setDeleteUI()
        // Each item tap adjusts the count. A decrement below zero is clamped back to 0 by
        // setDeleteUI.
        mAdapter.mListener = object : OnSelectListener {
            override fun onSelect(position: Int, isSelect: Boolean) {
                if (isSelect) {
                    mSelectCount++
                } else {
                    mSelectCount--
                }
                setDeleteUI()
            }
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
        WalletAccessibility.setRecyclerScrollable(
            mBinding.recyclerView,
            getString(R.string.point_card_activation_records),
        )
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.ivEdit.setOnClickListener { intoEdit() }
        mBinding.tvCancel.setOnClickListener { exitEdit() }
        mBinding.ivCheck.setOnClickListener { switchSelectAll() }
        mBinding.tvSelectAll.setOnClickListener { switchSelectAll() }
        mBinding.tvDelete.setOnClickListener {
            XPopup.Builder(this)
                .navigationBarColor(ContextCompat.getColor(this, R.color.black))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(
                    ConfirmDialog(
                        this,
                        {
                            // The dialog callback passes a number, and only a non-negative value
                            // sends the adapter's full list to viewModel.delete.
                            if (it >= 0) {
                                viewModel.delete(mAdapter.mList)
                            }
                        },
                        getString(R.string.lms_delete_record),
                        getString(R.string.point_card_delete_active_records_tips),
                        getString(R.string.app_cancel),
                        getString(R.string.app_confirm),
                    )
                )
                .show()
        }
    }

    private fun switchSelectAll() {
        // selectAll returns the new all-selected state, which drives the check icon, the label and
        // the count.
        val selectAll = mAdapter.selectAll()
        mBinding.ivCheck.isSelected = selectAll
        mBinding.tvSelectAll.setText(if (selectAll) R.string.live_data_cancel_all else R.string.report_select_all)
        // Selecting all sets the count to the list size, for example 12. Clearing sets it to 0.
        mSelectCount = if (selectAll) mAdapter.mList.size else 0
        setDeleteUI()
    }

    private fun requestInitialContentFocus(hasList: Boolean) {
        val focusTarget: ViewGroup = if (hasList) mBinding.recyclerView else mBinding.clEmpty
        focusTarget.isFocusable = true
        focusTarget.isFocusableInTouchMode = true
        // Posting defers the focus request until the view has been laid out.
        focusTarget.post { focusTarget.requestFocus() }
    }

    /**
     * Starts edit mode with nothing selected and shows the cancel button and bottom bar in place
     * of the edit icon.
     */
    private fun intoEdit() {
        mSelectCount = 0
        mAdapter.intoEdit()
        mBinding.ivEdit.isVisible = false
        mBinding.tvCancel.isVisible = true
        mBinding.bottomEditLayout.isVisible = true
        setDeleteUI()
    }

    /**
     * Leaves edit mode and clears selections. It runs on every refresh, load-more and first-page
     * result, so stale selections never survive a list change.
     */
    private fun exitEdit() {
        mSelectCount = 0
        mAdapter.exitEdit()
        mBinding.bottomEditLayout.isVisible = false
        mBinding.ivEdit.isVisible = true
        mBinding.tvCancel.isVisible = false
        setDeleteUI()
    }

    private fun setDeleteUI() {
        // Negative counts are clamped to 0, and the delete button is dimmed and disabled.
        if (mSelectCount <= 0) {
            mSelectCount = 0
            mBinding.tvDelete.alpha = 0.5f
            mBinding.tvDelete.isEnabled = false
        } else {
            mBinding.tvDelete.alpha = 1f
            mBinding.tvDelete.isEnabled = true
        }
        // The count is compared with the list size. On an empty list, a count of 0 also counts as
        // all selected.
        val isSelectAll = mSelectCount == mAdapter.mList.size
        mBinding.ivCheck.isSelected = isSelectAll
        mBinding.tvSelectAll.setText(if (isSelectAll) R.string.live_data_cancel_all else R.string.report_select_all)
        val selectLabel = getString(if (isSelectAll) R.string.live_data_cancel_all else R.string.report_select_all)
        val selectState = getString(if (isSelectAll) R.string.wallet_accessibility_checked else R.string.wallet_accessibility_unchecked)
        // Gives the check icon a spoken label that combines the action and its checked state.
        WalletAccessibility.setDescription(mBinding.ivCheck, "$selectLabel, $selectState")
        // For example, with 3 selected the button reads the delete label followed by "(3)".
        mBinding.tvDelete.text = getString(R.string.report_delete) + "(${mSelectCount})"
    }

    override fun initData() {
        mBinding.otherView.isVisible = true
        // Retrying from the error view calls autoRefresh, which runs the refresh listener and
        // reloads from the first page.
        setRetryListener {
            mBinding.refreshLayout.autoRefresh()
        }
    }

    override fun initBar() {
        ImmersionBar.with(this@GiftActivationRecordActivity)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .init()
    }
}
