/*
 * Room DAO for the app_dc_run table of timed records. It lists the newest records by end time,
 * finds records that overlap a time window, and removes records by creation time.
 */
package com.dorritro.dc.lib.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dorritro.dc.lib.db.entity.AppDCRun

@Dao
interface AppDCRunDao {

    /**
     * 获取app_dc_run列表
     *
     * @return List<AppDCRun>
     */
    @Query("SELECT * FROM APP_DC_RUN  order by timestamp_end DESC limit 30")
    fun queryLatestOne(): List<AppDCRun>

    /**
     * Overlap test with strict bounds. A row from 100 to 200 matches the window 150 to 300, but
     * not the window 200 to 300, because 200 > 200 is false.
     */
    @Query("SELECT * FROM app_dc_run where timestamp_start <:endTime and timestamp_end >:startTime ORDER BY timestamp_end DESC Limit 20")
    fun queryInterval(startTime:Long,endTime:Long) : List<AppDCRun>

    /**
     * Filters on create_time, not on the timestamp columns, so the age of a record is judged by
     * when it was stored.
     */
    @Query("DELETE FROM app_dc_run WHERE create_time <:createTime")
    fun deleteByTime(createTime: Long): Int

    /**
     * 插入APP_DC_RUN
     *
     * @param bean 记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bean: AppDCRun) : Long

    /**
     * 更新APP_DC_RUN
     *
     * @param bean 记录
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(bean: AppDCRun): Int

    /**
     * 删除APP_DC_RUN
     *
     * @param bean 记录
     */
    @Delete
    fun delete(bean: AppDCRun): Int
}
