/*
 * Keeps a main-thread cache of per-item live data settings for one page, filled by a background
 * task and read back with get. preload turns the page's items into identities and packs them into
 * a Request with the current edit-cache version. start then either reuses the finished or
 * in-flight load for an equal Request or submits a new one to the single-thread executor. The
 * result is posted back through dispatch, and only there are snapshot and the listener updated. A
 * generation counter discards work that a newer start, invalidate or close has replaced. close
 * ends the loader for good.
 */
package com.dorritro.diag.topscan.module.diagnose.livedata

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.dorritro.commons.util.LLog
import com.dorritro.commons.util.UnitUtils
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataDao
import com.dorritro.diag.topscan.module.diagnose.livedata.bean.LiveDataItemSettingsPayload
import com.dorritro.lms.sdk.utils.SPUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicLong

private const val TAG = "LiveDataSettingsLoader"

/**
 * 为主线程提供电子卷缓存读取能力。
 */
class LiveDataItemSettingsLoader internal constructor(
    private val executor: ExecutorService,
    private val dispatch: (() -> Unit) -> Boolean,
    private val version: () -> Long,
    private val load: (Int, String, String, Set<LiveDataItemIdentity>) -> LiveDataItemSettingsSnapshot?,
    private val clock: () -> Long,
    private val clearCallbacks: () -> Unit,
    private val loadSelection: (Int, String, String, String) -> String? = { _, _, _, _ -> null },
    private val unitCalculationProvider: () -> ((String?, String?) -> Array<String>)? = { null }
) {
    constructor() : this(Handler(Looper.getMainLooper()), null)

    constructor(unitType: Int) : this(Handler(Looper.getMainLooper()), unitType)

    // Wires the loader to a main-looper Handler and a new single-thread executor. The clock is in
    // milliseconds from System.nanoTime. When no page unit type is given, the unit type is 1 only
    // if the "unit" preference equals "1", and 0 otherwise.
    private constructor(handler: Handler, pageUnitType: Int?) : this(
        Executors.newSingleThreadExecutor(),
        { callback -> handler.post { callback() } },
        LiveDataEditCacheStore::getEditCacheVersion,
        LiveDataEditCacheStore::loadItemSettingsForIdentities,
        { System.nanoTime() / 1000000 },
        { handler.removeCallbacksAndMessages(null) },
        LiveDataEditCacheStore::loadSelectionPayload,
        {
            // 页面未指定单位时，按全局设置选择单位换算。
            createLiveDataUnitCalculation(
                pageUnitType ?: if (SPUtils.getInstance(Utils.getApp()).get("unit", "0") == "1") 1 else 0
            )
        }
    )

    // Equality of the whole data class decides reuse in start, so a changed selection source or
    // cache version counts as a different request.
    private data class Request(val appType: Int, val softCode: String, val vehInfo: String, val identities: Set<LiveDataItemIdentity>, val selectionKeySource: String?, val version: Long)

    /**
     * 缓存加载就绪回调。
     */
    fun interface OnLoadedListener {
        /**
         * 缓存加载完成后回调主线程，回调内可以直接读取 [get]。
         */
        fun onLoaded(result: LiveDataItemSettingsSnapshot?)
    }

    // Bumped by every new load, invalidate and close. Each task keeps the value it started with
    // and drops its result once the counter has moved on.
    private val generation = AtomicLong()
    // The only field the background task writes: the generation whose result dispatch did not
    // accept. Zero means none.
    private val failedDelivery = AtomicLong()
    private var future: Future<*>? = null
    private var snapshot: LiveDataItemSettingsSnapshot? = null
    private var current: Request? = null
    private var loading = false
    // Cooldown end in clock milliseconds. Before it, an equal request with no snapshot returns
    // null without loading again.
    private var retryAt = 0L
    private var closed = false
    private var pending: OnLoadedListener? = null

    /**
     * 预加载当前页可能用到的差异设置。
     *
     * @param selectionKeySource 选择数据来源文本，用于判断电子卷选项是否变化。
     * @param onLoaded 缓存准备完成后的回调。
     */
    @JvmOverloads
    fun preload(appType: Int, softCode: String?, vehInfo: String?, items: List<LiveDataDao?>?, selectionKeySource: String? = null, onLoaded: OnLoadedListener) {
        if (closed) return
        try {
            // appType must be 0 to 3 inclusive, and softCode, vehInfo and items must be non-empty.
            // Anything else clears the state and reports null.
            if (appType in 0..3 && !softCode.isNullOrEmpty() && !vehInfo.isNullOrEmpty() && !items.isNullOrEmpty()) {
                // Entries that are null or have a null name are dropped, and the set merges
                // duplicates. For example, [(3,"rpm"), null, (3,"rpm"), (4,null)] gives
                // {(3,"rpm")}.
                val identities = items.mapNotNull { dao ->
                    // 差异缓存只能依赖完整的动态 ID 和显示名称，不能让不合法条目阻断整批数据。
                    dao?.name?.let { name -> LiveDataItemIdentity(dao.index, name) }
                }.toSet()
                if (identities.isEmpty()) {
                    invalidate()
                    notifyLoaded(onLoaded, null)
                    return
                }
                // The version is taken now, so a later cache edit makes this request stale both in
                // get and when the result arrives.
                start(Request(appType, softCode, vehInfo, identities, selectionKeySource, version()), onLoaded)
                return
            }
            // 无效请求清理旧快照。
            invalidate()
            notifyLoaded(onLoaded, null)
        } catch (e: Exception) {
            LLog.e(TAG, "预加载请求失败: ${e.javaClass.simpleName}")
            invalidate()
            notifyLoaded(onLoaded, null)
        }
    }

    private fun start(request: Request, onLoaded: OnLoadedListener) {
        val failed = generation.get()
        // The compareAndSet matches only if no other start or invalidate has moved the generation
        // since the failed delivery. It also clears the mark, so the cleanup runs once.
        if (failed > 0 && failedDelivery.compareAndSet(failed, 0)) {
            // 上一次结果未能投递到主线程：作废旧任务并进入重试冷却。
            generation.incrementAndGet()
            cancelTask()
            loading = false
            snapshot = null
            pending = null
            retryAt = clock() + 5000
        }
        // 相同请求只复用一次异步加载，加载期间只合并回调。
        if (current == request) {
            if (loading) {
                pending = onLoaded
                return
            }
            val cached = snapshot
            // A finished snapshot is returned again. A null result inside the 5000 ms cooldown is
            // also returned as null without reloading.
            if (cached != null || clock() < retryAt) {
                notifyLoaded(onLoaded, cached)
                return
            }
        }
        // The generation moves forward before the old task is cancelled, so an old task that is
        // already running fails its generation checks.
        val value = generation.incrementAndGet()
        cancelTask()
        current = request
        snapshot = null
        loading = true
        pending = onLoaded
        try {
            future = executor.submit(Runnable {
                // This check skips a task that was replaced while still queued. The check after
                // loading keeps a replaced task from posting its result.
                if (generation.get() != value) return@Runnable
                val result = try {
                    // A null from load ends with null. The selection payload is merged only when
                    // the request has a non-empty selection source.
                    load(request.appType, request.softCode, request.vehInfo, request.identities)?.let { itemSettings ->
                        val selectionKeySource = request.selectionKeySource
                        if (!selectionKeySource.isNullOrEmpty()) {
                            itemSettings.withSelectionPayload(loadSelection(request.appType, request.softCode, request.vehInfo, selectionKeySource), request.identities)
                        } else {
                            itemSettings
                        }
                    }
                } catch (e: Exception) {
                    LLog.e(TAG, "批量加载设置失败: ${e.javaClass.simpleName}")
                    null
                }
                if (generation.get() != value) return@Runnable
                // A false from dispatch (Handler.post returns false when the looper cannot take
                // the message) or an exception both count as not posted.
                val posted = try {
                    dispatch {
                        // Checked again on the main thread, because close or a new request may
                        // come after the post and before this callback runs.
                        if (!closed && generation.get() == value) {
                            try {
                                loading = false
                                // If the version changed while loading, the result is thrown away
                                // and the pending listener starts a load under the new version.
                                // With no listener waiting, nothing is loaded or reported.
                                if (version() != request.version) {
                                    // 加载期间缓存版本已变化，按新版本重新加载。
                                    val listener = pending
                                    if (listener != null) {
                                        start(request.copy(version = version()), listener)
                                    }
                                } else {
                                    snapshot = result
                                    // A null result starts the 5000 ms cooldown, and a loaded one
                                    // clears it.
                                    retryAt = if (result == null) clock() + 5000 else 0
                                    val callback = pending
                                    pending = null
                                    notifyLoaded(callback, result)
                                }
                            } catch (e: Exception) {
                                failRequest(e)
                            }
                        }
                    }
                } catch (e: Exception) {
                    LLog.e(TAG, "投递加载结果失败: ${e.javaClass.simpleName}")
                    false
                }
                if (!posted && generation.get() == value) {
                    // 后台线程不触碰控制状态，只记录代际，由下一次请求清理。
                    LLog.w(TAG, "主线程未接收加载结果，等待后续请求安全重试")
                    failedDelivery.set(value)
                }
            })
        } catch (e: Exception) {
            failRequest(e)
        }
    }

    // Called on the caller's side when submit throws, or on the main thread when handling the
    // result throws. It clears the task and reports null to any waiting listener.
    private fun failRequest(error: Exception) {
        LLog.e(TAG, "缓存加载任务失败: ${error.javaClass.simpleName}")
        future = null
        loading = false
        snapshot = null
        retryAt = clock() + 5000
        val callback = pending
        pending = null
        notifyLoaded(callback, null)
    }

    private fun notifyLoaded(listener: OnLoadedListener?, result: LiveDataItemSettingsSnapshot?) {
        if (listener == null) return
        try {
            // The unit calculation is fetched on every notify, so the default provider rebuilds
            // the unit table each time. Exceptions from the listener are logged and swallowed.
            listener.onLoaded(result?.withUnitCalculation(unitCalculationProvider()))
        } catch (e: Exception) {
            LLog.e(TAG, "应用缓存结果失败: ${e.javaClass.simpleName}")
        }
    }

    fun get(appType: Int, softCode: String?, vehInfo: String?, item: LiveDataDao?): LiveDataItemSettingsPayload? {
        return try {
            val request = current ?: return null
            val name = item?.name ?: return null
            // A snapshot only answers for the request it was built for and only while the cache
            // version is unchanged. During a load the snapshot is null, so this returns null.
            if (!closed && request.appType == appType && request.softCode == softCode && request.vehInfo == vehInfo && request.version == version()) {
                snapshot?.get(LiveDataItemIdentity(item.index, name))
            } else {
                null
            }
        } catch (e: Exception) {
            LLog.e(TAG, "读取缓存快照失败: ${e.javaClass.simpleName}")
            null
        }
    }

    // 取消异常不影响后续状态清理。
    private fun cancelTask() {
        try {
            future?.cancel(true)
        } catch (e: Exception) {
            LLog.e(TAG, "取消缓存任务失败: ${e.javaClass.simpleName}")
        } finally {
            future = null
        }
    }

    // Returns every field to its starting values and moves the generation on, so in-flight tasks
    // and posted results are ignored.
    private fun invalidate() {
        generation.incrementAndGet()
        failedDelivery.set(0)
        cancelTask()
        current = null
        snapshot = null
        loading = false
        retryAt = 0
        pending = null
    }

    fun close() {
        // closed is set first so that callbacks already queued skip their work. shutdownNow then
        // interrupts the running task, and clearCallbacks removes all messages queued on the
        // loader's handler.
        closed = true
        invalidate()
        try {
            executor.shutdownNow()
        } catch (e: Exception) {
            LLog.e(TAG, "释放缓存线程失败: ${e.javaClass.simpleName}")
        }
        try {
            clearCallbacks()
        } catch (e: Exception) {
            LLog.e(TAG, "移除缓存回调失败: ${e.javaClass.simpleName}")
        }
    }
}

/**
 * The unit table is read once for each returned function. "°C" and "°F" are renamed to "deg.C" and
 * "deg.F" before the lookup, and only the first two elements of the result are kept.
 */
fun createLiveDataUnitCalculation(unitType: Int): (String?, String?) -> Array<String> {
    val unitDBBeanHashMap = UnitUtils.getUnitDBBeanHashMap(unitType)
    return { unit: String?, value: String? ->
        val calcResult = UnitUtils.getCalcResult(
            unitType,
            unitDBBeanHashMap,
            when (unit) {
                "°C" -> "deg.C"
                "°F" -> "deg.F"
                else -> unit
            },
            value
        )
        arrayOf(calcResult[0], calcResult[1])
    }
}
