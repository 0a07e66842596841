/*
 * Data class carrying an integer type, defaulting to 0, for the finish item.
 */
package com.dorritro.diag.topscan.module.inspect.adapter.report

data class InspectReportFinish(val type: Int = 0)
