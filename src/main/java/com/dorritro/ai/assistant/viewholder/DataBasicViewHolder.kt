/*
 * Binds the basic-information item by passing aiItem.basicList to a nested DataBasicAdapter. A
 * More button asks the adapter to expand the list.
 */
package com.dorritro.ai.assistant.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.adapter.DataBasicAdapter
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.ClickAction
import com.dorritro.ai.assistant.databinding.AiItemDataBasicBinding

/**
 * 描述：基础信息
 */
class DataBasicViewHolder(
    private val binding: AiItemDataBasicBinding
) : AiBaseViewHolder(binding.root) {

    private val dataBasicAdapter = DataBasicAdapter()
    /**
     * Kept on the holder, not on the AiItem. Once More is tapped it stays true for every later
     * bind of this holder, whichever item that bind is for.
     */
    private var hasExpand = false

    init {
        binding.recyclerView.adapter = dataBasicAdapter
    }

    constructor(parent: ViewGroup) : this(
        AiItemDataBasicBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.ai_item_data_basic, parent, false)
        )
    )

    override fun onBindViewHolder(
        position: Int,
        aiItem: AiItem,
        isTranslate: Boolean, // isTranslate 无用
        listener: (ClickAction) -> Unit
    ) {
        // More shows only for more than two entries while not yet expanded; three entries show it,
        // two hide it.
        if (aiItem.basicList.size > 2 && !hasExpand)
            binding.llMore.visibility = View.VISIBLE
        else
            binding.llMore.visibility = View.GONE
        // The tap hides More and pushes the expanded flag to the adapter, then redraws it in place
        // without a rebind.
        binding.llMore.setOnClickListener {
            it.visibility = View.GONE
            hasExpand = true
            dataBasicAdapter.hasExpand = hasExpand
            dataBasicAdapter.notifyDataSetChanged()
        }
        // The adapter gets the list, the flag and the listener before being told to redraw.
        dataBasicAdapter.setData(aiItem.basicList)
        dataBasicAdapter.hasExpand = hasExpand
        dataBasicAdapter.onBasicClickListener = onBasicClickListener
        dataBasicAdapter.notifyDataSetChanged()
    }

}
