package com.dorritro.diag.topscan.module.inspect.adapter.report

/**
 * Title item of the inspect report list
 */

data class InspectReportTitle(

        val title:String,

        /**
         * 0: transparent background, otherwise highlighted background
         */
        val topType:Int =  0,
)
