package com.dorritro.diag.topscan.module.inspect.adapter.report

//报告页面：结果标题
data class InspectReportSmallTitle(val title :String)
