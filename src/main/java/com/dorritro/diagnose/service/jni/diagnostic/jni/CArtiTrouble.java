/*
 * Forwards trouble-code list calls to the TroubleControler singleton. Each call is keyed by an
 * integer object id and logged first. Construct(index) prepares an entry, and the InitTitle,
 * AddItem and Set* calls fill it. Show looks the entry up, sends it to the UI through Diagnose,
 * then calls lock() and returns the inherited cmd field. Destruct clears the entry. Every method
 * is static, so all callers share the one controller state.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.blankj.utilcode.util.GsonUtils;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.TroubleBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.TroubleControler;

public class CArtiTrouble extends BaseArti {
    /**
     * Always reports success; the title is stored against uItemId by the controller.
     */
    public static boolean InitTitle(int uItemId, String szTitle) {
        LLog.e("lenkor_app", "CArtiTrouble  InitTitle id=" + uItemId + "," + szTitle);
        TroubleControler.getInstance().setInit(uItemId, szTitle);
        return true;
    }

    public static void AddItem(int uItemId, String szDesc, String szHelp, String szUrl, String szCode) {
        LLog.e("lenkor_app", "CArtiTrouble  AddItem id=" + uItemId + "," + szDesc + "," + szHelp + "," + szUrl + "," + szCode);
        // The controller takes the code before the URL, the reverse of this method's parameter
        // order, so the two strings are swapped on purpose here.
        TroubleControler.getInstance().addItem(uItemId, szDesc, szHelp, szCode, szUrl);
    }

    public static void AddItemEx(int uItemId, stDtcNodeEx stDtcNodeEx, String szHelp) {
        // toString() is called for the log before forwarding, so a null stDtcNodeEx throws
        // NullPointerException and the item is never added.
        LLog.e("lenkor_app", "CArtiTrouble AddItemEx id=" + uItemId + ",stDtcNodeEx:" + stDtcNodeEx.toString() + ",help:" + szHelp);
        TroubleControler.getInstance().addItemEx(uItemId, stDtcNodeEx, szHelp);
    }

    public static void SetItemHelp(int uId, int uItemId, String szHelp) {
        LLog.e("lenkor_app", "CArtiTrouble  SetItemHelp id=" + uId + "," + uItemId + "," + szHelp);
        TroubleControler.getInstance().setItemHelp(uId, uItemId, szHelp);
    }

    public static void SetMILStatus(int uId, int uItemId, boolean bShowOn) {
        LLog.e("lenkor_app", "CArtiTrouble  SetMILStatus id=" + uId + "," + uItemId + "," + bShowOn);
        TroubleControler.getInstance().setMILStatus(uId, uItemId, bShowOn);
    }

    public static void SetFreezeStatus(int uId, int uItemId, boolean bShowOn) {
        LLog.e("lenkor_app", "CArtiTrouble  SetFreezeStatus id=" + uId + "," + uItemId + "," + bShowOn);
        TroubleControler.getInstance().setFreezeStatus(uId, uItemId, bShowOn);
    }

    public static void SetCdtcButtonVisible(int uId, boolean bIsVisible) {
        LLog.e("lenkor_app", "CArtiTrouble  SetCdtcButtonVisible id=" + uId + "," + bIsVisible);
        TroubleControler.getInstance().setCDTCButton(uId, bIsVisible);
    }

    /**
     * Returns 0 whatever the controller does with the visibility flag.
     */
    public static int SetDsButtonVisible(int uId, boolean bIsVisible) {
        LLog.e("lenkor_app", "CArtiTrouble  SetDsButtonVisible id: " + uId + ", bIsVisible: " + bIsVisible);
        TroubleControler.getInstance().setDsButtonVisible(uId, bIsVisible);
        return 0;
    }

    public static boolean SetRepairManualInfo(int uId, stRepairInfoItem[] szRepairInfoItems) {
        LLog.e("lenkor_app", "CArtiTrouble  SetRepairManualInfo id=" + uId + "," + GsonUtils.toJson(szRepairInfoItems));
        TroubleControler.getInstance().setRepairManualInfo(uId, szRepairInfoItems);
        // The array is forwarded even when null or empty. The result is true only when it holds at
        // least one element, e.g. an empty array gives false.
        return szRepairInfoItems != null && szRepairInfoItems.length > 0;
    }

    /**
     * uType is the same id used by Construct and the setters. When no entry exists, nothing
     * reaches the UI, but the method still waits in lock() and returns cmd.
     */
    public static int Show(int uType) {
        TroubleBean bean = TroubleControler.getInstance().getById(uType);
        if (bean == null) {
            LLog.e("lenkor_app", "CArtiTrouble show Bean is null ");
        } else {
            Diagnose.getInstance().sendTroubleBeanUI(bean);
        }
        LLog.d("lenkor_app", "CArtiTrouble show ID:" + uType);
        lock();
        LLog.d("lenkor_app", "CArtiTrouble return ID:" + uType + ",cmd: " + cmd);
        // cmd is read only after lock() returns, so it carries whatever value was set by then.
        return cmd;
    }

    public static  void Construct(int index) {
        LLog.e("lenkor_app", "CArtiTrouble Construct >>> 创建对象 index: " + index);
        // index is the id the other methods later pass as uId or uType.
        TroubleControler.getInstance().setupById(index);
    }


    public static  void Destruct(int index) {
        LLog.e("lenkor_app", "CArtiTrouble Destruct >>> 销毁该对象 index: " + index);
        TroubleControler.getInstance().clearById(index);
    }
}
