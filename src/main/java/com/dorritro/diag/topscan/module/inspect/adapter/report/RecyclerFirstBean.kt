package com.dorritro.diag.topscan.module.inspect.adapter.report

/**
 * Inspect report row with title, name, result and status
 */

data class RecyclerFirstBean(

        val title:String,
        val name:String,

        val result:String,

        val status:Int = 0
)
