/*
 * Room entity for one row of the app_dc_run table, giving a start and end timestamp, a
 * description, a status and a creation time.
 */
package com.dorritro.dc.lib.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_dc_run")
class AppDCRun {

    // 本地自增ID
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * The overlap query in AppDCRunDao compares timestamp_start and timestamp_end with the window
     * bounds.
     */
    @ColumnInfo(name = "timestamp_start")
    var timestamp_start: Long =0

    @ColumnInfo(name = "timestamp_end")
    var timestamp_end:Long = 0

    @ColumnInfo(name = "describe")
    var describe: String = ""

    // 状态
    @ColumnInfo(name = "status")
    var status: Int = 0

    // 创建时间
    @ColumnInfo(name = "create_time")
    var create_time: Long = 0

}
