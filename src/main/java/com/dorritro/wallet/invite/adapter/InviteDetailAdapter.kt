/*
 * Lists invitation reward records in a RecyclerView. When there are no records, it shows a single
 * placeholder row instead: an empty-state row, or one of three error rows with a retry button.
 * Callers use setData for the first page, addData for later pages and setNetError when loading
 * fails. Each of these updates the flags read by getItemCount and getItemViewType, then redraws
 * every row. onCreateViewHolder inflates the layout for the chosen type, and onBindViewHolder
 * fills record rows and wires retry buttons to netErrorCallback.
 */
package com.dorritro.wallet.invite.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorritro.commons.util.TimeGMTUtils
import com.dorritro.ttwallet.R
import com.dorritro.wallet.accessibility.WalletAccessibility
import com.dorritro.wallet.invite.bean.InviteDetailBean

class InviteDetailAdapter(private val context: Context):
    RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    /**
     * These are the view type ids returned by getItemViewType. TYPE_EMPTY has no branch of its own
     * in onCreateViewHolder and falls to its else case.
     */
    companion object{
        private const val TYPE_TIMEOUT = -1000
        private const val TYPE_END = -1
        private const val TYPE_EMPTY = 0
        private const val TYPE_LIST = 1
        private const val TYPE_NET_ERROR = 404
        private const val TYPE_SERVER_ERROR = 500



    }

    private var data: ArrayList<InviteDetailBean> = arrayListOf()

    // last page reached, an end row is appended
    private var isEnd: Boolean = false

    // retry action of the error rows
    var netErrorCallback: (() -> Unit)? = null

    private var isNetError = false

    /**
     * This is read only while data is empty and isNetError is set, to choose which error row to
     * show.
     */
    private var errorCode = 0

    /**
     * This also clears the error state, so an error row shown earlier gives way to the records or
     * to the empty row.
     */
    fun setData(data: ArrayList<InviteDetailBean>, isEnd: Boolean = false){
        this.data.clear()
        this.data = data
        this.isEnd = isEnd


        isNetError = false
        notifyDataSetChanged()
    }

    /**
     * isEnd is overwritten by each call, so only the last page added decides whether the end row
     * shows.
     */
    fun addData(data: ArrayList<InviteDetailBean>, isEnd: Boolean = false){
        this.data.addAll(data)
        this.isEnd = isEnd

        isNetError = false
        notifyDataSetChanged()
    }

    /**
     * Clearing data is what lets getItemViewType reach its error branch, because error rows are
     * chosen only while no records are held. isEnd is left unchanged but is not read while data is
     * empty.
     */
    fun setNetError(code: Int) {
        data.clear()

        isNetError = true
        errorCode = code

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            TYPE_TIMEOUT -> TimeoutItemHolder(LayoutInflater.from(context).inflate(R.layout.td_wallet_invite_item_timeout,parent,false))
            TYPE_END -> EmptyItemHolder(LayoutInflater.from(context).inflate(R.layout.td_wallet_invite_end_item,parent,false))
            TYPE_LIST -> ItemHolder(LayoutInflater.from(context).inflate(R.layout.td_wallet_invite_detail_item,parent,false))
            TYPE_NET_ERROR -> NetErrorItemHolder(LayoutInflater.from(context).inflate(R.layout.td_wallet_invite_item_net_error,parent,false))
            TYPE_SERVER_ERROR -> ServerErrorItemHolder(LayoutInflater.from(context).inflate(R.layout.td_wallet_invite_item_server_error,parent,false))
            else -> {
                EmptyItemHolder(LayoutInflater.from(context).inflate(R.layout.td_wallet_invite_record_item_empty,parent,false))
            }
        }
    }

    /**
     * This is the record count plus one end row when isEnd is set, or exactly one placeholder row
     * when there are no records. For example, 3 records with isEnd true give 4 rows, and 0 records
     * give 1 row.
     */
    override fun getItemCount(): Int {
        return if (data.size != 0){
            if (isEnd)data.size + 1 else data.size
        }else{
            1
        }
    }

    /**
     * With records and isEnd set, only the final position becomes the end row, such as position 3
     * of 4. Without records, code 100001 gives the timeout row, 400 gives the network-error row
     * and any other code gives the server-error row. With no error, the empty row is shown.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data.size != 0){
            if (isEnd){
                if (position == itemCount - 1)TYPE_END else TYPE_LIST
            }else
                TYPE_LIST
        }else{
            if (isNetError) {
                when (errorCode) {
                    100001 -> TYPE_TIMEOUT
                    400 -> TYPE_NET_ERROR
                    else -> TYPE_SERVER_ERROR
                }
            } else
                TYPE_EMPTY
        }
    }

    override fun onBindViewHolder(holderItem: RecyclerView.ViewHolder, position: Int) {
        if (holderItem is ItemHolder) {
            val itemData = data[position]
            holderItem.nameText.text = itemData.productName
            holderItem.timeText.text = TimeGMTUtils.getGMTTime(itemData.payTime)
            // Only positive values get a plus sign, so 5 shows as "+5" while 0 and -5 show
            // unchanged.
            val integralStr = if (itemData.integral > 0) "+" + itemData.integral else itemData.integral.toString()
            holderItem.numberText.text = integralStr
            // Type 1 shows the issued text. Types 2 and 4 show the being-issued text formatted
            // with sendCycle. Every other value shows the returned text in the same colour as type
            // 0.
            when(itemData.type){
                0 -> {
                    holderItem.statusText.text = context.getString(R.string.product_returned)
                    holderItem.statusText.setTextColor(Color.parseColor("#999999"))
                }
                1 -> {
                    holderItem.statusText.text = context.getString(R.string.rewards_issued)
                    holderItem.statusText.setTextColor(Color.parseColor("#215CB0"))
                }
                2 -> {
                    holderItem.statusText.text = context.getString(R.string.rewards_being_issued, itemData.sendCycle.toString())
                    holderItem.statusText.setTextColor(Color.parseColor("#333333"))
                }
                3 -> {
                    holderItem.statusText.text = context.getString(R.string.product_returned)
                    holderItem.statusText.setTextColor(Color.parseColor("#999999"))
                }
                4 -> {
                    holderItem.statusText.text = context.getString(R.string.rewards_being_issued, itemData.sendCycle.toString())
                    holderItem.statusText.setTextColor(Color.parseColor("#333333"))
                }
                5 -> {
                    holderItem.statusText.text = context.getString(R.string.product_returned)
                    holderItem.statusText.setTextColor(Color.parseColor("#999999"))
                }
                else -> {
                    holderItem.statusText.text = context.getString(R.string.product_returned)
                    holderItem.statusText.setTextColor(Color.parseColor("#999999"))
                }
            }
            // The spoken text is read back from the views just set, in the order name, time,
            // integral and status, so it always matches what is displayed.
            val accessibilityText = StringBuilder()
                .append(holderItem.nameText.text)
                .append(", ")
                .append(holderItem.timeText.text)
                .append(", ")
                .append(holderItem.numberText.text)
                .append(", ")
                .append(holderItem.statusText.text)
                .toString()
            // The total is the record count, so the end row is not counted, and the last of 3
            // records is read as 3 of 3.
            WalletAccessibility.setListItemRow(
                holderItem.itemView,
                context.getString(R.string.integral_invitation_record),
                position + 1,
                data.size,
                accessibilityText
            )
        } else if (holderItem is NetErrorItemHolder) {
            WalletAccessibility.setDescription(holderItem.resetBtn, holderItem.resetBtn.text)
            // netErrorCallback is read at click time, not at bind time, so it may be assigned
            // after the row appears. All three error rows retry the same way.
            holderItem.resetBtn.setOnClickListener {
                netErrorCallback?.invoke()
            }
        } else if (holderItem is ServerErrorItemHolder) {
            WalletAccessibility.setDescription(holderItem.resetBtn, holderItem.resetBtn.text)
            holderItem.resetBtn.setOnClickListener {
                netErrorCallback?.invoke()
            }
        } else if (holderItem is TimeoutItemHolder) {
            WalletAccessibility.setDescription(holderItem.resetBtn, holderItem.resetBtn.text)
            holderItem.resetBtn.setOnClickListener {
                netErrorCallback?.invoke()
            }
        }

    }

    inner class ItemHolder(itemView: View):RecyclerView.ViewHolder(itemView){

        val lay by lazy {
            itemView.findViewById<View>(R.id.lay_invite)
        }
        val nameText by lazy {
            itemView.findViewById<TextView>(R.id.text_name)
        }
        val statusText by lazy {
            itemView.findViewById<TextView>(R.id.text_statue)
        }
        val timeText by lazy {
            itemView.findViewById<TextView>(R.id.text_time)
        }
        val numberText by lazy {
            itemView.findViewById<TextView>(R.id.text_number)
        }
    }

    /**
     * This holder serves both the end row and the empty row, which differ only in the layout
     * inflated. Neither is filled in onBindViewHolder.
     */
    inner class EmptyItemHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val lay by lazy {
            itemView.findViewById<View>(R.id.lay_empty)
        }
    }

    inner class NetErrorItemHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val resetBtn by lazy {
            itemView.findViewById<Button>(R.id.btn_reset)
        }
    }

    inner class ServerErrorItemHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val resetBtn by lazy {
            itemView.findViewById<Button>(R.id.btn_reset)
        }
    }

    inner class TimeoutItemHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val resetBtn by lazy {
            itemView.findViewById<Button>(R.id.btn_reset)
        }
    }
}
