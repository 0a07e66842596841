/*
 * Builds the flat list of row objects that the inspection report recycler shows from an
 * ObdReviewBean. updateRecyclerPreview clears the caller's list and fills the summary: conclusion,
 * tip, OBD title and three result rows. updateRecycler appends the detail sections without
 * clearing; each non-empty source list becomes grouped beans, which addFirstItem or addSecondItem
 * turn into title, row and finish items. Row objects carry a flag that is 1 on the last row of a
 * group and 0 otherwise, and finish items carry 100, 200 or 201.
 */
package com.dorritro.diag.topscan.module.inspect.tool

import android.text.TextUtils

import com.blankj.utilcode.util.Utils
import com.dorritro.commons.base.entity.UnitDBBean
import com.dorritro.commons.util.UnitUtils
import com.dorritro.diag.topscan.R
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportConclusion
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportFinish
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportFirstResult
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportSecondResult
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportSmallTitle
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportStatement
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportTip
import com.dorritro.diag.topscan.module.inspect.adapter.report.InspectReportTitle
import com.dorritro.diag.topscan.module.inspect.adapter.report.RecyclerFirstBean
import com.dorritro.diag.topscan.module.inspect.adapter.report.RecyclerSecondBean
import com.dorritro.diagnose.service.jni.diagnostic.bean.ObdReviewBean
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiObdReview

class RecyclerItemTool {
    /**
     * UnitUtils loads this map on first use, which happens only when updateRecycler converts
     * live-data rows.
     */
    private val unitMap:HashMap<String,UnitDBBean> by lazy { UnitUtils.getUnitDBBeanHashMap() }
    /**
     * 更新vin，故障结果等数据
     */
     fun updateRecyclerPreview(bean: ObdReviewBean,vin:String,recyclerItems:MutableList<Any>):MutableList<Any> {
        // Clearing first drops any earlier rows, including detail sections added by
        // updateRecycler.
        recyclerItems.clear()
        //添加评语
        recyclerItems.add(InspectReportConclusion(bean))
        //添加提示
         var tip : String = Utils.getApp().getString(R.string.app_tip)
         recyclerItems.add(InspectReportTip(tip,vin))
         //添加年检预审标题
         val checkODB = Utils.getApp().getString(R.string.annual_check_OBD_check)
         recyclerItems.add(InspectReportTitle(checkODB, 1))
         //OBD检查------故障状态
         val curStatus = Utils.getApp().getString(R.string.annual_fault_status)
         // Status is 3 when the MIL is on and 1 when it is off.
         val curStatusNumber = if (bean.bMILStatus) 3  else 1
         recyclerItems.add(InspectReportFirstResult(curStatus,0,"",curStatusNumber))
         //OBD检查------故障码数量
         val curDtcCount  = Utils.getApp().getString(R.string.annual_fault_count)
         // A non-zero DTC count passes an extra trailing argument 4. An empty dtcList uses the
         // constructor defaults and shows "0".
         if (bean.dtcList.size > 0){
             recyclerItems.add(InspectReportFirstResult(curDtcCount, 0,bean.dtcList.size.toString(),0,4))
         }else{
             recyclerItems.add(InspectReportFirstResult(curDtcCount,0,bean.dtcList.size.toString()))
         }
         //OBD检查------故障灯点亮里程数
         val curLightLength  = Utils.getApp().getString(R.string.annual_highlight_length)
         // toFloat is called only as a numeric check. A value such as "12.5" parses and is shown
         // as "12.5Km" with flag 1, as the last row of the group. Anything that throws is shown
         // unchanged, with status 2 if it equals the nonsupport string and 3 otherwise.
         try {
             bean.strMILOnMileage.toFloat()
             recyclerItems.add(InspectReportFirstResult(curLightLength,1,bean.strMILOnMileage+"Km"))
         }catch (e:Exception){
             if(bean.strMILOnMileage == Utils.getApp().getString(R.string.result_nonsupport)){
                 recyclerItems.add(InspectReportFirstResult(curLightLength,1,bean.strMILOnMileage,2))
             }else{
                 recyclerItems.add(InspectReportFirstResult(curLightLength,1,bean.strMILOnMileage,3))
             }
         }
         //更新完成
         recyclerItems.add(InspectReportFinish(100))
        // Returns the same list instance that was passed in, now filled.
        return recyclerItems
     }
    /**
     * 更新recycler数据
     */
    fun updateRecycler(bean:ObdReviewBean,recyclerItems:MutableList<Any>):MutableList<Any>{
         //故障码
         if (bean.dtcList.size > 0) {
             // Each DTC becomes a row with the fault-code string as title, its code as name and
             // its description as result.
             var tmpList = ArrayList<RecyclerFirstBean>()
             for (item in bean.dtcList) {
                 tmpList.add(
                     RecyclerFirstBean(
                         Utils.getApp().getString(R.string.report_fault_code),
                         item.strCode,
                         item.strDescription
                     )
                 )
             }
             addFirstItem(tmpList, recyclerItems)
         }
        //就绪状态
         if (bean.readinessList.size > 0) {
             var tmpList = ArrayList<RecyclerSecondBean>()
             for (item in bean.readinessList) {
                 // OK maps to 1, FAILED and FAILED_EX map to 3, and any other code maps to 2.
                 // readinessType becomes the subtitle that addSecondItem groups rows under.
                 var tmpItem:Int = if (item.statue == CArtiObdReview.eReadinessType.READINESS_TYPE_OK.code) 1 else if(item.statue == CArtiObdReview.eReadinessType.READINESS_TYPE_FAILED.code || item.statue== CArtiObdReview.eReadinessType.READINESS_TYPE_FAILED_EX.code) 3 else 2
                 tmpList.add(
                     RecyclerSecondBean(
                         Utils.getApp().getString(R.string.annual_check_status),
                         item.readinessType,
                         item.name,
                         "",
                         tmpItem
                     )
                 )
             }
             addSecondItem(tmpList, recyclerItems)
         }
        //车辆数据流
         if (bean.stDsReportList.size > 0) {

             var tmpList = ArrayList<RecyclerSecondBean>()
             for (item in bean.stDsReportList) {
                 // getCalcResult converts the raw value with unitMap, and its first two elements
                 // are joined with no separator to form the shown result.
                 var tmpStr = UnitUtils.getCalcResult(unitMap,item.strUnit,item.strValue)
                 tmpList.add(
                     RecyclerSecondBean(
                         Utils.getApp().getString(R.string.annual_check_livedata_info),
                         item.liveDataMainType,
                         item.strName,
                         "${tmpStr[0]}${tmpStr[1]}"
                     )
                 )
             }
            addSecondItem(tmpList, recyclerItems)
         }
        //IUPR
         if (bean.iuprStatusList.size > 0) {
             var tmpList = ArrayList<RecyclerSecondBean>()
             for (item in bean.iuprStatusList) {
                 tmpList.add(
                     RecyclerSecondBean(
                         "IUPR",
                         item.IUPRType,
                         item.name,
                         item.statue
                     )
                 )
             }
            addSecondItem(tmpList, recyclerItems)
         }
         //CALID/CVN
         if (bean.vctList.size > 0) {
             var tmpList = ArrayList<RecyclerSecondBean>()
             for (item in bean.vctList) {
                 // Each entry yields its CALIDs and then its CVNs, numbered from 1 under its name
                 // as subtitle. Two CALIDs and one CVN give CALID1, CALID2, CVN1.
                 for (i in 0 until item.vctCALID.size) {
                     tmpList.add(
                         RecyclerSecondBean(
                             "CALID/CVN",
                             item.name,
                             "CALID${i + 1}",
                             item.vctCALID[i]
                         )
                     )
                 }
                 for (i in 0 until item.vctCVN.size) {
                     tmpList.add(
                         RecyclerSecondBean(
                             "CALID/CVN",
                             item.name,
                             "CVN${i + 1}",
                             item.vctCVN[i]
                         )
                     )
                 }

             }
             addSecondItem(tmpList, recyclerItems)
         }
         //声明
         recyclerItems.add(InspectReportStatement())
         return recyclerItems
     }
    /**
     * Every bean is taken to share list[0]'s title. The whole list forms one group, so only the
     * last row gets flag 1 before Finish(100).
     */
    private fun addFirstItem(list:ArrayList<RecyclerFirstBean>,items:MutableList<Any>){
        if (list.size > 0) {
            items.add(InspectReportTitle(list[0].title))
            list.forEachIndexed { index, firstBean ->
                if (index == list.size - 1) {
                    items.add(
                        InspectReportFirstResult(
                            list[index].name,
                            1,
                            list[index].result,
                            list[index].status
                        )
                    )
                } else {
                    items.add(
                        InspectReportFirstResult(
                            list[index].name,
                            0,
                            list[index].result,
                            list[index].status
                        )
                    )
                }
            }
            items.add(InspectReportFinish(100))
        }
    }
    /**
     * Rows are grouped by runs of equal subtitle, not by sorting, so a subtitle that reappears
     * later opens a second small title.
     */
    private fun addSecondItem(list:ArrayList<RecyclerSecondBean>,items:MutableList<Any>){
        if (list.size > 0) {
            items.add(InspectReportTitle(list[0].title))
            // Because this starts as an empty string, a first subtitle that is itself empty gets
            // no small-title row.
            var tmpStr = ""
            list.forEachIndexed { index, secondBean ->
                if (!TextUtils.equals(tmpStr, secondBean.subtitle)) {
                    items.add(InspectReportSmallTitle(secondBean.subtitle))
                    tmpStr = secondBean.subtitle
                }
                // Subtitles A, A, B give SmallTitle A, an A row with flag 0, an A row with flag 1,
                // Finish(200), SmallTitle B, a B row with flag 1 and Finish(201). 201 closes the
                // whole section, and 200 closes a run inside it.
                if (index == list.size - 1) {
                    items.add(InspectReportSecondResult(list[index].name, 1, list[index].result,list[index].status))
                    items.add(InspectReportFinish(201))
                } else {
                    if (list[index + 1].subtitle != secondBean.subtitle) {
                        items.add(
                            InspectReportSecondResult(
                                list[index].name,
                                1,
                                list[index].result,
                                list[index].status
                            )
                        )
                        items.add(InspectReportFinish(200))
                    } else {
                        items.add(
                            InspectReportSecondResult(
                                list[index].name,
                                0,
                                list[index].result,
                                list[index].status
                            )
                        )
                    }
                }
            }
        }
    }

}
