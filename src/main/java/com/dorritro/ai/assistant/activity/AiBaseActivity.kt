package com.dorritro.ai.assistant.activity

import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorritro.ai.assistant.bean.AiItem
import com.dorritro.ai.assistant.bean.AiItemList
import com.dorritro.ai.assistant.bean.FaultCodeData
import com.dorritro.ai.assistant.databinding.AiActivityAssistantBinding
import com.dorritro.ai.assistant.util.AiAdapter
import com.dorritro.ai.assistant.util.AudioRecordHelper
import com.dorritro.ai.assistant.util.FlavorUtil
import com.dorritro.ai.assistant.util.SpeechRecognizerHelper
import com.dorritro.ai.assistant.viewholder.GuideViewHolder
import com.dorritro.ai.assistant.viewmodel.AiAssistantViewModel

abstract class AiBaseActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        const val FAULT_CODE_DATA = "FAULT_CODE_DATA"
        const val IMAGE_ABSOLUTE_PATH = "IMAGE_ABSOLUTE_PATH"
        const val IS_FROM_IR = "IS_FROM_IR"

        /** 加载历史后向上露出上一条的距离（dp） */
        private const val HISTORY_PREPEND_GUIDE_PEEK_DP = 260.0f
        /** 加载历史后延后滚动的时长（毫秒） */
        private const val HISTORY_LOAD_PEEK_SCROLL_DEFER_MS = 800L
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: AiActivityAssistantBinding
    /**
     * Captured once when the activity object is constructed, before onCreate, and passed to the
     * item list.
     */
    private val startTime = System.currentTimeMillis()
    internal lateinit var mFaultCodeData: FaultCodeData
    /**
     * Declared before adapter because Kotlin runs property initializers in order, so the adapter
     * receives this same list instance, never null.
     */
    private val aiItemList = AiItemList(FlavorUtil.isPad(), startTime)
    private val adapter = AiAdapter(aiItemList)
    private var guideViewHolder: GuideViewHolder? = null

    /**
     * 延后执行「露出一点上一条」布局稳定的代次。
     */
    private var historyPrependPeekStabilizeGeneration = 0L

    private var userScrolled = false
    private var isAnimation = false
    private var ignoreRecyclerScrollDyForUserScrolled = false

    /** 当前正在回复的 XML 行与答案行 */
    private var currentReplyingXml: AiItem? = null
    private var currentReplyingAnswer: AiItem? = null
    private var followLastXmlGrowthAfterHistoryPrepend = false
    private var historyPrependLastInsertCount = 0
    /**
     * -1 means no position has been recorded, the same value as RecyclerView.NO_POSITION.
     */
    private var historyPrependFirstVisibleAdapterPosBefore = -1
    /**
     * Null means no pixel offset has been recorded.
     */
    private var historyPrependFirstVisibleDecoratedTopPx: Int? = null
    private var firstVisiblePosition = 0

    /** 强贴底保护：截止时间、已重试次数 */
    private var forceKeepBottom = false
    private var keepBottomDeadline = 0L
    private var keepBottomRetry = 0
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Resolved lazily on first access and kept across configuration changes.
     */
    internal val viewModel: AiAssistantViewModel by viewModels()
    private var audioHelper: AudioRecordHelper? = null
    private var speechHelper: SpeechRecognizerHelper? = null
    private var scrollHeight = 0

}
