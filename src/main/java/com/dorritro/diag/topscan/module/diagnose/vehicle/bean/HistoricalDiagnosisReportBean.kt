/*
 * Holds one saved diagnosis report as a serializable bag of mutable fields, with fault data and
 * image URLs in nullable lists. Java callers use the four list getters, which give back an empty
 * list instead of null.
 */
package com.dorritro.diag.topscan.module.diagnose.vehicle.bean

import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.FaultCodeDataBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.HistoryHiddenItemBean

import java.io.Serializable
import java.util.ArrayList

data class HistoricalDiagnosisReportBean(
    @JvmField var appVersion: String = "",
    @JvmField var brand: String = "",
    @JvmField var carSoftwareCode: String = "",
    @JvmField var carYear: String = "",
    @JvmField var customer: String = "",
    @JvmField var customerPhone: String = "",
    @JvmField var diagnosisPath: String = "",
    @JvmField var diagnosisTimeStamp: Long? = null,
    @JvmField var engine: String = "",
    @JvmField var historyRecordID: String = "",
    @JvmField var imageUrlList: List<String>? = ArrayList(),
    @JvmField var licensePlateNum: String = "",
    @JvmField var mileage: String = "",
    @JvmField var mileageUnit: String = "km",
    @JvmField var model: String = "",
    @JvmField var note: String = "",
    @JvmField var reportName: String = "",
    @JvmField var subEngine: String = "",
    @JvmField var dtcInfo: List<DTCInfoBean>? = ArrayList(),
    @JvmField var systemList: List<FaultCodeDataBean>? = ArrayList(),
    @JvmField var vin: String = "",
    @JvmField var hiddenList: List<HistoryHiddenItemBean>? = ArrayList(),
    @JvmField var mVehicleInfoBean: VehicleInfoBean? = null,
    @JvmField var reportPath: String = "",
    @JvmField var diagShowType: Int? = 0,
    @JvmField var maintain: String = "",
    @JvmField var descJson: String = "",
    @JvmField var technicianName: String = "",
    @JvmField var technicianPhone: String = "",
    @JvmField var diagShowSecondaryTypeEx: Long? = 0L,
    @JvmField var carSoftwareVersion: String = "",
) : Serializable {


    // Returns the stored list object itself when set; on null it builds a new empty list on each
    // call and leaves the field null.
    fun getImageListByJava(): List<String> {
        return imageUrlList ?: ArrayList<String>()
    }

    fun getHiddenListByJava(): List<HistoryHiddenItemBean> {
        return hiddenList ?: ArrayList<HistoryHiddenItemBean>()
    }

    fun getSystemListByJava(): List<FaultCodeDataBean> {
        return systemList ?: ArrayList<FaultCodeDataBean>()
    }

    fun getDtcInfoListByJava(): List<DTCInfoBean> {
        return dtcInfo ?: ArrayList<DTCInfoBean>()
    }

    companion object {
        /**
         * Fixed version for Java serialization; changing it makes reports serialized earlier fail
         * to deserialize.
         */
        private const val serialVersionUID: Long = 1L
    }
}
