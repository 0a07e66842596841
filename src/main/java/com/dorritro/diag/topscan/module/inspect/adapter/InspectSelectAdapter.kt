/*
 * Single-choice list of strings: tapping a row passes its position and text to listener, records
 * it as the selection and redraws every row. After the redraw, only the selected row's check image
 * is in the selected state.
 */
package com.dorritro.diag.topscan.module.inspect.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.utils.FirebaseCrashlyticsUtils

class InspectSelectAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var datas = arrayListOf<String>()
    /**
     * -1 matches no position, meaning nothing is selected. setData does not reset it, so an index
     * can carry over to a new list.
     */
    private var selectIndex = -1

    init {
        FirebaseCrashlyticsUtils.setLog(this::class.java.simpleName)
    }

    fun setData(list: ArrayList<String>){
        this.datas = list
        notifyDataSetChanged()
    }

    var listener: ((Int, String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_inspect_dialog_select, parent, false)
        return BluetoothViewHolder(view)
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (holder is BluetoothViewHolder) {
            holder.name.text = datas[position]
            // The click uses the position captured at bind time, which the SuppressLint annotation
            // allows. The listener runs before selectIndex changes and before the redraw.
            holder.lay.setOnClickListener {
                listener?.invoke(position,datas[position])
                selectIndex = position
                notifyDataSetChanged()
            }
            // Set on every bind, so a recycled holder drops a tick from its previous row.
            holder.checkBox.isSelected = position == selectIndex
        }
    }

    inner class BluetoothViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lay: View = itemView.findViewById(R.id.item_inspect_select_lay)
        val name: TextView = itemView.findViewById(R.id.item_inspect_select_name)
        val checkBox: ImageView = itemView.findViewById(R.id.item_inspect_select_check)
    }
}
