/*
 * Works like the special-answer list, but each of the four field rows can be hidden per entry, and
 * selection goes through the llCheck view instead of the whole row. isEnabled controls both how
 * llCheck looks and whether a tap reaches onAnswerSpecialListener. hasExpand again limits the
 * collapsed list to two rows. Only binding reads setData's rows, hasExpand and isEnabled, so the
 * owner notifies the adapter after changing any of them.
 */
package com.dorritro.ai.assistant.adapter

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.bean.http.AnswerSpecial
import com.dorritro.ai.assistant.databinding.AiSubItemDataSpecialNewBinding
import kotlin.math.min

class DataSpecialNewAdapter : RecyclerView.Adapter<DataSpecialNewAdapter.MyViewHolder>() {

    private var dataList = arrayListOf<AnswerSpecial>()
    internal var onAnswerSpecialListener: ((AnswerSpecial) -> Unit)? = null
    internal var hasExpand = false
    /**
     * This is read at bind time for the look and again at tap time. A tap after disabling is
     * therefore ignored even on a row that has not been rebound yet.
     */
    internal var isEnabled = true

    internal fun setData(list: List<AnswerSpecial>?) {
        dataList.clear()
        list?.let { dataList.addAll(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.ai_sub_item_data_special_new, parent, false)
        val binding = AiSubItemDataSpecialNewBinding.bind(view)
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val answerSpecial = dataList[position]
        holder.binding.tvModel.text = answerSpecial.carModelName ?: "--"
        // Unlike the other fields, a missing system abbreviation shows as empty text, not "--".
        holder.binding.tvSys.text = answerSpecial.systemAbbreviation ?: ""
        holder.binding.tvEngine.text = answerSpecial.engineName ?: "--"
        holder.binding.tvGearbox.text = answerSpecial.transmissionName ?: "--"
        // Each hide flag on the entry removes its row with GONE, so the rows below move up and
        // leave no gap.
        holder.binding.llModel.visibility = if (answerSpecial.isHideModel) GONE else VISIBLE
        holder.binding.llSystemName.visibility = if (answerSpecial.isHideSys) GONE else VISIBLE
        holder.binding.llEngine.visibility = if (answerSpecial.isHideEngine) GONE else VISIBLE
        holder.binding.llGearBox.visibility = if (answerSpecial.isHideGearbox) GONE else VISIBLE
        // llCheck's enabled state only updates when the row is rebound, which is why the listener
        // below checks isEnabled again at tap time.
        holder.binding.llCheck.isEnabled = isEnabled
        holder.binding.llCheck.setOnClickListener {
            if (isEnabled) {
                onAnswerSpecialListener?.invoke(dataList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return if (hasExpand) {
            dataList.size
        } else {
            min(dataList.size, 2)
        }
    }

    class MyViewHolder(var binding: AiSubItemDataSpecialNewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
