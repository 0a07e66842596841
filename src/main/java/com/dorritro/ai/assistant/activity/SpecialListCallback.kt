/*
 * Handles a fetched special list for one answer item. In the top-scan flavor, a single result is
 * treated as an XML answer to download. Otherwise the item becomes a special-list answer and its
 * row is refreshed, and in top-scan the history is saved.
 */
package com.dorritro.ai.assistant.activity

import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.http.AnswerSpecial
import com.dorritro.ai.assistant.constant.ItemType
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.util.FlavorUtil
import kotlin.math.max

// 获取数据成功
class SpecialListCallback(
    private val answerItem: AiItem,
    private val position: Int,
    private val activity: AiBaseActivity
) : (List<AnswerSpecial>) -> Unit {
    override fun invoke(specialList: List<AnswerSpecial>) {
        answerItem.specialList = specialList
        if (
            FlavorUtil.isAppTopScan()
            && specialList.size == 1
        ) {
            //top , direct show specialList first bean.
            val first = specialList.first()
            // Only the last row turns into ANSWER_XML and disables the special button; a position
            // of -1 skips this step.
            if(position != -1&& position == activity.aiItemList.lastIndex) {
                //only latest xml need animate.
                answerItem.itemType = ItemType.ANSWER_XML
                activity.updateSpecialEnable(false)
            }
            // A null or blank file url becomes null, so no XML request is made.
            val xmlFileUrl = first.fileUrl.takeUnless {
                it.isNullOrBlank()
            }
            if (xmlFileUrl != null) {
                answerItem.also {
                    it.likeId = first.professionDetailsRecordId
                    it.loadStatus = LoadStatus.LOADING
                    it.xmlFileUrl = xmlFileUrl
                }.let {
                    activity.requestXMLData(
                        xmlFileUrl,
                        it,
                        position
                    )
                }
            }
        } else {//show specialList
            // An empty list gives EMPTY status and leaves likeId unchanged; any other size shows
            // the list, including more than one result in top-scan.
            activity.updateAskEnable(true)
            answerItem.also {
                it.loadStatus = when {
                    specialList.isEmpty() -> LoadStatus.EMPTY
                    else -> LoadStatus.SUCCESS
                }
                it.itemType = ItemType.ANSWER_SPECIAL
                if (specialList.isNotEmpty()) {
                    it.likeId = specialList.first().professionRecordId
                }
            }
            val scrollPosition = activity.aiItemList.indexOf(answerItem, position)
            activity.adapter.notifyItemChanged(scrollPosition)
            if(scrollPosition == activity.aiItemList.lastIndex) {
                //only scroll to end for the last item.
                activity.scrollerEnd()
            }
            if (FlavorUtil.isAppTopScan()) {
                // max keeps the index at 0 for the first row. The row above is saved before the
                // answer, and unlike the XML path its type is not checked.
                activity.viewModel.saveHistory(
                    activity.aiItemList[max(scrollPosition - 1, 0)]
                )
                activity.viewModel.saveHistory(answerItem)
            }
        }
    }
}
