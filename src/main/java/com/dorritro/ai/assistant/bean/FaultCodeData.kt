/*
 * Holds one fault code and its trouble description, along with optional vehicle details (brand,
 * model, year) and identifiers such as vin, sn and dataId; the whole object is Serializable.
 */
package com.dorritro.ai.assistant.bean

import java.io.Serializable

class FaultCodeData(
    var faultCode: String,
    var troubleDesc: String,
) : Serializable {

    /**
     * 车辆信息 - 品牌.
     */
    internal var responseBrand: String? = null

    /**
     * 车辆信息 - 车型详细名称.
     */
    var carModelDetailName: String? = null

    /**
     * 车辆信息 - 车辆年款.
     */
    var carYear: String? = null

    /**
     * 车辆信息 - 车辆品牌详细名称.
     */
    var carBrandDetailName: String? = null

    /**
     * 以下非空字段默认用空字符串，不要弄 null
     */
    var vin: String = ""
    var sn: String? = null
    var referrer: String = ""
    var systemName: String = ""
    var dataId: String? = null
    var softCode: String? = null

    /**
     * Returns true as soon as faultCode, responseBrand, carModelDetailName or carYear is
     * non-empty, checked in that order; null and empty count alike, and other fields are never
     * consulted.
     */
    internal fun hasCarInfo(): Boolean {
        if (faultCode.length > 0) return true
        responseBrand?.let {
            if (it.length > 0) return true
        }
        carModelDetailName?.let {
            if (it.length > 0) return true
        }
        carYear?.let {
            if (it.length > 0) return true
        }
        return false
    }
}
