/*
 * A plain holder for one exchange record, which PointMallViewModel fills by Gson-decoding a JSON
 * list.
 */
package com.dorritro.wallet.pointMall.bean

class ExchangeRecordBean (
    var userId: Int,
    var name: String,
    var integral: Int,
    var createTime: Long,
    var saleUnit: Int,
    var orderStatus: Int
    )
