package com.dorritro.diag.topscan.utils

/**
 * Converts history records between the app's local form and the server's
 * (baseinfo/historyEnterCarInfo).
 */
object HistoricalEnterCarConverTool {

    /**
     * Converts a download type: direction 0 turns the local downType into the server's
     * diagShowType, direction 1 turns the server's diagShowType back into the local downType.
     * Both sides use the same values (HistoryRecordDiagBean reads downType from the key
     * diagShowType), so the value is passed on as it is.
     */
    @JvmStatic
    @JvmOverloads
    fun converDownType(downType: Int, direction: Int, diagShowSecondaryTypeEx: Long? = null): Int {
        return downType
    }
}
