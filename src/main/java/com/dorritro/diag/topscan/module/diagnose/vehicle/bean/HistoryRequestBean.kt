/*
 * Extends HistoryRecordDiagBean with a nullable current, defaulting to 1, and a size defaulting to
 * 20.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle.bean

data class HistoryRequestBean(
    var current: Int? = 1,
    val size: Int = 20
): HistoryRecordDiagBean()
