/*
 * Lists basic entries as a short list that can be expanded. Each row shows a prefix string
 * followed by the entry's component location, and a tap passes that entry to onBasicClickListener.
 * setData only swaps the rows, so the owner has to notify the adapter after calling it or after
 * changing hasExpand.
 */
package com.dorritro.ai.assistant.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.bean.http.GuideAndBasic
import com.dorritro.ai.assistant.databinding.AiSubItemDataBasicBinding
import kotlin.math.min

class DataBasicAdapter : RecyclerView.Adapter<DataBasicAdapter.MyViewHolder>() {

    private var dataList = arrayListOf<GuideAndBasic.BasicBean>()
    internal var onBasicClickListener: ((GuideAndBasic.BasicBean) -> Unit)? = null
    /**
     * While this is false, at most the first two entries are shown. For example, five entries give
     * a count of 2 collapsed and 5 expanded.
     */
    internal var hasExpand = false

    internal fun setData(list: List<GuideAndBasic.BasicBean>) {
        dataList.clear()
        dataList.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.ai_sub_item_data_basic, parent, false)
        val binding = AiSubItemDataBasicBinding.bind(view)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The localized prefix is joined directly to the location, with no separator between them.
        holder.binding.tvText.text =
            holder.itemView.context.getString(R.string.ai_chat_define) + dataList[position].componentLocation
        holder.itemView.setOnClickListener {
            // The entry is looked up in dataList when the row is tapped, using the position this
            // row was bound at.
            onBasicClickListener?.invoke(dataList[position])
        }
    }

    override fun getItemCount(): Int {
        return if (hasExpand) {
            dataList.size
        } else {
            min(dataList.size, 2)
        }
    }


    class MyViewHolder(var binding: AiSubItemDataBasicBinding) :
        RecyclerView.ViewHolder(binding.root)
}
