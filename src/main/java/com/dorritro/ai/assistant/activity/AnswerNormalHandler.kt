/*
 * Success callback for one answer request. It ignores results while the typewriter is paused with
 * retry enabled, then marks the item as empty or successful and refreshes its row. It then decides
 * whether the question and answer are saved to history now or after the typewriter finishes.
 */
package com.dorritro.ai.assistant.activity

import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.http.AnswerNormal
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.util.FlavorUtil
import kotlin.math.max

internal class AnswerNormalHandler(
    val answerItem: AiItem,
    private val activity: AiBaseActivity,
    private val position: Int,
) : (AnswerNormal) -> Unit {
    override fun invoke(result: AnswerNormal) {
        if (answerItem.isTypewriterPaused && answerItem.isPausedRetryEnabled) {
            return
        }
        val pos = activity.aiItemList.indexOf(answerItem, position)
        if (result.warpContent().isEmpty()) {
            answerItem.loadStatus = LoadStatus.EMPTY
            activity.adapter.notifyItemChanged(pos)
        } else {
            answerItem.loadStatus = LoadStatus.SUCCESS
            answerItem.recordId = result.recordId
            answerItem.answerText = result.warpContent()
            // 仅末尾答案走打字机，可稍后统一存库；其余项直接显示全文并立即落库
            val willStreamNow = pos == activity.aiItemList.lastIndex
            if (!willStreamNow) {
                answerItem.typewriterProgress = answerItem.answerText.length
            }
            activity.adapter.notifyItemChanged(pos)
            if (willStreamNow) {
                activity.scrollerEnd()
                // Defers saving only while streaming is unfinished: with progress 0 and a
                // 120-character answer it defers, and with progress already at 120 it saves now.
                answerItem.deferHistorySaveUntilComplete =
                    answerItem.typewriterProgress < answerItem.answerText.length
            } else {
                answerItem.deferHistorySaveUntilComplete = false
            }
            // 打字机未完成时勿落库，避免存入半截答案
            if (!answerItem.deferHistorySaveUntilComplete) {
                activity.viewModel.saveHistory(
                    activity.aiItemList[max(pos - 1, 0)],
                )
                activity.viewModel.saveHistory(answerItem)
            }
        }

        // Because && binds tighter than ||, asking is re-enabled in every case except CarPal or
        // TopScan builds whose answer is the last row.
        if (!FlavorUtil.isAppCarPal() && !FlavorUtil.isAppTopScan() || pos != activity.aiItemList.lastIndex) {
            activity.updateAskEnable(true)
        }
    }
}
