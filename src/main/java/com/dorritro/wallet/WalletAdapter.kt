/*
 * Drives a two-row wallet screen: a header row that shows balance, points and action buttons, and
 * a container row that shows a skeleton loader, an error view or a nested transaction list. The
 * outer list starts with the header at index 0 and the record container at index 1. updateRecord
 * rewrites index 1 and refreshes only that row, so that order must be kept. getItemViewType reads
 * each bean's viewType, which onCreateViewHolder maps to a layout. Header buttons and the
 * container's retry view report through mItemClickListener as an action code plus a position.
 */
package com.dorritro.wallet

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.commons.util.TimeGMTUtils
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.weiget.OtherViewHolder
import com.dorritro.ttwallet.R
import com.dorritro.ttwallet.databinding.TdWalletHeaderItemBinding
import com.dorritro.ttwallet.databinding.TdWalletRecordContainerItemBinding
import com.dorritro.wallet.transaction.TransactionRecordBean
import com.dorritro.wallet.utils.TdWalletLog
import com.dorritro.wallet.utils.TdWalletUtils
import com.dorritro.wallet.widget.NoScrollLinearManager
import com.dorritro.wallet.widget.TdWalletStateLayout

/**
 * View type codes stored in WalletRecordBean.viewType; the initial list uses only header and
 * record, and foot and state rows get holders but no binding.
 */
const val VIEW_TYPE_HEADER = 0
const val VIEW_TYPE_RECORD = 1
const val VIEW_TYPE_FOOT = 2
const val VIEW_TYPE_STATE = 3

/**
 * First argument of onItemClick; codes 0 to 3 come from header buttons and CLICK_ACTION_RE_LOAD
 * from the container's retry view.
 */
const val CLICK_ACTION_RECHARGE = 0
const val CLICK_ACTION_HISTORY = 1
const val CLICK_ACTION_GIFT_CARD = 2
const val CLICK_ACTION_POINT = 3
const val CLICK_ACTION_RE_LOAD = 4

private const val TAG = "WalletAdapter"

/**
 * 钱包记录列表
 */
class WalletAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index 0 must be the header and index 1 the record container, because updateRecord and the
     * retry callback address position 1 directly.
     */
    var mList = mutableListOf<WalletRecordBean>()

    /**
     * Subtracted from the screen height so that the skeleton and error views fill the rest; if
     * dp2px returns 990 on a 2000 px screen, they get 1010 px.
     */
    private var mHeaderHeight = (TdWalletUtils.dp2px(330f)).toInt()

    /**
     * Seeds the fixed two rows before data arrives; the record row starts in LOADING, so the
     * skeleton shows first.
     */
    init {
        mList.add(WalletRecordBean(VIEW_TYPE_HEADER))
        mList.add(WalletRecordBean(VIEW_TYPE_RECORD))
    }

    /**
     * 返回当前viewType类型对应的holder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any unknown view type falls back to the record container layout instead of throwing.
        return when (viewType) {
            //头部布局
            VIEW_TYPE_HEADER -> {
                val itemView: View =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.td_wallet_header_item, parent, false)
                return HeaderViewHolder(itemView)
            }
            //交易记录
            VIEW_TYPE_RECORD -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.td_wallet_record_container_item, parent, false)
                return RecordContainerViewHolder(itemView)
            }
            //底部布局
            VIEW_TYPE_FOOT -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.td_wallet_foot_item, parent, false)
                return FootViewHolder(itemView)
            }
            //状态布局
            VIEW_TYPE_STATE -> {
                // State rows are built in code instead of being inflated.
                val view = TdWalletStateLayout(parent.context)
                return StateViewHolder(view)
            }
            //默认中间布局
            else -> {
                val itemView: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.td_wallet_record_container_item, parent, false)
                return RecordContainerViewHolder(itemView)
            }
        }
    }

    inner class StateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class FootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * 返回每个Holder的点击监听
     */
    var mItemClickListener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * 绑定数据与监听
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Foot and state holders match neither branch, so binding leaves them untouched.
        when (holder) {
            is HeaderViewHolder -> {
                // Listeners are reassigned on every bind and capture the position at bind time.
                holder.mBinding.cardGift.setOnClickListener {
                    mItemClickListener?.onItemClick(CLICK_ACTION_GIFT_CARD, position)
                }
                holder.mBinding.tvMore.setOnClickListener {
                    mItemClickListener?.onItemClick(CLICK_ACTION_HISTORY, position)
                }
                holder.mBinding.tvAddMoney.setOnClickListener {
                    mItemClickListener?.onItemClick(CLICK_ACTION_RECHARGE, position)
                }
                holder.mBinding.cardPoint.setOnClickListener {
                    mItemClickListener?.onItemClick(CLICK_ACTION_POINT, position)
                }
                // The balance is formatted even when balanceBean is null; the points text changes
                // only when pointBean exists, so otherwise it keeps its previous text.
                holder.mBinding.tvMoney.text = TdWalletUtils.getMoneyShowStr(mList[position].balanceBean?.balance)
                if (mList[position].pointBean != null){
                    holder.mBinding.tvMyPoint.text = TdWalletUtils.getMoneyShowStr(mList[position].pointBean?.integral)
                }
                // Posted so that the height is read after layout; it is used only for logging.
                holder.itemView.post {
                    Log.d(TAG, "headerHeight = ${holder.itemView.height}")
                }
            }

            is RecordContainerViewHolder -> {
                // Reapplied on every bind: item animations are off, and the nested pool keeps up
                // to 10 views of type 0.
                holder.mBinding.recyclerView.itemAnimator = null
                holder.mBinding.recyclerView.recycledViewPool.setMaxRecycledViews(0, 10)
                //"最近10笔交易记录"
                //没有更多交易记录
                if (mList[position].records.isNullOrEmpty()) {
                    // With null or empty records, the list is hidden and the remaining height goes
                    // to either the skeleton or the error view.
                    val height = TdWalletUtils.getScreenHeight(holder.itemView.context)
                    holder.mBinding.llRecord.visibility = View.GONE
                    Log.d(TAG, "height = $height   $mHeaderHeight")
                    // LOADING shows six skeleton rows and hides the error view.
                    if (mList[position].state == ListState.LOADING) {
                        holder.mBinding.otherView.visibility = View.GONE
                        holder.mBinding.skeletonLayout.layoutParams.height = height - mHeaderHeight
                        holder.mBinding.skeletonLayout.setItemCount(6)
                        holder.mBinding.skeletonLayout.setShowRightButton(true)
                        holder.mBinding.skeletonLayout.startLoading()
                    } else {
                        holder.mBinding.otherView.visibility = View.VISIBLE
                        holder.mBinding.otherView.layoutParams.height = height - mHeaderHeight
                        // Any state not matched here falls through to the server error view.
                        when (mList[position].state) {
                            ListState.TIME_OUT -> {
                                holder.mBinding.otherView.showTimeOutView()
                            }

                            ListState.DATA_ERROR -> {
                                holder.mBinding.otherView.showDataErrorView()
                            }

                            ListState.NET_WORK -> {
                                holder.mBinding.otherView.showNetView()
                            }

                            else -> {
                                holder.mBinding.otherView.showServerView()
                            }
                        }
                        // The skeleton is stopped whenever an error or the list is shown, so the
                        // loader does not keep running underneath.
                        holder.mBinding.skeletonLayout.stopLoading()
                        // Fills one format string with a second string resource through
                        // setTipText.
                        holder.mBinding.tvStateText.setTipText(R.string.point_card_no_records, R.string.point_card_trading)
                    }
                } else {
                    holder.mBinding.llRecord.visibility = View.VISIBLE
                    // A new layout manager and RecordAdapter are created on each bind with
                    // records; the old adapter is not updated.
                    holder.mBinding.recyclerView.layoutManager =
                        NoScrollLinearManager(holder.itemView.context)
                    holder.mBinding.recyclerView.adapter =
                        RecordAdapter(mList[position].records ?: emptyList())
                    holder.mBinding.skeletonLayout.stopLoading()
                    holder.mBinding.otherView.visibility = View.GONE
                    // Ten or more records select recent_records_10 and fewer select
                    // no_more_trading_records; for example, 10 gives the first and 7 gives the
                    // second.
                    holder.mBinding.tvNoData.setText(
                        if (mList[position].records != null && mList[position].records!!.size >= 10) R.string.point_card_recent_records_10
                        else R.string.point_card_no_more_trading_records
                    )
                }
            }
        }
    }

    /**
     * Formats formatRes with the string of argRes as its only argument.
     */
    private fun TextView.setTipText(formatRes : Int, argRes: Int) {
        this.text = this.context.resources.getString(formatRes, this.context.resources.getString(argRes))
    }

    /**
     * 返回position对应的ItemViewType，根据不同的ViewType返回不同的布局
     */
    override fun getItemViewType(position: Int): Int {
        // Position must index into mList; the stored viewType decides which holder is created.
        return mList[position].viewType
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mBinding = TdWalletHeaderItemBinding.bind(itemView)
    }

    inner class RecordContainerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mBinding = TdWalletRecordContainerItemBinding.bind(itemView)

        /**
         * One retry holder per container; its callback always reports position 1, the container's
         * slot in mList.
         */
        init {
            val viewHolder = OtherViewHolder(itemView.context)
            viewHolder.setOnListener {
                mItemClickListener?.onItemClick(CLICK_ACTION_RE_LOAD, 1)
            }
            mBinding.otherView.setHolder(viewHolder)
        }
    }

    /**
     * Nested transaction list; it keeps the list passed at construction, and a rebind of the outer
     * row replaces the whole adapter.
     */
    class RecordAdapter(var mList: List<TransactionRecordBean> = emptyList()) :
        RecyclerView.Adapter<RecordAdapter.RecordViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
            val itemView: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.td_wallet_record_item, parent, false)
            return RecordViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
            val bean = mList[position]
            // transactionType 1 marks a recharge, with the recharge icon and a fixed title; any
            // other type uses the use icon and goodsName.
            if (bean.transactionType == 1){
                holder.mIvICon.setImageResource(R.drawable.td_wallet_item_recharge_icon)
            } else {
                holder.mIvICon.setImageResource(R.drawable.td_wallet_item_use_icon)
            }
            holder.mTvTitle.text = if (bean.transactionType == 1) {
                LMS.mContext.getString(R.string.point_card_recharge)
            } else bean.goodsName
            // transactionTime is formatted by TimeGMTUtils with this pattern.
            holder.mTvTime.text = TimeGMTUtils.getGMTTime(bean.transactionTime, "yyyy-MM-dd HH:mm:ss")

            // pointChangeType 1 prefixes "-" and any other value prefixes "+"; for example, type 1
            // with value 20 shows "-20".
            holder.mTvAmount.text = "${if (bean.pointChangeType == 1) "-" else "+" }${bean.pointChangeValue}"
        }

        inner class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val mTvTitle: TextView = itemView.findViewById(R.id.tvTitle)
            val mTvTime: TextView = itemView.findViewById(R.id.tvTime)
            val mTvAmount: TextView = itemView.findViewById(R.id.tvAmount)
            val mIvICon: ImageView = itemView.findViewById(R.id.ivIcon)
        }

    }


    /**
     * 更新交易记录
     */
    fun updateRecord(list: List<TransactionRecordBean>?, state: ListState) {
        // Copies the items into a fresh list, so a null list leaves records empty and the state
        // view shows; errors such as a list shorter than two are logged and swallowed.
        try {
            mList[1].records = mutableListOf()
            list?.forEach {
                mList[1].records?.add(it)
            }
            mList[1].state = state
            // Only the container row is redrawn; the header keeps its binding.
            notifyItemChanged(1)
        } catch (e: Exception) {
            TdWalletLog.d(TAG, "updateRecord  ${e.stackTraceToString()}")
        }
    }

    /**
     * 定义一个接口，该接口也是定义在Adapter类中的 并且写抽象方法
     * 定义写在Adapter中属于内部接口，当然也可以定义在外部作为一个外部接口
     */
    interface OnItemClickListener {
        //点击事件对应的回调方法，回传点击动作action和位置参数position
        fun onItemClick(action: Int, position: Int)
    }


}
