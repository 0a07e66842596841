/*
 * Runs a chat screen where the user asks about one fault code and gets AI replies as typed text,
 * XML cards or special data, all held in one AiItemList that an AiAdapter shows. Questions come
 * from typed input, voice recognition or guide clicks. Each one appends an ASK item and a loading
 * answer item and hands them to AiAssistantViewModel, whose callbacks fill the item and notify the
 * adapter. Shared flags (isAnimation, userScrolled, currentReplyingAnswer, currentReplyingXml,
 * forceKeepBottom) decide when input is enabled, which reply the pause button stops and whether
 * content growth scrolls the list. History pages are inserted at index 0 and followed by delayed
 * nudges that keep part of the earlier conversation in view.
 */
package com.dorritro.ai.assistant.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.dorritro.ai.assistant.AiProxyHelper
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.AiItemList
import com.dorritro.ai.assistant.bean.ClickAction
import com.dorritro.ai.assistant.bean.FaultCodeData
import com.dorritro.ai.assistant.bean.RemainingBean
import com.dorritro.ai.assistant.bean.http.GuideAndBasic
import com.dorritro.ai.assistant.constant.ItemType
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.constant.XmlType
import com.dorritro.ai.assistant.databinding.AiActivityAssistantBinding
import com.dorritro.ai.assistant.dialog.CarInfoDialog
import com.dorritro.ai.assistant.text.SpanBuilder
import com.dorritro.ai.assistant.util.AiAdapter
import com.dorritro.ai.assistant.util.AudioRecordHelper
import com.dorritro.ai.assistant.util.FlavorUtil
import com.dorritro.ai.assistant.util.SpeechRecognizerHelper
import com.dorritro.ai.assistant.util.xml.HtmlCacheManager
import com.dorritro.ai.assistant.viewholder.AnswerNormalListener
import com.dorritro.ai.assistant.viewholder.AnswerNormalViewHolder
import com.dorritro.ai.assistant.viewholder.AnswerXMLListener
import com.dorritro.ai.assistant.viewholder.AnswerXMLViewHolder
import com.dorritro.ai.assistant.viewholder.GuideViewHolder
import com.dorritro.ai.assistant.viewmodel.AiAssistantViewModel
import com.dorritro.dc.lib.DCApp
import com.dorritro.dc.lib.type.DCEnumTime
import com.dorritro.dc.lib.type.DCEvent
import com.dorritro.lms.sdk.Config
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.utils.FolderUtil
import com.dorritro.lms.sdk.utils.LanguageUtil
import com.dorritro.lms.sdk.utils.NetworkUtil
import com.dorritro.lms.sdk.weiget.TToast
import io.noties.markwon.Markwon
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max

/**
 * Abstract base for the assistant screen. Subclasses reach the internal binding, list, adapter and
 * view model, and override the open hooks for image preview, XML translation results and enable
 * state. It is its own click listener for the root, back, car-info and to-bottom views.
 */
abstract class AiBaseActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        /**
         * Intent extra names. onCreate reads the fault data with the literal "FAULT_CODE_DATA",
         * which equals this constant.
         */
        const val FAULT_CODE_DATA = "FAULT_CODE_DATA"
        const val IMAGE_ABSOLUTE_PATH = "IMAGE_ABSOLUTE_PATH"
        const val IS_FROM_IR = "IS_FROM_IR"

        /** 加载历史后向上露出上一条的距离（dp） */
        private const val HISTORY_PREPEND_GUIDE_PEEK_DP = 260.0f
        /** 加载历史后延后滚动的时长（毫秒） */
        private const val HISTORY_LOAD_PEEK_SCROLL_DEFER_MS = 800L

        /**
         * Lives in the companion, so it takes the activity explicitly and reads its private
         * fields. Each call posts one delayed check. The check stops the scroll-follow mode once
         * the list tail holds no XML answer; otherwise it queues another upward nudge.
         */
        private fun scheduleHistoryPrependPeekStabilizeAfterXmlTick(
            rv: RecyclerView,
            gen: Long,
            activity: AiBaseActivity,
            delayMs: Long,
        ) {
            rv.postDelayed(
                {
                    // A stale tick returns here. Both a newer
                    // scheduleHistoryPrependPeekStabilizeAfterXml call and a newly inserted
                    // history page increment the generation, so ticks from an earlier chain cannot
                    // scroll the list after the user or a new page has moved on.
                    if (gen != activity.historyPrependPeekStabilizeGeneration) return@postDelayed
                    // Follow mode is cleared by any upward user scroll, so once the user drags the
                    // list the remaining ticks do nothing.
                    if (activity.followLastXmlGrowthAfterHistoryPrepend && !activity.userScrolled) {
                        // The tail can lose its XML answer between ticks when new items are
                        // appended. The flag is then dropped so onWebViewHeightChange stops
                        // scrolling by the growth height.
                        if (!activity.historyPrependListTailContainsXmlAnswer()) {
                            activity.followLastXmlGrowthAfterHistoryPrepend = false
                        } else {
                            // The nudge posts its own 800 ms delay. A tick scheduled at 2000 ms
                            // therefore moves the list at about 2800 ms.
                            activity.applyHistoryPrependPeekNudgeUpOnly()
                        }
                    }
                },
                delayMs,
            )
        }
    }

    /**
     * Set at the start of onCreate, before any view access. Every listener, observer and helper
     * below reads views through it.
     */
    internal lateinit var binding: AiActivityAssistantBinding
    /**
     * 页面创建的时间戳（组件创建时间），同时这个变量也是对话列表的id。
     * Captured once when the activity object is constructed, before onCreate, and passed to the
     * item list. One timestamp is shared by the list, new items and history queries, so they all
     * use the same session start.
     */
    private val startTime = System.currentTimeMillis()
    /**
     * Filled in onCreate from the intent, with FaultCodeData("", "") when the extra is missing.
     * Every request and analytics map reads it afterwards, and refreshBaseInfo writes
     * responseBrand into it.
     */
    internal lateinit var mFaultCodeData: FaultCodeData
    /**
     * 对话内容列表
     * Declared before adapter because Kotlin runs property initializers in order, so the adapter
     * receives this same list instance, never null.
     */
    internal val aiItemList = AiItemList(FlavorUtil.isPad(), startTime)
    /**
     * aiItemList适配器
     * The adapter is built on aiItemList itself. Every list change in this class is followed by a
     * notify call.
     */
    internal val adapter = AiAdapter(aiItemList)
    /** 引导页的ViewHolder */
    private lateinit var guideViewHolder: GuideViewHolder

    /**
     * 延后执行「露出一点上一条」布局稳定的代次。
     * 每次调度递增；新一轮调度会作废旧链上的 tick，避免长链 postDelayed 与新一轮叠滚
     */
    private var historyPrependPeekStabilizeGeneration = 0L

    /**
     * Only onScrolled sets this, when dy is negative while ignoreRecyclerScrollDyForUserScrolled
     * is false. Reaching the list end, tapping ivToBottom or inserting a history page resets it.
     * While true, typewriter and XML growth callbacks stop moving the list.
     */
    private var userScrolled = false // 用户是否主动向上滚动列表
    /**
     * True from onTypewriterAnimationStart or onXMLAnimationStart until the matching end callback
     * or a pause. While true, pull-to-refresh finishes at once without loading. For the
     * isAppCarPal/isAppTopScan flavors it also blocks item clicks and stops updateAskEnable(true)
     * from re-enabling input.
     */
    internal var isAnimation = false
    /**
     * 为 true 时，程序触发的滚动不计入用户滚动状态。
     */
    private var ignoreRecyclerScrollDyForUserScrolled = false

    /**
     * 当前正在回复的 XML 行与答案行：当前正在回复的xml Item
     * 当前正在输出内容的 ANSWER_XML item，XML 动画结束后置空。
     */
    private var currentReplyingXml: AiItem? = null//当前 AI 正在回复的 XML 卡片，暂停须用此项
    /**
     * 当前正在回复的文字Item
     * 当前输出中的 ANSWER_NORMAL item，打字机动画结束后置空。
     */
    private var currentReplyingAnswer: AiItem? = null//当前正在回复的AI消息，用于暂停
    /**
     * 历史补拉后是否跟随最后一条 XML 的高度增长滚动。
     */
    private var followLastXmlGrowthAfterHistoryPrepend = false
    /**
     * 上插历史时记录：插入前第一个可见 item 的 adapter 位置与顶边 Y 偏移
     */
    private var historyPrependLastInsertCount = 0
    /**
     * Adapter position of the first visible row at the moment the last history page arrived, or
     * NO_POSITION when the page was empty. After the insert, this position plus
     * historyPrependLastInsertCount points at the same row.
     */
    private var historyPrependFirstVisibleAdapterPosBefore = -1
    /**
     * Decorated top of that row in pixels. It is passed back as the offset to
     * scrollToPositionWithOffset so the row returns to the same height on screen.
     */
    private var historyPrependFirstVisibleDecoratedTopPx: Int? = null
    /** 滑动刷新：当前屏幕中可见的第一个条目的位置 */
    private var firstVisiblePosition = 0

    /**
     * 强贴底保护：截止时间、已重试次数。是否强制保持列表在底部.
     */
    private var forceKeepBottom = false
    /**
     * An absolute System.currentTimeMillis() value set by markKeepBottomWindow. Before it passes,
     * shouldForceKeepBottom holds even when no reply is running.
     */
    private var keepBottomDeadline = 0L
    /**
     * 保持底部的重试次数.
     */
    private var keepBottomRetry = 0
    /**
     * 底部判断使用的 LayoutManager 缓存 (RecyclerView的LayoutManager)
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Scoped to this activity by the viewModels() delegate. It owns the network calls and the
     * LiveData observed in onCreate (remaining count, base info, history pages, history flag).
     */
    internal val viewModel: AiAssistantViewModel by viewModels()
    /**
     * Records microphone audio while the voice button is held. Its callback forwards each PCM
     * buffer to inputView.refreshVoicePCM.
     */
    private lateinit var audioHelper: AudioRecordHelper
    /**
     * Turns the recorded speech into text. The result and error listeners set in onCreate decide
     * what happens to the placeholder ASK item.
     */
    private lateinit var speechHelper: SpeechRecognizerHelper
    /**
     * 到达底部后向上回滚的距离.
     */
    private var scrollHeight = 0

    /**
     * Order matters here: the binding and helpers must exist before the listeners that use them,
     * the intent data must be read before the title and requests, and initRecyclerview must attach
     * the adapter before requestBaseInfo and checkHasHistory trigger updates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("bcf","onCreate")
        binding = AiActivityAssistantBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        audioHelper = AudioRecordHelper(this)
        speechHelper = SpeechRecognizerHelper(this)
        // On pad the guide sits in the separate includeGuide layout and is redrawn with
        // guideViewHolder.refresh(). On other devices the same guideItem is a list row at
        // aiItemList.guideIndex and is redrawn through the adapter. Every guide update in this
        // class branches on FlavorUtil.isPad() for that reason.
        guideViewHolder = GuideViewHolder(aiItemList.guideItem, binding.includeGuide)
        guideViewHolder.setOnChildClickListener {
            when (it) {
                ClickAction.LOAD_HISTORY -> {
                    // Refresh is disabled at the end of this setup, so history loading only starts
                    // when this action or the list's LOAD_HISTORY action enables it. autoRefresh
                    // then fires the refresh listener, which calls queryHistory.
                    binding.refreshLayout.setEnableRefresh(true)
                    binding.refreshLayout.autoRefresh()
                }
                ClickAction.RELOAD_GUIDE -> {
                    // The Tc flavor reloads the guide without a login check. Other flavors send a
                    // logged-out user to the login screen first.
                    if (!FlavorUtil.isTc() && !LMS.getInstance().isLogin) {
                        LMS.getInstance().activityLogin()
                    } else {
                        requestBaseInfo()
                    }
                }
                else -> {}
            }
        }
        guideViewHolder.onGuideClickListener = { question, flag ->
            GuideClickAction(this, question, flag).invoke()
        }
        // A missing or null extra falls back to empty fault data, so mFaultCodeData is always
        // initialized after this line.
        mFaultCodeData = intent.getSerializableExtra("FAULT_CODE_DATA") as FaultCodeData? ?: FaultCodeData("", "")
        
        Markwon.create(this)
        // The remaining count is seeded with a zero-count value, so the voice listeners'
        // remainingLD.value?.let blocks and the observer have a value before refreshRemaining
        // reports a real one.
        viewModel.remainingLD.value = RemainingBean(0, false, 0L)
        updateAskEnable(true)
        // The Tc flavor keeps the layout's own title. Other flavors show the fault code.
        if (!FlavorUtil.isTc()) {
            binding.tvTitle.text = mFaultCodeData.faultCode
        }
        // Only for the isAppTopScan flavor, and only when the fault data carries a non-empty sn,
        // is that value copied into FolderUtil.snStr.
        if (FlavorUtil.isAppTopScan() && !mFaultCodeData.sn.isNullOrEmpty()) {
            FolderUtil.snStr = mFaultCodeData.sn
        }

        binding.root.setOnClickListener(this)
        binding.flBack.setOnClickListener(this)
        binding.ivCarInfo.setOnClickListener(this)
        binding.ivToBottom.setOnClickListener(this)
        audioHelper.callback = {
            binding.inputView.refreshVoicePCM(it)
        }
        // Called with the recognized text. An empty string undoes the voice question: input is
        // re-enabled, the LOADING ASK placeholder added by onVoiceStopListener is removed if it is
        // still last, and a toast is shown.
        speechHelper.setOnResultListener {
            if (it.isEmpty()) {
                updateAskEnable(true)
                if (aiItemList.isNotEmpty() && aiItemList.last().itemType == ItemType.ASK) {
                    val index = aiItemList.lastIndex
                    aiItemList.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
                TToast.shortToast(this, R.string.ai_chat_voice_recognition_empty)
            } else {
                // Any new question ends the retry option on earlier paused replies, as in ask().
                clearPausedRetryStateForNewAsk()
                updateAskEnable(false)
                val isAskItemExist = aiItemList.isNotEmpty() && aiItemList.last().itemType == ItemType.ASK
                // The placeholder ASK item is reused when it is still the last row. Otherwise a
                // new one is built, for example when the stop listener was cancelled.
                val askItem = if (isAskItemExist) aiItemList.last() else buildAskItem()
                askItem.askText = it
                if (!isAskItemExist) {
                    aiItemList.add(askItem)
                } else {
                    // The reused placeholder was created as LOADING in onVoiceStopListener and now
                    // shows the recognized text. A freshly built item keeps its default status.
                    askItem.loadStatus = LoadStatus.SUCCESS
                }
                adapter.notifyItemChanged(aiItemList.lastIndex)
                // The answer row carries the same text as askText so the request and any retry can
                // resend it. It starts LOADING until AnswerNormalHandler or AnswerErrorHandler
                // changes it.
                val answerItem = AiItem(ItemType.ANSWER_NORMAL, startTime).apply {
                    loadStatus = LoadStatus.LOADING
                    askText = it
                }
                aiItemList.add(answerItem)
                adapter.notifyItemChanged(aiItemList.lastIndex)
                scrollerEnd()
                requestAnswerNormal(answerItem)
            }
        }
        // Any recognition failure stops the recorder and removes the trailing placeholder ASK
        // item. It then restores the tip and remaining-count views as onVoiceStopListener does,
        // and shows a network or server toast depending on isNetError.
        speechHelper.setOnErrorListener { isNetError ->
            audioHelper.stopRecord()
            updateAskEnable(true)
            if (aiItemList.isNotEmpty() && aiItemList.last().itemType == ItemType.ASK) {
                val index = aiItemList.lastIndex
                aiItemList.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
            binding.inputView.resetVoice()
            binding.tvTips.visibility = View.VISIBLE
            viewModel.remainingLD.value?.let {
                // The remaining count is hidden for logged-out users and for unlimited plans,
                // matching the remainingLD observer.
                val loginVisibility = if (!LMS.getInstance().isLogin || it.isUnlimited) View.GONE else View.VISIBLE
                binding.tvRemaining.visibility = loginVisibility
            }
            binding.tvVoiceState.visibility = View.GONE
            TToast.shortToast(this, if (isNetError) R.string.network_is_abnormal_check_the_network else R.string.http_server_error)
        }
        binding.inputView.onSendListener = {
            ask(it)
        }
        binding.inputView.onPauseListener = {
            pauseCurrentReply()
        }
        // Recording and recognition start together. The tip and remaining count are hidden while
        // voiceState shows the hold-to-talk hint.
        binding.inputView.onVoiceStartListener = {
            audioHelper.startRecord()
            speechHelper.startListening()
            binding.tvTips.visibility = View.INVISIBLE
            binding.tvVoiceState.visibility = View.VISIBLE
            binding.tvRemaining.visibility = View.GONE
        }
        // isCancel is true when the user cancels the voice press. In that case the recognizer is
        // stopped with the cancel flag and no ASK row is added.
        binding.inputView.onVoiceStopListener = { isCancel ->
            audioHelper.stopRecord()
            speechHelper.stopListening(isCancel)
            binding.tvTips.visibility = View.VISIBLE
            binding.tvVoiceState.visibility = View.GONE
            binding.tvVoiceState.setText(R.string.ai_chat_voice_cancel_tip)
            binding.tvVoiceState.setTextColor(if (FlavorUtil.isTc()) 0xFF999999.toInt() else 0xFF666666.toInt())
            viewModel.remainingLD.value?.let {
                val loginVisibility = if (!LMS.getInstance().isLogin || it.isUnlimited) View.GONE else View.VISIBLE
                binding.tvRemaining.visibility = loginVisibility
            }
            if (!isCancel) {
                // Input is disabled at once. A LOADING ASK placeholder is appended for the speech
                // result listener to fill or for the error or empty path to remove.
                updateAskEnable(false)
                val askItem = buildAskItem().apply { loadStatus = LoadStatus.LOADING }
                aiItemList.add(askItem)
                adapter.notifyItemChanged(aiItemList.lastIndex)
                scrollerEnd()
            }
        }
        // Updates the voice label while the finger moves: isCancel switches to the cancel text and
        // the cancel color, otherwise the flavor's normal color is used.
        binding.inputView.setOnVoiceUpListener { isCancel ->
            binding.tvVoiceState.setText(if (isCancel) R.string.ai_chat_voice_cancel else R.string.ai_chat_voice_cancel_tip)
            binding.tvVoiceState.setTextColor(
                if (isCancel) 0xFFF22222.toInt() else if (FlavorUtil.isTc()) 0xFF999999.toInt() else 0xFF666666.toInt()
            )
        }
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        // A refresh during a typing or XML animation ends immediately without loading, so history
        // is never prepended while a reply is still growing. Otherwise the page for this session's
        // startTime arrives through pageListLD.
        binding.refreshLayout.setOnRefreshListener {
            if (isAnimation) {
                binding.refreshLayout.finishRefresh()
            } else {
                viewModel.queryHistory(startTime)
            }
        }
        viewModel.remainingLD.observe(this) {
            val loginVisibility = if (!LMS.getInstance().isLogin || it.isUnlimited) View.GONE else View.VISIBLE
            binding.tvRemaining.visibility = loginVisibility
            // A zero count on non-pad devices has its number drawn in ai_color_error. Every other
            // case shows plain "label: count".
            if (it.remainingTimes == 0 && !FlavorUtil.isPad()) {
                binding.tvRemaining.text = SpanBuilder(getString(R.string.ai_chat_remaining))
                    .append(": ").appendColor(it.remainingTimes.toString(), ContextCompat.getColor(this, R.color.ai_color_error))
            } else {
                binding.tvRemaining.text = getString(R.string.ai_chat_remaining) + ": " + it.remainingTimes.toString()
            }
        }
        viewModel.baseInfoLD.observe(this){
            refreshBaseInfo(it)
        }
        // Receives a page of history, where it.second holds the items to put above the current
        // conversation.
        viewModel.pageListLD.observe(this) {
            // On an empty page the anchor fields are reset so a pending nudge returns early, and
            // the refresh header is closed without touching the list.
            if (it.second.isEmpty()) {
                historyPrependFirstVisibleAdapterPosBefore = RecyclerView.NO_POSITION
                historyPrependFirstVisibleDecoratedTopPx = null
                historyPrependLastInsertCount = 0
                binding.recyclerView.post {
                    binding.refreshLayout.finishRefresh(true)
                    binding.refreshLayout.closeHeaderOrFooter()
                }
                return@observe
            }
            // 记录插入历史前首个可见项的位置与偏移
            val lm = binding.recyclerView.layoutManager as? LinearLayoutManager
            // Captured before addAll. After the insert, the first visible position would point at
            // an inserted history row instead of the row the user was looking at.
            val anchorPos = lm?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
            val topPx = if (anchorPos != RecyclerView.NO_POSITION && lm != null) {
                lm.findViewByPosition(anchorPos)?.let { v -> lm.getDecoratedTop(v) }
            } else {
                null
            }
            historyPrependFirstVisibleAdapterPosBefore = anchorPos
            historyPrependFirstVisibleDecoratedTopPx = topPx
            historyPrependLastInsertCount = it.second.size
            // Invalidates every delayed tick from a previous page before the new scroll sequence
            // starts.
            historyPrependPeekStabilizeGeneration++
            followLastXmlGrowthAfterHistoryPrepend = false
            // The page goes in at index 0 and notifyItemRangeInserted reports it. With 5 inserted
            // rows, a previous anchor at position 2 becomes position 7, which is what
            // applyHistoryPrependPeekNudgeUpOnly computes from the two fields above.
            aiItemList.addAll(0, it.second)
            adapter.notifyItemRangeInserted(0, it.second.size)
            // Closing the header is posted, so it runs after the RecyclerView has handled the
            // insertion.
            binding.recyclerView.post {
                binding.refreshLayout.finishRefresh(true)
                binding.refreshLayout.closeHeaderOrFooter()
            }
            // Posted as well, so the scroll logic measures the list after the new rows exist.
            binding.recyclerView.post {
                scrollToBottomThenNudgeUpAfterHistoryPrepend()
            }
        }

        // Pad devices ignore this. Elsewhere it sets whether the guide row offers its load-history
        // control, then redraws that row.
        viewModel.historyLD.observe(this){
            if (FlavorUtil.isPad())return@observe
                aiItemList.guideItem.isShowHistory = it
                adapter.notifyItemChanged(aiItemList.guideIndex)

        }
        initRecyclerview()
        requestBaseInfo()
        viewModel.checkHasHistory()
        // Called with the keyboard height on each soft-input change. Diagnose builds either
        // request insets again (TopScan and CarPal) or pad the root bottom by the keyboard height.
        // The last two lines only run for flavors other than TopScan and CarPal.
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            if (FlavorUtil.isDiagnose()) {
                if (FlavorUtil.isAppTopScan()||FlavorUtil.isAppCarPal()){
                    binding.root.post {
                        ViewCompat.requestApplyInsets(binding.root)
                    }
                }else{
                    binding.root.setPadding(0, 0, 0, height)
                }
            }

            if (FlavorUtil.isAppCarPal()||FlavorUtil.isAppTopScan()){
                return@registerSoftInputChangedListener
            }
            // The listener removes itself on its first layout pass. It smooth-scrolls to the last
            // row once the resized list has been laid out, and scrollerEnd(false) jumps there
            // immediately.
            binding.recyclerView.addOnLayoutChangeListener(MyOnLayoutListener(binding.recyclerView))
            scrollerEnd(false)
        }
        // The receiver ties itself to this activity's lifecycle, so it is registered in onCreate
        // and unregistered in onDestroy.
        LoginBroadcastReceiver(this).register()
        // Back always finishes the screen, with no confirmation even while a reply is running.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // canScrollVertically(1) is false once the list cannot move further down, which
                // this listener treats as the bottom.
                val isBottom = !recyclerView.canScrollVertically(1)
                // Only upward movement that is not wrapped in
                // runWithoutCountingRecyclerScrollForUserState counts as a user scroll. It also
                // cancels the forced stick-to-bottom and the XML follow after a history insert.
                if (dy < 0 && !ignoreRecyclerScrollDyForUserScrolled) {
                    userScrolled = true
                    forceKeepBottom = false
                    followLastXmlGrowthAfterHistoryPrepend = false
                }

                if (isBottom) {userScrolled = false
                    }

                // Recomputed on every scroll event, so the to-bottom button appears as soon as the
                // list can move down and no rule in shouldShowIvToBottom hides it.
                binding.ivToBottom.visibility = if (shouldShowIvToBottom(recyclerView.canScrollVertically(1))) View.VISIBLE else View.GONE
            }
        })
        // 开始页面计时埋点
        if (!FlavorUtil.isPad()){
            // Starts the Event_Cus_TopFixTime timer on non-pad devices. The Tc flavor sends an
            // empty map, the others send the car and code fields. The timer is finished in onStop
            // for Tc and in onDestroy for the others.
            val map = HashMap<String, String>()
            if (!FlavorUtil.isTc()){

                map.put("Referrer", mFaultCodeData.referrer)
                map.put(  "Make",mFaultCodeData.carBrandDetailName?:"")
                map.put(   "Model",mFaultCodeData.carModelDetailName?:"")
                map.put(  "Year",mFaultCodeData.carYear?:"")
                map.put(  "VIN",mFaultCodeData.vin)
                map.put(  "Code",mFaultCodeData.faultCode)
            }
            DCApp.collectMapTimeEvent(this, "Event_Cus_TopFixTime", DCEnumTime.BEGIN,map)
        }

    }

    /**
     * Also caches the layout manager and updates scrollHeight as side effects. An empty adapter
     * counts as the bottom. A last visible row whose view cannot be found counts as not the
     * bottom.
     */
    fun isAtBottom(threshold: Int = 260): Boolean {

        layoutManager = binding.recyclerView.getLayoutManager() as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
        if (adapter.itemCount == 0) {
            return true
        }
        val view = layoutManager!!.findViewByPosition(lastVisibleItemPosition) ?: return false

        // Space left below the last visible row minus 100 px. In a 1000 px list whose last row
        // ends at 950 this gives -50, and the callers' smoothScrollBy(0, -scrollHeight) then moves
        // the content 50 px. Each isAtBottom call overwrites the value, so callers use it right
        // after calling.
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
        // A running forced stick-to-bottom wins. Otherwise a 350 px threshold is used, wider than
        // the default 260, so XML growth keeps following a list that is only slightly off the
        // bottom.
        return shouldForceKeepBottom() || isAtBottom(350)
    }

    /**
     * 是否允许按 XML 在列表中的位置变化做锚点滚动。
     * 当用户处于底部附近，或目标 XML item 本就在当前可见区域时才允许。
     */
    private fun shouldApplyXmlAnchorScroll(adapterPosition: Int): Boolean {
        // Near the bottom the anchor jump is always allowed. Otherwise it is allowed only when the
        // target row is on screen, so a link inside an off-screen card does not pull the list away
        // from where the user is reading.
        if (isAtBottom(350)) {
            return true
        }
        val lm = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return false
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        // Both ends are NO_POSITION before the first layout or when the list is empty, and no jump
        // happens then.
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) {
            return false
        }
        return adapterPosition in first..last
    }

    /**
     * 返回「列表靠尾」范围内**最后一条** `ANSWER_XML`（远处历史里可有多条 XML，只拿最底一条）。
     */
    private fun historyPrependBottomXmlAdapterPosition(lookback: Int = 12): Int {
        // Scans only the last lookback rows, newest first. With 20 rows and lookback 12, from is
        // max(0, 19 - 12 + 1) = 8, so indices 19 down to 8 are checked.
        if (aiItemList.isEmpty()) return RecyclerView.NO_POSITION
        val from = max(0, aiItemList.lastIndex - lookback + 1)
        for (i in aiItemList.lastIndex downTo from) {
            if (aiItemList[i].itemType == ItemType.ANSWER_XML) {
                return i
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Used by the tick scheduler and scrollToBottomThenNudgeUpAfterHistoryPrepend to decide
     * whether XML growth still needs following.
     */
    private fun historyPrependListTailContainsXmlAnswer(lookback: Int = 12): Boolean =
        historyPrependBottomXmlAdapterPosition(lookback) != RecyclerView.NO_POSITION

    /**
     * 上插历史后延时 800ms 只做上移轻推：非 Pad 优先按引导项定位，其次恢复插入前首个可见项的位置与偏移，否则兜底定位。
     */
    private fun applyHistoryPrependPeekNudgeUpOnly() {
        // All positioning waits 800 ms after the call. It stops if the view has been detached, or
        // if no rows were inserted, which is the case after an empty page reset
        // historyPrependLastInsertCount to 0.
        binding.recyclerView.postDelayed({
            if (!binding.recyclerView.isAttachedToWindow) return@postDelayed
            val insertCount = historyPrependLastInsertCount
            if (insertCount <= 0) return@postDelayed

            val lm = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return@postDelayed

            // On non-pad devices the guide row is the first choice of anchor, placed 260 dp below
            // the list top so the end of the inserted history shows above it. At density 3 the
            // offset is 780 px.
            if (!FlavorUtil.isPad()) {
                val guideIdx = aiItemList.guideIndex
                if (guideIdx in 0 until adapter.itemCount) {
                    val offset = (260f * resources.displayMetrics.density).toInt()
                    // Programmatic scrolls are wrapped, so the resulting onScrolled calls do not
                    // mark the list as scrolled by the user.
                    runWithoutCountingRecyclerScrollForUserState(binding.recyclerView) {
                        lm.scrollToPositionWithOffset(guideIdx, offset)
                    }
                    Log.d("bcf"," guide position " +guideIdx + "  offset " + offset )
                    return@postDelayed
                }
            }

            // Second choice: the row that was first visible before the insert, shifted by the
            // inserted count and placed at its old top offset. It is used only when both values
            // were captured and the new position is inside the adapter.
            val anchorBefore = historyPrependFirstVisibleAdapterPosBefore
            val topPxBefore = historyPrependFirstVisibleDecoratedTopPx
            if (anchorBefore != RecyclerView.NO_POSITION && topPxBefore != null) {
                val newAnchor = anchorBefore + insertCount
                if (newAnchor in 0 until adapter.itemCount) {
                    runWithoutCountingRecyclerScrollForUserState(binding.recyclerView) {
                        lm.scrollToPositionWithOffset(newAnchor, topPxBefore)
                    }
                    return@postDelayed
                }
            }

            // Last choice when neither anchor applies. It uses aiItemList.size minus the inserted
            // count (30 rows after a 10-row insert gives 20) placed 120 dp from the top, then the
            // pad guide row, then position 0.
            runWithoutCountingRecyclerScrollForUserState(binding.recyclerView) {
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
     * Any onScrolled caused by block sees the flag set. Clearing it through post lets scroll
     * callbacks from the following layout pass still see it, and the finally clause clears it even
     * if block throws.
     */
    private fun runWithoutCountingRecyclerScrollForUserState(rv: RecyclerView, block: () -> Unit) {
        ignoreRecyclerScrollDyForUserScrolled = true
        try {
            block()
        } finally {
            rv.post { ignoreRecyclerScrollDyForUserScrolled = false }
        }
    }

    /**
     * 在若干延时点重复做上移轻推，以等待 XML 异步渲染完成。
     */
    private fun scheduleHistoryPrependPeekStabilizeAfterXml() {
        // Incrementing first makes ticks from an earlier call stale. Five ticks are posted at 320,
        // 900, 1000, 2000 and 8000 ms. Each surviving tick adds its own 800 ms nudge delay, so
        // nudges can land from about 1120 ms to 8800 ms while XML cards finish rendering.
        historyPrependPeekStabilizeGeneration++
        val gen = historyPrependPeekStabilizeGeneration
        val rv = binding.recyclerView
        intArrayOf(320, 900, 1000, 2000, 8000).forEach { delayMs ->
            scheduleHistoryPrependPeekStabilizeAfterXmlTick(rv, gen, this, delayMs.toLong())
        }
    }

    /**
     * 加载部分更新场景
     */
    private fun scrollToBottomThenNudgeUpAfterHistoryPrepend() {
        // Nothing is positioned when the list is empty. Otherwise the work is posted once more so
        // the inserted rows are laid out first.
        val rv = binding.recyclerView
        if (adapter.itemCount <= 0) {
            return
        }
        rv.post {
            if (!rv.isAttachedToWindow) return@post
            // The first nudge always runs. userScrolled is reset so the follow logic and the ticks
            // treat the new position as not user-chosen.
            applyHistoryPrependPeekNudgeUpOnly()

            userScrolled = false

            // With an XML answer near the tail, its WebView can keep growing after the insert.
            // Follow mode and the delayed ticks then keep correcting the position; without one,
            // follow mode stays off.
            if (historyPrependListTailContainsXmlAnswer()) {
                followLastXmlGrowthAfterHistoryPrepend = true
                scheduleHistoryPrependPeekStabilizeAfterXml()
            } else {
                followLastXmlGrowthAfterHistoryPrepend = false
            }
        }
    }

    /**
     * The base context is replaced before the activity uses it, so resources and getString calls
     * in this class resolve through the context returned by AiProxyHelper.getNewLocalContext.
     */
    override fun attachBaseContext(newBase: Context) {
        val context: Context = AiProxyHelper.getNewLocalContext(newBase)
        super.attachBaseContext(context)
    }

    override fun onRestart() {
        super.onRestart()
        // Runs each time the activity comes back after being stopped, so the remaining-count label
        // is refreshed from the view model.
        viewModel.refreshRemaining(mFaultCodeData)
    }

    override fun onResume() {
        super.onResume()
        if (!FlavorUtil.isPad()) {
            DCApp.collectEvent(this, "Enter_TopFixPage_PageView")
        }
        // The not-logged-in hint in the input view appears only for the Tc flavor with no
        // logged-in user.
        binding.inputView.isNoLoginVisible = FlavorUtil.isTc() && !LMS.getInstance().isLogin
        // A guide load that ended in an error state is retried on every resume.
        if (aiItemList.guideItem.loadStatus.isError) requestBaseInfo()
    }
    override fun onStop() {
        super.onStop()
        if (FlavorUtil.isTc()) {
            val eventMap = HashMap<String, String>()
            // The Tc flavor finishes the page timer when the screen stops, with an empty map.
            // Other flavors finish it in onDestroy.
            DCApp.collectMapTimeEvent(this, "Event_Cus_TopFixTime", DCEnumTime.FINISH, eventMap)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the Event_IMTime timer and removes the keyboard listener registered in onCreate,
        // for every flavor.
        DCApp.collectMapTimeEvent(this, DCEvent.Event_IMTime, DCEnumTime.FINISH)
        KeyboardUtils.unregisterSoftInputChangedListener(window)

        // Non-pad, non-Tc builds finish the page timer with the same car and code fields used when
        // it began in onCreate.
        if (!FlavorUtil.isPad() && !FlavorUtil.isTc()) {
            val eventMap = HashMap<String, String>()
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
    internal open fun updateAskEnable(enable: Boolean) {
        // In the CarPal and TopScan flavors, a request to enable input during an animation is
        // dropped. The animation end and pause paths set isAnimation to false before calling this,
        // so their enable calls still take effect.
        if ((FlavorUtil.isAppCarPal() || FlavorUtil.isAppTopScan()) && isAnimation && enable) {
            //车鸭嘴或者TopScan 显示动画时，不能恢复更新
            return
        }
        binding.inputView.setEnabled(enable)
        // When input is disabled, the pause button shows only if a normal reply is running and not
        // paused, or failing that an XML reply is current and not stopped. ask() sets
        // currentReplyingAnswer before calling this, so the button is already visible while the
        // answer loads.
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
        // The guide follows the input state, so guide questions cannot start a second request
        // while one is running.
        aiItemList.guideItem.isEnabled = enable
        if (FlavorUtil.isPad()) {
            guideViewHolder.refresh()
        } else {
            adapter.notifyItemChanged(aiItemList.guideIndex)
        }

        // A specialIndex of 0 or more means the list has a special-data row. Other flavors toggle
        // only that row, while TopScan toggles every ANSWER_SPECIAL row through
        // updateSpecialEnable.
        if (aiItemList.specialIndex >= 0) {
            if (!FlavorUtil.isAppTopScan()) {
                aiItemList[aiItemList.specialIndex].isEnabled = enable
                adapter.notifyItemChanged(aiItemList.specialIndex)
            }
        }
        if (FlavorUtil.isAppTopScan()) {
            updateSpecialEnable(enable)
        }
    }

    /**
     * special更新禁用、启用
     */
    internal open fun updateSpecialEnable(enable: Boolean) {
        // Same animation guard as updateAskEnable, so special rows stay disabled until the
        // animation ends or is paused.
        if ((FlavorUtil.isAppCarPal() || FlavorUtil.isAppTopScan()) && isAnimation && enable) {
            //车鸭嘴或者TopScan 显示动画时，不能恢复更新
            return
        }
        // The first pass sets the flag on every ANSWER_SPECIAL item. The second pass redraws each
        // of them by index, so rows whose flag did not change are redrawn too.
        aiItemList.forEach  {
            if (it.itemType == ItemType.ANSWER_SPECIAL) {
                it.isEnabled = enable
            }
        }

        // 刷新所有 special item
        (0 until aiItemList.size).filter { idx -> aiItemList[idx].itemType == ItemType.ANSWER_SPECIAL }
            .forEach { idx ->
                adapter.notifyItemChanged(idx)
            }
    }

    /**
     * 初始化Recyclerview、adapter并添加对应监听方法
     */
    private fun initRecyclerview() {
        //猜你想问点击
        adapter.setOnGuideClickListener { gItem, isNew ->
            if (FlavorUtil.isAppTopScan()){
                // TopScan guide entries carry a clickAction (basic XML, special data or a plain
                // question), which handleGuideNewClick branches on. Other flavors send every guide
                // click straight to handleGuideClick as a typed question.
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
                // In TopScan a special row adds an in-list XML answer, but only while input is
                // enabled and the row has a non-blank fileUrl. Input and special rows are disabled
                // first so no second request can start. Other flavors open the file in a separate
                // screen through AiProxyHelper.startXML.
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
            // Links inside an XML card open as basic data in the separate XML screen, with the
            // current fault data.
            override fun onXmlLinkClick(url: String) {
                AiProxyHelper.startXML(url,mFaultCodeData,XmlType.DATA_BASIC)
            }

            // Forwarded to the open startImagePreview hook, which does nothing unless a subclass
            // overrides it.
            override fun onImagePreview(imageList: List<String>, currentImage: String) {
                startImagePreview(imageList, currentImage)
            }

            // Called as an XML card's WebView grows. Follow mode after a history insert scrolls by
            // exactly the growth. Otherwise a list near the bottom, or under a forced
            // stick-to-bottom, jumps by Int.MAX_VALUE, which the layout manager limits to the
            // remaining content. Neither happens once the user has scrolled.
            override fun onWebViewHeightChange(height: Int) {
                val rv = binding.recyclerView
                if (followLastXmlGrowthAfterHistoryPrepend && !userScrolled && height > 0) {
                    /** 历史补拉后跟随 XML 高度增长 */
                    rv.scrollBy(0, height)
                }
                if (!followLastXmlGrowthAfterHistoryPrepend && !userScrolled && rv.canScrollVertically(1)) {
                    if (shouldFollowXmlWebViewScroll()) {
                        Log.d("onWebViewHeightChange", "-移动了--" + height)
                        rv.scrollBy(0, Int.MAX_VALUE)
                    }
                }
                // Each height change during a forced stick-to-bottom extends the 3.5 s window and
                // starts another keepScrollToBottom pass.
                if (shouldForceKeepBottom()) {
                    markKeepBottomWindow()
                    keepScrollToBottom()
                }
                // isAtBottom() with its 260 px threshold also recomputes scrollHeight, so the
                // smooth scroll uses the value measured on this call.
                if (isAtBottom()) {
                        Log.d("onWebViewHeightChange", "-移动了--" + height)
                        binding.recyclerView.smoothScrollBy(0, -scrollHeight)
                }
            }

            override fun onXMLAnimationStart() {
                isAnimation = true
            }

            override fun onXMLAnimationEnd(isEnd: Boolean) {
                // Prefers the tracked reply. Without one it takes the newest XML row still waiting
                // to be saved, for example one resumed from cache whose tracking was cleared.
                val pendingItem = currentReplyingXml
                    ?: aiItemList.asReversed().firstOrNull {
                        it.itemType == ItemType.ANSWER_XML && it.deferHistorySaveUntilComplete
                    }
                // The animation flags are cleared before the enable calls so the CarPal/TopScan
                // guard in updateAskEnable lets them through.
                isAnimation = false
                currentReplyingXml = null
                updateAskEnable(true)
                updateSpecialEnable(true)
                Log.d("onWebViewHeightChange", "-最后移动了--" + isAtBottom())
                // The history is saved only when the animation ran to its end and the item was not
                // stopped. A paused card is never stored as a finished answer.
                if (isEnd && pendingItem != null
                    && pendingItem.itemType == ItemType.ANSWER_XML
                    && pendingItem.deferHistorySaveUntilComplete
                    && !pendingItem.isXmlStopped) {
                    val qaIndex = aiItemList.indexOf(pendingItem)
                    if (qaIndex >= 0) {
                        pendingItem.deferHistorySaveUntilComplete = false
                        // maxOf keeps the index at 0 or above. The preceding row is saved only if
                        // it is an ASK item, so an XML answer without its own question saves just
                        // the answer.
                        val askItem = aiItemList[maxOf(qaIndex - 1, 0)]
                        if (askItem.itemType == ItemType.ASK) {
                            viewModel.saveHistory(askItem)
                        }
                        viewModel.saveHistory(pendingItem)
                        pendingItem.isSave = true
                    }
                }
                // After a history insert the final card height is known only now, so the peek
                // position is set once more on the next frame if the user still has not scrolled.
                // Otherwise a list near the bottom gets the scrollHeight adjustment.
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
                // A stick-to-bottom that is still on restarts with a fresh window and retry count,
                // so the last growth of the card is followed to the end.
                if (forceKeepBottom) {
                    markKeepBottomWindow()
                    keepBottomRetry = 0
                    keepScrollToBottom()
                }
            }

            override fun onDownLoadXML(item: AiItem) {
                Log.e("onDownLoadXML", item.toString())
                // The file is fetched again; its path and name are stored on the item (XmlPathDownloadCallback)
                // and a failure marks the item through answerError (XmlPathErrorCallback).
                viewModel.getXMLAnswer(this@AiBaseActivity, item.xmlFileUrl, mFaultCodeData,
                    XmlPathDownloadCallback(item, this@AiBaseActivity), XmlPathErrorCallback(item, this@AiBaseActivity))

            }

            // The result is posted to the root view before the open onXMLTranslateRusult hook
            // receives it.
            override fun onXMLTranslate(result: Int) {
                binding.root.post {
                    onXMLTranslateRusult(result)
                }
            }
            // Posted, so the check and jump run after the current layout. scrollToPosition brings
            // the card into view, then smoothScrollBy moves the content by the anchor's height
            // inside it.
            override fun jumpAnchorUpdate(height: Int, position: Int) {
                binding.recyclerView.post {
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

            // Negative and zero changes are ignored. Growth is scrolled by the same amount, so the
            // newest typed line stays in view unless the user has scrolled up.
            override fun onTypewriterHeightChange(heightChange: Int) {
                Log.d("bcf", "onTypewriterHeightChange " + heightChange)
                if (heightChange <= 0) return
                if (!userScrolled) {
                        binding.recyclerView.scrollBy(0, heightChange)
                }
            }

            // Clears the animation and reply tracking before enabling input, so the pause button
            // hides and the flavor guard lets the enable through.
            override fun onTypewriterAnimationEnd() {
                isAnimation = false
                currentReplyingAnswer = null
                updateAskEnable(true)
                if (FlavorUtil.isAppTopScan()){
                    updateSpecialEnable(true)
                }
                /** 找到最后一条已完整输出、等待保存的普通答案，保存问答历史 */
                val deferAnswerItem = aiItemList.lastOrNull {
                    it.itemType == ItemType.ANSWER_NORMAL && it.deferHistorySaveUntilComplete && !it.isTypewriterPaused && it.answerText.isNotEmpty() && it.typewriterProgress >= it.answerText.length
                }
                if (deferAnswerItem != null) {
                    val qaIndex = aiItemList.indexOf(deferAnswerItem)
                    deferAnswerItem.deferHistorySaveUntilComplete = false
                    // The row just above the answer is taken as its question. For index 0, maxOf
                    // picks the answer itself.
                    val askItem = aiItemList[maxOf(qaIndex - 1, 0)]
                    viewModel.saveHistory(askItem)
                    viewModel.saveHistory(deferAnswerItem)
                }
                // The 350 px threshold also refreshes scrollHeight before the final small scroll.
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
                    // Same as the guide holder's LOAD_HISTORY: enabling refresh and calling
                    // autoRefresh starts queryHistory through the refresh listener.
                    binding.refreshLayout.setEnableRefresh(true)
                    binding.refreshLayout.autoRefresh()
                }
                /** 加载专家模式答案 */
                ClickAction.DATA_SPECIAL -> {
                    // Input is disabled before an ASK row with the pro-query text and a LOADING
                    // ANSWER_SPECIAL row are appended. requestSpecialData fills that row or marks
                    // it through answerError.
                    updateAskEnable(false)
                    val askItem = buildAskItem().apply { askText = getString(R.string.ai_chat_pro_query) }
                    aiItemList.add(askItem)
                    adapter.notifyItemChanged(aiItemList.lastIndex)
                    val newSpecialItem = AiItem(itemType = ItemType.ANSWER_SPECIAL, startTime = startTime)
                    newSpecialItem.loadStatus = LoadStatus.LOADING
                    aiItemList.add(newSpecialItem)
                    adapter.notifyItemChanged(aiItemList.lastIndex)
                    scrollerEnd()
                    requestSpecialData(newSpecialItem)
                }
                /** 复制回答内容 */
                ClickAction.ANSWER_COPY -> {
                    // When the translation is showing and present it is copied, otherwise the
                    // original answer text is copied.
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
                    // Same login rule as the guide holder: only the Tc flavor reloads without a
                    // logged-in user.
                    if (!FlavorUtil.isTc() && !LMS.getInstance().isLogin) {
                        LMS.getInstance().activityLogin()
                        return@setOnItemClickListener
                    }
                    requestBaseInfo()
                }
                /** 重新获取普通答案 */
                ClickAction.RELOAD_ANSWER_NORMAL -> {
                    // Reloading needs a login and an enabled input. A question with an image whose
                    // imageUrl is still empty is uploaded again through ItemPositionCallback
                    // before the answer request. A text-only question, or one whose upload already
                    // succeeded, goes straight to requestAnswerNormal.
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
                            if (aiItem.imageUrl.isEmpty()) {
                                viewModel.uploadImage(aiItem.imagePath, ItemPositionCallback(aiItem, this@AiBaseActivity, i))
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
                    // Input is disabled only when the retried row is the last one, so retrying an
                    // older special row leaves the input usable.
                    val requestItem = aiItemList[i]
                    if (i == aiItemList.lastIndex) updateAskEnable(false)
                    requestItem.loadStatus = LoadStatus.LOADING
                    adapter.notifyItemChanged(i)
                    requestSpecialData(requestItem, i)
                }
                /** 重新获取XML答案 */
                ClickAction.RELOAD_ANSWER_XML -> {
                    // The resume path needs all of these: a paused card that still offers retry, a
                    // loaded status, a known XML name and path, and an HtmlCacheManager entry for
                    // the name. Then the row is redrawn from its cache without a new request.
                    val requestItem = aiItemList[i]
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
                        // Only the last row becomes the current reply again. Its save is deferred
                        // until onXMLAnimationEnd, and isSave is cleared because
                        // pauseCurrentXmlReply may have removed the saved copy.
                        if (i == aiItemList.lastIndex) {
                            currentReplyingXml = requestItem
                            updateAskEnable(false)
                            updateSpecialEnable(false)
                            requestItem.deferHistorySaveUntilComplete = true
                            requestItem.isSave = false
                        }
                        adapter.notifyItemChanged(i)
                        return@setOnItemClickListener
                    }
                    // The same flags are cleared on the network path. The row then shows LOADING
                    // and requestXMLData fetches the file again by its xmlFileUrl.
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
            private var lastScrollY = 0 // 记录最后一次滑动的高度
            private var totalScrollY = 0 // 记录总滑动距离

            // When scrolling settles, refreshVisibleItems may redraw the XML card at the top of
            // the screen.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 滑动停止
                        Log.d("ScrollState", "滑动停止 - IDLE")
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
        // The adapter is attached after all of its listeners are set.
        binding.recyclerView.adapter = adapter
        // Returning false hides the keyboard but still lets the RecyclerView scroll with the same
        // touch.
        binding.recyclerView.setOnTouchListener { v, event ->
            KeyboardUtils.hideSoftInput(this@AiBaseActivity)
            false
        }
    }

    /**
     * 滑动刷新：滑动结束之后，滑动距离超过500时刷新当前可见的item。
     */
    private fun handleUIOnScrollStop(recyclerView: RecyclerView, totalDistance: Int) {
        if (totalDistance > 500) {
            refreshVisibleItems(recyclerView)
        } else if (totalDistance < -500) {
            refreshVisibleItems(recyclerView)
        }

    }

    /**
     * 滑动刷新：第一个可见item的position变化时，刷新该item（仅AI的XML回复）。
     */
    private fun refreshVisibleItems( recyclerView: RecyclerView) {
        // Acts only when the first visible position differs from the one stored at the previous
        // idle. It then asks an AnswerXMLViewHolder at that position to translateContent its item,
        // and stores the new position for any holder type.
        val firstVisibleItemPosition: Int = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

        Log.d("ScrollState","firstVisible=="+firstVisibleItemPosition +" -- firstVisiblePosition"+firstVisiblePosition)
        if(firstVisibleItemPosition!=firstVisiblePosition) {
            val key = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition)
            //只针对AI的回复需要做刷新，其他的item不用。
            if(key is AnswerXMLViewHolder) {
                key.translateContent(aiItemList[firstVisibleItemPosition])
                Log.d("ScrollState","刷新可见项")

            }
            firstVisiblePosition = firstVisibleItemPosition
        }

    }

    override fun onClick(v: View?) {
        when(v) {
            // A tap on empty space only hides the keyboard.
            binding.root -> { //点击空白区域，隐藏键盘
                KeyboardUtils.hideSoftInput(this)
            }
            binding.flBack -> {
                finish()
            }
            // The to-bottom tap clears the user-scroll state and turns on a 3.5 s stick-to-bottom
            // with a fresh retry count, so the reply growing below keeps being followed after the
            // jump.
            binding.ivToBottom -> {
                scrollerEnd()
                userScrolled = false
                forceKeepBottom = true
                keepBottomRetry = 0
                markKeepBottomWindow()
                keepScrollToBottom()

                val lastPos = adapter.itemCount - 1
                if (lastPos >= 0) {
                    // SNAP_TO_END places the bottom of the last row at the bottom of the list.
                    // startSmoothScroll stops the smoothScrollToPosition scroller started by
                    // scrollerEnd, so this scroller decides the final position.
                    val smoothScroller = object : LinearSmoothScroller(this) {
                        //滚动到底部时让末项贴底
                        override fun getVerticalSnapPreference(): Int = SNAP_TO_END
                    }
                    smoothScroller.targetPosition = lastPos
                    binding.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                }
            }
            binding.ivCarInfo -> {
                KeyboardUtils.hideSoftInput(v)
                // The fraction argument is 0.5 on pad and 0.66 elsewhere, the same values
                // refreshBaseInfo passes when it opens the dialog itself.
                CarInfoDialog(this, mFaultCodeData, if (FlavorUtil.isPad()) 0.5f else 0.66f, binding.ivCarInfo).show()
            }
        }
    }

    /**
     * 请求基础信息，并刷新引导item的加载状态。
     */
    private fun requestBaseInfo() {
        // The guide shows LOADING first. The callback receives only the final load status, while
        // the guide contents are filled by refreshBaseInfo when baseInfoLD emits.
        aiItemList.guideItem.loadStatus = LoadStatus.LOADING
        if (FlavorUtil.isPad()) {
            guideViewHolder.refresh()
        } else {
            adapter.notifyItemChanged(aiItemList.guideIndex)
        }
        viewModel.getBaseInfo(this, mFaultCodeData) {
            aiItemList.guideItem.loadStatus = it
            if (FlavorUtil.isPad()) {
                guideViewHolder.refresh()
            } else {
                adapter.notifyItemChanged(aiItemList.guideIndex)
            }
        }
    }

    /**
     * 为AI的引导item填充数据。
     * @param baseInfo 车型相关的基础信息
     */
    internal open fun refreshBaseInfo(baseInfo: GuideAndBasic) {
        // TopScan builds its own question list. It stores the basic list and record id, then adds
        // either one quick-suggestion entry when exactly one basic file exists, or the problem
        // descriptions as VIP entries. A major-suggestion entry is added when special data exists.
        // Other flavors use the problem descriptions, or an empty list.
        aiItemList.guideItem.questionList = if (FlavorUtil.isAppTopScan()) {
            val list = ArrayList<GuideAndBasic.QuestionBean>()
            aiItemList.guideItem.basicList = baseInfo.basicList
            aiItemList.guideItem.likeId = baseInfo.problemDescriptionsRecordId
            //接口返回了一条basic数据
            if (baseInfo.basicList.size == 1) {
                val bean = GuideAndBasic.ExtendedQuestionBean().also {
                    it.id = baseInfo.baseRecordId.toString()
                    it.title = getString(R.string.ai_quick_suggestion)
                    it.clickAction = XmlType.DATA_BASIC
                    it.xmlFileUrl = baseInfo.basicList[0].fileUrl
                    it.likeId = baseInfo.baseRecordId
                }
                list.add(bean)
            } else {
                baseInfo.problemDescriptions?.let { problemDescriptions ->
                    val beanList = problemDescriptions.map {
                        GuideAndBasic.ExtendedQuestionBean().also { b ->
                            b.id = it.id
                            b.title = it.title
                            b.isVIP = true
                        }
                    }
                    list.addAll(beanList)

                }
            }

            if (baseInfo.hasSpecialData()) {
                val bean = GuideAndBasic.ExtendedQuestionBean().also {
                    it.id = ""
                    it.title = getString(R.string.ai_major_suggestion)
                    it.clickAction = XmlType.DATA_SPECIAL
                    it.isVIP = true
                }
                list.add(bean)
            }

            list
        } else {
            baseInfo.problemDescriptions ?: ArrayList()
        }
        // An empty question list gives the guide the EMPTY state, any entry gives SUCCESS.
        aiItemList.guideItem.loadStatus = if (aiItemList.guideItem.questionList.isEmpty()) LoadStatus.EMPTY else LoadStatus.SUCCESS

        if (FlavorUtil.isAppCarPal()) {
            aiItemList.guideItem.likeId = baseInfo.problemDescriptionsRecordId
        }

        if (FlavorUtil.isPad()) {
            guideViewHolder.refresh()
        } else {
            adapter.notifyItemChanged(aiItemList.guideIndex)
        }

        if (!FlavorUtil.isTc() && !FlavorUtil.isAppCarPal() && !FlavorUtil.isAppTopScan()) {
            // Flavors other than Tc, CarPal and TopScan show basic and special data as separate
            // rows. On pad they are appended at the end because the guide is outside the list;
            // elsewhere they go right below the guide. With guideIndex 0 the basic row lands at 1
            // and the special row at 2, since addPos is advanced.
            var addPos = if (FlavorUtil.isPad()) aiItemList.size else aiItemList.guideIndex + 1
            if (baseInfo.basicList.isNotEmpty()) {
                val item = AiItem(ItemType.DATA_BASIC, startTime)
                item.basicList = baseInfo.basicList
                aiItemList.add(addPos, item)
                adapter.notifyItemInserted(addPos)
                addPos++
            }

            // The special row also needs a non-empty dataId in the fault data.
            if (baseInfo.hasSpecialData() && !TextUtils.isEmpty(mFaultCodeData.dataId)) {
                val item = AiItem(ItemType.DATA_SPECIAL, startTime)
                aiItemList.add(addPos, item)
                adapter.notifyItemInserted(addPos)
            }
        }
        if (!FlavorUtil.isTc()) {
            //记录接口返回的品牌
            mFaultCodeData.responseBrand = baseInfo.carBrand
            // The brand returned by the server is stored before hasCarInfo decides the icon. When
            // the icon shows, the car-info dialog opens automatically once the icon has been laid
            // out.
            binding.ivCarInfo.isVisible = mFaultCodeData.hasCarInfo() //控制车辆信息图标可见性
            if (binding.ivCarInfo.isVisible) {
                binding.ivCarInfo.post {
                    CarInfoDialog(this, mFaultCodeData, if (FlavorUtil.isPad()) 0.5f else 0.66f, binding.ivCarInfo).show()
                }
            }
        }

    }

    /**
     * 用户点击一个引导问题。
     * 根据clickAction决定显示基础数据、请求特殊数据，还是按普通引导问题处理。
     */
    private fun handleGuideNewClick(question: GuideAndBasic.QuestionBean, isTrans: Boolean) {
        //未登录时先跳转登录
        if (!LMS.getInstance().isLogin()) {
            // Like handleGuideClick, a logged-out user goes to the login screen and a disabled
            // input ignores the click.
            LMS.getInstance().activityLogin()
            return
        }

        //输入框不可用时不处理
        if (!binding.inputView.isEnabled) return

        // 新输入即失效，清除断点重试
        clearPausedRetryStateForNewAsk()

        // The question must be an ExtendedQuestionBean, the type TopScan's refreshBaseInfo builds;
        // any other type makes the cast throw a ClassCastException.
        val it = question as GuideAndBasic.ExtendedQuestionBean
        when (it.clickAction) {
            XmlType.DATA_BASIC -> {
                val xmlFileUrl = it.xmlFileUrl
                // A basic entry without a file URL or likeId adds nothing. Otherwise the entry
                // title becomes the ASK row and handleXMLClick appends the XML answer.
                if (xmlFileUrl.isNullOrBlank()|| it.likeId==null) return
                updateAskEnable(false)
                updateSpecialEnable(false)

                //往列表中添加一条用户提问的item，标题就是点击的条目
                val askItem = buildAskItem()
                askItem.askText = it.title ?: ""
                aiItemList.add(askItem)
                adapter.notifyItemChanged(aiItemList.lastIndex)

                //往列表中添加一条AI回复的item
                handleXMLClick(xmlFileUrl,it.likeId!!)
            }
            XmlType.DATA_SPECIAL -> {
                // A special entry adds the major-suggestion ASK row and a LOADING ANSWER_SPECIAL
                // row, then requests the data the same way as the list's DATA_SPECIAL action.
                updateAskEnable(false)

                //往列表中添加一条用户提问的item
                val askItem = buildAskItem()
                askItem.askText = getString(R.string.ai_major_suggestion)
                aiItemList.add(askItem)
                adapter.notifyItemChanged(aiItemList.lastIndex)

                //往列表中添加一条特殊数据回复的item
                val answerItem = AiItem(ItemType.ANSWER_SPECIAL, startTime)
                answerItem.loadStatus = LoadStatus.LOADING
                aiItemList.add(answerItem)
                adapter.notifyItemChanged(aiItemList.lastIndex)

                //请求特殊数据
                requestSpecialData(answerItem)
            }
            else -> {
                //其他引导问题
                handleGuideClick(question, isTrans)
            }
        }

    }

    /**
     * 添加一条XML回复的item（加载中），并请求XML数据。
     */
    private fun handleXMLClick(xmlUrl: String,likeId: Int) {
        // The new XML row is appended at the end, so lastIndex is its position. requestXMLData
        // makes it the current reply, which lets the pause button target it.
        val item = AiItem(ItemType.ANSWER_XML, startTime)
        item.likeId = likeId
        item.loadStatus = LoadStatus.LOADING
        item.xmlFileUrl = xmlUrl
        aiItemList.add(item)
        adapter.notifyItemChanged(aiItemList.lastIndex)
        requestXMLData(xmlUrl,item,aiItemList.lastIndex)
    }

    internal fun handleGuideClick(question: GuideAndBasic.QuestionBean, isTransItem: Boolean) {
        if (!LMS.getInstance().isLogin) {
            LMS.getInstance().activityLogin()
            return
        }
        if (!binding.inputView.isEnabled) {
            return
        }
        // The translated title is sent when the click came from the translated list. The question
        // id goes to ask as descriptionId, and the id with car details is reported as a click
        // event.
        val content = (if (isTransItem) question.transTitle else question.title).toString()
        ask(content, question.id ?: "")
        val map = HashMap<String, String>()
        map["DialogueID"] = question.id ?: ""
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
        // Returns when input is disabled, which keeps one request at a time, or when the text is
        // empty.
        if (!binding.inputView.isEnabled || content.isEmpty()) {
            return
        }
        clearPausedRetryStateForNewAsk()
        // The answer item is created before updateAskEnable(false), so that call already sees a
        // running normal reply and shows the pause button during loading.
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

        // The answer row records the question text, description id and image path so a later
        // reload can rebuild the same request.
        val answerXmlItem = currentReplyingAnswer ?: AiItem(ItemType.ANSWER_NORMAL, startTime)
        answerXmlItem.loadStatus = LoadStatus.LOADING
        answerXmlItem.askText = content
        answerXmlItem.descriptionId = descriptionId
        answerXmlItem.imagePath = imagePath
        aiItemList.add(answerXmlItem)
        adapter.notifyItemChanged(aiItemList.lastIndex)
        scrollerEnd()

        // A question without an image is sent at once. With an image, AskAnswerCallback receives
        // the upload result before the answer request.
        if (imagePath.isEmpty()) {
            requestAnswerNormal(answerXmlItem)
        } else {
            viewModel.uploadImage(imagePath, AskAnswerCallback(answerXmlItem, this))
        }
    }

    internal fun requestAnswerNormal(answerItem: AiItem, position: Int = -1) {
        // Every normal request, including retries, makes this item the target of the pause button.
        // The default position of -1 means the caller did not supply an index.
        currentReplyingAnswer = answerItem
        viewModel.getNormalAnswer(
            this, answerItem, mFaultCodeData,
            AnswerNormalHandler(answerItem, this, position),
            AnswerErrorHandler(answerItem, this, position)
        )
    }


    private fun requestSpecialData(answerItem: AiItem, position: Int = -1) {
        // Success goes through SpecialListCallback. Any failure code is passed to answerError,
        // which re-enables input and sets the row's error or recharge state.
        viewModel.getSpecialAnswer(this, mFaultCodeData, SpecialListCallback(answerItem, position, this)
        ) { code ->
            answerError(code, answerItem, position)
        }
    }


    internal fun requestXMLData(xmlUrl: String, answerItem: AiItem, position: Int = -1) {
        // Stop flags left from an earlier pause are cleared first, so the new content plays and
        // the item becomes the current XML reply.
        answerItem.isXmlStopped = false
        answerItem.pendingXmlStopAnimation = false
        currentReplyingXml = answerItem
        if (!binding.inputView.isEnabled && !answerItem.isXmlStopped) {
            binding.inputView.showPauseAction(true)
        }
        viewModel.getXMLAnswer(
            this, xmlUrl, mFaultCodeData,
            XmlDataHandler(answerItem, position, this)
        ) { code ->
            if (currentReplyingXml == answerItem) {
                currentReplyingXml = null
            }
            updateSpecialEnable(true)
            answerError(code, answerItem, position)
        }
    }

    internal fun answerError(code: Int, answerItem: AiItem, position: Int = -1) {
        // Input is re-enabled for every failure, before the row is redrawn.
        updateAskEnable(true)
        val position = aiItemList.indexOf(answerItem, position)
        // 69015 turns the answer into a recharge item
        if (code == 69015) {
            // isSpecial keeps whether the row was a special answer before its type changes to
            // RECHARGE, and the list scrolls so the recharge row is visible.
            answerItem.isSpecial = answerItem.itemType == ItemType.ANSWER_SPECIAL
            answerItem.itemType = ItemType.RECHARGE
            answerItem.loadStatus = LoadStatus.SUCCESS
            adapter.notifyItemChanged(position)
            scrollerEnd()
        } else {
            // Other codes are mapped to a load status by the view model, and the row shows that
            // state.
            answerItem.loadStatus = viewModel.getErrorStatus(code)
            adapter.notifyItemChanged(position)
        }
    }



    /**
     * A time label is added when more than 15 minutes passed since the previous row's createTime.
     * A last row at 10:00 and a new question at 10:20 gives "10:20"; a gap of a day or more adds
     * the date; a 10-minute gap adds no label.
     */
    private fun buildAskItem(): AiItem {
        val item = AiItem(ItemType.ASK, startTime)
        if (aiItemList.isNotEmpty()) {
            val tempChatLog = aiItemList.last().createTime
            val createTime = item.createTime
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

    /**
     * The to-bottom button is hidden even when the list is empty.
     */
    internal fun scrollerEnd(animate: Boolean = true) {
        val lastIndex = adapter.itemCount - 1
        if (lastIndex >= 0) {
            if (animate) {
                binding.recyclerView.smoothScrollToPosition(lastIndex)
            } else {
                binding.recyclerView.scrollToPosition(lastIndex)
            }
        }
        binding.ivToBottom.visibility = View.GONE
    }

    /**
     * Repeats every 60 ms while the user has not scrolled and shouldForceKeepBottom holds, capped
     * at 120 passes (about 7.2 s). With no reply running, the 3.5 s window ends the loop after
     * roughly 58 passes. On exit the flag and counter are reset and the to-bottom button is shown
     * again if needed.
     */
    private fun keepScrollToBottom() {
        if (keepBottomRetry >= 120) {
            forceKeepBottom = false
            keepBottomRetry = 0
            return
        }

        binding.recyclerView.postDelayed({
            val canScrollDown = binding.recyclerView.canScrollVertically(1)
            if (!userScrolled && shouldForceKeepBottom()) {
                if (canScrollDown) {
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

    /**
     * The button stays hidden for an empty list, during an animation the user has not scrolled
     * away from, and during a forced stick-to-bottom; otherwise it shows whenever the list can
     * move down.
     */
    private fun shouldShowIvToBottom(canScrollDown: Boolean): Boolean {
        if (adapter.itemCount <= 0) return false
        if (isAnimation && !userScrolled) return false
        if (shouldForceKeepBottom()) return false
        return canScrollDown
    }

    private fun markKeepBottomWindow() {
        // Opens or extends a 3500 ms window. Each call moves the deadline forward from the current
        // time.
        keepBottomDeadline = System.currentTimeMillis() + 3500L
    }

    private fun shouldForceKeepBottom(): Boolean {
        // The flag alone is not enough. A window, a current XML reply or a running animation must
        // also hold, so a forced stick-to-bottom ends by itself once output has stopped and the
        // window has passed.
        return forceKeepBottom && (
            System.currentTimeMillis() < keepBottomDeadline ||
            currentReplyingXml != null ||
            isAnimation
        )
    }

    private fun handleAnswerTranslate(position: Int, item: AiItem) {
        // Taps are ignored while a translation request runs. The first tap on an untranslated
        // answer requests it. Later taps only toggle visibility of the stored translation:
        // request, hide, then show again without a new request.
        if (item.isTranslationLoading) return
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

    /** appCarPal / TopScan：从列表查找仍用「打字机」展示的普通回复（用于暂停入口兜底）。 */
    private fun findTypingNormalAnswerInList(): AiItem? {
        // Only CarPal and TopScan use this lookup. It returns the newest loaded normal answer that
        // is not paused and still has characters left to type, or null.
        if (!FlavorUtil.isAppCarPal() && !FlavorUtil.isAppTopScan()) return null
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
        // A normal reply is preferred: the tracked one, or for CarPal/TopScan the one still typing
        // in the list. Only when neither exists is an XML reply considered.
        val curNormal = currentReplyingAnswer?.takeIf { it.itemType == ItemType.ANSWER_NORMAL }
        val normalFallback = curNormal ?: findTypingNormalAnswerInList()
        val xmlFallback = currentReplyingXml
        val target = if (normalFallback != null && normalFallback.itemType == ItemType.ANSWER_NORMAL) {
            // 普通回复：区分正在加载（显示 ai_pause_tip）vs 正在打字（截断当前文字）
            val alreadyDone = normalFallback.loadStatus == LoadStatus.SUCCESS &&
                              normalFallback.answerText.isNotEmpty() &&
                              normalFallback.typewriterProgress >= normalFallback.answerText.length
            // A reply already typed to the end has nothing to pause.
            if (alreadyDone) return
            // A reply still loading gets the pause tip as its text, with progress set to the tip's
            // full length so nothing types out. A reply already typing keeps its text and stops at
            // its current progress.
            if (normalFallback.loadStatus == LoadStatus.LOADING || normalFallback.answerText.isEmpty()) {
                // 还在等待 AI 返回，直接标 SUCCESS 显示暂停文案。
                normalFallback.loadStatus = LoadStatus.SUCCESS
                normalFallback.answerText = getString(R.string.ai_pause_tip)
                normalFallback.typewriterProgress = normalFallback.answerText.length
            }
            // Both flags are set so the row shows a retry control and retryPausedReply accepts it.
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
            // The animation and reply tracking are cleared before enabling, so the CarPal/TopScan
            // guard in updateAskEnable lets input back on.
            isAnimation = false
            currentReplyingAnswer = null
            updateAskEnable(true)
            if (FlavorUtil.isAppTopScan()) {
                updateSpecialEnable(true)
            }
            return
        } else {
            // Without a tracked XML reply, the newest XML row that is not stopped and still has
            // xmlAnimator set is used, but only while an animation runs.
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
        // If no normal reply and no running XML reply is found, the pause tap changes nothing.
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
        // An explicit item takes priority over the tracked reply. A missing item, a non-XML item,
        // or an index that AnswerXMLViewHolder.shouldIgnoreUserXmlPause rejects ends the pause
        // without any change.
        val target = xmlItemOverride ?: currentReplyingXml
        if (target == null) {
            Log.e("XML_PAUSE_TRACE", "pauseCurrentXmlReply abort item=null")
            return
        }
        if (target.itemType != ItemType.ANSWER_XML) {
            Log.e("XML_PAUSE_TRACE", "pauseCurrentXmlReply abort wrong type=${target.itemType}")
            return
        }
        if (AnswerXMLViewHolder.shouldIgnoreUserXmlPause(target.xmlIndex)) {
            Log.w(
                "XML_PAUSE_TRACE",
                "pauseCurrentXmlReply ignored idx in 1..12 index=${target.xmlIndex}"
            )
            return
        }
        // A card that was already saved is removed from the stored session together with the ASK
        // row directly above it, and marked unsaved, so a stopped card is not kept as a full
        // answer.
        if (target.isSave) {
            val pos = aiItemList.indexOf(target)
            val questionItem = if (pos > 0) {
                aiItemList[pos - 1].takeIf { it.itemType == ItemType.ASK }
            } else null
            viewModel.deletePersistedSessionMessages(questionItem, target)
            target.isSave = false
        }
        // Cancelling the deferred save stops onXMLAnimationEnd and the cache-resume path from
        // saving the stopped card.
        target.deferHistorySaveUntilComplete = false
        target.isXmlStopped = true
        // 暂停的 XML 允许用户重试。
        target.isPausedRetryEnabled = true
        val pos = aiItemList.indexOf(target)
        val xmlHolder = if (pos >= 0) {
            binding.recyclerView.findViewHolderForAdapterPosition(pos) as? AnswerXMLViewHolder
        } else null
        Log.e("XML_PAUSE_TRACE", "pauseCurrentXmlReply pos=$pos holder=${xmlHolder != null} xml=${target.xmlName} override=${xmlItemOverride != null}")
        // A bound holder is paused directly. Otherwise the item carries pendingXmlStopAnimation
        // and xmlAnimator false, so the animation stops when the row is bound.
        if (xmlHolder != null) {
            xmlHolder.pause(true)
        } else {
            // Holder 尚未绑定，标记 pending，绑定时再停止动画。
            target.pendingXmlStopAnimation = true
            // 同步关闭 xmlAnimator。
            target.xmlAnimator = false
            Log.e("XML_PAUSE_TRACE", "pauseCurrentXmlReply WARNING holder=null — pendingXmlStopAnimation=true, will stop on bind")
        }
        if (pos >= 0) {
            adapter.notifyItemChanged(pos)
        }

        // The same clean-up as a normal pause: the animation ends, the tracking is cleared only if
        // it still points at this card, and input and TopScan special rows are enabled again.
        isAnimation = false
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
        // Only a paused normal answer that still offers retry, at a valid position, is handled.
        // Without a network connection a toast is shown and nothing changes.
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
        // The length to reach is the translation's when it is visible and non-empty, otherwise the
        // original answer's.
        val fullLen = if (answerItem.isTranslationVisible && !transFull.isNullOrEmpty()) {
            transFull.length
        } else {
            answerItem.answerText.length
        }
        // Typing resumes only for a loaded real answer (not the pause tip) with characters left.
        // With a 200-character answer stopped at 80, it continues from 80 with no new request.
        val canResumeTyping = answerItem.loadStatus == LoadStatus.SUCCESS &&
            answerItem.answerText.isNotEmpty() &&
            answerItem.answerText != pauseTipText &&
            answerItem.typewriterProgress < fullLen

        if (canResumeTyping) {
            answerItem.isTypewriterPaused = false
            answerItem.isPausedRetryEnabled = false
            // Deferred saving is turned on only for the last row, so the typewriter end callback
            // saves it once the text is complete.
            answerItem.deferHistorySaveUntilComplete =
                answerPosition == aiItemList.lastIndex && answerItem.typewriterProgress < fullLen
            adapter.notifyItemChanged(answerPosition)
            if (answerPosition == aiItemList.lastIndex) {
                currentReplyingAnswer = answerItem
                updateAskEnable(false)
            }
            return
        }

        // 复用同一条 AI 消息槽位，发一个新的请求
        answerItem.deferHistorySaveUntilComplete = false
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
        // Same flow as handleAnswerTranslate, but the guide counts as translated when
        // transQuestionList is non-empty.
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

    /**
     * 通知翻译XML
     */
    open fun onXMLTranslateRusult(code: Int){

    }

    /**
     * AI交互界面跳 到图片预览界面
     */
    open fun startImagePreview(urlList: List<String>, currentIndex: String){

    }

    /**
     * Runs before every new question. Every normal or XML answer still offering retry loses that
     * option. Rows that are still paused or stopped are redrawn.
     */
    private fun clearPausedRetryStateForNewAsk() {
        val rv = binding.recyclerView
        var index = 0
        aiItemList.forEach { item ->
            val i = index++
            if ((item.itemType == ItemType.ANSWER_NORMAL || item.itemType == ItemType.ANSWER_XML) && item.isPausedRetryEnabled) {
                item.isPausedRetryEnabled = false
                // A visible holder is also synced at once. Its retry icon gets a listener that
                // forwards clicks to the adapter's item listener with this row's index and item.
                if (item.isTypewriterPaused || item.isXmlStopped) {
                    adapter.notifyItemChanged(i)
                    // 将点击事件转发给列表的点击监听
                    val actionListener: (ClickAction) -> Unit = { click ->
                        adapter.onItemClickListener?.invoke(i, aiItemList[i], click)
                    }
                    when (val holder = rv.findViewHolderForAdapterPosition(i)) {
                        is AnswerXMLViewHolder -> holder.syncPausedRetryIcon(item, actionListener)
                        is AnswerNormalViewHolder -> holder.syncPausedRetryIcon(item, actionListener)
                    }
                }
            }
        }
    }


    /** 删除历史消息广播 */
    private inner class LoginBroadcastReceiver(val activity: ComponentActivity): BroadcastReceiver(), DefaultLifecycleObserver {
        /**
         * Holds the user id present when the screen opened: the logged-in user's id, or an empty
         * string when nobody was logged in.
         */
        private var dorritroId: String? = if (LMS.getInstance().isLogin) //上一个用户的id
                                            LMS.getInstance().localUserInfo?.dorritroId
                                        else
                                            ""

        /**
         * 注册广播接收器
         */
        fun register() {
            // Adding the observer lets the lifecycle call onCreate and onDestroy below, which
            // register and unregister the receiver with LocalBroadcastManager.
            activity!!.lifecycle.addObserver(this)
        }

        override fun onCreate(owner: LifecycleOwner) {
            val filter = IntentFilter(Config.ACTION_BROADCAST_LOGIN)
            LocalBroadcastManager.getInstance(activity!!).registerReceiver(this, filter)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(this)
        }

        /**
         * On each login broadcast the current id is compared with the stored one. A stored null
         * only re-checks for history. Any other change, including "" after opening logged out,
         * clears the conversation with clearIM, redraws the whole list and re-checks. The new id
         * is then stored, so a repeated broadcast for the same user does nothing.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            if (Config.ACTION_BROADCAST_LOGIN == intent?.action) {
                val userId = LMS.getInstance().localUserInfo?.dorritroId //当前用户的id
                if (dorritroId != userId) {//发生变化，需要重新拉取历史记录
                    if (dorritroId == null) {
                        viewModel.checkHasHistory() //重新检测是否存在历史记录
                    } else { //清除了im历史记录
                        aiItemList.clearIM()
                        adapter.notifyDataSetChanged()
                        viewModel.checkHasHistory() //重新检测是否存在历史记录
                    }
                    dorritroId = userId //确保更新为当前用户的id
                }
            }
        }
    }

    /**
     * 列表加载完成后，跳转至最后一行
     */
    private class MyOnLayoutListener(val recyclerView: RecyclerView): View.OnLayoutChangeListener {
        /**
         * Runs once per registration because it removes itself first. After the layout change, it
         * smooth-scrolls to the last row if the adapter has any items.
         */
        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            v?.removeOnLayoutChangeListener(this)
            val size = (recyclerView.adapter?.itemCount ?: 0) - 1
            if (size >= 0) {
                recyclerView.smoothScrollToPosition(size)
            }
        }
    }
}
