/*
 * Shows a paged list of invite records in a RecyclerView, or a single placeholder row when the
 * list is empty. The placeholder can be an empty notice or one of three error rows. setData
 * replaces the records, addData appends a page, and setNetError clears them and records an error
 * code; each then redraws everything. getItemCount and getItemViewType read that shared state to
 * choose the rows, and isEnd appends one trailing end row to a non-empty list. onBindViewHolder
 * fills record rows, opens InviteDetailActivity on tapping a row's detail area, and routes every
 * retry button to netErrorCallback.
 */
package com.dorritro.wallet.invite.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.dorritro.commons.util.TimeGMTUtils
import com.dorritro.ttwallet.R
import com.dorritro.wallet.accessibility.WalletAccessibility
import com.dorritro.wallet.invite.InviteDetailActivity
import com.dorritro.wallet.invite.bean.InviteRecordBean

class InviteRecordAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType; TYPE_EMPTY has no branch of its own in
     * onCreateViewHolder and falls to its else case.
     */
    companion object {
        private const val TYPE_LIST = 1
        private const val TYPE_TIMEOUT = -1000
        private const val TYPE_NET_ERROR = 404
        private const val TYPE_SERVER_ERROR = 500
        private const val TYPE_EMPTY = 0
        private const val TYPE_END = -1
    }

    /**
     * Consulted only while the list is empty; setData and addData reset it to false.
     */
    private var isNetError: Boolean = false

    /**
     * Read only when isNetError is set: 400 selects the net error row, 100001 the timeout row, and
     * any other value the server error row.
     */
    private var errorCode = 0

    /**
     * When true and the list is non-empty, one extra end row is counted after the last record.
     */
    private var isEnd: Boolean = false

    /**
     * Fired by the retry button on all three error rows; while null, tapping retry does nothing.
     */
    var netErrorCallback: (() -> Unit)? = null

    /**
     * addData appends into this bean's list in place, so after setData it is the list of the bean
     * the caller passed in.
     */
    private var data = InviteRecordBean()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: InviteRecordBean, isEnd: Boolean = false) {
        this.data = data
        this.isEnd = isEnd
        isNetError = false
        this.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: InviteRecordBean, isEnd: Boolean = false) {
        // Only the incoming list is taken; the other fields of the new bean are ignored.
        this.data.list.addAll(data.list)
        this.isEnd = isEnd
        isNetError = false

        this.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNetError(code: Int) {
        // Emptying the list is what makes getItemCount return 1 and getItemViewType look at the
        // error state.
        this.data.list.clear()
        this.isNetError = true
        this.errorCode = code
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_LIST -> ItemHolder(
                LayoutInflater.from(context).inflate(R.layout.td_wallet_invite_record_item, parent, false)
            )
            TYPE_END -> EmptyItemHolder(
                LayoutInflater.from(context).inflate(R.layout.td_wallet_invite_end_item, parent, false)
            )
            TYPE_NET_ERROR -> NetErrorItemHolder(
                LayoutInflater.from(context).inflate(R.layout.td_wallet_invite_item_net_error, parent, false)
            )
            TYPE_SERVER_ERROR -> ServerErrorItemHolder(
                LayoutInflater.from(context).inflate(R.layout.td_wallet_invite_item_server_error, parent, false)
            )
            TYPE_TIMEOUT -> TimeoutItemHolder(
                LayoutInflater.from(context).inflate(R.layout.td_wallet_invite_item_timeout, parent, false)
            )
            else -> EmptyItemHolder(
                LayoutInflater.from(context).inflate(R.layout.td_wallet_invite_record_item_empty, parent, false)
            )
        }
    }

    override fun getItemCount(): Int {
        // For example, 10 records with isEnd true give 11 rows, and with isEnd false give 10; an
        // empty list always gives 1 row.
        return if (data.list.size != 0) {
            if (isEnd) data.list.size + 1 else data.list.size
        } else {
            1
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Remains the empty type only when the list is empty and no error is flagged.
        var viewType = TYPE_EMPTY

        if (data.list.size == 0) {
            if (isNetError) {
                viewType = when (errorCode) {
                    400 -> TYPE_NET_ERROR
                    100001 -> TYPE_TIMEOUT
                    else -> TYPE_SERVER_ERROR
                }
            }
        } else {
            // With 10 records and isEnd true, itemCount is 11, so position 10 is the end row and
            // positions 0 to 9 are records.
            viewType = if (isEnd && position == itemCount - 1) TYPE_END else TYPE_LIST
        }

        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only record rows index data.list; the end row binds to EmptyItemHolder, so position
        // list.size is never looked up.
        if (holder is ItemHolder) {
            val bean = data.list[position]
            holder.nameText.text = bean.registerEmail
            holder.receiveText.text = bean.receivedIntegral.toString()
            holder.sentText.text = bean.grantIntegral.toString()
            holder.deductedText.text = bean.deducedIntegral.toString()
            holder.timeText.text = context.getString(R.string.app_sign_up) + ": " + TimeGMTUtils.getGMTTime(bean.registerTime)
            //设置头像
            Glide.with(context).load(bean.profilePicture).placeholder(R.mipmap.ic_lms_default_head).transform(CircleCrop()).into(holder.headIcon)
            // A shareStatus of 0 shows the in-progress text in orange; any other value shows the
            // invalid text in grey.
            if (bean.shareStatus == 0) {
                holder.statusText.text = context.getString(R.string.mine_feedback_doing)
                holder.statusText.setTextColor(Color.parseColor("#FF8100"))
            } else {
                holder.statusText.text = context.getString(R.string.lms_integral_record_invalid)
                holder.statusText.setTextColor(Color.parseColor("#CCCCCC"))
            }
            // The detail area is hidden when all three integral amounts are zero, so there is
            // nothing to open.
            if (bean.receivedIntegral == 0 && bean.grantIntegral == 0 && bean.deducedIntegral == 0) {
                holder.detailLay.visibility = View.GONE
            } else {
                holder.detailLay.visibility = View.VISIBLE
            }

            // The listener is set again on every bind, so a recycled holder opens the detail for
            // its current record.
            holder.detailLay.setOnClickListener {
                val intent = Intent(context, InviteDetailActivity::class.java).apply {
                    putExtra("id", bean.activityId)
                    putExtra("userId", bean.registerUserId)
                    putExtra("name", bean.registerEmail)
                }
                context.startActivity(intent)
            }

            // The avatar is skipped by accessibility, and the row is announced through the
            // combined text below.
            WalletAccessibility.setDecorative(holder.headIcon)

            // Built from the texts just set on the views, so the spoken row matches what is
            // displayed.
            val rowInfo = StringBuilder()
                .append(holder.nameText.text)
                .append(", ")
                .append(holder.statusText.text)
                .append(", ")
                .append(holder.receiveText.text)
                .append(", ")
                .append(holder.sentText.text)
                .append(", ")
                .append(holder.deductedText.text)
                .append(", ")
                .append(holder.timeText.text)
                .toString()

            // Passes a one-based index and a total taken from data.list.size, so the end row is
            // not counted.
            WalletAccessibility.setListItemRow(
                holder.itemView,
                context.getString(R.string.integral_invitation_record),
                position + 1,
                data.list.size,
                rowInfo
            )
        } else if (holder is NetErrorItemHolder) {

            // The button's own label is reused as its accessibility description; the server error
            // and timeout rows do the same.
            WalletAccessibility.setDescription(
                holder.resetBtn,
                holder.resetBtn.text
            )

            holder.resetBtn.setOnClickListener {
                netErrorCallback?.invoke()
            }
        } else if (holder is ServerErrorItemHolder) {
            WalletAccessibility.setDescription(
                holder.resetBtn,
                holder.resetBtn.text
            )

            holder.resetBtn.setOnClickListener {
                netErrorCallback?.invoke()
            }
        } else if (holder is TimeoutItemHolder) {
            WalletAccessibility.setDescription(
                holder.resetBtn,
                holder.resetBtn.text
            )

            holder.resetBtn.setOnClickListener {
                netErrorCallback?.invoke()
            }
        }
    }

    /**
     * Each lazy lookup calls findViewById once per holder and reuses the cached view on later
     * binds.
     */
    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lay by lazy { itemView }
        val headIcon: ImageFilterView by lazy { itemView.findViewById(R.id.item_head_icon) }
        val nameText: TextView by lazy { itemView.findViewById(R.id.item_name_text) }
        val statusText: TextView by lazy { itemView.findViewById(R.id.item_status_text) }
        val receiveText: TextView by lazy { itemView.findViewById(R.id.item_receive_text) }
        val sentText: TextView by lazy { itemView.findViewById(R.id.item_sent_text) }
        val deductedText: TextView by lazy { itemView.findViewById(R.id.item_deducted_text) }
        val timeText: TextView by lazy { itemView.findViewById(R.id.item_time_text) }
        val detailLay: View by lazy { itemView.findViewById(R.id.item_detail_lay) }
    }

    inner class NetErrorItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val resetBtn: Button by lazy { itemView.findViewById(R.id.item_reset_btn) }
    }

    inner class ServerErrorItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val resetBtn: Button by lazy { itemView.findViewById(R.id.item_reset_btn) }
    }

    inner class TimeoutItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val resetBtn: Button by lazy { itemView.findViewById(R.id.item_reset_btn) }
    }


    /**
     * Serves both the end row and the empty placeholder; the layout inflated in onCreateViewHolder
     * decides which one appears.
     */
    inner class EmptyItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lay by lazy { itemView }
    }
}
