package com.dorritro.diag.topscan.module.diagnose.livedata

import com.dorritro.commons.util.UnitUtils

fun createLiveDataUnitCalculation(unitType: Int): (String, String) -> Array<String> {
    val unitDBBeanHashMap = UnitUtils.getUnitDBBeanHashMap(unitType)
    return { unit: String, value: String ->
        val calcResult = UnitUtils.getCalcResult(
            unitType,
            unitDBBeanHashMap,
            when (unit) {
                "°C" -> "deg.C"
                "°F" -> "deg.F"
                else -> unit
            },
            value
        )
        arrayOf(calcResult[0], calcResult[1])
    }
}
