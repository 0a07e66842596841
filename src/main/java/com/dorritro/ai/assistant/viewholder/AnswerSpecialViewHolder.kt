/*
 * Shows an AiItem's special answers in a nested list, with a status view for loading or failure
 * and a more row that expands the list. The holder keeps one adapter and its own expanded flag,
 * which is reset when a different item is bound and copied into the adapter on each bind.
 */
package com.dorritro.ai.assistant.viewholder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.adapter.DataSpecialAdapter
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.ClickAction
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.databinding.AiItemAnswerSpecialBinding

internal class AnswerSpecialViewHolder(private val binding: AiItemAnswerSpecialBinding) : AiBaseViewHolder(binding.root) {

    /**
     * Created once per holder and attached in init, then reused for every bind.
     */
    private var dataSpecialAdapter = DataSpecialAdapter()
    /**
     * The expanded state belongs to the holder and is cleared when the holder is rebound to a
     * different item.
     */
    private var hasExpand = false
    private var boundItem: AiItem? = null

    /**
     * 通过父容器创建
     */
    constructor(parent: ViewGroup) : this(
        AiItemAnswerSpecialBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.ai_item_answer_special, parent, false))
    )

    init {
        binding.recyclerView.adapter = dataSpecialAdapter
    }

    /**
     * 绑定ViewHolder
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(position: Int, aiItem: AiItem, isTranslate: Boolean, listener: (ClickAction) -> Unit) {
        // Identity comparison: binding the same instance again keeps the expansion, while any
        // other instance, even an equal one, collapses it.
        if (boundItem !== aiItem) {
            boundItem = aiItem
            hasExpand = false
        }
        // With an empty list and a status of SUCCESS, both the status view and the content stay
        // hidden.
        binding.itemStatus.visibility = if (aiItem.specialList.isEmpty() && aiItem.loadStatus != LoadStatus.SUCCESS) View.VISIBLE else View.GONE
        binding.itemStatus.setLoadingStatus(aiItem.loadStatus)
        binding.itemStatus.setOnClickListener {
            listener.invoke(ClickAction.RELOAD_ANSWER_SPECIAL)
        }

        binding.clSpecial.visibility = if (aiItem.specialList.isNotEmpty()) View.VISIBLE else View.GONE
        if (aiItem.specialList.isNotEmpty()) {
            // For example, three items while collapsed show the row, and two items never do.
            binding.llMore.visibility = if (aiItem.specialList.size > 2 && !hasExpand) View.VISIBLE else View.GONE
            // The click hides the row, records the expansion in holder and adapter, and refreshes
            // everything so the adapter can show all items.
            binding.llMore.setOnClickListener {
                it.visibility = View.GONE
                hasExpand = true
                dataSpecialAdapter.hasExpand = true
                dataSpecialAdapter.notifyDataSetChanged()
            }
            dataSpecialAdapter.setData(aiItem.specialList)
            dataSpecialAdapter.hasExpand = hasExpand
            // Assigned on every bind, so a listener set on the holder later takes effect at the
            // next bind.
            dataSpecialAdapter.onAnswerSpecialListener = onAnswerSpecialListener
            dataSpecialAdapter.notifyDataSetChanged()
        }
    }

}
