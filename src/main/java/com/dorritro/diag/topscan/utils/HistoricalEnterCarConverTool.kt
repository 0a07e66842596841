package com.dorritro.diag.topscan.utils

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.bean.HistoryUpLoadResponseData
import com.dorritro.diag.topscan.http.HttpUtils
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoricalDiagnosisReportBean
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRequestBean
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.VehicleInfoBean
import com.dorritro.diag.topscan.tab.bean.UpFileBean
import com.dorritro.diag.topscan.tab.download.DBUtils
import com.dorritro.diagnose.service.jni.diagnostic.bean.DTCInfoBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.DescribeInfoBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.FaultCodeDataBean
import com.dorritro.framework.LanguageUtil
import com.dorritro.lms.sdk.LMS
import com.dorritro.wallet.net.BaseRespBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import java.util.UUID

/**
 * Converts history records between the app's local form and the server's
 * (baseinfo/historyEnterCarInfo).
 */
object HistoricalEnterCarConverTool {

    /**
     * Converts a download type: direction 0 turns the local downType into the server's
     * diagShowType, direction 1 turns the server's diagShowType back into the local downType.
     * Both sides use the same values (HistoryRecordDiagBean reads downType from the key
     * diagShowType), so the value is passed on as it is.
     */
    @JvmStatic
    @JvmOverloads
    fun converDownType(downType: Int, direction: Int, diagShowSecondaryTypeEx: Long? = null): Int {
        return downType
    }

    /**
     * The secondary type of a record is the bit position (id) of its maintenance function,
     * 0 when there is none.
     */
    @JvmStatic
    fun getDiagShowSecondaryTypeEx(maintain: String?): Long =
        MaintainTool.FunctionInfoEnum.getIdByMaintenanceValue(maintain)

    /** The maintenance value for a secondary type, "" when none matches. */
    @JvmStatic
    fun getMaintainByID(diagShowSecondaryTypeEx: Long?): String =
        MaintainTool.FunctionInfoEnum.getMaintenanceValueById((diagShowSecondaryTypeEx ?: 0L).toInt())

    /** Queries one page of records from the server; see HistoryQueryCallback. */
    @JvmStatic
    fun getHistoricalRecordFromServer(
        requestBean: HistoryRequestBean,
        callback: (Boolean, @JvmSuppressWildcards List<HistoryRecordDiagBean>) -> Unit
    ) {
        HttpUtils.queryHistoryDiagnosis(requestBean, HistoryQueryCallback(requestBean, callback))
    }

    /**
     * Stores the records the server returned for this user, marked uploaded. A local row of the
     * same record that still waits for upload (uploadStatus 0) is kept instead.
     */
    @JvmStatic
    fun insertOrUpdateDb(downType: Int, maintain: String, list: MutableList<HistoryRecordDiagBean>) {
        val dorritroId = LMS.getInstance().dorritroId
        val pending = HistoryRecordDiagUtils.queryUnUploadData().mapNotNull { it.strRecord }.toSet()
        val toSave = list.filter { it.record_time != null && it.strRecord !in pending }
        toSave.forEach {
            it.dorritroId = dorritroId
            if (it.maintain.isNullOrEmpty()) it.maintain = maintain
            if (it.language.isNullOrEmpty()) it.language = LanguageUtil.getCurrentLanguage()
            it.uploadStatus = 1
            it.deleteFlag = 0
        }
        LLog.w("bcf", "-- insertOrUpdateDb -- downType $downType save ${toSave.size} of ${list.size}")
        HistoryRecordDiagUtils.insertOrReplaceHistoryRecordDiagBean(toSave.toMutableList())
    }

    /**
     * Sends the records to the server and suspends until it answers; HistoryUploadResponseCallback
     * writes the outcome back to the database. Null when the answer was empty or unreadable.
     */
    suspend fun saveOrUpdateToServer(list: List<HistoryRecordDiagBean>): BaseRespBean<HistoryUpLoadResponseData>? {
        if (list.isEmpty()) return null
        return suspendCancellableCoroutine { continuation ->
            HttpUtils.saveOrUpdateHistoryDiagnosis(list, HistoryUploadResponseCallback(list, continuation))
        }
    }

    /**
     * Uploads each image that is a local file and gives back the list with those paths replaced
     * by their server URLs, in the same order; paths that are already URLs stay as they are and
     * a failed upload drops its entry.
     */
    suspend fun uploadAllImagesSync(imageList: List<String>): List<String> =
        suspendCancellableCoroutine { continuation ->
            uploadAllImages(imageList, UploadAllImagesCallback(continuation))
        }

    private fun uploadAllImages(imageList: List<String>, callback: (List<String>) -> Unit) {
        val results = ArrayList<String>()
        fun next(index: Int) {
            if (index >= imageList.size) {
                callback(results)
                return
            }
            val path = imageList[index]
            val file = File(path)
            if (path.startsWith("http") || !file.exists()) {
                if (path.startsWith("http")) results.add(path)
                next(index + 1)
                return
            }
            HttpUtils.uploadFile(file) { commonBean ->
                if (commonBean.code == 2000) {
                    val url = JSON.parseObject(commonBean.data, UpFileBean::class.java)?.url
                    if (!url.isNullOrEmpty()) results.add(url)
                } else {
                    LLog.w("bcf", "-- uploadAllImages -- fail ${commonBean.code} $path")
                }
                next(index + 1)
            }
        }
        next(0)
    }

    /**
     * Saves an edited record (note, images, time) locally, marked not uploaded (uploadStatus 0),
     * then uploads its images and the record itself; callback runs when the upload is done,
     * whatever its result.
     */
    @JvmStatic
    fun updateHistoricalRecord(diagBean: HistoryRecordDiagBean, describeInfoBean: DescribeInfoBean?, callback: () -> Unit) {
        diagBean.uploadStatus = 0
        HistoryRecordDiagUtils.insertOrReplaceHistoryRecordDiagBean(diagBean)
        uploadAllImages(SafeGsonUtils.fromJsonList<String>(diagBean.imageListJson),
            HistoryImageUploadCallback(diagBean, describeInfoBean, callback))
    }

    /**
     * Copies the record's edited fields (note, images, name, header info) into its report JSON
     * and converts its download type in the given direction, for the upload.
     */
    @JvmStatic
    fun justUpdateDiagnoseBean(diagBean: HistoryRecordDiagBean, direction: Int, describeInfoBean: DescribeInfoBean?): HistoryRecordDiagBean {
        val report = parseReport(diagBean)
        if (report != null) {
            report.note = diagBean.remark ?: ""
            report.imageUrlList = SafeGsonUtils.fromJsonList<String>(diagBean.imageListJson)
            report.reportName = diagBean.reportName ?: report.reportName
            report.mileageUnit = diagBean.getmMileageUnit() ?: report.mileageUnit
            if (describeInfoBean != null) {
                report.vin = describeInfoBean.userVIN ?: report.vin
                report.brand = describeInfoBean.brand ?: report.brand
                report.model = describeInfoBean.model ?: report.model
                report.carYear = describeInfoBean.year ?: report.carYear
                report.mileage = describeInfoBean.mileage ?: report.mileage
                report.licensePlateNum = describeInfoBean.plateNumber ?: report.licensePlateNum
                report.customer = describeInfoBean.customerName ?: report.customer
                report.customerPhone = describeInfoBean.customerCall ?: report.customerPhone
                report.engine = describeInfoBean.engine ?: report.engine
                report.subEngine = describeInfoBean.engineSubType ?: report.subEngine
                diagBean.describeInfoBeanJson = GsonUtils.toJson(describeInfoBean)
            }
            report.diagShowType = converDownType(diagBean.downType, direction, diagBean.diagShowSecondaryTypeEx)
            diagBean.report = GsonUtils.toJson(report)
        }
        diagBean.downType = converDownType(diagBean.downType, direction, diagBean.diagShowSecondaryTypeEx)
        return diagBean
    }

    /**
     * Fills what a record needs for upload and later lookup when the diagnosis left it empty.
     */
    @JvmStatic
    fun checkNecessaryParams(diagBean: HistoryRecordDiagBean, vehicleInfoBean: VehicleInfoBean?) {
        if (diagBean.record_time == null) diagBean.record_time = LMS.getInstance().serviceTimes
        if (diagBean.display_time == null) diagBean.display_time = diagBean.record_time
        if (diagBean.dorritroId.isNullOrEmpty()) diagBean.dorritroId = LMS.getInstance().dorritroId
        if (diagBean.sn.isNullOrEmpty()) diagBean.sn = DBUtils.getVciSn()
        if (diagBean.language.isNullOrEmpty()) diagBean.language = LanguageUtil.getCurrentLanguage()
        if (diagBean.appunikey.isNullOrEmpty()) diagBean.appunikey = UUID.randomUUID().toString()
        if (diagBean.mVehicleInfoBean.isNullOrEmpty() && vehicleInfoBean != null) {
            diagBean.mVehicleInfoBean = GsonUtils.toJson(vehicleInfoBean)
        }
        if (diagBean.uploadStatus == null) diagBean.uploadStatus = 0
        if (diagBean.deleteFlag == null) diagBean.deleteFlag = 0
    }

    /** Uploads the records still waiting locally, in the background. */
    @JvmStatic
    fun uploadHistoricalRecord() {
        upLoadLocalDbIfExist { }
    }

    /**
     * Sends what waits in the local database to the server (new or edited records, then
     * deletions) and calls callback when done, on a background thread.
     */
    @JvmStatic
    fun upLoadLocalDbIfExist(callback: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                while (true) {
                    val batch = HistoryRecordDiagUtils.queryUnUploadData()
                    if (batch.isEmpty()) break
                    batch.groupBy { it.downType }.forEach { (downType, records) ->
                        upsertHistoryRecords(records, downType)
                    }
                    // Stops when nothing of this batch got through, so a record the server keeps
                    // refusing is not sent again and again.
                    if (batch.none { it.uploadStatus == 1 }) break
                }
                val deleted = HistoryRecordDiagUtils.queryDeletedData()
                if (deleted.isNotEmpty()) deleteHistoricalRecord(deleted)
            } catch (e: Exception) {
                LLog.e("bcf", "-- upLoadLocalDbIfExist -- ${e.message}")
            }
            callback()
        }
    }

    /**
     * Marks the records deleted locally (deleteFlag 1) and asks the server to delete those it
     * holds; DeleteRecordCallback sets deleteFlag 2 for the ones it confirms. Records the server
     * never had are deleted at once.
     */
    @JvmStatic
    @JvmOverloads
    fun deleteHistoricalRecord(list: List<HistoryRecordDiagBean>, deleteCallback: ((Boolean) -> Unit)? = null) {
        val (onServer, localOnly) = list.partition { it.uid != null }
        localOnly.forEach { it.deleteFlag = 2 }
        onServer.forEach { it.deleteFlag = 1 }
        HistoryRecordDiagUtils.insertOrReplaceHistoryRecordDiagBean(list.toMutableList())
        if (onServer.isEmpty()) {
            deleteCallback?.invoke(true)
            return
        }
        HttpUtils.deleteHistoryDiagnosis(onServer.map { it.uid!! }.toIntArray(),
            DeleteRecordCallback(onServer, deleteCallback))
    }

    /** The fault codes of each system, in the report's DTC form. */
    @JvmStatic
    fun converToDtcInfos(systemList: List<FaultCodeDataBean>): List<DTCInfoBean> =
        systemList.map { system ->
            DTCInfoBean(system.itemID, system.itemName, (system.vctNodeList ?: mutableListOf()).map {
                DTCInfoBean.DTCBean(it.nodeCode, it.nodeDescription, it.status ?: 0, it.nodeStatus)
            })
        }

    /** Number of fault codes in the record's report: all systems' codes, else its DTC list. */
    @JvmStatic
    fun calculateFaultCodeNumber(diagBean: HistoryRecordDiagBean): Int {
        val report = parseReport(diagBean) ?: return 0
        val systems = report.getSystemListByJava()
        if (systems.isNotEmpty()) return systems.sumOf { it.vctNodeList?.size ?: 0 }
        return report.getDtcInfoListByJava().sumOf { it.dtcBeanList?.size ?: 0 }
    }

    private fun parseReport(diagBean: HistoryRecordDiagBean): HistoricalDiagnosisReportBean? {
        val json = diagBean.report
        if (json.isNullOrEmpty()) return null
        return try {
            SafeGsonUtils.gson.fromJson<HistoricalDiagnosisReportBean>(json, HistoricalReportTypeToken().type)
        } catch (e: Exception) {
            LLog.e("SafeGson", "解析错误: ${e.message}")
            null
        }
    }
}
