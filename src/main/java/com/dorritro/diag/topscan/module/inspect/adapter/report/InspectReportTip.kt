package com.dorritro.diag.topscan.module.inspect.adapter.report

//车辆检测：报告页面：提示
data class InspectReportTip(val name :String,
                            val vin :String)
