package com.dorritro.ai.assistant.activity

import android.content.Context
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.dorritro.ai.assistant.AiProxyHelper
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.AiItemList
import com.dorritro.ai.assistant.constant.ItemType
import com.dorritro.ai.assistant.util.AiAdapter
import com.dorritro.ai.assistant.util.FlavorUtil
import com.dorritro.ai.assistant.viewholder.GuideViewHolder
import com.dorritro.dc.lib.DCApp
import com.dorritro.dc.lib.type.DCEnumTime
import com.dorritro.dc.lib.type.DCEvent
import com.dorritro.lms.sdk.LMS
import kotlin.math.max

abstract class AiBaseActivity : AppCompatActivity(), View.OnClickListener {

    private var scrollHeight: Int = 0
    private var isAnimation: Boolean = false

    /**
     * 为 true 时，程序触发的滚动不计入用户滚动状态。
     */
    private var ignoreRecyclerScrollDyForUserScrolled = false
    private var userScrolled = false
    /**
     * 当前正在回复的文字Item
     */
    private var currentReplyingAnswer: AiItem? = null

    /**
     * 当前正在回复的xml Item
     */
    private var currentReplyingXml: AiItem? = null
    private lateinit var guideViewHolder: GuideViewHolder
    private val aiItemList = AiItemList(FlavorUtil.isPad(), startTime)
    private val adapter = AiAdapter(aiItemList)

    /**
     * 底部判断使用的 LayoutManager 缓存
     */
    private var layoutManager: LinearLayoutManager? = null


    /**
     * 上插历史时记录：插入前第一个可见 item 的 adapter 位置与顶边 Y 偏移
     */
    private var historyPrependFirstVisibleAdapterPosBefore: Int = RecyclerView.NO_POSITION
    private var historyPrependFirstVisibleDecoratedTopPx: Int? = null
    private var historyPrependLastInsertCount: Int = 0

    /**
     * This counts as at the bottom when the last adapter item is visible and its bottom edge is at
     * most threshold px below the list's height. For example, height 2000 and bottom 2200 gives
     * -200 >= -260, which is true. An empty adapter counts as at the bottom.
     */
    fun isAtBottom(threshold: Int = 260): Boolean {

        layoutManager = binding.recyclerView.getLayoutManager() as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
        if (adapter.itemCount == 0) {
            return true
        }
        // If the last visible item has no laid-out view, this reports not at the bottom.
        val view = layoutManager!!.findViewByPosition(lastVisibleItemPosition) ?: return false

        // This also updates scrollHeight as a side effect.
        scrollHeight = binding.recyclerView.height - view.bottom - 100 //往上调高度

        Log.d("onWebViewHeightChange", "-高度--" + binding.recyclerView.height + "-->" + view.bottom)
        Log.d("onWebViewHeightChange", "-高度-时间-" + (lastVisibleItemPosition == adapter.itemCount - 1) + "---" + ((binding.recyclerView.height - view.bottom) >= -threshold))

        // 判断最后的可见项是否为适配器的最后一项（即列表的底部）
        return lastVisibleItemPosition == adapter.itemCount - 1 && (binding.recyclerView.height - view.bottom) >= -threshold
    }



    /**
     * 是否应跟随 XML WebView 高度变化执行滚动。
     * 条件为：强制跟随，或当前列表处于底部容差范围内。
     */
    private fun shouldFollowXmlWebViewScroll(): Boolean {
        return shouldForceKeepBottom() || isAtBottom(350)
    }

    /**
     * 是否允许按 XML 在列表中的位置变化做锚点滚动。
     * 当用户处于底部附近，或目标 XML item 本就在当前可见区域时才允许。
     */
    private fun shouldApplyXmlAnchorScroll(adapterPosition: Int): Boolean {
        if (isAtBottom(350)) {
            return true
        }
        // Nothing is visible yet when either position is NO_POSITION, so no anchor scroll happens.
        val lm = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return false
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
            return false
        }
        return adapterPosition in first..last
    }

    /**
     * 返回「列表靠尾」范围内**最后一条** `ANSWER_XML`（远处历史里可有多条 XML，只拿最底一条）。
     */
    private fun historyPrependBottomXmlAdapterPosition(lookback: Int = 12): Int {
        if (aiItemList.isEmpty()) return RecyclerView.NO_POSITION
        val from = max(0, aiItemList.lastIndex - lookback + 1)
        for (i in aiItemList.lastIndex downTo from) {
            if (aiItemList[i].itemType == ItemType.ANSWER_XML) {
                return i
            }
        }
        return RecyclerView.NO_POSITION
    }

    private fun historyPrependListTailContainsXmlAnswer(lookback: Int = 12): Boolean =
        historyPrependBottomXmlAdapterPosition(lookback) != RecyclerView.NO_POSITION

    /**
     * 上插历史后延时 800ms 只做上移轻推：非 Pad 优先按引导项定位，其次恢复插入前首个可见项的位置与偏移，否则兜底定位。
     */
    private fun applyHistoryPrependPeekNudgeUpOnly() {
        binding.recyclerView.postDelayed({
            if (!binding.recyclerView.isAttachedToWindow) return@postDelayed
            // The insert count is read when the delayed block runs, not when it was scheduled.
            val insertCount = historyPrependLastInsertCount
            if (insertCount <= 0) return@postDelayed

            val lm = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return@postDelayed

            if (!FlavorUtil.isPad()) {
                val guideIdx = aiItemList.guideIndex
                if (guideIdx in 0 until adapter.itemCount) {
                    // This offset is 260dp converted to pixels, for example 780px at density 3.
                    val offset = (260f * resources.displayMetrics.density).toInt()
                    runWithoutCountingRecyclerScrollForUserState(binding.recyclerView) {
                        lm.scrollToPositionWithOffset(guideIdx, offset)
                    }
                    Log.d("bcf"," guide position " +guideIdx + "  offset " + offset )
                    return@postDelayed
                }
            }

            val anchorBefore = historyPrependFirstVisibleAdapterPosBefore
            val topPxBefore = historyPrependFirstVisibleDecoratedTopPx
            if (anchorBefore != RecyclerView.NO_POSITION && topPxBefore != null) {
                // The prepended items push the old first visible item down by insertCount
                // positions. Restoring its old top offset keeps the same content on screen.
                val newAnchor = anchorBefore + insertCount
                if (newAnchor in 0 until adapter.itemCount) {
                    runWithoutCountingRecyclerScrollForUserState(binding.recyclerView) {
                        lm.scrollToPositionWithOffset(newAnchor, topPxBefore)
                    }
                    return@postDelayed
                }
            }

            runWithoutCountingRecyclerScrollForUserState(binding.recyclerView) {
                // For example, size 40 with 10 inserted gives position 30.
                val firstInserted = aiItemList.size - historyPrependLastInsertCount
                val guideIdx = aiItemList.guideIndex
                val headerOff = (120f * resources.displayMetrics.density).toInt()
                when {
                    firstInserted in 0 until adapter.itemCount -> {
                        lm.scrollToPositionWithOffset(firstInserted, headerOff)
                    }
                    FlavorUtil.isPad() && guideIdx in 0 until adapter.itemCount -> {
                        lm.scrollToPositionWithOffset(guideIdx, headerOff)
                    }
                    else -> lm.scrollToPosition(0)
                }
            }
        }, 800)
    }

    /**
     * Sets the flag so scroll events caused by the block do not count as user scrolling. The reset
     * is posted rather than done directly, so the flag stays set until queued work after the
     * scroll has run.
     */
    private fun runWithoutCountingRecyclerScrollForUserState(rv: RecyclerView, block: () -> Unit) {
        ignoreRecyclerScrollDyForUserScrolled = true
        try {
            block()
        } finally {
            // If the block throws, the reset is still posted.
            rv.post { ignoreRecyclerScrollDyForUserScrolled = false }
        }
    }

    /** 每次调度递增；新一轮调度会作废旧链上的 tick，避免长链 postDelayed 与新一轮叠滚 */
    private var historyPrependPeekStabilizeGeneration: Long = 0L
    private var followLastXmlGrowthAfterHistoryPrepend: Boolean = false

    /**
     * 在若干延时点重复做上移轻推，以等待 XML 异步渲染完成。
     */
    private fun scheduleHistoryPrependPeekStabilizeAfterXml() {
        // Each call increments the generation. Ticks still queued from an earlier call compare
        // their captured value, find it stale, and do nothing, so two chains never scroll
        // together.
        historyPrependPeekStabilizeGeneration++
        val gen = historyPrependPeekStabilizeGeneration
        val rv = binding.recyclerView
        // The nudge is repeated at 320, 900, 1000, 2000 and 8000 ms because the XML content
        // renders asynchronously and can keep changing height.
        intArrayOf(320, 900, 1000, 2000, 8000).forEach { delayMs ->
            scheduleHistoryPrependPeekStabilizeAfterXmlTick(rv, gen, this, delayMs.toLong())
        }
    }

    /**
     * 加载部分更新场景
     */
    private fun scrollToBottomThenNudgeUpAfterHistoryPrepend() {
        val rv = binding.recyclerView
        if (adapter.itemCount <= 0) {
            return
        }
        rv.post {
            if (!rv.isAttachedToWindow) return@post
            applyHistoryPrependPeekNudgeUpOnly()

            // Clears user scrolling so the stabilize ticks are allowed to nudge.
            userScrolled = false

            if (historyPrependListTailContainsXmlAnswer()) {
                followLastXmlGrowthAfterHistoryPrepend = true
                scheduleHistoryPrependPeekStabilizeAfterXml()
            } else {
                followLastXmlGrowthAfterHistoryPrepend = false
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The context is replaced before super so the whole activity uses the helper's context.
        val context: Context = AiProxyHelper.getNewLocalContext(newBase)
        super.attachBaseContext(context)
    }

    override fun onRestart() {
        super.onRestart()
        viewModel.refreshRemaining(mFaultCodeData)
    }

    override fun onResume() {
        super.onResume()
        if (!FlavorUtil.isPad()) {
            DCApp.collectEvent(this, "Enter_TopFixPage_PageView")
        }
        binding.inputView.setNoLoginVisible(FlavorUtil.isTc() && !LMS.getInstance().isLogin)
        // Base info is requested again on resume only if the guide item failed to load.
        if (aiItemList.guideItem.loadStatus.isError()) requestBaseInfo()
    }
    override fun onStop() {
        super.onStop()
        if (FlavorUtil.isTc()) {
            val eventMap = HashMap<String, Any?>()
            DCApp.collectMapTimeEvent(this, "Event_Cus_TopFixTime", DCEnumTime.FINISH, eventMap)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DCApp.collectMapTimeEvent(this, DCEvent.Event_IMTime, DCEnumTime.FINISH)
        KeyboardUtils.unregisterSoftInputChangedListener(window)

        if (!FlavorUtil.isPad() && !FlavorUtil.isTc()) {
            val eventMap = HashMap<String, Any?>()
            eventMap["Referrer"] = mFaultCodeData.referrer
            eventMap["Make"] = mFaultCodeData.carBrandDetailName?:""
            eventMap["Model"] = mFaultCodeData.carModelDetailName?:""
            eventMap["Year"] = mFaultCodeData.carYear?:""
            eventMap["VIN"] = mFaultCodeData.vin
            eventMap["Code"] = mFaultCodeData.faultCode
            DCApp.collectMapTimeEvent(this, "Event_Cus_TopFixTime", DCEnumTime.FINISH, eventMap)
        }
    }

    /**
     * 禁用、启用
     */
    protected open fun updateAskEnable(enable: Boolean) {
        if ((FlavorUtil.isAppCarPal() || FlavorUtil.isAppTopScan()) && isAnimation && enable) {
            //车鸭嘴或者TopScan 显示动画时，不能恢复更新
            return
        }
        binding.inputView.setEnabled(enable)
        // When disabling, the pause action is shown only while an answer is still typing (not
        // paused) or an XML answer has not stopped. Otherwise it stays hidden.
        if (!enable) {
            if (currentReplyingAnswer == null || currentReplyingAnswer != null && currentReplyingAnswer?.isTypewriterPaused == true) {
                if (currentReplyingXml == null || currentReplyingXml != null && currentReplyingXml?.isXmlStopped == true) {
                    binding.inputView.showPauseAction(false)
                } else {
                    binding.inputView.showPauseAction(true)
                }
            } else {
                binding.inputView.showPauseAction(true)
            }
        } else {
            binding.inputView.showPauseAction(false)
        }
        binding.llInput.setEnabled(enable)
        aiItemList.guideItem.setEnabled(enable)
        // On Pad the guide is refreshed through its own view holder. On other builds it is an
        // adapter row at guideIndex.
        if (FlavorUtil.isPad()) {
            guideViewHolder.refresh()
        } else {
            adapter.notifyItemChanged(aiItemList.guideIndex)
        }

        // A negative specialIndex means there is no special item.
        if (aiItemList.specialIndex >= 0) {
            if (!FlavorUtil.isAppTopScan()) {
                aiItemList[aiItemList.specialIndex].setEnabled(enable)
                adapter.notifyItemChanged(aiItemList.specialIndex)
            }
        }
        // TopScan updates every ANSWER_SPECIAL item instead of only the one at specialIndex.
        if (FlavorUtil.isAppTopScan()) {
            updateSpecialEnable(enable)
        }
    }

    /**
     * special更新禁用、启用
     */
    protected open fun updateSpecialEnable(enable: Boolean) {
        if ((FlavorUtil.isAppCarPal() || FlavorUtil.isAppTopScan()) && isAnimation && enable) {
            //车鸭嘴或者TopScan 显示动画时，不能恢复更新
            return
        }
        // All matching items are updated first, then each matching position is notified.
        aiItemList.forEach  {
            if (it.itemType == ItemType.ANSWER_SPECIAL) {
                it.setEnabled(enable)
            }
        }

        // 刷新所有 special item
        (0 until aiItemList.size).filter { idx -> aiItemList[idx].itemType == ItemType.ANSWER_SPECIAL }
            .forEach { idx ->
                adapter.notifyItemChanged(idx)
            }
    }

    companion object {
        /**
         * This lives in the companion object, so it takes the activity explicitly and reads its
         * generation and follow flag at run time.
         */
        private fun scheduleHistoryPrependPeekStabilizeAfterXmlTick(
            rv: RecyclerView,
            gen: Long,
            activity: AiBaseActivity,
            delayMs: Long,
        ) {
            rv.postDelayed(
                {
                    // A tick from an older schedule exits here.
                    if (gen != activity.historyPrependPeekStabilizeGeneration) return@postDelayed
                    // Following stops when the user has scrolled or the list tail no longer holds
                    // an XML answer. The flag is cleared in the second case, so later ticks skip
                    // too.
                    if (activity.followLastXmlGrowthAfterHistoryPrepend && !activity.userScrolled) {
                        if (!activity.historyPrependListTailContainsXmlAnswer()) {
                            activity.followLastXmlGrowthAfterHistoryPrepend = false
                        } else {
                            activity.applyHistoryPrependPeekNudgeUpOnly()
                        }
                    }
                },
                delayMs,
            )
        }
    }
}
