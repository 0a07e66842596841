/*
 * Binds the guide row of the AI chat list: a timestamp, a history link, a status view and a list
 * of suggested questions rendered by GuideTipsAdapter. The item is fixed at construction, and the
 * holder both reads and writes its flags directly. onBindViewHolder calls refresh to redraw from
 * those flags and then wires click handlers that report ClickAction values to the listener. On the
 * CarPal flavor, extra rating and translate views are looked up once in init. They keep the
 * good/bad state and decide whether the original or translated questions are shown.
 */
package com.dorritro.ai.assistant.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.adapter.GuideTipsAdapter
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.ClickAction
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.databinding.AiItemGuideBinding
import com.dorritro.ai.assistant.util.FlavorUtil

/**
 * 说明：GuideViewHolder
 */
class GuideViewHolder(val guideItem: AiItem, val binding: AiItemGuideBinding) :
    AiBaseViewHolder(binding.root) {
    /**
     * Every bind draws from this guideItem, not from the aiItem passed to onBindViewHolder.
     */
    constructor(guideItem: AiItem, parent: ViewGroup) : this(
        guideItem,
        AiItemGuideBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.ai_item_guide, parent, false)
        )
    )

    /**
     * Created on the first refresh that has questions to show, then reused by later refreshes.
     */
    private var guideAdapter: GuideTipsAdapter? = null

    /**
     * Stay null except on CarPal; every use goes through ?. so other flavors skip those steps.
     */
    private var ivGood: ImageView? = null
    private var ivBad: ImageView? = null
    private var ivTranslate: ImageView? = null
    private var progressTranslate: ProgressBar? = null

    init {
        initCarPalView()
    }


    /**
     * Runs from init, so these views are set before refresh or click wiring touch them.
     */
    private fun initCarPalView() {
        if (FlavorUtil.isAppCarPal()) {
            ivGood = binding.root.findViewById(R.id.iv_good)
            ivBad = binding.root.findViewById(R.id.iv_bad)
            ivTranslate = binding.root.findViewById(R.id.iv_translate)
            progressTranslate = binding.root.findViewById(R.id.progress_translate)
        }
    }


    override fun onBindViewHolder(
        position: Int,
        aiItem: AiItem,
        isTranslate: Boolean,
        listener: ((ClickAction) -> Unit)
    ) {
        refresh(isTranslate)
        setOnChildClickListener(listener)
    }

    internal fun setOnChildClickListener(listener: ((ClickAction) -> Unit)) {
        // Disabled items ignore the tap. The link is hidden and isShowHistory cleared before
        // notifying, so a later refresh does not show it again.
        binding.tvHistory.setOnClickListener { view ->
            if (!guideItem.isEnabled) return@setOnClickListener
            view.visibility = View.GONE
            guideItem.isShowHistory = false
            listener.invoke(ClickAction.LOAD_HISTORY)
        }
        // Reload is sent on any status tap, even when the item is disabled.
        binding.itemStatus.setOnClickListener {
            listener.invoke(ClickAction.RELOAD_GUIDE)
        }

        ivGood?.setOnClickListener { view ->
            if (!guideItem.isEnabled) return@setOnClickListener
            // Re-tapping the selected rating does nothing, and choosing one clears the other.
            // answerGoodState 1 means good and 2 means bad, matching how refresh restores the
            // selection.
            if (!view.isSelected) {
                view.isSelected = true
                guideItem.answerGoodState = 1
                ivBad?.isSelected = false
                listener.invoke(ClickAction.ANSWER_GOOD)
            }
        }

        ivBad?.setOnClickListener { view ->
            if (!guideItem.isEnabled) return@setOnClickListener
            if (!view.isSelected) {
                view.isSelected = true
                guideItem.answerGoodState = 2
                ivGood?.isSelected = false
                listener.invoke(ClickAction.ANSWER_BAD)
            }
        }

        ivTranslate?.setOnClickListener {
            if (!guideItem.isEnabled) return@setOnClickListener
            // refresh disables ivTranslate while a translation loads, so taps during loading are
            // dropped.
            if (ivTranslate?.isEnabled == true)
                listener.invoke(ClickAction.GUIDE_TRANSLATE)
        }
    }

    /**
     * Callable outside a bind with isTranslate defaulting to false; on CarPal the choice of list
     * comes from the item's flags only.
     */
    internal fun refresh(isTranslate: Boolean = false) {
        binding.tvTime.text = guideItem.timeStr
        binding.tvHistory.visibility = if (guideItem.isShowHistory) View.VISIBLE else View.GONE
        binding.itemStatus.visibility =
            if (guideItem.loadStatus == LoadStatus.SUCCESS) View.GONE else View.VISIBLE

        binding.itemStatus.setLoadingStatus(guideItem.loadStatus)

        // CarPal shows translations only if isTranslationVisible and transQuestionList is
        // non-empty; visible with an empty list still shows the originals. The icon prefers
        // success, then fail, then normal.
        val list = if (FlavorUtil.isAppCarPal()) {
            val enableTranslate = guideItem.transQuestionList.isNotEmpty()
            val showTranslate = guideItem.isTranslationVisible && enableTranslate

            ivGood?.isSelected = guideItem.answerGoodState == 1
            ivBad?.isSelected = guideItem.answerGoodState == 2

            progressTranslate?.visibility =
                if (guideItem.isTranslationLoading) View.VISIBLE else View.GONE
            ivTranslate?.isEnabled = !guideItem.isTranslationLoading
            ivTranslate?.isSelected = showTranslate

            val picRes = if (showTranslate) R.drawable.ai_ic_item_translate_success
            else if (guideItem.isTranslationError) R.drawable.ai_ic_item_translate_fail
            else R.drawable.ai_ic_item_translate_normal

            ivTranslate?.setImageResource(picRes)

            if (showTranslate) guideItem.transQuestionList else guideItem.questionList
        } else {
            // Other flavors show translations when isTranslate is true and some exist; otherwise
            // they show the originals.
            if (isTranslate && guideItem.transQuestionList.isNotEmpty()) guideItem.transQuestionList else guideItem.questionList
        }

        // An EMPTY status or an empty chosen list hides the whole content group.
        if (guideItem.loadStatus == LoadStatus.EMPTY || list.isEmpty()) {
            binding.contentGroup.visibility = View.GONE
        } else {
            binding.contentGroup.visibility = View.VISIBLE
            if (guideAdapter == null) {
                guideAdapter = GuideTipsAdapter()
                binding.recyclerView.adapter = guideAdapter
            }
            // isEnable is reapplied on each refresh because the item can become disabled after the
            // adapter was created.
            guideAdapter!!.isEnable = guideItem.isEnabled
            guideAdapter!!.setData(list)
            // Reassigned each refresh so the identity check uses the list just shown. The flag is
            // true only when the translated list instance itself is displayed.
            guideAdapter!!.onGuideClickListener = { onGuideClickListener?.invoke(it, list === guideItem.transQuestionList) }
        }
    }
}
