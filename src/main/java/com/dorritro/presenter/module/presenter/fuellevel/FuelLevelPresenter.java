/*
 * Drives the fuel-level view: every setBean call, whatever the bean holds, runs initTips,
 * setDefault and setWarning in that order, and does nothing if no view is attached.
 */
package com.dorritro.presenter.module.presenter.fuellevel;

import com.dorritro.diagnose.service.jni.diagnostic.bean.FuelLevelBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.fuellevel.FuelLevelView;

public class FuelLevelPresenter extends BasePresenter<FuelLevelView> {
    @Override
    protected void onViewDestroy() {
    }

    public void setBean(FuelLevelBean bean) {
        diagnoseUI(bean);
    }

    private void diagnoseUI(FuelLevelBean bean) {
        if (getView() != null) {
            getView().initTips();
            getView().setDefault();
            getView().setWarning();
        }
    }
}
