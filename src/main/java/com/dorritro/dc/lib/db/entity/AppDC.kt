/*
 * Room entity for one row of the app_dc table, pairing cloud event fields with local timing,
 * status and creation time. Every column has a non-null default, so a newly created object can be
 * inserted as is.
 */
package com.dorritro.dc.lib.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table name must match the APP_DC name used in AppDCDao queries; SQLite table names are not
 * case-sensitive.
 */
@Entity(tableName = "app_dc")
class AppDC {

    // 本地自增ID
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "user_id")
    var user_id: String = ""

    // 设备SN
    @ColumnInfo(name = "device_sn")
    var device_sn: String = ""

    // 云端事件ID --元素ID
    @ColumnInfo(name = "event_public_id")
    var event_public_id: String = ""

    // 云端事件名称
    @ColumnInfo(name = "event_public_name")
    var event_public_name: String = ""

    // 云端事件 key
    @ColumnInfo(name = "event_public_key")
    var event_public_key: String = ""

    // 云端事件 原始多数据
    @ColumnInfo(name = "event_public_data")
    var event_public_data: String = ""

    // 云端事件 原始单数据
    @ColumnInfo(name = "event_public_data_base")
    var event_public_data_base: String = ""

    /**
     * Stored as free text with an empty default; nothing here limits its values.
     */
    @ColumnInfo(name = "event_public_data_type")
    var event_public_data_type: String = ""


    /**
     * Start, end and use time are stored as given; nothing in this class computes use_time from
     * the other two.
     */
    @ColumnInfo(name = "time_start")
    var time_start: Long = 0  // 开始时间

    @ColumnInfo(name = "time_end")
    var time_end: Long = 0  //结束时间

    @ColumnInfo(name = "use_time")
    var use_time: Long = 0  // 使用时间

    @ColumnInfo(name = "canal_soft_code")
    var canal_soft_code: String = ""

    /**
     * Stored as Long, while Event.productModel is an Int.
     */
    @ColumnInfo(name = "product_model")
    var product_model: Long = 0
    // 状态
    @ColumnInfo(name = "status")
    var status: Int = 0

    // 创建时间
    @ColumnInfo(name = "create_time")
    var create_time: Long = 0

    /**
     * Prints event_public_data in full, and that text can be very long.
     */
    override fun toString(): String {
        return "AppDC(id=$id, user_id='$user_id', device_sn='$device_sn', event_public_id='$event_public_id', event_public_name='$event_public_name', event_public_key='$event_public_key', event_public_data='$event_public_data', event_public_data_base='$event_public_data_base', event_public_data_type='$event_public_data_type', time_start=$time_start, time_end=$time_end, use_time=$use_time, canal_soft_code='$canal_soft_code', product_model=$product_model, status=$status, create_time=$create_time)"
    }


}
