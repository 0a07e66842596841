/*
 * Shows a list of CarCodeBean rows in a RecyclerView and lets the user pick one of them. Items are
 * appended through add, which skips any entry equal to one already held. A tap on a row stores its
 * position in selectDeviceIndex, redraws every row so only that row's check image is selected, and
 * then fires itemClickListener. selectDevice turns the stored index back into a bean, or returns
 * null when nothing is chosen.
 */
package com.dorritro.diag.topscan.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.diag.topscan.R

class CarBrandAdapter(private val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * List order is display order, and connectIndex and selectDeviceIndex are indexes into this
     * list; -1 in either means none.
     */
    var datas = ArrayList<CarCodeBean>()
    var connectIndex = -1
    var selectDeviceIndex = -1
    var itemClickListener: (() -> Unit)? = null

    /**
     * Duplicates are found by CarCodeBean data-class equality, so a bean with the same id, name
     * and softCode is ignored. With isConnect true, connectIndex becomes the new item's slot,
     * which is the last index.
     */
    fun add(device: CarCodeBean, isConnect: Boolean) {
        if (datas.contains(device)) {
            return
        }
        datas.add(device)

        if (isConnect && datas.contains(device)) {
            connectIndex = datas.indexOf(device)
        }
        notifyDataSetChanged()
    }

    /**
     * With isConnect true, an equal stored entry is replaced in place and its index becomes
     * connectIndex, while a bean not in the list changes nothing. With isConnect false,
     * connectIndex is reset to -1 whatever device is passed.
     */
    fun update(device: CarCodeBean, isConnect: Boolean) {
        if (isConnect) {
            if (datas.contains(device)) {
                connectIndex = datas.indexOf(device)
                datas[connectIndex] = device
                notifyDataSetChanged()
            }
        } else {
            connectIndex = -1
            notifyDataSetChanged()
        }
    }

    val selectDevice: CarCodeBean?
        get() {
            // The range check turns both -1 and an index left over after the list shrank into
            // null.
            return if (selectDeviceIndex in 0 until datas.size) {
                datas[selectDeviceIndex]
            } else {
                null
            }
        }

    fun clear() {
        selectDeviceIndex = -1
        datas.clear()
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_dialog_car_brand, parent, false)
        return BluetoothViewHolder(view)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BluetoothViewHolder) {

            holder.name.text = datas[position].name

            // The click handler captures the position this row was bound at. The full refresh
            // moves the check mark before the callback runs, so the callback already sees the new
            // selectDevice.
            holder.lay.setOnClickListener {
                selectDeviceIndex = position
                notifyDataSetChanged()
                itemClickListener?.invoke()
            }
            // This is set on every bind because holders are recycled and may still carry another
            // row's state.
            holder.checkBox.isSelected = position == selectDeviceIndex
        }
    }

    inner class BluetoothViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lay = itemView.findViewById<View>(R.id.item_car_brand_lay)
        val name = itemView.findViewById<TextView>(R.id.item_car_brand_name)
        val checkBox = itemView.findViewById<ImageView>(R.id.item_car_brand_name_img)
    }
}
