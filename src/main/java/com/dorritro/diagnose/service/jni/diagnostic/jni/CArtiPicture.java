/*
 * Routes picture screen data from static entry points, each keyed by an integer id, to the
 * ArtiPictureControler singleton and logs each call. Construct sets up the entry for an id and
 * Destruct clears it. The title, button, picture, top-tip and text calls fill that entry. Show
 * sends the bean through Diagnose.sendArtiPictureBeanUI, then calls lock() and returns the
 * inherited cmd.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.ArtiPictureBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.ArtiPictureControler;

public class CArtiPicture extends BaseArti {


    public static void InitTitle(int id, String strTitle) {
        LLog.e("demo_log", "CArtiPicture---InitTitle:id=" + id + "--" + strTitle);
        ArtiPictureControler.getInstance().setInit(id, strTitle);
    }

    /**
     * Returns whatever value the controller's setAddButton produces for the new button, unchanged.
     */
    public static int AddButton(int id, String strButtonText) {
        LLog.e("demo_log", "CArtiPicture---AddButton:id=" + id + "--" + strButtonText);
        return ArtiPictureControler.getInstance().setAddButton(id, strButtonText);
    }

    /**
     * Returns the controller's setAddPicture result unchanged; the path and description are passed
     * through as strings.
     */
    public static int AddPicture(int id, String strImgPath, String strDescription) {
        LLog.e("demo_log", "CArtiPicture---AddPicture:id=" + id + "--" + strImgPath + "--" + strDescription);
        return ArtiPictureControler.getInstance().setAddPicture(id, strImgPath, strDescription);
    }

    /**
     * uNo, width and height are passed through with the tip text, with no range checks here.
     */
    public static void AddTopTips(int id, int uNo, String strTips, int width, int height) {
        LLog.e("demo_log", "CArtiPicture---AddTopTips:id=" + id + "--" + uNo + "--" + strTips + "--" + width + "--" + height);
        ArtiPictureControler.getInstance().setAddTopTips(id, uNo, strTips, width, height);
    }

    public static void AddText(int id, String strText) {
        LLog.e("demo_log", "CArtiPicture---AddText:id=" + id + "--" + strText);
        ArtiPictureControler.getInstance().setAddText(id, strText);
    }

    /**
     * Returns cmd as read after lock() returns. A missing bean is only logged, and lock() is still
     * reached. Unlike the menu and OBD review Show methods, no clearLock() call comes before
     * lock() in this method.
     */
    public static int Show(int id) {
        LLog.e("demo_log", "CArtiPicture---Show:" + id);
        ArtiPictureBean picture = ArtiPictureControler.getInstance().getById(id);
        if (picture == null) {
            LLog.e("bcf", "CArtiPicture show menuBean is null ");
        } else {
            Diagnose.getInstance();
            Diagnose.sendArtiPictureBeanUI(picture);
        }
        lock();
        return cmd;
    }

    /**
     * Creates the controller entry that the other methods of this class look up by the same id.
     */
    public static void Construct(int index) {
        LLog.e("demo_log", "CArtiPicture Construct >>> 创建对象 index: " + index);
        ArtiPictureControler.getInstance().setupById(index);//创建对象
    }

    public static void Destruct(int index) {
        LLog.e("demo_log", "CArtiPicture Destruct >>> 销毁该对象 index: " + index);
        ArtiPictureControler.getInstance().clearById(index);//销毁对象
    }
}
