/*
 * Binds an answer item that carries a list of special entries. It shows a load-status view while
 * nothing has loaded, a good/bad rating pair, and a nested list driven by one
 * DataSpecialNewAdapter. Each bind resets every view from the AiItem. The click handlers write
 * answerGoodState and hasExpand back into that same AiItem, so a later rebind of the item restores
 * them.
 */
package com.dorritro.ai.assistant.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.adapter.DataSpecialNewAdapter
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.ClickAction
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.databinding.AiItemAnswerSpecialNewBinding

class AnswerSpecialViewNewHolder(
    private val binding: AiItemAnswerSpecialNewBinding
) : AiBaseViewHolder(binding.root) {

    /**
     * One adapter per holder, attached once in init and reused with new data on every bind.
     */
    private val dataSpecialAdapter = DataSpecialNewAdapter()

    init {
        binding.recyclerView.adapter = dataSpecialAdapter
    }

    constructor(parent: ViewGroup) : this(
        AiItemAnswerSpecialNewBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.ai_item_answer_special_new, parent, false)
        )
    )

    override fun onBindViewHolder(
        position: Int,
        aiItem: AiItem,
        isTranslate: Boolean, // isTranslate 无用
        listener: (ClickAction) -> Unit
    ) {
        with(binding) {
            // The status view shows only when the list is empty and loading has not succeeded. An
            // empty list with SUCCESS hides it, and clSpecial is hidden too, so nothing is shown
            // for that item.
            itemStatus.visibility = if (aiItem.specialList.isEmpty() && aiItem.loadStatus != LoadStatus.SUCCESS) {
                View.VISIBLE
            } else {
                View.GONE
            }
            itemStatus.setLoadingStatus(aiItem.loadStatus)
            // Reporting RELOAD_ANSWER_SPECIAL is left to the listener; this holder does not change
            // the status itself.
            itemStatus.setOnClickListener {
                listener.invoke(ClickAction.RELOAD_ANSWER_SPECIAL)
            }

            // answerGoodState 1 selects good and 2 selects bad; any other value leaves both icons
            // unselected.
            ivGood.isSelected = aiItem.answerGoodState == 1
            ivBad.isSelected = aiItem.answerGoodState == 2
            ivGood.setOnClickListener {
                // Tapping an icon that is already selected does nothing, so the listener fires
                // once per change and a rating can only be switched, never cleared.
                if (!ivGood.isSelected) {
                    ivGood.isSelected = true
                    aiItem.answerGoodState = 1
                    ivBad.isSelected = false
                    listener.invoke(ClickAction.ANSWER_GOOD)
                }
            }
            ivBad.setOnClickListener {
                if (!ivBad.isSelected) {
                    ivBad.isSelected = true
                    aiItem.answerGoodState = 2
                    ivGood.isSelected = false
                    listener.invoke(ClickAction.ANSWER_BAD)
                }
            }
        }

        binding.clSpecial.visibility = if (aiItem.specialList.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (aiItem.specialList.isEmpty()) {
            // Returning here skips the More button and the adapter, so the adapter keeps the data
            // from its previous bind.
            return
        }
        // With 3 entries and no expansion yet, More is visible; with 2 or fewer, it stays hidden.
        if (aiItem.specialList.size > 2 && !aiItem.hasExpand)
            binding.llMore.visibility = View.VISIBLE
        else
            binding.llMore.visibility = View.GONE
        binding.llMore.setOnClickListener {
            // On a disabled item the tap is ignored, and More stays visible.
            if (aiItem.isEnabled) {
                it.visibility = View.GONE
                aiItem.hasExpand = true
                dataSpecialAdapter.hasExpand = true
                dataSpecialAdapter.notifyDataSetChanged()
            }
        }
        // Data, flags and listener are all set before the single notifyDataSetChanged, so the
        // adapter redraws with a consistent state.
        dataSpecialAdapter.setData(aiItem.specialList)
        dataSpecialAdapter.hasExpand = aiItem.hasExpand
        dataSpecialAdapter.isEnabled = aiItem.isEnabled
        dataSpecialAdapter.onAnswerSpecialListener = onAnswerSpecialListener
        dataSpecialAdapter.notifyDataSetChanged()
    }

}
