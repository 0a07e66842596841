/*
 * Static entry points that build a report for an integer id in the ReportControler singleton and
 * then show it. Construct(id) sets up the id's entry, the Set and Add methods pass titles, vehicle
 * data, system, DTC, live-data, freeze-frame and ADAS entries to the controller, and Show(id)
 * sends the ReportJsonBean to the UI through Diagnose, calls the inherited lock() and returns this
 * class's cmd. Destruct(id) clears the id. Many Add methods filter first, silently dropping single
 * items with an empty name, null items, and null or empty arrays. Most methods log their arguments
 * under the "lenkor_app" tag.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.bluetooth.module.Constants;
import com.dorritro.diagnose.module.Constant;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ReportJsonBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.ReportControler;
import com.dorritro.framework.LongLogUtil;

public class CArtiReport  extends  BaseArti{

    /**
     * Declaring cmd here hides the cmd inherited through BaseArti, so Show returns
     * CArtiReport.cmd; a report result must be written to this field, not the one CArtiMsgBox and
     * CArtiNastfVsp read. It starts at Constant.noKey().
     */
    public static int cmd = Constant.noKey();

    public static boolean InitTitle(int id, String strTitle )
    {
        LLog.e("lenkor_app", "CArtiReport InitTitle: id= "+id + "," + strTitle);
        // Returns true without any check, like the other boolean Set methods in this class.
        ReportControler.getInstance().setInit(id,strTitle);
        return  true;
    }
    public static boolean SetReportType(int id, int eReportType)
    {
        LLog.e("lenkor_app", "CArtiReport SetReportType: id= "+ eReportType);
        // The int is forwarded unchecked; the eReportType enum below lists the codes, e.g. 2 for
        // REPORT_TYPE_DTC and 255 for REPORT_TYPE_INVALID.
        ReportControler.getInstance().setReportType(id,eReportType);
        return  true;
    }
    public static boolean SetTypeTitle(int id, String strTitle)
    {
        LLog.e("lenkor_app", "CArtiReport SetTypeTitle: id= "+ strTitle);
        ReportControler.getInstance().setTypeTitle(id,strTitle);
        return  true;
    }
    public static boolean SetDescribeTitle(int id, String strTitle)
    {
        LLog.e("lenkor_app", "CArtiReport SetDescribeTitle: id= "+ strTitle);
        ReportControler.getInstance().setDescribeTitle(id,strTitle);
        return  true;
    }
    /**检测总结信息*/
    public static void SetSummarize(int id, String strSummarize, String strValue)
    {
        LLog.e("lenkor_app", "CArtiReport SetSummarize: id= "+ strSummarize);
        ReportControler.getInstance().setSummarize(id,strSummarize,strValue);

    }
    /**添加系统项（模块名/模块状态）*/
    public static void AddSysItem(int id, stSysReportItem rsiItem)
    {
        LLog.e("lenkor_app", "CArtiReport AddSysItem: id= "+ rsiItem.toString());
        // TextUtils.isEmpty treats both null and "" as empty, so a system item without a name
        // never reaches the controller.
        if(!TextUtils.isEmpty(rsiItem.strName))
        {
            ReportControler.getInstance().addSysItem(id,rsiItem);
        }

    }
    public static void AddSysItemEx(int id, stSysReportItemEx rsiItem)
    {
        LLog.e("lenkor_app", "CArtiReport AddSysItemEx: id= "+ rsiItem.toString());
        // Same name filter as AddSysItem, applied to the extended item type.
        if(!TextUtils.isEmpty(rsiItem.strName))
        {
            ReportControler.getInstance().addSysItemEx(id,rsiItem);
        }
    }
    public static void AddGroup(int id, String strGroup)
    {


    }
    public static void AddItem(int id, String strItem)
    {

    }
    public static void AddItems(int id,String[] pItem)
    {

    }


    /**批量添加系统项（模块名/模块状态）*/
    public static void AddSysItems(int id, stSysReportItem[] vctItem)
    {
        LLog.e("lenkor_app", "CArtiReport AddSysItems: id= "+id + "," + JSONObject.toJSONString(vctItem));
        // A null vctItem is not logged item by item. Empty arrays are never forwarded.
        if (LongLogUtil.isDebug && vctItem != null){
            for (int i = 0; i < vctItem.length; i++) {
                LLog.e("lenkor_app", "CArtiReport AddSysItems: stSysReportItem["+i+"] = " + vctItem[i] );
            }
        }
        // Unlike AddSysItem, the elements' names are not checked here, so nameless items inside a
        // non-empty array still reach the controller in one call.
        if(vctItem != null && vctItem.length >0){
            ReportControler.getInstance().addSysItems(id,vctItem);

        }
    }

    public static void AddDtcItem(int id, stDtcReportItem rdiItem)
    {
        LLog.e("lenkor_app", "CArtiReport AddDtcItem: id = "+id + "," + rdiItem.toString());
        // Items whose strName is null or "" are dropped, matching AddSysItem.
        if(!TextUtils.isEmpty(rdiItem.strName))
        {
            ReportControler.getInstance().addDtcItem(id,rdiItem);
        }

    }

    public static void AddDtcItems(int id, stDtcReportItem[] rdiItem)
    {
        LLog.e("lenkor_app", "CArtiReport AddDtcItems: id= "+ id + "," + JSONObject.toJSONString(rdiItem));
        // Same as AddSysItems: a null array is not logged item by item.
        if (LongLogUtil.isDebug && rdiItem != null){
            for (int i = 0; i < rdiItem.length; i++) {
                LLog.e("lenkor_app", "CArtiReport AddDtcItems: stDtcReportItem["+i+"] = " + rdiItem[i] );
            }
        }
        // As in AddSysItems, elements go through without the per-item name check that AddDtcItem
        // applies.
        if(rdiItem != null && rdiItem.length >0){
            ReportControler.getInstance().addDtcItems(id,rdiItem);
        }
    }


    public static void AddDtcItemEx(int id, stDtcReportItemEx rdiItem)
    {
        LLog.e("lenkor_app", "CArtiReport AddDtcItem: id = "+id + "," + rdiItem.toString());
        if(!TextUtils.isEmpty(rdiItem.strName))
        {
            ReportControler.getInstance().addDtcItemEx(id,rdiItem);
        }

    }
    public static void AddDtcItemsEx(int id, stDtcReportItemEx[] rdiItem)
    {
        LLog.e("lenkor_app", "CArtiReport AddDtcItems: id= "+ id + "," + JSONObject.toJSONString(rdiItem));
        // Only the null or empty-array guard applies here; there is no per-item debug logging as
        // in AddDtcItems.
        if(rdiItem != null && rdiItem.length >0)
        {
            ReportControler.getInstance().addDtcItemsEx(id,rdiItem);
        }
    }
    /**添加数据流分类*/
    public static void AddLiveDataSys(int id, String dataType,String paramSysName)
    {
        LLog.e("lenkor_app", "CArtiReport AddLiveDataSys: id = "+id + "," + dataType +" strSysName = " + paramSysName);
        // A null or empty system name drops the call; dataType is not checked.
        if (!TextUtils.isEmpty(paramSysName)) {
            ReportControler.getInstance().addLiveDataSys(id,dataType,paramSysName);
        }
    }
    public static void AddLiveDataItem(int id,stDsReportItem diItem)
    {
        LLog.e("lenkor_app", "CArtiReport AddLiveDataItem: id = "+id + "," + diItem);
        // Only a null item is filtered; unlike the other single-item adds, the item's name is not
        // checked.
        if (diItem != null) {
            ReportControler.getInstance().addLiveDataItem(id,diItem);
        }
    }
    /**添加数据流条目（指定数据流分类名）*/
    public static  void AddLiveDataItem(int id, String strSysName, stDsReportItem diItem)
    {
        LLog.e("lenkor_app", "CArtiReport AddLiveDataItem: id = "+id + ",strSysName= "+ strSysName + "," + diItem);
        if (diItem != null) {
            // strSysName is passed on even when null or empty; only diItem is checked.
            ReportControler.getInstance().addLiveDataItem(id,strSysName,diItem);
        }
    }
    /**批量添加数据流条目*/
    public static  void AddLiveDataItems(int id, stDsReportItem[] vctItem)
    {
        LLog.e("lenkor_app", "CArtiReport AddLiveDataItems: id = "+ id + "," + JSONObject.toJSONString(vctItem));
        if (LongLogUtil.isDebug && vctItem != null){
            for (int i = 0; i < vctItem.length; i++) {
                // In debug builds only entries whose strName is listed in
                // Constants.reportFilterData are logged one by one, and null entries are skipped
                // before their name is read.
                if (vctItem[i] != null && Constants.reportFilterData.contains(vctItem[i].strName)){
                    LLog.e("lenkor_app", "CArtiReport AddLiveDataItems:show" + " stDsReportItem["+i+"] = " + vctItem[i] );
                }
            }
        }

        // The whole array is forwarded in one call; null entries inside it are not removed here.
        if(vctItem != null && vctItem.length >0){
            ReportControler.getInstance().addLiveDataItems(id,vctItem);
        }

    }
    public static  void AddLiveDataItems(int id, String strSysName, stDsReportItem[] vctItem){
        LLog.e("lenkor_app", "CArtiReport AddLiveDataItems: id = "+id + ",strSysName= "+strSysName + "," + JSONObject.toJSONString(vctItem));
        if(vctItem != null && vctItem.length >0){
            ReportControler.getInstance().addLiveDataItems(id,strSysName,vctItem);
        }
    }
    public static void SetColWidth(int id, int[] array)
    {
        LLog.e("lenkor_app", "CArtiReport  SetColWidth id: " + id+","+array.length);

    }
    /**设置指定表格单元的文本信息（uColIndex：列索引）*/
    public static void SetItem(int id, short uRowIndex, short uColIndex, String pValue){
        LLog.e("lenkor_app", "CArtiReport SetItem id: " + id+","+uRowIndex+"  uColIndex: "+uColIndex+"  value: "+pValue);
        // Row and column indexes arrive as short, so values above 32767 cannot be passed through
        // this method.
        ReportControler.getInstance().setItem(id,uRowIndex,uColIndex,pValue);
    }
    public static  void SetHighLight(int id, int uColIndex, int bSymbol, String icon){
        LLog.e("lenkor_app", "CArtiReport SetHighLight id: " + id+","+uColIndex+","+bSymbol+","+icon);
    }
    public static void SetMileage(int id, String strMileage, String strMILOnMileage)
    {
        LLog.e("lenkor_app", "CArtiReport SetMileage: strMileage = " + strMileage + "    strMILOnMileage"+strMILOnMileage);
        ReportControler.getInstance().setMileage(id,strMileage,strMILOnMileage);
    }
    /**设置车辆信息*/
    public static void SetVehInfo(int id, String strBrand, String strModel, String strYear)
    {
        LLog.e("lenkor_app", "CArtiReport SetVehInfo: strBrand = " + strBrand+"    strModel = "+strModel+"    strYear = "+strYear);
        ReportControler.getInstance().setVehInfo(id,strBrand,strModel,strYear);
    }
    /**设置引擎信息*/

    public static void SetEngineInfo(int id, String strInfo, String strSubType)
    {
        LLog.e("lenkor_app", "CArtiReport SetEngineInfo: strInfo = " + strInfo+"   strSubType = "+strSubType);
        ReportControler.getInstance().setEngineInfo(id,strInfo,strSubType);
    }
    /**设置车辆类型*/
    public static void SetVehPath(int id, String strVehPath)
    {
        LLog.e("lenkor_app", "CArtiReport SetVehPath: strVehPath = " + strVehPath);
        ReportControler.getInstance().setVehPath(id,strVehPath);
    }

    public static int AddFreezeItem(int id, stFreezeItem fiItem) {

        LLog.e(TAG, "CArtiReport AddFreezeItem id: " + id +",fiItem: "+fiItem);
        // No null or name check here, unlike the DTC and system adds; 0 is returned whatever the
        // controller does.
        ReportControler.getInstance().addFreezeItem(id,fiItem);
        return 0;
    }

    public static int AddFreezeItem(int id, String strSysName, stFreezeItem fiItem) {
        LLog.e(TAG, "CArtiReport AddFreezeItem: id: " + id +", strSysName: "+strSysName+", fiItem: "+fiItem);
        ReportControler.getInstance().addFreezeItem(id,strSysName,fiItem);
        return 0;
    }

    public static int AddFreezeItems(int id, stFreezeItem  [] vctItem) {
        LLog.e(TAG, "CArtiReport AddFreezeItems id: " + id +", vctItem length: "+vctItem.length);
        // The array goes to the controller without the null or empty guard that the DTC and
        // live-data batch adds use.
        ReportControler.getInstance().addFreezeItems(id,vctItem);

        return 0;
    }

    public static int AddFreezeItems(int id, String strSysName, stFreezeItem  [] vctItem) {

        LLog.e(TAG, "CArtiReport AddFreezeItems id: " + id +", strSysName: "+strSysName+", vctItem length: "+vctItem.length);

        ReportControler.getInstance().addFreezeItems(id,strSysName,vctItem);

        return 0;
    }

    public static int Show(int id) {
        LLog.e("lenkor_app", "CArtiReport Show: id = "+ id);

        ReportJsonBean bean = ReportControler.getInstance().getById(id);
        LLog.e("lenkor_app", "CArtiReport Show >>>>> bean = "+ bean);
        if(bean == null){
            LLog.e("lenkor_app", "CArtiReport show bean is null ");
        }else {
            // Unlike the Show methods in CArtiMsgBox and CArtiNastfVsp, the bean's actions are not
            // cleared after sending, and the call goes through Diagnose.getInstance() rather than
            // a static method.
            Diagnose.getInstance().sendReportDataBeanUI(bean);
        }
        // Runs even when no bean was found, so the call still returns this class's cmd once lock()
        // returns.
        lock();
        return cmd;
    }



    public static void Construct(int id){
        LLog.e("lenkor_app", "CArtiReport Construct >>> 创建对象 index: " + id);
        ReportControler.getInstance().setupById(id);
    }

    /**由 C++调用该函数销毁报表对象*/
    public static void Destruct(int id){
        LLog.e("lenkor_app", "CArtiReport Destruct >>> 销毁该对象 index: " + id);
        ReportControler.getInstance().clearById(id);
    }

    public static void SetAdasCaliResult(int id, stReportAdasResult[] vctResult){
        LLog.e("lenkor_app","SetAdasCaliResult.length = "+vctResult.length);
        // Only a non-empty result array reaches the controller; an empty one is logged with length
        // 0 and dropped.
        if(vctResult.length > 0){
            ReportControler.getInstance().setAdasCaliResult(id,vctResult);
        }

    }
    public static void SetSysScanTime(int id,String strScanPre,String strScanPost)
    {
        LLog.e("lenkor_app","id="+id+"SetSysScanTime---strScanPre = "+strScanPre+"---strScanPost = "+strScanPost );
        // Both scan-time strings are forwarded as given, without parsing or a null check.
        ReportControler.getInstance().setSysScanTime(id,strScanPre,strScanPost);


    }

    public static void SetExtraHeads(int id,String[] pExtraHeads){

    }
    public static void SetHeads(int id,String[] pHeads){

    }


    /**报表类型*/
    public enum eReportType {

        /**
         * Codes 1 to 4 cover the plain report kinds, 17 to 20 the ADAS ones, and 0xFF (255) marks
         * an invalid type; code is the int that matches SetReportType's int parameter.
         */
        REPORT_TYPE_SYSTEM (1), ///系统信息
        REPORT_TYPE_DTC (2),//故障码
        REPORT_TYPE_DATA_STREAM (3),

        REPORT_TYPE_FREEZE_FRAME (4),//快照(冻结帧)
        REPORT_TYPE_ADAS_SYSTEM (17),//adas标定--系统扫描
        REPORT_TYPE_ADAS_DTC(18),//adas标定--DTC
        REPORT_TYPE_ADAS_DATA_STREAM (19),//adas标定--数据流
        REPORT_TYPE_ADAS_SIGNLE_SYSTEM (20),
        REPORT_TYPE_INVALID (0xFF);
        /**
         * Public and final, so callers read the code directly, without a getter like the one on
         * the enums in CArtiNastfVsp.
         */
        public final int code;
        eReportType(int code){
            this.code = code;
        }

    };




}
