/*
 * Exposes static entry points, each keyed by an integer menu id, that forward menu data to the
 * MenuControler singleton and log every call through LLog.e with TAG. Construct sets up the entry
 * for an id and Destruct clears it. The title, item, icon, status and visibility setters fill that
 * entry. Show fetches the entry, hands it to Diagnose.sendMenuBeanUI, waits in lock() and then
 * returns the cmd value inherited from BaseArti.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.MenuBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.MenuControler;

import java.util.List;

public class CArtiMenu extends BaseArti {

    //=================菜单显示函数=====================================//
    public static boolean InitTitle(int index, String strTitle) {
        LLog.e(TAG, "CArtiMenu strTitle:id=" + index + "," + strTitle);
        MenuControler.getInstance().setTitle(index, strTitle);
        return true;
    }

    /**
     * This two-argument form adds the item with status 0, the same as calling AddItem(index,
     * strItem, 0).
     */
    public static void AddItem(int index, String strItem) {
        LLog.e(TAG, "CArtiMenu AddItem:id=" + index + "," + strItem);
        MenuControler.getInstance().addItem(index, strItem, 0);
    }

    /**
     * Always returns 0, whatever the controller does with uStatus.
     */
    public static int AddItem(int index, String strItem, int uStatus) {
        LLog.e(TAG, "CArtiMenu AddItem:id=" + index + "," + "strItem:" + strItem + "," + "uStatus:" + uStatus);
        MenuControler.getInstance().addItem(index, strItem, uStatus);
        return 0;
    }

    /**
     * Looks up the menu under indexPrincipal and returns the text of its index-th item. It returns
     * an empty string when index is negative or not below the item count; for example, with three
     * items, index 3 yields "". The menu must already exist, because the result of getById is
     * dereferenced directly.
     */
    public static String GetItem(int indexPrincipal, int index) {
        LLog.e(TAG, "CArtiMenu GetItem:id=" + indexPrincipal + ",菜单项" + index);
        List<MenuBean.Item> item = MenuControler.getInstance().getById(indexPrincipal).item;
        if (index < 0 || index >= item.size()) {
            return "";
        } else {
            return item.get(index).item;
        }
    }

    public static void SetIcon(int index, int uItem, String strIcon, String strDescription) {
        LLog.e(TAG, "CArtiMenu SetIcon:id=" + index + "--" + uItem + "--" + strIcon + "--"
                + strDescription);
        // The controller receives the description before the icon path, which is the reverse of
        // this method's parameter order.
        MenuControler.getInstance().setBeanIcon(index, uItem, strDescription, strIcon);
    }

    public static void SetHelpButtonVisible(int index, boolean bIsVisible) {
        LLog.e(TAG, "CArtiMenu SetHelpButtonVisible:id=" + index + "--" + bIsVisible);
        MenuControler.getInstance().setHelpVisible(index, bIsVisible);
    }

    public static void SetMenuTreeVisible(int index, boolean bShow) {
        LLog.e(TAG, "CArtiMenu SetMenuTreeVisible id=" + index + "," + bShow);
        MenuControler.getInstance().setTreeVisible(index, bShow);
    }

    public static void SetMenuId(int index, String strMenuId) {
        LLog.e(TAG, "CArtiMenu SetMenuId strMenuId:id=" + index + "," + strMenuId);
        MenuControler.getInstance().setMenuId(index, strMenuId);
    }

    public static String GetMenuId(int index) {
        LLog.e(TAG, " CArtiMenu GetMenuId GetMenuId id:" + index);
        return MenuControler.getInstance().getMenuId(index);
    }

    /**
     * Always returns 0, whatever the controller does with the status.
     */
    public static int SetMenuStatus(int index, int uIndex, int uStatus) {
        LLog.e(TAG, " CArtiMenu SetMenuStatus id:" + index + ",index: " + uIndex + ",uStatus: " + uStatus);
        MenuControler.getInstance().setMenuStatus(index, uIndex, uStatus);
        return 0;
    }

    /**
     * Returns cmd as read after lock() returns. A missing bean is only logged, and lock() is still
     * reached.
     */
    public static int Show(int index) {
        LLog.e(TAG, " CArtiMenu  Show id: " + index);
        MenuBean menuBean = MenuControler.getInstance().getById(index);
        // clearLock() runs before the bean is sent, so it comes ahead of both the UI hand-off and
        // the following lock().
        clearLock();
        if (menuBean == null) {
            LLog.e(TAG, "CArtiMenu show menuBean is null ");
        } else {
            Diagnose.sendMenuBeanUI(menuBean);
            // The bean's actions list is emptied once it has been passed to the UI sender.
            menuBean.actions.clear();
        }
        lock();
        LLog.e(TAG, "CArtiMenu  Show: " + index + " 返回值: " + cmd);
        return cmd;
    }

    /**
     * Creates the controller entry for index, which the other methods then look up by the same id.
     */
    public static void Construct(int index) {
        LLog.e(TAG, "CArtiMenu Construct >>> 创建对象 index: " + index);
        MenuControler.getInstance().setupById(index);


    }

    public static void Destruct(int index) {
        LLog.e(TAG, "CArtiMenu Destruct >>> 销毁该对象 index: " + index);
        MenuControler.getInstance().clearById(index);
    }
}
