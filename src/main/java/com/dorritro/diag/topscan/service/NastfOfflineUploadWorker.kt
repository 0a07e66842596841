/*
 * Runs the background upload of pending offline data through NastfOfflineUploader.uploadPending
 * under WorkManager. enqueueRetry submits it as unique work named WORK_NAME that waits for a
 * network connection. doWork maps the upload outcome to a WorkManager result: success, one retry,
 * then failure. Plain enqueue hands off to NastfOfflineUploader.start rather than submitting this
 * worker.
 */
package com.dorritro.diag.topscan.service

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dorritro.bluetooth.commons.util.LLog
import java.util.concurrent.CancellationException

class NastfOfflineUploadWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    companion object {
        /**
         * Compared with runAttemptCount, which starts at 0, so 1 allows exactly one retry.
         */
        private const val MAX_RETRY_COUNT = 1
        private const val TAG = "NastfOfflineWorker"
        const val WORK_NAME = "topscan_nastf_offline_upload_work"

        /**
         * 通过 NastfOfflineUploader 启动离线数据上传。
         */
        @JvmStatic
        fun enqueue(context: Context) {
            NastfOfflineUploader.start(context.applicationContext)
        }

        /**
         * 提交需要网络连接的唯一补传任务，替换已有的同名任务。
         */
        internal fun enqueueRetry(context: Context) {
            val workRequest = OneTimeWorkRequest.Builder(NastfOfflineUploadWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .addTag(TAG)
                .build()
            // REPLACE means a later submission cancels any queued or running work of the same
            // name, so at most one such job exists.
            WorkManager.getInstance(context).enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
            LLog.d(TAG, "-- NastfOfflineUploadWorker -- 已提交失败补传任务，workerId=${workRequest.id}")
        }
    }

    override suspend fun doWork(): Result {
        LLog.d(TAG, "-- NastfOfflineUploadWorker -- 开始执行，workerId=$id，runAttemptCount=$runAttemptCount")
        return try {
            val uploadSuccess = NastfOfflineUploader.uploadPending()
            if (uploadSuccess) {
                LLog.d(TAG, "-- NastfOfflineUploadWorker -- 所有离线数据上传成功，workerId=$id")
                Result.success()
            } else {
                retryOnceOrFail()
            }
        } catch (e: CancellationException) {
            LLog.d(TAG, "-- NastfOfflineUploadWorker -- 当前任务已取消，workerId=$id")
            // Rethrown so WorkManager sees cancellation instead of a normal result.
            throw e
        } catch (e: Exception) {
            LLog.e(TAG, "-- NastfOfflineUploadWorker -- 执行异常，workerId=$id：${e.message}")
            retryOnceOrFail()
        }
    }

    /**
     * 首次失败时允许后台重试一次；再次失败后返回失败。
     */
    private fun retryOnceOrFail(): Result {
        // First run has runAttemptCount 0, so 0 < 1 gives retry; the rerun has 1, so it gives
        // failure.
        return if (runAttemptCount < MAX_RETRY_COUNT) {
            LLog.e(TAG, "-- NastfOfflineUploadWorker -- 存在上传失败数据，准备进行唯一一次重试，workerId=$id")
            Result.retry()
        } else {
            LLog.e(TAG, "-- NastfOfflineUploadWorker -- 重试仍然失败，失败数据继续保留在本地，workerId=$id")
            Result.failure()
        }
    }
}
