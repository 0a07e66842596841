package com.dorritro.ocr.plugin

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The scan kinds as tappable titles, the chosen one white and the others grey; a tap tells
 * onItemClick the item's position.
 */
class ScanChooseAdapter(
    private val items: List<ScanItem>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<ScanChooseAdapter.ViewHolder>() {

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val textView = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(32, 16, 32, 16)
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        return ViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.title
        holder.textView.setTextColor(if (item.selected) Color.WHITE else Color.GRAY)
        holder.textView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClick(pos)
        }
    }

    override fun getItemCount(): Int = items.size

    fun setSelectedPosition(position: Int) {
        items.forEachIndexed { index, item -> item.selected = index == position }
        notifyDataSetChanged()
    }
}
