/*
 * Hosts the AI assistant answer list. It fits its header and padding to the system bars and
 * keyboard, and lets the user toggle the answers between translated and original text. A
 * translation runs on two paths at once: each visible AnswerXMLViewHolder translates itself and
 * reports back through onXMLTranslateRusult, while viewModel.translateAll sends the whole list and
 * answers through transResultLD. Each path completes its own CompletableDeferred, and a coroutine
 * waits for both before judgeFinalResult picks the icon. The counters, flags and deferreds are
 * shared by all these paths, and resetTranslateState clears them before every run.
 */
package com.dorritro.ai.assistant

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.dorritro.ai.assistant.activity.AiBaseActivity
import com.dorritro.ai.assistant.util.FlavorUtil
import com.dorritro.ai.assistant.util.xml.HtmlCacheManager
import com.dorritro.ai.assistant.viewholder.AnswerXMLViewHolder
import com.dorritro.lms.sdk.utils.LanguageUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

class AiAssistantActivity : AiBaseActivity() {

    val TAG = "AiAssistantActivity"
    /**
     * Together with PREVIEW_INTERVAL, this throttles image preview launches: taps at 1000 ms and
     * 1300 ms open only one preview, because the gap of 300 ms is under 500 ms.
     */
    private var lastPreviewTime = 0L
    private val PREVIEW_INTERVAL = 500L

    /**
     * XML总数统计
     */
    private var totalXmlCount = 0

    /**
     * 成功计数器（线程安全） + 控制标识
     */
    private val xmlCompletedCount = AtomicInteger(0)
    /**
     * Both flags start true, and each XML callback can only clear one of them. Codes 0, 1, 0 clear
     * both flags, which later means partial success.
     */
    private var xmlAllSuccess = true
    private var xmlAllFailed = true


    /**
     * 翻译中
     */
    var isTranslating = false

    /**
     * XML翻译结果等待
     */
    var xmlTranslateDeferred: CompletableDeferred<Pair<Boolean, Boolean>>? = null

    /**
     * 整体翻译结果等待（成功数/总数）
     */
    private var totalTranslateDeferred: CompletableDeferred<Pair<Int, Int>>? = null

    /**
     * Layout-defined top margins of the back, translate and title views. They are captured once so
     * the header can return to them when the top inset disappears, and stay null until that
     * capture succeeds.
     */
    private var cachedHeaderTopBack: Int? = null
    private var cachedHeaderTopTranslate: Int? = null
    private var cachedHeaderTopTitle: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        ImmersionBar.with(this)
            .statusBarDarkFont(!FlavorUtil.isAppCarPal())
            .fitsSystemWindows(false)
            .init()

        // The listener returns the insets unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            applyAssistantWindowInsets(insets)
            insets  // 必须返回，且下面用 requestApplyInsets() 补充
        }
        // Posting defers this until the root is attached; getRootWindowInsets returns null before
        // that, and the sync would do nothing.
        binding.root.post {
            ViewCompat.requestApplyInsets(binding.root)
            syncAssistantStatusBarPaddingFromWindow()
        }

        if (FlavorUtil.isAppTopScan()) FlavorUtil.isDebug = AiProxyHelper.isDebug()

        if (FlavorUtil.isAppCarPal() || FlavorUtil.isAppTopScan()) {
            binding.ivTranslate.visibility = View.GONE
        }

        // 单独启动LiveData观察
        observeTotalTranslateResult()
        binding.ivTranslate.setOnClickListener(this)
    }

    /**
     * 窗口获得焦点后再同步一次状态栏 padding。
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Insets are re-synced only when focus is gained, not when it is lost.
        if (!hasFocus) {
            return
        }
        binding.root.post {
            ViewCompat.requestApplyInsets(binding.root)
            syncAssistantStatusBarPaddingFromWindow()
        }
    }

    /**
     * 同 [applyAssistantWindowInsets]，但从 root 当前的 WindowInsets 读取要应用的值，
     * 供拿不到 WindowInsetsCompat 参数的场景使用。
     */
    private fun syncAssistantStatusBarPaddingFromWindow() {
        // If the root is not attached there are no insets, and nothing is changed.
        val rootInsets = ViewCompat.getRootWindowInsets(binding.root) ?: return
        applyAssistantWindowInsets(rootInsets)
    }

    private fun ensureHeaderMarginsCached() {
        // Runs only once. If any of the three views lacks ConstraintLayout params, the cache stays
        // null; applyAssistantWindowInsets still sets the root padding but then returns before
        // adjusting the header margins.
        if (cachedHeaderTopBack != null) return
        val backLp = binding.flBack.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val translateLp = binding.ivTranslate.layoutParams as? ConstraintLayout.LayoutParams ?: return
        val titleLp = binding.tvTitle.layoutParams as? ConstraintLayout.LayoutParams ?: return
        cachedHeaderTopBack = backLp.topMargin
        cachedHeaderTopTranslate = translateLp.topMargin
        cachedHeaderTopTitle = titleLp.topMargin
    }

    private fun dpToPx(dp: Float): Int {
        // Rounds to the nearest pixel: 8 dp at density 1.33 gives 10.64 + 0.5 = 11.14, which
        // becomes 11.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun applyAssistantWindowInsets(windowInsetsCompat: WindowInsetsCompat) {
        val systemBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime())
        // The larger of the navigation bar and keyboard insets is used, so content sits above the
        // keyboard when it is open. For example, a 48 px navigation bar with an 800 px keyboard
        // gives 800.
        val bottomInset = max(systemBars.bottom, imeInsets.bottom)
        val topInset = systemBars.top

        ensureHeaderMarginsCached()

        binding.root.updatePadding(
            left = systemBars.left,
            top = topInset,
            right = systemBars.right,
            bottom = bottomInset,
        )
        binding.vAiHeaderBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The negative margin pulls the header background up behind the status bar, into the
            // strip that the root's top padding leaves empty. A 72 px inset gives -72.
            topMargin = if (topInset > 0) -topInset else 0
        }

        // 用 topInset 统一折叠/还原顶部三个 View（返回/标题/翻译）的顶部边距
        val backTop = cachedHeaderTopBack ?: return
        val translateTop = cachedHeaderTopTranslate ?: return
        val titleTop = cachedHeaderTopTitle ?: return
        // When a top inset exists, the root padding already pushes the header down, so the three
        // views shrink to the compact margin. Without an inset, they get back their cached
        // margins.
        if (topInset > 0) {
            val compactPx = dpToPx(HEADER_MARGIN_TOP_COMPACT_DP)
            binding.flBack.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = compactPx }
            binding.ivTranslate.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = compactPx }
            binding.tvTitle.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = compactPx }
        } else {
            binding.flBack.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = backTop }
            binding.ivTranslate.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = translateTop }
            binding.tvTitle.updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = titleTop }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            binding.ivTranslate -> handleTranslateClick()
        }
    }


    private fun handleTranslateClick() {
        // 防重复点击判断
        if (isAnimation || isTranslating) {
            Log.w(
                TAG,
                "禁止重复操作：${if (isAnimation) "XML动画执行中" else "正在翻译中"}"
            )
            return
        }

        // adapter.isTranslate becomes true once a translation finishes, so the next tap restores
        // the original text instead.
        if (adapter.isTranslate) {
            startRestoreProcess(binding.recyclerView)
        } else {
            startTranslateProcess(binding.recyclerView)
        }
    }

    override fun startImagePreview(urlList: List<String>, currentIndex: String) {

        val currentTime = System.currentTimeMillis()
        if (currentTime - lastPreviewTime < PREVIEW_INTERVAL) {
            return
        }
        lastPreviewTime = currentTime

        val intent = Intent(this, AiImageListActivity::class.java)
        intent.putStringArrayListExtra("imageUrls", ArrayList(urlList))
        intent.putExtra("currentPosition", currentIndex)
        startActivity(intent)
    }

    private fun startTranslateProcess(recyclerView: RecyclerView) {
        // Clears the counters and cancels any deferreds left over from an earlier run.
        resetTranslateState()
        isTranslating = true
        binding.progressTranslate.visibility = View.VISIBLE
        // The coroutine below awaits this local reference, so it waits on this run's deferred
        // rather than on whatever the field later holds.
        val totalDeferred = CompletableDeferred<Pair<Int, Int>>()
        totalTranslateDeferred = totalDeferred


        // 逻辑：查找XML并处理翻译
        val xmlViewHolders = findAnswerXMLViewHolders(recyclerView, true)
        totalXmlCount = xmlViewHolders.size

        // 初始化XML回调 + 触发XML翻译
        val isHasXml = totalXmlCount > 0
        if (isHasXml) {
            // The deferred is created before translateContent is called, so callbacks that arrive
            // early find something to complete.
            xmlTranslateDeferred = CompletableDeferred()
            xmlViewHolders.forEach { viewHolder ->
                viewHolder.translateContent(true)
            }
            Log.d(TAG, "找到${totalXmlCount}个XML ViewHolder，启动XML翻译")
        } else {
            Log.d(TAG, "无XML需要翻译，仅启动整体翻译")
        }

        // 发起整体翻译请求
        viewModel.translateAll(
            mFaultCodeData,
            LanguageUtil.getLanguageId(this),
            aiItemList
        )

        // Suspends until both the whole-list result and, when present, the XML result arrive, then
        // applies the final state once.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 等待整体翻译结果及XML翻译结果，再确定最终状态
                val totalResult = totalDeferred.await()
                // The field is read at await time. If it is null, xmlResult is null and both XML
                // flags are passed as false.
                val xmlResult = if (isHasXml) xmlTranslateDeferred?.await() else null
                val finalResult = judgeFinalResult(
                    isHasXml,
                    xmlResult?.first ?: false,
                    xmlResult?.second ?: false,
                    totalResult
                )
                updateTranslateUI(finalResult)
                binding.progressTranslate.visibility = View.GONE
                isTranslating = false
                // Cancelling the launched coroutine stops repeatOnLifecycle from re-running this
                // block after the next stop and start.
                this@launch.cancel()
            }
        }


    }

    /**
     * Restoring makes no network call; the views and the icon switch back right away.
     */
    private fun startRestoreProcess(recyclerView: RecyclerView) {
        //  还原前先清理上次翻译的状态，避免旧数据干扰
        resetTranslateState()

        // 找到对应数据
        val xmlViewHolders = findAnswerXMLViewHolders(recyclerView, false)
        if (xmlViewHolders.isNotEmpty()) {
            xmlViewHolders.forEach { viewHolder ->
                viewHolder.translateContent(false)
            }
        }

        // Clearing the flag makes the next tap start a translation again.
        adapter.isTranslate = false

        binding.ivTranslate.setImageResource(R.drawable.ai_ic_translate_normal)

        Log.d(TAG, "还原流程完成：已恢复为原始状态")
    }


    /**
     * 处理最终翻译结果，确定最终翻译状态
     */
    fun judgeFinalResult(hasXMLContent: Boolean, isXMLAllSuccess: Boolean, isXMLAllFailed: Boolean, result: Pair<Int, Int>): TranslateResult {
        val (successCount, totalCount) = result
        // All-failed requires at least one item; 0/0 is never all-failed but counts as
        // all-success, since 0 == 0.
        val isTotalAllFailed = successCount == 0 && totalCount > 0
        val isTotalAllSuccess = successCount == totalCount
        // With XML that all succeeded and 5/5 items translated, the result is ALL_SUCCESS. With
        // XML that all failed and 0/5, it is ALL_FAILED. With XML that all succeeded but only 3/5
        // items, neither rule matches, so the result is PART_SUCCESS.
        val isAllSuccess = (hasXMLContent && isXMLAllSuccess && isTotalAllSuccess) || (!hasXMLContent && isTotalAllSuccess)

        val isAllFailed = (hasXMLContent && isXMLAllFailed && isTotalAllFailed) || (!hasXMLContent && isTotalAllFailed)

        return when {
            isAllSuccess -> {
                Log.d(TAG, "判定结果：全部成功 → 有XML：$hasXMLContent，XML全成功：$isXMLAllSuccess，整体全成功：$isTotalAllSuccess（$successCount/$totalCount）")
                TranslateResult.ALL_SUCCESS
            }
            isAllFailed -> {
                Log.d(TAG, "判定结果：所有失败 → 有XML：$hasXMLContent，XML全失败：$isXMLAllFailed，整体全失败：$isTotalAllFailed（$successCount/$totalCount）")
                TranslateResult.ALL_FAILED
            }
            else -> {
                Log.d(TAG, "判定结果：部分成功 → 有XML：$hasXMLContent，XML全成功：$isXMLAllSuccess，XML全失败：$isXMLAllFailed，整体全成功：$isTotalAllSuccess，整体全失败：$isTotalAllFailed（$successCount/$totalCount）")
                TranslateResult.PART_SUCCESS
            }
        }
    }

    /**
     * 根据总结果更新UI
     */
    fun updateTranslateUI(finalResult: TranslateResult) {
        // The adapter is marked translated whatever the outcome, so even after a full failure the
        // next tap restores.
        adapter.isTranslate = true
        val iconRes = when (finalResult) {
            TranslateResult.ALL_SUCCESS -> R.drawable.ai_ic_translate_success
            TranslateResult.ALL_FAILED -> R.drawable.ai_ic_translate_fail_all
            TranslateResult.PART_SUCCESS -> R.drawable.ai_ic_translate_fail_some
        }
        binding.ivTranslate.setImageResource(iconRes)
    }

    /**
     * 观察总体翻译结果
     */
    private fun observeTotalTranslateResult() {
        viewModel.transResultLD.observe(this) { result ->
            Log.d(TAG, "接口请求整体翻译结果回调：成功${result.first}个，总共${result.second}个")
            // LiveData redelivers its latest value to an observer that becomes active again. This
            // guard drops results that arrive outside a translation or after the deferred has
            // already been completed or cancelled.
            if (!isTranslating || totalTranslateDeferred?.isActive != true) {
                return@observe
            }
            totalTranslateDeferred?.complete(result)
        }
    }

    /**
     * XML翻译结果回调
     */
    override fun onXMLTranslateRusult(code: Int ) {
        // Callbacks count only while the translate button is visible; when it is hidden (GONE),
        // they are ignored.
        if (binding.ivTranslate.isVisible) {
            if (totalXmlCount == 0) return
            // Callbacks beyond the expected number are dropped, so the counter never passes
            // totalXmlCount.
            if (xmlCompletedCount.get() >= totalXmlCount) return

            val completedCount = xmlCompletedCount.incrementAndGet()
            val isSuccess = code == 0

            // 状态更新
            if (!isSuccess) xmlAllSuccess = false
            if (isSuccess) xmlAllFailed = false

            // 全部回调完成后，触发最终UI更新
            if (completedCount == totalXmlCount) {
                xmlTranslateDeferred?.complete(Pair(xmlAllSuccess, xmlAllFailed))
                Log.d(
                    TAG,
                    "XML翻译完成：总数=$totalXmlCount，全部成功=$xmlAllSuccess，全部失败=$xmlAllFailed"
                )

            }
        }
    }

    /**
     * Returns an empty list when the layout manager is not a LinearLayoutManager, or when no item
     * is visible.
     */
    private fun findAnswerXMLViewHolders(recyclerView: RecyclerView,isTranslate: Boolean): List<AnswerXMLViewHolder> {
        val xmlViewHolders = mutableListOf<AnswerXMLViewHolder>()
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager

        if (layoutManager == null) {
            Log.w(TAG, "RecyclerView未使用LinearLayoutManager，无法查找XML ViewHolder")
            return xmlViewHolders
        }

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // Both positions are -1 when the list shows no items.
        if (firstVisibleItemPosition == -1 || lastVisibleItemPosition == -1) {
            return xmlViewHolders
        }

        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            (recyclerView.findViewHolderForAdapterPosition(position) as? AnswerXMLViewHolder)?.let {
                Log.d(TAG, "${if (isTranslate) "翻译" else "还原"} - 找到XML ViewHolder，位置：$position")
                // 更新数据
                aiItemList.getOrNull(position)?.let { item -> item.isTransLate = isTranslate }

                xmlViewHolders.add(it)
            }
        }

        return xmlViewHolders
    }

    /**
     * Cancelling a deferred makes any coroutine awaiting it throw CancellationException, which
     * ends that pending wait.
     */
    fun resetTranslateState() {
        // 重置XML计数
        totalXmlCount = 0
        xmlCompletedCount.set(0)
        xmlAllSuccess = true
        xmlAllFailed = true
        xmlTranslateDeferred?.cancel()
        xmlTranslateDeferred = null
        totalTranslateDeferred?.cancel()
        totalTranslateDeferred = null

    }

    override fun onDestroy() {
        super.onDestroy()
        HtmlCacheManager.clearAllHtml()
        // Cancels any pending waits so that no result is applied after the activity is destroyed.
        resetTranslateState()
    }

    /**
     * Each value maps to one translate icon in updateTranslateUI.
     */
    enum class TranslateResult {
        ALL_SUCCESS, ALL_FAILED, PART_SUCCESS
    }

    private companion object {
        // 状态栏存在时顶部三个 View 的紧凑顶部边距（dp）
        private const val HEADER_MARGIN_TOP_COMPACT_DP = 8f

        // 翻译请求6秒超时
        const val TRANSLATE_TIMEOUT_MS = 6000L
    }

}
