/*
 * Binds a chat list row that shows payment tips and a recharge button, which reports
 * ClickAction.RECHARGE to the caller's listener.
 */
package com.dorritro.ai.assistant.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.ClickAction
import com.dorritro.ai.assistant.databinding.AiItemRechargeBinding
import com.dorritro.ai.assistant.util.FlavorUtil

class RechargeViewHolder(
    private var binding: AiItemRechargeBinding

) : AiBaseViewHolder(binding.root) {

    /**
     * Inflates the row layout with attachToRoot false: the parent supplies the context and layout
     * params, and attaching the view is left to the caller.
     */
    constructor(parent: ViewGroup) : this(
        AiItemRechargeBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.ai_item_recharge, parent, false)
        )
    )

    override fun onBindViewHolder(
        position: Int,
        aiItem: AiItem,
        isTranslate: Boolean,
        listener: (ClickAction) -> Unit
    ) {
        // Special items show the pro tips; otherwise the flavor picks the tips text
        binding.tvRechargeText.setText(if(aiItem.isSpecial)R.string.ai_chat_pro_pay_tips else if(FlavorUtil.isTc()) R.string.ai_chat_pay_tips_tc else R.string.ai_chat_pay_tips)
        // Set again on every bind, so this row always reports to the listener from its latest
        // bind.
        binding.tvRecharge.setOnClickListener { listener.invoke(ClickAction.RECHARGE) }
    }

}
