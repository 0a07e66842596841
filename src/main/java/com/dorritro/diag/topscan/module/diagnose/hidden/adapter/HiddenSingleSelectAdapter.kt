/*
 * Shows an array of strings as a single-choice RecyclerView list. It keeps two indexes apart:
 * currentSelect adds a smaller gray bracketed suffix to one row, and select decides which row
 * shows the image and the selected state. setDataList fills the list and both indexes. A tap moves
 * select through setSelect and then reports the row to listener. setEnable switches every row's
 * clickability, and each setter rebinds the whole list.
 */
package com.dorritro.diag.topscan.module.diagnose.hidden.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils

class HiddenSingleSelectAdapter(val context: Context) : RecyclerView.Adapter<HiddenSingleSelectAdapter.ItemViewHolder>() {

    private var dataList = arrayOf<String>()

    private var currentSelect = -1//本次功能所选的版本
    private var select = -1//本次点击的版本
    /**
     * When false, each row and its text view are bound disabled, so tapping a row no longer moves
     * the selection.
     */
    private var isEnable = true

    init {
        FirebaseCrashlyticsUtils.setLog(javaClass.simpleName)
    }

    fun setSelect(position: Int) {
        select = position
        notifyDataSetChanged()
    }

    /**
     * funSelect becomes the suffixed row and the currentSelect argument becomes the ticked row.
     * Inside apply, this is the Int argument, so the qualified this reaches the field. An index of
     * -1 marks no row.
     */
    fun setDataList(dataList: Array<String>, funSelect: Int, currentSelect: Int) {
        this.dataList = dataList
        currentSelect.apply {
            this@HiddenSingleSelectAdapter.currentSelect = funSelect
            select = this
        }
        notifyDataSetChanged()
    }

    fun getSelectIndex(): Int {
        return select
    }

    fun setEnable(enable: Boolean) {
        isEnable = enable
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_hidden_select, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * On the suffixed row with a 4-character nStr, color and 14sp cover 0–4, and the gray 12sp
     * spans run from 4 to the end. Other rows get only the first pair.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val nStr = dataList[position]
        val str = "(${context.getString(R.string.hidden_current)})"
        val data = if (currentSelect == position) {
            "$nStr $str"
        } else {
            nStr
        }
        val ssb = SpannableStringBuilder(data)
        val fcs1 = ForegroundColorSpan(context.getColor(R.color.font_color))
        val fcs2 = ForegroundColorSpan(context.getColor(R.color.font_gray_color))
        val ass1 = AbsoluteSizeSpan(ConvertUtils.sp2px(14f))
        val ass2 = AbsoluteSizeSpan(ConvertUtils.sp2px(12f))
        ssb.setSpan(fcs1, 0, nStr.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        ssb.setSpan(ass1, 0, nStr.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        if (currentSelect == position) {
            ssb.setSpan(fcs2, nStr.length, ssb.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            ssb.setSpan(ass2, nStr.length, ssb.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        holder.nameText.text = ssb
        if (this.select == position) {
            holder.img.visibility = View.VISIBLE
            holder.nameText.isSelected = true
        } else {
            holder.img.visibility = View.INVISIBLE
            holder.nameText.isSelected = false
        }
        // The listener gets nStr without the suffix, plus the position captured at bind time.
        holder.mView.setOnClickListener {
            setSelect(position)
            listener?.click(nStr, position)
        }
        holder.mView.isEnabled = isEnable
        holder.nameText.isEnabled = isEnable
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    inner class ItemViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val nameText by lazy { mView.findViewById<TextView>(R.id.item_hidden_select_text) }
        val img by lazy { mView.findViewById<ImageView>(R.id.item_hidden_select_img) }

    }

    /**
     * While null, taps only move the tick.
     */
    var listener: OnClickListener? = null

    interface OnClickListener {
        fun click(data: String?, position: Int)
    }
}
