/*
 * Routes frequency-wave beans to the view by their action string: Resume refreshes the title, mode
 * and frequency, crest and picture together, while modle, crest and photo each update one part.
 * The static CArtiFreqWave.cmd acts as a gate, and at -1 nothing beyond logging happens. The bean
 * must be non-null, because it is logged before any check.
 */
package com.dorritro.presenter.module.presenter.fewqwave;

import android.util.Log;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.FreqWaveBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiFreqWave;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.freqwave.FreqWaveView;

public class FreqWavePresenter extends BasePresenter<FreqWaveView> {
    @Override
    protected void onViewDestroy() {
        Log.i("view-uninstall", "SecondActivity finished");
    }

    public void setBean(FreqWaveBean bean) {
        diagnoseUI(bean);
    }

    private void diagnoseUI(FreqWaveBean bean) {
        LLog.w("bcf", "FreqWavePresenter 接收UI:" + bean.toString());

        if (getView() != null) {
            // This check comes after the view test, so a -1 command skips even the title update.
            if (CArtiFreqWave.cmd == -1) {
                return;
            }

            getView().setTitle(bean.title);
            if (bean.action.equals("Resume")) {
                getView().setSetModeFrequency(bean.title, bean.strModeValue, bean.strFreqValue, bean.strIntensity);
                getView().setTriggerCrest(bean.eCrestType);
                // An empty path skips the picture here, unlike the photo action, which passes the
                // path on without checking it.
                if (!bean.strPicturePath.equals("")) {
                    getView().SetLeftLayoutPicture(bean.strPicturePath, bean.strPictureTips, bean.uAlignType);
                }
                // returnCmd is sent last, after every other Resume update has reached the view.
                if (CArtiFreqWave.cmd != -1) {
                    getView().returnCmd();
                }
            } else if (bean.action.equals("modle")) {
                getView().setSetModeFrequency(bean.title, bean.strModeValue, bean.strFreqValue, bean.strIntensity);
            } else if (bean.action.equals("crest")) {
                getView().setTriggerCrest(bean.eCrestType);
            } else if (bean.action.equals("photo")) {
                getView().SetLeftLayoutPicture(bean.strPicturePath, bean.strPictureTips, bean.uAlignType);
            } else if (bean.action.equals("Close")) {

            }
        }
    }

}
