/*
 * Declares the single init operation a gateway hint screen exposes.
 */
package com.dorritro.presenter.module.view.gateway;

import com.dorritro.presenter.module.view.MVPView;

public interface GatewayHintShopView extends MVPView {
    /***
     * 初始化界面
     */
    void init();
}
