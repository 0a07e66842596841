/*
 * Static entry points that forward frequency-waveform dialog calls to the shared
 * CArtiFreqWaveControler singleton, which holds the state for each object id. Construct sets up an
 * id's entry and Destruct clears it. The setters fill that entry in before Show. Show pushes the
 * entry to the UI, then blocks in lock() and returns BaseArti.cmd.
 */
package com.dorritro.diagnose.service.jni.diagnostic.jni;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.module.Diagnose;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreqWaveBean;
import com.dorritro.diagnose.service.jni.diagnostic.controler.CArtiFreqWaveControler;

public class CArtiFreqWave extends BaseArti {
    public static void InitTitle( int id, String Title) {
        LLog.e("diag_app", "CArtiFreqWave---InitTitle--id=" + id + "," + Title);
        CArtiFreqWaveControler.getInstance().setInit(id, Title);
    }

    public static void SetModeFrequency( int id, String sMode, String sFrequency, String sLineStyle) {
        LLog.e("diag_app", "CArtiFreqWave---SetModeFrequency--id=" + id + "," + sMode + "---" + sFrequency + "---" + sLineStyle);
        CArtiFreqWaveControler.getInstance().SetModeFrequency(id, sMode, sFrequency, sLineStyle);
    }

    public static void TriggerCrest( int id, int uValue) {
        LLog.e("diag_app", "CArtiFreqWave---TriggerCrest--id=" + id + "," + uValue);
        CArtiFreqWaveControler.getInstance().SetTriggerCrest(id, uValue);
    }

    /**
     * Always returns true, whatever the controller does with the picture.
     */
    public static boolean SetLeftLayoutPicture( int id, String sPicture, String alt, int height) {
        LLog.e("diag_app", "CArtiFreqWave---SetLeftLayoutPicture--id=" + id + "," + sPicture + "---" + alt + "---" + height);
        CArtiFreqWaveControler.getInstance().SetLeftLayoutPicture(id, sPicture, alt, height);
        return true;
    }

    public static int Show( int id) {
        LLog.e("diag_app", "CArtiFreqWave---Show--" + id);
        // A null bean means the id has no entry, for example when Show is called before Construct
        // or after Destruct; Show still waits in lock() and returns cmd.
        FreqWaveBean bean = CArtiFreqWaveControler.getInstance().getById(id);
        if(bean == null){
            LLog.e("diag_app", "CArtiFreqWave show Bean is null ");
        } else {
            // This reads cmd as the previous lock() left it, before this call waits; with -1 the
            // bean is only marked Close and nothing is sent to the UI.
            if (BaseArti.cmd == -1) { //该指令表示关闭
                CArtiFreqWaveControler.getInstance().getById(id).action = "Close";
            } else {
                CArtiFreqWaveControler.getInstance().getById(id).action = "Resume";
                Diagnose.getInstance().sendFreqWaveDataBeanUI(bean);
            }
        }
        LLog.w("bcf", "CArtiFreqWave SHOW: " + id + "  等待返回值。。。");
        // The result is whatever BaseArti.cmd holds once lock() returns.
        lock();
        LLog.w("bcf", "CArtiFreqWave SHOW: " + id + " 返回值: " + BaseArti.cmd);
        return BaseArti.cmd;
    }

    public static void Construct(int id) {
        LLog.e("diag_app", "CArtiFreqWave Construct >>> 创建对象 index: " + id);
        CArtiFreqWaveControler.getInstance().setupById(id);
    }

    public static void Destruct(int id) {
        LLog.e("diag_app", "CArtiFreqWave Destruct >>> 销毁该对象 index: " + id);
        CArtiFreqWaveControler.getInstance().clearById(id);
    }
}
