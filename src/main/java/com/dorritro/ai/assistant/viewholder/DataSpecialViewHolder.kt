/*
 * Binds the special-information entry as a single tappable area that reports
 * ClickAction.DATA_SPECIAL to the listener. It has no nested list.
 */
package com.dorritro.ai.assistant.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.ClickAction
import com.dorritro.ai.assistant.databinding.AiItemDataSpecialBinding

/**
 * 描述：特殊信息
 */
class DataSpecialViewHolder(
    private val binding: AiItemDataSpecialBinding
) : AiBaseViewHolder(binding.root) {

    constructor(parent: ViewGroup) : this(
        AiItemDataSpecialBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.ai_item_data_special, parent, false)
        )
    )

    override fun onBindViewHolder(
        position: Int,
        aiItem: AiItem,
        isTranslate: Boolean,
        listener: (ClickAction) -> Unit
    ) {
        // The text's enabled state mirrors the item on each bind.
        binding.tvSpecial.isEnabled = aiItem.isEnabled
        binding.clSpecial.setOnClickListener {
            // The check reads the AiItem captured at bind time, so taps on a disabled item are
            // dropped and no action is sent.
            if (aiItem.isEnabled) {
                listener.invoke(ClickAction.DATA_SPECIAL)
            }
        }
    }

}
