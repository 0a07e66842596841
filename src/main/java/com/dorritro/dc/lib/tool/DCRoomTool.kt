/*
 * Maintenance and measurement routines over the event database from
 * AppDatabase.getInstance(context). The three delete methods each launch their own IO-dispatcher
 * coroutine and return at once, so callers never learn whether rows went away; failures are only
 * logged. queryCount and runTime suspend on the caller's coroutine, and queryRoomSize reads the
 * file size synchronously.
 */
package com.dorritro.dc.lib.tool

import android.content.Context
import android.util.Log
import com.dorritro.dc.lib.db.AppDatabase
import com.dorritro.dc.lib.db.entity.AppDC
import com.dorritro.dc.lib.type.DCEnumRun
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DCRoomTool {

    /**
     * A null context does nothing. Status 0 and 4 rows are deleted with the current time as
     * cutoff, then run-table rows likewise, then status 2 rows using the create_time of the row
     * queryStateLatestOne(2) returns; a null result there skips only that last step.
     */
    fun deleteDB(context: Context?) {
        context ?: return
        CoroutineScope(Dispatchers.IO).launch {
            try {//删除event表中状态为0和4的记录
                val upCount1 = AppDatabase.getInstance(context).appDcDao().deleteByStatus(0, System.currentTimeMillis())
                AppDatabase.getInstance(context).appDcDao().deleteByStatus(4, System.currentTimeMillis())
                DCLog.w("dc_log", "删除了${upCount1}条记录, status = 0")
                //event run表中的使用记录
                AppDatabase.getInstance(context).appDCRunDao().deleteByTime(System.currentTimeMillis())
                //event表中状态为2的历史记录
                val event = AppDatabase.getInstance(context).appDcDao().queryStateLatestOne(2) ?: return@launch
                DCLog.w("dc_log", "删除查询id: ${event.id}")
                val upCount2 = AppDatabase.getInstance(context).appDcDao().deleteByStatus(2, event.create_time)
                DCLog.w("dc_log", "删除了${upCount2}条记录")
            } catch (e: Exception) {
                DCLog.w("dc_log", "删除查询异常: ${e.message}")
            }
        }
    }
    /**
     * Caps the table by position: queryLimitFirst(250000) supplies a boundary row whose
     * create_time goes to deleteByCreateTime; a null result deletes nothing.
     */
    fun deleteDBMax(context: Context?) {
        context ?: return
        CoroutineScope(Dispatchers.IO).launch {
            try {//event表中第250000条之前的数据
                val appEvent =
                    AppDatabase.getInstance(context).appDcDao().queryLimitFirst(250000) ?: return@launch
                val upCount = AppDatabase.getInstance(context).appDcDao().deleteByCreateTime(appEvent.create_time)
                DCLog.w("dc_log", "250000条之前的数据, 删除了${upCount}条记录")
            } catch (e: Exception) {
                DCLog.w("dc_log", "250000条 - 删除查询异常: ${e.message}")
            }
        }
    }

    /**
     *  查找数据长度 len > 1024*500 的记录, 删除
     */
    fun deleteDBBig(context: Context?) {
        context ?: return
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Threshold is 1024 * 500 = 512000, passed as a Long.
                val count = AppDatabase.getInstance(context).appDcDao().deleteBiggerData(1024 * 500L)
                DCLog.w("dc_log", "查询长数据,删除了${count}条记录")
            } catch (e: Exception) {
                DCLog.w("dc_log", "删除异常: ${e.message}")
            }
        }
    }


    /**
     * 查询指定状态 数据总数
     */
    suspend fun queryCount(context: Context?, status: Int = 1) : Int {
        // A null context or any exception yields 0, so 0 cannot tell an empty status from a
        // failure.
        context ?: return 0
        return try {
            AppDatabase.getInstance(context).appDcDao().queryStatusCount(status)
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 查询 room db所占大小
     */
    fun queryRoomSize(context: Context?) : Long {
        context ?: return 0
        try {
            // Only a file named exactly app_event.db directly in databases counts; names that
            // merely start with it are ignored.
            val roomPath = context.dataDir.toString() + "/databases"
            val dbName = "app_event.db"
            val dir = File(roomPath)
            val listFiles = dir.listFiles()
            if (listFiles != null) {
                for (file in listFiles) {
                    if (file.isFile && file.name == dbName) {
                        // Text is for the log only, by integer division: 3,145,728 bytes prints
                        // 3M, 2,048 prints 2K; the raw byte count is returned.
                        val len = when {
                            file.length() > 1024 * 1024 -> "${file.length() / 1024 / 1024}M"
                            file.length() > 1024 -> "${file.length() / 1024}K"
                            else -> "${file.length()}B"
                        }
                        DCLog.w("dc_log", "db name: ${file.name} len: $len")
                        return file.length()
                    }
                }
            }
        }catch (e: Exception) {
            Log.w("dc_log", "查询数据库存储大小异常: ${e.message}")
        }
        return 0
    }

    /**
     * App的有效运行时长 (事件时长减去App处于后台的时长)
     */
    suspend fun runTime(context: Context, eventBean: AppDC): Long {
        // Example: an event from 1000 to 11000 ms gives 10000; a 3000 ms background row plus one
        // with timestamp_end 0, which is skipped, leaves 7000.
        var runInterval: Long = eventBean.time_end - eventBean.time_start

        var backgroundRun:Long = 0
        for (item in AppDatabase.getInstance(context).appDCRunDao().queryInterval(eventBean.time_start, eventBean.time_end)) {
            if (item.status == DCEnumRun.BACKGROUND.value && item.timestamp_end != 0L) {
                backgroundRun += (item.timestamp_end - item.timestamp_start)
            }
        }
        val foregroundRun = runInterval - backgroundRun
        if (backgroundRun > 0) {
            DCLog.d("dc_log", "后台运行时间: ${backgroundRun}ms, 有效用时${foregroundRun}ms, event: ${eventBean.event_public_id}")
        }
        return foregroundRun
    }

}
