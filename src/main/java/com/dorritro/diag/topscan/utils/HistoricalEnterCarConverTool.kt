package com.dorritro.diag.topscan.utils

import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.DescribeInfoBean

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

    /**
     * Saves an edited record (note, images, time) to the local database, marked not uploaded
     * (uploadStatus 0) so that the unuploaded-records query picks it up for the server, then
     * calls callback.
     */
    @JvmStatic
    fun updateHistoricalRecord(diagBean: HistoryRecordDiagBean, describeInfoBean: DescribeInfoBean?, callback: () -> Unit) {
        diagBean.uploadStatus = 0
        HistoryRecordDiagUtils.insertOrReplaceHistoryRecordDiagBean(diagBean)
        callback()
    }
}
