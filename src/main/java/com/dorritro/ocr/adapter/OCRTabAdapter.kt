/*
 * Shows a row of text tabs where exactly the tab at selectedPosition is drawn white and the rest
 * grey. The selection changes on a tap, or from outside through setData and
 * updateSelectedPosition, and only taps report the new index through callback. Items start empty,
 * so nothing shows until setData is called.
 */
package com.dorritro.ocr.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.ocr.R

class OCRTabAdapter : RecyclerView.Adapter<OCRTabAdapter.ViewHolder>() {

    private var items: List<String> = mutableListOf()
    private var selectedPosition: Int = 0 // 当前选中的位置
    public var callback : ((Int) -> Unit) ? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.item_ocr_scan_tab_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ocr_scan_tab, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item
        // 设置文本颜色
        if (position == selectedPosition) {
            holder.textView.setTextColor(Color.WHITE)  // 选中项颜色
        } else {
            holder.textView.setTextColor(Color.parseColor("#AAAAAA"))  // 非选中项颜色
        }

        holder.itemView.setOnClickListener {
            // Tapping the tab that is already selected does nothing, so callback fires only on a
            // real change.
            if(selectedPosition != position){
                val temp = selectedPosition
                selectedPosition = position
                // 刷新旧的和新的选中项
                notifyItemChanged(temp)
                // Only the two affected rows are rebound. For example, moving from tab 0 to tab 2
                // recolors rows 0 and 2.
                notifyItemChanged(selectedPosition)
                if(callback != null){
                    callback?.invoke(selectedPosition)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    // 更新选中位置
    fun updateSelectedPosition(newPosition: Int) {
        // Unlike a tap, this redraws every row and never invokes callback.
        selectedPosition = newPosition
        notifyDataSetChanged()
    }

    // 更新数据的方法
    fun setData(items: List<String>, selectedPosition: Int) {
        this.items = items
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }
}
