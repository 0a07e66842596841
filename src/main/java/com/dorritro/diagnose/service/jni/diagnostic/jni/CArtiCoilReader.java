/*
 * Static entry points for a coil reader screen that forward the title and signal values to the
 * CArtiCoilReaderControler bean for an id and show it through Diagnose.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.CArtiCoilReaderBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.CArtiCoilReaderControler;

public class CArtiCoilReader extends BaseArti {

    public static void InitTitle(int id, String value) {
        LLog.e("lenkor_app", "CArtiCoilReader--InitTitle--id=" + id + "--" + value);
        CArtiCoilReaderControler.getInstance().setInit(id, value);
    }

    /**
     * Only logs; unlike the two-argument overload it stores no signal.
     */
    public static void SetCoilSignal(int id) {
        LLog.e("lenkor_app", "CArtiCoilReader---SetCoilSignal----" + id);
    }

    public static void SetCoilSignal(int id, int value) {
        LLog.e("lenkor_app", "CArtiCoilReader---SetCoilSignal--id=" + id + "--" + value);
        CArtiCoilReaderControler.getInstance().SetCoilSignal(id, value);
    }

    public static int Show(int id) {
        LLog.e("lenkor_app", "CArtiCoilReader Show" + id);
        CArtiCoilReaderBean casBean = CArtiCoilReaderControler.getInstance().getById(id);
        if (casBean == null) {
            LLog.e("lenkor_app", "CArtiCoilReader show is null ");
        } else {
            Diagnose.getInstance().sendCoilReaderBeanUI(casBean);
        }
        // Blocks even when no bean exists for the id, and returns the shared cmd rather than
        // lock's value, so whoever calls unLock must set cmd first.
        lock();
        return CArtiCoilReader.cmd;
    }

    public static void Construct(int id) {
        LLog.e("lenkor_app", "CArtiCoilReader Construct >>> 创建对象 index: " + id);
        CArtiCoilReaderControler.getInstance().setupById(id);
    }

    /**
     * 关闭销毁该对象
     */
    public static void Destruct(int id) {
        LLog.e("lenkor_app", "CArtiCoilReader Destruct >>> 销毁该对象 index: " + id);
        CArtiCoilReaderControler.getInstance().clearById(id);
    }
}
