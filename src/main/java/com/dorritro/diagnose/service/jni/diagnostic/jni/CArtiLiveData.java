/*
 * Static entry points for a live-data screen, each keyed by an id. Setter-style calls log and
 * forward to the LiveDataControler singleton, which holds one entry per id, created by Construct
 * and removed by Destruct. Query calls build a fresh LiveDataBean tagged with an action name and
 * post it through Diagnose.sendLiveDataBeanUI. They then call lock() and return one of the shared
 * static fields below, as that field stands when lock() returns. Show instead posts the stored
 * bean itself with a Resume action and returns cmd.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.LiveDataBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.LiveDataControler;

import java.util.Arrays;

public class CArtiLiveData extends BaseArti {
    /**
     * Answer slots read by the Get*Items queries after lock(). Starting as empty arrays means a
     * query returns an empty array, not null, if nothing was ever written. They are shared by
     * every id and never cleared here, so each query returns whatever was last assigned.
     */
    public static short[] mVector = new short[0];
    public static short[] selectArray = new short[0];
    public static short[] searchArray = new short[0];
    public static short[] reportArray = new short[0];
    public static short[] limitModifyArray = new short[0];
    /**
     * Answer slots for GetLimitsMin and GetLimitsMax. They are not cleared before a query, so each
     * returns the last value written, whichever index it was written for.
     */
    public static String limitMinStr = "";
    public static String limitMaxStr = "";
    /**
     * Answer slot for GetItemIsUpdate; it is false until something writes it.
     */
    public static boolean isItemIsUpdate;

    /**
     * Always returns true; the title is stored on the controller entry for id.
     */
    public static boolean InitTitle(int id, String strTitle) {
        LLog.e(TAG, "CArtiLiveData InitTitle:" + "id=" + id + "," + strTitle);
        LiveDataControler.getInstance().setInit(id, strTitle);
        return true;
    }

    public static void AddItem(int id, String strName, String strValue, String strUnit, String strMin, String strMax, String strReference) {
        LLog.e(TAG, "CArtiLiveData AddItem:" + "id=" + id + ",strName:" + strName + ",strValue:" + strValue + ",strUnit:" + strUnit + ",strMin:" + strMin + ",strMax:" + strMax + ",strReference:" + strReference);
        // The controller takes the arguments in a different order: reference fifth, an empty
        // string sixth, then min and max last.
        LiveDataControler.getInstance().addItem(id, strName, strValue, strUnit, strReference, "", strMin, strMax);
    }

    public static void SetNextButtonVisible(int id, boolean bVisible) {
        LLog.e(TAG, "CArtiLiveData SetNextButtonVisible:" + "id=" + id + "," + bVisible);
        LiveDataControler.getInstance().SetNextButtonVisible(id, bVisible);
    }

    public static void SetNextButtonText(int id, String strText) {
        LLog.e(TAG, "CArtiLiveData SetNextButtonText:" + "id=" + id + "," + strText);
        LiveDataControler.getInstance().SetNextButtonText(id, strText);
    }

    public static void SetPrevButtonVisible(int id, boolean bVisible) {
        LLog.e(TAG, "CArtiLiveData SetPrevButtonVisible:" + "id=" + id + "," + bVisible);
        LiveDataControler.getInstance().SetPrevButtonVisible(id, bVisible);
    }

    public static void SetPrevButtonText(int id, String strText) {
        LLog.e(TAG, "CArtiLiveData SetPrevButtonText:" + "id=" + id + "," + strText);
        LiveDataControler.getInstance().SetPrevButtonText(id, strText);
    }

    public static void SetName(int id, int uIndex, String strName) {
        LLog.e(TAG, "CArtiLiveData  SetName: id = " + id + "," + uIndex + "," + strName);
        LiveDataControler.getInstance().setName(id, uIndex, strName);
    }

    /**
     * SetVaule and FlushValue both reach the controller's FlushValue, so setting a value and
     * flushing it are the same operation here; FlushValue only skips the log line.
     */
    public static void SetVaule(int id, int uIndex, String strValue) {
        LLog.e(TAG, "CArtiLiveData  SetVaule: id = " + id + "," + uIndex + "," + strValue);
        LiveDataControler.getInstance().FlushValue(id, uIndex, strValue);
    }

    public static void SetUnit(int id, int uIndex, String strUnit) {
        LLog.e(TAG, "CArtiLiveData SetUnit:" + "id=" + id + "," + uIndex + "," + strUnit);
        LiveDataControler.getInstance().setUnit(id, uIndex, strUnit);
    }

    public static void SetLimits(int id, int uIndex, String strMin, String strMax) {
        LLog.e(TAG, "CArtiLiveData  SetLimits:" + "id=" + id + ",Min:" + strMin + ",Max:" + strMax);
        LiveDataControler.getInstance().SetLimits(id, uIndex, strMin, strMax);
    }

    public static void SetReference(int id, int uIndex, String strReferencer) {
        LLog.e(TAG, "CArtiLiveData  SetReference:" + "id=" + id + "," + uIndex + "," + strReferencer);
        LiveDataControler.getInstance().setReference(id, uIndex, strReferencer);
    }

    public static void SetHelpText(int id, int uIndex, String strHelp) {
        LLog.e(TAG, "CArtiLiveData  SetHelpText:" + "id=" + id + "," + uIndex + "," + strHelp);
        LiveDataControler.getInstance().setHelp(id, uIndex, strHelp);
    }

    public static void FlushValue(int id, int uIndex, String strValue) {
        LiveDataControler.getInstance().FlushValue(id, uIndex, strValue);
    }

    public static short[] GetUpdateItems(int id) {
        LLog.e(TAG, "CArtiLiveData  GetUpdateItems:" + "id=" + id);
        // A new bean is sent rather than the stored one. It carries a copy of the stored item
        // list, or no items if id has no entry, so clearing its actions afterwards leaves the
        // stored bean untouched.
        LiveDataBean liveDataBean = new LiveDataBean();
        liveDataBean.id = id;
        LiveDataBean liveDataBean1 = LiveDataControler.getInstance().getById(id);
        if (liveDataBean1 != null) {
            liveDataBean.item.addAll(liveDataBean1.item);
        }
        liveDataBean.action = ("GetUpdateItems");
        liveDataBean.actions.put("GetUpdateItems", true);
        Diagnose.sendLiveDataBeanUI(liveDataBean);
        liveDataBean.actions.clear();
        // mVector is returned as it stands after lock(); it is not built from the items sent
        // above.
        lock();
        LLog.e(TAG, "CArtiLiveData  GetUpdateItems return: " + GsonUtils.toJson(mVector));
        return mVector;
    }

    public static boolean GetItemIsUpdate(int id, int uIndex) {
        LLog.e(TAG, "CArtiLiveData  GetItemIsUpdate  id= " + id + "   uIndex: " + uIndex);
        LiveDataBean liveDataBean = new LiveDataBean();
        liveDataBean.id = id;
        liveDataBean.action = "GetItemIsUpdate";
        liveDataBean.actions.put("GetItemIsUpdate", true);
        // getItemIndex is the only per-item field set on this request, and the answer is read from
        // isItemIsUpdate after lock(). Unlike GetUpdateItems, the actions map is not cleared after
        // sending.
        liveDataBean.getItemIndex = uIndex;
        Diagnose.sendLiveDataBeanUI(liveDataBean);
        lock();
        return isItemIsUpdate;
    }

    public static void SetColWidth(int id, int uIndex, int uColWidth, int uColWidth2, int uPinXiang) {
        LLog.e(TAG, "CArtiLiveData  SetColWidth  id=" + id + "," + uIndex + "," + uColWidth + "," + uColWidth2 + "," + uPinXiang);
        LiveDataControler.getInstance().SetColWidth(id, uIndex, uColWidth, uColWidth2, uPinXiang);
    }

    public static void SetComponentType(int id, int uType) {
        LLog.e(TAG, "CArtiLiveData SetComponentType id: " + id + ", uType: " + uType + ", cmd: " + cmd);
        // Forwards to the controller's SetTestType. The log also prints the shared cmd, which this
        // call does not change.
        LiveDataControler.getInstance().SetTestType(id, uType);
    }

    public static void SetComponentResult(int id, int uResult) {
        LLog.e(TAG, "CArtiLiveData SetComponentResult id: " + id + ", uResult: " + uResult + ", cmd:" + cmd);
        LiveDataControler.getInstance().SetTestResult(id, uResult);
    }

    public static short[] GetSearchItems(int id) {
        LLog.e(TAG, "CArtiLiveData GetSearchItems id: " + id);
        LiveDataBean liveDataBean = new LiveDataBean();
        liveDataBean.id = id;
        liveDataBean.action = "GetSearchItems";
        liveDataBean.actions.put("GetSearchItems", true);
        // Same request-then-wait pattern as the other queries. Only id and the action name travel
        // with the request, and no items are attached.
        Diagnose.sendLiveDataBeanUI(liveDataBean);
        lock();
        LLog.e(TAG, "CArtiLiveData GetSearchItems return id: " + id + ", result: " + Arrays.toString(searchArray));
        return searchArray;
    }

    public static short[] GetSelectedItems(int id) {
        LLog.e(TAG, "CArtiLiveData GetSelectedItems id: " + id);
        LiveDataBean liveDataBean = new LiveDataBean();
        liveDataBean.id = id;
        liveDataBean.action = "GetSelectedItems";
        liveDataBean.actions.put("GetSelectedItems", true);
        Diagnose.sendLiveDataBeanUI(liveDataBean);
        lock();
        LLog.e(TAG, "CArtiLiveData GetSelectedItems return id: " + id + ", result: " + Arrays.toString(selectArray));
        return selectArray;
    }

    public static short[] GetReportItems(int id) {
        LLog.e(TAG, "CArtiLiveData GetReportItems id: " + id);
        LiveDataBean liveDataBean = new LiveDataBean();
        liveDataBean.id = id;
        liveDataBean.action = "GetReportItems";
        liveDataBean.actions.put("GetReportItems", true);
        Diagnose.sendLiveDataBeanUI(liveDataBean);
        lock();
        LLog.e(TAG, "CArtiLiveData GetReportItems return id: " + id + ", result: " + Arrays.toString(reportArray));
        return reportArray;
    }

    public static short[] GetLimitsModifyItems(int id) {
        LLog.e(TAG, "CArtiLiveData GetLimitsModifyItems id: " + id);
        LiveDataBean liveDataBean = new LiveDataBean();
        liveDataBean.id = id;
        liveDataBean.action = "GetLimitsModifyItems";
        liveDataBean.actions.put("GetLimitsModifyItems", true);
        Diagnose.sendLiveDataBeanUI(liveDataBean);
        lock();
        LLog.e(TAG, "CArtiLiveData GetLimitsModifyItems return id: " + id + ", result: " + Arrays.toString(limitModifyArray));
        return limitModifyArray;
    }

    public static String GetLimitsMin(int id, int uIndex) {
        LLog.e(TAG, "CArtiLiveData GetLimitsMin id: " + id + ", uIndex: " + uIndex);
        LiveDataBean liveDataBean = new LiveDataBean();
        liveDataBean.id = id;
        liveDataBean.action = "GetLimitsMin";
        liveDataBean.actions.put("GetLimitsMin", true);
        // Limit queries carry the item index in limitIndex, not getItemIndex.
        liveDataBean.limitIndex = uIndex;
        Diagnose.sendLiveDataBeanUI(liveDataBean);
        lock();
        LLog.e(TAG, "CArtiLiveData GetLimitsMin id: " + id + ", uIndex: " + uIndex + ", return: " + limitMinStr);
        return limitMinStr;
    }

    public static String GetLimitsMax(int id, int uIndex) {
        LLog.e(TAG, "CArtiLiveData GetLimitsMax id: " + id + ", uIndex: " + uIndex);
        LiveDataBean liveDataBean = new LiveDataBean();
        liveDataBean.id = id;
        liveDataBean.action = "GetLimitsMax";
        liveDataBean.actions.put("GetLimitsMax", true);
        liveDataBean.limitIndex = uIndex;
        Diagnose.sendLiveDataBeanUI(liveDataBean);
        lock();
        LLog.e(TAG, "CArtiLiveData GetLimitsMax id: " + id + ", uIndex: " + uIndex + ", return: " + limitMaxStr);
        return limitMaxStr;
    }

    public static int Show(int id) {
        // The stored bean itself is sent, so everything the setters recorded on it goes along.
        // Afterwards its actions and flushIndex are cleared, so the next Show starts from both
        // empty.
        LiveDataBean liveDataBean = LiveDataControler.getInstance().getById(id);
        if (liveDataBean == null) {
            LLog.e(TAG, "CArtiLiveData  show bean is null ");
        } else {
            LiveDataControler.getInstance().getById(id).action = ("Resume");
            LiveDataControler.getInstance().getById(id).actions.put("Resume", true);
            // If cmd is already -1, the method returns at once. Nothing is sent, lock() is
            // skipped, and the Resume action stays set on the stored bean.
            if (cmd == -1) return cmd;
            Diagnose.sendLiveDataBeanUI(liveDataBean);
            liveDataBean.actions.clear();
            liveDataBean.flushIndex.clear();
        }
        // Reached both after sending and when id has no entry, so an unknown id still goes through
        // lock() and then returns the current cmd.
        lock();
        LLog.e(TAG, "CArtiLiveData  return id = " + id + ", cmd: " + cmd);
        return cmd;
    }

    public static void Construct(int id) {
        LLog.e(TAG, "CArtiLiveData Construct >>> 创建对象 index: " + id);
        // Creates the controller entry that the other calls look up by id. Show and GetUpdateItems
        // check for a missing entry; the setters pass the id straight on.
        LiveDataControler.getInstance().setupById(id);
    }

    //函数主要销毁对象。
    public static void Destruct(int id) {
        LLog.e(TAG, "CArtiLiveData Destruct >>> 销毁该对象 index: " + id);
        // After this, getById for the id finds nothing, so Show takes its null branch and
        // GetUpdateItems sends no items.
        LiveDataControler.getInstance().clearById(id);
    }
}
