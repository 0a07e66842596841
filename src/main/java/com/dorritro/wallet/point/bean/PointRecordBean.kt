/*
 * One paged point-record entry, parsed by Gson; compares by value as a data class.
 */
package com.dorritro.wallet.point.bean

data class PointRecordBean(
    var userId: Int,
    var integral: Int,
    var type: Int,
    var goodsName: String,
    var userEmail: String,
    var month: Int,
    var finishTime: Long,
    var saleUnit: Int,
)
