/*
 * Immutable holder for transaction records with total and current counts; as a data class it gets
 * equality and copy.
 */
package com.dorritro.wallet.net.bean

import com.dorritro.wallet.transaction.TransactionRecordBean

data class PackageData(
    val total: Int,
    val current: Int,
    val records: List<TransactionRecordBean>
) {

}
