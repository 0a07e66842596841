/*
 * Static entry points for a file or folder picker kept as a FileDialogControler bean per id.
 * InitType and SetFilter only store settings. GetPathName, GetFileName and Show each send the bean
 * to Diagnose and block in lock until another thread calls unLock. The two getters first set the
 * bean's action to their own name, then return the path or file name read from the bean after the
 * wait, so that field must be filled in before unLock.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FileDialogBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.FileDialogControler;

public class CArtiFileDialog extends BaseArti {

    /**
     * Init->InitType
     */
    public static void InitType(int id, boolean bIsDir, String strType) {
        LLog.e("lenkor_app", "CArtiFileDialog---InitType:id=" + id + "," + bIsDir + "," + strType);
        FileDialogControler.getInstance().init(id, bIsDir, strType);
    }


    /**
     * SetFilter
     */
    public static void SetFilter(int id, String strFilter) {
        LLog.e("lenkor_app", "CArtiFileDialog---SetFilter:id=" + id + "," + strFilter);
        FileDialogControler.getInstance().setFilter(id, strFilter);
    }

    /**
     * GetPathName
     */
    public static String GetPathName(int id) {
        LLog.e("lenkor_app", "CArtiFileDialog---GetPathName:id=" + id);
        FileDialogBean fileDialogBean = FileDialogControler.getInstance().getById(id);
        // Unlike Show, there is no null check here: the bean must exist for this id.
        fileDialogBean.action = "GetPathName";
        Diagnose.getInstance().sendFileDialogBeanUI(fileDialogBean);
        lock();
        // Looks the bean up again after the wait and reads pathName from it, so a value stored
        // there while blocked is the one returned.
        return FileDialogControler.getInstance().getById(id).pathName;
    }

    /**
     * GetFileName
     */
    public static String GetFileName(int id) {
        LLog.e("lenkor_app", "CArtiFileDialog---GetFileName:id=" + id);
        FileDialogBean fileDialogBean = FileDialogControler.getInstance().getById(id);
        fileDialogBean.action = "GetFileName";
        Diagnose.getInstance().sendFileDialogBeanUI(fileDialogBean);
        lock();
        // Same pattern as GetPathName, reading fileName after the wait.
        return FileDialogControler.getInstance().getById(id).fileName;
    }

    /**
     * Show
     */
    public static int Show(int id) {
        LLog.e("lenkor_app", "CArtiFileDialog---Show:" + id);
        FileDialogBean fileDialogBean = FileDialogControler.getInstance().getById(id);
        if (fileDialogBean == null) {
            LLog.e("bcf", "CArtiFileDialog show bean is null ");
        } else {
            Diagnose.getInstance().sendFileDialogBeanUI(fileDialogBean);
        }
        // Blocks even with no bean and returns the shared cmd, not the value passed to unLock.
        lock();
        return CArtiFileDialog.cmd;
    }


    /**
     * 创建当前对象
     */
    public static void Construct(int id) {
        LLog.e("lenkor_app", "CArtiFileDialog Construct >>> 创建对象 index: " + id);
        FileDialogControler.getInstance().setupById(id);
    }

    /**
     * 关闭销毁该对象
     */
    public static void Destruct(int id) {
        LLog.e("lenkor_app", "CArtiFileDialog Destruct >>> 销毁该对象 index: " + id);
        FileDialogControler.getInstance().clearById(id);
    }
}
