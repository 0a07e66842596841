/*
 * Turns a vehicle software record's function and system masks into BigInteger values, preferring
 * the decimal-string form and otherwise the long form. A function's own mask is ANDed against the
 * record to test whether that function is enabled. The fallback methods revert to the long field
 * when the string fails to parse.
 */
package com.dorritro.diag.topscan.utils.tools

import com.dorritro.diag.topscan.bean.VehicleSoftBean
import com.dorritro.diag.topscan.tab.bean.FunctionBean
import java.math.BigInteger

object MaskTool {
    // Uses the large (decimal string) mask when present, otherwise the long mask
    @JvmStatic
    fun funMaskAnd(records: VehicleSoftBean.Records, functionBean: FunctionBean): BigInteger {
        return try {
            if (records.largeFunctionMask.isNullOrBlank()) {
                BigInteger.valueOf(records.functionMask and functionBean.diagValue)
            } else {
                BigInteger(records.largeFunctionMask).and(functionBean.diagMaskValue)
            }
        } catch (e: Exception) {
            // A string that fails to parse lands here, giving the same result as the blank-string
            // branch.
            BigInteger.valueOf(functionBean.diagValue and records.functionMask)
        }
    }

    @JvmStatic
    fun getSoftFunMark(records: VehicleSoftBean.Records): BigInteger {
        return try {
            if (records.largeSoftFunctionMask.isNullOrBlank()) {
                BigInteger.valueOf(records.softFunctionMask)
            } else {
                BigInteger(records.largeSoftFunctionMask)
            }
        } catch (e: java.lang.Exception) {
            BigInteger.valueOf(records.softFunctionMask)
        }
    }

    @JvmStatic
    fun funMainMaskAnd(records: VehicleSoftBean.Records, functionBean: FunctionBean? = null): Boolean {

        val mask = if (records.largeSoftFunctionMask.isNullOrBlank() || functionBean == null) {
            // This return leaves the function, so a missing string or function counts as enabled.
            return true
        } else {
            BigInteger(records.largeSoftFunctionMask)
        }

        // With mask 12 and diagMaskValue 4, bit 4 is shared, giving true; with diagMaskValue 3
        // nothing is shared, giving false.
        return mask.and(functionBean.diagMaskValue) != BigInteger.ZERO
    }

    @JvmStatic
    fun getSoftSystemMark(records: VehicleSoftBean.Records): BigInteger {
        return try {
            if (records.largeSoftSystemMask.isNullOrBlank()) {
                BigInteger.valueOf(records.softSystemMask)
            } else {
                BigInteger(records.largeSoftSystemMask)
            }
        } catch (e: java.lang.Exception) {
            BigInteger.valueOf(records.softSystemMask)
        }
    }
}
