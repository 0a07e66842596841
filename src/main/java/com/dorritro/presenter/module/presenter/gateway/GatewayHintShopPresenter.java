/*
 * Shows the gateway shop hint: setBean takes an FcaBean but never reads it. It only tells an
 * attached view to initialise, and does nothing when no view is attached.
 */
package com.dorritro.presenter.module.presenter.gateway;

import com.dorritro.diagnose.service.jni.diagnostic.bean.FcaBean;
import com.dorritro.presenter.module.presenter.BasePresenter;
import com.dorritro.presenter.module.view.gateway.GatewayHintShopView;

public class GatewayHintShopPresenter extends BasePresenter<GatewayHintShopView> {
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
