/*
 * Shows a list of text options and highlights the one at index select with the theme button
 * background. setDataList loads the array and the starting selection. Tapping a row selects it,
 * rebinds every row and then passes its text and position to listener. setEnable turns all rows on
 * or off together, and getSelectIndex reports the current choice.
 */
package com.dorritro.diag.topscan.module.diagnose.hidden.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils

class HiddenMultipleSelectAdapter(val context: Context) : RecyclerView.Adapter<HiddenMultipleSelectAdapter.ItemViewHolder>() {
    private var dataList = arrayOf<String>()
    private var currentSelect = -1
    /**
     * -1 means no row is highlighted, and getSelectIndex returns it unchanged.
     */
    private var select = -1 // 记录当前选中的项目索引
    var listener: OnClickListener? = null
    private var isEnable = true

    init {
        FirebaseCrashlyticsUtils.setLog(javaClass.simpleName)
    }

    /**
     * 设置数据列表
     * @param dataList 列表数据
     * @param funSelect 当前选中的功能索引
     * @param currentSelect 当前选中的项目索引
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDataList(dataList: Array<String>, funSelect: Int, currentSelect: Int) {
        this.dataList = dataList
        this.currentSelect = funSelect
        // The index is not checked against the array size; an index outside it highlights no row.
        this.select = currentSelect
        notifyDataSetChanged()
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setSelect(select: Int) {
        this.select = select
        notifyDataSetChanged()
    }


    /**
     * Only the flag changes here; the views pick it up when notifyDataSetChanged rebinds them.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun setEnable(isEnable: Boolean) {
        this.isEnable = isEnable
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_hidden_multiple_select, parent, false))
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables", "SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val data = dataList[position]
        holder.nameText.text = data
        if (select == position) {
            holder.nameText.setBackgroundResource(R.drawable.bg_btn_theme)
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.font_btn_color))
        } else {
            holder.nameText.setBackgroundResource(R.drawable.bg_btn_theme_second)
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.font_color))
        }

        // The selection is updated before the listener runs, so getSelectIndex called from click
        // already returns the tapped position.
        holder.mView.setOnClickListener {
            setSelect(position)
            listener?.click(data, position)
        }
        // A disabled row does not deliver clicks, so while isEnable is false, taps neither change
        // the selection nor reach listener.
        holder.mView.isEnabled = isEnable
        holder.nameText.isEnabled = isEnable
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun getSelectIndex(): Int {
        return select
    }

    inner class ItemViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * The view is looked up on first use and then kept for the life of the holder.
         */
        val nameText: TextView by lazy { mView.findViewById(R.id.item_hidden_multiple_select_text) }
        val img: ImageView by lazy { mView.findViewById(R.id.item_hidden_multiple_select_img) }
    }


    interface OnClickListener {
        fun click(data: String?, position: Int)
    }
}
