package com.dorritro.diag.topscan.module.inspect.adapter.report

//报告页面：二级测试结果
data class InspectReportSecondResult(val title :String, val bottomType :Int = 0,
                                val str :String = "",
                                val status: Int = 0)
