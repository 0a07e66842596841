/*
 * Static entry points, keyed by an integer index, that pass web-page settings to the WebControler
 * singleton: a title, back-button visibility, a local file path, inline content and buttons.
 * Construct sets up the entry for an index and Destruct clears it, and the setters in between
 * store their values there. Show fetches the assembled WebBean and hands it to Diagnose for
 * display. It then waits in the inherited lock() and returns the inherited cmd.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.WebBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.WebControler;

public class CArtiWeb extends BaseArti {


    /**
     * 设置标题
     */
    public static void InitTitle(int indexNo, String strTitle) {
        WebControler.getInstance().setTitle(indexNo, strTitle);
    }

    /**
     * 设置返回按钮是否可见
     */
    public static int SetButtonVisible(int indexNo, boolean blVisible) {
        LLog.e(TAG, "CArtiWeb  SetButtonVisible id:" + indexNo + ",bVisible:" + blVisible);
        WebControler.getInstance().setBackVisible(indexNo, blVisible);
        // The result is always 0, whatever the controller does with the flag.
        return 0;
    }

    /**
     * 设置网页文件本地路径
     */
    public static boolean LoadHtmlFile(int indexNo, String strFullPath) {
        LLog.e(TAG, "CArtiWeb  LoadHtmlFile id: " + indexNo + ",path: " + strFullPath);
        WebControler.getInstance().setPath(indexNo, strFullPath);
        // Always reports true; the path is not checked here.
        return true;
    }

    /**
     * 设置网页内容
     */
    public static boolean LoadHtmlContent(int indexNo, String strFullAddress) {
        LLog.e(TAG, "CArtiWeb  LoadHtmlContent id: " + indexNo + ",content: " + strFullAddress);
        WebControler.getInstance().setContent(indexNo, strFullAddress);
        return true;
    }

    /**
     * 添加按钮
     */
    public static int AddButton(int indexNo, String strButtonText) {
        LLog.e(TAG, "CArtiWeb  AddButton id: " + indexNo + ",strButtonText: " + strButtonText);
        // Unlike the other setters, this returns whatever addBtn gives back.
        return WebControler.getInstance().addBtn(indexNo, strButtonText);
    }

    /**
     * 显示，阻塞函数。直到界面返回结果才返回
     */
    public static int Show(int indexNo) {
        WebBean webBean = WebControler.getInstance().getById(indexNo);
        if (webBean == null) {
            LLog.e(TAG, "CArtiWeb show bean is null ");
        } else {
            Diagnose.getInstance();
            // sendWebBeanUI is called through the class, so the getInstance() result on the line
            // above is discarded.
            Diagnose.sendWebBeanUI(webBean);
        }
        // lock() runs even when no bean was found, so the caller still waits and receives cmd.
        lock();
        return cmd;
    }


    /**
     * 创建对象
     */
    public static void Construct(int indexNo) {
        LLog.e(TAG, "CArtiWeb Construct >>> 创建对象 index: " + indexNo);
        WebControler.getInstance().setupById(indexNo);
    }

    /**
     * 销毁该对象
     */
    public static void Destruct(int indexNo) {
        LLog.e(TAG, "CArtiWeb Destruct >>> 销毁该对象 index: " + indexNo);
        WebControler.getInstance().clearById(indexNo);
    }
}
