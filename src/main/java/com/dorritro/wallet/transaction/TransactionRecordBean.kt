/*
 * Holds one transaction record's point change and time, plus an isSelected flag kept with it.
 */
package com.dorritro.wallet.transaction

data class TransactionRecordBean(
    var id: Int,
    //交易类型:1-充值
    var transactionType: Int,
    //1-扣减积分,其他-增加积分
    var pointChangeType: Int,
    var pointChangeValue: Int,
    var transactionTime: Long,

    var goodsName: String?,

    var isSelected: Boolean
)
