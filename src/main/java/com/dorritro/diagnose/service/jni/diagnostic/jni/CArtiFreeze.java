/*
 * Static entry points build a table entry per id in the FreezeControler singleton. Construct sets
 * up the entry, and InitTitle, SetValueType, SetHeads, AddItem and AddItemEx fill it. Show sends
 * the resulting FreezeBean to the UI and returns cmd after lock(). Destruct clears the entry.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreezeBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.FreezeControler;

public class CArtiFreeze extends BaseArti {

    /**
     * Always returns true; the outcome of the controller call is not checked.
     */
    public static boolean InitTitle(int id, String strTitle) {
        LLog.e("lenkor_app", "CArtiFreeze---InitTitle:id=" + id + "--" + strTitle);
        FreezeControler.getInstance().setInit(id,strTitle);
        return true;
    }

    public static void SetValueType(int id,int eColumnType) {
        LLog.e("lenkor_app", "CArtiFreeze---SetValueType:id="+id+"--eColumnType: " + eColumnType);
        FreezeControler.getInstance().setValueType(id,eColumnType);
    }

    /**
     * Each row carries two value columns plus a unit; AddItemEx adds a help text as well.
     */
    public static void AddItem(int id, String strName, String strValue1st, String strValue2nd, String strUnit) {
        LLog.e("lenkor_app", "CArtiFreeze---AddItem:id="+id+"," + strName + "," + strValue1st + "," + strValue2nd + "," + strUnit);
        FreezeControler.getInstance().addItem(id,strName,strValue1st,strValue2nd,strUnit);
    }

    public static void AddItemEx(int id, String strName, String strValue1st, String strValue2nd, String strUnit, String strHelp) {
        LLog.e("lenkor_app", "CArtiFreeze---AddItemEx:id=" + id + ",strName: " + strName + ",strValue1st: " + strValue1st + "strValue2nd: " + strValue2nd + ",strUnit: " + strUnit + ",strHelp: " + strHelp);
        FreezeControler.getInstance().addItemEx(id,strName,strValue1st,strValue2nd,strUnit,strHelp);
    }

    public static void SetHeads(int id,String[] vctHeadNames) {
        LLog.e("lenkor_app", "CArtiFreeze---SetHeads:id: " + id + ",vctHeadNames: " + GsonUtils.toJson(vctHeadNames));
        FreezeControler.getInstance().setHeads(id,vctHeadNames);
    }

    /**
     * @return 0
     */
    public static int SetReportButtonVisible(int id,boolean bIsVisible) {
        LLog.e(TAG, "CArtiFreeze SetReportButtonVisible id: " + id + ", bIsVisible: " + bIsVisible);
        // Only records visibility in the controller for this id; nothing is sent and lock() is not
        // called.
        FreezeControler.getInstance().setReportButtonVisible(id,bIsVisible);
        return 0;
    }

    public static int Show(int id) {
        LLog.e("lenkor_app", "CArtiFreeze---Show:id" + id);
        // When the controller has no bean for the id, nothing is sent, but lock() is still called
        // and cmd returned.
        FreezeBean bean=FreezeControler.getInstance().getById(id);
        if (null==bean){
            LLog.e("lenkor_app", "CArtiFreeze show is null ");
        }else {
            Diagnose.getInstance();
            Diagnose.sendFreezeBeanUI(bean);
        }
        // cmd is read only after lock() returns, so the returned value is whatever cmd holds at
        // that point.
        CArtiFreeze.lock();
        LLog.e("lenkor_app", "CArtiFreeze show return: id" + id + ",cmd: " + cmd);
        return cmd;
    }

    public static void Construct(int id) {
        LLog.e("lenkor_app", "CArtiFreeze Construct >>> 创建对象 index: " + id);
        // Sets up the controller entry that the builder calls and Show then use by id.
        FreezeControler.getInstance().setupById(id);
    }

    public static void Destruct(int id) {
        LLog.e("lenkor_app", "CArtiFreeze Destruct >>> 销毁该对象 index: " + id);
        // Clears the controller entry for this id, the counterpart of Construct.
        FreezeControler.getInstance().clearById(id);
    }

}
