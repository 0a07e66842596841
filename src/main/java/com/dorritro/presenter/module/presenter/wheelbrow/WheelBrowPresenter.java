/*
 * When a view is attached, each bean update calls the view's init, setDefault and setWarning in
 * that order; view destruction does nothing.
 */
package com.dorritro.presenter.module.presenter.wheelbrow;

import com.dorritro.diagnose.service.jni.diagnostic.bean.WheelBrowBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.wheelbrow.WheelBrowView;

public class WheelBrowPresenter extends BasePresenter<WheelBrowView> {

    public void setBean(WheelBrowBean bean) {
        diagnoseUI(bean);
    }

    private void diagnoseUI(WheelBrowBean bean) {
        if (getView() != null) {
            getView().init();
            getView().setDefault();
            getView().setWarning();
        }
    }

    @Override
    protected void onViewDestroy() {

    }
}
