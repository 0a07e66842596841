package com.dorritro.diag.topscan.module.inspect.adapter.report

/**
 * Inspect report row with title, subtitle, name, result and status
 */

data class RecyclerSecondBean(

        val title:String,

        val subtitle:String,

        val name:String,

        val result:String,


        val status:Int = 0
)
