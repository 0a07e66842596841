/*
 * Room DAO for the app_dc table, which Room implements from the annotations on each method. Reads
 * order rows by create_time (newest first) or by event_public_name. Most reads and deletes filter
 * on status and create_time, so those two columns decide which rows are listed for upload and
 * which are cleaned up. Delete and update methods return the number of rows affected, and insert
 * returns the new row id.
 */
package com.dorritro.dc.lib.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dorritro.dc.lib.db.entity.AppDC

import java.util.ArrayList

@Dao
interface AppDCDao {

    /**
     * 根据ID查找记录
     *
     * @param id 记录ID
     * @return AppDC
     */
    @Query("SELECT * FROM APP_DC WHERE id = :id")
    fun queryById(id: Long):AppDC?

    @Query("SELECT * FROM APP_DC where id IN (:ids)")
    fun queryByIds(ids: LongArray):List<AppDC>


    /**
     * Returns the single newest row with the given status, or null when no row has it.
     */
    @Query("SELECT * FROM APP_DC WHERE status = :status ORDER BY create_time DESC LIMIT 1")
    fun queryStateLatestOne(status:Int):AppDC?

    @Query("SELECT * FROM APP_DC LIMIT :count")
    fun queryLimitFirst(count:Int = 100):AppDC?
    /**
     * 获取app_dc列表
     *
     * @return List<AppDC>
     */
    @Query("SELECT * FROM APP_DC ORDER BY event_public_name")
    fun queryByName(): List<AppDC>?

    @Query("SELECT * FROM APP_DC where status =:status AND create_time > :createTime ORDER BY create_time DESC LIMIT :count")
    fun queryUploadList(status:Int = 1,count:Int=10,createTime:Long = 0):List<AppDC>?

    @Query("SELECT * FROM APP_DC where status =:status AND create_time < :createTime ORDER BY create_time DESC LIMIT :count")
    fun queryUploadLatestList(status:Int = 1,count:Int=10,createTime:Long = System.currentTimeMillis()):List<AppDC>


    /**
     * Returns the ten newest rows regardless of status.
     */
    @Query("SELECT * FROM APP_DC ORDER BY create_time DESC LIMIT 10")
    fun queryList(): List<AppDC>

    /**
     * Up to ten newest rows whose event id matches exactly; an unknown id gives an empty list.
     */
    @Query("SELECT * FROM APP_DC WHERE event_public_id=:eventId ORDER BY create_time DESC LIMIT 10")
    fun queryByEventIdLast(eventId:String): List<AppDC>

    /**
     * Like the query above, but event_public_data must also match the given string exactly.
     */
    @Query("SELECT * FROM APP_DC WHERE event_public_id=:eventId AND event_public_data=:eventData ORDER BY create_time DESC LIMIT 10")
    fun queryByEventIdDataLast(eventId:String,eventData:String): List<AppDC>

    /**
     * Counts the rows with the given status; the default status is 1.
     */
    @Query("SELECT count(*) FROM APP_DC WHERE status = :status")
    fun queryStatusCount(status:Int = 1): Int

    /**
     * Removes rows for one event id and data value that were created strictly before createTime
     * and have the given status, which defaults to 0.
     */
    @Query("DELETE FROM APP_DC WHERE event_public_id = :eventId AND event_public_data =:eventData AND create_time < :createTime AND STATUS = :status")
    fun deleteTimeStatus(eventId:String,eventData:String, createTime:Long,status:Int = 0): Int

    /**
     * For example, deleteByStatus(1, t) removes only status-1 rows whose create_time is less than
     * t.
     */
    @Query("DELETE FROM APP_DC WHERE status = :status AND create_time < :createTime")
    fun deleteByStatus(status:Int, createTime:Long): Int

    /**
     * Removes rows whose event_public_data is longer than len, which defaults to 512000. SQLite
     * LENGTH counts characters for text.
     */
    @Query("DELETE FROM APP_DC WHERE LENGTH(event_public_data)>:len")
    fun deleteBiggerData(len: Long=512000): Int

    /**
     * Ignores status and removes every row older than createTime.
     */
    @Query("DELETE FROM APP_DC WHERE create_time <:createTime")
    fun deleteByCreateTime(createTime: Long): Int

    @Query("DELETE FROM APP_DC WHERE id = :id")
    fun deleteById(id: Long): Int

    @Query("DELETE FROM APP_DC WHERE id IN (:ids)")
    fun deleteByIds(ids: ArrayList<Long>): Int

    /**
     * Returns 1 when the id exists and 0 otherwise, since id is the primary key.
     */
    @Query("UPDATE APP_DC SET status = :status WHERE id = :id")
    fun updateStatus(id: Long,status:Int): Int

    /**
     * 插入APP_DC
     *
     * @param appDC 记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(appDC: AppDC) : Long

    /**
     * 更新APP_DC
     *
     * @param user 记录
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(user: AppDC): Int

    /**
     * 删除APP_DC
     *
     * @param user 记录
     */
    @Delete
    fun delete(user: AppDC): Int
}
