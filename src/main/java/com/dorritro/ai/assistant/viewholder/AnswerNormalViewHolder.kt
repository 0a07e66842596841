/*
 * Binds one AI answer message: the answer text, a loading/status view, like and dislike buttons,
 * copy, and, in the CarPal and TopScan flavors only, translation, retry and a typewriter reveal.
 * In those flavors the text is revealed one character at a time by a Runnable that reposts itself
 * on a main-thread Handler. The reveal position is written back to aiItem.typewriterProgress, so a
 * later bind resumes where it stopped instead of starting over. currentAiItem and currentPosition
 * record what the holder shows now, and a pending Runnable stops once they no longer match its own
 * item and position. Rebinding and onViewRecycled cancel the pending Runnable.
 */
package com.dorritro.ai.assistant.viewholder

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.ClickAction
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.databinding.AiItemAnswerNormalBinding
import com.dorritro.ai.assistant.util.FlavorUtil
import io.noties.markwon.Markwon

class AnswerNormalViewHolder(private val binding : AiItemAnswerNormalBinding) : AiBaseViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(AiItemAnswerNormalBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.ai_item_answer_normal, parent,false)))

    private val markdown = Markwon.create(itemView.context)
    
    // 仅在 CarPal/TopScan 版本下初始化
    private var ivTranslate: ImageView? = null
    private var ivRetry: ImageView? = null // 重试按钮
    private var progressTranslate : ProgressBar? = null
    private var contentGroup: Group? = null
    
    private var listener : AnswerNormalListener? = null

    /**
     * Uses the main looper, so every typewriter step and every view update in it runs on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var typewriterRunnable: Runnable? = null
    private var currentShowText = ""
    /**
     * Together with currentPosition this is the key a posted Runnable checks before it touches the
     * views.
     */
    private var currentAiItem: AiItem? = null
    private var currentPosition: Int = -1
    private var lastHeight: Int = 0
    private var isAnimationRunning: Boolean = false
    private var heightListener: View.OnLayoutChangeListener? = null
    
    init {
        initCarPalView()
    }

    private fun initCarPalView() {
        if (FlavorUtil.isAppCarPal() || FlavorUtil.isAppTopScan()) {
            binding.root.apply {
                ivTranslate = findViewById(R.id.iv_translate)
                ivRetry = findViewById(R.id.iv_retry) // 初始化重试按钮
                progressTranslate = findViewById(R.id.progress_translate)
                contentGroup = findViewById(R.id.contentGroup)
            }
        }
    }

    override fun onBindViewHolder(position: Int, aiItem: AiItem, isTranslate: Boolean, listener: (action: ClickAction) -> Unit) {
        val showAnswerText: String
        var shouldShowTranslation = false
        if (FlavorUtil.isAppCarPal() || FlavorUtil.isAppTopScan()) {
            // This field carries the animation callbacks (start, end, height change). The lambda
            // parameter carries the click actions.
            this@AnswerNormalViewHolder.listener = onAnswerNormalListener
            // Must run before the new item is stored, or the old Runnable could keep posting text
            // into this reused view.
            cancelTypewriterAnimation()
            
            val transAnswerText = aiItem.transAnswerText
            val hasTranslation = !transAnswerText.isNullOrEmpty()
            shouldShowTranslation = aiItem.isTranslationVisible && hasTranslation
            // 翻译显示时使用翻译文本, 非翻译下显示原文
            showAnswerText = if (shouldShowTranslation) transAnswerText!! else aiItem.answerText
            currentAiItem = aiItem
            currentShowText = showAnswerText
            currentPosition = position
        } else {
            // 翻译状态时, 优先显示翻译 如果未完成翻译按钮时, 默认显示原文
            showAnswerText = if (isTranslate) {
                // A null translation falls back to the original. An empty one is kept, and the
                // check below then shows the status layout instead.
                aiItem.transAnswerText ?: aiItem.answerText
            } else {
                // 非翻译状态时, 显示原文
                aiItem.answerText
            }
        }

        if (aiItem.loadStatus == LoadStatus.SUCCESS && !showAnswerText.isNullOrEmpty()) {
            // 完全显示聊天成功布局内容
            binding.clAck.visibility = View.VISIBLE
            binding.itemStatus.visibility = View.GONE
            // 处理消息
            if (!FlavorUtil.isAppCarPal() && !FlavorUtil.isAppTopScan()) {
                markdown.setMarkdown(binding.tvAck, showAnswerText)
            } else {
                if (aiItem.isTypewriterPaused) {
                    // The stored progress is clamped to the text. For example, progress 120 on an
                    // 80-character text shows all 80, and a negative value shows nothing.
                    val visibleLength = aiItem.typewriterProgress.coerceAtMost(showAnswerText.length).coerceAtLeast(0)
                    val partialText = if (visibleLength == 0) "" else showAnswerText.substring(0, visibleLength)
                    markdown.setMarkdown(binding.tvAck, partialText)
                    contentGroup?.visibility = View.GONE
                    progressTranslate?.visibility = View.GONE
                    binding.tvTips.visibility = View.VISIBLE
                    // While paused, the retry button is shown only when the item allows it. The
                    // tips stay visible, but the content group is hidden.
                    ivRetry?.visibility = if (aiItem.isPausedRetryEnabled) View.VISIBLE else View.GONE
                    ivRetry?.setOnClickListener {
                        listener.invoke(ClickAction.RETRY_PAUSED_ANSWER)
                    }
                    isAnimationRunning = false
                }
                // 判断是否需要播放打字机动画
                else if (aiItem.typewriterProgress < showAnswerText.length && !shouldShowTranslation) {
                    val startIndex = aiItem.typewriterProgress.coerceAtLeast(0)
                    contentGroup?.visibility = View.GONE
                    binding.tvTips.visibility = View.GONE
                    ivRetry?.visibility = View.GONE // 动画开始时隐藏重试按钮
                    startTypewriterAnimation(showAnswerText, startIndex, aiItem, position)
                } else {
                    // 打字机动画已完成或不播放动画, 直接显示完整文本
                    markdown.setMarkdown(binding.tvAck, showAnswerText)
                    // Progress is only moved to the end for the original. After viewing a
                    // translation, switching back can therefore still resume an unfinished reveal.
                    if (!shouldShowTranslation) {
                        // 确保进度是到达全文
                        aiItem.typewriterProgress = showAnswerText.length
                    }
                    contentGroup?.visibility = View.VISIBLE
                    binding.tvTips.visibility = View.VISIBLE
                    ivRetry?.visibility = View.GONE // 普通显示下隐藏重试按钮
                    isAnimationRunning = false
                }
            }
        } else {
            // 显示状态布局
            binding.clAck.visibility = View.GONE
            binding.itemStatus.visibility = View.VISIBLE
            binding.itemStatus.setLoadingStatus(aiItem.loadStatus)
            ivRetry?.visibility = View.GONE // 非success状态时隐藏重试按钮
            // 非success状态时重置打字机进度
            if (FlavorUtil.isAppCarPal() || FlavorUtil.isAppTopScan()) {
                // Reset so that a later successful answer is revealed from the start.
                aiItem.typewriterProgress = 0
            }
        }
        binding.itemStatus.setOnClickListener {
            listener.invoke(ClickAction.RELOAD_ANSWER_NORMAL)
        }

        // answerGoodState uses 1 for like and 2 for dislike, and any other value selects neither.
        binding.ivGood.isSelected = aiItem.answerGoodState == 1
        binding.ivBad.isSelected = aiItem.answerGoodState == 2

        binding.ivGood.setOnClickListener {
            // Clicking an already selected button does nothing, so a vote can be switched but not
            // cleared. Selecting one side deselects the other.
            if (!it.isSelected) {
                it.isSelected = true
                aiItem.answerGoodState = 1
                binding.ivBad.isSelected = false
                listener.invoke(ClickAction.ANSWER_GOOD)
            }
        }
        binding.ivBad.setOnClickListener {
            if (!it.isSelected) {
                it.isSelected = true
                aiItem.answerGoodState = 2
                binding.ivGood.isSelected = false
                listener.invoke(ClickAction.ANSWER_BAD)
            }
        }
        if (FlavorUtil.isAppCarPal() || FlavorUtil.isAppTopScan()) {
            progressTranslate?.visibility = if (aiItem.isTranslationLoading) View.VISIBLE else View.GONE
            ivTranslate?.isEnabled = !aiItem.isTranslationLoading
            ivTranslate?.isSelected = shouldShowTranslation
            
            // Retry is shown only in the paused branch above. Any other state forces it hidden
            // here, after the earlier branches ran.
            if (!aiItem.isTypewriterPaused) {
                ivRetry?.visibility = View.GONE
            }

            // A visible translation takes precedence over an error flag when the icon is chosen.
            val iconRes = when {
                aiItem.isTranslationVisible -> R.drawable.ai_ic_item_translate_success
                aiItem.isTranslationError -> R.drawable.ai_ic_item_translate_fail
                else -> R.drawable.ai_ic_item_translate_normal
            }
            ivTranslate?.setImageResource(iconRes)
            ivTranslate?.setOnClickListener {
                if (ivTranslate?.isEnabled == true) {
                    listener.invoke(ClickAction.ANSWER_TRANSLATE)
                }
            }
        }
        binding.ivCopy.setOnClickListener {
            listener.invoke(ClickAction.ANSWER_COPY)
        }
    }

    private fun startTypewriterAnimation(fullText: String, startIndex: Int, aiItem: AiItem, position: Int) {
        var currentIndex = startIndex
        aiItem.typewriterProgress = startIndex
        isAnimationRunning = true
        listener?.onTypewriterAnimationStart()

        binding.root.post {
            lastHeight = binding.clAck.height
        }
        
        heightListener?.let { binding.clAck.removeOnLayoutChangeListener(it) }
        // Any earlier listener was removed above, so rebinding does not stack listeners. Only
        // growth while the animation runs is reported; shrinking and changes after the animation
        // ends are ignored.
        heightListener = View.OnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            val newHeight = bottom - top
            val oldHeight = oldBottom - oldTop
            val heightDiff = newHeight - oldHeight
            if (heightDiff > 0 && isAnimationRunning) {
                listener?.onTypewriterHeightChange(heightDiff)
            }
        }.also { binding.clAck.addOnLayoutChangeListener(it) }
        
        val runnable = object : Runnable {
            override fun run() {
                // If the holder was rebound to another item or position, the Runnable returns
                // without reposting, which ends this animation.
                if (currentAiItem == aiItem && currentPosition == position) {
                    if (aiItem.isTypewriterPaused) {
                        isAnimationRunning = false
                        typewriterRunnable = null
                        return
                    }
                    if (currentIndex < fullText.length) {
                        // The whole prefix is re-rendered as markdown on each tick. Unfinished
                        // markdown syntax is therefore shown as typed until it completes.
                        val currentText = fullText.substring(0, currentIndex + 1)
                        markdown.setMarkdown(binding.tvAck, currentText)
                        currentIndex++
                        aiItem.typewriterProgress = currentIndex
                        // The delay is looked up for the next character to appear, so the pause
                        // comes before punctuation is drawn. For example, with "Hi." the steps
                        // are: draw "H" then wait 10 ms, draw "Hi" then wait 30 ms before the
                        // period, draw "Hi." then wait 0, and the next run finishes.
                        val delay = getDelayForChar(fullText, currentIndex)
                        handler.postDelayed(this, delay)
                    } else {
                        aiItem.typewriterProgress = fullText.length
                        isAnimationRunning = false
                        typewriterRunnable = null
                        binding.tvTips.visibility = View.VISIBLE
                        this@AnswerNormalViewHolder.contentGroup?.visibility = View.VISIBLE
                        // The end callback is posted rather than called directly, so it runs in a
                        // later main-thread message after the visibility changes above.
                        binding.root.post {
                            this@AnswerNormalViewHolder.listener?.onTypewriterAnimationEnd()
                        }
                    }
                }
            }
        }
        typewriterRunnable = runnable
        handler.post(runnable)
    }

    private fun getDelayForChar(text: String, index: Int): Long {
        // Past the end it returns 0, so the completion step runs immediately after the last
        // character.
        if (index >= text.length) return 0
        val char = text[index]
        return when (char) {
            '\n' -> 30L
            '。', '！', '？' -> 50L
            '.', '!', '?' -> 30L
            '，', '、' -> 22L
            ',', ';' -> 20L
            else -> 10L
        }
    }

    /**
     * Only the pending Runnable is removed. isAnimationRunning and the layout listener are left as
     * they are.
     */
    private fun cancelTypewriterAnimation() {
        typewriterRunnable?.let {
            handler.removeCallbacks(it)
            typewriterRunnable = null
        }
    }
    
    internal fun cancelTypewriterImmediately() {
        cancelTypewriterAnimation()
        // Clearing the flag also stops the layout listener from reporting height changes.
        isAnimationRunning = false
    }

    /**
     * 同步重试图标状态（不重绘整条消息）。
     */
    internal fun syncPausedRetryIcon(aiItem: AiItem, listener: (action: ClickAction) -> Unit) {
        if (!FlavorUtil.isAppCarPal() && !FlavorUtil.isAppTopScan()) {
            return
        }
        if (!aiItem.isTypewriterPaused) {
            return
        }
        // Replacing the current item makes a pending Runnable for a different item instance fail
        // its identity check and stop.
        currentAiItem = aiItem
        ivRetry?.visibility = if (aiItem.isPausedRetryEnabled) View.VISIBLE else View.GONE
        if (aiItem.isPausedRetryEnabled) {
            ivRetry?.setOnClickListener { listener.invoke(ClickAction.RETRY_PAUSED_ANSWER) }
        } else {
            // Removing the click listener makes sure a hidden, disabled retry cannot fire an old
            // callback.
            ivRetry?.setOnClickListener(null)
        }
    }

    fun onViewRecycled() {
        cancelTypewriterAnimation()
        // Clearing the identity fields means no Runnable posted earlier can match this holder
        // again. With isAnimationRunning false, the still-attached layout listener reports
        // nothing.
        currentAiItem = null
        currentShowText = ""
        currentPosition = -1
        lastHeight = 0
        isAnimationRunning = false
    }
}
