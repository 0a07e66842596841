/*
 * Holds six BigInteger masks and six string-to-string maps as mutable Serializable state; a new
 * instance starts with every mask at zero and every map empty.
 */
package com.dorritro.diag.topscan.bean

import java.io.Serializable
import java.math.BigInteger
import java.util.Collections

class FunctionKeyJsonBean : Serializable {

    /**
     * BigInteger allows masks of any bit width; ZERO means no bit set.
     */
    var systemMaskValue: BigInteger = BigInteger.ZERO
    var baseMaskValue: BigInteger = BigInteger.ZERO
    var spcfuntypeMaskValue: BigInteger = BigInteger.ZERO
    var maintenanceMaskValue: BigInteger = BigInteger.ZERO
    var customizeMaskValue: BigInteger = BigInteger.ZERO
    var programmingMaskValue: BigInteger = BigInteger.ZERO

    /**
     * Collections.emptyMap() is immutable, so replace a map by assignment rather than filling it.
     */
    var baseMap: Map<String, String> = Collections.emptyMap()
    var maintenanceMap: Map<String, String> = Collections.emptyMap()  //保养相关数据
    var spcfuntypeMap: Map<String, String> = Collections.emptyMap()
    var systemMap: Map<String, String> = Collections.emptyMap()  //系统版本相关数据
    var customizeMap: Map<String, String> = Collections.emptyMap()
    var programmingMap: Map<String, String> = Collections.emptyMap()


}
