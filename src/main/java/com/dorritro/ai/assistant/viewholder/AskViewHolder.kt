/*
 * Binds the user's question row in the AI chat list. It shows an optional timestamp, the question
 * text and an optional attached image whose size comes from the item's stored dimensions. For the
 * TopScan or CarPal flavor with a logged-in user, it also loads the account avatar. A status view
 * reflects the item's load state. The secondary constructor inflates the layout, and each bind
 * redraws every view from the given item.
 */
package com.dorritro.ai.assistant.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.ClickAction
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.databinding.AiItemAskBinding
import com.dorritro.ai.assistant.util.FlavorUtil
import com.dorritro.lms.sdk.LMS

/**
 * 说明：ai 列表 问诊 item
 */
class AskViewHolder(private val binding: AiItemAskBinding) : AiBaseViewHolder(binding.root) {
    /**
     * Inflates ai_item_ask without attaching it to the parent, so the RecyclerView can attach the
     * row itself.
     */
    constructor(parent: ViewGroup) : this(
        AiItemAskBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ai_item_ask, parent, false)
        )
    )

    override fun onBindViewHolder(
        position: Int,
        aiItem: AiItem,
        isTranslate: Boolean,
        listener: ((ClickAction) -> Unit)
    ) {
        binding.tvTime.text = aiItem.timeStr
        binding.tvTime.visibility = if (aiItem.timeStr.isEmpty()) View.GONE else View.VISIBLE

        binding.tvAsk.text = aiItem.askText

        binding.ivImage.visibility = if (aiItem.imagePath.isEmpty()) View.GONE else View.VISIBLE

        // While loading, the bubble is hidden and only the status view below shows progress.
        binding.clContent.visibility =
            if (aiItem.loadStatus == LoadStatus.LOADING) View.GONE else View.VISIBLE
        if (aiItem.imagePath.isNotEmpty()) {
            val screenWidth = binding.root.context.resources.displayMetrics.widthPixels

            // Integer math that multiplies before dividing: portrait images (width < height) get
            // 175/375 of the screen width, others 224/375. On a 1080 px screen that is
            // 1080*175/375 = 504 or 1080*224/375 = 645.
            val maxWidth = screenWidth * (if (aiItem.imageWidth < aiItem.imageHeight) 175 else 224) / 375
            val width = maxWidth
            // Height keeps the source aspect ratio, e.g. a 600x800 image at width 504 gives
            // 504*800/600 = 672.
            val height = width * aiItem.imageHeight / aiItem.imageWidth

            // The params are assigned back so the new size triggers a layout pass before Glide
            // loads into the view.
            val lp: ViewGroup.LayoutParams = binding.ivImage.layoutParams
            lp.width = width
            lp.height = height
            binding.ivImage.layoutParams = lp
            Glide.with(binding.ivImage).load(aiItem.imagePath).into(binding.ivImage)
        }

        //头像根据登录与否展示
        if ((FlavorUtil.isAppTopScan() || FlavorUtil.isAppCarPal()) && LMS.getInstance().isLogin) {
            LMS.getInstance().localUserInfo?.let {
                if (!it.url.isNullOrBlank()) {
                    val ivLogo = binding.root.findViewById<ImageView>(R.id.ivLogo)
                    // Placeholder and error both fall back to the default head drawable, and
                    // circleCrop draws the avatar round.
                    Glide.with(ivLogo)
                        .load(it.url)
                        .placeholder(com.dorritro.ai.assistant.R.drawable.ai_ic_lms_default_head)
                        .error(com.dorritro.ai.assistant.R.drawable.ai_ic_lms_default_head)
                        .circleCrop()
                        .into(ivLogo)
                }
            }
        }

        // The status view gets the state on every bind and is hidden only on SUCCESS, so every
        // other state keeps it visible.
        binding.itemStatus.setLoadingStatus(aiItem.loadStatus)
        binding.itemStatus.visibility =
            if (aiItem.loadStatus == LoadStatus.SUCCESS) View.GONE else View.VISIBLE
    }
}
