/*
 * Drives the wallet home screen: a list whose first item carries the balance and points cards and
 * whose remaining items show transaction records, under a pull-to-refresh layout and a title bar
 * that changes with scrolling. initView inflates the binding, obtains the view model, then wires
 * the list, scroll, click and refresh listeners before registering observers. Requests go through
 * the view model (getBalance, getTransactionRecord, getPoint), and their LiveData results come
 * back in setObserver, which writes into the adapter's first item or sets the record list state.
 * onResume repeats all three requests each time the screen returns to the foreground, and
 * pull-to-refresh does the same.
 */
package com.dorritro.wallet

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.dorritro.ttwallet.R
import com.dorritro.ttwallet.databinding.TdWalletActivityBinding
import com.dorritro.wallet.base.WalletBaseActivity
import com.dorritro.wallet.gift.GiftCardActivity
import com.dorritro.wallet.point.PointActivity
import com.dorritro.wallet.recharge.RechargeActivity
import com.dorritro.wallet.transaction.TransactionRecordActivity
import com.dorritro.wallet.utils.TdWalletLog
import com.dorritro.wallet.utils.TdWalletUtils
import com.dorritro.wallet.widget.TdRefreshHeader

class WalletActivity : WalletBaseActivity() {
    private var mBinding: TdWalletActivityBinding? = null

    private val mAdapter = WalletAdapter()

    /**
     * Running sum of every dy passed to onScrolled; it is never reset, so it tracks the list's
     * vertical offset from its first scroll.
     */
    private var mScrollY = 0

    /**
     * Background image height in pixels; the pull-down handler divides the drag offset by it to
     * stretch the background.
     */
    private val mBgImgHeight = TdWalletUtils.dp2px(264f)

    private lateinit var mViewModel: WalletViewModel

    /**
     * Latest balance string from the view model, handed to the recharge screen under
     * "KEY_BALANCE".
     */
    private var mBalance: String? = null

    /**
     * Top of the cardPoint view inside item 0, read lazily and used as the scroll distance at
     * which the title background becomes fully opaque.
     */
    private var mCardViewTop = 0

    override fun initView() {
        mBinding = TdWalletActivityBinding.inflate(layoutInflater)
        // Created before setObserver runs, since the observers and the refresh and click handlers
        // all use mViewModel.
        mViewModel = ViewModelProvider(this).get(WalletViewModel::class.java)
        setContentView(mBinding?.root)

        initListView()

        setScrollView()

        setOnClickListener()

        setRefreshLayout()

        setObserver()
    }

    override fun initData() {
        // The record area shows its loading state until the first mRecords result replaces it.
        mAdapter.updateRecord(null, ListState.LOADING)
        mViewModel.getPoint()
    }

    private fun setObserver() {
        mViewModel.mBalance.observe(this) { balanceBean ->
            try {
                mBalance = balanceBean.balance
                // Assumes the adapter list already has an item 0; if not, the exception is caught
                // by the outer handler and ignored.
                mAdapter.mList[0].balanceBean = balanceBean
                try {
                    // Writes the formatted balance straight into the visible tvMoney view instead
                    // of rebinding the whole first item; if that throws, the fallback below
                    // redraws item 0.
                    val holder =
                        mBinding?.recordRecyclerView?.layoutManager?.findViewByPosition(0)?.findViewById<TextView>(
                            R.id.tvMoney
                        )
                    holder?.text = TdWalletUtils.getMoneyShowStr(mBalance)
                } catch (e: Exception) {
                    mAdapter.notifyItemChanged(0)
                }
            } catch (e: Exception) {
            }
        }

        mViewModel.mLoading.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        mViewModel.mRecords.observe(this) {
            // Ends both the loading dialog and the refresh spinner on the records result,
            // regardless of whether the balance or points results have arrived.
            hideLoading()
            mBinding?.smartRefreshLayout?.finishRefresh()
            // 2000 is treated as success; other codes pick an error state, for example -1 gives
            // NET_WORK and any unlisted code such as 500 gives SERVICE_ERROR.
            if (it.first == 2000) {
                mAdapter.updateRecord(it.second, ListState.SUCCESS)
            } else {
                val listState = when (it.first) {
                    -1 -> {
                        ListState.NET_WORK
                    }
                    -1000 -> {
                        ListState.DATA_ERROR
                    }
                    100001 -> {
                        ListState.TIME_OUT
                    }
                    else -> {
                        ListState.SERVICE_ERROR
                    }
                }
                mAdapter.updateRecord(null, listState)
            }
        }

        mViewModel.mPoint.observe(this) {
            mAdapter.mList[0].pointBean = it
            mAdapter.notifyItemChanged(0)
        }
    }

    private fun setRefreshLayout() {
        mBinding?.smartRefreshLayout?.run {
            setEnableAutoLoadMore(false)
            setEnableLoadMore(false)
            // Refresh requests balance, records and points again; the spinner is stopped only by
            // the mRecords observer.
            setOnRefreshListener {
                TdWalletLog.d(TAG, "setOnRefreshListener")
                mViewModel.getBalance()
                mViewModel.getTransactionRecord()
                mViewModel.getPoint()
            }
        }

        mBinding?.walletRefreshHeader?.setMoveListener(object : TdRefreshHeader.OnMoveListener {
            override fun onMoving(
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                height: Int,
                maxDragHeight: Int
            ) {
                // Stretches the background with the drag, for example with mBgImgHeight 528 and
                // offset 132, scaleY = 1 + 264 / 528 = 1.5. The division is done in floating point
                // because the divisor is converted to Float.
                val scaleY = 1 + 2 * offset / mBgImgHeight.toFloat()
                TdWalletLog.d(TAG, "onMoving scaleY= $scaleY   offset= $offset  mBgImgHeight= $mBgImgHeight ")
                mBinding?.ivBg?.scaleY = scaleY
            }
        })
    }

    private fun setOnClickListener() {
        mBinding?.titleLayout?.run {
            ivBack.setOnClickListener {
                finish()
            }

            ivMsg.setOnClickListener {
                TdWalletManager.startCustomerService()
            }
        }
    }

    private fun setScrollView() {
        mBinding?.recordRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                try {
                    mScrollY += dy
                    // Measured only while the stored value is still 0, so if item 0 is not laid
                    // out yet the lookup is retried on the next scroll.
                    if (mCardViewTop == 0) {
                        val view = mBinding?.recordRecyclerView?.layoutManager?.findViewByPosition(0)
                        mCardViewTop = view?.findViewById<ConstraintLayout>(R.id.cardPoint)?.top ?: 0
                    }

                    TdWalletLog.d(TAG, "dY= $dy  scrollY= $mScrollY   top= $mCardViewTop")
                    // Alpha grows with scroll distance, for example mScrollY 150 with mCardViewTop
                    // 300 gives 0.5.
                    mBinding?.titleLayout?.titleBg?.alpha = mScrollY.toFloat() / (mCardViewTop)
                    // Past 0.8 alpha the title switches to dark text, a dark back icon, a black
                    // message tint and a dark status bar font; below it, the light variants are
                    // restored.
                    if ((mBinding?.titleLayout?.titleBg?.alpha ?: 1.0f) > 0.8f) {
                        mBinding?.titleLayout?.tvTitle?.setTextColor(getColor(R.color.td_wallet_title_color_dark))
                        mBinding?.titleLayout?.ivBack?.setImageResource(R.drawable.td_wallet_back_ic_dark)
                        mBinding?.titleLayout?.ivMsg?.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
                        // ImmersionBar is reinitialised on every scroll callback, not only when
                        // the threshold is crossed.
                        ImmersionBar.with(this@WalletActivity)
                            .statusBarDarkFont(true)
                            .init()
                    } else {
                        ImmersionBar.with(this@WalletActivity)
                            .statusBarDarkFont(false)
                            .init()
                        mBinding?.titleLayout?.ivBack?.setImageResource(R.drawable.td_wallet_back_ic)
                        mBinding?.titleLayout?.tvTitle?.setTextColor(getColor(R.color.td_wallet_title_color))
                        mBinding?.titleLayout?.ivMsg?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                    }


                } catch (e: Exception) {
                    TdWalletLog.d(TAG, e.stackTraceToString())
                }
            }
        })
    }

    private fun initListView() {
        mAdapter.mItemClickListener = object : WalletAdapter.OnItemClickListener {
            // 0: recharge, 1: transaction records, 2: gift card, 3: points, 4: reload records
            override fun onItemClick(action: Int, position: Int) {
                // Action 0 carries the current balance, which may still be null if no balance has
                // been observed yet.
                if (action == 0) {
                    val intent = Intent(this@WalletActivity, RechargeActivity::class.java)
                    intent.putExtra("KEY_BALANCE", mBalance)
                    startActivity(intent)
                } else if (action == 1) {
                    startActivity(Intent(this@WalletActivity, TransactionRecordActivity::class.java))
                } else if (action == 2) {
                    startActivity(Intent(this@WalletActivity, GiftCardActivity::class.java))
                } else if (action == 3) {
                    startActivity(Intent(this@WalletActivity, PointActivity::class.java))
                } else if (action == 4) {
                    // Action 4 reloads only the records, putting the list back into its loading
                    // state first.
                    mAdapter.updateRecord(null, ListState.LOADING)
                    mViewModel.getTransactionRecord()
                }
            }
        }

        mBinding?.recordRecyclerView?.layoutManager = LinearLayoutManager(this)
        mBinding?.recordRecyclerView?.adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        mViewModel.getBalance()
        mViewModel.getTransactionRecord()
        mViewModel.getPoint()
    }
}
