package com.dorritro.diag.topscan.module.inspect.adapter.report

//车辆检测：报告页面：声明
data class InspectReportStatement(val type :Int = 0)
