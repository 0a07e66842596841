package com.dorritro.diag.topscan.module.inspect.adapter.report

//报告页面：一级测试结果
data class InspectReportFirstResult(val title :String,val bottomType :Int = 0,
                               val str :String = "",
                               val status: Int = 0,val colorType:Int=0)
