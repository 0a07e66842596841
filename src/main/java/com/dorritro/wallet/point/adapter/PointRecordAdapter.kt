/*
 * Feeds a RecyclerView with point records, using three row kinds: one placeholder row when the
 * list is empty, one row per record, and a trailing end row when the caller marks the data as
 * complete. setData replaces the list and addData appends to it. Both reset the end and empty
 * flags and then redraw every row. getItemCount and getItemViewType follow the same rules, so the
 * end row always sits one position past the last record. onBindViewHolder fills record rows
 * according to the bean's type and shows dividers only at the list edges.
 */
package com.dorritro.wallet.point.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorritro.commons.util.TimeGMTUtils
import com.dorritro.ttwallet.R
import com.dorritro.wallet.point.bean.PointRecordBean

class PointRecordAdapter (val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Decides whether the placeholder's layout is visible. It is taken from the size of the latest
     * batch, not from the whole list.
     */
    private var showEmpty = false
    var mList = ArrayList<PointRecordBean>()
    private var isEnd = false

    fun setData(data: List<PointRecordBean>, isEnd: Boolean = false) {
        mList.clear()
        mList.addAll(data)
        this.isEnd = isEnd
        showEmpty = data.isEmpty()
        notifyDataSetChanged()
    }

    /**
     * isEnd defaults to false, so the caller must pass true with the last page for the end row to
     * appear.
     */
    fun addData(data: List<PointRecordBean>, isEnd: Boolean = false) {
        mList.addAll(data)
        this.isEnd = isEnd
        // This reflects only the appended batch, but the placeholder row exists only while mList
        // is empty, so the flag matters only in that case.
        showEmpty = data.isEmpty()
        notifyDataSetChanged()
    }

    companion object {
        private const val TYPE_EMPTY = 0
        private const val TYPE_LIST = 1
        /**
         * Any view type other than TYPE_END and TYPE_LIST, including TYPE_EMPTY, is inflated as
         * the empty placeholder.
         */
        private const val TYPE_END = -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_END -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.td_wallet_invite_end_item, parent, false)
                EndItemHolder(view)
            }
            TYPE_LIST -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.td_wallet_point_record_item, parent, false)
                ItemHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.td_wallet_point_record_item_empty, parent, false)
                EmptyItemHolder(view)
            }
        }
    }

    /**
     * Example: 5 records with isEnd give 6 rows and without it give 5. No records always give 1
     * row, the placeholder, whatever isEnd is.
     */
    override fun getItemCount(): Int {
        return if (mList.size == 0) 1 else {
            if (isEnd) {
                mList.size + 1
            }else{
                mList.size
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (mList.size == 0) {
            TYPE_EMPTY
        } else {
            // With 5 records and isEnd, itemCount is 6, so position 5 is the end row and positions
            // 0 to 4 are records.
            if (isEnd && position == itemCount - 1) {
                TYPE_END
            } else {
                TYPE_LIST
            }
        }
    }

    /**
     * onBindViewHolder binds nothing to this holder, so the end row shows its layout as inflated.
     */
    inner class EndItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val lay: View by lazy{ itemView.findViewById(R.id.item_invite_empty_lay)}
    }

    inner class EmptyItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lay: View by lazy { itemView.findViewById(R.id.item_point_empty_lay) }
        val tvContent: TextView by lazy { itemView.findViewById(R.id.point_empty_text) }
    }

    /**
     * 积分记录条目
     */
    class ItemHolder(item: View) : RecyclerView.ViewHolder(item) {
        var ivIcon: ImageView = item.findViewById(R.id.ivIcon)//类型图标
        var tvTitle: TextView = item.findViewById(R.id.tvTitle)//标题
        var tvTime: TextView = item.findViewById(R.id.tvTime)//时间
        var tvAccount: TextView = item.findViewById(R.id.tvAccount)//电子邮件账号
        var tvAmount: TextView = item.findViewById(R.id.tvAmount)//积分值
        var lineTop: View = item.findViewById(R.id.line_top)
        var lineBottom: View = item.findViewById(R.id.line_bottom)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            // Only record rows reach this branch, and their positions are always below mList.size.
            val bean = mList[position]
            //类型：1：好友下单返利(邮箱)  2：好友退款扣除(邮箱) 3：商品兑换扣除（商品名） 4：过期扣除（多少月）
            when (bean.type) {
                1 -> {
                    holder.tvTitle.text = mContext.getString(R.string.friend_order_rebate_points)
                    holder.tvAccount.visibility = View.VISIBLE
                    holder.tvAccount.text = bean.userEmail//邮箱
                    holder.ivIcon.setImageResource(R.drawable.td_point_record_add_pic)
                }
                2 -> {
                    holder.tvTitle.text = mContext.getString(R.string.friend_refund_deduction_points)
                    holder.tvAccount.visibility = View.VISIBLE
                    holder.tvAccount.text = bean.userEmail//邮箱
                    holder.ivIcon.setImageResource(R.drawable.td_point_record_del_pic)
                }
                3 -> {
                    holder.tvTitle.text = bean.goodsName//商品名称
                    holder.tvAccount.visibility = View.GONE
                    holder.ivIcon.setImageResource(R.drawable.td_point_record_product_pic)
                }
                4 -> {
                    holder.tvTitle.text = mContext.getString(R.string.points_will_expire_soon, bean.month.toString())//过期多少月
                    holder.tvAccount.visibility = View.GONE
                    holder.ivIcon.setImageResource(R.drawable.td_point_record_overdue_pic)
                }
                else -> {
                    // Any other type hides the account and uses the deduction icon.
                    holder.tvAccount.visibility = View.GONE
                    holder.ivIcon.setImageResource(R.drawable.td_point_record_del_pic)
                }
            }

            // Positive values get an explicit plus sign: 20 gives "+20", while -5 gives "-5" and 0
            // gives "0".
            holder.tvAmount.text = if (bean.integral > 0 ) "+" + bean.integral else bean.integral.toString()//积分值
            holder.tvTime.text =  TimeGMTUtils.getGMTTime(bean.finishTime,"yyyy-MM-dd HH:mm:ss")//时间

            //仅首项显示顶部分割线，仅末项显示底部分割线
            holder.lineTop.visibility = if (position == 0) View.VISIBLE else View.GONE
            // This compares with mList.size rather than itemCount, so the last record keeps its
            // bottom divider even when an end row follows it.
            holder.lineBottom.visibility = if (position == mList.size - 1) View.VISIBLE else View.GONE
        }else if(holder is EmptyItemHolder) {
            // The placeholder row is created whenever mList is empty, but its layout is shown only
            // if the last batch passed in was empty.
            holder.lay.visibility = if (showEmpty){
                View.VISIBLE
            }else{
                View.GONE
            }
            holder.tvContent.text = mContext.getString(R.string.lms_integral_records_no_data)
        }
    }
}
