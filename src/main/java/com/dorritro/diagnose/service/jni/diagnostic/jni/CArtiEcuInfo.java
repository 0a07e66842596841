/*
 * Static entry points that build an ECU information table in the EcuInfoControler bean for an id:
 * a title, column widths, and rows that are either plain items or group headers. Show hands the
 * bean to Diagnose and then waits in lock.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.EcuInfoBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.EcuInfoControler;

public class CArtiEcuInfo extends BaseArti {
    public static boolean InitTitle(int id, String strTitle) {
        LLog.e("lenkor_app", "CArtiEcuInfo---InitTitle:id=" + id + "--" + strTitle);
        EcuInfoControler.getInstance().setInit(id, strTitle);
        return true;
    }

    public static void SetColWidth(int id, int col, int width) {
        LLog.e("lenkor_app", "CArtiEcuInfo---SetColWidth:id=" + id + "," + col + "," + width);
        EcuInfoControler.getInstance().setColWidth(id, col, width);
    }

    public static void AddGroup(int id, String strGroup) {
        LLog.e("lenkor_app", "CArtiEcuInfo---AddGroup:id=" + strGroup);
        // Encodes a group header as an ordinary item whose name ends with the suffix and whose
        // value is empty, so groups and items share one row list.
        EcuInfoControler.getInstance().addItem(id, strGroup + "|Group", "");
    }

    public static void AddItem(int id, String strItem, String strValue) {
        LLog.e("lenkor_app", "CArtiEcuInfo---AddItem:id=" + id + "," + strItem + "," + strValue);
        EcuInfoControler.getInstance().addItem(id, strItem, strValue);
    }

    public static int Show(int id) {
        LLog.e("lenkor_app", "CArtiEcuInfo---Show:" + id);
        EcuInfoBean ecuInfoBean = EcuInfoControler.getInstance().getById(id);
        if (ecuInfoBean == null) {
            LLog.e("bcf", "CArtiEcuInfo show is null ");
        } else {
            Diagnose.getInstance().sendEcuinfoBeanUI(ecuInfoBean);
        }
        // Waits even if the bean was missing; the result is the shared cmd, set by whoever
        // releases the lock.
        lock();
        return CArtiEcuInfo.cmd;

    }


    /**
     * 创建当前对象
     */
    public static void Construct(int id) {
        LLog.e("bcf", "CArtiEcuInfo Construct >>> 创建对象 index: " + id);
        EcuInfoControler.getInstance().setupById(id);
    }

    /**
     * 关闭销毁该对象
     */
    public static void Destruct(int id) {
        LLog.e("bcf", "CArtiEcuInfo Destruct >>> 销毁该对象 index: " + id);
        EcuInfoControler.getInstance().clearById(id);
    }
}
