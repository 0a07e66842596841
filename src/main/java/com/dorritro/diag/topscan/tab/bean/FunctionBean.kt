/*
 * Serializable, fully mutable entry that starts with null, empty or zero values.
 */
package com.dorritro.diag.topscan.tab.bean

import java.io.Serializable
import java.math.BigInteger

class FunctionBean : Serializable {
    var name: String ?= null

    var description: String ?= null

    /**
     * This uses BigInteger instead of Long, so the mask can hold more than 64 bits.
     */
    var diagMaskValue: BigInteger = BigInteger.ZERO



    var imgRes = 0

    /** 首页点击上报日志的标识 */
    var umClickString: String ?= null

    var diagValue: Long = 0

    /** 章节筛选用的value */
    var maintenanceValue:String ?= ""

}
