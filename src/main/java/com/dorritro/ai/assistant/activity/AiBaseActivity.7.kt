package com.dorritro.ai.assistant.activity

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.AiItemList
import com.dorritro.ai.assistant.constant.ItemType
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.util.AiAdapter
import com.dorritro.ai.assistant.util.FlavorUtil
import com.dorritro.ai.assistant.viewholder.AnswerNormalViewHolder
import com.dorritro.ai.assistant.viewholder.AnswerXMLViewHolder
import com.dorritro.lms.sdk.utils.LanguageUtil
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.weiget.TToast

abstract class AiBaseActivity : AppCompatActivity(), View.OnClickListener {
    private var currentReplyingAnswer: AiItem? = null//当前正在回复的AI消息，用于暂停
    private var currentReplyingXml: AiItem? = null//当前 AI 正在回复的 XML 卡片，暂停须用此项
    private var isAnimation = false
    private val aiItemList = AiItemList(FlavorUtil.isPad(), startTime)
    internal val adapter = AiAdapter(aiItemList)

    /** appCarPal / TopScan：从列表查找仍用「打字机」展示的普通回复（用于暂停入口兜底）。 */
    private fun findTypingNormalAnswerInList(): AiItem? {
        if (!FlavorUtil.isAppCarPal() && !FlavorUtil.isAppTopScan()) return null
        // Scanning from the end finds the newest unfinished reply first.
        for (i in aiItemList.indices.reversed()) {
            val item = aiItemList[i]
            if (item.itemType == ItemType.ANSWER_NORMAL &&
                item.loadStatus == LoadStatus.SUCCESS &&
                item.answerText.isNotEmpty() &&
                !item.isTypewriterPaused &&
                item.typewriterProgress < item.answerText.length
            ) {
                return item
            }
        }
        return null
    }

    /**
     * 全局暂停入口：仅影响当前正在回复的那一条 AI 消息。
     * 优先普通打字机回复；否则暂停 [currentReplyingXml]，未置位时在动画中从列表回捞仍在播放动画的 XML。
     */
    private fun pauseCurrentReply() {
        val curNormal = currentReplyingAnswer?.takeIf { it.itemType == ItemType.ANSWER_NORMAL }
        val normalFallback = curNormal ?: findTypingNormalAnswerInList()
        val xmlFallback = currentReplyingXml
        // A normal reply takes priority: once one is found it is paused and the method returns, so
        // the XML lookup below runs only when no normal reply is typing.
        val target = if (normalFallback != null && normalFallback.itemType == ItemType.ANSWER_NORMAL) {
            // 普通回复：区分正在加载（显示 ai_pause_tip）vs 正在打字（截断当前文字）
            val alreadyDone = normalFallback.loadStatus == LoadStatus.SUCCESS &&
                              normalFallback.answerText.isNotEmpty() &&
                              normalFallback.typewriterProgress >= normalFallback.answerText.length
            // A reply that is fully typed has nothing left to pause, so the input state is left as
            // it is.
            if (alreadyDone) return
            // Nothing has arrived yet, so the pause tip stands in as the answer, and progress is
            // set to its full length so the typewriter shows it whole instead of replaying it.
            if (normalFallback.loadStatus == LoadStatus.LOADING || normalFallback.answerText.isEmpty()) {
                // 还在等待 AI 返回，直接标 SUCCESS 显示暂停文案。
                normalFallback.loadStatus = LoadStatus.SUCCESS
                normalFallback.answerText = getString(R.string.ai_pause_tip)
                normalFallback.typewriterProgress = normalFallback.answerText.length
            }
            normalFallback.isTypewriterPaused = true
            normalFallback.isPausedRetryEnabled = true
            val pos = aiItemList.indexOf(normalFallback)
            if (pos >= 0) {
                // 立刻停止该被暂停 item 的打字机动画
                val vh = binding.recyclerView.findViewHolderForAdapterPosition(pos) as? AnswerNormalViewHolder
                vh?.cancelTypewriterImmediately()
                // 通知列表重绑该条
                adapter.notifyItemChanged(pos)
            }
            isAnimation = false
            currentReplyingAnswer = null
            updateAskEnable(true)
            if (FlavorUtil.isAppTopScan()) {
                updateSpecialEnable(true)
            }
            return
        } else {
            // The list is searched only while an animation is flagged, newest item first, for an
            // XML card not yet stopped whose animator is still on.
            xmlFallback ?: if (isAnimation) {
                aiItemList.asReversed().firstOrNull {
                    it.itemType == ItemType.ANSWER_XML && !it.isXmlStopped && it.xmlAnimator
                }
            } else null
        }
        Log.e(
            "XML_PAUSE_TRACE",
            "pauseCurrentReply xmlRef=${xmlFallback?.xmlName} xmlResolved=${target?.xmlName} sameRef=${xmlFallback === target} isAnim=$isAnimation curAns=${currentReplyingAnswer?.itemType}"
        )
        if (target != null && target.itemType == ItemType.ANSWER_XML && !target.isXmlStopped) {
            pauseCurrentXmlReply(target)
        } else {
            // 既不是普通回复也没有可暂停的 XML，全局暂停等价于无操作。
            Log.e("XML_PAUSE_TRACE", "pauseCurrentReply no normal answer and no xml -> noop")
        }
    }

    /**
     * @param xmlItemOverride 非 null 时只暂停该条 XML，否则暂停 [currentReplyingXml]。
     */
    private fun pauseCurrentXmlReply(xmlItemOverride: AiItem? = null) {
        val target = xmlItemOverride ?: currentReplyingXml
        if (target == null) {
            Log.e("XML_PAUSE_TRACE", "pauseCurrentXmlReply abort item=null")
            return
        }
        if (target.itemType != ItemType.ANSWER_XML) {
            Log.e("XML_PAUSE_TRACE", "pauseCurrentXmlReply abort wrong type=${target.itemType}")
            return
        }
        // Some XML indices refuse a user pause; the card then keeps playing and the input stays
        // locked.
        if (AnswerXMLViewHolder.shouldIgnoreUserXmlPause(target.xmlIndex)) {
            Log.w(
                "XML_PAUSE_TRACE",
                "pauseCurrentXmlReply ignored idx in 1..12 index=${target.xmlIndex}"
            )
            return
        }
        // An answer that is already persisted is removed from history along with its question. The
        // question is only the item just before it, and only if that item is an ASK; at position 0
        // or when the item is absent it is null.
        if (target.isSave) {
            val pos = aiItemList.indexOf(target)
            val questionItem = if (pos > 0) {
                aiItemList[pos - 1].takeIf { it.itemType == ItemType.ASK }
            } else null
            viewModel.deletePersistedSessionMessages(questionItem, target)
            target.isSave = false
        }
        target.isDeferHistorySaveUntilComplete = false
        target.isXmlStopped = true
        // 暂停的 XML 允许用户重试。
        target.isPausedRetryEnabled = true
        val pos = aiItemList.indexOf(target)
        val xmlHolder = if (pos >= 0) {
            binding.recyclerView.findViewHolderForAdapterPosition(pos) as? AnswerXMLViewHolder
        } else null
        Log.e("XML_PAUSE_TRACE", "pauseCurrentXmlReply pos=$pos holder=${xmlHolder != null} xml=${target.xmlName} override=${xmlItemOverride != null}")
        // An off-screen card has no holder, so the stop is recorded and applied when it binds.
        if (xmlHolder != null) {
            xmlHolder.pause(true)
        } else {
            // Holder 尚未绑定，标记 pending，绑定时再停止动画。
            target.isPendingXmlStopAnimation = true
            // 同步关闭 xmlAnimator。
            target.xmlAnimator = false
            Log.e("XML_PAUSE_TRACE", "pauseCurrentXmlReply WARNING holder=null — pendingXmlStopAnimation=true, will stop on bind")
        }
        if (pos >= 0) {
            adapter.notifyItemChanged(pos)
        }

        isAnimation = false
        // The override can be a different card from the current one, so the current reference is
        // cleared only when it is this same item.
        if (currentReplyingXml === target) {
            currentReplyingXml = null
        }
        updateAskEnable(true)
        if (FlavorUtil.isAppTopScan()) {
            updateSpecialEnable(true)
        }
    }

    /**
     * 暂停后点击「重试」：打字机未打完时从暂停处继续，否则复位该条回答并重新请求。
     */
    private fun retryPausedReply(answerItem: AiItem, answerPosition: Int) {
        if (!answerItem.isTypewriterPaused || !answerItem.isPausedRetryEnabled) return
        if (answerPosition < 0) return

        if (!NetworkUtil.isConnected(this)) {
            runOnUiThread {
                TToast.shortToast(this, getString(R.string.network_is_abnormal_check_the_network))
            }
            return
        }

        val pauseTipText = getString(R.string.ai_pause_tip)
        val transFull = answerItem.transAnswerText
        // Progress counts characters of the text being shown, so the translated text's length is
        // used while the translation is visible. For example, progress 40 of 100 can resume
        // typing.
        val fullLen = if (answerItem.isTranslationVisible && !transFull.isNullOrEmpty()) {
            transFull.length
        } else {
            answerItem.answerText.length
        }
        val canResumeTyping = answerItem.loadStatus == LoadStatus.SUCCESS &&
            answerItem.answerText.isNotEmpty() &&
            answerItem.answerText != pauseTipText &&
            answerItem.typewriterProgress < fullLen

        if (canResumeTyping) {
            answerItem.isTypewriterPaused = false
            answerItem.isPausedRetryEnabled = false
            // History saving waits for completion only when this is the last, unfinished answer.
            answerItem.isDeferHistorySaveUntilComplete =
                answerPosition == aiItemList.lastIndex && answerItem.typewriterProgress < fullLen
            adapter.notifyItemChanged(answerPosition)
            // Only the last answer becomes the current reply again and locks the ask input.
            // Earlier answers resume typing without locking it.
            if (answerPosition == aiItemList.lastIndex) {
                currentReplyingAnswer = answerItem
                updateAskEnable(false)
            }
            return
        }

        // 复用同一条 AI 消息槽位，发一个新的请求
        answerItem.isDeferHistorySaveUntilComplete = false
        answerItem.loadStatus = LoadStatus.LOADING
        answerItem.isTypewriterPaused = false
        answerItem.isPausedRetryEnabled = false
        answerItem.typewriterProgress = 0
        answerItem.answerText = ""
        answerItem.transAnswerText = null
        answerItem.isTranslationVisible = false
        answerItem.isTranslationError = false
        answerItem.isTranslationLoading = false
        adapter.notifyItemChanged(answerPosition)
        currentReplyingAnswer = answerItem
        updateAskEnable(false)
        requestAnswerNormal(answerItem, answerPosition)
    }

    /**
     * 尚无译文且未显示时请求翻译；否则切换译文的显示状态。
     */
    private fun handleGuideTranslate(position: Int, item: AiItem) {
        if (item.isTranslationLoading) return
        // A translation is requested only when none exists and none is shown; otherwise the shown
        // state just toggles.
        if (item.transQuestionList.isEmpty() && !item.isTranslationVisible) {
            item.isTranslationLoading = true
            item.isTranslationError = false
            adapter.notifyItemChanged(position)
            viewModel.translateItem(mFaultCodeData, LanguageUtil.getLanguageId(this), item) { success ->
                runOnUiThread {
                    item.isTranslationLoading = false
                    if (success) {
                        item.isTranslationVisible = true
                        item.isTranslationError = false
                    } else {
                        item.isTranslationVisible = false
                        item.isTranslationError = true
                    }
                    adapter.notifyItemChanged(position)
                }
            }
        } else {
            item.isTranslationVisible = !item.isTranslationVisible
            item.isTranslationError = false
            adapter.notifyItemChanged(position)
        }
    }
}
