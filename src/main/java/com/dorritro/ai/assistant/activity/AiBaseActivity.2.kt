package com.dorritro.ai.assistant.activity

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.dorritro.ai.assistant.R
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.AiItemList
import com.dorritro.ai.assistant.bean.ClickAction
import com.dorritro.ai.assistant.bean.FaultCodeData
import com.dorritro.ai.assistant.bean.RemainingBean
import com.dorritro.ai.assistant.constant.ItemType
import com.dorritro.ai.assistant.constant.LoadStatus
import com.dorritro.ai.assistant.databinding.AiActivityAssistantBinding
import com.dorritro.ai.assistant.text.SpanBuilder
import com.dorritro.ai.assistant.util.AudioRecordHelper
import com.dorritro.ai.assistant.util.FlavorUtil
import com.dorritro.ai.assistant.util.SpeechRecognizerHelper
import com.dorritro.ai.assistant.viewholder.GuideViewHolder
import com.dorritro.dc.lib.DCApp
import com.dorritro.dc.lib.type.DCEnumTime
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.utils.FolderUtil
import com.dorritro.lms.sdk.weiget.TToast
import io.noties.markwon.Markwon

abstract class AiBaseActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var audioHelper: AudioRecordHelper
    private lateinit var speechHelper: SpeechRecognizerHelper
    private lateinit var guideViewHolder: GuideViewHolder

    /**
     * One timestamp is shared by the list, new items and history queries, so they all use the same
     * session start.
     */
    private val startTime = System.currentTimeMillis()
    internal val aiItemList = AiItemList(FlavorUtil.isPad(), startTime)
    private var isAnimation = false
    private var layoutManager: LinearLayoutManager? = null
    private var forceKeepBottom = false
    private var ignoreRecyclerScrollDyForUserScrolled = false
    private var followLastXmlGrowthAfterHistoryPrepend = false
    private var historyPrependFirstVisibleAdapterPosBefore = RecyclerView.NO_POSITION
    private var historyPrependFirstVisibleDecoratedTopPx: Int? = null
    private var historyPrependLastInsertCount = 0
    private var historyPrependPeekStabilizeGeneration = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("bcf","onCreate")
        binding = AiActivityAssistantBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        audioHelper = AudioRecordHelper(this)
        speechHelper = SpeechRecognizerHelper(this)
        guideViewHolder = GuideViewHolder(aiItemList.guideItem, binding.includeGuide)
        guideViewHolder.setOnChildClickListener {
            when (it) {
                ClickAction.LOAD_HISTORY -> {
                    binding.refreshLayout.setEnableRefresh(true)
                    binding.refreshLayout.autoRefresh()
                }
                ClickAction.RELOAD_GUIDE -> {
                    // On non-Tc flavors a logged-out user is sent to login instead of reloading
                    // base info.
                    if (!FlavorUtil.isTc() && !LMS.getInstance().isLogin) {
                        LMS.getInstance().activityLogin()
                    } else {
                        requestBaseInfo()
                    }
                }
                else -> {}
            }
        }
        guideViewHolder.setOnGuideClickListener { question, flag ->
            GuideQuestionClick(this, question, flag)
        }
        // A missing extra becomes FaultCodeData("", ""), so mFaultCodeData is never null below.
        mFaultCodeData = intent.getSerializableExtra("FAULT_CODE_DATA") as FaultCodeData? ?: FaultCodeData("", "")
        
        Markwon.create(this)
        // The remaining value is set before any observer is attached, so the voice stop and error
        // handlers read a non-null value.
        viewModel.remainingLD.value = RemainingBean(0, false, 0L)
        updateAskEnable(true)
        if (!FlavorUtil.isTc()) {
            binding.tvTitle.text = mFaultCodeData.faultCode
        }
        if (FlavorUtil.isAppTopScan() && !mFaultCodeData.sn.isNullOrEmpty()) {
            FolderUtil.snStr = mFaultCodeData.sn
        }

        binding.root.setOnClickListener(this)
        binding.flBack.setOnClickListener(this)
        binding.ivCarInfo.setOnClickListener(this)
        binding.ivToBottom.setOnClickListener(this)
        audioHelper.setCallback {
            binding.inputView.refreshVoicePCM(it)
        }
        speechHelper.setOnResultListener {
            // An empty result removes the placeholder ask item, if it is still last, and
            // re-enables input.
            if (it.isEmpty()) {
                updateAskEnable(true)
                if (aiItemList.isNotEmpty() && aiItemList.last().itemType == ItemType.ASK) {
                    val index = aiItemList.lastIndex
                    aiItemList.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
                TToast.shortToast(this, R.string.ai_chat_voice_recognition_empty)
            } else {
                clearPausedRetryStateForNewAsk()
                updateAskEnable(false)
                // If the placeholder exists it is reused and marked SUCCESS. Otherwise a new ask
                // item is appended.
                val isAskItemExist = aiItemList.isNotEmpty() && aiItemList.last().itemType == ItemType.ASK
                val askItem = if (isAskItemExist) aiItemList.last() else buildAskItem()
                askItem.askText = it
                if (!isAskItemExist) {
                    aiItemList.add(askItem)
                } else {
                    askItem.loadStatus = LoadStatus.SUCCESS
                }
                adapter.notifyItemChanged(aiItemList.lastIndex)
                // The answer starts as LOADING and carries the ask text, so the request can be
                // made from the item alone.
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
        speechHelper.setOnErrorListener { isNetError ->
            audioHelper.stopRecord()
            updateAskEnable(true)
            // On an error the placeholder ask is dropped, the same way as for an empty result.
            if (aiItemList.isNotEmpty() && aiItemList.last().itemType == ItemType.ASK) {
                val index = aiItemList.lastIndex
                aiItemList.removeAt(index)
                adapter.notifyItemRemoved(index)
            }
            binding.inputView.resetVoice()
            binding.tvTips.visibility = View.VISIBLE
            viewModel.remainingLD.value?.let {
                // The remaining count is hidden when the user is logged out or has unlimited use.
                val loginVisibility = if (!LMS.getInstance().isLogin || it.isUnlimited) View.GONE else View.VISIBLE
                binding.tvRemaining.visibility = loginVisibility
            }
            binding.tvVoiceState.visibility = View.GONE
            TToast.shortToast(this, if (isNetError) R.string.network_is_abnormal_check_the_network else R.string.http_server_error)
        }
        binding.inputView.setOnSendListener{
            ask(it)
        }
        binding.inputView.setOnPauseListener{
            pauseCurrentReply()
        }
        binding.inputView.setOnVoiceStartListener {
            audioHelper.startRecord()
            speechHelper.startListening()
            binding.tvTips.visibility = View.INVISIBLE
            binding.tvVoiceState.visibility = View.VISIBLE
            binding.tvRemaining.visibility = View.GONE
        }
        binding.inputView.setOnVoiceStopListener { isCancel ->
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
            // A cancelled recording adds nothing. Otherwise a LOADING ask placeholder is shown
            // until recognition returns.
            if (!isCancel) {
                updateAskEnable(false)
                val askItem = buildAskItem().apply { loadStatus = LoadStatus.LOADING }
                aiItemList.add(askItem)
                adapter.notifyItemChanged(aiItemList.lastIndex)
                scrollerEnd()
            }
        }
        binding.inputView.setOnVoiceUpListener { isCancel ->
            binding.tvVoiceState.setText(if (isCancel) R.string.ai_chat_voice_cancel else R.string.ai_chat_voice_cancel_tip)
            binding.tvVoiceState.setTextColor(
                if (isCancel) 0xFFF22222.toInt() else if (FlavorUtil.isTc()) 0xFF999999.toInt() else 0xFF666666.toInt()
            )
        }
        // Pull-to-refresh stays off until the guide's LOAD_HISTORY action enables it and starts a
        // refresh.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            // While an animation runs, the pull is closed at once and no history is queried.
            if (isAnimation) {
                binding.refreshLayout.finishRefresh()
            } else {
                viewModel.queryHistory(startTime)
            }
        }
        viewModel.remainingLD.observe(this) {
            val loginVisibility = if (!LMS.getInstance().isLogin || it.isUnlimited) View.GONE else View.VISIBLE
            binding.tvRemaining.visibility = loginVisibility
            // Zero remaining is shown in the error color, except on pad.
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
        viewModel.pageListLD.observe(this) {
            // An empty page clears the anchor state so a later prepend does not reuse old offsets.
            // The refresh header is still closed.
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
            val anchorPos = lm?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
            val topPx = if (anchorPos != RecyclerView.NO_POSITION && lm != null) {
                lm.findViewByPosition(anchorPos)?.let { v -> lm.getDecoratedTop(v) }
            } else {
                null
            }
            historyPrependFirstVisibleAdapterPosBefore = anchorPos
            historyPrependFirstVisibleDecoratedTopPx = topPx
            historyPrependLastInsertCount = it.second.size
            // The generation is bumped on every non-empty page, so older posted stabilize steps
            // can tell they are stale.
            historyPrependPeekStabilizeGeneration++
            followLastXmlGrowthAfterHistoryPrepend = false
            aiItemList.addAll(0, it.second)
            adapter.notifyItemRangeInserted(0, it.second.size)
            // Both posts run after the insert's layout pass, in order: the header closes first,
            // then the list is repositioned.
            binding.recyclerView.post {
                binding.refreshLayout.finishRefresh(true)
                binding.refreshLayout.closeHeaderOrFooter()
            }
            binding.recyclerView.post {
                scrollToBottomThenNudgeUpAfterHistoryPrepend()
            }
        }

        viewModel.historyLD.observe(this){
            // Pad ignores the has-history flag; the guide item there never shows the history
            // entry.
            if (FlavorUtil.isPad())return@observe
                aiItemList.guideItem.showHistory = it
                adapter.notifyItemChanged(aiItemList.guideIndex)

        }
        initRecyclerview()
        requestBaseInfo()
        viewModel.checkHasHistory()
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            if (FlavorUtil.isDiagnose()) {
                // These two flavors re-request window insets on the next frame. Other diagnose
                // flavors pad the root by the keyboard height, which is 0 when it closes.
                if (FlavorUtil.isAppTopScan()||FlavorUtil.isAppCarPal()){
                    binding.root.post {
                        ViewCompat.requestApplyInsets(binding.root)
                    }
                }else{
                    binding.root.setPadding(0, 0, 0, height)
                }
            }

            // CarPal and TopScan stop here, so the keyboard never triggers the scroll-to-bottom on
            // those flavors.
            if (FlavorUtil.isAppCarPal()||FlavorUtil.isAppTopScan()){
                return@registerSoftInputChangedListener
            }
            // A fresh listener is added on each soft-input change. Because each one removes itself
            // after firing, they do not pile up across keyboard toggles.
            binding.recyclerView.addOnLayoutChangeListener(MyOnLayoutListener(binding.recyclerView))
            scrollerEnd(false)
        }
        LoginBroadcastReceiver(this).register()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                val isBottom = !recyclerView.canScrollVertically(1)
                // dy < 0 means content moved down (user scrolled up). Programmatic scrolls set the
                // ignore flag so they are not taken as user input.
                if (dy < 0 && !ignoreRecyclerScrollDyForUserScrolled) {
                    setUserScrolled(true)
                    forceKeepBottom = false
                    followLastXmlGrowthAfterHistoryPrepend = false
                }

                // Reaching the bottom always clears the user-scrolled state, even within the same
                // upward scroll event.
                if (isBottom) {setUserScrolled(false)
                    }

                binding.ivToBottom.visibility = if (shouldShowIvToBottom(recyclerView.canScrollVertically(1))) View.VISIBLE else View.GONE
            }
        })
        // 开始页面计时埋点
        if (!FlavorUtil.isPad()){
            val map = HashMap<String, String?>()
            // Tc flavors send the BEGIN timing event with an empty map.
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
     * One-shot listener: it removes itself on the first layout change, then smooth-scrolls to the
     * last item. With an empty adapter last is -1 and no scroll happens.
     */
    private class MyOnLayoutListener(val recyclerView: RecyclerView) : View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            v?.removeOnLayoutChangeListener(this)
            recyclerView.adapter?.let {
                val last = it.itemCount - 1
                if (last >= 0) {
                    recyclerView.smoothScrollToPosition(last)
                }
            }
        }
    }

    companion object
}
