/*
 * Prepares history records for the server and then saves them there. For each record with a
 * readable report, it uploads the report's images synchronously. It then rewrites the record's
 * imageListJson, downType and report JSON using the uploaded image list and a converted diag type.
 * Records whose report is empty or fails to parse keep their fields unchanged but are still sent.
 * The records are mutated in place, so the caller's objects carry the changes.
 */
package com.dorritro.diag.topscan.utils

import com.blankj.utilcode.util.GsonUtils
import com.dorritro.commons.util.LLog
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoricalDiagnosisReportBean
import com.dorritro.diag.topscan.module.diagnose.vehicle.bean.HistoryRecordDiagBean

suspend fun upsertHistoryRecords(needUpLoadToServerList :List<HistoryRecordDiagBean>, downType : Int) {



    // Records are handled one after another, each finishing its image upload before the next
    // starts.
    needUpLoadToServerList.forEach { needDealData ->
        // 处理历史诊断报告数据和图片上传
        val reportJson = needDealData.report ?: ""

        // 报告为空或解析失败时为 null，跳过图片上传
        val historicalDiagnosisReportBean: HistoricalDiagnosisReportBean? = if (reportJson.isNullOrEmpty()) {
            null
        } else {
            try {
                SafeGsonUtils.gson.fromJson<HistoricalDiagnosisReportBean>(
                    reportJson,
                    HistoricalDiagnosisReportTypeToken().type
                )
            } catch (e: Exception) {
                LLog.e("SafeGson", "解析错误: ${e.message}")
                null
            }
        }


        // A null bean means no image upload and no type conversion for this record.
        if (historicalDiagnosisReportBean != null) {
            val imageList = historicalDiagnosisReportBean.imageUrlList ?: ArrayList()


            val uploadImageList =
                HistoricalEnterCarConverTool.uploadAllImagesSync(imageList)

            // The same uploaded list is written to both imageListJson and the report's
            // imageUrlList, so the two stay in step.
            needDealData.imageListJson = GsonUtils.toJson(uploadImageList)
            // 更新历史诊断报告的图片列表
            historicalDiagnosisReportBean.imageUrlList = uploadImageList
            // 转换诊断类型
            needDealData.downType = HistoricalEnterCarConverTool.converDownType(
                downType,
                0,
                needDealData.diagShowSecondaryTypeEx
            )
            // 更新报告中的诊断类型
            historicalDiagnosisReportBean.diagShowType = HistoricalEnterCarConverTool.converDownType(
                downType,
                0,
                needDealData.diagShowSecondaryTypeEx
            )
            // 更新诊断报告
            needDealData.report = GsonUtils.toJson(historicalDiagnosisReportBean)
            // The record's downType and the report's diagShowType come from identical calls using
            // the function's downType argument, not the record's previous value.
            LLog.w("bcf","-- insertOrUpdateDb --[after conver]: ReportDownType : ${historicalDiagnosisReportBean.diagShowType}")

        }
        // For records skipped above, this logs their unchanged downType.
        LLog.w("bcf","-- insertOrUpdateDb --[after conver]: downType : ${needDealData.downType}")
    }

    // The full list, including unconverted records, is sent in one call after the loop.
    LLog.w("bcf","-- -- insertOrUpdateDb -- start upload to server")
    //直接更新到服务器
    HistoricalEnterCarConverTool.saveOrUpdateToServer(needUpLoadToServerList)
}
