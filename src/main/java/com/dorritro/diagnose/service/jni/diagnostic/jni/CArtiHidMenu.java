/*
 * Static methods that log each call and hand a HidMenu item, keyed by an int id, to the
 * HidMenuController singleton, which holds the per-id state. Construct and Destruct call setupById
 * and clearById for the id, and the Init, Set and Add calls pass details to the controller. Show
 * fetches the bean by id, sends it through Diagnose, then calls lock() and returns cmd. Both
 * lock() and cmd are static members of BaseArti, so they are shared with the other classes here
 * that extend it.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.HidMenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.HidMenuController;

public class CArtiHidMenu extends BaseArti {

    /**
     * Returns 0 without consulting the controller, as do SetTipsOnTop, SetDefaultLevel2nd and
     * AddItem; only SetNodeCurrVal passes a controller result back.
     */
    public static int InitTitle(int id, String strTitle) {
        LLog.e(TAG, "CArtiHidMenu  InitTitle id = " + id + ", strTitle: " + strTitle);
        HidMenuController.getInstance().initTitle(id, strTitle);
        return 0;
    }

    public static int SetTipsOnTop(int id, String strTipsContent) {
        LLog.e(TAG, "CArtiHidMenu  SetTipsOnTop id = " + id + ", strTipsContent: " + strTipsContent);
        HidMenuController.getInstance().setTipsOnTop(id, strTipsContent);
        return 0;
    }

    public static int SetDefaultLevel2nd(int id, int Index) {
        LLog.e(TAG, "CArtiHidMenu  SetDefaultLevel2nd id = " + id + ", Index: " + Index);
        HidMenuController.getInstance().setDefaultLevel2nd(id, Index);
        return 0;
    }

    public static int AddItem(int id, stHiddenItem Item) {
        LLog.e(TAG, "CArtiHidMenu  AddItem id = " + id + ", Item: " + Item);
        HidMenuController.getInstance().addItem(id, Item);
        return 0;
    }

    public static int SetNodeCurrVal(int id, int L1, int L2, int uCurStatus, String strCurValue) {
        LLog.e(TAG, "CArtiHidMenu  SetNodeCurrVal id = " + id + ", L1: " + L1 + ", L2: " + L2 + ", uCurStatus: " + uCurStatus + ", strCurValue: " + strCurValue);
        int result = HidMenuController.getInstance().setNodeCurrVal(id, L1, L2, uCurStatus, strCurValue);
        LLog.e(TAG, "CArtiHidMenu  SetNodeCurrVal result: " + result);
        return result;
    }

    public static int Show(int id) {
        LLog.e(TAG, "CArtiHidMenu Show: " + id);
        HidMenuBean temp = HidMenuController.getInstance().getById(id);
        // With no bean for the id nothing is sent, yet the method still calls lock() and returns
        // cmd.
        if (temp == null) {
            LLog.e(TAG, "CArtiHidMenu  show Bean is null ");
        } else {
            Diagnose.sendHidMenuUI(temp);
            // The actions list is emptied right after the send, so a later Show of this id carries
            // only actions added since.
            temp.actions.clear();
        }
        LLog.e(TAG, "CArtiHidMenu  show: " + id + "  等待返回值。。。");
        lock();
        LLog.e(TAG, "CArtiHidMenu  show: " + id + " 返回值: " + cmd);
        return cmd;
    }


    public static void Construct(int id) {
        LLog.e(TAG, "CArtiHidMenu Construct >>> 创建对象 index: " + id);
        HidMenuController.getInstance().setupById(id);
    }


    public static void Destruct(int id) {
        LLog.e(TAG, "CArtiHidMenu Destruct >>> 销毁该对象 index: " + id);
        HidMenuController.getInstance().clearById(id);
    }
}
