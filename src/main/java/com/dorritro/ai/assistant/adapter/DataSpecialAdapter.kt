/*
 * Shows special answers, one per row, giving the car model, system, engine and transmission name.
 * A tap on a row passes its entry to onAnswerSpecialListener. As with the basic list, only the
 * first two rows are shown until hasExpand is true. Neither setData nor hasExpand refreshes the
 * view, so the owner notifies the adapter afterwards.
 */
package com.dorritro.ai.assistant.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.bean.http.AnswerSpecial
import com.dorritro.ai.assistant.databinding.AiSubItemDataSpecialBinding
import kotlin.math.min

class DataSpecialAdapter : RecyclerView.Adapter<DataSpecialAdapter.MyViewHolder>() {

    private var dataList = arrayListOf<AnswerSpecial>()
    internal var onAnswerSpecialListener: ((AnswerSpecial) -> Unit)? = null
    internal var hasExpand = false

    /**
     * A null list just empties the rows, which makes the item count zero.
     */
    internal fun setData(list: List<AnswerSpecial>?) {
        dataList.clear()
        list?.let { dataList.addAll(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.ai_sub_item_data_special, parent, false)
        val binding = AiSubItemDataSpecialBinding.bind(view)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val answerSpecial = dataList[position]
        // Each missing field shows "--", so no column is left blank.
        holder.binding.tvModel.text = answerSpecial.carModelName ?: "--"
        holder.binding.tvSys.text = answerSpecial.systemAbbreviation ?: "--"
        holder.binding.tvEngine.text = answerSpecial.engineName ?: "--"
        holder.binding.tvGearbox.text = answerSpecial.transmissionName ?: "--"
        holder.itemView.setOnClickListener {
            onAnswerSpecialListener?.invoke(dataList[position])
        }
    }

    /**
     * When collapsed, the count is min(size, 2): one entry gives 1 and four entries give 2. When
     * expanded, four entries give 4.
     */
    override fun getItemCount(): Int {
        return if (hasExpand) {
            dataList.size
        } else {
            min(dataList.size, 2)
        }
    }

    class MyViewHolder(var binding: AiSubItemDataSpecialBinding) :
        RecyclerView.ViewHolder(binding.root)
}
