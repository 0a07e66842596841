package com.dorritro.ai.assistant.activity

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.AiItemList
import com.dorritro.ai.assistant.bean.http.GuideAndBasic
import com.dorritro.ai.assistant.constant.ItemType
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.util.AiAdapter
import com.dorritro.ai.assistant.util.FlavorUtil
import com.dorritro.dc.lib.DCApp
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.utils.LanguageUtil
import java.text.SimpleDateFormat
import java.util.Locale

abstract class AiBaseActivity : AppCompatActivity(), View.OnClickListener {
    private val startTime: Long = System.currentTimeMillis()
    private val aiItemList = AiItemList(FlavorUtil.isPad(), startTime)
    internal val adapter = AiAdapter(aiItemList)
    private var currentReplyingAnswer: AiItem? = null
    private var currentReplyingXml: AiItem? = null
    private var userScrolled = false
    private var forceKeepBottom = false
    private var keepBottomRetry = 0
    private var keepBottomDeadline = 0L
    private var isAnimation: Boolean = false

    internal fun handleGuideClick(question: GuideAndBasic.QuestionBean, isTransItem: Boolean) {
        // Logged-out users are sent to login, and the click is dropped.
        if (!LMS.getInstance().isLogin) {
            LMS.getInstance().activityLogin()
            return
        }
        if (!binding.inputView.isEnabled) {
            return
        }
        val content = (if (isTransItem) question.transTitle else question.title).toString()
        ask(content, question.id ?: "")
        val map = HashMap<String, String>()
        map["DialogueID"] = question.id ?: ""
        // The vehicle and fault fields are added only when the flavor is not Tc.
        if (!FlavorUtil.isTc()) {
            map["Make"] = mFaultCodeData.carBrandDetailName ?: ""
            map["Model"] = mFaultCodeData.carModelDetailName ?: ""
            map["Year"] = mFaultCodeData.carYear ?: ""
            map["VIN"] = mFaultCodeData.vin
            map["System"] = mFaultCodeData.systemName
            map["Code"] = mFaultCodeData.faultCode
        }
        DCApp.collectMapEvent(this, "Event_Cus_ClickTopFixDialogue", map)
    }

    protected fun ask(
        content: String,
        descriptionId: String = "",
        imagePath: String = "",
        imageWidth: Int = 0,
        imageHeight: Int = 0
    ) {
        // Asks are dropped while input is disabled or when the text is empty.
        if (!binding.inputView.isEnabled || content.isEmpty()) {
            return
        }
        clearPausedRetryStateForNewAsk()
        currentReplyingAnswer = AiItem(ItemType.ANSWER_NORMAL, startTime)
        updateAskEnable(false)

        val askItem = buildAskItem().apply {
            this.askText = content
            this.imageWidth = imageWidth
            this.imageHeight = imageHeight
            this.imagePath = imagePath
        }
        aiItemList.add(askItem)
        adapter.notifyItemChanged(aiItemList.lastIndex)

        val answerXmlItem = currentReplyingAnswer ?: AiItem(ItemType.ANSWER_NORMAL, startTime)
        answerXmlItem.loadStatus = LoadStatus.LOADING
        answerXmlItem.askText = content
        answerXmlItem.descriptionId = descriptionId
        answerXmlItem.imagePath = imagePath
        aiItemList.add(answerXmlItem)
        adapter.notifyItemChanged(aiItemList.lastIndex)
        scrollerEnd()

        // Image asks upload the image first, and the upload callback continues the answer.
        if (imagePath.isEmpty()) {
            requestAnswerNormal(answerXmlItem)
        } else {
            viewModel.uploadImage(imagePath, askUploadCallback(answerXmlItem, this))
        }
    }

    internal fun requestAnswerNormal(answerItem: AiItem, position: Int = -1) {
        currentReplyingAnswer = answerItem
        viewModel.getNormalAnswer(
            this, answerItem, mFaultCodeData,
            requestAnswerNormalSuccess(answerItem, this, position),
            requestAnswerNormalError(answerItem, this, position)
        )
    }


    private fun requestSpecialData(answerItem: AiItem, position: Int = -1) {
        viewModel.getSpecialAnswer(this, mFaultCodeData, requestSpecialDataSuccess(answerItem, position, this)
        ) { code ->
            answerError(code, answerItem, position)
        }
    }


    internal fun requestXMLData(xmlUrl: String, answerItem: AiItem, position: Int = -1) {
        // The stop flags are reset so that a stop from an earlier request does not carry over to
        // this one.
        answerItem.isXmlStopped = false
        answerItem.pendingXmlStopAnimation = false
        currentReplyingXml = answerItem
        if (!binding.inputView.isEnabled && !answerItem.isXmlStopped) {
            binding.inputView.showPauseAction(true)
        }
        viewModel.getXMLAnswer(
            this, xmlUrl, mFaultCodeData,
            requestXmlDataSuccess(answerItem, position, this)
        ) { code ->
            if (currentReplyingXml == answerItem) {
                currentReplyingXml = null
            }
            updateSpecialEnable(true)
            answerError(code, answerItem, position)
        }
    }

    internal fun answerError(code: Int, answerItem: AiItem, position: Int = -1) {
        updateAskEnable(true)
        // The index is looked up again from the item, with the caller's position passed along.
        val position = aiItemList.indexOf(answerItem, position)
        // 69015 turns the answer into a recharge item
        if (code == 69015) {
            // Whether the item was a special answer is saved before its type is overwritten with
            // RECHARGE on the next line.
            answerItem.special = answerItem.itemType == ItemType.ANSWER_SPECIAL
            answerItem.itemType = ItemType.RECHARGE
            answerItem.loadStatus = LoadStatus.SUCCESS
            adapter.notifyItemChanged(position)
            scrollerEnd()
        } else {
            answerItem.loadStatus = viewModel.getErrorStatus(code)
            adapter.notifyItemChanged(position)
        }
    }



    private fun buildAskItem(): AiItem {
        val item = AiItem(ItemType.ASK, startTime)
        if (aiItemList.isNotEmpty()) {
            val tempChatLog = aiItemList.last().createTime
            val createTime = item.createTime
            // A time label is shown only when more than 15 minutes (900,000 ms) have passed since
            // the last item. A gap under 24 hours shows just "HH:mm", for example "10:20" after a
            // 10:00 item. Longer gaps show the full date.
            if (createTime - tempChatLog> 15 * 60 * 1000L) {
                item.timeStr = if (createTime - tempChatLog < 24 * 60 * 60 * 1000L) {
                    SimpleDateFormat("HH:mm", Locale.getDefault()).format(createTime)
                } else {
                    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(createTime)
                }
            }
        }
        return item
    }

    private fun scrollerEnd(animate: Boolean = true) {
        val lastIndex = adapter.itemCount - 1
        // With an empty list nothing scrolls, but the button is still hidden.
        if (lastIndex >= 0) {
            if (animate) {
                binding.recyclerView.smoothScrollToPosition(lastIndex)
            } else {
                binding.recyclerView.scrollToPosition(lastIndex)
            }
        }
        binding.ivToBottom.visibility = View.GONE
    }

    private fun keepScrollToBottom() {
        // The loop gives up after 120 passes of 60 ms, about 7.2 seconds, and resets its state so
        // a later call starts fresh.
        if (keepBottomRetry >= 120) {
            forceKeepBottom = false
            keepBottomRetry = 0
            return
        }

        binding.recyclerView.postDelayed({
            val canScrollDown = binding.recyclerView.canScrollVertically(1)
            if (!userScrolled && shouldForceKeepBottom()) {
                if (canScrollDown) {
                    // This scrolls as far as the list allows in one step, because the list stops
                    // at its end.
                    binding.recyclerView.scrollBy(0, Int.MAX_VALUE)
                }
                binding.ivToBottom.visibility = View.GONE
                keepBottomRetry++
                keepScrollToBottom()
            } else {
                forceKeepBottom = false
                keepBottomRetry = 0
                binding.ivToBottom.visibility = if (shouldShowIvToBottom(canScrollDown)) View.VISIBLE else View.GONE
            }
        }, 60L)
    }

    private fun shouldShowIvToBottom(canScrollDown: Boolean): Boolean {
        if (adapter.itemCount <= 0) return false
        // During an animation the list is being followed, so the button stays hidden unless the
        // user has scrolled away.
        if (isAnimation && !userScrolled) return false
        if (shouldForceKeepBottom()) return false
        return canScrollDown
    }

    private fun markKeepBottomWindow() {
        keepBottomDeadline = System.currentTimeMillis() + 3500L
    }

    /**
     * The forced follow holds only while the flag is set and at least one of these is true: the
     * 3.5 s window is still open, an XML reply is still in flight, or an animation is running.
     */
    private fun shouldForceKeepBottom(): Boolean {
        return forceKeepBottom && (
            System.currentTimeMillis() < keepBottomDeadline ||
            currentReplyingXml != null ||
            isAnimation
        )
    }

    private fun handleAnswerTranslate(position: Int, item: AiItem) {
        // Taps are ignored while a translation request is in flight.
        if (item.isTranslationLoading) return
        // The first tap fetches the translation, and later taps only toggle the cached text.
        if (item.transAnswerText.isNullOrEmpty() && !item.isTranslationVisible) {
            item.isTranslationLoading = true
            item.isTranslationError = false
            adapter.notifyItemChanged(position)
            viewModel.translateItem(
                mFaultCodeData,
                LanguageUtil.getLanguageId(this),
                item
            ) { success ->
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
