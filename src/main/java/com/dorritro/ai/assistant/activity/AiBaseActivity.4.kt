package com.dorritro.ai.assistant.activity

import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.dorritro.ai.assistant.AiProxyHelper
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.ClickAction
import com.dorritro.ai.assistant.constant.ItemType
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.constant.XmlType
import com.dorritro.ai.assistant.util.AiAdapter
import com.dorritro.ai.assistant.util.FlavorUtil
import com.dorritro.ai.assistant.util.xml.HtmlCacheManager
import com.dorritro.ai.assistant.viewholder.AnswerNormalListener
import com.dorritro.ai.assistant.viewholder.AnswerXMLListener
import com.dorritro.dc.lib.DCApp
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.weiget.TToast

abstract class AiBaseActivity : AppCompatActivity(), View.OnClickListener {

    companion object

    /**
     * The adapter is built on aiItemList itself. Every list change in this class is followed by a
     * notify call.
     */
    internal val adapter = AiAdapter(aiItemList)

    /**
     * 当前正在输出内容的 ANSWER_XML item，XML 动画结束后置空。
     */
    private var currentReplyingXml: com.dorritro.ai.assistant.bean.AiItem? = null

    /**
     * 历史补拉后是否跟随最后一条 XML 的高度增长滚动。
     */
    private var followLastXmlGrowthAfterHistoryPrepend = false

    /**
     * 当前输出中的 ANSWER_NORMAL item，打字机动画结束后置空。
     */
    private var currentReplyingAnswer: com.dorritro.ai.assistant.bean.AiItem? = null

    /**
     * 是否强制保持列表在底部.
     */
    private var forceKeepBottom = false

    /**
     * 保持底部的重试次数.
     */
    private var keepBottomRetry = 0

    /**
     * 到达底部后向上回滚的距离.
     */
    private var scrollHeight = 0

    /**
     * 组件创建时间
     */
    private val startTime = System.currentTimeMillis()

    /**
     * 初始化Recyclerview、adapter并添加对应监听方法
     */
    private fun initRecyclerview() {
        //猜你想问点击
        adapter.setOnGuideClickListener { gItem, isNew ->
            if (FlavorUtil.isAppTopScan()){
                // The TopScan flavor uses the new guide handler; all other flavors use the
                // original one.
                handleGuideNewClick(gItem, isNew)
            }else {
                handleGuideClick(gItem, isNew)
            }
        }

        //基础指南点击
        adapter.setOnBasicClickListener { basicItem ->
            AiProxyHelper.startXML(basicItem.fileUrl,mFaultCodeData,XmlType.DATA_BASIC)
        }

        //答案特殊功能点击
        adapter.setOnAnswerSpecialListener { answerSpItem ->
            if (FlavorUtil.isAppTopScan()){
                // Special-answer clicks act only while input is enabled. Paused retry state is
                // cleared before input and special entries are locked for the new question.
                if(binding.inputView.isEnabled){
                    val urlNotEmpty = !answerSpItem.fileUrl.isNullOrBlank()
                    if (urlNotEmpty) {
                        clearPausedRetryStateForNewAsk()
                        updateAskEnable(false)
                        updateSpecialEnable(false)
                        handleXMLClick(answerSpItem.fileUrl!!, answerSpItem.professionDetailsRecordId!!)
                    }
                }
            }else{
                AiProxyHelper.startXML(answerSpItem.fileUrl,mFaultCodeData,XmlType.DATA_SPECIAL)
            }
        }

        //XML答案列表项监听
        adapter.setOnAnswerXMLListener(object : AnswerXMLListener {
            override fun onXmlLinkClick(url: String) {
                AiProxyHelper.startXML(url,mFaultCodeData,XmlType.DATA_BASIC)
            }

            override fun onImagePreview(imageList: List<String>, currentImage: String) {
                startImagePreview(imageList, currentImage)
            }

            override fun onWebViewHeightChange(height: Int) {
                val rv = binding.recyclerView
                // After a history prepend, the list moves by exactly the height reported for the
                // XML view, so the visible content stays in place.
                if (followLastXmlGrowthAfterHistoryPrepend && !userScrolled && height > 0) {
                    /** 历史补拉后跟随 XML 高度增长 */
                    rv.scrollBy(0, height)
                }
                if (!followLastXmlGrowthAfterHistoryPrepend && !userScrolled && rv.canScrollVertically(1)) {
                    if (shouldFollowXmlWebViewScroll()) {
                        Log.d("onWebViewHeightChange", "-移动了--" + height)
                        // RecyclerView stops scrolling at the end of its content, so Int.MAX_VALUE
                        // means "scroll to the bottom".
                        rv.scrollBy(0, Int.MAX_VALUE)
                    }
                }
                if (shouldForceKeepBottom()) {
                    markKeepBottomWindow()
                    keepScrollToBottom()
                }
                if (isAtBottom()) {
                        Log.d("onWebViewHeightChange", "-移动了--" + height)
                        // Once at the bottom, rolls back up by scrollHeight.
                        binding.recyclerView.smoothScrollBy(0, -scrollHeight)
                }
            }

            override fun onXMLAnimationStart() {
                isAnimation = true
            }

            override fun onXMLAnimationEnd(isEnd: Boolean) {
                // Uses the tracked reply, or else the newest ANSWER_XML still waiting to be saved,
                // so history is saved even when no reply was tracked, e.g. one resumed from
                // history.
                val pendingItem = currentReplyingXml
                    ?: aiItemList.asReversed().firstOrNull {
                        it.itemType == ItemType.ANSWER_XML && it.deferHistorySaveUntilComplete
                    }
                // Animation state and the input locks are released on every end callback, whether
                // or not the output finished (isEnd false).
                isAnimation = false
                currentReplyingXml = null
                updateAskEnable(true)
                updateSpecialEnable(true)
                Log.d("onWebViewHeightChange", "-最后移动了--" + isAtBottom())
                if (isEnd && pendingItem != null
                    && pendingItem.itemType == ItemType.ANSWER_XML
                    && pendingItem.deferHistorySaveUntilComplete
                    && !pendingItem.isXmlStopped) {
                    val qaIndex = aiItemList.indexOf(pendingItem)
                    if (qaIndex >= 0) {
                        // The flag is cleared before saving so a second end callback for the same
                        // item cannot save the pair twice.
                        pendingItem.deferHistorySaveUntilComplete = false
                        // maxOf keeps the index at zero or above when the answer is the first
                        // item. The ASK type check stops a non-question neighbour from being saved
                        // as the question.
                        val askItem = aiItemList[maxOf(qaIndex - 1, 0)]
                        if (askItem.itemType == ItemType.ASK) {
                            viewModel.saveHistory(askItem)
                        }
                        viewModel.saveHistory(pendingItem)
                        pendingItem.save = true
                    }
                }
                if (isEnd && followLastXmlGrowthAfterHistoryPrepend && !userScrolled) {
                    /** 历史补拉后用户未滚动时，动画结束再微调一次位置 */
                    binding.recyclerView.post {
                        if (followLastXmlGrowthAfterHistoryPrepend && !userScrolled) {
                            applyHistoryPrependPeekNudgeUpOnly()
                        }
                    }
                } else if (isEnd && isAtBottom(350)) {
                    binding.recyclerView.smoothScrollBy(0, -scrollHeight)
                }
                // Resets the retry counter so the keep-bottom loop starts with its full budget
                // after each XML animation.
                if (forceKeepBottom) {
                    markKeepBottomWindow()
                    keepBottomRetry = 0
                    keepScrollToBottom()
                }
            }

            override fun onDownLoadXML(item: AiItem) {
                Log.e("onDownLoadXML", item.toString())
                viewModel.getXMLAnswer(this@AiBaseActivity,item.xmlFileUrl, mFaultCodeData, onSuccess = { bytes->
                    viewModel.cacheXMLAnswer(bytes,item.xmlName){ isSuccess->
                        if (isSuccess){
                            item.isCacheXml = true
                        }
                    }
                }, onError = { msg->
                    TToast.shortToast(this@AiBaseActivity, msg)
                })

            }

            override fun onXMLTranslate(result: Int) {
                // Deferred to the root view's queue, so the translate result is handled on the
                // main thread after the current callback returns.
                binding.root.post {
                    onXMLTranslateRusult(result)
                }
            }
            override fun jumpAnchorUpdate(height: Int, position: Int) {
                binding.recyclerView.post {
                    // Checked inside the posted block because list state may change before it
                    // runs.
                    if (!shouldApplyXmlAnchorScroll(position)) return@post
                    binding.recyclerView.scrollToPosition(position)
                    binding.recyclerView.smoothScrollBy(0, height)
                }
            }
        })

        //普通答案列表项监听
        adapter.setOnAnswerNormalListener(object : AnswerNormalListener {

            override fun onTypewriterAnimationStart() {
                isAnimation = true
            }

            override fun onTypewriterHeightChange(heightChange: Int) {
                Log.d("bcf", "onTypewriterHeightChange " + heightChange)
                // Zero or negative changes are ignored; only growth moves the list.
                if (heightChange <= 0) return
                if (!userScrolled) {
                        binding.recyclerView.scrollBy(0, heightChange)
                }
            }

            override fun onTypewriterAnimationEnd() {
                isAnimation = false
                currentReplyingAnswer = null
                updateAskEnable(true)
                if (FlavorUtil.isAppTopScan()){
                    updateSpecialEnable(true)
                }
                /** 找到最后一条已完整输出、等待保存的普通答案，保存问答历史 */
                val deferAnswerItem = aiItemList.lastOrNull {
                    // Only an answer that is not paused, has text, and whose typewriter progress
                    // reached the full text length counts as complete. A paused reply stays
                    // deferred.
                    it.itemType == ItemType.ANSWER_NORMAL && it.deferHistorySaveUntilComplete && !it.isTypewriterPaused && it.answerText.isNotEmpty() && it.typewriterProgress >= it.answerText.length
                }
                if (deferAnswerItem != null) {
                    val qaIndex = aiItemList.indexOf(deferAnswerItem)
                    // Cleared before saving so later end callbacks skip this item. maxOf keeps the
                    // ask index at zero or above.
                    deferAnswerItem.deferHistorySaveUntilComplete = false
                    val askItem = aiItemList[maxOf(qaIndex - 1, 0)]
                    viewModel.saveHistory(askItem)
                    viewModel.saveHistory(deferAnswerItem)
                }
                if (isAtBottom(350)) {
                        binding.recyclerView.smoothScrollBy(0, -scrollHeight)
                }
            }
        })
        //答案列表项点击
        adapter.setOnItemClickListener { i, aiItem, action ->
            /** CarPal / TopScan 动画期间过滤点击 */
            if ((FlavorUtil.isAppCarPal()||FlavorUtil.isAppTopScan()) && isAnimation) {
                Log.d("bcf","动画期间过滤点击")
                return@setOnItemClickListener
            }
            when (action) {
                /** 加载前置历史消息 */
                ClickAction.LOAD_HISTORY -> {
                    binding.refreshLayout.setEnableRefresh(true)
                    binding.refreshLayout.autoRefresh()
                }
                /** 加载专家模式答案 */
                ClickAction.DATA_SPECIAL -> {
                    updateAskEnable(false)
                    // Adds the fixed pro-query question and a LOADING special answer, then
                    // requests its data into that item.
                    val askItem = buildAskItem().apply { askText = getString(R.string.ai_chat_pro_query) }
                    aiItemList.add(askItem)
                    adapter.notifyItemChanged(aiItemList.lastIndex)
                    val newSpecialItem = AiItem(itemType = ItemType.ANSWER_SPECIAL, updateTime = startTime)
                    newSpecialItem.loadStatus = LoadStatus.LOADING
                    aiItemList.add(newSpecialItem)
                    adapter.notifyItemChanged(aiItemList.lastIndex)
                    scrollerEnd()
                    requestSpecialData(newSpecialItem)
                }
                /** 复制回答内容 */
                ClickAction.ANSWER_COPY -> {
                    // Copies the translation while it is shown, and falls back to the original
                    // text if the translation is null.
                    ClipboardUtils.copyText(if (aiItem.isTranslationVisible) aiItem.transAnswerText ?: aiItem.answerText else aiItem.answerText)
                    TToast.shortToast(this@AiBaseActivity, R.string.copy_success)
                }
                /** 标记为解决 */
                ClickAction.ANSWER_GOOD -> viewModel.setAnswerState(aiItem, true)
                /** 标记为未解决 */
                ClickAction.ANSWER_BAD -> viewModel.setAnswerState(aiItem, false)
                /** 翻译回答 */
                ClickAction.ANSWER_TRANSLATE -> handleAnswerTranslate(i, aiItem)
                /** 答案不足去充值 */
                ClickAction.RECHARGE -> {
                    DCApp.collectEvent(this@AiBaseActivity, "Click_TopFixPage_BuyButton", "from", "IM")
                    AiProxyHelper.startRecharge(this@AiBaseActivity)
                }
                /** 重新获取猜你想问和基础指南.需要登录 */
                ClickAction.RELOAD_GUIDE -> {
                    // The Tc flavor reloads the guide without login. Every other flavor, and every
                    // normal-answer reload, needs a login.
                    if (!FlavorUtil.isTc() && !LMS.getInstance().isLogin) {
                        LMS.getInstance().activityLogin()
                        return@setOnItemClickListener
                    }
                    requestBaseInfo()
                }
                /** 重新获取普通答案 */
                ClickAction.RELOAD_ANSWER_NORMAL -> {
                    if (!LMS.getInstance().isLogin) {
                        LMS.getInstance().activityLogin()
                        return@setOnItemClickListener
                    } else if (binding.inputView.isEnabled) {
                        updateAskEnable(false)
                        aiItem.loadStatus = LoadStatus.LOADING
                        adapter.notifyItemChanged(i)

                        if (aiItem.imagePath.isEmpty()) {
                            requestAnswerNormal(aiItem, i)
                        } else {
                            // The image is uploaded only when it has no URL yet. A retry reuses a
                            // URL that was uploaded earlier.
                            if (aiItem.imageUrl.isEmpty()) {
                                viewModel.uploadImage(aiItem.imagePath) { imageUrl ->
                                    aiItem.imageUrl = imageUrl
                                    requestAnswerNormal(aiItem, i)
                                }
                            } else {
                                requestAnswerNormal(aiItem, i)
                            }
                        }
                    }
                }
                ClickAction.RETRY_PAUSED_ANSWER ->retryPausedReply(aiItem, i)
                /** 翻译指南 */
                ClickAction.GUIDE_TRANSLATE -> handleGuideTranslate(i, aiItem)
                /** 重新获取专家模式答案 */
                ClickAction.RELOAD_ANSWER_SPECIAL -> {
                    val requestItem = aiItemList[i]
                    // Only the last item locks input, because only a retry of the newest answer
                    // blocks new questions.
                    if (i == aiItemList.lastIndex) updateAskEnable(false)
                    requestItem.loadStatus = LoadStatus.LOADING
                    adapter.notifyItemChanged(i)
                    requestSpecialData(requestItem, i)
                }
                /** 重新获取XML答案 */
                ClickAction.RELOAD_ANSWER_XML -> {
                    val requestItem = aiItemList[i]
                    // A paused XML answer with its HTML already cached resumes locally. It must be
                    // stopped, retry-enabled, loaded, and have a name and path.
                    if (requestItem.isXmlStopped
                        && requestItem.isPausedRetryEnabled
                        && requestItem.loadStatus == LoadStatus.SUCCESS
                        && requestItem.xmlName.isNotBlank()
                        && requestItem.xmlPath.isNotBlank()
                        && HtmlCacheManager.hasCache(requestItem.xmlName)
                    ) {
                        /** 本地已有 HTML 缓存，直接继续展示，不再重新请求 */
                        requestItem.isXmlStopped = false
                        requestItem.isPausedRetryEnabled = false
                        requestItem.pendingXmlStopAnimation = false
                        // Only the last item becomes the current reply with history save deferred.
                        // Earlier items just redraw.
                        if (i == aiItemList.lastIndex) {
                            currentReplyingXml = requestItem
                            updateAskEnable(false)
                            updateSpecialEnable(false)
                            requestItem.deferHistorySaveUntilComplete = true
                            requestItem.save = false
                        }
                        adapter.notifyItemChanged(i)
                        return@setOnItemClickListener
                    }
                    // Otherwise the pause flags are cleared and the XML is fetched again into the
                    // same item.
                    requestItem.isXmlStopped = false
                    requestItem.isPausedRetryEnabled = false
                    requestItem.pendingXmlStopAnimation = false
                    if (i == aiItemList.lastIndex) {
                        updateAskEnable(false)
                        updateSpecialEnable(false)
                    }
                    requestItem.loadStatus = LoadStatus.LOADING
                    adapter.notifyItemChanged(i)
                    requestXMLData(requestItem.xmlFileUrl, requestItem, i)
                }
                else -> {
                    //不处理
                }
            }
        }

        binding.recyclerView.addOnScrollListener(object :  RecyclerView.OnScrollListener() {
            // These counters are only written to the log.
            private var lastScrollY = 0 // 记录最后一次滑动的高度
            private var totalScrollY = 0 // 记录总滑动距离

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 滑动停止
                        Log.d("ScrollState", "滑动停止 - IDLE")
                        // Visible items are refreshed only when scrolling stops, not on every
                        // scroll frame.
                        refreshVisibleItems(recyclerView)

                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 记录最后一次滑动的高度
                lastScrollY = dy
                totalScrollY += dy // 累加总滑动距离
                Log.d("ScrollDistance", "dx: $dx, dy: $dy")
                Log.d("ScrollDistance", "totalScrollY: $totalScrollY, lastScrollY: $lastScrollY")
            }
        })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnTouchListener { v, event ->
            KeyboardUtils.hideSoftInput(this@AiBaseActivity)
            // Returning false lets the RecyclerView still handle the touch after the keyboard is
            // hidden.
            false
        }
    }

}
