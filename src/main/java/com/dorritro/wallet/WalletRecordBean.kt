/*
 * One outer wallet row: view type, header balance and points, or container records with a load
 * state that starts as LOADING.
 */
package com.dorritro.wallet

import com.dorritro.wallet.net.bean.BalanceBean
import com.dorritro.wallet.point.bean.PointBean
import com.dorritro.wallet.transaction.TransactionRecordBean

class WalletRecordBean(var viewType: Int = 1) {
    var balanceBean: BalanceBean? = null
    var pointBean : PointBean?=null

    var records: MutableList<TransactionRecordBean>? = null

    var state: ListState = ListState.LOADING
}
