/*
 * Static bridge methods, each called with an integer id, that build a popup in the shared
 * PopupController singleton and then display it. The popup has a title, content, direction,
 * buttons, column widths and item rows. Each setter logs its arguments and forwards them to the
 * controller entry for that id. Construct creates that entry and Destruct removes it, so calls for
 * an id belong between those two. Show looks up the built PopupBean, hands it to Diagnose for the
 * UI, then calls the inherited lock() and returns the inherited cmd value as the popup's result.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.alibaba.fastjson.JSONObject;
import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.PopupBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.PopupController;

/**
 * 弹出窗口提示类
 *
 */
public class CArtiPopup extends BaseArti {

    /**
     * Always reports true; the type value is passed on to the controller unchanged and is not
     * checked here.
     */
    public static boolean InitTitle(int id, String strTitle, int type) {
        LLog.e("lenkor_app", "CArtiPopup InitTitle:  id:" + id + ",strTitle:" + strTitle + ",type:" + type);
        PopupController.getInstance().initTitle(id, strTitle, type);
        return true;
    }

    public static void SetTitle(int id, String strTitle) {
        LLog.e("lenkor_app", "CArtiPopup SetTitle:  id:" + id + ",strTitle:" + strTitle);
        PopupController.getInstance().setTitle(id, strTitle);
    }

    public static void SetContent(int id, String strContent) {
        LLog.e("lenkor_app", "CArtiPopup SetContent:  id:" + id + ",strContent:" + strContent);
        PopupController.getInstance().setContent(id, strContent);
    }

    public static void SetPopDirection(int id, int uDirection) {
        LLog.e("lenkor_app", "CArtiPopup SetPopDirection:  id:" + id + ",uDirection:" + uDirection);
        PopupController.getInstance().setPopDirection(id, uDirection);
    }

    /**
     * Returns 0 in every case rather than a value obtained from the controller, so callers get no
     * button index from this method.
     */
    public static int AddButton(int id, String strButtonText) {
        LLog.e("lenkor_app", "CArtiPopup AddButton:  id:" + id + ",strButtonText:" + strButtonText);
        PopupController.getInstance().addButton(id, strButtonText);
        return 0;
    }

    public static void SetButtonText(int id, int uIndex, String strButtonText) {
        LLog.e("lenkor_app", "CArtiPopup SetButtonText:  id:" + id + ",uIndex:" + uIndex + ",strButtonText:" + strButtonText);
        PopupController.getInstance().setButtonText(id, uIndex, strButtonText);
    }

    /**
     * The array is serialised with fastjson only for the log line; the controller receives the
     * same array reference that was passed in.
     */
    public static void SetColWidth(int id, int[] uColCount) {
        LLog.e("lenkor_app", "CArtiPopup SetColWidth: id=" + id + "," + JSONObject.toJSONString(uColCount));
        PopupController.getInstance().setColWidth(id, uColCount);
    }

    public static void AddItem(int id, String[] strItems) {
        LLog.e("lenkor_app", "CArtiPopup AddItem:id=" + id + "," + JSONObject.toJSONString(strItems));
        PopupController.getInstance().addItem(id, strItems);
    }

    /**
     * A missing bean is only logged: the UI send is skipped, but lock() still runs and cmd is
     * still returned, so the call yields whatever cmd holds once lock() returns.
     */
    public static int Show(int id) {
        LLog.e("lenkor_app", "CArtiPopup Show:id=" + id);
        final PopupBean menuBean = PopupController.getInstance().getById(id);
        if (menuBean == null) {
            LLog.e("lenkor_app", "CArtiPopup show Bean is null ");
        } else {
            Diagnose.getInstance().sendPopupBeanUI(menuBean);
        }
        LLog.e("lenkor_app", "CArtiPopup SHOW: " + id + "  等待返回值。。。");
        lock();
        LLog.e("lenkor_app", "CArtiPopup SHOW: " + id + " 返回值: " + cmd);
        return cmd;
    }

    public static void Construct(int id) {
        LLog.e("lenkor_app", "CArtiPopup Construct >>> 创建对象 index: " + id);
        PopupController.getInstance().setupById(id);
    }

    public static void Destruct(int id) {
        LLog.e("lenkor_app", "CArtiPopup Destruct >>> 销毁该对象 index: " + id);
        PopupController.getInstance().clearById(id);
    }

}
