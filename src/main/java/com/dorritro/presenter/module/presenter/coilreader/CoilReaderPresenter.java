/*
 * Renders a CArtiCoilReaderBean on the registered view. It logs the bean, resets the buttons, may
 * return a command, and then shows the title and signal type.
 */
package com.dorritro.presenter.module.presenter.coilreader;

import com.dorritro.bluetooth.commons.util.LLog;
import com.dorritro.diagnose.service.jni.diagnostic.bean.CArtiCoilReaderBean;
import com.dorritro.diagnose.service.jni.diagnostic.jni.CArtiCoilReader;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.coilreader.CoilReaderView;

public class CoilReaderPresenter extends BasePresenter<CoilReaderView> {

    public void setBean(CArtiCoilReaderBean bean) {
        diagnoseUI(bean);
    }



    private void diagnoseUI(CArtiCoilReaderBean bean) {
        LLog.w("bcf", "CoilReaderPresenter 接收UI:" + bean.toString());
        if (getView() != null) {
            getView().resetButton();
            // The command is returned only when the static CArtiCoilReader.cmd is not -1. This
            // happens after the button reset and before the title and signal type are set.
            if (CArtiCoilReader.cmd != -1)
                getView().returnCmd();

            getView().setTitle(bean.title);

            getView().setCoilSignal(bean.eSignalType);

        }
    }

    @Override
    protected void onViewDestroy() {
    }
}
