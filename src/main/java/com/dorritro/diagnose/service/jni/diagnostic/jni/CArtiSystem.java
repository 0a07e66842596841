/*
 * Static bridge methods for a system-scan screen, keyed by an integer id, that fill and query a
 * SystemBean held by the SystemNewController singleton. Setup calls for the title, items,
 * statuses, results, button visibility and scan and clear states are forwarded to the controller.
 * The Get methods return the scan order, item text and DTC items the controller holds. Construct
 * creates the entry for an id and Destruct clears it. Show sends the bean with deduplicated
 * actions to Diagnose, resets the per-show state, then calls the inherited lock() and returns the
 * inherited cmd.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.SystemBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.SystemNewController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 系统扫描界面
 *
 */
public class CArtiSystem extends BaseArti {

    /**
     * Clearing the items before setting the title means re-initialising an id starts from an empty
     * item list instead of appending to the previous one; the three-argument overload below does
     * the same.
     */
    public static boolean InitTitle(int id, String strTitle) {
        LLog.e("lenkor_app", "CArtiSystem->InitTitle strTitle:   " + strTitle);
        SystemNewController.getInstance().clearItem(id);
        SystemNewController.getInstance().setTitle(id, strTitle);
        return true;
    }

    public static boolean InitTitle(int id, String strTitle, int eType) {
        LLog.e("lenkor_app", "CArtiSystem->InitTitle strTitle:    " + strTitle + ",eType:   " + eType);
        SystemNewController.getInstance().clearItem(id);
        SystemNewController.getInstance().setTitle(id, strTitle, eType);
        return true;
    }

    public static void AddItem(int id, String strItem) {
        LLog.e("lenkor_app", "CArtiSystem->AddItem strItem:   " + strItem);
        SystemNewController.getInstance().addItem(id, strItem);
    }

    /**
     * eStatus appears only in the log; the item is added exactly as the two-argument overload adds
     * it.
     */
    public static void AddItem(int id, String strItem, int eStatus) {
        LLog.e("lenkor_app", "CArtiSystem->AddItem strItem:   " + strItem + ",eType :" + eStatus);
        SystemNewController.getInstance().addItem(id, strItem);
    }

    /**
     * Returns the controller's array as is, after logging its contents with Arrays.toString.
     */
    public static short[] GetScanOrder(int id) {
        short[] orders = SystemNewController.getInstance().getScanOrder(id);
        LLog.d("lenkor_app", "CArtiSystem-> GetScanOrder:" + Arrays.toString(orders));
        return orders;
    }

    public static String GetItem(int id, int index) {
        LLog.e("lenkor_app", "CArtiSystem->GetItem:   " + index);
        return SystemNewController.getInstance().getItem(id, index);
    }

    public static short[] GetDtcItems(int id) {
        LLog.e("lenkor_app", "CArtiSystem->GetDtcItems:   " + id);
        return SystemNewController.getInstance().getDtcItems(id);
    }

    public static void SetHelpButtonVisible(int id, boolean bVisible) {
        LLog.e("lenkor_app", "CArtiSystem->SetHelpButtonVisible:   " + id + "," + bVisible);
        SystemNewController.getInstance().setHelpVisible(id, bVisible);
    }

    public static void SetClearButtonVisible(int id, boolean bVisible) {
        LLog.e("lenkor_app", "SetClearButtonVisible:" + bVisible);
        SystemNewController.getInstance().setClearButtonHidden(id, bVisible);
    }

    public static void SetItemStatus(int id, int index, String strStatus) {
        LLog.e("lenkor_app", "CArtiSystem->SetItemStatus uStatus  index: " + index + "   value:" + strStatus);
        SystemNewController.getInstance().setItemStatus(id, index, strStatus);
    }

    public static void SetItemResult(int id, int index, int uResult) {
        LLog.e("lenkor_app", "CArtiSystem->SetItemResult uIndex:" + index + ",uResult:   " + uResult);
        SystemNewController.getInstance().setItemResult(id, index, uResult);
    }

    public static void SetItemAdas(int id, int index, int uAdasResult) {
        LLog.e("lenkor_app", "CArtiSystem->SetItemAdas   uIndex:" + index + ",uAdasResult:  " + uAdasResult);
        SystemNewController.getInstance().setItemAdas(id, index, uAdasResult);
    }


    public static void SetButtonAreaHidden(int id, boolean bHidden) {
        LLog.e("lenkor_app", "CArtiSystem->SetButtonAreaHidden:   " + id + "," + bHidden);
        SystemNewController.getInstance().setScanButtonHidden(id, bHidden);
    }

    public static void SetScanStatus(int id, int uStatus) {
        LLog.e("lenkor_app", "CArtiSystem->SetScanStatus uStatus:   " + uStatus);
        SystemNewController.getInstance().setScanStatus(id, uStatus);
    }

    public static void SetClearStatus(int id, int uStatus) {
        LLog.e("lenkor_app", "CArtiSystem->SetClearStatus uStatus:   " + uStatus);
        SystemNewController.getInstance().setClearStatus(id, uStatus);
    }

    public static void SetAtuoScanEnable(int id, boolean bEnable) {
        LLog.e("lenkor_app", "CArtiSystem..."+"id:" + id + ",bEnable:" + bEnable);
        SystemNewController.getInstance().setAutoScanEnable(id, bEnable);
    }

    /**
     * With no bean for the id, nothing is sent, yet lock() still runs and cmd is returned.
     */
    public static int Show(int index) {
        final SystemBean menuBean = SystemNewController.getInstance().getById(index);
        if (menuBean == null) {
            LLog.e("lenkor_app", "CArtiSystem show menuBean is null ");
        } else {
            // Deduplicate before sending so the UI receives each action once, e.g. ["A","B","A"]
            // becomes ["A","B"].
            menuBean.actions = duplicate(menuBean.actions);
            Diagnose.getInstance().sendSystemBeanUI(menuBean);
            // Clearing actions and resetting isUsedAutoScan after the send keeps the next Show of
            // the same bean from repeating them. The list cleared here is the new deduplicated one
            // assigned above, not the original.
            menuBean.actions.clear();
            menuBean.isUsedAutoScan = false;
        }
        lock();
        return cmd;
    }

    /**
     * Removes repeated strings while keeping first-occurrence order, because LinkedHashSet
     * preserves insertion order. The input must be non-null and is left unchanged, and a new
     * ArrayList is returned. For ["A","B","A","C"] the set holds A, B, C and the result is
     * ["A","B","C"]. An empty input gives an empty list.
     */
    public static List<String> duplicate(List<String> list) {
        LinkedHashSet<String> set = new LinkedHashSet<String>(list.size());
        set.addAll(list);
        return new ArrayList<String>(set);
    }
    public static void Construct(int index) {
        LLog.e("lenkor_app", "CArtiSystem Construct >>> 创建对象 index: " + index);
        SystemNewController.getInstance().setupById(index);
    }

    public static void Destruct(int index) {
        LLog.e("lenkor_app", "CArtiSystem Destruct >>> 销毁该对象 index: " + index);
        SystemNewController.getInstance().clearById(index);
    }

}
