/*
 * Uploads this user's locally stored NASTF report rows to the offline batch endpoint and deletes
 * each row once the server accepts it. start() launches uploadPending() on a background IO scope
 * and, when it reports that rows remain, schedules NastfOfflineUploadWorker to retry once the
 * network is back. uploadPending() runs under a mutex. It groups rows by account and passcode,
 * then posts each group in chunks. awaitUploadResponse() turns the callback-based HTTP post into a
 * suspending Boolean result.
 */
package com.dorritro.diag.topscan.service

import android.content.Context

import com.dorritro.bluetooth.commons.util.LLog
import com.dorritro.diag.topscan.bean.nastf.NastfBatchReportBodyBean
import com.dorritro.diag.topscan.db.DbHelper
import com.dorritro.diag.topscan.db.NastfReportDataDBDao
import com.dorritro.diag.topscan.tab.download.DBUtils
import com.dorritro.lms.sdk.LMS
import com.dorritro.lms.sdk.UrlConstant
import com.dorritro.lms.sdk.network.HttpProxyRe
import com.dorritro.lms.sdk.network.RequestParams

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okhttp3.Call

/**
 * NASTF 离线批量上传管理器
 *
 * 功能：
 * - 上传在后台协程中执行，调用方不会被阻塞
 */
object NastfOfflineUploader {

    private const val TAG = "NastfOfflineUploader"
    /**
     * Rows are posted in chunks of this size, so 45 rows for one account become requests of 20, 20
     * and 5.
     */
    private const val MAX_BATCH_SIZE = 20 // 每次上传的最大条数
    /**
     * This limit applies to each chunk's request; a timeout counts as a failure and the chunk's
     * rows stay in the database.
     */
    private const val UPLOAD_TIMEOUT_MS = 30_000L

    // 协程作用域，统一管理上传任务
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Lets only one uploadPending() run at a time, so two callers cannot post or delete the same
     * rows concurrently.
     */
    private val uploadMutex = Mutex()

    /**
     * Read and replaced only inside the synchronized start().
     */
    private var uploadJob: Job? = null

    /**
     * 启动完整上传任务
     * 调用立即返回（不会阻塞），上传在后台协程异步执行
     */
    @Synchronized
    fun start(context: Context) {
        // A cancelled earlier run stops at its next mutex wait, ensureActive() check or pending
        // request, and it does not enqueue a retry.
        uploadJob?.cancel()
        uploadJob = scope.launch {
            // 未全部上传（如离线）时提交需要网络的补传任务，网络恢复后由 NastfOfflineUploadWorker 上传
            if (!uploadPending()) NastfOfflineUploadWorker.enqueueRetry(context)
        }
    }

    /**
     * 封装上传主逻辑：按账号和 passcode 分组，分批上传本地数据，成功的批次从本地删除
     */
    suspend fun uploadPending(): Boolean = uploadMutex.withLock {
        // Stops before touching the database if the job was cancelled while waiting for the lock.
        currentCoroutineContext().ensureActive()
        val dao = DbHelper.getInstance().daoSession.nastfReportDataDBDao
        val dbList = dao.queryBuilder()
            .where(NastfReportDataDBDao.Properties.DorritroId.eq(LMS.getInstance().dorritroId)).orderDesc(NastfReportDataDBDao.Properties.CreateTime)
            .list()

        var allSuccess = true

        // Null credentials become empty strings here, so such rows fall into a group that the
        // blank check below rejects; groupBy keeps the newest-first order within each group.
        dbList.groupBy { (it.account.orEmpty()) to (it.passcode.orEmpty()) }
            .forEach { (accountKey, items) ->
                currentCoroutineContext().ensureActive()
                val (account, passcode) = accountKey
                // Rows with blank credentials are never sent or deleted here, and they make the
                // run report false, which triggers a retry.
                if (account.isBlank() || passcode.isBlank()) {
                    LLog.e(TAG, "账号或 passcode 为空，保留本地数据")
                    allSuccess = false
                    return@forEach
                }

                // Chunks are handled independently, so a failed chunk does not stop the later
                // ones.
                items.chunked(MAX_BATCH_SIZE).forEach { chunk ->
                    LLog.w(TAG, "当前账号： $account ")
                    currentCoroutineContext().ensureActive()

                    val params = RequestParams().apply {
                        addBodyParameter("vspid", account)
                        addBodyParameter("passcode", passcode)
                        addBodyParameter("toolSerialNumber", DBUtils.getSn(1))
                        addBodyParameter("productModelId", "1255")
                        val reportList = chunk.map { item ->
                            NastfBatchReportBodyBean.BatchReport().apply {
                                requestId = item.requestId.toString()
                                transactionType = item.transactionType
                                vin = item.vin.orEmpty()
                            }
                        }
                        addBodyParameter("batchReportList", reportList)
                    }

                    LLog.d(TAG, "准备上传，数量=${chunk.size}")
                    // A timeout makes this null, which becomes false; cancelling the block also
                    // cancels the HTTP call through onCancelable.
                    val success = withTimeoutOrNull(UPLOAD_TIMEOUT_MS) {
                        awaitUploadResponse { callback ->
                            HttpProxyRe.post(
                                UrlConstant.BASE_URL + "api/v1/baseinfo/nastf/batchReportOffline",
                                params,
                                callback
                            )
                        }
                    } ?: false

                    if (success) {
                        // Deletes only the rows of the chunk that just succeeded.
                        dao.deleteInTx(chunk)
                        LLog.d(TAG, "上传成功并删除本地数据，数量=${chunk.size}")
                    } else {
                        LLog.e(TAG, "上传失败或超时，保留本地数据，数量=${chunk.size}")
                        allSuccess = false
                    }
                }
            }
        // True only when every group had credentials and every chunk succeeded; an empty table
        // gives true.
        return@withLock allSuccess
    }

    internal suspend fun awaitUploadResponse(sendRequest: (HttpProxyRe.OnRequestCallback) -> Unit): Boolean {
        return suspendCancellableCoroutine { continuation ->
            sendRequest(object : HttpProxyRe.OnRequestCallback {
                // Ties the OkHttp call to coroutine cancellation, so a timeout or a job cancel
                // aborts the request.
                override fun onCancelable(call: Call) {
                    continuation.invokeOnCancellation {
                        call.cancel()
                    }
                }

                override fun onResponse(call: Call, responseCode: Int, resultCode: Int, response: String?) {
                    // Guards against resuming a continuation that was already cancelled or
                    // resumed.
                    if (continuation.isActive) {
                        // Both checks must pass: HTTP 200 with resultCode 4001 gives false.
                        val success = responseCode in 200..299 && resultCode == 2000
                        continuation.resume(success)
                    }
                }

                override fun onResponseNew(call: Call, responseCode: Int, resultCode: Int, response: String?) {
                    // no-op：不需要二次处理
                }

                // Network errors resolve to false, so the chunk's rows are kept for a later
                // attempt.
                override fun onFailure(call: Call?, errorCode: Int, failMsg: String?, exception: java.lang.Exception) {
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                }
            })
        }
    }
}
