/*
 * Binds one guide entry into a view holder whose state lives entirely in guideItem, the item
 * passed at construction. refresh reads that item's time, history flag, load status, translation
 * flags and question lists, pushes them into the bound views and feeds the chosen questions to a
 * tips adapter. setOnChildClickListener wires the buttons so that taps update guideItem's fields
 * and report a ClickAction through the supplied callback. onBindViewHolder runs refresh first,
 * then wires the clicks. setupGuideLogoIntro separately plays the logo GIF once and then swaps
 * back to the static logo.
 */
package com.dorritro.ai.assistant.viewholder

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.adapter.GuideTipsAdapterNew
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.ClickAction
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.databinding.AiItemGuideNewBinding

class GuideViewHolderNew(val guideItem: AiItem, val binding: AiItemGuideNewBinding) : AiBaseViewHolder(binding.root) {

    private companion object {
        private const val LOGO_GIF_DURATION_MS = 4000L
    }


    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the item view to the parent
     * itself.
     */
    constructor(guideItem: AiItem, parent: ViewGroup) : this(guideItem, AiItemGuideNewBinding.bind(LayoutInflater.from(parent.context).inflate(
        R.layout.ai_item_guide_new, parent, false)))

    /**
     * Created on the first refresh that has questions to show and reused afterwards, so the list
     * keeps one adapter instance.
     */
    private var guideAdapter: GuideTipsAdapterNew? = null
    /**
     * When isLoad is true the intro is skipped entirely. Otherwise any earlier request on the GIF
     * view is cleared, and the static logo is made INVISIBLE so that it keeps its layout space
     * while the GIF plays over it.
     */
    fun setupGuideLogoIntro(isLoad: Boolean){
        if (isLoad)return
        val ivLogoGif = binding.ivLogoGif
        val ivLogo = binding.ivLogo
        Glide.with(ivLogoGif).clear(ivLogoGif)
        ivLogo.visibility = View.INVISIBLE
        ivLogoGif.visibility = View.VISIBLE
        Glide.with(ivLogoGif)
            .asGif()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .load(R.drawable.logo_gif)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<GifDrawable>, isFirstResource: Boolean
                ): Boolean {
                    Log.d("bcf", "glide -- load fail")
                    return false
                }

                override fun onResourceReady(resource: GifDrawable?, model: Any?,
                                             target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    Log.d("bcf", "glide -- source ready")
                    // A loop count of 1 makes the animation end by itself, which fires
                    // onAnimationEnd below to bring the static logo back.
                    resource?.setLoopCount(1)
                    resource?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable?) {
                            Log.d("bcf", "animation end")
                            ivLogo.visibility = View.VISIBLE
                            ivLogoGif.visibility = View.INVISIBLE
                            super.onAnimationEnd(drawable)
                        }
                    })
                    resource?.stop()
                    // 从第一帧重新播放，失败时直接启动
                    ivLogoGif.post {
                        if (resource != null && !resource.isRunning) {
                            try {
                                resource.startFromFirstFrame()
                            } catch (e: IllegalArgumentException) {
                                resource.start()
                            }
                        }
                    }
                    // False leaves it to Glide to set the drawable on the target, which the posted
                    // restart relies on.
                    return false    //是否由自己来显示
                }
            })
            .into(ivLogoGif)
    }

    private fun glideClear(imageView: ImageView) {
        Glide.with(imageView.context.applicationContext).clear(imageView)
    }

    override fun onBindViewHolder(position: Int, aiItem: AiItem, isTranslate: Boolean, listener: (action: ClickAction) -> Unit) {
        refresh(isTranslate)
        setOnChildClickListener(listener)
    }

    internal fun setOnChildClickListener(listener: (action: ClickAction) -> Unit) {
        binding.tvHistory.setOnClickListener {
            if(!guideItem.isEnabled) return@setOnClickListener
            if(!guideItem.isEnabled) {
                return@setOnClickListener
            }
            // Clearing isShowHistory keeps the link hidden on later refresh calls as well.
            it.visibility = View.GONE
            guideItem.isShowHistory = false
            listener(ClickAction.LOAD_HISTORY)
        }
        // Unlike the other handlers this one has no isEnabled check, so a reload can be requested
        // even while the item is disabled.
        binding.itemStatus.setOnClickListener {
            listener(ClickAction.RELOAD_GUIDE)
        }
        // answerGoodState 1 selects good and 2 selects bad; any other value, such as 0, leaves
        // both unselected.
        binding.ivGood.isSelected = guideItem.answerGoodState == 1
        binding.ivBad.isSelected = guideItem.answerGoodState == 2
        binding.ivGood.setOnClickListener {
            if(!guideItem.isEnabled) return@setOnClickListener
            // A tap on the already selected button does nothing, so a vote can be switched but
            // never cleared. For example, with state 1, tapping bad sets state 2, deselects good
            // and sends ANSWER_BAD once.
            if(!it.isSelected) {
                it.isSelected = true
                guideItem.answerGoodState = 1
                binding.ivBad.isSelected = false
                listener(ClickAction.ANSWER_GOOD)
            }
        }
        binding.ivBad.setOnClickListener {
            if(!guideItem.isEnabled) return@setOnClickListener
            if(!it.isSelected) {
                it.isSelected = true
                guideItem.answerGoodState = 2
                binding.ivGood.isSelected = false
                listener(ClickAction.ANSWER_BAD)
            }
        }
        binding.ivTranslate.setOnClickListener {
            if(!guideItem.isEnabled) return@setOnClickListener
            // refresh disables ivTranslate while a translation is loading, so taps during that
            // time send no extra GUIDE_TRANSLATE.
            if(binding.ivTranslate.isEnabled) {
                listener(ClickAction.GUIDE_TRANSLATE)
            }
        }
    }

    /**
     * Recomputes every bound value from guideItem, so it can be called again after any field of
     * the item changes.
     */
    internal fun refresh(isTranslate: Boolean = false) {
        binding.tvTime.text = guideItem.timeStr
        binding.tvHistory.visibility = if (guideItem.isShowHistory) View.VISIBLE else View.GONE
        // Only SUCCESS hides the status view; every other status shows it and is passed on to
        // setLoadingStatus.
        binding.itemStatus.visibility = if (guideItem.loadStatus == LoadStatus.SUCCESS) View.GONE else View.VISIBLE
        binding.itemStatus.setLoadingStatus(guideItem.loadStatus)
        // Both conditions are needed. If isTranslationVisible is true but transQuestionList is
        // empty, the original questions are shown with the normal icon, or the fail icon when
        // isTranslationError is set.
        val isTranslateVisible = guideItem.transQuestionList.isNotEmpty() && guideItem.isTranslationVisible

        val isTranslating = guideItem.isTranslationLoading
        binding.progressTranslate.visibility = if (isTranslating) View.VISIBLE else View.GONE
        binding.ivTranslate.isEnabled = !isTranslating
        binding.ivTranslate.isSelected = isTranslateVisible
        binding.ivTranslate.setImageResource(
            if (isTranslateVisible) {
                //翻译完成，在翻译显示
                R.drawable.ai_ic_item_translate_success
            } else if (guideItem.isTranslationError) {
                //翻译失败
                R.drawable.ai_ic_item_translate_fail
            } else {
                R.drawable.ai_ic_item_translate_normal
            }
        )
        val questions = if (isTranslateVisible) guideItem.transQuestionList else guideItem.questionList

        // The adapter is not touched in this branch, so it keeps its previous data until content
        // is shown again.
        if (guideItem.loadStatus == LoadStatus.EMPTY || questions.isEmpty()) {
            binding.contentGroup.visibility = View.GONE
        } else {
            binding.contentGroup.visibility = View.VISIBLE
            if (guideAdapter == null) {
                guideAdapter = GuideTipsAdapterNew()
                binding.recyclerView.adapter = guideAdapter
            }
            guideAdapter?.isTranslationVisible = isTranslateVisible
            guideAdapter?.isEnable = guideItem.isEnabled
            guideAdapter?.setData(questions)
            //onGuideClickListener 要赋值，避免无法点击
            guideAdapter?.onGuideClickListener = { onGuideClickListener?.invoke(it, isTranslateVisible) }
        }
    }

    internal fun onViewRecycled() {
    }

}
