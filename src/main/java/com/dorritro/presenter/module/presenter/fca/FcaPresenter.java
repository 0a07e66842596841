/*
 * Presents an FcaBean by ignoring its contents: setBean only tells the attached view to initialise
 * itself, and does nothing when no view is attached.
 */
package com.dorritro.presenter.module.presenter.fca;

import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.fca.FcaView;

public class FcaPresenter extends BasePresenter<FcaView> {
    @Override
    protected void onViewDestroy() {
    }

    public void setBean(FcaBean bean) {
        diagnoseUI(bean);
    }

    private void diagnoseUI(FcaBean bean) {
        if (getView() != null) {
            getView().init();
        }
    }
}
